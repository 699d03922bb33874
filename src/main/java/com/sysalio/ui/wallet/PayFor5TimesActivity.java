/*
 * Lets the user enter an amount that must be a multiple of 5 and no more than the balance
 * available at a merchant, then creates a pay order for it. Each onResume fetches the balance for
 * the merchant from the intent's merchantType, keeping the reply in mResponse and the amount in
 * mAladui. Minus and plus step the amount by 5 within that limit, and a TextWatcher enables OK
 * only for a positive number. OK checks the amount, sends createusermerchantpayorder and opens
 * VoucherActivity with that reply and the vouchers from the earlier balance reply.
 */
package com.sysalio.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.MerchantType;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.payment.SelectVoucherActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.lidroid.xutils.exception.HttpException;

public class PayFor5TimesActivity extends SysalioBaseActivity {
	/**
	 * Taken from the intent extra "merchantType"; supplies MerchantID for both requests and Remark
	 * for the tips text.
	 */
	MerchantType merchantType;
	
	Button btn_OK;

	private Button mBminus;
	private Button mBplus;
	private EditText mGiftAmount;
	/**
	 * Upper limit for the amount, parsed from availableMoney; it stays 0 until the first balance
	 * reply, so until then any positive amount fails the balance check.
	 */
	float mAladui = 0;

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and showControlBar are set before super.onCreate, and setView runs after it,
		// once merchantType has been read.
		setContentView(R.layout.activity_pay_for_5times);
		showControlBar = true;
		super.onCreate(savedInstanceState);
		mContext = this;
		merchantType = (MerchantType) getIntent().getSerializableExtra("merchantType");
		setView();

	}

	/**
	 * Null until the first accepted balance reply; the voucher block click does nothing while it
	 * is null.
	 */
	AlaResponse mResponse;

	public void getVoucherByMerchantID() {
		// Asks for the balance of this member at merchantType.MerchantID.
		HttpRequestParam requestParam = new HttpRequestParam("getuserpaymerchantaladuivoucher");
		requestParam.addParam("udid", FusionField.user.getUdid());
		requestParam.addParam("memberid", FusionField.user.getMemberID());
		requestParam.addParam("merchantid", merchantType.MerchantID);
		showProgressDialog();
		SysalioHttpUtil.getInstance(this).sendHttpRequest(requestParam, new IHttpRequestCallBack() {
			@Override
			public void onSuccessd(int resultCode, AlaResponse alaResponse) {

				if (!analyzeAsyncResultCode(resultCode, alaResponse)) {
					return;
				}

				mResponse = alaResponse;
				// availableMoney is parsed as a float, for example "25.5" becomes 25.5f, and the
				// label shows the rmb string followed by the raw text.
				if (mResponse != null) {
					// 设置可用优惠券

					mAladui = Float.parseFloat(mResponse.getResponseContent().getBodyField("availableMoney"));
					TextView tvTitle = (TextView) findViewById(R.id.t_select_voucher);
					tvTitle.setText(getString(R.string.rmb) + mResponse.getResponseContent().getBodyField("availableMoney"));
				}

			}

			@Override
			public void onFailed(com.lidroid.xutils.exception.HttpException error, String msg) {
				dismissProgressBar();
				showToast(msg);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The balance is fetched again on every resume, also after coming back from another
		// screen.
		getVoucherByMerchantID();
	}

	private void setView() {
		mServiceTitle.setText("输入金额");

		mBminus = (Button) findViewById(R.id.b_minus);
		mBplus = (Button) findViewById(R.id.b_plus);
		mGiftAmount = (EditText) findViewById(R.id.e_amount);
		mGiftAmount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Text that does not parse leaves priceValue at 0, so "" or "abc" disables OK,
				// while "0.5" enables it.
				float priceValue = 0.0f;
				try {
					priceValue = Float.parseFloat(s.toString());
				} catch (Exception e) {
					VUtils.disableView(btn_OK, true);
				}
				if (priceValue > 0) {
					VUtils.enableView(btn_OK);
				} else {
					VUtils.disableView(btn_OK, true);
				}
			}
		});
		// Minus and plus are handled by this activity's onClick(View).
		mBminus.setOnClickListener(this);
		mBplus.setOnClickListener(this);
		((TextView) findViewById(R.id.t_user_tips)).setText(merchantType.Remark);

		btn_OK = (Button) findViewById(R.id.btn_OK);
		// OK starts disabled; the watcher changes this only when the text changes.
		VUtils.disableView(btn_OK, true);
		findViewById(R.id.btn_OK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Checks run in order: empty text, above mAladui, exactly "0", not a multiple of
				// 5. With mAladui 23, input 20 passes, 25 fails the balance check and 12 fails the
				// multiple check.
				if (mGiftAmount.getText() != null && !mGiftAmount.getText().toString().equals("")) {
					// 余额判断
					if (Float.parseFloat(mGiftAmount.getText().toString()) > mAladui) {
						showToast("输入的金额超出了最大可抵的金额");
						return;
					}
					if ("0".equals(mGiftAmount.getText().toString())) {
						showToast("输入的金额不能为0");
						return;
					}
					if (Integer.parseInt(mGiftAmount.getText().toString()) % 5 != 0) {
						showToast("输入的金额必须为5的倍数");
						return;
					}

					HttpRequestParam requestParam = new HttpRequestParam("createusermerchantpayorder");
					requestParam.addParam("udid", FusionField.user.getUdid());
					requestParam.addParam("memberid", FusionField.user.getMemberID());
					requestParam.addParam("paymoney", mGiftAmount.getText().toString());
					requestParam.addParam("merchantid", merchantType.MerchantID);
					// No vouchers are sent with the order; the detail is an empty JSON array.
					requestParam.addParam("vouchertransactionrecorddetail", "[]");
					showProgressDialog();
					SysalioHttpUtil.getInstance(mContext).sendHttpRequest(requestParam,
							new IHttpRequestCallBack() {
								@Override
								public void onSuccessd(int resultCode, AlaResponse alaResponse) {
									if (!analyzeAsyncResultCode(resultCode, alaResponse)) {
										return;
									}
									// The voucher list and available money come from mResponse,
									// the earlier balance reply, not from this order reply.
									Intent intent = new Intent(mContext, VoucherActivity.class);
									intent.putExtra("jsonResponse", alaResponse
											.getResponseContent().toString());
									intent.putExtra("voucher", mResponse.getResponseContent()
											.getBodyField("availableVouchers"));
									intent.putExtra("available_money", mResponse.getResponseContent()
											.getBodyField("availableMoney"));
									startActivity(intent);
								}

								@Override
								public void onFailed(HttpException error, String msg) {
									dismissProgressBar();
									showToast(msg);
								}
							});
				} else {
					showToast("请输入兑换金额");
				}

			}
		});

		findViewById(R.id.r_alapay_block).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// isAllowSelect false is passed so the list is opened without selection.
				if (mResponse == null) {
					return;
				}
				Intent intent = new Intent(mContext, SelectVoucherActivity.class);
				intent.putExtra("isAllowSelect", false);
				intent.putExtra("strAladui",
						mResponse.getResponseContent().getBodyField("availableVouchers"));
				intent.putExtra("available_money",
						mResponse.getResponseContent().getBodyField("availableMoney"));
				startActivity(intent);
			}
		});

	}

	@Override
	public void onClick(View view) {
		// Empty text counts as 0; the value is then capped at mAladui, truncated, so input 30 with
		// mAladui 22.5 becomes 22.
		int giftAmount = StringUtil.isEmpty(mGiftAmount.getText().toString()) ? 0 : Integer
				.parseInt(mGiftAmount.getText().toString());
		if (giftAmount > mAladui) {
			giftAmount = (int) mAladui;
		}
		switch (view.getId()) {
		case R.id.b_minus:
			int nAddNum = 0;
			// Minus rounds a non-multiple down to a multiple of 5 (13 becomes 10), subtracts 5
			// from a positive multiple, and leaves 0 at 0.
			if (giftAmount % 5 != 0) {
				giftAmount = giftAmount / 5 * 5;
				nAddNum = giftAmount;
			} else if (giftAmount > 0) {
				giftAmount = giftAmount - 5;
				nAddNum = giftAmount;
			}

			if (nAddNum >= 0) {
				giftAmount = nAddNum;
			}
			break;
		case R.id.b_plus:
			int nPlusNum = giftAmount;
			// Plus rounds a non-multiple up (13 becomes 15) or adds 5 to a multiple below mAladui.
			if (giftAmount % 5 != 0) {
				nPlusNum = giftAmount / 5 * 5 + 5;
				giftAmount = nPlusNum;
			} else if (giftAmount < mAladui) {
				nPlusNum = giftAmount + 5;
				giftAmount = nPlusNum;
			}
			// A result above mAladui is stepped back by 5: with mAladui 23, 20 gives 25 and then
			// 20; 13 with a limit of 14 gives 15 and then 10.
			if (nPlusNum <= mAladui) {
				giftAmount = nPlusNum;
			} else {
				giftAmount -= 5;
			}
			break;
		}
		// The new amount is written back through formatPrice and the cursor is moved to the end of
		// the text.
		mGiftAmount.setText(StringUtil.formatPrice(giftAmount));
		mGiftAmount.setSelection(mGiftAmount.getText().length());
		super.onClick(view);
	}

}
