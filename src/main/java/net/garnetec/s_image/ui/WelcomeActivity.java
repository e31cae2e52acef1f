/*
 * Splash screen that sets full-screen flags and requests six permissions. Once all are granted, it
 * initializes app-wide services and asks the server whether an update exists. A successful result
 * is stored on the App for MainActivity. Success and failure both open MainActivity when logged
 * in, or LoginActivity otherwise, and then finish this screen. Denied permissions finish the
 * activity.
 */
package net.garnetec.s_image.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.lansosdk.videoeditor.LanSoEditor;

import java.util.HashMap;
import java.util.Map;

import net.garnetec.s_image.R;
import net.garnetec.s_image.api.ApiRequests;
import net.garnetec.s_image.base.BaseActivity;
import net.garnetec.s_image.core.App;
import net.garnetec.s_image.entity.UpdateInfo;
import net.garnetec.s_image.net.BaseSubscriber;
import net.garnetec.s_image.net.HttpResult;
import net.garnetec.s_image.ui.auth.LoginActivity;

public class WelcomeActivity extends BaseActivity {

    /**
     * 做简单版本检测
     */
    private void checkVersion() {
        Map<String, Object> params = new HashMap<>();
        // The version sent is a fixed string, not read from the installed package.
        params.put("version_code", "2.2.5");
        compositeSubscription.add(ApiRequests
                .checkVersionUpgrade(params).subscribe(new BaseSubscriber() {
                    private void handleVersionInfo(UpdateInfo info) {
                        // After the base subscriber's handling, a response whose code equals
                        // HttpResult.TOKEN_REFRESHED starts the whole check again, and each retry
                        // adds a new subscription.
                        super.onCheck(info);
                        // code 21: check again
                        if (null != info && info.getCode() == HttpResult.TOKEN_REFRESHED)
                            checkVersion();
                    }

                    @Override
                    public void onCheck(Object o) {
                        handleVersionInfo((UpdateInfo) o);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        enterApp((UpdateInfo) o);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // On failure no update info is stored, so MainActivity finds none and
                        // starts no download.
                        Intent intent = App.getApplication().isLogin() ? new Intent(WelcomeActivity.this, MainActivity.class) : new Intent(WelcomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }));
    }

    private void enterApp(UpdateInfo versionInfo) {
        App.getApplication().setUpdateInfo(versionInfo);
        //登陆成功后进入主页面
        Intent intent = App.getApplication().isLogin() ? new Intent(WelcomeActivity.this, MainActivity.class) : new Intent(WelcomeActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    public static void setFullScreen(Activity activity) {
        // API 12 to 18 get fullscreen with hidden navigation. 19 and up also get immersive sticky,
        // so the bars hide again after a swipe. Older versions are left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * 权限处理完后初始化
     *
     * @param granted
     */
    private void initAppServices(Boolean granted) {
        if (granted) {
            App.getApplication().initRefresh();
            App.getApplication().setWifiDormancy(context);
            App.getApplication().initAria();
            //初始化蓝牙
            App.getApplication().iniBle();
            //初始化播放器
            App.getApplication().initPlayer();
            //初始化视频剪辑编辑
            LanSoEditor.initSDK(getApplicationContext(), "luoying_LanSongSDK_android.key");
            // The version check runs only after every service above is initialized.
            checkVersion();
        } else
            finish();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initListener() {
        super.initListener();
        setFullScreen(this);
        //权限申请
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.BLUETOOTH)
                .subscribe(granted -> {
                    initAppServices(granted);
                });
    }

    @Override
    protected int getLayoutId() {
        // Full-screen flags are applied here as well as in initListener.
        setFullScreen(this);
        return R.layout.activity_welcome;
    }
}
