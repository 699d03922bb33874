/*
 * Concrete binding for the four-entry row. At construction, mapBindings walks the inflated tree
 * once into a five-slot array: slot 0 is the root LinearLayout and slots 1 to 4 are the entries
 * keyed by id in sViewsWithIds. The constructor hands those views to the base class. With no
 * variables or observed fields, the dirty-flag cycle only moves one bit: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;

/**
 * Binding for layout_view_4menu. Nothing is bound; the four entries are found by id.
 */
public class LayoutView4menuBindingImpl extends LayoutView4menuBinding  {

    /**
     * No included layouts, so mapBindings has nothing to nest.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The values are array slots, not view ids. For example, R.id.layout_details maps to slot
        // 2, which the constructor passes as layoutDetails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header_exchange, 1);
        sViewsWithIds.put(R.id.layout_details, 2);
        sViewsWithIds.put(R.id.layout_header_pay, 3);
        sViewsWithIds.put(R.id.layout_header_gift, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutView4menuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutView4menuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots into the base constructor's order: details from slot 2, exchange
        // 1, gift 4, pay 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag was only needed to find slot 0. setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the single flag dirty, so one pass of executeBindings follows construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is defined in the flag mapping, so assigning it rather than OR-ing
                // loses nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A false return tells the caller that the id was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so running the bindings only clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
