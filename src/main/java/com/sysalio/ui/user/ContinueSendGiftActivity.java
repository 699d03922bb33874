/*
 * Shows the details of a gift transaction passed as the "order" extra and lets the user send the
 * gift on again. initWidgetProperty reads the order and fills the page, and onCreate then asks the
 * server for the giver's name and end date. The confirm button checks the receiver's mobile number
 * and the giver's nickname, then posts "addgiftreceiver". If WeChat was chosen, a successful reply
 * hands the share content to CommonUtils.addWXPlatform. The receiver number can also be picked
 * from contacts, and that result comes back through onActivityResult.
 */
package com.sysalio.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.Menu;
import com.sysalio.entity.TransactionRecords;
import com.sysalio.fusion.BusinessType;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.RechargeManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.CommonUtils;
import com.sysalio.util.DbHelp;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.SocializeUtils;

// 继续赠送礼券
@Deprecated
public class ContinueSendGiftActivity extends BaseActivity {
	/**
	 * Request code matched in onActivityResult to recognise the contact-picker result.
	 */
	private static final int REQUEST_CONTACT = 1;
	Button btnConfim;
	CheckBox ch_weixin;
	private EditText mEdTphoneNumber;
	private ProgressDialog progressDialog;
	private TransactionRecords mOrder;

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_continue_send_gift);
		mContext = this;

		super.onCreate(savedInstanceState);
		// mOrder is assigned only in initWidgetProperty, so that method must have run before this
		// call.
		getTranData(mOrder.orderNumber, mOrder.bussinessType);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		findViewById(R.id.btnsel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ContactsTask();
			}
		});
		// Unchecks the box again when WeChat is not installed, so a WeChat send is only requested
		// when the client exists.
		ch_weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked && !WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false).isWXAppInstalled()) {
					showToast("请先安装微信客户端");
					ch_weixin.setChecked(false);
				}
			}
		});

		btnConfim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Spaces are removed before checking, so "138 1234 5678" gives 11 digits.
				String phoneNumber = mEdTphoneNumber.getText().toString().replaceAll(" ", "");
				String presentNickName = ((TextView) findViewById(R.id.e_presenter_nickname)).getText().toString();
				// Order of checks: number empty, fewer than 11 digits, blank nickname, then
				// format; only the format failure also clears the field.
				if (TextUtils.isEmpty(phoneNumber)) {
					showToast("请输入收礼人的手机号码");
					return;
				} else if (phoneNumber.length() < 11) {
					showToast("请输入正确的收礼人手机号码");
					return;
				} else if (TextUtils.isEmpty(presentNickName.trim())) {
					showToast("请输入赠送人昵称");
					return;
				} else if (!ValidateUtil.validateMoblie(phoneNumber)) {
					mEdTphoneNumber.setText("");
					showToast(getString(R.string.page_validate_alert_input_valid_mobile));
					return;
				}

				HttpRequestParam param = new HttpRequestParam("addgiftreceiver");
				param.addParam("ordernumber", mOrder.orderNumber);

				if (ch_weixin.isChecked()) {
					// sendtype is 2 when WeChat is checked and 0 otherwise.
					param.addParam("sendtype", 2);
				} else {
					param.addParam("sendtype", 0);
				}
				param.addParam("memberid", FusionField.user.getMemberID());
				param.addParam("receivermobile", phoneNumber);
				param.addParam("givename", presentNickName);
				showProgressDialog();
				SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {
					@Override
					public void onSuccessd(int resultCode, AlaResponse sysalioResponse) {
						if (!analyzeAsyncResultCode(resultCode, sysalioResponse)) {
							return;
						}

						JsonResponse response = sysalioResponse.getResponseContent();
						String status = response.getResultCode();
						// Only "0000" with WeChat checked stays on the page, disables the button
						// and shares content, title and downUrl; any other status, or a plain
						// send, finishes the activity.
						if (status.equals("0000") && ch_weixin.isChecked()) {
							VUtils.disableView(btnConfim, true);
							CommonUtils.addWXPlatform(mContext, response.getBodyField("content"),
									response.getBodyField("title"), response.getBodyField("downUrl"), 1,
									progressDialog);
						} else {
							finish();
						}
					}

					@Override
					public void onFailed(HttpException error, String msg) {
						showToast(msg);
						dismissProgressBar();
					}
				});
			}
		});
	}

	/**
	 * Fills the giver's nickname and end date from the server; on "0000" the end date overwrites
	 * the one initView set from the order. The progress bar is dismissed on success and failure
	 * alike.
	 */
	private void getTranData(String orderNumber, String bussinessType) {
		HttpRequestParam param = new HttpRequestParam("gettradeinfobyordernumberv31");
		param.addParam("ordernumber", orderNumber);
		param.addParam("bussinesstype", bussinessType);
		param.addParam("tradetype", mOrder.tradetype);
		param.addParam("memberid", FusionField.user.getMemberID());
		param.addParam("memberid", FusionField.user.getMemberID());
		SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
			@Override
			public void onSuccessd(int resultCode, AlaResponse sysalioResponse) {
				JsonResponse response = sysalioResponse.getResponseContent();
				String status = response.getResultCode();
				if (status.equals("0000")) {
					setText(R.id.txt_purchase_nickname, response.getBodyField("GiveName"));
					setText(R.id.txt_end_date, response.getBodyField("AllowUseEndTime"));
				} 
				dismissProgressBar();
			}

			@Override
			public void onFailed(HttpException error, String msg) {
				dismissProgressBar();
				showToast("加载数据失败，请稍后再试！");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/** 使用SSO授权必须添加如下代码 */
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CONTACT:
			if (resultCode == Activity.RESULT_OK) {

				// 取得联系人电话
				Uri contactData = data.getData();
				// Queries the picked contact's URI, moves to its first row and passes the cursor
				// to RechargeManager to get the phone number, which is filtered through
				// phoneFilter before display.
				Cursor c = managedQuery(contactData, null, null, null, null);
				c.moveToFirst();
				RechargeManager manager = RechargeManager.getInstance(this);
				String phone = manager.getContactPhone(c);
				mEdTphoneNumber.setText(StringUtil.phoneFilter(phone));

			}
			break;

		default:
			break;
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Closes the share progress dialog when the page is shown again.
		SocializeUtils.safeCloseDialog(progressDialog);
	}

	private void initView() {
		setText(R.id.t_title, mOrder.displayName);
		setText(R.id.txt_purchase_number, FusionField.user.getMobile());
		setText(R.id.txt_tran_number, mOrder.orderNumber);
		setText(R.id.txt_end_date, mOrder.allowUseEndTime);

		// PayType must be a numeric string, because parseInt throws on anything else.
		int intPayType = Integer.parseInt(mOrder.PayType);
		String strPayType;
		// Cash-style business types map PayType to a payment label, where codes 0, 2, 11, 12, 14
		// and -1 are named and any other code gets the default label. A giftcard counts here only
		// with a non-null tradetype other than "702", so giftcard with tradetype "701" lands here.
		if (mOrder.bussinessType.equals(BusinessType.recharge)
				|| mOrder.bussinessType.equals(BusinessType.amazonRecharge)
				|| mOrder.bussinessType.equals(BusinessType.card)
				|| (mOrder.bussinessType.equals(BusinessType.giftcard)
						&& mOrder.tradetype != null && !mOrder.tradetype.equals("702"))
				|| mOrder.bussinessType.equals(BusinessType.bussiness_ticket_type)
				|| mOrder.bussinessType.equals(BusinessType.payrepay)) {
			switch (intPayType) {
			case 0:
				strPayType = "现金支付";
				break;
			case 2:
				strPayType = "阿拉分";
				break;
			case 11:
				strPayType = "支付宝支付";
				break;
			case 12:
				strPayType = "银联支付";
				break;
			case 14:
				strPayType = "微信支付";
				break;
			case -1:
				strPayType = "未选择支付方式";
				break;
			default:
				strPayType = "阿拉兑";
				break;
			}
		} else if (mOrder.bussinessType.equals(BusinessType.mobileIntegral)
				|| mOrder.bussinessType.equals(BusinessType.giftcard)) {
			// A giftcard or mobileIntegral order with tradetype "702" gets the exchange label
			// directly; a giftcard with null tradetype falls through to the menu lookup below.
			if (mOrder.tradetype != null && mOrder.tradetype.equals("702")) {
				strPayType = "礼券兑换";
			} else {
				Menu menu = null;
				try {
					// Looks up the order's navid in the local Menu table and picks the label from
					// the parent menu id, 31, 32 or anything else; a missing menu or a DbException
					// leaves the label empty.
					menu = DbHelp.getDbUtils(mContext).findFirst(
							Selector.from(Menu.class).where(WhereBuilder.b("menu_id", "=", mOrder.navid)));
					if (menu != null) {
						int navi = Integer.parseInt(menu.getParentMenuId());
						if ((navi == 31)) {
							strPayType = "礼券兑换";
						} else if (navi == 32) {
							strPayType = "福利兑换";
						} else {
							strPayType = "积分兑换";
						}
					} else {
						strPayType = "";
					}
				} catch (DbException e) {
					strPayType = "";
					e.printStackTrace();
				}
			}
		} else {
			strPayType = "";
		}
		setText(R.id.txt_pay_mode, strPayType);
		setText(R.id.t_status, "交易状态：" + getIntent().getStringExtra("orderStatus"));
		this.mServiceTitle.setText(R.string.user_transaction_details);

		// sendGiftStatus "0" reveals the send section, pre-fills the nickname with the user's own
		// and retitles the page.
		if (mOrder.sendGiftStatus.equals("0")) {
			findViewById(R.id.lin_send_gift).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.e_presenter_nickname)).setText(FusionField.user.getNickName());
			findViewById(R.id.b_confirm).setVisibility(View.VISIBLE);
			this.mServiceTitle.setText("继续赠送");
		}

		// Cuts the time at its last colon to drop the seconds, so "10:15:30" shows as "10:15"; a
		// non-empty value without a colon makes substring throw.
		if (!"".equals(mOrder.transDate)) {
			setText(R.id.txt_date_value,
					"交易时间：" + mOrder.transDate.substring(0, mOrder.transDate.lastIndexOf(":")));
		}
		// transAmount is parsed as a Float and formatted by formatPrice2 before the unit is
		// appended.
		setText(R.id.txt_tran_count, StringUtil.formatPrice2(Float.valueOf(mOrder.transAmount)) + "元");
	}

	private void setText(int id, String text) {
		TextView textView = (TextView) findViewById(id);
		textView.setText(text);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mEdTphoneNumber = (EditText) findViewById(R.id.e_phoneNumber);
		mEdTphoneNumber.addTextChangedListener(new PhoneNumFormatTextWatcher(mEdTphoneNumber));
		progressDialog = new ProgressDialog(this);
		ch_weixin = (CheckBox) findViewById(R.id.ch_weixin);
		btnConfim = (Button) findViewById(R.id.b_confirm);
		// The order is read before initView, which depends on it and on the views found above.
		mOrder = (TransactionRecords) this.getIntent().getSerializableExtra("order");
		initView();
	}

	
}
