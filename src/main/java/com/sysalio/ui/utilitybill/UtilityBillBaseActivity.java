/*
 * Base class for the utility bill pages. It gets the shared UtilityBillManager in onCreate,
 * registers this activity as its AlaListener callback in onResume and unregisters it in onPause.
 * Subclasses override handleEvent, which does nothing here, and must let this onCreate run before
 * they use the manager.
 */
package com.sysalio.ui.utilitybill;

import android.content.Intent;
import android.os.Bundle;

import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.UtilityBillManager;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;

public class UtilityBillBaseActivity extends BaseActivity implements AlaListener {

    protected String TAG = "UtilityBillBaseActivity";
    protected UtilityBillManager mUtilityBillManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUtilityBillManager = UtilityBillManager.getInstance(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUtilityBillManager.unregisterCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUtilityBillManager.registerCallback(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse event) {
    }
}
