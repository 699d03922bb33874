package com.sysalio.ui.recharge;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.sysalio.entity.RechargeAmount;
import com.sysalio.mobclient.R;
import com.sysalio.util.StringUtil;

/**
 * Picks an amount of the Alipay recharge card grid: the amount, the card fee (the type-1 rows' transaction fee,
 * 0 without one) and their sum, the price, are kept for the order and shown; the cell is highlighted.
 */
class AlipayAmountClickListener implements AdapterView.OnItemClickListener {
	private final AlipayRechargeActivity activity;

	AlipayAmountClickListener(Activity activity) {
		this.activity = (AlipayRechargeActivity) activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RechargeAmount item = activity.moneyList.get(position);
		String fee = GameCardBaseActivity.mRechargeManager.getAlipayFee("1").transactionFee;
		activity.selectedIndex = position;
		activity.selectedAmountItem = item;
		activity.amount = item.rechargeAmountValue;
		activity.fee = StringUtil.isEmpty(fee) ? "0" : fee;
		activity.selectedAmount = StringUtil.formatPrice2(Float.parseFloat(activity.amount) + Float.parseFloat(activity.fee));
		String yuan = activity.getString(R.string.unit_yuan);
		activity.feeText.setText(StringUtil.formatStringPrice2(activity.fee) + yuan);
		activity.sellText.setText(activity.selectedAmount + yuan);
		activity.moneyAdapter.notifyDataSetChanged();
	}
}
