/*
 * Lists the servers of a game area passed in the launching intent and returns the one the user
 * picks. init reads the "gameArea" extra before super.onCreate and takes that area's server list.
 * initWidgetProperty finds the list view, and initWidgetEvent attaches the click listener and an
 * adapter over the list. Selecting a row puts that GameServer under "gameServer" in the result
 * intent with RESULT_OK and finishes the activity.
 */
package com.sysalio.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.GameArea;
import com.sysalio.entity.GameServer;
import com.sysalio.mobclient.R;

import java.util.ArrayList;
import java.util.List;

public class SelectGameServiceActivity extends GameCardBaseActivity {

	/**
	 * Starts empty and is replaced by the area's list when one arrives, so with no extras the list
	 * shows no rows.
	 */
	private List<GameServer> gameServiceList = new ArrayList<GameServer>();
	private GameArea gameArea;
	private ListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_game_service);
		init();
		super.onCreate(savedInstanceState);
	}

	private void init() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			gameArea = (GameArea) bundle.get("gameArea");
			if(gameArea!=null){
				// The adapter and click handler both use this same list, so a row position picks
				// the same server in each.
				gameServiceList = gameArea.getGameServerList();
			}
		}
		
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText(getString(R.string.main_select_service));
		mListView = (ListView) findViewById(R.id.l_game_service_list);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		mListView.setOnItemClickListener(onItemClickListener);
		ContentAdapter mAadapter = new ContentAdapter(gameServiceList);
		mListView.setAdapter(mAadapter);
	}

	private class ContentAdapter extends BaseAdapter {

		private List<GameServer> mGameServiceList;

		public ContentAdapter(List<GameServer> gameServiceList) {
			mGameServiceList = gameServiceList;
		}

		public int getCount() {
			return mGameServiceList.size();
		}

		public Object getItem(int position) {
			return mGameServiceList.get(position);
		}

		public long getItemId(int position) {
			// Every row reports id 0; selection relies on the position alone.
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflate =getLayoutInflater();
			GameServer server = mGameServiceList.get(position);
			// A new row view is inflated on every call rather than reused.
			View cv = inflate.inflate(R.layout.game_service_item, null);
			RelativeLayout layout = (RelativeLayout) cv.findViewById(R.id.r_game_service_row);
			// The background is picked by position: one row gets the single style; with three
			// rows, position 0 gets top, 1 gets middle and 2 gets bottom.
			if (getCount() == 1) {
				layout.setBackgroundResource(R.drawable.settings_single_item_selector);
			} else if (position == 0) {
				layout.setBackgroundResource(R.drawable.settings_item_top_selector);
			} else if (position == getCount() - 1) {
				layout.setBackgroundResource(R.drawable.settings_item_bottom_selector);
			} else {
				layout.setBackgroundResource(R.drawable.settings_item_middle_selector);
			}
			TextView gameServiceName = (TextView) cv.findViewById(R.id.t_game_service_name);
			// The row shows the server's id string.
			gameServiceName.setText(server.getServiceId());
			return cv;
		}
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			GameServer gameServer = gameServiceList.get(position);
			Intent intent = new Intent();
			intent.putExtra("gameServer", gameServer);
			setResult(RESULT_OK, intent);
			finish();
		}
	};

}
