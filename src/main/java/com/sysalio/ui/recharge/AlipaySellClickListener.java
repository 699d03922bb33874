package com.sysalio.ui.recharge;

import android.app.Activity;
import android.view.View;

import com.sysalio.mobclient.R;
import com.sysalio.util.ValidateUtil;

/**
 * The buy button of the Alipay recharge card: checks the mobile, the amount and (for a gift) the giver's name and
 * the receiver's mobile twice alike, the first failure shown; then keeps the mobile for next time and asks the
 * server whether the card can be bought (RechargeResponse event 6, which creates the order).
 */
class AlipaySellClickListener implements View.OnClickListener {
	private final AlipayRechargeActivity activity;

	AlipaySellClickListener(Activity activity) {
		this.activity = (AlipayRechargeActivity) activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString().replace(" ", "");
		if (phone.isEmpty()) {
			activity.showToast(activity.getString(R.string.amazon_recharge_phonenum_isempty));
			return;
		} else if (!ValidateUtil.validateMoblie(phone)) {
			activity.showToast(activity.getString(R.string.page_validate_alert_input_valid_mobile));
			return;
		} else if (activity.selectedIndex < 0) {
			activity.showToast(activity.getString(R.string.select_recharge_amount));
			return;
		}
		if (activity.isGrant) {
			activity.grantName = activity.grantNameEdit.getText().toString().trim();
			activity.grantPhoneRaw = activity.grantPhoneEdit.getText().toString();
			activity.grantPhone = activity.grantPhoneRaw.replace(" ", "");
			if (activity.grantName.isEmpty()) {
				activity.showToast("请输入您的称呼");
				return;
			} else if (!ValidateUtil.validateMoblie(activity.grantPhone)) {
				activity.showToast(activity.getString(R.string.page_validate_alert_input_valid_mobile));
				return;
			} else if (!activity.grantPhone.equals(activity.confirmPhoneEdit.getText().toString().replace(" ", ""))) {
				activity.showToast(activity.getString(R.string.confirm_recive_mobile_equiel));
				return;
			}
		}
		activity.phoneNumber = phone;
		activity.preferences.edit().putString("AliRechargePhoneNum", phone).apply();
		activity.checkRecharge(phone, activity.amount);
	}
}
