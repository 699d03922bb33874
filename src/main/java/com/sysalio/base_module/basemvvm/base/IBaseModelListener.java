/*
 * Callback through which the model layer reports either data or an error.
 */
package com.sysalio.base_module.basemvvm.base;

/**
 * 定义model层回调接口，可通过{@link BaseViewModel}接受回调并分发给Activity等
 * D 一般传入用实体类接收数据
 */
public interface IBaseModelListener<D> {
    void onSuccess(D d);
    void onFail(Throwable t);
}
