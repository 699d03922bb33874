/*
 * Declares the binding for one home menu cell. It keeps the MenuEntity variable and leaves writing
 * the icon and label to the concrete subclass, through the abstract setMenubean. The static
 * inflate and bind methods create the binding from R.layout.home_menu_item, and the overloads
 * without a component forward the library's default component.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.db.room.entity.MenuEntity;
import com.sysalio.mobclient.R;

/**
 * Base binding for home_menu_item, one cell of the home menu grid: the entry's icon and name. Its
 * views have no ids, so it exposes no view fields.
 */
public abstract class HomeMenuItemBinding extends ViewDataBinding {
  /**
   * The last entity given to setMenubean; null until then, and getMenubean returns it unchanged.
   */
  @Bindable
  protected MenuEntity mMenubean;

  protected HomeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public MenuEntity getMenubean() {
    return mMenubean;
  }

  public abstract void setMenubean(@Nullable MenuEntity menubean);

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the cell is added to root at once. A RecyclerView adapter must
    // pass false, because the list attaches its rows itself.
    return ViewDataBinding.<HomeMenuItemBinding>inflateInternal(inflater, R.layout.home_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeMenuItemBinding>inflateInternal(inflater, R.layout.home_menu_item, null, false, component);
  }

  public static HomeMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for home_menu_item.
    return (HomeMenuItemBinding)bind(component, view, R.layout.home_menu_item);
  }
}
