/*
 * Face-to-face group creation: the user enters a 4-character code, and once a location fix has
 * come, the code, coordinates and address go to GroupApi.buildGroup with the stored token. The
 * location client is started when the listeners are set up, and it keeps the latest good fix in a
 * field that buildGroup reads. A success opens the new group's detail and closes this screen. A
 * code-21 reply sends the same request again.
 */
package net.garnetec.s_image.ui.device;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.GroupApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.NewGroup;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.LoadingLayout;

/**
 * 面对面建群: people at the same spot enter the same four digits; the server puts them in one
 * group, and the group's detail opens.
 */
public class CreateGroupActivity extends BaseActivity implements AMapLocationListener {
    private EditText et_code;
    private LoadingLayout loadinglayout;
    private AMapLocationClient locationClient;
    /**
     * Latest fix without an error; it stays null until the first one, which blocks buildGroup.
     */
    private AMapLocation location;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("面对面建群", getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh), null);
        et_code = (EditText) findViewById(R.id.et_code);
        loadinglayout = (LoadingLayout) findViewById(R.id.loadinglayout);
        loadinglayout.hide();
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildGroup();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (!granted) {
                    // Without the location permission the screen closes.
                    finish();
                }
            }
        });
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes with a non-zero error code are dropped, so an earlier good fix stays in place.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            location = amapLocation;
        }
    }

    private void buildGroup() {
        String code = et_code.getText().toString().trim();
        // Only the length is checked: any 4 characters pass after the trim.
        if (code.length() != 4) {
            ToastUtils.showToast(context, "请输入4位数字");
            return;
        }
        // Without a fix the user must tap again later; nothing is queued.
        if (location == null) {
            ToastUtils.showToast(context, "正在定位,请稍候");
            return;
        }
        // Shown here and hidden in both onSuccess and onFailed; a code-21 retry shows it again,
        // and the retry's own reply hides it.
        loadinglayout.show();
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getApplication().getEncryptConfig("token"));
        params.put("code", code);
        params.put("lat", location.getLatitude());
        params.put("lng", location.getLongitude());
        // An empty or null address is sent as an empty string.
        params.put("address", TextUtils.isEmpty(location.getAddress()) ? "" : location.getAddress());
        compositeSubscription.add(GroupApi.buildGroup(params).subscribe(new BaseSubscriber<NewGroup>() {
            @Override
            public void onCheck(NewGroup group) {
                // Code 21: buildGroup runs again, re-reading the token from config and the code
                // from the field, and this reply never reaches onSuccess.
                if (group != null && group.getCode() == HttpResult.TOKEN_REFRESHED) {
                    buildGroup();
                } else {
                    super.onCheck(group);
                }
            }

            @Override
            public void onSuccess(NewGroup group) {
                loadinglayout.hide();
                // The group id sits one level down, inside the reply's group_id object.
                startActivity(new Intent(context, GroupDetailActivity.class).putExtra("id", group.getGroup_id().getGroup_id()));
                finish();
            }

            @Override
            public void onFailed(Throwable e) {
                loadinglayout.hide();
                ToastUtils.showToast(context, e.getMessage());
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the location client along with the screen.
        locationClient.onDestroy();
    }
}
