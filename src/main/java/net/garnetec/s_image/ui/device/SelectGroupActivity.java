/*
 * Joins a group by an id that is either typed into a text field or read from a QR scan. Both paths
 * end in joinGroup, which posts the id and the stored token to GroupApi.scanToGroup2. On success
 * it opens GroupDetailActivity with the id that was sent, and on failure it shows the error. A
 * check message that mentions the token makes it send the same request again. The QR path starts
 * QuickMarkActivity from the toolbar icon and picks up its result in onActivityResult under
 * request code 101.
 */
package net.garnetec.s_image.ui.device;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.GroupApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.common.QuickMarkActivity;
import net.garnetec.s_image.util.ToastUtils;

public class SelectGroupActivity extends BaseActivity {
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.et_groupid)
    EditText et_groupid;

    @OnClick(R.id.btn_submit)
    public void OnClick(View view) {
        // The field's text is sent exactly as typed; only the empty case is rejected here.
        String groupid = et_groupid.getText().toString();
        if (TextUtils.isEmpty(groupid))
            ToastUtils.showToast(context, "加入失败");
        else {
            joinGroup(groupid);
        }
    }

    private void joinGroup(final String groupid) {
        // Checked again because onActivityResult passes the scan result in directly, and it is
        // null when the extra is absent; TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(groupid)) {
            ToastUtils.showToast(context, "加入失败");
            return;
        }
        Map params = new HashMap<>();
        params.put("group_id", groupid);
        String encryptConfig = App.getApplication().getEncryptConfig("token");
        params.put("token", encryptConfig);
        compositeSubscription.add(GroupApi.scanToGroup2(params).subscribe(new BaseSubscriber() {
            @Override
            public void onSuccess(Object s) {
                // The response string is not used; the group that opens is the id that was sent.
                openGroupDetail((String) s);
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
            }

            @Override
            public void onCheck(Object msg) {
                handleCheck((String) msg);
            }

            // A message mentioning the token triggers another join request
            public void handleCheck(String msg) {
                // An empty message, or one without "token", goes to the base handling instead.
                if (TextUtils.isEmpty(msg) || !msg.contains("token"))
                    super.onCheck(msg);
                else
                    joinGroup(groupid);
            }

            public void openGroupDetail(String msg) {
                Intent intent = new Intent(SelectGroupActivity.this, GroupDetailActivity.class);
                intent.putExtra("id", groupid);
                startActivity(intent);
            }
        }));
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("选择加入群", getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite),
                getResources().getDrawable(R.mipmap.ic_left_wh)
                , getResources().getDrawable(R.mipmap.ic_qrcode)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 101 must match the request code checked in onActivityResult.
                startActivityForResult(new Intent(SelectGroupActivity.this, QuickMarkActivity.class), 101);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_group;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not examined; only a null data Intent is ignored.
        if (requestCode == 101) {
            if (data != null) {
                String qrCode = data.getStringExtra("QRcode");
                joinGroup(qrCode);
            }
        }
    }
}
