/*
 * Exposes the content frame and tab strip of the activity_main_new layout as typed final fields,
 * and provides static factories that either inflate that layout or attach to a view tree already
 * inflated from it. The overloads without a component argument look up DataBindingUtil's default
 * component and forward to the deprecated overloads that take one. Those overloads hand the layout
 * id to ViewDataBinding's inflateInternal or bind. A concrete subclass supplies the located views
 * through the protected constructor.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMainNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout framelayoutContent;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The subclass passes views it has already located; _localFieldCount sizes the superclass's
   * table of observable registrations, and the concrete class passes zero because it observes
   * nothing.
   */
  protected ActivityMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout framelayoutContent, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framelayoutContent = framelayoutContent;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, so the caller must add
    // it to a hierarchy itself.
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, null, false, component);
  }

  public static ActivityMainNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_main_new.
    return (ActivityMainNewBinding)bind(component, view, R.layout.activity_main_new);
  }
}
