/*
 * Collects an account mobile number and password to pay for an order passed in through the intent,
 * then reports the outcome to the caller. analyseIntent reads the serialized order and its type;
 * the confirm button runs checkForms and, if it passes, commitOrder sets the order status to 3 and
 * sends it to the manager that matches the type. Replies arrive through handleEvent, or through a
 * direct callback for tickets. handleUpdateOrderResponse opens the success page only while the
 * status is still 3. The back button and back key both finish with result_code "0001".
 */
package com.sysalio.ui.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.GiftResponse;
import com.sysalio.server.response.RechargeResponse;
import com.sysalio.server.response.UtilityBillResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.ticket.TicketManager;
import com.sysalio.ui.user.FindPasswordSolutionActivity;
import com.sysalio.ui.user.RegisterActivity;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.exception.HttpException;

public class AlapayActivity extends SysalioBaseActivity {

	private Button mConfirmBT;
	private TextView mForgetPasswordTV;
	private TextView mRegisterTV;

	private EditText mUserAccountET;

	private EditText mUserPasswordET;

	private RelativeLayout mUserAccountRL;

	/**
	 * Order being paid; its orderStatus is set to 3 on submit and to 1 once a reply reports
	 * "0000".
	 */
	private SysalioOrder mOrder = null;
	/**
	 * Filled by checkForms with spaces removed and sent with every submission, so checkForms must
	 * run before commitOrder.
	 */
	private String mUserAccount = null;
	private String mUserPassword = null;

