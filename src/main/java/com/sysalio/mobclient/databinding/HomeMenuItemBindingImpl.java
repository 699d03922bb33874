/*
 * Binds one MenuEntity to a menu cell: its imgUrl to the ImageView through
 * ImageViewBindAdapter.setUrl, and its name to the TextView. Four dirty bits separate the causes:
 * 0x1 for a new entity or an all-properties change, 0x2 for imgUrl alone, 0x4 for name alone and
 * 0x8 for a full invalidate. executeBindings reads and writes only what its masks select. The
 * entity is registered in local field slot 0, which routes its property notifications to
 * onChangeMenubean.
 */
package com.sysalio.mobclient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.db.room.entity.MenuEntity;

/**
 * Binds one MenuEntity: its imgUrl to the icon and its name to the label. MenuEntity notifies
 * name (17) and imgUrl (13), so either view is refreshed on its own when its setter runs.
 */
public class HomeMenuItemBindingImpl extends HomeMenuItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public HomeMenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: root, icon and label, in that order. With no ids and no includes,
        // mapBindings finds them only by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeMenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field is observed; slot 0 holds the menu entity.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts from 0x8, which lies in both 0xb and 0xd, so the first pass reads and
                // writes both views even with no entity set.
                mDirtyFlags = 0x8L;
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
        // 15 is the menubean variable id.
        if (15 == variableId) {
            setMenubean((MenuEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenubean(@Nullable MenuEntity Menubean) {
        // Moves the slot-0 observer from the previous entity to this one, so only the current
        // entity's changes mark the cell dirty.
        updateRegistration(0, Menubean);
        this.mMenubean = Menubean;
        synchronized(this) {
            // 0x1 lies in both masks, so a new entity refreshes both the icon and the label.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenubean((MenuEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenubean(MenuEntity Menubean, int fieldId) {
        // 0 means every property changed; 13 is imgUrl and 17 is name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id of the entity is ignored and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so bits set by a setter during the pass
        // are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menubeanImgUrl = null;
        java.lang.String menubeanName = null;
        MenuEntity menubean = mMenubean;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x1 | 0x2 | 0x8: entity replaced, imgUrl changed, or full invalidate.
            // Example: a notification for id 17 leaves dirtyFlags at 0x4, and 0x4 & 0xb is 0, so
            // the icon is skipped.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (menubean != null) {
                        // read menubean.imgUrl
                        menubeanImgUrl = menubean.getImgUrl();
                    }
            }
            // 0xd is 0x1 | 0x4 | 0x8, the same test applied to the name.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (menubean != null) {
                        // read menubean.name
                        menubeanName = menubean.getName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // A null entity leaves menubeanImgUrl null, and null is what setUrl receives.
            com.sysalio.base_module.basemvvm.bind.ImageViewBindAdapter.setUrl(this.mboundView1, menubeanImgUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, menubeanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menubean
        flag 1 (0x2L): menubean.imgUrl
        flag 2 (0x4L): menubean.name
        flag 3 (0x8L): null
    flag mapping end*/
}
