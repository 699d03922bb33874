/*
 * Offers two rows: one opens EditSysalioFriendActivity in add mode, and the other imports the
 * device address book. ContactImportTask loads contacts on a worker thread. Back on the UI thread,
 * it cleans each name and phone, drops entries that are too long, and sends all remaining contacts
 * as one pipe-separated batch to createContactList. A successful type 1 GiftResponse clears the
 * local friend table, returns RESULT_OK and closes the page.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sysalio.db.GiftDbHelper;
import com.sysalio.entity.Friend;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.GiftResponse;
import com.sysalio.view.ConfirmDialog;

import java.util.List;

public class ImportContactActivity extends GiftBaseActivity implements
		View.OnClickListener {
	/**
	 * Initialised to the activity itself when the instance is constructed, and used for
	 * GiftDbHelper and dialogs.
	 */
	private Context context = this;
	private RelativeLayout settingsRow;
	private RelativeLayout addressBookRow;
	private GiftDbHelper contactDatabase;

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_import_contact);
		super.onCreate(savedInstanceState);
		contactDatabase = new GiftDbHelper(context);
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText(R.string.title_contacts_import);
		settingsRow = (RelativeLayout) findViewById(R.id.r_user_settings);
		addressBookRow = (RelativeLayout) findViewById(R.id.r_user_my_address_book);
	}

	protected void setListeners() {
		super.setListeners();
		settingsRow.setOnClickListener(this);
		addressBookRow.setOnClickListener(this);
	}

	public void onClick(View v) {
		super.onClick(v);
		Bundle bundle;
		switch (v.getId()) {
		case R.id.r_user_settings:
			bundle = new Bundle();
			// "add" makes EditSysalioFriendActivity show its add title.
			bundle.putString("op_type", "add");
			jumpToPage(EditSysalioFriendActivity.class,
					bundle, true);
			break;
		case R.id.r_user_my_address_book:
			// 执行导入操作
			ContactImportTask task = new ContactImportTask();
			// Each click creates a new task, because an AsyncTask instance can run only once.
			task.execute(new Void[0]);
			break;
		}
	}

	/**
	 * 导入通讯录之前的提示对话框
	 */
	private void showImportDialog() {
		final ConfirmDialog cd = new ConfirmDialog(context);
		// The first button closes the dialog and starts the same ContactImportTask as the
		// address-book row. The second button only closes the dialog.
		cd.setMessage(getString(R.string.import_tips)).setFirstButtonText(
				getString(R.string.import_later)).setSecondButtonText(
				getString(R.string.import_now)).setSecondButtonListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cd.dismiss();
					}
				}).setFirstButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cd.dismiss();
				// 执行导入操作
				ContactImportTask task = new ContactImportTask();
				task.execute(new Void[0]);
			}
		});
		cd.show();
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse ret) {
		dismissProgressBar();
		if (analyzeAsyncResultCode(resultCode, ret)) {
			int opCode = ret.getResponseEvent();
			String tip = ret.getResponseMessage();
			if (ret instanceof GiftResponse) {
				switch (opCode) {
				case 1:
					if (resultCode == 0) {
						Toast toast = Toast.makeText(ImportContactActivity.this,
								getString(R.string.import_sucess), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
						toast.show();
						// On success the local friend cache is emptied, so the screen receiving
						// RESULT_OK finds no cached friends.
						contactDatabase.deletAllFriends();
						setResult(RESULT_OK);
						finish();
					}
					break;
				}
			}
		}
	}

	/**
	 * A raw AsyncTask: loading runs in doInBackground, and the cleanup and the server request run
	 * in onPostExecute on the UI thread.
	 */
	class ContactImportTask extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			return loadContacts((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			persistContacts((List<Friend>) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ImportContactActivity.this.showProgressDialog("添加中,请稍后...");
		}

		protected List<Friend> loadContacts(Void... voids) {
			return contactDatabase.loadLocCantacts();
		}

		protected void persistContacts(List<Friend> entries) {
			super.onPostExecute(entries);
			ImportContactActivity.this.dismissProgressBar();
			// A null list sends nothing, but the progress bar has already been dismissed.
			if (entries != null) {
				StringBuilder sb = new StringBuilder();
				for (Friend entry : entries) {
					// 只保留长度不超过50的姓名
					String name = entry.getmNickName();
					String tele = entry.getmTelephone();
					if (name != null) {
						// Apostrophes, commas, pipes and all whitespace are stripped before the
						// length check, so the limit of 50 counts cleaned characters.
						if (name.indexOf("'") >= 0) {
							name = name.replace("'", "");
						}
						String cleanString = name.replaceAll("[\\s,|]*", "");
						if (cleanString.length() <= 50) {
							if (tele != null) {
								// Dashes become spaces, every "+86" is removed, and then
								// apostrophes and all whitespace are stripped. For example "+86
								// 139-1234-5678" becomes "13912345678", which is kept because it
								// is within 20 characters.
								tele = tele.replace("-", " ").replace("+86","");
								if (tele.indexOf("'") >= 0) {
									tele = tele.replace("'", "");
								}
								tele = tele.replaceAll("\\s*", "");
								if (tele.length() <= 20) {
									// Each kept contact adds id,name,phone,0 followed by "|", so
									// two contacts give
									// "a,Li,13912345678,0|b,Wang,13812345678,0|". Type 0 marks an
									// import, where a manual add uses 1.
									sb.append(entry.getmContactID()).append(",");
									sb.append(cleanString).append(",");
									sb.append(tele).append(",");
									sb.append("0");
									sb.append("|");
								}
							}
						}
					}
				}
				// An empty list, or one where every entry is filtered out, still sends an empty
				// string.
				mGiftManager.createContactList(sb.toString());
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}
}
