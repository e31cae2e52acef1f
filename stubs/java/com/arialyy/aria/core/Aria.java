// Stand-in for the Aria download manager's entry point (com.arialyy.aria.core.Aria): hands out a
// download receiver for the calling object. Written from the app's call sites.
package com.arialyy.aria.core;

import android.content.Context;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    /** Kept for symmetry with the library's start-up call; the stand-in needs no context. */
    public static void init(Context context) {
    }

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
