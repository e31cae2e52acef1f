package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in server: reply shapes the app reads. Every reply is JSON with "code" (200 success, 21
 * token refreshed with data.token, 20 login invalid, anything else an error shown as "msg").
 * ApiService endpoints put the payload in "data"; ShopService endpoints are read whole into the
 * entity, so their fields sit beside "code" (Reply.ok().fluentPut(...)).
 */
public final class Reply {
    public static final int OK = 200, TOKEN_INVALID = 20, TOKEN_REFRESHED = 21, ERROR = 1;

    private Reply() {
    }

    /** {"code":200,"msg":"ok"} */
    public static JSONObject ok() {
        return new JSONObject(true).fluentPut("code", OK).fluentPut("msg", "ok");
    }

    /** {"code":200,"msg":"ok","data":data} */
    public static JSONObject ok(Object data) {
        return ok().fluentPut("data", data);
    }

    /** An error reply; throw it from a handler. */
    public static Fail fail(int code, String msg) {
        return new Fail(code, msg, null);
    }

    /** An error reply with code ERROR; throw it from a handler. */
    public static Fail fail(String msg) {
        return new Fail(ERROR, msg, null);
    }

    public static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        JSONObject body() {
            return new JSONObject(true).fluentPut("code", code).fluentPut("msg", getMessage()).fluentPut("data", data);
        }
    }
}
