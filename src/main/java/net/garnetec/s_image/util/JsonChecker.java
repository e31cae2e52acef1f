/*
 * Offers a JSON check under a utility name by forwarding to WebSocketHelper.isJson, so both answer
 * alike.
 */
package net.garnetec.s_image.util;

import net.garnetec.s_image.net.WebSocketHelper;

/**
 * JSON检查, 与WebSocketHelper.isJson相同
 */
public class JsonChecker {
    public static boolean isJson(String jString) {
        return WebSocketHelper.isJson(jString);
    }
}
