/*
 * Exchanges the whole remaining balance of one gift voucher type. onCreate reads the type code and
 * the "voucher_left_money" extra, then formats the balance once into total_price. That string is
 * both shown and sent as the exchange amount. Confirm posts the exchange request, and a "0000"
 * result goes to the main screen with argument 2.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class UseGiftVoucherActivity extends BaseActivity {

	GiftType type;
	Context mContext;
	@ViewInject(R.id.t_gift_type)
	private TextView mGiftType;

	@ViewInject(R.id.t_voucher_balance)
	private TextView mGiftVoucherBalance;

	@ViewInject(R.id.yuan)
	private TextView tv_blance;

	@ViewInject(R.id.c_represent)
	private CheckBox mRepresent;

	private String mGiftTypeCode;

	private float mTotalValue;

	private String total_price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_use_gift_voucher);
		super.onCreate(savedInstanceState);
		mContext = this;
		Intent intent = getIntent();
		mGiftTypeCode = intent.getStringExtra("gift_type_code");
		type = GiftManager.getInstance(this).getGiftType(mGiftTypeCode);
		mGiftType.setText(getString(R.string.gift_voucher_type,
				type.cardTypeName));

		// The extra must be a numeric string; if it is missing or not numeric, parsing throws.
		mTotalValue = Float.parseFloat(intent
				.getStringExtra("voucher_left_money"));
		// The formatted string is used both for display and for the request, so the amount sent
		// matches what the user sees.
		total_price = StringUtil.formatPrice(mTotalValue);

		mGiftVoucherBalance.setText(getString(
				R.string.gift_voucher_denomination, total_price));
		tv_blance.setText(total_price + "元");
		mServiceTitle.setText("兑换礼券");
		// Compares the formatted balance, not mTotalValue, so a balance that formats to zero also
		// disables confirm.
		if(Float.parseFloat(total_price)==0)
		{
			VUtils.disableView(findViewById(R.id.b_confirm_use_gift), true);
		}
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
	}

	@OnClick(R.id.t_represent_label)
	private void onRepresentLabelClick(View v) {
		mRepresent.setChecked(!mRepresent.isChecked());
	}

	@OnClick(R.id.b_confirm_use_gift)
	private void onConfirmClick(View v) {
		doHttp();
	}

	/**
	 * Sends the member ID, the voucher type code, the formatted balance and the device udid taken
	 * from FusionField.user.
	 */
	private void doHttp() {
		HttpRequestParam param = new HttpRequestParam("exchangegiftvoucher");
		param.addParam("memberid", FusionField.user.getMemberID());
		param.addParam("cardtypecode", mGiftTypeCode);
		param.addParam("exchangeamount", total_price);
		param.addParam("udid", FusionField.user.getUdid());
		showProgressDialog();
		SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param,
				new IHttpRequestCallBack() {
					@Override
					public void onSuccessd(int resultCode, AlaResponse response) {
						// A rejected result closes the progress dialog here before returning.
						if (!analyzeAsyncResultCode(resultCode, response)) {
							dismissProgressBar();
							return;
						}
						JsonResponse jsonResponse = response.getResponseContent();
						handleUseGiftVoucher(jsonResponse);
					}

					@Override
					public void onFailed(HttpException error, String msg) {
						showToast(msg);
						dismissProgressBar();
					}
				});
	}

	@OnClick(R.id.i_gift_code)
	private void onGiftDetailClick(ViewGroup v) {
		Bundle bundle = new Bundle();
		bundle.putString("gift_type_code",
				getIntent().getStringExtra("gift_type_code"));
		jumpToPage(ViewGiftVoucherListActivity.class, bundle);
	}

	/**
	 * Only result code "0000" navigates; any other code leaves the screen as it is.
	 */
	private void handleUseGiftVoucher(JsonResponse response) {
		String result = response.getResultCode();
		if (result.equals("0000")) {
			jumpToMain(2);
		}
	}
}
