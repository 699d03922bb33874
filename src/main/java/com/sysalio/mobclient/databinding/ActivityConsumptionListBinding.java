/*
 * Gives typed access to the views of the consumption-list layout and holds its two bindable
 * values: an adapter and an observable list of ConsumptionBean. Every inflate and bind factory
 * ends in ViewDataBinding with the activity_consumption_list layout id, and the shorter overloads
 * fill in DataBindingUtil's default component. The setters are abstract, so the subclass decides
 * when a change marks the binding dirty and schedules a rebind. The getters only read the
 * protected fields that the subclass writes.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.ConsumptionBean;
import com.sysalio.mvvm.ui.adapter.ConsumptionListActivityAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityConsumptionListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected ConsumptionListActivityAdapter mAdapter;

  @Bindable
  protected ObservableList<ConsumptionBean> mDataList;

  protected ActivityConsumptionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layoutToolbar, SwipeRecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    // Makes this binding the container of the included toolbar binding, so a rebind the toolbar
    // requests is routed through this binding and both are bound together.
    setContainedBinding(this.layoutToolbar);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setAdapter(@Nullable ConsumptionListActivityAdapter adapter);

  @Nullable
  public ConsumptionListActivityAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setDataList(@Nullable ObservableList<ConsumptionBean> dataList);

  @Nullable
  public ObservableList<ConsumptionBean> getDataList() {
    return mDataList;
  }

  @NonNull
  public static ActivityConsumptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, LayoutInflater only takes layout params from
    // the root and does not add the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsumptionListBinding>inflateInternal(inflater, R.layout.activity_consumption_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityConsumptionListBinding>inflateInternal(inflater, R.layout.activity_consumption_list, null, false, component);
  }

  @NonNull
  public static ActivityConsumptionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumptionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from activity_consumption_list instead of inflating a new one.
    return (ActivityConsumptionListBinding)bind(component, view, R.layout.activity_consumption_list);
  }
}
