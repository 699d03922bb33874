/*
 * Base for screens that work with the shared RechargeManager. The manager is fetched in onCreate,
 * and the activity registers as its listener in onResume and unregisters in onPause, so replies
 * reach handleEvent only while the screen is in the foreground. handleEvent does nothing here.
 */
package com.sysalio.ui.recharge;

import android.content.Intent;
import android.os.Bundle;

import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;

public class GameCardBaseActivity extends BaseActivity implements AlaListener {
	protected String TAG = GameCardBaseActivity.class.getSimpleName();
	/**
	 * Static, so all subclass instances share the manager fetched most recently.
	 */
	protected static RechargeManager mRechargeManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRechargeManager = RechargeManager.getInstance(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mRechargeManager.unregisterCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mRechargeManager.registerCallback(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
	}
}
