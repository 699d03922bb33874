/*
 * Produces personal center rows as PersonalCenterItem views spanning the screen width, each held
 * by a static holder on IBaseRecyclerViewHolder; binding and item count are inherited unchanged.
 */
package com.sysalio.mvvm.ui.adapter;

import android.view.ViewGroup;

import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerAdapter;
import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerViewHolder;
import com.sysalio.base_module.basemvvm.utils.ScreenUtils;
import com.sysalio.base_module.basemvvm.view.IBaseViewListener;
import com.sysalio.mvvm.ui.widgets.PersonalCenterItem;

public class PersonalCenterItemAdapter extends IBaseRecyclerAdapter{
    static class ViewHolder extends IBaseRecyclerViewHolder{

        public ViewHolder(IBaseViewListener viewItem) {
            super(viewItem);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PersonalCenterItem itemView = new PersonalCenterItem(parent.getContext());
        // The width is set explicitly from ScreenUtils rather than left to the item, so every row
        // matches the screen width whatever its content.
        itemView.setWidth(ScreenUtils.getScreenWidth(parent.getContext()));
        return new ViewHolder(itemView);
    }

}
