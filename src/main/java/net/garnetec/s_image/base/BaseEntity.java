/*
 * Holds the status code that response entities share by extending this class.
 */
package net.garnetec.s_image.base;

/**
 * 接口返回基类
 */
public class BaseEntity {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
