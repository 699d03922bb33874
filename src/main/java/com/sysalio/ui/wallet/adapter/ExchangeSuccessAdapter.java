/*
 * Shows a JSONArray of voucher objects as list rows, each with a logo loaded from "ImgUrl" through
 * ImageUtils, a price, a partner name and an expiry date. Row views are recycled through a
 * ViewHolder kept in the view's tag. Text sizes shrink for long values: a price over 6 characters
 * drops from 22 to 20, and a name over 7 characters drops from 18 to 16. setJsonArray replaces the
 * data and triggers a redraw.
 */
package com.sysalio.ui.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.util.ImageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeSuccessAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private JSONArray jsonArray;

	public ExchangeSuccessAdapter(Context context, JSONArray jsonArray) {
		this.context = context;
		this.jsonArray = jsonArray;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * A null argument becomes an empty array, so the list shows no rows after the redraw.
	 */
	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;

		if (jsonArray == null) {
			this.jsonArray = new JSONArray();
		}

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The null check covers the constructor, which stores the array without checking it.
		return jsonArray == null ? 0 : jsonArray.length();
	}

	@Override
	public Object getItem(int position) {

		try {
			// Returns the raw element as an Object. An out-of-range index or any other
			// JSONException falls through to an empty JSONObject.
			return jsonArray.get(position);
		} catch (JSONException e) {
		}
		return new JSONObject();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JSONObject jsonObject = null;
		try {
			jsonObject = jsonArray.getJSONObject(position);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		ViewHolder holder = null;
		if (convertView == null) {
			// 查找布局文件用LayoutInflater.inflate
			convertView = inflater.inflate(R.layout.voucher_item, parent, false);
			// 优化
			holder = new ViewHolder();
			// 加载资源id，以便下次重用
			holder.img_logo = (ImageView) convertView
					.findViewById(R.id.i_voucher_logo);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.i_voucher_title);
			holder.tv_value = (TextView) convertView.findViewById(R.id.t_value);
			holder.img_status = (ImageView) convertView.findViewById(R.id.img_status);
			holder.t_expire_time = (TextView) convertView.findViewById(R.id.t_expire_time);
			// 设置ViewHolder到convertView，以便以后返回return convertView，convertView会缓存当前布局对象以便下次重用
			convertView.setTag(holder);
		} else {
			// 当该条目不需要加载时，重用时直接可以取加载过的资源id，不需要重复去加载，提升速度！
			holder = (ViewHolder) convertView.getTag();
		}

		try {
			String imgUrl = jsonObject.getString("ImgUrl");
			
			// The image is loaded through the ImageUtils singleton using the parent view's
			// context.
			ImageUtils.getInstance().display(parent.getContext(),
					holder.img_logo, imgUrl);
			holder.tv_value.setText(jsonObject.getString("Price"));
			// Example: "1234.567" has 8 characters and gets size 20, while "99.00" has 5 and gets
			// 22. Both branches set a size because a recycled view may still carry the other size
			// from an earlier row.
			if(jsonObject.getString("Price").length()>6){
				holder.tv_value.setTextSize(20);
			}else{
				holder.tv_value.setTextSize(22);
			}
			// The name gets the same two-way reset: 8 or more characters gives 16, anything
			// shorter gives 18.
			if(jsonObject.getString("CopartnerName").length()>7){
				holder.tv_title.setTextSize(16);
			}else{
				holder.tv_title.setTextSize(18);
			}
			
			holder.t_expire_time.setText(jsonObject.getString("ExpireDate"));
			holder.tv_title.setText(jsonObject.getString("CopartnerName"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView img_logo;
		TextView tv_title;
		TextView tv_value;
		TextView t_expire_time;
		ImageView img_status;
	}
}
