/*
 * Declares the store screen's binding. It holds the bindable adapter and VoucherBagEntity list
 * fields, final references to the search box, remove button, included toolbar binding,
 * RecyclerView and refresh layout, and static factories that inflate or bind
 * R.layout.fragment_store. The setters are abstract and FragmentStoreBindingImpl implements them;
 * that class also supplies the views passed into the constructor. The non-deprecated factories
 * pass DataBindingUtil's default component on to their deprecated overloads, which do the actual
 * work.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.VoucherBagBodyBean;
import com.sysalio.mvvm.ui.adapter.VoucherBagAdapter;
import com.sysalio.util.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentStoreBinding extends ViewDataBinding {
  @Bindable
  protected VoucherBagAdapter mAdapter;

  @Bindable
  protected ObservableList<VoucherBagBodyBean.VoucherBagEntity> mDataList;

  public final TextView btnRemove;

  public final EditTextWithDelete eSearchCondition;

  public final LayoutToolbarBinding layoutToolbar;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  protected FragmentStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRemove, EditTextWithDelete eSearchCondition, LayoutToolbarBinding layoutToolbar,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.eSearchCondition = eSearchCondition;
    this.layoutToolbar = layoutToolbar;
    // Marks the included toolbar binding as contained in this one as soon as it is stored.
    setContainedBinding(this.layoutToolbar);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The subclass implements this by recording a dirty bit and requesting a rebind, not by updating
   * views directly.
   */
  public abstract void setAdapter(@Nullable VoucherBagAdapter Adapter);

  @Nullable
  public VoucherBagAdapter getAdapter() {
    // Returns the last value stored by the setter, which is null until a setter has run.
    return mAdapter;
  }

  public abstract void setDataList(
      @Nullable ObservableList<VoucherBagBodyBean.VoucherBagEntity> DataList);

  @Nullable
  public ObservableList<VoucherBagBodyBean.VoucherBagEntity> getDataList() {
    return mDataList;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_store and returns the binding attached to its root; attachToRoot
    // has the usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentStoreBinding>inflateInternal(inflater, R.layout.fragment_store, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentStoreBinding>inflateInternal(inflater, R.layout.fragment_store, null, false, component);
  }

  public static FragmentStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view that has already been inflated; the cast assumes the
    // view came from R.layout.fragment_store.
    return (FragmentStoreBinding)bind(component, view, R.layout.fragment_store);
  }
}
