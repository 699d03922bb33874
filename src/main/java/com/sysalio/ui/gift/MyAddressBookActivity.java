/*
 * Shows the logged-in user's gift phone-book contacts in an indexable list, sorted, with a letter
 * header on the first row of each group. LoadContactsTask reads the contacts from the local
 * database. If it finds none, it asks mGiftManager to fetch the list from the server. The reply
 * reaches handleEvent, which passes a successful query to handleResponse. handleResponse saves the
 * data through mGiftManager and posts message 120 to ResultHandler, which displays the saved list
 * on the main thread. The task runs again on creation, on a new intent, after an edit or import
 * result, and on resume when AppConfig.needsAddressBookRefresh is set.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.sysalio.db.GiftDbHelper;
import com.sysalio.entity.Friend;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.GiftResponse;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.util.AppConfig;
import com.sysalio.util.StringMatcher;
import com.sysalio.util.StringUtil;
import com.sysalio.view.indexablelist.IndexableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * @ClassName: MyAddressBookActivity
 * @Description: 我的礼品手机簿
 * 
 */

public class MyAddressBookActivity extends GiftBaseActivity {

	/**
	 * 编辑礼品手机簿请求
	 */
	private static final int REQUEST_EDIT = 1;
	/**
	 * 导入联系人
	 */
	private static final int REQUEST_IMPORT = 2;

	/**
	 * Bound in initViews; initListeners then attaches the SearchTextWatcher to it.
	 */
	EditText searchEdit;
	ListView peopleListView;

	/**
	 * The activity itself, used for the login redirect and by the background database read in
	 * LoadContactsTask.
	 */
	Context context = this;

	TextView emptyView;

	IndexableListView contactListView;
	/**
	 * Created in onCreate. handleResponse posts message 120 to it, so contacts saved from a server
	 * reply are shown on the main thread.
	 */
	private ResultHandler resultHandler;

	/**
	 * 联系人列表
	 */
	List<Friend> contacts = new ArrayList<Friend>();

	/**
	 * 联系人适配器
	 */
	private ContactAdapter adapter;

