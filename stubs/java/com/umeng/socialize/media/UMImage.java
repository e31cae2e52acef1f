// Plain stand-in for U-Share's image (com.umeng.socialize.media.UMImage): a URL, a bitmap or a
// drawable resource, with an optional thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {
    private final Context context;
    private final String url;
    private final Bitmap bitmap;
    private final int resId;

    public UMImage(Context context, String url) {
        this(context, url, null, 0);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(context, null, bitmap, 0);
    }

    public UMImage(Context context, int resId) {
        this(context, null, null, resId);
    }

    private UMImage(Context context, String url, Bitmap bitmap, int resId) {
        this.context = context;
        this.url = url;
        this.bitmap = bitmap;
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
    }

    /** The image's address, or null when it is a bitmap or resource. */
    public String getUrl() {
        return url;
    }

    /** The image's pixels, or null when it is an address. */
    public Bitmap asBitmap() {
        if (bitmap != null) return bitmap;
        return resId != 0 ? BitmapFactory.decodeResource(context.getResources(), resId) : null;
    }
}
