/*
 * Shows a list of inventory amounts for the inventory type named in the launching intent and
 * returns the one the user picks. onCreate sets the layout and lets the base class run. init then
 * reads the "iventorytype" extra, asks mRechargeManager for the matching strings and binds them
 * through ContentAdapter to the list view that initWidgetProperty found. Tapping a row, or a row's
 * check box, puts the chosen string under "iventory" in the result intent with RESULT_OK and
 * closes the screen.
 */
package com.sysalio.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.util.LogX;

import java.util.ArrayList;
import java.util.List;

public class SelectGameCardIventoryActivity extends GameCardBaseActivity {

	private String iventoryType;

	/**
	 * Replaced outright in init by the manager's result. The adapter and both click handlers read
	 * this same list, so a list view position indexes it directly.
	 */
	private List<String> iventoryList = new ArrayList<String>();

	private ListView mListView;

	LayoutInflater inflate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_product_iventory);
		super.onCreate(savedInstanceState);
		// Kept in a field because the adapter's getView uses it to inflate new rows.
		inflate = getLayoutInflater();
		init();
	}

	private void init() {
		Bundle bundle = this.getIntent().getExtras();

		if (bundle != null) {
			// If the extras are missing, iventoryType stays null and is still passed to
			// getIventoryDetail below.
			iventoryType = (String) bundle.get("iventorytype");
			LogX.trace(TAG, "iventoryType: " + iventoryType);
		}
		iventoryList = mRechargeManager.getIventoryDetail(iventoryType);
		ContentAdapter mAadapter = new ContentAdapter(iventoryList);
		// mListView is assigned only in initWidgetProperty, so that hook must already have run
		// when this line executes; init therefore comes after super.onCreate.
		mListView.setAdapter(mAadapter);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText(getString(R.string.main_select_amount));
		mListView = (ListView) findViewById(R.id.l_game_iventory_list);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		mListView.setOnItemClickListener(onItemClickListener);
	}

	private class ContentAdapter extends BaseAdapter {

		private List<String> mIaventoryList;

		public ContentAdapter(List<String> iaventoryList) {
			mIaventoryList = iaventoryList;
		}

		public int getCount() {
			return mIaventoryList.size();
		}

		public Object getItem(int position) {
			return mIaventoryList.get(position);
		}

		public long getItemId(int position) {
			// Every row reports id 0; the click handler ignores the id and uses the position.
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled: a new view is inflated and its children cached in a ViewHolder
			// tag only when convertView is null, otherwise the cached holder is reused.
			if (convertView == null) {
				convertView = inflate.inflate(
						R.layout.game_card_iventory_item, null);
				holder = new ViewHolder();
				holder.menuWholeView = (RelativeLayout) convertView
						.findViewById(R.id.r_product_iventory_row);
				holder.txtView = (TextView) convertView.findViewById(R.id.t_product_iventory);
				holder.ch=(CheckBox) convertView.findViewById(R.id.c_check_car_type);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The background gives the grouped-list look by position. With one row it uses the
			// single style; with three rows, position 0 gets top, 1 gets middle and 2 gets bottom.
			if (getCount() == 1) {
				holder.menuWholeView
						.setBackgroundResource(R.drawable.settings_single_item_selector);
			} else if (position == 0) {
				holder.menuWholeView
						.setBackgroundResource(R.drawable.settings_item_top_selector);
			} else if (position == getCount() - 1) {
				holder.menuWholeView
						.setBackgroundResource(R.drawable.settings_item_bottom_selector);
			} else {
				holder.menuWholeView
						.setBackgroundResource(R.drawable.settings_item_middle_selector);
			}
			// The label is the inventory string followed by a unit string resource.
			holder.txtView.setText(mIaventoryList.get(position)+getResources().getString(R.string.unit_zhang));
			// A new listener is attached on every bind, so a recycled check box reports its
			// current row's position rather than an earlier one.
			holder.ch.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("iventory", iventoryList.get(position));
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			return convertView;
		}

		private class ViewHolder {
			RelativeLayout menuWholeView;
			TextView txtView;
			CheckBox ch;
		}
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.putExtra("iventory", iventoryList.get(position));
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	
}
