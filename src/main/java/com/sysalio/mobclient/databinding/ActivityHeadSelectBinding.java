/*
 * Gives typed access to the head-select layout: ivHead, two ConstraintLayouts, two more
 * ImageViews, two TextViews and the included toolbar, plus one bindable string named test. Every
 * inflate and bind factory resolves to the activity_head_select layout id, and the shorter
 * overloads supply DataBindingUtil's default component. The test setter is abstract; the getter
 * returns whatever that setter last stored.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;

public abstract class ActivityHeadSelectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutCamera;

  @NonNull
  public final ConstraintLayout constraintLayoutPhoto;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @Bindable
  protected String mTest;

  protected ActivityHeadSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutCamera, ConstraintLayout constraintLayoutPhoto,
      ImageView imageView4, ImageView imageView5, ImageView ivHead,
      LayoutToolbarBinding layoutToolbar, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutCamera = constraintLayoutCamera;
    this.constraintLayoutPhoto = constraintLayoutPhoto;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ivHead = ivHead;
    this.layoutToolbar = layoutToolbar;
    // Makes this binding the container of the toolbar binding, so the two are rebound together.
    setContainedBinding(this.layoutToolbar);
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  public abstract void setTest(@Nullable String test);

  @Nullable
  public String getTest() {
    return mTest;
  }

  @NonNull
  public static ActivityHeadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout params.
    return ViewDataBinding.<ActivityHeadSelectBinding>inflateInternal(inflater, R.layout.activity_head_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeadSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeadSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller attaches the returned root.
    return ViewDataBinding.<ActivityHeadSelectBinding>inflateInternal(inflater, R.layout.activity_head_select, null, false, component);
  }

  @NonNull
  public static ActivityHeadSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeadSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated activity_head_select view instead of creating one.
    return (ActivityHeadSelectBinding)bind(component, view, R.layout.activity_head_select);
  }
}
