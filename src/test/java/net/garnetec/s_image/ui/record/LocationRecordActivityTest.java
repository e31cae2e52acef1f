/*
 * Checks the location record screen, which stays idle until the video SDK's licence flag is set.
 * Once licensed, its draw pad gets two layers, and each press of the record view toggles a take.
 * Every finished take goes to the media scanner as a non-empty mp4. The licence flag is static, so
 * each test clears it in a finally block to keep later tests unlicensed.
 */
package net.garnetec.s_image.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import com.lansosdk.videoeditor.LanSoEditor;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationRecordActivityTest {

    /**
     * Grants camera, storage and audio permissions, then opens the screen with id 1.
     */
    static LocationRecordActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app, LocationRecordActivity.class);
        intent.putExtra("id", 1);
        return Robolectric.buildActivity(LocationRecordActivity.class, intent).setup().get();
    }

    static void press(LocationRecordActivity activity) {
        // Sends only an ACTION_DOWN at time 0 and position (0,0). The tests rely on that single
        // event to toggle recording, so two presses start a take and then stop it.
        activity.record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /**
     * Without the SDK's licence the pad never starts, so nothing records. Behind it (the test's own
     * call into the stand-in) a take is saved as a new mp4, announced and handed to the media scanner.
     */
    @Test
    public void recordsOnlyBehindTheLicence() {
        TestUtil.login();
        LocationRecordActivity unlicensed = open();
        // Without the licence the pad neither runs nor gains any layer.
        assertFalse(unlicensed.drawpadview.isRunning());
        assertEquals(0, unlicensed.drawpadview.getLayerSize());

        LanSoEditor.setLicensedForTests(true);
        try {
            LocationRecordActivity activity = open();
            // Two layers and a filled nickname show the licensed pad is ready to record.
            TestUtil.await(() -> activity.drawpadview.getLayerSize() == 2 && activity.tvNickname.getText().length() > 0);
            press(activity);
            assertTrue(activity.drawpadview.isRecording());
            press(activity);
            // Copies the scanner's saved paths, so the assertions work on a fixed list.
            List<String> scanned = new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths());
            assertEquals(1, scanned.size());
            assertTrue(scanned.get(0).endsWith(".mp4"));
            assertTrue(new File(scanned.get(0)).length() > 0);
            TestUtil.await(() -> "视频保存成功,请在DCIM/Camera中查看".equals(ShadowToast.getTextOfLatestToast()));
            // After a take is saved the pad is running again, ready for the next file.
            assertTrue("a new file for the next take", activity.drawpadview.isRunning());
        } finally {
            LanSoEditor.setLicensedForTests(false);
        }
    }

    /** A take stopped early, then a new one run to its end: each take is saved and announced once. */
    @Test
    public void stoppedTakeIsNotEndedAgain() {
        TestUtil.login();
        LanSoEditor.setLicensedForTests(true);
        try {
            LocationRecordActivity activity = open();
            TestUtil.await(() -> activity.drawpadview.getLayerSize() == 2);
            // Three presses: start a take, stop it early, then start a second take.
            press(activity);
            press(activity);
            press(activity);
            // Advances the main looper by 121 seconds, so the second take reaches its end on its
            // own.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
            List<String> scanned = new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths());
            // Exactly two scans: the early-stopped take and the one that ran out. Ending the
            // stopped take a second time would make three.
            assertEquals(2, scanned.size());
            for (String path : scanned) {
                assertTrue(path, new File(path).length() > 0);
            }
        } finally {
            LanSoEditor.setLicensedForTests(false);
        }
    }
}
