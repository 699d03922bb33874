/*
 * Lists VoucherRecord entries as transaction rows with a title, a time and a signed amount, and
 * opens a detail screen on tap. The last record is shown as the exchange entry: it shows the
 * voucher name and an orange "+" amount, and tapping it opens VoucherExchangedActivity. Earlier
 * rows show the merchant name with a "+" or "-" sign chosen by transaction type, and open
 * VoucherDetailsItemActivity. When pagefrom is "details", rows are read-only: the arrow is hidden,
 * the amount is aligned right and taps do nothing. The click handler casts the context to
 * VoucherDetailsActivity to read fromdb.
 */
package com.sysalio.ui.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.VoucherRecord;
import com.sysalio.mobclient.R;
import com.sysalio.ui.wallet.VoucherDetailsActivity;
import com.sysalio.ui.wallet.VoucherDetailsItemActivity;
import com.sysalio.ui.wallet.VoucherExchangedActivity;

import java.util.ArrayList;

public class VoucherDetailsAdapter extends BaseAdapter {
	/**
	 * Empty by default, which gives the clickable mode; any value other than "details" behaves the
	 * same way.
	 */
	private String pagefrom = "";
	private LayoutInflater inflater;
	/**
	 * List order matters because the element at size-1 is rendered and routed differently from the
	 * rest.
	 */
	private ArrayList<VoucherRecord> mList;
	private Context context;
	public VoucherDetailsAdapter(Context context, ArrayList<VoucherRecord> mList) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.mList = mList;
	}

	public void setPageFrom(String pagefrom) {
		this.pagefrom = pagefrom;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final VoucherRecord record = mList.get(position);
		String transactionType = record.getTransactionType();
		ViewHolder holder = null;
		if (convertView == null) {
			// 查找布局文件用LayoutInflater.inflate
			convertView = inflater.inflate(
					R.layout.item_voucher_details, parent, false);
			// 优化
			holder = new ViewHolder();
			// 加载资源id，以便下次重用
			holder.voucher_item_title = (TextView) convertView
					.findViewById(R.id.voucher_item_title);
			holder.voucher_item_time = (TextView) convertView
					.findViewById(R.id.voucher_item_time);
			holder.voucher_item_money = (TextView) convertView
					.findViewById(R.id.voucher_item_money);
			holder.iv_next = (ImageView) convertView.findViewById(R.id.iv_next);
			holder.layout_voucher_details = (RelativeLayout) convertView
					.findViewById(R.id.layout_voucher_details);
			// 设置ViewHolder到convertView，以便以后返回return convertView，convertView会缓存当前布局对象以便下次重用
			convertView.setTag(holder);
		} else {
			// 当该条目不需要加载时，重用时直接可以取加载过的资源id，不需要重复去加载，提升速度！
			holder = (ViewHolder) convertView.getTag();
		}
		
		//如果是最后一条，显示为 兑换代金券
		if(position == mList.size()-1){
			// Example: with 3 records, position 2 takes this branch and positions 0 and 1 take the
			// other. Each branch sets its own text color, so a recycled view never keeps the color
			// of its previous row.
			holder.voucher_item_money.setText("+  ¥"+record.getAvaliableMoney());
			holder.voucher_item_title.setText(record.getVoucherName());
			holder.voucher_item_money.setTextColor(context.getResources().getColor(com.sysalio.mypush.R.color.text_orange));
		}else{
			holder.voucher_item_title.setText(record.getMerchantName());
			holder.voucher_item_money.setTextColor(context.getResources().getColor(com.sysalio.mypush.R.color.common_black));
			// Types "7", "4", "5", "8" and "9" are shown as credits with "+"; every other type is
			// a debit with "-", so type "3" shows "-  ¥" followed by the amount. transactionType
			// must be non-null because equals is called on it.
			if (transactionType.equals("7") || transactionType.equals("4")
					|| transactionType.equals("5") || transactionType.equals("8") || transactionType.equals("9")) {
				holder.voucher_item_money.setText("+  ¥"+ record.getCurrentVoucherTransactionMoney());
			}else{
				holder.voucher_item_money.setText("-  ¥"+ record.getCurrentVoucherTransactionMoney());
			}
			
		}
		
		
		// In details mode the right-align rule and the hidden arrow are applied on every bind;
		// adding the same rule again simply sets it again.
		if (pagefrom.equals("details")){
			setLayoutParams(holder);
			holder.iv_next.setVisibility(View.GONE);
		}
		

		holder.voucher_item_time.setText(""+record.getCreatedOn());
		
		// The position is stored as the tag so the listener can compare it to the list size and
		// pick the target screen.
		holder.layout_voucher_details.setTag(position);
		if (pagefrom.equals("details")){
			holder.layout_voucher_details.setEnabled(false);
		}

		// A new listener is attached on every bind, replacing the one left by the view's previous
		// row, so the captured record always matches the row on screen.
		holder.layout_voucher_details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pagefrom.equals("details")){
					return ;
				}
				// The tag was set from an int, so toString followed by parseInt returns the same
				// position.
				int tag = Integer.parseInt(v.getTag().toString());
				
				Intent intent = new Intent();
				// Example: with 3 records, tags 0 and 1 open the item screen with the record under
				// "voucher_obj", and tag 2 opens the exchanged screen with it under
				// "voucherRecord"; the two targets use different extra keys.
				if(tag < mList.size()-1){
					intent.putExtra("voucher_obj", record);
					intent.putExtra("pagefrom", "voucher_details");
					intent.putExtra("fromdb",((VoucherDetailsActivity)context).fromdb);
					intent.setClass(context, VoucherDetailsItemActivity.class);
					context.startActivity(intent);
				}else{
					intent.putExtra("voucherRecord", record);
					intent.putExtra("pagefrom", "voucher_details");
					Log.i("fromdb", " ----"+((VoucherDetailsActivity) context).fromdb);
					intent.putExtra("fromdb",((VoucherDetailsActivity) context).fromdb);
					intent.setClass(context, VoucherExchangedActivity.class);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView voucher_item_title;
		TextView voucher_item_time;
		TextView voucher_item_money;
		ImageView iv_next;
		RelativeLayout layout_voucher_details;
	}

	/**
	 * Adds ALIGN_PARENT_RIGHT to the amount view's existing params and sets them back so the view
	 * is laid out again. The cast requires the view's parent to be a RelativeLayout.
	 */
	public void setLayoutParams(ViewHolder holder) {
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.voucher_item_money
				.getLayoutParams();
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		holder.voucher_item_money.setLayoutParams(param);
	}
}
