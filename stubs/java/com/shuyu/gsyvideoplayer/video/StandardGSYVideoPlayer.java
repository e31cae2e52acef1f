// Plain stand-in for GSYVideoPlayer's player view (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer):
// a black panel with back, title, play/pause and full-screen controls that keeps the URL, title,
// play state and a clock-driven position; nothing decodes.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PLAYING = 2, CURRENT_STATE_PAUSE = 5;

    private final TextView titleView, startView;
    private final ImageView backButton, fullscreenButton;
    private String url, title, playTag = "";
    private int state = CURRENT_STATE_NORMAL, playPosition = -1;
    private long seekOnStart, positionBase, startedAt;
    private boolean fullscreen;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(120, 24, 24, 0);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startView = new TextView(context);
        startView.setTextColor(Color.WHITE);
        startView.setTextSize(28);
        startView.setOnClickListener(v -> {
            if (state == CURRENT_STATE_PLAYING) onVideoPause();
            else if (state == CURRENT_STATE_PAUSE) onVideoResume(false);
            else startPlayLogic();
        });
        addView(startView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        showState();
    }

    /**
     * cacheWithPlay is ignored here, as nothing is fetched or cached.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        titleView.setText(title);
        return true;
    }

    /**
     * The cache path and headers are dropped and nothing is deferred, where the library's lazy
     * set-up holds them until play starts.
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public String getUrl() {
        return url;
    }

    /** Starts "playing" the URL from the seek-on-start point and tells the callback it is prepared. */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) return;
        GSYVideoManager.setCurrent(this);
        positionBase = seekOnStart;
        seekOnStart = 0;
        startedAt = SystemClock.uptimeMillis();
        state = CURRENT_STATE_PLAYING;
        showState();
        if (callBack != null) callBack.onPrepared(url, title, this);
    }

    public void onVideoPause() {
        if (state != CURRENT_STATE_PLAYING) return;
        positionBase = getCurrentPositionWhenPlaying();
        state = CURRENT_STATE_PAUSE;
        showState();
    }

    /**
     * seek is ignored, and the position goes on from where the pause stopped the clock, where the
     * library can seek back to the saved point.
     */
    public void onVideoResume(boolean seek) {
        if (state != CURRENT_STATE_PAUSE) return;
        startedAt = SystemClock.uptimeMillis();
        state = CURRENT_STATE_PLAYING;
        showState();
    }

    public void release() {
        state = CURRENT_STATE_NORMAL;
        positionBase = 0;
        showState();
    }

    public boolean isInPlayingState() {
        return state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE;
    }

    public int getCurrentState() {
        return state;
    }

    public int getCurrentPositionWhenPlaying() {
        if (state == CURRENT_STATE_PLAYING) return (int) (positionBase + SystemClock.uptimeMillis() - startedAt);
        return state == CURRENT_STATE_PAUSE ? (int) positionBase : 0;
    }

    public void seekTo(long position) {
        positionBase = position;
        startedAt = SystemClock.uptimeMillis();
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /**
     * Always this view, where the library hands back its separate full-screen player while one is
     * showing.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /**
     * Only sets a flag and registers with the manager, with no new view created or shown, where
     * the library builds a separate full-screen player in the window and returns that one.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        fullscreen = true;
        GSYVideoManager.setFullscreen(this);
        return this;
    }

    /** Leaves full screen and tells the callback (objects: title, player). */
    public void exitWindowFullscreen() {
        fullscreen = false;
        GSYVideoManager.setFullscreen(null);
        if (callBack != null) callBack.onQuitFullscreen(url, title, this);
    }

    /** Landscape enters full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !fullscreen) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && fullscreen) {
            exitWindowFullscreen();
        }
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public void setIsTouchWiget(boolean touchWiget) {
        startView.setClickable(touchWiget);
    }

    /**
     * This and the next two setters ignore their argument, which the library applies to the
     * player.
     */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The listener is only stored, as this stub has no lock button to call it.
     */
    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    /** A list item's tag and position, which GSYVideoManager reports for the current player. */
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    private void showState() {
        startView.setText(state == CURRENT_STATE_PLAYING ? "❚❚" : "▶");
    }
}
