/*
 * Runs a points-exchange screen where the user enters a point amount, optionally as a gift to
 * another phone number, and then submits an order. The amount is checked as a positive multiple of
 * five no larger than the available balance mPoint, which is read from the launching intent's
 * extras. The text watcher, the plus/minus buttons and the agreement toggle all keep the exchange
 * button's enabled state and the remaining-balance field in step. Confirming calls exchangePoint,
 * which sends the order through mExchangeManager. handleEvent then opens the voucher screen or the
 * gift-finish screen, chosen by mIsgift. onCreate relies on exchange, mCardPoint and the other
 * views already being bound by initWidgetProperty.
 */
package com.sysalio.ui.pointexchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.common.XWebViewActivity;
import com.sysalio.ui.template.TemplateVoucherActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.PhoneNumFormatTextWatcher;

@Deprecated
public class IPMediaExchangeActivity extends ExchangeBaseActivity {
	private Button exchange;

	private EditText mMoneyToExchange;

	private TextView mLeftBalanceTV;

	private TextView mReadAndAgree;

	private RelativeLayout mAgree;

	/**
	 * Starts true, so the agreement counts as accepted until the user toggles mAgree.
	 */
	private Boolean mIsChecked = true;

	private Button mBplus;
	private Button mBminus;

	protected String TAG = "VehicleInsurancePointExchangeActivity";

	private TextView textView_agreement;

	private TextView mWarmTipsTx;

	private int resourceId;

	private String mPoint;

	/**
	 * Multiplier used by calculatePoint; onCreate only ever sets it to "1", so typed amounts pass
	 * through unchanged.
	 */
	private String mPointRate = "1";

