/*
 * Base activity that connects each screen to four shared managers as an AlaListener. It fetches
 * the manager instances in onCreate, registers this activity as their callback in onResume and
 * unregisters it in onPause, so callbacks arrive only between those two. When the system recreates
 * an activity from saved state, screens other than four named main ones restart the app from
 * SplashActivity in a cleared task.
 */
package com.sysalio.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.logic.manager.UtilityBillManager;
import com.sysalio.server.response.AlaResponse;

public class SysalioBaseActivity extends BaseActivity implements AlaListener {
	protected SysalioManager mSysalioManager;
	protected RechargeManager mRechargeManager;
	protected UtilityBillManager mUtilityBillManager;
	protected GiftManager mGiftManager;
	/**
	 * True only after onCreate has redirected a recreated screen to the splash page.
	 */
	protected Boolean isRestart = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Manager instances are fetched before super.onCreate, so they are already set for any
		// code that runs during it.
		mSysalioManager = SysalioManager.getInstance(this);
		mRechargeManager = RechargeManager.getInstance(this);
		mUtilityBillManager = UtilityBillManager.getInstance(this);
		mGiftManager = GiftManager.getInstance(this);
		// A non-null bundle marks a system recreation. The four main screens are matched by
		// substring of getClassName. Every other screen starts SplashActivity with NEW_TASK and
		// CLEAR_TASK, which removes the existing task, and sets isRestart. super.onCreate still
		// runs for this instance either way.
		if (savedInstanceState != null) {
			// 被系统重建时，除主页面外都从启动页重新进入
			if (getClassName().contains("SudokuActivity")
					|| getClassName().contains("WalletActivity")
					|| getClassName().contains("UserCenterNewActivity")
					|| getClassName().contains("MapStoreActivity")) {
				Log.i("Restar", "by---Main" + getClassName());
			} else {
				Intent intent = new Intent(this.getApplicationContext(),
						SplashActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				isRestart = true;

				Log.i("Restar","SysalioBaseActivity---NOW"+ getClassName());
				startActivity(intent);

			}
		}

		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onResume() {
		super.onResume();
		mSysalioManager.registerCallback(this);
		mRechargeManager.registerCallback(this);
		mUtilityBillManager.registerCallback(this);
		mGiftManager.registerCallback(this);
	}

	@Override
	protected void onPause() {
		mSysalioManager.unregisterCallback(this);
		mRechargeManager.unregisterCallback(this);
		mUtilityBillManager.unregisterCallback(this);
		mGiftManager.unregisterCallback(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {

	}

}
