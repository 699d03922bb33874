/*
 * Base for the gift screens. It gets the shared GiftManager in onCreate and registers the activity
 * as its callback only while resumed, so handleEvent, which is empty here, gets manager results
 * only in the foreground. Subclasses override handleEvent to react.
 */
package com.sysalio.ui.gift;

import android.os.Bundle;

import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;

public class GiftBaseActivity extends BaseActivity implements AlaListener {

	protected String TAG = "Sysalio-GiftBaseActivity";
	protected GiftManager mGiftManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be set here, before onResume uses it to register.
		mGiftManager = GiftManager.getInstance(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGiftManager.registerCallback(this);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering on pause keeps the manager from calling back into an activity that is not
		// in the foreground.
		mGiftManager.unregisterCallback(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void handleEvent(int resultCode, AlaResponse resp) {

	}
}
