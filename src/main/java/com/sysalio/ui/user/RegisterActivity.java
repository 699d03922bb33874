/*
 * Registers a new user with a phone number, SMS code, password and nickname. onCreate asks the
 * server for a country code by IP and shows it in tv_select, which the user can also change
 * through SelectCountryActivity. Clicks are validated in onClick and passed to SysalioManager,
 * whose asynchronous results come back to handleEvent only between onResume and onPause. A
 * successful code request starts a 120-second countdown driven by the handler. A successful
 * registration stores the user and the reload flags, then opens a web page or the main screen.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.common.SelectCountryActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.common.XWebViewActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.exception.HttpException;

/**
 * 用户注册
 */
public class RegisterActivity extends BaseActivity implements AlaListener{

	protected String TAG = "Shop-RegisteActivity";

	private static final int MSG_START_TIMEOUT = 1;
	/**
	 * Seconds before a new code may be requested; the countdown lowers mSecond by one per second
	 * from this value.
	 */
	private static final int REREQUEST_AUTH_CODE_DURATION = 120;

	private EditText v_user;
	private EditText v_password;
	private EditText v_sms_validateCode;

	private Button registe;
	private Button getValidateCode;

	private CheckBox mAgreeAgreement;
	private TextView mAgreeLabel;
	private TextView mSysalioAgreement;
	
	private SysalioManager mSysalioManager;

	/**
	 * Remaining countdown seconds, set by updateTime and decremented only by the handler.
	 */
	private int mSecond;
	/**
	 * Launch extras, which may be null; handleEvent reads the redirect_page, url and ad_title keys
	 * from them.
	 */
	private Bundle mBundle;

	private EditText mUserNickName;
	private TextView tv_select;
	private LinearLayout l_act_select;

