package com.sysalio.mypush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the JPush SDK's broadcasts (declared in the manifest with their actions) and posts each
 * as a ReceiverMessageEvent: a registration id as stage 3 (under "tokenId"), an arrived message or
 * notification as stage 1, an opened notification as stage 2.
 */
public class MyPushReceiver extends BroadcastReceiver {
	static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
	static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		int stage;
		if (ACTION_REGISTRATION.equals(action)) {
			intent.putExtra("tokenId", intent.getStringExtra(EXTRA_REGISTRATION_ID));
			stage = 3;
		} else if (ACTION_MESSAGE_RECEIVED.equals(action) || ACTION_NOTIFICATION_RECEIVED.equals(action)) {
			stage = 1;
		} else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
			stage = 2;
		} else {
			return;
		}
		EventBus.getDefault().post(new ReceiverMessageEvent(intent, stage, MyPushManager.PUSH_TYPE_JPUSH,
				intent.getStringExtra(EXTRA_NOTIFICATION_TITLE)));
	}
}
