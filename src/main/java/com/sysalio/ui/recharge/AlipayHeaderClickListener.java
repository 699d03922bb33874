package com.sysalio.ui.recharge;

import android.app.Activity;
import android.view.View;

/** The title bar's 赠送 button: shows or hides the gift to another mobile, and the order becomes a gift or not. */
class AlipayHeaderClickListener implements View.OnClickListener {
	private final AlipayRechargeActivity activity;

	AlipayHeaderClickListener(Activity activity) {
		this.activity = (AlipayRechargeActivity) activity;
	}

	@Override
	public void onClick(View v) {
		activity.isGrant = !activity.isGrant;
		activity.grantLayout.setVisibility(activity.isGrant ? View.VISIBLE : View.GONE);
		((android.widget.TextView) v).setText(activity.isGrant ? "取消赠送" : "赠送");
	}
}
