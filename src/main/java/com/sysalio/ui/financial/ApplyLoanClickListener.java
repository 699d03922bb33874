/*
 * A tap opens the application form for the loan, passing the loan's operate type as the "id"
 * extra.
 */
package com.sysalio.ui.financial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sysalio.logic.manager.FinancialManager;

/** Opens the loan's application form (FinancialFillInfoActivity for product 203). */
class ApplyLoanClickListener implements View.OnClickListener {
	private final Activity activity;

	ApplyLoanClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The form's submit step reads this "id" extra back and sends it as the operate type.
		activity.startActivity(new Intent(activity, FinancialFillInfoActivity.class)
				.putExtra("id", FinancialManager.FINANCIAL_LOAN_OPERATE_TYPE));
	}
}
