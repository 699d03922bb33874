/*
 * Confirms how much of an activation code's value to exchange for a voucher, either for the user's
 * own use or as a gift to another phone number. onCreate reads the caller's extras and a JSON
 * config, then shows or hides the gift section. Each checkbox change, text edit and +/- press goes
 * through checkForm, which copies the form into the m* fields and enables or disables the confirm
 * button. The confirm click checks those fields and opens the base class's confirmation dialog;
 * exchangePoint sends the order from the same fields. handleEvent then opens one of three result
 * screens, chosen by the gift flag and by where the page was opened from.
 */
package com.sysalio.ui.template.activatemultiple;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.PageFrom;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.common.XWebViewActivity;
import com.sysalio.ui.pointexchange.ExchangeBaseActivity;
import com.sysalio.ui.pointexchange.PointFinishGiftActivity;
import com.sysalio.ui.template.TemplateVoucherActivity;
import com.sysalio.ui.wallet.VoucherActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateActivateMultipleConfirmActivity extends ExchangeBaseActivity implements AlaListener {
	@ViewInject(R.id.b_confirm_exchange)
	private Button mConfirmExchangeBT;

	@ViewInject(R.id.i_present)
	private LinearLayout mPresentLL;

	@ViewInject(R.id.t_usable_value)
	private TextView mUsableValueTV;

	@ViewInject(R.id.b_if_present)
	private CheckBox mIfPresentRB;

	@ViewInject(R.id.r_is_present_enable)
	private RelativeLayout mIfPresentRL;

	@ViewInject(R.id.t_used_for)
	private TextView mUsedAtTV;

	@ViewInject(R.id.e_amount_to_exchange)
	private EditText mAmountToExchangeET;

	@ViewInject(R.id.e_presenter_mobile)
	private EditText mPresenterMobileET;

	@ViewInject(R.id.e_presenter_nickname)
	private EditText mPresenterNameET;

	@ViewInject(R.id.e_gift_receiver_phone)
	private EditText mReceiverMobileET;

	@ViewInject(R.id.c_agree)
	private CheckBox mIfAgreeCB;

	@ViewInject(R.id.r_presenter_mobile)
	private RelativeLayout mPresenterMobileRL;

	@ViewInject(R.id.v_divider2)
	private View mDivider2;

	/**
	 * Starts true to match the agreement checkbox's default state; only its listener changes it
	 * afterwards.
	 */
	boolean mIfAgree=true;

    JSONObject mJsonConfig = new JSONObject();

	private boolean mIsPresentEnable;

	String mUserPhone, mActivationCode, mExchangeConfirmInfo, mActivationValueDisplay, mPresenterPhone, mReceiverPhone,
			mPresenterNickname;

	// 是否赠送
	boolean mIsPresent = false;

	/**
	 * The amount is always the last value parsed by checkForm or set by the +/- buttons, so it can
	 * differ from the text only between an edit and its watcher callback.
	 */
	private int mStep, mAmountToExchange;
	/**
	 * The available value taken from the "point" extra; it stays 0 if the JSON block throws before
	 * that line.
	 */
	private float mMaxAmountCanExchange;
	private String pagefrom="";

    @Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the injected views are used immediately
		// after it.
		setContentView(R.layout.activity_template_activate_multiple_confirm);
		super.onCreate(savedInstanceState);
		
		mAmountToExchangeET.setSelection(mAmountToExchangeET.getText().length());
		
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			Bundle data = intent.getExtras();
			pagefrom=data.getString("pagefrom");
			// An "ActivationCode" source also decides, in handleEvent, which screen follows a
			// non-gift order.
			if (!TextUtils.isEmpty(pagefrom) && pagefrom.equals("ActivationCode")) {
				PageFrom.BACK_TAG = 2;
			}
			mUserPhone = data.getString("phone");
			mActivationCode = data.getString("code");
			String jsonStrig;
			try {
				jsonStrig = data.getString("json");
				// Any missing key or bad value throws JSONException and skips the rest of this
				// block, so later fields keep their defaults.
				mJsonConfig = new JSONObject(jsonStrig);
				
				// Gifting is enabled only when the stored value equals the string "true".
				mIsPresentEnable = mJsonConfig.get("IsForward").equals("true");
				// AmountAdjustment becomes the step for the +/- buttons; with no step (0) they do
				// nothing.
				mStep = mJsonConfig.getInt("AmountAdjustment");
				mNavigationId = mJsonConfig.getString("NavID");
				mExchangeConfirmInfo = mJsonConfig.getString("ExchangeNotification");

				String used_for = mJsonConfig.getString("ExchangeContent");
				if (TextUtils.isEmpty(used_for)){
					mUsedAtTV.setVisibility(View.GONE);
				} else{
				    mUsedAtTV.setText(used_for);
				}

				// Throws NumberFormatException, not JSONException, if "point" is null or not
				// numeric.
				mMaxAmountCanExchange = Float.valueOf(data.getString("point"));
				mActivationValueDisplay = StringUtil.formatStringPrice3(data.getString("point")) + "元";
				mUsableValueTV.setText(mActivationValueDisplay);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (!mIsPresentEnable) {
				mPresentLL.setVisibility(View.GONE);
				mIfPresentRL.setVisibility(View.GONE);
				VUtils.enableView(mConfirmExchangeBT);
			} else {
				mIfPresentRL.setVisibility(View.VISIBLE);
				mPresentLL.setVisibility(View.GONE);
				VUtils.disableView(mConfirmExchangeBT,true);
			}
		}
		mIfPresentRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					mPresentLL.setVisibility(View.VISIBLE);
					mIsPresent = true;
				} else {
					mPresentLL.setVisibility(View.GONE);
					mIsPresent = false;
					// Enabling here is provisional; checkForm right after disables the button
					// again if the amount is 0 or the agreement is unticked.
					VUtils.enableView(mConfirmExchangeBT);
				}
				checkForm();
			}
		});
		//点击后 阅读并同意现在默认是true
		mIfAgreeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					mIfAgree = true;
				} else {
					mIfAgree = false;
				}
				checkForm();
			}
		});


		// One shared watcher re-runs checkForm after every edit of any of these four fields.
		mReceiverMobileET.addTextChangedListener(mTextWathcer);
		mPresenterNameET.addTextChangedListener(mTextWathcer);
		mPresenterMobileET.addTextChangedListener(mTextWathcer);
		mAmountToExchangeET.addTextChangedListener(mTextWathcer);

		checkForm();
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
			checkForm();
		}
	};

    /**
     * This refreshes the phone, nickname and amount fields that the confirm click and
     * exchangePoint read. It also sets the button state and returns whether the form is complete.
     * An empty amount, or one too large for int, counts as 0.
     */
    private boolean checkForm() {
        // A logged-in user's own mobile replaces the presenter field, so that row and its divider
        // are hidden.
        if (FusionField.user.isUserLogin()){
			mPresenterMobileRL.setVisibility(View.GONE);
			mDivider2.setVisibility(View.GONE);
			mPresenterPhone = FusionField.user.getMobile();
		}else{
			// Spaces are stripped because PhoneNumFormatTextWatcher inserts them while the user
			// types.
			mPresenterPhone = mPresenterMobileET.getText().toString().trim().replace(" ","");
		}
		// When not gifting the receiver is empty, so the confirm click skips its check and the
		// order carries "".
		mReceiverPhone = mIsPresent ? mReceiverMobileET.getText().toString().trim().replace(" ","") : "";
		mPresenterNickname = mPresenterNameET.getText().toString().trim();

    	String amountStr = mAmountToExchangeET.getText().toString().trim();
    	if (!TextUtils.isEmpty(amountStr)) {
    		try {
    			mAmountToExchange = Integer.parseInt(amountStr);
    		} catch (NumberFormatException e) {
    			mAmountToExchange = 0;
    		}
    	}
    	else {
    		mAmountToExchange = 0;
    	}
		// A gift also needs the receiver, the nickname and the presenter's phone; the maximum is
		// not checked here, only on confirm.
		if (mIsPresent) {
			if (TextUtils.isEmpty(mReceiverPhone) ||TextUtils.isEmpty(mPresenterNickname) ||
					TextUtils.isEmpty(mPresenterPhone) || mAmountToExchange == 0   || !mIfAgree) {
				VUtils.disableView(mConfirmExchangeBT,true);
				return false;
			} else {
				VUtils.enableView(mConfirmExchangeBT);
			}
		}else{
			if (mAmountToExchange == 0 || !mIfAgree) {
				VUtils.disableView(mConfirmExchangeBT,true);
				return false;
			} else {
				VUtils.enableView(mConfirmExchangeBT);
			}
		}
    	return true;
    }

	final private static int REQUEST_CONTACT = 1;
	
	@OnClick(R.id.b_choose_contact)
	private void onChooseContactClick(View v) {
		ContactsTask();
	}
	
	@OnClick(R.id.b_increase)
	private void onIncreaseClick(View v) {
		// Snaps an off-step amount up to the next multiple and moves an aligned one up a full
		// step. Example with step 50 and max 300: 120 becomes 150, 150 becomes 200. With max 290,
		// 280 becomes 290, because the jump to 300 is capped. An aligned 300 stays unchanged
		// because 350 exceeds the max.
		if (mStep == 0) {
			return;
		}
		if (mAmountToExchange % mStep != 0) {
			int min = mStep - mAmountToExchange% mStep;
			if (mAmountToExchange + min > mMaxAmountCanExchange) {
				mAmountToExchange = (int)mMaxAmountCanExchange;
			} else {
				mAmountToExchange = mAmountToExchange + min;
			}
		} else {
			if (mAmountToExchange + mStep > mMaxAmountCanExchange) {
				return;
			}
			mAmountToExchange = mAmountToExchange + mStep;
		}

		// setText fires the watcher, which re-parses the same value; the cursor is then moved to
		// the end.
		mAmountToExchangeET.setText(String.valueOf(mAmountToExchange));
		mAmountToExchangeET.setSelection(mAmountToExchangeET.getText().length());

		checkForm();
	}

	@OnClick(R.id.b_decrease)
	private void onDecreaseClick(View v) {
		// Snaps an off-step amount down to the lower multiple and moves an aligned one down a
		// step, never below 0. Example with step 50: 120 becomes 100, 30 becomes 0, 100 becomes 50
		// and 0 stays 0.
		if (mStep == 0) {
			return;
		}
		if (mAmountToExchange % mStep != 0) {
			int rest = mAmountToExchange % mStep;
			if (mAmountToExchange - rest < 0) {
				mAmountToExchange = 0;
			} else {
				mAmountToExchange = mAmountToExchange - rest;
			}
		} else {
			if (mAmountToExchange - mStep < 0) {
				mAmountToExchange = 0;
			} else {
				mAmountToExchange = mAmountToExchange - mStep;
			}
		}

		mAmountToExchangeET.setText(String.valueOf(mAmountToExchange));
		mAmountToExchangeET.setSelection(mAmountToExchangeET.getText().length());
		checkForm();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles the contact picker result: the first row of the returned contact URI is read for
		// a phone number, which is filtered into the receiver field and so triggers checkForm.
		if (REQUEST_CONTACT == requestCode && Activity.RESULT_OK == resultCode) {
			Uri uri = data.getData();
			Cursor c = managedQuery(uri, null, null, null, null);
			c.moveToFirst();
			String phone = RechargeManager.getInstance(this).getContactPhone(c);
			mReceiverMobileET.setText(StringUtil.phoneFilter(phone));
		}
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		// The progress bar is dismissed before any check, so it closes even when the base class
		// rejects the result.
		dismissProgressBar();
		if (!analyzeAsyncResultCode(resultCode, response))
			return;
		int event = response.getResponseEvent();
		JsonResponse body = response.getResponseContent();
		if (response instanceof PointExchangeResponse) {
			if (event == PointExchangeResponse.TEMPLATE_2_CREATE_ORDER) {
				// A code of 0 means success; any other code only shows the server's detail
				// message.
				if (resultCode == 0) {
						// A gift goes to the gift-finished screen whatever the page source;
						// otherwise the source picks the voucher screen.
						if (body.getBodyField("IsGift").equals("1")) {
							responseGiftFinish(body);
						} else {
											//code 进来时
							if(!TextUtils.isEmpty(pagefrom) && pagefrom.equals("ActivationCode")){
								responseOfActivationCode(body);
							}else{
								//code list进来时
								responseOfExchange(body);
							}

						}

				} else {
					showToast(body.getDetail());
				}
			}
		}

	}

	private void responseOfActivationCode(JsonResponse body) {
		String obj = body.getResponseBody().toString();
		Intent i = new Intent(this, VoucherActivity.class);  //导航到 我的红包
		i.putExtra("obj",obj);
		i.putExtra("pagefrom","ActivationCode");
		startActivity(i);
		// The whole response body is passed as a string, and this screen is finished so Back does
		// not return to it.
		finish();
	}

	private void responseOfExchange(JsonResponse body) {
		Intent i = new Intent();
		i.putExtra("voucher_detail", body.getBodyField("VoucherDetail"));
		i.setClass(TemplateActivateMultipleConfirmActivity.this, TemplateVoucherActivity.class);  //导航到 我的红包
		// Unlike the activation-code path, this screen stays on the back stack.
		startActivity(i);
	}


	/**
	 * Maps server field names to the extra keys the gift-finished screen reads, e.g. CreatedOn
	 * becomes OrderTime and GiveName becomes PresentName.
	 */
	private void responseGiftFinish(JsonResponse body) {
		Intent intent = new Intent();
		intent.putExtra("service", baseMenu);
		intent.putExtra("ReceiveMobile", body.getBodyField("ReceiveMobile"));
		intent.putExtra("Price", body.getBodyField("Price"));
		intent.putExtra("OrderNumber", body.getBodyField("OrderNumber"));
		intent.putExtra("OrderTime", body.getBodyField("CreatedOn"));
		intent.putExtra("ExpireTime", body.getBodyField("expiretime"));
		intent.putExtra("OrderbarCode", body.getBodyField("Barcode"));
		intent.putExtra("IsGift", body.getBodyField("IsGift"));// 0：自用，1：赠送
		intent.putExtra("GiftTime", body.getBodyField("GiftTime"));
		intent.putExtra("PresentName", body.getBodyField("GiveName"));
		intent.putExtra("ReceiveName", body.getBodyField("ReceiveName"));
		intent.putExtra("menu_id", mNavigationId);
		intent.putExtra("copartnername", body.getBodyField("CopartnerName"));
		intent.setClass(TemplateActivateMultipleConfirmActivity.this, PointFinishGiftActivity.class);
		startActivity(intent);
	}
	

	
	@OnClick(R.id.b_confirm_exchange)
	private void onConfirmExcangeClick(View v) {
		// The typed amount can exceed the maximum, since only the +/- buttons cap it, so it is
		// checked here before any dialog.
		if (mAmountToExchange > mMaxAmountCanExchange) {
			showToast("兑换金额不能超过最大可兑换金额！");
			return;
		}
		// A phone is format-checked only when present; an empty presenter or receiver passes
		// through.
		if (!TextUtils.isEmpty(mPresenterPhone)) {
			if(!ValidateUtil.validateMoblie(mPresenterPhone)){
				showToast("礼物赠送人手机号码格式不正确。");
				return;
			}
		}
		if (!TextUtils.isEmpty(mReceiverPhone)) {
			if(!ValidateUtil.validateMoblie(mReceiverPhone)){
				showToast("礼券接收人手机号码格式不正确。");
				return;
			}
		}
		showConfirmExchangeDialog(mExchangeConfirmInfo);
	}

	@OnClick(R.id.tv_user_agreement)
	private void onUserAgreementClick(View v) {
		// Opens the service terms page in the in-app web view, titled with the service-term
		// string.
		Intent intent = new Intent(getApplicationContext(), XWebViewActivity.class);
		intent.putExtra("url", "http://terms.example/service_terms.html");
		intent.putExtra("ad_title", getString(R.string.app_about_service_term));
		startActivity(intent);
	}
	

	
	@Override 
	protected void exchangePoint() {
		// Sends the values checkForm last captured; the gift flag goes as "1" or "0".
		mExchangeManager.template2CreateOrder(mUserPhone, mAmountToExchange, mActivationCode,
				mPresenterPhone, mIsPresent?"1":"0", mPresenterNickname, "", mReceiverPhone, mNavigationId);
	}
	

	
	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mXFunc.setVisibility(View.GONE);
		mServiceTitle.setText(R.string.voucher_point_exchange_title);

		mPresentLL.setVisibility(View.GONE);
		
		checkForm();

		// These watchers add display spacing to the typed numbers, which checkForm removes again
		// when reading them.
		mPresenterMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(mPresenterMobileET));
		mReceiverMobileET.addTextChangedListener(new PhoneNumFormatTextWatcher(mReceiverMobileET));
	}
	


}
