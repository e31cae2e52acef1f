/*
 * Lets the user trim a recorded video draft or move it to the trash. It plays the draft's stream,
 * shows server screenshots in a horizontal strip under a range seek bar, and sends the chosen
 * start and end seconds to the server. initListener reads the draft, finds the views and starts
 * playback; setupEditor then derives the duration, the pixel/ms scales and the seek bar. The
 * selection leftProgress..rightProgress, in ms from the draft start, is written by the strip's
 * scroll listener and the seek bar listener. It is read by the 200 ms loop timer, the
 * position-icon animator and cutVideo. Each server call issues itself again when its check step
 * reports a token problem.
 */
package net.garnetec.s_image.ui.user;

import android.animation.ValueAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.DensityUtil;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.ImageEntity;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.VideoDraft;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.LoadingLayout;
import net.garnetec.s_image.widget.videoEdit.RangeSeekBar;
import net.garnetec.s_image.widget.videoEdit.ThumbnailAdapter;
import net.garnetec.s_image.widget.videoEdit.ThumbnailLoader;
import net.garnetec.s_image.widget.videoEdit.ThumbnailSpacingDecoration;
import net.garnetec.s_image.widget.videoEdit.VideoEditInfo;
import net.garnetec.s_image.widget.videoEdit.VideoFileUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoEditActivity extends BaseActivity {

    private static final String TAG = VideoEditActivity.class.getSimpleName();
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    /**
     * Screen width minus 70 dp, which leaves 35 dp on each side; this width stands for the seek
     * bar's whole visible range.
     */
    private int seekBarWidth;
    private NormalGSYVideoPlayer videoPlayer;
    private ImageView positionIcon;
    private String playUrl;
    /**
     * Start of the selection in ms from the draft start, with the scroll offset already added;
     * rightProgress is the matching end.
     */
    private long leftProgress;
    private long rightProgress;
    private Subscription progressSubscription;
    private ThumbnailAdapter thumbnailAdapter;
    private LinearLayout seekBarLayout;
    private RangeSeekBar rangeSeekBar;
    private long duration;
    private ThumbnailLoader thumbnailLoader;
    private String cachePath;
    private String videoUrl;
    private boolean seeking;
    private RecyclerView thumbnailList;
    /**
     * Milliseconds by which the strip is scrolled past its start. It is added to the seek bar's
     * values to get times in the whole video, and subtracted again when placing the position icon.
     */
    private long scrollOffset = 0;
    /**
     * Pixels per ms across the visible bar, used to place the position icon.
     */
    private float pxPerMs;
    /**
     * Ms per pixel across the full strip width (rangeWidth), used to turn scroll distance into
     * time.
     */
    private float msPerPixel;
    /**
     * Scroll position at the last scroll that was handled; smaller moves are measured against it.
     */
    private int lastScrollX;
    private int touchSlop;
    private boolean scrolled;
    private VideoDraft draft;
    /**
     * Drives the icon's left margin across the selection; a running one is cancelled before a new
     * one starts.
     */
    private ValueAnimator positionAnimator;


    /**
     * 缩略图滚动监听事件
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d(TAG, "-------newState:>>>>>" + newState);
            // seeking is true while the strip is dragged or settling, and false once it comes to
            // rest.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                seeking = false;
            } else {
                seeking = true;
                if (scrolled && videoPlayer != null) {
                    videoPlayer.isInPlayingState();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            seeking = false;
            // A move shorter than the touch slop returns before lastScrollX is updated, so slow
            // drags add up until they pass the slop and are then handled in one step.
            int scrollX = getScrollX();
            if (Math.abs(lastScrollX - scrollX) < touchSlop) {
                scrolled = false;
                return;
            }
            scrolled = true;
            Log.d(TAG, "-------scrollX:>>>>>" + scrollX);
            // The first thumbnail sits 35 dp in, so an unscrolled strip reports index 0 and left
            // 35 dp, which gives scrollX = -35 dp and an offset of zero.
            if (scrollX == -DensityUtil.dpToPx(VideoEditActivity.this, 35)) {
                scrollOffset = 0;
            } else {
                if (videoPlayer != null) {
                    videoPlayer.isInPlayingState();
                }
                seeking = true;
                // Example: 35 dp = 105 px, scrollX = 95 and msPerPixel ≈ 61.4, so (105 + 95) ×
                // 61.4 → 12280 ms.
                scrollOffset = (long) (msPerPixel * (DensityUtil.dpToPx(VideoEditActivity.this, 35) + scrollX));
                Log.d(TAG, "-------scrollPos:>>>>>" + scrollOffset);
                // The seek bar values are relative to the visible window, so adding the offset
                // gives times in the whole video while the bar itself stays put.
                leftProgress = rangeSeekBar.getSelectedMinValue() + scrollOffset;
                rightProgress = rangeSeekBar.getSelectedMaxValue() + scrollOffset;
                if (videoPlayer != null) {
                    videoPlayer.seekTo((int) leftProgress);
                    // The icon is visible only while playing, because pausePlay hides it, so the
                    // sweep is restarted only then.
                    if (positionIcon.getVisibility() == View.VISIBLE) {
                        restartPositionAnimation();
                    }
                }
                Log.d(TAG, "-------leftProgress:>>>>>" + leftProgress);
            }
            lastScrollX = scrollX;
        }
    };

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Uses the draft's playlist URL. Title, back and fullscreen controls are hidden and touch
        // gestures are turned off, so seeking happens only through the strip and the seek bar.
        playUrl = videoUrl;
        videoPlayer.setUp(playUrl, false, "");
        videoPlayer.getTitleTextView().setVisibility(View.INVISIBLE);
        videoPlayer.getBackButton().setVisibility(View.INVISIBLE);
        videoPlayer.getFullscreenButton().setVisibility(View.INVISIBLE);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.getBackButton().setVisibility(View.INVISIBLE);
        startPlay();
    }


    /**
     * 开始播放
     */
    private void startPlay() {
        // Starts the player, then restarts the icon sweep from the selection's left end.
        videoPlayer.startPlayLogic();
        Logger.error("leftProgress:" + leftProgress);

        positionIcon.clearAnimation();
        if (positionAnimator != null && positionAnimator.isRunning()) {
            positionAnimator.cancel();
        }
        startPositionAnimation();
    }

    /**
     * 暂停播放
     */
    private void pausePlay() {
        // Pauses the shared player manager only if it is playing, then hides the icon and stops
        // its animator so it does not keep moving over a still frame.
        seeking = false;
        if (videoPlayer != null && videoPlayer.isInPlayingState()) {
            GSYVideoManager.onPause();
        }
        Log.d(TAG, "----videoPause----->>>>>>>");
        if (positionIcon.getVisibility() == View.VISIBLE) {
            positionIcon.setVisibility(View.GONE);
        }

        positionIcon.clearAnimation();
        if (positionAnimator != null && positionAnimator.isRunning()) {
            positionAnimator.cancel();
        }
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("视频编辑", getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh), null);
    }

    @Override
    public void initListener() {
        // The "object" extra must hold a VideoDraft, because every later step reads from draft.
        // The views and adapter are set up before initPlayer and setupEditor, which use them.
        draft = (VideoDraft) getIntent().getSerializableExtra("object");
        videoUrl = draft.getPlaylisturl();
        seekBarWidth = DensityUtil.getScreenWidth(this) - DensityUtil.dpToPx(this, 70);
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        seekBarLayout = (LinearLayout) findViewById(R.id.id_seekBarLayout);
        videoPlayer = (NormalGSYVideoPlayer) findViewById(R.id.uVideoView);
        positionIcon = (ImageView) findViewById(R.id.positionIcon);
        thumbnailList = (RecyclerView) this.findViewById(R.id.id_rv_id);
        thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each thumbnail is one fifteenth of the visible bar, so 15 thumbnails fill it;
        // setupEditor's 15-per-60-s rule depends on this width.
        thumbnailAdapter = new ThumbnailAdapter(this, ((DensityUtil.getScreenWidth(this) - DensityUtil.dpToPx(this, 70)) / 15));
        thumbnailList.setAdapter(thumbnailAdapter);
        thumbnailList.setNestedScrollingEnabled(false);
        thumbnailList.addOnScrollListener(scrollListener);
        initPlayer();
        setupEditor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_edit;
    }

    /**
     * 返回键监听
     */
    @Override
    public void onBackPressed() {
        // Gives the player a chance to leave its full-window mode first; only otherwise does the
        // activity close.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the animator, thumbnail loader and loop timer, deletes the cache directory if one
        // was set, and releases every player.
        super.onDestroy();
        if (positionAnimator != null) {
            positionAnimator.cancel();
        }
        thumbnailList.removeOnScrollListener(scrollListener);
        if (thumbnailLoader != null) {
            thumbnailLoader.cancel();
        }
        if (!TextUtils.isEmpty(cachePath)) {
            VideoFileUtil.deleteFile(new File(cachePath));
        }
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null && videoPlayer.isInPlayingState()) {
            pausePlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Jumps to the selection's left end and resumes the shared player. This also runs on the
        // first resume after initListener.
        if (videoPlayer != null ) {
            videoPlayer.seekTo((int) leftProgress);
            GSYVideoManager.onResume(false);
            startPlay();
        }
    }

    @OnClick({R.id.btn_delete, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                deleteVideo();
                break;
            case R.id.btn_save:
                cutVideo();
                break;
        }
    }


    /**
     * 加载已获取的视频截图
     */
    private void addThumbnails(ImageEntity entity) {
        // Each screenshot is stamped at i × duration / 15 with integer division; for 45000 ms the
        // step is 3000, so the third image (i = 2) gets 6000.
        List<String> imgList = entity.getImgUrl();
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                if (thumbnailAdapter != null) {
                    VideoEditInfo info = new VideoEditInfo();
                    info.path = imgList.get(i);
                    info.time = duration / 15 * i;//平均
                    thumbnailAdapter.addItem(info);
                }
            }
        }
    }

    /**
     * 加载缩略图
     */
    private void loadThumbnails() {
        // Sends the token and video id. A failure shows the error text; a check result of
        // TOKEN_REFRESHED repeats the whole request, and any other check goes to the default
        // handling.
        Map map = new HashMap();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("video_id", draft.getId());
        compositeSubscription.add(ApiRequests.getVideoScreenshot(map)
                .subscribe(new BaseSubscriber<ImageEntity>() {

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onSuccess(ImageEntity entity) {
                        handleSuccess(entity);
                    }

                    @Override
                    public void onCheck(ImageEntity response) {
                        handleCheck(response);
                    }

                    private void handleCheck(ImageEntity entity) {
                        if (entity != null && entity.getCode() == HttpResult.TOKEN_REFRESHED) {
                            loadThumbnails();
                        } else {
                            super.onCheck(entity);
                        }
                    }

                    private void handleSuccess(ImageEntity entity) {
                        addThumbnails(entity);
                        Logger.error(entity.getImgUrl().size() + "");
                    }
                }));
    }

    /**
     * 初始化视频编辑信息
     */
    private void setupEditor() {
        // starttime and endtime are whole seconds held as strings. parseInt throws
        // NumberFormatException if either is not a number. The difference is multiplied by 1000 in
        // int arithmetic to give ms.
        int length = Integer.parseInt(draft.getEndtime()) - Integer.parseInt(draft.getStarttime());
        duration = length * 1000;
        loadThumbnails();
        Logger.error("开始时间:" + draft.getStarttime() + " 结束时间:" + draft.getEndtime() + "总时间" + duration);
        int thumbnailsCount;
        int rangeWidth;
        boolean isOver_60s = false;
        // Up to 60 s, 15 thumbnails fill the bar and cover the whole video. Beyond that there are
        // 15 thumbnails per 60 s, truncated, so the strip is wider than the bar and scrolls.
        // Example: 150000 ms → 37.5 → 37 thumbnails; with a 990 px bar, rangeWidth = 66 × 37 =
        // 2442 px.
        if (duration <= 60_000) {
            thumbnailsCount = 15;
            rangeWidth = seekBarWidth;
        } else {
            isOver_60s = true;
            thumbnailsCount = (int) (1.0f * duration / 60_000f * 15f);
            rangeWidth = seekBarWidth / 15 * thumbnailsCount;
        }
        thumbnailList.addItemDecoration(new ThumbnailSpacingDecoration(DensityUtil.dpToPx(this, 35), thumbnailsCount));

        // The bar never spans more than 60 s; in longer videos the strip's scrolling moves that 60
        // s window.
        if (isOver_60s) {
            rangeSeekBar = new RangeSeekBar(this, 0L, 60_000L);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(60_000L);
        } else {
            rangeSeekBar = new RangeSeekBar(this, 0L, duration);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(duration);
        }
        // The two thumbs cannot be set closer than 3000 ms apart.
        rangeSeekBar.setMin_cut_time(3_000);//设置最小裁剪时间
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
        seekBarLayout.addView(rangeSeekBar);

        // Example: 150000 ms over 2442 px ≈ 61.4 ms per pixel.
        msPerPixel = duration * 1.0f / (rangeWidth * 1.0f);
        cachePath = VideoFileUtil.getCachePath(this);
        leftProgress = 0;

        if (isOver_60s) {
            rightProgress = 60_000;
        } else {
            rightProgress = duration;
        }
        // Example: a 990 px bar over a 60000 ms window gives 0.0165 px per ms.
        pxPerMs = (seekBarWidth * 1.0f) / (rightProgress - leftProgress);
        Log.d(TAG, "------averagePxMs----:>>>>>" + pxPerMs);

        // The loop timer starts only after both ends of the selection are set, because it reads
        // rightProgress on each tick.
        startProgressTimer();
        loadinglayout.hideLoading();
    }

    private final RangeSeekBar.OnRangeSeekBarChangeListener rangeChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {

        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            // Both values are relative to the visible window, so the scroll offset is added. Only
            // releasing the min thumb moves playback to the new start; a moved max thumb is picked
            // up by the loop timer on its next tick.
            leftProgress = minValue + scrollOffset;
            rightProgress = maxValue + scrollOffset;
            Logger.error(leftProgress + "--------" + rightProgress);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    seeking = false;
                    break;
                case MotionEvent.ACTION_MOVE:

                    break;

                case MotionEvent.ACTION_UP:
                    seeking = false;
                    if (pressedThumb == RangeSeekBar.Thumb.MIN) {
                        videoPlayer.seekTo((int) leftProgress);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 控制滚动播放
     */
    private void startProgressTimer() {
        // Every 200 ms on the main thread: once playback reaches the right end, it jumps back to
        // the left end and sets that as the seek-on-start point, so a restart also begins there.
        // Because of the tick, playback can run up to about 200 ms past the end.
        progressSubscription = Observable.interval(0, 200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long mark) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 播放到选区右端时回到左端
                                if (videoPlayer.getCurrentPositionWhenPlaying() >= rightProgress) {
                                    videoPlayer.seekTo(leftProgress);
                                    videoPlayer.setSeekOnStart(leftProgress);
                                    if (positionIcon.getVisibility() == View.VISIBLE) {
                                        restartPositionAnimation();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Estimates horizontal scroll as item index × item width − item left edge. Example: index 3,
     * width 58, left -20 → 194. This assumes every thumbnail has the same width. It also needs a
     * laid-out item, because firstItem is used without a null check.
     */
    private int getScrollX() {
        View firstItem = null;
        int firstVisiblePosition, scrollX;
        LinearLayoutManager layoutManager = (LinearLayoutManager) thumbnailList.getLayoutManager();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        firstItem = layoutManager.findViewByPosition(firstVisiblePosition);
        scrollX = firstVisiblePosition * firstItem.getWidth() - firstItem.getLeft();
        return scrollX;
    }

    private void restartPositionAnimation() {
        // Cancels before starting, so only one animator ever moves the icon.
        positionIcon.clearAnimation();
        if (positionAnimator != null && positionAnimator.isRunning()) {
            positionAnimator.cancel();
        }
        startPositionAnimation();
    }

    private void startPositionAnimation() {

        Log.d(TAG, "--anim--onProgressUpdate---->>>>>>>" + videoPlayer.getCurrentPositionWhenPlaying());
        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }
        final FrameLayout.LayoutParams icon_lp = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        // Linear sweep of the icon's left margin from 35 dp + pxPerMs × (time − scrollOffset) at
        // the left end to the same at the right end, lasting the selection length in ms, so the
        // icon keeps pace with playback. Example: left 10000, right 60000, offset 0, 105 px,
        // 0.0165 → margin 270 to 1095 over 50000 ms.
        positionAnimator = ValueAnimator.ofInt((int) (DensityUtil.dpToPx(VideoEditActivity.this, 35) + pxPerMs * (leftProgress - scrollOffset)), (int) (DensityUtil.dpToPx(VideoEditActivity.this, 35) + pxPerMs * (rightProgress - scrollOffset)))
                .setDuration(rightProgress - scrollOffset - (leftProgress - scrollOffset));
        positionAnimator.setInterpolator(new LinearInterpolator());
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                icon_lp.leftMargin = (int) animator.getAnimatedValue();
                positionIcon.setLayoutParams(icon_lp);
            }
        });
        positionAnimator.start();
    }

    /**
     * 删除视频
     */
    private void deleteVideo() {
        // Shows the loading view and sends the token, video id and source 1. A failure shows the
        // error and hides the loading view. A check reply containing "token" sends the request
        // again. Success posts MessageEvent 3 and closes the screen.
        Map map = new HashMap();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("video_id", draft.getId());
        map.put("source", 1);
        loadinglayout.showLoading();
        compositeSubscription.add(ApiRequests.deleteVideoToTrash(map)
                .subscribe(new BaseSubscriber<String>() {

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());
                        loadinglayout.hideLoading();
                    }

                    @Override
                    public void onSuccess(String msg) {
                        handleSuccess(msg);
                    }

                    @Override
                    public void onCheck(String response) {
                        handleCheck(response);
                    }

                    private void handleCheck(String msg) {
                        if (!TextUtils.isEmpty(msg) && msg.contains("token")) {
                            deleteVideo();
                        } else {
                            super.onCheck(msg);
                        }
                    }

                    private void handleSuccess(String msg) {
                        loadinglayout.hideLoading();
                        ToastUtils.showToast(context, "视频已删除至垃圾箱");
                        EventBus.getDefault().post(new MessageEvent(3, null));
                        finish();
                    }
                }));
    }

    /**
     * 截取合法视频
     */
    private void cutVideo() {
        // The log lines print the same start and end seconds that are sent below.
        Logger.error("截取前starttime" + Integer.parseInt(draft.getStarttime()));
        Logger.error("截取前endtime" + Integer.parseInt(draft.getEndtime()));
        Logger.error("left" + leftProgress);
        Logger.error("right" + rightProgress);
        Logger.error((Integer.parseInt(draft.getStarttime()) + leftProgress / 1000) + "----截取后starttime");
        Logger.error((Integer.parseInt(draft.getStarttime()) + rightProgress / 1000) + "----截取后endtime");
        Map map = new HashMap();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        map.put("video_id", draft.getId());
        // Both ends are the draft start plus the selection, truncated to whole seconds. Example:
        // start 10, end 100, left 5000, right 60000 → 15 and 70.
        map.put("starttime", (Integer.parseInt(draft.getStarttime()) + leftProgress / 1000));
        map.put("endtime", (Integer.parseInt(draft.getStarttime()) + rightProgress / 1000));
        loadinglayout.showLoading();
        // Failure shows the error and hides the loading view. A check reply containing "token"
        // sends the request again with the current selection. Success shows a message, posts
        // MessageEvent 3 and closes the screen.
        compositeSubscription.add(ApiRequests.getInterceptedValidVideo(map)
                .subscribe(new BaseSubscriber<String>() {

                    @Override
                    public void onFailed(Throwable e) {
                        ToastUtils.showToast(context, e.getMessage());
                        loadinglayout.hideLoading();
                    }

                    @Override
                    public void onSuccess(String msg) {
                        handleSuccess(msg);
                    }

                    @Override
                    public void onCheck(String response) {
                        handleCheck(response);
                    }

                    private void handleCheck(String msg) {
                        if (!TextUtils.isEmpty(msg) && msg.contains("token")) {
                            cutVideo();
                        } else {
                            super.onCheck(msg);
                        }
                    }

                    private void handleSuccess(String msg) {
                        loadinglayout.hideLoading();
                        ToastUtils.showToast(context, "视频截取成功,请在我的视频查看");
                        EventBus.getDefault().post(new MessageEvent(3, null));
                        finish();
                    }
                }));
    }
}
