/*
 * Creates voucher bag rows as VoucherBagAdapterItem views sized to the screen width and wraps each
 * in a holder on the base holder class; binding and counting are inherited.
 */
package com.sysalio.mvvm.ui.adapter;

import android.view.ViewGroup;

import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerAdapter;
import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerViewHolder;
import com.sysalio.base_module.basemvvm.utils.ScreenUtils;
import com.sysalio.base_module.basemvvm.view.IBaseViewListener;
import com.sysalio.mvvm.ui.widgets.VoucherBagAdapterItem;

public class VoucherBagAdapter extends IBaseRecyclerAdapter {
    class ViewHolder extends IBaseRecyclerViewHolder {

        public ViewHolder(IBaseViewListener viewItem) {
            super(viewItem);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VoucherBagAdapterItem itemView = new VoucherBagAdapterItem(parent.getContext());
        // The width is applied before the view reaches its holder, so every holder this adapter
        // makes wraps a view already set to full width.
        itemView.setWidth(ScreenUtils.getScreenWidth(parent.getContext()));
        return new ViewHolder(itemView);
    }
}
