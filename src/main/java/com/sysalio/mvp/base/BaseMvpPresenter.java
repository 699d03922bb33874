/*
 * Holds the view and model handed over by attachViewAndModel.
 */
package com.sysalio.mvp.base;

import com.sysalio.base_module.basemvp.BaseModel;
import com.sysalio.base_module.basemvp.BasePresenter;
import com.sysalio.base_module.basemvp.BaseView;

public abstract class BaseMvpPresenter<T extends BaseView,E extends BaseModel> implements BasePresenter<T,E> {

    public T mView;
    public E mModel;


    @Override
    public void attachViewAndModel(T view, E model) {
        this.mView = view;
        this.mModel = model;
    }

    @Override
    public void detachView() {
        // Only the view is cleared, so mModel stays set and code must null-check mView after
        // detaching.
        this.mView = null;
    }
}
