/*
 * Edits or deletes an existing gift contact whose name, phone and id arrive as intent extras.
 * populateFromIntent runs after super.onCreate because it writes into views that initViews
 * assigns. A valid edit stores a pending Friend and sends an update through mGiftManager.
 * handleEvent then reacts to GiftResponse events: 2 shows the server message and runs
 * DelayedResponseTask after two seconds, and 4 writes the pending Friend to the local database and
 * returns MODIFY_RESULT_CODE.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.ConfirmDialog;

public class AddSysalioFriendActivity extends GiftBaseActivity {
	/**
	 * Set to the activity itself in the constructor and later used to open GiftDbHelper.
	 */
	Context context;
	/**
	 * Returned to the caller through setResult when a type 4 response succeeds.
	 */
	public static final int MODIFY_RESULT_CODE = 99;
	public static final int ADD_RESULT_CODE = 100;
	EditText telInput, nameInput;

	/**
	 * Holds the Friend built from the last valid edit. Event 4 writes it to the local database, so
	 * it must be set before that response arrives.
	 */
	private Friend pendingEntry;
	/**
	 * contactPhone keeps the original number with any "+86" prefix removed. It is sent as the old
	 * number next to the new one in updateContactList.
	 */
	String contactName = "", contactPhone = "", contactId;
	// 删除按钮
	private Button deleteButton, editButton;

	public AddSysalioFriendActivity() {
		this.context = this;
	}

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_add_sysalio_friend);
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
		deleteButton = (Button) findViewById(R.id.delete_button);
		editButton = (Button) findViewById(R.id.edit_button);
	}

	/**
	 * Strips a leading "+86" before showing the number, e.g. "+8613912345678" becomes
	 * "13912345678". The delete label and the title are set even when no extras are present.
	 */
	private void populateFromIntent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			contactName = bundle.getString("contact_name");
			contactPhone = bundle.getString("contact_phone");
			contactId = bundle.getString("contact_id");
			nameInput.setText(contactName);
			if (!StringUtil.isEmpty(contactPhone)) {
				if (contactPhone.startsWith("+86")) {
					contactPhone = contactPhone.substring(3);
				}
			}
			telInput.setText(contactPhone);
		}
		deleteButton.setText(R.string.delete);
		titleText.setText(R.string.edit_my_address_book);
	}

	protected void setListeners() {
		super.setListeners();
		addWidgetEventListener(deleteButton);
		addWidgetEventListener(editButton);
		titleText.setText(R.string.edit_my_address_book);
		// Enter pressed in the name field hides the soft keyboard and consumes the key, so no
		// newline is inserted.
		nameInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					InputMethodManager imm = (InputMethodManager) AddSysalioFriendActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							AddSysalioFriendActivity.this.getCurrentFocus()
									.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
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
				// Spaces are removed before validation, so "139 1234 5678" is checked as
				// "13912345678", which has 11 characters and passes the length test.
				tel = telInput.getText().toString().replaceAll(" ", "");
			}
			if (nameInput.getText() != null) {
				name = nameInput.getText().toString().replace(" ", "");
			}
			// The checks run in a fixed order: empty number, mobile format, length under 11, then
			// empty name. Only the first failure is shown as a toast.
			if (StringUtil.isEmpty(tel)) {
				showToast(getString(R.string.present_num));
			} else if (!ValidateUtil.validateMoblie(tel)) {
				showToast(getString(R.string.form_get_validate_code_hint_input_phone_number));
			} else {
				StringBuilder tele = new StringBuilder();
				if (tel.length() < 11) {
					showToast(getString(R.string.limit_num));
				} else if (StringUtil.isEmpty(name)) {
					showToast(getString(R.string.present_name));
				} else {
					// The pending Friend uses contact type 1. The update sends the contact id, the
					// original phone, the new phone and the name.
					createEntry(FusionField.user.getMemberID(), contactId, name, tel, 1);
					mGiftManager.updateContactList(contactId, contactPhone, tel, name);
				}
			}
			break;
		case R.id.delete_button:
			// Deleting needs confirmation: the first button hands off to DeleteConfirmListener,
			// while the second button or a touch outside the dialog only closes it.
			final ConfirmDialog cd = new ConfirmDialog(this);
			cd.setMessage("是否确定删除？").setFirstButtonText(getString(R.string.app_confirm))
					.setSecondButtonText(getString(R.string.app_cancel)).setOutsideCancelable(true).setMessageGravity(Gravity.CENTER)
					.setFirstButtonListener(new DeleteConfirmListener(this, cd)).setSecondButtonListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							cd.dismiss();
						}
					}).show();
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
	 * Toasts appear centred, with the default offsets halved.
	 */
	public void showToast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast
				.getYOffset() / 2);
		toast.show();
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse ret) {
		dismissProgressBar();
		if (analyzeAsyncResultCode(resultCode, ret)) {
			int opCode = ret.getResponseEvent();
			String tip = ret.getResponseMessage();
			if (ret instanceof GiftResponse) {
				switch (opCode) {
				case 2:
					// On success the server's message is shown, and DelayedResponseTask runs 2000
					// ms later so the toast can be seen first.
					if (resultCode == 0) {
						showToast(ret.getResponseMessage());
						Handler handler = new Handler();
						handler.postDelayed(new DelayedResponseTask(this), 2000L);
					}
					break;
				// 编辑联系人，更新本地缓存
				case 4:
					// MODIFY_RESULT_CODE is set before finish so the caller can tell a completed
					// edit apart from other results.
					if (resultCode == 0) {
						GiftDbHelper cache = new GiftDbHelper(context);
						cache.updateFriend(pendingEntry);
						showToast(getString(R.string.modify_sucess));
						setResult(MODIFY_RESULT_CODE);
						finish();
					}
					break;
				}
			}
		}
	}
}
