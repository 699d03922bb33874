/*
 * Password recovery by e-mail in two steps. The get-code button validates the address and asks
 * mSysalioManager to send a verification code; the OK button validates address and code and asks
 * for the code to be checked. Both replies arrive in handleEvent. A successful send starts a
 * 60-second countdown on the get-code button through handler, and a successful check loads the
 * returned data into the shared FusionField.user and closes the screen.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.util.StringUtil;

import java.util.Date;

/**
 * 通过邮箱找回密码
 */

public class FindPasswordByEmailActivity extends SysalioBaseActivity {
	/**
	 * Length of the countdown, in one-second ticks, before another code may be requested.
	 */
	private final static int REREQUEST_AUTH_CODE_DURATION = 60;
	private final static int MSG_START_TIMEOUT = 1;

	private EditText  mUserEmailET;
	private EditText  mUserCodeET;
	private Button    mGetCodeBT;
	private Button    mCommit;
	/**
	 * Seconds left in the countdown; updateTime sets it and handler lowers it.
	 */
	private int       mSecond;

	/**
	 * onCreate回调函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_find_password_by_email);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Values sent to the server are trimmed of surrounding whitespace first.
		String email = mUserEmailET.getText().toString().trim();
		String code = mUserCodeET.getText().toString().trim();
		switch (v.getId()) {
		case R.id.b_get_code:
			if (checkEmail(email)) {
				mSysalioManager.userGetEmailAuthCode("100", email);
				break;
			}
			break;
		case R.id.b_ok:
			if (checkForms()) {
				mSysalioManager.userCheckEmailAuthCode("100", email, code);
				break;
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
		mServiceTitle.setText(R.string.user_find_pass_email_title);
		mUserEmailET = (EditText)findViewById(R.id.e_user_account);
		mUserCodeET = (EditText)findViewById(R.id.e_code);
		mGetCodeBT = (Button)findViewById(R.id.b_get_code);
		mCommit = (Button)findViewById(R.id.b_ok);
	}

	/**
	 * 检查用户输入合法性
	 */
	@Override
	protected boolean checkForms() {
		String email = mUserEmailET.getText().toString();
		String code = mUserCodeET.getText().toString();
		if (StringUtil.isEmpty(email)) {
			showToast("请输入您的正确的邮箱。");
			return false;
		} else if (!checkEmail(email)) {
			showToast("请输入您的正确的邮箱。");
			return false;
		}

		if (StringUtil.isEmpty(code)) {
			showToast("请输入正确的验证码。");
			return false;
		}
		return super.checkForms();
	}

	/**
	 * Checks only the format through StringUtil.emailFormat and shows its own toast on failure.
	 */
	private boolean checkEmail(String Email) {
		if (!StringUtil.emailFormat(Email)) {
			showToast(getString(R.string.user_input_correct_email_tip));
			return false;
		}
		return true;
	}

	/**
	 * 更新验证码获取时间
	 */
	private void updateTime() {
		// Removing pending ticks first restarts the countdown instead of starting a second chain
		// that would count down twice per second.
		mSecond = REREQUEST_AUTH_CODE_DURATION;
		handler.removeMessages(MSG_START_TIMEOUT);
		Message m = handler.obtainMessage(MSG_START_TIMEOUT);
		handler.sendMessageDelayed(m, 1000);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Trace with 60: the first tick sees mSecond at 60, disables the button and shows 59.
			// Each later tick lowers it by one, and the tick that reaches 0 restores the get label
			// and enables the button, about 60 seconds after updateTime.
			if (msg.what == MSG_START_TIMEOUT) {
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
		if (!analyzeAsyncResultCode(resultCode, result, false)) {
			return;
		}
		int event = result.getResponseEvent();
		JsonResponse response = result.getResponseContent();
		// This is the server's code inside the response body, read separately from the resultCode
		// argument.
		String code = response.getResultCode();
		if (result instanceof SysalioCommonResponse) {
			switch (event) {
			// 25: 获取邮箱验证码
			case SysalioCommonResponse.USER_GET_EMAIL_AUTH_CODE: {
				// Only "0000" starts the countdown and shows the server's detail text; any other
				// code shows the fixed unknown-address message.
				if (code.equals("0000")) {
		     		updateTime();
					showToast(response.getDetail());
				}else {
					showToast("您输入的邮箱不存在，请重新输入。");
				}
				break;
			}
			// 26: 校验邮箱验证码
			case SysalioCommonResponse.USER_CHECK_EMAIL_AUTH_CODE: {
				if (code.equals("0000")) {
					// On success this refreshes the shared FusionField.user from the response,
					// stamps the update time and sets the mandatory-update flag before closing
					// this screen.
					FusionField.user.parseFromJson(response);
					FusionField.user.setLastUpdateTime(new Date());
					FusionField.user.setMandatoryUpdate(true);
					finish();
				} else {
					showToast(response.getDetail());
				}
			}
		}
		}
	}

	@Override
	protected void onDestroy() {
		// Drops pending ticks so the handler does not touch the button after the activity is gone.
		handler.removeMessages(MSG_START_TIMEOUT);
		super.onDestroy();
	}
}
