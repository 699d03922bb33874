/*
 * Lets a user enter a phone number and a whole-number amount, then asks the shared recharge
 * manager to create an order. The amount field's watcher keeps mChargeAmount in step with the text
 * and passes it to AladuiManager for the fee. The confirm button checks the phone number and the
 * amount before sending the request. The server reply arrives in handleEvent, which turns a
 * successful creation into a RechargeOrder and opens PayConfirmActivity. A note page is loaded
 * into a WebView, and a floating navigation button sits on an overlay at the bottom that is hidden
 * while the soft keyboard is up.
 */
package com.sysalio.ui.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.fusion.RequestCode;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.RechargeResponse;
import com.sysalio.ui.common.AladuiManager;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.util.AppConfig;
import com.sysalio.util.AppManager;
import com.sysalio.util.KeyboardChangeListener;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.NavigationControlBar;
import com.sysalio.view.PhoneNumFormatTextWatcher;

public class AmazonRechargeActivity extends RechargeBaseActivity {
	private static final String TAG = AmazonRechargeActivity.class.getSimpleName();
	private EditText mRechargeAmountEditText;
	private EditText mGranterPhoneNumEditText;
	private ImageButton mIsel;
	RelativeLayout content;
	private Button mSureButton;

	/**
	 * Request codes for results handled in onActivityResult; only REQUEST_CONTACT writes back into
	 * the phone field.
	 */
	private static final int REQUEST_CONTACT = 1;
	private static final int REQUEST_GRANT_CONTACT = 2;
	private static final int REQUEST_MYADDRESS_CONTACT = 3;
	AladuiManager mAladuiManager;
	/**
	 * Holds the raw field text, or "" after the field is cleared; it stays null until the first
	 * edit.
	 */
	private String mChargeAmount;// 充值金额
	/**
	 * Set from the phone field, with spaces removed, each time confirm is pressed; handleEvent
	 * copies it into the order, so it holds the number that was submitted.
	 */
	private String mPhoneNum;
	private String giftmobile = "";
	private String giver = "";
	private String receiver = "";
	private Context mContext = AmazonRechargeActivity.this;

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();

		mIsel = (ImageButton) findViewById(R.id.btnsel);
		mGranterPhoneNumEditText = (EditText) findViewById(R.id.e_phoneNumber);
		mRechargeAmountEditText = (EditText) findViewById(R.id.txtmoney);
		mSureButton = (Button) findViewById(R.id.btnsell);
		// The confirm handler strips spaces from this field's text, so any spacing this watcher
		// adds does not reach validation.
		mGranterPhoneNumEditText.addTextChangedListener(new PhoneNumFormatTextWatcher(mGranterPhoneNumEditText));
		if (FusionField.user.isUserLogin()) {
			mRechargeAmountEditText.requestFocus();
		}
		// Runs after the watcher is attached, so the prefilled number passes through it like typed
		// text.
		mGranterPhoneNumEditText.setText(mLoginMobile);

		mServiceTitle.setText("输入金额");

