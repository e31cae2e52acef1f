/*
 * Shows a map of places near the device with a collapsible list of them below it. The first
 * location fix starts two requests: one loads nearby places, which become map markers and the list
 * source, and one loads a summary of the current place for the top banner. Marker taps, the first
 * loaded place and the panel toggle share the selection state: a collapsed panel lists only
 * selectedPlace, an expanded one lists all of placeList. Views are bound in onCreateView before
 * onActivityCreated builds the map, and the map view needs every lifecycle call forwarded.
 */
package net.garnetec.s_image.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.RePlaceListAda;
import net.garnetec.s_image.api.PlaceApi;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.Place;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.record.CurrentPlaceActivity;
import net.garnetec.s_image.ui.record.RecordTipsActivity;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.DeviceUtils;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.MapNavigator;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.LoadingLayout;

public class TabRecordFragment extends BaseFragment {

    @BindView(R.id.tv_placename)
    TextView tv_placename;

    /**
     * Starts at 14; onCameraChangeFinish records each new zoom and showMarkers applies it before
     * fitting the bounds.
     */
    private float zoomLevel = 14f;
    /**
     * Sent with both place requests; each location fix sets it, and a pan at unchanged zoom
     * replaces it with the centre of the visible region.
     */
    private double currentLat;
    private double currentLng;
    private boolean firstLoad = true;
    /**
     * Ensures only the first non-null location fix starts the loads; later fixes only update the
     * coordinates.
     */
    private boolean needLocate = true;
    private ArrayList<Marker> markers;
    public List<Place> placeList;
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * Holds at most the one selected place shown while collapsed; every use clears it before
     * adding.
     */
    private List<Place> selectedPlaces = new ArrayList<>();
    private boolean listExpanded = false;
    private RePlaceListAda placeAdapter;
    private Place selectedPlace;
    private TextureMapView mapView;
    @BindView(R.id.iv_fixed)
    ImageView ivFixed;
    @BindView(R.id.ll_fixed)
    LinearLayout llFixed;
    @BindView(R.id.ll_scroll)
    LinearLayout llScroll;
    @BindView(R.id.ll_fixed_root)
    LinearLayout llFixedRoot;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;

    /**
     * Id from the current-place response, passed on when the top banner is tapped; 0 until a
     * response arrives.
     */
    private int placeId;
    Unbinder unbinder;

    /**
     * Sizes the list before replacing its adapter: 98 dp per row, or 294 dp once there are more
     * than four places, e.g. 2 places give 196 dp and 6 give 294 dp. A new adapter and navigate
     * listener are built on every call.
     */
    private void showPlaceList(List<Place> placeList) {
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        int numberSize = 4;
        params.height = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(placeList.size() > numberSize ? 294.0F : placeList.size() * 98);


        recyclerView.setLayoutParams(params);

        placeAdapter = new RePlaceListAda(R.layout.item_record_place, placeList, context);
        // 使用android支持包中的RecyclerView布局，设置滚动方向为垂直方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(placeAdapter);
        // 设置RecyclerView的Item单击事件
        placeAdapter.setNavigateListener(new RePlaceListAda.NavigateListener() {
            @Override
            public void onNavigate(int position, List<Place> places) {
               // The adapter passes the list it displays, so the position is resolved against that
               // list, not against placeList.
               navigateToPlace(places.get(position));
            }
        });
    }

    /**
     * Ignores null; otherwise prefers the AMap app, then the second map app checked, else shows a
     * no-map-app toast. Coordinates are parsed from strings, so a non-numeric value throws
     * NumberFormatException.
     */
    private void navigateToPlace(Place place) {
        if (place != null) {
            if (MapNavigator.isAmapInstalled()) {
                MapNavigator.navigateAmap(context, 0.0, 0.0, null, Double.parseDouble(place.getLatitude()), Double.parseDouble(place.getLongitude()), place.getName());
            } else if (MapNavigator.isBaiduMapInstalled()) {
                MapNavigator.navigateBaiduMap(context, 0.0, 0.0, null, Double.parseDouble(place.getLatitude()), Double.parseDouble(place.getLongitude()), place.getName());
            } else {
                ToastUtils.showToast(context, "未发现地图应用.");
            }
        }
    }


