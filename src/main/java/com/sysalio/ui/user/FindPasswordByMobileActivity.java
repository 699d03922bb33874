/*
 * Password recovery by SMS. The user enters a phone number and a country prefix shown in
 * tv_select, requests a code, then submits the code for checking. onCreate fills in the number
 * from the launching intent, or else asks the server for a country code based on IP; tapping the
 * prefix row opens SelectCountryActivity, and onActivityResult writes the choice back. Replies
 * come through handleEvent: a sent code starts a 120-second countdown on the get-code button, and
 * a checked code opens SetNewPasswordActivity.
 */
package com.sysalio.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.SelectCountryActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.exception.HttpException;

/**
 * 短信找回密码
 */
public class FindPasswordByMobileActivity extends SysalioBaseActivity {
	/**
	 * Length of the countdown, in one-second ticks, before another SMS code may be requested.
	 */
	private final static int REREQUEST_AUTH_CODE_DURATION = 120;
	private final static int MSG_START_TIMEOUT = 1;

	private EditText  mUserAccountET;
	private EditText  mUserCodeET;
	private Button    mGetCodeBT;
	private Button    mCommit;
	private int       mSecond;
	private String mobileNumble;
	private TextView tv_select;
	private LinearLayout l_act_select;
	private Intent intent;
	
	/**
	 * onCreate回调函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_find_password_by_mobile);
		super.onCreate(savedInstanceState);
		// mUserAccountET, mUserCodeET and tv_select are assigned only in initWidgetProperty, so
		// they are touched here only after super.onCreate.
		intent = getIntent();
		mobileNumble = intent.getStringExtra("mobilenubmer");
		if (mobileNumble!=null) {
			mUserAccountET.setText(mobileNumble.replaceAll(" ", ""));
			// When a number is filled in, the prefix comes from the stored city name: "上海" is
			// shown as "+86", and any other name is shown as it is.
			if(mUserAccountET.getText().length()> 1){
				String selectT = PrefFactory.getDefaultPref().getSelectedCityName();
				if(selectT.equals("上海")){
					tv_select.setText("+86");
				}else{
					tv_select.setText(PrefFactory.getDefaultPref().getSelectedCityName());
				}
			}

			mUserCodeET.requestFocus();
		} else {
			mUserAccountET.requestFocus();

			//获取IP所在国家
			HttpRequestParam httpRequestParam=new HttpRequestParam("getcountrycodebyip");
			httpRequestParam.addParam("udid",FusionField.user.getUdid());
			httpRequestParam.addParam("memberid",FusionField.user.getMemberID());

			// The request carries the device udid and member id. On success a non-null CountryCode
			// replaces the prefix; on failure tv_select keeps what the layout set.
			SysalioHttpUtil.getInstance(this).sendHttpRequest(httpRequestParam, new IHttpRequestCallBack() {
				@Override
				public void onSuccessd(int resultCode, AlaResponse response) {
					JsonResponse json = response.getResponseContent();
					if (json.getBodyField("CountryCode")!=null){
						tv_select.setText(json.getBodyField("CountryCode"));
					}
				}

				@Override
				public void onFailed(HttpException error, String msg) {
				}
			});
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// All spaces are removed from the number before it is validated or sent; the code is only
		// trimmed.
		String account = mUserAccountET.getText().toString().trim().replaceAll(" ", "");
		String code = mUserCodeET.getText().toString().trim();
		switch (v.getId()) {
		case R.id.b_get_code:
			if (checkMobileNumber(account)) {
				String accountCountry = tv_select.getText().toString();
				// For any prefix other than "+86", the account becomes prefix, dash and number:
				// "+1" with "5551234567" gives "+1-5551234567". A "+86" number is sent without a
				// prefix.
				if (!accountCountry.equals("+86")){
					account = accountCountry + "-" + account;
				}
				mSysalioManager.userGetAuthCode("100", account);
			}
			break;
		case R.id.b_ok:
			if (checkForms()) {
				String accountCountry = tv_select.getText().toString();
				if (!accountCountry.equals("+86")){
					account = accountCountry + "-" + account;
				}
				mSysalioManager.userCheckAuthCode("100", account, code);
			}
			break;
		}
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		addWidgetEventListener(mGetCodeBT);
		addWidgetEventListener(mCommit);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText(R.string.user_find_pass_mobile_title);
		mUserAccountET = (EditText)findViewById(R.id.e_user_account);
		mUserCodeET = (EditText)findViewById(R.id.e_code);
		mGetCodeBT = (Button)findViewById(R.id.b_get_code);
		mCommit = (Button)findViewById(R.id.b_ok);

		l_act_select = (LinearLayout) findViewById(R.id.l_act_select);
		mUserAccountET.addTextChangedListener(new PhoneNumFormatTextWatcher(mUserAccountET));
		tv_select = (TextView) findViewById(R.id.tv_select);

		l_act_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FindPasswordByMobileActivity.this, SelectCountryActivity.class);
				// Opens the country list; its choice comes back through onActivityResult as the
				// selected_country extra.
				startActivityForResult(intent, 100);
			}
		});
	}

	/**
	 * 检查用户输入合法性
	 */
	@Override
	protected boolean checkForms() {
		// Both branches require a non-empty number, a number that passes the validator for its
		// prefix, and a non-empty code; only the validator differs.
		if (!tv_select.getText().toString().equals("+86")){
			String account = mUserAccountET.getText().toString().replaceAll(" ", "");
			String code = mUserCodeET.getText().toString();
			if (StringUtil.isEmpty(account)) {
				showToast("请输入您的手机号码");
				return false;
			} else if (!ValidateUtil.validateMoblieFor(account)) {
				showToast("请输入正确的手机号码");
				return false;
			}

			if (StringUtil.isEmpty(code)) {
				showToast("请输入正确的验证码。");
				return false;
			}
		} else {
			String account = mUserAccountET.getText().toString().replaceAll(" ", "");
			String code = mUserCodeET.getText().toString();
			if (StringUtil.isEmpty(account)) {
				showToast("请输入您的手机号码");
				return false;
			} else if (!ValidateUtil.validateMoblie(account)) {
				showToast("请输入正确的手机号码");
				return false;
			}

			if (StringUtil.isEmpty(code)) {
				showToast("请输入正确的验证码。");
				return false;
			}
		}
		return super.checkForms();
	}

