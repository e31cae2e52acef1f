/*
 * A static pass-through to the platform's Build.BRAND value.
 */
package net.garnetec.s_image.util;

import android.os.Build;

public class DeviceUtils {

    /**
     * 返回设备品牌
     *
     * @return
     */
    public static String getBrand() {
        return Build.BRAND;
    }
}
