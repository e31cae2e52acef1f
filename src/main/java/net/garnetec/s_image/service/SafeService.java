/*
 * Foreground service that keeps a silent audio clip playing on a loop for as long as it runs.
 * onCreate sets up the foreground notification on Android O and later and prepares the player from
 * R.raw.silent. Each start command begins looped playback, and onDestroy stops and releases the
 * player.
 */
package net.garnetec.s_image.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import net.garnetec.s_image.R;
import net.garnetec.s_image.core.App;

/**
 * 静音循环播放的前台服务
 */

public class SafeService extends Service {

    private MediaPlayer player;

    /**
     * Looping is enabled right after start, so the clip repeats instead of ending after one pass.
     */
    private void playSilentLoop() {
        player.start();
        // 循环播放
        player.setLooping(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager= (NotificationManager) App.getApplication().getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId1 = "10000";
            String channelName = "示例应用";
            NotificationChannel mChannel = new NotificationChannel(channelId1, channelName, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId1).build();
            startForeground(1, notification);
        }

        // Created once per service instance and then used by both onStartCommand and onDestroy.
        player = MediaPlayer.create(this, R.raw.silent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
        player.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        playSilentLoop();
        return super.onStartCommand(intent, flags, startId);
    }

}
