/*
 * Shows one transaction's details: it reads an order number, business type and trade type from the
 * launching intent, either as separate extras or from a serialized SysalioOrder under "order", and
 * asks the server for that order's trade info. When the server answers with result code "0000",
 * showView picks a layout by business type and trade type and fills the rows from the response
 * body. For a pending, unexpired order it shows a cancel button, and a continue-pay button when an
 * order object was passed in. Cancel sends a cancel request and closes the screen on success.
 * Continue-pay stores the sub-business id in the default preferences and hands the filled order to
 * PayConfirmActivity.
 */
package com.sysalio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.configuration.SysalioDefaultPref;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.Menu;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.entity.TicketOrder;
import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.entity.UtilityBillOrder;
import com.sysalio.fusion.BusinessType;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.DbHelp;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易详情界面
 * 已过期
 */
@Deprecated
public class TransactionDetailsActivity extends BaseActivity {
	/**
	 * Set to this activity in onCreate, before initView, and used for the network checks and the
	 * local menu database lookup.
	 */
	private Context mContext;
	@ViewInject(R.id.t_title)
	private TextView mTitle;
	@ViewInject(R.id.t_trannum_value)
	private TextView mTranNumValue;
	@ViewInject(R.id.t_status)
	private TextView mStatus;
	@ViewInject(R.id.t_account)
	private TextView mAccount;
	@ViewInject(R.id.t_accountvalue)
	private TextView mAccountVlue;
	@ViewInject(R.id.t_payment_value)
	private TextView mPaymentValue;
	@ViewInject(R.id.t_amount_value)
	private TextView mAmountValue;
	@ViewInject(R.id.t_receivesfriend_value)
	private TextView mReceivesfriendValue;
	@ViewInject(R.id.t_nickname_value)
	private TextView mNickNameValue;
	@ViewInject(R.id.t_date_value)
	private TextView mDateValue;
	@ViewInject(R.id.r_receivesfriend)
	private LinearLayout mReceivesfriend;
	@ViewInject(R.id.r_nickname)
	private LinearLayout mNickName;

	@ViewInject(R.id.r_payrepay)
	private LinearLayout mRPayRepay;
	@ViewInject(R.id.r_account)
	private LinearLayout mRAccount;
	@ViewInject(R.id.t_payitemvalue)
	private TextView mPayItemValue;
	@ViewInject(R.id.t_chargefirm)
	private TextView mChargeFirm;
	@ViewInject(R.id.t_chargefirmvalue)
	private TextView mChargeFirmValue;
	@ViewInject(R.id.l_billdata)
	private LinearLayout mLBillData;
	@ViewInject(R.id.t_billdatavalue)
	private TextView mBillDataValue;

	@ViewInject(R.id.cancel_tran)
	private Button mCancel;
	@ViewInject(R.id.r_button)//继续支付go button
	private LinearLayout mRbutton;

