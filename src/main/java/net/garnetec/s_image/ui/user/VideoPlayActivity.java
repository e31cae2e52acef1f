/*
 * Plays one video passed in through the launching Intent and can fetch a download link for it.
 * initListener reads the Intent extras into fields and then calls setupPlayer, which configures
 * the GSY player, creates the OrientationUtils helper and starts playback. playStarted is set by
 * the player's prepared callback and isPaused by onPause and onResume; together they decide when
 * onConfigurationChanged acts on a rotation and whether onDestroy releases the player. The
 * download button calls downloadVideo, which asks the server for a link and hands it to Aria. A
 * check reply mentioning the token makes it repeat the whole request.
 */
package net.garnetec.s_image.ui.user;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.AppConfig;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.WebSocketHelper;
import net.garnetec.s_image.widget.LoadingLayout;

/**
 * 视频播放
 */


public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;//视频控件
    @BindView(R.id.iv_download)
    ImageView ivDownload;//下载
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;//加载中

    /**
     * Null until setupPlayer creates it, so the back, lock and quit-fullscreen paths check it
     * before use.
     */
    private OrientationUtils orientationUtils;
    /**
     * onConfigurationChanged skips the player's rotation handling while this is true.
     */
    private boolean isPaused;//是否处于暂停状态
    /**
     * Becomes true only in the player's onPrepared callback. Until then rotation is ignored and
     * onDestroy does not release the player.
     */
    private boolean playStarted;//是否开始播放
    private String sportId;//运动id 下载时的参数
    private String videoUrl;//视频链接
    private String videoTitle;//视频标题
    private String imageUrl;//视频封面图片
    /**
     * Read from the int extra "id" with default 0, so an Intent without that extra hides the
     * download button.
     */
    private int downloadEnabled;//下载开关 0 不显示下载

    private void setupPlayer() {
        // Any non-zero value shows the button, not only 1.
        if (downloadEnabled == 0) {
            ivDownload.setVisibility(View.GONE);
        } else {
            ivDownload.setVisibility(View.VISIBLE);
        }
        //视频控件触摸有效
        videoPlayer.setIsTouchWiget(true);
        // Rotation is left to OrientationUtils, so auto-rotate, landscape lock, size-based
        // fullscreen and the fullscreen animation are all off. build(videoPlayer) at the end
        // applies these options before setUp gives the player its URL.
        new GSYVideoOptionBuilder()
                //开启触摸有效
                .setIsTouchWiget(true)
                //自动旋转
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setCacheWithPlay(false)
                //视频标题
                .setVideoTitle(videoTitle)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Orientation following is switched on only once the video is prepared.
                        // orientationUtils is already assigned by then because it is created
                        // before startPlayLogic.
                        orientationUtils.setEnable(true);
                        playStarted = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            // Returns the screen to portrait when fullscreen is left from inside
                            // the player.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                }).build(videoPlayer);
        videoPlayer.setUp(videoUrl, true, videoTitle);
        //帮助旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // The player's back button closes the whole activity.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fullscreen is reached by rotating the screen through OrientationUtils. The
                // resulting configuration change is handled in onConfigurationChanged.
                orientationUtils.resolveByClick();
            }
        });
        // The loading overlay is hidden right after playback is started, without waiting for
        // onPrepared.
        videoPlayer.startPlayLogic();
        loadinglayout.hide();
    }

    /**
     * 视频下载
     */
    private void downloadVideo() {
        // The overlay shown here is hidden in onFailed and in startDownload. The token path calls
        // downloadVideo again, which shows it once more.
        loadinglayout.show();
        Map<String, Object> params = new HashMap<>();
        // The token is read again on every call. sportId is null when the Intent had no "sport_id"
        // extra.
        params.put("token", App.getApplication().getEncryptConfig("token"));
        params.put("url", videoUrl);
        params.put("sport_id", sportId);
        compositeSubscription.add(ApiRequests.getVideoDownloadLink(params).subscribe(new BaseSubscriber() {
            @Override
            public void onSuccess(Object o) {
                // The success payload is treated as a JSON string holding a field "Url".
                startDownload((String) o);
            }

            @Override
            public void onFailed(Throwable t) {
                loadinglayout.hide();
                ToastUtils.showToast(context, t.getMessage());
            }

            @Override
            public void onCheck(Object o) {
                checkToken((String) o);
            }

            public void checkToken(String str) {
                // A non-empty reply containing "token" repeats the whole request. Any other reply
                // goes to the base handler.
                if (!TextUtils.isEmpty(str) && str.contains("token")) {
                    downloadVideo();
                } else {
                    super.onCheck(str);
                }
            }

            public void startDownload(String str) {
                WebSocketHelper.getInstance().initSocket(null);
                String url = JSON.parseObject(str).getString("Url");
                //生成本地保存文件路径
                String filePath = AppConfig.DEFAULT_SAVE_VIDEO_FILE_PATH + url.substring(url.lastIndexOf("/") + 1, url.length());
                // Aria.download(this) is called with this BaseSubscriber, not the activity.
                // start() does not wait for the transfer, so the overlay hides and the toast shows
                // before any data arrives.
                Aria.download(this)
                        .load(url)
                        .setFilePath(filePath)
                        .start();
                loadinglayout.hide();
                ToastUtils.showToastAlways(context, "视频下载成功后保存在DCIM/Camera");
            }
        }));
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initListener() {
        super.initListener();
        //获取参数
        videoUrl = getIntent().getStringExtra("url");
        videoTitle = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("image_url");
        downloadEnabled = getIntent().getIntExtra("id", 0);
        sportId = getIntent().getStringExtra("sport_id");
        //设置播放控件
        setupPlayer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first. If GSYVideoManager then reports it left a window fullscreen,
        // the back press is consumed and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.iv_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_download:
                downloadVideo();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (playStarted) {
            // The two true flags ask the player to hide the action bar and the status bar when
            // entering fullscreen.
            if (!isPaused) {
                videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a player that reached onPrepared is released. The orientation listener is released
        // whenever the helper exists.
        if (playStarted) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    protected void onPause() {
        // getCurrentPlayer returns the fullscreen player when one is showing, so the pause reaches
        // whichever player is visible.
        videoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPaused = false;
    }
}
