package com.sysalio.util;

import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * How the HTTP utils turn an OkHttp outcome into the form the request asked for: a callback, a
 * message on a handler (what), or a module response for the listeners (extra bundle). Called on the
 * main thread.
 */
public interface IOkhttpCallback {
	void onFailure(Call call, IOException e, Bundle extra, Handler handler, int what,
			IHttpRequestCallBack callBack);

	void onResponse(String data, Call call, Response response, Bundle extra, Handler handler, int what,
			IHttpRequestCallBack callBack);
}
