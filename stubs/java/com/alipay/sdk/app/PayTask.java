// Plain stand-in for the Alipay app-payment SDK (com.alipay.sdk.app.PayTask), a billing service:
// payV2 answers unpaid ("6001", cancelled by the user). Only a test's own call to setPaidForTests
// makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments succeed. */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    /** The result map of one payment: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTests ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paidForTests ? "" : "用户取消");
        return result;
    }
}
