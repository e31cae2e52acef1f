// Plain stand-in for the LanSong SDK's path helper (com.lansosdk.box.PathUtils): the SDK's working folder.
package com.lansosdk.box;

import android.os.Environment;

import java.io.File;

public class PathUtils {
    /** The folder, created if missing, with a trailing "/". */
    public static String getFileDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "lansongBox");
        dir.mkdirs();
        return dir.getPath() + "/";
    }
}
