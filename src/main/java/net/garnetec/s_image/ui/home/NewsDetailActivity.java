/*
 * Shows one news post in a screen: it fetches the post by the "id" intent extra, then fills in the
 * author, title, time, like count, follow label and HTML body. Like, follow, share and avatar
 * clicks all go through onViewClicked. The like and follow actions call the API, update their own
 * view, post a MessageEvent and, for likes, fetch the post again. The like icon and the follow
 * button's text hold the current state, and the toggles read that state back. When the token is
 * refreshed, requests call themselves again through onCheck.
 */
package net.garnetec.s_image.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.NewsBean;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.ui.shop.StoreDetailActivity;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.TimeAgoUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity fetches the post on each onStart, so returning from another screen refreshes it.
 * The views are bound in onCreate, and newsId is read in initData before any request needs it.
 */
public class NewsDetailActivity extends BaseActivity {
    /**
     * Decides whether toggleFollow calls the user or the office endpoints. bindNewsData sets it;
     * if the post has neither a named user nor an office, it keeps its previous value.
     */
    private boolean isUserPost = true;
    /**
     * Latest post returned by the server. It stays null until the first successful load, and
     * openStoreDetail, shareNews and toggleFollow do nothing while it is null.
     */
    private NewsBean newsBean;
    /**
     * Taken from the "id" intent extra. It is passed to every detail and like request.
     */
    private String newsId;

