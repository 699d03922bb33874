package com.sysalio.ui.financial;

import android.os.Bundle;

import com.sysalio.api.response.ApiResponse;
import com.sysalio.manager.financial.ExchangeCallback;
import com.sysalio.manager.financial.FinancialManager;
import com.sysalio.ui.common.BaseActivity;

/**
 * Base for financial screens. It receives FinancialManager results only between onResume and
 * onPause.
 */
public class FinancialBaseActivity extends BaseActivity implements ExchangeCallback {
	protected String tag = "RechargeBaseActivity";
	protected FinancialManager manager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = FinancialManager.getInstance(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		manager.removeCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		manager.addCallback(this);
	}

	@Override
	public void onResult(int rspCode, ApiResponse rspData) {

	}
}
