/*
 * Shows a JSONArray of objects in a list, one row per element, filling three text views from the
 * "AvaliableMoney", "VoucherName" and "TaxMoney" strings. setJsonArray swaps in new data and asks
 * the list to redraw, and getView reuses recycled row views through a ViewHolder kept as the
 * view's tag.
 */
package com.sysalio.ui.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysalio.mobclient.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private JSONArray jsonArray;

	/**
	 * Replaces the backing array. A null argument becomes an empty array, so getCount returns 0;
	 * notifyDataSetChanged then makes the list call getCount and getView again.
	 */
	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;
		if (jsonArray == null)
			this.jsonArray = new JSONArray();

		notifyDataSetChanged();
	}

	/**
	 * The constructor stores the array as given, without the null substitution that setJsonArray
	 * applies, and getCount calls length() on it, so the array passed here must be non-null.
	 */
	public DetailsItemAdapter(Context context, JSONArray jsonArray) {
		inflater = LayoutInflater.from(context);
		this.jsonArray = jsonArray;
	}

	@Override
	public int getCount() {
		return jsonArray.length();
	}

	@Override
	public Object getItem(int position) {
		try {
			return jsonArray.getJSONObject(position - 1);
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// 查找布局文件用LayoutInflater.inflate
			convertView = inflater.inflate(R.layout.item_details_item, parent,
					false);
			// 优化
			holder = new ViewHolder();
			holder.deduction_money = (TextView) convertView
					.findViewById(R.id.deduction_money);
			holder.deduction_tax = (TextView) convertView
					.findViewById(R.id.deduction_tax);
			holder.details_item_name = (TextView) convertView
					.findViewById(R.id.details_item_name);
			// 设置ViewHolder到convertView，以便以后返回return convertView，convertView会缓存当前布局对象以便下次重用
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// If a key is missing, the exception is printed and binding stops at that field: fields
		// already set keep their new text, and later ones keep whatever the recycled view showed
		// before.
		try {
			JSONObject jsonObject = jsonArray.getJSONObject(position);
			holder.deduction_money
					.setText("" + jsonObject.getString("AvaliableMoney"));
			holder.details_item_name.setText(""
					+ jsonObject.getString("VoucherName"));
			holder.deduction_tax.setText("" + jsonObject.getString("TaxMoney"));
		} catch (JSONException e) {

			e.printStackTrace();
		}
		
		return convertView;
	}

	/**
	 * Caches the row's three text views so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		TextView deduction_money;
		TextView deduction_tax;
		TextView details_item_name;
	}
}
