/*
 * Shows a map with the user's position and nearby places loaded from the server, and lets the user
 * pick a place, navigate to it or go on to recording. initListener asks for coarse-location
 * permission, checks the location providers, then calls initMap. The first non-null location fix
 * stores latitude and longitude and starts loadCurrentPlaceInfo and loadNearbyPlaces, once only.
 * Nearby places become map markers and a list that togglePlaceList switches between every place
 * and just selectedPlace. A Timer started with the first location marker keeps the marker blinking
 * until onDestroy cancels it, and the activity forwards its lifecycle calls to the MapView.
 */
package net.garnetec.s_image.ui.record;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.model.animation.AlphaAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.RePlaceListAda;
import net.garnetec.s_image.api.PlaceApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.MapNavigator;
import net.garnetec.s_image.util.SpUtils;
import net.garnetec.s_image.util.DeviceUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.Place;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;

public class FindMorePlaceActivity extends BaseActivity {
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.tv_placename)
    TextView tv_placename;

    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_fixed)
    LinearLayout llFixed;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_fixed)
    ImageView ivFixed;
    @BindView(R.id.ll_fixed_root)
    LinearLayout llFixedRoot;
    @BindView(R.id.ll_scroll)
    RelativeLayout llScroll;
    /**
     * Place id from the current-place response, sent as the "id" extra by the record button; it
     * stays 0 until that response arrives.
     */
    private int placeId;

    /**
     * True while the list shows every place. togglePlaceList reads and flips it, and the
     * marker-click handler forces it to true.
     */
    private boolean listExpanded = false;

    /**
     * 定位蓝点Marker
     */
    private Marker locationMarker;
    /**
     * 定位经纬度范围
     */
    private LatLngBounds.Builder boundsBuilder;
    /**
     * Last position used for requests. A location fix sets it, and so does a pan at unchanged zoom
     * (the camera centre). Zero means no fix yet, which loadCurrentPlaceInfo checks.
     */
    private double latitude;
    private double longitude;
    /**
     * Last seen camera zoom, compared in onCameraChangeFinish to tell a zoom from a pan.
     */
    private float zoomLevel = 12;
    private Marker locationHaloMarker;
    /**
     * Runs startLocationBlink every 3000 ms on its own background thread; cancelled in onDestroy.
     */
    private Timer timer;
    private AMap aMap;
    /**
     * Makes sure only the first location fix starts the two server requests.
     */
    private boolean firstLocate = true;
    private ArrayList<Marker> markers;
    /**
     * Full nearby list, set only by a non-empty successful response; null before that.
     */
    public List<Place> places;
    private UiSettings uiSettings;
    /**
     * One-element list shown while the list is collapsed, holding selectedPlace.
     */
    private List<Place> selectedPlaces = new ArrayList<>();
    private RePlaceListAda adapter;
    private Place selectedPlace;
    private String placeName;

    private void checkLocationService() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        assert locationManager != null;
        Logger.error(DeviceUtils.getBrand());
        // Both providers must be on to pass, so GPS on with network off still fails. Most devices
        // are sent to the location settings screen, but the brand matched below is only told to
        // change app settings, and the activity closes.
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (!DeviceUtils.getBrand().equals("Xiaomi")) {
                ToastUtils.showToast(context, "请打开定位服务");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            } else {
                ToastUtils.showToast(context, "由于手机厂商限制,请到应用设置打开位置服务");
                finish();
            }
        }
    }


    /**
     * 设置定位蓝点Markers
     */
    private void updateLocationMarkers(LatLng latLng) {
        // The null marker serves as the first-call flag. The first call adds a halo marker and a
        // dot marker at the same point and starts the blink timer; later calls only move both
        // markers.
        if (locationMarker == null) {
            //添加定位Marker
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mylocation_bg)));
            markerOptions.position(new LatLng(latLng.latitude, latLng.longitude));
            locationHaloMarker = aMap.addMarker(markerOptions);

            MarkerOptions markerOptions2 = new MarkerOptions();
            markerOptions2.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mylocation)));
            markerOptions2.position(new LatLng(latLng.latitude, latLng.longitude));
            locationMarker = aMap.addMarker(markerOptions2);

            //开启动画
            timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    startLocationBlink();
                }
            };

            // The 3000 ms period equals the two 1500 ms fades in startLocationBlink (1 to 0.3,
            // then back to 1), so each cycle can finish before the next one starts.
            timer.schedule(timerTask, 0, 3000);
        } else {

            locationHaloMarker.setPosition(new LatLng(latLng.latitude, latLng.longitude));
            locationMarker.setPosition(new LatLng(latLng.latitude, latLng.longitude));
        }
    }

    /**
     * Closes the screen when the permission result is false.
     */
    private void finishIfDenied(Boolean aBoolean) {
        if (!aBoolean) {
            finish();
        }
    }

    private void setupPlaceList(List<Place> places) {
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        // More than four places caps the height at 294 dp, which is three 98 dp rows, and the list
        // scrolls. Otherwise each row gets 98 dp, so 2 places give 196 dp and an empty list gives
        // 0.
        lp.height = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(places.size() > 4 ? 294 : 98 * places.size());
        recyclerView.setLayoutParams(lp);
        // A new adapter is built on every call, so switching between the full list and the single
        // selection replaces the rows.
        adapter = new RePlaceListAda(R.layout.item_record_place, places, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        //导航
        adapter.setNavigateListener(new RePlaceListAda.NavigateListener() {
            @Override
            public void onNavigate(int position, List<Place> places) {
                navigateToPlace(places.get(position));
            }
        });
    }

    /**
     * Prefers the AMap app, then the other map app checked, else shows a toast; a null place does
     * nothing. Double.parseDouble throws NumberFormatException if a stored coordinate is not
     * numeric.
     */
    private void navigateToPlace(Place place) {
        if (place != null) {
            if (MapNavigator.isAmapInstalled()) {
                MapNavigator.navigateAmap(context, 0, 0, null, Double.parseDouble(place.getLatitude()), Double.parseDouble(place.getLongitude()), place.getName());
            } else {
                if (MapNavigator.isBaiduMapInstalled()) {
                    MapNavigator.navigateBaiduMap(context, 0, 0, null, Double.parseDouble(place.getLatitude()), Double.parseDouble(place.getLongitude()), place.getName());
                } else {
                    ToastUtils.showToast(context, "未发现地图应用.");
                }
            }
        }
    }


    /**
     * Adds one marker per place, with the name as title and the address as snippet. The
     * marker-click handler finds the place again by that title.
     */
    private void showPlaceMarkers(List<Place> placeList) {
        markers = new ArrayList<>();
        // The bounds builder is shared with the location listener, so the camera fit also includes
        // the user's fixes.
        if (boundsBuilder == null) {
            boundsBuilder = new LatLngBounds.Builder();
        }
        for (int i = 0; i < placeList.size(); i++) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.draggable(false);
            Place place = placeList.get(i);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mark)));
            markerOptions.setFlat(true);
            LatLng latLng = new LatLng(Double.valueOf(place.getLatitude()), Double.valueOf(place.getLongitude()));
            boundsBuilder.include(latLng);
            markerOptions.position(latLng);
            Marker placeMarker = aMap.addMarker(markerOptions);
            placeMarker.setTitle(place.getName());
            placeMarker.setSnippet(place.getAddr());
            // The first place gets its info window shown and becomes selectedPlace. The list
            // starts collapsed with only that place. It reads the field places, which onSuccess
            // assigns just before calling here.
            if (i == 0) {
                placeMarker.showInfoWindow();
                selectedPlaces.clear();
                selectedPlace = places.get(i);
                selectedPlaces.add(selectedPlace);
                setupPlaceList(selectedPlaces);
            }
            markers.add(placeMarker);
        }
        LatLngBounds mLatLngBounds = boundsBuilder.build();
        // The bounds update that follows recentres the camera and sets the zoom so that every
        // included point fits, with 500 px of padding.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mLatLngBounds, 500));
    }

    private void loadNearbyPlaces() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("lat", latitude);
        map.put("lng", longitude);
        // Sends token, lat and lng. A null body is requested again at once with no limit, a
        // failure shows its message, and either way the loading view is cleared.
        compositeSubscription.add(PlaceApi.getNearbyPlace2(map).subscribe(new BaseSubscriber<List<Place>>() {
            @Override
            public void onCheck(List<Place> places) {
                if (places == null) {
                    loadNearbyPlaces();
                } else {
                    super.onCheck(places);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
                loadinglayout.showContent();
            }

            @Override
            public void onSuccess(List<Place> places) {
                // An empty or null list leaves places and the markers as they were, though the
                // loading view still closes.
                if (places != null && places.size() > 0) {
                    FindMorePlaceActivity.this.places = places;
                    showPlaceMarkers(places);
                }
                loadinglayout.showContent();
            }
        }));
    }

    private void loadCurrentPlaceInfo() {
        // Skipped when either coordinate is exactly 0, meaning no fix has come in yet.
        if (latitude != 0d && longitude != 0d) {
            Map<String, Object> map = new HashMap<>();
            map.put("lat", latitude);
            map.put("lng", longitude);
            map.put("token", App.getApplication().getEncryptConfig("token"));
            compositeSubscription.add(PlaceApi.getCurrentPlace2(map).subscribe(new BaseSubscriber<String>() {
                @Override
                public void onCheck(String s) {
                    // A non-empty body that contains "token" is treated as needing a new request,
                    // and it is sent again with no limit.
                    if (!TextUtils.isEmpty(s) && s.contains("token")) {
                        loadCurrentPlaceInfo();
                    } else {
                        super.onCheck(s);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    loadinglayout.showContent();
                }

                @Override
                public void onSuccess(String s) {
                    JSONObject jsonObject = JSON.parseObject(s);
                    if (jsonObject != null) {
                        placeName = jsonObject.getString("name");
                        // fastjson's getIntValue gives 0 for a missing key, so a missing count
                        // keeps the banner in whatever state it was.
                        int count = jsonObject.getIntValue("count");
                        placeId = jsonObject.getIntValue("id");
                        // The banner appears only when count is non-zero. A null JSON result hides
                        // it, and INVISIBLE keeps its layout space.
                        if(count != 0 ){
                            llTop.setVisibility(View.VISIBLE);
                            tv_placename.setText("您现在处于" + placeName + "有" + count + "台设备可用   立即加入");
                        }
                    } else {
                        llTop.setVisibility(View.INVISIBLE);
                    }
                    loadinglayout.showContent();
                }
            }));
        }
    }

    private void initMap() {
        // The loading view stays until one of the request callbacks calls showContent.
        loadinglayout.showLoading();
        aMap = null;
        //初始化地图
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setLogoBottomMargin(-100);
        //设置定位蓝点的Style
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The map's own location dot is hidden. Location changes still reach the listener below,
        // and updateLocationMarkers draws the custom markers.
        myLocationStyle.showMyLocation(false);
        //自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_mylocation)));
        aMap.setMyLocationEnabled(true);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location == null) {
                    ToastUtils.showToast(context, "定位失败,请检查相关权限");
                } else {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    LatLng latlng = new LatLng(latitude, longitude);
                    updateLocationMarkers(latlng);
                    if (boundsBuilder == null) {
                        boundsBuilder = new LatLngBounds.Builder();
                    }
                    // Each fix is added to the bounds, so the camera fit in showPlaceMarkers keeps
                    // the user in view.
                    boundsBuilder.include(new LatLng(latitude, longitude));
                    // Later fixes only move the markers. Only the first one starts the
                    // current-place and nearby requests.
                    if (firstLocate) {
                        firstLocate = false;
                        loadCurrentPlaceInfo();
                        loadNearbyPlaces();
                    }
                }
            }
        });
        //点击地图表点事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String title = marker.getTitle();
                // the location markers carry no title
                if (title != null && places != null && places.size() > 0) {
                    for (int i = 0; i < places.size(); i++) {
                        if (places.get(i).getName().contains(title)) {
                            selectedPlace = places.get(i);
                            // Forcing true sends togglePlaceList down its collapse branch, which
                            // shows just the tapped place.
                            listExpanded = true;
                            togglePlaceList();
                        }
                    }
                }
                // Returning false leaves the map's default marker-click handling in place.
                return false;
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A zoom change only records the new zoom. A pan at the same zoom moves latitude
                // and longitude to the view centre, the midpoint of the farLeft and nearRight
                // corners: (30.2, 120.1) and (30.0, 120.3) give (30.1, 120.2). A later fix
                // overwrites it.
                if (cameraPosition.zoom != zoomLevel) {
                    zoomLevel = cameraPosition.zoom;
                } else {
                    VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                    LatLng farLeft = visibleRegion.farLeft;
                    LatLng nearRight = visibleRegion.nearRight;
                    latitude = (farLeft.latitude + nearRight.latitude) / 2;
                    longitude = (farLeft.longitude + nearRight.longitude) / 2;
                }
            }
        });
    }

    /**
     * Called from the timer thread. It fades the dot to 0.3 over 1500 ms, and the end listener
     * fades it back to 1 over another 1500 ms.
     */
    private void startLocationBlink() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.3f);
        alphaAnimation.setDuration(1500);
        locationMarker.setAnimation(alphaAnimation);
        locationMarker.startAnimation();
        locationMarker.setAnimationListener(new com.amap.api.maps.model.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
                AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.3f, 1f);
                alphaAnimation2.setDuration(1500);
                locationMarker.setAnimation(alphaAnimation2);
                locationMarker.startAnimation();
            }
        });
    }

    private void togglePlaceList() {
        if (!listExpanded) {
            // The check on the shown icon skips the slide when the down arrow is already
            // displayed, so the panel is not moved up twice. Expanding slides llScroll up by 150
            // dp over 500 ms and loads the full list.
            if (!ivFixed.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down_big).getConstantState())) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(llScroll, "translationY", 0f, DensityUtil.dp2px(context, -150));
                animator.setDuration(500);
                animator.start();
            }
            // The flag flips before the null check, so the state and icon still toggle when no
            // places have loaded.
            listExpanded = !listExpanded;
            ivFixed.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down_big));

            if (places == null) return;
            setupPlaceList(places);
        } else {
            // The mirror of the branch above: unless the up arrow is already shown, it slides back
            // from -150 dp to 0, then shows only selectedPlace if there is one.
            if (!ivFixed.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up_big).getConstantState())) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(llScroll, "translationY", DensityUtil.dp2px(context, -150), 0f);
                animator.setDuration(500);
                animator.start();
            }
            ivFixed.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up_big));
            listExpanded = !listExpanded;
            if (selectedPlace == null || selectedPlaces == null) return;
            selectedPlaces.clear();
            selectedPlaces.add(selectedPlace);
            setupPlaceList(selectedPlaces);
        }
    }

    @OnClick({R.id.iv_record, R.id.ll_fixed})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_record:
                Intent intent;
                // A tipTag of 0, which is also the default when nothing is stored, sends the user
                // to the tips screen first and passes CurrentPlaceActivity as the next class.
                // Otherwise the user goes straight there. placeId may still be 0 if the
                // current-place response has not arrived.
                int tipTag = (int) SpUtils.getDefaultPreference(context, "tipTag", 0);
                if (tipTag == 0) {
                    intent = new Intent(this, RecordTipsActivity.class);
                    intent.putExtra("id", placeId);
                    intent.putExtra("class", CurrentPlaceActivity.class);
                } else {
                    intent = new Intent(this, CurrentPlaceActivity.class);
                    intent.putExtra("id", placeId);
                }
                startActivity(intent);
                break;
            case R.id.ll_fixed:
                togglePlaceList();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("选择场地", getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initListener() {
        super.initListener();
        // Turning off change animations stops rows from flashing when the adapter updates them.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The permission result comes back asynchronously. The provider check and map setup below
        // run without waiting for it, and a later denial finishes the activity.
        rxPermissions.request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}).subscribe(aBoolean -> {
            finishIfDenied(aBoolean);
        });
        checkLocationService();
        initMap();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_more_place;
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is used right after super.onCreate, so the view binding must already have run
        // there.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the blink tasks from touching the marker after the map is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
