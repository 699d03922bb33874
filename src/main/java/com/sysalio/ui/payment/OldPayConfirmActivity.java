/*
 * Payment confirmation screen for several order types. It picks a confirmation fragment by
 * order.type, shows a PayModeFragment, and runs a two-step server exchange. initData posts message
 * 1, which submits the order, and initViews posts message 2, which pushes the order's pay mode
 * into the fragment. Confirm calls requestPay(0) with updateType set to 0. The first successful
 * reply moves updateType to 1, stores the barcode, submits the order and opens the page for the
 * chosen pay mode. When that page reports success, message 0 sends requestPay(1) and the gift
 * notification; the second successful reply opens the success page. payMode, updateType and order
 * survive activity recreation.
 */
package com.sysalio.ui.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.sysalio.config.AppConfig;
import com.sysalio.data.db.ContactDatabase;
import com.sysalio.mobclient.R;
import com.sysalio.model.GiftOrder;
import com.sysalio.model.Order;
import com.sysalio.model.RechargeOrder;
import com.sysalio.model.ServerResponse;
import com.sysalio.model.TrafficViolationOrder;
import com.sysalio.model.UtilityBillOrder;
import com.sysalio.net.api.ApiResponse;
import com.sysalio.net.api.BillApiResponse;
import com.sysalio.net.api.ChargeTask;
import com.sysalio.net.api.GiftApiResponse;
import com.sysalio.net.api.PaymentApiResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.gift.GiftConfirmFragment;
import com.sysalio.ui.recharge.AlipayRechargePayConfirmFragment;
import com.sysalio.ui.recharge.RechargePayConfirmFragment;
import com.sysalio.ui.utilitybill.TrafficVialationConfirmFragment;
import com.sysalio.ui.utilitybill.UtilityBillPayConfirmFragment;
import com.sysalio.ui.wallet.PayCredentialActivity;
import com.sysalio.util.Logger;
import com.sysalio.util.MoneyFormat;

/**
 * 
 * 
 * @ClassName: OldPayConfirmActivity
 * @Description: 付款页面
 * 
 */
