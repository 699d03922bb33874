// Stand-in for the Alipay SDK's PayTask (a billing service). No payment can be made here: every payment comes
// back unpaid, as cancelled by the user (resultStatus "6001"), in the result map the app parses.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Runs the payment of orderInfo; called off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    /** The older form of payV2: the same outcome as the text "resultStatus={…};memo={…};result={…}". */
    public String pay(String orderInfo, boolean showLoading) {
        Map<String, String> result = payV2(orderInfo, showLoading);
        return "resultStatus={" + result.get("resultStatus") + "};memo={" + result.get("memo") + "};result={" + result.get("result") + "}";
    }
}
