/*
 * Lets the user pick an amount for the gift card type passed in the launching intent, creates a
 * gift order on the server with it, and opens the payment confirmation screen. Denomination
 * strings come from GiftManager. A string containing an inner dash is a range: its amount can be
 * typed, and the minus and plus buttons move it in steps of 5. Otherwise the list is sorted and
 * walked by index with those buttons, or picked from a grid when displayMode is 1. mCurrentIndex
 * is shared by the buttons, the grid click handler, the adapter's highlighting and createOrder.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.BusinessItem;
import com.sysalio.entity.GiftDenomination;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.ShippingAddress;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.AladuiManager;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppConfig;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.view.MyGridView;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("unused")
public class WriteGreetingCardChanelActivity extends BaseActivity {

	private ImageView mGiftLogo;
	private TextView mGiftName, txt_price, txt_desc;
	private Button mBminus, mBplus;
	private EditText mGiftAmount;
	/**
	 * Card type from the "giftinfo" extra. It supplies the code, name, image, default value,
	 * display mode, category and reminder URL used across the screen.
	 */
	GiftType giftType;
	/**
	 * Denominations for the card type. In fixed mode they are sorted ascending, so index 0 is the
	 * smallest and the last index is the largest.
	 */
	List<GiftDenomination> listDenomination = null;
	private MountAdapter mMountAdapter;
	int count = 0;
	GiftOrder giftOrder;
	private String TAG = "TAG-WriteGreetingCardActivity";
	private Context mContext;
	/**
	 * Range bounds, as text. They are set only when mDenomination is a range; the empty check on
	 * mEndAmount in the TextWatcher depends on that.
	 */
	private String mStartAmount;
	private String mEndAmount;
	/**
	 * Amount read from the field when a button is pressed.
	 */
	private float mEPrice;
	/**
	 * Result of a range step. It is written back to the field after formatting.
	 */
	private float mTotalamount = 0;
	/**
	 * Quantity stored on the order once the server responds.
	 */
	private int GIFT_AMOUNT = 1;
	/**
	 * The default denomination string. Its inner dash decides range or fixed handling in onClick
	 * as well as in initActivity.
	 */
	private String mDenomination;

	AladuiManager mAladuiManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup made during base setup finds
		// these views.
		setContentView(R.layout.activity_write_greetingcard_v301);
		mContext = this;

		super.onCreate(savedInstanceState);
		initActivity();
		// initActivity finishes the activity when no denominations exist. Returning here skips
		// fetching the fee, which would parse an amount field that was never filled.
		if (isFinishing()) {
			return;
		}
		mAladuiManager = new AladuiManager();
		// The amount field holds either the range start or the default denomination at this point,
		// and it is passed as a whole number.
		mAladuiManager.fetchRemoteSubbizFee(this, findViewById(R.id.inclu_aladui), (int) Float.parseFloat(mGiftAmount.getText().toString()));
		Log.e("===s====", "商品");
	}

	/**
	 * Reads the fields that initWidgetProperty assigns (the logo, name, buttons, amount field and
	 * web view), so that method must have run first.
	 */
	protected void initActivity() {
		Bundle bd = getIntent().getExtras();
		giftType = (GiftType) bd.getSerializable("giftinfo");
		
		String SubBusinessId = PrefFactory.getDefaultPref().getLastSubBusinessId();
		// If no usable sub-business id is stored (null, or one character or less), the local
		// database is searched by card type code for one. A database error is only printed, and
		// the id then stays unset.
		if (SubBusinessId == null || SubBusinessId.length() <= 1) {
			try {
				DbUtils db = DbUtils.create(getApplicationContext(), "sysalio359.db", 4, null);
				Selector slt = Selector.from(BusinessItem.class);
				slt = slt.where("navIdOrCardCode", "=", giftType.cardTypeCode);
				BusinessItem businessItem = db.findFirst(slt);
				if (businessItem != null) {
					PrefFactory.getDefaultPref().setLastSubBusinessId(businessItem.getSubBusinessId());
				}
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
		Log.i("XBK", "2222.imagePath===" + giftType.imagePath);
		memo = bd.getString("memo");
		banaurl = bd.getString("bannerurl");
		ImageUtils.getInstance().display(mContext, (ImageView) findViewById(R.id.img_banner), banaurl);//广告
		txt_price = (TextView) findViewById(R.id.txt_price);
		txt_desc = (TextView) findViewById(R.id.txt_desc);//卡券描述
		txt_desc.setText(memo);
		
		
		// Starting price text. In fixed mode it is replaced below by the chosen denomination.
		txt_price.setText(giftType.defaultValue);
		findViewById(R.id.view_lin).setVisibility(View.GONE);
		// A leading "~/" in the image path is a server-relative path; it is replaced with the
		// server URL path to form a full address.
		String imagePath = giftType.imagePath.replace("~/", ServerInfo.SERVER_URL_PATH);
		Log.i("XBK", "2222.picPath===" + imagePath);
		ImageUtils.getInstance().display(this, mGiftLogo, imagePath);
		mGiftName.setText(giftType.cardTypeName.toString());

		try {
			// If the database read throws, the list stays null and falls into the empty check
			// below.
			listDenomination = GiftManager.getInstance(mContext).getDenomination(giftType.cardTypeCode, this);
		} catch (DbException e1) {
			LogX.d(TAG, e1.toString());
		}
		// Without denominations there is nothing to choose, so the screen closes after a toast.
		if (listDenomination == null || listDenomination.size() == 0) {
			Toast.makeText(this, getString(R.string.data_sync_not_well), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		for (int i = 0; i < listDenomination.size(); i++) {
			if (listDenomination.get(i).isDefault == 1) {
				mDenomination = listDenomination.get(i).denomination;
				// This index is taken before the list is sorted below. It is looked up again
				// after sorting.
				mCurrentIndex = i;
				break;
			}
		}
		// No entry is flagged as default, so the first entry (before sorting) is used.
		if (mDenomination == null) {
			mDenomination = listDenomination.get(0).denomination;
			mCurrentIndex = 0;
		}
		// Uses index > 0, so a dash at position 0 does not count as a range. For "10-500", the
		// start is the text before the first dash ("10") and the end is the text after the last
		// dash ("500").
		if (mDenomination.indexOf("-") > 0) {
			mStartAmount = mDenomination.substring(0, mDenomination.indexOf("-"));
			mEndAmount = mDenomination.substring(mDenomination.lastIndexOf("-") + 1, mDenomination.length());
			mGiftAmount.setText(mStartAmount);
		} else {
			Comparator comparator = new Comparator() {
				@Override
				public int compare(Object lhs, Object rhs) {
					// Orders by numeric value, ascending. When either value does not parse as a
					// number, the result is 1, which puts lhs after rhs.
					GiftDenomination n1 = (GiftDenomination) lhs;
					GiftDenomination n2 = (GiftDenomination) rhs;
					try {
						return Double.compare(Double.parseDouble(n1.denomination), Double.parseDouble(n2.denomination));
					} catch (NumberFormatException e) {
						e.printStackTrace();
						return 1;
					}

				}
			};
			// Sorting lets the minus and plus buttons move to the next smaller or larger value
			// simply by changing the index.
			Collections.sort(listDenomination, comparator);// 重新排序
			for (int i = 0; i < listDenomination.size(); i++) {
				if (mDenomination.equals(listDenomination.get(i).denomination)) {
					mCurrentIndex = i;
					break;
				}
			}
			// Fixed values can only be chosen, not typed.
			mGiftAmount.setEnabled(false);
			mGiftAmount.setText(mDenomination);
			txt_price.setText(mDenomination);
			// A single value disables both buttons. Otherwise the smallest value disables only
			// minus, the largest disables only plus, and a middle value enables both.
			if (listDenomination.size() == 1) {
				controlBtnMinusStyle(mBminus, 0); // 减少按钮不可点击
				controlBtnAddStyle(mBplus, 0); // 添加按钮不可点击
			} else {
				if (listDenomination.get(0).denomination == mDenomination) {
					controlBtnMinusStyle(mBminus, 0); // 减少按钮不可点击
					controlBtnAddStyle(mBplus, 1); // 添加按钮可点击
				} else if (listDenomination.get(listDenomination.size() - 1).denomination == mDenomination) {
					controlBtnMinusStyle(mBminus, 1); // 减少按钮可点击
					controlBtnAddStyle(mBplus, 0); // 添加按钮不可点击
				} else {
					controlBtnMinusStyle(mBminus, 1); // 减少按钮可点击
					controlBtnAddStyle(mBplus, 1); // 添加按钮可点击
				}
			}

			// Grid mode selects the sorted element flagged as default. If none is flagged,
			// mCurrentIndex keeps the position found by the string match above.
			if (giftType.displayMode == 1) {
				for (int i = 0; i < listDenomination.size(); i++) {
					if(listDenomination.get(i).isDefault == 1)
					{
						mCurrentIndex = i;
						txt_price.setText(listDenomination.get(i).denomination);
						break;
					}
				}
				Log.i("butnable", "dealDisplayMode1 "+listDenomination.size());
				
				dealDisplayMode1();
			} else {
				Log.i("butnable", "dealDisplayMode ");
				dealDisplayMode();

			}
		}
		AppConfig.initWebView(this, webview_tip);
		// Without a reminder URL, the server's note page is loaded with businessType 7 and the
		// card type code.
		if (TextUtils.isEmpty(giftType.reminderUrl)) {
			webview_tip.loadUrl(ServerInfo.SERVER_URL_PATH + "/note.aspx?businessType=7&navid=" + giftType.cardTypeCode);
		} else {
			webview_tip.loadUrl(giftType.reminderUrl);
		}
	}

	/**
	 * Stepper layout. The grid is always hidden, and the whole selection row is hidden when only
	 * one value exists.
	 */
	private void dealDisplayMode() {
		if (listDenomination.size() == 1) {

			findViewById(R.id.r_selamount).setVisibility(View.GONE);

		}
		findViewById(R.id.moneylist).setVisibility(View.GONE);

	}

	/**
	 * Grid layout. The stepper row is replaced by a grid backed by MountAdapter. With a single
	 * value the grid is hidden as well, so nothing is offered for selection.
	 */
	private void dealDisplayMode1() {
		findViewById(R.id.r_selamount).setVisibility(View.GONE);
		findViewById(R.id.ishow_grid).setVisibility(View.VISIBLE);
		MyGridView moneylist = (MyGridView) findViewById(R.id.moneylist);
		moneylist.setVisibility(View.VISIBLE);
		mMountAdapter = new MountAdapter();
		moneylist.setHaveScrollbar(false);
		moneylist.setAdapter(mMountAdapter);
		if (listDenomination.size() == 1) {
			moneylist.setVisibility(View.GONE);
			findViewById(R.id.ishow_grid).setVisibility(View.GONE);
		}
		moneylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				InputMethodManager imm = (InputMethodManager) itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(itemView.getApplicationWindowToken(), 0);
				}
				LogX.d(TAG, "" + position);

				// A grid pick only moves the index and the price text. createOrder reads the
				// amount from the adapter at this index, not from the amount field.
				mCurrentIndex = position;
				txt_price.setText(listDenomination.get(mCurrentIndex).denomination);
				// Redraws the cells, so getView moves the highlight to the new index.
				mMountAdapter.notifyDataSetChanged();
			}

		});

	}

	/** 选择联系人姓名 */
	private static final int REQUEST_CONTACT = 1;
	/**
	 * Selected position in the sorted listDenomination. It is kept within bounds by the button
	 * enabling rules and by grid positions.
	 */
	private int mCurrentIndex = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.b_selName:
			ContactsTask();
			break;
		case R.id.b_minus:
			// Range mode. The amount is stepped down to the previous multiple of 5 and never below
			// mStartAmount.
			if (mDenomination.indexOf("-") > 0) {
				// An empty field counts as 0.
				if (StringUtil.isEmpty(mGiftAmount.getText().toString())) {
					mEPrice = 0;
				} else {
					mEPrice = Float.parseFloat(mGiftAmount.getText().toString());
				}
				// A multiple of 5 drops by 5, for example 25 becomes 20.
				if (mEPrice > 0 && mEPrice % 5 == 0) {
					mTotalamount = mEPrice - 5;
				} else if (mEPrice > 0 && mEPrice % 5 != 0) {
					// Finds the distance down to the previous multiple of 5. For 23, i=3 gives 20,
					// so the result is 20. n starts as mEPrice, so a fractional amount such as
					// 23.5 finds no multiple and yields 0, which the clamp below raises to the
					// start.
					float n = mEPrice;
					for (int i = 1; i <= 5; i++) {
						float v1 = mEPrice - i;
						if (v1 % 5 == 0) {
							n = i;
							break;
						}
					}
					mTotalamount = mEPrice - n;
				} else if (mEPrice != 0) {
					mTotalamount = mEPrice - 5;
				}
				// With a start of 10, a step that gives 5 is raised to 10.
				if (mTotalamount < Float.parseFloat(mStartAmount)) {
					mTotalamount = Float.parseFloat(mStartAmount);
				}
				// The service fee is recomputed from the field text after formatting, so it
				// matches what is shown.
				mGiftAmount.setText(StringUtil.formatPrice(mTotalamount));
				mAladuiManager.setServiceFee(Float.parseFloat(mGiftAmount.getText().toString()));
			} else {
				// Fixed mode. Minus is disabled at index 0, so the index does not go below 0 here.
				mCurrentIndex--;
				// Reaching the smallest value disables minus. Plus is re-enabled because a larger
				// value now exists.
				if (mCurrentIndex == 0) {
					controlBtnMinusStyle(mBminus, 0); // 减少按钮不可点击
				}
				controlBtnAddStyle(mBplus, 1); // 添加按钮可点击
				mGiftAmount.setText(listDenomination.get(mCurrentIndex).denomination);
				mAladuiManager.setServiceFee(Float.parseFloat(mGiftAmount.getText().toString()));
				txt_price.setText(listDenomination.get(mCurrentIndex).denomination);
			}
			break;
		case R.id.b_plus:
			// Range mode. The amount is stepped up to the next multiple of 5, and mEndAmount caps
			// it.
			if (mDenomination.indexOf("-") > 0) {
				if (StringUtil.isEmpty(mGiftAmount.getText().toString())) {
					mEPrice = 0;
				} else {
					mEPrice = Float.parseFloat(mGiftAmount.getText().toString());
				}
				// An amount at or above the end is set to the end itself.
				if (mEPrice >= Float.parseFloat(mEndAmount)) {
					mTotalamount = Float.parseFloat(mEndAmount);
				} else if (mEPrice > 0 && mEPrice % 5 == 0) {
					mTotalamount = mEPrice + 5;
				} else if (mEPrice > 0 && mEPrice % 5 != 0) {
					float n = mEPrice;
					for (int i = 1; i <= 5; i++) {
						float v1 = mEPrice + i;
						if (v1 % 5 == 0) {
							n = i;
							break;
						}
					}
					mTotalamount = mEPrice + n;
				} else if (mEPrice == 0) {
					mTotalamount = mEPrice + 5;
				}
				// setText runs the TextWatcher at once. If the step passed the end (for example
				// 496 to 500 with an end of 498), the field already holds 498 when the fee is
				// computed on the next line.
				mGiftAmount.setText(StringUtil.formatPrice(mTotalamount));
				mAladuiManager.setServiceFee(Float.parseFloat(mGiftAmount.getText().toString()));
			} else {
				// Fixed mode. Plus is disabled at the last index, so the index does not go past
				// the end.
				mCurrentIndex++;
				if (mCurrentIndex == listDenomination.size()-1) {
					controlBtnAddStyle(mBplus, 0); // 添加按钮不可点击
				}
				txt_price.setText(listDenomination.get(mCurrentIndex).denomination);
				mGiftAmount.setText(listDenomination.get(mCurrentIndex).denomination);
				mAladuiManager.setServiceFee(Float.parseFloat(mGiftAmount.getText().toString()));
				controlBtnMinusStyle(mBminus, 1); // 减少按钮可点击
			}
			break;

		// Only ever called with 1, which becomes isSendGift on the order.
		case R.id.btn_purchase:
			createOrder(1);
			break;
		}
		// Each click is also passed to the base class, after this switch has handled this screen's
		// own ids.
		super.onClick(v);
	}

	/**
	 * Checks the amount, builds a GiftOrder and posts it. On success, the server's values
	 * overwrite the local ones and the order goes to PayConfirmActivity.
	 */
	private void createOrder(final int recipientsFlag) {
		// Rejects an empty field or the literal "0".
		if (StringUtil.isEmpty(mGiftAmount.getText().toString().trim()) || mGiftAmount.getText().toString().equals("0")) {
			showToast(R.string.gift_writecard_amount);
			return;
		}
		// Catches other zero spellings such as "0.00", and clears the field.
		if (Float.parseFloat(mGiftAmount.getText().toString()) == 0) {
			showToast("输入金额有误!");
			mGiftAmount.setText("");
			return;
		}
		giftOrder = new GiftOrder();
		giftOrder.giftCardTypeCode = giftType.cardTypeCode;
		// Mode 0, and any screen without a grid, takes the typed or stepped amount; otherwise the
		// grid selection is used.
		if (giftType.displayMode == 0 || mMountAdapter == null) {
			giftOrder.giftDenamination = Float.parseFloat(mGiftAmount.getText().toString());
			giftOrder.giftActualMoney = giftOrder.giftDenamination;
		} else {
			giftOrder.giftDenamination = Float.parseFloat(mMountAdapter.getItem(mCurrentIndex).denomination);
			giftOrder.giftActualMoney = giftOrder.giftDenamination;
		}

		giftOrder.giftPresentDestination = "";
		giftOrder.giftReceiverName = "";
		giftOrder.giftPresentWishes = "";
		giftOrder.orderType = "gift";
		giftOrder.giftPresenterMobile = FusionField.user.getMobile();
		giftOrder.giftPresenterName = FusionField.user.getNickName();
		giftOrder.giftPresentMethod = 0;
		// Present and receive dates are both today, as yyyy-MM-dd.
		SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
		Date curDate1 = new Date();
		giftOrder.giftPresentTime = formatter1.format(curDate1);
		giftOrder.giftReceiveTime = giftOrder.giftPresentTime;
		giftOrder.isSendGift = recipientsFlag;
		HttpRequestParam httpRequestParam = GiftManager.getInstance(mContext).createGiftOrder_V233_requestParam(giftOrder);
		showProgressDialog();
		SysalioHttpUtil.getInstance(mContext).sendHttpRequest(httpRequestParam, new IHttpRequestCallBack() {

			@Override
			public void onSuccessd(int resultCode, AlaResponse response) {
				// A false result means the base class has already handled the error response.
				if (!analyzeAsyncResultCode(resultCode, response)) {
					return;
				}
				// The activity may have closed while the request was running, so no page is opened
				// then.
				if (isFinishing()) {
					return;
				}

				JsonResponse jsonResponse = response.getResponseContent();
				// 解析json
				giftOrder.orderNumber = jsonResponse.getBodyField("OrderNumber");
				giftOrder.orderBarCode = jsonResponse.getBodyField("Barcode");
				giftOrder.orderCreateTime = jsonResponse.getBodyField("CreatedOn");
				giftOrder.orderExpireTime = jsonResponse.getBodyField("ExpireTime");
				// The server's GiveAmount replaces the locally chosen denomination in three
				// fields: actual money, denomination and order price.
				giftOrder.giftActualMoney = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
				giftOrder.giftAmount = GIFT_AMOUNT;
				giftOrder.giftOrderGuid = jsonResponse.getBodyField("OrderID");
				giftOrder.giftDenamination = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
				giftOrder.orderPrice = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
				giftOrder.rechargeFeeList = jsonResponse.getBodyArray("PayTypeFeeList").toString();
				giftOrder.orderPayMode = Integer.parseInt(jsonResponse.getBodyField("PayType"));
				giftOrder.serviceFee = Float.parseFloat(jsonResponse.getBodyField("BussinessFee"));
				giftOrder.transactionRecordId = jsonResponse.getBodyField("TransactionRecordId");
				giftOrder.availableAladuiMoney = jsonResponse.getBodyField("availableMoney");
				giftOrder.aladui = response.getResponseContent().getBodyField("AladuiVouchers");
				giftOrder.unitPrice = jsonResponse.getBodyField("UnitPrice");
				giftOrder.aladuiPay = Float.parseFloat(jsonResponse.getBodyField("AlaDuiMoney"));
				giftOrder.orderTitle = jsonResponse.getBodyField("OrderName");
				giftOrder.buyCount = Integer.parseInt(jsonResponse.getBodyField("BuyCount"));
				// Picks the recipient flagged isDefault "1". If none is flagged, the loop takes
				// the first one on its last pass. An empty list leaves a blank ShippingAddress.
				List<ShippingAddress> shippingAddress_temp = JSON.parseArray(jsonResponse.getBodyArray("listRecipients").toString(), ShippingAddress.class);
				ShippingAddress myAddress = new ShippingAddress();
				for (int i = 0; i < shippingAddress_temp.size(); i++) {
					if (shippingAddress_temp.get(i).getIsDefault().equals("1")) {
						myAddress = shippingAddress_temp.get(i);
						break;
					} else if (i == shippingAddress_temp.size() - 1) {
						myAddress = shippingAddress_temp.get(0);
					}
				}
				Bundle bd = new Bundle();
				// The address is passed on only for gift category 3.
				if (giftType.giftCategory == 3) {
					bd.putParcelable("address", myAddress);
				}

				bd.putSerializable("order", giftOrder);
				bd.putSerializable("giftType", giftType);
				bd.putBoolean("isFromChanel", true);
				jumpToPage(PayConfirmActivity.class, bd);
			}

			@Override
			public void onFailed(HttpException error, String msg) {
				// Shows the failure message and closes the progress indicator that createOrder
				// opened.
				showToast(msg);
				WriteGreetingCardChanelActivity.this.dismissProgressBar();
			}

		});
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		mBminus.setOnClickListener(this);
		mBplus.setOnClickListener(this);
		mGiftAmount.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// mEndAmount is set only in range mode, so the cap applies only there. With an end
				// of 500, typing 600 becomes 500. The inner setText runs this watcher again, which
				// then stops because the value is no longer above the end.
				if (!StringUtil.isEmpty(mEndAmount)) {
					if (!StringUtil.isEmpty(mGiftAmount.getText().toString())
							&& Float.valueOf(mGiftAmount.getText().toString()) > Float.valueOf(mEndAmount)) {
						mGiftAmount.setText(mEndAmount);
					}
				}
			}
		});

		findViewById(R.id.btn_purchase).setOnClickListener(this);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText("选择金额");
		mGiftLogo = (ImageView) findViewById(R.id.i_gift_logo);
		mGiftName = (TextView) findViewById(R.id.i_gift_name);
		mBminus = (Button) findViewById(R.id.b_minus);
		mBplus = (Button) findViewById(R.id.b_plus);
		mGiftAmount = (EditText) findViewById(R.id.e_amount);
		webview_tip = (WebView) findViewById(R.id.webview_tip);// 小贴士

	}

	static class ViewHolder {
		TextView textView;
	}

	/**
	 * Grid adapter over listDenomination, with one cell per value shown with a "¥" prefix. Cells
	 * are reused through ViewHolder tags.
	 */
	private class MountAdapter extends BaseAdapter

	{
		private LayoutInflater mInflater;

		public MountAdapter() {
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return listDenomination.size();
		}

		@Override
		public GiftDenomination getItem(int position) {
			return listDenomination.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; clicks are handled by position.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.activity_money_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.textmoney);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final GiftDenomination money = listDenomination.get(position);
			holder.textView.setText("¥" + money.denomination);
			// The cell at mCurrentIndex gets the highlighted background and every other cell gets
			// the plain one. This is why a grid click calls notifyDataSetChanged.
			if (mCurrentIndex == position) {

				holder.textView.setBackgroundResource(R.drawable.m_on_bg1);
			} else {

				holder.textView.setBackgroundResource(R.drawable.m_area_bg2);
			}

			return convertView;
		}
	}

	/** 改变增加按钮的图片 (mode : 1 可点击  0 不可点击) **/
	private void controlBtnAddStyle(View v, int mode) {
		// Mode 1 enables the plus button with its active image. Any other value disables it and
		// shows the inactive image.
		if (mode == 1) {
			Log.i("butnable", "++可以点");
				v.setBackgroundResource(R.drawable.mall_add_enable);
				v.setEnabled(true);
			
		} else {
			Log.i("butnable", "++ no可以点");
			v.setBackgroundResource(R.drawable.mall_add);
			v.setEnabled(false);
		}
	}

	/** 改变减按钮的图片  (mode : 1 可点击  0 不可点击)**/
	private void controlBtnMinusStyle(View v, int mode) {
		// Same rule for the minus button: mode 1 enables it, any other value disables it.
		if (mode == 1) {
			Log.i("butnable", "-----可以点");
			
				v.setBackgroundResource(R.drawable.mall_del_enable);
				v.setEnabled(true);
			
		} else {
			Log.i("butnable", "---- no可以点");
			v.setBackgroundResource(R.drawable.mall_del);
			v.setEnabled(false);
		}
	}

	/**
	 * Tips page, loaded at the end of initActivity from the card type's reminder URL or the server
	 * note page.
	 */
	private WebView webview_tip;
	public String memo;
	public String banaurl;

}
