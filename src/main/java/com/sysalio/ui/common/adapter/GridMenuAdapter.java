/*
 * Backs the home service grid. setList swaps in a list and refreshes the grid, and getView
 * inflates or reuses a cell and fills its label and image from the menu at that position.
 */
package com.sysalio.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalio.entity.Menu;
import com.sysalio.mobclient.R;
import com.sysalio.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's service grid: one cell per top-level menu, its icon (image_url) above its title.
 */
public class GridMenuAdapter extends BaseAdapter {
    private final Context mContext;
    private List<Menu> mList = new ArrayList<Menu>();

    public GridMenuAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<Menu> list) {
        // The given list is kept as is, not copied, and must not be null, since getCount calls
        // size on it.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is fully refilled below, with a new title and a new display call for the
        // new image URL.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sudo_item, parent, false);
        }
        Menu menu = mList.get(position);
        ((TextView) convertView.findViewById(R.id.label)).setText(menu.getMenuTitle());
        ImageUtils.getInstance().display(mContext, (ImageView) convertView.findViewById(R.id.img), menu.getImageUrl());
        return convertView;
    }
}
