package com.sysalio.util;

/**
 * The money and form helpers of the older screens, under the names they call; each does its work through
 * StringUtil's formats. formatMoney and stripDecimals drop trailing zeros ("50.00" → "50", "0.00" → "0");
 * format, formatDecimal and formatAmount always show two decimals ("50.00").
 */
public class MoneyFormat {

	/** Null, or white space only. */
	public static boolean isEmpty(String text) {
		return StringUtil.isEmpty(text, true);
	}

	public static boolean isEmail(String text) {
		return StringUtil.emailFormat(text);
	}

	public static String formatMoney(String amount) {
		return StringUtil.formatStringPrice(amount);
	}

	public static String formatMoney(float amount) {
		return StringUtil.formatPrice(amount);
	}

	public static String stripDecimals(String amount) {
		return StringUtil.formatStringPrice(amount);
	}

	public static String format(float amount) {
		return StringUtil.formatPrice2(amount);
	}

	public static String formatDecimal(float amount) {
		return StringUtil.formatPrice2(amount);
	}

	public static String formatAmount(float amount) {
		return StringUtil.formatPrice2(amount);
	}
}
