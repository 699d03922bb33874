/*
 * Login page of a point exchange. It validates a mobile number and password, then calls
 * mSysalioManager.userLogin. A successful login result opens VehicleInsurancePointExchangeActivity
 * with the menu, phone, code and the returned "RechargeMoney" as point. The login button is driven
 * only by the password field, so an empty account is caught by checkForms on click. baseMenu's
 * menu id ("301", "312") and the login state choose which links are shown and which title is used.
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
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.user.FindPasswordSolutionActivity;
import com.sysalio.ui.user.RegisterActivity;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;

/**
 * 阿拉丁积分兑换登陆页面
 */
@Deprecated
public class SysalioPointLoginActivity extends SysalioBaseActivity{
	private EditText mUserET;
	private EditText mPasswordET;
	private TextView mLoginProblemTV;
	private TextView mRegisterTV;
	private Button mLoginBT;
	private TextView mWarm_tips;
	
	private String mUserAccount; // 手机号
	private String mUserPassword; // 兑换码

	private Bundle mBundle;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.t_login_problem:
			jumpToPage(FindPasswordSolutionActivity.class);
			break;
		case R.id.t_register:
			jumpToPage(RegisterActivity.class);
			break;
		case R.id.login_button:
			handleLoginClick();
			break;
		case R.id.t_user_tips:
			// The tips page URL is built from the server path and the current menu id. For menu
			// "312" it ends with "/note.aspx?navId=312".
			Intent tips = new Intent(SysalioPointLoginActivity.this,WebViewActivity.class);
			tips.putExtra("url", ServerInfo.SERVER_URL_PATH+"/note.aspx?navId="+baseMenu.getMenuId());
			startActivity(tips);
			break;
		default:
			break;
		}
		super.onClick(v);
	}
	
	private void handleLoginClick(){
		// Spaces are stripped, so a displayed "138 1234 5678" becomes the 11-digit "13812345678"
		// before validation.
		mUserAccount =  mUserET.getText().toString().replaceAll(" ", "");
		mUserPassword = mPasswordET.getText().toString().replaceAll(" ", "");
		
		if(checkForms()){
			//调用登录接口
			mSysalioManager.userLogin(mUserAccount,mUserPassword, null);
		}
	}
	@Override
	protected boolean checkForms() {
		if (TextUtils.isEmpty(mUserAccount)) {
			showToast(getString(R.string.user_input_sysalio_account)); // 请输入阿拉丁手机号码
			return false;
		} else if (!ValidateUtil.validateMoblie(mUserAccount)) { // 【手机号】格式不正确性验证
			showToast(getString(R.string.user_input_correct_account)); // 请输入正确的手机号码
			return false;
		}
		if (TextUtils.isEmpty(mUserPassword)) {
			showToast(getString(R.string.user_login_input_password_hint)); // 请输入兑换码
			return false;
		}
		// For example, a 10-digit number that passed the format check still ends here.
		if (mUserAccount.length()!= 11) {
			// 手机号或密码错误,请重新输入
			showToast(getString(R.string.page_login_alertMessage_login_and_registe));
			return false;
		}
		// A password of 5 characters fails and one of 6 passes.
		if (mUserPassword.length()< 6) {
			showToast(getString(R.string.user_toast_password_insufficient)); // 密码不足六位
			return false;
		}
		return true;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_aladingpoint_login);
		super.onCreate(savedInstanceState);
		if (FusionField.user.isUserLogin()) {
			// The watcher is attached before setText, so the stored mobile passes through it when
			// it is filled in. The field is then locked.
			mUserET.addTextChangedListener(new PhoneNumFormatTextWatcher(mUserET));
			mUserET.setText(FusionField.user.getMobile());
			mUserET.setEnabled(false);
			if(baseMenu.getMenuId().equals("301")) {
				mRegisterTV.setVisibility(View.GONE);
				mLoginProblemTV.setVisibility(View.GONE);
			}
		}
		// Menu "312" shows the tips link and hides the register and login-problem links, whatever
		// the login state.
		if(baseMenu.getMenuId().equals("312")) {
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

		// The login button starts disabled. Only the password watcher below re-enables it.
		VUtils.disableView(mLoginBT, true); // 设置按钮状态
		// 给密码框绑定监听事件，输入框不为空时设置登录按钮可用状态
		mPasswordET.addTextChangedListener(new TextWatcher() {
			// 在text改变之前被调用
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}
			// 在text改变的时候被调用
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}
			// 在text改变之后被调用
			public void afterTextChanged(Editable s) {
				// Only the password is checked here. An empty account still enables the button,
				// and checkForms rejects it on click.
				if (TextUtils.isEmpty(mPasswordET.getText().toString())) {
					VUtils.disableView(mLoginBT, true);
				} else {
					VUtils.enableView(mLoginBT);
				}
			}

		});

		// onCreate uses mRegisterTV after super.onCreate, so this lookup has to happen in this
		// method.
		mRegisterTV = (TextView) findViewById(R.id.t_register);

		// A logged-in user always gets "确认密码". Otherwise menu "301" gets "登录账号" and every other
		// menu gets "核对信息".
		if(baseMenu.getMenuId().equals("301")) {
			if(FusionField.user.isUserLogin()){
				mServiceTitle.setText("确认密码");
			}else{
				mServiceTitle.setText("登录账号");
			}
		}
		else{
			if(FusionField.user.isUserLogin()){
				mServiceTitle.setText("确认密码");
			}else{
				mServiceTitle.setText("核对信息");
			}
		}
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse alaResponse) {
		// When the base class rejects the result, no navigation happens.
		if(false == analyzeAsyncResultCode(resultCode, alaResponse))
		{
			return;
		}
		int responseEvent = alaResponse.getResponseEvent();
		JsonResponse resultBody = alaResponse.getResponseContent();
		/*
		 * 阿拉丁积分兑换登录
		 */
		if(alaResponse instanceof SysalioCommonResponse)
		{
			// Only a login result (event 4) with result code 0 moves on. Any other combination is
			// ignored.
			if(responseEvent == SysalioCommonResponse.USER_LOGIN)
			{
				if(resultCode == 0)
				{
					Intent intent = new Intent();
					intent.putExtra("service", baseMenu);
					// "phone" and "code" lose their spaces, as they did for the login check.
					intent.putExtra("phone", mUserET.getText().toString().replaceAll(" ", ""));
					// The login response's "RechargeMoney" field is passed on as the "point"
					// extra.
					intent.putExtra("point", resultBody.getBodyField("RechargeMoney"));
					intent.putExtra("code", mPasswordET.getText().toString().replaceAll(" ", ""));
					intent.setClass(SysalioPointLoginActivity.this,
							VehicleInsurancePointExchangeActivity.class);
					startActivity(intent);
				}
			}
		}

	}
}
