/*
 * Gives typed access to the views of the activity_payconfirm62 layout and holds two bindable
 * variables: a PayConfirm62Activity whose observable fields feed the views, and a total-price
 * string. The getters return the stored protected fields directly. The setters are abstract, so
 * the concrete subclass decides whether a change marks bindings dirty and schedules a rebind. The
 * static overloads that take no component fetch DataBindingUtil's default one and forward to the
 * deprecated component-taking variants, which call inflateInternal or bind with
 * R.layout.activity_payconfirm62.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.sysalio.ui.payment.PayConfirm62Activity;
import com.sysalio.view.ScrollViewWithListView;

public abstract class ActivityPayconfirm62Binding extends ViewDataBinding {
  @NonNull
  public final TextView aladuiRemark;

  @NonNull
  public final TextView atyPayConfirmProductInfo;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final ImageView iBusinessLogo;

  @NonNull
  public final ScrollViewWithListView lvGift;

  @NonNull
  public final RelativeLayout rAlapayBlock;

  @NonNull
  public final FrameLayout rPayMode;

  @NonNull
  public final ScrollView sMain;

  @NonNull
  public final TextView tNum;

  @NonNull
  public final TextView tOrderFaceValue;

  @NonNull
  public final TextView tOrderFaceValue2;

  @NonNull
  public final TextView tOrderTitle;

  @NonNull
  public final TextView tSelectVoucher;

  @NonNull
  public final TextView tServiceFee;

  @NonNull
  public final TextView tShouldPay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGoodTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtAladui;

  @NonNull
  public final TextView txtAladuiFee;

  @NonNull
  public final TextView txtPayFee;

  @NonNull
  public final TextView txtSfk;

  /**
   * The activity whose ObservableField members (product name, deduction, fees, prices, logo,
   * remark) the subclass reads and observes; it stays null until setContent is called, and every
   * bound view then receives null-derived values.
   */
  @Bindable
  protected PayConfirm62Activity mContent;

  /**
   * Written by setTotalPrice and returned by getTotalPrice; null until set.
   */
  @Bindable
  protected String mTotalPrice;

  /**
   * Each view parameter is assigned to the field of the same name by position, so the subclass
   * must pass its casts in exactly this order. A swapped argument of the same type would compile
   * and bind the wrong view.
   */
  protected ActivityPayconfirm62Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aladuiRemark, TextView atyPayConfirmProductInfo, Button btnSure, ImageView iBusinessLogo,
      ScrollViewWithListView lvGift, RelativeLayout rAlapayBlock, FrameLayout rPayMode, ScrollView sMain,
      TextView tNum, TextView tOrderFaceValue, TextView tOrderFaceValue2, TextView tOrderTitle,
      TextView tSelectVoucher, TextView tServiceFee, TextView tShouldPay, Toolbar toolbar, TextView tvGoodTitle,
      TextView tvTitle, TextView txtAladui, TextView txtAladuiFee, TextView txtPayFee, TextView txtSfk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aladuiRemark = aladuiRemark;
    this.atyPayConfirmProductInfo = atyPayConfirmProductInfo;
    this.btnSure = btnSure;
    this.iBusinessLogo = iBusinessLogo;
    this.lvGift = lvGift;
    this.rAlapayBlock = rAlapayBlock;
    this.rPayMode = rPayMode;
    this.sMain = sMain;
    this.tNum = tNum;
    this.tOrderFaceValue = tOrderFaceValue;
    this.tOrderFaceValue2 = tOrderFaceValue2;
    this.tOrderTitle = tOrderTitle;
    this.tSelectVoucher = tSelectVoucher;
    this.tServiceFee = tServiceFee;
    this.tShouldPay = tShouldPay;
    this.toolbar = toolbar;
    this.tvGoodTitle = tvGoodTitle;
    this.tvTitle = tvTitle;
    this.txtAladui = txtAladui;
    this.txtAladuiFee = txtAladuiFee;
    this.txtPayFee = txtPayFee;
    this.txtSfk = txtSfk;
  }

  /**
   * The subclass stores the activity, marks the content dirty bit, notifies property id 8 and
   * requests a rebind, so every field-driven view is refreshed on the next pass.
   */
  public abstract void setContent(@Nullable PayConfirm62Activity content);

  @Nullable
  public PayConfirm62Activity getContent() {
    return mContent;
  }

  /**
   * The subclass implementation only stores the value.
   */
  public abstract void setTotalPrice(@Nullable String totalPrice);

  @Nullable
  public String getTotalPrice() {
    return mTotalPrice;
  }

  @NonNull
  public static ActivityPayconfirm62Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayconfirm62Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayconfirm62Binding>inflateInternal(inflater, R.layout.activity_payconfirm62, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayconfirm62Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayconfirm62Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityPayconfirm62Binding>inflateInternal(inflater, R.layout.activity_payconfirm62, null, false, component);
  }

  public static ActivityPayconfirm62Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayconfirm62Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.activity_payconfirm62.
    return (ActivityPayconfirm62Binding)bind(component, view, R.layout.activity_payconfirm62);
  }
}
