// Plain stand-in for the LanSong SDK's start-up and licence (com.lansosdk.videoeditor.LanSoEditor).
// initSDK looks for the named key file in the app's assets. No key ships, and the stand-in has no
// way to verify one, so the SDK stays unlicensed and DrawPadCameraView.setupDrawpad() answers false.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class LanSoEditor {
    private static boolean licensed;

    public static void initSDK(Context context, String keyName) {
        try (InputStream in = context.getAssets().open(keyName)) {
            Log.e("LanSoEditor", "key file " + keyName + " can't be verified here: the SDK stays unlicensed");
        } catch (IOException e) {
            Log.e("LanSoEditor", "key file " + keyName + " not found in assets: the SDK stays unlicensed");
        }
    }

    static boolean isLicensed() {
        return licensed;
    }

    /** For tests only: lets a test's own call start behind the licence check. */
    public static void setLicensedForTests(boolean value) {
        licensed = value;
    }
}
