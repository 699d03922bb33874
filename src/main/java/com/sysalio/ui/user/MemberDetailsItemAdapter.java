/*
 * Backs the activity's main voucher list with one row per entry of the FreeVoucherList JSON array,
 * each showing VoucherName and FreeRateMoney. The activity creates it with an empty array and
 * replaces the data through setJsonArray once the request returns. After toggling the static
 * expand flag that getCount reads, the activity calls notifyDataSetChanged.
 */
package com.sysalio.ui.user;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the fee-free vouchers of one transaction. Rows appear only while
 * MemberDetailsItemActivity.isListExpanded is true.
 */
public class MemberDetailsItemAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private JSONArray jsonArray;
	private String pagefrom="";
	
	public MemberDetailsItemAdapter(Context context, JSONArray jsonArray) {
		this.context = context;
		this.jsonArray = jsonArray;
		this.inflater = LayoutInflater.from(context);
	}
	
	public void setPageFrom(String pagefrom) {
		this.pagefrom = pagefrom;
	}

	/**
	 * A null array is swapped for an empty one so getCount and getView never read null; the
	 * refresh makes the list pick up the new count.
	 */
	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;
		if (this.jsonArray == null) {
			this.jsonArray = new JSONArray();
		}
		notifyDataSetChanged();
	}
	
	// Rows are only shown while the list is expanded
	@Override
	public int getCount() {
		if(MemberDetailsItemActivity.isListExpanded){
			return jsonArray.length();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// A bad position returns an empty JSONObject instead of throwing.
		try {
			return jsonArray.get(position);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	@Override
	public long getItemId(int position) {
		Log.d(MemberDetailsItemAdapter.class.getName(), "getItemId: "+position);
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.d(MemberDetailsItemAdapter.class.getName(), "getView: "+position);
		final ViewHolder holder;
		try {
			JSONObject jsonObject = jsonArray.getJSONObject(position);
			if (convertView == null) {
				 convertView = inflater.inflate(R.layout.item_activity_voucherdetails_item, parent, false);
				 holder = new ViewHolder();
				 holder.tv_title=(TextView) convertView.findViewById(R.id.tv_item_title);
				 holder.tv_money = (TextView) convertView.findViewById(R.id.tv_item_money);
				 holder.tv_tax = (TextView) convertView.findViewById(R.id.tv_item_tax);
				 holder.iv_next=(ImageView) convertView.findViewById(R.id.iv_next);
				 convertView.setTag(holder);
			}else {
				holder=(ViewHolder) convertView.getTag();
			}
			// Each bind hides the arrow but keeps its space (INVISIBLE) and removes the tax text
			// from layout (GONE); this is set on every call because rows are recycled.
			holder.iv_next.setVisibility(View.INVISIBLE);
			holder.tv_tax.setVisibility(View.GONE);
			holder.tv_title.setText(jsonObject.getString("VoucherName"));
			// The money is shown with a ¥ prefix, e.g. "3.00" becomes "¥3.00".
			holder.tv_money.setText("¥"+jsonObject.getString("FreeRateMoney"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_title;
		TextView tv_money;
		TextView tv_tax,tv_item_tax2;
		RelativeLayout ishow_lsh;
		ImageView iv_next;
	}
	/**
	 * Aligns tv_tax to its parent's right edge; the cast requires tv_tax to sit inside a
	 * RelativeLayout.
	 */
	public void setLayoutParams(ViewHolder holder){
		RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams) holder.tv_tax.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		holder.tv_tax.setLayoutParams(params);
	};
}
