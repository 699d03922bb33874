/*
 * Pushes the adapter and the card list into the SwipeRecyclerView through
 * RecyclerViewBindAdapter.setAdapter whenever either one changes. The setters store the value, set
 * a dirty bit and request a rebind. The list is also registered in local field slot 0, so content
 * changes reported by the ObservableList set the same bit through onFieldChange. executeBindings
 * runs later, takes and clears the bits under the lock, and calls the helper once with both
 * current values, even when only one of them changed.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;

/**
 * Binds the adapter and the card list to the RecyclerView. The refresh layout is only a field.
 */
public class FragmentCardBindingImpl extends FragmentCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the bound list; the refresh layout is found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of three matches the highest slot used, 2, which holds the refresh
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot: slot 0 watches the data list.
        super(bindingComponent, root, 1
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and list tags were only needed to locate those views in mapBindings, and they
        // are cleared once the views are held in fields.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and falls inside the 0x7 mask, so the first pass
                // calls the helper even if neither setter has run, passing nulls.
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
        // Returns false for any other id, so the caller can tell that the variable does not belong
        // to this layout.
        boolean variableSet = true;
        if (5 == variableId) {
            setAdapter((com.sysalio.mvvm.ui.adapter.CardBagAdapter) variable);
        }
        else if (9 == variableId) {
            setDataList((androidx.databinding.ObservableList<com.sysalio.mvvm.bean.CardBagBodyBean.CardBagEntity>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.sysalio.mvvm.ui.adapter.CardBagAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 5 are told first, and requestRebind only schedules
        // executeBindings; it does not run it now.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setDataList(@Nullable androidx.databinding.ObservableList<com.sysalio.mvvm.bean.CardBagBodyBean.CardBagEntity> DataList) {
        // Slot 0 follows the list, so changes made inside it later set 0x1 through
        // onChangeDataList.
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
                return onChangeDataList((androidx.databinding.ObservableList<com.sysalio.mvvm.bean.CardBagBodyBean.CardBagEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataList(androidx.databinding.ObservableList<com.sysalio.mvvm.bean.CardBagBodyBean.CardBagEntity> DataList, int fieldId) {
        // Field id 0 signals any change to the list. Other ids are ignored and return false.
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
        // The flags are copied and zeroed under the lock, so bits set by a setter during the pass
        // are kept for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysalio.mvvm.ui.adapter.CardBagAdapter adapter = mAdapter;
        androidx.databinding.ObservableList<com.sysalio.mvvm.bean.CardBagBodyBean.CardBagEntity> dataList = mDataList;

        // 0x7 = dataList 0x1 | adapter 0x2 | full invalidate 0x4.
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setDataList alone, dirtyFlags is 0x1, and 0x1 & 0x7 is non-zero, so
            // the helper gets the stored adapter along with the new list.
            com.sysalio.base_module.basemvvm.bind.RecyclerViewBindAdapter.setAdapter(this.recyclerView, adapter, dataList);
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
