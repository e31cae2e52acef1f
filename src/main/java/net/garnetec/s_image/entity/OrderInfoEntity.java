/*
 * Carries the server's response string for a payment order as a single value.
 */
package net.garnetec.s_image.entity;

/**
 * 支付宝订单信息
 */
public class OrderInfoEntity {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
