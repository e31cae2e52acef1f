/*
 * Carries the error code and the response data as text, beside the message. Being unchecked, it
 * can be thrown from ApiResult.check inside Rx map functions and reach onError.
 */
package net.garnetec.s_image.net;

/**
 * 接口错误
 */
public class ApiException extends RuntimeException {
    private int code;
    private String data;

    public ApiException(int code, String msg, String data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
