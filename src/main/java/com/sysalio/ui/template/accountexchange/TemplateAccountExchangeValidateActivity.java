/*
 * Collects a phone number and a code, asks the server to check the account, and on success opens
 * the confirmation screen. The JSON settings string from the intent supplies the tips page address
 * and the navigation ID, and the same string is passed on unchanged. Edits toggle the query
 * button; a click strips spaces, validates the phone and sends the check. handleEvent then
 * forwards the phone, the returned balance, the code and the settings.
 */
package com.sysalio.ui.template.accountexchange;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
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

/**
 * * 代充值查询页面
 *
 */

@Deprecated
public class TemplateAccountExchangeValidateActivity extends
		ExchangeBaseActivity implements TextWatcher {

	@ViewInject(R.id.l_user_mobile)
	private LinearLayout mUserMobileLL;
	@ViewInject(R.id.l_get_validation_code)
	private LinearLayout mGetValidationCodeLL;
	@ViewInject(R.id.l_validation_code)
	private LinearLayout mValidationCodeLL;
	@ViewInject(R.id.b_get_validate_code)
	private Button mGetValidateCode;
	@ViewInject(R.id.e_user_account)
	private EditText mUserMobileET;
	@ViewInject(R.id.e_activation_code)
	private EditText mUserPasswordET;
	@ViewInject(R.id.t_user_tips)
	private TextView mUserTipsTV;
	@ViewInject(R.id.login_button)
	private Button mLoginBT;

	@ViewInject(R.id.v_divider1)
	private View mDivider1;
	@ViewInject(R.id.v_divider2)
	private View mDivider2;

	/**
	 * 查询用户输入手机号
	 */
	private String mUserAccount;
	/**
	 * 充值用户输入密码
	 */
	private String mUserPassword;

	private String mUserTips;

	/**
	 * Raw settings string from the intent, kept so it can be forwarded to the confirmation screen
	 * as "json".
	 */
	String jsonStr = new String();

	/**
	 * 验证输入信息的有效性
	 */
	@Override
	protected boolean checkForms() {

		// 验证手机号码的有效性
		if (!ValidateUtil.validateMoblie(mUserAccount)) {

			// Only the phone format is checked; the code is not validated here.
			showToast("请输入正确的手机号码。");
			return false;
		}

		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_template_account_exchange_validate);// 设置视图
		super.onCreate(savedInstanceState);
	}

	/**
	 * 初始化view的事件
	 */
	@Override
	protected void initWidgetEvent() {
		// 给用户输入账号和密码添加输入监听器
		mUserMobileET.addTextChangedListener(this);
		// The activity is its own watcher for both fields, so afterTextChanged runs whichever one
		// changes.
		mUserPasswordET.addTextChangedListener(this);
		super.initWidgetEvent();
	}

	/**
	 * 初始化view的显示属性
	 */
	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();

		mUserPasswordET.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI
				| EditorInfo.IME_ACTION_DONE);// 将ET键盘右下角按钮修改为完成
		mServiceTitle.setText("核对信息");// 更改标题

		// Keys are parsed in order, so a missing ReminderUrl also leaves mNavigationId unchanged.
		jsonStr = mIntent.getStringExtra("json_config");
		try {
			jsonObj = new JSONObject(jsonStr);// JSON对象
			mUserTips = jsonObj.getString("ReminderUrl");// 提示页面地址
			mNavigationId = jsonObj.getString("NavID");// 导航ID

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 禁用查询按钮
		VUtils.disableView(mLoginBT, true);
		// 添加号码通配符控制类
		mUserMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(
				mUserMobileET));

		if (BuildConfig.build_Type == 0) {
			mXFunc.setText("模板4");
		}

	}

	/**
	 * Declared after its use, but field initializers run at construction, so it is non-null before
	 * initWidgetProperty replaces it.
	 */
	JSONObject jsonObj = new JSONObject();

	/**
	 * 点击登陆按钮
	 *
	 * @param v
	 */
	@OnClick(R.id.login_button)
	private void onLoginClick(View v) {

		// 将输入的手机号码和密码的空格全部去掉
		mUserAccount = mUserMobileET.getText().toString().replaceAll(" ", "");
		// All spaces are removed from both values here, while afterTextChanged strips only the
		// phone. A code of only spaces therefore enables the button but is sent empty.
		mUserPassword = mUserPasswordET.getText().toString()
				.replaceAll(" ", "");
		// 判断输入信息的有效性
		if (!checkForms()) {
			return;
		}

		mExchangeManager.template2AccountCheck(mUserAccount, mUserPassword, "0",
				"",
				mNavigationId);
	}

	/**
	 * 点击提示按钮
	 *
	 * @param v
	 */
	@OnClick(R.id.t_user_tips)
	private void onShowTipsClick(View v) {
		/**
		 * 跳转到WEBView界面，显示提示信息
		 *
		 */
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("url", mUserTips);
		startActivity(intent);
	}

	/**
	 * 事件接收
	 */
	@Override
	public void handleEvent(int resultCode, AlaResponse responseData) {
		// When analyzeAsyncResultCode returns false, nothing else happens and the confirmation
		// screen is not opened.
		if (!this.analyzeAsyncResultCode(resultCode, responseData)) {
			return;
		}
		int event = responseData.getResponseEvent();
		JsonResponse js = responseData.getResponseContent();
		if (responseData instanceof PointExchangeResponse) {
			// Event 56 with result code 0 is a successful account check. The balance is forwarded as
			// "point", and the code is only trimmed, so inner spaces are kept, unlike the value
			// that was sent.
			if (event == PointExchangeResponse.TEMPLATE_2_ACCOUNT_CHECK) {
				if (resultCode == 0) {// 用户查询
					Intent intent = new Intent();
					// afterTextChanged rewrites mUserAccount on every edit, so the phone forwarded
					// is whatever the field holds when the reply arrives, with spaces removed.
					intent.putExtra("phone", mUserAccount);
					intent.putExtra("point", js.getBodyField("price"));
					intent.putExtra("code", mUserPasswordET.getText().toString()
							.trim());
					intent.putExtra("json", jsonStr);
					intent.setClass(TemplateAccountExchangeValidateActivity.this,
							TemplateAccountExchangeConfirmActivity.class);
					startActivity(intent);

				}
			}
		}
	}

	/**
	 * 给手机和密码添加输入监听器，当两者都有内容时启用登陆按钮
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// The button needs both fields non-empty. Spaces are removed from the phone first, so a
		// phone field of only spaces keeps the button disabled.
		mUserAccount = mUserMobileET.getText().toString().replace(" ", "");
		mUserPassword = mUserPasswordET.getText().toString();

		if (!TextUtils.isEmpty(mUserAccount)
				&& !TextUtils.isEmpty(mUserPassword)) {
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
