// Plain stand-in for the LanSong SDK's GLES wrapper (com.lansosdk.box.BoxGLES): hands on to GLES20.
package com.lansosdk.box;

import android.opengl.GLES20;

public class BoxGLES {
    public static int glGetUniformLocation(int program, String name) {
        return GLES20.glGetUniformLocation(program, name);
    }

    public static void glUniform4fv(int location, int count, float[] v, int offset) {
        GLES20.glUniform4fv(location, count, v, offset);
    }
}
