/*
 * Lets the user publish a video with a title, text, topic tag, visibility and location. initData
 * takes the video id, cover URL and local path from the Intent. It shows either a frame from the
 * local file or the remote cover. initListener asks for coarse-location permission: refusal closes
 * the screen, while a granted request starts an AMap client whose fix fills address and starts a
 * nearby POI search that fills poiItems for the location picker. The topic and location pickers
 * answer through onActivityResult. submitShare validates the form, posts it, and posts it again
 * when the reply mentions the token.
 */
package net.garnetec.s_image.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.FileUtils;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.Topic;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;

/**
 * 视频分享
 */


public class VideoShareActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.img_title_back)
    ImageView imgTitleBack;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.tv_tool_tight)
    TextView tvToolTight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.main_toolbar)
    Toolbar mainToolbar;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_link)
    ImageView ivLink;
    @BindView(R.id.iv_visibility)
    ImageView ivVisibility;
    @BindView(R.id.iv_topic)
    ImageView ivTopic;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_toppic)
    TextView tvToppic;

    /**********高德地图************************************/
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private double latitude, longitude;
    /**
     * Sent as "locahost". Each location fix sets it, and the location picker overwrites it; an
     * empty pick stores "".
     */
    private String address;
    private ArrayList<PoiItem> poiItems;
    /*****************************************/
    private int visibility = 1;//可见性 1 可见 0 不可见
    /**
     * Used as the request code for both pickers. In onActivityResult it is compared with the
     * result code, so the topic picker has to answer with result code 101.
     */
    private int topicRequestCode = 101;
    /**
     * 0 means no tag has been chosen, and submitShare refuses to post until it changes.
     */
    private int topicId = 0;//标签 ID
    private String imageUrl, videoId, videoUrl, videoPath;//视频链接


    /**
     * 请求地理位置权限
     */
    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        // The lambda receives one Boolean for the single requested permission.
        rxPermissions.request(new String[]{"android.permission.ACCESS_COARSE_LOCATION"})
                .subscribe(granted -> startLocation(granted));
    }

    /**
     * 启动 定位
     *
     * @param granted 是否同意获取定位权限
     */
    private void startLocation(Boolean granted) {
        // A refusal finishes the activity, so the share screen cannot be used without location
        // permission.
        if (granted) {
            //加载中
            loadinglayout.show();
            //定位初始化
            locationClient = new AMapLocationClient(this);
            // The interval of 1000000 ms is about 16.7 minutes between fixes.
            locationOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(1000000);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        } else {
            finish();
        }
    }

    /**
     *  提交发布视频
     */
    private void submitShare() {
        // Checks run in order title, content, tag and stop at the first failure; a missing tag
        // also opens the topic picker. Text is trimmed, so input made only of spaces counts as
        // empty.
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getApplication().getEncryptConfig("token"));
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(context,"标题不能为空");
            etTitle.setFocusable(true);
            return;
        }
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(context,"请填写视频内容");
            etContent.setFocusable(true);
            return;
        }
        if (topicId == 0) {
            ToastUtils.showToast(context,"请选择一个标签");
            startActivityForResult(new Intent(this,TopicSelectActivity.class),topicRequestCode);
            return;
        }
        params.put("title", title);
        params.put("content", content);
        params.put("tag", topicId);
        // address is null when no fix succeeded and the picker was never used.
        params.put("locahost", address);
        params.put("video_id", videoId);
        params.put("permission", visibility);
        loadinglayout.show();
        // The overlay is hidden on failure and on success. The token path calls submitShare again,
        // which validates the form again and shows the overlay again.
        compositeSubscription.add(ApiRequests.postVideoToGarnetec2(params).subscribe(new BaseSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            @Override
            public void onFailed(Throwable t) {
                ToastUtils.showToast(context,"发布失败"+t.getMessage());
                loadinglayout.hide();
            }

            @Override
            public void onCheck(Object o) {
                checkToken((String) o);
            }

            public void checkToken(String str) {
                // A non-empty reply containing "token" repeats the post. Any other reply goes to
                // the base handler.
                if (!TextUtils.isEmpty(str) && str.contains("token")) {
                    submitShare();
                } else {
                    super.onCheck(str);
                }
            }

            public void handleSuccess(String str) {
                loadinglayout.hide();
                ToastUtils.showToast(context,"视频发布成功");
                // On success the user lands on UserShareActivity and this screen closes, so back
                // does not return to the filled form.
                Intent intent = new Intent(VideoShareActivity.this, UserShareActivity.class);
                startActivity(intent);
                finish();
            }
        }));
    }

    /**
     * 显示权限弹窗
     */
    private void showVisibilityPopup() {
        // The popup is focusable (last constructor argument true) and has a background drawable,
        // so a touch outside closes it. It is shifted 62 dp left of ivVisibility. Each choice sets
        // visibility, swaps the icon and dismisses it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_visibility, null);
        TextView tvGone = (TextView) view.findViewById(R.id.tv_gone);
        TextView tvVisibility = (TextView) view.findViewById(R.id.tv_visibility);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable());
        window.showAsDropDown(ivVisibility, -DensityUtil.dp2px(context, 62.0F), 0);
        tvGone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visibility = 0;
                ivVisibility.setImageDrawable(getDrawable(R.mipmap.ic_gone));
                window.dismiss();
            }
        });
        tvVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visibility = 1;
                ivVisibility.setImageDrawable(getDrawable(R.mipmap.ic_visible));
                window.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithText("", getResources().getColor(R.color.colorGray_151),
                getResources().getColor(R.color.transparent),
                getResources().getDrawable(R.mipmap.ic_left_wh),
                "", getResources().getColor(R.color.white))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });


    }

    @Override
    public void initListener() {
        super.initListener();
        //申请定位权限
        requestLocationPermission();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_share;
    }

    @Override
    public void initData() {
        super.initData();
        // A non-empty local path wins and its frame comes from FileUtils.getVideoFrame. Otherwise
        // Glide loads the cover URL, showing ic_video while loading and on error.
        imageUrl = getIntent().getStringExtra("image_url");
        videoId = getIntent().getStringExtra("id");
        videoUrl = getIntent().getStringExtra("url");
        videoPath = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(videoPath)) {
            Bitmap videoFrame = FileUtils.getVideoFrame(videoPath);
            ivVideo.setImageBitmap(videoFrame);
        } else {
            Glide.with(context).load(imageUrl)
                    .apply(new RequestOptions().error(R.mipmap.ic_video).placeholder(R.mipmap.ic_video)).into(ivVideo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is picked by resultCode, not requestCode. 101 (topicRequestCode's value)
        // brings back a Topic, and 102 brings back a location snippet.
        if (resultCode == this.topicRequestCode) {
            Topic topic = (Topic) data.getSerializableExtra("object");
            if (topic != null) {
                ToastUtils.showToast(context,topic.getName());
                // Topic ids arrive as strings. A non-numeric id makes parseInt throw
                // NumberFormatException.
                topicId = Integer.parseInt(topic.getId());
                //修改text
                tvToppic.setText(topic.getName());
            }
        } else if (resultCode == 102) {
            // An empty snippet means no location should be shown. The label says so and address
            // becomes "", so the post carries an empty location.
            String location = data.getStringExtra("Snippet");
            if (!TextUtils.isEmpty(location)) {
                tvLocation.setText(location);
            } else {
                tvLocation.setText("不显示位置");
                location = "";
            }
            address = location;
        }
    }

    @OnClick({R.id.iv_topic, R.id.iv_visibility, R.id.tv_location, R.id.btn_submit})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_topic:
                intent = new Intent(this, TopicSelectActivity.class);
                startActivityForResult(intent, topicRequestCode);
                break;
            case R.id.iv_visibility:
                showVisibilityPopup();
                break;
            case R.id.tv_location:
                intent = new Intent(this, PoiActivity.class);
                // poiItems is still null if the POI search has not answered, and it is passed as
                // is.
                intent.putExtra("list", poiItems);
                startActivityForResult(intent, topicRequestCode);
                break;
            case R.id.btn_submit:
                submitShare();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // locationClient exists only after permission was granted. Stopping it before onDestroy
        // ends the periodic fixes.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The loading overlay from startLocation is hidden only once a non-null location arrives.
        if (aMapLocation != null) {
            // A non-zero error code hides the overlay and leaves address and the label unchanged.
            if (aMapLocation.getErrorCode() != 0) {
                loadinglayout.hide();
                return;
            }
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            address = aMapLocation.getAddress();
            tvLocation.setText(address);
            /**
             *       第一个参数   查询关键字； 第二个  查询POI类型，多个类型用“|”分隔；
             */
            PoiSearch.Query query = new PoiSearch.Query("",
                    "风景名胜|餐饮服务|商务住宅|生活服务|政府机构及社会团体|公司企业|道路附属设施|住宿服务|地址地名信息|公共设施",
                    aMapLocation.getAdCode());
            // The search takes any keyword within 1000 m of the fix, limited to the listed
            // categories and the fix's area code. Its answer arrives later and only fills
            // poiItems.
            PoiSearch search = new PoiSearch(this, query);
            search.setBound(new PoiSearch.SearchBound(
                    new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 1000));
            search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }

                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // A null result leaves poiItems as it was.
                    if (poiResult == null) {
                        return;
                    }
                    poiItems = poiResult.getPois();
                    Logger.info("获取poi成功");
                }
            });
            search.searchPOIAsyn();
            // The overlay hides as soon as the search is sent, not when it finishes.
            loadinglayout.hide();
        }
    }
}
