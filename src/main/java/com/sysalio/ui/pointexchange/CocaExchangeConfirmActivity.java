/*
 * Confirmation page of the point exchange. It reads phone, code and point from the intent extras
 * that CocaColaExchangeActivity puts there, and shows the code. The exchange button opens the base
 * class's confirm dialog. The exchangePoint override sends the order with the stored values.
 * handleEvent then opens TemplateVoucherActivity on success or shows the server's detail message.
 */
package com.sysalio.ui.pointexchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.template.TemplateVoucherActivity;
import com.sysalio.util.LogX;

/**
 * 阿拉丁积分兑换确认页面
 */
@Deprecated
public class CocaExchangeConfirmActivity extends ExchangeBaseActivity implements AlaListener {

	private Button mBexchange;
	private String TAG = "TAG_ActivateCodeConfirm";
	private TextView mCodeTV;
	String mPhone, mCode, mPoint;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cocacola_confirm);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Without extras, mPhone, mCode and mPoint stay null and the code view keeps its layout
		// text.
		if (intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			mPhone = bundle.getString("phone");
			mCode = bundle.getString("code");
			mPoint = bundle.getString("point");
			mCodeTV.setText(mCode);
		}
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse alaResponse) {
		// The progress bar is dismissed before any check, so it also goes away when the result is
		// rejected.
		dismissProgressBar();
		if(false == analyzeAsyncResultCode(resultCode, alaResponse))
		{
			return;
		}
		int responseEvent = alaResponse.getResponseEvent();
		JsonResponse resultBody = alaResponse.getResponseContent();
		resultBody.getResultCode();
		LogX.d(TAG, responseEvent + "");
		if(alaResponse instanceof PointExchangeResponse)
		{
			// An exchange result (event 55) with result code 0 opens the voucher page. Any other code
			// shows the detail message.
			if(responseEvent == PointExchangeResponse.POINT_CREATE_ORDER)
			{
				if(resultCode == 0)
				{
					responseOfExchange(resultBody);
				}else {
					showToast(resultBody.getDetail());
				}
			}
		}
		
	}
	
	private void responseOfExchange(JsonResponse resultBody){
		Intent intent = new Intent();
		// The "VoucherDetail" body field is passed to the voucher page under the key
		// "voucher_detail".
		intent.putExtra("voucher_detail", resultBody.getBodyField("VoucherDetail"));
		intent.setClass(CocaExchangeConfirmActivity.this, TemplateVoucherActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		mBexchange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The exchange itself is not sent here. The click only opens the confirmation
				// dialog.
				showConfirmExchangeDialog();
			}
		});
	}

	@Override
	protected void exchangePoint() {
		// The argument order is phone, point, code, channel "21", four empty strings, "0", then
		// the logged-in member's id and udid.
		mExchangeManager.createintegralorder(mPhone, mPoint, 
				mCode, "21","", "", "", "", "0", FusionField.user.getMemberID(), FusionField.user.getUdid());
	}
	
	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mBexchange = (Button) findViewById(R.id.btnexchange);
		// mXFunc is hidden on this page.
		mXFunc.setVisibility(View.GONE);
		mServiceTitle.setText(R.string.voucher_tel_confirm_title);
		mCodeTV = (TextView) findViewById(R.id.actcode);
	}

}
