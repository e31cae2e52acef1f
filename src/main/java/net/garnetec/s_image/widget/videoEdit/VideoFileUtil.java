package net.garnetec.s_image.widget.videoEdit;

import android.content.Context;

import java.io.File;

public class VideoFileUtil {

    /**
     * The trim editor's own folder in the app cache; the editor deletes it when it closes.
     */
    public static String getCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "videoEdit");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
