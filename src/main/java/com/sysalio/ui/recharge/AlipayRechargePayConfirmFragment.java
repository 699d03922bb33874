/*
 * Shows the payment details of an Alipay recharge order inside PayConfirmActivity. newInstance
 * stores the order in the arguments, onCreate reads it back, and onCreateView inflates the layout.
 * onActivityCreated then binds values into views looked up through the host activity rather than
 * this fragment's own view. isPayable always returns true.
 */
package com.sysalio.ui.recharge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class AlipayRechargePayConfirmFragment extends Fragment implements
		PayConfirmActivity.PayConfirmCallback {

	private RechargeOrder order;
	private TextView totalText;
	private TextView mobileText;
	private TextView amountText;
	private TextView feeText;
	private RelativeLayout feeLayout;
	private TextView accountNameText;

	public static AlipayRechargePayConfirmFragment newInstance(RechargeOrder order) {
		AlipayRechargePayConfirmFragment f = new AlipayRechargePayConfirmFragment();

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

	/**
	 * order.fee and order.amount must be numeric strings and accountName must be non-null, since
	 * they are parsed or measured without checks.
	 */
	public void bindViews() {
		totalText = (TextView) getActivity().findViewById(
				R.id.rechargetotalmoney);
		mobileText = (TextView) getActivity().findViewById(R.id.edit_mobile_number);
		amountText = (TextView) getActivity().findViewById(R.id.rechargemoney);
		feeText = (TextView) getActivity().findViewById(R.id.rechargefee);
		feeLayout = (RelativeLayout) getActivity().findViewById(R.id.r_fee);
		accountNameText = (TextView) getActivity().findViewById(
				R.id.t_account_name);

		mobileText.addTextChangedListener(new PhoneTextWatcher(mobileText));
		mobileText.setText(order.mobile);
		/*
		 * 如果直冲手续费为0.00，则隐藏手续费
		 */
		if ("0".equals(MoneyFormat.formatMoney(order.fee))) {
			feeLayout.setVisibility(View.GONE);
		}
		// The fee text is still filled in even when its row has just been hidden.
		feeText.setText(MoneyFormat.formatDecimal(Float
				.parseFloat(order.fee)));
		amountText.setText(MoneyFormat.formatDecimal(Float
				.parseFloat(order.amount)));
		totalText.setText(MoneyFormat.formatDecimal(
				order.totalPrice));

		/*
		 * 检查用户名的长度
		 */
		String accountName = order.accountName;
		// Names over 20 characters are cut to their first 20 plus an ellipsis, e.g. a 25-character
		// name shows 20 characters followed by ...; a name of exactly 20 is kept whole.
		if (accountName.length() > 20) {
			accountName = accountName.substring(0, 20) + "...";
		}
		accountNameText.setText(accountName);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments must hold the order, so the fragment has to be created through
		// newInstance.
		order = (RechargeOrder) getArguments().getSerializable("order");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.payment_details_alipayrecharge, container,
				false);
		return v;
	}

	@Override
	public boolean isPayable() {
		return true;
	}
}
