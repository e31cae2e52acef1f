/*
 * Shows a live map while devices push a stream, drawing the walked path and collecting location
 * samples that are uploaded when the push stops. initListener asks for location permission, sets
 * up the map and starts LocationSevice. Location updates then reach update as MessageEvents: flag
 * 4 draws short segments and flag 5 adds Track samples, both only while pushing is true. The
 * record button sends PushStart or PushStop over WebSocketHelper, and the flag 2 reply sets
 * pushing, starts or resets the timer and, after a stop, calls uploadTrack.
 */
package net.garnetec.s_image.ui.record;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.PlaceApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.Track;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.WebSocketHelper;
import net.garnetec.s_image.service.LocationSevice;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.TimeUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.LoadingLayout;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MobileRecordActivity extends BaseActivity {


    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.iv_flex)
    ImageView iv_flex;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_record)
    Button btn_record;
    @BindView(R.id.lodinglayout)
    LoadingLayout lodinglayout;


    private AMap aMap = null;
    //标识地图缩放的级别
    private float zoomLevel = 14;
    private UiSettings uiSettings;
    private GeoFenceClient geoFenceClient;

    /**
     * Holds the previous flag 4 fix; both values start at 0 and are reset to 0 in onDestroy.
     */
    private double lastLatitude = 0;
    private double lastLongitude = 0;


    private LatLng lastLatLng;
    //轨迹折线
    private PolylineOptions polylineOptions;
    //轨迹线
    private Polyline polyline;
    //轨迹总时间
    private int elapsedSeconds = 0;
    //录制栏是否收起
    private boolean panelExpanded = false;


    private Intent serviceIntent;

    /**
     * Holds the samples collected while pushing. They are serialized as the upload's data field
     * and cleared only after a successful upload, so samples from a failed upload are sent again
     * with the next one.
     */
    private ArrayList<Track> tracks = new ArrayList<>();

    /**
     * True between a successful PushStart reply and a PushStop reply; it is set only in update,
     * never by the button click itself.
     */
    private boolean pushing = false;
    /**
     * Read once from the "device_list" intent extra and sent with every push command.
     */
    private ArrayList deviceList;
    private boolean firstCameraChange = true;
    /**
     * Holds every segment drawn during the current push, so that all of them can be removed when
     * the next push starts.
     */
    private List<Polyline> polylines = new ArrayList<>();
    //Timer计时器
    private Subscription timerSubscription;

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("录制", getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The result goes to handleLocationPermission, where a denial finishes the activity.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> handleLocationPermission(granted));
        initMap();
        checkLocationSettings();
        // On Android O and later the service is started in its foreground form, because background
        // starts are restricted there; onDestroy stops it with the same intent.
        serviceIntent = new Intent(this, LocationSevice.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    private void handleLocationPermission(Boolean granted) {
        if (!granted) {
            finish();
        }
    }

    private void checkLocationSettings() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        lm.getProvider(LocationManager.GPS_PROVIDER);
        // Both the network and GPS providers must be on; if either is off, a toast is shown and
        // the system location settings screen opens on top of this one.
        if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ToastUtils.showToast(context, "请打开定位服务");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_record;
    }


    @Override
    public void initData() {
        super.initData();
        deviceList = getIntent().getStringArrayListExtra("device_list");
        // Initializes the shared socket helper that togglePushStream sends its commands through.
        WebSocketHelper.getInstance().initSocket(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the saved state to the map view so it can restore itself; its other lifecycle
        // calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
    }




    private void initMap() {
        // The loading overlay stays up until the first non-null location change hides it.
        lodinglayout.show();
        //初始化地图
        aMap = null;
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//不显示默认的缩放图标
        uiSettings.setLogoBottomMargin(-100);//隐藏高德地图logo
        //设置定位的类型为显示用户位置，可以通过此种方式设置
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        // Follow mode with a 1000 ms interval keeps the camera on the user's position and
        // refreshes the location dot every second.
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置定位的类型
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
        // 连续定位的间隔
        myLocationStyle.interval(1000L);
        // 设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // Applies the starting zoom of 14; onCameraChangeFinish later keeps zoomLevel in step with
        // the user's zooming.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));//地图放大级别
        setMapListeners();
    }

    private void setMapListeners() {

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // A null location only shows a toast and leaves the overlay up, so the map stays
                // covered until a real fix arrives.
                if (location == null) {
                    ToastUtils.showToast(context, "定位失败,请检查相关权限");
                }else{
                    lodinglayout.hide();
                }
            }

        });


        //对地图状态发生的变化进行监听。
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (firstCameraChange) {
                    firstCameraChange = false;
                }

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A zoom change only records the new level. Other camera moves leave the last
                // track point as it is.
                if (cameraPosition.zoom != zoomLevel) {
                    zoomLevel = cameraPosition.zoom;
                }
            }
        });
    }


    @OnClick({R.id.iv_flex, R.id.btn_record})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_record:
                togglePushStream();
                break;
            case R.id.iv_flex:
                toggleLocationPanel();
                break;
        }
    }


    /**
     * Sends PushStart when not pushing and PushStop when pushing; for example, pushing false gives
     * Cmd PushStart. The overlay shown here is hidden by update when the flag 2 reply arrives, or
     * by uploadTrack's callbacks after a stop.
     */
    private void togglePushStream() {
        lodinglayout.show();
        Map<String, Object> pushMessage = new HashMap<>();
        pushMessage.put("Event", "PushStream");
        pushMessage.put("Port", "App");
        pushMessage.put("Cmd", pushing ? "PushStop" : "PushStart");
        pushMessage.put("Token", App.getApplication().getEncryptConfig("token"));
        pushMessage.put("Device", deviceList);
        WebSocketHelper.getInstance().senMessage(pushMessage);
    }


    private void startTimer() {
        // interval with an initial delay of 0 emits at once, so elapsedSeconds reaches 1 on the
        // first tick and then grows by one each second. Ticks are observed on the main thread
        // because they write to tv_time.
        timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {

            public void onTick(Long aLong) {
                elapsedSeconds++;
                tv_time.setText(TimeUtils.formatDuration(elapsedSeconds));
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(Long o) {
                onTick(o);
            }
        });
    }


    /**
     * 录制栏收起/展开
     */
    private void toggleLocationPanel() {
        // When panelExpanded is true, ll_record slides 80 dp down over 500 ms and the record
        // button is hidden once the slide ends. When it is false, the panel slides back to 0 and
        // the button is shown at once. The collapse starts from the current translation, while the
        // expand always starts from 80 dp.
        panelExpanded = !panelExpanded;
        float currentTranslationY = ll_record.getTranslationY();
        if (panelExpanded) {
            ObjectAnimator moveOut = ObjectAnimator.ofFloat(ll_record, "translationY", currentTranslationY, DensityUtil.dip2px(context, 80.0F));
            moveOut.setDuration(500);
            moveOut.start();
            moveOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    btn_record.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            iv_flex.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up));
        } else {
            ObjectAnimator moveIn = ObjectAnimator.ofFloat(ll_record, "translationY", DensityUtil.dip2px(context, 80.0F), 0f);
            moveIn.setDuration(500);
            moveIn.start();
            btn_record.setVisibility(View.VISIBLE);
            iv_flex.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down));
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        geoFenceClient = null;
        lastLatitude = 0;
        lastLongitude = 0;
        // Stops the timer before the activity goes away, since its ticks write to tv_time.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        tracks.clear();
        tracks = null;
        super.onDestroy();
        // Destroys the map view after super.onDestroy, then stops the location service with the
        // intent kept from initListener.
        mMapView.onDestroy();
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void update(MessageEvent messageEvent) {
        super.update(messageEvent);
        // Dispatches on the event flag: 4 is a location fix for drawing, 5 is a full Location kept
        // as a Track sample, and 2 is a push command reply, handled in the try block below.
        switch (messageEvent.getFlag()) {

            case 4:
                LatLng latLng = new LatLng(messageEvent.getLatLng().getLatitude(), messageEvent.getLatLng().getLongitude());
                // The previous point comes from lastLatitude/lastLongitude.
                // Segments over 50 m are not drawn, so a 120 m jump leaves a gap.
                // The first fix is paired with (0,0) and so is never drawn.
                lastLatLng = new LatLng(lastLatitude, lastLongitude);
                lastLatitude = latLng.latitude;
                lastLongitude = latLng.longitude;
                // When pushing is false, the fix still updates lastLatitude and lastLongitude, so
                // the first segment after a push starts joins the last fix seen before it.
                if (pushing && AMapUtils.calculateLineDistance(lastLatLng, latLng) <= 50) {
                    polylineOptions = new PolylineOptions();
                    // Each segment is its own two-point yellow polyline of width 20.
                    polylineOptions.add(lastLatLng, latLng).width(20).color(Color.argb(255, 255, 255, 0));
                    polyline = aMap.addPolyline(polylineOptions);
                    polylines.add(polyline);
                }
                break;
            case 5:
                Location location = messageEvent.getLatLng();
                // Every value is stored as a string by concatenation; for example, a speed of 1.5f
                // becomes "1.5", and time is the fix time in milliseconds.
                if (pushing) {
                    Track track = new Track();
                    track.setLat(location.getLatitude() + "");
                    track.setLng(location.getLongitude() + "");
                    track.setSpeed(location.getSpeed() + "");
                    track.setAlt(location.getAltitude() + "");
                    track.setAcc(location.getAccuracy() + "");
                    track.setTime(location.getTime() + "");
                    tracks.add(track);
                }
                break;
        }
        // An exception while reading the reply, such as a missing key, is only logged. finally
        // hides the overlay only for a flag 2 reply that does not start an upload.
        boolean uploading = false;
        try {
            if (messageEvent != null) {
                if (messageEvent.getFlag() == 2) {
                    JSONObject jsonResult = messageEvent.getObj();
                    // A reply counts as a start only when Event is PushStream, Cmd is PushStart
                    // and Status is Success. Any other status only shows a failure toast and
                    // leaves pushing false.
                    if (jsonResult.get("Event").equals("PushStream") && jsonResult.get("Cmd").equals("PushStart")) {
                        if (jsonResult.get("Status").equals("Success")) {
                            pushing = true;
                            // All segments of the previous track are removed when a new push starts.
                            for (Polyline line : polylines) {
                                line.remove();
                            }
                            polylines.clear();
                            btn_record.setBackground(getResources().getDrawable(R.mipmap.ic_stop_record));
                            startTimer();
                        } else {
                            ToastUtils.showToast(context, "开启推流失败");
                        }
                    }
                    // A stop reply is acted on whatever its Status, and it always ends in
                    // uploadTrack with the samples gathered so far.
                    if (jsonResult.get("Event").equals("PushStream") && jsonResult.get("Cmd").equals("PushStop")) {
                        pushing = false;
                        btn_record.setBackground(getResources().getDrawable(R.mipmap.ic_start_record));
                        // The timer text and the second count are reset only if a timer was
                        // started.
                        if (timerSubscription != null) {
                            timerSubscription.unsubscribe();
                            tv_time.setText("00:00:00");
                            elapsedSeconds = 0;
                        }
                        uploading = true;
                        uploadTrack();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        } finally {
            if (messageEvent != null && messageEvent.getFlag() == 2 && !uploading) {
                lodinglayout.hide();
            }

        }
    }

    /**
     * Posts all samples as a JSON array in the data field, together with the token. If the reply
     * string contains "token", the callback sends the whole upload again. Success clears the
     * samples, failure keeps them, and both hide the overlay.
     */
    public void uploadTrack() {
        lodinglayout.show();
        Map<String, String> postMap = new HashMap<>();
        postMap.put("data", JSONArray.toJSONString(tracks));
        postMap.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(PlaceApi.getUserTrailInfo(postMap)
                .subscribe(new BaseSubscriber() {
                    @Override
                    public void onCheck(Object str) {
                        checkToken((String) str);
                    }

                    public void checkToken(String str) {
                        if (!TextUtils.isEmpty(str) && str.contains("token")) {
                            uploadTrack();
                        } else {
                            super.onCheck(str);
                        }
                    }

                    public void onUploadSuccess(String resultStr) {
                        ToastUtils.showToast(context, "上传轨迹成功");
                        // Clearing here, rather than before the request, keeps the samples when
                        // the request fails.
                        tracks.clear();
                        lodinglayout.hide();
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        ToastUtils.showToast(context, t.getMessage());
                        lodinglayout.hide();

                    }

                    @Override
                    public void onSuccess(Object o) {
                        onUploadSuccess((String) o);
                    }
                }));
    }


}
