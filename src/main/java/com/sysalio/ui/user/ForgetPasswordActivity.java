/*
 * Takes a mobile number, validates it and requests an auth code of type "100" from the shared
 * manager. When the asynchronous USER_GET_AUTH_CODE event returns status 0, it opens
 * InputValidateCodeActivity with the mobile number and passes true to jumpToPage. The activity
 * registers as the manager's callback in onResume and unregisters in onPause, so events reach
 * handleEvent only while it is in the foreground. The manager is fetched in onCreate, which runs
 * before onResume, so the field is set by the time it is registered.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.ValidateUtil;

//此Activity不用了
@Deprecated
/**
 * 忘记/修改登陆密码输入手机号页面
 * 
 */
public class ForgetPasswordActivity extends BaseActivity implements AlaListener {
	private EditText v_user;// 输入手机
	private Button getValidateCode;
	protected String TAG = "ForgetPasswordActivity";
	/**
	 * Set in onCreate; onResume and onPause dereference it, so it must be assigned before the
	 * first resume.
	 */
	SysalioManager mSysalioManager;

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		boolean isSuccess = analyzeAsyncResultCode(resultCode, response);
		if (!isSuccess) {
			return;
		}
		int event = response.getResponseEvent();
		if (response instanceof SysalioCommonResponse) {
			switch (event) {
			case SysalioCommonResponse.USER_GET_AUTH_CODE:
				if (resultCode == 0) {
					// The number is read again from the field when the response arrives, so an
					// edit made while waiting changes what is forwarded.
					String mobile = v_user.getText().toString().trim();
					Bundle extras = new Bundle();
					extras.putString("mobile", mobile);
					jumpToPage(InputValidateCodeActivity.class, extras, true);
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The base handler runs for every click before this switch.
		super.onClick(v);
		String mobile = v_user.getText().toString().trim();
		switch (v.getId()) {
		case R.id.getValidateCode:
			// 获取验证码
			if (validateMobile(mobile)) {
				userSendValidateCode(mobile);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_forget_password);
		super.onCreate(savedInstanceState);
		mSysalioManager = SysalioManager.getInstance(this);
	}

	private void userSendValidateCode(String mobile) {
		// The progress dialog is shown only when the synchronous result code is accepted.
		boolean isSuccess = analyzeSyncResultCode(mSysalioManager
				.userGetAuthCode("100", mobile));
		if (isSuccess) {
			showProgressDialog("");
		}
	}

	/**
	 * Every failure shows the same message. The checks run in order: ValidateUtil first, then
	 * empty, then a length of exactly 11 characters after trimming.
	 */
	private boolean validateMobile(String mobile) {
		if (!ValidateUtil.validateMoblie(mobile)) {
			showToast(getString(R.string.page_forget_password_alertMessage_mobile));
			return false;
		}
		if (TextUtils.isEmpty(mobile)) {
			showToast(getString(R.string.page_forget_password_alertMessage_mobile));
			return false;
		}
		if (mobile.length() != 11) {
			showToast(getString(R.string.page_forget_password_alertMessage_mobile));
			return false;
		}
		return true;
	}

	@Override
	protected void addWidgetEventListener(View view) {
		super.addWidgetEventListener(view);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		addWidgetEventListener(getValidateCode);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		v_user = (EditText) this.findViewById(R.id.e_user_account);
		getValidateCode = (Button) this.findViewById(R.id.getValidateCode);
		mXFunc.setVisibility(View.GONE);
		mServiceTitle.setText(R.string.user_forget_password);
	}
	
	@Override
	protected void onPause() {
		// Unregistering before super.onPause stops events from being delivered to a paused
		// activity.
		mSysalioManager.unregisterCallback(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		mSysalioManager.registerCallback(this);
		super.onResume();
	}
}
