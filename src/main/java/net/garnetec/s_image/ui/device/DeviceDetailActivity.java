/*
 * Shows a device's detail screen and lets the user unbind that device through a network call.
 * initData reads the device id from the launching intent, initView sets up the toolbar, and
 * initListener labels the two sides of the record-state switch. A click on the unbind button goes
 * through OnClick to relieveDevice. On success the screen closes and a MessageEvent with code 3 is
 * posted on the default EventBus; on failure the throwable's message is shown as a toast.
 */
package net.garnetec.s_image.ui.device;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.GroupApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class DeviceDetailActivity extends BaseActivity {

    @BindView(R.id.sb_record_state)
    SwitchButton sb_record_state;
    /**
     * Set once in initData and sent as "device_id" in every unbind request; it is 0 when the
     * intent has no such extra.
     */
    private int deviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void initData() {
        super.initData();
        deviceId = getIntent().getIntExtra("device_id", 0);
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("设备详情", 0, -1, getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    @Override
    public void initListener() {
        super.initListener();
        sb_record_state.setLeftText("循环");
        sb_record_state.setRightText("锁定");
    }

    @OnClick(R.id.btn_relieveDevice)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_relieveDevice:
                relieveDevice();
                break;
        }
    }

    private void relieveDevice() {
        // Rebuilt on each call, so every retry re-reads the token from the app's encrypted config
        // instead of reusing an earlier value.
        Map map = new HashMap<>();
        map.put("device_id", deviceId);
        map.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(GroupApi.unbindDevice(map).subscribe(new BaseSubscriber() {
            // Retries the request when the response mentions the token
            public void onTokenCheck(String json) {
                // A body containing "token" starts a fresh relieveDevice call; null, empty or any
                // other text falls through to super.onCheck.
                if (!TextUtils.isEmpty(json) && json.contains("token")) {
                    DeviceDetailActivity.this.relieveDevice();
                } else {
                    super.onCheck(json);
                }
            }

            public void onRelieveSuccess(String s) {
                // The event is posted after finish, and subscribers to MessageEvent receive code 3
                // with a null payload.
                DeviceDetailActivity.this.finish();
                EventBus.getDefault().post(new MessageEvent(3, null));
            }

            @Override
            public void onCheck(Object o) {
                // The response is cast to String, so a body of any other type throws
                // ClassCastException here.
                onTokenCheck((String) o);
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showToast(DeviceDetailActivity.this.context, throwable.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                onRelieveSuccess((String) o);
            }
        }));
    }
}