	/**
	 * Created on the main thread, so the countdown runs there and can touch the views. Each
	 * MSG_START_TIMEOUT lowers mSecond and reschedules itself one second later until mSecond
	 * reaches 0.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_START_TIMEOUT) {// 如果消息为修改倒计时文字
				// The button is disabled only on the first tick, while mSecond still equals the
				// full duration, so it stays clickable for the first second after the code
				// request.
				if (mSecond == REREQUEST_AUTH_CODE_DURATION) {
					getValidateCode.setEnabled(false);
				}
				mSecond--;// 计时区间减少1秒
				getValidateCode.setText(getString(R.string.timeout_seconds, mSecond));
				// Starting from 120, the label shows 119 down to 1; at 0 the original text returns
				// and the button is enabled again.
				if (mSecond > 0) {// 大于0继续计时
					Message msg2 = handler.obtainMessage(MSG_START_TIMEOUT);
					handler.sendMessageDelayed(msg2, 1000);
				} else {
					//reset the title and enable button
					getValidateCode.setText(R.string.user_get);
					getValidateCode.setEnabled(true);
				}
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// All spaces are stripped, so a formatted entry "123 4567 8901" becomes "12345678901".
		// Every field is read on each click, even when the clicked view doesn't need it.
		String mobile = v_user.getText().toString().trim().replaceAll(" ", "");
		String password = v_password.getText().toString().trim();
		String authCode = v_sms_validateCode.getText().toString().trim();

		switch(v.getId()){
		case R.id.b_back:
			finish();
			break;
		case R.id.getValidateCode:
			if(checkMobileNumber(mobile)) {
				userSendValidateCode(mobile);
			}
			break;
		case R.id.register:
			// Mobile, code and password are checked first, then the nickname, then the agreement
			// box; each failure shows one toast and stops.
			if(validateRegisteInfo(mobile,password,authCode)) {
				String name = mUserNickName.getText().toString();
				if(StringUtil.isEmpty(name)) {
					showToast("请输入昵称");
					return;
				} else if(name.length()>20) {
					showToast("昵称长度应在1&#8211;20位字符之间");
					return;
				}

				if(mAgreeAgreement.isChecked()) {

					String countryCode=tv_select.getText().toString();
					// A "+86" number is sent bare; any other code is prefixed, so "+44" and
					// "12345" become "+44-12345".
					if(!countryCode.equals("+86")){
						mobile=countryCode+"-"+mobile;
					}
					// SrcFrom and RefPara are always sent empty from this page.
					registeHandle(mobile, password, authCode,"","",name);
				}else{
					showToast(getString(R.string.page_registe_alertMessage_agree_agreement));
				}
			}
			break;
		case R.id.t_agree_label:
			// Tapping the label flips the agreement checkbox.
			mAgreeAgreement.setChecked(!mAgreeAgreement.isChecked());
			break;
		case R.id.t_sysalio_agreement:
			Intent intent = new Intent(getApplicationContext(), XWebViewActivity.class);
			intent.putExtra("url", "https://member.shop.example/service_terms.html");
			intent.putExtra("ad_title", getString(R.string.app_about_service_term));
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register);
		super.onCreate(savedInstanceState);
		mSysalioManager = SysalioManager.getInstance(this);
		mBundle = getIntent().getExtras();

		//根据IP获取国家编码
		HttpRequestParam param=new HttpRequestParam("getcountrycodebyip");
		param.addParam("udid", FusionField.user.getUdid());
		param.addParam("memberid", FusionField.user.getMemberID());
		// The result only updates tv_select when CountryCode is present. A failure is ignored,
		// which leaves the layout's default code.
		SysalioHttpUtil.getInstance(this).sendHttpRequest(param,new IHttpRequestCallBack() {

			@Override
			public void onSuccessd(int resultCode, AlaResponse response) {
				JsonResponse jr=response.getResponseContent();
				Log.i("GETCOUNTRYIP",String.valueOf(jr.getBodyField("CountryCode")));
				if(jr.getBodyField("CountryCode")!=null){
					tv_select.setText(jr.getBodyField("CountryCode"));
				}

			}

			@Override
			public void onFailed(HttpException error, String msg) {
			}});

	}

	/**
	 * 校验验证码
	 * 
	 * @param authCode
	 * @return
     */
	private boolean checkAuthCode(String authCode){
		if (TextUtils.isEmpty(authCode)) {
			showToast(getString(R.string.register_validate_hint));
			return false;
		}
		// Only a minimum length of 6 is enforced here; longer codes pass.
		if(authCode.length() < 6){
			showToast(getString(R.string.page_registe_alertMessage_validateCode));
			return false;
		}
		return true;
	}

	/**
	 * 登录密码校验
	 * 
	 * @param password
	 * @return
     */
	private boolean checkLoginPassword(String password){
		if (TextUtils.isEmpty(password)) {
			showToast(getString(R.string.page_register_alert_enter_password));
			return false;
		}
		// Passwords need 6–16 chars and must then pass StringUtil.isLetterDigit; both failures
		// share one message.
		if (password.length() < 6 || password.length() > 16) {
			showToast(getString(R.string.page_registe_alert_password_restriction));
			return false;
		}
		if(!StringUtil.isLetterDigit(password)){
			showToast(getString(R.string.page_registe_alert_password_restriction));
			return false;
		}
		return true;
	}

	/**
	 * 电话号码校验
	 *
	 * @param mobile
	 * @return
     */
	private boolean checkMobileNumber(String mobile) {
		// For "+86" the number must pass validateMoblie and be exactly 11 chars. Any other code
		// only needs a non-empty number that passes validateMoblieFor.
		if(tv_select.getText().equals("+86")){
			if (TextUtils.isEmpty(mobile)) {
				showToast("请输入您的手机号码");
				return false;
			}

			if (!ValidateUtil.validateMoblie(mobile)) {
				showToast("请输入正确的手机号码");
				return false;
			}
			if(mobile.length() != 11){
				showToast(getString(R.string.page_register_alert_enter_mobile));
				return false;
			}
		}else{
			if (TextUtils.isEmpty(mobile)) {
				showToast("请输入您的手机号码");
				return false;
			}
			if (!ValidateUtil.validateMoblieFor(mobile)) {
				showToast("请输入正确的手机号码");
				return false;
			}

		}
		return true;
	}

