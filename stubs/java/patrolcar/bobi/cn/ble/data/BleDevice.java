// Stand-in for the BLE helper's device record (patrolcar.bobi.cn.ble.data.BleDevice): a found or
// connected Bluetooth LE device, known by its MAC address.
package patrolcar.bobi.cn.ble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;
    private final String name;

    public BleDevice(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return device.getAddress();
    }
}
