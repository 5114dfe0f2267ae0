/*
 * Answers payV2 from a static flag without contacting anything, unlike the Alipay SDK, whose payV2
 * runs a real payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (the real SDK is not served on Maven Central and needs the
 * Alipay app or Alipay's servers). No money moves: every payment answers unpaid ("6001", cancelled)
 * unless a test has called setPaid(true).
 */
public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * Tests only: the payments after this call answer paid ("9000") or, with false, unpaid again.
     */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * Pays orderInfo; blocks like the SDK's, so call it off the main thread. The answer holds
     * resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid && orderInfo != null && !orderInfo.isEmpty()) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
