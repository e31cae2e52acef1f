/*
 * Shows nearby Bluetooth LE devices from a scan in a list and lets the user connect to one and
 * name it. initListener starts the first scan and wires pull-to-refresh to startScan. Each
 * startScan builds a fresh list and adapter, and the scan callback fills that list: first with
 * already connected devices named "Simage M1", then with each device the scan reports. A connect
 * click either replaces any connection with the chosen device or, for a device already connected,
 * disconnects it and rescans one second later. The scanning flag keeps one scan running at a time,
 * and onDestroy drops a pending rescan and stops an active scan.
 */
package net.garnetec.s_image.ui.moto;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.adapter.BleDeviceListAda;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.BleSpStore;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.StatusBarUtil;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.widget.LoadingLayout;

import patrolcar.bobi.cn.ble.BleManager;
import patrolcar.bobi.cn.ble.callback.BleConnectCallback;
import patrolcar.bobi.cn.ble.callback.BleScanCallback;
import patrolcar.bobi.cn.ble.data.BleDevice;
import patrolcar.bobi.cn.ble.exception.BleException;

/**
 * The activity is also the adapter's click listener, so row taps arrive at onRenameClick and
 * onConnectClick below.
 */
public class BleListActivity extends BaseActivity implements BleDeviceListAda.OnDeviceClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadinglayout)
    LoadingLayout loadinglayout;
    @BindView(R.id.refreshlayout)
    SwipeRefreshLayout refreshlayout;
    /**
     * Both are replaced on every scan that runs; the adapter is built over bleDevices, so
     * appending to the list and calling notifyDataSetChanged is how rows appear.
     */
    private BleDeviceListAda deviceAdapter;
    private ArrayList<BleDevice> bleDevices;

    /**
     * Set in onScanStarted to whether the scan started, and cleared in onScanFinished. It makes
     * startScan do nothing while a scan is running.
     */
    private boolean scanning = false;
    /**
     * Used only for the delayed rescan after a disconnect; onDestroy clears it so that rescan
     * cannot run after the screen is gone.
     */
    private final Handler scanHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ble_list;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtil.setStatusBarMode(this, true);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();

        // The first scan starts before the refresh listener is attached, so the list begins
        // filling as soon as the screen sets up its listeners.
        startScan();
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startScan();
                // The spinner is shown while a scan runs, also when startScan skipped because one
                // is running. onScanFinished is what hides it.
                refreshlayout.setRefreshing(scanning);
            }
        });
    }

    /**
     * Does nothing while a scan runs. Otherwise the list and adapter are rebuilt, so devices from
     * an earlier scan disappear, and the new scan's callbacks write into the new list.
     */
    private void startScan() {
        if (!scanning) {
            bleDevices = new ArrayList<>();
            deviceAdapter = new BleDeviceListAda(R.layout.item_ble_device, bleDevices, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(deviceAdapter);
            deviceAdapter.setOnDeviceClickListener(this);

            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean b) {
                    // If the scan failed to start, b is false, so a later startScan is not
                    // blocked.
                    scanning = b;
                    Logger.error("扫描开始");
                    // already connected devices are listed first
                    List<BleDevice> bleDeviceLists = BleManager.getInstance().getConnectedDevices();
                    // Only connected devices whose name is exactly "Simage M1" are listed; a
                    // connected device with any other name is left out.
                    if (bleDeviceLists != null && bleDeviceLists.size() > 0) {
                        for (int i = 0; i < bleDeviceLists.size(); i++) {
                            if ("Simage M1".equals(bleDeviceLists.get(i).getName())) {
                                bleDevices.add(bleDeviceLists.get(i));
                            }
                        }
                        deviceAdapter.notifyDataSetChanged();
                    }
                    ToastUtils.showToast(context, "开始扫描设备");
                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                    Logger.error(bleDevice.getMac());
                    // Each reported device is appended with no name filter and no check against
                    // entries already in the list, including the connected devices added in
                    // onScanStarted.
                    bleDevices.add(bleDevice);
                    deviceAdapter.notifyDataSetChanged();
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    Logger.error("扫描结束,扫描到:"+scanResultList.size());
                    // Clearing the flag here is what lets the next pull-to-refresh or rescan start
                    // a new scan.
                    scanning = false;
                    refreshlayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Opens a dialog to name a device. On submit, the trimmed text is stored for the device's MAC,
     * or the device's own name when the text is blank; for example "  Bike 1 " is stored as "Bike
     * 1". getAll later looks the stored name up by MAC, which is how isDeviceSaved finds it.
     */
    private void showRenameDialog(final BleDevice bleDevice) {
        final View view = LayoutInflater.from(BleListActivity.this).inflate(R.layout.ble_rename, null);
        final EditText nameEdit = (EditText) view.findViewById(R.id.et_blename);
        TextView submitView = (TextView) view.findViewById(R.id.tv_submit);
        final AlertDialog dialog = new AlertDialog.Builder(BleListActivity.this).setView(view).show();
        // Only an outside touch is blocked; the dialog closes through the submit view.
        dialog.setCanceledOnTouchOutside(false);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    BleSpStore.put(nameEdit.getText().toString().trim(), bleDevice.getMac(), context);
                } else {
                    BleSpStore.put(bleDevice.getName(), bleDevice.getMac(), context);
                }
                // Redraws the list so rows that show stored names pick up the new one.
                deviceAdapter.notifyDataSetChanged();
                dialog.dismiss();

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanHandler.removeCallbacksAndMessages(null);
        // This stops the shared BleManager's scan when the screen closes, and only if it is
        // active. The chosen connection stays for MotoBleManager and the record screen.
        if (BleManager.getInstance().isActive()) {
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * Only devices that already have a stored name open the rename dialog; an unnamed device is
     * offered the dialog after its first successful connect.
     */
    @Override
    public void onRenameClick(int position, final BleDevice bleDevice) {
        if (isDeviceSaved(bleDevice)) {
            showRenameDialog(bleDevice);
        }
    }

    /**
     * True when the map from getAll holds a non-empty value for this device's MAC. A null or
     * empty map gives false.
     */
    public boolean isDeviceSaved(BleDevice device) {
        boolean isDeviceExist = false;

        Map<String, String> deviceMap = BleSpStore.getAll(context);
        if (deviceMap != null && deviceMap.size() > 0) {
            for (int i = 0; i < deviceMap.size(); i++) {
                // The stored value is the name, so an entry with an empty name counts as not
                // saved. For example, a map holding a name for AA:BB gives true for a device with
                // MAC AA:BB and false for any other.
                String savedName = deviceMap.get(device.getMac());
                if (!TextUtils.isEmpty(savedName)) {
                    isDeviceExist = true;
                }
            }
        }
        return isDeviceExist;
    }

    /**
     * A tap on a device that is not connected connects it; a tap on the connected device
     * disconnects it and rescans.
     */
    @Override
    public void onConnectClick(int position, final BleDevice bleDevice) {
        if (!BleManager.getInstance().isConnected(bleDevice)) {
            // Dropping every connection before connecting keeps at most one device connected from
            // this screen.
            BleManager.getInstance().disconnectAll();

            // MotoBleManager holds no device until onConnectSuccess sets one, so after a failed
            // connect it stays empty.
            MotoBleManager.getInstance().setConnectedDevice(null);

            BleManager.getInstance().connect(bleDevice, new BleConnectCallback() {
                @Override
                public void onStartConnect() {
                    ToastUtils.showToast(context, "开始连接");
                }

                @Override
                public void onConnectFail(BleDevice device, BleException exception) {
                    ToastUtils.showToast(context, "连接失败");
                }

                @Override
                public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
                    ToastUtils.showToast(context, "连接成功");

                    // The connected device is handed to MotoBleManager before the list redraws,
                    // and a device without a stored name gets the rename dialog right away.
                    MotoBleManager.getInstance().setConnectedDevice(device);
                    deviceAdapter.notifyDataSetChanged();
                    if (!isDeviceSaved(device)) {
                        showRenameDialog(device);
                    }
                }

                @Override
                public void onDisconnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {

                }
            });
        } else {
            // Same teardown as before a connect, but no new connection is made.
            BleManager.getInstance().disconnectAll();

            MotoBleManager.getInstance().setConnectedDevice(null);
            // The rescan goes through scanHandler one second later, so onDestroy can cancel it if
            // the screen closes first.
            scanHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startScan();
                }
            }, 1000);

        }
    }


    /**
     * The back container closes the screen; BleListActivity_ViewBinding routes its clicks here.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
