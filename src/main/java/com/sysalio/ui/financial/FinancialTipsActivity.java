/*
 * Shows the financial loan tips page: it sets its layout before the base onCreate and only
 * replaces the title text.
 */
package com.sysalio.ui.financial;

import android.os.Bundle;

import com.sysalio.mobclient.R;

public class FinancialTipsActivity extends FinancialBaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_financial_tips);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText(R.string.page_financial_loan_list_tips);
	}
}
