/*
 * Adds a new gift contact from a name and phone typed by the user, optionally prefilled from
 * intent extras. Before sending, it checks the local database for the same phone. It then gives
 * the contact a fresh UUID and sends one comma-separated record through
 * mGiftManager.createContactList. When a type 1 GiftResponse succeeds, handleEvent stores the same
 * pending Friend locally, so the local row and the sent record share one id.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sysalio.db.GiftDbHelper;
import com.sysalio.entity.Friend;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.GiftResponse;
import com.sysalio.util.AppConfig;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;

public class EditSysalioFriendActivity extends GiftBaseActivity {
	/**
	 * Prefilled from extras. contactId is replaced by a new UUID at submit, so an id passed in is
	 * never sent.
	 */
	String contactName = "", contactPhone = "";
	private String contactId;

	private EditText telInput, nameInput;

	// 添加按钮
	private Button editButton;
	private Context context;
	private Friend pendingEntry;

	public EditSysalioFriendActivity() {
		this.context = this;
	}

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_edit_sysalio_friend);
		super.onCreate(savedInstanceState);
		// get the intent params
		populateFromIntent();
		LogX.d(TAG, "onCreate()");
	}

	@Override
	protected void initViews() {
		super.initViews();
		telInput = (EditText) findViewById(R.id.v_tel);
		nameInput = (EditText) findViewById(R.id.v_name);
		editButton = (Button) findViewById(R.id.edit_button);
		titleText.setText(R.string.edit_my_address_book);

		Bundle bundle = getIntent().getExtras();
		// An "op_type" of "add" replaces the edit title set just above.
		if (bundle != null && bundle.containsKey("op_type")) {
			String opType = bundle.getString("op_type");
			if (opType.equals("add")) {
				titleText.setText("添加摩购好友");
			}
		}
	}

	private void populateFromIntent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			contactName = bundle.getString("contact_name");
			contactPhone = bundle.getString("contact_phone");
			contactId = bundle.getString("contact_id");
			nameInput.setText(contactName);
			// A leading "+86" is dropped, e.g. "+8613912345678" is shown as "13912345678".
			if (!StringUtil.isEmpty(contactPhone)) {
				if (contactPhone.startsWith("+86")) {
					contactPhone = contactPhone.substring(3);
				}
			}
			telInput.setText(contactPhone);
		}
	}

	protected void setListeners() {
		super.setListeners();
		addWidgetEventListener(editButton);
		nameInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER&& event.getAction() == KeyEvent.ACTION_DOWN) {
					InputMethodManager imm = (InputMethodManager) EditSysalioFriendActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(EditSysalioFriendActivity.this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
					return true;
				}
				return false;
			}
		});
	}

	public void onClick(View v) {
		super.onClick(v);
		String tel, name;
		switch (v.getId()) {
		case R.id.edit_button:
			tel = "";
			name = "";
			if (telInput.getText() != null) {
				tel = telInput.getText().toString().replaceAll(" ", "");
			}
			if (nameInput.getText() != null) {
				// Commas and pipes are removed from the name because the record sent to
				// createContactList separates fields with commas, and ImportContactActivity sends
				// records through the same call separated by pipes.
				name = nameInput.getText().toString().replace(" ", "").replaceAll("[,|]", "");
			}
			if (StringUtil.isEmpty(tel)) {
				showToast(getString(R.string.present_num));
			} else if (!ValidateUtil.validateMoblie(tel)) {
				showToast(getString(R.string.form_get_validate_code_hint_input_phone_number));
			} else {
				StringBuilder sb = new StringBuilder();
				if (tel.length() < 11) {
					showToast(getString(R.string.limit_num));
				} else if (StringUtil.isEmpty(name)) {
					showToast(getString(R.string.present_name));
				} else {
					GiftDbHelper contactCache = new GiftDbHelper(this.context);
					// A phone already in the local friend table only shows the "exists" toast and
					// sends nothing.
					if (!contactCache.friendIsExits(tel)) {
						contactId = StringUtil.getUUID();
						createEntry(
								FusionField.user.getMemberID(),
								contactId, name, tel, 1);
						// The record reads id,name,phone,1, e.g. "u1,Li,13912345678,1". The
						// trailing 1 matches the contact type given to createEntry.
						sb.append(contactId).append(",");
						sb.append(name).append(",");
						sb
								.append(tel.replaceAll(" ",
										"")).append(",");
						sb.append("1");
						// The progress dialog is shown before the request, and handleEvent
						// dismisses it when any response arrives.
						showProgressDialog();
						mGiftManager.createContactList(sb.toString());
					} else {
						showToast(getString(R.string.form_get_validate_code_hint_input_phone_number_exist));
					}
				}
			}
			break;
		}
	}

	private Friend createEntry(String userAccount,
			String contactId, String contactName, String contactPhone,
			int operationType) {
		pendingEntry = new Friend();
		pendingEntry.setmMemberid(userAccount);
		pendingEntry.setmContactID(contactId);
		pendingEntry.setmNickName(contactName);
		pendingEntry.setmTelephone(contactPhone);
		pendingEntry.setmContactType(operationType + "");
		return pendingEntry;
	}

	/**
	 * Centred toast with the default offsets halved.
	 */
	public void showToast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
		toast.show();
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse ret) {
		dismissProgressBar();
		if (super.analyzeAsyncResultCode(resultCode, ret)) {
			int opCode = ret.getResponseEvent();
			if (ret instanceof GiftResponse) {
				switch (opCode) {
				// Only type 1 with result code 0 counts as added. The contact joins the local list, and
				// the flag makes the address book reload it when it comes back.
				case 1:
					if (resultCode == 0) {
						new GiftDbHelper(this.context).addFriend(pendingEntry);
						showToast(getString(R.string.add_sucess));
						AppConfig.needsAddressBookRefresh = true;
						finish();
					}
					break;
				}
			}
		}
	}
}
