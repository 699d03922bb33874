/*
 * Binds the user-center screen. The user bean is forwarded to the included personal-login binding,
 * and the adapter plus item list go to the RecyclerView through
 * RecyclerViewBindAdapter.setAdapter. Four local fields are observed: the bean, the two included
 * bindings and the list. Each change or setter sets its own bit in mDirtyFlags before requesting a
 * rebind. executeBindings clears the bits, applies only the outputs whose bits are set, and then
 * runs both included bindings' pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also fan out to both included bindings.
 */
package com.sysalio.mobclient.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mvvm.bean.PersonalCenterItemBean;

public class FragmentUsercenterBindingImpl extends FragmentUsercenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The toolbar is included inside slot 0 and stored at slot 3; the login layout is included
        // inside slot 1 and stored at slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {com.sysalio.mobclient.R.layout.layout_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"layout_view_personal_login"},
            new int[] {4},
            new int[] {com.sysalio.mobclient.R.layout.layout_view_personal_login});
        // With no id table, every view used here is one of the five mapped slots, whose tags are
        // cleared in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FragmentUsercenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUsercenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.sysalio.mobclient.databinding.LayoutToolbarBinding) bindings[3]
            , (com.sysalio.mobclient.databinding.LayoutViewPersonalLoginBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit; both included bindings are invalidated
                // separately below.
                mDirtyFlags = 0x20L;
        }
        layoutToolbar.invalidateAll();
        layoutViewPersonalLogin.invalidateAll();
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
        // Pending work in either included binding makes this binding report pending work too.
        if (layoutViewPersonalLogin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and leaves all fields and flags as they were.
        if (26 == variableId) {
            setUserBean((com.sysalio.mvvm.bean.UserBodyBean) variable);
        }
        else if (5 == variableId) {
            setAdapter((com.sysalio.mvvm.ui.adapter.PersonalCenterItemAdapter) variable);
        }
        else if (9 == variableId) {
            setDataList((androidx.databinding.ObservableList<com.sysalio.mvvm.bean.PersonalCenterItemBean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserBean(@Nullable com.sysalio.mvvm.bean.UserBodyBean UserBean) {
        // Local field 0 observes the bean, so a property change on it reaches onChangeUserBean and
        // sets 0x1 again.
        updateRegistration(0, UserBean);
        this.mUserBean = UserBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.sysalio.mvvm.ui.adapter.PersonalCenterItemAdapter Adapter) {
        // The adapter is not observed, so only calling this setter again marks it dirty.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setDataList(@Nullable androidx.databinding.ObservableList<PersonalCenterItemBean> DataList) {
        // The list uses local field 3; fields 1 and 2 belong to the included bindings.
        updateRegistration(3, DataList);
        this.mDataList = DataList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
        layoutViewPersonalLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserBean((com.sysalio.mvvm.bean.UserBodyBean) object, fieldId);
            case 1 :
                // Changes reported by the included bindings only set 0x2 or 0x4, which neither
                // output test in executeBindings includes.
                return onChangeLayoutViewPersonalLogin((com.sysalio.mobclient.databinding.LayoutViewPersonalLoginBinding) object, fieldId);
            case 2 :
                return onChangeLayoutToolbar((com.sysalio.mobclient.databinding.LayoutToolbarBinding) object, fieldId);
            case 3 :
                return onChangeDataList((androidx.databinding.ObservableList<PersonalCenterItemBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserBean(com.sysalio.mvvm.bean.UserBodyBean UserBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutViewPersonalLogin(com.sysalio.mobclient.databinding.LayoutViewPersonalLoginBinding LayoutViewPersonalLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.sysalio.mobclient.databinding.LayoutToolbarBinding LayoutToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataList(androidx.databinding.ObservableList<PersonalCenterItemBean> DataList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        com.sysalio.mvvm.bean.UserBodyBean userBean = mUserBean;
        com.sysalio.mvvm.ui.adapter.PersonalCenterItemAdapter adapter = mAdapter;
        androidx.databinding.ObservableList<PersonalCenterItemBean> dataList = mDataList;

        // 0x21 is the user-bean and invalidate-all bits. For example, setAdapter alone leaves
        // 0x10, and 0x10 & 0x21 is 0, so the login layout is not given the bean again.
        if ((dirtyFlags & 0x21L) != 0) {
            this.layoutViewPersonalLogin.setUserBean(userBean);
        }
        // 0x38 is 0x8 | 0x10 | 0x20, the list, adapter and invalidate-all bits. setAdapter alone
        // gives 0x10 & 0x38 = 0x10, so setAdapter runs with the current adapter and list, either
        // of which may be null.
        if ((dirtyFlags & 0x38L) != 0) {
            com.sysalio.base_module.basemvvm.bind.RecyclerViewBindAdapter.setAdapter(this.recyclerView, adapter, dataList);
        }
        // Both included bindings flush their own work after this binding has set its outputs, so a
        // bean just handed to the login layout is applied in the same pass.
        executeBindingsOn(layoutToolbar);
        executeBindingsOn(layoutViewPersonalLogin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userBean
        flag 1 (0x2L): layoutViewPersonalLogin
        flag 2 (0x4L): layoutToolbar
        flag 3 (0x8L): dataList
        flag 4 (0x10L): adapter
        flag 5 (0x20L): null
    flag mapping end*/
}
