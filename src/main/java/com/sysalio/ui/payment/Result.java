package com.sysalio.ui.payment;

/**
 * The text that Alipay's PayTask.pay hands back, "resultStatus={9000};memo={…};result={…}": its status and memo.
 */
public class Result {
	public String resultStatus;
	public String memo;

	public Result(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
			} else if (part.startsWith("memo={") && part.endsWith("}")) {
				memo = part.substring("memo={".length(), part.length() - 1);
			}
		}
	}
}
