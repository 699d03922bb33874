/*
 * Holds the two views of fragment_card, the swipe list and the refresh layout around it, plus two
 * bindable values: a CardBagAdapter and an observable list of card entries. Callers set both
 * values through the abstract setters, which the concrete subclass implements to queue a rebind;
 * the getters only return the stored fields. The static inflate and bind methods create the
 * binding from R.layout.fragment_card. The overloads without a component pass the library's
 * default component along.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.CardBagBodyBean;
import com.sysalio.mvvm.ui.adapter.CardBagAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Base binding for fragment_card, the gift-card list: a refresh layout around the list, with the
 * adapter and the card list as variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentCardBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stored here and read by the subclass when it binds. It stays null until setAdapter runs, and
   * getAdapter returns whatever was last set.
   */
  @Bindable
  protected CardBagAdapter mAdapter;

  /**
   * The list is observable, so edits inside it, and not only replacing the whole list, can trigger
   * a rebind in the subclass.
   */
  @Bindable
  protected ObservableList<CardBagBodyBean.CardBagEntity> mDataList;

  protected FragmentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public CardBagAdapter getAdapter() {
    return mAdapter;
  }

  public ObservableList<CardBagBodyBean.CardBagEntity> getDataList() {
    return mDataList;
  }

  /**
   * The subclass setter stores the value, marks it dirty and requests a rebind, so the list view
   * is updated later, not during the call.
   */
  public abstract void setAdapter(@Nullable CardBagAdapter adapter);

  public abstract void setDataList(@Nullable ObservableList<CardBagBodyBean.CardBagEntity> dataList);

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root. The binding is returned
    // either way.
    return ViewDataBinding.<FragmentCardBinding>inflateInternal(inflater, R.layout.fragment_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and is not attached.
    return ViewDataBinding.<FragmentCardBinding>inflateInternal(inflater, R.layout.fragment_card, null, false, component);
  }

  public static FragmentCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for fragment_card.
    return (FragmentCardBinding)bind(component, view, R.layout.fragment_card);
  }
}
