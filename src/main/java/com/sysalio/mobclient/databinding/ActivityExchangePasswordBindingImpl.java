/*
 * Keeps the password string and the EditTextWithDelete input in two-way sync, and enables the
 * confirm button only for a password of six or more characters. An edit in the field goes through
 * an InverseBindingListener that calls setPassword. setPassword sets a dirty bit and requests a
 * rebind, and executeBindings then recomputes the button state and writes the text back. Dirty
 * bits are set and cleared under the instance lock. The included toolbar is invalidated, rebound
 * and given the lifecycle owner together with this binding.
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

public class ActivityExchangePasswordBindingImpl extends ActivityExchangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the input, 2 the button, 3 the included toolbar and 4 the
        // eye icon.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The eye icon is located by view id, not by binding tag, so it gets no setTag(null)
        // below.
        sViewsWithIds.put(R.id.img_eye, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener eValidationCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change once executeBindings has registered it. It reads the field's
        // current text and feeds it to setPassword, which schedules the rebind that updates the
        // button.
        @Override
        public void onChange() {
            // Inverse of password: write the edited text back into the variable
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(eValidationCode);
            java.lang.String password = mPassword;
            ActivityExchangePasswordBindingImpl binding = ActivityExchangePasswordBindingImpl.this;
            if (binding != null) {
                binding.setPassword(callbackArg_0);
            }
        }
    };

    public ActivityExchangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityExchangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0, the toolbar.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (com.sysalio.util.EditTextWithDelete) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.sysalio.mobclient.databinding.LayoutToolbarBinding) bindings[3]
            );
        this.btnSure.setTag(null);
        this.eValidationCode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A full invalidation is the only path that installs the text watcher, so the constructor
        // must run it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Each password check and the watcher step in
                // executeBindings test for it.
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
        // 18 is the id paired with password. Any other id returns false and changes nothing.
        if (18 == variableId) {
            setPassword((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPassword(@Nullable java.lang.String Password) {
        this.mPassword = Password;
        synchronized(this) {
            // Marks only the password bit, so the watcher is not registered again on each
            // keystroke.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags together, so a setPassword fired by the watcher during
            // this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String password = mPassword;
        boolean passwordIsEmpty1 = false;
        boolean btnSureEnableAndP = false;
        boolean passwordLengthP6Int6 = false;
        int passwordLength = 0;

        // 0x6 means the password changed or everything was invalidated. TextUtils.isEmpty treats
        // null and "" alike.
        if ((dirtyFlags & 0x6L) != 0) {



                // read password.isEmpty()
                passwordIsEmpty1 = android.text.TextUtils.isEmpty(password);
            if((dirtyFlags & 0x6L) != 0) {
                if(passwordIsEmpty1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        // These branch bits live only in the local copy and steer the later steps
                        // of this pass.
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // the length is only read when the password is not empty
        if ((dirtyFlags & 0x8L) != 0) {
                // Reached only after the non-empty branch set 0x8. An empty or null password
                // leaves passwordLength at 0 and the short flag false.
                passwordLength = password != null ? password.length() : 0;


                // read password.length() < 6
                passwordLengthP6Int6 = passwordLength < 6;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Worked cases: "abc" is non-empty but 3 < 6, so it is invalid. "abcdef" gives 6 <
                // 6 false, so it is valid. null or "" is invalid through the empty test alone.
                boolean passwordInvalid = passwordIsEmpty1 || passwordLengthP6Int6;
            if((dirtyFlags & 0x6L) != 0) {
                if(passwordInvalid) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read !((password.isEmpty())  ||  (password.length() < 6))
                btnSureEnableAndP = !passwordInvalid;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The button state and the field text are written together whenever the password
            // changed or everything was invalidated.
            this.btnSure.setEnabled(btnSureEnableAndP);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eValidationCode, password);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Done only on full invalidation. It installs the inverse listener as the sole text
            // callback, so each edit calls its onChange.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.eValidationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, eValidationCodeandroidTextAttrChanged);
        }
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: layoutToolbar
        0x2L: password
        0x4L: invalidate all
        0x8L: password is not empty
        0x10L: password is empty
        0x20L: password valid
        0x40L: password empty or shorter than 6
    */
}
