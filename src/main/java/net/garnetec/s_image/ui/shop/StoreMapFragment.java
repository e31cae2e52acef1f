/*
 * Shows one store's position on a fixed AMap map and offers navigation to it. The latitude,
 * longitude and name travel as strings in the argument bundle and are copied into fields by
 * initParams. onActivityCreated reads those fields when it creates the map view: if both
 * coordinates are present, initMap places the marker and the camera, and otherwise the map is
 * hidden. Tapping the marker opens a confirmation dialog whose positive button passes the
 * coordinates to an installed navigation app. The remaining lifecycle callbacks forward each
 * matching event to the TextureMapView.
 */
package net.garnetec.s_image.ui.shop;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseFragment;
import net.garnetec.s_image.util.MapNavigator;
import net.garnetec.s_image.util.ToastUtils;

/*
 * 文件名：店铺地图片段
 * */
@SuppressLint("ValidFragment")
public class StoreMapFragment extends BaseFragment {

    @BindView(R.id.mapview)
    TextureMapView mMapView;
    /**
     * Map controller taken from mMapView; it is assigned in onActivityCreated and again inside
     * initMap.
     */
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * The coordinates stay as the strings from the arguments and are parsed only in initMap; a
     * null or empty value hides the map instead.
     */
    private String latitude;
    private String longitude;
    private String storeName;

    public StoreMapFragment() {
    }

    /*构造方法*/
    public StoreMapFragment(String latitude, String longitude, String storeName) {
        // The values go into the arguments bundle rather than straight into fields, so Android
        // keeps them when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("latitude", latitude);
        args.putString("longitude", longitude);
        args.putString("storeName", storeName);
        setArguments(args);
    }

    @Override
    public void initParams() {
        super.initParams();
        // getArguments() is not null-checked here, so the fragment has to be built through the
        // three-argument constructor.
        this.latitude = getArguments().getString("latitude");
        this.longitude = getArguments().getString("longitude");
        this.storeName = getArguments().getString("storeName");
    }

    /*打开地图导航*/
    private void openMapNavigation(double lat, double lon, String name) {
        // A coordinate of exactly 0 or a null or empty name ends the call silently with no toast;
        // for example, a null storeName makes TextUtils.isEmpty true, so pressing "确定" does
        // nothing.
        if (lat == 0 || lon == 0 || TextUtils.isEmpty(name))
            return;
        // AMap wins when both apps are installed, Baidu Map is tried only when AMap is absent, and
        // the toast appears only when neither is found.
        if (MapNavigator.isAmapInstalled()) {
            MapNavigator.navigateAmap(context, 0, 0, null, lat, lon, name);
        } else if (MapNavigator.isBaiduMapInstalled()) {
            MapNavigator.navigateBaiduMap(context, 0, 0, null, lat, lon, name);
        } else {
            ToastUtils.showToast(context, "未发现地图应用.");
        }
    }

    /*初始化地图*/
    private void initMap() {
        //初始化视图边界
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        aMap = null;
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //UI的细节功能设置
        uiSettings = aMap.getUiSettings();
        // With every gesture off, the map cannot be panned or zoomed by touch, so it stays on the
        // store.
        uiSettings.setAllGesturesEnabled(false);
        //可缩放的最大值
        aMap.setMaxZoomLevel(13);
        // With the zoom controls also hidden, the camera set below is the only view the user gets.
        uiSettings.setZoomControlsEnabled(false);
        //设置地图logo距离底边
        uiSettings.setLogoBottomMargin(-100);
        MarkerOptions markerOptions = new MarkerOptions();
        //设置矢量图标
        markerOptions.draggable(false);
        // The marker draws the ic_store bitmap decoded from resources, and it is flat and not
        // draggable, so the user cannot move it.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_store)));
        markerOptions.setFlat(true);

        // Double.parseDouble throws NumberFormatException for non-numeric text; before initMap
        // runs, only emptiness is checked.
        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        // The bounds hold this single point, so fitting them centres the camera on the store.
        builder.include(latLng);
        markerOptions.position(latLng);
        aMap.addMarker(markerOptions);
        //初始化边界lagLnt
        LatLngBounds bounds = builder.build();
        // The zoom step runs first and the bounds fit second, so the final view comes from the
        // bounds with a padding of 200, still capped at the maximum zoom of 13.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
        //给点添加点击事件
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The dialog captures latLng and storeName from the enclosing method; navigation
                // starts only from the positive button, and "取消" just closes the dialog.
                new AlertDialog.Builder(context)
                        .setTitle("确定前往该场地")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openMapNavigation(latLng.latitude, latLng.longitude, storeName);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                // Returning false leaves the click unconsumed, so the map's default marker
                // handling still runs after the dialog opens.
                return false;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_storemap;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mMapView != null) {
            // The saved state goes to the map view's own onCreate before getMap is called on it.
            mMapView.onCreate(savedInstanceState);
            aMap = mMapView.getMap();
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                initMap();
            } else {
                // When either coordinate is missing, the whole map is hidden rather than showing a
                // default location.
                mMapView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on, each lifecycle callback is handed to mMapView right after the fragment's
        // own handling.
        mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing into the same outState lets mMapView.onCreate(savedInstanceState) above restore
        // it later.
        mMapView.onSaveInstanceState(outState);
    }
}
