// Stand-in for the BLE helper's manager (patrolcar.bobi.cn.ble.BleManager, a FastBle-style API):
// scans, connects, turns notifications on and off and reads them through Android's Bluetooth LE
// API. Callbacks arrive on the main thread.
package patrolcar.bobi.cn.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import patrolcar.bobi.cn.ble.callback.BleConnectCallback;
import patrolcar.bobi.cn.ble.callback.BleGattCallback;
import patrolcar.bobi.cn.ble.callback.BleNotifyCallback;
import patrolcar.bobi.cn.ble.callback.BleScanCallback;
import patrolcar.bobi.cn.ble.data.BleDevice;
import patrolcar.bobi.cn.ble.exception.BleException;

public class BleManager {
    private static final long SCAN_MILLIS = 10000;
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private Context context;
    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    private BleScanCallback scanListener;
    private List<BleDevice> scanResults;
    private final Runnable scanTimeout = this::cancelScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    /** True while a scan runs or a device is connected or connecting. */
    public synchronized boolean isActive() {
        return scanner != null || !connections.isEmpty();
    }

    public void scan(BleScanCallback callback) {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner s = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (s == null || scanner != null) {
            callback.onScanStarted(false);
            return;
        }
        scanResults = new ArrayList<>();
        scanListener = callback;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                        ? result.getScanRecord().getDeviceName() : device.getName();
                post(() -> {
                    if (scanListener != callback) return;
                    for (BleDevice d : scanResults) if (d.getMac().equals(device.getAddress())) return;
                    BleDevice found = new BleDevice(device, name);
                    scanResults.add(found);
                    callback.onScanning(found);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                post(BleManager.this::cancelScan);
            }
        };
        try {
            s.startScan(scanCallback);
        } catch (SecurityException e) {
            callback.onScanStarted(false);
            return;
        }
        scanner = s;
        main().postDelayed(scanTimeout, SCAN_MILLIS);
        callback.onScanStarted(true);
    }

    public void cancelScan() {
        if (scanner == null) return;
        main().removeCallbacks(scanTimeout);
        try {
            scanner.stopScan(scanCallback);
        } catch (RuntimeException e) {
            // the adapter went off: the scan has stopped anyway
        }
        BleScanCallback listener = scanListener;
        List<BleDevice> results = scanResults;
        scanner = null;
        scanCallback = null;
        scanListener = null;
        listener.onScanFinished(results);
    }

    public void connect(BleDevice device, BleConnectCallback callback) {
        connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                callback.onStartConnect();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                callback.onConnectFail(bleDevice, exception);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                callback.onConnectSuccess(bleDevice, gatt, status);
            }

