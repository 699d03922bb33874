/*
 * Changes the signed-in user's password. A click on OK checks the current, new and confirm fields
 * and sends the change through SysalioManager. This activity receives SysalioManager events only
 * between onResume and onPause. On success, handleEvent shows a toast and a Timer task opens
 * MainActivity on tab 3 two seconds later. onDestroy cancels the timer, so no jump runs after the
 * page is gone.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ChangePasswordActivity extends BaseActivity implements AlaListener {
	private SysalioManager malSysalioManager;
	private EditText v_confirm_password;
	private EditText v_current_password;
	private EditText v_password;
	private Button OK;
	private String mobile;
	/**
	 * Holds the pending return task so that a second success cancels the first instead of queueing
	 * two jumps.
	 */
	private MyTimerTask mTimerTask;
	/**
	 * A daemon timer, so its thread does not keep the process alive.
	 */
	private Timer mTimer = new Timer(true);

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		if (!analyzeAsyncResultCode(resultCode, response)) {
			return;
		}
		int responseEvent = response.getResponseEvent();
		if (response instanceof SysalioCommonResponse) {
			// Only result code 0 with event USER_CAHNGE_PASSWORD counts as success. It shows the
			// toast and schedules the return to tab 3.
			if (responseEvent == SysalioCommonResponse.USER_CAHNGE_PASSWORD && resultCode == 0) {
				showToast("密码设置成功。");
				goBackToMyAccount();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The fields are read and trimmed on every click, so "  abc123 " counts as six characters.
		String currentPassword = v_current_password.getText().toString().trim();
		String userPassword = v_password.getText().toString().trim();
		String confirmPassword = v_confirm_password.getText().toString().trim();
		switch (v.getId()) {
		case R.id.OK:
			if (checkPassword(currentPassword, userPassword, confirmPassword)) {
				changePassword(mobile, currentPassword, userPassword);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_change_password);
		super.onCreate(savedInstanceState);
		malSysalioManager = SysalioManager.getInstance(this);
	}

	private void changePassword(String mobile, String currentPassword, String userPassword) {
		if (analyzeSyncResultCode(malSysalioManager.userChangePassword(mobile, currentPassword,
				userPassword))) {
			showProgressDialog();
		}
	}

	/**
	 * Checks in order and stops at the first failure with its toast: current password present and
	 * 6–16 long, new password present and 6–16 long, confirm present and equal to the new one,
	 * then letters and digits only. For example, "abc12" fails the length check.
	 */
	private boolean checkPassword(String currentPassword, String userPassword, String confirmPassword) {
		if (TextUtils.isEmpty(currentPassword)) {
			showToast(getString(R.string.page_set_new_password_alert_enter_current));
			return false;
		}

		if (currentPassword.length() < 6 || currentPassword.length() > 16) {
			showToast(getString(R.string.page_change_password_alert_current_password_error));
			return false;
		}

		if (TextUtils.isEmpty(userPassword)) {
			showToast(getString(R.string.page_change_password_alert_enter_new_password));
			return false;
		}
		if (userPassword.length() < 6 || userPassword.length() > 16) {
			showToast(getString(R.string.page_registe_alert_password_restriction));
			return false;
		}

		if (TextUtils.isEmpty(confirmPassword)) {
			showToast(getString(R.string.page_set_new_password_alert_enter_confirm));
			return false;
		}

		if (!userPassword.equals(confirmPassword)) {
			showToast(getString(R.string.page_change_password_alert_password_inconsistent));
			return false;
		}
		if (!StringUtil.isLetterDigit(userPassword)) {
			showToast(getString(R.string.page_registe_alert_password_restriction));
			return false;
		}
		return true;
	}

	private void goBackToMyAccount() {
		// After onDestroy mTimer is null, so a late success schedules nothing.
		if (mTimer != null) {
			if (mTimerTask != null) {
				mTimerTask.cancel();
			}
			mTimerTask = new MyTimerTask();
			// Waits 2000 ms so the success toast can be seen before the page changes.
			mTimer.schedule(mTimerTask, 2000);
		}
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		addWidgetEventListener(OK);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mobile = FusionField.user.getMobile();
		v_current_password = ((EditText) findViewById(R.id.v_current_password));
		// This field holds the new password, even though its view id says validation code.
		v_password = ((EditText) findViewById(R.id.e_validation_code));
		v_confirm_password = ((EditText) findViewById(R.id.v_confirm_password));
		OK = ((Button) findViewById(R.id.OK));
		this.mServiceTitle.setText(R.string.user_modify_password);
	}

	@Override
	protected void onPause() {
		super.onPause();
		malSysalioManager.unregisterCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registration is paired with the unregister in onPause, so events arrive only while the
		// page is in the foreground.
		malSysalioManager.registerCallback(this);
	}

	@Override
	protected void onDestroy() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		super.onDestroy();
	}

	/**
	 * Runs on the Timer's background thread, not the UI thread, and calls jumpToPage with true.
	 */
	class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			Bundle bundle = new Bundle();
			bundle.putInt("tab_index", 3);
			jumpToPage(MainActivity.class, bundle, true);
		}
	}
}
