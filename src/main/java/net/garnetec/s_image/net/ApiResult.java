/*
 * Unwraps a single response and holds the helpers shared with ApiData and ApiListResult. saveToken
 * stores a refreshed token, check throws on any code other than SUCCESS, and parse turns JSON text
 * into clazz.
 */
package net.garnetec.s_image.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.garnetec.s_image.core.App;

import rx.functions.Func1;

/**
 * 将HttpResult的data转换为实体; code 21时保存新token并原样交给onCheck, 错误code抛出ApiException
 */
public class ApiResult<T> implements Func1<HttpResult, T> {
    private Class<T> clazz;

    public ApiResult(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T call(HttpResult result) {
        if (result.getCode() == HttpResult.TOKEN_REFRESHED) {
            saveToken(result.getData());
            // Here the whole HttpResult, not data, is re-serialized and parsed into clazz.
            return parse(JSON.toJSONString(result), clazz);
        }
        check(result.getCode(), result.getMsg(), result.getData());
        // Asking for HttpResult returns the result itself, with no conversion.
        if (clazz == HttpResult.class) {
            return (T) result;
        }
        if (result.getData() == null) {
            return null;
        }
        // String data is parsed as is, and other data is serialized first. For example, data
        // {"token":"t"} with clazz Register yields a Register whose token is t.
        return parse(result.getData() instanceof String ? (String) result.getData() : JSON.toJSONString(result.getData()), clazz);
    }

    static void saveToken(Object data) {
        JSONObject object = data instanceof JSONObject ? (JSONObject) data : JSON.parseObject(String.valueOf(data));
        App.getApplication().setEncryptConfig("token", object.getString("token"));
    }

    static void check(int code, String msg, Object data) {
        if (code != HttpResult.SUCCESS) {
            throw new ApiException(code, msg, data == null ? null : String.valueOf(data));
        }
    }

    static <T> T parse(String json, Class<T> clazz) {
        if (clazz == String.class) {
            return (T) json;
        }
        return JSON.parseObject(json, clazz);
    }
}
