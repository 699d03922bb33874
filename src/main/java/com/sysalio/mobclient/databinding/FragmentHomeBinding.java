/*
 * Holds the views of fragment_home (app bar, banner, menu grid, category tabs, pager and the outer
 * refresh layout) as public final fields that the constructor fills once. Its two bindable values
 * are a HomeMenuAdapter and an observable list of MenuEntity rows. Plain getters read them, and
 * only abstract setters that a concrete subclass implements write them. Static inflate and bind
 * methods build the binding from R.layout.fragment_home, and the overloads without a component
 * forward the library's default one.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sysalio.db.room.entity.MenuEntity;
import com.sysalio.mobclient.R;
import com.sysalio.mvvm.ui.adapter.HomeMenuAdapter;
import com.to.aboomy.pager2banner.Banner;

/**
 * Base binding for fragment_home: banner, menu grid, category tabs and their pages inside a
 * refresh layout. The menu adapter and the menu list are its variables.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayoutmain;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Null until setAdapter runs. getAdapter returns whatever was last set, including null.
   */
  @Bindable
  protected HomeMenuAdapter mAdapter;

  /**
   * An ObservableList, so the subclass can follow changes inside the list as well as replacement
   * of the whole list.
   */
  @Bindable
  protected ObservableList<MenuEntity> mDataList;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The view arguments
   * come from the bindings array that the subclass maps.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, Banner banner, RecyclerView recyclerview,
      SmartRefreshLayout refreshLayoutmain, TabLayout tablayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.banner = banner;
    this.recyclerview = recyclerview;
    this.refreshLayoutmain = refreshLayoutmain;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  public HomeMenuAdapter getAdapter() {
    return mAdapter;
  }

  public ObservableList<MenuEntity> getDataList() {
    return mDataList;
  }

  public abstract void setAdapter(@Nullable HomeMenuAdapter adapter);

  public abstract void setDataList(@Nullable ObservableList<MenuEntity> dataList);

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root. The binding is returned
    // either way.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and is not attached, so no parent layout params apply to
    // it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
