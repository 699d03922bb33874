/*
 * Fills one gift card tile from a GiftTypeBean. The list image goes through
 * ImageViewBindAdapter.setUrl, and the card type name, minimum price and price suffix go to three
 * TextViews. setGiftTypeBean stores the bean, registers it in local field slot 0 and sets dirty
 * bit 0x1; a change the bean notifies with field id 0 sets the same bit. executeBindings then
 * reads all four getters together and writes all four views, so any change redraws the whole tile.
 * A null bean passes null to every view.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.GiftTypeBean;

/**
 * Binds one GiftTypeBean to a gift card tile: list image, name, lowest price and its suffix.
 */
public class HomeDynamicItemBindingImpl extends HomeDynamicItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two containers have ids but no expressions, so they follow the bound views 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_giftcard_rala, 5);
        sViewsWithIds.put(R.id.txt_giftcard_price12, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeDynamicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is given seven slots because the highest index used is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeDynamicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field is observed; slot 0 holds the bean.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Only the views with expressions have their binding tags cleared; the two containers that
        // have only an id are left as they are.
        this.imgGiftcard.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtGiftcardName.setTag(null);
        this.txtGiftcardPrice.setTag(null);
        this.txtGiftcardPriceSuffix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone marks a full rebind. It lies inside the 0x3 mask, so the first pass
                // binds even before a bean is set.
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
        // 2 is the GiftTypeBean variable id.
        if (2 == variableId) {
            setGiftTypeBean((GiftTypeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGiftTypeBean(@Nullable GiftTypeBean GiftTypeBean) {
        // Moves the slot-0 observer from the previous bean, if there is one, to this one, so later
        // notifications from the old bean no longer reach this tile.
        updateRegistration(0, GiftTypeBean);
        this.mGiftTypeBean = GiftTypeBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that variable 2 changed. The views themselves are
        // only updated in the rebind requested next.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGiftTypeBean((GiftTypeBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGiftTypeBean(GiftTypeBean GiftTypeBean, int fieldId) {
        // Only field id 0, meaning all properties, marks the tile dirty. A change notified for one
        // specific property returns false and leaves the views as they are.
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
        // Reading and zeroing under one lock keeps any bit set by a concurrent setter for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String giftTypeBeanListImgUrl = null;
        java.lang.String giftTypeBeanCardTypeName = null;
        java.lang.String giftTypeBeanMinPrice = null;
        java.lang.String giftTypeBeanMinPriceSuffix = null;
        GiftTypeBean giftTypeBean = mGiftTypeBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all four values stay null, so each view is handed null.
                if (giftTypeBean != null) {
                    // read GiftTypeBean.listImgUrl
                    giftTypeBeanListImgUrl = giftTypeBean.getListImgUrl();
                    // read GiftTypeBean.cardTypeName
                    giftTypeBeanCardTypeName = giftTypeBean.getCardTypeName();
                    // read GiftTypeBean.MinPrice
                    giftTypeBeanMinPrice = giftTypeBean.getMinPrice();
                    // read GiftTypeBean.MinPriceSuffix
                    giftTypeBeanMinPriceSuffix = giftTypeBean.getMinPriceSuffix();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setGiftTypeBean, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so all
            // four views are written, including those whose values did not change.
            com.sysalio.base_module.basemvvm.bind.ImageViewBindAdapter.setUrl(this.imgGiftcard, giftTypeBeanListImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGiftcardName, giftTypeBeanCardTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGiftcardPrice, giftTypeBeanMinPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGiftcardPriceSuffix, giftTypeBeanMinPriceSuffix);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): GiftTypeBean
        flag 1 (0x2L): null
    flag mapping end*/
}
