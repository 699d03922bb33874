/*
 * Lists the available payment modes in a ListView and reports the user's choice to the host
 * activity. The host must implement OnPayModeChangedListener, which onAttach checks, and must put
 * the PayTypeFee list under "payList" in the arguments, usually via setPayList. onActivityCreated
 * fills PayModeListAdapter and preselects mDefaultPayMode, which a "paymode" argument overrides.
 * Tapping a row notifies the listener, writes its PayType back to "paymode" and marks that row, so
 * a recreated view restores the choice.
 */
package com.sysalio.ui.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysalio.mobclient.R;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;

import java.util.ArrayList;
import java.util.List;

public class PayModeFragment extends Fragment {

	private OnPayModeChangedListener mListener;

	private PayModeListAdapter mAdapter;

	private ListView mPayModeLV;

	/**
	 * PayType code preselected when neither setDefaultPayMode nor the "paymode" argument changes
	 * it.
	 */
	private int mDefaultPayMode = 14;

	/**
	 * 支付费率
	 */
	private String mPayfee = "-1";

	/**
	 * Filled once when a row is inflated and kept as the row's tag, so recycled rows skip
	 * findViewById.
	 */
	private static class ViewHolder {
		ImageView i_pay_type_yun;
		TextView payModeName;
		ImageView payModeImage;
		TextView payModeRemark;
		RelativeLayout menuWholeView;
		TextView payModeSelect;
		TextView txtPayFee;
		View showView;
		TextView tv_dec;
		ImageView img_dec;

		RelativeLayout t_pay_rl_info;
	}

	/**
	 * Receives the entry's PayType code, not its list position.
	 */
	public interface OnPayModeChangedListener {
		public void onPayClicked(int payMode);
	}

	public static PayModeFragment newInstance() {
		PayModeFragment fragment = new PayModeFragment();
		return fragment;
	}

	public PayModeFragment() {
	}