    /**
     * Rebuilds every marker from scratch: the map is cleared, one flat marker per place is added
     * with its name as title and address as snippet, and each position widens the bounds.
     */
    private void showMarkers(List<Place> placeList) {
        markers = new ArrayList<>();
        aMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (int i = 0; i < placeList.size(); i++) {
            MarkerOptions opt = new MarkerOptions();
            opt.draggable(false);//设置Marker不可拖动
            Place place = placeList.get(i);

            // 将Bitmap设置为Mark的图标
            opt.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                    getResources(), R.mipmap.ic_mark)));
            opt.setFlat(true);// 设置marker平贴地图效果
            LatLng latLng = new LatLng(Double.valueOf(place.getLatitude()), Double.valueOf(place.getLongitude()));
            builder.include(latLng);
            opt.position(latLng);
            Marker marker = aMap.addMarker(opt);
            marker.setTitle(place.getName());
            marker.setSnippet(place.getAddr());

            // The first place opens its info window and becomes the collapsed selection; it is
            // read from the placeList field, which onSuccessPlaces passes in as the argument, so
            // the index matches.
            if (i == 0) {
                marker.showInfoWindow();
                selectedPlaces.clear();
                selectedPlace = this.placeList.get(i);
                selectedPlaces.add(selectedPlace);
                showPlaceList(selectedPlaces);
            }
            markers.add(marker);
        }

        // onSuccessPlaces only calls this with a non-empty list; the zoom is applied first, then
        // the camera fits all markers with 500 px padding.
        LatLngBounds bounds = builder.build();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 500));
    }

    /**
     * The loading indicator shown here is hidden only when one of the requests finishes or fails.
     */
    private void initMap() {
        loadinglayout.show();
        aMap = null;
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//设置不显示缩放按钮
        uiSettings.setLogoBottomMargin(-100);//隐藏logo
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.showMyLocation(true);//设置是否显示定位小蓝点,用于满足只想要移动地图，而不想要定位的需求
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_start)));
        aMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // 定位回调监听
                if (location != null) {
                    currentLat = location.getLatitude();
                    currentLng = location.getLongitude();
                    if (needLocate) {
                        needLocate = false;
                        loadNearbyPlaces();
                        loadNearbyInfo();
                    }
                } else {
                    ToastUtils.showToast(context, "定位失败,请检查相关权限");
                }
            }
        });
        // Selects the last place whose name contains the marker title and forces listExpanded to
        // true, so togglePanel takes its collapse branch and lists just that place. Returning
        // false keeps the map's default marker handling.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                String currentSelectPlaceName = marker.getTitle();

                if (placeList != null) {
                    if (placeList.size() > 0) {
                        for (int i = 0; i < placeList.size(); i++) {
                            if (placeList.get(i).getName().contains(currentSelectPlaceName)) {
                                selectedPlace = placeList.get(i);
                                listExpanded = true;
                                togglePanel();
                            }
                        }
                    }
                }
                return false;
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A finished zoom only records the new level; a finished move at the same zoom
                // recentres the query point on the midpoint of two opposite corners, e.g.
                // latitudes 30.2 and 30.0 give 30.1, used by the next request.
                if (cameraPosition.zoom != zoomLevel) {
                    zoomLevel = cameraPosition.zoom;
                } else {
                    VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
                    LatLng farLeft = visibleRegion.farLeft;
                    LatLng nearRight = visibleRegion.nearRight;
                    currentLat = (farLeft.latitude + nearRight.latitude) / 2;
                    currentLng = (farLeft.longitude + nearRight.longitude) / 2;
                }
            }
        });
    }

    /**
     * Expanding slides llScroll up 190 dp over 500 ms and lists all places; collapsing slides it
     * back to 0 and lists only selectedPlace. The slide is skipped when the arrow icon already
     * shows the target state, compared by drawable constant state.
     */
    private void togglePanel() {
        if (!listExpanded) {

            if (!ivFixed.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_down_big).getConstantState())) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(llScroll, "translationY", 0, DensityUtil.toPx(context, -190));
                anim.setDuration(500);
                anim.start();
            }


            // Flipped before the early return, so with no places loaded the panel still counts as
            // expanded.
            listExpanded = !listExpanded;
            ivFixed.setImageDrawable(getResources().getDrawable(R.mipmap.ic_down_big));
            if (placeList == null) return;
            showPlaceList(placeList);
        } else {
            if (!ivFixed.getDrawable().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_up_big).getConstantState())) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(llScroll, "translationY", DensityUtil.toPx(context, -190), 0);
                anim.setDuration(500);
                anim.start();
            }
            ivFixed.setImageDrawable(getResources().getDrawable(R.mipmap.ic_up_big));
            listExpanded = !listExpanded;
            if (selectedPlace == null || selectedPlaces == null) return;
            selectedPlaces.clear();
            selectedPlaces.add(selectedPlace);
            showPlaceList(selectedPlaces);
        }
    }

    private void loadNearbyPlaces() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getApplication().getEncryptConfig("token"));
        params.put("lat", currentLat);
        params.put("lng", currentLng);
        // A null result is requested again; anything else goes to BaseSubscriber's own check.
        compositeSubscription.add(PlaceApi.getNearbyPlace2(params).subscribe(new BaseSubscriber<List<Place>>() {
            @Override
            public void onCheck(List<Place> places) {
                if (places != null) {
                    super.onCheck(places);
                    return;
                }
                // A null list means the token was refreshed, so the request is sent again.
                loadNearbyPlaces();
            }

            @Override
            public void onSuccess(List<Place> places) {
                onSuccessPlaces(places);

            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
                loadinglayout.hide();
            }
        }));
    }

    /**
     * Only a non-empty list replaces placeList and redraws markers, so a null or empty result
     * keeps the old ones; the loader is hidden either way.
     */
    private void onSuccessPlaces(List<Place> places) {
        if (places != null) {
            if (places.size() > 0) {
                placeList = places;
                showMarkers(placeList);
            }
        }
        loadinglayout.hide();
    }


    private void loadNearbyInfo() {
        // Skips the request while either coordinate is exactly 0, as before any location fix.
        if (currentLat == 0 || currentLng == 0) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("lat", currentLat);
        params.put("lng", currentLng);
        params.put("token", App.getApplication().getEncryptConfig("token"));

        compositeSubscription.add(PlaceApi.getCurrentPlace2(params).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String place) {
                // A response containing the text token is re-sent rather than parsed; all others,
                // including empty ones, go to the default check.
                if (!TextUtils.isEmpty(place)) {
                    if (place.contains("token")) {
                        loadNearbyInfo();
                        return;
                    }
                }
                super.onCheck(place);
            }

            @Override
            public void onSuccess(String place) {
                onSuccessInfo(place);
            }

            @Override
            public void onFailed(Throwable e) {
                loadinglayout.hide();
            }
        }));
    }

    /**
     * getIntValue reads a missing count or id as 0. A null parse result hides the banner but keeps
     * its layout space.
     */
    private void onSuccessInfo(String place) {
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(place);
        if (jsonObject != null) {
            String name = jsonObject.getString("name");
            int count = jsonObject.getIntValue("count");
            placeId = jsonObject.getIntValue("id");
            llTop.setVisibility(View.VISIBLE);
            tv_placename.setText("附近的" + name + ",有" + count + "台设备可用");
        } else {
            llTop.setVisibility(View.INVISIBLE);
        }

        loadinglayout.hide();
    }

    /**
     * Prompts when either the network or the GPS provider is off, so both must be on to avoid it;
     * for one device brand the settings screen is not opened and only a toast points to the app
     * settings.
     */
    private void checkLocationService() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        assert locationManager != null;

        Logger.error(DeviceUtils.getBrand());

        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            String brand = DeviceUtils.getBrand();
            if (!brand.equals("Xiaomi")) {
                ToastUtils.showToast(context, "请打开定位服务");
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            } else {
                ToastUtils.showToast(context, "由于手机厂商限制,请到应用设置打开位置服务");
            }
        }
    }

    private static void onPermissionResult(Boolean aBoolean) {

    }

    /**
     * The banner opens RecordTipsActivity with placeId and CurrentPlaceActivity's class as extras.
     */
    @OnClick({R.id.ll_fixed, R.id.ll_top})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fixed:
                togglePanel();
                break;
            case R.id.ll_top:
                // 跳转到当前站点
                Intent intent = new Intent(context, RecordTipsActivity.class);
                intent.putExtra("id", placeId);
                intent.putExtra("class", CurrentPlaceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Registers for EventBus events handled in update, turns off item change animations, checks
     * the location providers and requests coarse location permission.
     */
    @Override
    public void onViewInflated(View view) {
        super.onViewInflated(view);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);


        //关闭item变更动画
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        checkLocationService();

        //定位权限

        rxPermissions
                .request(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                .subscribe(granted -> onPermissionResult(granted));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_more_place;
    }

    /**
     * The map needs the inflated view; onCreate must get the saved state before getMap and initMap
     * run.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取地图控件引用
        mapView = (TextureMapView) getView().findViewById(R.id.mapview);
        if (mapView != null) {

            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();
            initMap();
        }
    }

    /**
     * Binds the annotated fields to BaseFragment's view; the unbinder is kept for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each matching lifecycle callback below forwards to the map view; this one releases it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁地图
        mapView.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停地图的绘制
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新绘制加载地图
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 一些重要参数的消息监听处理
     *
     * @param messageEvent 收到的消息
     */
    @Override
    public void update(MessageEvent messageEvent) {
        // Only flag 3 reloads nearby places, using the current query point.
        super.update(messageEvent);
        if (messageEvent.getFlag() == 3) {
            loadNearbyPlaces();
        }
    }
}
