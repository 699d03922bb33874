/*
 * Renders refund lines from a JSONArray, each row showing "VoucherName" and the "RefundFaceMoney"
 * amount prefixed with "¥". getCount reads the static flag RefundDetailActivity.isListExpanded, so
 * changing that flag takes effect on the list's next notifyDataSetChanged or layout pass.
 * setJsonArray replaces the data and requests a redraw. Row views are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.sysalio.ui.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sysalio.Hybird.RefundDetailActivity;
import com.sysalio.mobclient.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundDetailsItemAdapter extends BaseAdapter{
	private String pagefrom = "";

	private Context context;

	private LayoutInflater inflater;
	private JSONArray jsonArray;

	public void setPageFrom(String pagefrom) {
		this.pagefrom = pagefrom;
	}

	/**
	 * A null argument becomes an empty array, so an expanded list then shows no rows.
	 */
	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;

		if (jsonArray == null) {
			this.jsonArray = new JSONArray();
		}

		this.notifyDataSetChanged();
	}

	/**
	 * Stores the array unchecked. getCount only calls length() while the flag is true, so a null
	 * array here is never read until the list is expanded.
	 */
	public RefundDetailsItemAdapter(Context context, JSONArray jsonArray) {
		this.context = context;
		this.jsonArray = jsonArray;
		this.inflater = LayoutInflater.from(context);

	}
	@Override
	public int getCount() {
		// The row count depends on the static RefundDetailActivity.isListExpanded. While it is false
		// the list shows nothing, whatever data it holds.
		if (RefundDetailActivity.isListExpanded) {
			return jsonArray.length();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return 1;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// The object is fetched first inside the try, so a bad index skips all binding and the
			// method returns convertView as it was passed in.
			JSONObject jsonObject = jsonArray.getJSONObject(position);
			ViewHolder holder = null;
			if (convertView == null) {
				// 查找布局文件用LayoutInflater.inflate
				convertView = inflater.inflate(R.layout.item_refundtails, parent, false);
				// 优化
				holder = new ViewHolder();
				// 加载资源id，以便下次重用
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_item_title);
				holder.tv_money = (TextView) convertView.findViewById(R.id.tv_item_money);
				// 设置ViewHolder到convertView，以便以后返回return convertView，convertView会缓存当前布局对象以便下次重用
				convertView.setTag(holder);
			} else {
				// 当该条目不需要加载时，重用时直接可以取加载过的资源id，不需要重复去加载，提升速度！
				holder = (ViewHolder) convertView.getTag();
			}
			// Both keys are required. If "RefundFaceMoney" is missing, the title is already
			// updated but the money view keeps its previous text.
			holder.tv_title.setText(jsonObject.getString("VoucherName"));
			holder.tv_money.setText("¥"+jsonObject.getString("RefundFaceMoney"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	static class ViewHolder {
		TextView tv_title;
		TextView tv_money;
	}

}
