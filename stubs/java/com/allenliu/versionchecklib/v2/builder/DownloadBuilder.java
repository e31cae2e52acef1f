// Stand-in for CheckVersionLib's update mission (com.allenliu.versionchecklib.v2.builder.DownloadBuilder):
// asks in a dialog, downloads the file from the URL on a worker thread with a progress dialog and a
// notification, then hands the APK to the installer. With a force-update listener set, turning the
// update down or a failed download calls it.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private static final int NOTIFICATION_ID = 0x5afe;
    private static final String CHANNEL = "version_check";

    private final UIData uiData;
    private boolean forceRedownload, showDownloadingDialog = true, showNotification = true;
    private ForceUpdateListener forceUpdateListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        this.showDownloadingDialog = show;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        this.showNotification = show;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    /**
     * This stub shows its own AlertDialog on the given context and runs the download itself,
     * unlike CheckVersionLib, which hands the mission to its own service and activities; an
     * application context cannot show the dialog here, because Android rejects dialog windows
     * without an activity token.
     */
    public void executeMission(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setPositiveButton("立即升级", (d, w) -> download(context))
                .setNegativeButton("取消", (d, w) -> d.cancel())
                .setOnCancelListener(d -> turnedDown())
                .show();
    }

    private void turnedDown() {
        if (forceUpdateListener != null) forceUpdateListener.onShouldForceUpdate();
    }

    private void download(Context context) {
        String url = uiData.downloadUrl;
        File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        if (file.exists() && !forceRedownload) {
            install(context, file);
            return;
        }
        ProgressDialog dialog = null;
        if (showDownloadingDialog) {
            dialog = new ProgressDialog(context);
            dialog.setTitle(uiData.title);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMax(100);
            dialog.setOnCancelListener(d -> turnedDown());
            dialog.show();
        }
        NotificationManager nm = showNotification
                ? (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE) : null;
        if (nm != null && Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "update", NotificationManager.IMPORTANCE_LOW));
        }
        ProgressDialog progressDialog = dialog;
        new Thread(() -> {
            boolean ok = fetch(url, file, percent -> main.post(() -> {
                if (progressDialog != null) progressDialog.setProgress(percent);
                notifyProgress(context, nm, percent);
            }));
            main.post(() -> {
                if (progressDialog != null) progressDialog.dismiss();
                if (nm != null) nm.cancel(NOTIFICATION_ID);
                if (ok) {
                    install(context, file);
                } else {
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    turnedDown();
                }
            });
        }, "version-download").start();
    }

    private interface Progress {
        void on(int percent);
    }

    private static boolean fetch(String url, File file, Progress progress) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            long length = c.getContentLengthLong(), done = 0;
            int shown = -1;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != shown) progress.on(shown = percent);
                }
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        } finally {
            if (c != null) c.disconnect();
        }
    }

    @SuppressWarnings("deprecation")
    private void notifyProgress(Context context, NotificationManager nm, int percent) {
        if (nm == null) return;
        Notification.Builder b = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        nm.notify(NOTIFICATION_ID, b.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(uiData.title).setContentText(percent + "%")
                .setProgress(100, percent, false).setOngoing(true).build());
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Toast.makeText(context, "安装包已下载:" + apk.getPath(), Toast.LENGTH_LONG).show();
        }
    }
}