	// 剩余積分
	private String mLeftPoint = "0";

	
	// 赠送
	private LinearLayout mRadLayout, mGiftLayout;
	private TextView mRad;
	private EditText mFriendPhone, mNickName, mVerifyfriendPhone;
	private ImageButton mSelphone;
	/**
	 * String flag: "1" means gift to a friend's number, "0" means exchange for the user's own
	 * number; toggled by mRadLayout.
	 */
	private String mIsgift = "0";
	private String mPhone, mFphoneNum, mVerifyPhone;
	private TextView mCardPoint, mCardPointName;
	private String mTomobile;
	private String mGiver;
	private String mCode;
	private String mGiftmobile;
	private String mBusinessId;
	private Context mContext = this;
	/**
	 * Request code matched in onActivityResult for a contact picked from the system contacts
	 * provider.
	 */
	private static final int REQUEST_CONTACT = 1;
	/** 请求码 */
	private static final int REQUEST_MYADDRESS_CONTACT = 3;
	@Override
	public void onClick(View v) {
		super.onClick(v);


		if (v == exchange) {

			String moneyToExchange = mMoneyToExchange.getText().toString();

			// The agreement check comes first, so an unchecked box is reported even when the
			// amount is empty.
			if (mIsChecked == false) {
				showToast(getString(R.string.page_registe_alertMessage_agree_agreement));
				return;
			}

			if ((!moneyToExchange.equals("")) && (mIsChecked == true)) {

				// Example: "12" fails the multiple-of-five test; "15" passes if mPoint is at least
				// 15.
				int point = Integer.parseInt(moneyToExchange);

				// 该积分为5的倍数
				if (point == 0 || point % 5 != 0) {
					showToast(getString(R.string.p_exchange_point_money_times_five));
				} else if (point > Float.parseFloat(mPoint)) {
					// 对不起，您的积分可能不足
					showToast(getString(R.string.gift_card_insufficient_fund));
				} else {

					// 赠送
					if (mIsgift.equals("1")) {
						// Spaces are stripped from both entries before checking, so length and
						// equality are tested on the remaining characters only.
						mFphoneNum = mFriendPhone.getText().toString()
								.replace(" ", "");
						mVerifyPhone = mVerifyfriendPhone.getText().toString()
								.replace(" ", "");

						
						if (StringUtil.isEmpty(mFphoneNum)) {
							showToast(getString(R.string.gift_val));
							return;
						}
						
						// Under 11 characters, failed mobile validation or an empty confirmation
						// all show the same gift_val message; only a mismatch between the two
						// entries gets its own message.
						if (mFphoneNum.length() < 11) {
							showToast(getString(R.string.gift_val));
							return;
						} else if (!ValidateUtil.validateMoblie(mFphoneNum)) {
							showToast(getString(R.string.gift_val));
							return;
						}
						
						if (StringUtil.isEmpty(mVerifyPhone)) {
							showToast(getString(R.string.gift_val));
							return;
						}
						
						if (!mVerifyPhone.equals(mFphoneNum)) {
							showToast(getString(R.string.gift_phonenum_val));
							return;
						}

						// Both branches only open a confirmation dialog; the order is sent from
						// the dialog's positive button.
						showConfirmPresentDialog();
					} else {// 自己使用
						showConfirmExchangeDialog();
					}

				}
			} else {
				showToast(getString(R.string.page_exchange_point_alert_money_amount));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the views exist by the time onCreate and
		// initWidgetProperty look them up.
		setContentView(R.layout.activity_ipexchange);
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// exchange is only assigned in initWidgetProperty, so it must already have run here.
		exchange.setOnClickListener(this);

		textView_agreement = (TextView) findViewById(R.id.textView_agreement);

		textView_agreement
				.setText(Html.fromHtml(getString(R.string.page_exchange_point_sysalio)));

		// 如果用户已经登录,则显示获取用户昵称
		if (FusionField.user.isUserLogin()) {
			mNickName.setText(FusionField.user.getNickName());
		}

		// Disabled at start because the amount field begins empty.
		VUtils.disableView(exchange, true);

		// 指定某一项用户协议的查看
		textView_agreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						XWebViewActivity.class);
				intent.putExtra("url",
						"http://service.example/Tiaokuan.html");
				intent.putExtra("ad_title", "服务协议");
				startActivity(intent);
			}
		});

		// warm_tip
		mWarmTipsTx = (TextView) findViewById(R.id.t_user_tips);
		mWarmTipsTx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showWarmTips(resourceId);
			}
		});

		mMoneyToExchange = (EditText) findViewById(R.id.editVehicleInsuranceMoney);
		mMoneyToExchange.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
					}
					return true;
				}
				return false;
			}
		});

		mMoneyToExchange.addTextChangedListener(new TextWatcher() {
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
				// Moves the cursor to the end, including after the setText calls below, so further
				// typing appends.
				if (mMoneyToExchange.getText() instanceof Spannable) {
					Selection.setSelection(mMoneyToExchange.getText(),
							mMoneyToExchange.getText().length());
				}

				String text = s.toString();

				// 积分兑换数量增减按钮
				VUtils.enableView(mBminus);
				// Both stepper buttons are re-enabled on every edit; each click handler disables
				// its own button again when it hits a limit.
				VUtils.enableView(mBplus);

				if (text.length() != 0) {
					if (text.equals("0")) {
					}
				}

				// An empty or "0" amount disables exchange and shows the whole balance as
				// remaining.
				if (text.equals("0") || text.length() <= 0) {
					VUtils.disableView(exchange, true);

					mLeftBalanceTV.setText(String.valueOf((int) Float
							.parseFloat(mPoint)));

				} else {

					// Exchange is enabled only while the agreement is checked, matching the rule
					// in initWidgetEvent.
					if (mIsChecked) {
						VUtils.enableView(exchange);
					}

					// 兑换的积分
					int exchangePoint = Integer
							.parseInt(calculatePoint(text));

					// 积分
					int point = (int) Float.parseFloat(mPoint);

					// Example: mPoint "120.0", typed 150 → the field is reset to "120". That
					// setText fires this watcher again, and the second pass computes 0 remaining.
					if (exchangePoint > point) {
						exchangePoint = (int) Float.parseFloat(mPoint);
						mMoneyToExchange.setText(String.valueOf(exchangePoint));
					} else {

						if (exchangePoint < 0) {
							exchangePoint = 0;
						}

						// 剩余积分
						int leftPoint = (int) Float.parseFloat(mPoint) - exchangePoint ;
						
						String strLeftPoint = Integer.toString(leftPoint);

						mLeftPoint = strLeftPoint;

						mLeftBalanceTV.setText(StringUtil.formatPrice(Float
								.parseFloat(strLeftPoint)));
					}


				}
			}
		});

		mLeftBalanceTV = (TextView) findViewById(R.id.editLeftVehicleInsurancePoint);

		// 获取金额参数
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// mPoint holds a decimal string such as "120.0"; every use truncates it with (int)
		// Float.parseFloat.
		mPoint = extras.getString("point");
		String rate = extras.getString("pointRate");
		if (rate != null) {
			mPointRate = "1";
		}
		mPhone = extras.getString("phone");
		mCode = extras.getString("code");

		mLeftBalanceTV.setText("" + (int) Float.parseFloat(mPoint));

		// 兑换说明
		resourceId = R.string.page_exchage_aladinglq_confirm;

		mCardPointName.setText(R.string.page_vehicle_insurance_available_point);
		mCardPoint.setText("" + (int) Float.parseFloat(mPoint));

		mBusinessId = mIntent.getStringExtra("id");

	}

	/**
	 * Returns the amount times mPointRate as a string; with rate "1", "35" yields "35".
	 */
	private String calculatePoint(String s) {
		return String.valueOf(Integer.parseInt(s) * Integer.parseInt(mPointRate));
	}

	/**
	 * 提交积分兑换订单
	 */
	@Override
	protected void exchangePoint() {
		// 积分兑换券的传入参数
		String mount = mMoneyToExchange.getText().toString().trim();

		// In gift mode the recipient is the friend's number saved by onClick's validation, and the
		// giver name comes from the nickname field. Otherwise the order goes to the logged-in
		// user's mobile, or to the "phone" extra.
		if (mIsgift.equals("1")) {
			mTomobile = mFphoneNum;
			mGiver = mNickName.getText().toString();
		} else {

			// 用户登陆时
			if (FusionField.user.isUserLogin()) {
				mTomobile = FusionField.user.getMobile();
			} else {
				mTomobile = mPhone;
			}
		}

		// mGiftmobile is always the sender's own number, whether or not this is a gift.
		if (FusionField.user.isUserLogin()) {
			mGiftmobile = FusionField.user.getMobile();
		} else {
			mGiftmobile = mPhone;
		}

		String cardType = "";

		// Maps the business id to a card type: "314" → "19", "315" → "20". Any other id sends an
		// empty card type.
		if (mBusinessId.equals("314")) {
			cardType = "19";
		} else if (mBusinessId.equals("315")) {
			cardType = "20";
		}

		mExchangeManager.createintegralorder(mPhone, mount, mCode, cardType,
				mGiftmobile, mGiver, "", mTomobile, mIsgift,
				FusionField.user.getMemberID(), FusionField.user.getUdid());
	}

	/**
	 * 显示赠送点击确认对话框
	 */
	private void showConfirmPresentDialog() {

		final SysalioAlertDialog dialog = new SysalioAlertDialog(this);
		dialog.setTitleText(getString(R.string.confirmexchange));
		dialog.setContentText(getString(R.string.page_exchage_aladinglq_confirm));

		dialog.setPositiveText(getString(R.string.page_exchange_point_confirm));
		dialog.setShowEndTag(true);
		// Dismisses before calling exchangePoint, so the dialog is gone when the order is
		// submitted.
		dialog.setOnPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.setDismissOnTouchOutside(false);
				dialog.dismiss();
				exchangePoint();
			}
		});

		dialog.setNegativeText(getString(R.string.cancel));
		dialog.setOnNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.setDismissOnTouchOutside(false);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		// The progress bar is dismissed before the result check, so it closes on failures too.
		dismissProgressBar();

		if (!analyzeAsyncResultCode(resultCode, response)) {
			return;
		}
		int eventId = response.getResponseEvent();
		JsonResponse jsonResponse = response.getResponseContent();

		if ((response instanceof PointExchangeResponse)) {
			// Only event 55 with result code 0 moves on. The finish screen is chosen by mIsgift
			// at the time the reply arrives, not when the order was sent.
			if ((eventId == PointExchangeResponse.POINT_CREATE_ORDER) && (resultCode == 0)) {
				if (mIsgift.equals("1")) {
					responseGiftFinish(jsonResponse);
				} else {
					responseOfExchange(jsonResponse);
				}
			}
		}
	}

	/**
	 * 响应点击Exchange券成功
	 * 
	 * @param jsonResponse
	 */
	private void responseOfExchange(JsonResponse jsonResponse) {
		// 跳转到模板界面
		Intent intent = new Intent();
		// Only the VoucherDetail body field is passed on to the template screen.
		intent.putExtra("voucher_detail", jsonResponse.getBodyField("VoucherDetail"));
		intent.setClass(this, TemplateVoucherActivity.class);
		startActivity(intent);
	}

	/**
	 * 赠送积分订单成功
	 */
	private void responseGiftFinish(JsonResponse jsonResponse) {

		Intent intent = new Intent();
		// Copies reply fields under the extra names the finish screen reads. PresentName comes
		// from local mGiver, and menu_id is fixed at "314" whatever mBusinessId was.
		intent.putExtra("service", baseMenu);
		intent.putExtra("ReceiveMobile", jsonResponse.getBodyField("ReceiveMobile"));
		intent.putExtra("Price", jsonResponse.getBodyField("Price"));
		intent.putExtra("OrderNumber", jsonResponse.getBodyField("OrderNumber"));
		intent.putExtra("OrderTime", jsonResponse.getBodyField("CreatedOn"));
		intent.putExtra("ExpireTime", jsonResponse.getBodyField("expiretime"));
		intent.putExtra("OrderbarCode", jsonResponse.getBodyField("Barcode"));
		intent.putExtra("IsGift", mIsgift);
		intent.putExtra("GiftTime", jsonResponse.getBodyField("GiftTime"));
		intent.putExtra("PresentName", mGiver);
		intent.putExtra("ReceiveName", jsonResponse.getBodyField("ReceiveName"));
		intent.putExtra("menu_id", "314");
		intent.setClass(this, PointFinishGiftActivity.class);
		startActivity(intent);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();

		mAgree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unchecking always disables exchange. Re-checking enables it only when the amount
				// is neither empty nor "0", the same rule the text watcher uses.
				if (mIsChecked) {
					mIsChecked = false;
					mReadAndAgree.setBackgroundResource(R.drawable.agre_sel);
					VUtils.disableView(exchange, true);

				} else {
					mIsChecked = true;
					mReadAndAgree.setBackgroundResource(R.drawable.agre_seled);

					String point = mMoneyToExchange.getText().toString();
					if (point.equals("0") || point.equals("")) {
					} else {
						VUtils.enableView(exchange);
					}
				}

			}
		});

		mBplus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String point = mMoneyToExchange.getText().toString();

				mBminus.setEnabled(true);

				int pointNum;

				// Stepping up rounds to the next multiple of five. Empty or "0" becomes 5.
				// Example: 12 → j = 3 → 15. A value under 10 that isn't a multiple jumps straight
				// to 10 (e.g. 7 → 10).
				if (point.equals("0") || point.equals("")) {
					pointNum = Integer.parseInt("0") + 5;

				} else {
					if (Integer.parseInt(point) % 5 != 0) {
						int j = 1;
						int k = Integer.parseInt(point);
						for (int i = 1; i <= 5; i++) {
							if (((k + i) % 5) == 0) {
								j = i;
								break;
							}
						}
						if (Integer.parseInt(point) >= 10) {
							pointNum = Integer.parseInt(point) + j;
						} else {
							pointNum = 10;
						}
					} else {
						// 添加积分剩余显示
						if (Float.parseFloat(mLeftPoint) <= 0f) {
							mBplus.setEnabled(false);
							return;
						}
						pointNum = Integer.parseInt(point) + 5;
					}

				}

				// setText triggers the text watcher, which recomputes the remaining balance and
				// clamps values above mPoint.
				mMoneyToExchange.setText("" + pointNum);

			}
		});

		mBminus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String point = mMoneyToExchange.getText().toString();

				mBplus.setEnabled(true);

				int pointNum;

				// Stepping down disables minus for empty, "0" or anything under 5, and leaves the
				// field unchanged.
				if (point.equals("") || point.equals("0")) {
					mBminus.setEnabled(false);
				} else {

					if (Integer.parseInt(point) < 5) {
						mBminus.setEnabled(false);
					} else {

						// A value above the balance drops to the balance rather than by a step.
						if (Float.parseFloat(point) > Float.parseFloat(mPoint)) {
							pointNum = (int) Float.parseFloat(mPoint);
						} else {

							// A value that isn't a multiple of five rounds down to the previous
							// one. Example: 13 → j = 3 → 10. From 5 the step gives 0, which then
							// disables exchange through the watcher.
							if (Integer.parseInt(point) % 5 != 0) {

								int j = 1;
								int k = Integer.parseInt(point);
								for (int i = 1; i <= 5; i++) {
									if (((k - i) % 5) == 0) {
										j = i;
										break;
									}
								}

								pointNum = Integer.parseInt(point) - j;

							} else {

								pointNum = Integer.parseInt(point) - 5;
							}
						}

						mMoneyToExchange.setText("" + pointNum);
					}

				}

			}
		});

		mRadLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles gift mode and shows or hides the recipient fields to match.
				if (mIsgift.equals("0")) {
					mIsgift = "1";
					mRad.setBackgroundResource(R.drawable.agre_seled);
					mGiftLayout.setVisibility(View.VISIBLE);
				} else {
					mIsgift = "0";
					mRad.setBackgroundResource(R.drawable.agre_sel);
					mGiftLayout.setVisibility(View.GONE);
				}

			}
		});

		mSelphone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ContactsTask is only invoked when no user is logged in.
				if (!FusionField.user.isUserLogin()) {

					ContactsTask();
				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 根据上面发送过去的请求吗来区别
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CONTACT:
			if (resultCode == Activity.RESULT_OK) {
				// Uri返回已选择联系人
				Uri contactData = data.getData();
				// 游标
				@SuppressWarnings("deprecation")
				Cursor cursor = managedQuery(contactData, null, null, null, null);
				cursor.moveToFirst();
				// 获得联系人电话
				String phoneNum = RechargeManager.getInstance(this).getContactPhone(cursor);
				mFriendPhone.setText(StringUtil.phoneFilter(phoneNum));
			}
			break;

		case REQUEST_MYADDRESS_CONTACT:
			// This request only accepts result code 14 and reads the number from the
			// "contact_phone" extra.
			if (resultCode == 14) {
				String contact_phone = data.getStringExtra("contact_phone");
				contact_phone = StringUtil.phoneFilter(contact_phone);
				mFriendPhone.setText(contact_phone);
			}
			break;
		}
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();

		mReadAndAgree = (TextView) findViewById(R.id.read_and_agree);
		mAgree = (RelativeLayout) findViewById(R.id.r_agree);
		// Binds every view the click handlers, text watcher and onCreate use; those dereference
		// these fields, so this binding has to happen first.
		mMoneyToExchange = (EditText) findViewById(R.id.editVehicleInsuranceMoney);
		exchange = (Button) findViewById(R.id.exchange);
		mBplus = (Button) findViewById(R.id.btnPlus);
		mBminus = (Button) findViewById(R.id.btnMinus);

		mServiceTitle.setText(R.string.voucher_point_exchange_title);

		mRadLayout = (LinearLayout) findViewById(R.id.l_rad);
		mGiftLayout = (LinearLayout) findViewById(R.id.l_gift);
		mRad = (TextView) findViewById(R.id.t_rad);
		mFriendPhone = (EditText) findViewById(R.id.e_friendPhone);
		mVerifyfriendPhone = (EditText) findViewById(R.id.e_verifyfriendPhone);
		mSelphone = (ImageButton) findViewById(R.id.i_selphone);
		mNickName = (EditText) findViewById(R.id.e_nickname);
		mCardPoint = (TextView) findViewById(R.id.cardPoint);
		mCardPointName = (TextView) findViewById(R.id.cardPointName);

		// Both phone fields get formatting watchers; onClick strips spaces before validating them.
		mFriendPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(
				mFriendPhone));// 手机号码格式化
		mVerifyfriendPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(
				mVerifyfriendPhone));// 手机号码格式化
	}

}
