// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): asks Android for runtime permissions
// through a headless support Fragment and emits once whether all of them were granted (RxJava 2).
// Own code, written from the app's callers.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;
    private Requester requester;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Checks the permissions and starts asking as soon as this is called, whether or not anything
     * subscribes, and an empty list gives true; RxPermissions waits for a subscription before
     * doing either and throws IllegalArgumentException when given no permission.
     */
    public Observable<Boolean> request(String... permissions) {
        FragmentActivity host = activity != null ? activity : fragment.getActivity();
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return Observable.just(true);
        }
        AsyncSubject<Boolean> result = AsyncSubject.create();
        requester().request(permissions, result);
        return result;
    }

    private Requester requester() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        if (requester == null) {
            requester = (Requester) manager.findFragmentByTag(TAG);
        }
        if (requester == null) {
            requester = new Requester();
            manager.beginTransaction().add(requester, TAG).commitAllowingStateLoss();
        }
        return requester;
    }

    /** The headless fragment that asks once it is created and hands each answer to its subject. */
    public static class Requester extends Fragment {
        private final SparseArray<AsyncSubject<Boolean>> waiting = new SparseArray<>();
        private final SparseArray<String[]> pending = new SparseArray<>();
        private int nextCode = 1;

        void request(String[] permissions, AsyncSubject<Boolean> result) {
            int code = nextCode;
            nextCode = nextCode % 255 + 1;
            waiting.put(code, result);
            if (isAdded()) {
                requestPermissions(permissions, code);
            } else {
                pending.put(code, permissions);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            for (int i = 0; i < pending.size(); i++) {
                requestPermissions(pending.valueAt(i), pending.keyAt(i));
            }
            pending.clear();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            AsyncSubject<Boolean> result = waiting.get(requestCode);
            if (result == null) {
                return;
            }
            waiting.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onComplete();
        }
    }
}
