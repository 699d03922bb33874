/*
 * Lists loan cities in a grid, read from one comma-separated string resource. onCreate builds the
 * list and adapter after super.onCreate. Rows are inflated with the LayoutInflater that initViews
 * stores, so initViews must have run before the grid draws.
 */
package com.sysalio.ui.financial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.sysalio.mobclient.R;

import java.util.ArrayList;
import java.util.List;

public class FinancialCityActivity extends FinancialBaseActivity {
	private GridView cityGrid;
	private List<String> cities;
	private CityAdapter adapter;

	private LayoutInflater inflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_financial_city);
		super.onCreate(savedInstanceState);
		initCityList();
	}

	private void initCityList() {
		cityGrid = (GridView) findViewById(R.id.g_citylist);
		// city names come as a comma separated resource string
		String str[] = getString(R.string.page_financial_loan_city).split(",");
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < str.length; i++) {
			// Each entry is trimmed, so spaces after commas are dropped; an empty resource still
			// gives one empty-string city, because split returns the whole string when no comma is
			// found.
			list.add(str[i].toString().trim());
		}
		cities = list;
		adapter = new CityAdapter();
		cityGrid.setAdapter(adapter);
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView.setText(R.string.page_financial_loan_list);
		inflater = LayoutInflater.from(this);
	}

	static class CityViewHolder {
		TextView cityName;
	}

	private class CityAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return cities.size();
		}

		/**
		 * getItem and getItemId return placeholders; getView reads cities by position directly, so
		 * the grid's display does not depend on them.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityViewHolder holder = null;
			// Recycled rows reuse the holder stored in the view tag, which skips inflation and
			// findViewById; new rows create a holder and tag it.
			if (convertView == null) {
				holder = new CityViewHolder();
				convertView = inflater.inflate(R.layout.activity_financialcity_itemlist, null);
				holder.cityName = (TextView) convertView.findViewById(R.id.t_cityname);
				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) convertView.getTag();
			}
			holder.cityName.setText(cities.get(position));
			return convertView;
		}

	}
}
