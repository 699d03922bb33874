/*
 * Shared date pattern strings: a full timestamp to the second, and a month-day form with no year.
 */
package com.sysalio.configuration;

public class TimePattern {
	public static final String TIME_PATTERN_FULL = "yyyy-MM-dd HH:mm:ss";
	public static final String TIME_PATTERN_MONTH_DAY = "MM-dd";
}
