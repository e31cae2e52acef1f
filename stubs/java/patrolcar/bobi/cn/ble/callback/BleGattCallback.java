// Stand-in for the BLE helper's connection callback (patrolcar.bobi.cn.ble.callback.BleGattCallback).
package patrolcar.bobi.cn.ble.callback;

import android.bluetooth.BluetoothGatt;

import patrolcar.bobi.cn.ble.data.BleDevice;
import patrolcar.bobi.cn.ble.exception.BleException;

public abstract class BleGattCallback {
    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
