/*
 * Lists the current user's received gift orders of one gift type and lets the user spend the
 * checked ones at once. onCreate finds the type from the "gift_type_code" extra. It shows any
 * response cached for that type, then requests fresh details. Each successful reply is cached
 * under the card type code and turned into rows by handleData. The adapter keeps a selection list
 * that switches the confirm button on and off. Confirming sends the selected order IDs after a
 * dialog, and a "0000" result opens the success screen with a GiftOrder built from the reply.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.TableGift;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.sysalio.util.VUtils;
import com.sysalio.view.SysalioAlertDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UseGiftCardActivity extends BaseActivity {

	GiftType type;
	private Context mContext;
	LayoutInflater inflater;
	@ViewInject(R.id.c_represent)
	private CheckBox mRepresent;

	@ViewInject(R.id.c_use_at_once)
	private CheckBox mUseAtOnce;

	@ViewInject(R.id.t_represent_label)
	private TextView mRepresentLabel;

	@ViewInject(R.id.t_use_at_once_label)
	private TextView mUseAtOnceLabel;

	@ViewInject(R.id.l_gift_list)
	private ListView mListView;
	private PresentedGiftAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and mServiceTitle and the @ViewInject fields
		// are only read after it returns.
		setContentView(R.layout.activity_uset_gift_card);
		super.onCreate(savedInstanceState);
		mContext = this;
		mServiceTitle.setText("使用礼品卡");
		Intent intent = getIntent();
		inflater = LayoutInflater.from(mContext);
		String typeCode = intent.getStringExtra("gift_type_code");
		type = GiftManager.getInstance(this).getGiftType(typeCode);
		// Without a known gift type nothing below can run, because type.cardTypeCode and
		// type.useTip are read later, so the screen closes here.
		if (type == null) {
			Toast.makeText(this, getString(R.string.data_sync_not_well),
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// The adapter starts empty; handleData later swaps in whole new lists rather than adding
		// to this one.
		List<TableGift> items = new ArrayList<TableGift>();
		mAdapter = new PresentedGiftAdapter(items, this);
		mListView.setAdapter(mAdapter);
		// Checking either mode box clears the other, so at most one is checked, though both may be
		// unchecked. Clearing the other box fires its listener with false, which does nothing, so
		// the two listeners never loop.
		mUseAtOnce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mRepresent.setChecked(false);
				}
			}
		});
		mRepresent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					mUseAtOnce.setChecked(false);
				}
			}
		});
		// Cached data is drawn first so the list is not blank while the request runs; a null
		// result leaves the list empty, because handleData returns early.
		JsonResponse response = PrefFactory.getCachePref()
				.getJsonResponseByKey(type.cardTypeCode);
		handleData(response);
		// Refreshes the same list from the server; the reply overwrites both the cache entry and
		// the adapter contents.
		readGiftDetail(FusionField.user.getMobile(), type.cardTypeCode);
		// Confirm stays disabled until the adapter's addItem enables it, when a row is checked.
		VUtils.disableView(findViewById(R.id.b_confirm_use_gift), true);
	}

	/**
	 * Builds a fresh list from "GiftDetailList" and replaces the adapter's list with it. Each
	 * element is parsed on its own, and any element whose fields fail to read is skipped without
	 * notice. For example, three entries with one lacking "OrderID" give two rows.
	 */
	private void handleData(JsonResponse response) {
		if (response == null) {
			return;
		}
		JSONArray array = response.getBodyArray("GiftDetailList");

		List<TableGift> items = new ArrayList<TableGift>();
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject object = array.getJSONObject(i);
				TableGift order = new TableGift();
				order.cardTypeCode = object.getString("CardTypeCode");
				order.cardTypeName = object.getString("CardTypeName");
				order.sendedDate = object.getString("SendedDate");
				order.giveMobile = object.getString("GiveMobile");
				order.giveName = object.getString("GiveName");
				order.giveAmount = object.getString("GiveAmount");
				order.expiredTime = object.getString("ExpiredTime");
				order.orderNumber = object.getString("OrderNumber");
				order.useDate = object.getString("UseDate");
				order.useStatus = object.getInt("UseStatus");
				order.orderID = object.getString("OrderID");
				items.add(order);
			} catch (Exception e) {
			}
		}
		// Only the displayed list is replaced; the adapter's selection list is left as it is.
		mAdapter.setItems(items);

	}

	/**
	 * cardTypeCode is final so the callback can use it as the cache key, the same key onCreate
	 * reads on the next open.
	 */
	private void readGiftDetail(String receiveMobile, final String cardTypeCode) {
		HttpRequestParam param = new HttpRequestParam("receivegiftdetail");
		param.addParam("receivemobile", receiveMobile);
		param.addParam("cardtypecode", cardTypeCode);
		showProgressDialog();
		SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param,
				new IHttpRequestCallBack() {
					@Override
					public void onSuccessd(int resultCode, AlaResponse response) {
						// When analyzeAsyncResultCode rejects the result, neither the cache nor
						// the list is touched.
						if (!analyzeAsyncResultCode(resultCode, response)) {
							return;
						}
						JsonResponse jsonResponse = response
								.getResponseContent();
						PrefFactory.getCachePref().putStringKey(cardTypeCode,
								jsonResponse.toString());
						handleData(jsonResponse);
					}

					@Override
					public void onFailed(HttpException error, String msg) {
						showToast(msg);
						dismissProgressBar();
					}
				});
	}

	@OnClick(R.id.t_use_at_once_label)
	private void onUseAtOnceLabelClick(View v) {
		mUseAtOnce.setChecked(!mUseAtOnce.isChecked());
		if (mUseAtOnce.isChecked()) {
			mRepresent.setChecked(false);
		}
	}

	@OnClick(R.id.t_represent_label)
	private void onRepresentClick(View v) {
		mRepresent.setChecked(!mRepresent.isChecked());
		if (mRepresent.isChecked()) {
			mUseAtOnce.setChecked(false);
		}
	}

	@OnClick(R.id.b_confirm_use_gift)
	private void onConfirmClick(View v) {
		// Computed here only for the empty check; the dialog's positive button rebuilds the ID
		// string when it is pressed.
		final String orderIds = mAdapter.getSeletedItem();
		// Checks run in order: network first, then an empty selection, and only then is the dialog
		// built.
		if (!NetUtil.CheckNetWork(mContext)) {
			showToast(R.string.no_network);
		} else if (TextUtils.isEmpty(orderIds)) {
			showToast("您还没有选择任何礼物！");
		} else {
			final SysalioAlertDialog dialog = new SysalioAlertDialog(this);
			dialog.setTitleText(getString(R.string.app_prompt))
					.setContentText(type.useTip)
					.setPositiveText(getString(R.string.app_confirm))
					.setNegativeText(getString(R.string.cancel))
					.setShowEndTag(true)
					.setContentTextGravity(Gravity.CENTER)
					.setOnPositiveListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							HttpRequestParam param = new HttpRequestParam(
									"quickusegift");
							param.addParam("orderids", mAdapter.getSeletedItem());
							// The dialog is dismissed before the progress dialog appears, so only
							// one is shown at a time.
							dialog.dismiss();
							showProgressDialog();
							SysalioHttpUtil.getInstance(mContext)
									.sendHttpRequest(param,
											new IHttpRequestCallBack() {
												@Override
												public void onSuccessd(
														int resultCode,
														AlaResponse response) {
													if (!analyzeAsyncResultCode(
															resultCode, response)) {
														return;
													}
													JsonResponse jsonResponse = response
															.getResponseContent();
													handleUseGiftResult(jsonResponse);
												}

												@Override
												public void onFailed(
														HttpException error,
														String msg) {
													showToast(msg);
													dismissProgressBar();
												}
											});
						}
					})
					.setOnNegativeListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					}).show();
		}
	}

	/**
	 * Only result code "0000" leads anywhere; other codes do nothing here. UseCount and
	 * TotalAmount are parsed as numbers, so a non-numeric value throws NumberFormatException. For
	 * example, "3" and "150.00" give giftAmount 3 and orderPrice 150.0. The order travels to
	 * UseGiftSuccessActivity as the "gift_order" extra.
	 */
	private void handleUseGiftResult(JsonResponse jsonResponse) {
		String result = jsonResponse.getResultCode();
		if (result.equals("0000")) {
			GiftOrder order = new GiftOrder();
			order.giftReceiverMobile = jsonResponse.getBodyField("Mobile");
			order.orderTitle = jsonResponse.getBodyField("CardTypeName");
			order.giftAmount = Integer.valueOf(jsonResponse
					.getBodyField("UseCount"));
			order.orderPrice = Float.valueOf(jsonResponse
					.getBodyField("TotalAmount"));
			order.giftReceiveTime = jsonResponse.getBodyField("UseDate");
			order.orderNumber = jsonResponse.getBodyField("OrderNumber");
			Bundle bundle = new Bundle();
			bundle.putSerializable("gift_order", order);
			jumpToPage(UseGiftSuccessActivity.class, bundle, true);
		}
	}

	/**
	 * Holds the rows being shown and a separate list of the checked TableGift objects. Check state
	 * lives in that list, not in the views, so getView restores it for recycled rows.
	 */
	public class PresentedGiftAdapter extends BaseAdapter {

		private List<TableGift> mItems;

		private List<TableGift> mSelectedItems = new ArrayList<TableGift>();

		private Context mContext;

		PresentedGiftAdapter(List<TableGift> items, Context context) {
			this.mItems = items;
			mContext = context;
		}

		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public TableGift getItem(int position) {
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		/**
		 * Returns the live selection list itself, the same object getSeletedOrders returns.
		 */
		public List<TableGift> SelectedItems() {
			return mSelectedItems;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final TableGift order = mItems.get(position);
			ViewHolder viewHolder = null;
			// Rows are recycled: a new view is inflated only when none is passed in, and its child
			// views are cached in a ViewHolder tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.item_presented_gift2, null);

				viewHolder.giftSelect = (CheckBox) convertView
						.findViewById(R.id.c_select);
				viewHolder.giftName = (TextView) convertView
						.findViewById(R.id.i_gift_title);
				viewHolder.txtStatus = (TextView) convertView
						.findViewById(R.id.txt_status);
				viewHolder.txtVal = (TextView) convertView
						.findViewById(R.id.txt_value);
				viewHolder.txtEndTime = (TextView) convertView
						.findViewById(R.id.txt_end_time);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The listener is replaced before setChecked below. Restoring the state then fires the
			// listener for this row's own order, not for the order the recycled view showed
			// before.
			viewHolder.giftSelect
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								addItem(order);
							} else {
								removeItem(order);
							}
						}
					});
			// This restore goes through the listener above. Re-checking calls addItem, which is a
			// no-op on the list but enables confirm. Unchecking calls removeItem, which disables
			// confirm while the selection is empty.
			if (mSelectedItems.contains(order)) {
				viewHolder.giftSelect.setChecked(true);
			} else {
				viewHolder.giftSelect.setChecked(false);
			}
			// Three spaces are added after the full-width colon, and the orange span runs from
			// just after the first colon up to the first "元". For "X：50元" the text becomes "X：
			// 50元" and "   50" is colored. The formatted string must contain the colon before "元",
			// or the span range is invalid and setSpan throws.
			String str = getString(R.string.gift_denamination,
					order.giveAmount).replace("：", "：   ");
			SpannableString spanStr = new SpannableString(str);
			spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(
							com.sysalio.mypush.R.color.text_light_orange)),
					str.indexOf("：") + 1, str.indexOf("元"),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			viewHolder.txtVal.setText(spanStr);
			viewHolder.giftName.setText(order.cardTypeName);
			// Visibility is reset each time because a recycled row may have been hidden for an
			// order without an expiry time.
			viewHolder.txtEndTime.setVisibility(View.VISIBLE);
			if (!"".equals(order.expiredTime)) {
				viewHolder.txtEndTime.setText("截止日期：" + order.expiredTime);
			} else {
				viewHolder.txtEndTime.setVisibility(View.INVISIBLE);
			}
			// The status color is reset to black first, because a recycled row may still carry the
			// orange of an unused order.
			viewHolder.txtStatus.setTextColor(getResources().getColor(
					com.sysalio.mypush.R.color.common_black));
			// Status 1 and status 2 get the same label and a hidden checkbox, so those rows cannot
			// be selected from the list. Any other status is shown as selectable, in orange.
			if (order.useStatus == 2) {
				viewHolder.giftSelect.setVisibility(View.INVISIBLE);
				viewHolder.txtStatus.setText("已失效");
			} else if(order.useStatus == 1) {
				viewHolder.giftSelect.setVisibility(View.INVISIBLE);
				viewHolder.txtStatus.setText("已失效");
			}
			else{
				viewHolder.giftSelect.setVisibility(View.VISIBLE);
				viewHolder.txtStatus.setTextColor(getResources().getColor(
						com.sysalio.mypush.R.color.text_light_orange));
				viewHolder.txtStatus.setText("未使用");
			}
			return convertView;
		}

		public void setItems(List<TableGift> items) {
			this.mItems = items;
			notifyDataSetChanged();
		}

		/**
		 * The contains check keeps an order from being listed twice; confirm is enabled on every
		 * call, even a repeat.
		 */
		private void addItem(TableGift order) {
			if (!mSelectedItems.contains(order)) {
				mSelectedItems.add(order);
			}
			VUtils.enableView(findViewById(R.id.b_confirm_use_gift));
		}

		/**
		 * Confirm is disabled only once the last selected order is removed.
		 */
		private void removeItem(TableGift order) {
			if (mSelectedItems.contains(order)) {
				mSelectedItems.remove(order);
			}
			if (mSelectedItems.size() == 0) {
				VUtils.disableView(findViewById(R.id.b_confirm_use_gift), true);
			}
		}

		// Selected order IDs joined with '|'
		public String getSeletedItem() {
			String ids = FusionCode.EMT_STR;
			for (int i = 0; i < mSelectedItems.size(); i++) {
				ids += mSelectedItems.get(i).orderID + "|";
			}
			// The loop leaves a trailing '|', and this drops it. Orders "A" and "B" give "A|B|",
			// which becomes "A|B". The trim runs only when ids is non-empty.
			if (!TextUtils.isEmpty(ids)) {
				ids = ids.substring(0, ids.length() - 1);
			}
			return ids;
		}

		public List<TableGift> getSeletedOrders() {
			return mSelectedItems;
		}

	}

	/**
	 * Caches one row's child views, stored as the row view's tag so getView can skip findViewById
	 * on reuse.
	 */
	public class ViewHolder {

		public TextView giftName;

		public CheckBox giftSelect;

		public TextView txtStatus;

		public TextView txtVal;

		public TextView txtEndTime;

	}

	/**
	 * Tapping a row, not its checkbox, opens the detail page with that row's TableGift under the
	 * "gift_order" key.
	 */
	@OnItemClick(R.id.l_gift_list)
	private void onCardItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("gift_order", mAdapter.getItem(position));
		jumpToPage(ViewGiftCardDetailActivity.class, bundle);
	}

}
