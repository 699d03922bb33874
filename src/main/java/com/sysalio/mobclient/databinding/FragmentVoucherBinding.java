/*
 * Declares the binding for the fragment_voucher layout. It holds the swipe recycler view, the
 * refresh layout and the included menu binding, plus two bindable values: an adapter and an
 * observable list of voucher entities. Callers get an instance from an inflate or bind factory,
 * then supply both values through the abstract setters. The subclass turns each set into a rebind
 * of the recycler view, and the getters return whatever the setters last stored.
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
import com.sysalio.mvvm.bean.VoucherBagBodyBean;
import com.sysalio.mvvm.ui.adapter.VoucherBagAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Subclasses must implement the two setters, while the three view fields are fixed at construction
 * and never reassigned.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentVoucherBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutView4menuBinding top4menu;

  @Bindable
  protected VoucherBagAdapter mAdapter;

  @Bindable
  protected ObservableList<VoucherBagBodyBean.VoucherBagEntity> mDataList;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The included menu
   * binding is linked to this binding as its container, so it is bound as part of this binding's
   * passes.
   */
  protected FragmentVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      LayoutView4menuBinding top4menu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.top4menu = top4menu;
    setContainedBinding(this.top4menu);
  }

  public VoucherBagAdapter getAdapter() {
    return mAdapter;
  }

  public ObservableList<VoucherBagBodyBean.VoucherBagEntity> getDataList() {
    return mDataList;
  }

  public abstract void setAdapter(@Nullable VoucherBagAdapter adapter);

  public abstract void setDataList(
      @Nullable ObservableList<VoucherBagBodyBean.VoucherBagEntity> dataList);

  /**
   * When attachToRoot is false, root only supplies layout parameters and the inflated root view is
   * not added to it.
   */
  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVoucherBinding>inflateInternal(inflater, R.layout.fragment_voucher, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoucherBinding>inflateInternal(inflater, R.layout.fragment_voucher, null, false, component);
  }

  public static FragmentVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component, while the non-deprecated overloads pass
   * DataBindingUtil.getDefaultComponent() instead.
   */
  @Deprecated
  public static FragmentVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVoucherBinding)bind(component, view, R.layout.fragment_voucher);
  }
}
