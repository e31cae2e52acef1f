/*
 * Runs as a service that feeds device positions to the rest of the app through EventBus from two
 * sources at once. onCreate first promotes the service to the foreground on Android O and later.
 * It then starts the AMap client, whose fixes are posted as MessageEvent code 4, and a platform
 * GPS listener, whose fixes are posted as code 5. onDestroy stops both sources.
 */
package net.garnetec.s_image.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 定位sevice
 */

public class LocationSevice extends Service implements AMapLocationListener {

    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    private LocationListener gpsListener;



    private void startGpsLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locationManager.getProvider(LocationManager.GPS_PROVIDER);
        // Setup continues if either the network or the GPS provider is enabled, though the
        // listener below is registered on GPS only.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Without fine-location permission it returns silently, leaving only the AMap source
            // running.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Requests GPS fixes with a minimum interval of 300 ms and a minimum distance of 0.3
            // m. The listener is stored in gpsListener during the call so onDestroy can remove it.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 300, 0.3f, gpsListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    EventBus.getDefault().post(new MessageEvent(null, 5, location));
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {
                }

                @Override
                public void onProviderEnabled(String s) {
                }

                @Override
                public void onProviderDisabled(String s) {

                }
            });
        } else {
            Logger.error("gps打开失败");
        }
    }

    private void startAmapLocation() {
        locationClient = new AMapLocationClient(this);
        clientOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setInterval(500);//设置time
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) App.getApplication().getSystemService(NOTIFICATION_SERVICE);
        // From Android O a channel must exist for the notification, and startForeground with id 1
        // makes this a foreground service; below O neither step runs and the service stays an
        // ordinary background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId1 = "10000";
            String channelName = "示例应用";
            NotificationChannel mChannel = new NotificationChannel(channelId1, channelName, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId1).build();
            startForeground(1, notification);
        }
        startAmapLocation();
        startGpsLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationClient.onDestroy();
        // gpsListener stays null when GPS setup returned early, so removal is skipped in that
        // case.
        if (gpsListener != null) {
            ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(gpsListener);
            gpsListener = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null fixes are dropped; every other fix AMap delivers goes out as code 4 without
        // checking its error code.
        if (amapLocation != null) {
            EventBus.getDefault().post(new MessageEvent(null, 4, amapLocation));
        }
    }
}
