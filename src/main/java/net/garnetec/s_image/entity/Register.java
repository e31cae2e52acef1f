/*
 * Holds the single token string a response carries, bound by fastjson through setToken.
 */
package net.garnetec.s_image.entity;

/**
 * 注册/登录结果
 */
public class Register {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
