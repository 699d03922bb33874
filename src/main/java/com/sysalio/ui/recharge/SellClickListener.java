package com.sysalio.ui.recharge;

import android.app.Activity;
import android.view.View;

import com.sysalio.mobclient.R;
import com.sysalio.util.ValidateUtil;

/**
 * The buy button of the Alipay recharge code: checks the amount and the mobile, the first failure shown; then
 * asks the server whether the code can be bought (RechargeResponse event 6, which creates the order).
 */
class SellClickListener implements View.OnClickListener {
	private final AlipayCodeRechargeAcitvity activity;

	SellClickListener(Activity activity) {
		this.activity = (AlipayCodeRechargeAcitvity) activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneInput.getText().toString().replace(" ", "");
		if (activity.payAmount == null) {
			activity.showToast(R.string.alipay_direct_recharge_e_amount);
		} else if (phone.isEmpty()) {
			activity.showToast(R.string.t_charge_phone_hint);
		} else if (!ValidateUtil.validateMoblie(phone)) {
			activity.showToast(R.string.page_validate_alert_input_valid_mobile);
		} else {
			activity.phoneNumber = phone;
			activity.submitOrder(activity.rechargeAmount, phone);
		}
	}
}
