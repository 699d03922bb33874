/*
 * Declares the user-center screen's binding. It holds a bindable UserBodyBean, an adapter and a
 * PersonalCenterItemBean list, references to two included layout bindings and a RecyclerView, and
 * static factories for R.layout.fragment_usercenter. The setters are abstract;
 * FragmentUsercenterBindingImpl implements them and supplies the constructor's views. The
 * non-deprecated factories pass DataBindingUtil's default component to the deprecated overloads,
 * which do the inflating or binding.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.PersonalCenterItemBean;
import com.sysalio.mvvm.bean.UserBodyBean;
import com.sysalio.mvvm.ui.adapter.PersonalCenterItemAdapter;

public abstract class FragmentUsercenterBinding extends ViewDataBinding {
  @Bindable
  protected UserBodyBean mUserBean;

  public final LayoutToolbarBinding layoutToolbar;

  public final LayoutViewPersonalLoginBinding layoutViewPersonalLogin;

  public final RecyclerView recyclerView;

  @Bindable
  protected PersonalCenterItemAdapter mAdapter;

  @Bindable
  protected ObservableList<PersonalCenterItemBean> mDataList;

  protected FragmentUsercenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding layoutToolbar, LayoutViewPersonalLoginBinding layoutViewPersonalLogin,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    // Each included binding is marked as contained in this one as soon as it is stored.
    setContainedBinding(this.layoutToolbar);
    this.layoutViewPersonalLogin = layoutViewPersonalLogin;
    setContainedBinding(this.layoutViewPersonalLogin);
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass implements this and also observes the bean, so that its changes reach the
   * included login layout.
   */
  public abstract void setUserBean(@Nullable UserBodyBean UserBean);

  @Nullable
  public UserBodyBean getUserBean() {
    return mUserBean;
  }

  public abstract void setAdapter(@Nullable PersonalCenterItemAdapter Adapter);

  @Nullable
  public PersonalCenterItemAdapter getAdapter() {
    // Returns whatever the setter last stored, which is null until then.
    return mAdapter;
  }

  public abstract void setDataList(@Nullable ObservableList<PersonalCenterItemBean> DataList);

  @Nullable
  public ObservableList<PersonalCenterItemBean> getDataList() {
    return mDataList;
  }

  @NonNull
  public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentUsercenterBinding>inflateInternal(inflater, R.layout.fragment_usercenter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<FragmentUsercenterBinding>inflateInternal(inflater, R.layout.fragment_usercenter, null, false, component);
  }

  public static FragmentUsercenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUsercenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.fragment_usercenter.
    return (FragmentUsercenterBinding)bind(component, view, R.layout.fragment_usercenter);
  }
}
