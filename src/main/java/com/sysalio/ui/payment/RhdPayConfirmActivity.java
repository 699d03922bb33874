/*
 * Shows an order confirmation screen, lets the user pick a payment channel, and walks the order
 * through payment to a result page. initWidgetProperty reads the order from the intent. It builds
 * the pay-mode list from the order's fee JSON, shows the amounts and adds the PayModeFragment. The
 * purchase button sends the chosen mode with mGiftManager.forwardRHD. Server replies come back
 * through handleEvent into handleUpdateOrderResponse, which uses mUpdateType to tell the pay-mode
 * reply from the later pay-result reply. Channel results arrive through onResume, onActivityResult
 * or PayconfirmHandler; each one marks the order paid and calls notifyServerPaySuccess, whose
 * reply leads to gotoPaySuccessActivity.
 */
package com.sysalio.ui.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.GiftDetailInfo;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.Giftcount;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.wxapi.WXPayEntryActivity;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.server.response.GiftResponse;
import com.sysalio.server.response.RechargeResponse;
import com.sysalio.server.response.UtilityBillResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.AladuiManager;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.payment.PayConfirmActivity.PayTypeFee;
import com.sysalio.ui.wallet.PayCredentialActivity;
import com.sysalio.ui.wallet.TicketVoucherActivity1;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.SysalioHttpUtilTime;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.WeChatUtil;
import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 确认支付页面
 */
