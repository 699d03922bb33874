/*
 * Shows a personal-center header for a UserBodyBean. When the user id is empty, the login button
 * and one text view appear and the name, mobile label and one image view are hidden; otherwise the
 * reverse happens. An extra row appears only when the user's free-rate-voucher value is 1. The
 * bean is observed as local field 0, and onChangeUserBean maps each reported field id to its own
 * dirty bit, while setUserBean sets bit 1 and invalidateAll sets bit 64. executeBindings masks its
 * copy of the bits so that each view is rewritten only when a bit it depends on is set.
 */
package com.sysalio.mobclient.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sysalio.base_module.basemvvm.bind.ImageViewBindAdapter;
import com.sysalio.mvvm.bean.UserBodyBean;

public class LayoutViewPersonalLoginBindingImpl extends LayoutViewPersonalLoginBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * -1 has every bit set. The constructor's call to invalidateAll replaces it with 64.
     */
    private long mDirtyFlags = -1;

    public LayoutViewPersonalLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped: 0 is the root, 1 is imageView2, 2 to 6 are the private views and
        // 7 is btnLogin.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutViewPersonalLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[7], (ImageView) bindings[1]);
        this.btnLogin.setTag(null);
        this.imageView2.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the all-views bit. Every mask in executeBindings includes it, so a full pass
            // writes every view.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 26 is the only one accepted; any other id returns false.
        if (26 == variableId) {
            setUserBean((UserBodyBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserBean(@Nullable UserBodyBean UserBean) {
        updateRegistration(0, UserBean);
        this.mUserBean = UserBean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUserBean((UserBodyBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUserBean(UserBodyBean object, int fieldId) {
        // Field 0 (the whole bean) sets bit 1, field 12 sets 2, field 17 sets 4, field 27 sets 8,
        // field 16 sets 16 and field 14 sets 32. Any other id returns false. By the masks below,
        // bit 2 drives the image, 4 the name, 8 the user id, 16 the mobile label, and 32 only the
        // extra row.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 14) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        int personalCenterLoginButtonViewNullViewVISIBLEViewGONE = 0;
        int personalCenterUserIconViewGONEViewVISIBLE = 0;
        String userBeanName = null;
        int personalCenterInfoViewIsfreeuserViewVISIBLEViewGONE = 0;
        String userBeanImage = null;
        int personalCenterMyriskRowVisibleViewVISIBLEViewGONE = 0;
        String base = null;
        boolean userBeanUserIDEmpty = false;

        long dirtyFlags;
        String userBeanUserID;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserBodyBean userBean = this.mUserBean;
        // 127 covers bits 1 through 64, so any tracked change enters this block.
        if ((dirtyFlags & 127) != 0) {
            // 67 is bits 64, 2 and 1. The image is reread only on a full pass, a new bean, or a
            // field 12 change.
            if ((dirtyFlags & 67) != 0) {
                if (userBean != null) {
                    userBeanImage = userBean.getImage();
                }
            }
            if ((dirtyFlags & 69) != 0) {
                if (userBean != null) {
                    userBeanName = userBean.getName();
                }
            }
            // 105 is bits 64, 32, 8 and 1. The user id is also reread for a field 14 change,
            // because the row's visibility below depends on both values.
            if ((dirtyFlags & 105) != 0) {
                if (userBean != null) {
                    userBeanUserID = userBean.getUserID();
                } else {
                    userBeanUserID = null;
                }
                userBeanUserIDEmpty = TextUtils.isEmpty(userBeanUserID);
                // 256 and 128 record an empty or non-empty user id in the local copy. Bit 128
                // gates the voucher check further down.
                if (userBeanUserIDEmpty) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
                if ((dirtyFlags & 73) != 0) {
                    dirtyFlags |= userBeanUserIDEmpty ? 16384 : 8192;
                }
                // 73 leaves out bit 32, so a field 14 change on its own skips these values and the
                // five views they drive. For example, an empty user id gives 0 (VISIBLE) to
                // btnLogin and mboundView6 and 8 (GONE) to the name, mobile and image views; a
                // non-empty id swaps them.
                if ((dirtyFlags & 73) != 0) {
                    int personalCenterLoginButtonViewNullViewVISIBLEViewGONE2 = userBeanUserIDEmpty ? 0 : 8;
                    int personalCenterInfoViewIsnotfreeuserViewGONEViewVISIBLE = userBeanUserIDEmpty ? 8 : 0;
                    dirtyFlags |= userBeanUserIDEmpty ? 2048 : 4096;
                    personalCenterLoginButtonViewNullViewVISIBLEViewGONE = personalCenterLoginButtonViewNullViewVISIBLEViewGONE2;
                    personalCenterUserIconViewGONEViewVISIBLE = personalCenterInfoViewIsnotfreeuserViewGONEViewVISIBLE;
                }
            }
            if ((dirtyFlags & 81) != 0) {
                // With a null bean the label is followed by the text null, because that is how
                // Java string concatenation writes a null reference.
                base = "阿拉订号:\t" + (userBean != null ? userBean.getMobile() : null);
            }
        }
        // only logged-in users reach this check
        if ((dirtyFlags & 128) != 0) {
            // A null bean counts as 0 here, which leads to a hidden row.
            int isFreeRateVoucherUserInt1 = userBean != null ? userBean.getIsFreeRateVoucherUser() : 0;

            if ((dirtyFlags & 128) != 0) {
                if (isFreeRateVoucherUserInt1 == 1) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }

            }


            // Only the value 1 gives 0 (VISIBLE); any other value, such as 0 or 2, gives 8 (GONE).
            if (isFreeRateVoucherUserInt1 == 1) {
                personalCenterInfoViewIsfreeuserViewVISIBLEViewGONE = 0;
            } else {
                personalCenterInfoViewIsfreeuserViewVISIBLEViewGONE = 8;
            }
        }
        if ((dirtyFlags & 105) != 0) {
            // An empty user id forces the row GONE whatever the voucher value is. For example, id
            // "u7" with voucher value 1 shows the row, and with 0 hides it.
            personalCenterMyriskRowVisibleViewVISIBLEViewGONE = userBeanUserIDEmpty ? 8
                    : personalCenterInfoViewIsfreeuserViewVISIBLEViewGONE;
        }
        if ((dirtyFlags & 73) != 0) {
            // These five views are written under the same mask, 73, that computed their values.
            this.btnLogin.setVisibility(personalCenterLoginButtonViewNullViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(personalCenterUserIconViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(personalCenterUserIconViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(personalCenterUserIconViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(personalCenterLoginButtonViewNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 67) != 0) {
            // The image string passed here is null when the bean is null.
            ImageViewBindAdapter.setUrlRound(this.imageView2, userBeanImage);
        }
        if ((dirtyFlags & 69) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, userBeanName);
        }
        if ((dirtyFlags & 81) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, base);
        }
        if ((dirtyFlags & 105) != 0) {
            // mboundView5 is the row whose visibility combines the user-id check and the voucher
            // check.
            this.mboundView5.setVisibility(personalCenterMyriskRowVisibleViewVISIBLEViewGONE);
        }
    }

    static {
        sIncludes = null;
    }
}
