package com.sysalio.ui.recharge;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.sysalio.mobclient.R;
import com.sysalio.util.StringUtil;

/**
 * The amount of an Alipay recharge code: with its fee (the type-1 rows' transaction fee, 0 without one) it makes
 * the price to pay, both kept for the order and shown; an empty amount clears them.
 */
class AmountTextWatcher implements TextWatcher {
	private final AlipayCodeRechargeAcitvity activity;

	AmountTextWatcher(Activity activity) {
		this.activity = (AlipayCodeRechargeAcitvity) activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.rechargeAmount = s.toString().trim();
		if (activity.rechargeAmount.isEmpty()) {
			activity.fee = activity.payAmount = null;
			activity.feeView.setText("");
			activity.sellView.setText("");
			return;
		}
		activity.rechargeItem = GameCardBaseActivity.mRechargeManager.getAlipayFee("1");
		String fee = activity.rechargeItem.transactionFee;
		activity.fee = StringUtil.isEmpty(fee) ? 0f : Float.parseFloat(fee);
		activity.payAmount = Float.parseFloat(activity.rechargeAmount) + activity.fee;
		String yuan = activity.getString(R.string.unit_yuan);
		activity.feeView.setText("手续费 " + StringUtil.formatPrice2(activity.fee) + yuan);
		activity.sellView.setText("售价 " + StringUtil.formatPrice2(activity.payAmount) + yuan);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
