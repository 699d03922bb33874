/*
 * Declares the typed handle to the four-entry row layout: four final LinearLayout references, set
 * once by a subclass constructor, and static factories that inflate layout_view_4menu or wrap an
 * existing tree. The overloads without a component fill in DataBindingUtil's default component and
 * forward to their deprecated twins. Those twins call ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_view_4menu.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;

/**
 * Base binding for layout_view_4menu, the row of four entries above the voucher list. It declares
 * no variables; the page only sets click listeners on the four entries.
 */
public abstract class LayoutView4menuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutHeaderExchange;

  @NonNull
  public final LinearLayout layoutHeaderGift;

  @NonNull
  public final LinearLayout layoutHeaderPay;

  /**
   * The parameters come in a fixed order (details, exchange, gift, pay). A subclass must pass each
   * view in its matching position, because all four share one type and a swap would still compile.
   */
  protected LayoutView4menuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutDetails, LinearLayout layoutHeaderExchange, LinearLayout layoutHeaderGift,
      LinearLayout layoutHeaderPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDetails = layoutDetails;
    this.layoutHeaderExchange = layoutHeaderExchange;
    this.layoutHeaderGift = layoutHeaderGift;
    this.layoutHeaderPay = layoutHeaderPay;
  }

  @NonNull
  public static LayoutView4menuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutView4menuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. With false, root only lends its layout
    // parameters.
    return ViewDataBinding.<LayoutView4menuBinding>inflateInternal(inflater, R.layout.layout_view_4menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutView4menuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutView4menuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent, so the caller attaches getRoot() where it is needed.
    return ViewDataBinding.<LayoutView4menuBinding>inflateInternal(inflater, R.layout.layout_view_4menu, null, false, component);
  }

  public static LayoutView4menuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutView4menuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so the view must come from layout_view_4menu for
    // the cast to hold.
    return (LayoutView4menuBinding)bind(component, view, R.layout.layout_view_4menu);
  }
}
