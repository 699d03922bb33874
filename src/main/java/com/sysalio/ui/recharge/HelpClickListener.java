/*
 * A click listener that starts AlipayRechargeHelpActivity from the screen it was built with.
 */
package com.sysalio.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The title bar's 帮助 button: opens AlipayRechargeHelpActivity. */
class HelpClickListener implements View.OnClickListener {
	private final Activity activity;

	HelpClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// No extras are passed; the help screen needs nothing from the caller.
		activity.startActivity(new Intent(activity, AlipayRechargeHelpActivity.class));
	}
}
