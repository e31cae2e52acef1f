// Plain stand-in for the LanSong SDK's GL filter base (com.lansosdk.LanSongFilter.BaseFilter): keeps
// the shaders and queues uniform values for a draw; the stand-in has no renderer, so none is drawn.
package com.lansosdk.LanSongFilter;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

public class BaseFilter {
    private final String vertexShader, fragmentShader;
    private final List<Runnable> pendingDraw = new ArrayList<>();
    private int program;

    public BaseFilter() {
        this(null, null);
    }

    public BaseFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    public int getProgram() {
        return program;
    }

    public void onInit() {
    }

    public void onProgramReady(int program) {
        this.program = program;
    }

    public void onOutputSizeChanged(int width, int height) {
    }

    public void onApplyParams() {
    }

    /** Runs the queued uniform updates; a renderer would call it before each draw. */
    public void onDrawStart() {
        synchronized (pendingDraw) {
            for (Runnable r : pendingDraw) r.run();
            pendingDraw.clear();
        }
    }

    protected void setFloat(int location, float value) {
        runOnDraw(() -> GLES20.glUniform1f(location, value));
    }

    protected void setFloatVec2(int location, float[] value) {
        runOnDraw(() -> GLES20.glUniform2fv(location, 1, value, 0));
    }

    protected void setPoint(int location, PointF point) {
        runOnDraw(() -> GLES20.glUniform2fv(location, 1, new float[]{point.x, point.y}, 0));
    }

    private void runOnDraw(Runnable r) {
        synchronized (pendingDraw) {
            pendingDraw.add(r);
        }
    }
}
