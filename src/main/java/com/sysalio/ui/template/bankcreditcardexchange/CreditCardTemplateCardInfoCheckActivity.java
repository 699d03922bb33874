package com.sysalio.ui.template.bankcreditcardexchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sysalio.entity.JsonResponse;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.PointExchangeResponse;
import com.sysalio.ui.pointexchange.ExchangeBaseActivity;
import com.sysalio.util.NetUtil;
import com.sysalio.util.VUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/** 模板4:填写信用卡信息 **/
@Deprecated
public class CreditCardTemplateCardInfoCheckActivity extends ExchangeBaseActivity
		implements TextWatcher {

	public static final int CARD_INFO_MONITOR = 1110;
	// UI控件
	@ViewInject(R.id.e_creditcard_num)
	private EditText mCreditCardNumET;
	@ViewInject(R.id.e_card_month)
	private EditText mCardMonthET;
	@ViewInject(R.id.e_card_year)
	private EditText mCardYearET;
	@ViewInject(R.id.creditcard_checkbutton)
	private Button mCreditcardCheckBt;
	// 变量
	private InputMethodManager mInputMethodMng;
	private String mTemplateID;
	private String mCardUserAccount;// 账户
	private String mCreditCardNo;// 卡号
	private String mCardMonth;// 有效月
	private String mCardYear;// 有效年
	private int mLocalNowMonth;// 当前月
	private int mLocalNowYear;// 当前年
	private MyThread mThreadMehtod;
	private Thread mMyThread;
	private int MIN_MONTH = 1;
	private int MAX_MONTH = 12;
	JSONObject jsonObj = new JSONObject();
	String jsonStr = new String();

	@Override
	protected boolean checkForms() {
		/** 验证输入的信息 **/
		// 1.卡号
		if (mCreditCardNo.length() < 16 || '0' == mCreditCardNo.charAt(0)) {
			showToast("请输入正确的信用卡卡号");
			return false;
		}
		// 2.过期月
		if (mCardMonth.length() == 1 || mCardMonth.equals("00")) {
			showToast("请输入正确的信用卡过期月份");
			return false;
		}
		// 3.过期年
		if (mCardYear.length() == 1 || '0' == mCardYear.charAt(0)
				|| Integer.valueOf(mCardYear) < mLocalNowYear) {
			showToast("请输入正确的信用卡过期年份");
			return false;
		}
		// 4.当年内已过期的月份
		else if ((mLocalNowYear == Integer.valueOf(mCardYear))
				&& (mLocalNowMonth > Integer.valueOf(mCardMonth))) {
			showToast("请输入正确的信用卡过期月份或年份");
			return false;
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so anything the base class does in onCreate
		// already sees this content view.
		super.setContentView(R.layout.activity_template_point_exchange_creditcard_check);
		super.onCreate(savedInstanceState);
		/** 创建并运行信用卡输入监听器 **/
		mThreadMehtod = new MyThread();
		// The poller starts idle. The watchers raise these flags once the field holds a parseable
		// number.
		mThreadMehtod.runFlag = false;// 有效月补0，最小01
		mThreadMehtod.runYearFlag = false;// 小于当前年强制当前年
		mMyThread = new Thread(mThreadMehtod);
		mMyThread.start();
	}

	@Override
	public void onPause() {
		/** 重置信用卡输入监听标志 **/
		mThreadMehtod.runFlag = false;
		mThreadMehtod.runYearFlag = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		/** 获取输入的时候的本地时间 **/
		Calendar now = Calendar.getInstance();
		mLocalNowMonth = now.get(Calendar.MONTH) + 1;
		// Two-digit year so it compares with the two-digit expiry year field. For example, 2027
		// gives 27. The month is 1-based because Calendar.MONTH counts from 0.
		mLocalNowYear = now.get(Calendar.YEAR) % 100;
		super.onResume();
	}

	@Override
	public void onDestroy() {
		mMyThread.interrupt();
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void initWidgetEvent() {
		// 信用卡信息输入监听
		mCreditCardNumET.addTextChangedListener(this);
		mCardYearET.addTextChangedListener(this);
		mCardMonthET.addTextChangedListener(this);
		// 有效年补位警告
		mCardYearET.addTextChangedListener(new TextWatcher() {

			/**
			 * This method is called to notify you that, somewhere within
			 * <code>s</code>, the text has been changed. It is legitimate to
			 * make further changes to <code>s</code> from this callback, but
			 * take care not to get yourself into an infinite loop, because any
			 * changes you make will cause this method to be called again
			 * recursively. (You are not told where the change took place
			 * because other afterTextChanged() methods may already have made
			 * other changes and invalidated the offsets. But if you need to
			 * know here, you can use {@link Spannable#setSpan} in
			 * {@link #onTextChanged} to mark your place and then look up from
			 * here where the span ended up.
			 */
			@Override
			public void afterTextChanged(Editable s) {
				if (s == null || s.equals("")) {
					return;
				}
				try {
					Integer.parseInt(s.toString());
					// Only set when the text parses as an integer, so the handler's
					// Integer.valueOf sees digits.
					mThreadMehtod.runYearFlag = true;
				} catch (NumberFormatException e) {
				}
			}

			/**
			 * This method is called to notify you that, within
			 * <code>s</code>, the <code>count</code> characters beginning at
			 * <code>start</code> are about to be replaced by new text with
			 * length <code>after</code>. It is an error to attempt to make
			 * changes to <code>s</code> from this callback.
			 */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			/**
			 * This method is called to notify you that, within
			 * <code>s</code>, the <code>count</code> characters beginning at
			 * <code>start</code> have just replaced old text that had length
			 * <code>before</code>. It is an error to attempt to make changes to
			 * <code>s</code> from this callback.
			 */
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});

		// 有效月补位及上限警告
		// 有效月输入监听设定上限
		mCardMonthET.addTextChangedListener(new TextWatcher() {

			/**
			 * This method is called to notify you that, within
			 * <code>s</code>, the <code>count</code> characters beginning at
			 * <code>start</code> have just replaced old text that had length
			 * <code>before</code>. It is an error to attempt to make changes to
			 * <code>s</code> from this callback.
			 */
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Anything above 12 is replaced by "12" as soon as it is typed. For example, "13"
				// becomes "12", and that setText re-enters these watchers.
				if ((MIN_MONTH != -1) && (MAX_MONTH != -1)) {
					if (s == null || s.toString().isEmpty()) {
						return;
					}
					int month = Integer.parseInt(s.toString());
					if (month > MAX_MONTH) {
						// 直接设置为上限
						String maxMonth = String.valueOf(MAX_MONTH);
						mCardMonthET.setText(maxMonth);
					}
				}
			}

			/**
			 * This method is called to notify you that, within
			 * <code>s</code>, the <code>count</code> characters beginning at
			 * <code>start</code> are about to be replaced by new text with
			 * length <code>after</code>. It is an error to attempt to make
			 * changes to <code>s</code> from this callback.
			 */
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			/**
			 * This method is called to notify you that, somewhere within
			 * <code>s</code>, the text has been changed. It is legitimate to
			 * make further changes to <code>s</code> from this callback, but
			 * take care not to get yourself into an infinite loop, because any
			 * changes you make will cause this method to be called again
			 * recursively. (You are not told where the change took place
			 * because other afterTextChanged() methods may already have made
			 * other changes and invalidated the offsets. But if you need to
			 * know here, you can use {@link Spannable#setSpan} in
			 * {@link #onTextChanged} to mark your place and then look up from
			 * here where the span ended up.
			 */
			@Override
			public void afterTextChanged(Editable s) {
				int month = 0;
				if (s == null || s.equals("")) {
					return;
				}
				if ((MIN_MONTH != -1) && (MAX_MONTH != -1)) {
					try {
						month = Integer.parseInt(s.toString());
						mThreadMehtod.runFlag = true;
					} catch (NumberFormatException e) {
					}
					if (month > MAX_MONTH) {
						// 提示到上限
						Toast.makeText(getBaseContext(), "月份超过12",
								Toast.LENGTH_SHORT).show();
						// 直接设置为上限
						mCardMonthET.setText(String.valueOf(MAX_MONTH));
					}
				}
			}
		});

		super.initWidgetEvent();
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();

		/** 设置标题 **/
		this.mServiceTitle.setText("填写信用卡信息");
		jsonStr = mIntent.getStringExtra("json_config");
		mCardUserAccount = mIntent.getStringExtra("phone");
		try {
			jsonObj = new JSONObject(jsonStr);
			/** 获取模板ID **/
			mTemplateID = jsonObj.getString("TemplateID");
			mNavigationId = jsonObj.getString("NavID");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// The check button starts disabled. afterTextChanged enables it once all three fields are
		// non-empty.
		VUtils.disableView(mCreditcardCheckBt, true);

		/** 视图debug模式模板命名处理 **/
		if (BuildConfig.build_Type == 0) {
			mXFunc.setText("模板" + 4);
		}
	}

	@OnClick(R.id.creditcard_checkbutton)
	private void onCreditCardCheckClick(View v) {
		/** 将信息封装 **/
		mCreditCardNo = mCreditCardNumET.getText().toString()
				.replaceAll(" ", "");
		mCardMonth = mCardMonthET.getText().toString().replaceAll(" ", "");
		mCardYear = mCardYearET.getText().toString().replaceAll(" ", "");

		/** 输入验证 **/
		if (checkForms()) {
			if (!NetUtil.CheckNetWork(getApplicationContext())) {
				showToast(R.string.no_network);
				return;
			}
			// Expiry is sent as month followed by year, for example "05" + "27" = "0527".
			mExchangeManager.templateCreditCardInfoCheck(mCardUserAccount,
					mCreditCardNo, mCardMonth + mCardYear, mNavigationId);
		}
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		if (!this.analyzeAsyncResultCode(resultCode, response)) {
			return;
		}
		int responseEvent = response.getResponseEvent();
		JsonResponse jar = response.getResponseContent();
		/** TemplateCreditCardInfoCheck Begin */
		if (response instanceof PointExchangeResponse
				&& responseEvent == PointExchangeResponse.TEMPLATE_CREDITCARD_CARDINFO_CHECK) {
			if (resultCode == 0) {
				/** 将用户号码以及成功返回的信息传递到下一界面 **/
				Intent intent = new Intent();
				intent.putExtra("json", jsonStr);
				intent.putExtra("bankno", mCreditCardNo);
				intent.putExtra("mobile", mCardUserAccount);
				intent.putExtra("points", jar.getBodyField("points"));
				try {
					JSONObject productobject = jar.getBodyJosnObject("product");
					intent.putExtra("FacePrice",
							productobject.getString("FacePrice"));
					intent.putExtra("Points", productobject.getString("Points"));
					intent.putExtra("RedemptionItem",
							productobject.getString("RedemptionItem"));
					// 按模板ID选择确认界面
					if (mTemplateID
							.equals("556FED40-958E-4AAA-9B40-06930419ED31")) {
						intent.setClass(this,
								CreditCardTemplatePointExchangeConfirmActivity.class);
					} else if (mTemplateID
							.equals("7E4823B9-E930-46A0-B984-AAE419C2FFD4")) {
						intent.setClass(this,
								CreditCardTemplateDiscount5ExchanageConfirmActivity.class);
					}
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} /** TemplateCreditCardInfoCheck End **/
	}

	@Override
	public void afterTextChanged(Editable s) {
		/** 信息输入时，检查信息的情况 **/
		mCreditCardNo = mCreditCardNumET.getText().toString();
		mCardMonth = mCardMonthET.getText().toString();
		mCardYear = mCardYearET.getText().toString();
		// Registered on all three fields. Any edit re-evaluates whether the button is enabled. The
		// values stored here are unstripped, and the click handler re-reads them without spaces.
		if (!TextUtils.isEmpty(mCreditCardNo)
				&& !TextUtils.isEmpty(mCardMonth)
				&& !TextUtils.isEmpty(mCardYear)) {
			VUtils.enableView(mCreditcardCheckBt);
		} else {
			VUtils.disableView(mCreditcardCheckBt, true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Polls every 3 seconds and posts CARD_INFO_MONITOR to mHandler only while a pad flag is set.
	 * The handler does the padding on the thread that created it, so the fix-up lands up to 3 s
	 * after the last edit.
	 */
	public class MyThread implements Runnable {
		public boolean runFlag = false;
		public boolean runYearFlag = false;

		@Override
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(3000);
					if (runFlag || runYearFlag) {
						Message msg = new Message();
						msg.what = CARD_INFO_MONITOR;
						mHandler.sendMessage(msg);
					}
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CARD_INFO_MONITOR:
				// Month padding: "5" becomes "05", and "0" or "00" becomes "01" with a toast. The
				// setText re-fires the month watchers and sets runFlag again. On the next tick
				// "05" is left as is, so the field settles after one extra pass.
				if (mThreadMehtod.runFlag) {
					// 有效月补位
					String TempMonth = mCardMonthET.getText().toString();
					if (TempMonth != null && !TempMonth.isEmpty()) {
						int month = Integer.valueOf(TempMonth);
						if (TempMonth.length() == 1) {
							// 检查时补齐0
							if (month == 0) {
								month = 1;
								Toast.makeText(getBaseContext(), "月份最小01",
										Toast.LENGTH_SHORT).show();
							}
							mCardMonthET.setText("0" + month);
						} else if (month == 0) {
							Toast.makeText(getBaseContext(), "月份最小01",
									Toast.LENGTH_SHORT).show();
							mCardMonthET.setText("0" + 1);
						}
					}
					// Cleared after each pass, so a later tick only acts on a fresh edit.
					mThreadMehtod.runFlag = false;
				}
				if (mThreadMehtod.runYearFlag) {
					if (mCardYearET.getText() != null
							&& mCardYearET.getText().toString().length() != 0) {
						// 有效年补位
						int year = Integer.valueOf(mCardYearET.getText()
								.toString());
						// A year below the current two-digit year is replaced by it. In 2024, "19"
						// or a single "3" becomes "24".
						if (year < mLocalNowYear) {
							mCardYearET.setText(mLocalNowYear + "");
							Toast.makeText(getBaseContext(), "年份不能小于当前年",
									Toast.LENGTH_SHORT).show();
						}
						mThreadMehtod.runYearFlag = false;
					} else {
						mThreadMehtod.runYearFlag = false;
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
