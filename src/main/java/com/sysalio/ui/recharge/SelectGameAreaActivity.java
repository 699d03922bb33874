/*
 * Lets the user pick one area of a game and returns it to the calling activity. The GameInfo in
 * the "gameInfo" extra supplies the area list, and a list view shows one row per area. Rows get
 * grouped backgrounds by their position. Tapping a row puts that GameArea in the result under
 * "gameArea", sets RESULT_OK and finishes.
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
import com.sysalio.entity.GameInfo;
import com.sysalio.mobclient.R;

import java.util.ArrayList;
import java.util.List;

public class SelectGameAreaActivity extends GameCardBaseActivity {
	private ListView mListView;
	private List<GameArea> gameAreaList = new ArrayList<GameArea>();
	private GameInfo gameInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout and the area list are both set up before super.onCreate runs, so they already
		// exist while the base class creates the screen.
		this.setContentView(R.layout.activity_select_game_area);
		init();
		super.onCreate(savedInstanceState);
	}

	private void init() {
		Bundle bundle = getIntent().getExtras();
		// Missing extras, a missing gameInfo, or a null area list all leave the empty list, and
		// the screen then shows no rows.
		if (bundle != null) {
			gameInfo = (GameInfo) bundle.get("gameInfo");
			if(gameInfo != null && gameInfo.gameAreaList != null) {
				gameAreaList = gameInfo.gameAreaList;
			}
		}
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText(this.getString(R.string.main_select_area));
		mListView = (ListView) this.findViewById(R.id.l_game_area_list);

	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();

		mListView.setOnItemClickListener(onItemClickListener);
		// The adapter holds the same list object as gameAreaList, so a click position indexes both
		// of them alike.
		ContentAdapter adapter = new ContentAdapter(gameAreaList);
		mListView.setAdapter(adapter);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The caller reads the chosen area back from the "gameArea" extra of the result
			// intent.
			GameArea gameArea = gameAreaList.get(position);
			Intent intent = new Intent();
			intent.putExtra("gameArea", gameArea);
			SelectGameAreaActivity.this.setResult(RESULT_OK, intent);
			SelectGameAreaActivity.this.finish();

		}

	};

	private class ContentAdapter extends BaseAdapter {

		private List<GameArea> mGameAreaList;

		public ContentAdapter(List<GameArea> list) {
			this.mGameAreaList = list;
		}

		@Override
		public int getCount() {
			return mGameAreaList.size();
		}

		@Override
		public Object getItem(int position) {
			return mGameAreaList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so callers must use the position rather than the id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater layoutInflater = SelectGameAreaActivity.this
					.getLayoutInflater();
			GameArea gameArea = mGameAreaList.get(position);

			// A new row is inflated on every call, and the passed convertView is not reused.
			convertView = layoutInflater.inflate(R.layout.game_area_item, null);
			RelativeLayout r_use_invoice_row = (RelativeLayout) convertView
					.findViewById(R.id.r_game_area_row);
			// A lone row gets the single-item background. Otherwise the first row gets the top
			// one, the last the bottom one, and the rest the middle one. For 3 rows that gives
			// top, middle, bottom.
			if (this.getCount() == 1) {
				r_use_invoice_row
						.setBackgroundResource(R.drawable.settings_single_item_selector);
			} else if (position == 0) {
				r_use_invoice_row
						.setBackgroundResource(R.drawable.settings_item_top_selector);
			} else if (position == this.getCount() - 1) {
				r_use_invoice_row
						.setBackgroundResource(R.drawable.settings_item_bottom_selector);
			} else {
				r_use_invoice_row
						.setBackgroundResource(R.drawable.settings_item_middle_selector);
			}
			TextView accountNumerTextView = (TextView) convertView
					.findViewById(R.id.t_game_area_name);
			// The row text is the area id taken from the GameArea.
			accountNumerTextView.setText(gameArea.getAreaId());
			return convertView;
		}

	}

}
