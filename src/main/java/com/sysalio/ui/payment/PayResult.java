package com.sysalio.ui.payment;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 hands back: resultStatus ("9000" paid, "8000" in process, "6001"
 * cancelled, "4000" failed…) and result (the signed reply text).
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(Map<String, String> rawResult) {
		if (rawResult == null) {
			return;
		}
		resultStatus = rawResult.get("resultStatus");
		result = rawResult.get("result");
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
