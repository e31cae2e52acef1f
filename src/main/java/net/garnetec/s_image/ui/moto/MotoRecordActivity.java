/*
 * Records camera video with a running time label, driven either by the on-screen record button or
 * by frames from a connected Bluetooth LE device. onStart registers the camera-view listeners and
 * stores the matching connected device. onResume builds the draw pad, which picks a new MP4 output
 * path each time, starts the preview and subscribes to the device's notifications. In each frame,
 * the first byte is a command and bytes 2–4 are a millisecond count that resets the on-screen
 * timer; in auto mode the command also starts recording or, after a delay, stops it. Each stop
 * calls onVideoSaved, and onPause tears everything down and ends any take in progress.
 */
package net.garnetec.s_image.ui.moto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lansosdk.box.ViewLayerRelativeLayout;
import com.lansosdk.box.ViewCanvasLayer;
import com.lansosdk.box.onDrawPadErrorListener;
import com.lansosdk.box.onDrawPadProgressListener;
import com.lansosdk.box.CameraLayer;
import com.lansosdk.box.DrawPad;
import com.lansosdk.videoeditor.DrawPadCameraView;
import com.lansosdk.videoeditor.LanSongUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.HexUtils;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.MediaScanUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.SDKFileUtils;
import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.UserBean;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.FocusImageView;

import patrolcar.bobi.cn.ble.BleManager;
import patrolcar.bobi.cn.ble.callback.BleNotifyCallback;
import patrolcar.bobi.cn.ble.data.BleDevice;
import patrolcar.bobi.cn.ble.exception.BleException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * getLayoutId supplies the layout; onCreate calls initListener directly once cameraView has been
 * found.
 */
public class MotoRecordActivity extends BaseActivity {

    /**
     * Camera layer from the latest successful setupDrawpad; null until then.
     */
    private CameraLayer cameraLayer = null;
    private Context appContext;// 使用application的context
    /**
     * Path of the current take, replaced by every setupDrawPad call, so every stop path runs
     * onVideoSaved before rebuilding the draw pad or the scan would target the next take's path.
     */
    private String outputPath = null;

    /**
     * Counts requestPermission calls; once it passes 2, further calls return at once, so at most
     * three requests are made.
     */
    int permissionRetryCount = 0;
    private boolean permissionGranted = false;

    private int videoWidth = 1920;// 视频的宽度
    private int videoHeight = 1080;// 视频高度
    private int videoBitrate = 12288000;// 视频码率
    private int videoFps = 40;

