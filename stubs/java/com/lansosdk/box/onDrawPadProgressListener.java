// Plain stand-in for the LanSong SDK's pad progress listener (com.lansosdk.box.onDrawPadProgressListener).
package com.lansosdk.box;

public interface onDrawPadProgressListener {
    void onProgress(DrawPad drawPad, long currentTimeUs);
}
