/*
 * Drives a map screen that records a user's movement against camera-covered tracks at a nearby
 * place. Once location permission is granted it sets up the AMap view, starts a location service
 * and registers a receiver for geofence broadcasts. Location events then arrive through update(),
 * where the first fix loads the nearest place, its track fences and its camera markers. Entering a
 * track's start fence or leaving an end fence sends start and stop flags to the server, while
 * recording fills trackPoints for the open track and allTracks for the whole session. Track
 * uploads that fail are cached in preferences and resent after a later upload succeeds.
 */
package net.garnetec.s_image.ui.record;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.example.xlhratingbar_lib.XLHRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.MarkerInfoWindowAdapter;
import net.garnetec.s_image.api.PlaceApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.SpUtils;
import net.garnetec.s_image.util.TimeUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.Fence;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.PlaceRail;
import net.garnetec.s_image.entity.Track;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.WebSocketHelper;
import net.garnetec.s_image.service.LocationSevice;
import net.garnetec.s_image.ui.home.PlaceListActivity;
import net.garnetec.s_image.ui.shop.StoreDetailActivity;
import net.garnetec.s_image.ui.user.MyVideoActivity;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.RecordGuideLayout;
import net.garnetec.s_image.widget.ViewClickOnSubscribe;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的位置
 */
public class CurrentPlaceActivity extends BaseActivity implements RecordGuideLayout.OnGuideFinishListener {