    /**
     * Screen-bright wake lock held from onResume to onPause; null while not held.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * View layer added on top of the camera layer and fed by layerContainer through setFilter.
     */
    private ViewCanvasLayer viewLayer;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.viewlayer)
    ViewLayerRelativeLayout viewlayer;
    @BindView(R.id.id_fullrecord_focusview)
    FocusImageView idFullrecordFocusview;
    /**
     * Time label looked up in setupViewLayer; it is null until the overlay exists, so every write
     * to it is null-checked.
     */
    private TextView timeView;

    @BindView(R.id.btn_record_mode)
    Button btnRecordMode;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.btn_setting)
    Button btnSetting;

    private UserBean user = null;
    /**
     * In auto mode BLE commands start and stop recording and the mode and settings buttons are
     * hidden; otherwise the record button toggles a take by hand.
     */
    final int RECORD_MODE_AUTO = 1;
    final int RECORD_MODE_STOP = 2;
    private int recordMode = RECORD_MODE_STOP;
    /**
     * Set by a manual start, by b6 and by b7, and cleared on every stop.
     */
    private boolean recording = false;
    /**
     * Camera preview and encoder view found in onCreate; most paths check isRunning first because
     * the draw pad is stopped between takes and during pause.
     */
    private DrawPadCameraView cameraView;
    private int timeMillis;//传入的总时长
    private int elapsedMillis;//累积总时长
    private ViewLayerRelativeLayout layerContainer;
    private FocusImageView focusView;
    private LinearLayout recordLayout;
    private ImageView pointView;
    private int categoryId;
    private ImageView clubLogoView;
    /**
     * Device whose notifications are subscribed; cleared on a disconnect event and read again from
     * MotoBleManager by the next connectBle.
     */
    private BleDevice bleDevice = null;
    /**
     * 33 ms ticker started by the first b5 or b6 frame; every stop path unsubscribes and nulls it
     * so the next frame creates a new one.
     */
    private Subscription timerSubscription;
    /**
     * 500 ms blink ticker, created once and kept until onDestroy.
     */
    private Subscription blinkSubscription;
    /**
     * Created with the activity on the main thread; it delays the auto-mode stop, and pendingStop
     * holds the posted runnable so onPause can cancel it.
     */
    private final Handler stopHandler = new Handler();
    private Runnable pendingStop;
    /**
     * Hex of the last frame's first byte, null before any frame; the timer only counts while this
     * is empty or b6.
     */
    private String lastCommand;
    /**
     * False from onPause or the settings button until the next onResume; BLE frames and timer
     * ticks are ignored meanwhile.
     */
    private boolean active = true;
    private boolean blinkVisible = false;

    /**
     * Reads the device stored during onStart and subscribes to the characteristic named by the two
     * UUID strings; does nothing if no device is stored. onDestroy stops the same notification.
     */
    private void connectBle() {
        bleDevice = MotoBleManager.getInstance().getConnectedDevice();
        if (bleDevice != null) {
            BleManager.getInstance().notify(bleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400003-b5a3-f393-e0a9-e50e24dcca9e", new BleNotifyCallback() {
                @Override
                public void onNotifySuccess() {
                    Logger.error("onNotifySuccess");
                }

                @Override
                public void onNotifyFailure(BleException exception) {
                    Logger.error("onNotifyFailure:" + exception.getDescription());
                }

                @Override
                public void onCharacteristicChanged(byte[] data) {
                    // Frames are dropped before reaching the UI thread while paused, before the
                    // view exists, or while the draw pad is stopped between takes.
                    if (!active) {
                        return;
                    }
                    if (cameraView == null) {
                        return;
                    }
                    if (!cameraView.isRunning()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Null frames and frames shorter than six bytes are ignored, even
                                // though only bytes 0 and 2–4 are read.
                                if (data == null || data.length <= 5)
                                    return;

                                // The three bytes form a big-endian 24-bit count; masking with
                                // 0xff keeps negative Java bytes from sign-extending.
                                int time3 = data[2] & 0xff;
                                int time2 = data[3] & 0xff;
                                int time1 = data[4] & 0xff;

                                // Stored before the mode check, so the timer sees a b5 and freezes
                                // even in manual mode.
                                lastCommand = HexUtils.toHex(data[0]);
                                if (lastCommand.equals("b5") || lastCommand.equals("b6")) {
                                    // 将时长命令改为毫秒
                                    timeMillis = time3 * 256 * 256 + time2 * 256 + time1;
                                    // Resets the displayed count to the device's value, whether
                                    // the command is b5 or b6.
                                    startTimer(timeMillis);
                                    // 更新时长UI
                                    int centis = timeMillis % 1000 / 10;
                                    int minutes = timeMillis / 1000 / 60;
                                    int seconds = timeMillis / 1000 % 60;
                                    if (timeView != null) {
                                        timeView.setText((minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds) + ":" + (centis < 10 ? "0" + centis : centis));
                                    }
                                }

                                // The timer updates above happen in every mode; only auto mode
                                // lets the command change the recording state.
                                if (recordMode == RECORD_MODE_AUTO) {
                                    handleCommand(data[0]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 设备状态改变
     *
     * @param data
     */
    private void handleCommand(byte data) {
        Logger.info(HexUtils.toHex(data));
        // b5：结束录制
        if (HexUtils.toHex(data).equals("b5")) {
            // b5 is only acted on while the recording flag is set by b6, b7 or a manual start.
            if (cameraView != null && cameraView.isRunning()) {
                if (recording) {
                    recording = false;
                    // The stop runs 3800 ms later on stopHandler; clearing recording now means a
                    // second b5 inside that window schedules nothing more.
                    pendingStop = new Runnable() {
                        @Override
                        public void run() {
                            // Order matters: the ticker stops first, and onVideoSaved scans
                            // outputPath before setupDrawPad replaces it with the next take's
                            // path.
                            pendingStop = null;
                            if (timerSubscription != null) {
                                timerSubscription.unsubscribe();
                                timerSubscription = null;
                            }
                            recording = false;
                            setRecordingUi(false);
                            cameraView.stopDrawPad();
                            onVideoSaved();
                            setupDrawPad();
                        }
                    };
                    stopHandler.postDelayed(pendingStop, 3800);
                }
            }
            // b6：开始计时
        } else if (HexUtils.toHex(data).equals("b6")) {
            if (!recording) {
                if (cameraView != null && cameraView.isRunning()) {
                    cameraView.startRecord();
                    recording = true;
                    setRecordingUi(true);
                    ToastUtils.showToast(this, "计时开始");
                }
            }
        } else if (HexUtils.toHex(data).equals("b8")) {
            // b8：不处理
            // b7：开始录制
        } else if (HexUtils.toHex(data).equals("b7")) {
            if (cameraView != null && cameraView.isRunning()) {
                // b7 checks the view's own recording state rather than the recording flag, and
                // sets the flag.
                if (!cameraView.isRecording()) {
                    cameraView.startRecord();
                    recording = true;
                    setRecordingUi(true);
                    ToastUtils.showToast(this, "录制开始");
                }
            }
        }
    }

    /**
     * Fills the avatar, the name and the club logo from the loaded profile.
     */
    private void bindUser(UserBean bean) {
        Glide.with(context).load(bean.getAvatar()).apply(new RequestOptions().circleCrop()).into(ivLogo);
        tvNickname.setText(bean.getName());
        // The last club whose category_id string equals categoryId supplies the logo; with no
        // match, clubLogoView is left unchanged.
        if (bean != null && bean.getClub() != null && bean.getClub().size() > 0) {
            for (int i = 0; i < bean.getClub().size(); i++) {
                if (bean.getClub().get(i).getCategory_id().equals(categoryId + "")) {
                    Glide.with(context).load(bean.getClub().get(i).getLogo()).into(clubLogoView);
                }
            }
        }
    }

    /**
     * 开始录制和结束录制时的录制标识UI更新
     */
    private void setRecordingUi(final boolean show) {
        // The ticker is created on the first call and keeps that call's show value; later calls
        // only switch recordLayout's visibility.
        if (blinkSubscription == null) {
            blinkSubscription = Observable.interval(0, 500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (show) {
                                if (blinkVisible) {
                                    pointView.setVisibility(View.INVISIBLE);
                                } else {
                                    pointView.setVisibility(View.VISIBLE);
                                }
                                blinkVisible = !blinkVisible;
                            }
                        }
                    });
                }
            });
        }
        if (show) {
            recordLayout.setVisibility(View.VISIBLE);
        } else {
            recordLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Toasts on the UI thread and passes outputPath to the media scanner, so outputPath must still
     * name the finished take when this runs.
     */
    private void onVideoSaved() {
        Logger.error("notify路径:" + outputPath);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ToastUtils.showToastAlways(context, "视频保存成功,请在DCIM/Camera中查看");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        MediaScanUtils.scanFile(this, outputPath);
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // Fetches the profile with the stored token and adds the request to compositeSubscription
        // so BaseActivity can manage it.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(ApiRequests.getProfile(map).subscribe(new BaseSubscriber<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                onUserLoaded(bean);
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showToast(context, e.getMessage());
            }

            @Override
            public void onCheck(UserBean bean) {
                handleCheck(bean);
            }

            private void handleCheck(UserBean bean) {
                // A TOKEN_REFRESHED code repeats the whole request; any other check goes to
                // BaseSubscriber's default handling.
                if (bean != null && bean.getCode() == HttpResult.TOKEN_REFRESHED) {
                    loadUserInfo();
                } else {
                    super.onCheck(bean);
                }
            }

            private void onUserLoaded(UserBean bean) {
                if (bean == null) return;
                bindUser(bean);
            }
        }));
    }


    /**
     * Asks for every manifest permission the app still lacks and records the outcome in
     * permissionGranted.
     */
    private void requestPermission() {
        if (permissionRetryCount > 2)
            return;

        permissionRetryCount++;
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                permissionGranted = true;
            }

            @Override
            public void onDenied(String permission) {
                permissionGranted = false;
            }
        });
    }

    /**
     * Called from onStart, before onResume's setupDrawPad, so the focus, view-available and error
     * listeners are in place when the pad is built.
     */
    private void setDrawPadListeners() {
        cameraView.setOnDrawPadProgressListener(new onDrawPadProgressListener() {
            @Override
            public void onProgress(DrawPad drawPad, long progress) {
            }
        });
        cameraView.setCameraParam(false, null, false);
        cameraView.setCameraFocusListener(new DrawPadCameraView.doFousEventListener() {
            @Override
            public void onFocus(int x, int y) {
                focusView.showAt(x, y);
            }
        });
        //声音录制
        cameraView.setRecordMic(true);
        //预览view可用监听
        cameraView.setOnViewAvailable(new DrawPadCameraView.onViewAvailable() {
            @Override
            public void viewAvailable(DrawPadCameraView v) {
                // Builds the pad again once the preview surface is usable.
                setupDrawPad();
            }
        });

        //预览错误监听
        cameraView.setOnDrawPadErrorListener(new onDrawPadErrorListener() {
            @Override
            public void onError(DrawPad drawPad, int errorCode) {
                Log.e("CameraFullRecord", "DrawPad容器线程运行出错!!!" + errorCode);
            }
        });
    }

    /**
     * 具体的执行，drawPad view初始化
     */
    private void setupDrawPad() {
        // Each call picks a new output path, so every take gets its own file.
        if (cameraView != null) {
            outputPath = SDKFileUtils.newMp4PathInBox();
            // 设置录制视频的分辨率和码率,帧率,以及输出位置.
            cameraView.setRealEncodeEnable(videoWidth, videoHeight, videoBitrate, videoFps, outputPath);

            if (LanSongUtil.isFullScreenRatio(cameraView.getViewWidth(), cameraView.getViewHeight())) {
                // Tall screens get a wider frame: 1920 / 16 * 18.5 = 120 * 18.5 = 2220, while the
                // height stays 1080.
                int newVideoWidth = (int) (videoWidth / 16 * 18.5);
                cameraView.setRealEncodeEnable(newVideoWidth, videoHeight, videoBitrate, videoFps, outputPath);
            }
            // 真正开始
            if (cameraView.setupDrawpad()) {
                cameraLayer = cameraView.getCameraLayer();
                if (cameraLayer != null) {
                    cameraView.startPreview();
                    // Only the camera layer exists on the first successful setup, so the overlay
                    // and the profile load are added once, not on each rebuild after a take.
                    if (cameraView.getLayerSize() == 1) {//防止多次添加
                        setupViewLayer();
                        loadUserInfo();
                    }
                }
            } else
                Log.i("CameraFullRecord", "建立drawpad线程失败.");
        }
    }

    /**
     * Adds a view layer to the running pad, lets layerContainer draw into it, and sets the
     * container's height to the pad height so the overlay matches the video frame.
     */
    private void setupViewLayer() {
        if (cameraView != null
                && cameraView.isRunning()
                ) {
            viewLayer = cameraView.addViewLayer();
            layerContainer.setFilter(viewLayer);
            layerContainer.invalidate();
            ViewGroup.LayoutParams params = layerContainer.getLayoutParams();
            params.height = viewLayer.getPadHeight();
            layerContainer.setLayoutParams(params);
            timeView = (TextView) findViewById(R.id.tv_time);
        }
    }

    /**
     * Stops the pad only while it is running, so calling this again after a stop does nothing.
     */
    private void releaseDrawPad() {
        if (cameraView != null
                && cameraView.isRunning()
                ) {
            cameraView.stopDrawPad();
        }
    }

    /**
     * Sets the count to time and ensures a single ticker exists; later calls only reset the count
     * and never add a second ticker.
     */
    public void startTimer(int time) {
        this.elapsedMillis = time;
        if (timerSubscription == null) {
            // First tick after 33 ms, then every 33 ms, delivered on the main thread.
            timerSubscription = Observable.interval(33, 33, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Ticks are skipped under the same conditions as incoming frames.
                            if (!active) {
                                return;
                            }
                            if (cameraView == null) {
                                return;
                            }
                            if (!cameraView.isRunning()) {
                                return;
                            }
                            // 未收到命令或最后一条命令为"b6"时累计计时
                            if (TextUtils.isEmpty(lastCommand) || lastCommand.equals("b6")) {
                                // Each tick adds 33 ms. The count freezes while the last command
                                // is b5.
                                elapsedMillis += 33;
                                // Example: 59,990 + 33 = 60,023 ms gives minutes 1, seconds 0 and
                                // hundredths 2, shown as 01:00:02.
                                int centis = elapsedMillis % 1000 / 10;
                                int minutes = elapsedMillis / 1000 / 60;
                                int seconds = elapsedMillis / 1000 % 60;
                                if (timeView != null && cameraView != null && cameraView.isRunning()) {
                                    timeView.setText((minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds) + ":" + (centis < 10 ? "0" + centis : centis));
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void initListener() {
        // These lookups need the layout inflated, which is why onCreate calls this after
        // super.onCreate.
        layerContainer = (ViewLayerRelativeLayout) findViewById(R.id.viewlayer);
        focusView = (FocusImageView) findViewById(R.id.id_fullrecord_focusview);
        recordLayout = (LinearLayout) findViewById(R.id.ll_isrecord);
        pointView = (ImageView) findViewById(R.id.iv_point);
        clubLogoView = (ImageView) findViewById(R.id.iv_clublogo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moto_record;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanSongUtil.hideBottomUIMenu(this);
        appContext = getApplicationContext();
        requestPermission();
        cameraView = (DrawPadCameraView) findViewById(R.id.id_fullrecord_padview);
        initListener();
        // The id extra, 0 if absent, selects which club logo bindUser shows.
        categoryId = getIntent().getIntExtra("id", 0);
    }


    @Override
    protected void onDestroy() {
        // Releases the pad, both tickers and the notification; any pending stop was already
        // handled in onPause.
        super.onDestroy();
        releaseDrawPad();
        if (blinkSubscription != null) {
            blinkSubscription.unsubscribe();
            blinkSubscription = null;
        }
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
        if (bleDevice != null) {
            BleManager.getInstance().stopNotify(bleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400003-b5a3-f393-e0a9-e50e24dcca9e");
        }
    }

    @Override
    protected void onPause() {
        // The timer stops and active clears first, so no frame or tick touches the view during
        // teardown.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
        active = false;
        super.onPause();
        // Whether a b5 stop was pending is saved before cancelling it, so a take whose stop was
        // scheduled still ends and is scanned here instead of lost.
        boolean stopPending = pendingStop != null;
        if (stopPending) {
            stopHandler.removeCallbacks(pendingStop);
            pendingStop = null;
        }
        if ((recording || stopPending) && cameraView != null && cameraView.isRunning()) {
            recording = false;
            cameraView.stopDrawPad();
            setRecordingUi(false);
            onVideoSaved();
            // In auto mode the buttons stay hidden, so the mode survives the pause.
            if (recordMode != RECORD_MODE_AUTO) {
                btnRecord.setBackground(getResources().getDrawable(R.mipmap.ic_record_start));
                btnSetting.setVisibility(View.VISIBLE);
                btnRecordMode.setVisibility(View.VISIBLE);
            }
        }
        // Releases the pad even if nothing was recording; onResume builds it again.
        releaseDrawPad();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onResume() {
        LanSongUtil.hideBottomUIMenu(this);
        super.onResume();
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "CameraFullRecord");
            wakeLock.acquire();
        }
        setupDrawPad();
        active = true;
        connectBle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 设置各种监听
        setDrawPadListeners();
        // Stores the connected device with the expected name in MotoBleManager for onResume's
        // connectBle; if several match, the last one wins.
        List<BleDevice> devices = BleManager.getInstance().getAllConnectedDevice();
        if (devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                if ("Simage M1".equals(devices.get(i).getName())) {
                    MotoBleManager.getInstance().setConnectedDevice(devices.get(i));
                }
            }
        }
    }

    @OnClick({R.id.btn_record_mode, R.id.btn_record, R.id.btn_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_record_mode:
                recordMode = RECORD_MODE_AUTO;
                btnRecord.setBackground(getResources().getDrawable(R.mipmap.ic_recording_auto));
                btnSetting.setVisibility(View.INVISIBLE);
                btnRecordMode.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_record:
                if (recordMode == RECORD_MODE_AUTO) {
                    if (timerSubscription != null) {
                        timerSubscription.unsubscribe();
                        timerSubscription = null;
                    }
                    recordMode = RECORD_MODE_STOP;
                    btnRecord.setBackground(getResources().getDrawable(R.mipmap.ic_record_start));
                    btnSetting.setVisibility(View.VISIBLE);
                    btnRecordMode.setVisibility(View.VISIBLE);
                    // Only a running take is ended; the pad is rebuilt so the next take gets a
                    // fresh output path.
                    if (recording) {
                        cameraView.stopDrawPad();
                        setRecordingUi(false);
                        onVideoSaved();
                        setupDrawPad();
                    }
                    recording = false;
                } else {
                    // 手动开始或结束录制
                    if (recording) {
                        if (timerSubscription != null) {
                            timerSubscription.unsubscribe();
                            timerSubscription = null;
                        }
                        btnRecord.setBackground(getResources().getDrawable(R.mipmap.ic_record_start));
                        btnSetting.setVisibility(View.VISIBLE);
                        btnRecordMode.setVisibility(View.VISIBLE);
                        recording = false;
                        cameraView.stopDrawPad();
                        setRecordingUi(false);
                        onVideoSaved();
                        setupDrawPad();
                    } else {
                        // A manual start does not start the timer; the label changes only from BLE
                        // frames.
                        btnRecord.setBackground(getResources().getDrawable(R.mipmap.ic_recoding));
                        btnSetting.setVisibility(View.INVISIBLE);
                        btnRecordMode.setVisibility(View.INVISIBLE);
                        recording = true;
                        cameraView.startRecord();
                        setRecordingUi(true);
                    }
                }
                break;
            case R.id.btn_setting:
                if (timerSubscription != null) {
                    timerSubscription.unsubscribe();
                    timerSubscription = null;
                }
                // Cleared before finish so late frames and ticks are ignored.
                active = false;
                finish();
                break;
        }
    }

    @Override
    public void update(MessageEvent event) {
        super.update(event);
        switch (event.getFlag()) {
            case 8:
                switch (event.getBlestate()) {
                    case 0: // 断开
                        bleDevice = null;
                        break;
                }
                break;
            // connect ble
            case 9:
                connectBle();
                break;
        }
    }
}
