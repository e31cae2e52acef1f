/*
 * Drives WelcomeActivity with its permissions granted and checks what follows. A forced release
 * added to the server's data must bring up MainActivity's update dialog and close the app when
 * turned down.
 */
package net.garnetec.s_image.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import net.garnetec.s_image.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** The launcher with every permission granted: the next screen it opens. */
    public static Intent launch() {
        TestUtil.server();
        // Grants camera and Bluetooth as well as the permissions mainTab grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestUtil.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // Consumes and returns the intent the welcome screen started.
        return shadowOf(welcome).getNextStartedActivity();
    }

    /** A release marked force: turning the update down leaves the app, and no tab is built. */
    @Test
    public void aForcedUpdateLeavesTheApp() {
        TestUtil.server();
        JSONObject release = new JSONObject().fluentPut("version", "9.0.0").fluentPut("force", true).fluentPut("upgrade_point", "必须升级")
                .fluentPut("apk_url", Store.saveFile("s_image-9.0.0.apk", null, new byte[]{1, 2, 3}));
        Store.data("releases").add(release);
        try {
            // Signed in first, so the welcome screen leads to MainActivity, as asserted below.
            TestUtil.login();
            Intent intent = launch();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("必须升级", shadowOf(dialog).getMessage().toString());
            // No tab content is built while the dialog waits.
            assertEquals(0, main.mainLayoutContent.getChildCount());
            // Cancelling the dialog is the turn-down.
            dialog.cancel();
            TestUtil.await(main::isFinishing);
        } finally {
            // Removed in finally, because the server's data outlives this test within the JVM.
            Store.data("releases").remove(release);
        }
    }
}
