/*
 * Shows the details of a paid game-card order. getInstace passes the order through the fragment
 * arguments, onCreate reads it back, and the order's fields are written into text views once the
 * host activity exists. The views are looked up through the activity, so the inflated layout must
 * already be attached. The fragment also answers the payment screen's confirm callback with false.
 */
package com.sysalio.ui.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysalio.entity.RechargeOrder;
import com.sysalio.mobclient.R;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GamePaySuccessFragment extends Fragment implements PayConfirmActivity.OnConfirmClickListener {
	private TextView mGameTv;
	private TextView mRechargedate;
	private TextView mRechargeordernum;
	private RelativeLayout mGameRelativeLayout;
	private TextView mRechargeTotalMoney;
	private TextView mMobileNumberText;
	private TextView mRechargeMoney;
	private TextView mRechargeFee;
	private RechargeOrder mRechargeOrder;

	public static GamePaySuccessFragment getInstace(RechargeOrder order) {
		GamePaySuccessFragment frag = new GamePaySuccessFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		frag.setArguments(bundle);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate; getArguments() is null for an instance not built by
		// getInstace.
		mRechargeOrder = (RechargeOrder) getArguments().getSerializable("order");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.payment_details_gamecard_sucess, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews();
	}

	public void bindViews() {

		// Lookups go through the host activity's view tree, which includes this fragment's layout
		// once it is attached.
		mGameRelativeLayout = (RelativeLayout) getActivity().findViewById(R.id.r_game_title);
		mGameTv = (TextView) getActivity().findViewById(R.id.text_game_name);
		mRechargeTotalMoney = (TextView) getActivity().findViewById(R.id.rechargetotalmoney);
		mMobileNumberText = (TextView) getActivity().findViewById(R.id.text_mobile_number);
		mRechargeMoney = (TextView) getActivity().findViewById(R.id.rechargemoney);
		mRechargeFee = (TextView) getActivity().findViewById(R.id.rechargefee);
		mRechargedate = (TextView) getActivity().findViewById(R.id.rechargedate);
		mRechargeordernum = (TextView) getActivity().findViewById(R.id.rechargeordernum);

		// Show only the date part of the order creation time
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		try {
			date = formatter.parse(mRechargeOrder.orderCreateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String orderCreateTime = formatter.format(date);
		mGameRelativeLayout.setVisibility(View.VISIBLE);
		mGameTv.setText(mRechargeOrder.gamename);
		mMobileNumberText.setText(mRechargeOrder.mobileNumber);
		// The fee line shows orderQuantity through formatPrice3, while the total shows orderPrice
		// through formatPrice2.
		mRechargeFee.setText(StringUtil.formatPrice3(mRechargeOrder.orderQuantity));
		mRechargeMoney.setText(StringUtil.formatStringPrice(mRechargeOrder.denomination));
		mRechargeTotalMoney.setText(StringUtil.formatPrice2(mRechargeOrder.orderPrice));
		mRechargedate.setText(orderCreateTime);
		mRechargeordernum.setText(mRechargeOrder.orderNumber);

	}

	@Override
	public boolean onConfirmClicked() {
		// Returns false to the confirm callback, where GameRechargeFragment returns true.
		return false;
	}
}
