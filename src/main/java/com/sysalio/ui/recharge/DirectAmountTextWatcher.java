package com.sysalio.ui.recharge;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.sysalio.mobclient.R;
import com.sysalio.util.StringUtil;

/**
 * The amount of an Alipay direct top-up: its fee (the type-1 rows' transaction fee, 0 without one) is kept for
 * the order and shown, and the total with the fee shown as the sum to pay; an empty amount clears both.
 */
class DirectAmountTextWatcher implements TextWatcher {
	private final AlipayDirectRecharge activity;

	DirectAmountTextWatcher(Activity activity) {
		this.activity = (AlipayDirectRecharge) activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String amount = s.toString().trim();
		if (amount.isEmpty()) {
			activity.feesView.setText("");
			activity.amountView.setText("");
			return;
		}
		activity.rechargeItem = GameCardBaseActivity.mRechargeManager.getAlipayFee("1");
		activity.feeText = StringUtil.isEmpty(activity.rechargeItem.transactionFee) ? "0" : activity.rechargeItem.transactionFee;
		activity.feesView.setText(StringUtil.formatStringPrice2(activity.feeText) + activity.getString(R.string.unit_yuan));
		try {
			activity.amountView.setText(StringUtil.formatPrice2(Float.parseFloat(amount) + Float.parseFloat(activity.feeText)));
		} catch (NumberFormatException e) {
			activity.amountView.setText("");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
