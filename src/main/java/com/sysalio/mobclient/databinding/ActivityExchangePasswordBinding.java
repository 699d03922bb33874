/*
 * Gives typed access to the exchange-password layout's confirm button, its EditTextWithDelete
 * input, its eye ImageView and the included toolbar, and holds one bindable string, the password.
 * Every inflate and bind factory resolves to the activity_exchange_password layout id, and the
 * shorter forms supply DataBindingUtil's default component. setPassword is abstract, so the
 * subclass decides how a new value reaches the views.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.sysalio.util.EditTextWithDelete;

public abstract class ActivityExchangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditTextWithDelete eValidationCode;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  /**
   * Null until setPassword runs. The subclass also writes it whenever the user edits the input.
   */
  @Bindable
  protected String mPassword;

  protected ActivityExchangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSure, EditTextWithDelete eValidationCode, ImageView imgEye,
      LayoutToolbarBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.eValidationCode = eValidationCode;
    this.imgEye = imgEye;
    this.layoutToolbar = layoutToolbar;
    // Makes this binding the container of the toolbar binding, so the included layout is rebound
    // together with this one.
    setContainedBinding(this.layoutToolbar);
  }

  public abstract void setPassword(@Nullable String password);

  @Nullable
  public String getPassword() {
    return mPassword;
  }

  @NonNull
  public static ActivityExchangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExchangePasswordBinding>inflateInternal(inflater, R.layout.activity_exchange_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExchangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityExchangePasswordBinding>inflateInternal(inflater, R.layout.activity_exchange_password, null, false, component);
  }

  @NonNull
  public static ActivityExchangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated activity_exchange_password view instead of creating one.
    return (ActivityExchangePasswordBinding)bind(component, view, R.layout.activity_exchange_password);
  }
}
