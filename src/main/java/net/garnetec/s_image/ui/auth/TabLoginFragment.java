/*
 * Login tab: reads the phone and password, encrypts the password with a fresh iv and sends both
 * through ApiRequests.login2, leaving the reply, the loading view and the navigation to
 * LoginActivity.loginReply.
 */
package net.garnetec.s_image.ui.auth;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.util.CryptoUtils;

/**
 * 手机号 + 密码登录
 */
public class TabLoginFragment extends BaseFragment {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_paseword)
    EditText et_paseword;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_forget_psw)
    TextView tv_forget_psw;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_login;
    }

    @OnClick({R.id.btn_submit, R.id.tv_forget_psw})
    void Click(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                login();
                break;
            case R.id.tv_forget_psw:
                startActivity(new Intent(context, ChangePswActivity.class));
                break;
        }
    }

    private void login() {
        String mobile = et_phone.getText().toString().trim();
        String password = et_paseword.getText().toString().trim();
        Map<String, Object> p = new HashMap<>();
        try {
            // A new iv is made for each request; it is sent beside the encrypted password, while
            // the mobile goes in plain text.
            String iv = CryptoUtils.randomString();
            p.put("mobile", mobile);
            p.put("password", CryptoUtils.encrypt(password, iv));
            p.put("iv", iv);
        } catch (Exception e) {
            e.printStackTrace();
            // If encryption throws, nothing is sent, and because loginReply is never called, no
            // loading view appears.
            return;
        }
        // The cast means this fragment works only inside LoginActivity.
        compositeSubscription.add(ApiRequests.login2(p).subscribe(((LoginActivity) context).loginReply(mobile)));
    }
}
