/*
 * Shows the nearest place and its device count for the current position. initListener puts up a
 * loading overlay and starts an AMap location client. Each fix reaches onLocationChanged, which
 * stores the coordinates and calls loadNearbyPlaces. That request sends lat, lng and the stored
 * token, and showPlaceInfo fills the top row from the JSON reply. The row's place id is kept for a
 * tap that opens RecordTipsActivity. The other button opens FindMorePlaceActivity, and onDestroy
 * stops and releases the location client.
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
import net.garnetec.s_image.widget.LoadingLayout;

public class FindNearByPlaceActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_placename)
    TextView tv_placename;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    private double latitude, longitude;
    public AMapLocationClient locationClient;//声明AMapLocationClient类对象
    public AMapLocationClientOption locationOption = null;//声明定位参数
    private String placeName, deviceCount;
    /**
     * Parsed as an int from the reply's id, and 0 until a reply is parsed or when id is absent.
     */
    private int placeId;


    @OnClick({R.id.btn_findplace, R.id.ll_top})
    public void OnClick(View v) {
        // Dispatches on the view id; both ids are bound by FindNearByPlaceActivity_ViewBinding.
        switch (v.getId()) {
            case R.id.btn_findplace:
                startActivity(new Intent(this, FindMorePlaceActivity.class));
                break;
            case R.id.ll_top:
                Intent intent = new Intent(this, RecordTipsActivity.class);
                // placeId travels as an int extra, and the Class object is passed as a
                // Serializable extra named "class".
                intent.putExtra("id", placeId);
                intent.putExtra("class", CurrentPlaceActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_near_by_place;
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("发现周边场地", getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite),
                getResources().getDrawable(R.mipmap.ic_left_wh),
                null);

    }

    @Override
    public void initListener() {
        super.initListener();
        // The permission result arrives asynchronously while location starts below at once; only a
        // denial acts, by finishing the activity.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(this::onLocationPermissionResult);
        // The overlay is hidden only from a request's success or failure callback.
        loadinglayout.show();
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 100000 ms between fixes, about 100 seconds; every fix that passes the coordinate check
        // triggers a new request.
        locationOption.setInterval(100000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

    }

    private void onLocationPermissionResult(Boolean isGranted) {
        if (!isGranted) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // stopLocation comes before onDestroy so the client stops reporting before it is released.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Any non-null fix is accepted here; the zero-coordinate check in loadNearbyPlaces decides
        // whether a request is sent.
        if (amapLocation != null) {
            latitude = amapLocation.getLatitude();
            longitude = amapLocation.getLongitude();
            loadNearbyPlaces();
        }

    }

    private void loadNearbyPlaces() {
        // The request is skipped when either coordinate is exactly 0, which is also their value
        // before any fix. When skipped, the overlay stays shown until a later fix passes.
        if (latitude != 0 && longitude != 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("lat", latitude);
            params.put("lng", longitude);
            // The token is re-read on each call, so a retry from onCheck sends whatever value is
            // stored by then.
            params.put("token", App.getApplication().getEncryptConfig("token"));
            compositeSubscription.add(
                    PlaceApi.getCurrentPlace2(params)
                            .subscribe(new BaseSubscriber<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    // Success and failure both hide the overlay after handling the
                                    // reply.
                                    showPlaceInfo(response);
                                    loadinglayout.hide();
                                }

                                @Override
                                public void onFailed(Throwable t) {
                                    ToastUtils.showToast(context, t.getMessage());
                                    loadinglayout.hide();
                                }

                                @Override
                                public void onCheck(String t) {
                                    // A non-empty check text containing "token" reissues the
                                    // request through the same coordinate check; other text goes
                                    // to BaseSubscriber.
                                    if (!TextUtils.isEmpty(t) && t.contains("token")) {
                                        loadNearbyPlaces();
                                    } else {
                                        super.onCheck(t);
                                    }
                                }
                            }));

        }
    }

    private void showPlaceInfo(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        // If no object is parsed, the row becomes INVISIBLE but keeps its layout space.
        if (jsonObject != null) {
            placeName = jsonObject.getString("name");
            // getIntValue yields 0 for a missing field, so count absent shows "0" and id absent
            // leaves placeId 0.
            deviceCount = jsonObject.getIntValue("count") + "";
            placeId = jsonObject.getIntValue("id");
            ll_top.setVisibility(View.VISIBLE);
            // With name "P" and count 2, the row reads 附近的P,有2台设备可用.
            tv_placename.setText("附近的" + placeName + ",有" + deviceCount + "台设备可用");
        } else {
            ll_top.setVisibility(View.INVISIBLE);
        }
    }
}
