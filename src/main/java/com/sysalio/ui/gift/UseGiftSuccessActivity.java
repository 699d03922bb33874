/*
 * Shows the result of a successful gift use from the GiftOrder passed in the "gift_order" extra.
 * The back button, the hardware back key and the confirm button all just finish the screen.
 */
package com.sysalio.ui.gift;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sysalio.entity.GiftOrder;
import com.sysalio.mobclient.R;
import com.sysalio.util.StringUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class UseGiftSuccessActivity extends GiftBaseActivity {

	@ViewInject(R.id.t_mobile_number)
	private TextView mMobileNumber;

	@ViewInject(R.id.t_gift_type)
	private TextView mGiftType;

	@ViewInject(R.id.t_gift_number)
	private TextView mGiftNumber;

	@ViewInject(R.id.t_total_price)
	private TextView mGiftTotalPrice;

	@ViewInject(R.id.t_order_date)
	private TextView mGiftDate;

	@ViewInject(R.id.t_order_number)
	private TextView mOrderNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_use_gift_success);
		super.onCreate(savedInstanceState);
		GiftOrder order = (GiftOrder) getIntent().getSerializableExtra(
				"gift_order");
		// The watcher is attached before setText so the mobile number is formatted as it is set.
		mMobileNumber.addTextChangedListener(new PhoneNumFormatTextWatcher(
				mMobileNumber));
		mMobileNumber.setText(order.giftReceiverMobile);
		mGiftType.setText(order.orderTitle);
		// Count and price get their unit suffixes here; the price goes through
		// StringUtil.formatPrice first.
		mGiftNumber.setText(order.giftAmount + "张");
		mGiftTotalPrice.setText(StringUtil.formatPrice(order.orderPrice)
				+ "元");
		mGiftDate.setText(order.giftReceiveTime);
		mOrderNumber.setText(order.orderNumber);
		mServiceTitle.setText("使用成功");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.b_back) {
			goBack();
		}
		super.onClick(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen; key-repeat events are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBack();
		}
		return false;
	}

	private void goBack() {
		finish();
	}

	@OnClick(R.id.b_confirm)
	private void onConfirmClick(View v) {
		goBack();
	}

}
