/*
 * Shows groups near the user's position as markers on an AMap map and opens the detail screen of
 * the one picked. initListener asks for coarse location and then calls initMap, which configures
 * the map and installs its listeners. The first non-null location fix stores latitude and
 * longitude and triggers loadNearbyGroups, whose result is drawn by showMarkers. Tapping a marker,
 * or the first marker of a load, fills the info panel through showGroupInfo and sets
 * selectedGroup, which the join button hands to openGroupDetail. Both requests may re-issue
 * themselves from onCheck depending on the response, and the MapView receives the activity's
 * lifecycle callbacks.
 */
package net.garnetec.s_image.ui.record;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.example.xlhratingbar_lib.XLHRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.GroupApi;
import net.garnetec.s_image.api.PlaceApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.SearchGroup;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.device.GroupDetailActivity;
import net.garnetec.s_image.widget.LoadingLayout;

public class FindMoreGroupActivity extends BaseActivity {

  @BindView(R.id.mapview) MapView mMapView;
  @BindView(R.id.tv_groupname) TextView tv_groupname;
  @BindView(R.id.tv_grouptype) TextView tv_grouptype;
  @BindView(R.id.tv_groupaddr) TextView tv_groupaddr;
  @BindView(R.id.btn_joingroup) Button btn_joingroup;
  @BindView(R.id.stars) XLHRatingBar stars;
  @BindView(R.id.loadinglayout) LoadingLayout loadinglayout;
  private double latitude;//当前纬度
  private double longitude;//当前经度
  /**
   * Last known zoom. onCameraChangeFinish compares the new zoom against it to tell a zoom gesture
   * from a pan.
   */
  private float zoomLevel = 13;//放大倍数
  private AMap aMap;
  private boolean firstLocate = true;//第一次定位完成后不再继续加载
  private UiSettings uiSettings;//地图属性
  private ArrayList<Marker> markers;//标注点集合
  //附近的群组集合
  private List<SearchGroup> groups;
  //选中的点
  private SearchGroup selectedGroup;

