/*
 * Binds one PersonalCenterItemBean to a row layout: the bean's icon resource, title, content and
 * sub-content go into an image view and three text views, and its margin flag shows or hides a
 * spacer view. Setting the bean registers it as observed local field 0 and sets dirty bit 0x1,
 * while invalidateAll sets bit 0x2. executeBindings takes a copy of these bits and clears them
 * under the object lock, then rewrites every bound view when either bit is set. Change notices
 * from the bean for field id 0 set the same bit, so a later pass picks them up.
 */
package com.sysalio.mobclient.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.PersonalCenterItemBean;

public class LayoutViewItemBindingImpl extends LayoutViewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // imageView4 has an id but no binding expression, so it is placed in slot 6 of the mapped
        // array and is never rebound.
        sViewsWithIds.put(R.id.imageView4, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public LayoutViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped: 0 to 5 for bound views and 6 for imageView4. The super call gets
        // 1 as the count of observed local fields, which is the bean.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Bound views are found through their layout tags. Each tag is cleared here once the view
        // is held in a field.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.textView.setTag(null);
        this.txtContent.setTag(null);
        this.txtCurrentVersion.setTag(null);
        setRootTag(root);
        // Construction ends with bit 0x2 set, so the first pass fills every view even if no bean
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-views bit. Assigning it rather than OR-ing it drops a pending
                // 0x1, which is harmless because every mask tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views are stale, including bits OR'd in by setters between
            // passes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted. Any other id returns false, so the caller knows
        // the variable is not part of this layout.
        if (3 == variableId) {
            setPersonalCenterItemBean((PersonalCenterItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPersonalCenterItemBean(@Nullable PersonalCenterItemBean PersonalCenterItemBean) {
        // Registering under local field 0 routes this bean's change notices to onFieldChange with
        // local id 0.
        updateRegistration(0, PersonalCenterItemBean);
        this.mPersonalCenterItemBean = PersonalCenterItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePersonalCenterItemBean((PersonalCenterItemBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePersonalCenterItemBean(PersonalCenterItemBean object, int fieldId) {
        // Only field id 0 marks the row dirty. Notices for any other field id return false and
        // request no rebind.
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
            // The bits are read and zeroed under the lock, so a setter that runs during the pass
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String personalCenterItemBeanSubContent = null;
        java.lang.String personalCenterItemBeanTitle = null;
        int personalCenterItemBeanSrc = 0;
        java.lang.String personalCenterItemBeanContent = null;
        com.sysalio.mvvm.bean.PersonalCenterItemBean personalCenterItemBean = mPersonalCenterItemBean;
        boolean viewVISIBLEViewGONE = false;
        int personalCenterItemBeanMargintopshowViewVISIBLEViewGONE = 0;
        int personalCenterItemBeanSubContentViewVISIBLEViewGONE = 0;
        int personalCenterItemBeanContentViewVISIBLEViewGONE1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every string stays null and src stays 0. The spacer and both
                // content views therefore end up GONE.
                if (personalCenterItemBean != null) {
                    // read personalCenterItemBean.subContent
                    personalCenterItemBeanSubContent = personalCenterItemBean.getSubContent();
                    // read personalCenterItemBean.title
                    personalCenterItemBeanTitle = personalCenterItemBean.getTitle();
                    // read personalCenterItemBean.margin_top_show
                    viewVISIBLEViewGONE = personalCenterItemBean.isMargin_top_show();
                    // read personalCenterItemBean.content
                    personalCenterItemBeanContent = personalCenterItemBean.getContent();
                    // read personalCenterItemBean.src
                    personalCenterItemBeanSrc = personalCenterItemBean.getSrc();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewVISIBLEViewGONE) {
                        // Bits 0x4 through 0x80 are only ever OR'd into the local copy and are not
                        // written back to mDirtyFlags.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read personalCenterItemBean.margin_top_show ? View.VISIBLE : View.GONE
                personalCenterItemBeanMargintopshowViewVISIBLEViewGONE = viewVISIBLEViewGONE ? android.view.View.VISIBLE : android.view.View.GONE;
            // TextUtils.isEmpty treats null and "" alike. For example, content "" and subContent
            // "abc" give txtContent GONE and txtCurrentVersion VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(TextUtils.isEmpty(personalCenterItemBeanSubContent)) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(TextUtils.isEmpty(personalCenterItemBeanContent)) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read android.text.TextUtils.isEmpty(personalCenterItemBean.subContent) ? View.GONE : View.VISIBLE
                personalCenterItemBeanSubContentViewVISIBLEViewGONE = android.text.TextUtils.isEmpty(personalCenterItemBeanSubContent) ? android.view.View.GONE : android.view.View.VISIBLE;
                // read android.text.TextUtils.isEmpty(personalCenterItemBean.content) ? View.GONE : View.VISIBLE
                personalCenterItemBeanContentViewVISIBLEViewGONE1 = android.text.TextUtils.isEmpty(personalCenterItemBeanContent) ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // All five views are written together because every value depends only on the bean bit or
        // the all-views bit.
        if ((dirtyFlags & 0x3L) != 0) {

            // src is passed as a resource id, and it is 0 when the bean is null.
            com.sysalio.base_module.basemvvm.bind.ImageViewBindAdapter.setResId(this.ivIcon, personalCenterItemBeanSrc);
            this.mboundView1.setVisibility(personalCenterItemBeanMargintopshowViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, personalCenterItemBeanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, personalCenterItemBeanContent);
            this.txtContent.setVisibility(personalCenterItemBeanContentViewVISIBLEViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCurrentVersion, personalCenterItemBeanSubContent);
            this.txtCurrentVersion.setVisibility(personalCenterItemBeanSubContentViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
