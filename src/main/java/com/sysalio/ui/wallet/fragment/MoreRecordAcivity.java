/*
 * Opens a "show more" screen that places one of two fragments into R.id.r_confirm_information,
 * chosen by the "more_type" int extra.
 */
package com.sysalio.ui.wallet.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.sysalio.mobclient.R;
import com.sysalio.ui.common.SysalioBaseActivity;

public class MoreRecordAcivity extends SysalioBaseActivity {
    private int mModifyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_record);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        // A missing extra gives -1, so no case matches and an empty transaction is committed.
        mModifyType = mIntent.getIntExtra("more_type", -1);          //1 票 2兑换券
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mServiceTitle.setText("显示更多");
        switch (mModifyType) {
            case 1:
                transaction.replace(R.id.r_confirm_information, TicketFragmentMore.newInstance());
                break;
            case 2:
                transaction.replace(R.id.r_confirm_information, VoucherFragmentMore.newInstance());
                break;
        }
        // This commit goes through even after state has been saved, but the change can then be
        // lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
