// Plain stand-in for GSYVideoPlayer's manager (com.shuyu.gsyvideoplayer.GSYVideoManager): tracks
// which player view is current and which one is full screen; nothing decodes.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    StandardGSYVideoPlayer current;
    StandardGSYVideoPlayer fullscreen;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Makes a player the one that the static calls act on. */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        if (INSTANCE.current != null && INSTANCE.current != player) INSTANCE.current.release();
        INSTANCE.current = player;
    }

    public static void setFullscreen(StandardGSYVideoPlayer player) {
        INSTANCE.fullscreen = player;
    }

    public int getPlayPosition() {
        return current == null ? -1 : current.getPlayPosition();
    }

    public String getPlayTag() {
        return current == null ? "" : current.getPlayTag();
    }

    /** Leaves full screen if a player is in it; true when it was. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer full = INSTANCE.fullscreen;
        if (full == null) return false;
        full.exitWindowFullscreen();
        return true;
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = INSTANCE.current;
        INSTANCE.fullscreen = null;
        if (player != null) player.release();
        INSTANCE.current = null;
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    public static void onResume() {
        onResume(true);
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume(seek);
    }
}