	private boolean checkMobileNumber(String mobileNumber) {
		if (!tv_select.getText().toString().equals("+86")){
			if (!ValidateUtil.validateMoblieFor(mobileNumber)) {
				showToast("请输入正确的手机号码");
				return false;
			}
		} else {
			// A "+86" number must also be exactly 11 characters long after passing validateMoblie;
			// anything else gets the same toast.
			if (!ValidateUtil.validateMoblie(mobileNumber)) {
				showToast("请输入正确的手机号码");
				return false;
			} else if (TextUtils.isEmpty(mobileNumber)) {
				showToast("请输入正确的手机号码");
				return false;
			} else if (mobileNumber.length() != 11) {
				showToast("请输入正确的手机号码");
				return false;
			}
		}
		return true;
	}

	/**
	 * 更新验证码获取时间
	 */
	private void updateTime() {
		// Clearing pending ticks makes a repeated success restart the 120-second count instead of
		// adding a second chain.
		mSecond = REREQUEST_AUTH_CODE_DURATION;
		handler.removeMessages(MSG_START_TIMEOUT);
		Message m = handler.obtainMessage(MSG_START_TIMEOUT);
		handler.sendMessageDelayed(m, 1000);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MSG_START_TIMEOUT) {
				// The first tick disables the button and shows 119. The tick that brings mSecond
				// to 0 restores the label and re-enables the button, about 120 seconds after
				// updateTime.
				if (mSecond == REREQUEST_AUTH_CODE_DURATION) {
					mGetCodeBT.setEnabled(false);
				}
				mSecond--;
				mGetCodeBT.setText(getString(R.string.timeout_seconds, mSecond));
				if (mSecond > 0) {
					Message m = handler.obtainMessage(MSG_START_TIMEOUT);
					handler.sendMessageDelayed(m, 1000);
				} else {
					mGetCodeBT.setText(R.string.user_get);
					mGetCodeBT.setEnabled(true);
				}
			}
			super.handleMessage(msg);
		}

	};

	@Override
	public void handleEvent(int resultCode, AlaResponse result) {
		if (!analyzeAsyncResultCode(resultCode, result)) {
			return;
		}
		int event = result.getResponseEvent();
		JsonResponse response = result.getResponseContent();
		String code = response.getResultCode();
		if (result instanceof SysalioCommonResponse) {
			switch (event) {
			// 3: 获取短信验证码
			case SysalioCommonResponse.USER_GET_AUTH_CODE: {
				// Only "0000" starts the countdown and shows the server's detail text; other codes
				// get no handling here.
				if (code.equals("0000")) {
		     		updateTime();
					showToast(response.getDetail());
				}
				break;
			}
			// 1: 校验短信验证码
			case SysalioCommonResponse.USER_CHECK_AUTH_CODE: {
				// Success here is judged by the resultCode argument, not by the body code. The
				// next screen gets the number without spaces and without the country prefix.
				if (resultCode == 0) {
					Bundle bundle = new Bundle();
					bundle.putString("mobile", mUserAccountET.getText().toString().trim().replaceAll(" ", ""));
					jumpToPage(SetNewPasswordActivity.class, bundle, true);
				}
				break;
			}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-null data replaces the prefix, whatever the request code or result code.
		if (data != null){
			tv_select.setText(data.getStringExtra("selected_country"));
			Log.i("OOOOER", requestCode+"--"+resultCode+"===="+data.getStringExtra("selected_country"));
		}

	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks so the handler no longer updates the button after destruction.
		handler.removeMessages(MSG_START_TIMEOUT);
		super.onDestroy();
	}
}
