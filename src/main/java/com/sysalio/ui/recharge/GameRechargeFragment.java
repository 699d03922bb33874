/*
 * Shows a game-card order's details. getInstace packs the order into the arguments, onCreate reads
 * it back, and onActivityCreated fills text views found in the host activity. Unlike the success
 * fragment, it shows the creation time as received and formats the fee with formatPrice2. It
 * answers the payment screen's confirm callback with true.
 */
package com.sysalio.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysalio.entity.RechargeOrder;
import com.sysalio.mobclient.R;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.StringUtil;

public class GameRechargeFragment extends Fragment implements PayConfirmActivity.OnConfirmClickListener {

	private TextView mGameTv;
	private TextView mRechargedate;
	private TextView mRechargeordernum;
	private TextView mRechargeTotalMoney;
	private TextView mMobileNumberText;
	private TextView mRechargeMoney;
	private TextView mRechargeFee;
	private RechargeOrder mRechargeOrder;

	public static GameRechargeFragment getInstace(RechargeOrder order) {
		GameRechargeFragment newFragment = new GameRechargeFragment();
		Bundle frg_args = new Bundle();
		frg_args.putSerializable("order", order);
		newFragment.setArguments(frg_args);
		return newFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Taken before super.onCreate; arguments exist only for instances built by getInstace.
		mRechargeOrder = (RechargeOrder) getArguments().getSerializable("order");

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.payment_details_gamecard, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews();
	}

	public void bindViews() {
		// Found through the activity, so the fragment's layout must already be attached when this
		// runs.
		mGameTv = (TextView) getActivity().findViewById(R.id.text_game_name);
		mRechargeTotalMoney = (TextView) getActivity().findViewById(R.id.rechargetotalmoney);
		mMobileNumberText = (TextView) getActivity().findViewById(R.id.text_mobile_number);
		mRechargeMoney = (TextView) getActivity().findViewById(R.id.rechargemoney);
		mRechargeFee = (TextView) getActivity().findViewById(R.id.rechargefee);
		mRechargedate = (TextView) getActivity().findViewById(R.id.rechargedate);
		mRechargeordernum = (TextView) getActivity().findViewById(R.id.rechargeordernum);
		mGameTv.setText(mRechargeOrder.gamename);
		mMobileNumberText.setText(mRechargeOrder.mobileNumber);
		// The fee line is taken from orderQuantity rather than from a separate fee field of the
		// order.
		mRechargeFee.setText(StringUtil.formatPrice2(mRechargeOrder.orderQuantity));
		mRechargeMoney.setText(StringUtil.formatStringPrice(mRechargeOrder.denomination));
		mRechargeTotalMoney.setText(StringUtil.formatPrice2(mRechargeOrder.orderPrice));
		mRechargedate.setText(mRechargeOrder.orderCreateTime);
		mRechargeordernum.setText(mRechargeOrder.orderNumber);
	}

	@Override
	public boolean onConfirmClicked() {
		// Returns true to the confirm callback, where the success fragment returns false.
		return true;
	}
}
