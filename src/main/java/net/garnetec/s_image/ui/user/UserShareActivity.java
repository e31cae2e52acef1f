/*
 * Shows the signed-in user's profile header and their shared videos, and lets the user manage each
 * video. initData fetches the profile with the stored token, and bindShareInfo fills the header
 * views and hands the video list to switchLayout, which builds a list or two-column grid adapter
 * over the videoList field. A per-item menu shares the video or copies its link locally; it
 * toggles visibility, downloads or deletes the video through server calls that act on the position
 * captured when the menu opened. Picking a header image runs a chain: picker result, file upload,
 * then a background update. Scroll listeners fade the toolbar in and release inline video playback
 * once the playing row leaves the visible range.
 */
package net.garnetec.s_image.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.MyShareListAda;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.AppConfig;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.MyShare;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.WebSocketHelper;
import net.garnetec.s_image.ui.home.HomeSettingActivity;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.MyScrollView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserShareActivity extends BaseActivity {

    @BindView(R.id.img_title_back)
    ImageView imgTitleBack;
    @BindView(R.id.scrollview)
    MyScrollView scrollview;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_funs)
    TextView tvFuns;
    @BindView(R.id.ll_infomation)
    LinearLayout llInfomation;
    @BindView(R.id.tv_sharevideocount)
    TextView tvSharevideocount;
    @BindView(R.id.tv_readcount)
    TextView tvReadcount;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_switchover)
    ImageView ivSwitchover;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.main_toolbar)
    Toolbar mainToolbar;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_tool_tight)
    TextView tvToolTight;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.rootiview)
    RelativeLayout rootiview;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    // 1：列表，2：网格
    private int layoutMode = 1;
    /**
     * Rebuilt on every switchLayout call over the current videoList, so it is null until a
     * non-empty list has been shown at least once.
     */
    private MyShareListAda adapter;
    /**
     * firstVisiblePos, lastVisiblePos and visibleCount are refreshed in the first scroll
     * listener's onScrolled and read by the second listener's onScrollStateChanged.
     */
    private int firstVisiblePos;
    private int lastVisiblePos;
    /**
     * Holds the linear manager created in list mode; grid mode installs its own GridLayoutManager
     * without storing it here.
     */
    private LinearLayoutManager layoutManager;
    private int visibleCount;
    /**
     * Last profile returned by loadShareInfo; replaced on each successful reload.
     */
    private MyShare shareInfo;
    /**
     * Shared by the adapter, the menu actions and switchLayout; every menu action indexes it with
     * the position captured when the menu was opened.
     */
    private List<MyShare.VideoListBean> videoList;
    /**
     * Path of the compressed picked image, kept so that uploadBackground's success can show the
     * local file without reloading the profile.
     */
    private String compressPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_share;
    }

    @Override
    public void initView() {
        super.initView();


        // The view returned by the toolbar setup gets the click listener, so tapping it opens the
        // settings screen; the toolbar starts transparent with white content and is recoloured
        // later by the scroll listener.
        View rightToolbar = setupToolbarWithText("", getResources().getColor(R.color.transparent), getResources().getColor(R.color.white), getResources().getDrawable(R.mipmap.ic_left_wh), "设置"
                , getResources().getColor(R.color.colorWhite));
        rightToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserShareActivity.this,HomeSettingActivity.class));
            }
        });


    }


    @Override
    public void initListener() {
        super.initListener();
        //解决刷新闪屏
        RecyclerView.ItemAnimator itemAnimator = recyclerview.getItemAnimator();
        // Only SimpleItemAnimator exposes setSupportsChangeAnimations. Turning change animations
        // off makes notifyItemChanged, as used after a permission toggle, rebind the row in place
        // without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Releases inline playback as soon as the playing row scrolls out of view, checked on
        // every scroll step.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracks whether the list is being dragged or settling; it is set here but not read in
            // the shown code.
            boolean scrolling = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrolling = true;

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolling = true;
                        break;

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                // visibleCount is one less than the number of visible rows: first 2 and last 5
                // give 3, and adding it back to firstVisiblePos in the second listener reproduces
                // 5.
                visibleCount = lastVisiblePos - firstVisiblePos;
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                // Only a non-negative play position is treated as a playing item, so nothing is
                // done while no video is playing.
                if (playPosition >= 0) {
                    String mPlayVideoTag = GSYVideoManager.instance().getPlayTag();
                    String itemVideoTag = "MyShareListAda";
                    // Only playback whose tag equals this string is handled, so players started
                    // under another tag keep running.
                    if (mPlayVideoTag.equals(itemVideoTag)) {
                        if ((playPosition < firstVisiblePos || playPosition > lastVisiblePos)) {
                            //正在播放的项滑出可见范围时释放视频
                            if (GSYVideoManager.backFromWindowFull(UserShareActivity.this))
                                return;
                            GSYVideoManager.releaseAllVideos();
                        }
                    }
                }
            }
        });


        // Installed through the older single-listener setter, next to the listener added above,
        // and it repeats the visibility check only when the scroll state changes.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int playPosition = GSYVideoManager.instance().getPlayPosition();
                if (playPosition >= 0) {
                    String mPlayVideoTag = GSYVideoManager.instance().getPlayTag();
                    String itemVideoTag = "MyShareListAda";
                    // Rebuilds the last visible index from the fields stored by onScrolled:
                    // firstVisiblePos 3 and visibleCount 4 give 7, so a video playing at position
                    // 8 or at position 2 is released.
                    int lastPosition = firstVisiblePos + visibleCount;
                    if (mPlayVideoTag.equals(itemVideoTag)) {
                        if ((playPosition < firstVisiblePos || playPosition > lastPosition)) {
                            //正在播放的项滑出可见范围时释放视频
                            if (GSYVideoManager.backFromWindowFull(UserShareActivity.this))
                                return;
                            GSYVideoManager.releaseAllVideos();

                            // After the players are released, every row is rebound so no row keeps
                            // showing a playing state.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        //滚动，变化状态栏
        scrollview.setListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t) {
                // Fade progress is the scroll offset divided by 200dp in pixels. At a density of 2
                // that is 400px, so t = 100 gives alpha 0.25 and a colour alpha of 63, and any t
                // of 400 or more is clamped to 1.
                double alpha = (double) t / DensityUtil.dpToPx(context, 200);
                if (t > 0) {
                    if (alpha > 1) {
                        alpha = 1;
                    }
                    // The toolbar background turns opaque white while the title and right-hand
                    // text turn black, all at the same alpha.
                    mainToolbar.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
                    tvTitleToolbar.setTextColor(Color.argb((int) (255 * alpha), 0, 0, 0));
                    tvToolTight.setTextColor(Color.argb((int) (255 * alpha), 0, 0, 0));
                } else {
                    // At the very top, or for a negative offset, the background is fully
                    // transparent.
                    mainToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                }
                // Past half opacity the white toolbar needs the dark back arrow and a light status
                // bar. Below half, the white icons return and the text is reset to solid white,
                // overriding the partly transparent black set above.
                if (alpha > 0.5) {
                    imgTitleBack.setImageDrawable(getResources().getDrawable(R.mipmap.ic_arrow_left));
                    StatusBarUtil.setLightStatusBar(UserShareActivity.this, true);
                } else {

                    imgTitleBack.setImageDrawable(getResources().getDrawable(R.mipmap.ic_left_wh));
                    StatusBarUtil.setLightStatusBar(UserShareActivity.this, false);
                    tvTitleToolbar.setTextColor(getResources().getColor(R.color.colorWhite));
                    tvToolTight.setTextColor(getResources().getColor(R.color.colorWhite));


                }

            }

        });
    }


    /**
     * The avatar and the edit icon both open the same profile-editing screen; the scrollview case
     * is accepted but does nothing.
     */
    @OnClick({R.id.iv_switchover, R.id.iv_edit, R.id.iv_avatar, R.id.iv_header, R.id.scrollview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switchover:
                // Toggles between mode 1 (list) and mode 2 (grid); switchLayout updates layoutMode
                // only when the list is non-empty.
                switchLayout(layoutMode == 1 ? 2 : 1);
                break;
            case R.id.iv_edit:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.iv_avatar:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.iv_header:

                // Opens the picker for a single image with camera, free-style cropping and
                // compression. The result comes back in onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .imageSpanCount(4)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .isGif(false)
                        .compress(true)
                        .previewEggs(true)
                        .cropCompressQuality(90)

                        .minimumCompressSize(100)
                        .synOrAsy(false)

                        .enableCrop(true)
                        .isGif(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;


            case R.id.scrollview:
                break;
        }
    }


    /**
     * With an empty or null list it shows the empty label and returns before any adapter or layout
     * manager is created, so layoutMode and the switch icon stay unchanged. Any mode other than 1
     * is treated as grid.
     */
    private void switchLayout(int mode) {


        // This check runs on every call, so a reload that returns no videos hides the list even if
        // rows were shown before.
        if (videoList != null && videoList.size() > 0) {
            recyclerview.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.INVISIBLE);
        } else {
            recyclerview.setVisibility(View.INVISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
            return;

        }
        switch (mode) {
            case 1:
                layoutMode = 1;
                ivSwitchover.setImageDrawable(getResources().getDrawable(R.mipmap.ic_list));
                adapter = new MyShareListAda(R.layout.item_sharelist, videoList, 1,UserShareActivity.this);
                // The manager refuses vertical scrolling, so the RecyclerView itself never scrolls
                // vertically in either mode.
                layoutManager = new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                recyclerview.setLayoutManager(layoutManager);
                recyclerview.setAdapter(adapter);
                break;
            default:
                layoutMode = 2;
                ivSwitchover.setImageDrawable(getResources().getDrawable(R.mipmap.ic_grid));
                adapter = new MyShareListAda(R.layout.item_sharegrid, videoList, 2,UserShareActivity.this);
                recyclerview.setLayoutManager(new GridLayoutManager(context, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recyclerview.setAdapter(adapter);
                break;

        }

        // A new adapter is built on every switch, so the menu listener has to be attached again
        // each time; item taps are ignored.
        adapter.setOnItemMenuListener(new MyShareListAda.OnItemMenuListener() {
            @Override
            public void onMenuClick(int pos) {
                showVideoMenu(pos);
            }

            @Override
            public void onItemClick(int pos) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler from the inflated layout.
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        super.initData();
        loadShareInfo();
    }

    /**
     * Also called again from update when flag 3 arrives, so the header and list can be refreshed
     * after edits made elsewhere.
     */
    private void loadShareInfo() {
        Map<String, Object> reqs = new HashMap<>();
        // The token is read again on every call, so a retry after a refresh sends the new value.
        reqs.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.getSharedVideos(reqs).subscribe(new BaseSubscriber<MyShare>() {
            @Override
            public void onCheck(MyShare result) {
                // A TOKEN_REFRESHED code repeats the whole request instead of passing the result
                // to the normal check; there is no retry limit.
                if (result != null && result.getCode() == HttpResult.TOKEN_REFRESHED) {
                    loadShareInfo();
                } else {
                    super.onCheck(result);
                }
            }

            @Override
            public void onSuccess(MyShare result) {
                // The loading layout is hidden whether or not a result came back; a null result
                // leaves the current views as they are.
                loadinglayout.hide();
                if (result != null) {
                    shareInfo = result;
                    bindShareInfo(shareInfo);
                }
            }

            @Override
            public void onFailed(Throwable error) {
                ToastUtils.showToast(context, error.getMessage());
                loadinglayout.hide();
            }
        }));

    }


    /**
     * Loads the avatar with a circle crop and the background image, each with fallback drawables,
     * then fills the counters and texts.
     */
    private void bindShareInfo(MyShare shareInfo) {
        Glide.with(context).load(shareInfo.getAvatar())
                .apply(new RequestOptions().error(R.mipmap.ic_user_defult).placeholder(R.mipmap.ic_user_defult).circleCrop())
                .into(ivAvatar);
        Glide.with(context).load(shareInfo.getBgimg())
                .apply(new RequestOptions().error(R.mipmap.ic_defult_bg))
                .into(ivHeader);
        tvFuns.setText(shareInfo.getFuns());
        // Appending to an empty string forces the String overload of setText; an int argument
        // would otherwise be read as a resource id.
        tvSharevideocount.setText(shareInfo.getShareCount()+"");
        tvReadcount.setText(shareInfo.getReadCount()+"");
        tvSignature.setText(shareInfo.getSignature());
        tvTitleToolbar.setText(shareInfo.getNickname());
        videoList = shareInfo.getVideoList();
        // Every load returns the page to list mode, whatever mode was showing before.
        switchLayout(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. Because the picker runs in single
        // mode, the first entry is the chosen image.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Uses the compressed file's path, which exists because the picker was opened with
            // compression on.
            compressPath = selectList.get(0).getCompressPath();
            loadinglayout.show();
            uploadAvatar(compressPath);
        }
    }

    /**
     * Uploads the picked file as the multipart part "image", using the file's own name, and passes
     * "avatar" as the upload type. On success the returned url is handed to uploadBackground.
     */
    private void uploadAvatar(final String path) {
        File image = new File(path);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), image);

// MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", image.getName(), requestFile);
        compositeSubscription.add(ApiRequests.uploadImage(body, "avatar", App.getApplication().getEncryptConfig("token")).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String result) {
                // Any non-empty result that contains "token" re-uploads the same path; this check
                // applies to all text, not only to a token field.
                if (!TextUtils.isEmpty(result) && result.contains("token")) {
                    uploadAvatar(path);
                } else {
                    super.onCheck(result);
                }
            }

            @Override
            public void onSuccess(String result) {
                // The response is parsed as JSON, and only its "url" field is used. If parsing
                // yields null the chain stops and the loading layout stays visible.
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    String url = jsonObject.getString("url");
                    uploadBackground(url);
                }
            }

            @Override
            public void onFailed(Throwable error) {
                ToastUtils.showToast(context, error.getMessage());
                loadinglayout.hide();
            }
        }));

    }

    /**
     * Registers the uploaded image url as the profile background. It is the second step of the
     * header-image chain, and the loading layout shown in onActivityResult is hidden only when
     * this step succeeds or when a step fails.
     */
    private void uploadBackground(final String url) {
        Map<String, Object> reqs = new HashMap<>();
        reqs.put("img_url", url);
        reqs.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.modifyBackgroundImage2(reqs).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String result) {
                if (!TextUtils.isEmpty(result) && result.contains("token")) {
                    uploadBackground(url);
                } else {
                    super.onCheck(result);
                }
            }

            @Override
            public void onSuccess(String result) {
                // Shows the local compressed file rather than the remote url, so the header
                // changes without another profile fetch.
                Glide.with(context).load(compressPath)
                        .apply(new RequestOptions().error(R.mipmap.ic_defult_bg))
                        .into(ivHeader);
                loadinglayout.hide();
            }

            @Override
            public void onFailed(Throwable error) {
                ToastUtils.showToast(context, error.getMessage());
                loadinglayout.hide();
            }
        }));
    }

    /**
     * Builds a full-width popup at the bottom of rootiview for one video. Each option dismisses
     * the popup and works on the position captured here.
     */
    private void showVideoMenu(final int position) {
        View inflate = View.inflate(this, R.layout.item_share_pop, null);
        TextView tvShare = (TextView) inflate.findViewById(R.id.tv_share);
        TextView tvCopy = (TextView) inflate.findViewById(R.id.tv_copy);
        TextView tvPrivate = (TextView) inflate.findViewById(R.id.tv_private);
        TextView tvSave = (TextView) inflate.findViewById(R.id.tv_save);
        TextView tvDelete = (TextView) inflate.findViewById(R.id.tv_delete);

        // The label and the state togglePermission sends are both decided by whether the
        // permission text contains "1".
        tvPrivate.setText(videoList.get(position).getPermission().contains("1") ? "设为私密" : "设为公开");
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Slides the content up from one parent height below its place to its final position over
        // 200ms, speeding up as it goes.
        TranslateAnimation mPushUpIn = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        mPushUpIn.setInterpolator(new AccelerateInterpolator());
        mPushUpIn.setDuration(200);
        popupWindow.showAtLocation((View) findViewById(R.id.rootiview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        inflate.startAnimation(mPushUpIn);

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                shareVideo(position);
            }
        });

        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the item's H5 url, the same link that shareVideo shares.
                cmb.setText(videoList.get(position).getH5_url());
                ToastUtils.showToast(context, "链接已复制到剪切板");
                popupWindow.dismiss();
            }
        });

        tvPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePermission(position);
                popupWindow.dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadVideo(position);
                popupWindow.dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteVideo(position);
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Sends the item's share_id as video_id. On success the row at the captured position is
     * removed through the adapter, and when no rows remain the empty label is shown.
     */
    private void deleteVideo(final int position) {

        loadinglayout.show();
        final Map<String, Object> reqs = new HashMap<>();
        reqs.put("token", App.getApplication().getEncryptConfig("token"));
        reqs.put("video_id", videoList.get(position).getShare_id());
        compositeSubscription.add(ApiRequests.deleteSharedVideo2(reqs).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String result) {
                // As in the other calls, a result that contains "token" repeats the same delete
                // with a freshly read token.
                if (!TextUtils.isEmpty(result) && result.contains("token")) {
                    deleteVideo(position);
                } else {
                    super.onCheck(result);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (videoList != null && videoList.size() > 0) {
                    adapter.remove(position);
                    if (adapter.getItemCount() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
                loadinglayout.hide();
            }

            @Override
            public void onFailed(Throwable error) {
                ToastUtils.showToast(context, error.getMessage());
                loadinglayout.hide();
            }
        }));
    }

    /**
     * Asks the server for a download link for the item's url and sport_id, then starts a download
     * of the returned link. The toast reports the save location only; it does not confirm that the
     * download finished.
     */
    private void downloadVideo(final int position) {

        loadinglayout.show();
        final Map<String, Object> reqs = new HashMap<>();
        reqs.put("token", App.getApplication().getEncryptConfig("token"));
        reqs.put("url", videoList.get(position).getUrl());
        reqs.put("sport_id", videoList.get(position).getSport_id());
        compositeSubscription.add(ApiRequests.getVideoDownloadLink(reqs).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String result) {
                if (!TextUtils.isEmpty(result) && result.contains("token")) {
                    downloadVideo(position);
                } else {
                    super.onCheck(result);
                }
            }

            @Override
            public void onSuccess(String result) {
                WebSocketHelper.getInstance().initSocket(null);
                // The link is read from a field named "Url" with a capital U, unlike the lowercase
                // "url" read after an image upload.
                String url = JSON.parseObject(result).getString("Url");
                Aria.download(this)
                        .load(url)     //读取下载地址
                        .setFilePath(AppConfig.DEFAULT_SAVE_VIDEO_FILE_PATH + url.substring(url.lastIndexOf("/") + 1, url.length())) //设置文件保存的完整路径
                        .start();   //启动下载
                loadinglayout.hide();
                ToastUtils.showToastAlways(context, "视频下载成功后保存在DCIM/Camera");
            }

            @Override
            public void onFailed(Throwable error) {
                loadinglayout.hide();
                ToastUtils.showToast(context, error.getMessage());
            }
        }));
    }

    /**
     * Sends the opposite visibility state for the video and, once the server accepts it, writes
     * that state into the local model so the menu label flips the next time it opens.
     */
    private void togglePermission(final int position) {
        loadinglayout.show();
        final Map<String, Object> reqs = new HashMap<>();
        reqs.put("token", App.getApplication().getEncryptConfig("token"));
        reqs.put("video_id", videoList.get(position).getShare_id());
        // A permission containing "1" sends "0"; anything else, including an empty string, sends
        // "1".
        reqs.put("state", videoList.get(position).getPermission().contains("1") ? "0" : "1");
        compositeSubscription.add(ApiRequests.editVideoPermissions2(reqs).subscribe(new BaseSubscriber<String>() {
            @Override
            public void onCheck(String result) {
                if (!TextUtils.isEmpty(result) && result.contains("token")) {
                    togglePermission(position);
                } else {
                    super.onCheck(result);
                }
            }

            @Override
            public void onSuccess(String result) {
                // The reqs map is final so the callback can reuse the exact state that was sent.
                videoList.get(position).setPermission((String) reqs.get("state"));
                // Only this row is rebound, and with change animations off it updates without
                // flicker.
                adapter.notifyItemChanged(position);
                loadinglayout.hide();
            }

            @Override
            public void onFailed(Throwable error) {
                ToastUtils.showToast(context, error.getMessage());
                loadinglayout.hide();
            }
        }));
    }

    /**
     * Reports the share result, cancellation or error message with a long toast; the start of a
     * share is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(UserShareActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(UserShareActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(UserShareActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Shares the item as a web link with its title, thumbnail image and text as the description.
     * The panel offers only the six listed platforms, and shareListener receives the outcome.
     */
    private void shareVideo(int position) {
        UMWeb web = new UMWeb(videoList.get(position).getH5_url());
        //声明网页链接
        web.setTitle(videoList.get(position).getTitle());
        //标题
        web.setThumb(new UMImage(UserShareActivity.this, videoList.get(position).getImgUrl()));
        //缩略图
        web.setDescription(videoList.get(position).getContent());//描述
        new ShareAction(UserShareActivity.this)

                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener)
                .open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops any inline player still running so playback does not outlive the screen.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When GSYVideoManager.backFromWindowFull(this) returns true the back press is consumed and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the shared video manager together with the activity, so playback
        // stops while the screen is in the background.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void update(MessageEvent event) {
        super.update(event);
        // Only flag 3 reloads the profile and list; other events are handled by the base class
        // alone.
        if(event.getFlag()==3){
            loadShareInfo();
        }
    }
}
