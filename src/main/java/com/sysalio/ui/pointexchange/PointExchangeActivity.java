/*
 * Lets a user turn an amount of money into loyalty points and exchange those points for a voucher,
 * either for themselves or as a gift to another phone number. A text watcher on the amount field
 * caps the amount, multiplies it by pointRate, and writes the points needed and the points left
 * into shared fields that the plus/minus buttons and validatePoint then read. Pressing exchange
 * checks the agreement flag, the gift phone numbers and the per-menu limits, then asks for
 * confirmation; exchangePoint chooses a PointExchangeManager call by menu id. Results come back
 * through handleEvent, which is only registered between onResume and onPause, and open a voucher
 * or gift-finish screen.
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

import com.sysalio.entity.Card;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.template.TemplateVoucherActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.PhoneNumFormatTextWatcher;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 积分兑换流程
 */
@Deprecated
public class PointExchangeActivity extends ExchangeBaseActivity implements
		AlaListener {

	/**
	 * Tag string for this screen; it is not read anywhere in the code shown.
	 */
	protected String TAG = "Sysalio-PointExchangeActivity";

	/**
	 * Request id taken from the launching intent and passed as the request id of the "306"
	 * exchange once the member session arrives.
	 */
	private String requestID;

	/**
	 * Terminal session from the intent; it is sent in both steps of the "306" flow, the session
	 * lookup and the exchange.
	 */
	private String terminalSessionId;

	private EditText editMoney;

	private TextView editPoint;

	private TextView editLeftPoint;

	private Button minus;

	private Button plus;
	private Button exchange;
	private Button home;

	// 可以兑换的积分
	private String point;
	// 积分兑换比例，积分/元
	private String pointRate;
	// 输入金额对应的积分
	private String mEditPoint = "0";
	// 剩余积分
	private String mEditLeftPoint = "0";
	private String smartuserid;
	// 用户手机号
	private String phone;

	// 最多可兑换的金额
	private TextView mFamilyCoupon;

	private TextView mPointName;
	private TextView mCardPoint;
	private int warmTipResourceId;
	private static final int REQUEST_CONTACT = 1;
	private static final int REQUEST_MYADDRESS_CONTACT = 3;
	private ImageButton mSelphone;
	private EditText mFriendPhone;
	private EditText mVerifyfriendPhone;
	private EditText mNickName;
	private RelativeLayout mAgree;
	private TextView mReadAndAgree;
	private TextView textView_agreement;
	private Boolean mIsChecked = true;

	private String mFphoneNum;
	private String mVerifyPhone;
	private String mTomobile;
	private String mGiftmobile;
	private String mGiver;
	private String mIsgift = "0";
	private LinearLayout mRadLayout;
	private TextView mRad;
	private LinearLayout mGiftLayout;
	private TextView mWarmTipsTx;

	private PointExchangeManager mPointExchangeManager;

	private Context mContext = this;
	/**
	 * Card from the intent; its account id and point id are required by the "306" exchange, so
	 * that flow dereferences it.
	 */
	private Card selectedCard;
	/**
	 * Request id from the intent, sent only with the "304" exchange call.
	 */
	private String requestIdForWanglitong;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Other views are handled by the base class through super.onClick; only the exchange
		// button is checked here.
		if (v == exchange) {
			String currentInputMoney = editMoney.getText().toString();
			// The agreement is checked first. Menu ids starting with "304" get their own wording.
			if (!mIsChecked) {
				if (!baseMenu.getMenuId().startsWith("304")) {
					showToast(getString(R.string.page_registe_alertMessage_agree_agreement));
				} else {
					showToast(getString(R.string.page_exchange_point_agree_pingan_miles_tip));
				}

				return;
			}
			// Both phone fields are formatted by PhoneNumFormatTextWatcher, so spaces are stripped
			// before the length, format and equality checks. For example, "138 0000 0000" becomes
			// eleven digits.
			if (!currentInputMoney.equals("") && mIsChecked) {
				if (mIsgift.equals("1")) {
					mFphoneNum = mFriendPhone.getText().toString()
							.replace(" ", "");
					mVerifyPhone = mVerifyfriendPhone.getText().toString()
							.replace(" ", "");
					if (StringUtil.isEmpty(mFphoneNum)) {
						showToast(getString(R.string.gift_val));
						return;
					} else if (mFphoneNum.length() < 11) {
						showToast(getString(R.string.gift_val));
						return;
					} else if (!ValidateUtil.validateMoblie(mFphoneNum)) {
						showToast(getString(R.string.gift_val));
						return;
					}
					if (StringUtil.isEmpty(mVerifyPhone)) {
						showToast(getString(R.string.gift_val));
						return;
					} else if (!mVerifyPhone.equals(mFphoneNum)) {
						showToast(getString(R.string.gift_phonenum_val));
						return;
					}
				}
				// The amount may have been rounded or capped by the watcher and the step buttons,
				// but validatePoint still applies the multiple-of-5 rule and the per-menu limits.
				int money = Integer.parseInt(currentInputMoney);
				if (!validatePoint(money)) {
					return;
				}
				// A gift gets its own confirmation dialog. Otherwise the confirmation comes from
				// the inherited showConfirmExchangeDialog, which is expected to lead to
				// exchangePoint.
				if(mIsgift.equals("1")){
					aladinglqdialog();
				}else{
					showConfirmExchangeDialog();
				}

			} else {
				showToast(getString(R.string.page_exchange_point_alert_money_amount));
				return;
			}
		}
	}

	/**
	 * Unregistering in onPause means manager callbacks that arrive while the screen is hidden
	 * never reach handleEvent.
	 */
	@Override
	protected void onPause() {
		mPointExchangeManager.unregisterCallback(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		mPointExchangeManager.registerCallback(this);
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate. mNickName is read just after super.onCreate,
		// and it is assigned only in initWidgetProperty.
		this.setContentView(R.layout.activity_pointexchange);
		super.onCreate(savedInstanceState);
		mPointExchangeManager = PointExchangeManager.getInstance(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		if(FusionField.user.isUserLogin()){
			mNickName.setText(FusionField.user.getNickName());
		}
		exchange = (Button) findViewById(R.id.exchange);
		// Exchange starts disabled. The amount watcher and the agreement toggle enable it only for
		// a non-empty, non-"0" amount while the agreement is checked.
		VUtils.disableView(exchange, true);
		exchange.setOnClickListener(this);

		plus = (Button) findViewById(R.id.btnPlus);
		plus.setOnClickListener(new plusOnClickListener()); // 注册监听器

		minus = (Button) findViewById(R.id.btnMinus);
		minus.setOnClickListener(new minusOnClickListener()); // 注册监听器

		home = (Button) this.findViewById(R.id.b_func);
		home.setVisibility(View.GONE);

		textView_agreement = (TextView) findViewById(R.id.textView_agreement);
		textView_agreement.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Menu "30401" gets its own agreement text; every other menu gets the default one.
				int agreementResource = R.string.page_sysalio_agreement_agreement;
				if(baseMenu.getMenuId().equals("30401")){
					agreementResource=R.string.page_wanLiTong_agreement_agreement;
				}
				showAgreement(
						Html.fromHtml(getString(agreementResource)),
						getString(R.string.user_agreement));
			}
		});

		// 回车时隐藏软键盘
		editMoney = (EditText) findViewById(R.id.editMoney);
		editMoney.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning true consumes the key, so enter only
				// hides the keyboard.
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
		// 当在输入框中输入金额时，动态显示相应的积分
		editMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// 设置EditText光标位置 为文本末端
				if (editMoney.getText() instanceof Spannable) {
					// Moves the cursor to the end, since the watcher and the step buttons replace
					// the whole text.
					Spannable spanText = (Spannable) editMoney.getText();
					Selection.setSelection(spanText, editMoney.getText()
							.length());
				}

				String str = s.toString();

				// An empty amount or "0" resets the display to no points used and all points left.
				if ((str.equals("0") || str.length() <= 0)) {
					VUtils.disableView(exchange, true);
					editPoint.setText("0");
					editLeftPoint.setText(point);
				} else {
					// Exchange is enabled only while the agreement is checked, so typing cannot
					// bypass the agreement toggle.
					if (mIsChecked) {
						VUtils.enableView(exchange);
					}
					Integer m = null;
					try {
						m = Integer.parseInt(str);
					} catch (Exception e) {
						// 整数溢出，肯定大于最大可兑换金额
						e.printStackTrace();
						// A number too large for an int cannot be parsed, so the cap is written
						// back, which re-enters this watcher with the capped value.
						editMoney.setText(mFamilyCoupon.getText());
						return;
					}
					// mFamilyCoupon holds the cap set by initComponent. Going over it writes the
					// cap back, which runs this watcher again with the capped value.
					Integer familyCouponInt = Integer.parseInt(mFamilyCoupon
							.getText().toString());

					if (m > familyCouponInt) {
						editMoney.setText(mFamilyCoupon.getText());
						return;
					}
					String menuId = baseMenu.getMenuId();
					// With pointRate "100" and an amount of 20, this gives "2000", which the
					// formatter shows as "2,000". It is also stored unformatted in mEditPoint for
					// validatePoint and exchangePoint.
					String point = calculateExchangedPoint(menuId, m);
					mEditPoint = point;
					DecimalFormat df = new DecimalFormat("###,###,###");
					String pointFormat = df.format(Integer.parseInt(point));
					editPoint.setText(pointFormat);

					// Subtracts from the available points held in the field, not from the local
					// point computed above. For example, 5000 available minus 2000 gives "3000",
					// stored in mEditLeftPoint, which the plus button checks.
					String LeftPointStr = Integer.toString(Integer
							.parseInt(PointExchangeActivity.this.point)
							- Integer.parseInt(point));
					mEditLeftPoint = LeftPointStr;
					LeftPointStr = df.format(Integer.parseInt(LeftPointStr));
					editLeftPoint.setText(LeftPointStr);
				}

			}
		});
		editPoint = (TextView) findViewById(R.id.t_Point);
		editLeftPoint = (TextView) findViewById(R.id.t_LeftPoint);

		// getExtras must be non-null and "point" must be a numeric string, because it is parsed
		// here and in initComponent.
		Intent intent = getIntent();
		Bundle extra = intent.getExtras();
		point = extra.getString("point");
		phone = extra.getString("phone");
		pointRate = extra.getString("pointRate");
		// A missing rate falls back to one point per unit of money.
		if (pointRate == null) {
			pointRate = "1";
		}
		smartuserid = extra.getString("smartuserid");
		editLeftPoint.setText(point);

		requestID = intent.getStringExtra("requestID");
		terminalSessionId = intent.getStringExtra("terminalSessionId");

		selectedCard = (Card) intent.getSerializableExtra("selectedCard");
		requestIdForWanglitong = intent
				.getStringExtra("requestIdForWanglitong");

		// Must run after point and pointRate are read, because it computes the amount cap from
		// them.
		initComponent();

		DecimalFormat df = new DecimalFormat("###,###,###");
		String pointStr = df.format(Integer.parseInt(point));
		// 设置提示文案
		if (baseMenu.getMenuId().startsWith("30201")) { // 电信
			mPointName.setText(R.string.cardPointChinaTelecom);
			mCardPoint.setText(pointStr);
		} else if (baseMenu.getMenuId().startsWith(
				"305")) { // SmartClub 积分
			mPointName.setText(R.string.cardPointForZhiMaiDao);
			mCardPoint.setText(pointStr);
		} else if (baseMenu.getMenuId().startsWith(
				"306")) { // 吉祥通积分
			mPointName.setText(R.string.cardPointJiXiangTong);
			mCardPoint.setText(pointStr);
		} else if (baseMenu.getMenuId().startsWith(
				"304")) { // 万里通积分
			mPointName.setText(R.string.cardPointForWanlitong);
			mCardPoint.setText(pointStr);
		}
	}

	/**
	 * Opens the voucher screen with the raw "VoucherDetail" body field; that screen parses it.
	 */
	private void analyzeResponseOfExchange(JsonResponse response) {
		// 转到电子券页面
		Intent intent = new Intent();
		intent.putExtra("voucher_detail",
				response.getBodyField("VoucherDetail"));
		intent.setClass(this, TemplateVoucherActivity.class);
		startActivity(intent);
	}

	/**
	 *
	 * @param menuId
	 *            兑换的频道ID
	 * @param money
	 *            兑换线下消费扣减的金额
	 * @return 需要对应的积分值 String
	 */
	private String calculateExchangedPoint(String menuId, Integer money) {
		// Points needed are amount × pointRate. menuId does not change the result. For example,
		// amount 15 at rate 10 gives "150".
		int point = 0;
		String greedPrice = "";

		point = Integer.parseInt(pointRate);

		int ret = money.intValue() * point;
		greedPrice = Integer.toString(ret);
		return greedPrice;
	}

	/**
	 * 根据可用的一定数量的积分，计算出最多可以兑换的线下消费金额的相对值
	 *
	 * @param menuId
	 *            兑换的频道的ID
	 * @param pointToBeExchanged
	 *            可兑换的积分
	 * @return 最多可兑换的线下消费金额的相对值。String
	 */
	private String calculateMaxExchangedMoney(String menuId,
			String pointToBeExchanged) {
		// Returns available points ÷ rate, truncated, as the largest amount. For example, 1050
		// points at rate 100 gives "10". Because whichIsBigger needs points strictly above the
		// rate, exactly 100 points at rate 100 gives "0".
		int point = 0;

		point = Integer.parseInt(pointToBeExchanged);
		int pr = Integer.parseInt(pointRate);
		String greedPrice = "";

		boolean hasEnoughPoint = whichIsBigger(point, pr);
		int ret = hasEnoughPoint ? point / pr : 0;
		greedPrice = Integer.toString(ret);
		return greedPrice;
	}

	/**
	 * Called after confirmation. It sets the recipient (mTomobile) and the sender (mGiftmobile),
	 * then makes one manager request per menu id. A menu id matching no branch sends nothing.
	 */
	@Override
	protected void exchangePoint() {

		// A gift goes to the friend's number, with the nickname as giver. Otherwise the recipient
		// is the logged-in user's mobile, or the intent's phone when no one is logged in.
		if (mIsgift.equals("1")) {
			mTomobile = mFriendPhone.getText().toString().replace(" ", "");
			mGiver = mNickName.getText().toString();
		} else {
			if (FusionField.user.isUserLogin()) {
				mTomobile = FusionField.user.getMobile();
			} else {
				mTomobile = phone;
			}
		}
		if (FusionField.user.isUserLogin()) {
			mGiftmobile = FusionField.user.getMobile();
		} else {
			mGiftmobile = phone;
		}

		String menuId = baseMenu.getMenuId();
		// The "30201" call does not go through analyzeSyncResultCode, so no progress dialog is
		// shown for it here.
		if(menuId.equals("30201")){
			mPointExchangeManager.telecomExchangePoint(phone, mEditPoint,
					"daijinquan", FusionField.user.getMemberID(), FusionField.user.getUdid(),
					"1",mGiftmobile,mGiver,"",mIsgift,mTomobile);
		}else if (menuId.startsWith("305")) {
			// The progress dialog is shown only when the synchronous result of the request is
			// accepted. handleEvent then dismisses it.
			boolean flag = analyzeSyncResultCode(mPointExchangeManager
					.smartClubExchangePoint(smartuserid, mEditPoint, phone,
							FusionField.user.getMemberID(), FusionField.user.getUdid()));
			if (flag) {
				showProgressDialog();
			}
		} else if (menuId.startsWith("306")) {
			// "306" is a two-step flow: this call only fetches a member session. handleEvent then
			// calls exchangePointOfStaffWelfare with it.
			boolean flag = analyzeSyncResultCode(mPointExchangeManager
					.staffWelfareGetMemberSessionId(phone, terminalSessionId));
			if (flag) {
				showProgressDialog();
			}
		} else if (menuId.startsWith("304")) {
			boolean flag = analyzeSyncResultCode(mPointExchangeManager
					.pinganMilesExchangePoint(mEditPoint,
							FusionField.user.getMemberID(), phone,
							requestIdForWanglitong, "500301",
							getString(R.string.store_name), FusionField.user.getUdid(),
							mGiftmobile, mGiver, "", mTomobile, mIsgift));
			if (flag) {
				showProgressDialog();
			}
		}
	}

	// *如果是吉祥通，需要做其他的操作
	// *吉祥通-获取用户Session
	// *吉祥通-积分兑换
	private void exchangePointOfStaffWelfare(String terminalSessionId,
			String memberSessionId, Card selectedCard, String requestId, String origcostStr) {
		// The request time is sent as local time in "yyyy-MM-dd HH:mm:ss" form, with Locale.CHINA
		// fixing the digits.
		Date date = new Date();
		SimpleDateFormat dfDetail = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.CHINA);
		String time = dfDetail.format(date);
		// The points computed by the amount watcher are sent as the amount to deduct.
		String utilityAccount = mEditPoint;
		mPointExchangeManager.staffWelfareExchangePoint(
				selectedCard.getAccountId(), utilityAccount,
				FusionField.user.getMemberID(), memberSessionId, phone,
				selectedCard.getPointId(), requestId, origcostStr,
				terminalSessionId, time, FusionField.user.getUdid());
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();

		// Looks up the views used by the rest of the screen. onCreate and initComponent rely on
		// these fields being set.
		mServiceTitle.setText(R.string.voucher_point_exchange_title);
		mReadAndAgree = (TextView) findViewById(R.id.read_and_agree);
		mAgree = (RelativeLayout) findViewById(R.id.r_agree);
		mRadLayout = (LinearLayout) findViewById(R.id.l_rad);
		mGiftLayout = (LinearLayout) findViewById(R.id.l_gift);
		mRad = (TextView) findViewById(R.id.t_rad);
		mFriendPhone = (EditText) findViewById(R.id.e_friendPhone);
		mVerifyfriendPhone = (EditText) findViewById(R.id.e_verifyfriendPhone);
		mSelphone = (ImageButton) findViewById(R.id.i_selphone);
		mNickName = (EditText) findViewById(R.id.e_nickname);
		mPointName = (TextView) findViewById(R.id.cardPointName);
		mCardPoint = (TextView) findViewById(R.id.cardPoint);
		mFamilyCoupon = (TextView) findViewById(R.id.FamilyCoupon);
		// These watchers format the phone numbers with spaces, which onClick and exchangePoint
		// strip again.
		mFriendPhone
				.addTextChangedListener(new PhoneNumFormatTextWatcher(
						mFriendPhone));
		mVerifyfriendPhone
				.addTextChangedListener(new PhoneNumFormatTextWatcher(
						mVerifyfriendPhone));

		mWarmTipsTx = (TextView) findViewById(R.id.t_user_tips);
		mWarmTipsTx.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// initComponent is re-run so that warmTipResourceId matches the current
						// menu before the tip is shown.
						initComponent();
						showWarmTips(warmTipResourceId);
					}

				});

	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();

		// Toggles the agreement flag. Unchecking always disables exchange. Rechecking enables it
		// only for the same non-empty, non-"0" amounts the amount watcher accepts.
		mAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mIsChecked) {
					mIsChecked = false;
					mReadAndAgree.setBackgroundResource(R.drawable.agre_sel);
					VUtils.disableView(exchange, true);
				} else {
					mIsChecked = true;
					mReadAndAgree.setBackgroundResource(R.drawable.agre_seled);
					if (!editMoney.getText().toString().equals("0")
							&& !editMoney.getText().toString().equals("")) {
						VUtils.enableView(exchange);
					}
				}
			}
		});

		// mIsgift is a string flag, "0" or "1". It decides the validation in onClick, the
		// confirmation dialog, the recipient in exchangePoint and the success screen in
		// handleEvent.
		mRadLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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

		// 点击弹出通讯录
		mSelphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The contact picker is opened only when no user is logged in.
				if (!FusionField.user.isUserLogin()) {
					ContactsTask();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CONTACT:
			if (resultCode == Activity.RESULT_OK) {

				// The picked contact URI is queried and the first row is passed to RechargeManager
				// to get the number.
				Uri contactData = data.getData();

				Cursor cursor = managedQuery(contactData, null, null, null,
						null);
				cursor.moveToFirst();
				String num = RechargeManager.getInstance(this).getContactPhone(
						cursor);
				mFriendPhone.setText(num);
			}
			break;
		case REQUEST_MYADDRESS_CONTACT:
			// The address-book screen answers with result code 14 and the number in the
			// "contact_phone" extra.
			if (resultCode == 14) {
				String contactPhone = data.getStringExtra("contact_phone");
				mFriendPhone.setText(contactPhone);

			}
			break;
		default:
			break;
		}
	}

	// 比较两个数的大小
	private boolean whichIsBigger(int point, int pr) {
		return point > pr;
	}

	/**
	 * 验证点击确认兑换时，用户输入的金额是否合法
	 *
	 * @param money
	 * @return boolean 是否合法
	 */
	private boolean validatePoint(int money) {
		String menuId = baseMenu.getMenuId();
		int mEditPoint = Integer.parseInt(PointExchangeActivity.this.mEditPoint);
		int editTextLeftPoint = Integer.parseInt(PointExchangeActivity.this.point);

		// For "30201" the range is 5 to 100 in steps of 5. For example, 15 passes, while 105 fails
		// the upper limit and 12 fails the multiple-of-5 check.
		if (menuId.equals("30201")) {
			if (money % 5 != 0) {
				showToast(getString(R.string.p_exchange_point_money_times_five));
				return false;
			} else if (mEditPoint > editTextLeftPoint) {// 验证是否积分不足
				showToast(getString(R.string.p_exchange_point_insufficient_fund));
				return false;
			}if (money > 100) {// 验证是否超金额
				showToast(getString(R.string.p_exchange_point_single_upper_limit, 100));
				return false;
			} else if (money < 5) {// 验证是否过小
				showToast(getString(
						R.string.p_exchange_point_single_lower_limit, 10));
				return false;
			}
			return true;
		} else {
			if (menuId.equals("305")) {
				if (money % 5 != 0) {
					showToast(getString(R.string.p_exchange_point_money_times_five));
					return false;
				} else if (mEditPoint > editTextLeftPoint) {// 验证是否积分不足
					showToast(getString(R.string.p_exchange_point_insufficient_fund));
					return false;
				}if (money > 50) {// 验证是否超金额
					showToast(getString(R.string.p_exchange_point_single_upper_limit, 50));
					return false;
				} else if (money < 5) {// 验证是否过小
					showToast(getString(
							R.string.p_exchange_point_single_lower_limit, 5));
					return false;
				}

				return true;
			}

			// Menus "306" and "30401" allow 5 to 50. Any other id not handled above allows only 10
			// to 50.
			if (menuId.equals("306") ||  menuId.equals("30401")
					|| menuId.equals("306")
					|| menuId.equals("305")) {
				if (money % 5 != 0) {// 验证是否为5的倍数
					showToast(getString(R.string.p_exchange_point_money_times_five));
					return false;
				} else if (mEditPoint > editTextLeftPoint) {// 验证是否积分不足
					showToast(getString(R.string.p_exchange_point_insufficient_fund));
					return false;
				}if (money > 50) {// 验证是否超金额
					showToast(getString(R.string.p_exchange_point_single_upper_limit, 50));
					return false;
				} else if (money < 5) {// 验证是否过小
					showToast(getString(
							R.string.p_exchange_point_single_lower_limit, 5));
					return false;
				}

			} else {
				if (money % 5 != 0) {// 验证是否为5的倍数
					showToast(getString(R.string.p_exchange_point_money_times_five));
					return false;
				} else if (mEditPoint > editTextLeftPoint) {//验证是否积分不足
					showToast(getString(R.string.p_exchange_point_insufficient_fund));
					return false;
				}if (money > 50) {// 验证是否超金额
					showToast(getString(R.string.p_exchange_point_single_upper_limit, 50));
					return false;
				} else if (money < 10) {// 验证是否过小
					showToast(getString(
							R.string.p_exchange_point_single_lower_limit, 10));
					return false;
				}
			}

			return true;
		}
	}
		private void aladinglqdialog() {
			// Confirmation used only for gifts. Positive dismisses the dialog and then calls
			// exchangePoint; negative only dismisses it.
			final SysalioAlertDialog confirmExchangeDialog = new SysalioAlertDialog(this);
			confirmExchangeDialog.setTitleText(getString(R.string.confirmexchange));
			confirmExchangeDialog.setContentText(getString(R.string.page_exchage_aladinglq_confirm));
			confirmExchangeDialog.setPositiveText(getString(R.string.page_exchange_point_confirm));
			confirmExchangeDialog.setShowEndTag(true);
			confirmExchangeDialog.setOnPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmExchangeDialog.setDismissOnTouchOutside(false);
					confirmExchangeDialog.dismiss();
					exchangePoint();

				}
			});
			confirmExchangeDialog.setNegativeText(getString(R.string.cancel));
			confirmExchangeDialog.setOnNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmExchangeDialog.setDismissOnTouchOutside(false);
					confirmExchangeDialog.dismiss();
				}
			});
			confirmExchangeDialog.show();

		}
	/**
	 * Steps the amount down. 5 and 10 drop by 5. An amount above the cap snaps to the cap. Any
	 * other amount that is not a multiple of 5 rounds down, for example 13 to 10. Multiples of 5
	 * drop by 5. The new text goes through the amount watcher.
	 */
	class minusOnClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			editMoney = (EditText) findViewById(R.id.editMoney);
			String menuId = PointExchangeActivity.this.baseMenu.getMenuId();
			String currentInputMoney = editMoney.getText().toString();
			String maxExchangedMoney = calculateMaxExchangedMoney(menuId,
					point);

			plus.setEnabled(true);
			// At an empty amount, "0", or anything below 5, there is nothing to subtract, so only
			// the minus button is disabled.
			if (currentInputMoney.equals("")
					|| currentInputMoney.equals("0")
					|| Integer.parseInt(currentInputMoney) < 5) {
				minus.setEnabled(false);
			} else {
				int editNumOld = 0;
				int editNumNew = 0;
				if (Integer.parseInt(currentInputMoney) == 5
						|| Integer.parseInt(currentInputMoney) == 10) {
					editNumOld = Integer.parseInt(currentInputMoney);
					editNumNew = editNumOld - 5;
				} else if (Integer.parseInt(currentInputMoney) > Integer
						.parseInt(maxExchangedMoney)) {
					editNumNew = Integer.parseInt(maxExchangedMoney);
				} else if ((Integer.parseInt(currentInputMoney) % 5) != 0) {

					editNumOld = Integer.parseInt(currentInputMoney);
					// Finds the i from 1 to 4 that makes the value a multiple of 5, and reuses
					// editNumOld to hold it. For 13, i is 3, so the new amount is 10.
					for (int i = 1; i <= 5; i++) {
						if (((editNumOld - i) % 5) == 0) {
							editNumOld = i;
							break;
						} else {
							continue;
						}
					}
					editNumNew = Integer.parseInt(currentInputMoney)
							- editNumOld;
				} else {
					editNumOld = Integer.parseInt(currentInputMoney);
					editNumNew = editNumOld - 5;
				}
				editMoney.setText("" + editNumNew);
			}
		}
	}

	/**
	 * Steps the amount up. Empty or "0" becomes 5. A non-multiple of 5 rounds up to the next
	 * multiple, or to 10 when it is below 10, for example 7 to 10 and 12 to 15. A multiple of 5
	 * grows by 5 unless no points are left or the amount already equals the cap.
	 */
	class plusOnClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			editMoney = (EditText) findViewById(R.id.editMoney);
			String currentInputMoney = editMoney.getText().toString();

			minus.setEnabled(true);
			if (currentInputMoney.equals("0") || currentInputMoney.equals("")) {
				int editNumOld = Integer.parseInt("0");
				int editNumNew = editNumOld + 5;
				editMoney.setText("" + editNumNew);
			} else {
				int editNumOld = 0;
				int editNumNew = 0;
				if ((Integer.parseInt(currentInputMoney) % 5) != 0) {
					editNumOld = Integer.parseInt(currentInputMoney);
					for (int i = 1; i <= 5; i++) {
						if (((editNumOld + i) % 5) == 0) {
							editNumOld = i;
							break;
						} else {
							continue;
						}
					}
					if (Integer.parseInt(currentInputMoney) >= 10) {
						editNumNew = Integer.parseInt(currentInputMoney)
								+ editNumOld;
					} else {
						editNumNew = 10;
					}

					editMoney.setText("" + editNumNew);
				} else {

					// mEditLeftPoint comes from the last amount-watcher run. At zero or below,
					// plus is disabled instead of stepping.
					if (Integer.parseInt(mEditLeftPoint) <= 0) {
						plus.setEnabled(false);
						return;
					} else {
						// At the cap, plus is disabled. Anything above the cap would be written
						// back to the cap by the amount watcher anyway.
						if (Integer.parseInt(currentInputMoney) == Integer
								.parseInt(calculateMaxExchangedMoney(
										baseMenu.getMenuId(), point))) {
							plus.setEnabled(false);
							return;
						}
					}

					editNumOld = Integer.parseInt(currentInputMoney);
					editNumNew = editNumOld + 5;
					editMoney.setText("" + editNumNew);
				}
			}
		}

	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		// The progress dialog is dismissed first, so it closes even when the result is rejected
		// below.
		dismissProgressBar();
		// 接口业务结果状态判断
		if (!analyzeAsyncResultCode(resultCode, response)) {
			return;
		}
		int event = response.getResponseEvent();
		if (response instanceof PointExchangeResponse) {
			JsonResponse jsonResponse = ((PointExchangeResponse) response)
					.getResponseContent();
			// "0000" is the success code in every branch. Any other code shows the response detail
			// as a toast.
			String resultcode = jsonResponse.getResultCode();

			switch (event) {
				case PointExchangeResponse.TELECOM_EXCHANGE_USER_POINT:
				case PointExchangeResponse.PINGAN_MILES_EXCHANGE_POINT:
					if (resultcode.equals("0000")) {
						// "30201" and "304" exchanges can be gifts, so the gift flag picks the
						// screen. The "305" and "306" branches always show the voucher screen.
						if (mIsgift.equals("1")) {
							responseGiftFinish(jsonResponse);
						} else {
							analyzeResponseOfExchange(jsonResponse);
						}
					} else {
						showToast(jsonResponse.getDetail());
					}
					break;
				case PointExchangeResponse.SMART_CLUB_EXCHAGE_POINT:
				case PointExchangeResponse.STAFF_WELFARE_EXCHANGE_POINT:
					if (resultcode.equals("0000")) {
						analyzeResponseOfExchange(jsonResponse);
					} else {
						showToast(jsonResponse.getDetail());
					}
					break;
				case PointExchangeResponse.STAFF_WELFARE_GET_MEMBER_SESSION_ID:
					if (resultcode.equals("0000")) {
						// Second step of the "306" flow: the "membersession" body field from the
						// session lookup feeds the actual exchange.
						exchangePointOfStaffWelfare(terminalSessionId,
								jsonResponse
										.getBodyField("membersession"),
								selectedCard, requestID, "");// 不需要OrigcostStr
					} else {
						showToast(jsonResponse.getDetail());
					}
					break;
			}
		}
	}

	/**
	 * Copies the gift order fields from the response body to the gift-finish screen, together with
	 * the local gift flag and the giver's nickname.
	 */
	private void responseGiftFinish(JsonResponse jsonResponse) {
		Intent intent = new Intent();
		intent.putExtra("service", baseMenu);
		intent.putExtra("ReceiveMobile",
				jsonResponse.getBodyField("ReceiveMobile"));
		intent.putExtra("Price", jsonResponse.getBodyField("Price"));
		intent.putExtra("OrderNumber",
				jsonResponse.getBodyField("OrderNumber"));
		intent.putExtra("OrderTime", jsonResponse.getBodyField("CreatedOn"));
		intent.putExtra("ExpireTime",
				jsonResponse.getBodyField("expiretime"));
		intent.putExtra("OrderbarCode",
				jsonResponse.getBodyField("Barcode"));
		intent.putExtra("IsGift", mIsgift);
		intent.putExtra("GiftTime",
				jsonResponse.getBodyField("GiftTime"));
		intent.putExtra("PresentName", mGiver);
		intent.putExtra("ReceiveName",
				jsonResponse.getBodyField("ReceiveName"));
		intent.setClass(this, PointFinishGiftActivity.class);
		startActivity(intent);
	}



	/**
	 * Chooses the warm-tip string and agreement text by exact menu id. An id matching no branch
	 * keeps the previous warmTipResourceId. It also always refreshes the amount cap.
	 */
	private void initComponent() {
		String menuId = baseMenu.getMenuId();

		// 中国电信代金券服务
		if (menuId.equals("30201")) {
			warmTipResourceId = R.string.page_exchange_point_warm_tip_china_telecom_coupon;
			textView_agreement.setText(Html
					.fromHtml(getString(R.string.page_exchange_point_sysalio)));
		} else if (menuId
				.equals("0102")) {
			warmTipResourceId = R.string.page_exchange_point_warm_tip_china_telecom_coco;
			textView_agreement.setText(Html
					.fromHtml(getString(R.string.page_exchange_point_sysalio)));
		} else if (menuId.equals("305")) {
			warmTipResourceId = R.string.page_exchange_point_warm_tip_zhiMaoDao;
			textView_agreement.setText(Html
					.fromHtml(getString(R.string.page_exchange_point_sysalio)));
		} else if (menuId.equals("305")) {
			warmTipResourceId = R.string.page_exchange_point_warm_tip_zhiMaoDao_coco;
			textView_agreement.setText(Html
					.fromHtml(getString(R.string.page_exchange_point_sysalio)));
		} else if (menuId.equals("306")) {
			warmTipResourceId = R.string.page_exchange_point_warm_tip_jiXiangTong;
			textView_agreement.setText(Html
					.fromHtml(getString(R.string.page_exchange_point_sysalio)));
		} else if (menuId
				.equals("0302")) {
			warmTipResourceId = R.string.page_exchange_point_warm_tip_jiXiangTong_coco;
			textView_agreement.setText(Html
					.fromHtml(getString(R.string.page_exchange_point_sysalio)));
		} else if (menuId.equals("30401")) {
			warmTipResourceId = R.string.page_exchange_point_warm_tip_wanLiTong;
			textView_agreement
					.setText(Html
							.fromHtml(getString(R.string.page_exchange_point_read_and_agree_wanLiTong)));
		} else if (menuId.equals("0402")) {
			warmTipResourceId = R.string.page_exchange_point_warm_tip_wanLiTong_coco;
			textView_agreement
					.setText(Html
							.fromHtml(getString(R.string.page_exchange_point_read_and_agree_wanLiTong)));
		}
		// This cap is what the amount watcher and the minus button compare against. For example,
		// 1050 points at rate 100 shows "10".
		mFamilyCoupon.setText(calculateMaxExchangedMoney(menuId, point));
	}
}
