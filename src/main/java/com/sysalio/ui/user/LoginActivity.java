/*
 * Drives a phone-number login screen. It reads the account, password and optional verification
 * code, checks them locally, then asks mSysalioManager to log in or send a code, and reacts in
 * handleEvent when the server answers. The prefix label tv_select is shared state. It is restored
 * from preferences or fetched by IP at start, replaced by SelectCountryActivity results, and any
 * value other than "+86" is joined with "-" in front of the number before a request. A successful
 * login updates FusionField.user and preferences, then handleUserLogin picks the next page from
 * the "redirect_page" extra of the current intent.
 */
package com.sysalio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.SelectCountryActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.pointexchange.ExChangeCodeActivity;
import com.sysalio.ui.ticket.TicketActivity;
import com.sysalio.ui.wallet.PayForChannelActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.MyCountDownTimer;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.exception.HttpException;

import java.util.Date;

public class LoginActivity extends SysalioBaseActivity {

	protected String TAG = "Sysalio-LoginActivity";
	// 忘记密码

	private TextView mLoginProblemTV;
	// 注册
	private TextView mRegisterTV;
	/**
	 * Shows the chosen dialling prefix; its text decides which branch checkForms takes and whether
	 * the account gets a prefix.
	 */
	private TextView tv_select;
	/**
	 * Tappable row that opens SelectCountryActivity; the choice comes back through
	 * onActivityResult.
	 */
	private LinearLayout l_act_select;

	// 登陆
	private Button mLoginBT;

	// 登陆账户
	private EditText mUserET;

	// 登陆密码
	private EditText mPasswordET;

	// 验证码
	private EditText mValidateET;

	// 获取验证码
	private Button mGetValidateCode;

	// 验证码布局
	private LinearLayout l_validation_code;

	/**
	 * Divider made visible together with the code row when the server asks for a code.
	 */
	private View view_list_divider;

	// 账户
	private String mUserAccount;

	// 密码
	private String mUserPassword;

	// 验证码
	private String mValidataCode;

	/**
	 * Started after a successful code request; bound to mGetValidateCode in initWidgetProperty and
	 * cancelled in onDestroy.
	 */
	private MyCountDownTimer timer;// 倒计时工具类

	/**
	 * Extras of the current intent, refreshed in onResume; handleUserLogin reads redirect_page,
	 * target_page, url and ad_title from it.
	 */
	private Bundle mBundle;

	private ImageView img_eye;

	@Override
	public void onClick(View v) {
		// All spaces are removed, so a field showing "138 0000 0000" yields "13800000000".
		String phoneNumber = mUserET.getText().toString().trim().replaceAll(" ", "");
		switch (v.getId()) {
		case R.id.b_get_code:
			// checkForms reads these fields rather than locals, so both must be set first; the
			// password is required here even though only a code is requested.
			mUserAccount = phoneNumber;
			mUserPassword = mPasswordET.getText().toString().replaceAll(" ", "");
			if (checkForms()) {
				String str = tv_select.getText().toString();
				if (str.equals("+86")) {

				} else {
					// With prefix "+1" and number "5551234" the request carries "+1-5551234";
					// numbers under "+86" are sent bare.
					phoneNumber = str + "-" + phoneNumber;
				}
				// The answer arrives in handleEvent as USER_GET_AUTH_CODE.
				mSysalioManager.userGetAuthCode("108", phoneNumber);
			}
			break;
		case R.id.b_back:
			hideInputMethod();
			LoginActivity.this.finish();
			break;
		// 登录
		case R.id.login_button:
			handleLoginClick();
			break;
		// 忘记密码
		case R.id.t_login_problem:
			// The typed number and current prefix are handed on so the reset page can use them;
			// the password field is cleared before leaving.
			mUserAccount = mUserET.getText().toString().replaceAll(" ", "");
			// 进入忘记密码页面
			Bundle bundle = new Bundle();
			bundle.putString("mobilenubmer", mUserAccount);
			mPasswordET.setText("");
			PrefFactory.getDefaultPref().setSelectedCityName(tv_select.getText().toString());
			jumpToPage(FindPasswordByMobileActivity.class, bundle);
			break;
		// 注册
		case R.id.t_register:
			jumpToPage(RegisterActivity.class, mBundle);
			break;
		default:
			break;
		}
		// The base class still receives every click after the local handling.
		super.onClick(v);
	}

