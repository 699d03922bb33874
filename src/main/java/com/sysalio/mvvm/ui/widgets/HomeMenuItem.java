/*
 * Renders one MenuEntity from the database entity package as a reusable view from home_menu_item.
 * setData binds it to the layout's menubean variable.
 */
package com.sysalio.mvvm.ui.widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sysalio.base_module.basemvvm.view.IBaseView;
import com.sysalio.db.room.entity.MenuEntity;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.HomeMenuItemBinding;

public class HomeMenuItem extends IBaseView<MenuEntity, HomeMenuItemBinding> {
    public HomeMenuItem(@NonNull Context context) {
        super(context);
    }

    public void setWidth(int width) {
        // Overwrites any earlier layout params, taking the width as given in pixels and wrapping
        // the height to the content.
        getDataBinding().getRoot().setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void setData(MenuEntity bean) {
        getDataBinding().setMenubean(bean);
    }


    @Override
    public int getLayoutId() {
        return R.layout.home_menu_item;
    }
}
