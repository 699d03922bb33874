/*
 * Shows an activation code and its value, lets the user turn the redemption into a gift when the
 * config allows it, and submits the order. onCreate reads the phone, code, point value and a JSON
 * config from the Intent extras, and the config decides whether the gift checkbox row appears.
 * checkPresentForm re-reads the gift fields into mPresenterPhone, mReceiverPhone and
 * mPresenterNickname after each edit and each tick of the checkbox, and it also enables or
 * disables the confirm button. The confirm click checks the phone formats before opening the
 * confirmation dialog, exchangePoint sends the order, and handleEvent routes a successful reply by
 * its IsGift field.
 */
package com.sysalio.ui.template.activateall;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
 * 新版激活码转赠确认界面
 */
@Deprecated
public class TemplateActivateAllConfirmActivity extends ExchangeBaseActivity implements AlaListener {
	/**
	 * Request code that onActivityResult matches to pick up the contact chosen for the receiver
	 * field.
	 */
	private final static int REQUEST_CONTACT = 1;
	@ViewInject(R.id.t_activation_code) private TextView mActivationCodeTV;
	@ViewInject(R.id.t_usable_value) private TextView mActivationValueTV;
	@ViewInject(R.id.r_presenter_mobile) private RelativeLayout mPresenterMobileRL;
	@ViewInject(R.id.r_is_present_enable) private RelativeLayout mIfPresentRL;
	@ViewInject(R.id.v_divider2) private View mDivider2;
	@ViewInject(R.id.e_presenter_mobile) private EditText mPresenterMobileET;
	@ViewInject(R.id.e_presenter_nickname) private EditText mPresenterNameET;
	@ViewInject(R.id.e_gift_receiver_phone) private EditText mReceiverMobileET;
	@ViewInject(R.id.b_if_present) private CheckBox mIfPresentRB;

	@ViewInject(R.id.b_confirm_exchange) private Button mConfirmExchangeBT;
	@ViewInject(R.id.i_present) private LinearLayout mPresentLL;
	@ViewInject(R.id.i_contact_icon) private ImageView mChooseContact;
	/**
	 * Taken from the config's IsForward value; when false the whole gift section stays hidden.
	 */
	private boolean mIsPresentEnable;
	/**
	 * Confirmation text from the config's ExchangeNotification, shown in the dialog before
	 * ordering.
	 */
	String mExchangeConfirmInfo;
	/**
	 * True while the gift checkbox is ticked; exchangePoint sends it as "1" or "0".
	 */
	boolean mIsPresent = false;
	String mUserPhone;
	/**
	 * Gift fields are filled only by checkPresentForm, with spaces stripped from both phones.
	 */
	String mPresenterPhone;
	String mPresenterNickname;
	String mReceiverPhone;
	String mActivationCode;
	/**
	 * Parsed from the "point" extra, so a non-numeric or missing value throws here in onCreate.
	 */
	float mActivationValue;
	String mActivationValueDisplay;
	JSONObject mJsonConfig = new JSONObject();
	private String TAG = "TemplateActivateAllConfirmActivity";

	/**
	 * 选择联系人
	 */
	@OnClick(R.id.i_contact_icon)
	private void onChooseContactClick(View view) {
		ContactsTask();
	}

	/**
	 * 确认兑换
	 */
	@OnClick(R.id.b_confirm_exchange)
	private void onConfirmExcangeClick(View view) {
		// 同时验证礼券接收人手机号和礼券赠送人手机号（如果填写）
		if (!TextUtils.isEmpty(mPresenterPhone) && !ValidateUtil.validateMoblie(mPresenterPhone)) {
			showToast("礼券赠送人手机号码格式不正确。");
			return;
		}

		if (!TextUtils.isEmpty(mReceiverPhone) && !ValidateUtil.validateMoblie(mReceiverPhone)) {
			showToast("礼券接收人手机号码格式不正确。");
			return;
		}
		showConfirmExchangeDialog(mExchangeConfirmInfo);
	}

