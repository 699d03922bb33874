/*
 * Lets the user choose a recharge amount from a grid and a phone number, optionally as a gift to
 * another number, then turns that choice into a server order that is handed to PayConfirmActivity.
 * initData fills the phone field from preferences and fills the grid from the manager's amount
 * list. Listeners built around this activity act on its package-private fields. Server replies
 * arrive in handleEvent: a successful event 6 creates the order, and a successful event 36 opens
 * the payment screen. The selection fields read there must hold the current choice when those
 * replies arrive.
 */
package com.sysalio.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.RechargeAmount;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.RechargeResponse;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.LogX;
import com.sysalio.view.MyGridView;
import com.sysalio.view.PhoneTextWatcher;

import java.util.List;

public class AlipayRechargeActivity extends RechargeBaseActivity {

	/**
	 * Request codes matched in onActivityResult: the first fills phoneEdit and the second fills
	 * grantPhoneEdit, both from a system contact URI.
	 */
	static final int REQUEST_PICK_PHONE = 1;
	static final int REQUEST_PICK_GRANT_PHONE = 2;
	private static final int REQUEST_CONTACT = 3;

	String tag = "TAG-PhoneRecharge";
	
	private Button sellButton;
	EditText phoneEdit;
	LinearLayout feeLayout;

	/**
	 * selectedAmount is sent as the order total and parsed as orderPrice, while amount is the
	 * denomination sent as price. fee is parsed with Float.parseFloat without a guard, so it must
	 * hold a numeric string when event 36 succeeds.
	 */
	String selectedAmount;
	String amount;
	String fee;
	String phoneNumber;
	List<RechargeAmount> moneyList;
	LinearLayout amountLayout;
	MoneyAdapter moneyAdapter;
	private LayoutInflater inflater;
	/**
	 * Grid position of the highlighted amount; -1 matches no position, so no cell is highlighted.
	 */
	int selectedIndex = -1;
	ImageButton selectButton;
	private TextView tipsText;

	Context context = AlipayRechargeActivity.this;

	TextView feeText;
	TextView sellText;
	RechargeAmount selectedAmountItem;
	
	// Grant Recharge
	boolean isGrant = false;
	LinearLayout grantLayout;
	EditText grantNameEdit;
	EditText grantPhoneEdit;
	private ImageButton contactButton;
	EditText confirmPhoneEdit;
	private MyGridView moneyGrid;
	TextView agreeText;
	
	/**
	 * The gift fields start empty, so a non-gift order passes empty strings rather than null to
	 * createOrder and into the RechargeOrder.
	 */
	String grantName = "";
	String grantPhoneRaw = "";
	String grantPhone = "";
	private String defaultText = "";
	SharedPreferences preferences;
	
 	@Override
	public void onCreate(Bundle savedInstanceState) {
		 
		// The layout is set before super.onCreate, and initData runs afterwards and writes to
		// phoneEdit, so initViews must have assigned the views by then.
		int layout_res_id = R.layout.activity_alipayrecharge;
		
		setContentView(layout_res_id);
		
		super.onCreate(savedInstanceState);
		
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		String phoneNum = "";
		 
		// Both picker branches expect a content URI in data, and the cursor is moved to its first
		// row before the manager reads the phone from it.
		if (REQUEST_PICK_PHONE == requestCode) {
			if (resultCode == RESULT_OK) {
				Uri contactData = data.getData();
				Cursor c = managedQuery(contactData, null, null, null, null);
				c.moveToFirst();
				phoneNum = mRechargeManager.getContactPhone(c);
				phoneEdit.setText(phoneNum);
			}
		} 
		// Pick Grant Phone Num from system
		else if (REQUEST_PICK_GRANT_PHONE == requestCode) {
			if (resultCode == RESULT_OK) {
				Uri contactData = data.getData();
				Cursor c = managedQuery(contactData, null, null, null, null);
				c.moveToFirst();
				phoneNum = mRechargeManager.getContactPhone(c);
				grantPhoneEdit.setText(phoneNum);
			}
		}
		// Pick Grant Phone Num from Sysalio
		else if (REQUEST_CONTACT == requestCode) {
			// This branch accepts only result code 14 rather than RESULT_OK, and takes the number
			// from the contact_phone extra.
			if (resultCode == 14) {
				phoneNum = data.getStringExtra("contact_phone");
				grantPhoneEdit.setText(phoneNum);
			}
		}
	}


