/*
 * Shows a plain transaction-success screen whose tip text comes from the "tips" intent extra. The
 * confirm button, the back button and the first press of the back key all call goBack, which opens
 * the main screen through jumpToMain(1, true).
 */
package com.sysalio.ui.payment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;

@Deprecated
public class PaySuccessActivity2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is in place before base setup runs.
        setContentView(R.layout.activity_new_pay_success2);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText("交易成功");
        ((TextView) findViewById(R.id.txt_tip)).setText(getIntent().getStringExtra(
                "tips"));
        findViewById(R.id.b_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key down event navigates. It returns false for every key without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_back:
                goBack();
                break;
        }
        super.onClick(v);
    }

    private void goBack() {
        jumpToMain(1, true);
    }

}
