/*
 * Declares the binding for one card bag list row: eleven views of the row as final fields, plus
 * one bindable card entity that a subclass turns into view content. Instances come from inflating
 * the adapter_cardbag_list_fragment_item layout or from binding a view already inflated from it,
 * and setConsumptionBean then supplies the data.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.CardBagBodyBean;

public abstract class AdapterCardbagListFragmentItemBinding extends ViewDataBinding {
  
  @NonNull
  public final ImageView arrgo;

  @NonNull
  public final ImageView iVoucherLogo;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final RelativeLayout layoutArrgo;

  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final ConstraintLayout rel;

  @NonNull
  public final TextView tDeadline;

  @NonNull
  public final TextView tValueOrTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtAddress;

  /**
   * The row's current entity; replace it only through setConsumptionBean, whose override registers
   * the change listener and schedules the rebind.
   */
  @Bindable
  protected CardBagBodyBean.CardBagEntity mConsumptionBean;

  /**
   * Stores views already found in the inflated tree; _localFieldCount is the number of observed
   * data slots. A subclass must pass the views in this order, since several share a type and a
   * swap would still compile.
   */
  protected AdapterCardbagListFragmentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrgo, ImageView iVoucherLogo, ImageView imgSend,
      ImageView imgStatus, RelativeLayout layoutArrgo, LinearLayout layoutBg,
      ConstraintLayout rel, TextView tDeadline, TextView tValueOrTag, TextView tvTitle,
      TextView txtAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrgo = arrgo;
    this.iVoucherLogo = iVoucherLogo;
    this.imgSend = imgSend;
    this.imgStatus = imgStatus;
    this.layoutArrgo = layoutArrgo;
    this.layoutBg = layoutBg;
    this.rel = rel;
    this.tDeadline = tDeadline;
    this.tValueOrTag = tValueOrTag;
    this.tvTitle = tvTitle;
    this.txtAddress = txtAddress;
  }

  public abstract void setConsumptionBean(@Nullable CardBagBodyBean.CardBagEntity consumptionBean);

  @Nullable
  public CardBagBodyBean.CardBagEntity getConsumptionBean() {
    return mConsumptionBean;
  }

  @NonNull
  public static AdapterCardbagListFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCardbagListFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root at once; a list container that adds rows
    // itself needs false.
    return ViewDataBinding.<AdapterCardbagListFragmentItemBinding>inflateInternal(inflater, R.layout.adapter_cardbag_list_fragment_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCardbagListFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCardbagListFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterCardbagListFragmentItemBinding>inflateInternal(inflater, R.layout.adapter_cardbag_list_fragment_item, null, false, component);
  }

  public static AdapterCardbagListFragmentItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as a reused row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCardbagListFragmentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type; the view must be the root of this layout.
    return (AdapterCardbagListFragmentItemBinding)bind(component, view, R.layout.adapter_cardbag_list_fragment_item);
  }
}
