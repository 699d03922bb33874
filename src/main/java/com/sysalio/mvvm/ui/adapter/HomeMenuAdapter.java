/*
 * Creates a HomeMenuItem for each holder and wraps it in a static holder built on
 * IBaseRecyclerViewHolder. Binding and counting come from the IBaseRecyclerAdapter superclass.
 */
package com.sysalio.mvvm.ui.adapter;

import android.view.ViewGroup;

import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerAdapter;
import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerViewHolder;
import com.sysalio.base_module.basemvvm.view.IBaseViewListener;
import com.sysalio.mvvm.ui.widgets.HomeMenuItem;

public class HomeMenuAdapter extends IBaseRecyclerAdapter {
    static class ViewHolder extends IBaseRecyclerViewHolder {

        public ViewHolder(IBaseViewListener viewItem) {
            super(viewItem);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No width is set here, unlike the screen-wide rows of other adapters, so the item keeps
        // the size it gives itself.
        HomeMenuItem itemView = new HomeMenuItem(parent.getContext());
        return new ViewHolder(itemView);
    }
}
