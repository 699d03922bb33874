/*
 * Lets a user spend a checked balance, either on a voucher for themselves or as a gift to another
 * phone, before an order is created. onCreate reads the phone, activation code, balance and JSON
 * settings passed in the launching intent. On every edit, checkbox change or step click, checkForm
 * copies the inputs into fields and enables the confirm button only when the current mode's inputs
 * are filled. The confirm click checks the amount and phone formats before the base class's
 * confirmation dialog is shown. exchangePoint sends the cached fields, and handleEvent opens the
 * voucher page or the gift result page from the order reply.
 */
package com.sysalio.ui.template.accountexchange;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.common.XWebViewActivity;
import com.sysalio.ui.pointexchange.ExchangeBaseActivity;
import com.sysalio.ui.pointexchange.PointFinishGiftActivity;
import com.sysalio.ui.template.TemplateVoucherActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * * 代充值确认页面
 *
 */
@Deprecated
public class TemplateAccountExchangeConfirmActivity extends
		ExchangeBaseActivity implements AlaListener {

	/**
	 * 礼物接受人手机号码
	 */
	String mReceiverPhone;
	/**
	 * 赠送人手机号码
	 */
	String mPresenterPhone;

	/**
	 * 赠送人昵称
	 */
	String mPresenterNickname;

	/**
	 * 激活码
	 */
	String mActivationCode;
	/**
	 * 激活金额
	 */
	String mActivationValue;
	/**
	 * Account phone received from the launching intent; it is sent unchanged as the first argument
	 * of the order request.
	 */
	String mUserPhone;

	/**
	 * 兑换金额
	 */
	private int mAmountToExchange;

	/**
	 * 最大可兑换金额
	 */
	private float mMaxAmountCanExchange;

	/**
	 * Mirrors the agreement checkbox and starts true; checkForm disables the confirm button
	 * whenever it is false.
	 */
	boolean mIfAgree = true;

	/**
	 * Set only when the config's IsForward value equals the string "true"; otherwise the gift
	 * checkbox row is hidden.
	 */
	private boolean mIsPresentEnable;// 是否含有赠送功能

	/**
	 * Text for the confirmation dialog shown when the confirm click passes its checks.
	 */
	String mExchangeConfirmInfo;

	/**
	 * Comes from AmountAdjustment; it stays 0 if parsing stops before that key, which makes both
	 * step buttons do nothing.
	 */
	private int mStep;// 兑换步进值

	JSONObject mJsonConfig = new JSONObject();

	// 是否勾选赠送礼物
	boolean mIsPresent = false;

	@ViewInject(R.id.e_gift_receiver_phone)
	private EditText mReceiverMobileET;

	@ViewInject(R.id.i_contact_icon)
	private ImageView mChooseContact;

	@ViewInject(R.id.e_amount_to_exchange)
	private EditText mAmountToExchangeET;

	@ViewInject(R.id.e_presenter_nickname)
	private EditText mPresenterNameET;

	@ViewInject(R.id.e_presenter_mobile)
	private EditText mPresenterMobileET;

	@ViewInject(R.id.r_is_present_enable)
	private RelativeLayout mIfPresentRL;

	@ViewInject(R.id.b_if_present)
	private CheckBox mIfPresentRB;

	// 赠送人部分RelativeLayout 根据不同情况显示隐藏
	@ViewInject(R.id.r_presenter_mobile)
	private RelativeLayout mPresenterMobileRL;
	@ViewInject(R.id.v_divider2)
	private View mDivider2;

	@ViewInject(R.id.b_confirm_exchange)
	private Button mConfirmExchangeBT;

	@ViewInject(R.id.t_usable_value)
	private TextView mUsableValueTV;

	@ViewInject(R.id.c_agree)
	private CheckBox mIfAgreeCB;

	@ViewInject(R.id.t_view_agreement)
	private TextView mUserAgreement;

	/**
	 * 赠送人选项LinearLayout
	 */
	@ViewInject(R.id.i_present)
	private LinearLayout mPresentLL;

	/**
	 * Request code that onActivityResult matches for a picked contact.
	 */
	private final static int REQUEST_CONTACT = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is installed before super.onCreate, and the injected views are used right
		// after it returns.
		setContentView(R.layout.activity_template_account_exchange_confirm);
		super.onCreate(savedInstanceState);
		Intent fore_intent = getIntent();
		Bundle bd = fore_intent.getExtras();
		if (fore_intent.getExtras() != null) {
			bd = fore_intent.getExtras();
			mUserPhone = bd.getString("phone");
			mActivationCode = bd.getString("code");
			mActivationValue = bd.getString("point");

			// Keys are read in order, so a JSONException at the first missing key leaves every
			// later field at its default, for example mStep at 0 and mExchangeConfirmInfo null.
			try {
				mJsonConfig = new JSONObject(bd.getString("json"));

				mIsPresentEnable = mJsonConfig.get("IsForward").equals("true");// 是否含有赠送功能

				// The balance is the upper bound for the step buttons and the confirm check; a
				// fractional value such as 300.5 is kept as a float.
				mMaxAmountCanExchange = Float.valueOf(mActivationValue);
				mStep = mJsonConfig.getInt("AmountAdjustment");// 兑换步进值

				mNavigationId = mJsonConfig.getString("NavID");// 导航ID

				mExchangeConfirmInfo = mJsonConfig
						.getString("ExchangeNotification");// 兑换提示信息

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// 填充可用余额到TextView
			mUsableValueTV.setText(StringUtil.formatStringPrice3(mActivationValue) + "元");

			if (!mIsPresentEnable) {// 没有赠送功能时，将赠送人信息布局隐藏
				// 将兑换按钮置为可点击
				mPresentLL.setVisibility(View.GONE);
				mIfPresentRL.setVisibility(View.GONE);
				// Enabled here, but the checkForm call at the end of onCreate disables it again
				// while the amount field is empty.
				VUtils.enableView(mConfirmExchangeBT);
			} else {
				// With gifting available, the checkbox row is shown while the gift fields stay
				// hidden until the box is ticked.
				mIfPresentRL.setVisibility(View.VISIBLE);
				mPresentLL.setVisibility(View.GONE);
				// 将兑换按钮置为不可点击状态
				VUtils.disableView(mConfirmExchangeBT, true);
			}
		}
		// mIsPresent decides which set of fields checkForm requires. Toggling the box changes
		// visibility and the flag, then refreshes the button state through checkForm.
		mIfPresentRB
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							mPresentLL.setVisibility(View.VISIBLE);
							mIsPresent = true;
						} else {
							mPresentLL.setVisibility(View.GONE);
							mIsPresent = false;
						}
						checkForm();
					}

				});

		mIfAgreeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mIfAgree = true;
				} else {
					mIfAgree = false;
				}
				checkForm();
			}
		});
		// All four inputs share one watcher, so every edit re-runs checkForm and refreshes the
		// cached values that the confirm click and exchangePoint later read.
		mReceiverMobileET.addTextChangedListener(mTextWathcer);
		mPresenterNameET.addTextChangedListener(mTextWathcer);
		mPresenterMobileET.addTextChangedListener(mTextWathcer);
		mAmountToExchangeET.addTextChangedListener(mTextWathcer);
		// Sets the starting button state; with the amount field empty, both branches of checkForm
		// disable the button.
		checkForm();
	}

	private String TAG = "TemplateActivateAllConfirmActivity";

	private TextWatcher mTextWathcer = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			checkForm();
		}
	};

	/**
	 * Copies the inputs into the fields used by the confirm click and the order request, then
	 * enables the confirm button only if the current mode is complete, and returns whether it did.
	 * Without a gift, only a non-zero amount and agreement are needed; with a gift, the receiver
	 * phone, nickname and presenter phone must also be non-empty.
	 */
	private boolean checkForm() {

		/**
		 * 判断用户登录状态
		 */
		if (FusionField.user.isUserLogin()) {
			// 将赠送人手机号码布局及分割线置为不可见
			mPresenterMobileRL.setVisibility(View.GONE);
			mDivider2.setVisibility(View.GONE);
			// 从本地数据获取用户手机号码
			mPresenterPhone = FusionField.user.getMobile();
		} else {
			// A guest types the presenter phone; inner spaces are removed, so the value that is
			// validated and sent has none.
			mPresenterPhone = mPresenterMobileET.getText().toString().trim()
					.replace(" ", "");
		}
		// 获取礼物接收人手机号码
		mReceiverPhone = mIsPresent ? mReceiverMobileET.getText().toString().trim()
				.replace(" ", "") : "";
		// 获取赠送人昵称
		mPresenterNickname = mPresenterNameET.getText().toString().trim();

		// 防止兑换金额输入空字符串导致奔溃
		String amountText = mAmountToExchangeET.getText().toString().trim();
		// An empty field counts as amount 0, which keeps the confirm button disabled.
		if (!TextUtils.isEmpty(amountText)) {
			// 获取兑换金额; text too large for int counts as 0.
			try {
				mAmountToExchange = Integer.parseInt(amountText);
			} catch (NumberFormatException e) {
				mAmountToExchange = 0;
			}
		} else {
			mAmountToExchange = 0;
		}

		// In gift mode a logged-in user's presenter phone comes from the profile, so only a guest
		// has to type it. Outside gift mode the receiver phone is empty, which makes the confirm
		// click skip its format check and the order carry an empty receiver.
		if (mIsPresent) {
			// 判断各输入项有无为空 并将兑换按钮置为可点击状态
			if (TextUtils.isEmpty(mReceiverPhone)
					|| TextUtils.isEmpty(mPresenterNickname)
					|| TextUtils.isEmpty(mPresenterPhone)
					|| mAmountToExchange == 0 || !mIfAgree) {
				VUtils.disableView(mConfirmExchangeBT, true);
				return false;
			}
			VUtils.enableView(mConfirmExchangeBT);
		} else {
			// 判断各输入项有无为空 并将兑换按钮置为可点击状态
			if (mAmountToExchange == 0 || !mIfAgree) {
				VUtils.disableView(mConfirmExchangeBT, true);
				return false;
			}
			VUtils.enableView(mConfirmExchangeBT);
		}
		return true;
	}

	/**
	 * 选择联系人点击事件
	 *
	 * @param v
	 */
	@OnClick(R.id.i_contact_icon)
	private void onChooseContactClick(View v) {
		ContactsTask();
	}

	/**
	 * 增加按钮点击事件
	 *
	 * @param v
	 */
	@OnClick(R.id.b_increase)
	private void onIncreaseClick(View v) {
		// Rounds an amount that is off the step up to the next multiple of mStep, capped at the
		// integer part of the balance; an amount already on the step gains one step only if the
		// result fits. With step 50 and balance 300, 120 becomes 150 and 300 stays. With balance
		// 290.5, 260 becomes 290 while 250 stays at 250.
		int amount = mAmountToExchange;
		int step = mStep;
		// A zero step would make the modulo below throw ArithmeticException.
		if (step == 0) {
			return;
		}
		if (amount % step != 0) {
			int split = step - amount % step;
			if (amount + split > mMaxAmountCanExchange) {
				mAmountToExchange = (int) mMaxAmountCanExchange;
			} else {
				mAmountToExchange = amount + split;
			}
		} else {
			if (amount + step > mMaxAmountCanExchange) {
				return;
			}
			mAmountToExchange = amount + step;
		}

		// Setting the text also fires the shared watcher, so checkForm re-parses the value just
		// written.
		mAmountToExchangeET.setText(String.valueOf(mAmountToExchange));
		checkForm();
	}

	@OnClick(R.id.b_decrease)
	private void onDecreaseClick(View v) {
		// Rounds an amount that is off the step down to the previous multiple; an amount already
		// on the step loses one step, and the result is never below 0. With step 50, 120 becomes
		// 100, 100 becomes 50 and 30 becomes 0.
		int amount = mAmountToExchange;
		int step = mStep;
		if (step == 0) {
			return;
		}

		if (amount % step != 0) {
			if (amount - (amount % step) >= 0) {
				mAmountToExchange = amount - (amount % step);
			} else {
				mAmountToExchange = 0;
			}
		} else {

			if (amount - step >= 0) {
				mAmountToExchange = amount - step;
			} else
				mAmountToExchange = 0;
		}
		mAmountToExchangeET.setText(String.valueOf(mAmountToExchange));
		checkForm();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (REQUEST_CONTACT == requestCode) {
			if (resultCode == RESULT_OK) {
				// The picked contact's URI is queried through the activity-managed cursor, and the
				// first row supplies the phone number. Setting the receiver text then fires the
				// formatter and the shared watcher, so checkForm picks up the number.
				Cursor cursor = managedQuery(data.getData(), null, null, null,
						null);
				cursor.moveToFirst();
				String contactPhone = RechargeManager.getInstance(this)
						.getContactPhone(cursor);

				// 将所选联系人号码填入接收人手机号码
				mReceiverMobileET.setText(StringUtil.phoneFilter(contactPhone));

			}
		}

	}

	@Override
	public void handleEvent(int resultCode, AlaResponse responseData) {
		// Dismissed before the result check, so the progress bar also closes on failure.
		dismissProgressBar();
		if (!this.analyzeAsyncResultCode(resultCode, responseData)) {

			return;
		}
		int event = responseData.getResponseEvent();
		JsonResponse js = responseData.getResponseContent();
		if (responseData instanceof PointExchangeResponse) {
			// Event 57 is the order response. Result code 0 means success, and IsGift "1" sends the
			// user to the gift result page instead of the voucher page.
			if (event == PointExchangeResponse.TEMPLATE_2_CREATE_ORDER) {
				if (resultCode == 0) {

					// Any IsGift value other than "1", including "0", leads to the voucher page.
					if (js.getBodyField("IsGift").equals("1")) {
						responseGiftFinish(js);// 赠送流程完成
					} else {// 直接为自己生成的凭证响应

						responseOfExchange(js);// 兑换流程完成
					}

				} else {// 错误情形
					// A non-zero result code shows the server's detail text and leaves the user on
					// this screen.
					showToast(js.getDetail());
				}
			}
		}
	}

	/**
	 * 兑换完成，跳转到凭证页面
	 *
	 */
	private void responseOfExchange(JsonResponse js) {

		Intent intent = new Intent();
		// Only the VoucherDetail body field is handed to the voucher page.
		intent.putExtra("voucher_detail", js.getBodyField("VoucherDetail"));

		intent.setClass(TemplateAccountExchangeConfirmActivity.this,
				TemplateVoucherActivity.class);
		startActivity(intent);

	}

	/**
	 * 赠送完成，跳转到赠送结果页面
	 *
	 */
	private void responseGiftFinish(JsonResponse resp) {

		Intent intent = new Intent();
		// Several extras are renamed from the reply's keys; for example CreatedOn is sent as
		// OrderTime and Barcode as OrderbarCode.
		intent.putExtra("service", baseMenu);
		intent.putExtra("ReceiveMobile", resp.getBodyField("ReceiveMobile"));// 被赠送人手机号码
		intent.putExtra("Price", resp.getBodyField("Price"));// 总计面值
		intent.putExtra("OrderNumber", resp.getBodyField("OrderNumber"));// 订单编号
		intent.putExtra("OrderTime", resp.getBodyField("CreatedOn"));// 下单时间
		intent.putExtra("ExpireTime", resp.getBodyField("expiretime"));// 有效期
		intent.putExtra("OrderbarCode", resp.getBodyField("Barcode"));// 二维码
		intent.putExtra("IsGift", resp.getBodyField("IsGift"));// 是否赠送
		intent.putExtra("GiftTime", resp.getBodyField("GiftTime"));// 赠送时间

		intent.putExtra("PresentName", resp.getBodyField("GiveName"));// 赠送人
		intent.putExtra("ReceiveName", resp.getBodyField("ReceiveName"));// 接受人
		// The navigation ID from this screen's config goes with the result as menu_id.
		intent.putExtra("menu_id", mNavigationId);
		intent.setClass(TemplateAccountExchangeConfirmActivity.this,
				PointFinishGiftActivity.class);
		startActivity(intent);
	}

	/**
	 * 初始化view的显示属性
	 */
	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();

		// 隐藏功能按钮
		mXFunc.setVisibility(View.GONE);
		mServiceTitle.setText(R.string.voucher_tel_confirm_title);// 设置标题

		// Gift fields start hidden; only ticking the gift checkbox shows them.
		mPresentLL.setVisibility(View.GONE);

		// 添加号码通配符控制类
		mPresenterMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(
				mPresenterMobileET));
		// Both phone fields get a formatter watcher; checkForm removes spaces from their text
		// before storing it.
		mReceiverMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(
				mReceiverMobileET));
	}

	/**
	 * 发送充值请求
	 */
	@Override
	protected void exchangePoint() {

		// Every value comes from the last checkForm run. The gift flag is sent as "1" or "0", the
		// receiver phone is empty outside gift mode, and the presenter phone may come from the
		// user profile.
		mExchangeManager.template2CreateOrder(mUserPhone, mAmountToExchange,
				mActivationCode,
				mPresenterPhone, mIsPresent ? "1" : "0",
				mPresenterNickname, "",
				mReceiverPhone, mNavigationId);
	}

	/**
	 * 点击兑换按钮
	 *
	 * @param v
	 */
	@OnClick(R.id.b_confirm_exchange)
	private void onConfirmExcangeClick(View v) {
		// The int amount is compared with the float balance, so with a balance of 300.5 a typed
		// 301 is rejected and 300 passes.
		if (mAmountToExchange > mMaxAmountCanExchange) {
			showToast("兑换金额不能超过最大可兑换金额！");
			return;
		}

		// 验证手机号码有效性
		if (!TextUtils.isEmpty(mPresenterPhone)
				&& !ValidateUtil.validateMoblie(mPresenterPhone)) {

			showToast("礼物赠送人手机号码格式不正确。");
			return;
		}
		if (!TextUtils.isEmpty(mReceiverPhone)
				&& !ValidateUtil.validateMoblie(mReceiverPhone)) {

			showToast("礼券接收人手机号码格式不正确。");
			return;
		}

		// Empty numbers skip both format checks above; in gift mode checkForm has already refused
		// empty ones before the button could be enabled.
		showConfirmExchangeDialog(mExchangeConfirmInfo);
	}

	/**
	 * 服务协议点击事件
	 *
	 */
	@OnClick(R.id.t_view_agreement)
	private void onUserAgreementClick(View v) {

		// 用于跳转到服务协议
		Intent intent = new Intent(this.getApplicationContext(),
				XWebViewActivity.class);
		// Fixed terms page, opened in the app's web view with its title passed as ad_title.
		String url = "http://service-terms.example/terms.html";
		intent.putExtra("url", url);
		intent.putExtra("ad_title", "服务协议");
		startActivity(intent);
	}
}
