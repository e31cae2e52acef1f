// Stand-in for Grant's PermissionsManager (com.anthonycr.grant): asks Android for every
// permission the manifest requests that is not granted yet (through the RxPermissions stand-in's
// headless fragment) and tells the action the outcome. Own code, written from the app's callers.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public void requestAllManifestPermissionsIfNecessary(final Activity activity, final PermissionsResultAction action) {
        final String[] permissions;
        try {
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            permissions = requested != null ? requested : new String[0];
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        new RxPermissions((FragmentActivity) activity).request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                for (int i = 0; !granted && i < permissions.length; i++) {
                    if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        action.onDenied(permissions[i]);
                        return;
                    }
                }
                action.onGranted();
            }
        });
    }
}
