package net.garnetec.s_image;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;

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
}
