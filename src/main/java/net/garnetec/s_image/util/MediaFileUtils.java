/*
 * Measures a file or a whole directory tree in bytes, converts the total to the unit chosen by a
 * type code and rounds it to two decimals. It also reads an audio file's duration through
 * MediaPlayer.
 */
package net.garnetec.s_image.util;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MediaFileUtils {

    /**
     * 根据type换算文件大小
     *
     * @param fileSize
     * @param type
     * @return
     */
    private static double formatSize(long fileSize, int type) {
        // Locale.US fixes '.' as the decimal sign so Double.valueOf can parse the text; below 1,
        // "#.00" gives forms like ".50", which still parse as 0.5.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double fileSizeLong = 0;
        switch (type) {
            case 1:
                fileSizeLong = (double) fileSize;
                break;
            case 2:
                // Binary units: 1536 bytes with type 2 is 1536 / 1024 = 1.5, formatted "1.50" and
                // returned as 1.5.
                fileSizeLong = (double) fileSize / (double) 1024;
                break;
            case 3:
                fileSizeLong = (double) fileSize / (double) 1048576;
                break;
            case 4:
                fileSizeLong = (double) fileSize / (double) 1073741824;
                break;
            default:
                // Unknown type codes return 0.0 without formatting.
                return 0.0;
        }
        return Double.valueOf(df.format(fileSizeLong));
    }


    /**
     * 根据文件存检查该文件的大小
     *
     * @param path
     * @param type 文件单位-- 1:b；2:kb;3:mb;4:gb
     * @return
     */
    public static double getFileSize(String path, int type) {
        File file = new File(path);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                blockSize = getDirLength(file);
            } else {
                blockSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatSize(blockSize, type);
    }

    /**
     * 获取文件大小
     *
     * @param file
     * @return
     * @throws IOException
     */
    private static long getFileLength(File file) throws IOException {
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            }
        } else {
            // A missing path is created as an empty file and counts as 0 bytes.
            file.createNewFile();
        }
        return size;
    }

    /**
     * 获取音频文件时长
     *
     * @param path
     * @return
     */
    public static long  getAudioDuration(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getDuration reports milliseconds.
        long duration = player.getDuration();
        player.release();
        return duration;

    }


    private static long getDirLength(File dir) throws IOException {
        long blockSize = 0;
        File[] subFiles = dir.listFiles();
        // Sums recursively, descending into each subdirectory.
        for (int i = 0; i < subFiles.length; i++) {
            if (subFiles[i].isDirectory()) {
                blockSize += getDirLength(subFiles[i]);
            } else {
                blockSize += getFileLength(subFiles[i]);
            }
        }
        return blockSize;
    }


}
