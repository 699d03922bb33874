/*
 * Shows the details of a traffic-fine payment order passed in as "traffic_order", lets the user
 * confirm a mobile number, and asks mUtilityBillManager to create the order. The server reply
 * comes back through handleEvent. For a successful create event, handleEvent copies the returned
 * amounts, payment data and identifiers into the same mOrder and forwards it to
 * PayConfirmActivity. The invoice block is shown only when the incoming order is marked as needing
 * an invoice.
 */
package com.sysalio.ui.utilitybill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.UtilityBillResponse;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 对于缴纳交通罚单的详情界面
 */
public class ConfirmViolationActivity extends UtilityBillBaseActivity {

	// 交通罚单订单
	private TrafficVialationOrder mOrder;

	@ViewInject(R.id.t_bill_num)
	private TextView mBillNum;
	@ViewInject(R.id.t_fine_amount)
	private TextView mFineAmount;
	@ViewInject(R.id.t_procesing_fee)
	private TextView mProcessingFee;
	@ViewInject(R.id.t_invoice_fee)
	private TextView mMailFee;
	@ViewInject(R.id.t_total_amount)
	private TextView mTotalAmount;
	@ViewInject(R.id.e_your_mobile)
	private EditText mMobile;

	// 发票信息
	@ViewInject(R.id.t_receiver_city)
	private TextView mInvoiceReceiverCity;
	@ViewInject(R.id.t_receiver_address)
	private TextView mInvoiceReceiverAddress;
	@ViewInject(R.id.t_receiver_mobile)
	private TextView mInvoiceReceiverMobile;
	@ViewInject(R.id.t_receiver_name)
	private TextView mInvoiceReceiver;
	@ViewInject(R.id.t_invoice_title)
	private TextView mInvoiceTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The injected views are used right after super.onCreate, so the layout is set first.
		setContentView(R.layout.activity_confirm_violation);
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		if (b != null && b.containsKey("traffic_order")) {
			mOrder = (TrafficVialationOrder) b.getSerializable("traffic_order");
			mBillNum.setText(mOrder.trafficVialationAmount + "笔");
			mFineAmount.setText(getString(R.string.plus_service_fee1, StringUtil
					.formatPrice(mOrder.billPrice)));
			mProcessingFee.setText(getString(R.string.plus_service_fee1,
					StringUtil.formatPrice(mOrder.processingFee)));
			mMailFee.setText(getString(R.string.plus_service_fee1, StringUtil
					.formatPrice(mOrder.mailInvoiceFee)));
			mTotalAmount.setText(getString(R.string.plus_service_fee1, StringUtil
					.formatPrice(mOrder.orderPrice)));
			// The invoice area stays hidden unless the order arrives already marked as needing an
			// invoice, as FillInInvoiceActivity does before opening this page.
			if (mOrder.isNeedInvoice) {
				mInvoiceTitle.setText(mOrder.invoiceTitle);
				mInvoiceReceiver.setText(mOrder.invoiceReceiver);
				mInvoiceReceiverMobile.setText(mOrder.orderMobile);
				mInvoiceReceiverCity.setText(mOrder.cityName);
				mInvoiceReceiverAddress.setText(mOrder.consigneeAddress);
				findViewById(R.id.r_invoice_area).setVisibility(
						View.VISIBLE);
			}

		}
		mServiceTitle.setText("确认代缴信息");
		// The watcher is attached before the stored number is set, so the prefilled number is
		// formatted too.
		mMobile.addTextChangedListener(new PhoneNumFormatTextWatcher(mMobile));
		mMobile.setText(FusionField.user.getMobile());
	}

	@OnClick(R.id.b_confirm)
	private void onConfirmClick(View v) {
		// The formatting watcher inserts spaces for display; they are stripped before validation,
		// so "138 0013 8000" is checked as "13800138000".
		String mobile = mMobile.getText().toString().replaceAll(" ", "");
		if (!ValidateUtil.validateMoblie(mobile)) {
			showToast("请输入正确的手机号码");
			return;
		}
		mOrder.orderMobile = mobile;
		mOrder.orderType = "traffic_vialation";
		// The server's answer arrives asynchronously in handleEvent, not as a return value.
		mUtilityBillManager.createTrafficOrder(mOrder);
	}

	@OnClick(R.id.t_warm_tip)
	private void onWarmTipClick(View v) {
		Intent it = new Intent(ConfirmViolationActivity.this, WebViewActivity.class);
		it.putExtra("url", ServerInfo.SERVER_URL_PATH
				+ "/note.aspx?businessType=4&navid=traffic_detail");
		startActivity(it);
	}

	private void handleCreateTrafficOrder(JsonResponse response) {
		String orderNumber = response.getBodyField("OrderNumber");
		String postage = response.getBodyField("Postage");
		mOrder.orderNumber = orderNumber;
		// Postage is optional: when it is empty or absent, the mail fee already in the incoming
		// order is kept.
		if (!StringUtil.isEmpty(postage)) {
			mOrder.mailInvoiceFee = Float.valueOf(postage);
		}
		// These numeric fields are parsed without checks, so a missing or non-numeric value throws
		// and the payment page is not opened.
		mOrder.billPrice = Float.valueOf(response.getBodyField("Amount"));
		mOrder.processingFee = Float.valueOf(response.getBodyField("BussinessFee"));
		mOrder.orderPayMode = Integer.valueOf(response.getBodyField("PayType"));
		mOrder.orderCreateTime = response.getBodyField("Createdon");
		mOrder.orderExpireTime = response.getBodyField("Expiretime");
		mOrder.orderBarCode = response.getBodyField("BarCode");
		mOrder.rechargeFeeList = response.getBodyArray("PayTypeFeeList").toString();
		mOrder.transactionRecordId = response.getBodyField("TransactionRecordId");
		mOrder.aladuiPay = Float.parseFloat(response.getBodyField("AlaDuiMoney"));
		// BussinessFee feeds both processingFee and serviceFee.
		mOrder.serviceFee = Float.parseFloat(response.getBodyField("BussinessFee"));
		mOrder.availableAladuiMoney = response.getBodyField("availableMoney");
		mOrder.aladui = response.getBodyField("AladuiVouchers");
		mOrder.orderTitle = response.getBodyField("PaymentItem");
		Bundle b = new Bundle();
		// PayConfirmActivity receives the updated order under the key "order", not
		// "traffic_order".
		b.putSerializable("order", mOrder);
		jumpToPage(PayConfirmActivity.class, b, true);
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		// Responses that analyzeAsyncResultCode rejects end here.
		if (!analyzeAsyncResultCode(resultCode, response, true)) {
			return;
		}
		int eventId = response.getResponseEvent();
		JsonResponse jsonResponse = response.getResponseContent();
		// 判断事件类型和业务类型（25：创建交通罚单订单）
		if (response instanceof UtilityBillResponse
				&& eventId == 25) {
			// Any other result code is ignored on this page.
			if (jsonResponse.getResultCode().equals("0000")) {
				handleCreateTrafficOrder(jsonResponse);
			}
		}
	}
}
