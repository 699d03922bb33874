/*
 * Renders one PersonalCenterItemBean as a reusable view from layout_view_item, binding it through
 * setData to the personalCenterItemBean variable.
 */
package com.sysalio.mvvm.ui.widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sysalio.base_module.basemvvm.view.IBaseView;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.LayoutViewItemBinding;
import com.sysalio.mvvm.bean.PersonalCenterItemBean;

public class PersonalCenterItem extends IBaseView<PersonalCenterItemBean, LayoutViewItemBinding> {
    public PersonalCenterItem(@NonNull Context context) {
        super(context);
    }

    public void setWidth(int width) {
        // Each call swaps in fresh LinearLayout params, so only the width is set by the caller and
        // the height always wraps the content.
        getDataBinding().getRoot().setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void setData(PersonalCenterItemBean bean) {
        getDataBinding().setPersonalCenterItemBean(bean);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_view_item;
    }
}
