/*
 * Base fragment for MVVM pages: onCreateView inflates the layout through data binding, and
 * onViewCreated then fetches the view model, observes its viewData, attaches it to the lifecycle
 * and calls initDataView. Subclasses provide the layout id, the view model and the setup logic,
 * and they override onChanged to react to data.
 */
package com.sysalio.base_module.basemvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * 基类Fragment实现{@link androidx.lifecycle.Observer}
 * 但需传入DataBinding，和ViewModel
 * 具体布局注入等操作在此基类中进行
 * 使用该类就必须将该页面设计为MVVM模式
 */
public abstract class IBaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment implements Observer {

    protected V dataBinding;
    protected VM viewModel;

    /**
     * 创建Fragment的视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned root to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is fetched only after the view exists, so getViewModel and initDataView
        // can use dataBinding; it must not be null.
        viewModel = getViewModel();
        // 添加ViewModel数据观察
        viewModel.viewData.observe(this, this);
        //添加viewModel的生命周期管理
        getLifecycle().addObserver(viewModel);
        //初始化数据和逻辑
        initDataView(savedInstanceState);
    }

    /**
     * 获取类布局文件中的文件ID
     */
    protected abstract int getLayoutId();

    /**
     * 获取类布局文件中的ViewModel
     */
    protected abstract VM getViewModel();

    /**
     * 初始化数据和逻辑
     */
    protected abstract void initDataView(Bundle savedInstanceState);

    /**
     * Empty by default, so updates to viewData do nothing until a subclass overrides this method.
     */
    @Override
    public void onChanged(@Nullable Object object) {

    }
}
