/*
 * Sign-up tab: one button asks the server for an SMS code; the other checks the three fields and
 * sends the code, the encrypted password and the phone through ApiRequests.register2. The reply
 * goes through LoginActivity.loginReply, so a successful sign-up logs the user in at once with the
 * returned token. The agreement link opens the user-agreement screen.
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
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.CryptoUtils;
import net.garnetec.s_image.util.ToastUtils;

/**
 * 手机号 + 短信验证码注册
 */
public class TabRegistFragment extends BaseFragment {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verification)
    EditText et_verification;
    @BindView(R.id.et_paseword)
    EditText et_paseword;
    @BindView(R.id.btn_getverification)
    Button btn_getverification;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_regist;
    }

    @OnClick({R.id.btn_getverification, R.id.btn_submit, R.id.tv_agreement})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getverification:
                sendSms();
                break;
            case R.id.btn_submit:
                register();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(context, UserAgreementActivity.class));
                break;
        }
    }

    /**
     * 获取验证码 (flag 0: sign-up; the password screen sends 1)
     */
    private void sendSms() {
        // Unlike register, no length check runs here, so whatever the phone field holds, even
        // empty, is encrypted and sent.
        String mobile = et_phone.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        try {
            String iv = CryptoUtils.randomString();
            // Here the mobile itself is encrypted with the iv, unlike the sign-up and login
            // requests, which send it in plain text.
            params.put("mobile", CryptoUtils.encrypt(mobile, iv));
            params.put("iv", iv);
            params.put("flag", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        compositeSubscription.add(ApiRequests.sendSms(params).subscribe(new BaseSubscriber<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                // The reply's content is not read; any reply that is not an error shows the sent
                // notice.
                ToastUtils.showToast(context, "短信已发送");
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
            }
        }));
    }

    /**
     * 注册, then logged in with the token the server returns
     */
    private void register() {
        String mobile = et_phone.getText().toString().trim();
        String sms = et_verification.getText().toString().trim();
        String password = et_paseword.getText().toString().trim();
        // Checks are by length only, after trimming: an 11-character value with spaces around it
        // passes, and letters would pass too.
        if (mobile.length() != 11) {
            ToastUtils.showToast(context, "手机号码有误");
            return;
        }
        // The SMS code must be exactly 4 characters and the password at least 6; the first failed
        // check shows its toast and stops.
        if (sms.length() != 4) {
            ToastUtils.showToast(context, "验证码有误");
            return;
        }
        if (password.length() < 6) {
            ToastUtils.showToast(context, "密码有误");
            return;
        }
        Map<String, Object> p = new HashMap<>();
        try {
            // As in login, a fresh iv encrypts only the password; the code and mobile go as typed,
            // trimmed.
            String iv = CryptoUtils.randomString();
            p.put("code", sms);
            p.put("password", CryptoUtils.encrypt(password, iv));
            p.put("mobile", mobile);
            p.put("iv", iv);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // loginReply shows the loading view now and hides it when the reply comes.
        compositeSubscription.add(ApiRequests.register2(p).subscribe(((LoginActivity) context).loginReply(mobile)));
    }
}
