// Stand-in for the BLE helper's scan callback (patrolcar.bobi.cn.ble.callback.BleScanCallback).
package patrolcar.bobi.cn.ble.callback;

import java.util.List;

import patrolcar.bobi.cn.ble.data.BleDevice;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
