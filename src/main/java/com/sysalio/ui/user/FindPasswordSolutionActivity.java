/*
 * Menu for choosing a recovery method. initWidgetProperty looks up the e-mail and mobile rows,
 * initWidgetEvent registers them, and onClick opens FindPasswordByEmailActivity or
 * FindPasswordByMobileActivity through jumpToPage, passing false.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.sysalio.mobclient.R;
import com.sysalio.ui.common.SysalioBaseActivity;

/**
 * 找回密码的实现，邮箱，手机
 */

public class FindPasswordSolutionActivity extends SysalioBaseActivity {
	private RelativeLayout mFindByMobile;
	private RelativeLayout mFindByEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_find_password_solution);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 点击事件
	 */
	@Override
	 public void onClick(View v) {
		super.onClick(v);
		// Dispatches on the clicked view's id; any other id matches no case and opens nothing.
		switch (v.getId()) {
		case R.id.r_find_password_by_email:
			jumpToPage(FindPasswordByEmailActivity.class, false);
			break;
		case R.id.r_find_password_by_mobile:
			jumpToPage(FindPasswordByMobileActivity.class, false);
			break;
		}
	}

	/**
	 * 初始化控件的事件
	 */
	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		addWidgetEventListener(mFindByEmail);
		addWidgetEventListener(mFindByMobile);
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText(R.string.user_login_solution);
		mFindByMobile = (RelativeLayout)findViewById(R.id.r_find_password_by_mobile);
		mFindByEmail = (RelativeLayout)findViewById(R.id.r_find_password_by_email);
	}

}
