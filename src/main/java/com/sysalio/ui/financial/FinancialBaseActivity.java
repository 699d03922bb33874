/*
 * Base for the financial screens: it holds the shared FinancialManager and subscribes the activity
 * to its callbacks only while the screen is in the foreground. Registration in onResume and
 * removal in onPause form a pair, so subclasses that override either must call super. handleEvent
 * is empty here, and subclasses override it to react to results.
 */
package com.sysalio.ui.financial;

import android.os.Bundle;

import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.FinancialManager;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FinancialBaseActivity extends BaseActivity implements AlaListener {
	protected String tag = "RechargeBaseActivity";
	protected FinancialManager manager;
	/** The banner loader of the loan screen. */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = FinancialManager.getInstance(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		manager.unregisterCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		manager.registerCallback(this);
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse rspData) {

	}
}
