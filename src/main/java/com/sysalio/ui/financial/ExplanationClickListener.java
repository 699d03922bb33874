package com.sysalio.ui.financial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Opens the cities the offer is made in (FinancialCityActivity). */
class ExplanationClickListener implements View.OnClickListener {
	private final Activity activity;

	ExplanationClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, FinancialCityActivity.class));
	}
}
