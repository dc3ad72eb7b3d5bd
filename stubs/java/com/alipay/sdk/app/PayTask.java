package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's pay call: no payment service is reached and nothing is paid.
 * Every call answers resultStatus 6001 (the user cancelled); only a test may set the answer of the
 * next call.
 */
public class PayTask {

    private static final String USER_CANCELLED = "6001";

    private static String sNextResultStatus = USER_CANCELLED;

    public PayTask(Activity activity) {
    }

    /**
     * The map holds only resultStatus; the Alipay SDK's result also has result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        synchronized (PayTask.class) {
            result.put("resultStatus", sNextResultStatus);
            sNextResultStatus = USER_CANCELLED;
        }
        return result;
    }

    /**
     * For tests: the result status the next pay call answers, once.
     */
    public static synchronized void setNextResultStatus(String status) {
        sNextResultStatus = status;
    }
}
