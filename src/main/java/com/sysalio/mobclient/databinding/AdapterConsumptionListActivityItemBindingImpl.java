/*
 * Fills a consumption record row from a ConsumptionBean: merchant name, creation time and a money
 * text joined from two fields. Three dirty bits track a new bean, a change with id 19 on the bean
 * and a full invalidation, so executeBindings refreshes only what a change touches: id 19 rewrites
 * just the money text. Setters and change callbacks set bits and request a rebind; the pass takes
 * and clears them under the object lock.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * 消费记录列表项
 */
public class AdapterConsumptionListActivityItemBindingImpl extends AdapterConsumptionListActivityItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id-only views, so all four mapped views carry expressions.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public AdapterConsumptionListActivityItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterConsumptionListActivityItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 slots: the root at 0, then 1 tvDetailsName, 2 tvDetailsTime, 3 tvDetailsMoney; the 1
        // is the observed bean at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDetailsMoney.setTag(null);
        this.tvDetailsName.setTag(null);
        this.tvDetailsTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit; 0x4 alone satisfies both masks in executeBindings, so
                // nothing is skipped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the bean variable, the id the setter announces; other ids return false.
        if (1 == variableId) {
            setConsumptionBean((com.sysalio.mvvm.bean.ConsumptionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConsumptionBean(@Nullable com.sysalio.mvvm.bean.ConsumptionBean ConsumptionBean) {
        // Moves the change listener to the new bean, so a replaced bean stops marking the row
        // dirty.
        updateRegistration(0, ConsumptionBean);
        this.mConsumptionBean = ConsumptionBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Defers view writes to executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConsumptionBean((com.sysalio.mvvm.bean.ConsumptionBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConsumptionBean(com.sysalio.mvvm.bean.ConsumptionBean ConsumptionBean, int fieldId) {
        // Id 0, all properties, sets 0x1 and refreshes all three texts; id 19 sets only 0x2. Other
        // ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String consumptionBeanMerchantName = null;
        java.lang.String consumptionBeanTransactionMoneyConsumptionBeanPlus = null;
        com.sysalio.mvvm.bean.ConsumptionBean consumptionBean = mConsumptionBean;
        java.lang.String consumptionBeanPlus = null;
        java.lang.String consumptionBeanCreatedOn = null;
        java.lang.String consumptionBeanTransactionMoney = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is the bean or invalidateAll bit; flags 0x2 alone give 0x2 & 0x5 = 0, so name
            // and time are not read.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (consumptionBean != null) {
                        // read consumptionBean.merchantName
                        consumptionBeanMerchantName = consumptionBean.getMerchantName();
                        // read consumptionBean.createdOn
                        consumptionBeanCreatedOn = consumptionBean.getCreatedOn();
                    }


            }
            // Any bit recomputes the money text, plus first: "+" and "3.00" give "+3.00", and a
            // null bean gives "nullnull" by string concatenation.
            if ((dirtyFlags & 0x7L) != 0) {

                    if (consumptionBean != null) {
                        // read consumptionBean.transactionMoney
                        consumptionBeanTransactionMoney = consumptionBean.getTransactionMoney();
                        // read consumptionBean.plus
                        consumptionBeanPlus = consumptionBean.getPlus();
                    }


                    // read (consumptionBean.plus) + (consumptionBean.transactionMoney)
                    consumptionBeanTransactionMoneyConsumptionBeanPlus = ((consumptionBeanPlus)) + ((consumptionBeanTransactionMoney));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailsMoney, consumptionBeanTransactionMoneyConsumptionBeanPlus);
        }
        // The same 0x5 guard as the reads keeps a pass caused only by id 19 from writing the null
        // defaults into name and time.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailsName, consumptionBeanMerchantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailsTime, consumptionBeanCreatedOn);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): consumptionBean
        flag 1 (0x2L): consumptionBean field 19
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
