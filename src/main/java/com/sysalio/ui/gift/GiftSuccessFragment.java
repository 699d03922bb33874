/*
 * Shows the details of a completed gift order: the recipient, the phone, the give date, the
 * amounts, the order date and the order number. As in the confirm fragment, newInstance passes the
 * order as an argument, onCreate reads it, and onActivityCreated finds views through the host
 * activity and fills them. The order date is normalised to the yyyy-MM-dd pattern before it is
 * shown.
 */
package com.sysalio.ui.gift;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysalio.mobclient.R;
import com.sysalio.entity.GiftOrder;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.view.PhoneTextWatcher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GiftSuccessFragment extends Fragment {
	private TextView titleView;

	private TextView recipientNameView;
	private TextView recipientPhoneView;
	private TextView giveDateView;
	private TextView giftTypeView;
	private TextView giftAmountView;
	private TextView orderFeeView;
	private TextView totalPayView;
	private TextView orderDateView;
	private TextView orderNumberView;

	private GiftOrder order;
	private String logTag = "Mobshop - GiftSuccessFragment";

	public static GiftSuccessFragment newInstance(GiftOrder order) {
		GiftSuccessFragment fragment = new GiftSuccessFragment();

		Bundle args = new Bundle();
		args.putSerializable("order", order);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * The lint suppression covers a SimpleDateFormat built without an explicit Locale, which uses
	 * the device default.
	 */
	@SuppressLint("SimpleDateFormat")
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		recipientNameView = (TextView) getActivity().findViewById(R.id.t_fname);
		recipientPhoneView = (TextView) getActivity().findViewById(R.id.t_fphonenum);
		giveDateView = (TextView) getActivity().findViewById(R.id.t_givedate);
		this.giftTypeView = (TextView) getActivity().findViewById(R.id.t_gift_type);
		giftAmountView = (TextView) getActivity().findViewById(R.id.t_gift_amount);
		orderFeeView = (TextView) getActivity().findViewById(R.id.t_order_fee);
		totalPayView = (TextView) getActivity().findViewById(R.id.t_order_totalpay);

		// 订单时间和编号
		orderDateView = (TextView) getActivity().findViewById(R.id.t_order_date);
		orderNumberView = (TextView) getActivity().findViewById(R.id.t_order_number);
		
		// PhoneTextWatcher
		recipientPhoneView.addTextChangedListener(new PhoneTextWatcher(recipientPhoneView));
		recipientNameView.setText(order.giftReceiverName);
		recipientPhoneView.setText(order.giftReceiverMobile);
		giveDateView.setText(order.giftPresentTime);
		this.giftTypeView.setText(order.orderTitle);
		giftAmountView.setText(StringUtil.formatPrice(order.giftActualMoney));
		// 订单费用
		orderFeeView.setText(StringUtil.formatPrice(order.serviceFee));
		// 总支付金额
		totalPayView.setText(StringUtil.formatPrice(order.giftActualMoney + order.serviceFee));
		// orderCreateTime is parsed as yyyy-MM-dd and written back in the same pattern. An empty date
		// shows today. An unparsable one keeps the current date created above and only logs the
		// error.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date mdate = new Date();
		try {
			if (!TextUtils.isEmpty(order.orderCreateTime)) {
				mdate = format.parse(order.orderCreateTime);
			} else {
				mdate = new Date();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// parse reads only a leading yyyy-MM-dd and ignores any trailing text, so a value that
		// also carries a time is shown as its day only.
		String orderDateText = format.format(mdate);
		orderDateView.setText(orderDateText);
		orderNumberView.setText(order.orderNumber);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogX.d(logTag, "onCreateView");
		return inflater.inflate(R.layout.gift_success_fragment, container,
				false);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate. A fragment created without newInstance has no arguments, and
		// this line then throws.
		order = (GiftOrder) getArguments().getSerializable("order");
		super.onCreate(savedInstanceState);
	}
}
