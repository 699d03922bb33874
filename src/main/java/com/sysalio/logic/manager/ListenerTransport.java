package com.sysalio.logic.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sysalio.server.response.AlaResponse;

/**
 * Carries replies from the HTTP util to one AlaListener on the listener's looper (the main looper
 * when none is given). The transport type is the module number a manager registers it for; the
 * HTTP util hands a reply only to the transports of the reply's module.
 */
public class ListenerTransport extends Handler {
	private final AlaListener mListener;
	private int mTransportType;

	public ListenerTransport(AlaListener listener, Looper looper) {
		super(looper != null ? looper : Looper.getMainLooper());
		mListener = listener;
	}

	public void setTransportType(int type) {
		mTransportType = type;
	}

	public int getTransportType() {
		return mTransportType;
	}

	/** Posts the reply; the listener gets it in order on the transport's looper. */
	public void handleEvent(int resultCode, AlaResponse response) {
		sendMessage(obtainMessage(resultCode, response));
	}

	@Override
	public void handleMessage(Message msg) {
		mListener.handleEvent(msg.what, (AlaResponse) msg.obj);
	}
}