	/**
	 * 注册
	 * @param mobile
	 * @param password
	 * @param validateCode
     */
	private void registeHandle(String mobile, String password, String validateCode,String SrcFrom,String RefPara,String nickname) {
		// The request is asynchronous; its outcome arrives in handleEvent as USER_REGISTER.
		mSysalioManager.userRegister("101", mobile, password, validateCode, SrcFrom,RefPara,nickname);
	}

	/**
	 * 开始验证码倒计时
	 */
		private void updateTime() {
			// Clearing queued ticks first keeps a repeated request from running two countdown
			// chains at once, which would count down twice as fast.
			handler.removeMessages(MSG_START_TIMEOUT);
			mSecond = REREQUEST_AUTH_CODE_DURATION;// 2分钟
			Message msg = handler.obtainMessage(MSG_START_TIMEOUT);
			handler.sendMessageDelayed(msg, 1000);// 1秒后发送该消息
        }
	 
		/**
		 * 获取验证码
		 * 
		 * @param mobile
		 */
		private void userSendValidateCode(String mobile) {
			String countryCode=tv_select.getText().toString();
			// Uses the same prefix rule as registration, so the code is requested for the same
			// number string that will later be registered.
			if(!tv_select.getText().equals("+86")){
				mobile=countryCode+"-"+mobile;
			}
			// The countdown starts only once handleEvent sees resultCode "0000" for
			// USER_GET_AUTH_CODE.
			mSysalioManager.userGetAuthCode("101", mobile);
		}
	 
		/**
		 * 校验所有登录信息是否符合要求。
		 * 
		 * @param mobile
		 * @param password
		 * @param authCode
		 * @return
         */
		private boolean validateRegisteInfo(String mobile, String password, String authCode) {

		// Checks stop at the first failure, so the user sees one toast at a time.
		if(!checkMobileNumber(mobile)){
			return false;
		}

		if(!checkAuthCode(authCode)){
			return false;
		}

		if(!checkLoginPassword(password)){
			return false;
		}

		return true;
	}
	 
		@Override
		protected void initWidgetEvent() {
			super.initWidgetEvent();
			addWidgetEventListener(registe);
			addWidgetEventListener(getValidateCode);
			addWidgetEventListener(mSysalioAgreement);
			addWidgetEventListener(mBack);
			addWidgetEventListener(mAgreeLabel);
		}
	 
