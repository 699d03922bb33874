/*
 * Opens the system contact picker for a result under REQUEST_PICK_GRANT_PHONE.
 * AlipaySelectClickListener uses REQUEST_PICK_PHONE, so the activity can tell the two picks apart
 * when results return.
 */
package com.sysalio.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

/** Picks the gift receiver's mobile from the contacts (AlipayRechargeActivity's request 2). */
class AlipayContactClickListener implements View.OnClickListener {
	private final Activity activity;

	AlipayContactClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), AlipayRechargeActivity.REQUEST_PICK_GRANT_PHONE);
	}
}
