/*
 * Shows the result screen for a paid utility bill. The order given to newInstance travels in the
 * fragment arguments, is read back in onCreate, and is written into text views in
 * onActivityCreated. The views are looked up through the host activity, so the fragment's inflated
 * layout must already be attached when onActivityCreated runs.
 */
package com.sysalio.ui.utilitybill;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysalio.entity.UtilityBillOrder;
import com.sysalio.mobclient.R;
import com.sysalio.util.CommonUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;

import java.util.Date;

@Deprecated
public class UtilityBillPaySuccessFragment extends Fragment
{
    private String TAG = "Sysalio - UtilityBillPayConfirmFragment";

    private TextView mUtilityPhoneNum;
    private TextView mPayMoney; //缴费金额
    private TextView mPayFee; //手续费
    private TextView mPayAmount; //支付金额
    private TextView mPayDate; //缴费日期
    private TextView mUtilityBillDate; //缴费月份
    private TextView mOrderNumber; //缴费订单号

    private TextView mConfirmTitle;

    private UtilityBillOrder mBillOrder;

    /**
     * Stores the order under the key "order" in the arguments bundle, which onCreate reads back.
     * The order is passed as a Serializable.
     */
    public static UtilityBillPaySuccessFragment newInstance(UtilityBillOrder billOrder)
    {
        UtilityBillPaySuccessFragment fragment = new UtilityBillPaySuccessFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("order", billOrder);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        LogX.trace(TAG, "onActivityCreated");
        //初始化控件
        mUtilityPhoneNum = (TextView)getActivity().findViewById(R.id.t_phonenumber);
        mPayMoney = (TextView)getActivity().findViewById(R.id.t_pay_money);
        mPayFee = (TextView)getActivity().findViewById(R.id.t_pay_fee);
        mPayAmount = (TextView)getActivity().findViewById(R.id.t_pay_amount);
        mPayDate = (TextView)getActivity().findViewById(R.id.t_order_date);
        mOrderNumber = (TextView)getActivity().findViewById(R.id.t_order_number);

        //显示数据
        mPayMoney.setText(StringUtil.formatPrice(mBillOrder.orderPrice));
        // The fee is a fixed "0", so the paid amount shown below is the same formatted orderPrice
        // as the bill amount.
        mPayFee.setText("0");
        mPayAmount.setText(StringUtil.formatPrice(mBillOrder.orderPrice));
        mPayDate.setText(CommonUtils.formatDateToShortString(new Date()));
        String orderNumber = mBillOrder.orderNumber;
        StringBuffer orderNumberStr = new StringBuffer();
        orderNumberStr.append(orderNumber);
        // The buffer grows with each insert, so spaces end up at index 0 and then every fifth
        // index. For example, "12345678" becomes " 12345678" at i=0 and " 1234 5678" at i=5. The
        // loop then stops at i=10, giving a leading space and groups of four.
        for(int i=0; i<orderNumberStr.length(); i++)
        {
            if(i % 5 == 0)
            {
                orderNumberStr.insert(i, ' ');
            }
        }
        mOrderNumber.setText(orderNumberStr.toString());
        // The watcher is added before setText so that the initial mobile number also passes
        // through its formatting.
        mUtilityPhoneNum.addTextChangedListener(new PhoneNumFormatTextWatcher(mUtilityPhoneNum));
        mUtilityPhoneNum.setText(mBillOrder.contactMobile);

        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle saveInstanceState)
    {
        //initialize non ui resource
        mBillOrder = (UtilityBillOrder)getArguments().getSerializable("order");
        super.onCreate(saveInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LogX.trace(TAG, "onCreateView");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.utility_bill_pay_success_fragment, container, false);
    }
}
