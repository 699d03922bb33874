/*
 * Declares the tab item layout's three views and its two variables, show and title, plus static
 * methods that bind an existing view or inflate main_tablayout_tabitem_view. The short forms
 * supply DataBindingUtil's default component. Both setters are abstract: the subclass stores the
 * value, marks it dirty and schedules a rebind. The getters here return the last stored value, or
 * null if none has been set.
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

public abstract class MainTablayoutTabitemViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tVoucherNumber;
    @NonNull
    public final TextView textview;
    /**
     * mShow is a boxed Boolean, so it stays null until setShow is called. The subclass unboxes it
     * only when it applies the value to a view.
     */
    @Bindable
    protected Boolean mShow;
    @Bindable
    protected String mTitle;

    protected MainTablayoutTabitemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivIcon, TextView tVoucherNumber, TextView textview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tVoucherNumber = tVoucherNumber;
        this.textview = textview;
    }

    public static MainTablayoutTabitemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainTablayoutTabitemViewBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds an existing view as main_tablayout_tabitem_view and casts the result to this
        // binding type.
        return (MainTablayoutTabitemViewBinding) bind(obj, view, R.layout.main_tablayout_tabitem_view);
    }

    @NonNull
    public static MainTablayoutTabitemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainTablayoutTabitemViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainTablayoutTabitemViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // Passes the layout id, the parent and the attach flag z to the library inflater, then
        // casts the result.
        return (MainTablayoutTabitemViewBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.main_tablayout_tabitem_view, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static MainTablayoutTabitemViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable Object obj) {
        // Uses no parent and no attachment, so the caller must place the returned root in a
        // container.
        return (MainTablayoutTabitemViewBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.main_tablayout_tabitem_view, (ViewGroup) null, false, obj);
    }

    @Nullable
    public Boolean getShow() {
        return this.mShow;
    }

    public abstract void setShow(@Nullable Boolean bool);

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    public abstract void setTitle(@Nullable String str);
}
