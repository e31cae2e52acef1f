/*
 * Shows one news item that carries a video, along with its author, time, like count and text, and
 * lets the user like it, follow its author, open the author's store and share it. initData reads
 * the "id" extra and calls loadDetail. When the load succeeds, bindNews stores the result in
 * newsBean, sets videoUrl and isUserAuthor, and fills the player and views. The click handlers
 * read that shared state. A successful like or unlike reloads the whole detail. A successful
 * follow or unfollow only changes the button label. Activity lifecycle events are passed on to the
 * video player manager.
 */
package net.garnetec.s_image.ui.home;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.SocialApi;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.TimeAgoUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.NewsBean;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.ui.shop.StoreDetailActivity;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.RoundedOutlineProvider;

import org.greenrobot.eventbus.EventBus;

public class NewsVideoDetailActivity extends BaseActivity {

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
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_like)
    Button btnLike;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Looked up by id in initData rather than bound by annotation. It must be set before any load
     * result arrives, because bindNews uses it without a check.
     */
    private StandardGSYVideoPlayer videoPlayer;
    /**
     * Taken from the "id" intent extra. It identifies the item for the detail request and for the
     * like and unlike requests.
     */
    private String videoId;
    /**
     * The URL the player was last set up with. It is null until the first bind, and bindNews
     * compares against it to decide whether to restart playback.
     */
    private String videoUrl;
    /**
     * Null until a load succeeds. share, openStore and toggleFollow return early while it is null.
     */
    private NewsBean newsBean;
    /**
     * bindNews sets this to true when the item has a named user and to false when it falls back to
     * the office. toggleFollow uses it to choose the user or office endpoints. If neither branch
     * applies, it keeps its previous value, which starts as true.
     */
    private boolean isUserAuthor = true;

    private void loadDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("include", "office.decoration,user");
        // The "include" value asks the server to embed the user and the office decoration, which
        // bindNews reads for the nickname and avatar.
        compositeSubscription.add(SocialApi.getNewsDetail(videoId, map).subscribe
                (new BaseSubscriber<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean bean) {
                        // Content is shown even when the body is null, so the loading state never
                        // stays up.
                        loadinglayout.showContent();
                        if (bean != null) {
                            newsBean = bean;
                            bindNews(bean);
                        }
                    }

                    @Override
                    public void onCheck(NewsBean bean) {
                        // A response with the TOKEN_REFRESHED code repeats the same request. Any
                        // other response goes to the base check.
                        if (bean != null && bean.getCode() == HttpResult.TOKEN_REFRESHED) {
                            loadDetail();
                        } else {
                            super.onCheck(bean);
                        }

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());
                        // On failure the content view is revealed anyway, still showing whatever
                        // an earlier bind put there.
                        loadinglayout.showContent();
                    }
                }));
    }

    /**
     * Runs on every successful load, including the reloads after a like; the player is only set up
     * and started again when the video URL changes.
     */
    private void bindNews(NewsBean bean) {
        // Example: on the first load, videoUrl is null, so sameVideo is false and the player is
        // set up and started. A reload after a like returns the same URL, so sameVideo is true and
        // playback is not restarted.
        boolean sameVideo = videoUrl != null && videoUrl.equals(bean.getVideo_url());
        videoUrl = bean.getVideo_url();
        if (!sameVideo) videoPlayer.setUpLazy(videoUrl, false, null, null, "");
        // This listener and the player options below are applied on every bind, not only when the
        // video changes.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });
        videoPlayer.setAutoFullWithSize(false);
        //音频焦点冲突时是否释放
        videoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        videoPlayer.setShowFullAnimation(true);
        //小屏时不触摸滑动
        videoPlayer.setIsTouchWiget(false);
        // Rounds the player corners to a 5 dp radius, converted to pixels, and clips the player to
        // that outline.
        videoPlayer.setOutlineProvider(new RoundedOutlineProvider(DensityUtil.dpToPx(context, 5.0F)));
        videoPlayer.setClipToOutline(true);
        if (!sameVideo) videoPlayer.startPlayLogic();
        // A user with a non-empty name takes priority over the office. If there is neither, the
        // nickname, avatar and isUserAuthor keep their earlier values.
        if (bean.getUser() != null && !TextUtils.isEmpty(bean.getUser().getName())) {
            tvNickname.setText(bean.getUser().getName());
            isUserAuthor = true;
            Glide.with(context).load(bean.getUser().getAvatar())
                    .apply(new RequestOptions().circleCrop().error(context.getResources().getDrawable(R.mipmap.ic_user_defult))).into
                    (ivAvatar);
        } else if (bean.getOffice() != null) {
            tvNickname.setText(bean.getOffice().getName());
            isUserAuthor = false;
            Glide.with(context).load(bean.getOffice().getDecoration()
                    .getAvatar()).apply(new RequestOptions().error(context.getResources().getDrawable(R.mipmap
                    .ic_user_defult)).circleCrop()).into
                    (ivAvatar);
        }
        // The timestamp must match "yyyy-MM-dd HH:mm:ss". A string in any other form throws
        // ParseException, and tvTime then keeps its previous text. The like count is appended
        // after three spaces.
        String dateTime = bean.getCreated_at();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(dateTime);
            tvTime.setText(TimeAgoUtils.formatTimeAgo(date) + "   " + bean.getLiked_count() +
                    "赞");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvZan.setText(bean.getLiked_count() + "");
        // The icon drawable also acts as stored state: toggleLike compares it against the unliked
        // icon to decide which request to send.
        if (!bean.isIs_current_user_liked()) ivZan.setImageDrawable(getResources().getDrawable(R
                .mipmap.ic_zan_defult));
        else ivZan.setImageDrawable(getResources().getDrawable(R.mipmap.ic_zan));
        // The button label is the follow state that toggleFollow reads, and it compares against
        // "关注" exactly.
        if (bean.isIs_current_user_followed()) btnLike.setText("已关注");
        else btnLike.setText("关注");
        tvContent.setText(bean.getProfile());
    }


    private void openStore() {
        // Opens the store only when the item has an office with a non-empty name. It passes
        // office_id as the "id" extra.
        if (newsBean != null && newsBean.getOffice() != null && !TextUtils.isEmpty(newsBean
                .getOffice().getName())) {
            Intent intent = new Intent(this, StoreDetailActivity.class);
            intent.putExtra("id", newsBean.getOffice_id());
            startActivity(intent);
        }
    }

    /**
     * 分享内容
     */
    private void share() {
        if (newsBean == null) {
            return;
        }
        // The shared link uses the item's access link, title, cover image as thumbnail, and
        // profile text as description. The panel offers six platforms and reports back through
        // shareListener.
        UMWeb web = new UMWeb(newsBean.getAccess_link());
        web.setTitle(newsBean.getTitle());//标题
        web.setThumb(new UMImage(this, newsBean.getCover_default_url()));  //缩略图
        web.setDescription(newsBean.getProfile());//描述
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA
                        .QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener).open();
    }

    /**
     * Shows a long toast when sharing succeeds, fails (with the error message) or is cancelled.
     * Nothing happens on start.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(NewsVideoDetailActivity.this, "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(NewsVideoDetailActivity.this, "失败" + throwable.getMessage(), Toast
                    .LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(NewsVideoDetailActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };


    private void toggleLike() {
        // If the current icon has the same constant state as the unliked drawable, the item is
        // liked; otherwise the like is cancelled. Each success swaps the icon, posts MessageEvent
        // code 3 on the default EventBus, and reloads the detail so the count and liked flag come
        // from the server.
        if (ivZan.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable
                (R.mipmap.ic_zan_defult).getConstantState())) {
            compositeSubscription.add(SocialApi.like2(videoId).subscribe(new BaseSubscriber<String>
                    () {
                @Override
                public void onSuccess(String bean) {
                    ivZan.setImageDrawable(getResources().getDrawable(R.mipmap.ic_zan));
                    EventBus.getDefault().post(new MessageEvent(3, null));
                    loadDetail();
                }

                @Override
                public void onFailed(Throwable e) {
                    ToastUtils.showToast(context, e.getMessage());
                }

                @Override
                public void onCheck(String s) {
                    // A body containing "token" runs toggleLike again. Because onSuccess did not
                    // run, the icon is unchanged and the same request is sent again.
                    if (!TextUtils.isEmpty(s) && s.contains("token")) {
                        toggleLike();
                    } else {
                        super.onCheck(s);
                    }

                }
            }));
        } else {
            compositeSubscription.add(SocialApi.cancelLike(videoId).subscribe(new BaseSubscriber<String>
                    () {
                @Override
                public void onSuccess(String bean) {
                    ivZan.setImageDrawable(getResources().getDrawable(R.mipmap.ic_zan_defult));
                    EventBus.getDefault().post(new MessageEvent(3, null));
                    loadDetail();
                }

                @Override
                public void onFailed(Throwable e) {
                    ToastUtils.showToast(context, e.getMessage());
                }

                @Override
                public void onCheck(String s) {
                    if (!TextUtils.isEmpty(s) && s.contains("token")) {
                        toggleLike();
                    } else {
                        super.onCheck(s);
                    }
                }
            }));
        }

    }

    private void toggleFollow() {
        // Returns while nothing is loaded, or when the author should be a user but getUser() is
        // null. The label then chooses follow or unfollow, and isUserAuthor chooses user or
        // office.
        if (newsBean == null || (isUserAuthor && newsBean.getUser() == null)) {
            return;
        }
        if (btnLike.getText().toString().equals("关注")) {
            if (isUserAuthor) {
                // If isUserAuthor is true, getUser() is non-null here, because the check above
                // returns when the user is missing.
                compositeSubscription.add(SocialApi.followUser("" + newsBean
                        .getUser().getId()).subscribe(new BaseSubscriber<String>
                        () {
                    @Override
                    public void onSuccess(String bean) {
                        // Follow results only change the label and post event code 3. The detail
                        // is not reloaded.
                        btnLike.setText("已关注");
                        EventBus.getDefault().post(new MessageEvent(3, null));

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onCheck(String s) {
                        if (!TextUtils.isEmpty(s) && s.contains("token")) {
                            // Runs the whole method again. It rereads the label, which is still
                            // unchanged, so the same endpoint is called again.
                            toggleFollow();
                        } else {
                            super.onCheck(s);
                        }
                    }
                }));
            } else {
                // isUserAuthor is set to false only in the bindNews branch where getOffice() was
                // non-null.
                compositeSubscription.add(SocialApi.followOffice("" + newsBean
                        .getOffice().getId()).subscribe(new BaseSubscriber<String>
                        () {
                    @Override
                    public void onSuccess(String bean) {
                        btnLike.setText("已关注");
                        EventBus.getDefault().post(new MessageEvent(3, null));

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());

                    }

                    @Override
                    public void onCheck(String s) {
                        if (!TextUtils.isEmpty(s) && s.contains("token")) {
                            toggleFollow();
                        } else {
                            super.onCheck(s);
                        }
                    }

                }));
            }

        } else {
            if (isUserAuthor) {
                compositeSubscription.add(SocialApi.unfollowUser("" + newsBean
                        .getUser().getId()).subscribe(new BaseSubscriber<String>
                        () {
                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onSuccess(String bean) {
                        // Setting the label back to "关注" makes the next click send a follow
                        // request.
                        btnLike.setText("关注");
                        EventBus.getDefault().post(new MessageEvent(3, null));
                    }

                    @Override
                    public void onCheck(String s) {
                        if (!TextUtils.isEmpty(s) && s.contains("token")) {
                            toggleFollow();
                        } else {
                            super.onCheck(s);
                        }
                    }
                }));
            } else {
                compositeSubscription.add(SocialApi.unfollowOffice("" + newsBean
                        .getOffice().getId()).subscribe(new BaseSubscriber<String>
                        () {
                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onSuccess(String bean) {
                        btnLike.setText("关注");
                        EventBus.getDefault().post(new MessageEvent(3, null));
                    }

                    @Override
                    public void onCheck(String s) {
                        if (!TextUtils.isEmpty(s) && s.contains("token")) {
                            toggleFollow();
                        } else {
                            super.onCheck(s);
                        }
                    }
                }));
            }

        }
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar has an empty title, black and white colours from the resources, and a
        // white-arrow back icon.
        setupToolbarWithIcon("", getResources().getColor(R.color.colorBlack), getResources()
                .getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh),
                null);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_video_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // The title and back controls are hidden, and the id is read before loadDetail is called,
        // because the request and bindNews both depend on them.
        videoPlayer = (StandardGSYVideoPlayer) findViewById(R.id.video_player);

        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoId = getIntent().getStringExtra("id");
        loadDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // If the player is in window fullscreen, back only leaves fullscreen. Otherwise the normal
        // back handling runs.
        if (com.shuyu.gsyvideoplayer.GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video the player manager holds once this screen is destroyed.
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback together with the activity. onResume resumes it through the same
        // manager.
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onResume(false);
    }

    @OnClick({R.id.btn_like, R.id.iv_avatar, R.id.iv_zan, R.id.iv_share})
    public void onViewClicked(View view) {
        // The four ids match the views that get click listeners in the view binding. Each id goes
        // to exactly one action.
        switch (view.getId()) {
            case R.id.iv_avatar:
                openStore();
                break;
            case R.id.btn_like:
                toggleFollow();
                break;
            case R.id.iv_zan:
                toggleLike();
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }
}