		@Override
		protected void initWidgetProperty() {
			super.initWidgetProperty();

			mSysalioAgreement = (TextView) findViewById(R.id.t_sysalio_agreement);
			registe = (Button) findViewById(R.id.register);
			getValidateCode =(Button)findViewById(R.id.getValidateCode);
			v_user = (EditText) findViewById(R.id.e_user_account);
			// The password field is bound to the e_validation_code view id.
			v_password= (EditText) findViewById(R.id.e_validation_code);
			v_sms_validateCode = (EditText) findViewById(R.id.v_sms_validateCode);
			mAgreeAgreement = (CheckBox) findViewById(R.id.sysalio_agreement);
			mUserNickName = (EditText) findViewById(R.id.e_user_nick_name);
			//手机号码格式化
			v_user.addTextChangedListener(new PhoneNumFormatTextWatcher(v_user));
			tv_select=(TextView)findViewById(R.id.tv_select);

			mXFunc.setVisibility(View.GONE);
			mServiceTitle.setText(R.string.user_register);
			 
			mAgreeLabel = (TextView) findViewById(R.id.t_agree_label);


			l_act_select=(LinearLayout)findViewById(R.id.l_act_select);
			// Opens the country list with request code 100; the pick comes back through
			// onActivityResult.
			l_act_select.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent=new Intent(RegisterActivity.this,SelectCountryActivity.class);
					startActivityForResult(intent,100);
				}
			});
		}
	 
		/**
		 * onPause
		 */
		@Override
		protected void onPause() {
			// handleEvent is hooked to the manager only while the page is in the foreground,
			// between onResume and onPause.
			mSysalioManager.unregisterCallback(this);
			super.onPause();
		}
	 
		/**
		 * onResume
		 */
		@Override
		protected void onResume() {
			mSysalioManager.registerCallback(this);
			super.onResume();
		}
	 
		/**
		 * 正常登录完成处理
		 * 
		 * @param jr
		 */
		private void handleUserLogin(JsonResponse jr) {
			// Fills the shared FusionField.user from the response; the redirect URL in handleEvent
			// reads the member ID from it afterwards.
			FusionField.user.parseFromJson(jr);
			// 保存最后登录的用户账号
			PrefFactory.getDefaultPref().setLastLoginCount(v_user.getText().toString().trim().replaceAll(" ", ""));
			
			PrefFactory.getDefaultPref().setNewLogin(true);
			// 置会话更新标志
			PrefFactory.getDefaultPref().setReloadUnusedVoucher(true);
			PrefFactory.getDefaultPref().setReloadConsumedVoucher(true);
			PrefFactory.getDefaultPref().setReloadGifts(true);

		}

	@Override
	public void handleEvent(int statusCode, AlaResponse response) {
		// Responses that analyzeAsyncResultCode rejects stop here, before their content is read.
		if (!analyzeAsyncResultCode(statusCode, response)) {
			return;
		}
		int eventCode = response.getResponseEvent();
		JsonResponse jr = response.getResponseContent();
		String resultCode = jr.getResultCode();

		if (response instanceof SysalioCommonResponse) {
			switch(eventCode){
				// 获取验证码
				case SysalioCommonResponse.USER_GET_AUTH_CODE:
					// Only resultCode "0000" starts the countdown and shows the server's detail
					// text.
					if(resultCode.equals("0000")){
						updateTime();
						showToast(jr.getDetail());
					}
					break;
				// 注册
				case SysalioCommonResponse.USER_REGISTER:
					// Only statusCode 0 counts as a successful registration.
					if(statusCode == 0){
						Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
						handleUserLogin(jr);
						// The stored count is reset to 0 on every successful registration.
						PrefFactory.getDefaultPref().setCount(0);

						// With redirect_page 37, the given url is opened with the new member ID
						// appended. A url without "?" gets "?userID=…", and one with a query gets
						// "&userID=…". That case requires a url extra.
						if (mBundle != null && mBundle.containsKey("redirect_page")
								&& 37 == mBundle.getInt("redirect_page")) {
							// 设置登录类型为网页登陆
							Intent intent = new Intent(this, WebViewActivity.class);
							intent.putExtra("url", mBundle.getString("url") + (mBundle.getString("url").contains("?") ? "&" : "?") + "userID=" + FusionField.user.getMemberID());
							intent.putExtra("ad_title", mBundle.getString("ad_title"));
							startActivity(intent);
							finish();
						}else{
							jumpToMain();
						}
					}

					break;

				default:
					break;
			}
		}
	}
	 
		/**
		 * 跳转到Main页面，延迟一下等待本消息处理结束
		 */
		private void jumpToMain() {
			// This uses the same handler as the countdown, but onDestroy removes only
			// MSG_START_TIMEOUT, so the delayed jump is not cancelled there.
			handler.postDelayed(new Runnable() {
				public void run() {
					Bundle bundle = new Bundle();
					bundle.putInt("tab_index", 0);
					jumpToPage(MainActivity.class, bundle, true);
				}
			}, 1000);
		}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result carrying data updates the country code, whatever the requestCode or
		// resultCode.
		if(data!=null){
			tv_select.setText(data.getStringExtra("selected_country"));
			Log.i("OOOOER", requestCode+"--"+resultCode+"===="+data.getStringExtra("selected_country"));
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so no tick touches the views after the page is destroyed.
		handler.removeMessages(MSG_START_TIMEOUT);
		super.onDestroy();
	}
}
