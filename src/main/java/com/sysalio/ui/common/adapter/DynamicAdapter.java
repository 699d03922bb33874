package com.sysalio.ui.common.adapter;

import android.content.Context;

import com.sysalio.entity.GiftType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The gift-card lists of the home tabs (RecyclerView): each row, from the layout given, is filled
 * like a cell of the home grid (GridViewAdapter).
 */
public class DynamicAdapter extends BaseQuickAdapter<GiftType, BaseViewHolder> {

    public DynamicAdapter(Context context, int layoutResId, List<GiftType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftType item) {
        GridViewAdapter.bind(helper.itemView, item);
    }
}
