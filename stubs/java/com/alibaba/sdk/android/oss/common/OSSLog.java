// Stand-in for the Aliyun OSS log switch (com.alibaba.sdk.android.oss.common.OSSLog).
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {
    private static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void logDebug(String message) {
        if (enabled) Log.d("OSS", message);
    }
}
