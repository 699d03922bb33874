/*
 * Shows a gift order's summary inside the payment confirmation screen. newInstance stores the
 * order as a serializable argument, and onCreate reads it back before any views are filled.
 * onActivityCreated looks up the text views through the host activity and fills in the receiver,
 * the title, the amounts and the total. onAttach requires the host to implement
 * FragmentNotifyListener.
 */
package com.sysalio.ui.gift;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.entity.GiftOrder;
import com.sysalio.ui.payment.FragmentNotifyListener;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;

public class GiftConfirmFragment extends Fragment implements PayConfirmActivity.PayConfirmCallback {
	private GiftOrder order;
	private TextView payTypeView;
	private TextView giftTypeView;
	private TextView giftAmountView;
	private TextView orderFeeView;
	private TextView totalPayView;
	private FragmentNotifyListener fragmentNotifyListener;

	private String logTag = "Mobshop - GiftConfirmFragment";

	public static GiftConfirmFragment newInstance(GiftOrder order) {
		GiftConfirmFragment fragment = new GiftConfirmFragment();

		Bundle args = new Bundle();
		args.putSerializable("order", order);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Views are found through the host activity rather than the fragment's own root, so these ids
	 * must be unique in the whole activity layout.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		LogX.d(logTag, "onActivityCreated");
		payTypeView = (TextView) getActivity()
				.findViewById(R.id.t_pay_type);
		giftTypeView = (TextView) getActivity()
				.findViewById(R.id.t_gift_type);
		giftAmountView = (TextView) getActivity()
				.findViewById(R.id.t_gift_amount);
		orderFeeView = (TextView) getActivity()
				.findViewById(R.id.t_order_fee);
		totalPayView = (TextView) getActivity()
				.findViewById(R.id.t_order_totalpay);

		payTypeView.setText(order.giftReceiverName);
		giftTypeView.setText(order.orderTitle);
		// The total is the gift's money plus the service fee, e.g. 100 + 5 gives 105 before formatting.
		giftAmountView.setText(StringUtil
				.formatPrice(order.giftActualMoney));
		// 订单费用
		orderFeeView.setText(StringUtil
				.formatPrice(order.serviceFee));
		// 总支付金额
		totalPayView.setText(StringUtil
				.formatPrice(order.giftActualMoney + order.serviceFee));
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogX.d(logTag, "onCreateView");
		return inflater.inflate(R.layout.gift_pay_confirm_fragment, container,
				false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement FragmentNotifyListener fails at attach time with a
			// ClassCastException naming that activity.
			this.fragmentNotifyListener = (FragmentNotifyListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(
					activity.toString()
							+ " must implement FragmentNotifyListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order must come from newInstance, because without arguments getArguments returns
		// null and this line throws.
		order = (GiftOrder) getArguments().getSerializable("order");
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean handleBackPressed() {
		return true;
	}
}
