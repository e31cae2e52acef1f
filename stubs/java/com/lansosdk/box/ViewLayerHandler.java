// Plain stand-in for the LanSong SDK's view-layer refresher (com.lansosdk.box.ViewLayerHandler): redraws
// a ViewLayerRelativeLayout about 25 times a second while it is on screen, so its draw() copies the
// views into the layer's canvas.
package com.lansosdk.box;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ViewLayerHandler extends Handler {
    private final WeakReference<ViewLayerRelativeLayout> layout;
    private boolean attached;

    public ViewLayerHandler(ViewLayerRelativeLayout layout) {
        super(Looper.getMainLooper());
        this.layout = new WeakReference<>(layout);
    }

    @Override
    public void handleMessage(Message msg) {
        ViewLayerRelativeLayout v = layout.get();
        if (v == null) return;
        if (v.isAttachedToWindow()) {
            attached = true;
            v.invalidate();
        } else if (attached) {
            return;
        }
        sendEmptyMessageDelayed(0, 40);
    }
}
