package com.sysalio.util;

import com.lidroid.xutils.exception.HttpException;
import com.sysalio.server.response.AlaResponse;

/**
 * Answer to one request sent with a callback (SysalioHttpUtil, SysalioHttpUtilTime). onSuccessd gets
 * the result code of the reply (AsyncResultCode: 0 for "0000") and the reply; onFailed gets the
 * network failure and the message to show.
 */
public interface IHttpRequestCallBack {
	void onSuccessd(int resultCode, AlaResponse response);

	void onFailed(HttpException error, String msg);
}