  private void initMap() {
    // Nothing in initMap hides this overlay. The nearby-groups callbacks hide it on failure, on an
    // empty list, or after the markers are drawn.
    loadinglayout.show();
    aMap = null;
    if (aMap == null)
      aMap = mMapView.getMap();
    uiSettings = aMap.getUiSettings();
    //地图缩放控件是否显示
    uiSettings.setZoomControlsEnabled(false);
    uiSettings.setLogoBottomMargin(-100);
    MyLocationStyle myLocationStyle;
    myLocationStyle = new MyLocationStyle();
    myLocationStyle.showMyLocation(true);
    aMap.setMyLocationEnabled(true);
    //定位蓝点展示模式
    myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
    aMap.setMyLocationStyle(myLocationStyle);

    //缩放地图调整
    aMap.moveCamera(
        CameraUpdateFactory.zoomTo(zoomLevel));
    //定位的小蓝点的监听
    aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
      @Override public void onMyLocationChange(Location location) {
        // A null location only shows a toast. firstLocate stays true, so the next non-null fix
        // still starts the first load.
        if (location == null) {
          ToastUtils.showToast(context, "\u5b9a\u4f4d\u5931\u8d25,\u8bf7\u68c0\u67e5\u76f8\u5173\u6743\u9650");
        } else {
          //赋值地图显示原点
          latitude = location.getLatitude();
          longitude = location.getLongitude();
          //根据当前经纬度读取数据显示在地图上
          if (firstLocate) {
            // Cleared before the request is sent, so fixes that arrive while it is in flight do
            // not start a second load.
            firstLocate = false;
            loadNearbyGroups();
          }
        }
      }
    });
    //点标记监听
    aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
      //群组信息显示点对象
      @Override public boolean onMarkerClick(Marker marker) {
        SearchGroup group = (SearchGroup) marker.getObject();
        showGroupInfo(group);
        // The group comes from the object that showMarkers attached to the marker. Returning false
        // leaves the map's own marker-click behaviour in place after the panel is updated.
        return false;
      }
    });
    aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
      @Override public void onCameraChange(CameraPosition cameraPosition) {

      }

      @Override public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // A change in zoom only records the new level. A pan at the same zoom moves latitude and
        // longitude to the centre of the visible region; corners at latitudes 31.0 and 30.0, for
        // example, give 30.5. Any later loadNearbyGroups call, such as the retry in
        // handleNearbyResponse, sends these values.
        if (cameraPosition.zoom != zoomLevel) {
          zoomLevel = cameraPosition.zoom;
        } else {
          VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();
          LatLng farleft = visibleRegion.farLeft;//视图左上角
          LatLng nearRight = visibleRegion.nearRight;//视图右下角
          latitude = (farleft.latitude + nearRight.latitude) / 2;
          longitude = (farleft.longitude + nearRight.longitude) / 2;
        }
      }
    });
  }

  private void handleLocationPermission(Boolean aBoolean) {
    // A denied request closes the screen. A granted one changes nothing, because initMap has
    // already run.
    if (!aBoolean) {
      finish();
    }
  }

  private void showMarkers(List<SearchGroup> groups) {
    // Markers are rebuilt from scratch: the list is replaced, and aMap.clear() removes every
    // overlay already on the map, including markers from an earlier load.
    markers = new ArrayList<Marker>();
    aMap.clear();
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    for (int i = 0; i < groups.size(); i++) {
      MarkerOptions markerOptions = new MarkerOptions();
      markerOptions.draggable(false);//设置Marker不可拖动
      SearchGroup group = groups.get(i);
      markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
          BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mark)));
      markerOptions.setFlat(true);//设置marker平贴地图效果
      LatLng latLnt =
          new LatLng(Double.valueOf(group.getLat()), Double.valueOf(group.getLng()));
      boundsBuilder.include(latLnt);
      markerOptions.position(latLnt);
      Marker marker = aMap.addMarker(markerOptions);
      // The title falls back to the group id when the name is empty; an empty name with id 42
      // gives the title 42.
      marker.setTitle(
          TextUtils.isEmpty(group.getGroup_name()) ? group.getGroup_id() + ""
              : group.getGroup_name());
      marker.setSnippet(group.getAddresstwo());
      // The first group is pre-selected: its info fills the panel and its window opens, so
      // selectedGroup is set as soon as markers exist.
      if (i == 0) {
        showGroupInfo(group);
        marker.showInfoWindow();
      }
      marker.setObject(group);//设置所在点的对象
      markers.add(marker);
    }
    // The camera is fitted to the box around every marker with 200 px of padding. This runs after
    // the loop so that the bounds include each position.
    LatLngBounds bounds = boundsBuilder.build();
    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
  }

  /**
   * 显示当前点的群组信息
   */
  private void showGroupInfo(SearchGroup group) {
    // Kept for openGroupDetail, which does nothing while this is null.
    this.selectedGroup = group;
    //显示名字
    tv_groupname.setText(
        TextUtils.isEmpty(group.getGroup_name()) ? group.getGroup_id()
            : group.getGroup_name());
    tv_grouptype.setText("\u4ff1\u4e50\u90e8");
    //显示地址
    tv_groupaddr.setText(group.getAddresstwo());
    //显示星级评价
    //设置星星数量
    stars.setNumStars(5);
    // The rating is fixed at 3 of 5 for every group; no group data is read here.
    stars.setRating(3);
    //设置星星间距
    stars.setDividerPadding(DensityUtil.dp2px(context, 4));
    //星星状态: 0 空星, 1 半星, 2 满星
    stars.setRatingView(new com.example.xlhratingbar_lib.IRatingView() {
      // With index = numStars + 1 - totalRating, this returns 2 when index is at most 0, 1 when it
      // is exactly 0.5, and 0 otherwise. With the third argument 5 and rating 3, index is 3, so
      // the state is 0.
      @Override public int getCurrentState(float totalRating, int i, int numStars) {
        float index = numStars + 1 - totalRating;
        if (index <= 0) {
          return 2;
        } else {
          if (index == 0.5) {
            return 1;
          } else {
            return 0;
          }
        }
      }

      @Override public int getStateRes(int i, int statuImage) {
        // States 0 and 1 both map to the empty-star image; only state 2 gives the full star.
        if (statuImage == 0) {
          return R.mipmap.ic_star_none;
        } else if (statuImage == 2) {
          return R.mipmap.ic_star_full;
        }
        return R.mipmap.ic_star_none;
      }

      @Override public ImageView getRatingView(Context context, int statuImage, int position) {
        return new ImageView(context);
      }
    });
  }

  /**
   * 加载附近的群组信息
   */
  private void loadNearbyGroups() {
    // Sends the stored token with the current latitude and longitude, which on the first call are
    // those of the first location fix.
    Map<String, Object> params = new HashMap<>();
    String token = App.getApplication().getEncryptConfig("token");
    params.put("token", token);
    params.put("lat", latitude);
    params.put("lng", longitude);
    compositeSubscription.add(PlaceApi.searchGroup2(params)
        .subscribe(new BaseSubscriber<List<SearchGroup>>() {
          @Override public void onFailed(Throwable e) {
            loadinglayout.hide();
            ToastUtils.showToast(context, e.getMessage());
          }

          @Override public void onSuccess(List<SearchGroup> response) {
            showNearbyGroups(response);
          }

          void showNearbyGroups(List<SearchGroup> response) {
            // The markers are drawn before groups is replaced and the overlay is hidden.
            showMarkers(response);
            groups = response;
            loadinglayout.hide();
          }

          void handleNearbyResponse(List<SearchGroup> response) {
            // A null list (code 21, the token was refreshed) issues the same request again and an
            // empty list only hides the loading overlay, so only a non-empty list reaches the base
            // check.
            if (response == null) {
              loadNearbyGroups();
            } else if (response.size() == 0) {
              loadinglayout.hide();
            } else {
              super.onCheck(response);
            }
          }

          @Override public void onCheck(List<SearchGroup> response) {
            handleNearbyResponse(response);
          }
        }));
  }

  /**
   * 打开相应群组详情
   */
  private void openGroupDetail() {
    // Without a selection the join button does nothing. With one, the overlay stays shown until
    // the failure or success callback hides it.
    if (selectedGroup != null) {
      loadinglayout.show();
      String groupId = selectedGroup.getGroup_id();
      Map<String, Object> params = new HashMap<>();
      params.put("group_id", groupId);
      String token = App.getApplication().getEncryptConfig("token");
      params.put("token",token);
      compositeSubscription.add(GroupApi.scanToGroup2(params)
          .subscribe(new BaseSubscriber<String>() {
            @Override public void onSuccess(String result) {
              showGroupDetail(result);
            }

            @Override public void onFailed(Throwable e) {
              ToastUtils.showToast(context, e.getMessage());
              loadinglayout.hide();
            }

            void showGroupDetail(String result) {
              loadinglayout.hide();
              Intent i = new Intent(FindMoreGroupActivity.this, GroupDetailActivity.class);
              // The detail screen receives only the group id, under the extra key id, captured
              // before the request was sent.
              i.putExtra("id", groupId);
              startActivity(i);
            }

            void handleDetailResponse(String result) {
              // A non-empty result containing the text token re-runs openGroupDetail, which sends
              // a new request for the same selectedGroup with the token read again. Any other
              // result goes to the base check.
              if(!TextUtils.isEmpty(result)&&result.contains("token")){
                openGroupDetail();
              }else{
                super.onCheck(result);
              }
            }

            @Override public void onCheck(String result) {
              handleDetailResponse(result);
            }
          }));
    }
  }

  @OnClick({
      R.id.btn_joingroup
  }) public void OnClick(View v) {
    // Only btn_joingroup is bound to this handler, so any other id falls through the switch.
    switch (v.getId()) {
      case R.id.btn_joingroup:
        openGroupDetail();
        break;
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_find_more_group;
  }

  @Override public void initView() {
    super.initView();
    setupToolbarWithIcon("\u53d1\u73b0\u5468\u8fb9\u7fa4", getResources().getColor(R.color.colorBlack),
        getResources().getColor(R.color.colorWhite),
        getResources().getDrawable(R.mipmap.ic_left_wh), null);
  }

  @Override public void initListener() {
    super.initListener();
    // initMap is called right after subscribing rather than inside the callback, so map setup and
    // the location listener do not wait for the permission answer.
    rxPermissions.request(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION })
        .subscribe((granted) -> {
          handleLocationPermission(granted);
        });
    initMap();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The MapView must get onCreate with the saved state before use, so mMapView has to be bound
    // by the time super.onCreate returns.
    mMapView.onCreate(savedInstanceState);
  }

  /**
   * The remaining lifecycle callbacks are forwarded to the MapView after the activity's own
   * handling, as AMap's MapView expects.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    mMapView.onDestroy();
  }

  @Override protected void onPause() {
    super.onPause();
    mMapView.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMapView.onSaveInstanceState(outState);
  }
}
