// Plain stand-in for the LanSong SDK's view layer (com.lansosdk.box.ViewCanvasLayer, the layer
// DrawPadCameraView.addViewLayer returns): a bitmap of the pad's size that views draw into; the
// stand-in has no encoder, so the bitmap is not mixed into a video.
package com.lansosdk.box;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class ViewCanvasLayer {
    private final int padWidth, padHeight;
    private Bitmap bitmap;

    public ViewCanvasLayer(int padWidth, int padHeight) {
        this.padWidth = padWidth;
        this.padHeight = padHeight;
    }

    public int getPadHeight() {
        return padHeight;
    }

    /** A cleared canvas over the layer's bitmap, or null while the pad has no size. */
    public synchronized Canvas lockCanvas() {
        if (padWidth <= 0 || padHeight <= 0) return null;
        if (bitmap == null) bitmap = Bitmap.createBitmap(padWidth, padHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        return new Canvas(bitmap);
    }

    public void unlockCanvas() {
    }
}
