/*
 * Plain holder of a server reply's code, message and untyped data; the subscribers compare against
 * the code constants, and TOKEN_INVALID makes BaseSubscriber log out.
 */
package net.garnetec.s_image.net;

/**
 * 接口返回结果: code 200 成功, 21 token已刷新(data带新token), 其它为错误
 */
public class HttpResult {
    public static final int SUCCESS = 200;
    public static final int TOKEN_REFRESHED = 21;
    public static final int TOKEN_INVALID = 20;

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