public class RhdPayConfirmActivity extends SysalioBaseActivity implements
		PayModeFragment.OnPayModeChangedListener, FragmentNotifyListener {
	public String RechargeItemValue;
	public String RechargeItemName;
	/**
	 * Request code passed to jumpToPage when AlapayActivity is opened from continuePay.
	 */
	private static final int REQUEST_FROM_ALAPAY = 10001;

	/** Update type: waiting for the payment result */
	private static final int UPDATE_PAY_RESULT = 1;
	/**
	 * Value mUpdateType holds while waiting for the reply to forwardRHD. It has the same value as
	 * MSG_HANDLE_PAY_SUCCESS_RESULT, but the two are used in separate places.
	 */
	private static final int UPDATE_PAY_MODE = 0;
	/**
	 * Handler message that marks the order paid and reports the payment to the server.
	 */
	private static final int MSG_HANDLE_PAY_SUCCESS_RESULT = 0;
	private static final int MSG_SET_PAY_MODE = 2;
	/** Minimum interval between two clicks, in milliseconds */
	public static final int DELAY = 1000;
	private final static int REQUEST_CODE_VOUCHER = 0;
	private final static int REQUEST_CODE_ALIPAY = 1;
	private final static int REQUEST_CODE_UNIONPAY = 10;
	/**
	 * Handler message carrying the Alipay PayTask result map from the background thread.
	 */
	private static final int SDK_ALI_PAY_FLAG = 2222;
	/**
	 * Static, so the click throttle is shared by every instance of this activity; it starts at 0,
	 * so the first click always passes.
	 */
	private static long lastClickTime;
	/**
	 * Mode string passed to both UnionPay calls: "00" when build_Type is non-zero, otherwise "01".
	 */
	private final String mMode = BuildConfig.build_Type != 0 ? "00" : "01";
	public static final int PLUGIN_NOT_INSTALLED = -1;
	public static final int PLUGIN_NEED_UPGRADE = 2;

	/* Payment mode */
	private int mPayMode = -1;
	/* Order info */
	private String mOrderType;

	/**
	 * Filled by parseFeeList, handed to the pay-mode fragment, and searched by
	 * setPayTypeModeAndFee for the selected mode's fees.
	 */
	private List<PayTypeFee> mMapPayTypeFee = new ArrayList<PayConfirmActivity.PayTypeFee>();
	/* order */
	private SysalioOrder mOrder;
	/* Face value of order */
	private float mOrderFaceValue = 0;
	/* Fee of business */
	@SuppressWarnings("unused")
	private float mBusinessFee = 0;
	/* Fee of payment mode */
	private float mPaymodePercentFee = 0;
	/**
	 * Percentage and fixed fee of the selected pay mode, used by calShouldPay; they stay 0 until a
	 * matching fee entry is found.
	 */
	private float mPaymodeFixedFee = 0;
	/* UI widgets */
	private Button btnOk;
	/**
	 * Created in onCreate on the main thread, so messages posted from the Alipay worker thread are
	 * handled on the UI thread.
	 */
	private Handler mPaymentHandler;
	private PayModeFragment mPaymentFragment;
	@ViewInject(R.id.txt_aladui_fee)
	private TextView txt_aladui_fee;
	@ViewInject(R.id.t_should_pay)
	private TextView mShouldPayTV;
	@ViewInject(R.id.t_order_title)
	private TextView mOrdertitleTV;
	@ViewInject(R.id.t_order_face_value)
	private TextView mOrderFaceValueTV;
	@ViewInject(R.id.t_order_face_value2)
	private TextView mOrderFaceValue2TV;
	@ViewInject(R.id.t_service_fee)
	private TextView mServiceFeeTV;
	@ViewInject(R.id.t_num)
	private TextView txt_num;
	@ViewInject(R.id.i_business_logo)
	private ImageView mBzLogoImageView;
	@ViewInject(R.id.txt_t_select_voucher_divider)
	private TextView txt_t_select_voucher_divider;
	@ViewInject(R.id.r_alapay_block)
	private RelativeLayout mPayModeVoucherRL;
	@ViewInject(R.id.t_select_voucher)
	private TextView t_select_voucher;
	@ViewInject(R.id.txt_pay_fee)
	private TextView mtxtPayFee;
	@ViewInject(R.id.tv_name_title)
	private TextView tv_name_title;

	/**
	 * When true, the next onResume reads the static WeChat response in WXPayEntryActivity; set
	 * after a WeChat or Alipay order request succeeds.
	 */
	private boolean isWeChatPaying = false;
	/**
	 * True while the card-package query in gotoPaySuccessActivity is outstanding, so onResume
	 * shows the progress dialog again.
	 */
	boolean needLock = false;
	private ListView lv_gift;
	private List<Giftcount> giftcountList = new ArrayList<Giftcount>();
	private Button cancel_btn;
	MountAdapter mountAdapter;
	AladuiManager mAladuiManager;
	private List<GiftDetailInfo> giftDetailInfoList = new ArrayList<GiftDetailInfo>();
	private String recpId = "";
	private ArrayList<String> mChoosedVoucherNumberList;
	private String iscontinuepay;
	private GiftType giftType;
	private TextView txt_purchaser;
	private TextView txt_phone;
	private TextView txt_city;
	private TextView txt_address_details;
	private boolean isFromChanel = false;
	/**
	 * Returns true only when more than DELAY ms have passed since the last accepted click, and
	 * only then records the new time. Example: last 5000 and now 5800 gives 800, so it returns
	 * false and keeps 5000; now 6001 gives 1001, so it returns true and stores 6001.
	 */
	public static boolean isNotFastClick() {
		long currentTime = System.currentTimeMillis();
		Log.i("isNotFastClick", "currentTime--" + currentTime);
		Log.i("isNotFastClick", "lastClickTime--" + lastClickTime);
		Log.i("isNotFastClick", "000--"+ (currentTime - lastClickTime));
		if (currentTime - lastClickTime > DELAY) {
			lastClickTime = currentTime;
			return true;
		}
		return false;
	}


	@Override
	public void onCreate(Bundle savedInstanceState){
		// The layout and the handler are set before super.onCreate, so both exist for any work the
		// base class does during its own onCreate.
		setContentView(R.layout.activity_rhd_confirm);
		mPaymentHandler = new PayconfirmHandler();
		super.onCreate(savedInstanceState);
		Log.i("onMessage", "RhdPayConfirmActivity-- page---");
		isWeChatPaying = false;
		btnOk = (Button) findViewById(R.id.btn_purchase);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// -1 means no pay mode is selected, either at start or when a continued order had
				// mode 13.
				if (mPayMode == -1) {
					showToast("请选择支付方式。");
					return;
				}
				if (!NetUtil.CheckNetWork(RhdPayConfirmActivity.this)) {
					showToast(getString(R.string.no_network));
					return;
				}
				// Sends the chosen mode to the server; the rest of the flow continues in
				// handleEvent.
				updateOrderPayMode();
			}
		});
		findViewById(R.id.r_alapay_block).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
                        // Throttled so a quick double tap opens the voucher screen only once.
                        if(!isNotFastClick()){
                            return;
                        }
                        Log.i("isNotFastClick", "isNotFastClick```");
						Intent intent = new Intent(RhdPayConfirmActivity.this,SelectVoucherActivity.class);
						intent.putExtra("isAllowSelect", false);
						intent.putExtra("available_money",
								mOrder.availableAladuiMoney);
						intent.putExtra("strAladui", mOrder.aladui);
						startActivity(intent);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_back:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needLock) {
			showProgressDialog(false);
		}
		// The button is re-enabled on every resume, after updateOrderPayMode disabled it and the
		// user returns from a payment screen.
		btnOk.setEnabled(true);
		if (isWeChatPaying) {
			isWeChatPaying = false;
			if (WXPayEntryActivity.baseRsp != null) {
				// WeChat errCode 0 marks the order paid and reports it through the handler; -2
				// ends silently; any other code shows a failure toast.
				switch (WXPayEntryActivity.baseRsp.errCode) {
				case 0:
					// pay success now.
					this.mOrder.orderStatus = 1;
					mPaymentHandler.sendEmptyMessage(MSG_HANDLE_PAY_SUCCESS_RESULT);
					break;
				case -2:
					break;
				default:
					showToast("支付不成功");
					break;
				}
				// Cleared so the same response is not handled again on a later resume.
				WXPayEntryActivity.baseRsp = null;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Cleared on destroy as well, so a response left over from this screen is not read by a
		// later instance.
		WXPayEntryActivity.baseRsp = null;
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		Bundle bundle = mIntent.getExtras();

		// The order, plus the isvibrator and iscontinuepay extras, must be present: equals is
		// called on the extras directly, and mOrder is dereferenced right after.
		mOrder = (SysalioOrder) bundle.getSerializable("order");
		giftType = (GiftType) bundle.getSerializable("giftType");
		String titlename=bundle.getString("titlename");
		tv_name_title.setText(TextUtils.isEmpty(titlename)?"商品金额":titlename);
		((TextView)findViewById(R.id.aladui_remark)).setText(bundle.getString("Tip"));
		String isVibrator = bundle.getString("isvibrator");
		// A value of "1" vibrates the device for 1000 ms.
		if (isVibrator.equals("1")) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(1000);
		}
		iscontinuepay = bundle.getString("iscontinuepay");
		if (iscontinuepay.equals("1")) {
		}

        mOrderType = mOrder.orderType;
        // A continued order (iskeeponpay 1) whose stored mode is 13 starts with no mode selected,
        // so the user has to choose one; otherwise the order's stored mode is preselected.
        if(1 == mOrder.iskeeponpay && 13 == mOrder.orderPayMode)
            mPayMode = -1;
        else
            mPayMode = mOrder.orderPayMode;
        mServiceTitle.setText("确认订单");
        initUponOrder();
	}

	/**
	 * Replaces whatever sits in r_pay_mode with a new fragment holding the fee list and default
	 * mode. commitAllowingStateLoss lets the commit go through even after the activity state has
	 * been saved.
	 */
	private void addPayModeFragment() {
		mPaymentFragment = PayModeFragment.newInstance();
		mPaymentFragment.setPayList((ArrayList<PayTypeFee>) mMapPayTypeFee);
		mPaymentFragment.setDefaultPayMode(mPayMode);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.r_pay_mode, mPaymentFragment);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}

	/**
	 * Takes the fees of the first entry whose PayType equals mPayMode. If none matches, the
	 * previous fee values stay. Fee strings that are not numbers throw NumberFormatException.
	 */
	private void setPayTypeModeAndFee() {
		for (PayTypeFee payTypeFee : mMapPayTypeFee) {
			if (payTypeFee.PayType == mPayMode) {
				mPaymodePercentFee = Float
						.parseFloat(payTypeFee.PayTypePercentFee);
				mPaymodeFixedFee = Float.parseFloat(payTypeFee.PayTypeFixedFee);
				break;
			}
		}
	}

	private void initUponOrder() {
		// Must run before setPayTypeModeAndFee, which searches the list that parseFeeList fills.
		parseFeeList();
		setPayTypeModeAndFee();
		mServiceFeeTV
				.setText(getString(
						R.string.plus_service_fee1,
                        new DecimalFormat("0.00").format(mOrder.serviceFee)));
		// orderExpireTime is parsed as a float here, so it has to hold a number.
		mOrderFaceValue2TV
				.setText(getString(
						R.string.plus_service_fee1,
						StringUtil.formatFloatPrice(Float.parseFloat(mOrder.orderExpireTime))));
		mOrdertitleTV.setText(mOrder.orderTitle);
		mOrderFaceValueTV
				.setText(getString(
						R.string.plus_service_fee1,
                        new DecimalFormat("0.00").format(mOrder.orderPrice)));
		txt_num.setText("x" + mOrder.buyCount);
        txt_aladui_fee.setText(getString(R.string.shikou1, mOrder.RechargeItemName));
		ImageUtils.getInstance().display(RhdPayConfirmActivity.this,
				mBzLogoImageView, mOrder.imgurl);
		Log.i("onMessage","111--->" + mOrder.RechargeItemValue);
			t_select_voucher.setText(getString(R.string.plus_service_fee1, mOrder.unitPrice));
		calShouldPay(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only successful results that carry an Intent are handled; anything else returns before
		// super is called.
		if (resultCode != Activity.RESULT_OK)
			return;

		if (data == null)
			return;

		switch (requestCode) {
		case REQUEST_CODE_VOUCHER:
				calShouldPay(true);
			break;
		case REQUEST_CODE_UNIONPAY:
			// UnionPay returns "success", "fail" or "cancel"; only "success" marks the order paid,
			// and it returns without calling super.
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				this.mOrder.orderStatus = 1;
				mPaymentHandler.sendEmptyMessage(MSG_HANDLE_PAY_SUCCESS_RESULT);
				return;
			} else if (str.equalsIgnoreCase("fail")) {
				showToast("支付失败");
			} else if (str.equalsIgnoreCase("cancel")) {

			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void handleEvent(final int resultCode, final AlaResponse response) {
		// Only logs; the selected voucher text does not change how the response is routed.
		if (!t_select_voucher.getText().equals("未使用")){
			Log.i("HERA","resultCode=== 发送" +resultCode);
		}
		int event = response.getResponseEvent();
		final JsonResponse jr = response.getResponseContent();
		// Routes by response class and event code; only the listed events reach
		// handleUpdateOrderResponse, and others are ignored.
		if (response instanceof RechargeResponse) {
			if (event == 12
					|| event == 13
					|| event == 27
					|| event == 28
					|| event == 42
					|| event == 43) {
				handleUpdateOrderResponse(jr);
			}
		}
		else if (response instanceof SysalioCommonResponse) {
			if (event == 28) {
				// A "0000" result carries the UnionPay transaction number tn. Mode 16 starts the
				// SE pay flow with the SE type from preferences; every other mode starts the
				// normal plugin.
				if(jr.getResultCode().equals("0000")){
					String tn = jr.getBodyField("tn");
					if (mPayMode == 16){
						UPPayAssistEx.startSEPay(RhdPayConfirmActivity.this, null, null, tn, mMode, PrefFactory.getDefaultPref().getSeType());
					}
					else
						doStartUnionPayPlugin(this, tn, mMode);
				}
			}
		}
		else if (response instanceof UtilityBillResponse) {
			if (event == 14
					|| event == 15
					|| event == 26
					|| event == 27) {
				handleUpdateOrderResponse(jr);
			}
		}
		else if(response instanceof GiftResponse) {
			if (event == 21
					|| event == 22
					|| event == 111
					|| event == 112
					|| event == 1230) {
				Log.i("jrjrRes",jr.toString() );
				Log.i("jrjrRes",jr.getResultCode() + "------GIFT_UPDATE_PAYRESULT_RHD---" );
				handleUpdateOrderResponse(jr);
			}
		}
	}

	/**
	 * Current step of the order update: -1 before any purchase click, then UPDATE_PAY_MODE, then
	 * UPDATE_PAY_RESULT after the first successful reply.
	 */
	private int mUpdateType = -1;

	private void handleUpdateOrderResponse(JsonResponse jr) {
		Log.i("toast","handleUpdateOrderResponse===" + jr);
		// When the MENDIAN preference is "yes", the result code is not checked here, and the reply
		// goes straight into the step handling below.
		if(PrefFactory.getDefaultPref().getMENDIAN().equals("yes")) {
			Log.i("toast","handleUpdateOrderResponse===");
		}else if (!jr.getResultCode().equals("0000")) {
			// On a failed reply, the order's mode is set back to the current selection and the
			// button is re-enabled, so the user can retry.
			mOrder.orderPayMode = mPayMode;
			dismissProgressBar();
			btnOk.setEnabled(true);
			showToast(jr.getDetail());
			return;
		}
		if (mUpdateType == UPDATE_PAY_MODE) {
			// Advances the step first, so the next reply (from notifyServerPaySuccess) is treated
			// as the payment result.
			mUpdateType = UPDATE_PAY_RESULT;
			mOrder.orderBarCode = jr.getBodyField("Barcode");// 返回二维码
			float needPaid = Float.valueOf(jr
					.getBodyField("NeedPaidMoney"));
			mOrder.needPaidMoney = jr
					.getBodyField("NeedPaidMoney");
			mOrder.serviceFee = Float.parseFloat(jr
					.getBodyField("BussinessFee"));
			mOrder.cardPackage = jr
					.getBodyField("cardPackage");
			// Example: NeedPaidMoney "0" parses to 0.0f, so the success page opens at once;
			// "12.50" goes to continuePay for the chosen channel. A missing field makes
			// Float.valueOf throw.
			if (0.0f == needPaid) {// 无需再付款，直接成功
				gotoPaySuccessActivity(jr);
			} else {
				continuePay();
			}

		} else if (mUpdateType == UPDATE_PAY_RESULT) {
				// 更新支付状态
				if (mPayMode == 0){
					continuePay();
				}
				else if (mOrder.orderStatus == 1) {
					gotoPaySuccessActivity(jr);
				}

		}

	}

	/**
	 * 跳转支付成功页面
	 *
	 * @param jr
	 */
	private void gotoPaySuccessActivity(JsonResponse jr) {
		// With MENDIAN "yes", the card package of the order is fetched, using the TimeOut body
		// field as the request timeout, before any page opens. A failed call or a result that
		// analyzeAsyncResultCode rejects opens PayResultActivity and closes this screen.
		if(PrefFactory.getDefaultPref().getMENDIAN().equals("yes")){
			needLock = true;
			showProgressDialog();
			int timeout=Integer.parseInt(jr.getBodyField("TimeOut"));
			Log.i("PAYTAG","timeout====" + timeout);
			HttpRequestParam param = new HttpRequestParam(
					"getusercardpackagedetailv34");
			param.addParam(
					"ordernumber",
					mOrder.orderNumber);
			param.addParam(
					"memberid",
					FusionField.user.getMemberID());
			SysalioHttpUtilTime.getInstance(RhdPayConfirmActivity.this, timeout).sendHttpRequest(param,
					new IHttpRequestCallBack() {

						@Override
						public void onSuccessd(int resultCode,
											   AlaResponse response) {
							if (!analyzeAsyncResultCode(resultCode,
									response)) {
								dismissProgressBar();
								Intent intent = new Intent(
										RhdPayConfirmActivity.this,
										PayResultActivity.class);
								startActivity(intent);
								finish();
								return;
							}
							dismissProgressBar();
							needLock = false;
							JsonResponse rsp = response.getResponseContent();
							// IsTemplate "0" opens the card detail URL in a WebView; any other
							// value passes the raw response body to TicketVoucherActivity1.
							String iscard = rsp.getBodyField("IsTemplate");//是否支持模板 1不支持0支持
							if(iscard.equals("0")){
								Intent intent = new Intent(RhdPayConfirmActivity.this,
										WebViewActivity.class);
								intent.putExtra("url", rsp.getBodyField("CardDetailUrl"));
								intent.putExtra("ad_title", "票券");
								intent.putExtra("cardpackageid", rsp.getBodyField("CardPackageID"));
								intent.putExtra("cardfrom", rsp.getBodyField("CardFrom"));
								intent.putExtra("isHighLight", true);
								intent.putExtra("enableSend", true);
								startActivity(intent);
							}else {
								Bundle bundle = new Bundle();
								bundle.putString("response", rsp.getResponseBody().toString());
								jumpToPage(TicketVoucherActivity1.class,bundle, true);
							}
						}
						@Override
						public void onFailed(HttpException error, String msg) {
							dismissProgressBar();
							Intent intent = new Intent(
									RhdPayConfirmActivity.this,
									PayResultActivity.class);
							startActivity(intent);
							finish();

						}
					});

		}else{
			Bundle bundle = new Bundle();
			Log.i("PAYTAG",jr.toString() + "==");
			// Copies the result fields into the order before it is serialized into the bundle, so
			// PaySuccessActivity sees them.
			mOrder.cardPackage =jr
					.getBodyField("cardPackage");
			mOrder.RechargeItemValue= jr
					.getBodyField("RechargeItemValue");
			mOrder.RechargeItemName= jr
					.getBodyField("RechargeItemName");
			mOrder.GiftCategory=jr
					.getBodyField("GiftCategory");
			mOrder.bussinesstype= "60";
			bundle.putSerializable("order", this.mOrder);
			// GiftCategory stays -1 when the field is missing or not an integer.
			int GiftCategory = -1;
			try{
				GiftCategory=Integer.parseInt(jr
						.getBodyField("GiftCategory"));
			}catch(Exception e){
			}
			try{
				jr.getBodyField("BusinessType");
			}catch(Exception e){
			}
			bundle.putInt("GiftCategory", GiftCategory);
			bundle.putString("BusinessType","60");

			jumpToPage(PaySuccessActivity.class, bundle, true);
		}
	}

	private void continuePay() {
		// Dispatches on the selected mode. Mode 0 opens the payment credential screen with the
		// barcode from the pay-mode reply. The other modes either open a channel or request a
		// transaction serial from mSysalioManager. A mode not listed here does nothing.
		if (mPayMode == 0) {
			Bundle bundle = new Bundle();
			bundle.putFloat("Amount", this.mOrder.orderPrice);
			bundle.putString("Barcode", this.mOrder.orderBarCode);
			bundle.putString("ExpiredDate", this.mOrder.orderExpireTime);
			bundle.putString("order_number", this.mOrder.orderNumber);
			bundle.putString("create_time", this.mOrder.orderCreateTime);
			bundle.putString("from", this.mOrder.orderType);
			bundle.putSerializable("order", mOrder);
			jumpToPage(PayCredentialActivity.class, bundle);
		} else if (mPayMode == 2) { /* Alapay */
			// Order status 3 is set before the order is handed to AlapayActivity.
			this.mOrder.orderStatus = 3;
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", mOrder);
            jumpToPage(AlapayActivity.class, bundle, true, REQUEST_FROM_ALAPAY, false);
		} else if (mPayMode == 11) { // alipay
			HttpRequestParam param = new HttpRequestParam(
					"alipayorder");
			param.addParam("ordernumber",
					mOrder.orderNumber);
			param.addParam("udid",
					FusionField.user.getUdid());
			param.addParam("userid",
					FusionField.user.getMemberID());
			param.addParam("subbussinessid",
					PrefFactory.getDefaultPref().getLastSubBusinessId());
			showProgressDialog();
			SysalioHttpUtil.getInstance(this).sendHttpRequest(param,
					new IHttpRequestCallBack() {
						@Override
						public void onSuccessd(int resultCode,
								AlaResponse response) {
							if (!analyzeAsyncResultCode(resultCode, response))
								return;
							final JsonResponse jr = response.getResponseContent();

							 if(jr != null) {
								 // This flag is also set on the Alipay path, so the next onResume
								 // checks WXPayEntryActivity.baseRsp as well.
								 isWeChatPaying = true;
								 // Alipay SDK call blocks, so run it off the UI thread
								 Runnable payRunnable = new Runnable() {
									 @Override
									 public void run() {
										 PayTask alipay = new PayTask(RhdPayConfirmActivity.this);
										 // payV2 returns the result map, which is posted to the
										 // handler as SDK_ALI_PAY_FLAG and checked there for
										 // status "9000".
										 Map<String, String> result = alipay.payV2(jr.getBodyField("AliPay_Body"), true);
										 Message msg = new Message();
										 msg.what = SDK_ALI_PAY_FLAG;
										 msg.obj = result;
										 mPaymentHandler.sendMessage(msg);
									 }
								 };
								 Thread payThread = new Thread(payRunnable);
								 payThread.start();
							 }
						}

						@Override
						public void onFailed(HttpException error, String msg) {
							dismissProgressBar();
							showToast(msg);
						}
					});
		}
		else if (mPayMode == 16) {
			PrefFactory.getDefaultPref().getSeName();
			mSysalioManager.abtainTransactionSerial(mOrder, false, PrefFactory.getDefaultPref().getSeName());
		} else if (mPayMode == 12
				|| mPayMode == 17) {
			// Modes 12 and 17 pass "00" where mode 16 passes the SE name from preferences.
			mSysalioManager.abtainTransactionSerial(mOrder, false, "00");
		}
		else if (mPayMode == 14) {// 微信支付
			HttpRequestParam param = new HttpRequestParam(
					"weixinorder");
			param.addParam("ordernumber",
					mOrder.orderNumber);
			param.addParam("udid",
					FusionField.user.getUdid());
			param.addParam("userid",
					FusionField.user.getMemberID());
			param.addParam("subbussinessid", "");
			showProgressDialog();
			SysalioHttpUtil.getInstance(this).sendHttpRequest(param,
					new IHttpRequestCallBack() {
						@Override
						public void onSuccessd(int resultCode,
											   AlaResponse response) {
							if (!analyzeAsyncResultCode(resultCode, response))
								return;
							JsonResponse jr = response.getResponseContent();
							if (jr != null) {
								isWeChatPaying = true;
								// The WeChat result comes back later through
								// WXPayEntryActivity.baseRsp and is read in onResume.
								WeChatUtil.getInstance(getApplicationContext()).doStartWechatPay(jr);
							}
						}

						@Override
						public void onFailed(HttpException error, String msg) {
							dismissProgressBar();
							showToast(msg);
						}
					});
		}
	}

	/**
	 * Asks the server for the face value of the voucher amount stored in the tag of
	 * t_select_voucher; that tag must be set, since toString is called on it. The result replaces
	 * the text of txt_aladui_fee.
	 */
	private void calAladuiFee() {
		HttpRequestParam param = new HttpRequestParam(
				"calculatevoucherusefacemoney");
		param.addParam("memberid",
				FusionField.user.getMemberID());
		param.addParam("udid",
				FusionField.user.getUdid());
		param.addParam("aladuimoney",
				t_select_voucher.getTag().toString());
		param.addParam("subbussinessid",
				PrefFactory.getDefaultPref().getLastSubBusinessId());
		param.addParam("ordernumber",
				mOrder.orderNumber);
		showProgressDialog();
		SysalioHttpUtil.getInstance(this).sendHttpRequest(param,
				new IHttpRequestCallBack() {
					@Override
					public void onSuccessd(int resultCode, AlaResponse response) {
						if (!analyzeAsyncResultCode(resultCode, response))
							return;
						JsonResponse jr = response.getResponseContent();
						txt_aladui_fee.setText(getString(R.string.shikou1,
								jr.getBodyField("AlaDuiFaceMoney")));
					}

					@Override
					public void onFailed(HttpException error, String msg) {
						showToast(msg);
						dismissProgressBar();
					}
				});
	}

	private void updateOrderPayMode() {
		mUpdateType = UPDATE_PAY_MODE;
		btnOk.setEnabled(false);

		// orderCreateTime is used here as the payable amount: zero or less forces mode 13 and
		// skips the WeChat checks; otherwise the selected mode is stored on the order.
		if (Float.parseFloat(mOrder.orderCreateTime) <= 0.0f) {
			mOrder.orderPayMode = 13;
		} else {
			mOrder.orderPayMode = mPayMode;
			if (mPayMode == 14) {// 微信支付
				// WeChat needs the app to be installed and to support the pay API; either check
				// failing re-enables the button and stops.
				if (!WeChatUtil.getInstance(this).isWXAppInstalled()) {
					showToast(getString(R.string.wechat_not_install));
					btnOk.setEnabled(true);
					return;
				}

				if (!WeChatUtil.getInstance(this).isWXAppSupportAPI()) {
					showToast("抱歉，手机安装的微信不支持支付功能");
					btnOk.setEnabled(true);
					return;
				}
			}
		}
		showProgressDialog();
				// The reply arrives in handleEvent with mUpdateType set to UPDATE_PAY_MODE.
				mGiftManager.forwardRHD(mOrder);
	}

	private void notifyServerPaySuccess() {
		// Reports the payment with the order number and transactionRecordId; the reply arrives in
		// handleEvent while mUpdateType is UPDATE_PAY_RESULT.
		mGiftManager.updateGiftOrderPayResult_RHD(mOrder.orderNumber,
				FusionField.user.getMemberID(), "", mOrder.transactionRecordId);
	}

	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		int ret = UPPayAssistEx.startPay(RhdPayConfirmActivity.this, null, null, tn, mode);
		// When the plugin is missing or needs an upgrade, a dialog offers to install it. Its "确定"
		// button is registered as the negative button and starts the install; "取消" only closes the
		// dialog.
		if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
			Log.e(TAG, " plugin not found or need upgrade!!!");
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UPPayAssistEx.installUPPayPlugin(RhdPayConfirmActivity.this);
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();

		}
		Log.e(TAG, "" + ret);
	}

    @Override
    public void onPayClicked(int payMode) {
        // Called by the pay-mode fragment: stores the mode, reloads its fees, and recomputes the
        // total.
        mPayMode = payMode;
        setPayTypeModeAndFee();
        calShouldPay(false);
    }

	@Override
	public void notity(String toast) {
		// An empty message is rejected with an exception instead of showing a blank toast.
		if (StringUtil.isEmpty(toast)) {
			throw new IllegalArgumentException(
					"notify message can not be empty!");
		}
		showToast(toast);
	}

	public void calShouldPay(boolean addVoucher) {
		// The payable base amount comes from orderCreateTime, rounded half-up to two decimals.
		float payableFee = Float.parseFloat(mOrder.orderCreateTime);
		payableFee = new BigDecimal(payableFee)
		.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
		//计算手续费用，采用百分比+固定值的方式，最后保留两位小数
		if(payableFee <= 0.0f){
			mShouldPayTV.setText("0.00");
			mtxtPayFee.setVisibility(View.GONE);
		}else {
			// Example: base 100.00, percent 0.006 and fixed 0.5 give 100 × 0.006 + 0.5 = 1.10, so
			// "+1.10" is shown and the total is 101.10. A base of zero or less shows "0.00" and
			// hides the fee line.
			float payFee = new BigDecimal(payableFee * mPaymodePercentFee + mPaymodeFixedFee)
					.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
			if(payFee == 0){
				mtxtPayFee.setVisibility(View.GONE);
			}else{
				mtxtPayFee.setVisibility(View.VISIBLE);
				mtxtPayFee.setText("+" + getString(R.string.plus_service_fee1, String.valueOf(payFee)));
			}
			mShouldPayTV.setText(StringUtil.formatFloatPrice(payableFee + payFee));
			// When the fee has a positive percentage, the fragment gets that percentage with 0;
			// otherwise it gets 0 with 1.
			if(mPaymentFragment != null) {
				if(mPaymodePercentFee > 0)
					mPaymentFragment.setPayFee(mPaymodePercentFee, 0);
				else
					mPaymentFragment.setPayFee(0, 1);
			}
		}
		// A unit price of zero or less shows "不可用" only while the voucher block is disabled.
		if( Float.parseFloat(mOrder.unitPrice) <= 0) {
			if(!mPayModeVoucherRL.isEnabled()) //没可以使用的阿拉券
				t_select_voucher.setText("不可用");
		}else {
			txt_t_select_voucher_divider.setVisibility(View.VISIBLE);
			t_select_voucher.setTextColor(this.getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
		}
				// These two lines run in every case, so the orange color and the divider are
				// applied whatever the unit price is.
				t_select_voucher.setTextColor(this.getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
		txt_t_select_voucher_divider.setVisibility(View.VISIBLE);
	}

	private class PayconfirmHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_HANDLE_PAY_SUCCESS_RESULT:
				mOrder.orderStatus = 1;
				notifyServerPaySuccess();
				break;
			case MSG_SET_PAY_MODE:
				// Needs mPaymentFragment to exist, which happens only after parseFeeList has
				// parsed the fee list.
				mPaymentFragment.setPayMode(mPayMode);
				break;
			case SDK_ALI_PAY_FLAG: {
				// The map from PayTask.payV2; status "9000" marks the order paid and reports it to
				// the server, and any other status is ignored.
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);

				payResult.getResult();

				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					mOrder.orderStatus = 1;
					notifyServerPaySuccess();
				}
				break;
			}
			}
			super.handleMessage(msg);
		}
	}

	public interface OnConfirmClickListener {
		boolean onConfirmClicked();

	}

	private void parseFeeList() {
		JSONArray array = null;
		try {
            // If rechargeFeeList cannot be parsed, array stays null: no mode is listed and no
            // pay-mode fragment is added.
            array = new JSONArray(mOrder.rechargeFeeList); // fee
		} catch (Exception e) {

		}
		if (array != null) {
			boolean isUtilityOrder = false;
			for (int i = 0; i < array.length(); i++) {
				PayTypeFee payTypeFee;
				// A missing or non-numeric field throws inside this try and drops only this entry;
				// the activity image and description are optional.
				try {
					JSONObject json = array.getJSONObject(i);
					payTypeFee = new PayTypeFee();
					payTypeFee.PayType = Integer.parseInt(json
							.getString("PayType"));
					payTypeFee.status = Integer.parseInt(json
							.getString("Status"));
					Log.i("listsss", payTypeFee.status + "<---- payTypeFee.status"
					);
					// PayType 13 is never listed; a non-zero Status for it calls disableAladui,
					// and its presence marks the order for the isUtilityOrder check. PayType 15 is
					// skipped as well.
					if(payTypeFee.PayType == 13){
						if (payTypeFee.status != 0) {
							disableAladui();
						}
						isUtilityOrder = true;
						continue;
					} else if (payTypeFee.PayType == 15) {
						continue;
					}
					if(json.has("ActivityImgUrl")){
						payTypeFee.ActivityImgUrl=json.getString("ActivityImgUrl");
					}
					payTypeFee.ActivityDesc=json.optString("ActivityDesc", null);
					payTypeFee.PayTypeFixedFee = json
							.getString("PayTypeFixedFee");
					payTypeFee.PayTypePercentFee = json
							.getString("PayTypePercentFee");
					payTypeFee.picUrl = json.getString("PayTypeImageUrl");
					payTypeFee.name = json.getString("Name");
					payTypeFee.remark = json.getString("Remark");

					// PayType 16 is offered only when the stored SE type is "02", "04", "25" or
					// "27".
					if (payTypeFee.PayType == 16) {
						if (PrefFactory.getDefaultPref().getSeType().equals("02") || //
								PrefFactory.getDefaultPref().getSeType().equals("04") || //
								PrefFactory.getDefaultPref().getSeType().equals("25") || //
								PrefFactory.getDefaultPref().getSeType().equals("27")) {

							mMapPayTypeFee.add(payTypeFee);
						}
					} else {
						mMapPayTypeFee.add(payTypeFee);
					}

				} catch (Exception e) {

				}
			}

			// With no PayType 13 entry in the list, disableAladui is called.
			if (isUtilityOrder == false)
				disableAladui();

			// Added even when every entry was skipped, so the fragment may receive an empty list.
			addPayModeFragment();
		}
	}

	private void disableAladui() {

	}

	/**
	 * Holds the two text views of one gift row, so that recycled rows skip findViewById.
	 */
	static class ViewHolder{
		TextView t_num_lv;
		TextView t_order_face_value_lv;
	}


	/**
	 * Adapter listing giftcountList, one row per denomination with its count and price; isEnabled
	 * returns false, so the rows cannot be clicked.
	 */
	private class MountAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MountAdapter(){
			mInflater=LayoutInflater.from(RhdPayConfirmActivity.this);
		}
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public int getCount() {
			return giftcountList.size();
		}

		@Override
		public Giftcount getItem(int position) {
			return giftcountList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View XView = convertView;
			if (convertView == null) {
				holder = new ViewHolder();
				// A new row is inflated only when no recycled view is passed in; recycled rows
				// reuse the holder stored in their tag.
				XView = mInflater.inflate(R.layout.giftconfirm_item, null);

				holder.t_num_lv = (TextView) XView
						.findViewById(R.id.t_num_lv);
				holder.t_order_face_value_lv = (TextView) XView
						.findViewById(R.id.t_order_face_value_lv);

				XView.setTag(holder);
			} else {
				holder = (ViewHolder) XView.getTag();
			}
			Log.i("UserBuyDetails",giftcountList.get(position).getDenominationName()+giftcountList.get(position).getBuyCount());
			// BuyCount and Denomination must be numeric strings. Example: name "Card", count "2"
			// and denomination "50" show "Cardx2" and the rmb string followed by the formatted
			// 50.0.
			int buyCount = Integer.parseInt(giftcountList.get(position).getBuyCount());
			String bus = giftcountList.get(position).getDenominationName() + "x" + buyCount;
			holder.t_num_lv.setText(bus);
			holder.t_order_face_value_lv.setText(getString(R.string.rmb) + StringUtil.formatStringPrice("" + Float.parseFloat(giftcountList.get(position).getDenomination())));
			return XView;
		}
	}

}
