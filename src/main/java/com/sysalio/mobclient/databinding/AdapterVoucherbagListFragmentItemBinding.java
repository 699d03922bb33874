/*
 * Declares the binding for one voucher bag row: eight views as final fields and one bindable
 * voucher entity, held in mConsumptionBean, for a subclass to render. Instances come from
 * inflating adapter_voucherbag_list_fragment_item or binding a view of it, and setConsumptionBean
 * then supplies the data. tValueOrTag is typed as a plain View, so callers get only View methods
 * on it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.VoucherBagBodyBean;

public abstract class AdapterVoucherbagListFragmentItemBinding extends ViewDataBinding {
  
  @NonNull
  public final ImageView iVoucherLogo;

  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final ConstraintLayout rel;

  @NonNull
  public final ImageView sendingStatus;

  @NonNull
  public final TextView tDeadline;

  @NonNull
  public final TextView tValue;

  @NonNull
  public final View tValueOrTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * The row's voucher entity, readable through getConsumptionBean and set only by subclasses,
   * since the field is protected and setConsumptionBean is abstract.
   */
  @Bindable
  protected VoucherBagBodyBean.VoucherBagEntity mConsumptionBean;

  /**
   * A subclass must pass the views in this order; swapping the two ImageViews or any of the three
   * TextViews would still compile.
   */
  protected AdapterVoucherbagListFragmentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iVoucherLogo, LinearLayout layoutBg,
      ConstraintLayout rel, ImageView sendingStatus, TextView tDeadline, TextView tValue,
      View tValueOrTag, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iVoucherLogo = iVoucherLogo;
    this.layoutBg = layoutBg;
    this.rel = rel;
    this.sendingStatus = sendingStatus;
    this.tDeadline = tDeadline;
    this.tValue = tValue;
    this.tValueOrTag = tValueOrTag;
    this.tvTitle = tvTitle;
  }

  public abstract void setConsumptionBean(
      @Nullable VoucherBagBodyBean.VoucherBagEntity consumptionBean);

  @Nullable
  public VoucherBagBodyBean.VoucherBagEntity getConsumptionBean() {
    return mConsumptionBean;
  }

  @NonNull
  public static AdapterVoucherbagListFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterVoucherbagListFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row joins root at once; list containers that add rows themselves
    // need false.
    return ViewDataBinding.<AdapterVoucherbagListFragmentItemBinding>inflateInternal(inflater, R.layout.adapter_voucherbag_list_fragment_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterVoucherbagListFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterVoucherbagListFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterVoucherbagListFragmentItemBinding>inflateInternal(inflater, R.layout.adapter_voucherbag_list_fragment_item, null, false, component);
  }

  public static AdapterVoucherbagListFragmentItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, such as a reused row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterVoucherbagListFragmentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type; the view must be the root of this layout.
    return (AdapterVoucherbagListFragmentItemBinding)bind(component, view, R.layout.adapter_voucherbag_list_fragment_item);
  }
}
