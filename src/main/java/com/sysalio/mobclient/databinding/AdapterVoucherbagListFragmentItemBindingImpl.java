/*
 * Rows are redrawn through two dirty bits: 0x1 for a new or changed bean and 0x2 for a full
 * invalidate. Setting the bean, or a whole-bean change notice from it, sets a bit and asks for a
 * rebind. executeBindings then takes and clears the bits under the lock. When either bit is set,
 * it reads the bean once and pushes its four values into the views.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.base_module.basemvvm.bind.ImageViewBindAdapter;
import com.sysalio.mobclient.R;

/**
 * Binds one voucher entity to the row: logo, name, face value and the time line. All four views
 * refresh together under the same dirty mask.
 */
public class AdapterVoucherbagListFragmentItemBindingImpl extends AdapterVoucherbagListFragmentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views 5 to 7 have ids but no bound expressions; 0 to 4 are found through layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel, 5);
        sViewsWithIds.put(R.id.t_value_or_tag, 6);
        sViewsWithIds.put(R.id.sending_status, 7);
    }

    /**
     * The 8 views of the row are located by tag or id, and the array goes to the private
     * constructor; 8 is the highest view index, 7, plus one.
     */
    public AdapterVoucherbagListFragmentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterVoucherbagListFragmentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed locals: only the bean, local field 0, is watched. The
        // casts must match the view types in the layout, and bindings 5 to 7 are the id-only
        // views.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.iVoucherLogo.setTag(null);
        this.layoutBg.setTag(null);
        this.tDeadline.setTag(null);
        this.tValue.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // A full rebind runs before any bean is set, so the views start filled: blank texts, a
        // null URL, and a price of the currency sign followed by the word null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops any pending bean bit. That is harmless
                // because 0x2 alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is owed, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the ConsumptionBean variable id.
        if (1 == variableId) {
            setConsumptionBean((com.sysalio.mvvm.bean.VoucherBagBodyBean.VoucherBagEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConsumptionBean(@Nullable com.sysalio.mvvm.bean.VoucherBagBodyBean.VoucherBagEntity ConsumptionBean) {
        // Registering the bean as observed local 0 replaces any earlier one, so its change notices
        // come back through onFieldChange.
        updateRegistration(0, ConsumptionBean);
        this.mConsumptionBean = ConsumptionBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeConsumptionBean((com.sysalio.mvvm.bean.VoucherBagBodyBean.VoucherBagEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConsumptionBean(com.sysalio.mvvm.bean.VoucherBagBodyBean.VoucherBagEntity ConsumptionBean, int fieldId) {
        // fieldId 0 stands for the whole bean. A notice for one specific property is ignored here
        // and does not redraw the row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a bit set while the views update
            // triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysalio.mvvm.bean.VoucherBagBodyBean.VoucherBagEntity consumptionBean = mConsumptionBean;
        java.lang.String consumptionBeanImgUrl = null;
        java.lang.String consumptionBeanDisplayName = null;
        java.lang.String consumptionBeanOriginalFacePrice = null;
        java.lang.String javaLangStringConsumptionBeanOriginalFacePrice = null;
        java.lang.String consumptionBeanShowTime = null;

        // 0x3 covers both bits, and the bean is the only input, so every dirty state recomputes
        // all four values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all four values stay null, and the title and deadline come out
                // blank.
                if (consumptionBean != null) {
                    // read consumptionBean.imgUrl
                    consumptionBeanImgUrl = consumptionBean.getImgUrl();
                    // read consumptionBean.displayName
                    consumptionBeanDisplayName = consumptionBean.getDisplayName();
                    // read consumptionBean.originalFacePrice
                    consumptionBeanOriginalFacePrice = consumptionBean.getOriginalFacePrice();
                    // read consumptionBean.showTime
                    consumptionBeanShowTime = consumptionBean.getShowTime();
                }


                // currency sign + (consumptionBean.originalFacePrice)
                javaLangStringConsumptionBeanOriginalFacePrice = ("\u00a5") + (consumptionBeanOriginalFacePrice);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindAdapter.setUrl(this.iVoucherLogo, consumptionBeanImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tDeadline, consumptionBeanShowTime);
            // For a face price "50", the view shows the currency sign directly followed by 50.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tValue, javaLangStringConsumptionBeanOriginalFacePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, consumptionBeanDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): consumptionBean
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
