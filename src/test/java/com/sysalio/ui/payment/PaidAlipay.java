package com.sysalio.ui.payment;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only: Alipay's PayTask answers paid ("9000"), so that a test runs the success path. */
@Implements(PayTask.class)
public class PaidAlipay {
    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        result.put("memo", "");
        return result;
    }
}
