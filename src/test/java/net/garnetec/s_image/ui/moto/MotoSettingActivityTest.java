/*
 * Checks the moto settings screen opened with id 2 while Bluetooth is off. Setup first starts the
 * system Bluetooth settings. After that, each of four buttons starts its own screen, and only the
 * record screen is checked for the id passed on.
 */
package net.garnetec.s_image.ui.moto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MotoSettingActivityTest {

    @Test
    public void bluetoothOffOpensItsSettingsThenTheEntries() {
        TestUtil.login();
        // Turning Bluetooth off is what makes setup start the settings action asserted below.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH,
                Manifest.permission.RECORD_AUDIO);
        MotoSettingActivity hub = Robolectric.buildActivity(MotoSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MotoSettingActivity.class).putExtra("id", 2)).setup().get();
        // Taking the next started activity removes it from the queue, so the loop sees only the
        // intents its clicks start.
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(hub).getNextStartedActivity().getAction());

        // The two arrays are parallel: the button at index i must start the class at the same
        // index.
        int[] entries = {R.id.iv_start, R.id.btn_instruction, R.id.btn_devicestate, R.id.btn_edituser};
        Class<?>[] screens = {MotoRecordActivity.class, UseHandBoKActivity.class, BleListActivity.class, EditUserActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Idles the main looper before each click, so work posted by setup or by the previous
            // click has run.
            shadowOf(Looper.getMainLooper()).idle();
            hub.findViewById(entries[i]).performClick();
            Intent next = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i == 0) {
                assertEquals(2, next.getIntExtra("id", 0));
            }
        }
        // Builds the instruction screen with the hub as its context, to check that it sets up
        // without throwing.
        Robolectric.buildActivity(UseHandBoKActivity.class, new Intent(hub, UseHandBoKActivity.class)).setup();
    }
}
