/*
 * Lets an adapter push one item's data into its view without knowing the view's class.
 */
package com.sysalio.base_module.basemvvm.view;

/**
 * 列表item的view接收数据的接口
 */
public interface IBaseViewListener<D> {
    void setData2View(D d);
}
