/*
 * Maps the inflated consumption-list views into fields and tracks pending work as bits in a
 * dirty-flag word. On the next rebind it hands the adapter and data list to
 * RecyclerViewBindAdapter.setAdapter for the SwipeRecyclerView. Setters and list-change callbacks
 * only set bits under the instance lock and call requestRebind. executeBindings later takes and
 * clears the bits in one locked step and acts on them. The included toolbar is invalidated,
 * rebound and given the lifecycle owner together with this binding.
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

public class ActivityConsumptionListBindingImpl extends ActivityConsumptionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: 0 is the root LinearLayout, 1 the recyclerView, 2 the included
        // toolbar and 3 the refreshLayout. The include below lives in slot 0 and fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // refreshLayout is located by its view id rather than by a binding tag, and lands in slot
        // 3.
        sViewsWithIds.put(R.id.refreshLayout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityConsumptionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the four objects in slot order for
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityConsumptionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: slot 0 is the toolbar and slot 1 the data list,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.sysalio.mobclient.databinding.LayoutToolbarBinding) bindings[2]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind pushes the current adapter and list even if
        // neither setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds to any bits already set. This is enough because every
                // check in executeBindings includes the invalidate-all bit 0x8.
                mDirtyFlags = 0x8L;
        }
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is due; otherwise the toolbar is asked as well.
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
        // 5 and 9 are the ids this binding pairs with adapter and dataList. Any other id leaves
        // the state untouched and returns false, so the caller can tell the value was not applied.
        if (5 == variableId) {
            setAdapter((com.sysalio.mvvm.ui.adapter.ConsumptionListActivityAdapter) variable);
        }
        else if (9 == variableId) {
            setDataList((androidx.databinding.ObservableList<com.sysalio.mvvm.bean.ConsumptionBean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.sysalio.mvvm.ui.adapter.ConsumptionListActivityAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // requestRebind coalesces, so calling both setters back to back still leads to a
            // single executeBindings pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setDataList(@Nullable androidx.databinding.ObservableList<com.sysalio.mvvm.bean.ConsumptionBean> DataList) {
        // Moves the list listener from the old list to the new one in slot 1, so later item edits
        // on the new list reach onChangeDataList. Passing null only drops the old listener.
        updateRegistration(1, DataList);
        this.mDataList = DataList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the caller
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((com.sysalio.mobclient.databinding.LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeDataList((androidx.databinding.ObservableList<com.sysalio.mvvm.bean.ConsumptionBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.sysalio.mobclient.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataList(androidx.databinding.ObservableList<com.sysalio.mvvm.bean.ConsumptionBean> DataList, int fieldId) {
        switch (fieldId) {
            // An ObservableList reports its changes with field id 0, so every add, remove or
            // replace marks dataList dirty, just as reassigning the list does.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A setter that runs during the rebind
            // then sets fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are taken, so the values bound are at least as new
        // as the bits that were cleared.
        com.sysalio.mvvm.ui.adapter.ConsumptionListActivityAdapter adapter = mAdapter;
        androidx.databinding.ObservableList<com.sysalio.mvvm.bean.ConsumptionBean> dataList = mDataList;

        // 0xe is 0x2 | 0x4 | 0x8: a list change, an adapter change or a full invalidation. For
        // example, if only the toolbar bit 0x1 is set, 0x1 & 0xe = 0 and the adapter call is
        // skipped.
        if ((dirtyFlags & 0xeL) != 0) {
            com.sysalio.base_module.basemvvm.bind.RecyclerViewBindAdapter.setAdapter(this.recyclerView, adapter, dataList);
        }
        // Runs the toolbar's pending bindings after this layout's own.
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: layoutToolbar
        0x2L: dataList
        0x4L: adapter
        0x8L: invalidate all
    */
}
