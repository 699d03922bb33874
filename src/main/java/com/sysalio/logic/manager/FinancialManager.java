/*
 * Sends the otherorderadd request to the server and passes its results to callers through
 * AlaListener callbacks. A single instance, created lazily under the class lock, holds an HTTP
 * client bound to the first application context supplied. Each listener is wrapped in a
 * ListenerTransport tagged with type 6 and added to that client. Each request's bundle carries
 * module 6, the same number. Callers register a listener, call otherorderadd, then unregister.
 */
package com.sysalio.logic.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.LogX;

import java.util.HashMap;

public class FinancialManager implements Runnable{
	
	/**
	 * Values meant for the operatetype argument of otherorderadd.
	 */
	public static final String FINANCIAL_GUANGFA_OPERATE_TYPE = "201";
    public static final String FINANCIAL_PUFA_OPERATE_TYPE = "202";
    public static final String FINANCIAL_LOAN_OPERATE_TYPE = "203";

	private static Context mContext;
	private static FinancialManager sInstance;
	/**
	 * Maps each listener to its transport so unregisterCallback can remove that same transport
	 * from the HTTP client.
	 */
	private HashMap<AlaListener, ListenerTransport> mListeners = new HashMap<AlaListener, ListenerTransport>();
	private String TAG = "TAG-FinancialManager";
	
	private SysalioHttpUtil mSysalioHttpClient;
	private FinancialManager() {
		mSysalioHttpClient = SysalioHttpUtil.getInstance(mContext);
	}
	public synchronized static FinancialManager getInstance(Context context) {
        // Only the first non-null context is kept, converted to the application context. Later
        // contexts are ignored, and a null context is accepted once one is stored.
        if (mContext == null) {
            if (context == null)
                throw new IllegalArgumentException("context can't be null!");
            mContext = context.getApplicationContext();
        }
        if (sInstance == null)
        	sInstance = new FinancialManager();
        return sInstance;
    }
	
	public int registerCallback(AlaListener cb) {
		return registerCallback(cb, null);
	}

	/**
	 * A listener registered again reuses its existing transport, which is still passed to
	 * addListenerTransport again. Returns BAD_REQUEST for a null listener and SUCCESS otherwise.
	 */
	public int registerCallback(AlaListener cb, Looper looper) {
		if (cb == null) {
			LogX.trace(TAG,"register fail, the param cb is null.");
			return SyncResultCode.BAD_REQUEST;
		}
		ListenerTransport handler = mListeners.get(cb);
		if (handler == null) {
			handler = new ListenerTransport(cb, looper);
			handler.setTransportType(6);
		}
		mListeners.put(cb, handler);
		mSysalioHttpClient.addListenerTransport(handler);

		return SyncResultCode.SUCCESS;
	}
	
	public void unregisterCallback(AlaListener listener) {
		if (listener == null)
			throw new IllegalArgumentException("listener==null");
		// For a listener that was never registered, remove yields null, and that null is still
		// passed to removeListenerTransport.
		ListenerTransport transport = mListeners.remove(listener);
		mSysalioHttpClient.removeListenerTransport(transport);
	}
	
	public int otherorderadd(String age, String cardtype, String idcard,
			String memberid, String mobile, String operatetype, String sex,
			String udid, String username) {
		// Only mobile is checked; other null arguments are added as they are. SUCCESS means the
		// request was handed to the HTTP client, not that the server accepted it.
		if( mobile == null ){
			return SyncResultCode.BAD_REQUEST;
		}
		
		HttpRequestParam param = new HttpRequestParam("otherorderadd");
		param.addParam("age", age);
		param.addParam("cardtype", cardtype);
		param.addParam("idcard", idcard);
		param.addParam("memberid", memberid);
		param.addParam("mobile", mobile);
		param.addParam("operatetype", operatetype);
		param.addParam("sex", sex);
		param.addParam("udid", udid);
		param.addParam("username", username);

		// The request goes out with showProgress false and closeProgress true.
		sendHttpRequest(param, false, true);
		return SyncResultCode.SUCCESS;
	}
	private void sendHttpRequest(HttpRequestParam param, boolean isShowProgressDialog, boolean isCloseProgress) {
        Bundle bundle = new Bundle();
        bundle.putString("action", param.getParam("action"));
        bundle.putBoolean("showProgress", isShowProgressDialog);
        bundle.putBoolean("closeProgress", isCloseProgress);
        // The bundle's action, progress flags and module number go to the HTTP client along with
        // the parameters.
        bundle.putInt("module", 6);   //哪个模块
        mSysalioHttpClient.sendHttpRequest(param, bundle);
    }
	@Override
	public void run() {
	}
}
