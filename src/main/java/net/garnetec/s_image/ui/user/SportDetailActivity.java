/*
 * Shows one finished sport session: the session object arrives as a serialized intent extra, its
 * stored totals are formatted into text views, and its GPS track is fetched from the server and
 * drawn on an AMap map with start and end markers. The user can tap one of five rank icons; that
 * rank is posted to the server and, on success, replaces the picker with the chosen result and
 * broadcasts a MessageEvent over EventBus. The toolbar share icon snapshots the map, captures the
 * whole scroll view and hands that image to the share panel. The track callback draws on the map
 * obtained in initListener, so that method must have run before the response arrives.
 */
package net.garnetec.s_image.ui.user;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.ScreenshotUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.SportDataBean;
import net.garnetec.s_image.entity.Track;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.MyLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the click listener for the five rank icons, which onClick tells apart by view id.
 */
public class SportDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.main_toolbar)
    Toolbar mainToolbar;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_calorie)
    TextView tvCalorie;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.rank_result)
    LinearLayout rankResult;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.ll_select_rank)
    LinearLayout llSelectRank;
    @BindView(R.id.iv_rank1)
    ImageView ivRank1;
    @BindView(R.id.iv_rank2)
    ImageView ivRank2;
    @BindView(R.id.iv_rank3)
    ImageView ivRank3;
    @BindView(R.id.iv_rank4)
    ImageView ivRank4;
    @BindView(R.id.iv_rank5)
    ImageView ivRank5;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.rl_mylayout)
    MyLayout rlMylayout;
    /**
     * Taken from mMapView in initListener; every drawing call in showSportData and addPointMarker
     * goes through it.
     */
    private AMap map;
    private UiSettings uiSettings;
    /**
     * Read from the "object" extra in initData; its id keys both the track request and the rank
     * post.
     */
    private SportDataBean sportData;
    /**
     * The rank reply callback reads this field when the reply arrives, not when the tap happened,
     * so a second tap before then changes which rank is displayed.
     */
    private int selectedRank=0;//0-5
    /**
     * Reports the share outcome as a long toast; the error case appends the throwable's message,
     * and the start callback does nothing.
     */
    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(SportDetailActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(SportDetailActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(SportDetailActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // The view returned here takes the share click; the map is rendered to a bitmap
        // asynchronously and the rest of the share flow runs in that callback.
        setupToolbarWithIcon("", getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorWhite),
                getResources().getDrawable(R.mipmap.ic_left_wh), getResources().getDrawable(R.mipmap.ic_share))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      map.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                          @Override
                          public void onMapScreenShot(Bitmap bitmap) {
                              // The snapshot is put into ivMap and made visible before the scroll
                              // view is captured, so the captured page contains the map picture.
                              // If either bitmap is null, nothing is saved or shared and ivMap
                              // stays visible.
                              ivMap.setVisibility(View.VISIBLE);
                              ivMap.setImageBitmap(bitmap);
                              Bitmap pageBitmap=ScreenshotUtils.captureScrollView(scrollview);
                              if(pageBitmap!=null&&bitmap!=null){
                                  // The page image is saved first and then shared; ivMap is hidden
                                  // again only after both.
                                  ScreenshotUtils.saveBitmap(context,pageBitmap);
                                  shareBitmap(pageBitmap);
                                  ivMap.setVisibility(View.INVISIBLE);
                              }
                          }

                          @Override
                          public void onMapScreenShot(Bitmap bitmap, int i) {

                          }
                      });
                    }
                });
    }

    @Override
    public void initListener() {
        super.initListener();
        rlMylayout.setScrollView(scrollview);
        map = null;
        if (map == null) {
            map = mMapView.getMap();
        }
        // Zoom buttons are turned off and the map logo's bottom margin is set to -100.
        uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-100);
        ivRank1.setOnClickListener(this);
        ivRank2.setOnClickListener(this);
        ivRank3.setOnClickListener(this);
        ivRank4.setOnClickListener(this);
        ivRank5.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // loadTracks reads this object's id straight away, so the extra must be present under this
        // key.
        sportData = (SportDataBean) getIntent().getSerializableExtra("object");
        loadTracks();
    }

    /**
     * Fetches the track points for this session and, for a non-empty result, fills the whole page
     * through showSportData. The loading overlay is hidden in every outcome except the null case,
     * where this method calls itself again.
     */
    private void loadTracks() {
        //获取track数据
        Map<String, Object> tracksMap = new HashMap<>();
        tracksMap.put("token", App.getApplication().getEncryptConfig("token"));
        tracksMap.put("t_id", sportData.getId());
        // The subscription is held in compositeSubscription together with the activity's other
        // requests.
        compositeSubscription.add(ApiRequests.getTrackData2(tracksMap)
                .subscribe(new BaseSubscriber<List<Track>>() {

                    @Override
                    public void onCheck(List<Track> list) {
                        // Only a non-empty list reaches onSuccess. A null result (code 21, token
                        // refreshed) sends the same request again; an empty one only hides the
                        // loading overlay.
                        if (list != null && list.size() != 0) {
                            super.onCheck(list);
                        } else if (list == null) {
                            loadTracks();
                        } else {
                            loadinglayout.hide();
                        }
                    }

                    @Override
                    public void onSuccess(List<Track> list) {
                        showSportData(list);
                        loadinglayout.hide();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        loadinglayout.hide();
                        ToastUtils.showToast(context, throwable.getMessage());
                    }
                })
                );

    }


    /**
     * Maps the tapped icon to rank 1 to 5; a view id other than the five leaves rank 0. The rank
     * is posted with the session id as tra_id while the overlay is shown. On success the result
     * row is updated and a MessageEvent with code 3 goes out over EventBus; on failure the error
     * message is toasted.
     */
    @Override
    public void onClick(View view) {
        int rankNum = 0;
        switch (view.getId()) {
            case R.id.iv_rank1:
                rankNum = 1;
                break;
            case R.id.iv_rank2:
                rankNum = 2;
                break;
            case R.id.iv_rank3:
                rankNum = 3;
                break;
            case R.id.iv_rank4:
                rankNum = 4;
                break;
            case R.id.iv_rank5:
                rankNum = 5;
                break;
        }
        selectedRank=rankNum;
        //添加对地图的评价
        Map<String,Object> rankMap=new HashMap<>();
        rankMap.put("tra_id",sportData.getId());
        rankMap.put("token",App.getApplication().getEncryptConfig("token"));
        rankMap.put("rank",selectedRank);
        loadinglayout.show();
        compositeSubscription.add(ApiRequests.addTrajectoryRank(rankMap).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                updateRankView(selectedRank);
                EventBus.getDefault().post(new MessageEvent(3,null));
                loadinglayout.hide();
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showToast(context,throwable.getMessage());
                loadinglayout.hide();
            }
        }));
        // Runs right after the request is queued, before any reply, so it records the tap, not a
        // saved rank.
        Logger.error("点击了:"+selectedRank);
    }


    /**
     * Rank 0 means not yet rated and shows the five-icon picker. Any other value hides the picker
     * and shows the result row, but only 1 to 5 set an icon and text, so a value such as 7 shows
     * the row with whatever it held before.
     */
    private void updateRankView(int rank) {
        if (rank != 0) {
            //评价过
            llSelectRank.setVisibility(View.INVISIBLE);
            rankResult.setVisibility(View.VISIBLE);
            switch (rank) {
                case 1:
                    ivRank.setImageDrawable(getResources().getDrawable(R.mipmap.ic_rank1_pre));
                    tvRank.setText("玩的好开心!");
                    break;
                case 2:
                    ivRank.setImageDrawable(getResources().getDrawable(R.mipmap.ic_rank2_pre));
                    tvRank.setText("玩的好刺激!");
                    break;
                case 3:
                    ivRank.setImageDrawable(getResources().getDrawable(R.mipmap.ic_rank3_pre));
                    tvRank.setText("玩的一般般!");
                    break;
                case 4:
                    ivRank.setImageDrawable(getResources().getDrawable(R.mipmap.ic_rank4_pre));
                    tvRank.setText("玩的有点累!");
                    break;
                case 5:
                    ivRank.setImageDrawable(getResources().getDrawable(R.mipmap.ic_rank5_pre));
                    tvRank.setText("玩的不开心!");
            }
        } else {
            llSelectRank.setVisibility(View.VISIBLE);
            rankResult.setVisibility(View.INVISIBLE);
        }


    }

    @SuppressLint("SimpleDateFormat")
    private void showSportData(List<Track> tracks) {
        DecimalFormat df=new DecimalFormat("#.00");
        // The raw createtime is shown first as a fallback. If it parses as epoch milliseconds it
        // is replaced by the formatted date; otherwise the exception is swallowed and the raw text
        // stays.
        tvTime.setText(sportData.getCreatetime());
        try{
            //将时间戳转换为时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyy/MM/dd HH:mm");
            String date = sdf.format(new Date(Long.parseLong(sportData.getCreatetime())));
            tvTime.setText(date);
        }catch (Exception e){

        }

        // Duration is divided by 1000 and then by 60.0, so 90000 gives 1.5, shown as "1.50". The
        // "#.00" pattern drops a zero integer part, so 0.5 formats as ".50", and the leading "0"
        // is added to give "0.50".
        double duration = sportData.getDuration() / 1000 / 60.0;
        if (df.format(duration).startsWith(".")) {
            tvDuration.setText("0" + df.format(duration));
        } else {
            tvDuration.setText(df.format(duration));
        }
        // Calorie follows the same rule: 0.25 formats as ".25" and is shown as "0.25".
        if (df.format(sportData.getCalorie()).startsWith(".")) {
            tvCalorie.setText("0" + df.format(sportData.getCalorie()));
        } else {
            tvCalorie.setText(df.format(sportData.getCalorie()) + "");
        }
        tvMileage.setText(sportData.getMileage()+ "");
        sportData.getMileage();
        // A speed of 0 is shown as 00′00″. Otherwise speed × 1000 / 60 is split into whole minutes
        // and truncated seconds, so 0.375 gives 6.25, that is minute 6 and second 15, shown as
        // 6′15″. Only a zero part is padded to "00"; other values print unpadded.
        if (sportData.getSpeed() == 0) {
            tvSpeed.setText("00′00″");
        } else {
            //换算为分′秒″显示
            double speed = sportData.getSpeed() * 1000 / 60;
            int minute = (int) speed;
            int second = (int) ((speed - minute) * 60);
            String minuteText = "" + minute;
            String secondText = "" + second;
            if (minute == 0) minuteText = "00";
            if (second == 0) secondText = "00";
            tvSpeed.setText(minuteText + "′" + secondText + "″");
        }
        // The rank stored with the session decides whether the picker or the result row is shown.
        updateRankView(sportData.getRank());

        // Each point is converted from GPS coordinates before use, and the converted point feeds
        // the camera bounds, the polyline and the markers alike. The first point gets the start
        // icon and the last gets the end icon; with a single point only the start icon is placed,
        // because the i == 0 branch is checked first.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        List<LatLng> latLngs = new ArrayList<>();
        if (tracks != null && tracks.size() > 0) {
            for (int i = 0; i < tracks.size(); i++) {
                LatLng latLng = new LatLng(Double.valueOf(tracks.get(i).getLat()), Double.valueOf(tracks.get(i).getLng()));
                LatLng transformLatlng = convertFromGps(latLng);
                boundsBuilder.include(transformLatlng);
                latLngs.add(transformLatlng);
                if (i == 0) {
                    addPointMarker(transformLatlng, R.mipmap.ic_start);
                } else if (i == tracks.size() - 1) {
                    addPointMarker(transformLatlng, R.mipmap.ic_end);
                }
            }
        }
        // The camera fits the bounds of all points with 200 pixels of padding, and then the path
        // is drawn as an opaque yellow line of width 20.
        LatLngBounds latLngBounds = boundsBuilder.build();
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200));
        PolylineOptions options = new PolylineOptions().addAll(latLngs).width(20).color(Color.argb(255, 255, 255, 0));
        map.addPolyline(options);
    }

    /**
     * A new converter is made for each call and set to treat its input as GPS coordinates; the
     * converted point it returns is in the map's own coordinate system.
     */
    public LatLng convertFromGps(LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        return converter.convert();
    }

    /**
     * Decodes the given drawable resource into a bitmap and uses it as the icon of a fixed marker
     * that lies flat on the map.
     */
    private void addPointMarker(LatLng latLng, int pointId) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                pointId)));
        markerOptions.setFlat(true);
        markerOptions.position(latLng);
        map.addMarker(markerOptions);
    }

    /**
     * MapView needs the activity lifecycle forwarded to it; these overrides pass destroy, resume,
     * pause and create through after the base call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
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

    /**
     * mMapView must already be bound when super.onCreate returns; otherwise this call has no view
     * to reach.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView.onCreate(savedInstanceState);
    }
    /**
     * Wraps the page image for sharing, with a fixed app image as its thumbnail, and opens the
     * share panel limited to six platforms; shareListener reports the outcome.
     */
    private void shareBitmap(Bitmap bitmap) {
        UMImage thumb=new UMImage(context,bitmap);
        thumb.setThumb(new UMImage(this, R.mipmap.ic_lveying));
        ShareAction shareAction=new ShareAction(this).withMedia(thumb).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE);
        shareAction.setCallback(shareListener).open();
    }
}
