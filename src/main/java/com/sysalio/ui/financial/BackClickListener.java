package com.sysalio.ui.financial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sysalio.ui.common.MainActivity;

/** The result page's back button: closes it and opens the main screen, as the back key does. */
class BackClickListener implements View.OnClickListener {
	private final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.startActivity(new Intent(activity, MainActivity.class));
	}
}