	protected void initData() {
		// Preferences private to this activity; the phone is read from AliRechargePhoneNum, and
		// the empty default leaves the field blank when nothing is stored.
		preferences = getPreferences(MODE_PRIVATE);
		phoneNumber = preferences.getString("AliRechargePhoneNum", "");
		phoneEdit.setText(phoneNumber);

		// moneyList must be set before the adapter is attached, because getCount and getView read
		// it directly.
		this.moneyList = mRechargeManager.getAlipayRechargeAmount();
		moneyGrid = (MyGridView) this.findViewById(R.id.moneylist);
		moneyAdapter = new MoneyAdapter();
		moneyGrid.setHaveScrollbar(false);
		moneyGrid.setAdapter(moneyAdapter);
		moneyGrid.setOnItemClickListener(new AlipayAmountClickListener(this));
	}

	/**
	 * The manager takes price before phone, while this wrapper takes phone first.
	 */
	void checkRecharge(String phone, String price) {
		mRechargeManager.ckeckAlipayEnable(price, phone, FusionField.user.getUdid());
	}

	/**
	 * Reorders the arguments for the manager: the user's udid and member ID go in after type, and
	 * the receiver phone and name come before giverName.
	 */
	private void createOrder(String total, String price, String phone, String type, int grantFlag,
			String giverName, String receiverPhone, String receiverName) {
		mRechargeManager.createAlipayOrderAndGive(total, price, phone, type, FusionField.user.getUdid(),
				FusionField.user.getMemberID(), grantFlag, receiverPhone, receiverName, giverName);
	}

