package com.sysalio.ui.gift;

import android.view.View;

import com.sysalio.logic.manager.GiftManager;
import com.sysalio.view.ConfirmDialog;

/**
 * The confirm button of AddSysalioFriendActivity's delete dialog: closes the dialog and asks the
 * server to remove the friend; the reply (event 2) reaches the screen.
 */
public class DeleteConfirmListener implements View.OnClickListener {
	private final AddSysalioFriendActivity activity;
	private final ConfirmDialog dialog;

	public DeleteConfirmListener(AddSysalioFriendActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.showProgressDialog();
		GiftManager.getInstance(activity).deleteContactList(activity.contactId);
	}
}