	/**
	 * Shared by the login button and the keyboard Done action: reads all three fields, validates
	 * them, and sends the login request whose reply lands in handleEvent.
	 */
	private void handleLoginClick() {
		mUserAccount = mUserET.getText().toString().replaceAll(" ", "");
		mUserPassword = mPasswordET.getText().toString().replaceAll(" ", "");
		mValidataCode = mValidateET.getText().toString().replaceAll(" ", "");

		if (checkForms()) {
			// 校验验证码
			if (l_validation_code.getVisibility() == View.VISIBLE) {
				// Enforced only while the code row is visible, which handleEvent turns on; a code
				// such as "1234", shorter than six characters, stops here with a toast.
				if (TextUtils.isEmpty(mValidataCode) || mValidataCode.length() < 6) {
					showToast(getString(R.string.user_input_validate_code));
					return;
				}
			}
			String str = tv_select.getText().toString();
			if (str.equals("+86")) {

			} else {
				// The prefixed form is written back into mUserAccount, so after this call it holds
				// text like "+1-5551234".
				mUserAccount = str + "-" + mUserAccount;
			}
			// The code is taken from the raw field text, not from the space-stripped
			// mValidataCode.
			mSysalioManager.userLogin(mUserAccount, mUserPassword, mValidateET.getText().toString());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Layout and showControlBar are set before super.onCreate runs, so the base onCreate
		// already sees them.
		setContentView(R.layout.activity_login);
		showControlBar = false;
		mBundle = this.getIntent().getExtras();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets onResume read the newest extras when this activity is
		// reused.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		mBundle = this.getIntent().getExtras();
		// A "pagefrom" value of "123123" resets the form: the code row is hidden and the password
		// is cleared.
		if (mBundle != null && mBundle.containsKey("pagefrom")) {
			if ("123123".equals(mBundle.getString("pagefrom"))) {
				l_validation_code.setVisibility(View.GONE);
				mPasswordET.setText("");
				mUserET.setFocusable(true);

			}
		}

		// An already logged-in user does not stay here and is sent to MainActivity with tab_index
		// 3.
		if (FusionField.user.isUserLogin()) {
			Bundle bundle = new Bundle();
			bundle.putInt("tab_index", 3);
			jumpToPage(MainActivity.class, bundle, true);
		}
		super.onResume();
	}

	/**
	 * 跳转到对应页
	 */
	private void handleUserLogin(JsonResponse jsonRespons) {

		// Stores the login result on the shared user object and resets a stored count to 0 before
		// routing.
		FusionField.user.parseFromJson(jsonRespons);
		Log.i("photoImg", "Login==" + jsonRespons.getBodyField("sex"));
		FusionField.user.setLastUpdateTime(new Date());
		FusionField.user.setMandatoryUpdate(true);
		PrefFactory.getDefaultPref().setCount(0);
		// Without extras the user goes to MainActivity tab 3. redirect_page reads as 0 when
		// absent, and any id not listed falls to default, which finishes with RESULT_OK for the
		// caller.
		if (mBundle != null) {
			int redirectPageID = mBundle.getInt("redirect_page");
			// 需要跳转到的页面
			Class<?> targetClass = (Class<?>) mBundle.getSerializable("target_page");
			switch (redirectPageID) {
			case RedirectPage.REDIRECT_PAGE_USER_CENTER:
				Bundle bundle = new Bundle();
				bundle.putInt("tab_index", 3);
				jumpToPage(MainActivity.class, bundle, true);
				break;
			case RedirectPage.REDIRECT_PAGE_WALLET:
				Bundle bundle1 = new Bundle();
				bundle1.putInt("tab_index", 1);
				jumpToPage(MainActivity.class, bundle1, true);
				break;
			case RedirectPage.REDIRECT_PAGE_GIFT:
				Bundle bundle2 = new Bundle();
				bundle2.putInt("tab_index", 2);
				jumpToPage(MainActivity.class, bundle2, true);
				break;
			case 13:
			case 14:
			case 16:
			case RedirectPage.REDIRECT_PAGE_RECHARGE:
				// These ids open whatever class the caller put in target_page.
				redirectTo(targetClass);
				break;
			case 17:
				jumpToPage(MessageActivity.class, true);
				break;
			case RedirectPage.REDIRECT_PAGE_TRANSACTIONRECORDS:
				jumpToPage(TransactionRecordsActivity.class, true);
				break;
			case RedirectPage.REDIRECT_PAGE_TICKET:
				jumpToPage(TicketActivity.class, true);
				break;
			case RedirectPage.REDIRECT_PAGE_MESSAGE:
				jumpToPage(MessageActivity.class, mBundle, true);
				break;
			case RedirectPage.REDIRECT_PAGE_SYSTEM_MESSAGE_DETAIL:
				// Unlike its neighbours, this case also calls finish() directly.
				jumpToPage(SysalioMsgH5.class, mBundle, true);
				finish();
				break;
			case RedirectPage.REDIRECT_PAGE_PERSON_MESSAGE_DETAIL:
				jumpToPage(PersonalMessageDetailsActivity.class, mBundle, true);
				break;
			case 37:
				Intent intent = new Intent(this, WebViewActivity.class);
				// Appends userID with "&" when the URL already has a query, otherwise with "?":
				// "a?b=1" becomes "a?b=1&userID=<id>" and "a" becomes "a?userID=<id>".
				intent.putExtra("url", mBundle.getString("url") + (mBundle.getString("url").contains("?") ? "&" : "?") + "userID=" + FusionField.user.getMemberID());
				intent.putExtra("ad_title", mBundle.getString("ad_title"));
				startActivity(intent);
				break;
			case RedirectPage.REDIRECT_PAGE_GAMECARD:
			case 31:
			case 32:
			case RedirectPage.REDIRECT_PAGE_JTWZ:
			case RedirectPage.REDIRECT_PAGE_HEALTH:
			case RedirectPage.REDIRECT_PAGE_DINGDONG:
				redirectTo(targetClass);
				break;
			case RedirectPage.REDIRECT_MENU_EXCHANGE:
				jumpToPage(ExChangeCodeActivity.class, true);
				break;
			case RedirectPage.REDIRECT_MENU_PAY:
				jumpToPage(PayForChannelActivity.class, true);
				break;
			case RedirectPage.REDIRECT_MENU_TICKETPACKAGE:
				Bundle bundle4 = new Bundle();
				bundle4.putInt("tab_index", 1);
				jumpToPage(MainActivity.class, bundle4, true);
				break;
			case RedirectPage.REDIRECT_MENU_CARDPACKAGE:
				Bundle bundle5 = new Bundle();
				bundle5.putInt("tab_index", 1);
				jumpToPage(MainActivity.class, bundle5, true);
				break;
			default:
				setResult(RESULT_OK, new Intent());
				finish();
				break;
			}
		} else {
			Bundle bundleDefault = new Bundle();
			bundleDefault.putInt("tab_index", 3);
			jumpToPage(MainActivity.class, bundleDefault);
		}

	}

	/**
	 * Opens the class taken from target_page, passing true to jumpToPage like the other redirects.
	 */
	private void redirectTo(Class<?> clazz) {
		jumpToPage(clazz, true);
	}

	/**
	 * Checks mUserAccount and mUserPassword and toasts only the first failing rule. Under "+86"
	 * the number must be non-empty, pass ValidateUtil.validateMoblie and be exactly 11 characters,
	 * and the password needs at least 6; other prefixes only check for emptiness and password
	 * length.
	 */
	protected boolean checkForms() {
		if (tv_select.getText().equals("+86")) {
			if (TextUtils.isEmpty(this.mUserAccount)) {
				showToast(getString(R.string.user_input_sysalio_account));
				return false;
			}

			if (!ValidateUtil.validateMoblie(this.mUserAccount)) {
				showToast(getString(R.string.user_input_correct_account));
				return false;
			}

			if (TextUtils.isEmpty(this.mUserPassword)) {
				showToast(getString(R.string.user_toast_input_password));
				return false;
			}

			if (this.mUserAccount.length() != 11) {
				showToast(getString(R.string.page_login_alertMessage_login_and_registe));
				return false;
			}

			if (this.mUserPassword.length() < 6) {
				showToast(getString(R.string.user_toast_password_insufficient));
				return false;
			}

			return true;
		} else {
			if (TextUtils.isEmpty(this.mUserAccount)) {
				showToast(getString(R.string.user_input_sysalio_account));
				return false;
			}

			if (TextUtils.isEmpty(this.mUserPassword)) {
				showToast(getString(R.string.user_toast_input_password));
				return false;
			}

			if (this.mUserPassword.length() < 6) {
				showToast(getString(R.string.user_toast_password_insufficient));
				return false;
			}
			return true;
		}

	}

	/**
	 * 组件事件注册
	 */
	protected void initWidgetEvent() {
		super.initWidgetEvent();

		// Routes clicks on these views to onClick.
		this.addWidgetEventListener(mLoginBT);
		this.addWidgetEventListener(mLoginProblemTV);
		this.addWidgetEventListener(mRegisterTV);
		this.addWidgetEventListener(mGetValidateCode);

	}

	/**
	 * 组件属性初始化
	 */
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		this.l_act_select = (LinearLayout) this.findViewById(R.id.l_act_select);
		this.mLoginProblemTV = (TextView) this.findViewById(R.id.t_login_problem);
		this.tv_select = (TextView) this.findViewById(R.id.tv_select);
		this.mLoginBT = (Button) this.findViewById(R.id.login_button);
		this.mUserET = (EditText) this.findViewById(R.id.e_user_account);
		this.mValidateET = (EditText) this.findViewById(R.id.e_code);
		this.mGetValidateCode = (Button) this.findViewById(R.id.b_get_code);
		this.l_validation_code = (LinearLayout) this.findViewById(R.id.l_validation_code);
		this.view_list_divider = (View) this.findViewById(R.id.view_list_divider);
		// Runs for REREQUEST_AUTH_CODE_DURATION, ticking every 1000 ms, and drives
		// mGetValidateCode once started.
		timer = new MyCountDownTimer(MyCountDownTimer.REREQUEST_AUTH_CODE_DURATION, 1000);
		timer.setBtn(mGetValidateCode);
		// The password field is the view with id e_validation_code, while the code field is
		// e_code.
		this.mPasswordET = (EditText) this.findViewById(R.id.e_validation_code);
		img_eye = (ImageView) findViewById(R.id.img_eye);
		img_eye.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches between masked and plain text, moving the cursor after the last
				// character each time.
				if (mPasswordET.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {

					mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT);
					mPasswordET.setSelection(mPasswordET.getText().length());
					img_eye.setImageResource(R.drawable.eye_open);
				} else {
					mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					img_eye.setImageResource(R.drawable.close_eye);
					mPasswordET.setSelection(mPasswordET.getText().length());
				}
			}
		});
		mPasswordET.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
		l_act_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this, SelectCountryActivity.class);
				// Request code 100; onActivityResult does not check it and takes any returned
				// "selected_country".
				startActivityForResult(intent, 100);
			}
		});
		mPasswordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard's Done action hides the keyboard and submits like the login button,
				// but only while the input method is active.
				if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				handleLoginClick();
				}
				return true;
			}
		});

		mUserET.addTextChangedListener(new PhoneNumFormatTextWatcher(mUserET));
		// A saved last account fills the field and restores the saved prefix. Otherwise the prefix
		// is requested from the server by IP and set on success, and a failure leaves the label as
		// it was.
		if (!"".equals(PrefFactory.getDefaultPref().getLastLoginCount())) {
			mUserET.setText(PrefFactory.getDefaultPref().getLastLoginCount());
			tv_select.setText(PrefFactory.getDefaultPref().getSelectedCityName());// 自动把上次选的区号地域名显示出来
			mPasswordET.requestFocus();
		} else {
			// 到服务器去获取地域信息
			mUserET.requestFocus();
			HttpRequestParam requestParam = new HttpRequestParam("getcountrycodebyip");
			requestParam.addParam("udid", FusionField.user.getUdid());
			requestParam.addParam("memberid", FusionField.user.getMemberID());
			SysalioHttpUtil.getInstance(this).sendHttpRequest(requestParam, new IHttpRequestCallBack() {

				@Override
				public void onSuccessd(int resultCode, AlaResponse response) {
					JsonResponse jsonRespons = response.getResponseContent();
					if (jsonRespons.getBodyField("CountryCode") != null) {
						tv_select.setText(jsonRespons.getBodyField("CountryCode"));
					}
				}

				@Override
				public void onFailed(HttpException error, String msg) {

				}
			});
		}

		this.mRegisterTV = (TextView) this.findViewById(R.id.t_register);

		mServiceTitle.setText(R.string.user_login_title);
	}

	@Override
	public void handleEvent(int statusCode, AlaResponse response) {
		// Stops when the base class rejects the status or response.
		if (!analyzeAsyncResultCode(statusCode, response, true)) {
			return;
		}

		int responseEvent = response.getResponseEvent();
		JsonResponse jsonRespons = response.getResponseContent();

		String resultCode = jsonRespons.getResultCode();
		if (response instanceof SysalioCommonResponse) {
			switch (responseEvent) {
			case SysalioCommonResponse.USER_GET_AUTH_CODE:// 获取验证码
				// Only "0000" starts the countdown and shows the server's detail text.
				if (resultCode.equals("0000")) {
					timer.start();
					showToast(jsonRespons.getDetail());
				}
				break;
			case SysalioCommonResponse.USER_LOGIN:// 登录
				if (resultCode.equals("0000")) {
					// 是否需要显示验证码
					String isNeedValidatecode = jsonRespons.getBodyField("isNeedValidatecode");
					// When the flag is "1", the code row appears, the account field is locked and
					// handling stops, so the user must submit again with a code.
					if (isNeedValidatecode.equals("1")) {
						l_validation_code.setVisibility(View.VISIBLE);
						view_list_divider.setVisibility(View.VISIBLE);
						// 账号输入框不再获取焦点
						mUserET.setFocusable(false);
						return;
					}
					// On success routing happens first; then the typed account, with its display
					// spaces, and the prefix are saved for initWidgetProperty to restore next
					// time.
					handleUserLogin(jsonRespons);
					PrefFactory.getDefaultPref().setLastLoginCount(mUserET.getText().toString());// 成功登陆的
																									// 保存用户名
					PrefFactory.getDefaultPref().setSelectedCityName(tv_select.getText().toString());// 自动把上次选的区号地域名显示出来
					PrefFactory.getDefaultPref().setNewLogin(true);// 是新登陆的用户
					PrefFactory.getDefaultPref().setReloadUnusedVoucher(true);// 重新加载未用券
					PrefFactory. getDefaultPref().setReloadConsumedVoucher(true) ;// 重新加载已用券
					PrefFactory. getDefaultPref().setReloadGifts(true) ;// 重新加载礼物
				} else if (resultCode.equals("0001")) {
					// Shows a fixed message for "0001"; other result codes show nothing here.
					showToast("账号或密码错误，请重新输入。");
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the countdown started by a code request.
		timer.cancel();
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned data sets the label, whatever the requestCode or resultCode.
		if (data != null) {
			tv_select.setText(data.getStringExtra("selected_country"));
			Log.i("OOOOER", requestCode +"--" + resultCode+"====" + data.getStringExtra("selected_country"));

		}
	}
}
