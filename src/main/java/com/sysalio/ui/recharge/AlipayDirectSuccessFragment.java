/*
 * Shows a completed direct Alipay top-up order inside a host activity that implements
 * PayConfirmActivity.PayConfirmCallback. newInstance puts the order into the fragment arguments;
 * onCreate reads it back before anything else runs, and bindViews, called from onActivityCreated,
 * writes the phone, amounts, fee, shortened account, date and order number into views. All views
 * are looked up through the host activity, so bindViews depends on the activity and its layout
 * already existing.
 */
package com.sysalio.ui.recharge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.model.RechargeOrder;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.MoneyFormat;
import com.sysalio.view.PhoneTextWatcher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlipayDirectSuccessFragment extends Fragment implements
        PayConfirmActivity.PayConfirmCallback {
    // 充值电话
    private TextView mobileView;
    // 充值输入面额
    private TextView amountView;
    // 充值手续费
    private TextView feeView;
    private TextView feeLabel;
    // 总应付金额
    private TextView totalView;
    private TextView dateView;
    private TextView orderNumView;
    private TextView accountNameView;
    private RelativeLayout feeLayout;
    private LinearLayout paymentInfoLayout;
    private RechargeOrder order;

    /**
     * Passing the order through the arguments bundle lets the fragment read it again in onCreate
     * when Android recreates the fragment.
     */
    public static AlipayDirectSuccessFragment newInstance(RechargeOrder order) {
        AlipayDirectSuccessFragment fragment = new AlipayDirectSuccessFragment();
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding waits until the activity is created because every lookup in bindViews goes
        // through getActivity().
        bindViews();
    }

    @SuppressLint("SimpleDateFormat")
    public void bindViews() {
        // These ids must exist in the host activity's view tree, which includes this fragment's
        // inflated layout once it is attached.
        totalView = (TextView) getActivity()
                .findViewById(R.id.rechargetotalmoney);
        mobileView = (TextView) getActivity().findViewById(R.id.edit_mobile_number);
        amountView = (TextView) getActivity().findViewById(R.id.rechargemoney);
        feeLabel = (TextView) getActivity().findViewById(R.id.txtfee);
        feeView = (TextView) getActivity().findViewById(R.id.rechargefee);
        paymentInfoLayout = (LinearLayout) getActivity().findViewById(R.id.r_gamecard_payment_info);
        dateView = (TextView) getActivity().findViewById(R.id.rechargedate);
        orderNumView = (TextView) getActivity().findViewById(R.id.rechargeordernum);
        feeLayout = (RelativeLayout) getActivity().findViewById(R.id.r_fee);
        accountNameView = (TextView) getActivity().findViewById(R.id.t_account_name);

        paymentInfoLayout.setVisibility(View.VISIBLE);

        feeLabel.setText(R.string.mobile_recharge_Fee);

        mobileView.addTextChangedListener(new PhoneTextWatcher(mobileView));
        // The watcher is added before setText so the stored number also passes through
        // PhoneTextWatcher.
        mobileView.setText(order.phoneNumber);

        // When the fee, with its decimals stripped, equals "0", the fee row is hidden; the fee
        // text is still written into the hidden view below.
        if (MoneyFormat.stripDecimals(order.fee).equals("0")) {
            feeLayout.setVisibility(View.GONE);
        }
        String fee = MoneyFormat.format(Float.parseFloat(order.fee));
        feeView.setText(fee);
        // 充值金额
        String amount = MoneyFormat.format(Float.parseFloat(order.chargeAmount));
        amountView.setText(amount);
        //应付金额
        String totalAmount = MoneyFormat.format(order.payAmount);
        totalView.setText(totalAmount);
        String toaccountNum = order.account;
        // Accounts longer than 20 characters are cut, for example a 25-character account shows its
        // first 20 characters followed by "...".
        if (toaccountNum.length() > 20) {
            toaccountNum = toaccountNum.substring(0, 20) + "...";
        }
        accountNameView.setText(toaccountNum);

        // 时间处理
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");
        // Defaults to the current time, so when createdOn cannot be parsed the screen shows
        // today's date instead.
        Date dt = new Date();
        try {
            // SimpleDateFormat.parse reads only the leading part of the text, so a creation time
            // that has a time after the date still yields the date.
            dt = sdf.parse(order.createdOn);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String date = sdf.format(dt);
        dateView.setText(date);
        // 订单编号
        String ordernum = order.orderNumber;
        orderNumView.setText(ordernum);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order is read before super.onCreate, and bindViews relies on it being non-null.
        order = (RechargeOrder) getArguments().getSerializable("order");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.alipaydirect_success_fragment,
                container, false);
    }

    @Override
    public boolean isAvailable() {
        // Always reports this fragment as available to PayConfirmActivity.
        return true;
    }

}
