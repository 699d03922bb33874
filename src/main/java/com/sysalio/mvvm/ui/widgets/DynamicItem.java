/*
 * Wraps one GiftTypeBean in a reusable view built from home_dynamic_item, binding it to the
 * giftTypeBean variable through setData.
 */
package com.sysalio.mvvm.ui.widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sysalio.base_module.basemvvm.view.IBaseView;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.HomeDynamicItemBinding;
import com.sysalio.mvvm.bean.GiftTypeBean;

public class DynamicItem extends IBaseView<GiftTypeBean, HomeDynamicItemBinding> {
    public DynamicItem(@NonNull Context context) {
        super(context);
    }
    public void setWidth(int width) {
        // The width is in pixels, and the height always resets to wrap content, discarding any
        // layout params set before.
        getDataBinding().getRoot().setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void setData(GiftTypeBean bean) {
        getDataBinding().setGiftTypeBean(bean);
    }


    @Override
    public int getLayoutId() {
        return R.layout.home_dynamic_item;
    }
}
