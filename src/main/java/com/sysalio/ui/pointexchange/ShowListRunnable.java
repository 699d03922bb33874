package com.sysalio.ui.pointexchange;

import android.app.Activity;
import android.view.View;

import com.sysalio.mobclient.R;

/**
 * Shows the sub-menu list of WelfareMenuActivity once its entries are set.
 */
class ShowListRunnable implements Runnable {
	private final Activity activity;

	ShowListRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.l_pointexchange_twomenu).setVisibility(View.VISIBLE);
	}
}
