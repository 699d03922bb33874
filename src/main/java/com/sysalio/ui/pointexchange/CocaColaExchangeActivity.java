/*
 * Collects a mobile number and an exchange code, checks them, and sends them to
 * mExchangeManager.jfaccountcheck with channel "21". A successful check result opens
 * CocaExchangeConfirmActivity with the menu, phone, code and the returned price. mUserAccount and
 * mUserPassword are shared. afterTextChanged fills them with raw text to enable or disable the
 * login button, and handleLoginClick overwrites them with space-free text before validation.
 * baseMenu's menu id ("301", "306") decides which links and tips are shown.
 */
package com.sysalio.ui.pointexchange;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.user.FindPasswordSolutionActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;

/**
 * 阿拉丁积分兑换登陆页面
 */
@Deprecated
public class CocaColaExchangeActivity extends ExchangeBaseActivity implements TextWatcher {

	private EditText mUserET;
	private EditText mPasswordET;
	private TextView mLoginProblemTV;
	private TextView mRegisterTV;
	private Button mLoginBT;
	private TextView mWarm_tips;
	
	private String mUserAccount; // 手机号
	private String mUserPassword; // 兑换码

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.t_login_problem:
			jumpToPage(FindPasswordSolutionActivity.class);
			break;
		case R.id.t_register:
			showWarmTips(R.string.page_exchage_aladinglq_confirm);
			break;
		case R.id.login_button:
			handleLoginClick();
			break;
		case R.id.t_user_tips:
			showWarmTips(R.string.sysalio_lq_tips);
			break;
		default:
			break;
		}
		// Each click is handled here first and then passed to the base class as well.
		super.onClick(v);
	}
	
	private void handleLoginClick(){
		// Spaces are removed first, so "138 1234 5678" is validated as "13812345678".
		mUserAccount =  mUserET.getText().toString().replaceAll(" ", "");
		mUserPassword = mPasswordET.getText().toString().replaceAll(" ", "");
		
		if(checkForms()){
			mExchangeManager.jfaccountcheck(mUserAccount, mUserPassword, "21");
		}
	}
	
	@Override
	protected boolean checkForms() {
		if(TextUtils.isEmpty(mUserAccount)){
			showToast(getString(R.string.user_input_sysalio_account)); // 请输入阿拉丁手机号码
			return false;
		}else if(!ValidateUtil.validateMoblie(mUserAccount)){  // 【手机号】格式不正确性验证
			showToast(getString(R.string.user_input_correct_account));  //请输入正确的手机号码
			return false;
		}
		if(TextUtils.isEmpty(mUserPassword)){
			showToast(getString(R.string.user_login_input_password_hint)); // 请输入兑换码
			return false;
		}
		// This check runs even after validateMoblie has passed. For example, a 10-digit number is
		// rejected here with the generic phone-or-password message.
		if(mUserAccount.length()!= 11){
			showToast(getString(R.string.page_login_alertMessage_login_and_registe));     //手机号或密码错误,请重新输入
			return false;
		}
		// A code of 5 characters fails and a code of 6 passes.
		if (mUserPassword.length()< 6) {
			showToast(getString(R.string.user_toast_password_insufficient)); // 密码不足六位
			return false;
		}
		return true;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_coca_exchange);
		super.onCreate(savedInstanceState);
		// For a logged-in user the stored mobile is filled in and locked. Menu "301" also hides
		// the register and login-problem links.
		if(FusionField.user.isUserLogin()){
			mUserET.setText(FusionField.user.getMobile());
			mUserET.setEnabled(false);
			if(baseMenu.getMenuId().equals("301")) {
				mRegisterTV.setVisibility(View.GONE);
				mLoginProblemTV.setVisibility(View.GONE);
			}
		}
		// Menu "306" shows the tips link and hides both other links, whether or not the user is
		// logged in.
		if(baseMenu.getMenuId().equals("306")) {
			mWarm_tips.setVisibility(View.VISIBLE);
			mRegisterTV.setVisibility(View.GONE);
			mLoginProblemTV.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initWidgetEvent() {
		addWidgetEventListener(mLoginBT);
		addWidgetEventListener(mLoginProblemTV);
		addWidgetEventListener(mRegisterTV);
		addWidgetEventListener(mWarm_tips);
		mUserET.addTextChangedListener(this);
		// Both fields report to this activity's afterTextChanged, so either edit can toggle the
		// login button.
		mPasswordET.addTextChangedListener(this);
		super.initWidgetEvent();
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mLoginProblemTV = (TextView) findViewById(R.id.t_login_problem);
		mLoginBT = (Button) findViewById(R.id.login_button);
		mUserET = (EditText) findViewById(R.id.e_user_account);
		mPasswordET = (EditText) findViewById(R.id.e_validation_code);
		mPasswordET.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI|EditorInfo.IME_ACTION_DONE);
        mWarm_tips = (TextView) findViewById(R.id.t_user_tips);
		mRegisterTV = (TextView) findViewById(R.id.t_register);
		mServiceTitle.setText("核对信息");

		// The button starts disabled until both fields contain text.
		VUtils.disableView(mLoginBT, true); //  设置按钮状态
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse alaResponse) {
		// When the base class rejects the result, nothing else runs.
		if(false == analyzeAsyncResultCode(resultCode, alaResponse))
		{
			return;
		}
		int responseEvent = alaResponse.getResponseEvent();
		JsonResponse responseBody = alaResponse.getResponseContent();
		
		if(alaResponse instanceof PointExchangeResponse)
		{
			// Only a check result (event 54) with result code 0 opens the confirm page. The "point"
			// extra comes from the "price" field.
			if(responseEvent == PointExchangeResponse.JF_ACCOUNT_CHECK)
			{
				if(resultCode == 0)
				{
					Intent intent = new Intent();
					intent.putExtra("service", baseMenu);
					// Phone and code are read again from the fields and have their spaces
					// stripped, instead of taking the cached fields, which afterTextChanged may
					// have reset to raw text.
					intent.putExtra("phone", mUserET.getText().toString().replaceAll(" ", ""));
					intent.putExtra("point", responseBody.getBodyField("price"));
					intent.putExtra("code", mPasswordET.getText().toString().replaceAll(" ", ""));
					intent.setClass(CocaColaExchangeActivity.this, CocaExchangeConfirmActivity.class);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// These values keep any spaces. They only drive the button state here, and
		// handleLoginClick strips them again before they are used.
		mUserAccount = mUserET.getText().toString();
		mUserPassword = mPasswordET.getText().toString();
		
		// The button is enabled only while both fields are non-empty. Clearing either one disables
		// it again.
		if (StringUtil.isEmpty(mUserAccount) || StringUtil.isEmpty(mUserPassword)) {
			VUtils.disableView(mLoginBT, true);
		} else {
			VUtils.enableView(mLoginBT);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}
}
