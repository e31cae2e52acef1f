package net.garnetec.s_image.core;

import android.os.Environment;

import java.io.File;

/**
 * Output files of the recorders.
 */
public class SDKFileUtils {

    /**
     * A new mp4 path in DCIM/Camera, where the recorders tell the user to look, named by time.
     */
    public static String newMp4PathInBox() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
