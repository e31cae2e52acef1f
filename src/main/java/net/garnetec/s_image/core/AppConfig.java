package net.garnetec.s_image.core;

import android.os.Environment;

import net.garnetec.s_image.net.ShopService;

/**
 * 配置: service addresses come from Java system properties, defaulting to the hosts the code names.
 */
public class AppConfig {
    public static final String DEFAULT_SAVE_VIDEO_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/s_image/video/";
    public static final String DEFAULT_SAVE_IMAGE_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/s_image/";

    public static String apiUrl() {
        return System.getProperty("s_image.api.url", ShopService.BASE_URL);
    }

    public static String shopUrl() {
        return System.getProperty("s_image.shop.url", ShopService.BASE_URL);
    }

    public static String wsUrl() {
        return System.getProperty("s_image.ws.url", "ws://203.0.113.10:22222");
    }

    public static String webUrl() {
        return System.getProperty("s_image.web.url", "http://shop.example/");
    }

    public static String mediaUrl() {
        return System.getProperty("s_image.media.url", "http://media-bucket.example/");
    }

    /**
     * AES key shared with the server; empty unless set, as the code had it.
     */
    public static String cryptoKey() {
        return System.getProperty("s_image.crypto.key", "");
    }
}
