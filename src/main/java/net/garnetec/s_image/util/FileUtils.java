/*
 * Static file helpers: a size in decimal megabytes, an existence check, and a frame taken from a
 * video through MediaMetadataRetriever.
 */
package net.garnetec.s_image.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;

public class FileUtils {

    public static double getFileSizeMb(File file) throws IOException {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            }
        } else {
            // A missing file is created empty as a side effect, and the size stays 0.
            file.createNewFile();
            Log.e("获取文件大小", "");
        }
        //四舍五入保留一位小数（单位:mb）
        BigDecimal bigDecimal = new BigDecimal((double) size / 1000 / 1000);
        // Divides by 1000, not 1024, then rounds half up to one decimal: 1,250,000 bytes gives
        // 1.25, returned as 1.3.
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 判断文件是否存在
     *
     * @param strFile URI
     * @return true = 指定文件存在
     */
    public static boolean fileExists(String strFile) {
        try {
            // A null path makes the File constructor throw, which lands in the catch and reports
            // false.
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 获取视频文件截图
     *
     * @param path 视频文件的路径
     */
    public static Bitmap getVideoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        // Called without a time, getFrameAtTime picks the frame itself; errors from setDataSource
        // on a bad path are not caught here.
        Bitmap frame = retriever.getFrameAtTime();
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return frame;
    }

}
