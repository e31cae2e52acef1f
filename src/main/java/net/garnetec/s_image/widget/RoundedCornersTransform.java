/*
 * Glide bitmap transformation that center-crops to the requested size and then rounds the corners
 * with a radius converted once from dp to pixels. equals, hashCode and the disk cache key all
 * depend only on the class name and the pixel radius, so Glide treats instances with the same
 * radius as the same transformation and reuses their cached results.
 */
package net.garnetec.s_image.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import net.garnetec.s_image.util.DensityUtil;

/**
 * Glide transformation: crops the image to the view's size and rounds its corners by radius dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private final int radius;

    public RoundedCornersTransform(Context context, int radius) {
        // Converted with the given context's density; 8 dp at density 2 gives 16 px.
        this.radius = DensityUtil.dp2px(context, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Cropping first puts the rounded corners on the edges of the output size.
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return RoundedCornersTransform.class.getName().hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((RoundedCornersTransform.class.getName() + radius).getBytes(Charset.forName("UTF-8")));
    }
}
