/*
 * Declares the binding for the home_dynamic_item layout: six non-null view references and one
 * bindable GiftTypeBean. A subclass passes the views it found into the constructor and implements
 * setGiftTypeBean, while getGiftTypeBean returns the last bean stored. Instances come from the
 * inflate and bind factories, which all resolve the home_dynamic_item layout.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.GiftTypeBean;

/**
 * The view fields are final and set once in the constructor, so they point at the same views for
 * the binding's whole life.
 */
@SuppressWarnings("unchecked")
public abstract class HomeDynamicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgGiftcard;

  @NonNull
  public final LinearLayout imgGiftcardRala;

  @NonNull
  public final TextView txtGiftcardName;

  @NonNull
  public final TextView txtGiftcardPrice;

  @NonNull
  public final LinearLayout txtGiftcardPrice12;

  @NonNull
  public final TextView txtGiftcardPriceSuffix;

  @Bindable
  protected GiftTypeBean mGiftTypeBean;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will watch. The
   * views are stored exactly as passed, in constructor order.
   */
  protected HomeDynamicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgGiftcard, LinearLayout imgGiftcardRala, TextView txtGiftcardName,
      TextView txtGiftcardPrice, LinearLayout txtGiftcardPrice12,
      TextView txtGiftcardPriceSuffix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgGiftcard = imgGiftcard;
    this.imgGiftcardRala = imgGiftcardRala;
    this.txtGiftcardName = txtGiftcardName;
    this.txtGiftcardPrice = txtGiftcardPrice;
    this.txtGiftcardPrice12 = txtGiftcardPrice12;
    this.txtGiftcardPriceSuffix = txtGiftcardPriceSuffix;
  }

  public GiftTypeBean getGiftTypeBean() {
    return mGiftTypeBean;
  }

  public abstract void setGiftTypeBean(@Nullable GiftTypeBean giftTypeBean);

  /**
   * When attachToRoot is false, root only supplies layout parameters and the inflated root view is
   * not added to it.
   */
  @NonNull
  public static HomeDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeDynamicItemBinding>inflateInternal(inflater, R.layout.home_dynamic_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static HomeDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDynamicItemBinding>inflateInternal(inflater, R.layout.home_dynamic_item, null, false, component);
  }

  /**
   * bind wraps a view already inflated from home_dynamic_item, using the default component,
   * instead of inflating a new one.
   */
  public static HomeDynamicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDynamicItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeDynamicItemBinding)bind(component, view, R.layout.home_dynamic_item);
  }
}
