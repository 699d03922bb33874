/*
 * Holds the title bar layout's six views as final fields set at construction. It declares no
 * variables, so nothing is ever rebound. The static bind and inflate methods are the only entry
 * points, and the forms without a component argument pass DataBindingUtil's default component on
 * to the deprecated overloads.
 */
package com.sysalio.mobclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;

public abstract class TitleBarWithoutLogoNewBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton bBack;
    @NonNull
    public final ImageButton ibBtn;
    @NonNull
    public final TextView tService;
    @NonNull
    public final RelativeLayout topNavBar;
    @NonNull
    public final TextView tvBtn;
    @NonNull
    public final View viewLin;

    /**
     * A subclass must pass the views in this order: bBack, ibBtn, tService, topNavBar, tvBtn,
     * viewLin. Each is stored unchanged in the field of the same name.
     */
    protected TitleBarWithoutLogoNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton bBack, ImageButton ibBtn, TextView tService, RelativeLayout topNavBar, TextView tvBtn,
            View viewLin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bBack = bBack;
        this.ibBtn = ibBtn;
        this.tService = tService;
        this.topNavBar = topNavBar;
        this.tvBtn = tvBtn;
        this.viewLin = viewLin;
    }

    public static TitleBarWithoutLogoNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBarWithoutLogoNewBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds an already-inflated view as title_bar_without_logo_new and casts the result.
        return (TitleBarWithoutLogoNewBinding) bind(obj, view, R.layout.title_bar_without_logo_new);
    }

    @NonNull
    public static TitleBarWithoutLogoNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBarWithoutLogoNewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // z is the attach-to-parent flag, passed with viewGroup to the library inflater.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TitleBarWithoutLogoNewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (TitleBarWithoutLogoNewBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.title_bar_without_logo_new, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static TitleBarWithoutLogoNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and does not attach the root, so the caller adds it to a
        // container itself.
        return (TitleBarWithoutLogoNewBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.title_bar_without_logo_new, (ViewGroup) null, false, obj);
    }
}
