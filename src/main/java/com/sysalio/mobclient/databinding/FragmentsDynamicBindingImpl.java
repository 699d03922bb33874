/*
 * Implements the dynamic fragment binding with three dirty flags: 0x1 for the data list, 0x2 for
 * the adapter and 0x4 for a full rebind. Setting either value, or a change inside the watched
 * list, sets its flag and requests a rebind. executeBindings takes the flags and, if any is set,
 * passes the recycler view, adapter and list to RecyclerViewBindAdapter.setAdapter. The list uses
 * the single observable slot.
 */
package com.sysalio.mobclient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sysalio.mobclient.R;

public class FragmentsDynamicBindingImpl extends FragmentsDynamicBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Only the refresh layout is found by id, at bindings index 2,
        // while index 1 is the tagged recycler view.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentsDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentsDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview.setTag(null);
        setRootTag(root);
        // The all-ones start value is replaced with 0x4 here, which schedules the first binding
        // pass for both values.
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

    // variable ids: 5 = adapter, 9 = dataList
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setAdapter((com.sysalio.mvvm.ui.adapter.DynamicAdapter) variable);
        }
        else if (9 == variableId) {
            setDataList((androidx.databinding.ObservableList<com.sysalio.mvvm.bean.GiftTypeBean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The adapter is not observed, so only calling this setter makes the recycler view rebind with
     * a new adapter.
     */
    public void setAdapter(@Nullable com.sysalio.mvvm.ui.adapter.DynamicAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setDataList(@Nullable androidx.databinding.ObservableList<com.sysalio.mvvm.bean.GiftTypeBean> DataList) {
        // Slot 0 is moved to the new list, and a null list just drops the listener on the old one.
        updateRegistration(0, DataList);
        this.mDataList = DataList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataList((androidx.databinding.ObservableList<com.sysalio.mvvm.bean.GiftTypeBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Any fieldId other than 0 is ignored and returns false, so no rebind is requested for it.
     */
    private boolean onChangeDataList(androidx.databinding.ObservableList<com.sysalio.mvvm.bean.GiftTypeBean> DataList, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysalio.mvvm.ui.adapter.DynamicAdapter adapter = mAdapter;
        androidx.databinding.ObservableList<com.sysalio.mvvm.bean.GiftTypeBean> dataList = mDataList;
    
        // The mask 0x7 covers every flag, so the recycler view is rebound whatever changed. For
        // example, a list change sets 0x1, and 0x1 & 0x7 is 1, so setAdapter receives the current
        // adapter and list.
        if ((dirtyFlags & 0x7L) != 0) {
            com.sysalio.base_module.basemvvm.bind.RecyclerViewBindAdapter.setAdapter(this.recyclerview, adapter, dataList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
