/*
 * Runs the order-confirmation and payment screen. It reads a serialized order from the intent,
 * works out the amount due from the face value, service fee, chosen vouchers and the selected pay
 * mode's fee, and shows pay options through a PayModeFragment. Confirming sends a pay-mode update
 * per order type; the reply moves mUpdateType from UPDATE_PAY_MODE to UPDATE_PAY_RESULT, then
 * either ends at a success page or starts the credential page, Alipay, WeChat or UnionPay. Payment
 * outcomes arrive through onActivityResult, onResume or PayconfirmHandler and end in
 * notifyServerPaySuccess. Amounts pass between methods through fields and through the tags on
 * mShouldPayTV and t_select_voucher.
 */
package com.sysalio.ui.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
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

import com.sysalio.configuration.SysalioDefaultPref;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.GiftDetailInfo;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.Giftcount;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.entity.ShippingAddress;
import com.sysalio.entity.TicketOrder;
import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.entity.UtilityBillOrder;
import com.sysalio.event.MessageEvent;
import com.sysalio.fusion.EventType;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.wxapi.WXPayEntryActivity;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.server.response.GiftResponse;
import com.sysalio.server.response.RechargeResponse;
import com.sysalio.server.response.UtilityBillResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.ticket.TicketManager;
import com.sysalio.ui.user.DeliveryAddressActivity;
import com.sysalio.ui.wallet.PayCredentialActivity;
import com.sysalio.ui.wallet.TicketVoucherActivity1;
import com.sysalio.ui.wallet.VoucherActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.SysalioHttpUtilTime;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.WeChatUtil;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayConfirmActivity extends SysalioBaseActivity implements PayModeFragment.OnPayModeChangedListener, FragmentNotifyListener {
	private static final int MSG_HANDLE_PAY_SUCCESS_RESULT = 0;
	private static final int MSG_SET_PAY_MODE = 2;
	private static final int REQUEST_CODE_VOUCHER = 0;
	/**
	 * The two states of mUpdateType: UPDATE_PAY_MODE while the pay-mode update reply is awaited,
	 * UPDATE_PAY_RESULT once that reply has been handled and the pay-result reply is next.
	 */
	private static final int UPDATE_PAY_MODE = 0;
	private static final int UPDATE_PAY_RESULT = 1;
	@ViewInject(R.id.tv_good_title) private TextView Goodstitle;
	private static final int REQUEST_CODE_UNIONPAY = 10;
	private static final int REQUEST_CODE_ALIPAY = 1;
	/**
	 * Message code the Alipay worker thread uses to post its result map to mPaymentHandler.
	 */
	private static final int SDK_ALI_PAY_FLAG = 2222;
	private static final int REQUEST_FROM_ALAPAY = 10001;
	/**
	 * Return values of UPPayAssistEx.startPay that make doStartUnionPayPlugin offer to install the
	 * UnionPay plugin.
	 */
	public static final int PLUGIN_NOT_INSTALLED = -1;
	public static final int PLUGIN_NEED_UPGRADE = 2;
	private Context mContext;
	private Button btnOk;

	@ViewInject(R.id.t_order_title)
	private TextView mOrdertitleTV;
	@ViewInject(R.id.t_order_face_value)
	private TextView mOrderFaceValueTV;
	@ViewInject(R.id.t_order_face_value2)
	private TextView mOrderFaceValue2TV;
	@ViewInject(R.id.t_should_pay)
	private TextView mShouldPayTV;
	@ViewInject(R.id.t_service_fee)
	private TextView mServiceFeeTV;
	@ViewInject(R.id.r_alapay_block)
	private RelativeLayout mPayModeVoucherRL;

	@ViewInject(R.id.i_business_logo)
	private ImageView mBzLogoImageView;

	/**
	 * Passed as the mode argument to both UnionPay start calls: "00" when build_Type is non-zero,
	 * "01" when it is zero.
	 */
	private final String mMode = BuildConfig.build_Type.intValue() != 0 ? "00" : "01";
	private PayModeFragment mPaymentFragment;
	private SysalioOrder mOrder;

	/**
	 * Also set from the order in initWidgetProperty and from the fragment in onPayClicked;
	 * onConfirmPayClick refuses to go on while it is -1.
	 */
	private int mPayMode = -1;// default, -1, not selected.
	/**
	 * Starts at -1, so handleUpdateOrderResponse acts on neither branch until updateOrderPayMode
	 * sets UPDATE_PAY_MODE.
	 */
	private int mUpdateType = -1;
	private Handler mPaymentHandler;
	/**
	 * Filled by parseFeeList, handed to the pay-mode fragment and searched by setPayTypeModeAndFee
	 * for the selected mode's fees.
	 */
	private List<PayTypeFee> mMapPayTypeFee = new ArrayList<PayConfirmActivity.PayTypeFee>();

	private float mOrderFaceValue = 0;// order face value amount.
	private float mBusinessFee = 0;// user service fee if have.
	private float mPaymodePercentFee = 0;// selected payment percent mode fee if
											// have.
	private float mPaymodeFixedFee = 0;// selected payment fixed mode fee if
										// have.
	private float mAladuiSumMoney = 0;
	/**
	 * Null until the voucher screen returns; while null, getVoucherNumber builds the voucher list
	 * from the order's aladui JSON instead.
	 */
	private ArrayList<String> mChoosedVoucherNumberList;
	@ViewInject(R.id.t_select_voucher)
	private TextView t_select_voucher;
	private String mOrderType;
	/**
	 * Set true only right before WeChat pay starts, so onResume reads WXPayEntryActivity.baseRsp
	 * only on the return from WeChat.
	 */
	private boolean isWeChatPaying = false;
	/**
	 * Set in the MENDIAN success path so onResume shows the progress dialog again while the
	 * card-package request is still running.
	 */
	boolean needLock = false;
	@ViewInject(R.id.t_num)
	private TextView txt_num;

	@ViewInject(R.id.txt_aladui_fee)
	private TextView txt_aladui_fee;

	@ViewInject(R.id.txt_t_select_voucher_divider)
	private TextView txt_t_select_voucher_divider;

	/* 礼品列表需要一个Listview */
	private ListView lv_gift;

	@ViewInject(R.id.txt_pay_fee)
	private TextView mtxtPayFee;

	private List<Giftcount> giftcountList = new ArrayList<Giftcount>();

	/* 礼品需要选择送货地址 */
	private TextView txt_purchaser;
	private TextView txt_city;
	/* 详细地址 */
	private TextView txt_address_details;
	private TextView txt_phone;
	public String RechargeItemName;
	public String RechargeItemValue;
	private GiftType giftType;
	private List<GiftDetailInfo> giftDetailInfoList = new ArrayList<GiftDetailInfo>();
	/**
	 * Empty until a shipping address is loaded; sent with the gift pay-mode updates and handed to
	 * the address screen.
	 */
	private String recpId = "";
	private String merchantId;

	/**
	 * Chooses the V31 or V33 gift pay-mode update and the V2113 or V33 gift pay-result call.
	 */
	private boolean isFromChanel = false;// 是否来自渠道
	/**
	 * Taken from the intent and passed on to the voucher screen.
	 */
	int AllInDuiType = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout and the handler are in place before super.onCreate runs, and before any view
		// lookups below.
		this.setContentView(R.layout.activity_alapay_confirm);
		mPaymentHandler = new PayconfirmHandler();
		super.onCreate(savedInstanceState);
		
		mContext = this;
		isWeChatPaying = false;
		btnOk = (Button) findViewById(R.id.b_confirm_pay);
		isFromChanel=getIntent().getBooleanExtra("isFromChanel", false);
		merchantId=getIntent().getStringExtra("merchantId");
		// Receives MessageEvent posts from the address flow; unregistered in onDestroy.
		EventBus.getDefault().register(this);
	}

	public void initShippingAddress(ShippingAddress address) {
		// recpId is kept for later gift updates and for preselecting this address on the delivery
		// address screen.
		recpId = address.getRecpID();

		{
			// 设置买家
			txt_purchaser.setText(address.getReceiver());
			txt_city.setText(address.getCityName() + " " + address.getLocationName());// 城市+地址

			txt_address_details.setText("地址：" + address.getAddress());

			// 电话
			if (address.getMobile().contains("+")){
				txt_phone.setText("电话：" + address.getMobile());
			}
			else {
				txt_phone.setText("电话：+86-" + address.getMobile());
			}
		}

	}

	@OnClick(R.id.r_alapay_block)
	private void onVoucherPayClick(final ViewGroup vg) {
		Bundle bundle = new Bundle();
		bundle.putString("strAladui", mOrder.aladui);
		bundle.putString("orderNumber", mOrder.orderNumber);
		bundle.putString("available_money", mOrder.availableAladuiMoney);
		bundle.putInt("AllInDuiType", AllInDuiType);

		if (null != mChoosedVoucherNumberList) {
			bundle.putStringArrayList("choosedvouchernumberlist", (ArrayList<String>) mChoosedVoucherNumberList);
			jumpToPage(SelectVoucherActivity.class, bundle, true, REQUEST_CODE_VOUCHER, false);
		} else {
			jumpToPage(SelectVoucherActivity.class, bundle, true, REQUEST_CODE_VOUCHER, false);
		}
	}

	@OnClick(R.id.b_confirm_pay)
	private void onConfirmPayClick(final View btn) {
		// -1 means no pay mode has been chosen yet or the last one was reset, so no update is
		// sent.
		if (mPayMode == -1) {
			showToast("请选择支付方式。");
		} else {
			updateOrderPayMode();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (needLock) {
			showProgressDialog(false);
		}
		// Every resume re-enables the confirm button that updateOrderPayMode disabled, so
		// returning from a payment app allows another try.
		btnOk.setEnabled(true);
		if (isWeChatPaying) {
			// The flag is cleared before the response is read so one WeChat result is acted on
			// only once.
			isWeChatPaying = false;
			if (WXPayEntryActivity.baseRsp == null) {
				return;
			}
			int errCode = WXPayEntryActivity.baseRsp.errCode;
			// errCode 0 marks the order paid and lets the handler notify the server; -2 passes
			// silently, and any other code shows a failure toast.
			if (errCode == 0) {
				mOrder.orderStatus = 1;
				mPaymentHandler.sendEmptyMessage(MSG_HANDLE_PAY_SUCCESS_RESULT);
			} else if (errCode!=-2) {
				showToast("支付不成功");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Clears the static WeChat response so a later screen does not read this payment's result.
		WXPayEntryActivity.baseRsp=null;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();

		Bundle bundle = mIntent.getExtras();
		// The "order" extra must be present and be a SysalioOrder: its fields are read at once,
		// starting with the log line below.
		AllInDuiType = bundle.getInt("AllInDuiType", 0);
		mOrder = (SysalioOrder) bundle.getSerializable("order");
		giftType = (GiftType) bundle.getSerializable("giftType");
		Log.i("Taglist", "mOrder.orderStatus====" + mOrder.orderStatus);
		lv_gift = (ListView)findViewById(R.id.lv_gift);
		String UserBuyDetails = bundle.getString("UserBuyDetails");
		Log.i("mOrder", "come" + "====" + UserBuyDetails);
		{
			// 显示地址
			final RelativeLayout layout_address = (RelativeLayout) findViewById(R.id.layout_address);
			ImageView arrow_go = (ImageView) findViewById(R.id.arrow_go);
			txt_purchaser = (TextView) findViewById(R.id.purchaser);

			txt_city = (TextView) findViewById(R.id.city);
			txt_address_details = (TextView) findViewById(R.id.address_details);
			txt_phone = (TextView) findViewById(R.id.phone_number);

			// 判断礼品类型

			if (bundle.getString("ContinueGiftCategory") != null && bundle.getString("ContinueGiftCategory").equals(String.valueOf(3))) {
				
				ShippingAddress address = bundle.getParcelable("address");
				
				layout_address.setVisibility(View.VISIBLE);
				layout_address.setEnabled(false);
				arrow_go.setVisibility(View.INVISIBLE);
				if (TextUtils.isEmpty(address.getRecpID()))
					{
						// 空,点击就可以了
						makeEmpty();
					}
					else
					{
						initShippingAddress(address);
						
					}
				
				
			}

			// For a new gift of category 3 the block is clickable and opens the delivery address
			// screen; the chosen address comes back through onMessageEvent. Here only a null
			// recpID counts as empty, unlike the isEmpty check above.
			if (giftType != null
					&& giftType.giftCategory == 3)
			{
				ShippingAddress address = bundle.getParcelable("address");
				
				
				layout_address.setVisibility(View.VISIBLE);
				if (address.getRecpID() == null)
				{
					// 空,点击就可以了
					makeEmpty();
				}
				else
				{
					initShippingAddress(address);
				}
				// 点击进入送货地址页面
				layout_address.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Without a network connection only a toast is shown and the address page
						// is not opened.
						if (NetUtil.CheckNetWork(PayConfirmActivity.this))
						{
							Bundle bundle = new Bundle();
							if (!TextUtils.isEmpty(recpId))
								bundle.putString("recpId", recpId);
							bundle.putString("pagefrom", "order_address");
							jumpToPage(DeliveryAddressActivity.class, bundle);
						}
						else
						{
							showToast(PayConfirmActivity.this.getString(R.string.no_network));

						}
					}
				});

			}

		}
		mOrderType = mOrder.orderType;
		// availableAladuiMoney must be a parseable number or this throws; it seeds the voucher sum
		// used by calShouldPay.
		mAladuiSumMoney = Float.parseFloat(mOrder.availableAladuiMoney);

		addWidgetEventListener(findViewById(R.id.t_order_tip));
		mServiceFeeTV.setText(this.getString(R.string.plus_service_fee1,
				StringUtil.formatFloatPrice(mOrder.serviceFee)));
		// The tag holds the service fee as a float, and calShouldPay reads it back through
		// toString.
		mServiceFeeTV.setTag(mOrder.serviceFee);
		mOrdertitleTV.setText(mOrder.orderTitle);
		// A keep-on-pay order whose pay mode was 13 starts with no mode chosen, so the user has to
		// pick a real pay mode again.
		if (1 == mOrder.iskeeponpay && 13 == mOrder.orderPayMode)
			mPayMode = -1;
		else
			mPayMode = mOrder.orderPayMode;
		mServiceTitle.setText("确认订单");
		setDatas();

		// Gift purchase details longer than one character are parsed as a Giftcount list; the list
		// view then replaces the single count and face value views.
		if (bundle.getString("UserBuyDetails") != null && bundle.getString("UserBuyDetails").length() > 1)
		{

			lv_gift.setVisibility(View.VISIBLE);
			txt_num.setVisibility(View.GONE);
			mOrderFaceValueTV.setVisibility(View.GONE);
			Gson gson = new Gson();
			giftcountList = gson.fromJson(UserBuyDetails, new TypeToken<List<Giftcount>>() {
			}.getType());
			mountAdapter = new MountAdapter();
			lv_gift.setAdapter(mountAdapter);
		}

	}

	MountAdapter mountAdapter;

	/**
	 * Called from parseFeeList once the pay list is built; the fragment gets that list and the
	 * current mPayMode as its default.
	 */
	private void addPayModeFragment() {
		mPaymentFragment = PayModeFragment.newInstance();
		mPaymentFragment.setPayList((ArrayList<PayTypeFee>) mMapPayTypeFee);
		mPaymentFragment.setDefaultPayMode(mPayMode);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.r_pay_mode, mPaymentFragment);
		// commitAllowingStateLoss lets the transaction go through even if the activity state has
		// already been saved.
		ft.commitAllowingStateLoss();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent<ShippingAddress> event)
	{
		// SHIPPING_ADDRESS_ID fills the address block from the event; ADDRESS_EMPTY resets it to
		// the add-address prompt.
		if (event.type == EventType.SHIPPING_ADDRESS_ID)
		{
			initShippingAddress(event.message);
		}
		else if (event.type == EventType.ADDRESS_EMPTY)
		{
			makeEmpty();
		}
	}

	private void makeEmpty() {
		// 设置买家
		txt_purchaser.setText(getString(R.string.add_shipping_address));
		txt_address_details.setText(getString(R.string.add_shipping_address_tip));
		txt_city.setText("");
		txt_phone.setText("");
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}

	/**
	 * 根据选择的paymode,从支付方式列表中取得对应的比例手续费和固定手续费
	 */
	private void setPayTypeModeAndFee() {
		// Takes the first entry whose PayType equals mPayMode; with no match the two fees keep
		// their earlier values, which start at 0. Both fee strings must parse as floats.
		for (PayTypeFee payTypeFee : mMapPayTypeFee) {
			if (payTypeFee.PayType == mPayMode) {
				mPaymodePercentFee = Float.parseFloat(payTypeFee.PayTypePercentFee);
				mPaymodeFixedFee = Float.parseFloat(payTypeFee.PayTypeFixedFee);
				break;
			}
		}
	}

	private void setDatas() {

		String orderFaceValue = "";
		// Picks the face value by order subclass. A game card uses orderPrice when its integer
		// part is positive, otherwise the denomination: orderPrice 0.5 truncates to 0, so the
		// denomination is used.
		if (mOrder instanceof RechargeOrder) {
			final RechargeOrder rechargeOrder = (RechargeOrder) mOrder;
			if (rechargeOrder.orderType.equals("game_card")) {
				if ((int) rechargeOrder.orderPrice > 0) {
					mOrderFaceValue = rechargeOrder.orderPrice;// 显示真正的价钱
				} else {
					mOrderFaceValue = Float.valueOf(rechargeOrder.denomination);
				}
				txt_num.setVisibility(View.VISIBLE);
				txt_num.setText("x" + rechargeOrder.buyCount);
			} else if (rechargeOrder.orderType.equals("phone_recharge") || rechargeOrder.orderType.equals("amazon_recharge")) {
				mOrderFaceValue = Float.valueOf(rechargeOrder.denomination);
			}
			orderFaceValue = StringUtil.formatPrice2(mOrderFaceValue);
			mOrderFaceValueTV.setText(this.getString(R.string.plus_service_fee1, orderFaceValue));
		} else if (mOrder instanceof TrafficVialationOrder) {
			TrafficVialationOrder vialationOrder = (TrafficVialationOrder) mOrder;
			// A traffic violation order's face value includes the invoice mailing fee.
			mOrderFaceValue = vialationOrder.billPrice + vialationOrder.mailInvoiceFee;
			orderFaceValue = StringUtil.formatPrice2(mOrderFaceValue);
			mOrderFaceValueTV.setText(this.getString(R.string.plus_service_fee1, orderFaceValue));
		} else if (mOrder instanceof UtilityBillOrder) {
			UtilityBillOrder utilityBillOrder = (UtilityBillOrder) mOrder;
			mOrderFaceValue = utilityBillOrder.orderPrice;
			orderFaceValue = StringUtil.formatPrice2(mOrderFaceValue);
			mOrderFaceValueTV.setText(this.getString(R.string.plus_service_fee1, orderFaceValue));
		} else if (mOrder instanceof GiftOrder) {
			GiftOrder giftOrder = (GiftOrder) mOrder;
			mOrderFaceValue = giftOrder.giftDenamination;
			orderFaceValue = StringUtil.formatPrice2(mOrderFaceValue);
			// 改成单价
			mOrderFaceValueTV.setText(this.getString(R.string.plus_service_fee1, giftOrder.unitPrice));
			txt_num.setVisibility(View.VISIBLE);
			txt_num.setText("x" + giftOrder.buyCount);

			// Gifts with isSendGift 2 show a tip whose button stores a preference so the tip is
			// not shown again.
			if (giftOrder.isSendGift == 2) {
				if (!PrefFactory.getDefaultPref().getIsDontSeeSendGiftTip()) {
					showToastPreference(getString(R.string.buy_gift_tip), new Button.OnClickListener() {
						@Override
						public void onClick(View v) {
							PrefFactory.getDefaultPref().setDontSeeSendGiftTip(true);

						}
					});
				}
			}

		} else if (mOrder instanceof TicketOrder) {
			TicketOrder ticketOrder = (TicketOrder) mOrder;
			mOrderFaceValue = ticketOrder.orderPrice;
			orderFaceValue = StringUtil.formatPrice2(mOrderFaceValue);
			mOrderFaceValueTV.setVisibility(View.GONE);
		}
		// parseFeeList must run before setPayTypeModeAndFee, which searches the list it fills, and
		// calShouldPay needs the fees those two set.
		parseFeeList();
		setPayTypeModeAndFee();

		mOrderFaceValueTV.setText(this.getString(R.string.plus_service_fee1, orderFaceValue));
		mOrderFaceValue2TV.setText(this.getString(R.string.plus_service_fee1, orderFaceValue));
		calShouldPay(true);

		SysalioDefaultPref p = PrefFactory.getDefaultPref();
		// Logo source by the last business menu type: 1 loads an image path, with a gift type's
		// own image taking precedence and "~/" replaced by the server path; 0 uses a stored
		// resource id; -1 uses the default logo.
		if (1 == p.getLastBusinessMenuType()) {
			String imagePath = PrefFactory.getDefaultPref().getLastBusinessMenuStr();
			if (giftType != null && giftType.imagePath != null) {
				imagePath = giftType.imagePath;
			}
			Log.i("XBK", "3333 ----star" + imagePath);
			if (!StringUtil.isEmpty(imagePath)) {
				String strPhotoPath = imagePath.replace("~/", ServerInfo.SERVER_URL_PATH);
				ImageUtils.getInstance().display(this, mBzLogoImageView, strPhotoPath);
			}
		} else if (p.getLastBusinessMenuType() == 0) {
			mBzLogoImageView.setImageResource(PrefFactory.getDefaultPref().getLastBusinessMenuInt());
		} else if (-1 == p.getLastBusinessMenuType()) {
			mBzLogoImageView.setImageResource(com.sysalio.mypush.R.drawable.defualt_logo);
		}

		//  隐藏礼品数量
        if (mOrder.GiftCategory != null && mOrder.GiftCategory.equals("5"))
        {
        	Log.i("oddr", mOrder.GiftCategory);
			txt_num.setVisibility(View.INVISIBLE);
		}
        else
        {
			if (giftType != null && giftType.giftCategory == 5)
			{
				txt_num.setVisibility(View.INVISIBLE);
			}
        }
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Cancelled or data-less results are ignored, so a cancelled voucher pick keeps the
		// earlier selection.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (intent == null) {
			return;
		}

		switch (requestCode) {
		case REQUEST_CODE_VOUCHER: {
			// The voucher screen's sum replaces the available-money default, and the recalculation
			// asks the server for the new discount.
			mAladuiSumMoney = intent.getFloatExtra("choosedvouchersum", 0);
			mChoosedVoucherNumberList = intent.getStringArrayListExtra("choosedvouchernumberlist");
			calShouldPay(true);
		}
			break;
		case REQUEST_CODE_UNIONPAY: {
			String result = intent.getExtras().getString("pay_result");
			// The UnionPay plugin reports "success", "fail" or "cancel" in pay_result; success
			// marks the order paid, hands off to the handler, and returns before super is called.
			if (result.equalsIgnoreCase("success")) {
				// 结果result如果为success，表示支付成功。
				mOrder.orderStatus = 1;
				mPaymentHandler.sendEmptyMessage(MSG_HANDLE_PAY_SUCCESS_RESULT);
				return;

			} else if (result.equalsIgnoreCase("fail")) {
				// 结果result如果为fail，表示支付失败。
				showToast("支付失败");

			} else if (result.equalsIgnoreCase("cancel")) {
				// 结果result如果为cancel，表示用户主动取消了支付流程。一般情况无需处理。
			}
		}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse result) {

		// With MENDIAN set to "yes" failures go through the dialog variant of the result check;
		// either way a failed check re-enables the confirm button and stops here.
		if(PrefFactory.getDefaultPref().getMENDIAN().equals("yes")){
			
			Log.i("toast", "analyzeAsyncResultCodeDialog===");
			if (!analyzeAsyncResultCodeDialog(resultCode, result, true)) {
				btnOk.setEnabled(true);
				return;
			}
		}else{
			if (!analyzeAsyncResultCode(resultCode, result)) {
				btnOk.setEnabled(true);
				return;
			}
		}

		int responseEvent = result.getResponseEvent();
		JsonResponse content = result.getResponseContent();
		// Responses are routed by their class and event number; the listed recharge, utility bill
		// and gift events all end in handleUpdateOrderResponse.
		if (result instanceof RechargeResponse) {
			if (responseEvent == 12 || responseEvent == 13 || responseEvent == 27 || responseEvent == 28
					|| responseEvent == 42 || responseEvent == 43) {
				handleUpdateOrderResponse(content);
			}
		} else if (result instanceof SysalioCommonResponse) {
			// 取得银联交易流水号后启动支付
			if (responseEvent == 28 && content.getResultCode().equals("0000")) {
				String tn = content.getBodyField("tn");
				if (mPayMode == 16) {
					UPPayAssistEx.startSEPay(this, null, null, tn, mMode, PrefFactory.getDefaultPref().getSeType());
				} else {// 其他支付方式
					doStartUnionPayPlugin(this, tn, mMode);
				}
			}
		} else if (result instanceof UtilityBillResponse) {
			if (responseEvent == 14 || responseEvent == 15 || responseEvent == 26 || responseEvent == 27) {
				handleUpdateOrderResponse(content);
			}
		} else if (result instanceof GiftResponse
				&& (responseEvent == 21 || responseEvent == 22 || responseEvent == 1230)) {
			Log.i("jrjrRes", content.toString());
			Log.i("jrjrRes", content.getResultCode() + "------code---");
			handleUpdateOrderResponse(content);
		}
	}

	/**
	 * handleUpdateOrderResponse
	 * 
	 * @param content
	 *            void
	 */
	private void handleUpdateOrderResponse(JsonResponse content) {
		
		
		// With MENDIAN "yes" the result code is not checked and the reply is always processed.
		if(PrefFactory.getDefaultPref().getMENDIAN().equals("yes")){
			Log.i("toast", "handleUpdateOrderResponse===");
		}else{
			// 判断 errorcode 是否等于 0000
			if (!content.getResultCode().equals("0000")) {
				// On a non-"0000" code the order's pay mode goes back to the user's choice, since
				// updateOrderPayMode may have changed it to 13, and the server's message is shown.
				mOrder.orderPayMode = mPayMode;
				showToast(content.getDetail());// 返回的信息
				return;

			}
		}
		// First reply, to the pay-mode update: the state moves to UPDATE_PAY_RESULT and the
		// barcode, amount due, business fee and card package are copied to the order.
		// NeedPaidMoney and BussinessFee must parse, and a due amount of exactly 0 skips payment.
		if (mUpdateType == UPDATE_PAY_MODE) {
			mUpdateType = UPDATE_PAY_RESULT;

			mOrder.orderBarCode = content.getBodyField("Barcode");
			
			float NeedPaidMoney=Float.valueOf(content.getBodyField("NeedPaidMoney"));	
			mOrder.needPaidMoney = content.getBodyField("NeedPaidMoney");
			mOrder.serviceFee = Float.parseFloat(content.getBodyField("BussinessFee"));
			mOrder.cardPackage = content.getBodyField("cardPackage");
			
			if (0.0f == NeedPaidMoney) {
				gotoPaySuccessActivity(content);
			} else {
				continuePay();
			}
		} else if (mUpdateType == UPDATE_PAY_RESULT) {
			if (mPayMode == 0) {
				continuePay();
			} else {
				if (mOrder.orderStatus == 1) {
					// 返回支付的结果
					gotoPaySuccessActivity(content);

				}
			}
		}
	}

	private void gotoPaySuccessActivity(JsonResponse content) {
		
		
		// MENDIAN path: the reply's TimeOut field, which must be an integer, sets the timeout for
		// the card-package request. A failed request or result check opens PayResultActivity and
		// closes this screen.
		if(PrefFactory.getDefaultPref().getMENDIAN().equals("yes")){
			needLock = true;
			showProgressDialog();
			
			int TimeOut=Integer.parseInt(content.getBodyField("TimeOut"));
			Log.i("PAYTAG", "timeout====" + TimeOut);
			HttpRequestParam param = new HttpRequestParam("getusercardpackagedetailv34");
			param.addParam("ordernumber", mOrder.orderNumber);
			param.addParam("memberid", FusionField.user.getMemberID());
			SysalioHttpUtilTime.getInstance(this, TimeOut).sendHttpRequest(param, new IHttpRequestCallBack() {
				
				@Override
				public void onSuccessd(int resultCode, AlaResponse result) {
					
					if (!analyzeAsyncResultCode(resultCode, result)) {
						
						dismissProgressBar();
						
						Intent intent=new Intent(PayConfirmActivity.this,PayResultActivity.class);
						startActivity(intent);
						finish();
						return;
					}
					
					dismissProgressBar();
					
					JsonResponse jsonResponse=result.getResponseContent();
					
					String IsTemplate=jsonResponse.getBodyField("IsTemplate");
					// IsTemplate "0" opens the card detail URL in a web view; any other value
					// passes the whole response body to the ticket voucher page.
					if (IsTemplate.equals("0") ) {
						
						Intent intent = new Intent(mContext, WebViewActivity.class);
						intent.putExtra("url", jsonResponse.getBodyField("CardDetailUrl"));
						intent.putExtra("ad_title", "票券");
						intent.putExtra("cardpackageid", jsonResponse.getBodyField("CardPackageID"));
						intent.putExtra("cardfrom", jsonResponse.getBodyField("CardFrom"));
						intent.putExtra("isHighLight", true);
						intent.putExtra("enableSend", true);
						startActivity(intent);
						
					} else {
						
						Bundle bundle2 = new Bundle();
						bundle2.putString("response", jsonResponse.getResponseBody().toString());
						jumpToPage(TicketVoucherActivity1.class,bundle2,true);
					}
				}
				
				@Override
				public void onFailed(HttpException error, String msg) {
					dismissProgressBar();
					Intent intent=new Intent(PayConfirmActivity.this,PayResultActivity.class);
					startActivity(intent);
					finish();
					
				}
			});
		}else{
			
			
			Bundle bundle = new Bundle();
			Log.i("PAYTAG", content.toString() + "==");
			// The normal path copies the reply's card package, recharge item and gift category
			// onto the order before it is passed to the success page.
			mOrder.cardPackage = content.getBodyField("cardPackage");
			mOrder.RechargeItemValue = content.getBodyField("RechargeItemValue");
			mOrder.RechargeItemName = content.getBodyField("RechargeItemName");
			mOrder.GiftCategory = content.getBodyField("GiftCategory");

			JSONArray jsonArray = content.getBodyArray("DetailInfo");
			// DetailInfo is forwarded only when it has entries.
			if (jsonArray.length() > 0)
			{
				Gson gson = new Gson();
				giftDetailInfoList = gson.fromJson(jsonArray.toString(), new TypeToken<List<GiftDetailInfo>>() {
				}.getType());
				Log.i("PAYTAG", giftDetailInfoList.size() + "==" + "giftDetailInfoList");
				bundle.putString("DetailInfo", content.getBodyArray("DetailInfo").toString());
			}

			bundle.putSerializable("order", mOrder);
			// GiftCategory defaults to -1 and BusinessType to "" when the body field is missing or
			// does not parse.
			int GiftCategory = -1;
			try {
				GiftCategory = Integer.parseInt(content.getBodyField("GiftCategory"));
			} catch (Exception ex) {
			}
			String BusinessType = "";
			try {
				BusinessType = content.getBodyField("BusinessType");
			} catch (Exception ex) {
			}
			bundle.putInt("GiftCategory", GiftCategory);
			bundle.putString("BusinessType", BusinessType);
			jumpToPage(PaySuccessActivity.class, bundle, true);
		}
		
	}

	private void continuePay() {
		// Mode 0 shows a payment credential page built from the order's barcode, expiry and
		// amount; mode 2 marks the order status 3 and opens the Alapay screen for
		// REQUEST_FROM_ALAPAY.
		if (mPayMode == 0) {
			Bundle bundle = new Bundle();
			bundle.putFloat("Amount", mOrder.orderPrice);
			bundle.putString("Barcode", mOrder.orderBarCode);
			bundle.putString("ExpiredDate", mOrder.orderExpireTime);
			bundle.putString("order_number", mOrder.orderNumber);
			bundle.putString("create_time", mOrder.orderCreateTime);
			bundle.putString("from", mOrder.orderType);
			bundle.putSerializable("order", mOrder);
			jumpToPage(PayCredentialActivity.class, bundle);
		} else if (mPayMode == 2) {
			mOrder.orderStatus = 3;
			Bundle bundle = new Bundle();
			bundle.putSerializable("order", mOrder);
			jumpToPage(AlapayActivity.class, bundle, true, REQUEST_FROM_ALAPAY, false);
		} else if (mPayMode == 11) {
			// Mode 11 first asks the server for the Alipay order string in AliPay_Body.
			HttpRequestParam param = new HttpRequestParam("alipayorder");
			param.addParam("ordernumber", mOrder.orderNumber);
			param.addParam("udid", FusionField.user.getUdid());
			param.addParam("userid", FusionField.user.getMemberID());
			param.addParam("subbussinessid", PrefFactory.getDefaultPref().getLastSubBusinessId());
			showProgressDialog();
			SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
				
				@Override
				public void onSuccessd(int resultCode, AlaResponse result) {
					if (!analyzeAsyncResultCode(resultCode, result)) {
						
						return;
					}
					final JsonResponse jsonResponse = result.getResponseContent();
					if (null != jsonResponse) {
						// Cleared so onResume does not treat the return from Alipay as a WeChat
						// result.
						isWeChatPaying = false;
						Runnable payRunnable = new Runnable() {
							
							@Override
							public void run() {
								// 构造PayTask 对象
								PayTask alipay = new PayTask(PayConfirmActivity.this);
								// 调用支付接口，获取支付结果
								String orderInfo = jsonResponse.getBodyField("AliPay_Body");
								// payV2 blocks until the Alipay flow ends, so it runs on its own
								// thread and its result map goes back to the main thread through
								// mPaymentHandler.
								Map<String, String> result = alipay.payV2(orderInfo, true);
								
								Message msg = new Message();
								msg.what = SDK_ALI_PAY_FLAG;
								msg.obj = result;
								mPaymentHandler.sendMessage(msg);
							}
						};
						
						// 必须异步调用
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
		} else if (mPayMode == 16) {
			// Modes 16, 12 and 17 request a transaction serial, passing the stored SE name for 16
			// and "00" for the others; handleEvent starts UnionPay when a common response for
			// event 28 carries tn.
			String seName = PrefFactory.getDefaultPref().getSeName();
			mSysalioManager.abtainTransactionSerial(mOrder, false, seName);
		} else if (mPayMode == 12) {
			mSysalioManager.abtainTransactionSerial(mOrder, false, "00");
		} else if (mPayMode == 17) {
			mSysalioManager.abtainTransactionSerial(mOrder, false, "00");
		} else if (mPayMode == 14) {
			// Mode 14 asks the server for WeChat pay parameters and starts the WeChat app; the
			// result is read in onResume once the user comes back.
			HttpRequestParam param = new HttpRequestParam("weixinorder");

			param.addParam("ordernumber", mOrder.orderNumber);
			param.addParam("udid", FusionField.user.getUdid());
			param.addParam("userid", FusionField.user.getMemberID());
			param.addParam("subbussinessid", PrefFactory.getDefaultPref().getLastSubBusinessId());
			showProgressDialog();
			SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
				
				@Override
				public void onSuccessd(int resultCode, AlaResponse result) {
					if (!analyzeAsyncResultCode(resultCode, result)) {
						
						return;
					}
					final JsonResponse jsonResponse = result.getResponseContent();
					if (null != jsonResponse) {
						isWeChatPaying = true;
						WeChatUtil.getInstance(getApplicationContext()).doStartWechatPay(jsonResponse);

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
	 * getVoucherNumber 拼接所选阿拉丁券的记录ID
	 * 
	 * @return String
	 */
	private String getVoucherNumber() {
		// Builds the voucher record list sent with pay-mode updates, e.g. chosen ids a and b give
		// [{VoucherTransactionRecordID:'a'},{VoucherTransactionRecordID:'b'}].
		StringBuilder sb = new StringBuilder();
		// Side effect: when nothing is left to pay and the voucher sum covers face value plus
		// business fee, the order's pay mode becomes 13. The null check is needed because on the
		// first calShouldPay this runs before the tag is set.
		if (mShouldPayTV.getTag() != null && Float.parseFloat(mShouldPayTV.getTag().toString()) <= 0 && mAladuiSumMoney >= mOrderFaceValue + mBusinessFee) {
			mOrder.orderPayMode = 13;
		}
		if (null != mChoosedVoucherNumberList && mChoosedVoucherNumberList.size() > 0) {
			Log.i("Taglist", "===nulll");
			int count = mChoosedVoucherNumberList.size();

			if (count == 0) {
			} else {
				for (int i = 0; i < count; i++) {
					if (i == 0)
						sb.append("[");
					sb.append("{VoucherTransactionRecordID:'" + mChoosedVoucherNumberList.get(i) + "'");

					if (i < count - 1) {
						sb.append("},");
					} else {
						sb.append("}]");
					}
				}
			}
		} else {
			Log.i("Taglist", "!=nulll" + mOrder.aladui);
			// Without a picked list, the vouchers flagged IsChoose 1 in the order's aladui JSON
			// are used; empty aladui gives "[]".
			if (StringUtil.isEmpty(mOrder.aladui)) {
				return sb.append("[]").toString();
			}
			try {
				JSONArray jArray = new JSONArray(mOrder.aladui);
				sb.append("[");
				int nlength = jArray.length();
				for (int i = 0; i < nlength; i++) {
					JSONObject j = jArray.getJSONObject(i);

					if (!j.has("IsChoose"))
						continue;

					int isCheck = j.getInt("IsChoose");
					if (isCheck == 1) {

						sb.append("{VoucherTransactionRecordID:'" + j.getString("VoucherTransactionRecordID") + "'");
						// A separator is added whenever the item is not the last in the array,
						// even if later items are skipped. With items x (chosen) and y (not
						// chosen), the text ends "x'}," and the check below drops the comma to
						// give [{VoucherTransactionRecordID:'x'}].
						if (i < nlength - 1) {

							sb.append("},");
						} else {

							sb.append("}");
						}

					}
				}
				if (sb.substring(sb.length() - 1, sb.length()).equals(",")) {
					return sb.substring(0, sb.length() - 1) + "]";
				} else {
					sb.append("]");
				}
			} catch (Exception ex) {

			}
		}

		return sb.toString();
	}

	/**
	 * 票券支付优化需要计算票券所代表的优惠金额 calAladuiFee void
	 */
	private void calAladuiFee() {
		// Asks the server what the chosen vouchers are worth for this order and shows
		// AlaDuiFaceMoney; it reads the voucher tag that calShouldPay sets just before calling
		// this.
		HttpRequestParam param = new HttpRequestParam("calculatevoucherusefacemoney");
		param.addParam("vouchertransactionrecorddetail", getVoucherNumber());
		param.addParam("memberid", FusionField.user.getMemberID());
		param.addParam("udid", FusionField.user.getUdid());
		param.addParam("aladuimoney", t_select_voucher.getTag().toString());
		param.addParam("subbussinessid", PrefFactory.getDefaultPref().getLastSubBusinessId());
		param.addParam("ordernumber", mOrder.orderNumber);
		showProgressDialog();
		SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
			
			@Override
			public void onSuccessd(int resultCode, AlaResponse result) {
				if (!analyzeAsyncResultCode(resultCode, result)) {
					
					return;
				}
				JsonResponse jsonResponse = result.getResponseContent();
				txt_aladui_fee.setText(PayConfirmActivity.this.getString(R.string.shikou1, jsonResponse.getBodyField("AlaDuiFaceMoney")));
			}
			
			@Override
			public void onFailed(HttpException error, String msg) {
				showToast(msg);
				dismissProgressBar();
				
			}
		});
	}

	private void updateOrderPayMode() {
		// Marks that the next order reply answers this pay-mode update; the confirm button stays
		// disabled until a failure path, or the next resume, re-enables it.
		mUpdateType = UPDATE_PAY_MODE;
		String voucherNumber = getVoucherNumber();

		btnOk.setEnabled(false);

		// A due amount of 0 or less means vouchers alone pay, so pay mode 13 is sent in place of
		// the selected one.
		if (Float.parseFloat(mShouldPayTV.getTag().toString()) <= 0.0f) {// 单纯的利用阿拉丁券付款
			mOrder.orderPayMode = 13;
		} else {// 重置mOrder.orderPayMode
			mOrder.orderPayMode = mPayMode;

			// WeChat must be installed and support payment, or the update is not sent and the
			// button is re-enabled.
			if (mPayMode == 14) {
				if (!WeChatUtil.getInstance(mContext).isWXAppInstalled()) {
					showToast(this.getString(R.string.wechat_not_install));
					btnOk.setEnabled(true);
					return;
				}
				if (!WeChatUtil.getInstance(mContext).isWXAppSupportAPI()) {// 判断当前版本微信是否支持支付
					showToast("抱歉，手机安装的微信不支持支付功能");
					btnOk.setEnabled(true);
					return;
				}
			}
		}

		// Each order type uses its own manager call; all but utility bills also send the voucher
		// total held in the t_select_voucher tag.
		if ("phone_recharge".equals(mOrderType)) {
			mRechargeManager.updatePhoneRechargePayMode(mOrder.orderNumber, mOrder.orderPayMode, voucherNumber, mOrder.transactionRecordId,
					t_select_voucher.getTag().toString());// 阿拉丁券选中的总额
		} else if ("amazon_recharge".equals(mOrderType)) {
			mRechargeManager.updateAmazonRechargePayMode(mOrder.orderNumber, mOrder.orderPayMode, voucherNumber, mOrder.transactionRecordId,
					t_select_voucher.getTag().toString());// 阿拉丁券选中的总额
		} else if ("game_card".equals(mOrderType)) {
			mRechargeManager.updateGameCardRechargePayMode(mOrder.orderNumber, mOrder.orderPayMode, voucherNumber, mOrder.transactionRecordId,
					t_select_voucher.getTag().toString());// 阿拉丁券选中的总额
		} else if ("traffic_vialation".equals(mOrderType)) {
			mUtilityBillManager.updateTrafficViolationPayMode(mOrder.orderNumber, mOrder.orderPayMode, voucherNumber, mOrder.transactionRecordId,
					t_select_voucher.getTag().toString());// 阿拉丁券选中的总额
		} else if ("utility_bill".equals(mOrderType)) {
			mUtilityBillManager.updateWaterElectrGasPayMode(mOrder.orderNumber, mOrder.orderPayMode, voucherNumber, mOrder.transactionRecordId);// 水电煤无需传阿拉丁券选中的总额
		} else if ((mOrderType.equals("gift"))) {
			GiftOrder giftOrder = ((GiftOrder) mOrder);
			giftOrder.voucherDetail = voucherNumber;
			// A dingdong gift card sends the dingdong update as well as the V31 or V33 update that
			// follows.
			if (!TextUtils.isEmpty(giftOrder.giftCardTypeCode) && giftOrder.giftCardTypeCode.equals("dingdong")) {
				// 钉咚的更新
				mGiftManager.updateGiftOrderPayMode_Dingdong(giftOrder, t_select_voucher.getTag().toString(), recpId, giftType != null ? giftType.giftCategory : 0);
				Log.i("SysalioHttpUtil", "SysalioHttpUtil----v3313131");
			}

			if (isFromChanel) {
				mGiftManager.updateGiftOrderPayMode_V31(giftOrder, t_select_voucher.getTag().toString(), recpId, giftType != null ? giftType.giftCategory :0);
			} else
			{
				mGiftManager.updateGiftOrderPayMode_V33(giftOrder,t_select_voucher.getTag().toString(), recpId,giftType != null ? giftType.giftCategory : 0);
			}
		} else if ((mOrderType.equals("ticket"))) {
			final TicketOrder tickOrder = ((TicketOrder) mOrder);
			tickOrder.voucherDetail = voucherNumber;
			showProgressDialog();
			// Ticket orders get their reply in this callback rather than in handleEvent, and pass
			// it straight to handleUpdateOrderResponse.
			TicketManager.updateOrderPay(mContext, tickOrder, t_select_voucher.getTag().toString(), new IHttpRequestCallBack() {
				
				@Override
				public void onSuccessd(int resultCode, AlaResponse result) {
					Log.i("toast", resultCode+"===1062");
					
					if (!analyzeAsyncResultCode(resultCode, result)) {
						return;
					}
					JsonResponse jsonResponse = result.getResponseContent();
					
					handleUpdateOrderResponse(jsonResponse);
				}
				
				@Override
				public void onFailed(HttpException error, String msg) {
					dismissProgressBar();
					btnOk.setEnabled(true);
					showToast(msg);
				}
			});
		} else if (mOrderType.equals("allindui")) {
			HttpRequestParam param = new HttpRequestParam("updateallinduiorderpaytype");
			param.addParam("memberid", FusionField.user.getMemberID());
			param.addParam("paytype", mOrder.orderPayMode);
			param.addParam("aladuimoney", mAladuiSumMoney);
			param.addParam("vouchertransactionrecorddetail", getVoucherNumber());
			param.addParam("transactionrecordid", mOrder.transactionRecordId);
			param.addParam("userid", FusionField.user.getMemberID());
			SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
				
				@Override
				public void onSuccessd(int resultCode, AlaResponse result) {
					if (!analyzeAsyncResultCode(resultCode, result)) {
						btnOk.setEnabled(true);
						return;
					}
					
					JsonResponse jsonResponse = result.getResponseContent();
					JSONObject body = jsonResponse.getResponseBody();
					try {
						
						// AllInDuiType "0" goes straight to the voucher page with the returned
						// voucherDetail and closes this screen; otherwise orderDetail supplies the
						// amount due and business fee.
						if (body.getString("AllInDuiType").equals("0")) {
							String voucherDetail = body.getString("voucherDetail");
							Intent testIntent = new Intent(PayConfirmActivity.this, VoucherActivity.class);
							testIntent.putExtra("jsonResponse", voucherDetail);
							testIntent.putExtra("isShowAladui", true);
							testIntent.putExtra("merchantId", merchantId);
							testIntent.putExtra("isAllInDui", 1);// 证明是all in 兑
							startActivity(testIntent);
							PayConfirmActivity.this.finish();
						} else {
							
							JSONObject orderDetail = body.getJSONObject("orderDetail");
							float NeedPaidMoney=Float.valueOf(orderDetail.getString("NeedPaidMoney"));
							mOrder.needPaidMoney = orderDetail.getString("NeedPaidMoney");
							mOrder.serviceFee = Float.parseFloat(orderDetail.getString("BussinessFee"));
							// Nothing left to pay turns the order into vouchers at once; any
							// remaining amount goes to the selected third-party payment.
							if (0.0f == NeedPaidMoney) {//直接 去兑券
								allinDui2Voucher();
								return;
							} else {//直接选择第三方
								continuePay();
							}
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						btnOk.setEnabled(true);
						showToast("支付不成功");
					}
					dismissProgressBar();
				}
				
				@Override
				public void onFailed(HttpException error, String msg) {
					
					showToast(msg);
					dismissProgressBar();
				}
			});
		}
	}

	/**
	 * Reports a completed third-party payment, status 1, for each order type; ticket replies, and
	 * those that reach handleEvent, go through handleUpdateOrderResponse in the UPDATE_PAY_RESULT
	 * state.
	 */
	private void notifyServerPaySuccess() {
		if ("phone_recharge".equals(mOrderType)) {
			mRechargeManager.updateTopupOrder(mOrder.orderNumber, mOrder.orderPayMode, mOrder.transactionRecordId, 1, "", "");// 告诉服务端支付成功
		} else if ("amazon_recharge".equals(mOrderType)) {
			mRechargeManager.updateAmazonTopupOrder(mOrder.orderNumber, mOrder.orderPayMode, mOrder.transactionRecordId, 1, "", "");// 告诉服务端支付成功
		} else if ("game_card".equals(mOrderType)) {
			mRechargeManager.updateGameCardTopupOrder(mOrder.orderNumber, mOrder.orderPayMode, mOrder.transactionRecordId, 1, "", "");// 告诉服务端支付成功
		} else if ("traffic_vialation".equals(mOrderType)) {
			mUtilityBillManager.updateTrafficViolationTopupOrder(mOrder.orderNumber, mOrder.orderPayMode, mOrder.transactionRecordId, 1, "", "");// 告诉服务端支付成功
		} else if ("utility_bill".equals(mOrderType)) {
			mUtilityBillManager.updateWaterElectrGasTopupOrder(mOrder.orderNumber, mOrder.orderPayMode, mOrder.transactionRecordId, 1, "", "");
		} else if ("gift".equals(mOrderType)) {// 礼品更新支付结果
			// Dingdong gift cards report to the dingdong endpoint and also to the V2113 or V33
			// one.
			if ("dingdong".equals(((GiftOrder) mOrder).giftCardTypeCode)) {
				// 钉咚的更新
				mGiftManager.updateGiftOrderPayResult_dingdong(mOrder.orderNumber, FusionField.user.getMemberID(), "", mOrder.transactionRecordId);
			}

			if (isFromChanel) {
				mGiftManager.updateGiftOrderPayResult_V2113(mOrder.orderNumber, "", "", mOrder.transactionRecordId);
			} else {
				mGiftManager.updateGiftOrderPayResult_V33(mOrder.orderNumber, "", "", mOrder.transactionRecordId);
			}
		} else if ("ticket".equals(mOrderType)) {
			TicketManager.updateticketorder(mContext, mOrder, "", new IHttpRequestCallBack() {
				
				@Override
				public void onSuccessd(int resultCode, AlaResponse result) {
					if (!analyzeAsyncResultCode(resultCode, result)) {
						
						return;
					}
					
					Log.i("toast", resultCode+"===1117");
					
					JsonResponse jsonResponse = result.getResponseContent();
					handleUpdateOrderResponse(jsonResponse);
					// After the result is handled, the ticket cache is looked up by the returned
					// TransactionRecordID.
					TicketManager.getTicketCacheByTranId(mContext, jsonResponse.getBodyField("TransactionRecordID"));
				}
				
				@Override
				public void onFailed(HttpException error, String msg) {
					dismissProgressBar();
					
					showToast(msg);
				}
			});
		} else if ("allindui".equals(mOrderType)) {
			allinDui2Voucher();
		}
	}

	private void allinDui2Voucher() {
		// Asks the server to turn the all-in order into vouchers, then passes the whole response
		// body to the voucher page and closes this screen.
		HttpRequestParam param2 = new HttpRequestParam("updateallinduiorder");
		param2.addParam("memberid", FusionField.user.getMemberID());
		param2.addParam("ordernumber", mOrder.orderNumber);
		showProgressDialog();
		SysalioHttpUtil.getInstance(this).sendHttpRequest(param2, new IHttpRequestCallBack() {
			
			@Override
			public void onSuccessd(int resultCode, AlaResponse result) {
				JsonResponse jsonResponse2 = result.getResponseContent();
				String voucherDetail2 = jsonResponse2.getResponseBody().toString();
				Intent testIntent = new Intent(PayConfirmActivity.this, VoucherActivity.class);
				testIntent.putExtra("jsonResponse", voucherDetail2);
				testIntent.putExtra("isShowAladui", true);
				testIntent.putExtra("merchantId", merchantId);
				testIntent.putExtra("isAllInDui", 1);// 证明是all in 兑
				startActivity(testIntent);
				PayConfirmActivity.this.finish();
			}
			
			@Override
			public void onFailed(HttpException error, String msg) {
				dismissProgressBar();
				showToast(msg);
			}
		});
	}

	public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
		int nRet = UPPayAssistEx.startPay(this, null, null, tn, mode);
		// When the plugin is missing or needs an upgrade a dialog is shown; the negative button,
		// labelled confirm, installs the plugin and the positive one only closes the dialog.
		if (nRet == PLUGIN_NOT_INSTALLED || nRet == PLUGIN_NEED_UPGRADE) {
			Log.e(TAG, " plugin not found or need upgrade!!!");
			// 显示提示框
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");

			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					UPPayAssistEx.installUPPayPlugin(PayConfirmActivity.this);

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
		Log.e(TAG, "" + nRet);
	}

	/**
	 * One pay option parsed from the order's fee list; fees stay strings until
	 * setPayTypeModeAndFee parses them.
	 */
	public static class PayTypeFee implements Parcelable {
		public int PayType;
		public String PayTypePercentFee;
		public String PayTypeFixedFee;
		public String name;
		public int status;
		public String remark;
		public String picUrl;
		public String ActivityImgUrl;

		public String ActivityDesc;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The Parcel constructor reads fields in this same order; a change to one must be
			// matched in the other.
			dest.writeInt(this.PayType);
			dest.writeString(this.PayTypePercentFee);
			dest.writeString(this.PayTypeFixedFee);
			dest.writeString(this.name);
			dest.writeInt(this.status);
			dest.writeString(this.remark);
			dest.writeString(this.picUrl);
			dest.writeString(this.ActivityImgUrl);
			dest.writeString(this.ActivityDesc);
		}

		public PayTypeFee() {
		}

		protected PayTypeFee(Parcel in) {
			this.PayType = in.readInt();
			this.PayTypePercentFee = in.readString();
			this.PayTypeFixedFee = in.readString();
			this.name = in.readString();
			this.status = in.readInt();
			this.remark = in.readString();
			this.picUrl = in.readString();
			this.ActivityImgUrl = in.readString();
			this.ActivityDesc = in.readString();
		}

		public static final Parcelable.Creator<PayTypeFee> CREATOR = new Parcelable.Creator<PayTypeFee>() {
			@Override
			public PayTypeFee createFromParcel(Parcel source) {
				return new PayTypeFee(source);
			}

			@Override
			public PayTypeFee[] newArray(int size) {
				return new PayTypeFee[size];
			}
		};
	}

	public interface OnConfirmClickListener {
		public boolean onConfirmClicked();
	}

	/**
	 * An order's confirm fragment answers its pay screen whether it takes the back press.
	 */
	public interface PayConfirmCallback {
		boolean handleBackPressed();
	}

	@Override
	public void onPayClicked(int payMode) {
		this.mPayMode = payMode;
		setPayTypeModeAndFee();
		calShouldPay(false);
	}

	@Override
	public void notity(String message) {
		// An empty message is treated as a programming error and throws rather than showing a
		// blank toast.
		if (StringUtil.isEmpty(message)) {
			throw new IllegalArgumentException("notify message can not be empty!");
		}
		showToast(message);
	}

	public void calShouldPay(boolean bExecuteCalAladuiFee) {
		// Due = face value + service fee (tag) - voucher sum, rounded half-up to 2 places.
		// Example: 100 + 2 - 30 = 72; a 0.006 percent fee with 0 fixed gives 0.432, rounded to
		// 0.43, so 72.43 is shown.
		float amount = mOrderFaceValue + Float.parseFloat(mServiceFeeTV.getTag().toString()) - mAladuiSumMoney;

		BigDecimal amountbig = new BigDecimal(amount);
		amount = amountbig.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

		float payFee = 0;
		// A voucher sum at or above the total makes the amount 0 and hides the pay fee; the mode
		// fee applies only to a positive remainder.
		if (amount <= 0) {
			mShouldPayTV.setText("0.00");
			mtxtPayFee.setVisibility(View.GONE);
			amount = 0;
		} else {
			payFee = amount * mPaymodePercentFee + mPaymodeFixedFee;
			BigDecimal payFeebig = new BigDecimal(payFee);
			payFee = payFeebig.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			if (payFee == 0) {
				mtxtPayFee.setVisibility(View.GONE);
			} else {
				mtxtPayFee.setVisibility(View.VISIBLE);
				mtxtPayFee.setText("+" + this.getString(R.string.plus_service_fee1, String.valueOf(payFee)));
			}
			amount += payFee;
			mShouldPayTV.setText(StringUtil.formatFloatPrice(amount));
			if (mPaymentFragment != null) {
				// The fragment is told which kind of fee applies: the percent rate when it is
				// above 0, otherwise the fixed kind.
				if (mPaymodePercentFee > 0) {
					mPaymentFragment.setPayFee(mPaymodePercentFee, 0);
				} else {
					mPaymentFragment.setPayFee(0, 1);
				}
			}
		}

		// With no voucher sum the tag becomes Integer 0, sent as the voucher total; the label
		// shows unavailable, 0.00 or unused depending on the block being enabled and the order's
		// available money.
		if (mAladuiSumMoney <= 0) {
			if (mPayModeVoucherRL.isEnabled() == false) {
				t_select_voucher.setText("不可用");
				t_select_voucher.setTextColor(getResources().getColor(R.color.gray_click));
				txt_t_select_voucher_divider.setVisibility(View.GONE);
			} else {
				txt_t_select_voucher_divider.setVisibility(View.VISIBLE);
				t_select_voucher.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
				if (Float.parseFloat(mOrder.availableAladuiMoney) == 0) {
					t_select_voucher.setText(this.getString(R.string.plus_service_fee1, "0.00"));
				} else {
					t_select_voucher.setText("未使用");
					t_select_voucher.setTextColor(getResources().getColor(R.color.gray_click));
					txt_t_select_voucher_divider.setVisibility(View.GONE);
				}
			}
			t_select_voucher.setTag(Integer.valueOf(0));
			txt_aladui_fee.setText(this.getString(R.string.shikou1, "0.00"));
		} else {
			txt_t_select_voucher_divider.setVisibility(View.VISIBLE);
			t_select_voucher.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
			// When vouchers cover everything, the tag and label use face value plus the order's
			// service fee, not the full voucher sum.
			if (amount <= 0) {
				String faceValue = StringUtil.formatFloatPrice(mOrderFaceValue + mOrder.serviceFee);
				t_select_voucher.setTag(faceValue);
				t_select_voucher.setText(this.getString(R.string.plus_service_fee1, faceValue));
			} else {
				String sum = StringUtil.formatFloatPrice(mAladuiSumMoney);
				t_select_voucher.setTag(sum);
				t_select_voucher.setText(this.getString(R.string.plus_service_fee1, sum));
			}
			if (bExecuteCalAladuiFee) {
				calAladuiFee();
			}
		}
		// The final due amount, pay fee included, is stored here for updateOrderPayMode and
		// getVoucherNumber to read.
		mShouldPayTV.setTag(amount);
	}

	private void parseFeeList() {
		JSONArray jArray = null;
		try {
			// A missing or malformed fee list leaves jArray null, so no pay options are built and
			// the fragment is not added.
			jArray = new JSONArray(mOrder.rechargeFeeList);
		} catch (Exception ex) {
		}
		if (null != jArray) {
			boolean hasAladui = false;
			for (int i = 0; i < jArray.length(); i++) {
				PayTypeFee payTypeFee = null;
				JSONObject j = null;
				try {
					j = jArray.getJSONObject(i);
					payTypeFee = new PayTypeFee();
					payTypeFee.PayType = Integer.parseInt(j.getString("PayType"));
					payTypeFee.status = Integer.parseInt(j.getString("Status"));
					Log.i("listsss", payTypeFee.status + "<---- payTypeFee.status");

					// PayType 13 is the voucher entry, not a pay option: it only sets the voucher
					// remark and disables vouchers when its status is non-zero. PayType 15 is
					// skipped.
					if (payTypeFee.PayType == 13) {
						hasAladui = true;
						try {
							TextView aladuiRemark = (TextView) (findViewById(R.id.aladui_remark));
							aladuiRemark.setText(j.getString("Remark"));
							if (payTypeFee.status != 0) {
								disableAladui();
							}
						} catch (Exception ex) {
						}
						continue;
					} else if (payTypeFee.PayType == 15) {
						continue;
					}
					if (j.has("ActivityImgUrl")) {
						payTypeFee.ActivityImgUrl = j.getString("ActivityImgUrl");
					}
					payTypeFee.ActivityDesc = j.optString("ActivityDesc", null);

					// Any missing required field throws, and the catch below drops that entry
					// while the loop goes on.
					payTypeFee.PayTypeFixedFee = j.getString("PayTypeFixedFee");
					payTypeFee.PayTypePercentFee = j.getString("PayTypePercentFee");
					payTypeFee.picUrl = j.getString("PayTypeImageUrl");
					payTypeFee.name = j.getString("Name");
					payTypeFee.remark = j.getString("Remark");
					// Pay type 16 is listed only for the SE types 02, 04, 25 and 27.
					if (payTypeFee.PayType == 16) {// 直连支付只对部分SE类型显示
						if (PrefFactory.getDefaultPref().getSeType().equals("02") || PrefFactory.getDefaultPref().getSeType().equals("04") || PrefFactory.getDefaultPref().getSeType().equals("25") || PrefFactory.getDefaultPref().getSeType().equals("27")) {
							mMapPayTypeFee.add(payTypeFee);
						}
					} else {
						// 这是一般的情况
						mMapPayTypeFee.add(payTypeFee);
					}
				} catch (Exception ex) {
				}
			}
			// With no voucher entry in the list, voucher payment is disabled.
			if (!hasAladui) {
				disableAladui();
			}
			addPayModeFragment();
		}
	}

	private void disableAladui() {
		txt_t_select_voucher_divider.setVisibility(View.GONE);
		t_select_voucher.setTextColor(this.getResources().getColor(com.sysalio.mypush.R.color.common_gray));
		// calShouldPay checks this enabled state to choose the voucher label.
		mPayModeVoucherRL.setEnabled(false);
		t_select_voucher.setText("不可用");
		View aladuiBlock = findViewById(R.id.txt_aladui);
		aladuiBlock.setAlpha(0.5f);
	}

	/* 礼品的电信手机充值需要的 listView */
	private class MountAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		@Override
		public boolean isEnabled(int position) {
			// Rows only show what is being bought and cannot be clicked.
			return false;
		}

		public MountAdapter() {
			this.mInflater = LayoutInflater.from(PayConfirmActivity.this);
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

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.giftconfirm_item, null);
				holder.t_num_lv = (TextView) convertView.findViewById(R.id.t_num_lv);
				holder.t_order_face_value_lv = (TextView) convertView.findViewById(R.id.t_order_face_value_lv);

				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}
			Log.i("UserBuyDetails", giftcountList.get(position).getDenominationName() + "" + giftcountList.get(position).getBuyCount());
			// The buy count must parse as an int and the denomination as a float, or getView
			// throws.
			int returnint = Integer.parseInt(giftcountList.get(position).getBuyCount());
			holder.t_num_lv.setText(giftcountList.get(position).getDenominationName() + "x" + returnint);
			holder.t_order_face_value_lv.setText(PayConfirmActivity.this.getString(R.string.rmb) + StringUtil.formatStringPrice("" + Float.parseFloat(giftcountList.get(position).getDenomination())));
			return convertView;
		}

	}

	static class ViewHolder {

		TextView t_num_lv;
		TextView t_order_face_value_lv;

	}

	/**
	 * 支付结果处理
	 * 
	 */
	private class PayconfirmHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Handles payment outcomes on the thread that created the handler in onCreate; a
			// success message marks the order paid and reports it to the server.
			case MSG_HANDLE_PAY_SUCCESS_RESULT:// 支付成功回调
				mOrder.orderStatus = 1;
				notifyServerPaySuccess();
				break;
			case MSG_SET_PAY_MODE:
				// Pushes the current mode to the fragment; this assumes addPayModeFragment has
				// already run.
				mPaymentFragment.setPayMode(mPayMode);
				break;
				
			case SDK_ALI_PAY_FLAG: {
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				
				// Only result status "9000" counts as paid; any other Alipay status is dropped
				// with no message.
				if (TextUtils.equals(resultStatus, "9000")) {// "支付成功"
					mOrder.orderStatus = 1;
					notifyServerPaySuccess();
				}
				break;
			}
				
			}
			
			super.handleMessage(msg);
		}
	}
}
