// Plain stand-in for the LanSong SDK's pad error listener (com.lansosdk.box.onDrawPadErrorListener).
package com.lansosdk.box;

public interface onDrawPadErrorListener {
    void onError(DrawPad drawPad, int errorCode);
}
