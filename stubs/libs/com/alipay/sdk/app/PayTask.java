// Plain stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), written from the app's calls.
// No payment is made: it ALWAYS answers unpaid (resultStatus "6001", user cancelled). Only a test may set
// testResultStatus (e.g. to "9000") to simulate a paid answer; nothing else changes it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** For tests only; null means the normal unpaid answer. */
    public static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = testResultStatus == null ? "6001" : testResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户中途取消" : "");
        return result;
    }
}
