package com.sysalio.util;

import com.lidroid.xutils.exception.HttpException;
import com.sysalio.SysalioApp;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.server.response.AlaResponse;

/**
 * Debugging help of the test screen (ui.common.TestActivity).
 */
public class TestUtil {
	private static final String TAG = "Sysalio-TestUtil";

	/**
	 * Sends the service as the app sends any request (signed, encrypted, with the session's token) and logs the answer.
	 */
	public static void sendPost(final String action) {
		SysalioHttpUtil.getInstance(SysalioApp.getApplication()).sendHttpRequest(new HttpRequestParam(action), new IHttpRequestCallBack() {
			@Override
			public void onSuccessd(int resultCode, AlaResponse response) {
				LogX.d(TAG, action + " -> " + resultCode + ": " + response.getResponseMessage());
			}

			@Override
			public void onFailed(HttpException error, String msg) {
				LogX.d(TAG, action + " failed: " + msg);
			}
		});
	}
}
