/*
 * Shows a utility bill order on the payment confirmation page. The order is passed through
 * newInstance, read back from the arguments in onCreate and written into text views in
 * onActivityCreated. The views are looked up through the host activity, so they must be in its
 * view hierarchy by then. The fee is set to zero before display, so the total shown equals the
 * order price. The host must implement FragmentNotifyListener, and onConfirmClicked returns true.
 */
package com.sysalio.ui.utilitybill;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysalio.entity.UtilityBillOrder;
import com.sysalio.mobclient.R;
import com.sysalio.ui.payment.FragmentNotifyListener;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;

@Deprecated
public class UtilityBillPayConfirmFragment extends Fragment implements PayConfirmActivity.OnConfirmClickListener {

    private String TAG = "Sysalio - " + UtilityBillPayConfirmFragment.class.getSimpleName();

    //Parameter passed in
    private UtilityBillOrder mBillOrder;

    // page jump
    private FragmentNotifyListener mListener;

    //The upper part shows the bill information
    private TextView mPayTypeName;
    private TextView mPayDepartment;
    private TextView mUtilityBillDate;
    private TextView mPayAmount;

    //The bottom half
    private TextView mOrderNumber;
    private TextView mUtilityBillBarcode;
    private TextView mFee;
    private TextView mTotalPay;

    private TextView mPayDate;
    private TextView mConfirmTitle;
    private EditText mUserMobile;

    /**
     * Stores the order under the "order" key, which onCreate reads, so the fragment must be
     * created here rather than with the plain constructor.
     */
    public static UtilityBillPayConfirmFragment newInstance(UtilityBillOrder order) {
        UtilityBillPayConfirmFragment f = new UtilityBillPayConfirmFragment();
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        f.setArguments(args);
        return f;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogX.trace(TAG, "onActivityCreated");

        // The lookups go through getActivity() rather than the inflated view, which works only
        // once this fragment's view is attached to the activity.
        mPayTypeName = (TextView) getActivity().findViewById(R.id.t_pay_type);
        mPayDepartment = (TextView) getActivity().findViewById(R.id.t_pay_department);
        mUtilityBillDate = (TextView) getActivity().findViewById(R.id.t_bill_date);
        mPayAmount = (TextView) getActivity().findViewById(R.id.t_pay_amount);

        mOrderNumber = (TextView) getActivity().findViewById(R.id.t_order_number);
        mFee = (TextView) getActivity().findViewById(R.id.t_order_fee);
        mTotalPay = (TextView) getActivity().findViewById(R.id.t_order_totalpay);

        mPayTypeName.setText(mBillOrder.payType);
        mPayDepartment.setText(mBillOrder.payDepartment);
        mUtilityBillDate.setText(mBillOrder.utilityBillDate);
        mPayAmount.setText(StringUtil.formatPrice(mBillOrder.orderPrice));

        mOrderNumber.setText(mBillOrder.orderNumber);
        // fee is always 0
        mBillOrder.utilityBillFee = Float.parseFloat("0");
        mFee.setText(StringUtil.formatPrice(mBillOrder.utilityBillFee.floatValue()));
        // With an orderPrice of 12.5 and a fee of 0, the total passed to StringUtil.formatPrice is
        // 12.5.
        mTotalPay.setText(StringUtil.formatPrice(mBillOrder.orderPrice + mBillOrder.utilityBillFee.floatValue()));

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // page jump
        try {
            // A host that does not implement the listener fails at attach time with a message
            // naming that host.
            mListener = (FragmentNotifyListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement FragmentNotifyListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is read before super.onCreate; the arguments are only set by newInstance.
        mBillOrder = (UtilityBillOrder) getArguments().getSerializable("order");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogX.trace(TAG, "onCreateView");
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.utility_bill_pay_confirm_fragment, container, false);
    }

    @Override
    public boolean onConfirmClicked() {
        // Confirmation is never blocked here.
        return true;
    }

}
