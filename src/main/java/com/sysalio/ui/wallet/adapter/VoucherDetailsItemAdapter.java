/*
 * Shows the vouchers used in one transaction from a JSONArray, each row with "VoucherName", the
 * "UseVoucherMoney" amount and, unless it is "0.00", the "TaxMoney" amount. getCount returns rows
 * only while the static VoucherDetailsItemActivity.isListExpanded is true. When pagefrom is
 * "voucher_details", the arrow is hidden and the tax text is aligned right. getItemId and getView
 * log each position at debug level.
 */
package com.sysalio.ui.wallet.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.ui.wallet.VoucherDetailsItemActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherDetailsItemAdapter extends BaseAdapter {
	private String pagefrom = "";

	private Context context;

	private LayoutInflater inflater;
	private JSONArray jsonArray;

	public void setPageFrom(String pagefrom) {
		this.pagefrom = pagefrom;
	}

	/**
	 * A null argument becomes an empty array before the redraw.
	 */
	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;

		if (jsonArray == null) {
			this.jsonArray = new JSONArray();
		}

		this.notifyDataSetChanged();
	}

	/**
	 * Stores the array as given. getCount only calls length() on it while the expansion flag is
	 * true.
	 */
	public VoucherDetailsItemAdapter(Context context, JSONArray jsonArray) {
		this.context = context;
		this.jsonArray = jsonArray;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// The row count depends on the static VoucherDetailsItemActivity.isListExpanded. While it is
		// false the list is empty.
		if (VoucherDetailsItemActivity.isListExpanded) {
			return jsonArray.length();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		try {
			// Returns the raw element, or an empty JSONObject on a JSONException such as an
			// out-of-range index.
			return jsonArray.get(position);
		} catch (JSONException e) {
		}
		return new JSONObject();
	}

	@Override
	public long getItemId(int position) {
		Log.d(VoucherDetailsItemAdapter.class.getName(), "getItemId: " + position);
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(VoucherDetailsItemAdapter.class.getName(), "getView: " + position);
		try {
			final JSONObject jsonObject = jsonArray.getJSONObject(position);
			ViewHolder holder = null;
			if (convertView == null) {
				// 查找布局文件用LayoutInflater.inflate
				convertView = inflater.inflate(R.layout.item_activity_voucherdetails_item, parent, false);
				// 优化
				holder = new ViewHolder();
				// 加载资源id，以便下次重用
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_item_title);
				holder.tv_money = (TextView) convertView.findViewById(R.id.tv_item_money);
				holder.tv_tax = (TextView) convertView.findViewById(R.id.tv_item_tax);
				holder.iv_next = (ImageView) convertView.findViewById(R.id.iv_next);
				// 设置ViewHolder到convertView，以便以后返回return convertView，convertView会缓存当前布局对象以便下次重用
				convertView.setTag(holder);
			} else {
				// 当该条目不需要加载时，重用时直接可以取加载过的资源id，不需要重复去加载，提升速度！
				holder = (ViewHolder) convertView.getTag();
			}

			// Only the value "voucher_details" changes the layout; with the default empty string
			// the arrow stays as inflated.
			if (pagefrom.equals("voucher_details")) {
				setLayoutParams(holder);
				holder.iv_next.setVisibility(View.GONE);
			}

			holder.tv_title.setText(jsonObject.getString("VoucherName"));
			holder.tv_money.setText("¥" + jsonObject.getString("UseVoucherMoney"));
			// This is an exact string comparison against "0.00", so only that text clears the
			// field. For example, "1.50" is shown as " +¥1.50". Setting the empty string also
			// clears any tax text a recycled row carried over.
			if (jsonObject.getString("TaxMoney").equals("0.00")) {
				holder.tv_tax.setText("");
			} else {
				holder.tv_tax.setText(" +¥" + jsonObject.getString("TaxMoney"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Caches one row's views and is stored as the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView tv_title;
		TextView tv_money;
		TextView tv_tax;
		ImageView iv_next;
		RelativeLayout ishow_lsh;
		TextView tv_item_tax2;
	}

	/**
	 * Does the same as the amount alignment in VoucherDetailsAdapter, but on the tax view: adds
	 * ALIGN_PARENT_RIGHT and sets the params back. The cast requires the view's parent to be a
	 * RelativeLayout.
	 */
	public void setLayoutParams(ViewHolder holder) {
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.tv_tax.getLayoutParams();
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		holder.tv_tax.setLayoutParams(param);
	}
}
