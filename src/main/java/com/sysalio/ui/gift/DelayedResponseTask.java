package com.sysalio.ui.gift;

import com.sysalio.db.GiftDbHelper;

/**
 * Runs a moment after the server removed a friend: drops the friend from the local list and
 * closes AddSysalioFriendActivity with a result that makes the address book reload.
 */
public class DelayedResponseTask implements Runnable {
	private final AddSysalioFriendActivity activity;

	public DelayedResponseTask(AddSysalioFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new GiftDbHelper(activity).deletFriendByContactId(activity.contactId);
		activity.setResult(AddSysalioFriendActivity.MODIFY_RESULT_CODE);
		activity.finish();
	}
}
