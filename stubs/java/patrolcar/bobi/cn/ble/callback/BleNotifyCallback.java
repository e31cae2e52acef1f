// Stand-in for the BLE helper's notification callback (patrolcar.bobi.cn.ble.callback.BleNotifyCallback).
package patrolcar.bobi.cn.ble.callback;

import patrolcar.bobi.cn.ble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
