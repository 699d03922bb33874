/*
 * Integer request codes 10, 11, 13 and 14; each differs, so a returned code maps to one request.
 */
package com.sysalio.fusion;

public class RequestCode {

	public static final int RESULT_CODE_CAPTER_FOUND2=10;
	public static final int RESULT_CODE_CAPTER_FOUND=11;
	/**
	 *这是选择联系人的请求码
	 */
    public static final int RESULT_CODE_SELECT_CONTACT = 13;
	/**
	 * 这是亚马逊手机选择联系人的请求码
	 */
	public static final int RESULT_CODE_SELECT_AMAZON_CONTACT = 14;
}
