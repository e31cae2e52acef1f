// Plain stand-in for the LanSong SDK's screen helper (com.lansosdk.videoeditor.LanSongUtil).
package com.lansosdk.videoeditor;

import android.app.Activity;
import android.view.View;

public class LanSongUtil {

    /** Hides the navigation bar until the user swipes it back. */
    public static void hideBottomUIMenu(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /** True for screens longer than 16:9, such as 18:9 or 18.5:9. */
    public static boolean isFullScreenRatio(int width, int height) {
        int min = Math.min(width, height), max = Math.max(width, height);
        return min > 0 && max * 9 > min * 16;
    }
}
