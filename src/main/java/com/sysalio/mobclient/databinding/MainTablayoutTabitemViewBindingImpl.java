/*
 * Keeps the tab item's label text and badge visibility in step with two plain variables. setTitle
 * sets bit 0x1, setShow sets bit 0x2 and invalidateAll sets 0x4. executeBindings writes the title
 * under mask 0x5 and the badge visibility under mask 0x6. Nothing is observed, so values change
 * only through the setters or setVariable.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.sysalio.mobclient.R;

public class MainTablayoutTabitemViewBindingImpl extends MainTablayoutTabitemViewBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public MainTablayoutTabitemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // iv_icon has an id but no expression, so it lands in slot 3 and is never rebound or
        // untagged.
        sViewsWithIds.put(R.id.iv_icon, 3);
    }

    private MainTablayoutTabitemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tVoucherNumber.setTag(null);
        this.textview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks, so the first pass writes both views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 24 and 22 select title and show; any other id returns false. The casts throw
        // ClassCastException if a value of another type is passed.
        if (24 == variableId) {
            setTitle((String) variable);
        } else if (22 == variableId) {
            setShow((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setShow(@Nullable Boolean Show) {
        this.mShow = Show;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.Boolean show = mShow;
        boolean showBoolean = false;
        int showViewVISIBLEViewGONE1 = 0;

        if ((dirtyFlags & 0x6L) != 0) {

            // safeUnbox turns a null show into false. For example, TRUE gives VISIBLE, while null
            // or FALSE gives GONE.
            showBoolean = androidx.databinding.ViewDataBinding.safeUnbox(show);
            if ((dirtyFlags & 0x6L) != 0) {
                if (showBoolean) {
                    // Bits 0x10 and 0x8 record the chosen branch in the local copy only.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read show ? View.VISIBLE : View.GONE
            showViewVISIBLEViewGONE1 = showBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.tVoucherNumber.setVisibility(showViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs on a title change or a full pass. A null title is passed to the adapter
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textview, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no fields are observed.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
