/*
 * Maps the head-select layout's views into fields and keeps the included toolbar in step, but
 * binds no expression of its own. executeBindings only clears the flags and runs the toolbar's
 * bindings. The test value is stored by setTest, directly or through setVariable, without any
 * dirty bit or rebind request. The only observed field is the toolbar in slot 0, and its changes
 * set bit 0x1.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sysalio.mobclient.R;

public class ActivityHeadSelectBindingImpl extends ActivityHeadSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the toolbar include, and 2 to 8 the views located by id
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 2);
        sViewsWithIds.put(R.id.constraint_layout_camera, 3);
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.imageView4, 5);
        sViewsWithIds.put(R.id.constraint_layout_photo, 6);
        sViewsWithIds.put(R.id.textView3, 7);
        // These seven views are found by view id, so unlike the root their tags are not cleared.
        sViewsWithIds.put(R.id.imageView5, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHeadSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityHeadSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the toolbar in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.sysalio.mobclient.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit and invalidates the toolbar, so the first pass binds the
        // toolbar's content.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the id paired with test. Any other id returns false.
        if (23 == variableId) {
            setTest((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTest(@Nullable java.lang.String Test) {
        // Only stores the value. Nothing here sets a dirty bit or calls requestRebind, and
        // executeBindings never reads mTest.
        this.mTest = Test;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((com.sysalio.mobclient.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.sysalio.mobclient.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the toolbar sets 0x1. Other ids are ignored and return false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit without testing any, since no view of this layout is updated from a
            // flag. The toolbar then binds its own pending changes.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: layoutToolbar
        0x4L: invalidate all
    */
}
