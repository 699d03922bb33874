/*
 * Base activity that wires one presenter and one model before the screen starts. onCreate sets the
 * layout first, then gets P and E through TUtil.getT with indices 0 and 1 in the order of the type
 * parameters, and attaches this view and the model. Each onResume calls the presenter's start and
 * then initView, and onDestroy detaches the view.
 */
package com.sysalio.mvp.base;

import android.os.Bundle;

import com.sysalio.base_module.basemvp.BaseModel;
import com.sysalio.base_module.basemvp.BasePresenter;
import com.sysalio.base_module.basemvp.BaseView;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.util.TUtil;

public abstract class BaseMvpActivity<P extends BasePresenter, E extends BaseModel> extends SysalioBaseActivity implements BaseView {

    public E mModel;
    protected P mPresenter;

    public abstract void initView();

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        mPresenter = TUtil.getT(this,0);
        mModel = TUtil.getT(this,1);
        mPresenter.attachViewAndModel(this,mModel);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.start();
        // Runs on every resume, not once, so setup in initView must tolerate repeated calls.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded in case onCreate failed before the presenter was assigned.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

}
