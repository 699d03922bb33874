/*
 * Wraps one ConsumptionBean in a reusable view built from adapter_consumption_list_activity_item.
 * setData passes the bean to the layout's consumptionBean variable, and setWidth fixes the width.
 */
package com.sysalio.mvvm.ui.widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sysalio.base_module.basemvvm.view.IBaseView;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.AdapterConsumptionListActivityItemBinding;
import com.sysalio.mvvm.bean.ConsumptionBean;

public class ConsumptionListActivityAdapterItem extends IBaseView<ConsumptionBean, AdapterConsumptionListActivityItemBinding> {
    public ConsumptionListActivityAdapterItem(@NonNull Context context) {
        super(context);
    }

    public void setWidth(int width) {
        // New LinearLayout params replace earlier ones on each call, so the height always resets
        // to wrap content. For example, setWidth(300) gives a view 300 px wide and as high as its
        // content.
        getDataBinding().getRoot().setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void setData(ConsumptionBean bean) {
        getDataBinding().setConsumptionBean(bean);
    }


    @Override
    public int getLayoutId() {
        return R.layout.adapter_consumption_list_activity_item;
    }
}