	public void setDefaultPayMode(int payMode) {
		mDefaultPayMode = payMode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The retained instance keeps mDefaultPayMode, mPayfee and the arguments across
		// configuration changes.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = this.getArguments();
		if (args != null) {
			if (args.containsKey("paymode")) {
				// A stored "paymode" wins over setDefaultPayMode, because this runs after it.
				mDefaultPayMode = args.getInt("paymode");
			}
		}
		View rootView = inflater.inflate(R.layout.activity_pay_mode_fragment, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mPayModeLV = (ListView) this.getActivity().findViewById(R.id.l_pay_mode);
		mAdapter = new PayModeListAdapter(this.getActivity());
		mPayModeLV.setCacheColorHint(0);
		mPayModeLV.setAdapter(mAdapter);

		if (this.getArguments() != null) {
			// With arguments present, a missing list throws; with no arguments at all, the list
			// simply stays empty.
			List<PayConfirmActivity.PayTypeFee> retList = this.getArguments().getParcelableArrayList("payList");
			Log.i("listsss", (retList == null ? 0 : retList.size()) + "----2222222");
			if (retList == null) {
				throw new IllegalArgumentException("支付类型列表不能为空！");
			} else {
				mAdapter.setItems(retList);
				// Must follow setItems, since setPayMode searches mItems.
				mAdapter.setPayMode(mDefaultPayMode);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mListener = (OnPayModeChangedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnPayClickListener");
		}
	}

	/**
	 * With feeType 0 the fee is a fraction shown as a percentage: 0.006 becomes
	 * StringUtil.formatPrice3(0.6) followed by "%". Any other type stores "-1". Rows refresh only
	 * once the adapter exists.
	 */
	public void setPayFee(float fee, int feeType) {
		if (feeType == 0) {
			mPayfee = StringUtil.formatPrice3(fee * 100)+"%";
		}
		else {
			mPayfee = "-1";
		}
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * A mode of -1 leaves the selection alone; any other value needs the adapter, which is created
	 * in onActivityCreated.
	 */
	public void setPayMode(int mode) {
		if (mode != -1) {
			mAdapter.setPayMode(mode);
		}
	}

	/**
	 * Adds the list to the existing arguments instead of replacing them, so a stored "paymode"
	 * survives.
	 */
	public void setPayList(ArrayList<PayConfirmActivity.PayTypeFee> retList) {
		Bundle args = this.getArguments();
		if (args == null) {
			args = new Bundle();
		}
		args.putParcelableArrayList("payList", retList);
		this.setArguments(args);
	}

	public class PayModeListAdapter extends BaseAdapter {

		private List<PayConfirmActivity.PayTypeFee> mItems;

		public PayModeListAdapter(Context context) {
			mContext = context;
		}

		private Context mContext;

		//选中的索引
		private int mSelectedPos = -1;

		@Override
		public int getCount() {
			return mItems == null ? 0 : mItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = convertView;
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.pay_mode_item, null);
				holder.t_pay_rl_info = (RelativeLayout) view.findViewById(R.id.t_pay_rl_info);
				holder.i_pay_type_yun = (ImageView) view.findViewById(R.id.i_pay_type_yun);
				holder.payModeName = (TextView) view.findViewById(R.id.t_pay_type_name);
				holder.payModeImage = (ImageView) view.findViewById(R.id.i_pay_type_logo);
				holder.payModeRemark = (TextView) view.findViewById(R.id.t_pay_type_remark);
				holder.payModeSelect = (TextView) view.findViewById(R.id.c_select);
				holder.menuWholeView = (RelativeLayout) view;
				holder.txtPayFee = (TextView) view.findViewById(R.id.txt_pay_fee);
				holder.showView = view.findViewById(R.id.ishow_select);
				holder.tv_dec = (TextView) view.findViewById(R.id.tv_dec);
				holder.img_dec = (ImageView) view.findViewById(R.id.img_dec);

				if (position != 0) {
					getCount();
				}

				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();
			}

			// mItems must be set here; getCount returns 0 without it, so rows are only built after
			// setItems.
			PayConfirmActivity.PayTypeFee entity = mItems.get(position);

			//只有一种支付方式时，将其作为选择项
			if (mItems.size() == 1) {
				// Runs on every bind of the only row, so the host may get onPayClicked several
				// times for the same mode.
				mListener.onPayClicked(entity.PayType);
			}

			//活动描述
			if (entity.ActivityImgUrl != null && !entity.ActivityImgUrl.equals("")) {
				holder.img_dec.setVisibility(View.VISIBLE);
				ImageUtils.getInstance().display(mContext, holder.img_dec, entity.ActivityImgUrl);
			} else {
				holder.img_dec.setVisibility(View.INVISIBLE);
			}
			holder.tv_dec.setText(entity.ActivityDesc);

			holder.payModeName.setText(entity.name);
			holder.payModeRemark.setText(entity.remark);
			ImageUtils.getInstance().display(parent.getContext(), holder.payModeImage, entity.picUrl);

			// The listener is set again on each bind, so a recycled view reports the entry at its
			// current position.
			holder.menuWholeView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					mListener.onPayClicked(entity.PayType);
					//记录位置
					Bundle args = PayModeFragment.this.getArguments();
					if (args != null) {
						args.putInt("paymode", entity.PayType);
					}

					mSelectedPos = position;
					notifyDataSetChanged();

				}
			});

			// A lone entry always appears selected, matching the automatic onPayClicked above.
			if ((position == mSelectedPos) || (mItems.size() == 1)) {
				holder.payModeSelect.setBackgroundResource(R.drawable.agre_seled);
			} else {
				holder.payModeSelect.setBackgroundResource(R.drawable.agre_sel);
			}

			// Status 1 shows the row greyed out with the showView overlay, status 2 removes it
			// (GONE), and any other value shows it enabled.
			if (entity.status == 1)
			{
				VUtils.disableView(holder.payModeName);
				VUtils.disableView(holder.payModeRemark);
				VUtils.disableView(holder.payModeSelect);
				VUtils.disableView(holder.menuWholeView);
				holder.showView.setVisibility(View.VISIBLE);
				holder.menuWholeView.setVisibility(View.VISIBLE);
				Log.i("UIOP", entity.name + "- no--");
			} else if (entity.status == 2)
			{
				Log.i("UIOP", entity.name + "-no--");
				holder.menuWholeView.setVisibility(View.GONE);
			} else {
				Log.i("UIOP", entity.name + "-YES--");
				VUtils.enableView(holder.payModeName);
				VUtils.enableView(holder.payModeRemark);
				VUtils.enableView(holder.payModeImage);
				VUtils.enableView(holder.payModeSelect);
				holder.showView.setVisibility(View.INVISIBLE);
				holder.menuWholeView.setEnabled(true);
				holder.menuWholeView.setVisibility(View.VISIBLE);
			}

			return view;
		}

		public void setItems(List<PayConfirmActivity.PayTypeFee> PayTypeFee) {
			this.mItems = PayTypeFee;
			this.notifyDataSetChanged();
		}

		public void setPayMode(int payMode) {
			// Selects the first entry whose PayType matches; with no match the selection is
			// unchanged. Call only after setItems.
			for (int i = 0; i < mItems.size(); i++) {
				if (mItems.get(i).PayType == payMode) {
					mSelectedPos = i;
					notifyDataSetChanged();
					break;
				}
			}
		}

		public void upDate(int index, int payMode) {
		}
	}

}
