/*
 * Membership screen for the free-rate voucher. onCreate shows a progress dialog and asks
 * mSysalioManager.openMember for the user's membership info. The USER_OPEN_MEMBER response fills
 * in the name, the phone, the status and a reminder web page. For a user who has not yet opened
 * membership, it also loads the purchase parameters into giftOrder and two business-id fields.
 * Tapping confirm either closes the screen or creates a gift order over HTTP, copies the reply
 * into giftOrder and passes it to PayConfirmActivity. The b_func3 button opens MemberFreeActivity.
 */
package com.sysalio.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppConfig;
import com.sysalio.util.IHttpRequestCallBack;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿拉丁会员
 */
public class SysalioMember extends SysalioBaseActivity {

	private TextView tv_status;
	private TextView tv_status1;
	private TextView tv_status01;
	private WebView webview_tip;
	private Button btn_confirm;
	/**
	 * Starts as "1", so until a response overwrites it, confirm takes the purchase path.
	 */
	private String IsSupportBuyFreeRateVoucher = "1";
	/**
	 * Together with bussinessType, this is set only when UserStatus is "0"; otherwise both stay
	 * null when confirm writes them to preferences.
	 */
	private String SubBussinessID;
	private String bussinessType;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sysalio_member);
		super.onCreate(savedInstanceState);
		
		showProgressDialog();
		mSysalioManager.openMember();
		AppConfig.initWebView(this, webview_tip, false);
	}
	

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		
		// The views are looked up in this event hook rather than in initWidgetProperty.
		webview_tip = (WebView)findViewById(R.id.webview_tip);
		tv_status = (TextView)findViewById(R.id.tv_status);
		tv_status1 = (TextView)findViewById(R.id.tv_status1);
		tv_status01 = (TextView)findViewById(R.id.tv_status01);
		mServiceTitle.setText("免率券会员");
		mXFunc3.setVisibility(View.VISIBLE);
		mXFunc3.setText("累计已免");
		
		btn_confirm = (Button)findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(this);
		
	}


	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		if (!super.analyzeAsyncResultCode(resultCode, response)) {
			return;
		}
		int responseEvent = response.getResponseEvent();
		JsonResponse jsonResponse = response.getResponseContent();
		if (response instanceof SysalioCommonResponse) {
			switch (responseEvent) {
			case SysalioCommonResponse.USER_OPEN_MEMBER: // 开通会员信息
				if (resultCode == 0) {
					dismissProgressBar();
					// A mobile number containing "+" is shown as is. Otherwise "+86-" is
					// prepended, so "1234" becomes "+86-1234".
					if (FusionField.user.getMobile().contains("+")) {//有+就是国际用户
						tv_status01.setText(FusionField.user.getNickName());
						tv_status1.setText(FusionField.user.getMobile());
					}else{
						tv_status1.setText("+86" + "-"+FusionField.user.getMobile());
						tv_status01.setText(FusionField.user.getNickName());
					}
					// Stored for onClick; any value other than "1" makes confirm close the screen.
					IsSupportBuyFreeRateVoucher = jsonResponse.getBodyField("IsSupportBuyFreeRateVoucher");
					webview_tip.loadUrl(jsonResponse.getBodyField("ReminderUrl"));
					
					String StatusDisplayName = jsonResponse.getBodyField("StatusDisplayName");
					String UserStatus = jsonResponse.getBodyField("UserStatus");
					
					tv_status.setText(StatusDisplayName);
					//当为未开通时 读取购买参数
					if (UserStatus.equals("0")) {
						mServiceTitle.setText("开通免率券会员");
						try {
							// UserBuyParam arrives as a JSON string and is parsed here. If a key
							// is missing, the JSONException is printed and the fields assigned
							// before it keep their new values.
							JSONObject jsonBuyParam = new JSONObject(jsonResponse.getBodyField("UserBuyParam").toString());
							Log.i("open",jsonBuyParam.getString("CardTypeCode"));
							giftOrder.giftCardTypeCode = (jsonBuyParam.getString("CardTypeCode"));
							SubBussinessID = jsonBuyParam.getString("SubBussinessID");
							bussinessType = jsonBuyParam.getString("bussinessType");
							// Denomination is parsed as a float and used as both the actual money
							// and the denomination, so "30" gives 30.0 for each.
							giftOrder.giftActualMoney = Float.parseFloat(jsonBuyParam.getString("Denomination"));
							giftOrder.giftDenamination = giftOrder.giftActualMoney;
							} catch (JSONException e) {
								e.printStackTrace();
							}
					}
				}
				break;
			}
		}
	}
