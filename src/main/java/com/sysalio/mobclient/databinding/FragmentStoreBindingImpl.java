/*
 * Binds the store screen to a VoucherBagAdapter and an observable list of voucher entities, and
 * drives an included toolbar binding alongside them. The views come from a six-slot array: the
 * root, the RecyclerView, the toolbar include, and then the search box, remove button and refresh
 * layout, which are found by id. Setters and change callbacks set bits in mDirtyFlags and request
 * a rebind. executeBindings clears the bits, reapplies the RecyclerView adapter when needed, and
 * then runs the toolbar's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to the toolbar binding.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.sysalio.mvvm.bean.VoucherBagBodyBean;

public class FragmentStoreBindingImpl extends FragmentStoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The toolbar layout is included inside the view at slot 0, and its binding is stored in
        // slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {com.sysalio.mobclient.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.e_search_condition, 3);
        sViewsWithIds.put(R.id.btn_remove, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for the toolbar binding and 1 for the data list.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (com.sysalio.util.EditTextWithDelete) bindings[3]
            , (com.sysalio.mobclient.databinding.LayoutToolbarBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; the toolbar binding is invalidated separately on
                // the next line.
                mDirtyFlags = 0x8L;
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
        // Pending work in the toolbar binding counts as pending here, even when this binding's own
        // flags are zero.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and leaves the adapter, the list and the flags unchanged.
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

    /**
     * The adapter is not registered for observation, so only calling this setter again marks it
     * dirty.
     */
    public void setAdapter(@Nullable com.sysalio.mvvm.ui.adapter.VoucherBagAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setDataList(@Nullable androidx.databinding.ObservableList<VoucherBagBodyBean.VoucherBagEntity> DataList) {
        // The list is observed in local field 1 because field 0 is used for the toolbar binding,
        // so these two indices must stay distinct.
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
        // Passes the owner down so the included toolbar binding observes with the same lifecycle.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((com.sysalio.mobclient.databinding.LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeDataList((androidx.databinding.ObservableList<VoucherBagBodyBean.VoucherBagEntity>) object, fieldId);
        }
        return false;
    }
    /**
     * A change reported by the toolbar binding sets 0x1, which executeBindings masks out, so it
     * schedules a pass without rebinding the list.
     */
    private boolean onChangeLayoutToolbar(com.sysalio.mobclient.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataList(androidx.databinding.ObservableList<VoucherBagBodyBean.VoucherBagEntity> DataList, int fieldId) {
        // Only fieldId 0 marks the list dirty; any other id returns false.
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
            // Copying and clearing under the lock means a setter that races with this pass sets
            // its bit again for the next pass.
            mDirtyFlags = 0;
        }
        com.sysalio.mvvm.ui.adapter.VoucherBagAdapter adapter = mAdapter;
        androidx.databinding.ObservableList<VoucherBagBodyBean.VoucherBagEntity> dataList = mDataList;

        // 0xe is 0x2 | 0x4 | 0x8, the list, adapter and invalidate-all bits. A toolbar-only change
        // gives 0x1 & 0xe = 0 and skips setAdapter, while setAdapter alone gives 0x4 & 0xe = 0x4
        // and runs it.
        if ((dirtyFlags & 0xeL) != 0) {
            com.sysalio.base_module.basemvvm.bind.RecyclerViewBindAdapter.setAdapter(this.recyclerView, adapter, dataList);
        }
        // Runs the toolbar binding's own pending bindings after this one's, whichever flags were
        // set.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): dataList
        flag 2 (0x4L): adapter
        flag 3 (0x8L): null
    flag mapping end*/
}
