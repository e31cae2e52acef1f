/*
 * Shows the nearest group for the device's current position. initListener puts up a loading
 * overlay and starts an AMap location client. Each fix reaches onLocationChanged, which stores
 * latitude and longitude and calls loadNearbyGroups. That method sends both coordinates and the
 * stored token, and showGroupInfo turns the JSON reply into the top row. The row's group_id is
 * kept for the tap that opens GroupDetailActivity. The location client is shared state that
 * onDestroy stops and releases, and the other button opens FindMoreGroupActivity.
 */
package net.garnetec.s_image.ui.record;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.PlaceApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.device.GroupDetailActivity;
import net.garnetec.s_image.widget.LoadingLayout;

public class FindNearByGroupActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_groupname)
    TextView tv_placename;
    @BindView(R.id.lodinglayout)
    LoadingLayout lodinglayout;
    private double latitude, longitude;
    public AMapLocationClient locationClient;//声明AMapLocationClient类对象
    public AMapLocationClientOption locationOption = null;//声明定位参数
    /**
     * All three are set only by showGroupInfo; until a reply has been parsed, groupId is null.
     */
    private String groupName, groupCount, groupId;

    @OnClick({R.id.btn_findgroup, R.id.ll_top})
    public void OnClick(View v) {
        // Both ids are wired to this method by FindNearByGroupActivity_ViewBinding.
        switch (v.getId()) {
            case R.id.btn_findgroup:
                startActivity(new Intent(this, FindMoreGroupActivity.class));
                break;
            case R.id.ll_top:
                Intent intent = new Intent(this, GroupDetailActivity.class);
                // The id is passed as the String read from group_id, not as a number.
                intent.putExtra("id", groupId);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_near_by_group;
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("发现周边群", getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite),
                getResources().getDrawable(R.mipmap.ic_left_wh),
                null);

    }

    @Override
    public void initListener() {
        super.initListener();
        // The permission result arrives asynchronously while the client below starts right away;
        // only a denial acts, by finishing the activity.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(this::onLocationPermissionResult);
        // The overlay stays up until a reply or a failure in loadNearbyGroups hides it.
        lodinglayout.show();
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 100000 ms, so roughly one fix every 100 seconds, and each accepted fix sends a new
        // request.
        locationOption.setInterval(100000);
        locationClient.setLocationOption(locationOption);
        // Fixes are delivered to onLocationChanged through the listener set above.
        locationClient.startLocation();
    }

    private void onLocationPermissionResult(Boolean isGranted) {
        if (!isGranted) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // stopLocation comes before onDestroy; nulling the field makes a second pass through here
        // do nothing.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Runs on every accepted fix and again from onCheck, each time rebuilding params from the
     * latest coordinates and token.
     */
    private void loadNearbyGroups() {
        Map<String, Object> params = new HashMap<>();
        params.put("lat", latitude);
        params.put("lng", longitude);
        params.put("token", App.getApplication().getEncryptConfig("token"));
        // The subscription joins the activity's compositeSubscription rather than being held here.
        compositeSubscription.add(
                PlaceApi.getCurrentGroup2(params)
                        .subscribe(new BaseSubscriber<String>() {
                            @Override
                            public void onSuccess(String response) {
                                // Both the success and failure paths hide the overlay, so it never
                                // stays up after a reply.
                                showGroupInfo(response);
                                lodinglayout.hide();
                            }

                            @Override
                            public void onFailed(Throwable t) {
                                ToastUtils.showToast(context, t.getMessage());
                                lodinglayout.hide();
                            }

                            @Override
                            public void onCheck(String t) {
                                // When the raw check text is non-empty and contains "token", the
                                // request is sent again with the token re-read; any other text
                                // gets BaseSubscriber's default handling.
                                if (!TextUtils.isEmpty(t) && t.contains("token")) {
                                    loadNearbyGroups();
                                } else {
                                    super.onCheck(t);
                                }
                            }
                        }));
    }

    private void showGroupInfo(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        // If parsing yields no object, the row is made INVISIBLE, which keeps its space in the
        // layout.
        if (jsonObject != null) {
            groupName = jsonObject.getString("group_name");
            // getIntValue gives 0 when count is absent, so the text becomes "0"; a count of 3
            // becomes "3".
            groupCount = jsonObject.getIntValue("count") + "";
            groupId = jsonObject.getString("group_id");
            ll_top.setVisibility(View.VISIBLE);
            // With group_name "A" and count 3, the row reads 附近的有加入的群:A,3台便携设备可用.
            tv_placename.setText("附近的有加入的群:" + groupName + "," + groupCount + "台便携设备可用");
        } else {
            ll_top.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only fixes with error code 0 update the coordinates; failed fixes are ignored and send
        // no request.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            loadNearbyGroups();
        }

    }
}
