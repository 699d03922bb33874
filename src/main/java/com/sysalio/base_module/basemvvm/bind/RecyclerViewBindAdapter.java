/*
 * Data binding adapter that attaches an IBaseRecyclerAdapter to a RecyclerView the first time it
 * is bound and later only replaces the adapter's list.
 */
package com.sysalio.base_module.basemvvm.bind;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.base_module.basemvvm.base.BaseEntity;
import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerAdapter;
import com.sysalio.base_module.basemvvm.recyclerview.IBaseRecyclerViewHolder;

/**
 * 绑定RecyclerView
 */
public class RecyclerViewBindAdapter {
    /**
     * 绑定和更新RecyclerView的adapter
     * @param recyclerView  RecyclerView
     * @param adapter       RecyclerView的adapter
     * @param itemDatas     RecyclerView的数据
     * @param <VH>          RecyclerView的ViewHolder类（我们自己定义的）
     * @param <D>           RecyclerView的数据类型
     */
    @BindingAdapter(value = {"adapter", "itemDatas"})
    public static <VH extends IBaseRecyclerViewHolder, D extends BaseEntity> void setAdapter(RecyclerView recyclerView, IBaseRecyclerAdapter<D> adapter, ObservableList<D> itemDatas){
        // Both attributes are required because requireAll keeps its default; a null adapter makes
        // the binding do nothing.
        if (adapter != null){
            //绑定
            if (adapter.getmList() == null){
                // The adapter is attached only while its list is still null; if itemDatas is null
                // at that point, the list stays null and the next binding attaches the adapter
                // again.
                adapter.setmList(itemDatas);
                recyclerView.setAdapter(adapter);
            }
            //更新数据
            else{
                adapter.setmList(itemDatas);
            }
        }
    }
}
