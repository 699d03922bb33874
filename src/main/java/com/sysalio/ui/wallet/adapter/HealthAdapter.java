/*
 * Lists money records held in a JSONArray, each row showing "DisplayName", "CreatedOn" and the
 * "ExchangeMoney" value prefixed with "+¥" in black. Unlike a replacing setter, setList appends
 * the incoming objects to the existing array, so repeated calls build up a paged list. The
 * callback overload also reports the grown array and its length before the append. clearList
 * resets to an empty array without redrawing, so the next setList starts again from zero.
 */
package com.sysalio.ui.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.util.PullToRefreshCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthAdapter extends BaseAdapter {
	private static final String TAG = "ConsumptionDetailsAdapt";

	private LayoutInflater inflater;
	private JSONArray list;
	private Context context;
	private String pageFrom = "";
	/**
	 * preLength is the row count before the latest append, which is also the index of the first
	 * new row.
	 */
	private int preLength, nowLength;

	public HealthAdapter(Context context, JSONArray list, String from) {
		this.context = context;
		this.list = list;
		if (from != null)
			this.pageFrom = from;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * A null list argument empties the rows. The existing array must be non-null.
	 */
	public void setList(JSONArray list) {

		// Read before appending. Example: 10 existing rows plus 5 new ones gives preLength 10 and
		// a length of 15 afterwards.
		preLength = this.list.length();

		try {
			// The null test sits in the loop condition, so a null argument skips the loop. An
			// element that is not an object ends the copy at that point, but elements already
			// appended stay.
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				this.list.put(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (list == null)
			this.list = new JSONArray();
		notifyDataSetChanged();
	}

	/**
	 * Appends exactly as setList does, then passes the whole array and the pre-append length to cb
	 * before notifying the list, so the callback sees the new data first. cb must be non-null.
	 */
	public void setList(JSONArray list, PullToRefreshCallback cb) {

		preLength = this.list.length();

		try {
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				this.list.put(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (list == null)
			this.list = new JSONArray();

		cb.refreshCallBack(this.list, preLength);
		notifyDataSetChanged();
	}

	/**
	 * Does not call notifyDataSetChanged, so the list keeps its old count until the next setList
	 * or another notify.
	 */
	public void clearList() {
		if (list.length() != 0) {
			list = new JSONArray();
		}
	}

	@Override
	public int getCount() {
		return list.length();
	}

	@Override
	public Object getItem(int position) {
		try {
			return list.getJSONObject(position - 1);
		} catch (JSONException e) {
			return new JSONObject();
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
			convertView = inflater.inflate(R.layout.item_consumption_details, parent, false);
			// 优化
			holder = new ViewHolder();
			holder.tv_details_name = (TextView)convertView.findViewById(R.id.tv_details_name);
			holder.tv_details_time = (TextView)convertView.findViewById(R.id.tv_details_time);
			holder.tv_details_money = (TextView)convertView.findViewById(R.id.tv_details_money);
			// 设置ViewHolder到convertView，以便以后返回return convertView，convertView会缓存当前布局对象以便下次重用
			convertView.setTag(holder);
		} else {
			// 当该条目不需要加载时，重用时直接可以取加载过的资源id，不需要重复去加载，提升速度！
			holder = (ViewHolder) convertView.getTag();
		}
		try {

			JSONObject obj = list.getJSONObject(position);
			holder.tv_details_name.setText(""+obj.getString("DisplayName"));
			holder.tv_details_time.setText(""+obj.getString("CreatedOn"));
			// The amount always gets the "+¥" prefix and is shown in the common black color.
			holder.tv_details_money.setText("+¥"+obj.getString("ExchangeMoney"));
			holder.tv_details_money.setTextColor(context.getResources().getColor(com.sysalio.mypush.R.color.common_black));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_details_name;
		TextView tv_details_time;
		TextView tv_details_money;

	}

	/**
	 * When the object has "CardFrom" equal to "0", replaces the money text with a string resource;
	 * otherwise leaves the holder unchanged. getView does not call it.
	 */
	public void setTicket(JSONObject json, ViewHolder holder)
			throws JSONException {
		if (json.has("CardFrom") && json.getString("CardFrom").equals("0")) {
			holder.tv_details_money.setText(context.getString(R.string.wallet_ticket_number));
		}
	}
}
