/*
 * Phone top-up screen. The phone field is prefilled with the login mobile, and a grid lists the
 * amounts from RechargeManager. A grid tap stores the chosen index and redraws the grid to move
 * the highlight. A contact pick replaces the number. The buy button validates the number and the
 * selection, then asks the manager to create the order. handleEvent takes the reply and, on result
 * code "0000", copies its fields into a RechargeOrder and opens PayConfirmActivity with it.
 */
package com.sysalio.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.RechargeAmount;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.RechargeResponse;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.MyGridView;
import com.sysalio.view.PhoneNumFormatTextWatcher;

import java.util.List;

/**
 * Phone credit top-up (话费充值): the mobile to top up (the user's own by default, or one picked from the
 * contacts) and an amount from the recharge-amount table. The created order (RechargeResponse event 41) opens
 * PayConfirmActivity as a "phone_recharge" RechargeOrder.
 */
public class PhoneRechargeActivity extends RechargeBaseActivity {
	/**
	 * Request code that onActivityResult matches to recognise the contact pick.
	 */
	private static final int REQUEST_CONTACT = 1;

	private EditText mPhoneEdit;
	private MyGridView mAmountGrid;
	private List<RechargeAmount> mAmounts;
	/**
	 * Index into mAmounts of the chosen cell. It is -1 until a cell is tapped, which the buy
	 * button reports as no amount chosen.
	 */
	private int mSelected = -1;
	/**
	 * The number and amount sent with the order request. handleEvent copies them into the order,
	 * so they must still hold the sent values when the reply arrives.
	 */
	private String mPhoneNum;
	private String mChargeAmount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_phone_recharge);
		// The layout is set before super.onCreate so that the views the widget hooks look up
		// exist.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText(R.string.title_phone_recharge);
		mPhoneEdit = (EditText) findViewById(R.id.e_phoneNumber);
		// The watcher is added before setText so the prefilled login mobile also passes through
		// the formatter.
		mPhoneEdit.addTextChangedListener(new PhoneNumFormatTextWatcher(mPhoneEdit));
		mPhoneEdit.setText(mLoginMobile);
		// This list backs both the adapter and the index in mSelected, so it is loaded before the
		// adapter is set.
		mAmounts = mRechargeManager.getRechargeAmountlList();
		mAmountGrid = (MyGridView) findViewById(R.id.moneylist);
		mAmountGrid.setHaveScrollbar(false);
		mAmountGrid.setAdapter(new AmountAdapter());
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		mAmountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// notifyDataSetChanged makes getView run again, so the highlight follows the new
				// index.
				mSelected = position;
				((BaseAdapter) mAmountGrid.getAdapter()).notifyDataSetChanged();
			}
		});
		((ImageButton) findViewById(R.id.btnsel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactsTask();
			}
		});
		((Button) findViewById(R.id.btnsell)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Spaces are stripped before the checks, so only the remaining characters count
				// toward the length.
				mPhoneNum = mPhoneEdit.getText().toString().replaceAll(" ", "");
				if (TextUtils.isEmpty(mPhoneNum)) {
					showToast(getString(R.string.amazon_recharge_phonenum_isempty));
				} else if (mPhoneNum.length() < 11) {
					showToast(getString(R.string.mobile_recharge_phone_length));
				} else if (!ValidateUtil.validateMoblie(mPhoneNum)) {
					// Only a number that fails the pattern clears the field; the empty and
					// too-short cases leave the text for editing.
					mPhoneEdit.setText("");
					showToast(getString(R.string.page_validate_alert_input_valid_mobile));
				} else if (mSelected < 0) {
					showToast(getString(R.string.select_recharge_amount));
				} else {
					// The amount text is sent as shown in the grid. mSelected is not reset after a
					// request.
					mChargeAmount = mAmounts.get(mSelected).rechargeAmountValue;
					// The reply arrives later through handleEvent.
					mRechargeManager.createPhoneRechargeOrder(mChargeAmount, mPhoneNum, "0", "", "", "");
				}
			}
		});
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		// Drops failed results, other response types, other events, and replies reaching a closing
		// screen, so a late reply cannot open the payment page.
		if (!analyzeAsyncResultCode(resultCode, response) || !(response instanceof RechargeResponse)
				|| response.getResponseEvent() != RechargeResponse.RSP_CREATE_PHONE_RECHARGE_ORDER || isFinishing()) {
			return;
		}
		JsonResponse json = response.getResponseContent();
		// Any code other than "0000" shows the server's detail text and keeps the user on this
		// screen.
		if (!"0000".equals(json.getResultCode())) {
			showToast(json.getDetail());
			return;
		}
		RechargeOrder order = new RechargeOrder();
		order.orderType = "phone_recharge";
		order.mobileNumber = mPhoneNum;
		order.denomination = mChargeAmount;
		// The order price is the face amount: "50" becomes 50.0f. The business fee is kept apart
		// in serviceFee.
		order.orderPrice = Float.parseFloat(mChargeAmount);
		order.RechargeItemName = getString(R.string.chongzhi_mobile_number);
		order.RechargeItemValue = mPhoneNum;
		// The fee list array is stored in its string form.
		order.rechargeFeeList = json.getBodyArray("PayTypeFeeList").toString();
		order.orderNumber = json.getBodyField("OrderNumber");
		order.orderCreateTime = json.getBodyField("CreatedOn");
		order.orderBarCode = json.getBodyField("Barcode");
		// Integer.valueOf here and the parseFloat calls below throw if PayType, BussinessFee or
		// AlaDuiMoney is missing or not numeric, so the reply must carry them as numbers.
		order.orderPayMode = Integer.valueOf(json.getBodyField("PayType"));
		order.orderExpireTime = json.getBodyField("ExpireTime");
		order.orderTitle = json.getBodyField("OrderName");
		order.productName = json.getBodyField("ProductName");
		order.transactionRecordId = json.getBodyField("TransactionRecordId");
		order.serviceFee = Float.parseFloat(json.getBodyField("BussinessFee"));
		order.availableAladuiMoney = json.getBodyField("availableMoney");
		order.aladui = json.getBodyField("AladuiVouchers");
		order.aladuiPay = Float.parseFloat(json.getBodyField("AlaDuiMoney"));
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		// The whole order reaches PayConfirmActivity under the "order" key.
		jumpToPage(PayConfirmActivity.class, bundle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK) {
			// Queries the picked contact's URI. A null cursor or an empty result leaves the field
			// unchanged.
			Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						// setText also runs the filtered number through the formatting watcher.
						mPhoneEdit.setText(StringUtil.phoneFilter(mRechargeManager.getContactPhone(cursor)));
					}
				} finally {
					// Closed in finally, so the cursor is released even if reading the phone
					// throws.
					cursor.close();
				}
			}
		}
	}

	/** One cell per amount, "50元"; the chosen one highlighted. */
	private class AmountAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mAmounts.size();
		}

		@Override
		public Object getItem(int position) {
			return mAmounts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.activity_money_item, parent, false);
			}
			TextView text = (TextView) convertView.findViewById(R.id.textmoney);
			text.setText(mAmounts.get(position).rechargeAmountValue + getString(R.string.unit_yuan));
			// The background is set in both cases, because a recycled cell would otherwise keep an
			// old highlight.
			text.setBackgroundResource(position == mSelected ? R.drawable.m_on_bg : R.drawable.m_bg);
			return convertView;
		}
	}
}
