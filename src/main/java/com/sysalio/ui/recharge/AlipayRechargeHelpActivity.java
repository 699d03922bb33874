/*
 * Shows the Alipay card recharge help screen: the layout is set before super.onCreate, and
 * initViews only changes the header title.
 */
package com.sysalio.ui.recharge;

import android.os.Bundle;

import com.sysalio.mobclient.R;

public class AlipayRechargeHelpActivity extends RechargeBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_alipaycard_recharge_help);
		super.onCreate(savedInstanceState);
	}
  
	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText(R.string.recharge_help_title);
	}
	
}
