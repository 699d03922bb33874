/*
 * Declares the typed handle to one row of the personal centre list: five final view references
 * plus one bindable PersonalCenterItemBean variable. The getter reads the protected field
 * directly. The setter is abstract, so storing the bean and any rebind it starts belong to a
 * concrete subclass. The static factories inflate layout_view_item or wrap an existing tree, and
 * the overloads without a component forward with DataBindingUtil's default one.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.PersonalCenterItemBean;

/**
 * Base binding for layout_view_item, one row of the personal centre list.
 */
public abstract class LayoutViewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtCurrentVersion;

  /**
   * Stays null until setPersonalCenterItemBean is called, so anything reading it through the
   * getter must allow null.
   */
  @Bindable
  protected PersonalCenterItemBean mPersonalCenterItemBean;

  /**
   * The views arrive already found by the subclass. _localFieldCount is passed on unchanged.
   */
  protected LayoutViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, ImageView ivIcon, TextView textView, TextView txtContent,
      TextView txtCurrentVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView4 = imageView4;
    this.ivIcon = ivIcon;
    this.textView = textView;
    this.txtContent = txtContent;
    this.txtCurrentVersion = txtCurrentVersion;
  }

  @Nullable
  public PersonalCenterItemBean getPersonalCenterItemBean() {
    // Returns whatever the subclass setter last stored, or null before the first call.
    return mPersonalCenterItemBean;
  }

  /**
   * The only way to give the row its data. A null bean is accepted by the annotation.
   */
  public abstract void setPersonalCenterItemBean(@Nullable PersonalCenterItemBean personalCenterItemBean);

  @NonNull
  public static LayoutViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters, as a list adapter needs when
    // building a row.
    return ViewDataBinding.<LayoutViewItemBinding>inflateInternal(inflater, R.layout.layout_view_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's layout parameters come from the layout alone.
    return ViewDataBinding.<LayoutViewItemBinding>inflateInternal(inflater, R.layout.layout_view_item, null, false, component);
  }

  public static LayoutViewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_view_item, since that id picks the
    // binding built.
    return (LayoutViewItemBinding)bind(component, view, R.layout.layout_view_item);
  }
}
