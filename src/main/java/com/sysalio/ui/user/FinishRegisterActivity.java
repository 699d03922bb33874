/*
 * Collects and confirms a new password for a user whose mobile number and unique id arrive in the
 * launching intent's extras, then asks the shared manager to finish a quick-login registration.
 * The server's answer comes back later through handleEvent rather than from the request call. On
 * result "0000" the response is parsed into the static FusionField.user before MainActivity opens
 * on tab index 3. Any other result shows the server's detail text and opens the same tab, but
 * leaves the user unset.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.MainActivity;

public class FinishRegisterActivity extends SysalioBaseActivity {
	private EditText mUserPassword, mUserConfirmPassword;
	private Button mCommit;
	private String mUserMobile;
	private String mUniqueId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_finish_register);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// If the intent has no extras, both fields stay null and are passed as null to the
			// registration request.
			mUniqueId = bundle.getString("unique_id");
			mUserMobile = bundle.getString("user_mobile");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_commit:
			// Neither field is trimmed, so leading or trailing spaces count toward the length
			// limit and must match exactly.
			String password = mUserPassword.getText().toString();
			String newPassword = mUserConfirmPassword.getText().toString();
			if (validatePassword(password, newPassword)) {
				// The return value is ignored; the outcome arrives asynchronously as
				// USER_QUICK_LOGIN_FINISH_REGISTER in handleEvent.
				mSysalioManager.userQuickLoginFinishRegister(
						mUserMobile, mUniqueId, password);
			}
			break;
		default:
			super.onClick(v);
			break;
		}

	}

	/**
	 * Checks run in order and the first failure shows its own toast and returns false. Length must
	 * be 6 to 8 inclusive, so 6 and 8 characters pass while 5 or 9 are rejected, even when the
	 * confirmation matches.
	 */
	private boolean validatePassword(String pwd, String confirmPwd) {
		if (TextUtils.isEmpty(pwd)) {
			showToast(getString(R.string.page_set_new_password_alert_enter_password));
			return false;
		}
		if (pwd.length() < 6 || pwd.length() > 8) {
			showToast(getString(R.string.page_set_new_password_alert_new_password_error));
			return false;
		}
		if (TextUtils.isEmpty(confirmPwd)) {
			showToast(getString(R.string.page_set_new_password_alert_enter_confirm));
			return false;
		}
		if (!pwd.equals(confirmPwd)) {
			showToast(getString(R.string.page_set_new_password_alertMessage_password_and_confirm_password));
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		addWidgetEventListener(mCommit);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mUserPassword = (EditText) findViewById(R.id.e_password);
		mUserConfirmPassword = (EditText) findViewById(R.id.e_confirm_password);
		mCommit = (Button) findViewById(R.id.b_commit);
		mServiceTitle.setText(R.string.user_set_sysalio_password);
	}

	/**
	 * Parses the response into the static user first, so MainActivity sees the logged-in user when
	 * it opens.
	 */
	private void handleUserLogin(JsonResponse r) {
		FusionField.user.parseFromJson(r);
		Bundle mBundle = new Bundle();
		mBundle.putInt("tab_index", 3);
		jumpToPage(MainActivity.class, mBundle);
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		// When the base class rejects the result code, the response is not read at all.
		boolean isSuccess = analyzeAsyncResultCode(resultCode, response);
		if (!isSuccess) {
			return;
		}
		int event = response.getResponseEvent();
		JsonResponse r = response.getResponseContent();
		if (response instanceof SysalioCommonResponse) {
			switch (event) {
			case SysalioCommonResponse.USER_QUICK_LOGIN_FINISH_REGISTER:
				// Only the exact string "0000" counts as success; every other code still navigates
				// away but skips parsing the user.
				if (r.getResultCode().equals("0000")) {
					handleUserLogin(r);
				} else {
					showToast(r.getDetail());
					Bundle mBundle = new Bundle();
					mBundle.putInt("tab_index", 3);
					jumpToPage(MainActivity.class, mBundle);
				}
				break;
			default:
				break;
			}
		}

	}
}
