/*
 * Binds the PayConfirm62Activity's observable fields to the text, color and image of views in
 * activity_payconfirm62, recomputing only what changed. Each of the eight ObservableFields is
 * registered in local slot 0–7. When one fires, onFieldChange sets its bit 0x1–0x80 in
 * mDirtyFlags; setContent sets 0x100, and invalidateAll sets 0x400. executeBindings takes and
 * clears the flags under the lock, then tests each field against a mask of its own bit plus 0x100
 * and 0x400, re-reads and re-registers that observable, and writes its view. The deduction value
 * also sets branch bits 0x800–0x10000, which choose the voucher and deduction texts.
 */
package com.sysalio.mobclient.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysalio.mobclient.R;
import com.sysalio.ui.payment.PayConfirm62Activity;

public class ActivityPayconfirm62BindingImpl extends ActivityPayconfirm62Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views used only by id take slots 10–22. Slots 1–9 hold the views that receive bound
        // values, whose tags the constructor clears, and slot 0 is the root, which gives the 23
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.s_main, 12);
        sViewsWithIds.put(R.id.aty_pay_confirm_product_info, 13);
        sViewsWithIds.put(R.id.lv_gift, 14);
        sViewsWithIds.put(R.id.t_num, 15);
        sViewsWithIds.put(R.id.t_order_face_value, 16);
        sViewsWithIds.put(R.id.tv_good_title, 17);
        sViewsWithIds.put(R.id.r_alapay_block, 18);
        sViewsWithIds.put(R.id.txt_aladui, 19);
        sViewsWithIds.put(R.id.r_pay_mode, 20);
        sViewsWithIds.put(R.id.txt_sfk, 21);
        sViewsWithIds.put(R.id.btn_sure, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPayconfirm62BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPayconfirm62BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 reserves observable slots 0–7 for the updateRegistration calls in executeBindings.
        // The bindings[] indexes follow the superclass parameter order, so, for example,
        // bindings[7] becomes aladuiRemark and bindings[1] becomes iBusinessLogo.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (com.sysalio.view.ScrollViewWithListView) bindings[14]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            );
        // The nine bound views (slots 1–9) and the root have the marker tags used by mapBindings
        // cleared once they have been located.
        this.aladuiRemark.setTag(null);
        this.iBusinessLogo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tOrderFaceValue2.setTag(null);
        this.tOrderTitle.setTag(null);
        this.tSelectVoucher.setTag(null);
        this.tServiceFee.setTag(null);
        this.tShouldPay.setTag(null);
        this.txtAladuiFee.setTag(null);
        this.txtPayFee.setTag(null);
        setRootTag(root);
        // This sets 0x400, a bit included in every field mask, so the first executeBindings reads
        // all eight fields and fills every bound view, even while content is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than OR-ed; since 0x400 is in every mask, any bits it
                // replaces would have been recomputed anyway.
                mDirtyFlags = 0x400L;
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
        // Variable ids 8 and 25 are routed to the typed setters, and any other id returns false so
        // the caller can tell the variable is not handled here.
        boolean variableSet = true;
        // 8: content, 25: totalPrice
        if (8 == variableId) {
            setContent((PayConfirm62Activity) variable);
        }
        else if (25 == variableId) {
            setTotalPrice((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable PayConfirm62Activity Content) {
        this.mContent = Content;
        synchronized(this) {
            // 0x100 is in every field mask, so a new activity makes all eight observables re-read
            // and re-registered, and updateRegistration moves each slot's listener from the old
            // activity's field to the new one.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setTotalPrice(@Nullable String TotalPrice) {
        // The value is only stored: no dirty bit is set (0x200 appears in no mask) and no rebind
        // is requested, so this call alone updates no view.
        this.mTotalPrice = TotalPrice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result asks the framework
        // to schedule a rebind, while an unknown slot returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeContentProductName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeContentDeduction((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 2 :
                return onChangeContentServiceFee((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 3 :
                return onChangeContentPayFee((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 4 :
                return onChangeContentProductLogo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeContentRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeContentShouldPay((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 7 :
                return onChangeContentProductPrice((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentProductName(androidx.databinding.ObservableField<java.lang.String> ContentProductName, int fieldId) {
        // ObservableField.set reports a change with field id 0. Only that case sets the
        // productName bit; other ids are ignored. The seven handlers that follow repeat this
        // pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentDeduction(androidx.databinding.ObservableField<java.lang.Double> ContentDeduction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentServiceFee(androidx.databinding.ObservableField<java.lang.Double> ContentServiceFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentPayFee(androidx.databinding.ObservableField<java.lang.Double> ContentPayFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentProductLogo(androidx.databinding.ObservableField<java.lang.String> ContentProductLogo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentRemark(androidx.databinding.ObservableField<java.lang.String> ContentRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentShouldPay(androidx.databinding.ObservableField<java.lang.Double> ContentShouldPay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentProductPrice(androidx.databinding.ObservableField<java.lang.Double> ContentProductPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A field change that arrives while
        // views are being written therefore sets fresh bits and schedules another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayConfirm62Activity Content = mContent;
        java.lang.String contentProductNameGet = null;
        java.lang.Double contentDeductionGet = null;
        boolean contentDeductionBoolean0 = false;
        int colorTSelectVoucher = 0;
        java.lang.String tServiceFeeText = null;
        java.lang.String txtPayFeeText = null;
        java.lang.String contentProductLogoGet = null;
        java.lang.String contentRemarkGet = null;
        java.lang.String contentShouldPayContentFormatString = null;
        java.lang.String tOrderFaceValue2Text = null;
        java.lang.String tSelectVoucherText = null;
        java.lang.String txtAladuiFeeText = null;

        // 0x5ff covers bits 0–8 and 0x400, so when only the totalPrice bit 0x200 is set, no field
        // is read.
        if ((dirtyFlags & 0x5ffL) != 0) {
            if ((dirtyFlags & 0x501L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> contentProductName = null;
                if (Content != null) {
                    // read Content.productName
                    contentProductName = Content.productName;
                }
                // The observable is registered before it is read. When content is null,
                // registering null removes the slot's previous listener.
                updateRegistration(0, contentProductName);

                if (contentProductName != null) {
                    // read Content.productName.get()
                    contentProductNameGet = contentProductName.get();
                }
            }
            if ((dirtyFlags & 0x502L) != 0) {
                androidx.databinding.ObservableField<java.lang.Double> contentDeduction = null;
                if (Content != null) {
                    // read Content.deduction
                    contentDeduction = Content.deduction;
                }
                updateRegistration(1, contentDeduction);

                if (contentDeduction != null) {
                    // read Content.deduction.get()
                    contentDeductionGet = contentDeduction.get();
                }

                // read (safeUnbox(Content.deduction.get()) > 0)
                contentDeductionBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(contentDeductionGet) > 0.0;
                // safeUnbox turns a null deduction into 0.0, so a missing value takes the
                // non-positive branch. For example, 5.0 adds 0x1000, 0x4000 and 0x10000, while 0
                // or null adds 0x800, 0x2000 and 0x8000. These bits live only in the local copy,
                // for this pass.
                if (contentDeductionBoolean0) {
                    dirtyFlags |= 0x1000L | 0x4000L | 0x10000L;
                }
                else {
                    dirtyFlags |= 0x800L | 0x2000L | 0x8000L;
                }

                // The color is resolved through the view's resources: text_light_orange for a
                // positive deduction and gray_click otherwise. It is computed only under mask
                // 0x502 and is also applied only under that mask.
                colorTSelectVoucher = getColorFromResource(tSelectVoucher, contentDeductionBoolean0 ? R.color.text_light_orange : R.color.gray_click);
            }
            // For example, a serviceFee of 1.5 gives "+\t" plus the rmb string plus "1.50".
            // String.format uses the default locale for the decimal separator, and a null Double
            // or null content prints as "null".
            if ((dirtyFlags & 0x504L) != 0) {
                androidx.databinding.ObservableField<java.lang.Double> contentServiceFee = null;
                if (Content != null) {
                    // read Content.serviceFee
                    contentServiceFee = Content.serviceFee;
                }
                updateRegistration(2, contentServiceFee);

                // read "+\t" + @string/rmb + String.format("%.2f", Content.serviceFee.get())
                tServiceFeeText = "+\t" + tServiceFee.getResources().getString(R.string.rmb)
                        + java.lang.String.format("%.2f", contentServiceFee != null ? contentServiceFee.get() : null);
            }
            // The pay fee gets the rmb prefix and two decimals with no sign; for example, 12.0
            // shows as the rmb string followed by "12.00", and a null value shows as "null".
            if ((dirtyFlags & 0x508L) != 0) {
                androidx.databinding.ObservableField<java.lang.Double> contentPayFee = null;
                if (Content != null) {
                    // read Content.payFee
                    contentPayFee = Content.payFee;
                }
                updateRegistration(3, contentPayFee);

                // read @string/rmb + String.format("%.2f", Content.payFee.get())
                txtPayFeeText = txtPayFee.getResources().getString(R.string.rmb)
                        + java.lang.String.format("%.2f", contentPayFee != null ? contentPayFee.get() : null);
            }
            if ((dirtyFlags & 0x510L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> contentProductLogo = null;
                if (Content != null) {
                    // read Content.productLogo
                    contentProductLogo = Content.productLogo;
                }
                updateRegistration(4, contentProductLogo);

                if (contentProductLogo != null) {
                    // read Content.productLogo.get()
                    contentProductLogoGet = contentProductLogo.get();
                }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> contentRemark = null;
                if (Content != null) {
                    // read Content.remark
                    contentRemark = Content.remark;
                }
                updateRegistration(5, contentRemark);

                if (contentRemark != null) {
                    // read Content.remark.get()
                    contentRemarkGet = contentRemark.get();
                }
            }
            // The should-pay amount is formatted with two decimals and no currency prefix; for
            // example, 99.5 becomes "99.50".
            if ((dirtyFlags & 0x540L) != 0) {
                androidx.databinding.ObservableField<java.lang.Double> contentShouldPay = null;
                if (Content != null) {
                    // read Content.shouldPay
                    contentShouldPay = Content.shouldPay;
                }
                updateRegistration(6, contentShouldPay);

                // read String.format("%.2f", Content.shouldPay.get())
                contentShouldPayContentFormatString = java.lang.String.format("%.2f", contentShouldPay != null ? contentShouldPay.get() : null);
            }
            // The product price gets the rmb prefix and two decimals, using the same null handling
            // as the fees above.
            if ((dirtyFlags & 0x580L) != 0) {
                androidx.databinding.ObservableField<java.lang.Double> contentProductPrice = null;
                if (Content != null) {
                    // read Content.productPrice
                    contentProductPrice = Content.productPrice;
                }
                updateRegistration(7, contentProductPrice);

                // read @string/rmb + String.format("%.2f", Content.productPrice.get())
                tOrderFaceValue2Text = tOrderFaceValue2.getResources().getString(R.string.rmb)
                        + java.lang.String.format("%.2f", contentProductPrice != null ? contentProductPrice.get() : null);
            }
        }
        // This branch bit is only set in this pass when the deduction is positive. For example,
        // 3.0 gives "-\t\t", then the rmb string, then "3.00".
        if ((dirtyFlags & 0x10000L) != 0) {
            // read "-\t\t" + @string/rmb + String.format("%.2f", Content.deduction.get())
            tSelectVoucherText = "-\t\t" + tSelectVoucher.getResources().getString(R.string.rmb)
                    + java.lang.String.format("%.2f", contentDeductionGet);
        }
        // The Double is concatenated directly without formatting, so a deduction of 3.0 appears as
        // "3.0" after the label and rmb string, not as "3.00".
        if ((dirtyFlags & 0x1000L) != 0) {
            // read "实扣 " + @string/rmb + Content.deduction.get()
            txtAladuiFeeText = "实扣 " + txtAladuiFee.getResources().getString(R.string.rmb) + contentDeductionGet;
        }
        // When the deduction was re-evaluated and is not positive, fixed texts replace the branch
        // results: empty text for the fee view and a fixed label for the voucher view.
        if ((dirtyFlags & 0x502L) != 0) {
            if (!contentDeductionBoolean0) {
                txtAladuiFeeText = "";
                tSelectVoucherText = "未使用";
            }
        }
        else {
            // Both views are written only under mask 0x502 below, so these nulls never reach a
            // view.
            txtAladuiFeeText = null;
            tSelectVoucherText = null;
        }
        // Each view is written under the same mask its value was computed with, so a value left at
        // its initial null in this pass is never pushed to the screen.
        if ((dirtyFlags & 0x520L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aladuiRemark, contentRemarkGet);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            // The logo string, which may be null, is passed to the project's
            // ImageViewBindAdapter.setUrl.
            com.sysalio.base_module.basemvvm.bind.ImageViewBindAdapter.setUrl(this.iBusinessLogo, contentProductLogoGet);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tOrderFaceValue2, tOrderFaceValue2Text);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tOrderTitle, contentProductNameGet);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tSelectVoucher, tSelectVoucherText);
            // The color is set together with the voucher text so that both reflect the same
            // deduction value.
            this.tSelectVoucher.setTextColor(colorTSelectVoucher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAladuiFee, txtAladuiFeeText);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tServiceFee, tServiceFeeText);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tShouldPay, contentShouldPayContentFormatString);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            // The pay-fee text is written last, and only when bit 0x8, 0x100 or 0x400 was dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPayFee, txtPayFeeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content.productName
        flag 1 (0x2L): content.deduction
        flag 2 (0x4L): content.serviceFee
        flag 3 (0x8L): content.payFee
        flag 4 (0x10L): content.productLogo
        flag 5 (0x20L): content.remark
        flag 6 (0x40L): content.shouldPay
        flag 7 (0x80L): content.productPrice
        flag 8 (0x100L): content
        flag 9 (0x200L): totalPrice
        flag 10 (0x400L): null
        flags 11-16 (0x800L-0x10000L): branches of (safeUnbox(content.deduction.get())) > (0)
    flag mapping end*/
}
