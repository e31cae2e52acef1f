/*
 * Records camera video with a LanSong DrawPadCameraView under an overlay showing the user's
 * avatar, nickname and a matching club logo. initListener requests camera, storage and audio
 * permissions, and a grant runs initCamera. Once the preview view is available, startEncoding sets
 * encoding into a new mp4 path and starts preview; while the pad holds one layer it also adds the
 * view layer and loads the profile. TakePhotoButton callbacks start recording, and on stop they
 * stop the pad, announce and scan the file, then call startEncoding for the next clip. onResume
 * takes a ten-minute screen wake lock and restarts encoding, and onPause stops the pad and drops
 * the lock.
 */
package net.garnetec.s_image.ui.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lansosdk.box.ViewLayerRelativeLayout;
import com.lansosdk.box.ViewCanvasLayer;
import com.lansosdk.videoeditor.DrawPadCameraView;
import com.lansosdk.videoeditor.LanSongUtil;

import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.util.Logger;
import net.garnetec.s_image.util.MediaScanUtils;
import net.garnetec.s_image.util.ToastUtils;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.core.SDKFileUtils;
import net.garnetec.s_image.entity.UserBean;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.widget.FocusImageView;
import net.garnetec.s_image.widget.TakePhotoButton;

public class LocationRecordActivity extends BaseActivity implements TakePhotoButton.OnProgressTouchListener {
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.record)
    TakePhotoButton record;

    @BindView(R.id.viewlayer)
    ViewLayerRelativeLayout viewlayer;
    @BindView(R.id.focus)
    FocusImageView focus;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_clublogo)
    ImageView ivClublogo;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.drawpadview)
    DrawPadCameraView drawpadview;
    private ViewCanvasLayer viewLayer;
    private PowerManager.WakeLock wakeLock;
    /**
     * Set in initListener as the string form of the int extra "id", so "0" when the extra is
     * absent.
     */
    private String categoryId;
    private int videoWidth = 1920;
    private int videoHeight = 1080;
    /**
     * 12 * 1024 * 1000 = 12,288,000, passed as the bitrate argument of setRealEncodeEnable.
     */
    private int videoBitrate = 12 * 1024 * 1000;
    private int videoFrameRate = 40;
    /**
     * Points at the clip being written. Every startEncoding replaces it, so onRecordSaved must
     * read it before the next startEncoding.
     */
    private String mp4Path;


    /**
     * RxPermissions emits true only if all four permissions are granted; otherwise a toast appears
     * and the activity finishes.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            initCamera();
        } else {
            ToastUtils.showToast(context, "缺少相关权限");
            finish();
        }
    }

    /**
     * Each club whose category id equals categoryId starts a logo load into the same ImageView.
     * With several matches, Glide shows the last one started.
     */
    private void showUserInfo(UserBean user) {
        Glide.with(context).load(user.getAvatar()).apply(new RequestOptions().circleCrop()).into(ivLogo);
        // A null or empty club list just leaves the club logo unset.
        if (user != null && user.getClub() != null && user.getClub().size() > 0) {
            for (int i = 0; i < user.getClub().size(); i++) {
                if (user.getClub().get(i).getCategory_id().equals(categoryId)) {
                    Glide.with(context).load(user.getClub().get(i).getLogo()).into(ivClublogo);
                }
            }
        }
        tvNickname.setText(user.getName());
    }

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(this::onPermissionResult);
    }

    private void loadUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", App.getApplication().getEncryptConfig("token"));
        compositeSubscription.add(
                ApiRequests.getProfile(params)
                        .subscribe(new BaseSubscriber<UserBean>() {
                            @Override
                            public void onSuccess(UserBean user) {
                                if (user != null)
                                    showUserInfo(user);
                            }

                            @Override
                            public void onCheck(UserBean t) {
                                // A TOKEN_REFRESHED code reissues the profile request with the
                                // token re-read; any other check falls back to BaseSubscriber.
                                if (t != null && t.getCode() == HttpResult.TOKEN_REFRESHED) {
                                    loadUserInfo();
                                } else {
                                    super.onCheck(t);
                                }
                            }

                            @Override
                            public void onFailed(Throwable t) {
                                ToastUtils.showToast(context, t.getMessage());
                            }
                        }));

    }

    private void initCamera() {
        // The record listener is attached only after the permission grant, so recording callbacks
        // cannot arrive before then.
        record.setOnProgressTouchListener(this);
        drawpadview.setCameraParam(false, null, false);
        drawpadview.setCameraFocusListener(new DrawPadCameraView.doFousEventListener() {
            @Override
            public void onFocus(int x, int y) {
                focus.showAt(x, y);
            }
        });
        // Microphone audio is recorded along with the camera frames.
        drawpadview.setRecordMic(true);
        // Encoding is not set up until the view reports it is available; from then on,
        // startEncoding runs here.
        drawpadview.setOnViewAvailable(new DrawPadCameraView.onViewAvailable() {
            @Override
            public void viewAvailable(DrawPadCameraView v) {
                startEncoding();
            }
        });
    }

    /**
     * Called from viewAvailable, from onResume and after each clip, so it must cope with the view
     * already having been set up before.
     */
    private void startEncoding() {
        if (drawpadview != null) {
            // Each call takes a fresh path, so every clip goes to its own file.
            mp4Path = SDKFileUtils.newMp4PathInBox();
            drawpadview.setRealEncodeEnable(videoWidth, videoHeight, videoBitrate, videoFrameRate, mp4Path);
            // If the view area exceeds 1920 * 1080 = 2,073,600 pixels, the width is redone: 1920 /
            // 16 is integer 120, times 18.5 is 2220. That makes the setting 2220 x 1080 in place
            // of 1920 x 1080.
            if (drawpadview.getViewWidth() * drawpadview.getViewHeight() > 1920 * 1080) {
                drawpadview.setRealEncodeEnable((int) (videoWidth / 16 * 18.5), videoHeight, videoBitrate, videoFrameRate, mp4Path);
            }
            // Preview starts only when setupDrawpad succeeds and a camera layer exists.
            if (drawpadview.setupDrawpad() && drawpadview.getCameraLayer() != null) {
                drawpadview.startPreview();
                // The overlay layer and the profile load happen only while the pad holds exactly
                // one layer.
                if (drawpadview.getLayerSize() == 1) {
                    addCameraLayer();
                    loadUserInfo();
                }
            }
        }
    }

    /**
     * Runs only on a running pad. It adds a ViewCanvasLayer, hands it to the viewlayer container
     * through setFilter, and then sets the container height to the pad height.
     */
    private void addCameraLayer() {
        if (drawpadview != null && drawpadview.isRunning()) {
            viewLayer = drawpadview.addViewLayer();
            viewlayer.setFilter(viewLayer);
            viewlayer.invalidate();
            ViewGroup.LayoutParams para = viewlayer.getLayoutParams();
            para.height = viewLayer.getPadHeight();
            viewlayer.setLayoutParams(para);
        }
    }

    private void stopDrawPad() {
        if (drawpadview != null && drawpadview.isRunning()) {
            drawpadview.stopDrawPad();
        }
    }

    /**
     * The toast is posted with runOnUiThread so it works from any calling thread; a toast
     * exception is printed and swallowed, and the path is then passed to MediaScanUtils.
     */
    private void onRecordSaved() {
        Logger.error("notify路径:" + mp4Path);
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
        MediaScanUtils.scanFile(LocationRecordActivity.this, mp4Path);
    }

    /**
     * A finished progress is handled the same way as a manual stop.
     */
    @Override
    public void onProgressFinished() {
        drawpadview.stopDrawPad();
        onRecordSaved();
        // This call must come after onRecordSaved, because it replaces mp4Path with a new file.
        startEncoding();
    }

    @Override
    public void onRecordStart(TakePhotoButton button) {
        // Records into the mp4Path set by the latest startEncoding.
        drawpadview.startRecord();
    }

    @Override
    public void onRecordStop(TakePhotoButton button) {
        // Order matters: stop the pad, report the saved path, then prepare a fresh path for the
        // next clip.
        drawpadview.stopDrawPad();
        onRecordSaved();
        startEncoding();
    }


    @Override
    public void initListener() {
        super.initListener();
        LanSongUtil.hideBottomUIMenu(this);
        requestPermissions();
        // categoryId is read after requestPermissions, but it is only used later, when the profile
        // reply arrives.
        categoryId = String.valueOf(getIntent().getIntExtra("id", 0));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_record;
    }

    @Override
    protected void onDestroy() {
        // stopDrawPad checks isRunning, so calling it after onPause already stopped the pad does
        // nothing.
        super.onDestroy();
        stopDrawPad();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopDrawPad();
        // The lock is dropped on every pause so that onResume creates a new one.
        if (wakeLock != null) {
            // a timed wake lock may already have expired
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }

    /**
     * InvalidWakeLockTag is suppressed because the tag is a bare class name.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void onResume() {
        LanSongUtil.hideBottomUIMenu(this);
        super.onResume();
        if (wakeLock == null) { // 保持屏幕常亮
            PowerManager manager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            assert manager != null;
            wakeLock = manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "LocationRecordActivity");
            // 10 * 60 * 1000 = 600,000 ms; the lock is released by itself after that if it is
            // still held.
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        }
        // Restarts the pad that onPause stopped, writing to a new mp4 path.
        startEncoding();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        // Only rl_back is bound to this handler, and it closes the activity; the default branch
        // does nothing.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }
}