	/**
	 * 联系人选择
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful contact pick is handled; a cancelled pick leaves the receiver field
		// unchanged.
		if (REQUEST_CONTACT == requestCode && resultCode == RESULT_OK) {
			Uri contactData = data.getData();
			@SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			// Moves to the picked contact's row before the phone column is read.
			cursor.moveToFirst();
			String number = RechargeManager.getInstance(this).getContactPhone(cursor);
			String formatNumber = StringUtil.phoneFilter(number);
			// setText fires the format watcher and mTextWathcer, so checkPresentForm stores the
			// new receiver phone and updates the button.
			mReceiverMobileET.setText(formatNumber);
		}
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		// The progress bar is dismissed first so it also goes away when the base check below
		// rejects the reply.
		dismissProgressBar();
		if (!analyzeAsyncResultCode(resultCode, response))
			return;
		int eventCode = response.getResponseEvent();
		JsonResponse jsonData = response.getResponseContent();
		if (response instanceof PointExchangeResponse) {
			if (eventCode == PointExchangeResponse.TEMPLATE_2_CREATE_ORDER) {
				// A result code of 0 means the order was created; any other code shows the
				// server's detail text.
				if (resultCode == 0) {
					String isGift = jsonData.getBodyField("IsGift");
					// An IsGift value of "1" marks a gifted order, which gets the gift-finished
					// screen instead of the voucher detail.
					if (isGift.equals("1")) {
						responseGiftFinish(jsonData);
					} else {
						// 下单完成，跳转至礼券详情
						responseOfExchange(jsonData);
					}
				} else {
					// 下单失败
					showToast(jsonData.getDetail());
				}
			}
		}
	}

	private void responseOfExchange(JsonResponse jsonData) {
		Intent intent = new Intent();
		intent.putExtra("voucher_detail", jsonData.getBodyField("VoucherDetail"));
		intent.setClass(this, TemplateVoucherActivity.class);
		startActivity(intent);
	}

	private void responseGiftFinish(JsonResponse jsonData) {
		Intent intent = new Intent();
		// baseMenu and mNavigationId come from the base class and config and are carried to the
		// finish screen.
		intent.putExtra("service", baseMenu);
		intent.putExtra("ReceiveMobile", jsonData.getBodyField("ReceiveMobile"));
		intent.putExtra("Price", jsonData.getBodyField("Price"));
		intent.putExtra("OrderNumber", jsonData.getBodyField("OrderNumber"));
		intent.putExtra("OrderTime", jsonData.getBodyField("CreatedOn"));
		// The body keys differ from the extra keys; for example CreatedOn becomes OrderTime and
		// the lowercase expiretime becomes ExpireTime.
		intent.putExtra("ExpireTime", jsonData.getBodyField("expiretime"));
		intent.putExtra("OrderbarCode", jsonData.getBodyField("Barcode"));
		intent.putExtra("IsGift", jsonData.getBodyField("IsGift"));
		intent.putExtra("GiftTime", jsonData.getBodyField("GiftTime"));
		intent.putExtra("PresentName", jsonData.getBodyField("GiveName"));
		intent.putExtra("ReceiveName", jsonData.getBodyField("ReceiveName"));
		intent.putExtra("menu_id", mNavigationId);
		intent.setClass(this, PointFinishGiftActivity.class);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because the injected views are used later in
		// this method and in initWidgetProperty.
		setContentView(R.layout.activity_template_activate_all_confirm);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Without extras nothing is displayed and the gift flag stays false, but the listeners
		// below are still attached.
		if (intent.getExtras() != null) {
			Bundle mBundle = intent.getExtras();
			mUserPhone = mBundle.getString("phone");
			mActivationCode = mBundle.getString("code");
			mActivationValue = Float.parseFloat(mBundle.getString("point"));
			try {
				mJsonConfig = new JSONObject(mBundle.getString("json"));
				// Only the exact string "true" enables gifting; any other value disables it.
				mIsPresentEnable = mJsonConfig.getString("IsForward").equals("true");
				mExchangeConfirmInfo = mJsonConfig.getString("ExchangeNotification");
				mNavigationId = mJsonConfig.getString("NavID");
				String exchangeContent = mJsonConfig.getString("ExchangeContent");
				// For an empty ExchangeContent the formatted point value is shown with the suffix
				// "元", and otherwise the config text is shown as given.
				if (TextUtils.isEmpty(exchangeContent)) {
					mActivationValueDisplay = StringUtil.formatStringPrice3(mBundle.getString("point")) + "元";
				} else {
					mActivationValueDisplay = exchangeContent;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mActivationCodeTV.setText(mActivationCode);
			mActivationValueTV.setText(mActivationValueDisplay);
			if (!mIsPresentEnable) {
				mPresentLL.setVisibility(View.GONE);
				mIfPresentRL.setVisibility(View.GONE);
				VUtils.enableView(mConfirmExchangeBT);
			} else {
				// The checkbox row is shown, but the gift form stays hidden until the box is
				// ticked.
				mIfPresentRL.setVisibility(View.VISIBLE);
				mPresentLL.setVisibility(View.GONE);
				// On a fresh create mIsPresent still holds its initial false, so confirm starts
				// enabled.
				if (!mIsPresent) {
					VUtils.enableView(mConfirmExchangeBT);
				} else {
					VUtils.disableView(mConfirmExchangeBT, true);
				}
			}
		}

		mIfPresentRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Ticking shows the gift form and validates it at once. Unticking re-enables
				// confirm and drops the receiver phone, because no gift fields are needed.
				if (isChecked) {
					mPresentLL.setVisibility(View.VISIBLE);
					mIsPresent = true;
					checkPresentForm();
				} else {
					mPresentLL.setVisibility(View.GONE);
					mIsPresent = false;
					mReceiverPhone = "";
					VUtils.enableView(mConfirmExchangeBT);
				}

			}
		});
		// One shared watcher on all three gift fields re-validates the whole form after any edit.
		mReceiverMobileET.addTextChangedListener(mTextWathcer);
		mPresenterNameET.addTextChangedListener(mTextWathcer);
		mPresenterMobileET.addTextChangedListener(mTextWathcer);

	}

	/**
	 * 提交兑换订单
	 */
	@Override
	protected void exchangePoint() {
		// The gift arguments are the last values stored by checkPresentForm, with the receiver
		// phone emptied when the box was unticked, and an empty string is passed in the slot after
		// the nickname.
		mExchangeManager.template2CreateOrder(mUserPhone, mActivationValue, mActivationCode, FusionField.user.getMobile(), mIsPresent ? "1" : "0", mPresenterNickname, "", mReceiverPhone, mNavigationId);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mXFunc.setVisibility(View.GONE);
		mServiceTitle.setText(R.string.voucher_tel_confirm_title);
		// The gift form starts hidden whichever path onCreate takes.
		mPresentLL.setVisibility(View.GONE);
		// The format watchers insert spaces, which is why checkPresentForm strips them before
		// storing the phones.
		mPresenterMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(mPresenterMobileET));
		mReceiverMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(mReceiverMobileET));
	}

	private void checkPresentForm() {
		// A logged-in user gifts from the account mobile, so the presenter-phone row and its
		// divider are hidden.
		if (FusionField.user.isUserLogin()) {
			mPresenterMobileRL.setVisibility(View.GONE);
			mDivider2.setVisibility(View.GONE);
			mPresenterPhone = FusionField.user.getMobile();
		} else {
			// Spaces are removed, so a formatted "123 4567" is stored as "1234567".
			mPresenterPhone = mPresenterMobileET.getText().toString().trim().replace(" ", "");
		}
		mReceiverPhone = mReceiverMobileET.getText().toString().trim().replace(" ", "");
		mPresenterNickname = mPresenterNameET.getText().toString().trim();
		// Only emptiness is checked here, and the phone formats are checked later on the confirm
		// click.
		if (TextUtils.isEmpty(mReceiverPhone) || TextUtils.isEmpty(mPresenterNickname) || TextUtils.isEmpty(mPresenterPhone)) {
			VUtils.disableView(mConfirmExchangeBT, true);
		} else {
			VUtils.enableView(mConfirmExchangeBT);
		}
	}

	private TextWatcher mTextWathcer = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after the text has changed, so checkPresentForm reads the final contents.
			checkPresentForm();
		}
	};

}
