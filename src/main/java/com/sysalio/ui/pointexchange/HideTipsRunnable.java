/*
 * When run, this hides the tips line. It changes a view, so it has to run on the main thread, for
 * example from a Handler post.
 */
package com.sysalio.ui.pointexchange;

import android.app.Activity;
import android.view.View;

import com.sysalio.mobclient.R;

/**
 * Hides the warm tips line of WelfareMenuActivity.
 */
class HideTipsRunnable implements Runnable {
	private final Activity activity;

	HideTipsRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.tx_warm_tips).setVisibility(View.GONE);
	}
}
