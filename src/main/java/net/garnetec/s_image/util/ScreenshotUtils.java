/*
 * Renders a ScrollView's full content, not just the visible part, into a bitmap. It also writes a
 * bitmap as a JPEG into AppConfig's default image folder and asks the media scanner to index it.
 */
package net.garnetec.s_image.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.garnetec.s_image.core.AppConfig;

public class ScreenshotUtils  {

    public static Bitmap captureScrollView(ScrollView scrollView) {
        int childCount = scrollView.getChildCount();
        int h = 0;
        for (int i = 0; i < childCount; i++) {
            // The bitmap height is the children's summed height, so it covers the scrolled-out
            // part; before layout these heights are 0, and createBitmap throws for a zero height.
            h += scrollView.getChildAt(i).getHeight();
            //确保ScrollView中的Child View不会指定背景Color
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor(""));
        }
        //创建对应大小的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        //把ScrollView绘制到Canvas上
        scrollView.draw(canvas);
        return bitmap;
    }


    /**
     * 保存Bitmap至存储卡中
     *
     * @param context
     * @param bitmap
     * @return
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        //保存的路径
        String path = AppConfig.DEFAULT_SAVE_IMAGE_FILE_PATH;
        //保存的文件夹
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdir creates only the last folder; if a parent is missing, the FileOutputStream
            // below throws and the method returns false.
            dir.mkdir();
        }
        //保存的文件名（以时间为名称）
        String filename = System.currentTimeMillis() + ".jpg";
        // Millisecond names keep saves apart, though two saves in the same millisecond write one
        // file.
        File file = new File(dir, filename);
        boolean saved = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG quality 60; the scan broadcast goes out even when compress reports failure, and
            // that result decides the return value.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            //刷新相册
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (saved) {
            return true;
        } else {
            return false;
        }
    }
}
