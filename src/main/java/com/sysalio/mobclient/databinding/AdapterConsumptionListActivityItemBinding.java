/*
 * Declares the binding for one consumption record row: three text views for money, name and time,
 * and one bindable ConsumptionBean that a subclass writes into them. Instances come from inflating
 * adapter_consumption_list_activity_item or binding a view of it, and setConsumptionBean then
 * supplies the data.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.ConsumptionBean;

/**
 * 消费记录列表项
 */
public abstract class AdapterConsumptionListActivityItemBinding extends ViewDataBinding {
  
  @NonNull
  public final TextView tvDetailsMoney;

  @NonNull
  public final TextView tvDetailsName;

  @NonNull
  public final TextView tvDetailsTime;

  /**
   * The row's current bean; replace it through setConsumptionBean so the subclass moves its
   * listener and schedules a rebind.
   */
  @Bindable
  protected ConsumptionBean mConsumptionBean;

  /**
   * All three views are TextViews, so a subclass passing them in another order would compile yet
   * show each value in the wrong view.
   */
  protected AdapterConsumptionListActivityItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDetailsMoney, TextView tvDetailsName, TextView tvDetailsTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDetailsMoney = tvDetailsMoney;
    this.tvDetailsName = tvDetailsName;
    this.tvDetailsTime = tvDetailsTime;
  }

  public abstract void setConsumptionBean(@Nullable ConsumptionBean consumptionBean);

  @Nullable
  public ConsumptionBean getConsumptionBean() {
    return mConsumptionBean;
  }

  @NonNull
  public static AdapterConsumptionListActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterConsumptionListActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row joins root at once; list containers that add rows themselves
    // need false.
    return ViewDataBinding.<AdapterConsumptionListActivityItemBinding>inflateInternal(inflater, R.layout.adapter_consumption_list_activity_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterConsumptionListActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterConsumptionListActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterConsumptionListActivityItemBinding>inflateInternal(inflater, R.layout.adapter_consumption_list_activity_item, null, false, component);
  }

  public static AdapterConsumptionListActivityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterConsumptionListActivityItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type; the view must be the root of this layout.
    return (AdapterConsumptionListActivityItemBinding)bind(component, view, R.layout.adapter_consumption_list_activity_item);
  }
}
