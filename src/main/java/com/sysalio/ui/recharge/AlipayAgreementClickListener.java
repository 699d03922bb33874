/*
 * Holds only the activity, which both starts the help screen and serves as the Intent's context;
 * no extras are passed to it.
 */
package com.sysalio.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Opens the recharge card's terms (AlipayRechargeHelpActivity). */
class AlipayAgreementClickListener implements View.OnClickListener {
	private final Activity activity;

	AlipayAgreementClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AlipayRechargeHelpActivity.class));
	}
}