/**
 * This single order object is shared by handleEvent, which fills the purchase params, and by
 * onClick and its callback, which add the order details. It is reused on every confirm tap.
 */
GiftOrder giftOrder = new GiftOrder();
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_func3:
			Intent freeRecord = new Intent(this, MemberFreeActivity.class);
			startActivity(freeRecord);
			break;
		case R.id.btn_confirm:
				// When buying is not supported, the screen closes. The break skips order creation,
				// but super.onClick below still runs.
				if (!IsSupportBuyFreeRateVoucher.equals("1")) {//不是1就是不支持购买
					finish();
					break;
				}
					// The business ids are saved to preferences before the order request, and the
					// quantity is fixed at 1.
					PrefFactory.getDefaultPref().setLastBusinessId(bussinessType);
					PrefFactory.getDefaultPref().setLastSubBusinessId(SubBussinessID);
					giftOrder.buyCount = 1;
				
				HttpRequestParam httpRequestParam =  GiftManager.getInstance(this).createGiftOrder_V33_requestParam(giftOrder);
				showProgressDialog();
				SysalioHttpUtil.getInstance(this).sendHttpRequest(httpRequestParam , new IHttpRequestCallBack() {
					@Override
					public void onSuccessd(int resultCode, AlaResponse response) {
						// The callback applies the same result-code gate as handleEvent. The
						// isFinishing check stops navigation from a screen that is already
						// closing.
						if (!analyzeAsyncResultCode(resultCode, response)) {
							return;
						}
						if (isFinishing()) {
							return ;
						}
						JsonResponse jsonResponse = response.getResponseContent();
						giftOrder.orderNumber = jsonResponse.getBodyField("OrderNumber");
						giftOrder.orderBarCode = jsonResponse.getBodyField("Barcode");
						giftOrder.orderCreateTime = jsonResponse.getBodyField("CreatedOn");
						giftOrder.orderExpireTime = jsonResponse.getBodyField("ExpireTime");
						// GiveAmount is parsed three times, and the same value becomes the actual
						// money, the denomination and the order price.
						giftOrder.giftActualMoney = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
						giftOrder.giftOrderGuid = jsonResponse.getBodyField("OrderID");
						giftOrder.giftDenamination = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
						giftOrder.orderPrice = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
						// The fee list array is kept as its JSON text so it can travel inside the
						// serialized order.
						giftOrder.rechargeFeeList = jsonResponse.getBodyArray("PayTypeFeeList").toString();
						giftOrder.orderPayMode = Integer.valueOf(jsonResponse.getBodyField("PayType"));
						giftOrder.serviceFee = Float.parseFloat(jsonResponse.getBodyField("BussinessFee"));
						giftOrder.transactionRecordId = jsonResponse.getBodyField("TransactionRecordId");
						giftOrder.availableAladuiMoney = jsonResponse.getBodyField("availableMoney");
						giftOrder.aladui = response.getResponseContent().getBodyField("AladuiVouchers");
						giftOrder.aladuiPay = Float.parseFloat(jsonResponse.getBodyField("AlaDuiMoney"));
						giftOrder.unitPrice = jsonResponse.getBodyField("UnitPrice");
						giftOrder.orderTitle = jsonResponse.getBodyField("OrderName");
						// The server's BuyCount replaces the 1 set before the request.
						giftOrder.buyCount = Integer.parseInt(jsonResponse.getBodyField("BuyCount"));
						
						jsonResponse.getBodyArray("listRecipients");
						
						Bundle data = new Bundle();
						// orderType is set to "gift" before the order is serialized under "order"
						// for PayConfirmActivity.
						giftOrder.orderType = "gift";
						data.putSerializable("order", giftOrder);
						jumpToPage(PayConfirmActivity.class,data);
					}
					@Override
					public void onFailed(HttpException error, String msg) {
						// On failure, only the message is shown and the progress dialog closed;
						// giftOrder keeps whatever fields were already set.
						showToast(msg);
						dismissProgressBar();
					}
				});
			break;
		default:
			break;
		}
		super.onClick(v);
	}
	
}
