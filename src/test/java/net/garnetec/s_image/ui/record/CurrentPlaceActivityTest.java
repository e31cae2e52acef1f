package net.garnetec.s_image.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.net.ApiClient;
import net.garnetec.s_image.service.LocationSevice;
import net.garnetec.s_image.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CurrentPlaceActivityTest {
    /** Fixes (GPS) inside the 60 m start fence of track 1011 at place 101. */
    static final double[][] RUN = {{40.4020, 116.9000}, {40.4021, 116.9001}, {40.4023, 116.9003}};
    ActivityController<CurrentPlaceActivity> screen;
    ServiceController<LocationSevice> locating;
    CurrentPlaceActivity activity;
    LocationManager manager;
    long time = System.currentTimeMillis();
    /** Fence broadcasts seen: AMap's geofence reports the start fence (in) and the end fence (out) once they are added. */
    int fenceEvents;

    /** At the track's start fence, the place and its rails loaded. */
    void open() {
        open(RUN[0], () -> activity.placeRail != null);
        assertTrue(activity.tvPlacename.getText().toString().startsWith("南山滑雪场  共3个"));
    }

    /** The record screen of the venue-camera mode (category 1), its location service started as it asks. */
    void open(double[] point, BooleanSupplier until) {
        TestUtil.login();
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fenceEvents++;
            }
        }, new IntentFilter("com.location.apis.geofencedemo.broadcast"), Context.RECEIVER_EXPORTED);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        screen = Robolectric.buildActivity(CurrentPlaceActivity.class, new Intent(app, CurrentPlaceActivity.class).putExtra("id", 1)).setup();
        activity = screen.get();
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!LocationSevice.class.getName().equals(service.getComponent().getClassName()));
        locating = Robolectric.buildService(LocationSevice.class, service).create();
        manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        at(point, until);
    }

    /** The screen and its location service end, as leaving the screen ends them. */
    @After
    public void close() {
        screen.pause().stop().destroy();
        locating.destroy();
    }

    /** Offers a few fixes at the point (AMap's client and the GPS listener both take them), then until the condition holds. */
    void at(double[] point, BooleanSupplier until) {
        long end = System.currentTimeMillis() + 60000;
        int fixes = 0;
        do {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(point[0]);
            fix.setLongitude(point[1]);
            fix.setAccuracy(5);
            fix.setTime(time += 1000);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Bundle extras = new Bundle();
            extras.putInt("satellites", 8);
            fix.setExtras(extras);
            shadowOf(manager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(10);
        } while ((++fixes < 4 || !until.getAsBoolean()) && System.currentTimeMillis() < end);
        assertTrue(until.getAsBoolean());
    }

    /**
     * Start at the start fence once both fences have reported (the button takes one click in 3 s).
     * A fence report that came after the start would end the new track at once.
     */
    void start() {
        sleep(3000);
        at(RUN[0], () -> fenceEvents >= 2);
        activity.btn_record.performClick();
    }

    /** Move along, then stop and confirm. */
    void runAndStop() {
        at(RUN[1], () -> true);
        at(RUN[2], () -> true);
        sleep(3000);
        activity.btn_record.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static JSONObject user() {
        return Store.users().get(Store.users().size() - 1);
    }

    String trailCache() {
        return (String) SpUtils.getDefaultPreference(activity, "trail", "");
    }

    /** Points ApiClient at the given service URL (a new client is made on the next call). */
    static void apiUrl(String url) throws Exception {
        System.setProperty("s_image.api.url", url);
        Field instance = ApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** At a place: record a run of its track; the track goes up, the run is saved and the success dialog shows. */
    @Test
    public void recordsARunAtThePlace() {
        open();
        assertEquals("first run: the guide shows", View.VISIBLE, activity.guide.getVisibility());
        start();
        runAndStop();
        TestUtil.await(() -> user().getJSONObject("sport_data") != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null);
        assertEquals("南山滑雪场", user().getJSONObject("sport_data").getString("place_name"));
        assertEquals("00:00:00", activity.tv_time.getText().toString());
    }

    /** Far from every place: the screen shows that none is near and offers the place list. */
    @Test
    public void noPlaceNearby() {
        open(new double[]{39.0, 115.0}, () -> activity.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.llPlaceinfo.getVisibility());
        assertEquals(View.GONE, activity.rlTop.getVisibility());
    }

    /** A run past the track's time: the server stops the camera and says so over the WebSocket; the screen stops recording. */
    @Test
    public void serverTimeoutStopsTheRecording() {
        JSONObject track = Store.data("places").getJSONObject(0).getJSONArray("tracks").getJSONObject(0);
        track.put("max_seconds", 2);
        try {
            open();
            start();
            at(RUN[1], () -> !activity.tv_time.getText().toString().equals("00:00:00"));
            TestUtil.await(() -> activity.tv_time.getText().toString().equals("00:00:00")
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null);
        } finally {
            track.put("max_seconds", 600);
        }
    }

    /** Track uploads that fail are kept, and all are sent again after the next upload goes through. */
    @Test
    public void failedTrackUploadsAreKeptAndSentAgain() throws Exception {
        open();
        String url = System.getProperty("s_image.api.url");
        for (int cached = 1; cached <= 2; cached++) {
            int size = cached;
            start();
            at(RUN[1], () -> true);
            apiUrl("http://127.0.0.1:1/app/");
            try {
                runAndStop();
                TestUtil.await(() -> trailCache().startsWith("[") && JSON.parseArray(trailCache()).size() == size);
            } finally {
                apiUrl(url);
            }
        }
        for (Object trail : JSON.parseArray(trailCache())) {
            assertEquals("1011", JSON.parseObject((String) trail).getString("track_id"));
        }

        start();
        runAndStop();
        TestUtil.await(() -> "[]".equals(trailCache()));
        TestUtil.await(() -> user().getJSONObject("sport_data") != null);
    }
}
