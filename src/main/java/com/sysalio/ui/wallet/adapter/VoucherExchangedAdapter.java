/*
 * Binds a list of VoucherRecord entries to rows built from the voucher_item_new layout. getView
 * inflates a row only when no recycled view is given, caches its child views in a ViewHolder
 * stored as the view's tag, and refills every field from the record at that position. The value
 * passed to setTransType decides which amount is shown. The record's expiry flag picks the status
 * icon and the background.
 */
package com.sysalio.ui.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.VoucherRecord;
import com.sysalio.mobclient.R;
import com.sysalio.util.ImageUtils;
import com.sysalio.view.AutoFitTextView;

import java.util.ArrayList;

public class VoucherExchangedAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<VoucherRecord> mList;
	/**
	 * Starts empty, so until setTransType is called every row shows the available amount.
	 */
	private String transType="";

	public VoucherExchangedAdapter(Context context,
			ArrayList<VoucherRecord> list) {
		super();

		this.context = context;
		this.mList = list;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Only the value "5" switches rows to the used amount; getView calls equals on this field, so
	 * setting null makes it throw.
	 */
	public void setTransType(String transType) {
		this.transType = transType;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherRecord item = mList.get(position);
		ViewHolder holder;
		// Child views are looked up only for a newly inflated row; a recycled row gets them back
		// from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.voucher_item_new, parent, false);
			holder = new ViewHolder(convertView);
			holder.img_logo = convertView.findViewById(R.id.i_voucher_logo);
			holder.tv_title = convertView.findViewById(R.id.i_voucher_title);
			holder.i_voucher_titledec = convertView.findViewById(R.id.i_voucher_titledec);
			holder.tv_text_prompt = convertView.findViewById(R.id.tv_text_prompt);
			holder.tv_value = convertView.findViewById(R.id.t_value);
			holder.tv_expire_time = convertView.findViewById(R.id.t_expire_time);
			holder.img_status = convertView.findViewById(R.id.img_status);
			holder.relativeLayout = convertView.findViewById(R.id.relativeLayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageUtils.getInstance().display(convertView.getContext(),
				holder.img_logo, item.getImgUrl());

		// The size rule is the same in both branches: over six characters gets 20, so "1234.50"
		// (7) is shown at 20 and "100.00" (6) at 22.
		if(transType.equals("5")){
			String sMoney = item.getUseVoucherMoney();
			holder.tv_value.setText(sMoney);
			if (sMoney.length() > 6) {
				holder.tv_value.setTextSize(20);
			} else {
				holder.tv_value.setTextSize(22);
			}
		}else{
			String sMoney = item.getAvaliableMoney();
			holder.tv_value.setText(sMoney);
			if (sMoney.length() > 6) {
				holder.tv_value.setTextSize(20);
			} else {
				holder.tv_value.setTextSize(22);
			}
		}

		// Only "1" counts as expired. Both branches set the icon and the background, because a
		// recycled row may still show the previous record's state.
		if (item.getVoucherIsExpired().equals("1")) {
			holder.img_status.setVisibility(View.VISIBLE);
			holder.relativeLayout.setBackgroundResource(R.drawable.bg_unusable_item);
		} else {
			holder.img_status.setVisibility(View.GONE);
			holder.relativeLayout.setBackgroundResource(R.drawable.bg_unused_item);
		}

		// Keeps the first ten characters of the expiry date; a date string shorter than ten
		// characters makes substring throw.
		holder.tv_expire_time.setText(item.getExpireDate().substring(0, 10)+"  失效");
		holder.tv_title.setText(item.getVoucherName());

		if (!TextUtils.isEmpty(item.getVoucherDesc())) {
			holder.i_voucher_titledec.setText(item.getVoucherDesc());
			holder.i_voucher_titledec.getTextSize();
		} else {
			// Clearing the text matters because a recycled row would otherwise keep the previous
			// record's description.
			holder.i_voucher_titledec.setText("");
		}
		// Hidden when the description is null or empty; otherwise it is shown again, since the row
		// may have been hidden for an earlier record.
		if (TextUtils.isEmpty(item.getVoucherDescription())) {
			holder.tv_text_prompt.setVisibility(View.GONE);
		} else {
			holder.tv_text_prompt.setVisibility(View.VISIBLE);
			holder.tv_text_prompt.setText(item.getVoucherDescription());
		}
		return convertView;
	}

	static class ViewHolder {
		public View convertView;
		ImageView img_logo;
		TextView tv_title;
		AutoFitTextView i_voucher_titledec;
		TextView tv_text_prompt;
		TextView tv_value;
		TextView tv_expire_time;
		ImageView img_status;
		RelativeLayout relativeLayout;

		public ViewHolder(View view) {
			convertView = view;
		}
	}
}
