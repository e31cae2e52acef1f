/*
 * Connects a fake remote with BleListActivityTest's helpers, opens the camera screen and presses
 * remote buttons by delivering notify packets to the app's GATT callback. It checks that the
 * record mode starts and stops recording with the camera licence on, and that nothing runs without
 * it. The fields are set by open and read by press, so open must come first; tearDown clears the
 * licence flag and the link after each test.
 */
package net.garnetec.s_image.ui.moto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Looper;

import com.lansosdk.videoeditor.DrawPadCameraView;
import com.lansosdk.videoeditor.LanSoEditor;

import java.time.Duration;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import patrolcar.bobi.cn.ble.BleManager;

@RunWith(RobolectricTestRunner.class)
public class MotoRecordActivityTest {
    /**
     * The fake remote's GATT and notify characteristic, set by open and used by press to deliver
     * button packets.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    @After
    public void tearDown() {
        // The licence flag is process-wide, so it is cleared here and does not carry into the next
        // test.
        LanSoEditor.setLicensedForTests(false);
        BleManager.getInstance().disconnectAll();
    }

    /** The remote connected as BleListActivity leaves it; then the camera screen as MotoSettingActivity opens it. */
    private MotoRecordActivity open(String name) {
        TestUtil.login();
        BluetoothDevice device = BleListActivityTest.remote("22:33:44:55:66:77");
        notify = BleListActivityTest.link(device, name);
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Opens the screen with an id extra of 2, as the code that launches it in the app does.
        return Robolectric.buildActivity(MotoRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MotoRecordActivity.class).putExtra("id", 2)).setup().get();
    }

    private void press(int command) {
        // A six-byte packet with the button code in its first byte; the other bytes are the same
        // for every press.
        byte[] packet = {(byte) command, 0, 0, 0, 3, 0};
        notify.setValue(packet);
        // Calls the app's callback as the remote's notification would, then idles the main looper
        // so the work it posts runs before the checks.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, packet);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRemoteStartsAndStopsARecordingInAutoMode() {
        LanSoEditor.setLicensedForTests(true);
        MotoRecordActivity activity = open("Simage M1");
        DrawPadCameraView camera = activity.findViewById(R.id.id_fullrecord_padview);
        TestUtil.await(camera::isRunning);
        // This tap switches the screen to the record mode the test is named for.
        activity.findViewById(R.id.btn_record_mode).performClick();
        press(0xb6);
        assertTrue(camera.isRecording());
        assertEquals("计时开始", ShadowToast.getTextOfLatestToast());
        press(0xb5);
        // b5 does not stop the recording at once; it stops within the 3.8 seconds that follow.
        assertTrue(camera.isRecording());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3800));
        assertFalse(camera.isRecording());
        assertEquals("视频保存成功,请在DCIM/Camera中查看", ShadowToast.getTextOfLatestToast());
        // b7 records too, and b5 stops that recording the same way.
        press(0xb7);
        assertTrue(camera.isRecording());
        press(0xb5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3800));
        assertFalse(camera.isRecording());
    }

    @Test
    public void withoutTheLicenceTheRemoteRecordsNothing() {
        MotoRecordActivity activity = open("Simage M1");
        DrawPadCameraView camera = activity.findViewById(R.id.id_fullrecord_padview);
        activity.findViewById(R.id.btn_record_mode).performClick();
        press(0xb6);
        // Without the licence the camera never starts, so a press cannot start a recording.
        assertFalse(camera.isRunning());
        assertFalse(camera.isRecording());
    }

    /** A remote with no name, chosen in the list, opens the screen too. */
    @Test
    public void aLinkedRemoteWithNoNameOpensTheScreen() {
        assertNotNull(open(null));
    }
}
