/*
 * Lets a user set a new login password for the number passed in the "mobile" intent extra. OK
 * validates both entries locally, then asks SysalioManager to change the password, prefixing a
 * country code taken from the default preferences. The result reaches handleEvent only while the
 * page is resumed. On "0000" it stores any returned token and shows a confirmation dialog; one
 * second later it closes the dialog and opens LoginActivity.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.view.SysalioAlertDialog;

/**
 * 设置新密码页面
 *
 */
public class SetNewPasswordActivity extends BaseActivity implements AlaListener {
	protected String TAG = "SetNewPasswordActivity";

	/**
	 * Fetched in onCreate before super.onCreate, and registered as a listener in onResume.
	 */
	SysalioManager mSysalioManager;
	private EditText v_password;
	private EditText v_confirm_password;

	/**
	 * Number without a country code, read from the intent in initWidgetProperty; it is null when
	 * the extra is missing.
	 */
	private String mobile;

	private TextView mWarmTipTV;

	private Button OK;

	@Override
	public void handleEvent(int statusCode, AlaResponse response) {
		if (!analyzeAsyncResultCode(statusCode, response)) {
			return;
		}
		int eventCode = response.getResponseEvent();
		JsonResponse jr = response.getResponseContent();
		String resultCode = jr.getResultCode();

		if (response instanceof SysalioCommonResponse) {
			switch(eventCode){
				// 设置登录密码
				case SysalioCommonResponse.USER_SET_LOGIN_PASSWORD:
					if(resultCode.equals("0000")){
						// The stored token is replaced only when the response carries a non-empty
						// aldTokenID.
						if (!StringUtil.isEmpty(jr.getBodyField("aldTokenID"))){
							FusionField.permanentPref.setAldTokenId(jr.getBodyField("aldTokenID"));
						}
						final SysalioAlertDialog alertDialog = new SysalioAlertDialog(SetNewPasswordActivity.this, 2);
						alertDialog.setTitleText(getString(R.string.app_warm_tips))
								.setContentText("密码修改成功。")
								.setPositiveText(getString(R.string.app_ok))
								.setShowEndTag(true).hideNegative()
								.setContentTextGravity(Gravity.CENTER)
								.setOnPositiveListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										alertDialog.dismiss();
									}
								}).show();

						// The dialog's OK only dismisses it. This timer closes it and moves on
						// after one second, whether or not OK was tapped.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								alertDialog.dismiss();
								Bundle bundle = new Bundle();
								// LoginActivity receives a fixed pagefrom value from this page.
								bundle.putString("pagefrom","123123");
								jumpToPage(LoginActivity.class,bundle);
								finish();
							}
						}, 1000);
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		String password = v_password.getText().toString().trim();
		String confirm_password = v_confirm_password.getText().toString().trim();
		switch (v.getId()){
			case R.id.OK:
				// On a failed check, validatePassword has already shown a toast and nothing is
				// sent.
				if(validatePassword(password,confirm_password)){
					setLoginPassword(mobile,password);
				}
				break;
			case R.id.t_warm_tip:
				showWarmTips(R.string.user_set_password_tip);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_set_new_password);
		mSysalioManager = SysalioManager.getInstance(this);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 设置新的登录密码，非+86时号码前加国家编码。
	 * @param mobile
	 * @param password
	 */
	private void setLoginPassword(String mobile,String password){
		// The country code comes from the getSelectedCityName preference, not from this page.
		// "+44" with "12345" becomes "+44-12345", while "+86" numbers are sent bare.
		String countryCode= PrefFactory.getDefaultPref().getSelectedCityName();
		if(!countryCode.equals("+86")){
			mobile=countryCode+"-"+mobile;
		}
		// Asynchronous; the result arrives in handleEvent as USER_SET_LOGIN_PASSWORD.
		mSysalioManager.userSetLoginPassword(mobile,password);
	}

	/**
	 * 校验所有设置新密码信息是否符合要求。
	 * @param password
	 * @param confirm_password 
	 * @return
	 */
	private boolean validatePassword(String password,String confirm_password){
		// Checks run in order: password present, 6–16 chars, confirmation present, both equal,
		// then letters and digits only. "abc12" fails on length before the confirmation is looked
		// at.
		if (TextUtils.isEmpty(password)) {
			showToast(getString(R.string.page_set_new_password_alert_enter_password));
			return false;
		}
	
		if (password.length() < 6 || password.length() > 16) {
			showToast(getString(R.string.page_registe_alert_password_restriction));
			return false;
		}

		if (TextUtils.isEmpty(confirm_password)) {
			showToast(getString(R.string.page_set_new_password_alert_enter_confirm));
			return false;
		}
		
		if (!password.equals(confirm_password)) {
			showToast(getString(R.string.page_set_new_password_alertMessage_password_and_confirm_password));
			return false;
		}

		if(!StringUtil.isLetterDigit(password)){
			showToast(getString(R.string.page_registe_alert_password_restriction));
			return false;
		}

		return true;
	}
	
	@Override
    protected void initWidgetEvent() {
            super.initWidgetEvent();
            addWidgetEventListener(OK);
            addWidgetEventListener(mWarmTipTV);
    }

	@Override
    protected void initWidgetProperty() {
            super.initWidgetProperty();
            OK = (Button) findViewById(R.id.OK);
            // The new-password field is bound to the e_validation_code view id.
            v_password = (EditText)  findViewById(R.id.e_validation_code);
            v_confirm_password = (EditText)  findViewById(R.id.v_confirm_password);
            mobile = getIntent().getStringExtra("mobile");
            mServiceTitle.setText(R.string.user_set_newpass);
            mXFunc.setVisibility(View.GONE);
            mWarmTipTV = (TextView) findViewById(R.id.t_warm_tip);
    }

    /**
     * onPause
     */
	@Override
	protected void onPause() {
		super.onPause();
        mSysalioManager.unregisterCallback(this);
	}
    
	/**
     * onResume
     */
	@Override
	protected void onResume() {
		super.onResume();
        mSysalioManager.registerCallback(this);
	}
    
}
