/*
 * Renders one voucher bag entity as a reusable view from adapter_voucherbag_list_fragment_item.
 * setData binds the entity to the layout's consumptionBean variable, the same variable name the
 * card bag item uses.
 */
package com.sysalio.mvvm.ui.widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sysalio.base_module.basemvvm.view.IBaseView;
import com.sysalio.mobclient.R;
import com.sysalio.mobclient.databinding.AdapterVoucherbagListFragmentItemBinding;
import com.sysalio.mvvm.bean.VoucherBagBodyBean;

public class VoucherBagAdapterItem extends IBaseView<VoucherBagBodyBean.VoucherBagEntity, AdapterVoucherbagListFragmentItemBinding> {

    public VoucherBagAdapterItem(@NonNull Context context) {
        super(context);
    }
    public void setWidth(int width) {
        // Replaces earlier layout params, so the height always resets to wrap content while the
        // width is taken as given.
        getDataBinding().getRoot().setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void setData(VoucherBagBodyBean.VoucherBagEntity bean) {
        getDataBinding().setConsumptionBean(bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_voucherbag_list_fragment_item;
    }
}
