/*
 * A tap opens the application's tips screen over the current one, which is not finished and stays
 * beneath it.
 */
package com.sysalio.ui.financial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Opens the application's tips (FinancialTipsActivity). */
class TipsClickListener implements View.OnClickListener {
	private final Activity activity;

	TipsClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, FinancialTipsActivity.class));
	}
}
