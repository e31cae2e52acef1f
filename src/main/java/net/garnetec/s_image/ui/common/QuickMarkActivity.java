/*
 * Scans a QR code from the live camera preview and returns its text. Opening the camera needs two
 * things that arrive in no fixed order: the camera permission and a ready preview surface. Both
 * callbacks therefore call openCamera, which waits until both are in and no camera is open. Each
 * preview frame is decoded whole; the first success closes the camera and finishes with the
 * result.
 */
package net.garnetec.s_image.ui.common;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.functions.Consumer;

import net.garnetec.s_image.R;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.util.ToastUtils;

/**
 * 扫描二维码: the camera preview's frames are decoded with zxing; the first QR code read is
 * returned in the "QRcode" extra.
 */
public class QuickMarkActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    /**
     * Set from the permission reply; openCamera refuses to run while it is false.
     */
    private boolean granted;
    private SurfaceHolder holder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_mark;
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbarWithIcon("扫一扫", getResources().getColor(R.color.colorBlack),
                getResources().getColor(R.color.colorWhite), getResources().getDrawable(R.mipmap.ic_left_wh), null);
        ((SurfaceView) findViewById(R.id.surfaceview)).getHolder().addCallback(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) {
                granted = isGranted;
                if (!isGranted) {
                    ToastUtils.showToast(context, "需要相机权限");
                    finish();
                } else {
                    openCamera();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        closeCamera();
    }

    private void openCamera() {
        // Whichever of the permission reply and surfaceCreated comes second passes this guard; the
        // camera check stops a second open.
        if (!granted || holder == null || camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // The 90 degrees rotate only the on-screen preview; frames reach onPreviewFrame in the
            // camera's own orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // A partly set-up camera is released before the message, so a later open can start
            // over.
            closeCamera();
            ToastUtils.showToast(context, "无法打开相机");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Clearing the callback first keeps frames from arriving once the camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            // Closing before finish stops more frames from being decoded while the screen closes.
            closeCamera();
            setResult(RESULT_OK, new Intent().putExtra("QRcode", result.getText()));
            finish();
        } catch (Exception e) {
            // no code in this frame: wait for the next
        }
    }

    @Override
    protected void onDestroy() {
        closeCamera();
        super.onDestroy();
    }
}
