/*
 * Shows the signed-in member's shipping addresses in a list backed by a local content-provider
 * table, and refreshes that table from the server on each resume. onResume asks the manager for
 * the member's addresses, and the reply arrives in handleEvent. handleShipAddresses writes each
 * returned address locally, and setListView then requeries the table with default addresses first.
 * A row can be deleted (server first, then locally), edited in DeliveryAddressDetailActivity, or
 * picked. The field mShippingAddress is filled while rows are bound and posted over EventBus when
 * the screen is left.
 */
package com.sysalio.ui.user;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.db.DataModel;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.ShipAddress;
import com.sysalio.entity.ShippingAddress;
import com.sysalio.event.MessageEvent;
import com.sysalio.fusion.EventType;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AlaListener;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.sysalio.view.SwipeMenuLayout;
import com.lidroid.xutils.exception.HttpException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * <pre>
 * <b>Description:用户地址列表界面</b>
 * </pre>
 */
public class DeliveryAddressActivity extends SysalioBaseActivity implements AlaListener {

	private ListView mListView;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Row count of the last local query; the add button compares it with the configured limit.
	 */
	private int mAddressCount;
	/**
	 * Set by bindView to the row whose id equals recpId in order-selection mode; stays null if no
	 * bound row matches, and that null is what gets posted on leaving.
	 */
	private ShippingAddress mShippingAddress;
	private AddressAdapter adapter;
	/**
	 * Caller tag from the launching intent; "order_address" puts rows into selection mode with a
	 * visible check box.
	 */
	private String pagefrom = "";
	private Intent intent;
	/**
	 * Id of the address the caller currently has selected; the row with this id is drawn checked.
	 */
	private String recpId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initWidgetProperty finds its views in this layout, so the layout must be set before that
		// method runs.
		setContentView(R.layout.activity_delivery_address);
		super.onCreate(savedInstanceState);
		intent = getIntent();
		if (intent != null) {
			pagefrom = intent.getStringExtra("pagefrom");
			recpId = intent.getStringExtra("recpId");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The ListView shows t_no_data whenever the adapter is missing or has no rows.
		mListView.setEmptyView(findViewById(R.id.t_no_data));
		// Without a network the method returns before the refresh, and the list stays unfilled,
		// because setListView only runs after a server reply or a delete.
		if (!NetUtil.CheckNetWork(this)) {
			showToast(getString(R.string.no_network));
			return;
		}
		// Asynchronous; the reply is handled in handleEvent under USER_GET_SHIP_ADDRESS.
		mSysalioManager.userRetrieveShipAddress(FusionField.user.getMemberID());
	}

