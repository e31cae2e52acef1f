/*
 * Asks the system media scanner to index one file path, passing no MIME type and no completion
 * callback.
 */
package net.garnetec.s_image.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanUtils {

    /**
     * 通知媒体库扫描文件, 使其出现在相册中
     */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
