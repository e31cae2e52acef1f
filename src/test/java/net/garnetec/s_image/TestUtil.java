package net.garnetec.s_image;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import net.garnetec.s_image.core.App;
import net.garnetec.s_image.net.WebSocketHelper;
import net.garnetec.s_image.ui.MainActivity;

import org.java_websocket.client.WebSocketClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Shared test helpers: the stand-in server, waiting on the main looper, a signed-in user.
 */
public class TestUtil {
    private static final AtomicInteger mobiles = new AtomicInteger();

    /** Starts the stand-in server (once per JVM) and points AppConfig at it. */
    public static void server() {
        StubServer.start();
    }

    /** Idles the main looper and sleeps 10 ms until the condition holds; fails after 30 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A new user on the server (password "123456"), its token and phone kept in App's config as
     * the login screen keeps them. A WebSocket still open from an earlier test is closed, so that
     * it maps itself to this user again. Returns the token.
     */
    public static String login() {
        server();
        String mobile = String.format("139%08d", (System.nanoTime() / 1000 + mobiles.incrementAndGet()) % 100000000);
        JSONObject user = Store.newUser(mobile, "123456");
        String token = Store.token(user);
        App.getApplication().setEncryptConfig("token", token);
        App.getApplication().setConfig("phone", mobile);
        WebSocketClient socket = WebSocketHelper.getInstance().mWebSocketClient;
        if (socket != null && socket.isOpen()) {
            try {
                socket.closeBlocking();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return token;
    }

    /**
     * The main screen as the start opens it (its permissions granted), switched by its bottom bar
     * to the tab navId; returns the tab's fragment.
     */
    public static Fragment mainTab(int navId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.main_bottom_nav);
        if (nav.getSelectedItemId() != navId) {
            nav.setSelectedItemId(navId);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().get();
    }

    /**
     * Offers a GPS fix at the point (8 satellites, stamped now) every 100 ms of the main looper
     * until the condition holds: AMap's location clients start on their own threads and take a
     * while. Fails after 60 s.
     */
    public static void locate(double latitude, double longitude, BooleanSupplier condition) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            fix.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