		WebView noteWebview = (WebView) findViewById(R.id.webview_tip);
		AppConfig.initWebView(this, noteWebview);
		// The note page is chosen by businessType=3 and the last navigation id stored in the
		// default preferences.
		String url = ServerInfo.SERVER_URL_PATH + "/note.aspx?" + "businessType=3&navid="
				+ PrefFactory.getDefaultPref().getLastNavId();
		noteWebview.loadUrl(url);
	}

	@Override
	public void handleEvent(int statusCode, AlaResponse response) {
		super.handleEvent(statusCode, response);
		// Returns early for responses the base helper rejects, so the code below can read the
		// response content.
		if (!analyzeAsyncResultCode(statusCode, response))
			return;
		int event = response.getResponseEvent();
		JsonResponse jsonRsp = response.getResponseContent();
		String resultCode = jsonRsp.getResultCode();

		LogX.d(TAG,"输出："+resultCode);

		if (response instanceof RechargeResponse) {
			// Event 26 is the order-creation reply, and "0000" is the only result code acted on;
			// other codes lead to no action here.
			if (event == 26) {// 创建充值订单
				if (resultCode.equals("0000")) {
					// A reply can arrive after the user has left, so the payment screen is not
					// started from a finishing activity.
					if(isFinishing())
					{
						return;
					}
					Intent intent = new Intent();
					RechargeOrder order = new RechargeOrder();
					order.mobileNumber = mPhoneNum;
					order.denomination = mChargeAmount;
					// If the amount text does not parse as a float, orderPrice keeps its default
					// and the order still goes ahead.
					try {

						order.orderPrice = Float.parseFloat(mChargeAmount);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// PayTypeFeeList is stored as its JSON text; the other body fields are copied
					// as strings, and PayType, BussinessFee and AlaDuiMoney are converted to
					// numbers.
					order.rechargeFeeList = jsonRsp.getBodyArray("PayTypeFeeList").toString();
					order.orderNumber = jsonRsp.getBodyField("OrderNumber");
					order.orderCreateTime = jsonRsp.getBodyField("CreatedOn");
					order.orderBarCode = jsonRsp.getBodyField("Barcode");
					order.orderType = "amazon_recharge";
					order.orderPayMode = Integer.valueOf(jsonRsp.getBodyField("PayType"));
					order.orderExpireTime = jsonRsp.getBodyField("ExpireTime");
					order.orderTitle = jsonRsp.getBodyField("OrderName");
					order.reciveMobile = giftmobile;
					order.productName = jsonRsp.getBodyField("ProductName");
					order.transactionRecordId = jsonRsp.getBodyField("TransactionRecordId");
					order.serviceFee = Float.parseFloat(jsonRsp.getBodyField("BussinessFee"));
					order.availableAladuiMoney = jsonRsp.getBodyField("availableMoney");
					order.aladui = response.getResponseContent().getBodyField("AladuiVouchers");
					order.aladuiPay = Float.parseFloat(jsonRsp.getBodyField("AlaDuiMoney"));
					Bundle bundle = new Bundle();
					// The whole order travels to the payment screen as a Serializable under the
					// "order" key.
					bundle.putSerializable("order", order);
					intent.putExtras(bundle);
					intent.setClass(this, PayConfirmActivity.class);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.amazon_recharge_activity);
		super.onCreate(savedInstanceState);
		showControlBar = false;
		mAladuiManager = new AladuiManager();
		// Loads fee data into the included aladui view; the amount watcher later calls
		// setServiceFee on this same manager.
		mAladuiManager.fetchRemoteSubbizFee(this, findViewById(R.id.inclu_aladui), 0);
		// Runs before the keyboard listener is registered, because that listener toggles the
		// overlay created here.
		addBottomControlBar(this);

		// 键盘监听：键盘弹起时隐藏底部导航按钮
		KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
		keyboardChangeListener.setKeyBoardListener((isShow, keyboardHeight) -> {
			Log.d(TAG, "isShow = [" + isShow + "], keyboardHeight = [" + keyboardHeight + "]");
			if (isShow){
				// Hides the floating navigation button while the keyboard is open; the else branch
				// shows it again when the keyboard closes.
				content.setVisibility(View.INVISIBLE);

			}else {
				content.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();

		mIsel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ContactsTask();
			}
		});

		mRechargeAmountEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// mChargeAmount mirrors the field text, and the fee is recalculated on every
				// change that parses as a number. Clearing the field resets it to "", which the
				// confirm check treats as no amount.
				if (!StringUtil.isEmpty(s.toString())) {
					mChargeAmount = s.toString();
					try {
						// Example: typing "50" sets the fee base to 50.0. Text such as "." fails
						// to parse, so the previous fee stays, while mChargeAmount still becomes
						// ".".
						mAladuiManager.setServiceFee(Float.parseFloat(mChargeAmount));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} else {
					mChargeAmount = "";
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mSureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: "138 1234 5678" becomes "13812345678". That is 11 digits, so it passes
				// the length check and goes on to validateMoblie.
				mPhoneNum = mGranterPhoneNumEditText.getText().toString().replaceAll(" ", "");
				if (TextUtils.isEmpty(mPhoneNum)) {
					showToast(getString(R.string.amazon_recharge_phonenum_isempty));
				} else if (mPhoneNum.length() < 11) {
					showToast(getString(R.string.mobile_recharge_phone_length));
				} else if (ValidateUtil.validateMoblie(mPhoneNum)) {
					// Only whole numbers from 1 to 1000 are sent. "500" parses to 500 and creates
					// the order. "12.5" fails integer parsing and leaves status at 0, and "1001"
					// is above the limit; both show the check toast.
					if (!StringUtil.isEmpty(mChargeAmount) && !"0".equals(mChargeAmount)) {
						int status = 0;
						try {
							status = Integer.parseInt(mChargeAmount);

						} catch (Exception e) {
							e.printStackTrace();
						}
						if (status != 0 && status >= 0 && status <= 1000) {
							// handleEvent treats event 26 as the reply to this request.
							mRechargeManager.createRechargeAmazonOrder(mChargeAmount, mPhoneNum, FusionField.user.getUdid(),FusionField.user.getMemberID(),
									"0", "", giver, receiver);
						} else {
							showToast(getString(R.string.amazon_recharge_check));
						}
					} else {
						showToast(getString(R.string.amazon_recharge_check));
					}
				} else {
					// An invalid number is cleared so the user retypes it from the start.
					mGranterPhoneNumEditText.setText("");
					showToast(getString(R.string.page_validate_alert_input_valid_mobile));
				}
			}
		});
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

			case REQUEST_GRANT_CONTACT:
				if (resultCode == Activity.RESULT_OK) {

					Cursor cursor = this.managedQuery(data.getData(), null, null, null, null);
					cursor.moveToFirst();
					String phoneNumber = mRechargeManager.getContactPhone(cursor);
				}
				break;
			case REQUEST_MYADDRESS_CONTACT:
				if (resultCode == RequestCode.RESULT_CODE_SELECT_AMAZON_CONTACT) {
					String myAddressPhoneNumber = data.getStringExtra("contact_phone");
				}
				break;
			case REQUEST_CONTACT:
				if (resultCode == Activity.RESULT_OK) {

					// Reads the first row of the picked contact. The filtered number is written to
					// the field, where its watcher processes it; it is validated only when confirm
					// is pressed.
					Cursor cursor = this.managedQuery(data.getData(), null, null, null, null);
					cursor.moveToFirst();
					String phoneNumber = mRechargeManager.getContactPhone(cursor);
					mGranterPhoneNumEditText.setText(StringUtil.phoneFilter(phoneNumber));
				}
				break;
			default:
				break;
		}
	}

	private void addBottomControlBar(Activity context) {

		// A full-screen layer added on top of the content view; it holds the single floating
		// button and is the view the keyboard listener hides.
		content = new RelativeLayout(context);
		content.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		content.removeAllViews();

		RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ll.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		ImageView view = new ImageView(context);
		view.setBackgroundResource(com.sysalio.mypush.R.drawable.icon_nav);
		// Alpha 200 out of 255 makes the button slightly see-through.
		view.getBackground().setAlpha(200);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The popup is built lazily and dropped on dismiss, so the first tap after a
				// dismissal builds a new bar and listener.
				if (mNavBar == null) {
					mNavBar = new NavigationControlBar(getApplicationContext());
					mNavBar.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
					mNavBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							// Items 1 and 2 need a logged-in user. A guest is sent to
							// LoginActivity with the user-center redirect, and the tapped item is
							// marked selected in orange instead of switching tabs.
							if ((position == 1
									|| position == 2)
									&& !FusionField.user.isUserLogin()) {
								Intent loginIntent = new Intent(AmazonRechargeActivity.this, LoginActivity.class);
								Bundle bundle = new Bundle();
								bundle.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_USER_CENTER);
								loginIntent.putExtras(bundle);
								AmazonRechargeActivity.this.startActivity(loginIntent);
								view.findViewById(com.sysalio.mypush.R.id.imageview).setSelected(true);
								((TextView) view.findViewById(com.sysalio.mypush.R.id.textview))
										.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
								return;
							}

							Bundle bundle = new Bundle();
							bundle.putInt("tab_index", position);
							// Other items, or any item for a logged-in user, open MainActivity on
							// the tab matching the tapped position.
							jumpToPage(MainActivity.class, bundle, true);

							// When the activity was opened from a notification, every other
							// activity except the main one is also finished.
							if (isNotification) {
								AppManager.getAppManager().finishAllActivityExMain();
							}
						}
					});
				}

				// Anchored to the window's decor view at the bottom edge with no offset.
				mNavBar.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

				mNavBar.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {

						// Clearing the reference is what makes the next tap rebuild the bar.
						mNavBar = null;
					}
				});

			}
		});
		content.addView(view, ll);
		// addContentView stacks this layer over the layout set in onCreate instead of replacing
		// it.
		context.addContentView(content,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
