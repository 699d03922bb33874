/*
 * Holds the callback type through which the adapter reports the position of a tapped row.
 */
package com.sysalio.base_module.basemvvm.recyclerview;

/**
 * rv的item带接口
 */
public class IRecyclerView {


    /**
     * 接口
     */
    public interface ItemOnClickListener {
        void onItemClick(int position);
    }
}
