/*
 * Implements the banner item binding: it watches the ADBean in observable slot 0 and loads the
 * bean's picture URL into the item's ImageView. Replacing the bean sets flag 0x1, a URL change
 * notice sets 0x2, and invalidateAll sets 0x4. Each of these requests a rebind, after which
 * executeBindings reads the URL from the current bean and passes it to
 * ImageViewBindAdapter.setUrl.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class HomeBannerItemBindingImpl extends HomeBannerItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no ids, mapBindings finds both views through their binding tags:
        // the root at index 0 and the image at index 1.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public HomeBannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    // variable id 6 = adbean
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setAdbean((com.sysalio.mvvm.bean.ADBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdbean(@Nullable com.sysalio.mvvm.bean.ADBean Adbean) {
        // Registers a listener on the new bean in slot 0, so field notices from it reach
        // onFieldChange.
        updateRegistration(0, Adbean);
        this.mAdbean = Adbean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdbean((com.sysalio.mvvm.bean.ADBean) object, fieldId);
        }
        return false;
    }
    // field id 0 = whole bean, 4 = adPicUrl
    private boolean onChangeAdbean(com.sysalio.mvvm.bean.ADBean Adbean, int fieldId) {
        // Whole-bean and URL notices both return true, meaning a rebind is needed, while all other
        // field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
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
        com.sysalio.mvvm.bean.ADBean adbean = mAdbean;
        java.lang.String adbeanAdPicUrl = null;
    
        if ((dirtyFlags & 0x7L) != 0) {



                // A null bean leaves the URL null, and setUrl is still called with that null.
                if (adbean != null) {
                    // read adbean.adPicUrl
                    adbeanAdPicUrl = adbean.getAdPicUrl();
                }
        }
        // For example, a URL notice sets 0x2, and 0x2 & 0x7 is 2, so the URL is read again and
        // passed to setUrl.
        if ((dirtyFlags & 0x7L) != 0) {
            com.sysalio.base_module.basemvvm.bind.ImageViewBindAdapter.setUrl(this.mboundView1, adbeanAdPicUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adbean
        flag 1 (0x2L): adbean.adPicUrl
        flag 2 (0x4L): null
    flag mapping end*/
}
