/*
 * Routes info and error messages to android.util.Log under one shared tag, behind a single static
 * switch that starts on.
 */
package net.garnetec.s_image.util;

import android.util.Log;

public class Logger {

    private static boolean enabled = true;
    private static String tag = "";

    public static void info(String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
