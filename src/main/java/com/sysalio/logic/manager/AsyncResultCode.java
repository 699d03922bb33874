package com.sysalio.logic.manager;

/**
 * Result codes of asynchronous replies. The server's head code (fusion.JsonResultCode) is read as a
 * number, so "0000" is SUCCESS and e.g. "0001", "2001" or "10016" come out as 1, 2001 and 10016,
 * which screens compare with. A missing or non-numeric code is UNDEFINED; -2 is a failed request.
 */
public class AsyncResultCode {
	public static final int SUCCESS = 0;
	public static final int BAD_REQUEST = -2;
	public static final int UNDEFINED = -404;

	public static int getResultFromJsonCode(String code) {
		if (code == null) {
			return UNDEFINED;
		}
		try {
			return Integer.parseInt(code.trim());
		} catch (NumberFormatException e) {
			return UNDEFINED;
		}
	}
}
