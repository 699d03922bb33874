/*
 * Binds a list of strings into a grid of gift-card cells. onCreateViewHolder inflates one cell per
 * holder, and onBindViewHolder writes the string for the position and adds a click on the card
 * area that shows a toast with that position.
 */
package com.sysalio.ui.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.mobclient.R;

import java.util.List;

public class RecyclerViewGridAdapter extends
		RecyclerView.Adapter<RecyclerViewGridAdapter.GridViewHolder> {
	private Context mContext;
	private List<String> items;
	// 声明接口回调监听变量
	private OnItemClickLitener mOnItemClickLitener;

	public RecyclerViewGridAdapter(Context context,List<String> infoList) {
		super();
		this.mContext = context;
		this.items = infoList;
	}

	// 公开接口回调实例化方法，以便在外部传入接口回调方法
	public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
		this.mOnItemClickLitener = onItemClickLitener;
	}

	@Override
	public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with no parent means the row is not attached here; RecyclerView attaches it
		// itself.
		View view = View.inflate(mContext, R.layout.item_sudo_giftcard, null);
		GridViewHolder viewHolder = new GridViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(GridViewHolder holder, int position) {
		holder.setData(items.get(position));
		// The position is stored as the tag so the shared click code can read it back from the
		// clicked view; each bind overwrites it, so a recycled holder shows its current position.
		holder.img_giftcard_ra.setTag(Integer.valueOf(position));
		holder.img_giftcard_ra.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(mContext, v.getTag() + "---PO", Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the grid shows nothing instead of failing.
		return items != null ? items.size() : 0;
	}

	public class GridViewHolder extends RecyclerView.ViewHolder {
		private RelativeLayout img_giftcard_ra;

		private TextView itemName;
		private TextView itemPrice;

		public GridViewHolder(View itemView) {
			super(itemView);
			img_giftcard_ra = (RelativeLayout) itemView.findViewById(R.id.img_giftcard_rala);
			itemName = (TextView) itemView.findViewById(R.id.txt_giftcard_price1);
		}

		public void setData(String news) {
			// getItemCount is the outer adapter's method, so the count is appended: with three
			// items, "A" is shown as "A3".
			itemName.setText(news + getItemCount());

		}
	}

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

}
