/*
 * Fragment for the payment confirmation step of a traffic violation order. The order arrives as a
 * serializable "order" argument that is read in onCreate, and onActivityCreated then looks up the
 * host activity's views and fills in the violation count, fines, fee, total and order number. The
 * host must implement FragmentNotifyListener, which receives validation messages when the host
 * asks onConfirmClicked whether to proceed.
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

import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.mobclient.R;
import com.sysalio.ui.payment.FragmentNotifyListener;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;

@Deprecated
public class TrafficVialationConfirmFragment extends Fragment implements
		PayConfirmActivity.OnConfirmClickListener {
	private FragmentNotifyListener mListener;
	private EditText mUserMobile;

	private TextView mVialationAmount;
	private TextView mBillPrice;
	private TextView mOrderPrice;
	private TextView mOrderNumber;
	private TextView mProcessingFee;

	private TrafficVialationOrder mTrafficVialationOrder;

	/**
	 * Storing the order in the arguments bundle, rather than a field, lets onCreate read it back
	 * each time the fragment is created.
	 */
	public static TrafficVialationConfirmFragment newInstance(
			TrafficVialationOrder trafficVialationOrder) {
		TrafficVialationConfirmFragment trafficVialationConfirmFragment = new TrafficVialationConfirmFragment();
		Bundle args = new Bundle();
		args.putSerializable("order", trafficVialationOrder);
		trafficVialationConfirmFragment.setArguments(args);
		return trafficVialationConfirmFragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The views are looked up through the host activity, so they must exist in its hierarchy,
		// including this fragment's inflated layout, by the time onActivityCreated runs.
		mVialationAmount = (TextView) getActivity().findViewById(R.id.t_vialation_amount_value);
		mBillPrice = (TextView) getActivity().findViewById(R.id.t_bill_price_value);
		mOrderPrice = (TextView) getActivity().findViewById(R.id.t_pay_amount);
		mOrderNumber = (TextView) getActivity().findViewById(R.id.t_order_number);
		mProcessingFee = (TextView) getActivity().findViewById(R.id.t_processing_fee);
		mUserMobile = (EditText) getActivity().findViewById(R.id.e_user_mobile);
		
		// The violation count is shown with the 笔 suffix, as in "2笔".
		mVialationAmount.setText(mTrafficVialationOrder.trafficVialationAmount+"笔");
		mBillPrice.setText(StringUtil.formatPrice(mTrafficVialationOrder.billPrice));
		mOrderPrice.setText(StringUtil.formatPrice(mTrafficVialationOrder.orderPrice));
		mOrderNumber.setText(mTrafficVialationOrder.orderNumber);
		mProcessingFee.setText(StringUtil.formatPrice(mTrafficVialationOrder.processingFee));

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement FragmentNotifyListener fails immediately at attach
			// time with a message naming the activity.
			mListener = (FragmentNotifyListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement FragmentNotifyListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mTrafficVialationOrder = (TrafficVialationOrder) getArguments()
				.getSerializable("order");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.traffic_vialation_pay_confirm_fragment,
				container, false);
	}

	@Override
	public boolean onConfirmClicked() {
		// Returns true without checking if the mobile field is absent. An empty entry, or one that
		// fails validation after spaces are removed, sends a message through the listener and
		// returns false.
		if (null != mUserMobile) {
			String phoneNumber = mUserMobile.getText().toString();
			if (StringUtil.isEmpty(phoneNumber)) {
				mListener.notity(getResources().getString(R.string.t_charge_phone_hint));
				return false;
			} else {
				if (!ValidateUtil
						.validateMoblie(phoneNumber.replaceAll(" ", ""))) {
					mListener.notity(getString(R.string.page_validate_alert_input_valid_mobile));
					return false;
				}
				phoneNumber.replaceAll(" ", "");
			}
		}
		return true;
	}

}
