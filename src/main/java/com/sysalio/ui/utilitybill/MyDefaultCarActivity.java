/*
 * Shows the member's cars as a list that ends with a fixed "other" entry. Above the list is a fee
 * area filled by AladuiManager, and below it a help page loads in a web view. onCreate builds the
 * list once. onResume rebuilds it from getCarList, or, when the shared refresh flag is set, clears
 * the flag, fetches the bound-car list from the server, wipes the local CarInfo table, saves each
 * row not marked deleted and rebuilds the adapter. Tapping a car opens violation selection with
 * that car flagged default, its detail view opens CarDetailActivity, and the "other" entry opens
 * TrafficViolationActivity.
 */
package com.sysalio.ui.utilitybill;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.CarInfo;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.AladuiManager;
import com.sysalio.ui.common.X5WebView;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppConfig;
import com.sysalio.util.DbHelp;
import com.sysalio.util.IHttpRequestCallBack;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDefaultCarActivity extends UtilityBillBaseActivity {
	private ListView mListView;
	CarListAdapter adapter;
	private Context mContext;
	AladuiManager mAladuiManager;
	X5WebView mWebView;
	/**
	 * Only the onResume server path assigns this, and the adapter built there is given a separate
	 * list from a second getCarList call.
	 */
	List<CarInfo> listCar = new ArrayList<CarInfo>();
	private WebView mHelpView;
	private ViewGroup mViewParent;
	private DbUtils mDbUtils;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_default_car);
		super.onCreate(savedInstanceState);
		this.mContext = this;
		mDbUtils = DbHelp.getDbUtils(this);
		mAladuiManager = new AladuiManager();
		PrefFactory.getDefaultPref().setLastNavId("904");
		setLastSubbizID();
		try {
			// If the fee request throws, the activity shows a toast and closes before the list or
			// help page are set up.
			mAladuiManager.fetchRemoteSubbizFee(this,
					findViewById(R.id.inclu_aladui), 0);
		} catch (Exception e) {
			Toast.makeText(this, "eeeeeee", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// mListView is assigned only in initWidgetProperty, so that must have run by this point or
		// setAdapter throws NullPointerException.
		adapter = new CarListAdapter(mContext, getCarList());
		mListView.setAdapter(adapter);
		mHelpView = (WebView) findViewById(R.id.mywebview);
		AppConfig.initWebView(this, mHelpView);
		String url = ServerInfo.SERVER_URL_PATH
				+ "/note.aspx?businessType=4&navid=other";
		mHelpView.loadUrl(url);

	}

	/**
	 * Appends the sentinel to whatever list mUtilityBillManager returns, so two stored cars give
	 * three rows, the last being "other".
	 */
	private List<CarInfo> getCarList() {
		List<CarInfo> carList = mUtilityBillManager.getCarInfosByMemberId();
		if (carList != null && carList.size() > 0) {
		}
		// The "other car" entry always closes the list
		CarInfo car = new CarInfo();
		car.carFullNo = "其他车辆";
		// itemType "other" is the marker that getView and the row click test to pick icon7, hide
		// the detail view and route to TrafficViolationActivity.
		car.itemType = "other";
		carList.add(car);
		for (int i = 0; i < carList.size(); i++) {
			Log.i("cars", ((CarInfo) carList.get(i)).carFullNo);
		}
		return carList;
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mServiceTitle.setText("选择查询车辆");
		mListView = (ListView) findViewById(R.id.l_my_car_list);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always finishes this activity and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
	}

	/**
	 * Inflates a new row on every getView call, without reusing convertView, and binds that row's
	 * click handlers.
	 */
	private class CarListAdapter extends BaseAdapter {

		private Context mContext;

		private List<CarInfo> mItems;

		public CarListAdapter(Context context, List<CarInfo> items) {
			this.mContext = context;
			this.mItems = items;
		}

		@Override
		public int getCount() {
			return this.mItems.size();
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
			View carView = LayoutInflater.from(mContext).inflate(
					R.layout.car_item, null);
			ImageView carLogo = (ImageView) carView
					.findViewById(R.id.i_car_logo);
			TextView tv_cardName = (TextView) carView
					.findViewById(R.id.t_cardname);
			TextView tv_car_detail = (TextView) carView
					.findViewById(R.id.t_car_detail);

			// Final so both click listeners capture the row's own CarInfo.
			final CarInfo info = mItems.get(position);
			if (info.itemType != null && info.itemType.equals("other")) {
				carLogo.setImageResource(R.drawable.icon7);
				// Hiding the detail view keeps the "other" entry from opening CarDetailActivity.
				tv_car_detail.setVisibility(View.GONE);
			} else {
				carLogo.setImageResource(R.drawable.icon6);
				tv_car_detail.setVisibility(View.VISIBLE);
			}
			tv_cardName.setText(info.carFullNo);

			tv_car_detail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("carInfo", info);
					jumpToPage(CarDetailActivity.class, bundle);
				}
			});
			carView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (info.itemType != null && info.itemType.equals("other")) {
						jumpToPage(TrafficViolationActivity.class);
					} else {
						Bundle bundle = new Bundle();
						// This sets the flag on the object held in the adapter's list, so it stays
						// set there after the page opens.
						info.isDefault = true;
						bundle.putSerializable("carInfo", info);
						jumpToPage(SelectViolationActivity.class, bundle);
					}
				}
			});

			return carView;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (PrefFactory.getDefaultPref().getRefresh()) {
			// The flag is cleared before the request is sent, and onFailed does nothing, so after
			// a failed request the list keeps whatever it last showed.
			PrefFactory.getDefaultPref().setRefresh(false);
			HttpRequestParam param = new HttpRequestParam("getbindcarlist");
			param.addParam("udid", FusionField.user.getUdid());
			param.addParam("memberid", FusionField.user.getMemberID());

			SysalioHttpUtil.getInstance(this).sendHttpRequest(param,
					new IHttpRequestCallBack() {

						@Override
						public void onSuccessd(int resultCode, AlaResponse response) {

							// A rejected result returns before the wipe, so the local table keeps
							// its previous rows.
							if (!analyzeAsyncResultCode(resultCode, response)) {
								return;
							}
							try{
								// Any exception from the wipe is swallowed and parsing still goes
								// ahead.
								DbHelp.getDbUtils(mContext).deleteAll(CarInfo.class);
							}catch(Exception e){
								
							}

							JSONArray listCar = response.getResponseContent()
									.getBodyArray("CarList");
							// An empty server list returns here after the wipe, so the table is
							// left empty and the list on screen is rebuilt from it.
							if (listCar == null || listCar.length() == 0) {
								// 无车辆
								MyDefaultCarActivity.this.listCar = getCarList();
								adapter = new CarListAdapter(mContext,
										MyDefaultCarActivity.this.listCar);
								mListView.setAdapter(adapter);
								return;
							}
							for (int i = 0; i < listCar.length(); i++) {
								try {
									JSONObject body = listCar.getJSONObject(i);
									CarInfo info = new CarInfo();
									info.carId = body.getString("CarListID");
									info.carTypeCode = body.getString("CarType");
									info.carFullNo = body.getString("ShopSign");
									info.cityName = body.getString("CityName");
									info.provinceFullName = body
											.getString("Province");
									info.carEngineNo = body.getString("EngineNo");
									info.carFrameNo = body.getString("VoitureNo");
									info.carOwner = body.getString("OwnerCar");
									info.memberId = body.getString("Memberid");
									info.udid = body.getString("Udid");
									info.lastModifyTime = body
											.getString("ModifyDate");

									// Only the exact string "1" counts as deleted; any other value
									// gets the row saved through saveOrUpdate.
									info.isDelete = body.getString("IsDelete")
											.equals("1");
									if (!info.isDelete) {
										mDbUtils.saveOrUpdate(info);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								} catch (DbException e) {
									e.printStackTrace();
								}
								// This runs inside the loop, so with three cars the adapter is
								// replaced three times, and only the last one holds every saved
								// row.
								MyDefaultCarActivity.this.listCar = getCarList();
								adapter = new CarListAdapter(mContext,
										getCarList());
								mListView.setAdapter(adapter);

								adapter.notifyDataSetChanged();
							}

						}

						@Override
						public void onFailed(HttpException error, String msg) {
						}
					});
		} else {
			// Without the refresh flag the list is still rebuilt on every resume, so cars changed
			// elsewhere show on return.
			adapter = new CarListAdapter(mContext, getCarList());
			mListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

	}
}