	@Override
	public void handleEvent(int statusCode, AlaResponse response) {
		super.handleEvent(statusCode, response);
		// Nothing below runs unless analyzeAsyncResultCode accepts the status and response.
		if (analyzeAsyncResultCode(statusCode, response)) {
			int requestCode = response.getResponseEvent();
			JsonResponse serverResponse = response.getResponseContent();
			String resultCode = serverResponse.getResultCode();
			LogX.d(tag, "输出：" + resultCode);
			// Only RechargeResponse events are handled; all others are ignored.
			if (response instanceof RechargeResponse) {
				switch (requestCode) {
				// Availability-check reply: on 0000 the order is created with type 1 and a gift
				// flag of 1 or 0. The break inside the if skips the failure toast, which any other
				// code shows.
				case 6:
					if (resultCode.equals("0000")) {
						createOrder(selectedAmount, amount, phoneNumber, "1", isGrant ? 1 : 0, grantName,
								grantPhone, "");
						break;
					}
					showToast(getString(R.string.mobile_recharge_check));
					break;
				// Order-created reply: only 0000 leads anywhere, and other codes are dropped
				// without a message.
				case 36:
					if (resultCode.equals("0000")) {
						Intent intent = new Intent();
						RechargeOrder order = new RechargeOrder();
						// The number is read from the field again with its spaces removed, e.g.
						// 138 0000 0000 becomes 13800000000.
						order.mobileNumber = phoneEdit.getText().toString().replaceAll(" ", "");
						order.denomination = amount;
						order.serviceFee = Float.parseFloat(fee);
						// If selectedAmount does not parse, orderPrice keeps its default and the
						// screen still opens; the same holds for PayType below.
						try {
							order.orderPrice = Float.parseFloat(selectedAmount);
						} catch (Exception e) {
							e.printStackTrace();
						}
						order.orderNumber = serverResponse.getBodyField("OrderNumber");
						order.orderCreateTime = serverResponse.getBodyField("CreatedOn");
						order.orderBarCode = serverResponse.getBodyField("Barcode");
						order.orderType = "alipay_card";
						order.orderExpireTime = serverResponse.getBodyField("ExpireTime");
						try {
							order.orderPayMode = Integer.valueOf(serverResponse.getBodyField("PayType"));
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A gift order gets the gift title and the receiver phone, while a self
						// recharge leaves reciveMobile unset.
						if (!isGrant) {
							order.orderTitle = getResources().getString(R.string.recharge_complete);
						} else {
							order.orderTitle = getResources().getString(R.string.grant_complete);
							order.reciveMobile = grantPhone;
						}
						order.isSendGift = isGrant ? 1 : 0;
						order.grantName = grantName;
						Bundle bundle = new Bundle();
						// PayConfirmActivity receives the order as a Serializable under the key
						// order.
						bundle.putSerializable("order", order);
						intent.putExtras(bundle);
						intent.setClass(this, PayConfirmActivity.class);
						startActivity(intent);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		sellButton.setOnClickListener(new AlipaySellClickListener(this));
		mXFunc.setOnClickListener(new AlipayHeaderClickListener(this));
		selectButton.setOnClickListener(new AlipaySelectClickListener(this));
		contactButton.setOnClickListener(new AlipayContactClickListener(this));
		agreeText.setOnClickListener(new AlipayAgreementClickListener(this));
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText(R.string.select_recharge_amount);
		feeText = (TextView) findViewById(R.id.t_Fee);
		sellText = (TextView) findViewById(R.id.t_Sell);
		phoneEdit = (EditText) findViewById(R.id.e_phoneNumber);
		sellButton = (Button) findViewById(R.id.btnsell);
		inflater = LayoutInflater.from(this);
		selectButton = (ImageButton) findViewById(R.id.btnsel);
		feeLayout = (LinearLayout) findViewById(R.id.l_fee);
		amountLayout = (LinearLayout) findViewById(R.id.l_amcount);
		tipsText = (TextView) findViewById(R.id.t_user_tips);
		contactButton = (ImageButton) findViewById(R.id.i_contact_icon);
		feeLayout = (LinearLayout) findViewById(R.id.l_fee);
		grantLayout = (LinearLayout) findViewById(R.id.l_edit_grant);
		agreeText = (TextView) findViewById(R.id.read_and_agree);
		grantNameEdit = (EditText) findViewById(R.id.e_confirm_grant_name);
		grantPhoneEdit = (EditText) findViewById(R.id.e_grant_phoneNumber);
		confirmPhoneEdit = (EditText) findViewById(R.id.e_confirm_grant_phoneNumber);
		grantPhoneEdit.addTextChangedListener(new PhoneTextWatcher(grantPhoneEdit));
		confirmPhoneEdit.addTextChangedListener(new PhoneTextWatcher(confirmPhoneEdit));
		// The sender name is prefilled with the nickname only for a logged-in user.
		if (FusionField.user.isUserLogin()) {
			grantNameEdit.setText(FusionField.user.getNickName());
		}
		tipsText.setOnClickListener(new AlipayTipsClickListener(this));
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(phoneEdit));
		phoneEdit.setOnKeyListener(new AlipayPhoneKeyListener(this));
	}

	/**
	 * getItem returns null and getItemId returns 0, so click handling has to map the position into
	 * moneyList itself.
	 */
	class MoneyAdapter extends BaseAdapter {

		private MoneyAdapter() {
		}

		@Override
		public int getCount() {
			return moneyList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0L;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder kept in the tag, so findViewById runs once per
			// inflated row.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.activity_money_item, null);
				holder.moneyText = (TextView) convertView.findViewById(R.id.textmoney);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Each cell shows the amount value followed by the yuan unit string, e.g. a value of
			// 50 is shown as 50 and then the unit.
			holder.moneyText.setText(String.valueOf(moneyList.get(position).rechargeAmountValue)
					+ getString(R.string.unit_yuan));
			// The background is set in both branches, so a recycled view never keeps the highlight
			// of another position.
			if (selectedIndex == position) {
				holder.moneyText.setBackgroundResource(R.drawable.m_on_bg);
			} else {
				holder.moneyText.setBackgroundResource(R.drawable.m_bg);
			}
			return convertView;
		}
	}

	static class ViewHolder {
		TextView moneyText;
	}
}
