/*
 * Shows the payment details of a recharge order inside PayConfirmActivity. newInstance puts the
 * order in the arguments, onCreate reads it back, and onCreateView inflates the layout.
 * onActivityCreated then fills views found through the host activity. isPayable always returns
 * true.
 */
package com.sysalio.ui.recharge;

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

/**
 * 支付详情Fragment
 *
 */
public class RechargePayConfirmFragment extends Fragment implements
		PayConfirmActivity.PayConfirmCallback {

	private RechargeOrder order;
	private TextView totalText;
	private TextView mobileText;
	private TextView amountText;
	private TextView feeText;
	private RelativeLayout feeLayout;
	private LinearLayout paymentInfoLayout;

	public static RechargePayConfirmFragment newInstance(RechargeOrder order) {
		RechargePayConfirmFragment f = new RechargePayConfirmFragment();

		Bundle args = new Bundle();
		args.putSerializable("order", order);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews();
	}

	public void bindViews() {
		totalText = (TextView) getActivity().findViewById(
				R.id.rechargetotalmoney);
		mobileText = (TextView) getActivity().findViewById(
				R.id.edit_mobile_number);
		amountText = (TextView) getActivity().findViewById(R.id.rechargemoney);
		feeText = (TextView) getActivity().findViewById(R.id.rechargefee);
		paymentInfoLayout = (LinearLayout) getActivity().findViewById(R.id.r_gamecard_payment_info);
		feeLayout = (RelativeLayout) getActivity().findViewById(R.id.r_fee);
		// The payment info block is set to VISIBLE before it is filled, whatever its state in the
		// layout.
		paymentInfoLayout.setVisibility(View.VISIBLE);
		mobileText.addTextChangedListener(new PhoneTextWatcher(mobileText));
		mobileText.setText(order.mobile);
		// Fee and amount are strings passed straight to formatMoney, while totalPrice goes through
		// formatDecimal; nothing here hides the fee row for a zero fee.
		feeText.setText(MoneyFormat.formatMoney(order.fee));
		amountText.setText(MoneyFormat.formatMoney(order.amount));
		totalText.setText(MoneyFormat.formatDecimal(order.totalPrice));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order must be in the arguments, as newInstance puts it, because bindViews later
		// reads its fields.
		order = (RechargeOrder) getArguments().getSerializable("order");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.payment_details_recharge, container,
				false);
		return v;
	}

	@Override
	public boolean isPayable() {
		// Always reports the order as payable, with no check on the bound values.
		return true;
	}
}