	/**
	 * The first call creates the adapter; later calls hand it the new cursor through changeCursor,
	 * which closes the previous cursor.
	 */
	private void setListView() {
		// The member id is placed inside quotes in the selection, e.g. member 42 gives user_id in
		// ('42').
		String select = "user_id" + " in " + "('" + FusionField.user.getMemberID() + "')";

		Cursor cursor = getContentResolver().query(DataModel.TableDeliveryAddress.CONTENT_URI, null, select, null,
				"is_default" + " DESC");
		if (cursor != null) {
			// On a null cursor mAddressCount keeps its previous value.
			mAddressCount = cursor.getCount();
		}
		if (adapter == null) {
			adapter = new AddressAdapter(this, cursor);
			mListView.setAdapter(adapter);
		} else {
			adapter.changeCursor(cursor);
		}

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// Posts ADDRESS_EMPTY when there is no adapter or no row; otherwise posts
		// mShippingAddress, which may still be null.
		case R.id.b_back:// 返回
			if (adapter == null) {
				 EventBus.getDefault().post(new MessageEvent<Object>(0, EventType.ADDRESS_EMPTY));
			} else if (adapter.getCount() == 0) {
				 EventBus.getDefault().post(new MessageEvent<Object>(0, EventType.ADDRESS_EMPTY));
			} else {
				 EventBus.getDefault().post(new MessageEvent<Object>(mShippingAddress, EventType.SHIPPING_ADDRESS_ID));
			}
			break;
		case R.id.b_func2:
			// Adding is refused once the count reaches the user_delivery_count resource, e.g. with
			// a limit of 10, ten stored rows show the warning instead.
			if (mAddressCount >= getResources().getInteger(R.integer.user_delivery_count)) {
				showToast(R.string.user_delivery_address_warn);
			} else {
				jumpToPage(DeliveryAddressDetailActivity.class);
			}
			break;
		}
	}

	/**
	 * <pre>
	 * <b>Description:获取收货地址</b>
	 * <b>Parameter:</b>
	 * @param cursor
	 * @return
	 * </pre>
	 */
	public ShippingAddress getShippingAddress(Cursor cursor) {
		// Reads the row the cursor is currently on, by column name; province id and name are not
		// copied.
		ShippingAddress addr = new ShippingAddress();
		addr.setRecpID(cursor.getString(cursor.getColumnIndex("_id")));
		addr.setReceiver(cursor.getString(cursor.getColumnIndex("contact_user")));
		addr.setAddress(cursor.getString(cursor.getColumnIndex("contact_address")));
		addr.setMobile(cursor.getString(cursor.getColumnIndex("contact_phone")));
		addr.setCityID(cursor.getString(cursor.getColumnIndex("city_id")));
		addr.setLocationID(cursor.getString(cursor.getColumnIndex("area_id")));
		addr.setLocationName(cursor.getString(cursor.getColumnIndex("area_name")));
		addr.setCityName(cursor.getString(cursor.getColumnIndex("city_name")));
		return addr;
	}

	/**
	 * <pre>
	 * <b>Description:收货地址自定义适配器</b>
	 * </pre>
	 */
	private class AddressAdapter extends CursorAdapter {

		public AddressAdapter(Context context, Cursor c) {
			super(context, c);
			// Sets the activity's mContext and mInflater, which newView depends on to inflate
			// rows.
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		public AddressAdapter(Context context, Cursor c, boolean autoRequery) {
			super(context, c, autoRequery);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// Guards against binding with no data.
			if (cursor == null || cursor.getCount() <= 0) {
				return;
			}
			TextView name = (TextView) view.findViewById(R.id.t_contact_name);
			TextView area = (TextView) view.findViewById(R.id.t_city_and_area);
			TextView address = (TextView) view.findViewById(R.id.t_address);
			TextView phone = (TextView) view.findViewById(R.id.t_contact_phone);
			// The check box is found through the appcompat checkbox id, not an app id.
			final CheckBox is_default = (CheckBox) view.findViewById(androidx.appcompat.R.id.checkbox);
			ImageView edit_address = (ImageView) view.findViewById(R.id.edit_address);
			Button btnDelete = (Button) view.findViewById(R.id.btnDelete);
			RelativeLayout r_user_settings = (RelativeLayout) view.findViewById(R.id.r_user_settings);
			// The id and address are read into finals so each listener below captures its own row;
			// recycled views get fresh listeners on every bind.
			final String addressId = cursor.getString(cursor.getColumnIndex("_id"));
			final ShippingAddress shippingAddress = getShippingAddress(cursor);
			if ("order_address".equals(pagefrom)) {// 判断是否从选择地址进入
				is_default.setVisibility(View.VISIBLE);
				// Only a row matching recpId is checked and recorded; with no recpId the box's
				// checked state is left as it was.
				if (!TextUtils.isEmpty(recpId)) {
					if (recpId.equals(addressId)) {
						is_default.setChecked(true);
						mShippingAddress = shippingAddress;
					} else {
						is_default.setChecked(false);
					}
				}
			} else {
				is_default.setVisibility(View.GONE);
			}

			btnDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row view goes along because delAddress closes it as a SwipeMenuLayout
					// after a successful delete.
					delAddress(addressId, view);
				}
			});
			edit_address.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle data = new Bundle();
					data.putString("address_id", addressId);
					// The detail screen treats the presence of extras as edit mode.
					jumpToPage(DeliveryAddressDetailActivity.class, data);
				}
			});
			name.setText(cursor.getString(cursor.getColumnIndex("contact_user")));
			area.setText(cursor.getString(cursor.getColumnIndex("city_name")) + " "
					+ cursor.getString(cursor.getColumnIndex("area_name")));
			address.setText("地址：" + cursor.getString(cursor.getColumnIndex("contact_address")));
			// Numbers containing "+" are shown unchanged; others get "+86-" in front, e.g. "12345"
			// becomes "+86-12345", before going into the user_contact_phone_prefix format.
			if (cursor.getString(cursor.getColumnIndex("contact_phone")).contains("+")) {
				phone.setText(getString(R.string.user_contact_phone_prefix, cursor.getString(cursor.getColumnIndex("contact_phone"))));
			} else {
				phone.setText(getString(R.string.user_contact_phone_prefix,
						"+86-" + cursor.getString(cursor.getColumnIndex("contact_phone"))));
			}
			r_user_settings.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// In selection mode the tapped address is posted and the screen closes; for
					// callers "payment" or "fill_invoice" the address_id is returned through
					// setResult; for any other caller a tap does nothing.
					if ("order_address".equals(pagefrom)) {// 判断是否进入订单地址选择界面
						is_default.setChecked(true);
						 EventBus.getDefault().post(new MessageEvent<Object>(shippingAddress, EventType.SHIPPING_ADDRESS_ID));
						finish();// 结束当前activity
					} else if ("payment".equalsIgnoreCase(mFrom)) {
						Intent i = new Intent();
						i.putExtra("address_id", addressId);
						setResult(RESULT_OK, i);
						finish();
					} else if ("fill_invoice".equalsIgnoreCase(mFrom)) {
						Intent i = new Intent();
						i.putExtra("address_id", addressId);
						setResult(RESULT_OK, i);
						finish();
					}
				}
			});
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
			// Inflated against the parent for layout params, but not attached.
			return mInflater.inflate(R.layout.delivery_address_item, viewGroup, false);
		}

		@Override
		public int getCount() {
			return super.getCount();
		}

	}

	/**
	 * <pre>
	 * <b>Description:删除收货地址</b>
	 * <b>Parameter:</b>
	 * @param addressId
	 * @param view
	 * </pre>
	 */
	public void delAddress(final String addressId, final View view) {
		if (!NetUtil.CheckNetWork(this)) {
			showToast(getString(R.string.no_network));
			return;
		}
		// The dialog stays up until one of the callbacks runs.
		showProgressDialog();
		HttpRequestParam param = new HttpRequestParam("shippinginfodelete");
		param.addParam("recpid", addressId);
		SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
			@Override
			public void onSuccessd(int resultCode, AlaResponse response) {
				// When the base class rejects the result, the method returns here and nothing is
				// removed locally.
				if (!analyzeAsyncResultCode(resultCode, response)) {
					return;
				}
				dismissProgressBar();
				// The local row is removed only after the server confirmed the delete; the requery
				// below then drops it from the list.
				mSysalioManager.deleteShipAddress(addressId);
				((SwipeMenuLayout) view).quickClose();
				setListView();
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailed(HttpException error, String msg) {
				showToast(msg);
				dismissProgressBar();
			}
		});
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		addWidgetEventListener(mXFunc);
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mListView = (ListView) findViewById(R.id.l_address_list);
		// A 10 dp divider converted to pixels, e.g. density 2.0 gives 20 px.
		mListView.setDividerHeight((int) (10 * FusionField.deviceDensity));
		mServiceTitle.setText(getString(R.string.user_address_manage));
		mXFunc.setVisibility(View.GONE);
		// mXFunc2 shows the add icon in the title bar.
		mXFunc2.setImageResource(R.drawable.selector_add);
		mXFunc2.setVisibility(View.VISIBLE);
	}

	/**
	 * <pre>
	 * <b>Description:处理收货地址</b>
	 * <b>Parameter:</b>
	 * @param response
	 * </pre>
	 */
	private void handleShipAddresses(JsonResponse response) {
		JSONArray result = response.getBodyArray("shippinginfo");
		// Runs before the array is checked, so it happens even when the reply has no shippinginfo
		// array.
		mSysalioManager.deleteShipAddress(null);
		if (result != null) {
			try {
				// A JSONException on any field stops the loop; rows already written stay, and
				// setListView still runs.
				for (int i = 0; i < result.length(); i++) {
					JSONObject shippingInfo = result.getJSONObject(i);
					ShipAddress address = new ShipAddress();
					address.addressId = shippingInfo.getString("RecpID");
					address.userId = shippingInfo.getString("UserID");
					address.contactUser = shippingInfo.getString("Receiver");
					address.contactPhone = shippingInfo.getString("Mobile");
					address.provinceId = shippingInfo.getString("ProvinceID");
					address.cityId = shippingInfo.getString("CityID");
					address.areaId = shippingInfo.getString("LocationID");
					address.contactAddress = shippingInfo.getString("Address");
					String temp = shippingInfo.getString("IsDefault");
					// Only the exact string "1" marks the default address.
					address.isDefault = temp.equals("1");
					address.mAreaName = shippingInfo.getString("LocationName");
					address.mCityName = shippingInfo.getString("CityName");
					mSysalioManager.updateShipAddress(address);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		setListView();
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		if (!analyzeAsyncResultCode(resultCode, response, false)) {
			return;
		}
		int eventId = response.getResponseEvent();
		JsonResponse resultInfo = response.getResponseContent();
		if (response instanceof SysalioCommonResponse) {
			switch (eventId) {
			case SysalioCommonResponse.USER_GET_SHIP_ADDRESS:// 收货地址查询
				// Only result code 0 has its addresses processed.
				if (resultCode == 0) {
					handleShipAddresses(resultInfo);
				}
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, posts the same events as the title back button.
		super.onBackPressed();
		if (adapter == null || adapter.getCount() == 0) {
			 EventBus.getDefault().post(new MessageEvent<Object>(0, EventType.ADDRESS_EMPTY));
		} else {
			 EventBus.getDefault().post(new MessageEvent<Object>(mShippingAddress, EventType.SHIPPING_ADDRESS_ID));
		}
	}

}
