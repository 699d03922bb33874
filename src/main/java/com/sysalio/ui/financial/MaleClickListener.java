package com.sysalio.ui.financial;

import android.app.Activity;
import android.view.View;

import com.sysalio.mobclient.R;

/**
 * Picks 先生 on the application form: gender "0", its icon ticked and the other cleared.
 */
class MaleClickListener implements View.OnClickListener {
	private final FinancialFillInfoActivity activity;

	MaleClickListener(Activity activity) {
		this.activity = (FinancialFillInfoActivity) activity;
	}

	@Override
	public void onClick(View v) {
		activity.gender = "0";
		activity.mansIcon.setBackgroundResource(R.drawable.agre_seled);
		activity.femaleIcon.setBackgroundResource(R.drawable.agre_sel);
	}
}
