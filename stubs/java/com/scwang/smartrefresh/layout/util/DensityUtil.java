// Stand-in for SmartRefreshLayout's DensityUtil (com.scwang.smartrefresh): dp to pixels on the
// screen's density. Own code, written from the app's callers.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
