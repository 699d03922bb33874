/*
 * Declares the views and the UserBodyBean variable of the personal login layout, plus static
 * methods that bind an existing view or inflate the layout. The forms without a component argument
 * pass DataBindingUtil's default component on to the deprecated overloads that take one.
 * setUserBean is abstract, so the subclass decides how a new bean is stored, observed and pushed
 * to the views.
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
import com.sysalio.mvvm.bean.UserBodyBean;

public abstract class LayoutViewPersonalLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final ImageView imageView2;
    @Bindable
    protected UserBodyBean mUserBean;

    protected LayoutViewPersonalLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnLogin, ImageView imageView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.imageView2 = imageView2;
    }

    public static LayoutViewPersonalLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutViewPersonalLoginBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds the given view as the layout_view_personal_login layout and casts the result to
        // this binding type.
        return (LayoutViewPersonalLoginBinding) bind(obj, view, R.layout.layout_view_personal_login);
    }

    @NonNull
    public static LayoutViewPersonalLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutViewPersonalLoginBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // z is the attach-to-parent flag, passed on with viewGroup to the library inflater.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutViewPersonalLoginBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (LayoutViewPersonalLoginBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.layout_view_personal_login, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static LayoutViewPersonalLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root to a container.
        return (LayoutViewPersonalLoginBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.layout_view_personal_login, (ViewGroup) null, false, obj);
    }

    @Nullable
    public UserBodyBean getUserBean() {
        return this.mUserBean;
    }

    public abstract void setUserBean(@Nullable UserBodyBean userBodyBean);
}
