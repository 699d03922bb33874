/*
 * Base for wallet screens. onCreate fetches WalletManager and SysalioManager instances. This
 * activity is registered as their AlaListener in onResume and unregistered in onPause, so their
 * callbacks reach it only while it is in the foreground. handleEvent does nothing unless a
 * subclass overrides it.
 */
package com.sysalio.ui.wallet;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.WalletManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.view.SysalioAlertDialog;

public class WalletBaseActivity extends BaseActivity implements AlaListener {
    protected String TAG = "Sysalio-WalletBaseActivity";
    protected WalletManager mWalletManager;

    protected SysalioManager mSysalioManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            //获取上一次保存点状态
            Log.i("Restar", "WalletBaseActivity---restart");
        }
        mWalletManager = WalletManager.getInstance(this);
        mSysalioManager = SysalioManager.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWalletManager.registerCallback(this);
        mSysalioManager.registerCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWalletManager.unregisterCallback(this);
        mSysalioManager.unregisterCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void showWarmTips(String text, final int taskId) {
        // Tip dialog with a single OK button that only dismisses it. A taskId above 0 also
        // attaches that task's business illustration.
        final SysalioAlertDialog dialog = new SysalioAlertDialog(this, 2);
        dialog.setTitleText("提示").setContentText(text).setPositiveText(getString(R.string.app_ok))
                .setShowEndTag(true).hideNegative().setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (taskId > 0) {
            dialog.setBunssinessIllustration(taskId);
        }
        dialog.show();
    }

    @Override
    public void handleEvent(int resultCode, AlaResponse resultObject) {

    }
}
