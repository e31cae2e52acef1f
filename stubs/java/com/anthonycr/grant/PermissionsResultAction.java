// Stand-in for Grant's PermissionsResultAction (com.anthonycr.grant): told once whether the asked
// permissions were all granted, or which one was denied. Own code, written from the app's callers.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
