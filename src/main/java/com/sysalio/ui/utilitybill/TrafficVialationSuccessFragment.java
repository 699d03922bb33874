/*
 * Fragment that shows the result of a paid traffic violation order. The order comes from the
 * "order" argument read in onCreate; onActivityCreated finds the host activity's views and fills
 * in the mobile number, fines, processing fee, total and order number. The pay date is the
 * device's current time when the view is filled in, not a value stored on the order.
 */
package com.sysalio.ui.utilitybill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.mobclient.R;
import com.sysalio.util.CommonUtils;
import com.sysalio.util.StringUtil;

import java.util.Date;

@Deprecated
public class TrafficVialationSuccessFragment extends Fragment {

	private TextView mMobileNumber;
	private TextView mBillPrice;
	private TextView mProcessingFee;
	private TextView mOrderPrice;
	private TextView mPayDate;
	private TextView mOrderNumber;
	
	private TrafficVialationOrder mTrafficVialationOrder;
	
	/**
	 * The order travels in the arguments bundle under "order", which onCreate reads back.
	 */
	public static TrafficVialationSuccessFragment newInstance(
			TrafficVialationOrder trafficVialationOrder) {
		TrafficVialationSuccessFragment trafficVialationSuccessFragment = new TrafficVialationSuccessFragment();
		Bundle args = new Bundle();
		args.putSerializable("order", trafficVialationOrder);
		trafficVialationSuccessFragment.setArguments(args);
		return trafficVialationSuccessFragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// These lookups go through the host activity and assume this fragment's layout is already
		// part of its view hierarchy.
		mMobileNumber = (TextView) getActivity().findViewById(R.id.t_mobile_number);
		mBillPrice = (TextView) getActivity().findViewById(R.id.t_bill_price_value);
		mProcessingFee = (TextView) getActivity().findViewById(R.id.t_processing_fee);
		mOrderPrice = (TextView) getActivity().findViewById(R.id.t_pay_amount);
		mPayDate = (TextView) getActivity().findViewById(R.id.t_order_date);
		mOrderNumber = (TextView) getActivity().findViewById(R.id.t_order_number);
		
		
		
		mMobileNumber.setText(mTrafficVialationOrder.orderMobile);
		mBillPrice.setText(StringUtil.formatPrice(mTrafficVialationOrder.billPrice));
		mProcessingFee.setText(StringUtil.formatPrice(mTrafficVialationOrder.processingFee));
		mOrderPrice.setText(StringUtil.formatPrice(mTrafficVialationOrder.orderPrice));
		// The shown date is formatted from new Date(), so reopening the page later shows that
		// later date.
		mPayDate.setText(CommonUtils.formatDateToShortString(new Date()));
		mOrderNumber.setText(mTrafficVialationOrder.orderNumber);
		
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mTrafficVialationOrder = (TrafficVialationOrder) getArguments().getSerializable("order");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.traffic_vialation_pay_success_fragment, container, false);
	}
}