            @Override
            public void onDisConnected(boolean isActive, BleDevice d, BluetoothGatt gatt, int status) {
                callback.onDisconnected(isActive, d, gatt, status);
            }
        });
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        if (context == null) {
            callback.onConnectFail(device, new BleException(-1, "BleManager is not initialised"));
            return;
        }
        Connection old;
        synchronized (this) {
            old = connections.remove(device.getMac());
        }
        if (old != null) old.close();
        Connection c = new Connection(device, callback);
        synchronized (this) {
            connections.put(device.getMac(), c);
        }
        c.gatt = device.getDevice().connectGatt(context, false, c, BluetoothDevice.TRANSPORT_LE);
        if (c.gatt == null) c.lost(BluetoothGatt.GATT_FAILURE);
    }

    public void disconnectAll() {
        List<Connection> all;
        synchronized (this) {
            all = new ArrayList<>(connections.values());
            connections.clear();
        }
        for (Connection c : all) {
            boolean wasConnected = c.state == BluetoothProfile.STATE_CONNECTED;
            c.close();
            if (wasConnected) post(() -> c.callback.onDisConnected(true, c.device, c.gatt, 0));
        }
    }

    public synchronized List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (Connection c : connections.values()) {
            if (c.state == BluetoothProfile.STATE_CONNECTED) list.add(c.device);
        }
        return list;
    }

    /** Devices connected over GATT, whether by this manager or by the system. */
    public List<BleDevice> getConnectedDevices() {
        List<BleDevice> list = getAllConnectedDevice();
        if (context == null) return list;
        try {
            BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            outer:
            for (BluetoothDevice d : bm.getDevicesMatchingConnectionStates(BluetoothProfile.GATT,
                    new int[]{BluetoothProfile.STATE_CONNECTED})) {
                for (BleDevice known : list) if (known.getMac().equals(d.getAddress())) continue outer;
                list.add(new BleDevice(d, d.getName()));
            }
        } catch (RuntimeException e) {
            // no adapter or no permission: only this manager's devices
        }
        return list;
    }

    public synchronized int getConnectState(BleDevice device) {
        Connection c = device == null ? null : connections.get(device.getMac());
        return c == null ? BluetoothProfile.STATE_DISCONNECTED : c.state;
    }

    public boolean isConnected(BleDevice device) {
        return getConnectState(device) == BluetoothProfile.STATE_CONNECTED;
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        Connection c;
        synchronized (this) {
            c = connections.get(device.getMac());
        }
        BluetoothGattCharacteristic ch = c == null || c.state != BluetoothProfile.STATE_CONNECTED
                ? null : c.characteristic(serviceUuid, characteristicUuid);
        if (ch == null || !c.gatt.setCharacteristicNotification(ch, true)) {
            callback.onNotifyFailure(new BleException(-1, "this characteristic can't notify"));
            return;
        }
        c.notifies.put(ch.getUuid(), callback);
        BluetoothGattDescriptor d = ch.getDescriptor(CCCD);
        if (d == null) {
            callback.onNotifySuccess();
            return;
        }
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!c.gatt.writeDescriptor(d)) {
            c.notifies.remove(ch.getUuid());
            callback.onNotifyFailure(new BleException(-1, "gatt writeDescriptor fail"));
        }
    }

    public void stopNotify(BleDevice device, String serviceUuid, String characteristicUuid) {
        Connection c;
        synchronized (this) {
            c = connections.get(device.getMac());
        }
        BluetoothGattCharacteristic ch = c == null ? null : c.characteristic(serviceUuid, characteristicUuid);
        if (ch == null) return;
        c.notifies.remove(ch.getUuid());
        c.gatt.setCharacteristicNotification(ch, false);
        BluetoothGattDescriptor d = ch.getDescriptor(CCCD);
        if (d != null) {
            d.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            c.gatt.writeDescriptor(d);
        }
    }

    public void release() {
        cancelScan();
        disconnectAll();
    }

    private BluetoothAdapter adapter() {
        if (context == null) return null;
        BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bm == null ? null : bm.getAdapter();
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static void post(Runnable r) {
        main().post(r);
    }

    /** One device's GATT link; the system reports to it on its binder threads. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifies = new ConcurrentHashMap<>();
        volatile BluetoothGatt gatt;
        volatile int state = BluetoothProfile.STATE_CONNECTING;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        private boolean current() {
            synchronized (BleManager.this) {
                return connections.get(device.getMac()) == this;
            }
        }

        BluetoothGattCharacteristic characteristic(String service, String characteristic) {
            BluetoothGattService s = gatt.getService(UUID.fromString(service));
            return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
        }

        void close() {
            state = BluetoothProfile.STATE_DISCONNECTED;
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
        }

        /** The link dropped or never came up. */
        void lost(int status) {
            boolean wasConnected = state == BluetoothProfile.STATE_CONNECTED;
            synchronized (BleManager.this) {
                connections.remove(device.getMac());
            }
            close();
            post(() -> {
                if (wasConnected) callback.onDisConnected(false, device, gatt, status);
                else callback.onConnectFail(device, new BleException(status, "gatt connect fail, status " + status));
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (!current()) return;
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt = g;
                if (!g.discoverServices()) lost(status);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                lost(status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (!current()) return;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                lost(status);
                return;
            }
            state = BluetoothProfile.STATE_CONNECTED;
            post(() -> callback.onConnectSuccess(device, g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            BleNotifyCallback cb = notifies.get(descriptor.getCharacteristic().getUuid());
            if (cb == null || !CCCD.equals(descriptor.getUuid())) return;
            post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onNotifySuccess();
                else cb.onNotifyFailure(new BleException(status, "gatt writeDescriptor fail, status " + status));
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            BleNotifyCallback cb = notifies.get(ch.getUuid());
            if (cb != null) post(() -> cb.onCharacteristicChanged(value));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            onCharacteristicChanged(g, ch, ch.getValue());
        }
    }
}