	/**
	 * The layout is set before super.onCreate, so any findViewById made during super.onCreate
	 * already finds this layout's views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		this.setContentView(R.layout.activity_my_address_book);

		super.onCreate(savedInstanceState);
		// The login redirect does not return early. The rest of onCreate still runs and a load is
		// still started; doInBackground then returns null when the member id is empty.
		if (!FusionField.user.isUserLogin()) {
			Intent intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			startActivity(intent);
			finish();
		}
		mFrom = getIntent().getStringExtra("from");

		contactListView = (IndexableListView) findViewById(R.id.indexable_listview);

		contactListView.setFastScrollEnabled(true);

		contactListView.setOnItemClickListener(new AddressBookItemClickListener(this));
		// 初始化当前handler
		resultHandler = new ResultHandler();

		// The first load; its result reaches the UI through onPostExecute and displayContacts.
		new LoadContactsTask().execute();
	}

	/**
	 * @Title: onActivityResult
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 *      android.content.Intent)
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the add result and the modify result from the edit screen reload the whole list
		// from the database; any other result code leaves the list as it is.
		if (requestCode == REQUEST_EDIT) {
			if (resultCode == AddSysalioFriendActivity.ADD_RESULT_CODE) {
				new LoadContactsTask().execute();

			} else if (resultCode == AddSysalioFriendActivity.MODIFY_RESULT_CODE) {
				new LoadContactsTask().execute();

			}
		} else if (requestCode == REQUEST_IMPORT) {
			// 导入联系人
			if (resultCode == RESULT_OK) {
				new LoadContactsTask().execute();

			}

		}
	}

	@Override
	protected void onResume() {
		// A static flag lets other screens request a reload. It is cleared right after the task
		// starts, so the next resume does not reload again.
		if (AppConfig.needsAddressBookRefresh) {
			new LoadContactsTask().execute();
			AppConfig.needsAddressBookRefresh = false;
		}
		super.onResume();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void initViews() {

		super.initViews();
		// The second title-bar button becomes an add button; onClick maps its click to the import
		// screen.
		mXFunc2.setVisibility(View.VISIBLE);
		mXFunc2.setImageDrawable(getResources().getDrawable(R.drawable.selector_add));

		searchEdit = (EditText) findViewById(R.id.e_search_condition);
		peopleListView = (ListView) findViewById(R.id.l_people_list);
		titleText.setText(R.string.user_my_address_book);
		emptyView = (TextView) findViewById(R.id.no_data);
	}

	@Override
	protected void initListeners() {

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		super.initListeners();
	}

	/**
	 * @Title: onClick
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.b_func2:

			// The import screen returns under REQUEST_IMPORT, and only RESULT_OK reloads the list.
			jumpToPage(ImportContactActivity.class, null, true, REQUEST_IMPORT, false);
			break;
		}
	}

	/**
	 * @Title: onNewIntent
	 * 
	 * @see android.app.Activity#onNewIntent(android.content.Intent)
	 */

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		new LoadContactsTask().execute();
	}

	/**
	 * Caches the row's views on the recycled convertView through setTag, so getView avoids
	 * repeated findViewById calls.
	 */
	static class ViewHolder {
		// 字母分组
		TextView catalogText;
		// 字母分组布局
		LinearLayout catalogLayout;
		// 姓名
		TextView nameText;
	}

	/**
	 * Backs the indexable list and implements SectionIndexer so the fast-scroll index can jump to
	 * a letter. The sections are the 27 characters of indexLetters.
	 */
	private class ContactAdapter extends BaseAdapter implements SectionIndexer {

		/**
		 * A character's position here is its section number: '#' is 0, 'A' is 1 and 'Z' is 26.
		 */
		private String indexLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		/**
		 * 联系人列表
		 */
		private List<Friend> contacts;
		/**
		 * 上下文
		 */
		private Context context;

		/**
		 * 构造函数
		 * 
		 * @param context
		 * @param contacts
		 */
		public ContactAdapter(Context context, List<Friend> contacts) {
			this.contacts = contacts;
			this.context = context;
		}

		// 返回分组中第一个联系人的位置，当前分组没有时向前面的分组查找
		@Override
		public int getPositionForSection(int section) {
			// Scans from the requested section back toward '#' and returns the index of the first
			// contact whose initial matches. Section 0 tests the digits 0–9 against the first
			// character of mNickName. Letter sections use the uppercase, toneless pinyin initial
			// of mNickName's first character, so 张 gives "ZHANG" and then 'Z'. Example: section 3
			// ('C') with no C contacts, but a B contact at index 5, returns 5 when i reaches 2.
			HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
			outputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);// 设置大写
			outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);// 设置没有音调
			// 从section开始向前遍历索引，其中#为0，A为1，以此累加
			for (int i = section; i >= 0; i--) {
				// 遍历所有联系人
				for (int j = 0; j < getCount(); j++) {
					// #分组按数字来匹配
					if (i == 0) {
						// 数字0-9
						for (int c = 0; c <= 9; c++) {
							// Only contacts with a non-empty NickNameEn are tested, yet the digit
							// is compared with mNickName's first character.
							if (!StringUtil.isEmpty(((Friend) getItem(j)).getNickNameEn())) {
								// 取姓名的第一个字
								String pinyin = String.valueOf(((Friend) getItem(j)).getmNickName().charAt(0));
								// 如果姓名首字等于该数字
								if (StringMatcher.match(pinyin, String.valueOf(c))) {
									return j;
								}
							}
						}
					} else // 字母分组
					{
						String pinyin = "";
						try {
							String[] pinyins = null;
							if (!StringUtil.isEmpty(((Friend) getItem(j)).getmNickName())) {
								// 中文每个字只取第一个字就可以了
								pinyins = PinyinHelper.toHanyuPinyinStringArray(((Friend) getItem(j)).getmNickName()
										.charAt(0), outputFormat);
							}
							if (pinyins != null) {
								pinyin = String.valueOf(pinyins[0].charAt(0));
							} else {
								// Used when mNickName is empty or its first character has no
								// pinyin (pinyin4j returns null for non-Chinese characters); the
								// initial then comes from NickNameEn.
								pinyin = String.valueOf(((Friend) getItem(j)).getNickNameEn().charAt(0));
							}
						} catch (BadHanyuPinyinOutputFormatCombination e) {
							e.printStackTrace();
							pinyin = "";
						}
						// 如果首字母匹配
						if (StringMatcher.match(pinyin, String.valueOf(indexLetters.charAt(i)))) {
							return j;
						}
					}
				}
			}
			// No contact matched any section from the requested one down to '#', so the list jumps
			// to the top.
			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Every position is reported as being in section 0.
			return 0;
		}

		@Override
		public Object[] getSections() {
			// Builds "#", "A" … "Z" in the same order as the section numbers used by
			// getPositionForSection.
			String[] sections = new String[indexLetters.length()];
			for (int i = 0; i < indexLetters.length(); i++) {
				sections[i] = String.valueOf(indexLetters.charAt(i));
			}
			return sections;
		}

		/**
		 * @Title: getCount
		 * 
		 * @see android.widget.Adapter#getCount()
		 */

		@Override
		public int getCount() {

			return contacts.size();
		}

		/**
		 * @Title: getItem
		 * 
		 * @see android.widget.Adapter#getItem(int)
		 */

		@Override
		public Object getItem(int position) {

			return contacts.get(position);
		}

		/**
		 * @Title: getItemId
		 * 
		 * @see android.widget.Adapter#getItemId(int)
		 */

		@Override
		public long getItemId(int position) {

			// Every item reports id 0.
			return 0;
		}

		/**
		 * @Title: getView
		 * 
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 *      android.view.ViewGroup)
		 */

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder = null;
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.city_item, null);
				// 对应的ViewHolder
				viewHolder = new ViewHolder();
				viewHolder.catalogText = (TextView) convertView.findViewById(R.id.city_catalog);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.city_name);
				viewHolder.catalogLayout = (LinearLayout) convertView.findViewById(R.id.l_city_catalog);
				convertView.setTag(viewHolder);
			} else {
				// 取得ViewHolder对象
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// A header showing the first character of NickNameEn is drawn only where that
			// character differs from the previous row's. Example: "Bob", "Bill", "Cara" give
			// header B at row 0, none at row 1 and C at row 2. This depends on showContacts having
			// sorted the list so that equal initials are adjacent. The comparison is
			// case-sensitive.
			if (position == 0) {
				// 当前姓拼音首字母
				String currentStr = "";
				if (!StringUtil.isEmpty(contacts.get(position).getNickNameEn())) {
					currentStr += contacts.get(position).getNickNameEn().charAt(0);
				}
				if (null != currentStr && !"".equals(currentStr)) {
					viewHolder.catalogLayout.setVisibility(View.VISIBLE);
					viewHolder.catalogText.setText(currentStr);
				} else {
					viewHolder.catalogLayout.setVisibility(View.GONE);
				}
				viewHolder.nameText.setText(contacts.get(position).getmNickName());
			} else {
				// 上一个联系人的首字母,
				// 作为和当前联系人首字母比较
				String previewStr = "";
				if (!StringUtil.isEmpty(contacts.get(position - 1).getNickNameEn())) {
					previewStr += (contacts.get(position - 1).getNickNameEn().charAt(0));
				}
				// 当前姓拼音首字母
				String currentStr = "";
				if (!StringUtil.isEmpty(contacts.get(position).getNickNameEn())) {
					currentStr += contacts.get(position).getNickNameEn().charAt(0);
				}
				// 如果和上一个catalog相同，不显示
				if (null != currentStr && !"".equals(currentStr) && !currentStr.equals(previewStr)) {
					viewHolder.catalogLayout.setVisibility(View.VISIBLE);
					viewHolder.catalogText.setText(currentStr);
				} else {
					// Also reached when NickNameEn is empty, so such a contact never starts a
					// group.
					viewHolder.catalogLayout.setVisibility(View.GONE);
				}

				viewHolder.nameText.setText(contacts.get(position).getmNickName());
			}
			return convertView;
		}

	}

	/**
	 * 展示联系人列表
	 * 
	 * @param contactList
	 */
	void showContacts(List<Friend> contactList) {

		// The given list becomes the activity's contacts list and is sorted in place with Friend's
		// natural ordering, so the caller's list is reordered too. Lists of zero or one element
		// skip the sort.
		contacts = contactList;
		// 首先将所有联系人排序
		if (contacts.size() >= 2) {

			Collections.sort(contacts);

		}
		// 然后显示通讯录
		contactListView.setVisibility(View.VISIBLE);
		// BaseActivity's hideInputMethod: hideKeyboard below fails while no view holds the focus.
		hideInputMethod();
		// A new adapter is built over the same list object, so a later contacts.clear() in
		// displayContacts also empties this adapter's data.
		adapter = new ContactAdapter(this, contacts);
		contactListView.setAdapter(adapter);

	}

	/**
	 * 从本地数据库加载当前用户的礼品手机簿联系人
	 */

	private class LoadContactsTask extends AsyncTask<Void, Void, List<Friend>> {

		/**
		 * @Title: onPreExecute
		 * 
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			showProgressDialog();
		}

		/**
		 * 读取当前用户的联系人
		 * 
		 * @param params
		 * @return 联系人列表，用户标识为空时返回null
		 */
		@Override
		protected List<Friend> doInBackground(Void... params) {

			// Stays null when there is no member id; displayContacts treats null the same as an
			// empty list.
			List<Friend> addressList = null;
			if (!StringUtil.isEmpty(FusionField.user.getMemberID())) {
				// 获取当前用户所有的通讯录联系人

				addressList = new GiftDbHelper(context).loadSysalioFriends(FusionField.user.getMemberID());

			}
			return addressList;
		}

		/**
		 * 刷新电话簿
		 * 
		 * @param addressBook
		 *            加载到的联系人
		 */
		protected void displayContacts(List<Friend> addressBook) {

			// Empties the list the current adapter holds and notifies it, so the old rows
			// disappear before the new data or the server reply arrives.
			contacts.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// With local contacts, the progress indicator is dismissed and the list is shown.
			// Otherwise the progress stays up until handleEvent or ResultHandler dismisses it.
			if (addressBook != null && addressBook.size() > 0) {
				// 有联系人则隐藏空记录提示
				emptyView.setVisibility(View.GONE);
				dismissProgressBar();
				showContacts(addressBook);

			} else {
				// 没有联系人，隐藏空记录提示并请求同步
				emptyView.setVisibility(View.GONE);
				// The server reply comes back through handleEvent.
				mGiftManager.getContactList();

			}
		}

		/**
		 * @Title: onPostExecute
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(List<Friend> result) {

			// 展示联系人列表
			displayContacts(result);

		}

		/**
		 * @Title: onCancelled
		 * 
		 * @see android.os.AsyncTask#onCancelled()
		 */
		@Override
		protected void onCancelled() {

			// Cancellation does nothing beyond the default behaviour.
			super.onCancelled();
		}
	}

	/**
	 * @ClassName: ResultHandler
	 * @Description: 接收联系人列表消息并展示
	 * 
	 */
	private class ResultHandler extends Handler {

		/**
		 * @Title: handleMessage
		 * 
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			// Message 120 carries the value returned by saveContactList as obj. A null or empty
			// list only dismisses the progress and leaves the cleared list in place.
			switch (msg.what) {
			case 120:
				List<Friend> addressList = (List<Friend>) msg.obj;
				dismissProgressBar();
				if (addressList != null && addressList.size() > 0) {
					// 显示联系人列表
					showContacts(addressList);

				}
				break;

			}
		}

	}

	/**
	 * 隐藏键盘
	 */
	protected void hideKeyboard() {
		// 隐藏键盘
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
				.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {

		super.handleEvent(resultCode, response);
		// Stays -1 when analyzeAsyncResultCode rejects the reply; nothing else is done in that
		// case.
		int statusCode = -1;
		if (analyzeAsyncResultCode(resultCode, response)) {
			// 服务器返回码
			statusCode = response.getResponseEvent();
			// 服务器返回的数据
			JsonResponse responseData = response.getResponseContent();
			if (response instanceof GiftResponse) {
				// 礼品 api调用
				switch (statusCode) {

				case 0:

					// resultCode 0 is treated as the query reply. Any other code is the sync
					// reply, which shows the empty-data text and dismisses the progress. A status
					// other than 0 only dismisses the progress.
					if (resultCode == 0) {
						// 查询

						handleResponse(responseData);
					} else {
						// 同步

						emptyView.setVisibility(View.VISIBLE);
						dismissProgressBar();
					}

					break;

				default:

					dismissProgressBar();
					break;

				}
			}
		}

	}

	/**
	 * @Description: 处理服务器返回的数据
	 * @param responseData
	 *            服务器返回的数据
	 */
	private void handleResponse(JsonResponse responseData) {

		// Only the result code "0000" leads to saving and displaying. saveContactList runs on the
		// calling thread, and its list is handed to ResultHandler as message 120.
		if (responseData.getResultCode().equals("0000")) {
			resultHandler.obtainMessage(120, mGiftManager.saveContactList(responseData)).sendToTarget();
		}

	}

}
