/*
 * Plays a Bluetooth LE remote through Robolectric's shadows and drives the remote list screen:
 * scanning, tapping to connect, naming, pull to refresh and tapping to disconnect. remote() clears
 * the process-wide helpers and makes the fake device. accept() answers the app's connection
 * request with the remote's service. link() connects the way the list does and hands the device to
 * MotoBleManager. MotoRecordActivityTest reuses these helpers, so their order matters: remote,
 * then link or a tap on the list, then accept.
 */
package net.garnetec.s_image.ui.moto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;

import net.garnetec.s_image.R;
import net.garnetec.s_image.TestUtil;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.util.BleSpStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import patrolcar.bobi.cn.ble.BleManager;
import patrolcar.bobi.cn.ble.callback.BleConnectCallback;
import patrolcar.bobi.cn.ble.data.BleDevice;
import patrolcar.bobi.cn.ble.exception.BleException;

@RunWith(RobolectricTestRunner.class)
public class BleListActivityTest {
    /**
     * UUIDs of the service and the notify characteristic that accept() puts on the fake remote.
     */
    static final String SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e", NOTIFY = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";

    /** Bluetooth on, and the helper started as WelcomeActivity starts it. */
    static BluetoothAdapter adapter() {
        App.getApplication().iniBle();
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The shadow adapter is switched on each time; a test that needs it off turns it off after
        // this call.
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** The remote as Robolectric plays it: named "Simage M1", with the notify characteristic. */
    static BluetoothDevice remote(String mac) {
        // the helpers are one per process: a scan, link or watched remote left by an earlier test ends here
        MotoBleManager.getInstance().setConnectedDevice(null);
        BleManager.getInstance().release();
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        // The scanned name the list shows until the user saves a name of their own.
        shadowOf(device).setName("Simage M1");
        return device;
    }

    /** The remote accepts the link the app asked for; returns the characteristic it notifies on. */
    static BluetoothGattCharacteristic accept(BluetoothDevice device) {
        // The app opens the GATT asynchronously, so this waits until the device's shadow has one
        // to answer.
        TestUtil.await(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(UUID.fromString(NOTIFY),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(ch);
        // The service and the notification permission are set up before the connection change is
        // simulated, so they are in place when the app reacts to connecting.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(ch);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return ch;
    }

    /** The app links the remote under the given name and hands it to MotoBleManager, as the list does; the remote accepts. Returns the characteristic it notifies on. */
    static BluetoothGattCharacteristic link(BluetoothDevice device, String name) {
        // Only a successful connect hands the device to MotoBleManager; the other callbacks are
        // left empty.
        BleManager.getInstance().connect(new BleDevice(device, name), new BleConnectCallback() {
            public void onStartConnect() {
            }

            public void onConnectFail(BleDevice d, BleException e) {
            }

            public void onConnectSuccess(BleDevice d, BluetoothGatt g, int status) {
                MotoBleManager.getInstance().setConnectedDevice(d);
            }

            public void onDisconnected(boolean active, BleDevice d, BluetoothGatt g, int status) {
            }
        });
        BluetoothGattCharacteristic ch = accept(device);
        // Returns only once the success callback has run, so callers can use the connected device
        // straight away.
        TestUtil.await(() -> MotoBleManager.getInstance().getConnectedDevice() != null);
        return ch;
    }

    static void rename(String name) {
        // Precondition: the name dialog is the latest dialog shown; it is filled in and submitted
        // as a user would.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_blename)).setText(name);
        dialog.findViewById(R.id.tv_submit).performClick();
    }

    /** A pull on the list, as SwipeRefreshLayout reports it: spinner on, then the listener. */
    static void pull(SwipeRefreshLayout refresh) throws Exception {
        // The support library keeps the refresh listener in a private field, so reflection reaches
        // it; the test depends on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) alone does not call the listener, so the spinner is turned on here
        // and onRefresh is called next.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void scanConnectAndRenameTheRemote() {
        BluetoothDevice device = remote("11:22:33:44:55:66");
        ActivityController<BleListActivity> screen = Robolectric.buildActivity(BleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BleListActivity.class)).setup();
        BleListActivity activity = screen.get();
        // Opening the list starts a scan at once, and the toast says so.
        assertEquals("开始扫描设备", ShadowToast.getTextOfLatestToast());
        // The same result is handed to every callback the scanner holds, so the list sees the
        // remote whichever callback is its own.
        for (ScanCallback callback : shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        }
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestUtil.await(() -> list.getChildCount() == 1);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Simage M1", name.getText().toString());

        // a tap connects; the first link asks for a name
        list.getChildAt(0).performClick();
        // The tap asked for the link; accept answers it as the remote would.
        accept(device);
        TestUtil.await(() -> MotoBleManager.getInstance().getConnectedDevice() != null);
        assertEquals("11:22:33:44:55:66", MotoBleManager.getInstance().getConnectedDevice().getMac());
        rename("我的遥控");
        // The chosen name is saved under the remote's MAC address.
        assertEquals("我的遥控", BleSpStore.getAll(activity).get("11:22:33:44:55:66"));
        TestUtil.await(() -> "我的遥控".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_address)).getText().toString().endsWith("已连接"));

        // a saved remote is renamed from its name
        list.getChildAt(0).findViewById(R.id.tv_name).performClick();
        // A name of blank spaces is not kept; the saved name falls back to the scanned "Simage
        // M1".
        rename("  ");
        assertEquals("Simage M1", BleSpStore.getAll(activity).get("11:22:33:44:55:66"));

        // leaving the list keeps the link for the camera screen
        screen.pause().stop().destroy();
        // Destroying the screen does not drop the link held by MotoBleManager.
        assertNotNull(MotoBleManager.getInstance().getConnectedDevice());
        // Drops the link this test opened.
        BleManager.getInstance().disconnectAll();
    }

    @Test
    public void aScanThatCannotStartStopsTheSpinnerAndTheNextPullScans() throws Exception {
        remote("11:22:33:44:55:66");
        BluetoothAdapter adapter = adapter();
        // Bluetooth is switched off before the screen opens, so neither the opening scan nor the
        // first pull can start.
        shadowOf(adapter).setEnabled(false);
        BleListActivity activity = Robolectric.buildActivity(BleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BleListActivity.class)).setup().get();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshlayout);
        pull(refresh);
        // A scan that cannot start turns the spinner off again, so a later pull is possible.
        assertFalse(refresh.isRefreshing());

        shadowOf(adapter).setEnabled(true);
        pull(refresh);
        // With Bluetooth back on, the same pull leaves the spinner running and registers a scan
        // callback.
        assertTrue(refresh.isRefreshing());
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    /** A remote with no name, linked before the list opens; a tap on it drops the link. */
    @Test
    public void anUnnamedLinkedRemoteIsListedFromTheScanAndATapDropsIt() {
        BluetoothDevice device = remote("11:22:33:44:55:77");
        shadowOf(device).setName(null);
        link(device, null);
        BleListActivity activity = Robolectric.buildActivity(BleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BleListActivity.class)).setup().get();
        for (ScanCallback callback : shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        }
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestUtil.await(() -> list.getChildCount() == 1);
        // Lets ten seconds of main-looper time pass, so work the screen posted in that time has
        // run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // the tap drops the link at once; the new scan follows a second later
        RecyclerView.Adapter<?> scanned = list.getAdapter();
        list.getChildAt(0).performClick();
        assertTrue(BleManager.getInstance().getAllConnectedDevice().isEmpty());
        // Right after the tap the list still has its old adapter; only a second later does the new
        // scan replace it.
        assertSame(scanned, list.getAdapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(scanned, list.getAdapter());
    }
}
