/*
 * Lays out DynamicItem views at one fixed width worked out when the adapter is built, and counts
 * items from the inherited mList.
 */
package com.sysalio.mvvm.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerAdapter;
import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerViewHolder;
import com.sysalio.base_module.basemvvm.utils.ScreenUtils;
import com.sysalio.base_module.basemvvm.view.IBaseViewListener;
import com.sysalio.mvvm.ui.widgets.DynamicItem;

public class DynamicAdapter extends IBaseRecyclerAdapter {
    /**
     * Set once in the constructor and applied to each new item. Because it is public, a later
     * change reaches only holders created after it.
     */
    public int width;
    public DynamicAdapter(Context context){
        // Screen width less dp2Px(context, 30), then halved with integer division; e.g. a 1080
        // screen with dp2Px returning 90 gives (1080 - 90) / 2 = 495.
        width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2Px(context, 30)) / 2;
    }
    class ViewHolder extends IBaseRecyclerViewHolder {

        public ViewHolder(IBaseViewListener viewItem) {
            super(viewItem);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DynamicItem item = new DynamicItem(parent.getContext());
        item.setWidth(width);
        return new ViewHolder(item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mList == null ? 0 : mList.size();
    }
}
