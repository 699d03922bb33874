/*
 * View holder whose item view is the listener object itself, cast to View, so the listener passed
 * in must be a View. setData forwards an entity to that listener's setData2View and does nothing
 * when the listener is null.
 */
package com.sysalio.base_module.basemvvm.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.base_module.basemvvm.base.BaseEntity;
import com.sysalio.base_module.basemvvm.view.IBaseViewListener;

/**
 * rv ViewHolder
 *
 * @param <D>
 */
public class IBaseRecyclerViewHolder<D extends BaseEntity> extends RecyclerView.ViewHolder {

    //接口
    protected IBaseViewListener<D>viewListener;


    public IBaseRecyclerViewHolder(IBaseViewListener viewListener) {
        super((View) viewListener);
        this.viewListener = viewListener;
    }

    //设置view数据
    public void setData(D d) {
        if (viewListener==null){
            return;
        }
        viewListener.setData2View(d);
    }
}
