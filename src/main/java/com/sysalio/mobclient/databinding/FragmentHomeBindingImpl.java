/*
 * Binds the home screen layout to an adapter and an observable list of MenuEntity items, and
 * pushes both into the RecyclerView through RecyclerViewBindAdapter.setAdapter. The public
 * constructor maps the inflated view tree into a seven-slot array, and the private one casts each
 * slot to its view type before passing them to FragmentHomeBinding. Setters and list-change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the same lock, and reapplies the adapter when any relevant bit is set.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysalio.db.room.entity.MenuEntity;
import com.sysalio.mobclient.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are found by view id. Slot 0 (the root) and slot 1 (the RecyclerView) are
        // not in this table and have their tags cleared in the constructor, which together make
        // the count of 7 passed to mapBindings.
        sViewsWithIds.put(R.id.refreshLayoutmain, 2);
        sViewsWithIds.put(R.id.appbar_layout, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.tablayout, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the data list, at local field 0, is
        // registered.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.to.aboomy.pager2banner.Banner) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so that the first executeBindings applies the adapter even
        // if no setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x4 is the invalidate-all bit, and the 0x7
                // test in executeBindings treats it like every other bit.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // A value of the wrong type fails here with a ClassCastException, while an unknown id
            // returns false and leaves all state untouched.
            setAdapter((com.sysalio.mvvm.ui.adapter.HomeMenuAdapter) variable);
        }
        else if (9 == variableId) {
            setDataList((androidx.databinding.ObservableList<com.sysalio.db.room.entity.MenuEntity>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The adapter is stored without observer registration, so changes inside the adapter object
     * never mark this binding dirty; only calling this setter again does.
     */
    public void setAdapter(@Nullable com.sysalio.mvvm.ui.adapter.HomeMenuAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setDataList(@Nullable androidx.databinding.ObservableList<MenuEntity> DataList) {
        // Registering at local field 0 moves the observer from any previous list to this one, so
        // later list changes arrive through onFieldChange with localFieldId 0.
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
                return onChangeDataList((androidx.databinding.ObservableList<MenuEntity>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the list bit and returns true; any other id returns false and schedules
     * nothing.
     */
    private boolean onChangeDataList(androidx.databinding.ObservableList<MenuEntity> DataList, int fieldId) {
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
            // The flags are copied and cleared under the lock. A setter that runs after this point
            // sets its bit again and is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysalio.mvvm.ui.adapter.HomeMenuAdapter adapter = mAdapter;
        androidx.databinding.ObservableList<MenuEntity> dataList = mDataList;

        // 0x7 covers the list, adapter and invalidate-all bits. For example, after setDataList
        // alone dirtyFlags is 0x1, and 0x1 & 0x7 is 1, so setAdapter runs with the current adapter
        // and list, either of which may be null.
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
