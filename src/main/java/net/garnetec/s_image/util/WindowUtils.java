/*
 * Sets the alpha of an Activity's whole window, dimming it to 0.3 or restoring it to fully opaque.
 */
package net.garnetec.s_image.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 提供窗口工具方法的工具类
 */
public class WindowUtils {

    /**
     * 给窗口添加半透明层
     */
    public static void dimWindow(Activity mActivity) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        // The window changes only when setAttributes is called; editing the fetched LayoutParams
        // alone does not update it.
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * 恢复窗口
     */
    public static void restoreWindow(Activity mActivity) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        mActivity.getWindow().setAttributes(lp);
    }
}
