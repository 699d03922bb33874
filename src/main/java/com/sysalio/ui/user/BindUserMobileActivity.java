/*
 * Lets a user enter a mobile number to bind, checks it and the terms checkbox, requests a
 * validation code, then opens InputValidateCodeActivity with the number, the unique_id extra as
 * token and the source tag "bind". Tapping the terms text opens SysalioAgreementActivity. Server
 * replies come back through handleEvent: a quick-login success parses the user and opens
 * MainActivity on tab 3, while result "0001" hands the unique_id and the number to
 * FinishRegisterActivity.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;

@Deprecated
public class BindUserMobileActivity extends SysalioBaseActivity {
	private CheckBox mAgree;
	private Button mBind;
	/**
	 * Set only by a bind click, so it is null in any reply handled before the first click.
	 */
	private String mMobile;
	private String mUniqueId;
	private EditText mUserMobile;
	private TextView mServiceTerm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bind_user_mobile);
		// The unique_id extra is read before super.onCreate; without extras it stays null and is
		// passed on as null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mUniqueId = extras.getString("unique_id");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_bind:
			String userMobile = mUserMobile.getText().toString();
			// Checks run in order and stop at the first failure, so a 7-digit entry gets the
			// length toast and never reaches validateMoblie.
			if (StringUtil.isEmpty(userMobile)) {
				showToast("请输入要绑定的手机号。");
				return;
			} else if (userMobile.length() < 11) {
				showToast(getString(R.string.mobile_recharge_phone_length));
				return;
			} else if (!ValidateUtil.validateMoblie(userMobile)) {
				showToast("请输入正确的手机号码");
				return;
			} else{
				if (!mAgree.isChecked()) {
					showToast("同意《阿拉订服务条款》后进行绑定。");
					return;
				}else{
					// The jump happens right after the request is issued, whatever
					// analyzeSyncResultCode returned.
					userSendValidateCode(userMobile);
					mMobile = mUserMobile.getText().toString();
					Bundle bundle = new Bundle();
					bundle.putString("mobile", mMobile);
					bundle.putString("token", mUniqueId);
					bundle.putString("from", "bind");
					jumpToPage(InputValidateCodeActivity.class, bundle);
				}
			}
			break;
		case R.id.t_agree_sysalio_agreement:
			Bundle bundle = new Bundle();
			bundle.putInt("text_dispaly_type", 1);
			jumpToPage(SysalioAgreementActivity.class, bundle);
			break;
		}
		super.onClick(v);
	}

	/**
	 * The progress dialog is shown only when analyzeSyncResultCode accepts the synchronous result.
	 */
	private void userSendValidateCode(String mobile) {
		if (analyzeSyncResultCode(mSysalioManager.userGetAuthCode("100", mobile))) {
			showProgressDialog("");
		}
	}
	/**
	 * The user data is parsed into FusionField.user before MainActivity opens on tab 3.
	 */
	private void handleUserLogin(JsonResponse response) {
		FusionField.user.parseFromJson(response);
		Bundle bundle = new Bundle();
		bundle.putInt("tab_index", 3);
		jumpToPage(MainActivity.class, bundle);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		addWidgetEventListener(mBind);
		addWidgetEventListener(mServiceTerm);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mUserMobile = (EditText) findViewById(R.id.e_user_mobile);
		mBind = (Button) findViewById(R.id.b_bind);
		this.mServiceTitle.setText(getString(R.string.user_bind_sysalio_mobile));
		mServiceTerm=(TextView) findViewById(R.id.t_agree_sysalio_agreement);
		// The agreement label is wrapped in <u> tags so it renders underlined, like a link.
		mServiceTerm.setText(Html.fromHtml("<u>"+getString(R.string.page_registe_textView_sysalio_agreement)+"</u>"));
		mAgree=(CheckBox) findViewById(R.id.c_sysalio_agreement);
	}

	@Override
	public void handleEvent(int statusCode, AlaResponse response) {
		// Replies rejected by analyzeAsyncResultCode are dropped here.
		if (!analyzeAsyncResultCode(statusCode, response)) {
			return;
		}
		int responseEvent = response.getResponseEvent();
		SysalioCommonResponse sysalioResponse;
		JsonResponse jsonResponse;

		if (response instanceof SysalioCommonResponse) {
			sysalioResponse = (SysalioCommonResponse) response;
			jsonResponse = sysalioResponse.getResponseContent();

			// Only the quick-login event is handled; a result code other than "0000" or "0001"
			// does nothing.
			if (responseEvent == SysalioCommonResponse.USER_QUICK_LOGIN_CORRELATION) {
				String resultCode = jsonResponse.getResultCode();
				if (resultCode.equals("0000")) {// 登录成功
					handleUserLogin(jsonResponse);
				} else if (resultCode.equals("0001")) {
					Bundle bundle = new Bundle();
					bundle.putString("unique_id", mUniqueId);
					bundle.putString("user_mobile", mMobile);
					jumpToPage(FinishRegisterActivity.class, bundle);
				}
			} 
		}
	}
}
