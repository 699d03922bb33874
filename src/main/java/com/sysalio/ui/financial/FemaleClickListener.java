package com.sysalio.ui.financial;

import android.app.Activity;
import android.view.View;

import com.sysalio.mobclient.R;

/**
 * Picks 女士 on the application form: gender "1", its icon ticked and the other cleared.
 */
class FemaleClickListener implements View.OnClickListener {
	private final FinancialFillInfoActivity activity;

	FemaleClickListener(Activity activity) {
		this.activity = (FinancialFillInfoActivity) activity;
	}

	@Override
	public void onClick(View v) {
		activity.gender = "1";
		activity.femaleIcon.setBackgroundResource(R.drawable.agre_seled);
		activity.mansIcon.setBackgroundResource(R.drawable.agre_sel);
	}
}
