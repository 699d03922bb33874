/*
 * Builds each card bag row as a CardBagAdapterItem, sizes it to ScreenUtils.getScreenWidth for the
 * parent's context, and wraps it in a holder on the base holder class.
 */
package com.sysalio.mvvm.ui.adapter;

import android.view.ViewGroup;

import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerAdapter;
import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerViewHolder;
import com.sysalio.base_module.basemvvm.utils.ScreenUtils;
import com.sysalio.base_module.basemvvm.view.IBaseViewListener;
import com.sysalio.mvvm.ui.widgets.CardBagAdapterItem;

public class CardBagAdapter extends IBaseRecyclerAdapter {
    class ViewHolder extends IBaseRecyclerViewHolder {

        public ViewHolder(IBaseViewListener viewItem) {
            super(viewItem);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardBagAdapterItem itemView = new CardBagAdapterItem(parent.getContext());
        itemView.setWidth(ScreenUtils.getScreenWidth(parent.getContext()));
        // Binding and item count are not overridden here, so they come from IBaseRecyclerAdapter;
        // this method only supplies a fresh, already sized view per holder.
        return new ViewHolder(itemView);
    }
}
