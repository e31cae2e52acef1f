// Stand-in for the BLE helper's other connection callback (patrolcar.bobi.cn.ble.callback.BleConnectCallback).
package patrolcar.bobi.cn.ble.callback;

import android.bluetooth.BluetoothGatt;

import patrolcar.bobi.cn.ble.data.BleDevice;
import patrolcar.bobi.cn.ble.exception.BleException;

public abstract class BleConnectCallback {
    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisconnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
