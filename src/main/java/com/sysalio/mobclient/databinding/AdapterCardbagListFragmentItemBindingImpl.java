/*
 * Turns a card entity into the card bag row's logo, title, face price, deadline and address. The
 * setter or an observed change of the entity sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings later takes and clears the bits under the object lock and, if either bit was
 * set, rewrites all five views. The constructor maps the inflated views into an array, hands them
 * to the base class and forces a first full pass.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.base_module.basemvvm.bind.ImageViewBindAdapter;
import com.sysalio.mobclient.R;

public class AdapterCardbagListFragmentItemBindingImpl extends AdapterCardbagListFragmentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression get slots 6 to 10, after the expression-bound views
        // at 0 to 5; 11 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel, 6);
        sViewsWithIds.put(R.id.img_send, 7);
        sViewsWithIds.put(R.id.arrgo, 8);
        sViewsWithIds.put(R.id.layout_arrgo, 9);
        sViewsWithIds.put(R.id.img_status, 10);
    }

    public AdapterCardbagListFragmentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AdapterCardbagListFragmentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed field, the entity at slot 0. Each index must match its
        // parameter: index 0, the root, becomes layoutBg and index 8 becomes arrgo.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // These views were found through their tags during mapping; clearing the tags leaves them
        // free for other code.
        this.iVoucherLogo.setTag(null);
        this.layoutBg.setTag(null);
        this.tDeadline.setTag(null);
        this.tValueOrTag.setTag(null);
        this.tvTitle.setTag(null);
        this.txtAddress.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting rather than OR-ing drops the all-ones start value; the 0x2 bit alone
                // already makes the next pass write every view.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the entity variable, the same id the setter announces; other ids return false,
        // and a value of another type fails the cast.
        if (1 == variableId) {
            setConsumptionBean((com.sysalio.mvvm.bean.CardBagBodyBean.CardBagEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConsumptionBean(@Nullable com.sysalio.mvvm.bean.CardBagBodyBean.CardBagEntity ConsumptionBean) {
        // Moves the change listener from the previous entity to this one, so a replaced entity no
        // longer marks the row dirty.
        updateRegistration(0, ConsumptionBean);
        this.mConsumptionBean = ConsumptionBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Defers view writes to executeBindings, so several quick setter calls lead to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConsumptionBean((com.sysalio.mvvm.bean.CardBagBodyBean.CardBagEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConsumptionBean(com.sysalio.mvvm.bean.CardBagBodyBean.CardBagEntity ConsumptionBean, int fieldId) {
        // Only field id 0, a change of all properties, marks the row dirty; a change reported for
        // a single property returns false and leaves the views as they are.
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
            // Taking and clearing in one locked step means a change arriving while views are
            // written sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String consumptionBeanCardFacePrice = null;
        com.sysalio.mvvm.bean.CardBagBodyBean.CardBagEntity consumptionBean = mConsumptionBean;
        java.lang.String consumptionBeanCardName = null;
        java.lang.String javaLangStringConsumptionBeanUseEndTime = null;
        java.lang.String javaLangStringConsumptionBeanCardFacePrice = null;
        java.lang.String consumptionBeanCardPackageListPic = null;
        java.lang.String consumptionBeanAddress = null;
        java.lang.String consumptionBeanUseEndTime = null;
        java.lang.String javaLangStringConsumptionBeanAddress = null;

        // 0x3 covers the entity and invalidateAll bits; e.g. flags 0x1 after setConsumptionBean
        // give 0x1 & 0x3 = 1, so every value is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves all five values null; the concatenations below then put the
                // text null after each prefix.
                if (consumptionBean != null) {
                    // read consumptionBean.cardFacePrice
                    consumptionBeanCardFacePrice = consumptionBean.getCardFacePrice();
                    // read consumptionBean.cardName
                    consumptionBeanCardName = consumptionBean.getCardName();
                    // read consumptionBean.address
                    consumptionBeanAddress = consumptionBean.getAddress();
                    // read consumptionBean.cardPackageListPic
                    consumptionBeanCardPackageListPic = consumptionBean.getCardPackageListPic();
                    // read consumptionBean.useEndTime
                    consumptionBeanUseEndTime = consumptionBean.getUseEndTime();
                }


                // currency sign + (consumptionBean.cardFacePrice)
                javaLangStringConsumptionBeanCardFacePrice = ("\u00a5") + (consumptionBeanCardFacePrice);
                // deadline label + (consumptionBean.useEndTime)
                javaLangStringConsumptionBeanUseEndTime = ("\u622a\u6b62\u65f6\u95f4:") + (consumptionBeanUseEndTime);
                // address label + (consumptionBean.address)
                javaLangStringConsumptionBeanAddress = ("\u5730\u5740:") + (consumptionBeanAddress);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only slots 1 to 5 get data; the root, rel, imgSend, arrgo, layoutArrgo and imgStatus
            // are not touched here.
            ImageViewBindAdapter.setUrl(this.iVoucherLogo, consumptionBeanCardPackageListPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tDeadline, javaLangStringConsumptionBeanUseEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tValueOrTag, javaLangStringConsumptionBeanCardFacePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, consumptionBeanCardName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAddress, javaLangStringConsumptionBeanAddress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): consumptionBean
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
