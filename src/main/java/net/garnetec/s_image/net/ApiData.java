/*
 * Maps a raw shop response string to clazz. An array body is parsed straight into a list. An
 * object body has its code checked first, which stores a refreshed token or throws ApiException,
 * and then the whole body, not just data, is parsed into clazz.
 */
package net.garnetec.s_image.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import rx.functions.Func1;

/**
 * 商城接口: 整个返回转换为实体(String原样返回), 返回为数组时转换为列表
 */
public class ApiData<T> implements Func1<String, T> {
    private Class<T> clazz;

    public ApiData(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T call(String body) {
        // The List is returned cast to T, so T must be a List type at the call site.
        if (body.trim().startsWith("[")) {
            return (T) JSON.parseArray(body, clazz);
        }
        JSONObject object = JSON.parseObject(body);
        if (object.getIntValue("code") == HttpResult.TOKEN_REFRESHED) {
            ApiResult.saveToken(object.get("data"));
        } else {
            ApiResult.check(object.getIntValue("code"), object.getString("msg"), object.get("data"));
        }
        return ApiResult.parse(body, clazz);
    }
}
