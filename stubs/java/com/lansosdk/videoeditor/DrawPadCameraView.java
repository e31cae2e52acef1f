// Plain stand-in for the LanSong SDK's camera recording view (com.lansosdk.videoeditor.DrawPadCameraView):
// no camera and no encoder. Behind the licence (see LanSoEditor) the pad runs, holds a camera layer and
// the view layers added over it, and a recording writes a small placeholder MP4 file at the encode path.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lansosdk.LanSongFilter.BaseFilter;
import com.lansosdk.box.CameraLayer;
import com.lansosdk.box.ViewCanvasLayer;
import com.lansosdk.box.onDrawPadErrorListener;
import com.lansosdk.box.onDrawPadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DrawPadCameraView extends FrameLayout {
    /** An MP4 header box ("ftyp isom"), the placeholder's whole content. */
    private static final byte[] PLACEHOLDER = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private final List<Object> layers = new ArrayList<>();
    private CameraLayer cameraLayer;
    private int encodeWidth, encodeHeight;
    private String encodePath;
    private boolean running, recording;
    private onViewAvailable viewAvailableListener;
    private doFousEventListener focusListener;

    public DrawPadCameraView(Context context) {
        this(context, null);
    }

    public DrawPadCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public interface onViewAvailable {
        void viewAvailable(DrawPadCameraView v);
    }

    public interface doFousEventListener {
        void onFocus(int x, int y);
    }

    public void setCameraParam(boolean front, BaseFilter filter, boolean beauty) {
    }

    public void setRealEncodeEnable(int width, int height, int bitrate, int frameRate, String path) {
        encodeWidth = width;
        encodeHeight = height;
        encodePath = path;
    }

    public void setRecordMic(boolean record) {
    }

    /** Told once the view has a size; at once if it has one already. */
    public void setOnViewAvailable(onViewAvailable listener) {
        viewAvailableListener = listener;
        if (listener != null && getWidth() > 0) listener.viewAvailable(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldw == 0 && w > 0 && viewAvailableListener != null) viewAvailableListener.viewAvailable(this);
    }

    public void setCameraFocusListener(doFousEventListener listener) {
        focusListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && focusListener != null) {
            focusListener.onFocus((int) event.getX(), (int) event.getY());
        }
        return true;
    }

    public void setOnDrawPadErrorListener(onDrawPadErrorListener listener) {
    }

    public void setOnDrawPadProgressListener(onDrawPadProgressListener listener) {
    }

    /** Starts the pad; false while the SDK is unlicensed or no encode path is set. */
    public boolean setupDrawpad() {
        if (!LanSoEditor.isLicensed() || encodePath == null) return false;
        if (!running) {
            cameraLayer = new CameraLayer();
            layers.clear();
            layers.add(cameraLayer);
            running = true;
        }
        return true;
    }

    public CameraLayer getCameraLayer() {
        return running ? cameraLayer : null;
    }

    public void startPreview() {
    }

    public int getLayerSize() {
        return layers.size();
    }

    /** A view layer the size of this view (or of the encoded frame before layout). */
    public ViewCanvasLayer addViewLayer() {
        if (!running) return null;
        ViewCanvasLayer layer = getHeight() > 0 ? new ViewCanvasLayer(getWidth(), getHeight())
                : new ViewCanvasLayer(encodeWidth, encodeHeight);
        layers.add(layer);
        return layer;
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecord() {
        if (running) recording = true;
    }

    /** Stops the pad; a recording in progress is saved as the placeholder file. */
    public void stopDrawPad() {
        if (recording) {
            File file = new File(encodePath);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(PLACEHOLDER);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        recording = false;
        running = false;
        layers.clear();
        cameraLayer = null;
    }
}
