/*
 * Base for list-item views. The layout named by the subclass is inflated into this LinearLayout
 * through DataBinding at construction time. Data arrives through setData2View, which lets the
 * subclass bind it and then applies the bindings at once.
 */
package com.sysalio.base_module.basemvvm.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 自定义View基类：把getLayoutId()的布局用DataBinding加载到自身，数据通过setData交给binding
 */
public abstract class IBaseView<D, B extends ViewDataBinding> extends LinearLayout implements IBaseViewListener<D> {
    private final B dataBinding;

    public IBaseView(@NonNull Context context) {
        super(context);
        // getLayoutId runs here, inside the super constructor chain, before the subclass's own
        // fields are initialised, so it must return a constant. Passing true attaches the inflated
        // layout under this view.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, true);
    }

    public B getDataBinding() {
        return dataBinding;
    }

    @Override
    public void setData2View(D d) {
        setData(d);
        // 立即刷新，复用的item不会闪现上一条数据
        dataBinding.executePendingBindings();
    }

    protected abstract void setData(D d);

    public abstract int getLayoutId();
}
