/*
 * Carries one piece of reason text for closing a sub-order.
 */
package net.garnetec.s_image.entity;

/**
 * 关闭子订单原因
 */
public class CloseSuborderReasonEntity {
    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
