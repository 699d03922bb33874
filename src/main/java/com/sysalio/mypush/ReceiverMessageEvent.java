package com.sysalio.mypush;

import android.content.Intent;

/**
 * A push event as the push module posts it on EventBus (logic.PushManager handles it). stage: 1 a
 * message arrived, 2 the user opened a notification, 3 the channel gave this device a token (the
 * intent holds it under "tokenId"). push_type is the channel: 3 is JPush, whose extras carry the
 * message's JSON under JPushInterface.EXTRA_EXTRA.
 */
public class ReceiverMessageEvent {
	/** The notification's title, if it had one. */
	public String title;
	private final Intent intent;
	private final int stage;
	private final int push_type;

	public ReceiverMessageEvent(Intent intent, int stage, int push_type, String title) {
		this.intent = intent;
		this.stage = stage;
		this.push_type = push_type;
		this.title = title;
	}

	public Intent getIntent() {
		return intent;
	}

	public int getStage() {
		return stage;
	}

	public int getPush_type() {
		return push_type;
	}
}
