/*
 * Keeps the one Application instance in a static field for global access and stores settings in
 * the "config" preferences through SpUtils. Sensitive values such as the token go through the
 * encrypting pair, which stores the IV in front of the ciphertext. isLogin and logout both work on
 * that token. The init methods hand the application to Aria and BleManager.
 */
package net.garnetec.s_image.core;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;

import net.garnetec.s_image.entity.MessageEvent;
import net.garnetec.s_image.entity.UpdateInfo;
import net.garnetec.s_image.util.CryptoUtils;
import net.garnetec.s_image.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

import patrolcar.bobi.cn.ble.BleManager;

/**
 * 全局Application
 */
public class App extends Application {
    private static final String CONFIG = "config";
    private static App application;
    /**
     * The display's pixel height, read once in onCreate; nothing shown here updates it after a
     * configuration change.
     */
    public static int windowHeight;
    /**
     * Null until setUpdateInfo is called.
     */
    private UpdateInfo updateInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        windowHeight = getResources().getDisplayMetrics().heightPixels;
    }

    public static App getApplication() {
        return application;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has set application.
        return application.getApplicationContext();
    }

    public Object getConfig(String key) {
        // Returns "" for a missing key; getEncryptConfig casts the result to String.
        return SpUtils.getPreference(this, CONFIG, key, "");
    }

    public void setConfig(String key, String value) {
        SpUtils.putPreference(this, CONFIG, key, value);
    }

    /**
     * 读取加密保存的配置, 存储格式: iv + 密文
     */
    public String getEncryptConfig(String key) {
        String value = (String) getConfig(key);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            // The first 16 characters are the IV and the rest is the ciphertext. A stored value
            // shorter than 16 characters throws inside the try. Any failure returns "", which
            // isLogin reads as logged out.
            return CryptoUtils.decrypt(value.substring(16), value.substring(0, 16));
        } catch (Exception e) {
            return "";
        }
    }

    public void setEncryptConfig(String key, String value) {
        try {
            String iv = CryptoUtils.randomString();
            // An empty value is stored as plain "" without encryption, and reading it back returns
            // "" right away.
            setConfig(key, TextUtils.isEmpty(value) ? "" : iv + CryptoUtils.encrypt(value, iv));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getEncryptConfig("token"));
    }

    /**
     * 退出登录: 清除token后由BaseActivity转到登录页
     */
    public void logout() {
        // Writing "" in plain form is enough to log out: getEncryptConfig sees an empty value, so
        // isLogin returns false.
        setConfig("token", "");
        setConfig("phone", "");
        // Code 1 with no payload is the logout event.
        EventBus.getDefault().post(new MessageEvent(1, null));
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    /**
     * 下载中保持WiFi不休眠
     */
    public void setWifiDormancy(Context context) {
        ContentResolver resolver = context.getContentResolver();
        int value = Settings.System.getInt(resolver, Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
        // Writes only when the policy is not already NEVER, so repeated calls do not write the
        // setting again.
        if (value != Settings.System.WIFI_SLEEP_POLICY_NEVER) {
            Settings.System.putInt(resolver, Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_NEVER);
        }
    }

    /**
     * 下拉刷新: the refresh layout builds its own header and footer, nothing to set globally.
     */
    public void initRefresh() {
    }

    public void initAria() {
        Aria.init(this);
    }

    public void iniBle() {
        BleManager.getInstance().init(this);
    }

    /**
     * 播放器: the player views keep their own settings, nothing to set globally.
     */
    public void initPlayer() {
    }
}
