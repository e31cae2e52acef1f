/*
 * Computes screen coordinates for a popup next to an anchor view: right-aligned to the screen and
 * below the anchor, or above it when the space below is too small.
 */
package net.garnetec.s_image.util;

import android.view.View;

import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 窗口定位工具类
 */
public class PopupPositionUtils {
    //计算弹出窗口的位置
    public static int[] calculatePosition(View anchorView, View contentView) {
        int[] position = new int[2];
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        //控件的高度
        int cHeight = anchorView.getHeight();
        //屏幕的高度
        int sH = ScreenUtils.getScreenHeight(anchorView.getContext());
        //屏幕的宽度
        int sW = ScreenUtils.getScreenWidth(anchorView.getContext());
        //计算contentView的高宽
        contentView.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED specs, so this is the size the content wants without
        // limits.
        int measuredHeight = contentView.getMeasuredHeight();
        int measuredWidth = contentView.getMeasuredWidth();
        //判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (sH - location[1] - cHeight < measuredHeight);
        if (isNeedShowUp) {
            position[0] = sW - measuredWidth;
            position[1] = location[1] - measuredHeight;
        } else {
            position[0] = sW - measuredWidth;
            position[1] = location[1] + cHeight;
        }
        return position;
    }
}
