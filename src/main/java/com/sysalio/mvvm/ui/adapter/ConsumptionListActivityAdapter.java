/*
 * Creates consumption list rows as ConsumptionListActivityAdapterItem views stretched to the
 * screen width and hands each to a holder built on IBaseRecyclerViewHolder.
 */
package com.sysalio.mvvm.ui.adapter;

import android.view.ViewGroup;

import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerAdapter;
import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerViewHolder;
import com.sysalio.base_module.basemvvm.utils.ScreenUtils;
import com.sysalio.base_module.basemvvm.view.IBaseViewListener;
import com.sysalio.mvvm.ui.widgets.ConsumptionListActivityAdapterItem;

public class ConsumptionListActivityAdapter extends IBaseRecyclerAdapter {
    class ViewHolder extends IBaseRecyclerViewHolder {

        public ViewHolder(IBaseViewListener viewItem) {
            super(viewItem);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context serves both to build the item and to measure the screen width, so
        // every row gets the same width. Binding and counting are left to the superclass, as
        // neither is overridden.
        ConsumptionListActivityAdapterItem item = new ConsumptionListActivityAdapterItem(parent.getContext());
        item.setWidth(ScreenUtils.getScreenWidth(parent.getContext()));
        return new ViewHolder(item);
    }
}
