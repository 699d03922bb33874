package com.sysalio.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a List of T: a subclass names its row layout and fills a row through the
 * row's ViewHolder.
 */
public abstract class BaseExpandableAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private List<T> mList = new ArrayList<T>();

    public BaseExpandableAdapter(Context context) {
        mContext = context;
    }

    public abstract int getItemLayoutId();

    public abstract void convert(ViewHolder holder, int position);

    public List<T> getList() {
        return mList;
    }

    /**
     * Shows the given rows (null shows none).
     */
    public void setList(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(mContext, convertView, position, getItemLayoutId(), parent);
        convert(holder, position);
        return holder.getConvertView();
    }
}
