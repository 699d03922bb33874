/*
 * Runs a phone-verification step before a point exchange or an activation-code redemption: the
 * user enters a phone number, asks for an SMS code, types it in, and is then sent on to
 * PointExchangeActivity or ActivateCodeConfirm. The menu id of baseMenu picks the branch at every
 * step, both for the request chain started by the get-code button and for the manager calls that
 * send and check the code. Requests go through PointExchangeManager, and their answers arrive in
 * handleEvent, which switches on the response event and starts the next request in the chain.
 * Because of this, mPhoneNum, smartuserid, requestIdForWanglitong and mCheckCodeReceived are
 * shared between the click handlers and the callbacks. A Handler counts down 120 seconds before a
 * new code can be requested, and the lifecycle methods reset the button and the fields when the
 * screen comes back.
 */
package com.sysalio.ui.pointexchange;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.entity.Card;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.MemberInfo;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码界面 当获取到验证码后激活确定按钮，点击确定后跳转到积分兑换界面
 */
@Deprecated
public class CheckCodeActivity extends ExchangeBaseActivity implements
		AlaListener {

	/**
	 * String resource for the warm tip, chosen per menu id in initComponent; the default 0 means
	 * no tip was picked there.
	 */
	private int warmTipResourceId;
	/** 手机号码 */
	private EditText mPhoneNumber;
	/** 验证码 */
	private EditText mValidateCode;
	/** 获取验证码按钮 */
	private Button mGetValidateCode;
	/** 确定按钮 */
	private Button mOk;

	/** 温馨提示 */
	private TextView mWarmTipsTx;
	/** 联系人选择 */
	private ImageButton mSelphone;
	/** 昵称编辑框 */
	private EditText mNickName;
	/** 是否赠送 */
	private TextView mRad;
	/**
	 * mLgift is the whole gift area and is hidden for menu 30202; mGiftLayout holds the friend
	 * fields and is toggled by mRadLayout.
	 */
	private LinearLayout mLgift, mGiftLayout, mRadLayout;
	/**
	 * Points at this activity so that the anonymous click listener for the warm tip can build its
	 * Intent.
	 */
	private Context mContext = CheckCodeActivity.this;
	/**
	 * Gift flag kept as a string, either "0" or "1"; the mRadLayout listener flips it, and it is
	 * forwarded as the "isgift" extra.
	 */
	private String mIsgift = "0";
	private String mFphoneNum;
	/** 好友手机号码 */
	private EditText mFriendPhone;
	/** 验证好友手机号码 */
	private EditText mVerifyfriendPhone;
	/** 验证手机号 */
	private String mVerifyPhone;
	/** 礼品手机号 */
	private String mGiftmobile;
	/** 礼品赠送人 */
	private String mGiver;
	/** 接收方手机号 */
	private String mTomobile;
	private Boolean isMoiveSelected = false;
	/** 重新发送验证码的时间间隔 */
	private final static int REREQUEST_AUTH_CODE_DURATION = 120;

	/**
	 * Tag passed to LogX.trace when a code is sent successfully.
	 */
	protected String TAG = "Sysalio-CheckCodeActivity";
	/**
	 * Set only by successful get-code responses; checkValidateCode refuses to send a typed code
	 * until it is true.
	 */
	private boolean mCheckCodeReceived = false;
	/**
	 * User id returned for menu 305; it is needed both to request the SMS code and to query the
	 * points after verification.
	 */
	private String smartuserid;
	private PointExchangeManager mPointExchangeManager;
	private static final int MSG_START_TIMEOUT = 1;
	private String pointRate;
	private String requestID;
	private String terminalSessionId;
	private MemberInfo info;
	/**
	 * Seconds left in the countdown; updateTime sets it to REREQUEST_AUTH_CODE_DURATION and each
	 * handler tick lowers it by one.
	 */
	private int mSecond;
	/**
	 * Spaces are stripped from this number because PhoneNumFormatTextWatcher inserts them into the
	 * field as the user types.
	 */
	private String mPhoneNum;
	private String ActivateCode;
	private String mAmount;
	/**
	 * Activation code received in the "code" extra; it is sent with the phone check for menu 30202
	 * and forwarded to ActivateCodeConfirm.
	 */
	private String activateCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so that its views exist when they are looked up;
		// mPhoneNumber, used just below, is only assigned in initWidgetProperty.
		setContentView(R.layout.activity_checkcode);
		super.onCreate(savedInstanceState);
		if (FusionField.user.getMobile() != null)
			mPhoneNumber.setText(FusionField.user.getMobile());
		mPointExchangeManager = PointExchangeManager.getInstance(this);
		VUtils.disableView(mOk, true);
		// Carried through unchanged as the "isMoiveSelected" extra to PointExchangeActivity.
		isMoiveSelected = getIntent().getBooleanExtra("isMovieSelected", false);
		Bundle bundle = getIntent().getExtras();
		activateCode = bundle.getString("code");
		mAmount = bundle.getString("point");
		// For menu 30202 the gift section is hidden, but nextCheckCode still reads mIsgift and
		// forwards it.
		if (baseMenu.getMenuId().equals("30202")) {
			mLgift.setVisibility(View.GONE);
		}
		// 获取验证码按钮
		mGetValidateCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu id decides which request chain starts. Only 30202, 305 and 306 run a
				// preliminary request, and its callback in handleEvent then calls getCheckCode;
				// every other id requests the code directly.
				String menuID = baseMenu.getMenuId();
				mPhoneNum = mPhoneNumber.getText().toString()
						.replaceAll(" ", "");
				// 手机号校验
				if (TextUtils.isEmpty(mPhoneNum)) {
					showToast(getString(R.string.page_phone_valid));
					return;
				} else if (ValidateUtil.validateMoblie(mPhoneNum)) {
					if (menuID.equals("30202")) {
						// For 30202 the flow is: check the activation code against the phone, then
						// on 0000 call getCheckCode, which matches the 302 prefix and calls
						// telecomGetAuthCode.
						checkActivateCodeWithPhone(activateCode, mPhoneNum);
					} else if (menuID.equals("305")) {
						getSmartClubUserIdByMobile(mPhoneNum);
					} else if (menuID.equals("306")) {
						GetTerminalSessionId();
					} else
						// 获取验证码
						getCheckCode(mPhoneNum);
					// The phone field is locked and OK enabled as soon as a request is sent,
					// before any answer arrives. Error branches in handleEvent and the end of the
					// countdown unlock the field again.
					mPhoneNumber.setEnabled(false);
					mValidateCode.setEnabled(true);
					VUtils.enableView(mOk);
				} else {
					showToast(getString(R.string.page_phone_valid));
				}
			}
		});
		// 下一步操作
		mOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextCheckCode();
			}
		});
		initComponent();
	}

	/**
	 * Validates the phone number, the typed code and, when gifting, the friend's number, then
	 * hands off to checkValidateCode. Each failed check shows a toast and returns without sending
	 * anything.
	 */
	private void nextCheckCode() {
		String validateCode = mValidateCode.getText().toString().trim();// 验证码
		mPhoneNum = mPhoneNumber.getText().toString().replace(" ", "");
		if (TextUtils.isEmpty(mPhoneNum)) {
			showToast(getString(R.string.page_phone_valid));
			return;
		} else if (mPhoneNum.length() < 11) {
			showToast(getString(R.string.page_phone_valid));
			return;
		} else if (!ValidateUtil.validateMoblie(mPhoneNum)) {
			showToast(getString(R.string.page_phone_valid));
			return;
		}
		if (TextUtils.isEmpty(validateCode)) {
			showToast(getString(R.string.page_validate_alert_input_valid_auth_code));
			return;
		}

		// In gift mode the friend's number must pass the same checks as the user's and must match
		// the confirmation field exactly after spaces are removed.
		if (mIsgift.equals("1")) {
			// 非空校验
			mFphoneNum = mFriendPhone.getText().toString().replace(" ", "");
			mVerifyPhone = mVerifyfriendPhone.getText().toString()
					.replace(" ", "");
			if (StringUtil.isEmpty(mFphoneNum)) {
				showToast(getString(R.string.page_pingan_activate_friendphone));
				return;
			} else if (mFphoneNum.length() < 11) {
				showToast(getString(R.string.page_pingan_activate_friendphone));
				return;
			} else if (!ValidateUtil.validateMoblie(mFphoneNum)) {
				showToast(getString(R.string.page_pingan_activate_friendphone));
				return;
			} else if (StringUtil.isEmpty(mVerifyPhone)) {
				showToast(getString(R.string.page_pingan_activate_friendphone));
				return;
			} else if (!mVerifyPhone.equals(mFphoneNum)) {
				showToast(getString(R.string.page_pingan_activate_friendphone));
				return;
			}
		}
		// Only a six-character code is sent; any other length shows the invalid-code toast.
		if (validateCode.length() == 6) {
			// 验证码校验
			checkValidateCode(mPhoneNum, validateCode);
		} else {
			showToast(getString(R.string.page_validate_alert_input_valid_auth_code));
		}
	}

	@Override
	public void handleEvent(int statusCode, AlaResponse response) {
		// A status code of -1 unlocks the phone field before analyzeAsyncResultCode has a chance
		// to return early.
		if (statusCode == -1)
			mPhoneNumber.setEnabled(true);
		if (!analyzeAsyncResultCode(statusCode, response)) {
			return;
		}

		int event = response.getResponseEvent();
		// Only PointExchangeResponse answers are handled; any other response type passes through
		// without effect.
		if (response instanceof PointExchangeResponse) {
			PointExchangeResponse chargeResponse = (PointExchangeResponse) response;
			JsonResponse jsonResponse = chargeResponse.getResponseContent();
			String resultCode = jsonResponse.getResultCode();
			switch (event) {
			case PointExchangeResponse.TELECOM_CHECK_ACTIVATION_CODE_MOBILE:
				if (resultCode.equals("0000")) {
					getCheckCode(mPhoneNum);
				} else {
					this.mPhoneNumber.setEnabled(true);
					showToast(jsonResponse.getDetail());
				}
				break;
			case PointExchangeResponse.STAFF_WELFARE_GET_TERMINAL_SESSION_ID:
				if (resultCode.equals("0000")) {
					// For menu 306 the countdown starts when the session id arrives, before the
					// card list and the code have been requested.
					updateTime();
					terminalSessionId = jsonResponse
							.getBodyField("return_terminalsessionid");
					requestID = jsonResponse.getBodyField("requestid");
					// Chain for 306: session id, then card list, whose handler calls getCheckCode
					// for the SMS code.
					getCardList(terminalSessionId, mPhoneNum);
				} else {
					showToast(jsonResponse.getDetail());
					mPhoneNumber.setEnabled(true);
				}
				break;
			case PointExchangeResponse.STAFF_WELFARE_GET_CARD_LIST:
				if (resultCode.equals("0000")) {
					analyzeResponseOfGetCardList(jsonResponse);
				} else {
					showToast(jsonResponse.getDetail());
				}
				break;
			case PointExchangeResponse.TELECOM_GET_AUTH_CODE:
				// Only 0000 and 0001 are handled here; any other result code leaves the screen as
				// it is.
				if (resultCode.equals("0000")) {
					LogX.trace(TAG, "TELECOM_GET_AUTH_CODE");
					mCheckCodeReceived = true;
					updateTime();
					showToast(jsonResponse.getDetail());
				} else if (resultCode.equals("0001")) {
					this.mPhoneNumber.setEnabled(true);
					showToast(jsonResponse.getDetail());
				}
				break;
			case PointExchangeResponse.SMART_CLUB_GET_MEMBERID_BY_MOBILE:
				if (resultCode.equals("0000")) {
					// For 305 the countdown starts when the user id is found; the later
					// SMART_CLUB_GET_AUTH_CODE answer does not restart it.
					updateTime();
					smartuserid = jsonResponse.getBodyField("return_userid");
					getCheckCode(mPhoneNum);
				} else {
					mPhoneNumber.setEnabled(true);
					showToast(jsonResponse.getDetail());
				}
				break;
			// This event answers both steps of the 304 flow, told apart by currentWanlitongAction.
			// In the query step the countdown starts on 0000 and the detail is shown. In the
			// verify step the phone is unlocked and no toast appears.
			case PointExchangeResponse.PINGAN_MILES_REQUEST_CHECK_AUTH_CODE:
				int showResult = 0;
				if (currentWanlitongAction == WANLITONG_QUERY) {
					if (resultCode.equals("0000")) {
						updateTime();
					}
					showResult = 1;
				} else {
					mPhoneNumber.setEnabled(true);
				}
				if (showResult != 0) {
					showToast(jsonResponse.getDetail());
				}
				if (resultCode.equals("0000")) {
					mCheckCodeReceived = true;
					// Query step: stores the returned request id. Verify step: opens
					// PointExchangeActivity with the remaining points.
					analyzeResponseOfSendValidataeCode(jsonResponse);
				} else {
					mPhoneNumber.setEnabled(true);
				}
				break;
			case PointExchangeResponse.SMART_CLUB_GET_AUTH_CODE:
				showToast(jsonResponse.getDetail());
				if (resultCode.equals("0000")) {
					mCheckCodeReceived = true;
				}
				break;
			case PointExchangeResponse.STAFF_WELFARE_GET_AUTH_CODE:
				if (resultCode.equals("0000")) {
					mCheckCodeReceived = true;
				}
				showToast(jsonResponse.getDetail());
				break;
			case PointExchangeResponse.TELECOM_QUERY_USER_POINT:
				if (resultCode.equals("0000")) {
					analyzedResponseOfGetTelecomPoint(jsonResponse);
				} else {
					mPhoneNumber.setEnabled(true);
					showToast(jsonResponse.getDetail());
				}
				break;
			case PointExchangeResponse.SMART_CLUB_CHECK_AUTH_CODE:
				if (resultCode.equals("0000")) {
					// getPoint ignores its argument for 305 branches and queries
					// smartClubGetPointByUserId with the smartuserid field.
					getPoint(smartuserid);
				} else {
					showToast(jsonResponse.getDetail());
				}
				break;
			case PointExchangeResponse.SMART_CLUB_GET_POINT_BY_USERID:
				if (resultCode.equals("0000")) {
					analyzeResponseOfGetSmartClubPointByUserId(jsonResponse);
				} else {
					showToast(jsonResponse.getDetail());
				}
				break;
			case PointExchangeResponse.SYSALIO_PHONE_CODE:
				if (resultCode.equals("0000")) {
					mCheckCodeReceived = true;
					updateTime();
					showToast(jsonResponse.getDetail());
				} else {
					mPhoneNumber.setEnabled(true);
					showToast(jsonResponse.getDetail());
				}
				break;
			case PointExchangeResponse.SYSALIO_CHECK_PHONE_CODE:
				if (resultCode.equals("0000")) {
					// For menu 301, after the code is accepted, a second request checks the
					// activation code; its answer is the SYSALIO_ACTIVATION_IS_USE case.
					mPointExchangeManager.sysalioActivationIsuse(mPhoneNum,
							activateCode);
				} else {
					showToast(jsonResponse.getDetail());
				}
				break;
			case PointExchangeResponse.SYSALIO_ACTIVATION_IS_USE:
				if (resultCode.equals("0000")) {
					Bundle mData = new Bundle();
					mData.putSerializable("service", baseMenu);
					mData.putString("code", activateCode);
					mData.putString("phone", mPhoneNum);
					mData.putString("balance",
							jsonResponse.getBodyField("balance"));
					// The balance from the response is forwarded together with the activation code
					// and phone.
					jumpToPage(ActivateCodeConfirm.class, mData);
				} else {
					showToast(jsonResponse.getDetail());
				}
				break;
			case PointExchangeResponse.TELECOM_ACTIVATION_CODE_ORDER:
				if (resultCode.equals("0000")) {
					analyzedResponseOfCheckOutForActivateCod(jsonResponse);
				} else {
					this.mPhoneNumber.setEnabled(true);
					showToast(jsonResponse.getDetail());
				}
				break;
			case PointExchangeResponse.TELECOM_CHECK_AUTH_CODE:
				if (resultCode.equals("0000")) {
					// For 30202 a verified code leads straight to ActivateCodeConfirm with the
					// gift fields. Other 302 menus query the telecom points, and that answer opens
					// PointExchangeActivity.
					if (baseMenu.getMenuId().equals("30202")) {
						Intent newIntent = new Intent();
						newIntent.putExtra("service", baseMenu);
						newIntent.putExtra("code", activateCode);
						newIntent.putExtra("phone", mPhoneNum);
						newIntent.putExtra("point", mAmount);
						newIntent.putExtra("isgift", mIsgift);
						newIntent.putExtra("FriendPhone",
								mFriendPhone.getText().toString().trim()); // 好友手机号码
						newIntent.putExtra("NickName",
								mNickName.getText().toString().trim());
						newIntent.setClass(this, ActivateCodeConfirm.class);
						this.startActivity(newIntent);
					} else {
						getPoint(mPhoneNum);
					}
				} else {
					mPhoneNumber.setEnabled(true);
					this.dismissProgressBar();
					showToast(jsonResponse.getDetail());
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * State for the two-step 304 flow. The action is compared with == against the two constants,
	 * and that works because the field is only ever assigned one of them, in getCheckCode or
	 * checkValidateCode.
	 */
	private String requestIdForWanglitong;
	private String currentWanlitongAction;
	private final static String WANLITONG_VERIFY = "Verify";
	private final static String WANLITONG_QUERY = "Query";
	private String pointsLeft;
	private String amountLeft;

	/**
	 * Builds the card list from "cardlist" and keeps the point rate. A JSONException is only
	 * printed, so info keeps its previous value, and the code request still goes out.
	 */
	private boolean analyzeResponseOfGetCardList(JsonResponse jsonResponse) {
		try {
			info = this.getCardListFromJsonArray(jsonResponse
					.getBodyArray("cardlist"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		pointRate = jsonResponse.getBodyField("return_pointrate");
		getCheckCode(mPhoneNum);
		return true;
	}

	/**
	 * Converts each array entry into a Card. getString throws JSONException when a key is missing,
	 * which stops the loop and discards the partly filled MemberInfo.
	 */
	private MemberInfo getCardListFromJsonArray(JSONArray cardlist)
			throws JSONException {
		MemberInfo info = new MemberInfo();
		for (int i = 0; i < cardlist.length(); i++) {
			Card card = new Card();
			JSONObject entry = cardlist.getJSONObject(i);
			card.setAccountId(entry.getString("accountid"));
			card.setCardName(entry.getString("cardname"));
			card.setPicUrl(entry.getString("picurl"));
			card.setPicUrl("http://images.example/SmartClubServiceForApp/jxt/jxtcard.jpg");
			card.setPointBalance(entry.getString("accountbalance"));
			card.setPointId(entry.getString("pointrate"));
			card.setPointName(entry.getString("pointname"));
			info.setCardList(card);
		}
		return info;
	}

	/**
	 * 解析智联会员单位积分信息返回，跳转到积分兑换界面
	 */
	private boolean analyzeResponseOfGetSmartClubPointByUserId(
			JsonResponse jsonResponse) {
		// Passes the 305 member's points, point rate and user id to the exchange screen.
		Intent getAuthCodeIntent = new Intent();
		getAuthCodeIntent.putExtra("service", baseMenu);
		getAuthCodeIntent.putExtra("phone", mPhoneNum);
		getAuthCodeIntent.putExtra("isMoiveSelected", isMoiveSelected);
		getAuthCodeIntent.putExtra("point",
				jsonResponse.getBodyField("return_Points"));
		getAuthCodeIntent.putExtra("pointRate",
				jsonResponse.getBodyField("return_PointRate"));
		getAuthCodeIntent.putExtra("smartuserid", smartuserid);
		getAuthCodeIntent.setClass(this, PointExchangeActivity.class);
		this.startActivity(getAuthCodeIntent);
		return true;
	}

	/**
	 * In the query step only the request id is kept for the later verify call. Otherwise the
	 * points and amount left, plus that id, go to PointExchangeActivity.
	 */
	private boolean analyzeResponseOfSendValidataeCode(
			JsonResponse jsonResponse) {
		if (currentWanlitongAction == WANLITONG_QUERY) {
			requestIdForWanglitong = jsonResponse
					.getBodyField("returnrequestid");
		} else {
			pointsLeft = jsonResponse.getBodyField("pointsLeft");
			amountLeft = jsonResponse.getBodyField("amountLeft");
			Intent getAuthCodeIntent = new Intent();
			getAuthCodeIntent.putExtra("service", baseMenu);
			getAuthCodeIntent.putExtra("phone", mPhoneNum);
			getAuthCodeIntent.putExtra("isMoiveSelected", isMoiveSelected);
			getAuthCodeIntent.putExtra("point", pointsLeft);
			getAuthCodeIntent.putExtra("requestIdForWanglitong",
					requestIdForWanglitong);
			getAuthCodeIntent.putExtra("amountLeft", amountLeft);
			getAuthCodeIntent.putExtra("pointRate",
					jsonResponse.getBodyField("return_pointrate"));
			getAuthCodeIntent.setClass(this, PointExchangeActivity.class);
			this.startActivity(getAuthCodeIntent);
		}
		return true;
	}

	/**
	 * Step one for menu 30202; its answer is the TELECOM_CHECK_ACTIVATION_CODE_MOBILE case in
	 * handleEvent.
	 */
	private void checkActivateCodeWithPhone(String activateCode, String phone) {
		mPointExchangeManager.telecomCheckActivationCodeMobile(phone,
				activateCode);
	}

	@Override
	protected void onResume() {
		// On every resume, OK is disabled and the phone field unlocked, so the user has to request
		// a code again before continuing.
		VUtils.disableView(mOk, true);
		this.mPhoneNumber.setEnabled(true);
		super.onResume();
	}

	/**
	 * 验证校验码
	 * 
	 * @param mobile
	 * @param authCode
	 */
	private void checkValidateCode(String mobile, String authCode) {
		// Blocks verification until a get-code response has succeeded; mCheckCodeReceived is not
		// cleared anywhere else here.
		if (mCheckCodeReceived == false) {
			showToast(getString(R.string.page_validate_alert_input_valid_auth_code));
			return;
		}
		String menuID = baseMenu.getMenuId();
		// Menu ids are matched by prefix, so 30201 and 30202 both take the telecom branch. The
		// progress dialog is shown only when the synchronous result code allows the request.
		if (menuID.startsWith("302")) {
			int result = mPointExchangeManager.telecomCheckAuthCode(mobile,
					authCode);
			if (analyzeSyncResultCode(result)) {
				this.showProgressDialog();
			}
		} else if (menuID.startsWith("305")) {
			int result = mPointExchangeManager.smartClubCheckAuthCode(mobile,
					authCode);
			if (analyzeSyncResultCode(result)) {
				this.showProgressDialog();
			}
		} else if (menuID.startsWith("306")) {
			int result = mPointExchangeManager.staffWelfareCheckAuthCode(
					mobile, authCode);
			if (analyzeSyncResultCode(result)) {
				this.showProgressDialog();
			}
		} else if (menuID.startsWith("304")) {
			// Marks the verify step so that handleEvent takes the launch path; the request id
			// saved from the query step goes with the typed code.
			currentWanlitongAction = WANLITONG_VERIFY;
			int result = mPointExchangeManager.pinganMilesSendValidateCode(
					"aldmobileVerify", mobile, authCode,
					requestIdForWanglitong, "500301",
					getString(R.string.store_name));
			if (analyzeSyncResultCode(result)) {
				this.showProgressDialog();
			}
		} else if (menuID.startsWith("301")) {
			if (analyzeSyncResultCode(mPointExchangeManager
					.aladingcheckPhoneCode(mobile, authCode))) {
				this.showProgressDialog();
			}
		}
	}

	/**
	 * 积分兑换列表
	 */
	private void getCardList(String terminalSessionID, String userid) {
		mPointExchangeManager.staffWelfareGetCardList(userid, terminalSessionID);
	}

	/**
	 * 获取验证码
	 */
	private void getCheckCode(String mobile) {
		// Sends the SMS-code request for the current menu. The 305 and 306 branches do not check
		// the synchronous result and show no progress dialog.
		String menuID = baseMenu.getMenuId();
		if (menuID.startsWith("302")) {
			int result = mPointExchangeManager.telecomGetAuthCode(mobile);
			if (analyzeSyncResultCode(result)) {
				this.showProgressDialog();
			}
		} else if (menuID.startsWith("305")) {
			mPointExchangeManager.smartClubGetAuthCode(mobile, smartuserid);
		} else if (menuID.startsWith("306")) {
			mPointExchangeManager.staffWelfareGetAuthCode(mobile);
		} else if (menuID.startsWith("304")) {
			// Query step of the 304 flow: code and request id are empty because the request id
			// comes back in this call's answer.
			currentWanlitongAction = WANLITONG_QUERY;
			int result = mPointExchangeManager.pinganMilesSendValidateCode(
					"aldmobilequery", mobile, "", "", "500301", "科技园一店");
			if (analyzeSyncResultCode(result)) {
				this.showProgressDialog();
			}
		} else if (menuID.equals("301")) {
			if (analyzeSyncResultCode(mPointExchangeManager
					.sysalioGetPhoneCode(mobile))) {
				this.showProgressDialog();
			}
		}
	}

	/**
	 * 查询积分
	 */
	private void getPoint(String mobile) {
		// Only the 302 and 305 prefixes send a request; for 306 and 304 nothing happens.
		String menuID = baseMenu.getMenuId();
		if (menuID.startsWith("302")) {
			mPointExchangeManager.telecomQueryPoint(mobile);
		} else if (menuID.startsWith("305")) {
			mPointExchangeManager.smartClubGetPointByUserId(smartuserid);
		} else if (menuID.startsWith("306")) {
		} else if (menuID.startsWith("304")) {
		}
	}

	/**
	 * 智联会员单位获取用户id
	 * 
	 * @param mobile
	 */
	private void getSmartClubUserIdByMobile(String mobile) {
		// Start of the 305 chain; the answer arrives as SMART_CLUB_GET_MEMBERID_BY_MOBILE.
		if (analyzeSyncResultCode(mPointExchangeManager
				.smartClubGetMemberIdByMobile(mobile))) {
			this.showProgressDialog();
		}
	}

	/**
	 * 获取临时身份ID
	 */
	private void GetTerminalSessionId() {
		// Start of the 306 chain; the answer arrives as STAFF_WELFARE_GET_TERMINAL_SESSION_ID.
		if (analyzeSyncResultCode(mPointExchangeManager
				.staffWelfareGetTerminalSessionId())) {
			this.showProgressDialog();
		}
	}

	private void initComponent() {
		// Sets the phone hint and warm tip for each menu id. Unmatched ids leave warmTipResourceId
		// at 0, so no tip is shown by the check below.
		String menuID = baseMenu.getMenuId();
		if (menuID.equals("30201")
				|| menuID.equals("0102")) {
			mPhoneNumber.setHint(R.string.voucher_tel_checkcode_hint);
			warmTipResourceId = R.string.page_exchange_telecom_voucher_warm_tip;
		} else if (menuID.equals("30202")) {
			mPhoneNumber.setHint(R.string.voucher_tel_checkcode_hint);
			warmTipResourceId = R.string.page_exchange_telecom_voucher_warm_tip;
			mServiceTitle.setText(R.string.confirmexchange);
		} else if (menuID.equals("305")
				|| menuID.equals("0202")) {
			warmTipResourceId = R.string.page_validate_code_warm_tip_zhiMaiDao;
		} else if (menuID.equals("306")
				|| menuID.equals("0302")) {
			// 306 shows its tip at once instead of through warmTipResourceId.
			showWarmTips(R.string.page_validate_code_warm_tip_jiXiangTong);
		} else if (menuID.equals("05")) {
			warmTipResourceId = R.string.page_validate_code_warm_tip_vehicle_insurance;
		} else if (menuID.equals("30401")
				|| menuID.equals("0402")) {
			mPhoneNumber.setHint(R.string.page_wanlitong_hint);
			warmTipResourceId = R.string.page_warm_tip_wanLiTong;
		} else if (menuID.equals("301")) {
			mWarmTipsTx.setVisibility(View.GONE);
		}
		if (warmTipResourceId != 0) {
			showWarmTips(warmTipResourceId);
		}
	}

	/**
	 * 跳转到激活码确认界面
	 * 
	 * @param jsonResponse
	 */
	protected void analyzedResponseOfCheckOutForActivateCod(
			JsonResponse jsonResponse) {
		// Maps order fields from the response body to extras for ActivateCodeConfirm, together
		// with the activation code and the gift flag.
		Intent newIntent = new Intent();
		newIntent.putExtra("service", baseMenu);
		newIntent.putExtra("ordermoney", jsonResponse.getBodyField("Price"));
		newIntent.putExtra("ordernumber",
				jsonResponse.getBodyField("ordernumber"));
		newIntent.putExtra("ordertime", jsonResponse.getBodyField("ordertime"));
		newIntent.putExtra("orderexpiretime",
				jsonResponse.getBodyField("expiretime"));
		newIntent.putExtra("orderbarcode", jsonResponse.getBodyField("Barcode"));
		newIntent.putExtra("code", activateCode);
		newIntent.putExtra("isgift", mIsgift);
		newIntent.setClass(this, ActivateCodeConfirm.class);
		this.startActivity(newIntent);

	}

	/**
	 * 显示积分信息
	 * 
	 * @param jsonResponse
	 */
	protected void analyzedResponseOfGetTelecomPoint(JsonResponse jsonResponse) {
		// Passes the phone, points and point rate of a telecom query to PointExchangeActivity.
		Intent getAuthCodeIntent = new Intent();
		getAuthCodeIntent.putExtra("service", baseMenu);
		getAuthCodeIntent.putExtra("phone", mPhoneNum);
		getAuthCodeIntent.putExtra("isMoiveSelected", isMoiveSelected);
		getAuthCodeIntent.putExtra("point",
				jsonResponse.getBodyField("return_Points"));
		getAuthCodeIntent.putExtra("pointRate",
				jsonResponse.getBodyField("return_PointRate"));
		getAuthCodeIntent.setClass(this, PointExchangeActivity.class);
		this.startActivity(getAuthCodeIntent);
	}

	@Override
	protected void onDestroy() {
		// Clears pending countdown ticks so that none runs after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen clears the typed code, stops the countdown and restores the
		// get-code button text, state and color.
		mValidateCode.setText("");
		handler.removeMessages(MSG_START_TIMEOUT);
		mGetValidateCode
				.setText(R.string.form_get_validate_code_button_get_validate_code);
		mGetValidateCode.setEnabled(true);
		mGetValidateCode.setTextColor(Color.parseColor("#333333"));
	}

	/**
	 * Created with the thread that builds the activity, so the ticks run on the UI thread and can
	 * change the views directly.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_START_TIMEOUT) {
				// Comparing with REREQUEST_AUTH_CODE_DURATION marks the first
				// tick. That tick comes one second after updateTime, and only then is the button
				// grayed and disabled. The label then runs 119, 118, … 0, so the wait is 120
				// seconds before "re-get" shows and the phone field unlocks.
				if (mSecond == REREQUEST_AUTH_CODE_DURATION) {
					mGetValidateCode.setBackgroundResource(R.drawable.btn_bg_gray);
					mGetValidateCode.setEnabled(false);
				}
				mSecond--;
				mGetValidateCode.setPadding(5, 0, 5, 0);
				mGetValidateCode.setText(getString(
						R.string.timeout_seconds, mSecond));
				mGetValidateCode.setTextColor(Color.parseColor("#898989"));
				// Each tick schedules the next one a second later until mSecond reaches 0; the
				// final tick restores the button and unlocks the phone field.
				if (mSecond > 0) {
					Message delayMessage = handler.obtainMessage(MSG_START_TIMEOUT);
					handler.sendMessageDelayed(delayMessage, 1000);
				} else {
					mGetValidateCode.setPadding(5, 0, 5, 0);
					mGetValidateCode
							.setText(R.string.user_re_get);
					mPhoneNumber.setEnabled(true);
					mGetValidateCode.setEnabled(true);
					mGetValidateCode.setTextColor(Color.parseColor("#333333"));
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 开始重新获取验证码的倒计时
	 */
	private void updateTime() {
		// Arms the countdown; the first tick comes one second later.
		mSecond = REREQUEST_AUTH_CODE_DURATION;
		Message message = handler.obtainMessage(MSG_START_TIMEOUT);
		handler.sendMessageDelayed(message, 1000);

	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText(R.string.voucher_point_identity);
		// The phone fields get PhoneNumFormatTextWatcher, which is why every reader of them
		// removes spaces.
		this.mPhoneNumber = (EditText) this.findViewById(R.id.e_phoneNumber);
		this.mValidateCode = (EditText) this.findViewById(R.id.validateCode);
		mGetValidateCode = (Button) this.findViewById(R.id.getValidateCode);
		mOk = (Button) this.findViewById(R.id.OK);
		// 设置手机输入框格式
		mPhoneNumber.addTextChangedListener(new PhoneNumFormatTextWatcher(
				mPhoneNumber));
		// 温馨提示
		mWarmTipsTx = (TextView) findViewById(R.id.t_user_tips);
		mWarmTipsTx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens a web page whose URL joins the server path with the current menu id.
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra(
						"url",
						ServerInfo.SERVER_URL_PATH + "/note.aspx?navId="
								+ baseMenu.getMenuId());
				startActivity(intent);
			}
		});
		mRadLayout = (LinearLayout) this.findViewById(R.id.l_rad);
		mGiftLayout = (LinearLayout) this.findViewById(R.id.l_gift);
		mRad = (TextView) this.findViewById(R.id.t_rad);
		mFriendPhone = (EditText) this.findViewById(R.id.e_friendPhone);
		mVerifyfriendPhone = (EditText) this
				.findViewById(R.id.e_verifyfriendPhone);
		mSelphone = (ImageButton) this.findViewById(R.id.i_selphone);
		mNickName = (EditText) this.findViewById(R.id.e_nickname);
		mLgift = (LinearLayout) this.findViewById(R.id.l_gifts);
		mFriendPhone.addTextChangedListener(new PhoneNumFormatTextWatcher(
				mFriendPhone));
		mVerifyfriendPhone
				.addTextChangedListener(new PhoneNumFormatTextWatcher(
						mVerifyfriendPhone));
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		mRadLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each tap flips the gift flag and shows or hides the friend-number fields to
				// match.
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
				ContactsTask();
			}
		});
	}

	/** 请求Contact */
	private static final int REQUEST_CONTACT = 1;

	/**
	 * 处理使用联系人数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Runs only for the contact request with RESULT_OK. It reads the first row of the picked
		// contact and puts the phone number that RechargeManager extracts into the friend field.
		if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK) {
			// 获得选择的联系人
			Cursor cursor = managedQuery(data.getData(), null, null, null,
					null);
			cursor.moveToFirst();
			String phoneNumber = RechargeManager.getInstance(this).getContactPhone(
					cursor);
			mFriendPhone.setText(phoneNumber);
		}
	}
}
