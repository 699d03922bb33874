/*
 * Implements the voucher fragment binding by keeping a bit set of dirty flags and, on each binding
 * pass, handing the recycler view the current adapter and data list. Setters and list-change
 * callbacks set flags and request a rebind under the object's lock. executeBindings takes and
 * clears the flags, calls RecyclerViewBindAdapter.setAdapter when the list, adapter or full-rebind
 * flag is set, and always lets the included menu binding run its own pass. The constructor ends
 * with invalidateAll so the first pass binds everything.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;

public class FragmentVoucherBindingImpl extends FragmentVoucherBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array size 4 covers root, recycler view, include and refresh layout. Slot 0, the
        // root, holds one include, the menu layout, stored at bindings index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_view_4menu"},
            new int[] {2},
            new int[] {com.sysalio.mobclient.R.layout.layout_view_4menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are used: slot 0 for the menu binding and slot 1 for the data list.
        super(bindingComponent, root, 2
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.sysalio.mobclient.databinding.LayoutView4menuBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views frees them, and setRootTag
        // then ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with 0x8, not OR-ed, to mark a full rebind. The menu
                // binding is invalidated too because it keeps its own flags.
                mDirtyFlags = 0x8L;
        }
        top4menu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (top4menu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 5 = adapter, 9 = dataList
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare, so the caller can tell the value
        // was not applied.
        boolean variableSet = true;
        if (5 == variableId) {
            setAdapter((com.sysalio.mvvm.ui.adapter.VoucherBagAdapter) variable);
        }
        else if (9 == variableId) {
            setDataList((androidx.databinding.ObservableList<com.sysalio.mvvm.bean.VoucherBagBodyBean.VoucherBagEntity>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.sysalio.mvvm.ui.adapter.VoucherBagAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setDataList(@Nullable androidx.databinding.ObservableList<com.sysalio.mvvm.bean.VoucherBagBodyBean.VoucherBagEntity> DataList) {
        // Moves the change listener from the previous list to the new one in slot 1, so later
        // changes inside the list also set flag 0x2.
        updateRegistration(1, DataList);
        this.mDataList = DataList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.top4menu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTop4menu((com.sysalio.mobclient.databinding.LayoutView4menuBinding) object, fieldId);
            case 1 :
                return onChangeDataList((androidx.databinding.ObservableList<com.sysalio.mvvm.bean.VoucherBagBodyBean.VoucherBagEntity>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets flag 0x1, and that flag alone never rebinds the recycler view, because
     * the mask in executeBindings leaves it out.
     */
    private boolean onChangeTop4menu(LayoutView4menuBinding Top4menu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataList(androidx.databinding.ObservableList<com.sysalio.mvvm.bean.VoucherBagBodyBean.VoucherBagEntity> DataList, int fieldId) {
        if (fieldId == 0) {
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
            // Flags are read and cleared under the lock, so a change arriving during the pass sets
            // new flags for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.sysalio.mvvm.ui.adapter.VoucherBagAdapter adapter = mAdapter;
        androidx.databinding.ObservableList<com.sysalio.mvvm.bean.VoucherBagBodyBean.VoucherBagEntity> dataList = mDataList;
    
        // The mask 0xe covers dataList, adapter and full rebind. For example, after setAdapter
        // dirtyFlags is 0x4, and 0x4 & 0xe is nonzero, so setAdapter runs. After a menu-only
        // change, 0x1 & 0xe is 0 and the call is skipped.
        if ((dirtyFlags & 0xeL) != 0) {
            com.sysalio.base_module.basemvvm.bind.RecyclerViewBindAdapter.setAdapter(this.recyclerView, adapter, dataList);
        }
        executeBindingsOn(top4menu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): top4menu
        flag 1 (0x2L): dataList
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
