/*
 * Keeps one Bluetooth LE device connected by checking it once a second and reconnecting it when it
 * drops. A caller hands over the device through setConnectedDevice, which stores it and starts a
 * single repeating timer. Each tick reads the device's connection state, posts it on the default
 * EventBus, and calls connect when the state is disconnected. A successful connect stores the
 * device the callback reports and posts its new state. The device field is shared by the timer,
 * the connect callback and getConnectedDevice.
 */
package net.garnetec.s_image.ui.moto;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import java.util.concurrent.TimeUnit;

import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import patrolcar.bobi.cn.ble.BleManager;
import patrolcar.bobi.cn.ble.callback.BleGattCallback;
import patrolcar.bobi.cn.ble.data.BleDevice;
import patrolcar.bobi.cn.ble.exception.BleException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MotoBleManager {

    /**
     * Null until the first setConnectedDevice call. Once set it also marks polling as started, so
     * later calls only change which device the running timer checks.
     */
    private Subscription pollTimer;
    private static MotoBleManager instance = new MotoBleManager();
    private BleDevice connectedDevice = null;

    private MotoBleManager() {
    }

    public static MotoBleManager getInstance() {
        return instance;
    }

    /**
     * 连接蓝牙
     */
    private void connect(BleDevice bleDevice) {
        // A null device, or one the library already reports as connected, is skipped, so no second
        // connection is opened for it.
        if (bleDevice != null && !BleManager.getInstance().isConnected(bleDevice)) {
            //停止搜索，以重新连接
            BleManager.getInstance().cancelScan();
            BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    Logger.error("设备:" + bleDevice.getName() + "开始连接");
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    Logger.error("设备:" + bleDevice.getName() + "连接成功");
                    ToastUtils.showToast(App.getContext(), "设备重连");
                    // The callback's device replaces the stored one, so later ticks and
                    // getConnectedDevice use the instance that actually connected.
                    connectedDevice = bleDevice;
                    int state = BleManager.getInstance().getConnectState(connectedDevice);
                    EventBus.getDefault().post(new MessageEvent(9, state));
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    Logger.error("设备:" + bleDevice.getName() + "连接失败"+exception.getDescription());
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {

                }
            });
        }

    }

    /**
     * 启动轮询
     */
    private void startPolling() {
        if (pollTimer == null) {
            // The first tick comes 1000 ms after subscribing, then every 1000 ms. Ticks are
            // delivered on the main thread, so the posts and the connect call below start there.
            pollTimer = Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (connectedDevice != null) {
                                int state = BleManager.getInstance().getConnectState(connectedDevice);
                                // Every tick posts the current state with code 8, whatever the
                                // state is; the reconnect callback posts code 9 instead.
                                EventBus.getDefault().post(new MessageEvent(8, state));
                                switch (state) {
                                    case BluetoothProfile.STATE_CONNECTED:
                                        break;
                                    case BluetoothProfile.STATE_DISCONNECTED:
                                        // Only the disconnected state starts a reconnect.
                                        // Connected, connecting and disconnecting ticks leave the
                                        // device alone, so a connect already in progress is not
                                        // restarted.
                                        connect(connectedDevice);
                                        break;
                                    case BluetoothProfile.STATE_CONNECTING:
                                        break;
                                    case BluetoothProfile.STATE_DISCONNECTING:
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    public BleDevice getConnectedDevice() {
        // Returns the stored device only while the library reports it connected, so callers get
        // null while it is down.
        if (BleManager.getInstance().isConnected(connectedDevice)) {
            return connectedDevice;
        }

        return null;
    }

    public void setConnectedDevice(BleDevice device) {
        // A null device is accepted: the timer still starts, but its ticks skip until a device is
        // set.
        this.connectedDevice = device;
        //启动轮询
        startPolling();
    }


}
