/*
 * Collects a mobile number and a verification code before a point exchange, then passes the
 * checked account on to the confirm screen. Its configuration arrives as a JSON intent extra,
 * which gives the tips page address and the navigation id sent with each request. Typing in either
 * field updates mUserAccount and mValidationCode through afterTextChanged. The get-code button
 * asks for a code, and a successful reply sets mCheckCodeReceived and starts a 120-second
 * countdown that handler runs. The login button runs checkForms, and if it passes, sends the
 * account check. handleEvent turns that reply into a start of
 * TemplatePointExchangeConfirmActivity.
 */
package com.sysalio.ui.template.pointexchange;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.pointexchange.ExchangeBaseActivity;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class TemplatePointExchangeValidateActivity extends ExchangeBaseActivity implements
		TextWatcher {

	/**
	 * 重新获取验证码前的倒计时秒数
	 */
	private static final int REREQUEST_AUTH_CODE_DURATION = 120;

	/**
	 * The message code for each one-second countdown tick; onDestroy and updateTime use it to
	 * cancel pending ticks.
	 */
	private static final int MSG_START_TIMEOUT = 1;

	@ViewInject(R.id.t_user_tips)
	private TextView mUserTipsTV;

	@ViewInject(R.id.l_user_mobile)
	private LinearLayout mUserMobileLL;

	@ViewInject(R.id.e_user_account)
	private EditText mUserMobileET;

	@ViewInject(R.id.b_get_validate_code)
	private Button mGetValidateCode;

	@ViewInject(R.id.l_get_validation_code)
	private LinearLayout mGetValidationCodeLL;

	@ViewInject(R.id.v_divider1)
	private View mDivider1;

	@ViewInject(R.id.l_validation_code)
	private LinearLayout mValidationCodeLL;

	@ViewInject(R.id.e_validation_code)
	private EditText mValidationCodeET;

	@ViewInject(R.id.login_button)
	private Button mLoginBT;

	private String mUserTips;

	private String mUserAccount;

	private String mValidationCode;

	private int mSecond;

	/**
	 * This becomes true once a code request succeeds, and checkForms depends on it; the code the
	 * user types is not compared locally.
	 */
	private boolean mCheckCodeReceived = false;

	JSONObject jsonObj = new JSONObject();

	String jsonStr = new String();

	/**
	 * Drives the countdown one tick at a time. Each tick decrements mSecond and schedules the next
	 * tick one second later while mSecond stays above zero.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == MSG_START_TIMEOUT) {
				// On the first tick mSecond still equals 120, so the button is greyed and disabled
				// once. It then shows 119, 118 and so on.
				if (mSecond == REREQUEST_AUTH_CODE_DURATION) {
					// 设置灰色背景，按钮不可用
					mGetValidateCode
							.setBackgroundResource(R.drawable.btn_bg_gray);
					mGetValidateCode.setEnabled(false);
				}
				mSecond--;
				mGetValidateCode.setPadding(5, 0, 5, 0);
				mGetValidateCode.setText(getString(R.string.timeout_seconds,
						mSecond));
				mGetValidateCode.setTextColor(Color.parseColor("#898989"));
				if (mSecond > 0) {
					Message message = handler.obtainMessage(MSG_START_TIMEOUT);
					handler.sendMessageDelayed(message, 1000);
				} else {
					mGetValidateCode.setPadding(5, 0, 5, 0);
					mGetValidateCode.setText(R.string.user_re_get);
					mUserMobileET.setEnabled(true);
					mGetValidateCode.setEnabled(true);
					mGetValidateCode.setTextColor(Color.parseColor("#333333"));
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected boolean checkForms() {
		// Both the number and a successful code request are required. Returning false leaves
		// onLoginClick without sending anything.
		if (TextUtils.isEmpty(mUserAccount)
				|| !ValidateUtil.validateMoblie(mUserAccount)) {
			showToast("请输入正确的手机号码。");
			return false;
		}
		if (!mCheckCodeReceived) {
			showToast("请输入正确的验证码。");
			return false;
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_template_point_exchange_validate);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Drops any pending tick so the handler does not update this activity's views after it is
		// destroyed.
		handler.removeMessages(MSG_START_TIMEOUT);
		super.onDestroy();
	}

	@Override
	protected void initWidgetEvent() {
		// The activity watches both fields, so a change to either field runs afterTextChanged.
		mUserMobileET.addTextChangedListener(this);
		mValidationCodeET.addTextChangedListener(this);
		super.initWidgetEvent();
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText("核对信息");
		// If the JSON cannot be parsed, the stack trace is printed and mUserTips and mNavigationId
		// keep their earlier values.
		jsonStr = mIntent.getStringExtra("json_config");

		try {
			jsonObj = new JSONObject(jsonStr);
			mUserTips = jsonObj.getString("ReminderUrl");
			mNavigationId = jsonObj.getString("NavID");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Login starts disabled until afterTextChanged sees text in both fields.
		VUtils.disableView(mLoginBT, true);
		mUserMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(
				mUserMobileET));

		if (BuildConfig.build_Type.intValue() == 0) {
			mXFunc.setText("模板1");
		}
	}

	@OnClick(R.id.b_get_validate_code)
	private void onGetValidationCodeClick(View view) {
		// Uses the space-free number that afterTextChanged last stored, not a fresh read of the
		// field.
		if (TextUtils.isEmpty(mUserAccount)) {
			showToast("请输入手机号码。");
			return;
		}

		if (!ValidateUtil.validateMoblie(mUserAccount)) {
			showToast("请输入正确的手机号码。");
			return;
		}
		PointExchangeManager.getInstance(this).template2GetValidationCode(mUserAccount, mNavigationId);
	}

	@OnClick(R.id.login_button)
	private void onLoginClick(View view) {
		// Reads the field again with spaces removed, so the account check gets the same digits
		// that validation sees.
		mUserAccount = mUserMobileET.getText().toString().replaceAll(" ", "");
		if (checkForms())
			mExchangeManager.template2AccountCheck(mUserAccount, "", "1",
					mValidationCode, mNavigationId);
	}

	@OnClick(R.id.t_user_tips)
	private void onShowTipsClick(View view) {
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", mUserTips);
		startActivity(intent);
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse baseResponse) {
		// Replies that analyzeAsyncResultCode rejects are dropped here, before their event type is
		// read.
		if (!analyzeAsyncResultCode(resultCode, baseResponse)) {
			return;
		}
		int eventType = baseResponse.getResponseEvent();
		JsonResponse response = baseResponse.getResponseContent();
		if (baseResponse instanceof PointExchangeResponse) {
			switch (eventType) {
			case PointExchangeResponse.TEMPLATE_2_ACCOUNT_CHECK: // 账户核对结果
				// Only result code 0 moves on to the confirm screen.
				if (resultCode == 0) {
					Intent intent = new Intent();
					intent.putExtra("phone", mUserAccount);
					intent.putExtra("point", response.getBodyField("price"));
					intent.putExtra("price",
							response.getBodyField("return_PointRate"));
					intent.putExtra("json", jsonStr);
					intent.setClass(this,
							TemplatePointExchangeConfirmActivity.class);
					startActivity(intent);
				}
				break;
			case PointExchangeResponse.TEMPLATE_2_GET_VALIDATE_CODE: // 获取验证码结果
				// Only the result code "0000" counts as a sent code. The server's detail message
				// is shown as a toast whether or not it succeeded.
				if (response.getResultCode().equals("0000")) {
					this.mCheckCodeReceived = true;
					this.updateTime();
				}
				this.showToast(response.getDetail());
				break;
			default:
				break;
			}
		}
	}

	private void updateTime() {
		// Cancels any running countdown first, so a second successful request restarts at 120 and
		// does not run two ticks each second.
		handler.removeMessages(MSG_START_TIMEOUT);
		mSecond = REREQUEST_AUTH_CODE_DURATION;
		Message message = handler.obtainMessage(MSG_START_TIMEOUT);
		handler.sendMessageDelayed(message, 1000);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both fields are read on every change, whichever field fired, so the two stored values
		// always match the current text.
		mUserAccount = mUserMobileET.getText().toString().replace(" ", "")
				.toString();
		mValidationCode = mValidationCodeET.getText().toString();
		if (!TextUtils.isEmpty(mValidationCode)
				&& !TextUtils.isEmpty(mUserAccount)) {
			VUtils.enableView(mLoginBT);
		} else {
			VUtils.disableView(mLoginBT, true);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