    @BindView(R.id.btn_like) Button btnLike;
    @BindView(R.id.img_title_back) ImageView imgTitleBack;
    @BindView(R.id.iv_avatar) ImageView ivAvatar;
    @BindView(R.id.iv_right) ImageView ivRight;
    @BindView(R.id.iv_share) ImageView ivShare;
    @BindView(R.id.iv_zan) ImageView ivZan;
    @BindView(R.id.loadinglayout) LoadingLayout loadinglayout;
    @BindView(R.id.main_toolbar) Toolbar mainToolbar;
    @BindView(R.id.tv_nickname) TextView tvNickname;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_title_toolbar) TextView tvTitleToolbar;
    @BindView(R.id.tv_tool_tight) TextView tvToolTight;
    @BindView(R.id.tv_zan) TextView tvZan;
    @BindView(R.id.webview) WebView webview;


    /**
     * Holds the first body that was loaded, so later refreshes (for example after a like) do not
     * reload the WebView and reset its page.
     */
    private String newsBody;
    /**
     * Shows a toast for cancel, error (with the message) and success. onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }

        @Override public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsDetailActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * Requests the post and binds it on success. It runs from onStart, again after each like or
     * unlike, and again when the token has been refreshed.
     */
    private void loadNewsDetail() {
        Map<String, String> map = new HashMap<>();
        // Asks the server to include the user and the office with its decoration, which
        // bindNewsData reads for the author name and avatar.
        map.put("include", "office.decoration,user");
        compositeSubscription.add(
                SocialApi.getNewsDetail(newsId, map).subscribe(new BaseSubscriber<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean results) {
                        // The loading layout is hidden before the null check, so a null result
                        // still clears it.
                        loadinglayout.hide();
                        if (results != null) {
                            newsBean = results;
                            bindNewsData(newsBean);
                        }
                    }

                    // A TOKEN_REFRESHED code means the token was renewed, so the same request is
                    // sent again. Any other result goes to the base check.
                    @Override public void onCheck(NewsBean results) {
                        if (results != null&&results.getCode()==HttpResult.TOKEN_REFRESHED){
                            loadNewsDetail();
                        }else {
                            super.onCheck(results);
                        }
                    }

                    @Override public void onFailed(Throwable e) {
                        ToastUtils.showToast(context,e.getMessage());
                        loadinglayout.hide();
                    }
                }));
    }

    /**
     * Prefers the user as author when the user has a non-empty name; otherwise it falls back to
     * the office. Counts, labels and the body follow.
     */
    private void bindNewsData(NewsBean results) {
        if (results.getUser() != null
                && !TextUtils.isEmpty(results.getUser().getName())) {
            isUserPost = true;
            tvNickname.setText(results.getUser().getName());
            Glide.with(context)
                    .load(results.getUser().getAvatar())
                    .apply(new RequestOptions().circleCrop())
                    .into(ivAvatar);
        } else if (results.getOffice() != null) {
            // Office posts load their avatar from the office's decoration, not from a user record.
            isUserPost = false;
            tvNickname.setText(results.getOffice().getName());
            Glide.with(context)
                    .load(results.getOffice().getDecoration().getAvatar())
                    .apply(new RequestOptions().circleCrop())
                    .into(ivAvatar);
        }
        String created_at = results.getCreated_at();
        tvTitle.setText(results.getTitle());
        // created_at must match "yyyy-MM-dd HH:mm:ss". If parsing fails, the stack trace is
        // printed and tvTime keeps its old text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(created_at);
            // With 12 likes the text reads "<time ago>   12赞", using three spaces as the
            // separator.
            tvTime.setText(TimeAgoUtils.formatTimeAgo(date) + "   " + results.getLiked_count() + "赞");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvZan.setText(results.getLiked_count() + "");
        // toggleZan later compares this icon with ic_zan_defult to decide between liking and
        // unliking.
        ivZan.setImageDrawable(results.isIs_current_user_liked() ? getResources().getDrawable(R.mipmap.ic_zan) : getResources().getDrawable(R.mipmap.ic_zan_defult));
        // toggleFollow compares this exact text with "关注" to choose follow or unfollow, so the
        // label doubles as state.
        btnLike.setText(results.isIs_current_user_followed() ? "已关注" : "关注");
        if (newsBody == null) {
            newsBody = results.getBody();
            webview.loadDataWithBaseURL(null, newsBody, "text/html", "utf-8", null);
        }
        // The settings and the touch listener are applied again on every bind. JavaScript and
        // plugins stay off.
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(false);
        //设置支持缩放
        settings.setSupportZoom(true);
        settings.setPluginState(WebSettings.PluginState.OFF);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Swallow move events so the page does not scroll on its own
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only opens when the post has an office with a non-empty name. The office_id goes to
     * StoreDetailActivity as the "id" extra.
     */
    private void openStoreDetail() {
        if (newsBean != null && newsBean.getOffice() != null && !TextUtils.isEmpty(newsBean.getOffice().getName())) {
            Intent intent = new Intent(this, StoreDetailActivity.class);
            intent.putExtra("id", newsBean.getOffice_id());
            startActivity(intent);
        }
    }

    /**
     * Shares the post's access link, using the title as both title and description and the default
     * cover as thumbnail. Six platforms are offered, and shareListener reports the result.
     */
    private void shareNews() {
        if (newsBean == null) {
            return;
        }
        UMWeb web = new UMWeb(newsBean.getAccess_link());
        web.setTitle(newsBean.getTitle());
        web.setThumb(new UMImage(this, newsBean.getCover_default_url()));
        web.setDescription(newsBean.getTitle());
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener).open();

    }

    /**
     * The like state is read from the icon, not from newsBean. On success the icon is set at once,
     * and loadNewsDetail then refreshes the count and time text.
     */
    private void toggleZan() {
        // The current icon tells whether the news is already liked
        if (ivZan.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.mipmap.ic_zan_defult).getConstantState())) {
            // The icon equals the unliked drawable, so this sends a like.
            compositeSubscription.add(SocialApi.like2(newsId).subscribe(new BaseSubscriber<String>() {
                @Override public void onSuccess(String s) {
                    ivZan.setImageDrawable(getResources().getDrawable(R.mipmap.ic_zan));
                    // The event is posted with code 3 and no payload; the same post follows every
                    // like and follow change here.
                    EventBus.getDefault().post(new MessageEvent(3, null));
                    loadNewsDetail();
                }

                @Override
                public void onCheck(String s) {
                    // A non-empty response containing "token" makes the whole toggle run again.
                    // Because it reads the icon again, it still picks the same branch.
                    if (!TextUtils.isEmpty(s)&&s.contains("token")){
                        toggleZan();
                    }else {
                        super.onCheck(s);
                    }
                }

                @Override public void onFailed(Throwable e) {
                    ToastUtils.showToast(context,e.getMessage());
                }
            }));
        } else {
            // Any other icon counts as liked, so this cancels the like.
            compositeSubscription.add(
                    SocialApi.cancelLike(newsId).subscribe(new BaseSubscriber<String>() {
                        @Override public void onSuccess(String s) {
                            ivZan.setImageDrawable(getResources().getDrawable(R.mipmap.ic_zan_defult));
                            EventBus.getDefault().post(new MessageEvent(3, null));
                            loadNewsDetail();
                        }

                        @Override
                        public void onCheck(String s) {
                            if (!TextUtils.isEmpty(s)&&s.contains("token")){
                                toggleZan();
                            }else {
                                super.onCheck(s);
                            }
                        }

                        @Override public void onFailed(Throwable e) {
                            ToastUtils.showToast(context,e.getMessage());
                        }
                    }));
        }
    }



    /**
     * Returns early when no post is loaded, or when it is a user post without a user. The button
     * text picks follow or unfollow, and isUserPost picks the user or office endpoint. Each
     * success flips the label and posts the event.
     */
    private void toggleFollow() {
        if (this.newsBean == null || (this.isUserPost && this.newsBean.getUser() == null)) {
            return;
        }
        if (this.btnLike.getText().toString().equals("关注")) {
            if (this.isUserPost) {
                // The numeric id is turned into a string by joining it to "".
                this.compositeSubscription.add(SocialApi.followUser("" + this.newsBean.getUser().getId()).subscribe(new BaseSubscriber<String>() {
                    @Override public void onSuccess(String s) {
                        btnLike.setText("已关注");
                        EventBus.getDefault().post(new MessageEvent(3, null));
                    }

                    @Override
                    public void onCheck(String s) {
                        if (!TextUtils.isEmpty(s)&&s.contains("token")){
                            toggleFollow();
                        }else {
                            super.onCheck(s);
                        }
                    }

                    @Override public void onFailed(Throwable e) {
                        ToastUtils.showToast(context,e.getMessage());
                    }
                }));
                return;
            }
            // The office path is reached only when isUserPost is false.
            this.compositeSubscription.add(SocialApi.followOffice("" + this.newsBean.getOffice().getId()).subscribe(new BaseSubscriber<String>() {
                @Override public void onSuccess(String s) {
                    btnLike.setText("已关注");
                    EventBus.getDefault().post(new MessageEvent(3, null));
                }

                @Override
                public void onCheck(String s) {
                    // A response containing "token" runs toggleFollow again. It reads the
                    // unchanged label, so the same request is repeated.
                    if (!TextUtils.isEmpty(s)&&s.contains("token")){
                        toggleFollow();
                    }else {
                        super.onCheck(s);
                    }
                }

                @Override public void onFailed(Throwable e) {
                    ToastUtils.showToast(context,e.getMessage());
                }
            }));
            return;
        }
        // Any label other than "关注" counts as already following, so the code unfollows.
        if (this.isUserPost) {
            this.compositeSubscription.add(SocialApi.unfollowUser("" + this.newsBean.getUser().getId()).subscribe(new BaseSubscriber<String>() {
                @Override public void onSuccess(String s) {
                    btnLike.setText("关注");
                    EventBus.getDefault().post(new MessageEvent(3, null));
                }

                @Override
                public void onCheck(String s) {
                    if (!TextUtils.isEmpty(s)&&s.contains("token")){
                        toggleFollow();
                    }else {
                        super.onCheck(s);
                    }
                }

                @Override public void onFailed(Throwable e) {
                    ToastUtils.showToast(context,e.getMessage());
                }
            }));
            return;
        }
        // Unfollows the office and sets the label back to "关注".
        this.compositeSubscription.add(SocialApi.unfollowOffice("" + this.newsBean.getOffice().getId()).subscribe(new BaseSubscriber<String>() {
            @Override public void onSuccess(String s) {
                btnLike.setText("关注");
                EventBus.getDefault().post(new MessageEvent(3, null));
            }

            @Override
            public void onCheck(String s) {
                if (!TextUtils.isEmpty(s)&&s.contains("token")){
                    toggleFollow();
                }else {
                    super.onCheck(s);
                }
            }

            @Override public void onFailed(Throwable e) {
                ToastUtils.showToast(context,e.getMessage());
            }
        }));
    }



    /**
     * Switches the status bar to light mode, matching the white toolbar set in initView.
     */
    @Override protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setLightMode(this, true);
    }

    /**
     * Sets an empty toolbar title, white and black colours and a left-arrow icon.
     */
    @Override public void initView() {
        super.initView();
        setupToolbarWithIcon("",
                getResources().getColor(R.color.colorWhite),
                getResources().getColor(R.color.colorBlack), getResources().getDrawable(R.mipmap.ic_arrow_left), null);
    }

    @Override public void initListener() {
        super.initListener();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    /**
     * Reads the post id before onStart triggers the first request.
     */
    @Override public void initData() {
        super.initData();
        newsId = getIntent().getStringExtra("id");
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks up the onViewClicked handler for the four clickable
        // views.
        ButterKnife.bind(this);
    }

    @Override protected void onStart() {
        super.onStart();
        // Runs on every start, so the post is fetched again after returning from sharing or from
        // the store screen.
        loadNewsDetail();
    }

    @OnClick({R.id.btn_like, R.id.iv_avatar, R.id.iv_share, R.id.iv_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_like:
                toggleFollow();
                break;
            case R.id.iv_avatar:
                openStoreDetail();
                break;
            case R.id.iv_share:
                shareNews();
                break;
            case R.id.iv_zan:
                toggleZan();
                break;
        }
    }
}
