// Plain stand-in for GSYVideoPlayer's callback base (com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack).
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    /** The player started on its URL (objects: title, player). */
    public void onPrepared(String url, Object... objects) {
    }

    /** The player left full screen (objects: title, player). */
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
