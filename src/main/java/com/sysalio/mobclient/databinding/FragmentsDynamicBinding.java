/*
 * Declares the binding for the fragments_dynamic layout. It exposes a RecyclerView and a refresh
 * layout, along with two bindable values: a DynamicAdapter and an observable list of GiftTypeBean.
 * Instances come from the inflate or bind factories, values go in through the abstract setters
 * implemented by the subclass, and the getters return the last values stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.GiftTypeBean;
import com.sysalio.mvvm.ui.adapter.DynamicAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * There is no included layout here, so unlike the voucher binding the constructor links no child
 * binding.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentsDynamicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected DynamicAdapter mAdapter;

  @Bindable
  protected ObservableList<GiftTypeBean> mDataList;

  /**
   * The views arrive as arguments so the subclass can pass what it found in the inflated
   * hierarchy, and they are never reassigned.
   */
  protected FragmentsDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerview, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  public DynamicAdapter getAdapter() {
    return mAdapter;
  }

  public ObservableList<GiftTypeBean> getDataList() {
    return mDataList;
  }

  public abstract void setAdapter(@Nullable DynamicAdapter adapter);

  public abstract void setDataList(@Nullable ObservableList<GiftTypeBean> dataList);

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the non-deprecated
   * overloads pass DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  public static FragmentsDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentsDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentsDynamicBinding>inflateInternal(inflater, R.layout.fragments_dynamic, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentsDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentsDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentsDynamicBinding>inflateInternal(inflater, R.layout.fragments_dynamic, null, false, component);
  }

  /**
   * bind wraps a view already inflated from fragments_dynamic instead of inflating a new one, and
   * casts the result to this type.
   */
  public static FragmentsDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentsDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentsDynamicBinding)bind(component, view, R.layout.fragments_dynamic);
  }
}