	private String mOrderType = null;

	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sysalio_pay);
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.b_back:
			Intent i = new Intent();
			i.putExtra("result_code", "0001");
			i.putExtra("result_desc", getString(R.string.pay_user_cancel));
			this.setResult(RESULT_OK, i);
			this.finish();
			break;
		case R.id.t_forget_password:
			jumpToPage(FindPasswordSolutionActivity.class);
			break;
		case R.id.t_register:
			jumpToPage(RegisterActivity.class);
			break;
		// A failed check returns here, so super.onClick is skipped for that click.
		case R.id.b_confirm:
			if (!checkForms())
				return;
			commitOrder();
			break;
		}

		super.onClick(v);
	}

	/**
	 * Routes the order to the manager call for its type; an unmatched type sends nothing, although
	 * the status has already been changed.
	 */
	private void commitOrder() {
		// Must be set before the request goes out, because handleUpdateOrderResponse ignores any
		// reply unless the status is 3.
		mOrder.orderStatus = 3;
		if (mOrderType.equals("utility_bill")) {
			mUtilityBillManager.updateWaterElectrGasTopupOrder(mOrder.orderNumber, 2,
					mOrder.transactionRecordId, 1, mUserAccount, mUserPassword);

		} else if (mOrderType.equals("traffic_vialation")) {
			mUtilityBillManager.updateTrafficViolationTopupOrder(mOrder.orderNumber, 2,
					mOrder.transactionRecordId, 1, mUserAccount, mUserPassword);

		} else if (mOrderType.equals("phone_recharge")) {// 话费
			mRechargeManager.updateTopupOrder(mOrder.orderNumber, 2,
					mOrder.transactionRecordId, 1, mUserAccount, mUserPassword);

		} else if ("alipay_card".equals(mOrderType) || "alipay_code".equals(mOrderType)) {

			// Unlike the other branches, these card and code types send the device udid instead of
			// transactionRecordId, and "2" as a string.
			mRechargeManager.updateAlipayOrderAndGive(mOrder.orderNumber, "2",
					FusionField.user.getUdid(), 1, mUserAccount, mUserPassword);
		} else if ("game_card".equals(mOrderType)) {
			RechargeOrder mm = (RechargeOrder) mOrder;
			mRechargeManager.updateGameCardTopupOrder(mOrder.orderNumber, 2,
					mOrder.transactionRecordId, 1, mUserAccount, mUserPassword);

		} else if ("amazon_recharge".equals(mOrderType)) {
			mRechargeManager.updateAmazonTopupOrder(mOrder.orderNumber, 2,
					mOrder.transactionRecordId, 1, mUserAccount, mUserPassword);
		} else if (mOrderType.equals("alipay_direct")) {
			// Sends the order's own pay mode, converted to a string, rather than a fixed value.
			mRechargeManager.updateRechargeAlipayOrder(mOrder.orderNumber, String.valueOf(mOrder.orderPayMode),
					FusionField.user.getUdid(), String.valueOf(1), mUserAccount,
					mUserPassword);

		} else if (mOrderType.equals("gift")) {
			mGiftManager.updateGiftOrderPayResult_V2113(mOrder.orderNumber, mUserAccount, mUserPassword,
					mOrder.transactionRecordId);
		} else if ("utility_bill".equals(mOrderType)) {
			mUtilityBillManager.updateWaterElectrGasTopupOrder(mOrder.orderNumber, 2,
					FusionField.user.getUdid(), 1, mUserAccount, mUserPassword);
		} else if ("ticket".equals(mOrderType)) { // 电影票
			// Tickets bypass handleEvent; the progress dialog opened here is closed only in the
			// failure callback shown below.
			showProgressDialog();
			updateticketorder();
		}

	}

	private void updateticketorder() {
		TicketManager.updateticketorder(mContext, mOrder, mUserPassword, new IHttpRequestCallBack() {

			@Override
			public void onSuccessd(int resultCode, AlaResponse alaresponse) {
				// Stops here when the result code does not pass analyzeAsyncResultCode.
				if (!analyzeAsyncResultCode(resultCode, alaresponse)) {
					return;
				}
				JsonResponse jsonResponse = alaresponse.getResponseContent();
				handleUpdateOrderResponse(jsonResponse);

				// Runs after handleUpdateOrderResponse, which may already have opened the success
				// page; the cache lookup uses the TransactionRecordID returned in the reply body.
				if (jsonResponse.getResultCode().equals("0000")) {
					TicketManager.getTicketCacheByTranId(mContext,
							jsonResponse.getBodyField("TransactionRecordID"));

				}

			}

			@Override
			public void onFailed(HttpException error, String msg) {
				dismissProgressBar();
				showToast(msg);
			}
		});
	}

	/**
	 * Only the first back-key event (repeat count 0) cancels the payment; repeats from a held key
	 * go to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key cancels the payment
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent i = new Intent();
			i.putExtra("result_code", "0001");
			i.putExtra("result_desc", getString(R.string.pay_user_cancel));
			this.setResult(RESULT_OK, i);
			this.finish();
			// The activity is already finishing, so the key event is not passed on.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Precondition: the intent must carry a serializable "order" extra, otherwise the activity
	 * throws during setup; mOrderType comes from that order.
	 */
	@Override
	protected void analyseIntent() {
		super.analyseIntent();
		Bundle bundle = mIntent.getExtras();
		if (bundle.containsKey("order")) {
			mOrder = (SysalioOrder) bundle.getSerializable("order");
			mOrderType = mOrder.orderType;
		} else {
			throw new IllegalArgumentException("order object not found!");
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, each showing its own toast:
	 * account present, account passes the mobile check, password present, password length.
	 */
	@Override
	protected boolean checkForms() {

		mUserAccount = mUserAccountET.getText().toString().replace(" ", "");
		mUserPassword = mUserPasswordET.getText().toString().replace(" ", "");

		if (StringUtil.isEmpty(mUserAccount)) {
			showToast(getString(R.string.user_input_sysalio_account));
			return false;
		} 
		if (!ValidateUtil.validateMoblie(mUserAccount)) {
			showToast(getString(R.string.user_input_correct_account));
			return false;
		}
		if (StringUtil.isEmpty(mUserPassword)) {
			showToast(getString(R.string.user_toast_input_password));
			return false;
		}
		// Accepts 6 to 20 characters inclusive, counted after spaces are removed; for example,
		// "12345" (5) is rejected and "123456" (6) passes.
		if (mUserPassword.length() < 6 || mUserPassword.length() > 20) {
			showToast(getString(R.string.user_toast_password_insufficient));
			return false;
		}

		return super.checkForms();
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		addWidgetEventListener(mConfirmBT);
		addWidgetEventListener(mForgetPasswordTV);
		addWidgetEventListener(mRegisterTV);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mConfirmBT = (Button) findViewById(R.id.b_confirm);
		mForgetPasswordTV = (TextView) findViewById(R.id.t_forget_password);
		mRegisterTV = (TextView) findViewById(R.id.t_register);
		mUserAccountET = (EditText) findViewById(R.id.e_user_account);
		mUserPasswordET = (EditText) findViewById(R.id.e_validation_code);
		mUserAccountRL = (RelativeLayout) findViewById(R.id.r_user_account);
		mUserAccountET.addTextChangedListener(new PhoneNumFormatTextWatcher(mUserAccountET));
		if (FusionField.user.isUserLogin()) {
			mUserAccountET.setText(FusionField.user.getMobile());
			mUserAccountET.setEnabled(false);
			mRegisterTV.setVisibility(View.GONE);
			mForgetPasswordTV.setVisibility(View.GONE);
			mServiceTitle.setText("确认密码");
			mUserAccountRL.setBackgroundResource(R.drawable.bg_account_locked);
		} else {
			mUserAccountET.setText(FusionCode.EMT_STR);
			mServiceTitle.setText("登录账号");
		}

	}
	
	/**
	 * The amount is turned into text by concatenation, so 12.5f is sent as "12.5".
	 */
	private void deductAccount(String mobile, float money, String udid, String sessionid) {
		mRechargeManager.userAccountUse(mobile, money + "", udid, sessionid, mOrder.orderNumber);
	}

	/**
	 * Replies are dispatched first by response class and then by event id; a reply that fails
	 * analyzeAsyncResultCode returns early and also skips super.handleEvent.
	 */
	@Override
	public void handleEvent(int statusCode, AlaResponse response) {
		if (!analyzeAsyncResultCode(statusCode, response, true))
			return;
		int eventId = response.getResponseEvent();
		JsonResponse jsonResponse = (JsonResponse) response.getResponseContent();
		String respCode = jsonResponse.getResultCode();
		if (response instanceof RechargeResponse) {
			switch (eventId) {

			// Finishes with result_code "9000" when the reply is "0000", otherwise with
			// FusionCode.EMT_STR; the reply detail goes into result_desc.
			case 4:
				String resultCode = FusionCode.EMT_STR;
				if (respCode.equals("0000"))
					resultCode = "9000";

				Intent intent = new Intent();
				intent.putExtra("result_code", resultCode);
				intent.putExtra("result_desc", jsonResponse.getDetail());
				this.setResult(RESULT_OK, intent);
				this.finish();

				break;
			// These event ids all report the result of an order update and share the status-3
			// check.
			case 5:
			case 8:
			case 13:
			case 28:
			case 40:
			case 43:
			case 37:
			case 38:
				handleUpdateOrderResponse(jsonResponse);
				break;
			// On "0000", deducts the order price from the account, using the reply's UserID field
			// as the session id; otherwise shows a login or registration alert.
			case 3:
				if (respCode.equals("0000")) {
					deductAccount(mUserAccount, mOrder.orderPrice, FusionField.user.getUdid(),
							jsonResponse.getBodyField("UserID"));
				} else {
					showToast(R.string.page_login_alertMessage_login_and_registe);
				}
				break;
			}
		} else if (response instanceof UtilityBillResponse) {
			switch (eventId) {
			case 15:
			case 27:
				handleUpdateOrderResponse(jsonResponse);
				break;
			}
		} else if (response instanceof GiftResponse) {
			switch (eventId) {
			// Gift replies bypass handleUpdateOrderResponse: on "0000" the status is set to 1 and
			// the gift order is updated before the success page opens, with no status-3 check.
			case 10:
			case 22:
				if (jsonResponse.getResultCode().equals("0000")) {
					mOrder.orderStatus = 1;

					mGiftManager.updateGfitOrderToBePaid((GiftOrder) mOrder);
					gotoPaySuccessActivity();
				} else {

					// The error text comes from the body's "Details" field, not from getDetail as
					// elsewhere.
					showToast(jsonResponse.getBodyField("Details"));
				}
				break;
			}
		}
		super.handleEvent(statusCode, response);
	}



	/**
	 * The success page receives the order, including the status and creation time set just before
	 * this call.
	 */
	private void gotoPaySuccessActivity() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", mOrder);
		jumpToPage(PaySuccessActivity.class, bundle, true);
	}

	/**
	 * The status-3 guard makes a second success reply a no-op, because the first one sets the
	 * status to 1; for example, a duplicate reply cannot open the success page twice.
	 */
	private void handleUpdateOrderResponse(JsonResponse jsonResponse) {

		if (mOrder.orderStatus == 3) {
			if (jsonResponse.getResultCode().equals("0000")) {
				mOrder.orderStatus = 1;
				// The creation time shown later comes from the reply's "CreatedOn" body field.
				mOrder.orderCreateTime = jsonResponse.getBodyField("CreatedOn");
				gotoPaySuccessActivity();
			} else {
				showToast(jsonResponse.getDetail());
			}
		}
	}

}
