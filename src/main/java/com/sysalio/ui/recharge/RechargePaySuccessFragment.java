/*
 * Shows the details of a finished recharge order on a payment success screen. The factory method
 * stores the order in the fragment arguments, onCreate reads it back, and onActivityCreated calls
 * bindViews to fill the screen. bindViews finds its views through the host activity's findViewById
 * and casts the host to PaySuccessActivity to read its gift detail list. The host must therefore
 * be a PaySuccessActivity whose window contains every id looked up. The phone label and number are
 * written in layers: first from the order or the logged-in user, then overwritten by the first
 * gift entry when the list is not empty.
 */
package com.sysalio.ui.recharge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.GiftDetailInfo;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.ui.payment.PaySuccessActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RechargePaySuccessFragment extends Fragment implements
		PayConfirmActivity.OnConfirmClickListener {
	
	private TextView mRealPaidTotalMoney;
	private TextView mRechargeFee;
	private TextView mMobileNumberText;
	private TextView mRechargeTotalMoney;
	private TextView mRechargeMoney;
	private TextView mRechargedate;
	private TextView mRechargeordernum;
	private TextView mobile_num;
	private TextView mRechargeFeeTittle;
	private SysalioOrder mRechargeOrder;
	private LinearLayout mLinearLayout;
	private RelativeLayout edit_jty_number;
	private RelativeLayout mFeeLayout;
	private TextView textView1;
	private TextView textView2;
	public List<GiftDetailInfo> giftDetailInfoListff = new ArrayList<>();
    private String Url="https://member.example/AppServiceForV31Json/note.aspx?navid=all&businessType=0";
    private TextView realpaidmoneytxt;
	/**
	 * Puts the order under the "order" argument key, the same key onCreate reads. Keeping it in
	 * the arguments lets the framework restore it when it recreates the fragment.
	 */
	public static RechargePaySuccessFragment getInstace(SysalioOrder rechargeOrder) {
		RechargePaySuccessFragment rechargePaySuccessFragment = new RechargePaySuccessFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", rechargeOrder);
		rechargePaySuccessFragment.setArguments(bundle);
		return rechargePaySuccessFragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Binding waits until here because it needs the host activity, its gift list and the
		// inflated fragment layout, and all of them exist by this point.
		this.bindViews();
	}

	/**
	 * Fills the order fields in a fixed order, and later steps overwrite earlier ones. The label
	 * and number first come from the order, or from the logged-in user's mobile. They are then
	 * replaced by the first gift entry, if the gift list has any.
	 */
	public void bindViews() {
		mRealPaidTotalMoney = (TextView) getActivity().findViewById(
				R.id.realpaidmoney);
		mRealPaidTotalMoney.setText("¥" + mRechargeOrder.needPaidMoney);
		edit_jty_number=(RelativeLayout) getActivity().findViewById(R.id.edit_jty_number);
		mRechargeTotalMoney = (TextView) getActivity().findViewById(
				R.id.rechargetotalmoney);
		mRechargeTotalMoney.setVisibility(View.GONE);
		mobile_num=(TextView) getActivity().findViewById(R.id.mobile_num);
		mMobileNumberText = (TextView) getActivity().findViewById(
				R.id.edit_mobile_number);
		mRechargeMoney = (TextView) getActivity().findViewById(R.id.rechargemoney);
		mRechargeMoney.setVisibility(View.GONE);
		mRechargeFeeTittle=(TextView) getActivity().findViewById(R.id.txtfee);
		mRechargeFeeTittle.setVisibility(View.GONE);
		mRechargeFee = (TextView) getActivity().findViewById(R.id.rechargefee);
		mRechargeFee.setVisibility(View.GONE);
		mLinearLayout= (LinearLayout) getActivity().findViewById(R.id.r_gamecard_payment_info);
	     
		mRechargedate= (TextView) getActivity().findViewById(R.id.rechargedate);
		mRechargeordernum= (TextView) getActivity().findViewById(R.id.rechargeordernum);
		mFeeLayout = (RelativeLayout) getActivity().findViewById(R.id.r_fee);
		mRechargeTotalMoney.setVisibility(View.GONE);
		textView1=(TextView) getActivity().findViewById(R.id.txtmoney);
		textView2=(TextView) getActivity().findViewById(R.id.t_txtmoneyUnit);
	    mLinearLayout.setVisibility(View.VISIBLE);
	    mRechargeFeeTittle.setText(R.string.mobile_recharge_Fee);
	    // Takes the host's list itself rather than a copy. The size checks at the end of this
	    // method read it directly.
	    giftDetailInfoListff=((PaySuccessActivity)getActivity()).giftDetailInfoList;//获取数据
	    realpaidmoneytxt= (TextView) getActivity().findViewById(
				R.id.realpaidmoneytxt);
	    // Only business type "60" changes the caption of the paid amount. A null type skips the
	    // comparison, so equals is never called on null.
	    if(mRechargeOrder.bussinesstype!=null){
	    	if(mRechargeOrder.bussinesstype.equals("60")){
	    		realpaidmoneytxt.setText("结算余额：");
	    	}
	    }
		// For these two order types the label becomes the recharge phone-number string. An item
		// name or the gift list below can still replace it.
		if("phone_recharge".equals(mRechargeOrder.orderType)||"amazon_recharge".equals(mRechargeOrder.orderType))
		{
			mobile_num.setText(getString(R.string.chongzhi_mobile_number));
		}
			// With no item name or an empty item value, the logged-in user's mobile is shown.
			// Otherwise the order's item name and value are used. Either number gets "+86-" in
			// front unless it already starts with it, so "12345" is shown as "+86-12345".
			if(mRechargeOrder.RechargeItemName == null||mRechargeOrder.RechargeItemName.equals("")
					|| TextUtils.isEmpty(mRechargeOrder.RechargeItemValue)){
				if(FusionField.user.getMobile().startsWith("+86-")){
					mMobileNumberText.setText(FusionField.user.getMobile());
				}else{
					mMobileNumberText.setText("+86-" + FusionField.user.getMobile());
				}
			}else{
				mobile_num.setText(mRechargeOrder.RechargeItemName);
				if(mRechargeOrder.RechargeItemValue.startsWith("+86-")){
					mMobileNumberText.setText(mRechargeOrder.RechargeItemValue);
				}else{
					mMobileNumberText.setText("+86-" + mRechargeOrder.RechargeItemValue);
				}
			}

	    // Parses orderCreateTime with yyyy-MM-dd and formats it again, so only the day part is
	    // shown. If parsing throws ParseException, date keeps the current time, and today's date
	    // is displayed instead.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date=new Date(); 
		try {
			date=sdf.parse(mRechargeOrder.orderCreateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    mRechargedate.setText(sdf.format(date));
	    mRechargeordernum.setText(mRechargeOrder.orderNumber);
		// The first gift entry supplies the label, and, if its value is non-empty, the number with
		// the same "+86-" rule. A second entry reveals the extra row and fills it from index 1.
		// Any entries after the second are not shown.
		if(giftDetailInfoListff.size()!=0) {
			mobile_num.setText(giftDetailInfoListff.get(0).getKeyName());
			if(!TextUtils.isEmpty(giftDetailInfoListff.get(0).getKeyValue())){
				if(giftDetailInfoListff.get(0).getKeyValue().startsWith("+86-")){
					mMobileNumberText.setText(giftDetailInfoListff.get(0).getKeyValue());
				}else{
					mMobileNumberText.setText("+86-" + giftDetailInfoListff.get(0).getKeyValue());
				}
			}
			if(giftDetailInfoListff.size()!=1){
				edit_jty_number.setVisibility(View.VISIBLE);
				textView1.setText(giftDetailInfoListff.get(1).getKeyName());
				textView2.setText(giftDetailInfoListff.get(1).getKeyValue());
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Reads the order before super.onCreate. getArguments() returns null when the fragment was
		// not built through getInstace.
		mRechargeOrder = (SysalioOrder) getArguments().getSerializable("order");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates without attaching, because the framework adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.recharge_pay_success_fragment, container, false);
	}

	/**
	 * Always returns true and takes no action on confirm.
	 */
	@Override
	public boolean onConfirmClicked() {

		return true;
	}

}
