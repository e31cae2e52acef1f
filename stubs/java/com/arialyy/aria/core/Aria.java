// Stand-in for the Aria download manager's entry point (com.arialyy.aria.core.Aria): hands out a
// download receiver for the calling object. Written from the app's call sites.
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
