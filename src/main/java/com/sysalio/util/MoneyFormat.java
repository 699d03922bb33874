package com.sysalio.util;

/**
 * The form helpers of the older screens, under the names they call; each does its work through StringUtil.
 */
public class MoneyFormat {

	/** Null, or white space only. */
	public static boolean isEmpty(String text) {
		return StringUtil.isEmpty(text, true);
	}

	public static boolean isEmail(String text) {
		return StringUtil.emailFormat(text);
	}
}
