/*
 * Unwraps a list response: checks the code through ApiResult.check, then converts data to a List
 * of clazz.
 */
package net.garnetec.s_image.net;

import com.alibaba.fastjson.JSON;

import java.util.List;

import rx.functions.Func1;

/**
 * 将HttpResult的data数组转换为列表; code 21时保存新token并返回null, 调用方据此重新请求
 */
public class ApiListResult<T> implements Func1<HttpResult, List<T>> {
    private Class<T> clazz;

    public ApiListResult(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public List<T> call(HttpResult result) {
        if (result.getCode() == HttpResult.TOKEN_REFRESHED) {
            ApiResult.saveToken(result.getData());
            return null;
        }
        ApiResult.check(result.getCode(), result.getMsg(), result.getData());
        // data is re-serialized and parsed as an array, so a data array of three objects yields a
        // list of three clazz instances.
        return JSON.parseArray(JSON.toJSONString(result.getData()), clazz);
    }
}
