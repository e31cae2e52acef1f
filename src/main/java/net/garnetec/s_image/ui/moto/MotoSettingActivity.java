/*
 * Settings hub for the item whose id arrives in the launching intent. On setup it asks for camera,
 * location, storage, Bluetooth and audio permissions, opens the system Bluetooth settings if the
 * adapter is off, and reads that id. Its five clickable views open the record, instruction, device
 * list and profile screens or close this one; only the record screen receives the id.
 */
package net.garnetec.s_image.ui.moto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.ToastUtils;

public class MotoSettingActivity extends BaseActivity {


    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.btn_instruction)
    Button btnInstruction;
    @BindView(R.id.btn_devicestate)
    Button btnDevicestate;
    @BindView(R.id.btn_edituser)
    Button btnEdituser;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Read from the "id" extra in initListener, defaulting to 0 when absent, and forwarded under
     * the same key to MotoRecordActivity.
     */
    private int motoId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moto_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Receives the Boolean emitted by the permission request. A false result shows a toast and
     * closes the screen; a true one changes nothing.
     */
    private void checkPermissionResult(Boolean result) {
        if (!result) {
            ToastUtils.showToast(context, "缺少相关权限");
            finish();
        }
    }

    /**
     * Static, so it can be called without an instance. When an adapter exists, it returns that
     * adapter's enabled flag.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            return adapter.isEnabled();
        }
        return true;// 设备不支持蓝牙则也不去提示
    }


    @SuppressLint("CheckResult")
    private void requestPermissions() {
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(b -> checkPermissionResult(b));
    }

    private void openBluetoothSettings() {
        // Does nothing when Bluetooth is on or absent, since isBluetoothEnabled reports true in
        // both cases.
        if (!isBluetoothEnabled()) {
            Intent intent = new Intent();
            intent.setAction("android.settings.BLUETOOTH_SETTINGS");
            // NEW_TASK starts the settings screen in its own task. A missing settings activity or
            // any other failure is only printed, leaving this screen open.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();


        // The permission request does not block, so the Bluetooth settings launch below happens
        // before the user answers it.
        requestPermissions();

        openBluetoothSettings();

        // An intent without "id" yields 0, and that 0 is still forwarded to the record screen.
        this.motoId = getIntent().getIntExtra("id", 0);
    }

    @OnClick({R.id.iv_start, R.id.btn_instruction, R.id.btn_devicestate, R.id.btn_edituser, R.id.rl_back})
    public void onViewClicked(View view) {
        Intent intent;
        // Dispatches on the clicked view's id; only these five ids are registered for clicks.
        switch (view.getId()) {
            case R.id.iv_start:
                intent = new Intent(this, MotoRecordActivity.class);
                intent.putExtra("id", motoId);
                startActivity(intent);
                break;
            case R.id.btn_instruction:
                //使用说明
                intent = new Intent(this, UseHandBoKActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_devicestate:
                //设备得连接状态
                intent = new Intent(this, BleListActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_edituser:
                //编辑资料
                intent = new Intent(this, EditUserActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

}
