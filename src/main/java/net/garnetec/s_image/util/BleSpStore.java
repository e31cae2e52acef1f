/*
 * Keeps a map from MAC address to device name as one JSON string under a single fixed key in the
 * ble_spname preferences file. put reads the whole map, adds one entry and writes it all back, and
 * getAll parses it again on each call.
 */
package net.garnetec.s_image.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class BleSpStore {

    private static final String SP_NAME = "ble_spname";

    public static Map<String, String> getAll(Context context) {
        Map<String, String> data = new HashMap<>();
        String json = (String) SpUtils.getPreference(context, SP_NAME, "", "");
        if (!TextUtils.isEmpty(json)) {
            Logger.info("getAll():" + json);
            // An absent or empty stored string leaves the empty HashMap; otherwise the map comes
            // from fastjson.
            data = JSON.parseObject(json, new TypeReference<Map<String, String>>() {
            });
        }
        return data;
    }

    public static void put(String name, String mac, Context context) {
        String jsonStr = (String) SpUtils.getPreference(context, SP_NAME, "", "");
        Map<String, String> map;
        if (!TextUtils.isEmpty(jsonStr)) {
            map = JSON.parseObject(jsonStr, new TypeReference<Map<String, String>>() {
            });
            // The MAC is the key, so saving an address again replaces its earlier name instead of
            // adding a second entry.
            map.put(mac, name);
        } else {
            map = new HashMap<>();
            map.put(mac, name);
        }
        String newJsonStr = JSON.toJSONString(map);
        if (!TextUtils.isEmpty(newJsonStr)) {
            SpUtils.putPreference(context, SP_NAME, "", newJsonStr);
            Logger.error(newJsonStr);
        }
    }
}
