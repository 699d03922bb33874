/*
 * Same manager wiring as SysalioBaseActivity, but built on BaseOldActivity and without the
 * redirect on recreation. Managers are fetched in onCreate, registered as callbacks in onResume
 * and unregistered in onPause.
 */
package com.sysalio.ui.common;

import android.os.Bundle;

import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.logic.manager.UtilityBillManager;
import com.sysalio.server.response.AlaResponse;

public class SysalioBaseOldActivity extends BaseOldActivity implements
        AlaListener {
    protected SysalioManager mSysalioManager;
    protected RechargeManager mRechargeManager;
    protected UtilityBillManager mUtilityBillManager;
    protected GiftManager mGiftManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSysalioManager = SysalioManager.getInstance(this);
        mRechargeManager = RechargeManager.getInstance(this);
        mUtilityBillManager = UtilityBillManager.getInstance(this);
        mGiftManager = GiftManager.getInstance(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, mirroring registration after super.onResume, so
        // callbacks stop before the base activity pauses.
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
    protected void onResume() {
        super.onResume();
        mSysalioManager.registerCallback(this);
        mRechargeManager.registerCallback(this);
        mUtilityBillManager.registerCallback(this);
        mGiftManager.registerCallback(this);
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse response) {

    }
}
