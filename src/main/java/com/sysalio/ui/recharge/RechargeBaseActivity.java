package com.sysalio.ui.recharge;

import android.os.Bundle;

import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.RechargeManager;

/**
 * Base for the recharge screens (Amazon, the recharge-type gifts, Tiancheng, the Alipay top-ups): the game-card
 * base's RechargeManager and its events, plus the logged-in mobile that prefills their phone fields.
 */
public class RechargeBaseActivity extends GameCardBaseActivity {
	/** The logged-in user's mobile, or "" when logged out. */
	protected String mLoginMobile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, whose widget hooks already fill the phone fields and lists with them.
		mRechargeManager = RechargeManager.getInstance(this);
		mLoginMobile = FusionField.user.isUserLogin() ? FusionField.user.getMobile() : "";
		super.onCreate(savedInstanceState);
	}

	/** Whether the menu config marks this menu id (a number) deleted. */
	protected boolean isMenuDisabled(String code) {
		return getMenuDeleted(Integer.parseInt(code));
	}
}
