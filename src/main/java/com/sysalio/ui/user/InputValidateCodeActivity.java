/*
 * Takes a mobile number, and optionally a token used as a unique id, from the intent, then checks
 * an SMS auth code for it. A Handler drives a countdown that keeps the re-request button disabled
 * until about 59 seconds have passed, and each auth-code response restarts the countdown. When the
 * code check succeeds and mFrom is "bind", the number is correlated with the unique id; otherwise
 * SetNewPasswordActivity opens. A correlation result of "0000" logs the user in and opens main tab
 * 3, while "0001" sends the id and number to FinishRegisterActivity.
 */
package com.sysalio.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.MainActivity;

@Deprecated
/**
 * 验证码输入界面，同时用于修改登陆密码和绑定alading用户
 * 
 */
public class InputValidateCodeActivity extends SysalioBaseActivity implements
		AlaListener {

	private static final int MSG_START_TIMEOUT = 1;
	private String mUniqueId;

	private static final int REREQUEST_AUTH_CODE_DURATION = 60;

	private String mobile;
	private TextView mark;
	private EditText v_sms_validateCode;
	private Button getValidateCode;
	private Button next;
	/**
	 * Equals the full duration only before the first tick of a countdown, which is how the handler
	 * knows to disable the button.
	 */
	private int mSecond = REREQUEST_AUTH_CODE_DURATION;
	protected String TAG = "InputValidateCodeActivity";

	@Override
	public void handleEvent(int statusCode, AlaResponse response) {
		boolean isSuccess = analyzeAsyncResultCode(statusCode, response);
		if (!isSuccess) {
			return;
		}
		int event = response.getResponseEvent();
		JsonResponse r = response.getResponseContent();
		if (response instanceof SysalioCommonResponse) {
			switch (event) {
			case SysalioCommonResponse.USER_CHECK_AUTH_CODE:
				if (statusCode == 0) {
					// Bind flow: the code is only verified here, and linking the number to the
					// account is a second request whose answer arrives as
					// USER_QUICK_LOGIN_CORRELATION.
					if (mFrom.equals("bind")) {
						// 验证成功之后
						mSysalioManager.userQuickLoginCorrelate(mobile,
								mUniqueId);
					} else {
						// 修改登录密码进入
						Bundle extras = new Bundle();
						extras.putString("mobile", mobile);
						jumpToPage(SetNewPasswordActivity.class, extras, true);
					}
				}
				break;
			case SysalioCommonResponse.USER_QUICK_LOGIN_CORRELATION:
				// Result codes other than "0000" and "0001" are ignored and the user stays on this
				// page.
				String resultCode = r.getResultCode();
				if (resultCode.equals("0000")) {
					handleUserLogin(r);
				} else if (resultCode.equals("0001")) {
					// 还没有注册alading用户
					Bundle extras = new Bundle();
					extras.putString("unique_id", mUniqueId);
					extras.putString("user_mobile", mobile);
					jumpToPage(FinishRegisterActivity.class, extras);
				}
				break;
			case SysalioCommonResponse.USER_GET_AUTH_CODE:
				if (statusCode == 0) {
					// A successful resend restarts the countdown from 60 and shows the server's
					// detail text.
					updateTime();
					showToast(r.getDetail());
				}
				break;
			}
		}

	}

	private void handleUserLogin(JsonResponse r) {
		// 先登录
		FusionField.user.parseFromJson(r);
		// 再跳转到主页面
		Bundle mBundle = new Bundle();
		mBundle.putInt("tab_index", 3);
		jumpToPage(MainActivity.class, mBundle);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		String vcode = v_sms_validateCode.getText().toString().trim();
		switch (v.getId()) {
		case R.id.next:
			// 下一步
			if (validateValidateCode(vcode)) {
				checkValidateCode(mobile, vcode);
			}
			break;
		case R.id.getValidateCode:
			// A resend is not validated locally and always uses the mobile number from the intent.
			userSendValidateCode(mobile);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_input_validate_code);
		// 设置按钮状态
		Message msg = handler.obtainMessage();
		msg.what = MSG_START_TIMEOUT;
		handler.sendMessage(msg);
		super.onCreate(savedInstanceState);
	}

	private void checkValidateCode(String mobile, String authCode) {
		boolean isSuccess = analyzeSyncResultCode(mSysalioManager
				.userCheckAuthCode("100", mobile, authCode));
		if (isSuccess) {
			showProgressDialog();
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MSG_START_TIMEOUT) {
				// Trace: 60 disables the button, is decremented to 59 and shown, and the next tick
				// is scheduled 1000 ms later. At 1 the count drops to 0, so the text is replaced
				// by the re-get label and the button is enabled again.
				if (mSecond == REREQUEST_AUTH_CODE_DURATION) {
					getValidateCode.setEnabled(false);
				}
				mSecond--;
				getValidateCode.setText(getString(
						R.string.request_after_n_seconds, mSecond));
				if (mSecond > 0) {
					Message message = handler.obtainMessage(MSG_START_TIMEOUT);
					handler.sendMessageDelayed(message, 1000);
				} else {
					getValidateCode.setText(R.string.user_re_get);
					getValidateCode.setEnabled(true);
				}
			}
			super.handleMessage(msg);
		};
	};

	private void updateTime() {
		// Pending ticks are removed so that two countdowns never run at once. If the previous
		// countdown had already finished, the button stays enabled for one second, until the first
		// tick sees 60 and disables it again.
		mSecond = REREQUEST_AUTH_CODE_DURATION;
		handler.removeMessages(MSG_START_TIMEOUT);
		Message message = handler.obtainMessage(MSG_START_TIMEOUT);
		handler.sendMessageDelayed(message, 1000);
	}

	private void userSendValidateCode(String mobile) {
		// Unlike checkValidateCode, this compares the raw return value with 0 instead of passing
		// it through analyzeSyncResultCode.
		if (mSysalioManager.userGetAuthCode("100", mobile) == 0) {
			this.showProgressDialog();
		}
	}

	private boolean validateValidateCode(String validateCode) {
		if (TextUtils.isEmpty(validateCode)) {
			showToast(getString(R.string.page_input_validateCode_alertMessage_validateCode));
			return false;
		}
		// Only the length is checked, exactly 6 characters after trimming; the content is not
		// checked for digits.
		if (validateCode.length() != 6) {
			showToast(getString(R.string.page_input_validateCode_alertMessage_validateCode));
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
		addWidgetEventListener(next);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		Intent intent = getIntent();
		mobile = intent.getStringExtra("mobile");
		// Without a token extra, mUniqueId stays null and is sent as null in the correlation
		// request.
		if (intent.hasExtra("token")) {
			mUniqueId = this.getIntent().getStringExtra("token");
		}
		v_sms_validateCode = (EditText) this
				.findViewById(R.id.v_sms_validateCode);
		getValidateCode = (Button) this.findViewById(R.id.getValidateCode);
		next = (Button) this.findViewById(R.id.next);
		mark = (TextView) this.findViewById(R.id.mark);
		mark.setText(String.format(
				getString(R.string.page_input_validateCode_textView_mark),
				mobile));
		mServiceTitle.setText(R.string.user_get_validate);
		mXFunc.setVisibility(View.GONE);
	}

	// 重新进入时清空已输入的验证码
	@Override
	protected void onRestart() {
		super.onRestart();
		v_sms_validateCode.setText("");
	}

	@Override
	protected void onDestroy() {
		// Clears queued countdown ticks so that none of them touches the button after the activity
		// is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
