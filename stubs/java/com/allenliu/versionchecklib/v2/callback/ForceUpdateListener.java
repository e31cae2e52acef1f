// Stand-in for CheckVersionLib's forced-update callback (com.allenliu.versionchecklib.v2.callback.ForceUpdateListener).
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    /** The user turned a forced update down, or its download failed. */
    void onShouldForceUpdate();
}
