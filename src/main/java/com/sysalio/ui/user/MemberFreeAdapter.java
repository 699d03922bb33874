/*
 * Binds free-commission records held in a JSONArray to rows built from item_consumption_details.
 * Each setList call appends one page's objects to the internal array and redraws. The overload
 * taking a PullToRefreshCallback also passes that grown array back to the caller. clearList swaps
 * in a new empty array without redrawing, so in the activity the redraw comes from the setList
 * call that follows it.
 */
package com.sysalio.ui.user;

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

/**
 *查看消费记录明细
 */
public class MemberFreeAdapter extends BaseAdapter {
	private Context context;
	private JSONArray list;
	private LayoutInflater inflater;
	private static final String TAG = "MemberFreeAdapter";
	private int preLength, nowLength;// preLength 刷新前的列表的长度,nowLength为刷新后新列表的长度
	private String pageFrom = "";
	public MemberFreeAdapter(Context context, JSONArray jsonArray,String from) {
		super();
		this.context = context;
		// The caller's array is used as is, so setList appends also show through the caller's
		// reference until clearList replaces the array.
		this.list = jsonArray;
		if(from!=null){
			pageFrom = from;
		}
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * pagesize  获取数据
	 * @param jList
	 */
	public void setList(JSONArray jList) {
		// preLength records the size before appending; for example, with 20 rows held, a page of
		// 15 brings getCount to 35 with preLength 20.
		preLength = list.length();
		try {
			for (int i = 0; i < jList.length(); i++) {
				JSONObject obj = jList.getJSONObject(i);
				list.put(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (jList == null)
			list = new JSONArray();
		notifyDataSetChanged();
	}

	/**
	 * pulltorefresh   刷新数据    CALLBACK回调
	 * @param jList
	 * @param callBack
	 */
	public void setList(JSONArray jList,PullToRefreshCallback callBack) {
		preLength = list.length();
		try {
			for (int i = 0; i < jList.length(); i++) {
				JSONObject obj = jList .getJSONObject(i);
				list.put(obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (jList == null)
			list = new JSONArray();
		// The callback receives the internal array itself, so the caller's indexes match getCount.
		callBack.refreshCallBack(list, preLength);//加载更多数据要调用callback回调
		notifyDataSetChanged();
	}


	/**
	 * 
	 * 清空JSONArray列表
	 * 
	 * @category 清空JSONArray列表
	 * 
	 */
	public void clearList() {
		// No notifyDataSetChanged here; the view updates on the next setList.
		if (list.length() != 0) {//如果消息列表不为空，则清空消息列表
			list = new JSONArray();
		}
	}

	@Override
	public int getCount() {
		return list.length();
	}

	@Override
	public Object getItem(int position) {
		JSONObject obj;
		try {
			// An out-of-range or non-object entry yields an empty JSONObject instead of an
			// exception.
			obj = list.getJSONObject(position);
		} catch (JSONException e) {
			obj = new JSONObject();
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Recycled rows reuse the ViewHolder stored as the view's tag, which avoids repeating
		// findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_consumption_details,
					parent, false);

			viewHolder = new ViewHolder();

			viewHolder.tv_details_name = (TextView) convertView
					.findViewById(R.id.tv_details_name);
			viewHolder.tv_details_time = (TextView) convertView
					.findViewById(R.id.tv_details_time);


			viewHolder.tv_details_money = (TextView) convertView
					.findViewById(R.id.tv_details_money);



			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		try {
			JSONObject jsonObject = list.getJSONObject(position);

				viewHolder.tv_details_name.setText(""
						+ jsonObject.getString("OrderNumber"));        //订单编号
				viewHolder.tv_details_time.setText(""
						+ jsonObject.getString("CreatedOn"));         //创建时间
				// The amount is shown as a deduction; for example, FreeRateMoney "3.50" displays
				// as "-¥3.50".
				viewHolder.tv_details_money.setText(
						"-¥" + jsonObject.getString("FreeRateMoney"));          //免佣金额

		}catch (JSONException e){

			e.printStackTrace();
		}
		return convertView;
	}

	static class ViewHolder {
		TextView  tv_details_money; //免佣金额
		TextView tv_details_name, tv_details_time; //订单编号 //免佣时间
	}



	}