@Deprecated
public class OldPayConfirmActivity extends SysalioBaseActivity implements PayModeFragment.PayModeListener,
		FragmentNotifyListener {

	/**
	 * 通知处理结果
	 */
	private final static int STATUS_IDLE = 0;
	/**
	 * 处理中
	 */
	private final static int STATUS_ACTIVE = 1;
	/**
	 * 结束处理
	 */
	private final static int STATUS_DONE = 2;

	/**
	 * 加载的默认模式标记
	 */
	private final static int MODE_ZERO = 0;

	/**
	 * The type argument for requestPay: StepHandler passes MODE_ONE after payment, while
	 * confirmPayment passes 0 directly.
	 */
	private final static int MODE_ONE = 1;

	/**
	 * 从电子钱包，优惠券页面返回时候的请求码
	 */
	private static final int REQUEST_PAY_RESULT = 10;

	/**
	 * 支付成功的时候返回码
	 */
	public final static int RESULT_SUCCESS = -1;

	/**
	 * 待处理
	 */
	public final static int RESULT_PENDING = 2;
	/**
	 * 请求支付宝
	 */
	private static final int REQUEST_ALIPAY = 1;

	/**
	 * 切换支付方式
	 */
	private Handler stepHandler;
	/**
	 * 支付方式
	 */
	private int payMode = -1;
	/**
	 * 用于记录状态已经更新到哪一步了
	 */
	private int updateType = -1;

	/**
	 * 订单对象
	 */
	private Order order;
	/**
	 * Copied from order.type in initData. initViews, requestPay and submitOrderByType all branch
	 * on its string value.
	 */
	private String orderType;

	private Button confirmButton;

	/**
	 * Passed as the mode argument to payWithPlugin when a PaymentApiResponse with code 28 arrives.
	 */
	private final String defaultCode = "00";

	/**
	 * 确认按钮回调函数实现接口，所有需要提供“确认”按钮的Fragment都需要实现该接口，以回调方式处理点击事件
	 * 
	 * @ClassName: ConfirmClickListener
	 * 
	 */
	public interface ConfirmClickListener {

		/**
		 * confirmPayment goes ahead only when the attached content fragment returns true.
		 */
		boolean canConfirm();
	}

	/**
	 * 支付回调接口
	 */
	private ConfirmClickListener confirmListener;

	/**
	 * Created in initPayModeFragment; StepHandler message 2 writes the current payMode into it.
	 */
	private PayModeFragment payModeFragment;

	/**
	 * 付款页面构造函数
	 */
	public OldPayConfirmActivity() {

	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// stepHandler must exist before initData or initViews posts to it; creating it before
		// super.onCreate covers any calls made during super.onCreate.
		setContentView(R.layout.activity_new_pay_confirm);
		stepHandler = new StepHandler();
		super.onCreate(savedInstanceState);
	}

	/**
	 * @Title: onSaveInstanceState
	 * 
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		// Saving these three lets a recreated activity resume at the same step of the two-step
		// exchange; onRestoreInstanceState reads them back under the same keys.
		outState.putInt("pay_mode", payMode);
		outState.putInt("update_type", updateType);
		outState.putSerializable("order", order);

	}

	/**
	 * @Title: onRestoreInstanceState
	 * 
	 * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
	 */

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);
		payMode = savedInstanceState.getInt("pay_mode");
		updateType = savedInstanceState.getInt("update_type");
		order = (Order) savedInstanceState.getSerializable("order");
	}

	/**
	 * @Title: onClick
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.b_confirm:
			confirmPayment();
			break;
		}
		// The base class handles the click after the confirm button's own handling.
		super.onClick(v);
	}

	@Override
	protected void onPause() {

		// Any loading indicator is dismissed whenever the screen leaves the foreground.
		dismissLoading();
		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void initListeners() {

		super.initListeners();
		registerClick(confirmButton);
	}

	@Override
	protected void initViews() {

		super.initViews();
		confirmButton = (Button) findViewById(R.id.b_confirm);
		// orderType is assigned only in initData, so initData must have run before this point, or
		// the check throws.
		if (MoneyFormat.isEmpty(orderType)) {
			throw new IllegalArgumentException("order type canot be empty!");
		}
		// One transaction fills the confirmation container and is committed after the switch. The
		// pay-mode fragment uses its own transaction. An unknown type leaves the container
		// unchanged, and a cast that doesn't match the order's subclass throws ClassCastException.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		initPayModeFragment();
		if (orderType.equals("utility_bill")) {
			transaction.replace(R.id.r_confirm_information, UtilityBillPayConfirmFragment
					.newInstance((UtilityBillOrder) order));
		} else if (orderType.equals("traffic_vialation")) {
			transaction.replace(R.id.r_confirm_information, TrafficVialationConfirmFragment
					.newInstance((TrafficViolationOrder) order));
		} else if ("phone_recharge".equals(orderType)) {
			transaction.replace(R.id.r_confirm_information, RechargePayConfirmFragment
					.newInstance((RechargeOrder) order));
		} else if ("game_card".equals(orderType)) {
			transaction.replace(R.id.r_confirm_information, RechargePayConfirmFragment
					.newInstance((RechargeOrder) order));
		} else if ("alipay_card".equals(orderType) || "alipay_code".equals(orderType)) {
			transaction.replace(R.id.r_confirm_information, RechargePayConfirmFragment
					.newInstance((RechargeOrder) order));
		} else if ("amazon_recharge".equals(orderType)) {
			transaction.replace(R.id.r_confirm_information, RechargePayConfirmFragment
					.newInstance((RechargeOrder) order));
		} else if (orderType.equals("alipay_direct")) {
			transaction.replace(R.id.r_confirm_information, AlipayRechargePayConfirmFragment
					.newInstance((RechargeOrder) order));
		} else if (orderType.equals("gift")) {
			transaction.replace(R.id.r_confirm_information, GiftConfirmFragment.newInstance((GiftOrder) order));
		}
		// The pay mode is seeded from the order. Message 2, handled after this method returns,
		// pushes it into payModeFragment.
		payMode = order.payMode;
		stepHandler.sendEmptyMessageDelayed(2, 100);
		transaction.commitAllowingStateLoss();
		titleText.setText(R.string.select_rechage_type);
	}

	/**
	 * 初始化支付方式的fragment
	 */
	private void initPayModeFragment() {
		payModeFragment = PayModeFragment.newInstance();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.r_pay_mode, payModeFragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * @Title: onAttachFragment
	 * 
	 * @see android.support.v4.app.FragmentActivity#onAttachFragment(android.support.v4.app.Fragment)
	 */

	@Override
	public void onAttachFragment(Fragment fragment) {

		// Every attached fragment except PayModeFragment is cast to ConfirmClickListener, and the
		// last one attached becomes the listener. A fragment that does not implement the interface
		// makes the cast throw ClassCastException.
		if (!(fragment instanceof PayModeFragment)) {
			confirmListener = (ConfirmClickListener) fragment;
			if (confirmListener == null) {
				throw new IllegalArgumentException("fragment must implement OnConfirmClickListener");
			}
		}

		super.onAttachFragment(fragment);
	}

	@Override
	protected void initData() {

		super.initData();
		// The order must be in the extras under "order"; otherwise an IllegalArgumentException is
		// thrown.
		Bundle args = intent.getExtras();
		if (!args.containsKey("order")) {
			throw new IllegalArgumentException("order object not found!");
		}
		order = (Order) args.getSerializable("order");
		orderType = order.type;
		// The message that follows is 1, which StepHandler handles under STATUS_ACTIVE by calling
		// submitOrderByType.
		Logger.d(logTag, "mOrderType: " + orderType);
		// 创建主订单
		stepHandler.sendEmptyMessage(1);
	}

	/**
	 * 付款前进行确认
	 */
	private void confirmPayment() {
		// Example: the fragment allows confirmation and payMode is 11, so updateType becomes 0,
		// order.payMode becomes 11 and requestPay(0) is sent. With payMode -1, only the toast is
		// shown.
		if (confirmListener.canConfirm()) {
			if (payMode == -1) {
				showToast("请选择支付方式。");
			} else {
				updateType = 0;
				order.payMode = payMode;
				requestPay(0);
			}
		}
	}

	/**
	 * 启动不同的付款界面
	 */
	private void launchPayPage() {
		Bundle args;
		// Mode 0 opens the wallet credential screen with the order's fields. Mode 2 opens
		// AlapayActivity, and mode 11 opens NewAlipayActivity for a REQUEST_ALIPAY result. Mode 12
		// requests a pay token, which returns as PaymentApiResponse code 28 and starts
		// payWithPlugin. Any other mode does nothing.
		if (payMode == 0) {
			// 电子钱包支付

			args = new Bundle();
			args.putFloat("Amount", order.amount);
			args.putString("Barcode", order.barcode);
			args.putString("ExpiredDate", order.expiredDate);
			args.putString("order_number", order.orderNumber);
			args.putString("create_time", order.createTime);
			args.putString("from", order.type);
			args.putSerializable("order", order);
			launchActivity(PayCredentialActivity.class, args);
		} else if (payMode == 2) {
			args = new Bundle();
			args.putSerializable("order", order);
			launchActivity(AlapayActivity.class, args, false);
		} else if (payMode == 11) {
			Logger.d(logTag, "pay mode before: " + payMode);
			args = new Bundle();
			args.putSerializable("order", order);
			launchActivity(NewAlipayActivity.class, args, true, REQUEST_ALIPAY, false);

		} else if (payMode == 12) {
			orderRequester.requestPayToken(order, false);

		}

	}

	/**
	 * @Title: onActivityResult
	 * 
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_SUCCESS (-1, the same value as RESULT_OK) with a non-null intent is handled;
		// super.onActivityResult is also called only in that case.
		if (resultCode == RESULT_SUCCESS && intent != null) {
			switch (requestCode) {
			case REQUEST_PAY_RESULT:

				// 电子钱包，优惠券的支付结果在这里返回
				String payResult = intent.getExtras().getString("pay_result");
				// 支付结果为true，请求更新订单的状态支付成功
				String resultDetail = "";
				// Success marks the order paid and posts message 0 after 100 ms, which sends
				// requestPay(1) and finishGiftPayment. The early return skips super. For "fail",
				// "cancel" or any other value, resultDetail stays "" and that is what the toast
				// shows.
				if (payResult.equalsIgnoreCase("success")) {
					order.paymentResult = 1;
					stepHandler.sendEmptyMessageDelayed(STATUS_IDLE, 100);
					return;
				} else if (payResult.equalsIgnoreCase("fail")) {
					resultDetail = "";
				} else if (payResult.equalsIgnoreCase("cancel")) {
					resultDetail = "";
				}
				showToast(resultDetail);
				break;
			case REQUEST_ALIPAY:
				Bundle extras = intent.getExtras();
				// 这里是实际的支付结果
				resultDetail = extras.getString("result_desc");
				payResult = extras.getString("result_code");
				Logger.d(logTag, "payResultCode: " + payResult + " payResultDetail: " + resultDetail);
				// The code is compared as a string. Any other value shows result_desc and leaves
				// the order unpaid.
				if (payResult.equals("9000")) {
					// 此处是支付成功的返回码
					order.paymentResult = 1;
					stepHandler.sendEmptyMessageDelayed(STATUS_IDLE, 100);

				} else {
					showToast(resultDetail);
				}
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	/**
	 * 按订单类型提交订单
	 */
	private void submitOrderByType() {
		// Each order type maps to one requester. The gift branch tests order.type, which holds the
		// same value as orderType.
		order.payMode = payMode;
		if (orderType.equals("traffic_vialation")) {
			billRequester.submitTrafficViolationOrder(order);
		} else if (orderType.equals("utility_bill")) {
			billRequester.submitUtilityBillOrder(order);
		} else if (orderType.equals("alipay_card") || orderType.equals("alipay_code")
				|| orderType.equals("game_card") || orderType.equals("phone_recharge")
				|| orderType.equals("amazon_recharge")
				|| orderType.equals("alipay_direct")
				|| orderType.equals("utility_bill")) {
			rechargeRequester.submitOrder(order);
		} else if (order.type.equals("gift")) {
			giftRequester.submitGiftOrder((GiftOrder) order);
		}

	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public void onApiResponse(int requestCode, ApiResponse response) {

		// 1.先判断网络请求是否有结果
		if (isResponseValid(requestCode, response)) {
			// 获取服务器请求结果
			int resultCode = response.getApiCode();
			// 拿到服务器返回数据
			ServerResponse thisResponse = response.getResponse();
			// ChargeTask codes 5, 8, 13, 28, 38 and 40, and bill code 27, all go to
			// handlePayResponse. Unlisted codes are ignored because the switches have no default.
			if (response instanceof ChargeTask) {
				switch (resultCode) {
				case 5:
				case 8:
				case 13:
				case 28:
				case 38:
				case 40:
					handlePayResponse(thisResponse);
				}
			} else if (response instanceof BillApiResponse) {
				switch (resultCode) {
				case 27:
					handlePayResponse(thisResponse);
				}

			} else if (response instanceof GiftApiResponse) {

				switch (resultCode) {

				case 10:

					// The same two steps as handlePayResponse, except that the first reply saves
					// the gift order to ContactDatabase instead of submitting the order.
					if (updateType == 0) {
						updateType = 1;

						order.barcode = thisResponse.getValue("Barcode");
						order.payMode = payMode;
						ContactDatabase.getInstance((Context) this).saveGiftOrder((GiftOrder) order);
						launchPayPage();
					} else if (updateType == 1) {
						if (payMode == 0) {
							// 会员付款完毕，执行修改交易状态
							launchPayPage();
						} else {
							if (order.paymentResult == 1) {
								showPaySuccess();
							}
						}
					}

					break;
				}
			} else if (response instanceof PaymentApiResponse) {
				// 获取TN后调起支付控件
				switch (resultCode) {

				case 28:
					// Only "0000" starts the payment plugin; the value read from the reply is
					// passed as tn.
					if (thisResponse.getCode().equals("0000")) {
						payWithPlugin(this, thisResponse.getValue(""), defaultCode);
					}

				}

			}
		}

	}

	/**
	 * 不同的支付类型对于支付结果的处理
	 * 
	 * @param response
	 *            服务器返回数据
	 */
	private void handlePayResponse(ServerResponse response) {

		// confirmPayment resets updateType to 0. The first "0000" reply moves it to 1, stores the
		// barcode, submits the order and opens the pay page. A later "0000" reply, after
		// requestPay(1), reopens the wallet page for mode 0 or shows success once paymentResult is
		// 1. Any other code toasts the server message and leaves the state unchanged.
		if (response.getCode().equals("0000")) {
			if (updateType == 0) {
				updateType = 1;
				order.barcode = response.getValue("Barcode");
				order.payMode = payMode;
				submitOrder();
				launchPayPage();
			} else if (updateType == 1) {
				if (payMode == 0) {
					// 会员付款完毕，执行修改交易状态
					launchPayPage();
				} else {
					if (order.paymentResult == 1) {
						showPaySuccess();
					}
				}
			}

		} else {
			showToast(response.getMessage());
		}
	}

	/**
	 * 显示支付成功的页面
	 */
	private void showPaySuccess() {

		// The success page receives the whole order.
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		launchActivity(PaySuccessActivity.class, bundle, true);
	}

	/**
	 * 请求支付
	 * 
	 * @param type
	 *            订单状态 0为创建，1为支付中
	 */
	private void requestPay(int type) {

		// utility_bill and gift send nothing here; gifts are completed through finishGiftPayment
		// and GiftApiResponse. Example: phone_recharge with payMode 11 on confirm calls
		// payPhoneRecharge(orderNumber, "11", account, 0). alipay_direct reads order.payMode,
		// which confirmPayment has already set equal to payMode.
		if (orderType.equals("utility_bill")) {
			// 水电煤支付
		} else if (orderType.equals("traffic_vialation")) {

			// 交通罚款支付
			billRequester.payTrafficViolation(order.orderNumber, payMode, type);
		} else if ("phone_recharge".equals(orderType)) {
			// 电话充值
			rechargeRequester.payPhoneRecharge(order.orderNumber, payMode + "",
					AppConfig.currentUser.getAccount(), type);
		} else if ("amazon_recharge".equals(orderType)) {
			// 亚马逊充值
			rechargeRequester.payAmazonRecharge(order.orderNumber, payMode,
					AppConfig.currentUser.getAccount(), type, "", "");
		} else if ("alipay_card".equals(orderType) || "alipay_code".equals(orderType)) {
			// 支付宝充值卡充值
			rechargeRequester.payAlipayCard(order.orderNumber, payMode + "",
					AppConfig.currentUser.getAccount(), type);
		} else if ("game_card".equals(orderType)) {
			// 游戏充值卡充值
			RechargeOrder temOrder = (RechargeOrder) order;
			rechargeRequester.payGameCard(order.orderNumber, payMode + "", temOrder.gameId,
					temOrder.gameAreaId, temOrder.gameServerId, temOrder.gameAccount,
					type);
		} else if (orderType.equals("alipay_direct")) {
			rechargeRequester.payAlipayDirect(order.orderNumber, order.payMode + "", AppConfig.currentUser.getAccount(),
					type + "", "", "");
		} else if (orderType.equals("gift")) {
			// 礼品订单在此不发请求
		}

	}

	/**
	 * 支付之后完成，礼品订单
	 */
	private void finishGiftPayment() {
		// The notification's reply arrives as GiftApiResponse code 10 while updateType is 1.
		if (orderType.equals("gift")) {
			// 礼品支付
			order.paymentResult = 1;
			giftRequester.notifyGiftPaid((GiftOrder) order);
		}
	}

	/**
	 * 提交主订单
	 */
	private void submitOrder() {

		submitOrderByType();
	}

	public void payWithPlugin(Activity act, String tn, String mode) {
		int ret = com.f.a_2.a(this, null,
				null, tn, mode);
		// A return of 2 or -1 opens a dialog asking whether to install the payment plugin, with
		// separate listeners for declining and installing. The return value is logged in every
		// case.
		if (ret == 2 || ret == -1) {
			Log.e(logTag, " plugin not found or need upgrade!!!");
			// 弹出框询问是否安装
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
			builder.setNegativeButton("", new PluginCancelListener(this));
			builder.setPositiveButton("", new PluginInstallListener(this));
			builder.create().show();
		}
		Log.e(logTag, "" + ret);
	}

	@Override
	public void onPayModeSelected(int payMode) {

		// Stores the choice that confirmPayment checks against -1; mode 0 also shows a notice.
		this.payMode = payMode;
		if (0 == this.payMode) {
			showToast("目前在全家、7-11试运行。");
		}
	}

	@Override
	public void onNotify(String message) {
		// An empty message throws instead of showing a blank toast.
		if (MoneyFormat.isEmpty(message)) {
			throw new IllegalArgumentException("notify message can not be empty!");
		}
		showToast(message);
	}

	/**
	 * 
	 * @ClassName: StepHandler
	 * @Description: 按步骤处理下单、支付和刷新支付方式
	 * 
	 */
	@SuppressLint("HandlerLeak")
	private class StepHandler extends Handler {

		/**
		 * @Title: handleMessage
		 * 
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */

		@Override
		public void handleMessage(Message msg) {

			// Message 0 comes from a successful pay result, 1 from initData and 2 from initViews.
			// For gift orders, requestPay sends nothing, so only finishGiftPayment's notification
			// goes out. STATUS_DONE falls through into default.
			switch (msg.what) {
			case STATUS_IDLE:
				requestPay(MODE_ONE);
				finishGiftPayment();
				break;
			case STATUS_ACTIVE:
				submitOrderByType();
				break;
			case STATUS_DONE:

				payModeFragment.setPayMode(payMode);
			default:
				break;
			}

			// The base handler runs after each message is handled.
			super.handleMessage(msg);
		}
	}

}
