/*
 * Contract for a presenter that binds a view and a model, then starts.
 */
package com.sysalio.base_module.basemvp;

/**
 * 基类presenter处理业务器，
 * 用于绑定和解绑view与model
 */

public interface BasePresenter<T extends BaseView,E extends BaseModel> {
    void attachViewAndModel(T baseView, E model);
    void detachView();
    void start();
}
