/*
 * Shows one of two HTML agreement texts with a matching title, chosen by the int extra
 * "text_dispaly_type". The extra is read before super.onCreate. Value 0 selects the wanLiTong text
 * and value 1 the sysalio text.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;

/**
 * 
 * 服务协议界面 
 *
 */
@Deprecated
public class SysalioAgreementActivity extends BaseActivity {
	protected String TAG = "Sysalio-AgreementActivity";
	
	private int mTextDisplayType;
	
	private TextView mTextContents;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sysalio_agreement);
		
		Bundle data = getIntent().getExtras();
		if(data != null){
			// A missing extras bundle leaves mTextDisplayType at its default 0, which selects the
			// first agreement.
			mTextDisplayType = data.getInt("text_dispaly_type");
		}
		
		super.onCreate(savedInstanceState);

	}
	
	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mXFunc.setVisibility(View.GONE);
		
		mTextContents = (TextView) findViewById(R.id.t_agreement);
		
		// Any value other than 0 or 1 sets neither the text nor the title, so the layout's
		// defaults stay.
		if(mTextDisplayType == 0){
			mTextContents.setText(Html.fromHtml(getString(R.string.page_wanLiTong_agreement_agreement)));
			mServiceTitle.setText(getString(R.string.page_agreement_title_wanLiTong));
		}else if(mTextDisplayType == 1){
			mTextContents.setText(Html.fromHtml(getString(R.string.page_sysalio_agreement_agreement)));
			mServiceTitle.setText(getString(R.string.page_agreement_title_sysalio));
		}
	}
}
