// Stand-in for the BLE helper's error (patrolcar.bobi.cn.ble.exception.BleException).
package patrolcar.bobi.cn.ble.exception;

public class BleException {
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
