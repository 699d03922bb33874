/*
 * Shows the current member's messages in a pull-to-refresh list, first from the local database
 * cache and then from the server. initViews sets up an empty adapter and starts LoadMessagesTask,
 * which reads this member's cached rows on a background thread, newest first. Its showMessages
 * step fills the adapter and then asks mSysalioManager for fresh messages. The reply comes back
 * through handleEvent, which starts FetchMessagesTask to replace the cached table and hand the new
 * list to the adapter. Pulling down sends the same server request again, and the shared adapter
 * and listView fields are what both tasks update.
 */
package com.sysalio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.SysalioMessage;
import com.sysalio.fusion.FusionField;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.util.DateUtil;
import com.sysalio.util.DbHelper;
import com.sysalio.view.pulltorefresh.library.PullToRefreshBase;
import com.sysalio.view.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysalioMessageActivity extends SysalioBaseActivity {
	
	private static final int SUMMARY_PAGE_LIMIT = 15;
	private static final int MAX_PAGE_SIZE = 13107;	
	
	PullToRefreshListView listView;
	/**
	 * Set in onCreate and used both by the adapter to inflate rows and by the tasks to open the
	 * database.
	 */
	private Context context;
	MessageAdapter adapter;
	/**
	 * Holds the subviews of one row and is stored as the row's tag, so a recycled row can be
	 * filled again without repeating the findViewById calls.
	 */
	public class ViewHolder {
		public TextView titleView;	
		public TextView contentView;
		public TextView dateView;
		public TextView detailsView;
	}
	
	/**
	 * Keeps a reference to the list it is given rather than a copy, so setMessages swaps in a
	 * whole new list.
	 */
	public class MessageAdapter extends BaseAdapter{

		public MessageAdapter(List<SysalioMessage> messages){
			this.messages = messages;
		}
		private List<SysalioMessage> messages;
		
		@Override
		public Object getItem(int position) {
			return this.getMessage(position);
		}

		@Override
		public int getCount() {
			return this.messages.size();
		}
		
		public SysalioMessage getMessage(int position){
			return this.messages.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means no row is free to recycle, so one is inflated and its
			// holder is built; otherwise the holder saved as the tag is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
				holder.titleView = (TextView)convertView.findViewById(R.id.t_msg_title);				
				holder.contentView = (TextView)convertView.findViewById(R.id.t_msg_context);
				holder.dateView = (TextView)convertView.findViewById(R.id.t_msg_date);
				holder.detailsView = (TextView)convertView.findViewById(R.id.t_msg_details);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			final SysalioMessage message = messages.get(position);
			String tString = message.ADTitle;
			// Titles over 24 characters are cut and marked with an ellipsis: a 30-character title
			// shows its first 24 characters plus "...", which is 27 characters. Content is cut the
			// same way at 90 characters.
			if(tString.length() > 24)
				tString = tString.substring(0, 24) + "...";
			String cString = message.ADContent;
			if(cString.length() > 90)
				cString = cString.substring(0, 90) + "...";
			holder.titleView.setText(tString);
			holder.contentView.setText(cString);
			String dString = message.ADCreatedOn;
			// The stored timestamp is parsed and shown as a date only, in yyyy-MM-dd form.
			dString = DateUtil.format(DateUtil.parse(dString), "yyyy-MM-dd");
			holder.dateView.setText(dString);
			
			// listen to click activities 
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The listener is replaced on every bind, so a recycled row opens the message
					// it shows now. The full, untruncated title, content and creation date are
					// passed as extras.
					Intent intent = new Intent(SysalioMessageActivity.this, SysalioMessageDetailActivity.class);
					intent.putExtra("messageTitle", message.ADTitle);
					intent.putExtra("messageContext", message.ADContent);
					intent.putExtra("messageDate", message.ADCreatedOn);
					startActivity(intent);
				}
			});
			return convertView;
		}

		/**
		 * A null list is replaced by an empty one, so getCount always has a list to measure.
		 * notifyDataSetChanged then redraws the rows.
		 */
		public void setMessages(List<SysalioMessage> messages) {
			this.messages = messages;
			if (this.messages == null) {
				this.messages = new ArrayList<SysalioMessage>();
			}
			this.notifyDataSetChanged();
		}
		
		public void refreshMessages(List<SysalioMessage> msgs){
			if (this.messages == null) {
				this.messages = new ArrayList<SysalioMessage>();
			}
			this.notifyDataSetChanged();
		}
	}
	
	Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			return true;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and the context field are set before the base class's onCreate runs.
		setContentView(R.layout.activity_sysalio_message);
		context = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		headerTitle.setText(R.string.user_sysalio_info);
		// initialize view
		listView = (PullToRefreshListView) findViewById(R.id.p_sysalio_message);
		// The adapter starts out empty, so the list can be shown before any data arrives.
		adapter = new MessageAdapter(new ArrayList<SysalioMessage>());
		listView.setAdapter(adapter);
		// Loads the cache in the background. The server request is sent once that load finishes,
		// from showMessages.
		new LoadMessagesTask().execute((Void) null);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Asks the server again; the reply reaches handleEvent, and FetchMessagesTask
				// later ends the refresh indicator.
				mSysalioManager.requestAdMessages(FusionField.permanentPref.getAldTokenId(), FusionField.user.getMemberID());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling up loads nothing and only closes the refresh indicator.
				listView.onRefreshComplete();
			}
		});
	}


	
	/**
	 * Reads the cache off the main thread, then fills the list and starts the server request on
	 * the main thread.
	 */
	public class LoadMessagesTask extends AsyncTask<Void, Void, List<SysalioMessage>>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<SysalioMessage> doInBackground(Void... params) {
			return this.loadCachedMessages(params);
		}

		@Override
		protected void onPostExecute(List<SysalioMessage> msgs) {
			// update list
			this.showMessages(msgs);
		}
		
		protected List<SysalioMessage> loadCachedMessages(Void... params) {
			List<SysalioMessage> cachedMessages = new ArrayList<SysalioMessage>();
			
			try {
				// try to load messages from cache
				String whereString = "userid=" + "'" + FusionField.user.getMemberID() + "' order by ADCreatedOn desc";
				cachedMessages = DbHelper.getDb(context).findAll(Selector.from(SysalioMessage.class).where(WhereBuilder.b().expr(whereString)));
			} catch (DbException e) {
				e.printStackTrace();
			} 
			return cachedMessages == null ? null : cachedMessages;
		}
		
		protected void showMessages(List<SysalioMessage> msgs) {
			// A null or empty result is turned into an empty list, so the adapter is always given
			// a list.
			if(msgs == null || msgs.size() == 0)
				msgs = new ArrayList<SysalioMessage>();
			adapter.setMessages(msgs);
			// Runs after every cache load, even an empty one, so the server request always follows
			// showing the cached rows.
			mSysalioManager.requestAdMessages(FusionField.permanentPref.getAldTokenId(), FusionField.user.getMemberID());
			super.onPostExecute(msgs);
		}
	}
	
	/**
	 * Parses the server reply off the main thread, rewrites the cache and shows the new messages.
	 */
	private class FetchMessagesTask extends AsyncTask<JsonResponse, Void, List<SysalioMessage>>{

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected List<SysalioMessage> doInBackground(JsonResponse... params) {
			return this.fetchAndCacheMessages(params);
		}

		/**
		 * Returns null when the result code is not "0000" or when ADList is missing or empty. It
		 * returns an empty list when there is no response, and otherwise the messages that were
		 * parsed.
		 */
		protected List<SysalioMessage> fetchAndCacheMessages(JsonResponse... response){
			List<SysalioMessage> msgs = new ArrayList<SysalioMessage>();
			if(response[0] != null) {
				JsonResponse jsonResponse = response[0];
				if(!jsonResponse.getResultCode().equals("0000")) {
					msgs = null;
				} else {
					// parse json to get list
					JSONArray msgArray = jsonResponse.getBodyArray("ADList");
					if(msgArray != null && msgArray.length() != 0) {
						// get rid of the old ones
						try {
							// The whole table is dropped, for all members, so afterwards the cache
							// holds only this reply.
							if(DbHelper.getDb(context).tableIsExist(SysalioMessage.class))
								DbHelper.getDb(context).dropTable(SysalioMessage.class);
						} catch (DbException e) {
							e.printStackTrace();
						}
						// Each entry is handled on its own, so a missing field or a failed save
						// skips only that entry. For example, with three entries where the second
						// has no ADDetailLink, two are saved and returned.
						for(int i = 0; i < msgArray.length(); i++){
							JSONObject msgObj;
							try {
								msgObj = msgArray.getJSONObject(i);
								SysalioMessage msg = new SysalioMessage();
								msg.ADTitle = msgObj.getString("ADTitle");
								msg.ADContent = msgObj.getString("ADContent");
								// 增加详情页链接
								msg.ADDetailLink = msgObj.getString("ADDetailLink");
								msg.isRead = false;
								msg.ADCreatedOn = msgObj.getString("ADCreatedOn");
								// Tags each row with the member id so that loadCachedMessages can
								// filter by it.
								msg.userId = FusionField.user.getMemberID();
								DbHelper.getDb(context).save(msg);
								msgs.add(msg);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (DbException e) {
								e.printStackTrace();
							}
						}
						return msgs;
					}
					msgs = null;
				}
			}
			return msgs;
		}

		@Override
		protected void onPostExecute(List<SysalioMessage> msgs) {
			// The refresh indicator is closed on every outcome. A null result leaves the current
			// list on screen.
			listView.onRefreshComplete();
			if (msgs != null) {
				adapter.setMessages(msgs);
			}
		}
	}
	
	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		
		// On a failed request, only the pull indicator is stopped.
		if (!analyzeAsyncResultCode(resultCode, response)) {
			listView.onRefreshComplete();
			return;
		}
		int responseEvent = response.getResponseEvent();
		JsonResponse serverResponse = response.getResponseContent();
		if (response instanceof SysalioCommonResponse) {
			switch (responseEvent) {
			// Only request type 30 is handled; its reply, a SysalioCommonResponse, carries the list
			// that FetchMessagesTask reads.
			case SysalioCommonResponse.USER_SYSALIO_INFO: {
				// Only this reply type starts a fetch; other events are ignored.
				new FetchMessagesTask().execute(serverResponse);
				break;
			}
			}
		}
	}
}
