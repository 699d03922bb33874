/*
 * Feeds a list of menu entries to a list view, inflating one row per entry and reusing rows
 * through a MenuListViewHolder kept in each row's tag. Items are cast to BaseMenu when drawn, so
 * the loosely typed list must hold BaseMenu objects. Each row's background depends on its
 * position, so the rows render as one grouped block with distinct top, middle and bottom pieces.
 */
package com.sysalio.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.entity.BaseMenu;
import com.sysalio.mobclient.R;

import java.util.List;

public class MenuListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<?> mItemList;

	public MenuListAdapter(Context context, List<?> mItemList) {
		mInflater = LayoutInflater.from(context);
		this.mItemList = mItemList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		if (mItemList == null) {
			return 0;
		}
		return mItemList.size();
	}

	@Override
	public Object getItem(int position) {
		if (mItemList != null) {
			return mItemList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuListViewHolder holder;
		if (convertView == null) {
			holder = new MenuListViewHolder();
			convertView = mInflater.inflate(R.layout.menu_list_item, null);
			holder.menuTitle = (TextView) convertView
					.findViewById(R.id.pointServiceTitle);
			holder.menuItem = (LinearLayout) convertView
					.findViewById(R.id.l_menu_item);
			convertView.setTag(holder);
		} else {
			holder = (MenuListViewHolder) convertView.getTag();
		}

		// Position 0 is tested first, so a one-item list gets the top background rather than the
		// bottom one.
		if (position == 0) {
			holder.menuItem
					.setBackgroundResource(R.drawable.settings_item_top_selector);
		} else if (position == mItemList.size() - 1) {
			holder.menuItem
					.setBackgroundResource(R.drawable.settings_item_bottom_selector);
		} else {
			holder.menuItem
					.setBackgroundResource(R.drawable.settings_item_middle_selector);
		}

		BaseMenu menu = (BaseMenu) mItemList.get(position);
		holder.menuTitle.setText(menu.getMenuTitle());

		return convertView;
	}
}