	/**
	 * Filled from the response's TradeType; the value "702" moves giftcard orders out of the first
	 * display group and changes how they are shown.
	 */
	private String mTradeType;
	private String mOrderNumber;
	private String mBusinessType;
	private String mPayTypeStr;
	/**
	 * The order passed under the "order" extra, or null when the screen was opened with separate
	 * extras; showView copies payment data into it and continue-pay forwards it.
	 */
	private SysalioOrder mKeeponPayOrder;
	/**
	 * Both this and mOrderStatusID receive the same OrderStatusId value in showView; "9999" marks
	 * an order waiting for payment.
	 */
	private String mOrderStatus;//订单状态
	private String mOrderStatusID;
	private int mIsExpired;//0未过期，1已过期

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_transaction_details);
		mContext = this;
		super.onCreate(savedInstanceState);
		initView();
	}

	/**
	 * Only the first pair of branches reads the "tradetype", "OrderNumber" and "BussinessType"
	 * extras; the other takes all three values from the serialized order. The progress dialog
	 * opened here is closed by the request callbacks.
	 */
	public void initView() {
		Bundle bundle = getIntent().getExtras();
		String tradeType = "";
		if (!bundle.containsKey("order")) {
			tradeType = bundle.getString("tradetype");
			mOrderNumber = bundle.getString("OrderNumber");
			mBusinessType = bundle.getString("BussinessType");
		} else {
			mKeeponPayOrder = (SysalioOrder) bundle.getSerializable("order");
			mOrderNumber = mKeeponPayOrder.orderNumber;
			mBusinessType = mKeeponPayOrder.bussinesstype;
			tradeType = mKeeponPayOrder.tradeType;
		}

		showProgressDialog();

		getTranData(mOrderNumber, mBusinessType, tradeType);
	}

	/**
	 * Sends the trade-info request with the member id of FusionField.user added. Any success
	 * callback closes the progress dialog, but only result code "0000" fills the views. Other
	 * codes leave the rows empty and show no message.
	 */
	private void getTranData(String ordernumber, String bussinesstype, String tradetype) {
		HttpRequestParam params = new HttpRequestParam(
				"gettradeinfobyordernumberv31");
		params.addParam("ordernumber", ordernumber);
		params.addParam("memberid", FusionField.user.getMemberID());
		params.addParam("bussinesstype", bussinesstype);
		params.addParam("tradetype", tradetype);
		SysalioHttpUtil.getInstance(this).sendHttpRequest(params, new IHttpRequestCallBack() {

			@Override
			public void onSuccessd(int resultCode, AlaResponse alaResponse) {
				JsonResponse queryJsonResPonse = alaResponse.getResponseContent();
				String code = queryJsonResPonse.getResultCode();
				if (code.equals("0000")) {
					showView(queryJsonResPonse);
				}
				dismissProgressBar();
			}

			@Override
			public void onFailed(HttpException error, String msg) {
				dismissProgressBar();
				showToast("加载数据失败，请稍后再试！");
			}
		});
	}

	/**
	 * Sends the same request as getTranData but takes its values from the fields, sends no
	 * tradetype parameter and opens its own progress dialog.
	 */
	private void getTraninfo() {
		showProgressDialog();
		HttpRequestParam params = new HttpRequestParam(
				"gettradeinfobyordernumberv31");
		params.addParam("ordernumber", mOrderNumber);
		params.addParam("memberid", FusionField.user.getMemberID());
		params.addParam("bussinesstype", mBusinessType);
		SysalioHttpUtil.getInstance(this).sendHttpRequest(params, new IHttpRequestCallBack() {

			@Override
			public void onSuccessd(int resultCode, AlaResponse alaResponse) {
				JsonResponse queryJsonResPonse = alaResponse.getResponseContent();
				String code = queryJsonResPonse.getResultCode();
				if (code.equals("0000")) {
					showView(queryJsonResPonse);
				}
				dismissProgressBar();
			}

			@Override
			public void onFailed(HttpException error, String msg) {
				dismissProgressBar();
				showToast("加载数据失败，请稍后再试！");
			}
		});
	}

	/**
	 * Fills the screen in stages: header fields first, then one of two business-type groups, then
	 * the gift overlay, the amount and the time. Last, for a pending order, it copies payment data
	 * into mKeeponPayOrder.
	 */
	private void showView(JsonResponse queryJsonResPonse) {
		mTradeType = queryJsonResPonse.getBodyField("TradeType");
		String IsGift = queryJsonResPonse.getBodyField("IsGift");
		mTitle.setText(queryJsonResPonse.getBodyField("DisplayName"));
		mIsExpired = Integer.parseInt(queryJsonResPonse.getBodyField("IsExpired"));
		mOrderStatusID = mOrderStatus = queryJsonResPonse.getBodyField("OrderStatusId");
		mTranNumValue.setText(queryJsonResPonse.getBodyField("OrderNumber"));
		// The status text comes from the launching intent's "orderStatus" extra, not from the
		// OrderStatusId in the response.
		mStatus.setText(getString(R.string.page_tran_status, getIntent().getStringExtra("orderStatus")));
		// A giftcard order joins this group only when its trade type is present and not "702";
		// otherwise it falls to the mobileIntegral branch below.
		if (mBusinessType.equals(BusinessType.recharge) || mBusinessType.equals(BusinessType.amazonRecharge) || mBusinessType.equals(BusinessType.card)
				|| (mBusinessType.equals(BusinessType.giftcard) && mTradeType != null && !mTradeType.equals("702"))
				|| mBusinessType.equals(BusinessType.bussiness_ticket_type)
				|| mBusinessType.equals(BusinessType.payrepay)) {
			// The continue-pay row shows only for status "9999" and an order that is not expired.
			// Opened without an "order" extra, the row offers only cancel: continue-pay needs that
			// order.
			if (mOrderStatus.equals("9999") && mIsExpired != 1) {// 待付款
				mRbutton.setVisibility(View.VISIBLE);
				if (mKeeponPayOrder == null) {
					findViewById(R.id.go_continue_button).setVisibility(View.GONE);
				}
			}
			// Maps the numeric PayType to a label, for example 14 gives 微信支付 and -1 gives 未选择支付方式;
			// any code not listed, such as 5, gets 阿拉兑.
			switch (Integer.parseInt(queryJsonResPonse.getBodyField("PayType"))) {
				case 0:
					mPayTypeStr = "现金支付";
					break;
				case 2:
					mPayTypeStr = "阿拉分";
					break;
				case 11:
					mPayTypeStr = "支付宝支付";
					break;
				case 12:
					mPayTypeStr = "银联支付";
					break;
				case 14:
					mPayTypeStr = "微信支付";
					break;
				case -1:
					mPayTypeStr = "未选择支付方式";
					break;
				default:
					mPayTypeStr = "阿拉兑";
			}
			mPaymentValue.setText(mPayTypeStr);
			// For a bought giftcard the account row shows the giver's mobile and the nickname row
			// the giver's name. The end-date row is shown, but its text is left at the layout
			// default when AllowUseEndTime is empty.
			if (mBusinessType.equals(BusinessType.giftcard) && !queryJsonResPonse.getBodyField("TradeType").equals("702")) {
				mAccount.setText("购买号码");
				mAccountVlue.setText(queryJsonResPonse.getBodyField("GiveMobile"));
				mNickNameValue.setText(queryJsonResPonse.getBodyField("GiveName"));
				mNickName.setVisibility(View.VISIBLE);
				// 赠送有效期
				findViewById(R.id.lin_endTime).setVisibility(View.VISIBLE);
				String endTime = queryJsonResPonse.getBodyField("AllowUseEndTime");
				if (!"".equals(endTime)) {
					((TextView) findViewById(R.id.txt_end_date)).setText(endTime);
				}
			} else if (mBusinessType.equals(BusinessType.payrepay)) {
				// For bill payments the account row is swapped for the payment rows. A
				// traffic-violation item relabels the company row as a fine count and hides the
				// bill date.
				mRAccount.setVisibility(View.GONE);
				mRPayRepay.setVisibility(View.VISIBLE);
				if (queryJsonResPonse.getBodyField("PaymentItem").equals("交通违章")) {
					mPayItemValue.setText(queryJsonResPonse.getBodyField("PaymentItem"));
					mChargeFirm.setText("罚款数量");
					mChargeFirmValue.setText(queryJsonResPonse.getBodyField("ViolationQuantity"));
					mLBillData.setVisibility(View.GONE);
				} else {
					mPayItemValue.setText(queryJsonResPonse.getBodyField("PaymentItem"));
					mChargeFirmValue.setText(queryJsonResPonse.getBodyField("PaymentCompany"));
					mBillDataValue.setText(queryJsonResPonse.getBodyField("BillDate"));
				}
			} else if (mBusinessType.equals(BusinessType.bussiness_ticket_type)) {
				mAccount.setText("票种");
				try {
					// TicketDetail holds a JSON array string. Each entry becomes its name, spaces,
					// "×" and its quantity, and entries are joined by newlines with none after the
					// last. One-digit quantities get two extra spaces so the columns line up. For
					// example, quantities "2" and "10" produce "A          ×2\nB        ×10". If
					// parsing fails, the account value keeps its previous text.
					JSONArray jsonArray = new JSONArray(queryJsonResPonse.getBodyField("TicketDetail"));
					StringBuilder ticketStr = new StringBuilder();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						ticketStr.append(jsonObject.getString("TicketItemName"));
						if (jsonObject.getString("Quantity").length() == 1) {
							ticketStr.append("          ×").append(jsonObject.getString("Quantity"));
						} else {
							ticketStr.append("        ×").append(jsonObject.getString("Quantity"));
						}
						if (i < jsonArray.length() - 1) {
							ticketStr.append("\n");
						}
					}
					mAccountVlue.setText(ticketStr.toString());
				} catch (Exception e) {
				}
			} else {
				// Shows the recharge-number label, with GiveMobile for giftcards and for gift
				// orders (IsGift "True"), and Mobile for all other orders.
				mAccount.setText(R.string.user_tran_details_recharge_num);
				if (mBusinessType.equals(BusinessType.giftcard)) {
					mAccountVlue.setText(queryJsonResPonse.getBodyField("GiveMobile"));
				} else if (IsGift != null && IsGift.equals("True"))
					mAccountVlue.setText(queryJsonResPonse.getBodyField("GiveMobile"));
				else
					mAccountVlue.setText(queryJsonResPonse.getBodyField("Mobile"));
			}
		} else if (mBusinessType.equals(BusinessType.mobileIntegral) || mBusinessType.equals(BusinessType.giftcard)) {
			// Trade type "702" hides the account row and shows the coupon-exchange label.
			// Otherwise the local Menu row whose menu_id equals NavID decides: parent 31 shows the
			// coupon code and parent 32 the welfare account. Any other parent is a points
			// exchange, showing Code as an activation code when sortOrder is 2 and Mobile
			// otherwise. With no matching row, the labels stay unchanged.
			if (mTradeType != null && mTradeType.equals("702")) {
				mRAccount.setVisibility(View.GONE);
				mPaymentValue.setText("礼券兑换");
			} else {
				try {
					Menu menu = DbHelp.getDbUtils(mContext).findFirst(
							Selector.from(Menu.class).where(WhereBuilder.b("menu_id", "=", queryJsonResPonse.getBodyField("NavID"))));
					if (menu != null) {
						switch (Integer.parseInt(menu.getParentMenuId())) {
							case 31:
								mAccount.setText(R.string.user_tran_details_lq_num);
								mAccountVlue.setText(queryJsonResPonse.getBodyField("Code"));
								mPaymentValue.setText("礼券兑换");
								break;
							case 32:
								mAccount.setText("福利账号");
								mAccountVlue.setText(queryJsonResPonse.getBodyField("Mobile"));
								mPaymentValue.setText("福利兑换");
								break;
							default:
								mPaymentValue.setText("积分兑换");
								if (menu.getSortOrder() != 2) {
									mAccountVlue.setText(queryJsonResPonse.getBodyField("Mobile"));
								} else {
									mAccount.setText("激活码");
									mAccountVlue.setText(queryJsonResPonse.getBodyField("Code"));
								}
								break;
						}
					}
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
		// Applies to every business type after the branches above. It adds the gift suffix to the
		// title, shows the receiving friend's mobile and overwrites the nickname with GiveName.
		if (IsGift != null && IsGift.equals("True")) {
			mTitle.setText(queryJsonResPonse.getBodyField("DisplayName") + " (赠送好友) ");
			mReceivesfriend.setVisibility(View.VISIBLE);
			mNickName.setVisibility(View.VISIBLE);
			mReceivesfriendValue.setText(queryJsonResPonse.getBodyField("ReceiveMobile"));
			mNickNameValue.setText(queryJsonResPonse.getBodyField("GiveName"));
		}
		mAmountValue.setText(queryJsonResPonse.getBodyField("TransAmount") + "元");
		String sTime = queryJsonResPonse.getBodyField("TransDate");
		// Cuts TransDate at its last colon, dropping the seconds; a time written as 10:15:30 shows
		// as 10:15.
		mDateValue.setText("交易时间：" + sTime.substring(0, sTime.lastIndexOf(":")));

		// Pending orders ("9999"), except business "90" and "7" with TradeType "702", get their
		// payment data copied onto mKeeponPayOrder for the continue-pay step. This is skipped when
		// the screen was opened without an "order" extra.
		if (mKeeponPayOrder != null && (!mBusinessType.equals("90") && !(mBusinessType.equals("7") && mTradeType.equals("702"))) && mOrderStatusID.equals("9999")) {
			mKeeponPayOrder.transactionRecordId = queryJsonResPonse.getBodyField("TransactionRecordID");
			mKeeponPayOrder.subbizid = queryJsonResPonse.getBodyField("SubBusinessId");
			mKeeponPayOrder.availableAladuiMoney = queryJsonResPonse.getBodyField("availableMoney");
			mKeeponPayOrder.aladui = queryJsonResPonse.getBodyField("AladuiVouchers");
			System.out.println("aladui==" + mKeeponPayOrder.aladui);
			mKeeponPayOrder.rechargeFeeList = queryJsonResPonse.getBodyField("PayTypeFeeEntity");
			System.out.println("PayTypeFeeEntity==" + mKeeponPayOrder.rechargeFeeList);
			// The fee and the price fields below are parsed as floats, except the recharge
			// denomination, which stays a string. Each order subclass takes its price from a
			// different response field.
			mKeeponPayOrder.serviceFee = Float.valueOf(queryJsonResPonse.getBodyField("BusinessFee"));
			if (mKeeponPayOrder instanceof RechargeOrder) {
				((RechargeOrder)mKeeponPayOrder).denomination = queryJsonResPonse.getBodyField("ChargeMoney");
			} else if (mKeeponPayOrder instanceof TrafficVialationOrder) {
				((TrafficVialationOrder)mKeeponPayOrder).billPrice = Float.valueOf(queryJsonResPonse.getBodyField("ChargeMoney"));
			} else if (mKeeponPayOrder instanceof UtilityBillOrder) {
				((UtilityBillOrder)mKeeponPayOrder).orderPrice = Float.valueOf(queryJsonResPonse.getBodyField("PaymentAmount"));
			} else if (mKeeponPayOrder instanceof GiftOrder) {
				((GiftOrder)mKeeponPayOrder).giftDenamination = Float.valueOf(queryJsonResPonse.getBodyField("ChargeMoney"));
			} else if (mKeeponPayOrder instanceof TicketOrder) {
				((TicketOrder)mKeeponPayOrder).orderPrice = Float.valueOf(queryJsonResPonse.getBodyField("TicketSumPrice"));
			}
		}
	}

	/**
	 * Checks the network before showing progress, so an offline tap only shows a toast.
	 */
	@OnClick(R.id.cancel_tran)
	public void cancelonClick(View view) {
		if (!NetUtil.CheckNetWork(mContext)) {
			showToast(R.string.no_network);
			return;
		}
		showProgressDialog();
		Canceltrade(mOrderNumber);
	}

	/**
	 * Sends usercanceltrade with only the order number. Result "0000" closes this screen; any
	 * other code shows the server's detail text and keeps the screen open.
	 */
	private void Canceltrade(String oid) {

		HttpRequestParam params = new HttpRequestParam(
				"usercanceltrade");
		params.addParam("ordernumber", oid);

		SysalioHttpUtil.getInstance(this).sendHttpRequest(params, new IHttpRequestCallBack() {

			@Override
			public void onSuccessd(int resultCode, AlaResponse alaResponse) {
				JsonResponse queryJsonResPonse = alaResponse.getResponseContent();
				String code = queryJsonResPonse.getResultCode();
				if (code.equals("0000")) {
					dismissProgressBar();
					finish();
				} else {
					showToast(queryJsonResPonse.getDetail());
					dismissProgressBar();
				}
			}

			@Override
			public void onFailed(HttpException error, String msg) {
				dismissProgressBar();
				showToast("取消交易失败，请稍后再试！");
			}
		});
	}

	/**
	 * The button is reachable only when mKeeponPayOrder is set, because showView hides it when the
	 * screen was opened without an "order" extra.
	 */
	@OnClick(R.id.go_continue_button)
	public void onContiuePayClick(View view) {
		if (!NetUtil.CheckNetWork(mContext)) {
			showToast(R.string.no_network);
			return;
		}
		jumpToPayConfirmActivity();

	}

	/**
	 * The preference values are written before the sub-business id is checked, so they are stored
	 * even when an empty id stops the jump with a toast. Menu type 1 records a sub-business, and
	 * imgurl is saved as the menu string. Otherwise PayConfirmActivity receives the updated order
	 * under "order".
	 */
	private void jumpToPayConfirmActivity() {

		//sysalioConfig 包含的变量为了订单持续支付需要
		SysalioDefaultPref sysalioConfig = PrefFactory.getDefaultPref();
		sysalioConfig.setLastSubBusinessId(mKeeponPayOrder.subbizid);
		sysalioConfig.setLastBusinessMenuType(1);//保存为子业务类型
		sysalioConfig.setLastBusinessMenuStr(mKeeponPayOrder.imgurl);// order类型

		//由订单中的数据跳到PayConfirm界面
		if(mKeeponPayOrder.subbizid.length() == 0 ) {
			showToast("后台返回响应没有包含子业务ID，请联系后台开发！");
			return;
		}
		Intent jumpToPayConfirmActivityIntent = new Intent();
		jumpToPayConfirmActivityIntent.putExtra("order", mKeeponPayOrder);
		Log.i("ccccc","jumpToPayConfirmActivity="+mKeeponPayOrder.serviceFee);
		jumpToPayConfirmActivityIntent.setClass(this, PayConfirmActivity.class);
		startActivity(jumpToPayConfirmActivityIntent);


	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		// Sets the shared header title to the transaction-details string.
		mServiceTitle.setText(R.string.user_transaction_details);
	}

}
