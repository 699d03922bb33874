package com.sysalio.util;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches for content changes and stops watching after the first one.
 */
public class SMSContentObserver extends ContentObserver {

	private Context mContext;
	private Handler mHandler;
	private boolean isGoing = false;
	private String targetAddress = null;
	private String observerContent = null;

	/**
	 * Creates a content observer.
	 * 
	 * @param context
	 * @param handler
	 *            The handler to run {@link #onChange} on, or null if none.
	 */
	public SMSContentObserver(Context context, Handler handler,
			String getAddress, String content) {
		super(handler);
		this.mContext = context;
		this.mHandler = handler;
		// Spaces are stripped from the address. A null address leaves targetAddress null.
		if (getAddress != null)
			this.targetAddress = getAddress.replaceAll(" ", "");
		this.observerContent = content;
	}

	@Override
	public void onChange(boolean selfChange) {
		// 首次变化后注销观察者
		if (!isGoing) {
			isGoing = true;
			mContext.getContentResolver().unregisterContentObserver(this);
		}
	}

}