    @BindView(R.id.btn_record)
    Button btn_record;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.iv_flex)
    ImageView iv_flex;
    /**
     * Initial camera zoom, applied once by initMap before any fences or markers are added.
     */
    private float zoomLevel = 16;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.img_title_back)
    ImageView imgTitleBack; // 返回
    @BindView(R.id.tv_name)
    TextView tvName; // 场馆名字
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty; // 附近为空
    @BindView(R.id.ll_near_place)
    LinearLayout llNearPlace; // 附近场馆
    @BindView(R.id.ll_placeinfo)
    LinearLayout llPlaceinfo; // 场馆详情
    @BindView(R.id.btn_detail)
    Button btnDetail; // details
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_distance)
    TextView tvDistance; // 距离
    @BindView(R.id.tv_placename)
    TextView tvPlacename;
    @BindView(R.id.btn_moreplace)
    Button btnMoreplace; // more
    @BindView(R.id.btn_smart_reocrd)
    Button btnSmartReocrd; // 智能录制
    @BindView(R.id.btn_mobile_reocrd)
    Button btnMobileReocrd; // 手机录制
    @BindView(R.id.tv_time)
    TextView tv_time; // 时分秒
    @BindView(R.id.stars)
    XLHRatingBar stars; // stars
    private boolean autoZoom = true;
    /**
     * Id of the nearest place from the nearby-place response; stays 0 until it loads and is sent
     * with uploads and the camera-info intent.
     */
    private int placeId;
    @BindView(R.id.guide)
    RecordGuideLayout guide;
    /**
     * Replaced in initData by the int extra "id", which defaults to 0 there, so -1 only holds
     * before initData runs.
     */
    private int sportId = -1;
    /**
     * True from the moment recording starts until a confirmed stop or a flag-7 event; gates point
     * collection in update() and enter handling in the fence receiver.
     */
    private boolean recording = false;
    /**
     * True after a "start" flag for a track; points only go into trackPoints while it holds.
     */
    private boolean trackStarted = false;
    /**
     * Track whose start was last sent; empty when no track is open.
     */
    private String trackId = "";
    /**
     * Counts timer ticks shown in tv_time; reset to 0 whenever the timer is cancelled.
     */
    private int elapsedSeconds = 0;
    private boolean panelExpanded = false;
    /**
     * Stays null when permission is denied, which is why onDestroy checks it before unregistering.
     */
    private BroadcastReceiver locationReceiver;
    private GeoFenceClient geoFenceClient;
    /**
     * Collects fence centres, camera positions and own-location fixes so showPlaceRail can fit the
     * camera around them; created lazily by whichever of showPlaceRail or the location listener
     * needs it first.
     */
    private LatLngBounds.Builder boundsBuilder;
    private MyLocationStyle myLocationStyle;
    private UiSettings uiSettings;
    /**
     * Last rail response; findNearbyFence reads its tracks to match the current position against
     * start fences.
     */
    public PlaceRail placeRail;
    /**
     * Points for the currently open track only, cleared on every "start" and after a successful
     * per-track upload.
     */
    private ArrayList<Track> trackPoints = new ArrayList<>();
    /**
     * Every point of the session, whether or not a track is open; sent by uploadTrack and cleared
     * only when that upload succeeds.
     */
    private ArrayList<Track> allTracks = new ArrayList<>();
    /**
     * Lets only the first flag-4 location event trigger loadNearbyPlace.
     */
    private boolean firstLocation = true;
    private int nearbyCount;
    /**
     * Last position from a flag-4 event; 0 means no fix yet, and loadNearbyPlace returns early in
     * that case.
     */
    private double currentLat;
    private double currentLng;
    private Subscription timerSubscription;
    /**
     * Segments drawn for the current recording; clearPolylines removes them from the map when a
     * new recording starts.
     */
    private ArrayList<Polyline> polylines = new ArrayList<>();
    private AMap aMap;
    private Subscription subscription;
    private ArrayList<Marker> markers;
    private Intent serviceIntent;
    /**
     * Decides whether the success dialog and the empty-track toast appear; set false when a fence
     * change forces a stop or on any fence exit, and true again when recording starts or stops by
     * hand.
     */
    private boolean uploadSuccess = true;

    /**
     * Single handler for the bound buttons; the smart-record and flex cases return early, mobile
     * record launches its own activity and leaves intent null, and only the camera-info and
     * btn_myyun cases reach the shared startActivity.
     */
    @OnClick(value = {R.id.iv_flex, R.id.btn_smart_reocrd, R.id.btn_mobile_reocrd, R.id.goto_camerainfo, R.id.btn_myyun})
    public void OnClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_smart_reocrd: // 智能录制
                // The info panel is only visible when the nearby-place lookup returned a name, so
                // this gates recording on a place with cameras being found.
                if (llPlaceinfo.getVisibility() == View.VISIBLE) {
                    expandPanel();
                } else {
                    ToastUtils.showToast(context, "附近没有可用摄像头");
                }
                return;
            case R.id.goto_camerainfo: // 相机详情
                intent = new Intent(context, PlaceCameraInfoActivity.class);
                intent.putExtra("id", placeId);
                break;
            case R.id.iv_flex:
                togglePanel();
                return;
            case R.id.btn_mobile_reocrd: // 手机录制
                startMobileRecord();
                break;
            case R.id.btn_myyun:
                intent = new Intent(context, MyVideoActivity.class);
                break;
        }
        if (null != intent)
            startActivity(intent);
    }

    private void startMobileRecord() {
        Intent intent = new Intent(CurrentPlaceActivity.this, LocationRecordActivity.class);
        // The sport id is sent as a String extra here, while the other screens in this class
        // receive int extras.
        intent.putExtra("id", "" + sportId);
        startActivity(intent);
    }

    private void expandPanel() {
        // Heights are read at click time, after layout, so each panel slides exactly its own
        // height: the place panel down and the record bar up.
        float distance = llNearPlace.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(llNearPlace, "translationY", new float[]{0f, distance});
        animator.setDuration(500);
        animator.start();

        float recordDistance = ll_record.getHeight();
        ObjectAnimator recordAnimator = ObjectAnimator.ofFloat(ll_record, "translationY", new float[]{0f, -recordDistance});
        recordAnimator.setDuration(500);
        recordAnimator.start();
        // 开始录制
        toggleRecord();
        // The location style switches between LOCATION_ROTATE while recording and
        // LOCATION_ROTATE_NO_CENTER (initMap, collapsePanel) otherwise.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void collapsePanel() {

        // With a single value ObjectAnimator starts from the current translation, so this animates
        // back to 0 from wherever expandPanel or togglePanel left the view.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llNearPlace, "translationY", new float[]{0f});
        animator.setDuration(500);
        animator.start();

        ObjectAnimator recordAnimator = ObjectAnimator.ofFloat(ll_record, "translationY", new float[]{0f});
        recordAnimator.setDuration(500);
        recordAnimator.start();
        // Restores the non-centring style set in initMap so the map stops following the user once
        // recording ends.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void togglePanel() {
        // Flipped first, so the branch below applies the new state: expanded moves the bar up by
        // 100 dp, collapsed moves it up by its full height.
        panelExpanded = !panelExpanded;
        if (panelExpanded) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(ll_record, "translationY", new float[]{DensityUtil.dpToPx(context, -100)});
            animator.setDuration(500);
            animator.start();
            iv_flex.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up));
        } else {
            float dis = ll_record.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(ll_record, "translationY", new float[]{-dis});
            animator.setDuration(500);
            animator.start();
            iv_flex.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down));
        }
    }

    /**
     * When recording, asks for confirmation and then stops the timer, stops any open track,
     * uploads the whole session and collapses the panels; otherwise it starts a fresh recording.
     */
    private void toggleRecord() {

        if (recording) {
            new AlertDialog.Builder(this).setTitle("是否结束录制")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            recording = false;
                            // 取消定时器
                            if (timerSubscription != null) {
                                timerSubscription.unsubscribe();
                                timerSubscription = null;

                                tv_time.setText("00:00:00");
                                elapsedSeconds = 0;
                            }
                            //发送结束录制的标记
                            if (!TextUtils.isEmpty(trackId) && trackStarted)
                                onRecordStateChange(trackId, "stop", false);
                            // 录制完成后直接调用上传记录的接口
                            if (allTracks != null && allTracks.size() > 0) {
                                // Reset so the success dialog can show after a manual stop, even
                                // if an earlier fence exit had set it false.
                                uploadSuccess = true;
                                uploadTrack();
                            }
                            collapsePanel();
                        }
                    }).setNegativeButton("取消", null)
                    .show();
        } else {
            // 每次录制都要清除原来的绘图
            clearPolylines();
            // Cleared so the first point of the new recording starts a fresh line instead of
            // joining the last point of the previous one.
            lastLatLng = null;
            recording = true;
            startTimer();
            // 记录的时候就向服务器发送开始请求
            Fence fence = findNearbyFence();
            if (fence != null) {
                uploadSuccess = true;
                onRecordStateChange(fence.getId() + "", "start", false);
            }
        }
    }

    private void clearPolylines() {
        // Removes the overlays from the map; the list itself is not emptied here.
        if (polylines == null || polylines.size() == 0) return;
        for (int i = 0; i < polylines.size(); i++) {
            polylines.get(i).remove();
        }
    }

    /**
     * Walks the rail's tracks in order and returns a start Fence for the first one whose start
     * point lies within its radius of the current position, or null. The start point is converted
     * from GPS exactly as addGeoFence does, so the distance matches the drawn circle. Example:
     * radius "50" and a computed distance of 32.4 m returns Fence(id, true); 60 m moves on to the
     * next track.
     */
    private Fence findNearbyFence() {
        if (placeRail != null) {
            List<PlaceRail.HasManyToTrackBean> hasManyToTrackBeans = placeRail.getHas_many_to_track();
            if (hasManyToTrackBeans != null && hasManyToTrackBeans.size() > 0) {
                for (int i = 0; i < hasManyToTrackBeans.size(); i++) {
                    PlaceRail.HasManyToTrackBean bean = hasManyToTrackBeans.get(i);
                    // Tracks without a usable start point are skipped instead of stopping the
                    // search.
                    if (bean.getFirst() == null || TextUtils.isEmpty(bean.getFirst().getLat()) || TextUtils.isEmpty(bean.getFirst().getLng()))
                        continue;
                    float distance = AMapUtils.calculateLineDistance(new LatLng(currentLat, currentLng), convertFromGps(new LatLng(Double.valueOf(bean.getFirst().getLat()), Double.valueOf(bean.getFirst().getLng()))));
                    if (distance <= Float.valueOf(hasManyToTrackBeans.get(i).getFirst().getRadius())) {
                        return new Fence(hasManyToTrackBeans.get(i).getId(), true);
                    }
                }
            }
        }
        return null;
    }

    private void startTimer() {
        // Guarded so a second start never creates a second ticking timer.
        if (timerSubscription == null) {
            timerSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS) // 立即开始，每隔1秒发射一次
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long seconds) {
                            // 每隔1秒设置一次标签的文本
                            elapsedSeconds++;
                            String formattedTime = TimeUtils.formatDuration(elapsedSeconds);
                            tv_time.setText(formattedTime);
                        }
                    });
        }
    }

    /**
     * Sends the whole session (allTracks) as a JSON array with place_id and token. The map is
     * rebuilt on every call, so a token retry re-reads the token. Success clears allTracks;
     * failure only logs, so the points stay and are included in the next session upload.
     */
    private void uploadTrack() {
        Map map = new HashMap();
        map.put("data", JSONArray.toJSONString(allTracks));
        map.put("place_id", placeId);
        map.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(PlaceApi.saveSportData2(map).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String checkResult) {
                // A check result mentioning "token" is taken as a refreshed token and triggers a
                // full resend.
                if (!TextUtils.isEmpty(checkResult) && checkResult.contains("token")) {
                    uploadTrack();
                    return;
                }
                super.onCheck(checkResult);
            }

            @Override
            public void onSuccess(String result) {
                allTracks.clear();
            }

            @Override
            public void onFailed(Throwable e) {
                Logger.error(e.getMessage());
            }
        }));
    }

    /**
     * Resends each cached request map. A success removes that entry from the cache. Any exception
     * while parsing or sending is swallowed.
     */
    private void uploadCachedTrails() {
        try {
            List<String> list = loadCachedTrails();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Each cached entry is the JSON of a map saved by sendTrackData, so it is
                    // parsed back into a request map and resent with the token it was saved with.
                    Map map = (Map) JSON.parse(list.get(i));
                    // The raw string is kept because removeTrail finds the entry by string
                    // equality.
                    String trail = list.get(i);
                    compositeSubscription.add(PlaceApi.getUserTrailInfo(map).subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onCheck(String checkResult) {
                            super.onCheck(checkResult);
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Each removal reloads the list from preferences, so several successes
                            // in this loop each remove their own entry.
                            removeTrail(trail);
                        }

                        @Override
                        public void onFailed(Throwable e) {

                        }
                    }));

                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Appends the request's JSON to the list stored under the "trail" preference key, creating the
     * list when nothing is stored yet. Identical requests are stored twice, and removeTrail later
     * drops one occurrence at a time.
     */
    private void saveTrail(Map trackLog) {
        String jsonString = JSON.toJSONString(trackLog);
        List<String> cachedTrails = loadCachedTrails();
        if (cachedTrails == null) {
            cachedTrails = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(jsonString)) {
            cachedTrails.add(jsonString);
        }
        String json = JSON.toJSONString(cachedTrails);
        if (!TextUtils.isEmpty(json))
            SpUtils.putDefaultPreference(context, "trail", json);

    }

    private void removeTrail(String trail) {
        List<String> cachedTrails = loadCachedTrails();
        if (cachedTrails != null && cachedTrails.size() > 0) {
            // List.remove(Object) drops only the first equal string, matching one successful
            // resend.
            cachedTrails.remove(trail);
        }
        String json = JSON.toJSONString(cachedTrails);
        if (!TextUtils.isEmpty(json))
            SpUtils.putDefaultPreference(context, "trail", json);
    }

    /**
     * Returns null, not an empty list, when nothing is stored, and every caller checks for that.
     */
    private List<String> loadCachedTrails() {
        String string = (String) SpUtils.getDefaultPreference(context, "trail", "");
        if (!TextUtils.isEmpty(string)) {
            return JSON.parseArray(string, String.class);
        }
        return null;
    }


    /**
     * 处理定位权限的请求结果
     */
    private void onLocationPermission(Boolean granted) {
        // rxPermissions emits true only when every requested permission is granted.
        if (granted) {
            guide.setListenerl(CurrentPlaceActivity.this);
            // Must run before the fence receiver is used, because initMap creates geoFenceClient
            // and the pending intent whose broadcasts this receiver handles.
            initMap();
            // 开启服务
            serviceIntent = new Intent(CurrentPlaceActivity.this, LocationSevice.class);
            // Android版本号>=26  使用foregroundservice
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 a background app has to start the location service as a foreground
                // service.
                context.startForegroundService(serviceIntent);//启动了service
            } else {
                context.startService(serviceIntent);//启动了service
            }
            // The connectivity action is also registered, but onReceive only acts on the fence
            // action, the same string passed to createPendingIntent in initMap.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction("com.location.apis.geofencedemo.broadcast");
            locationReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("com.location.apis.geofencedemo.broadcast")) {
                        Bundle bundle = intent.getExtras();
                        assert bundle != null;
                        // The customId holds the Fence JSON that addGeoFence registered, so it
                        // tells which track the fence belongs to and whether it is the start
                        // fence.
                        int status = bundle.getInt("event");//获取当前围栏状态
                        Fence fence = JSON.parseObject(bundle.getString("customId"), Fence.class);
                        // 1: 进入围栏
                        if (status == GeoFence.STATUS_IN && recording) {
                            if (trackStarted) {
                                assert fence != null;
                                if (fence.isFirst()) {
                                    if (!trackId.equals(fence.getId() + "")) {
                                        uploadSuccess = false;
                                        onRecordStateChange(trackId, "stop", true);
                                    }
                                    // 发送开始请求
                                    onRecordStateChange(fence.getId() + "", "start", false);
                                }
                            } else {
                                // With no open track, entering any start fence opens that track.
                                if (fence.isFirst()) {
                                    onRecordStateChange(fence.getId() + "", "start", false);
                                }
                            }
                        }
                        // Any exit clears uploadSuccess, even when not recording. A stop is sent
                        // only when an end fence is left while a track is open, and it uses the
                        // currently open trackId.
                        if (status == GeoFence.STATUS_OUT) { // 2: 离开围栏, 离开终点围栏时向服务器发送结束请求
                            uploadSuccess = false;
                            if (recording && trackStarted) {
                                if (!fence.isFirst())
                                    onRecordStateChange(trackId, "stop", false);
                            }
                        }

                    }
                }
            };
            // From API 33 a runtime receiver must declare whether it is exported; here it is
            // registered as not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(locationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(locationReceiver, filter);
            }
            // Clicks on the record button are throttled to one per 3 seconds, and each accepted
            // click toggles recording.
            Observable.create(new ViewClickOnSubscribe(btn_record)).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new Action1<View>() {
                @Override
                public void call(View view) {
                    toggleRecord();
                }
            });
        } else {
            // Without location the screen cannot work, so it closes after the toast.
            ToastUtils.showToast(context, "缺少位置权限,请前往权限设置手动添加");
            finish();
        }
    }

    /**
     * A non-empty name shows the place panel and binds the detail button to that placeId; an empty
     * name shows the empty panel with a link to the place list. Listeners are replaced on every
     * call.
     */
    private void showPlaceInfo(String placeName, int placeId) {
        if (!TextUtils.isEmpty(placeName)) {
            llPlaceinfo.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            initRatingBar();
            tvName.setText(placeName);
            tvPlacename.setText(placeName);
            // 跳转到场馆详情
            btnDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CurrentPlaceActivity.this, StoreDetailActivity.class);
                    intent.putExtra("id", placeId);
                    startActivity(intent);
                }
            });
        } else {
            llPlaceinfo.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            btnMoreplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CurrentPlaceActivity.this.context, PlaceListActivity.class); // 更多场馆
                    startActivity(intent);
                }
            });
        }
    }

    private void addDevMarkers(List<PlaceRail.DevPosBean> devPosBeans) {
        if (devPosBeans != null && devPosBeans.size() > 0) {
            // The list is replaced, not appended to, so it only holds the markers of the latest
            // rail.
            markers = new ArrayList<>();
            for (int i = 0; i < devPosBeans.size(); i++) {
                PlaceRail.DevPosBean bean = devPosBeans.get(i);
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.draggable(false);// 设置Marker不可拖动
                markerOption.icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.mipmap.ic_camera))); // 地图图标
                markerOption.setFlat(true);//marker平贴地图效果
                markerOption.zIndex(-1); //设置Marker覆盖物的Z轴高度。

                // Positions with an empty latitude or longitude are skipped after their options
                // are built, so they get no marker and do not widen the bounds.
                if (TextUtils.isEmpty(bean.getLat()) || TextUtils.isEmpty(bean.getLng())) continue;
                LatLng latLng = convertFromGps(new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng())));
                boundsBuilder.include(latLng); // 记录所有的点,撑起最大的可视区域
                markerOption.position(latLng);
                Marker marker = aMap.addMarker(markerOption);
                // 设置多信息页面
                aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(context));
                // Markers without a plan description get a fixed placeholder title.
                marker.setTitle(!TextUtils.isEmpty(bean.getPlan_description()) ? bean.getPlan_description() : "暂无信息");

                markers.add(marker);
            }
            // Only the first marker's info window is opened; the map keeps one window open at a
            // time.
            if (markers.size() > 0)
                markers.get(0).showInfoWindow();
        }
    }

    /**
     * Adds fences before markers so both widen the same boundsBuilder. The camera is fitted with
     * 500 px padding only when the rail lists more than one camera position; with one or none the
     * zoom from initMap stays.
     */
    private void showPlaceRail(PlaceRail placeRail) {
        // 设置围栏
        if (boundsBuilder == null)
            boundsBuilder = new LatLngBounds.Builder();
        addTrackFences(placeRail.getHas_many_to_track());
        // 绘制摄像机
        addDevMarkers(placeRail.getDev_pos());
        if (placeRail.getDev_pos() != null && placeRail.getDev_pos().size() > 1) {
            LatLngBounds bounds = boundsBuilder.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 500));
        }
    }

    private void showTipsDialog() {
        // Writing 1 here makes initData skip the guide on later visits and show this dialog
        // instead.
        SpUtils.putDefaultPreference(context, "tipTag", 1);
        View viewDialog = LayoutInflater.from(CurrentPlaceActivity.this).inflate(R.layout.layout_tips_dia, null);
        Dialog tipsDialog = new Dialog(CurrentPlaceActivity.this, R.style.FullScreenDialog);//创建Dialog并设置样式主题
        // Fixed size of 245 x 310 dp, converted to pixels for the current density.
        tipsDialog.addContentView(viewDialog, new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 245), DensityUtil.dpToPx(context, 310))); //设置窗体大小
        {
            View tv_submit = viewDialog.findViewById(R.id.tv_submit);
            View tv_cancel = viewDialog.findViewById(R.id.tv_cancel);
            tipsDialog.show();
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tipsDialog != null)
                        tipsDialog.dismiss();
                }
            });
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the settings screen but leaves the dialog open, so it is still there
                    // when the user comes back.
                    openAutoStartSettings(CurrentPlaceActivity.this.context);
                }
            });

        }

    }

    private void showRecordSuccessDialog(boolean uploadSuccess) {
        // Nothing is shown when the flag is false, so fence-forced stops finish without a dialog.
        if (uploadSuccess) {
            View viewDialog = LayoutInflater.from(CurrentPlaceActivity.this).inflate(R.layout.layout_record_sucess_dia, null);
            View btn_submit = viewDialog.findViewById(R.id.btn_submit);

            Dialog recordSucDia = new Dialog(CurrentPlaceActivity.this, R.style.FullScreenDialog);//创建Dialog并设置样式主题
            recordSucDia.addContentView(viewDialog, new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 245), DensityUtil.dpToPx(context, 265))); //设置窗体大小
            recordSucDia.show();
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recordSucDia != null) recordSucDia.dismiss();
                }
            });
        }
    }

    /**
     * 围栏状态变化时更新录制状态并上报服务器
     */
    public void onRecordStateChange(String trackId, String flag, boolean failed) {

        // 开始时清空轨迹点
        if (flag.contains("start")) {
            trackStarted = true;
            trackPoints.clear();

            this.trackId = trackId;

        } else if (flag.contains("stop") && !failed) {
            // 结束时上传轨迹数据
            if (trackPoints != null && trackPoints.size() > 0) {
                // uploadTrackData reads this.trackId, so it has to run before the field is cleared
                // two lines below.
                uploadTrackData();
            } else {
                // Example: a stop with no collected points while uploadSuccess is false ends
                // quietly with no toast.
                if (uploadSuccess)
                    ToastUtils.showToast(context, "没有发现您的轨迹,录制已结束");
            }
            trackStarted = false;
            this.trackId = "";
        }
        if (flag.contains("stop") && failed) {
            // Sets trackStarted to true, so a forced stop is immediately followed by the new
            // track's start in the receiver.
            this.trackStarted = failed;
        }

        reportRecordFlag(trackId, flag, failed);
    }

    /**
     * Posts the flag for one track. On a token refresh the same arguments are resent with a
     * freshly read token.
     */
    private void reportRecordFlag(String trackId, String flag, boolean failed) {
        Map map = new HashMap();
        map.put("track_id", trackId);
        map.put("flag", "" + flag);
        map.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(PlaceApi.toggleCameraRecording(map).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String checkResult) {
                if (!TextUtils.isEmpty(checkResult) && checkResult.contains("token")) {
                    reportRecordFlag(trackId, flag, failed);
                    return;
                }
                super.onCheck(checkResult);
            }

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(Throwable e) {
                // 失败时重置录制状态和计时
                trackStarted = false;
                CurrentPlaceActivity.this.trackId = "";
                if (timerSubscription != null) {
                    timerSubscription.unsubscribe();
                    timerSubscription = null;
                }
                tv_time.setText("00:00:00");
                elapsedSeconds = 0;
            }
        }));
    }

    /**
     * 添加轨迹起点和终点的围栏
     */
    private void addTrackFences(List<PlaceRail.HasManyToTrackBean> hasManyToTrackBeans) {
        if (hasManyToTrackBeans != null && hasManyToTrackBeans.size() > 0) {
            for (int i = 0; i < hasManyToTrackBeans.size(); i++) {
                PlaceRail.HasManyToTrackBean bean = hasManyToTrackBeans.get(i);
                if (bean != null && bean.getFirst() != null && !TextUtils.isEmpty(bean.getFirst().getLat()) && !TextUtils.isEmpty(bean.getFirst().getLng())) {
                    LatLng latLng = new LatLng(Double.valueOf(bean.getFirst().getLat()), Double.valueOf(bean.getFirst().getLng()));
                    Fence fence = new Fence(bean.getId(), true);
                    // The radius string is parsed with Integer.parseInt, so it has to be a whole
                    // number of metres.
                    addGeoFence(latLng, Integer.parseInt(bean.getFirst().getRadius()), fence);
                }

                if (bean != null && bean.getLast() != null && !TextUtils.isEmpty(bean.getLast().getLat()) && !TextUtils.isEmpty(bean.getLast().getLng())) {
                    Fence fence = new Fence(bean.getId(), false);
                    LatLng latLng = new LatLng(Double.valueOf(bean.getLast().getLat()), Double.valueOf(bean.getLast().getLng()));
                    addGeoFence(latLng, Integer.parseInt(bean.getLast().getRadius()), fence);
                }
            }
        }
    }

    /**
     * 添加围栏
     */
    private void addGeoFence(LatLng latLng, int radius, Fence fence) {
        DPoint centerPoint = new DPoint();
        try {
            LatLng converted = convertFromGps(latLng);
            //中心点坐标
            centerPoint.setLatitude(converted.latitude);
            centerPoint.setLongitude(converted.longitude);
            geoFenceClient.addGeoFence(centerPoint, radius, JSON.toJSONString(fence));
            drawCircle(converted, radius);
            boundsBuilder.include(converted);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initTitle() {
        setupToolbarWithIcon("录制", getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorWhite),
                getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    /**
     * Location access is requested here, and all map, service and receiver setup waits for the
     * result in onLocationPermission.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initListener() {
        super.initListener();
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> onLocationPermission(granted));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_current_place;
    }

    @Override
    public void onBack() {
        // Leaving while recording asks for confirmation first; the dialog only closes the screen,
        // and the stop is sent in onDestroy.
        if (recording) {
            new AlertDialog.Builder(this).setTitle("确定放弃录制")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton("取消", null)
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        sportId = getIntent().getIntExtra("id", 0);
        // Called with null; what initSocket does with that is up to the helper.
        WebSocketHelper.getInstance().initSocket(null);
        // 首次进入显示引导页, 否则弹出提示框
        if ((Integer) SpUtils.getDefaultPreference(context, "tipTag", 0) == 0) {
            guide.setVisibility(View.VISIBLE);
        } else {
            showTipsDialog();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 将GPS坐标转换为高德坐标
     */
    public LatLng convertFromGps(LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter(this);
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标
        converter.coord(latLng);
        return converter.convert();
    }


    /**
     * 加载附近的场馆和摄像机
     */
    private void loadNearbyPlace() {
        // Called once by the first flag-4 event, and also from token retries, so it skips until a
        // real fix exists.
        if (currentLat == 0 || currentLng == 0) return;
        Map map = new HashMap();
        map.put("lat", currentLat);
        map.put("lng", currentLng);
        map.put("sport_id", sportId);
        map.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(PlaceApi.getCurrentPlace2(map).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onFailed(Throwable e) {
                loadinglayout.hide();
                rlTop.setVisibility(View.GONE);
                showPlaceInfo("", 0);
            }

            @Override
            public void onCheck(String checkResult) {
                if (!TextUtils.isEmpty(checkResult) && checkResult.contains("token")) {
                    loadNearbyPlace();
                    return;
                }
                super.onCheck(checkResult);
            }

            @Override
            public void onSuccess(String result) {
                JSONObject js = JSON.parseObject(result);
                if (js != null) {
                    String name = js.getString("name");
                    nearbyCount = js.getIntValue("count");
                    placeId = js.getIntValue("id");

                    showPlaceInfo(name, placeId);
                    if (!TextUtils.isEmpty(name)) {
                        loadPlaceRail(placeId);
                        rlTop.setVisibility(View.VISIBLE);
                        tvPlacename.setText(name + "  共" + nearbyCount + "个智能摄像头可用");
                    } else {
                        rlTop.setVisibility(View.GONE);
                    }
                } else {
                    rlTop.setVisibility(View.GONE);
                    showPlaceInfo("", 0);
                }
            }
        }));
    }

    /**
     * Fetches the fences and camera positions for one place. A token refresh restarts from
     * loadNearbyPlace, which looks up the place again and then calls this once more.
     */
    private void loadPlaceRail(int placeId) {
        Map hashMap = new HashMap();
        hashMap.put("place_id", placeId);
        hashMap.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(PlaceApi.getRail2(hashMap).subscribe(new BaseSubscriber<PlaceRail>() {
            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
                loadinglayout.hide();
            }

            @Override
            public void onCheck(PlaceRail checkResult) {
                if (checkResult != null && checkResult.getCode() == HttpResult.TOKEN_REFRESHED) {
                    loadNearbyPlace();
                    return;
                }
                super.onCheck(checkResult);
            }

            @Override
            public void onSuccess(PlaceRail result) {
                placeRail = result;
                // A null result only hides the loading layout, leaving the map without fences.
                if (placeRail != null)
                    showPlaceRail(placeRail);
                loadinglayout.hide();
            }
        }));
    }

    /**
     * 上传轨迹数据
     */
    public void uploadTrackData() {
        loadinglayout.show();
        Map hashMap = new HashMap();
        // The points are serialized here, before the call returns, so clearing trackPoints
        // afterwards (as onDestroy does) does not change what is sent.
        hashMap.put("data", JSONArray.toJSONString(trackPoints));
        hashMap.put("place_id", placeId);
        hashMap.put("track_id", trackId);
        hashMap.put("sport_id", sportId);
        hashMap.put("token", App.getApplication().getEncryptConfig("token"));
        sendTrackData(hashMap);
    }

    /**
     * Sends one per-track payload. A token refresh writes the new token into the same map and
     * resends it; failure caches the map, with its token, through saveTrail; success clears
     * trackPoints, shows the dialog and then retries the cache.
     */
    private void sendTrackData(Map hashMap) {
        compositeSubscription.add(PlaceApi.getUserTrailInfo(hashMap).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, "上传轨迹失败");
                saveTrail(hashMap);
                loadinglayout.hide();
            }

            @Override
            public void onCheck(String checkResult) {
                if (!TextUtils.isEmpty(checkResult) && checkResult.contains("token")) {
                    hashMap.put("token", App.getApplication().getEncryptConfig("token"));
                    sendTrackData(hashMap);
                    return;
                }
                super.onCheck(checkResult);
            }

            @Override
            public void onSuccess(String result) {
                trackPoints.clear();
                loadinglayout.hide();
                showRecordSuccessDialog(uploadSuccess);
                // Cached uploads are only retried after a live upload gets through.
                uploadCachedTrails();
            }
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs the activity's lifecycle calls forwarded to it, starting with onCreate
        // here and ending with onDestroy.
        mMapView.onCreate(savedInstanceState);
    }

    private void initRatingBar() {
        // The bar always shows a fixed 5 out of 5 stars.
        stars.setNumStars(5);
        stars.setRating(5);
        stars.setDividerPadding(DensityUtil.dpToPx(context, 4));
        stars.setRatingView(new com.example.xlhratingbar_lib.IRatingView() {

            // 每个条目的状态由这个方法设定: 2 满, 1 半, 0 空
            @Override
            public int getCurrentState(float rating, int ratingCount, int pos) {
                // Example with rating 3.5: pos 2 gives -0.5 (full), pos 3 gives 0.5 (half), pos 4
                // gives 1.5 (empty); with the whole-number rating used here every star is full.
                float diff = pos + 1 - rating;
                if (diff <= 0)
                    return 2;
                if (diff == 0.5) {
                    return 1;
                }
                return 0;
            }

            // 设置item的资源
            @Override
            public int getStateRes(int pos, int state) {
                // Only state 2 gets the full image; half (1) and empty (0) both use the empty
                // star.
                switch (state) {
                    case 2:
                        return R.mipmap.ic_star_full;
                    default:
                        return R.mipmap.ic_star_none;
                }
            }

            // 设置item布局
            @Override
            public ImageView getRatingView(Context context, int pos, int state) {
                ImageView iv = new ImageView(context);
                return iv;
            }
        });
    }

    @Override
    public void update(MessageEvent msg) {
        super.update(msg);
        switch (msg.getFlag()) {
            // Stores the latest fix, and the first one triggers the nearby-place lookup.
            case 4: // 位置更新
                LatLng toLatLng = new LatLng(msg.getLatLng().getLatitude(), msg.getLatLng().getLongitude());
                currentLat = toLatLng.latitude; // 每次定位地址更新时记录最新位置
                currentLng = toLatLng.longitude;
                if (firstLocation) {
                    firstLocation = false;
                    loadNearbyPlace(); //首次定位成功后加载一次附近场地
                }
                break;
            case 5: {
                // 记录轨迹
                Location location = msg.getLatLng();
                Track track = new Track();
                track.setLat(location.getLatitude() + "");
                track.setLng(location.getLongitude() + "");
                track.setSpeed(location.getSpeed() + "");
                track.setAlt(location.getAltitude() + "");
                track.setAcc(location.getAccuracy() + "");
                track.setTime(location.getTime() + "");
                // Points outside a recording are dropped; inside one, every point goes to
                // allTracks but only points of an open track go to trackPoints.
                if (recording) {
                    if (trackStarted)
                        trackPoints.add(track); //轨迹点
                    allTracks.add(track);
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // The first point only seeds lastLatLng; each later point draws a 20 px opaque
                    // yellow segment from the previous point and becomes the new start.
                    if (lastLatLng == null) {
                        lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    } else {
                        if (polylines == null)
                            polylines = new ArrayList<>();
                        PolylineOptions polylineOptions = new PolylineOptions();
                        polylineOptions.add(convertFromGps(lastLatLng), convertFromGps(latLng))
                                .width(20)
                                .color(Color.argb(255, 255, 255, 0));
                        Polyline polyline = aMap.addPolyline(polylineOptions);
                        polylines.add(polyline);
                        lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    }
                }
            }
            break;
            // Ends the recording without asking. The stop flag and button reset only happen when
            // the timer was running, while the session upload and dialog happen either way.
            case 7: // 录制时长达到上限
                recording = false;
                if (timerSubscription != null) {
                    timerSubscription.unsubscribe();
                    timerSubscription = null;
                    tv_time.setText("00:00:00");
                    elapsedSeconds = 0;
                    //发送结束录制的标记
                    if (!TextUtils.isEmpty(trackId) && trackStarted)
                        onRecordStateChange(trackId, "stop", false);
                    btn_record.setBackground(getResources().getDrawable(R.mipmap.ic_start_record));
                }
                if (allTracks != null && allTracks.size() > 0)
                    uploadTrack();
                showRecordSuccessDialog(uploadSuccess);
                ToastUtils.showToast(context, "已达到录制时间上限,自动为您结束录制并上传轨迹.");
                break;
        }

    }

    /**
     * Previous raw point of the current recording; null means the next point starts a new line.
     */
    private LatLng lastLatLng;

    private void initMap() {
        // Stays visible until the place rail load hides it, or the nearby lookup fails.
        loadinglayout.show();
        aMap = null;
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); //缩放控件开关
        uiSettings.setLogoBottomMargin(-100);//logo位置

        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);//关闭旋转手势
        uiSettings.setTiltGesturesEnabled(false);

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_mylocation)));
        //显示定位蓝点
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示，非必需设置。
        // Positions are refreshed every 500 ms; the non-centring type keeps the camera still until
        // expandPanel switches to the following type.
        myLocationStyle.interval(500);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);

        aMap.setMyLocationStyle(myLocationStyle);
        // 初始缩放级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        if (geoFenceClient == null)
            geoFenceClient = new GeoFenceClient(getApplicationContext());

        //设置地理围栏的触发行为
        geoFenceClient.setActivateAction(7);
        //创建pendingIntent
        geoFenceClient.createPendingIntent("com.location.apis.geofencedemo.broadcast");
        setMapListeners();
    }

    private void setMapListeners() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // The first camera move clears the flag, whether caused by the user or by the
                // code.
                if (autoZoom)
                    autoZoom = false;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });
        // 定位变化时将当前位置加入可视范围
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Created lazily because fixes can arrive before showPlaceRail creates the
                // builder.
                if (boundsBuilder == null)
                    boundsBuilder = new LatLngBounds.Builder();
                boundsBuilder.include(new LatLng(location.getLatitude(), location.getLongitude())); //你当前所在位置
            }
        });
    }

    /**
     * 画圆
     *
     * @param latLng //地点经纬度
     * @param radius 半径
     */
    public void drawCircle(LatLng latLng, int radius) {
        CircleOptions co = new CircleOptions();
        co.center(latLng); //设置圆心
        co.radius(radius); //设置半径
        co.strokeWidth(4);//设置圆的边框宽度
        co.strokeColor(getResources().getColor(R.color.colorBlack));//设置圆的边框颜色
        co.fillColor(getResources().getColor(R.color.colorTransparent));//设置圆形颜色
        aMap.addCircle(co);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, so back always goes through onBack and the activity's
        // default key handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: remove the fences, stop the timer, unregister the receiver, then send
        // the stop for an open track before super.onDestroy(). The location service stops last.
        if (geoFenceClient != null)
            geoFenceClient.removeGeoFence();
        geoFenceClient = null;
        // Zeroing the position keeps loadNearbyPlace from running on a stale fix.
        currentLat = 0;
        currentLng = 0;
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
        if (locationReceiver != null)
            unregisterReceiver(locationReceiver);
        // 当停止录制时
        if (trackStarted)
            onRecordStateChange(trackId, "stop", false);
        trackPoints.clear();
        trackPoints = null;
        allTracks.clear();
        allTracks = null;

        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The map view is destroyed after the base class tears down, and the location service is
        // stopped last.
        super.onDestroy();
        mMapView.onDestroy();

        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    @Override
    public void onGuideFinished() {
        // 弹框提示
        showTipsDialog();
    }

    /**
     * 跳转到允许自启动设置界面
     */
    private void openAutoStartSettings(Context context) {
        String manufacturer = Build.MANUFACTURER;
        String command = "";
        Intent intent = new Intent();
        try {
            // NEW_TASK lets the intent start from any Context passed in, not only an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = null;
            if (manufacturer.equals("Xiaomi")) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                String str = "请修改省电策略为无限制";
                ToastUtils.showToastAlways(context, str);
            } else if (manufacturer.equals("Letv")) {
                intent.setAction("com.letv.android.permissionautoboot");
            } else if (manufacturer.equals("samsung")) {
                componentName = new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
            } else if (manufacturer.equals("HUAWEI")) {
                componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                String str = "请设置示例应用为允许后台活动";
                ToastUtils.showToastAlways(context, str);
            } else if (manufacturer.equals("vivo")) {
                command = "com.iqoo.secure/.safeguard.PurviewTabActivity";
                componentName = ComponentName.unflattenFromString(command);
            } else if (manufacturer.equals("Meizu")) {
                command = "com.meizu.safe/.permission.PermissionMainActivity";
                componentName = ComponentName.unflattenFromString(command);
            } else if (manufacturer.equals("OPPO")) {
                command = "com.oppo.safe/.permission.startup.StartupAppListActivity";
                componentName = ComponentName.unflattenFromString(command);
            } else if (manufacturer.equals("ulong")) {
                componentName = new ComponentName("com.yulong.android.coolsafe", ".ui.activity.autorun.AutoRunListActivity");
            } else {
                // 根据API级别打开应用详情页
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                }
            }
            // Branches that only set an action leave componentName null, so those intents resolve
            // by their action.
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            // 抛出异常就直接打开设置页 默认界面
            intent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent);
        }
    }
}
