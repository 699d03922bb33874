/*
 * Holds the views of fragment_aladui (the content frame, the tab row and the binding of the
 * included toolbar) and offers static factories that inflate the layout or bind a view that
 * already exists. Each overload without a component passes the library's default component to the
 * overload that takes one. That overload inflates R.layout.fragment_aladui through
 * inflateInternal, and bind works the same way on a view that is already inflated. The concrete
 * subclass supplies the binding work.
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

import com.google.android.material.tabs.TabLayout;
import com.sysalio.mobclient.R;

/**
 * Base binding for fragment_aladui: the included toolbar, the voucher/card tabs and the container
 * the two child fragments are added to. It declares no variables.
 */
public abstract class FragmentAladuiBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout aladuiFramelayoutContent;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TabLayout tablayout;

  protected FragmentAladuiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout aladuiFramelayoutContent, LayoutToolbarBinding layoutToolbar, TabLayout tablayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aladuiFramelayoutContent = aladuiFramelayoutContent;
    this.layoutToolbar = layoutToolbar;
    this.tablayout = tablayout;
    // Registers the toolbar binding as contained, so its changes reach this binding's
    // onFieldChange. The field must be assigned first, because the object registered is
    // this.layoutToolbar.
    setContainedBinding(this.layoutToolbar);
  }

  @NonNull
  public static FragmentAladuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAladuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAladuiBinding>inflateInternal(inflater, R.layout.fragment_aladui, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAladuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAladuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so no parent layout params are
    // applied to its root.
    return ViewDataBinding.<FragmentAladuiBinding>inflateInternal(inflater, R.layout.fragment_aladui, null, false, component);
  }

  public static FragmentAladuiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAladuiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding for the fragment_aladui layout id.
    return (FragmentAladuiBinding)bind(component, view, R.layout.fragment_aladui);
  }
}
