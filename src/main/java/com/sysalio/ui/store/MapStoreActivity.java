/*
 * Shows a pageable list of retail stores that can be filtered by keyword, city, city area, partner
 * channel and distance, and can hand the list to a map screen. getAllDate asks RetailStoreManager
 * for every candidate store once, works out each store's distance from the last known location and
 * sorts by it. refreshListView then copies the stores that pass the filters into mStoreList, one
 * PAGE_SIZE block at a time, for the adapter to show. Four filter panels share mFilterViewList and
 * are switched by toggleFilterView, so at most one is open, and the panel fragments report picks
 * through the listener callbacks. A one-shot AMap location request runs on resume or
 * pull-to-refresh, and RetailStoreHandler ends the refresh or loads the next page after a delay.
 */
package com.sysalio.ui.store;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.Channel;
import com.sysalio.entity.City;
import com.sysalio.entity.RetailStore;
import com.sysalio.entity.SearchHistory;
import com.sysalio.event.RefreshEvent;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.PointExchangeManager;
import com.sysalio.logic.manager.RetailStoreManager;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 地图模式界面
 */
public class MapStoreActivity extends SysalioBaseActivity implements
		HotCityFragment.OnCitySelectedListener,
		CityAreaListFragment.OnCityAreaSelectedListener,
		PartnerListFragment.OnPartnerSelectedListener,
		DistanceListFragment.OnDistanceSelectedListener,
		SearchHistoryFragment.OnHistorySelectedListener {
	private static final String TAG = "MenuMap";

	/**
	 * Stores added per page: refreshListView stops once mStoreList holds mPageCount * PAGE_SIZE
	 * entries, e.g. 60 on page one and 120 on page two.
	 */
	private static final int PAGE_SIZE = 60;

	private static final int RC_LOCATION_PHONE_STATE_PERM = 125;

	private static final String[] LOCATION_AND_PHONE_STATE = {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.ACCESS_FINE_LOCATION };
    
	/**
	 * Created lazily by startSingleLocation, reused for later requests, and released and nulled in
	 * onDestroy.
	 */
	private AMapLocationClient locationClientSingle = null;
	/**
	 * The filtered, paged subset the adapter shows and the map button passes on; it is cleared
	 * whenever refreshListView starts over.
	 */
	private List<RetailStore> mStoreList = new ArrayList<RetailStore>();
	private Button mMap; // 地图模式
	private ListView lv_cos;
	/**
	 * Number of pages loaded so far; load-more raises it, and reset, init and a non-append
	 * refreshListView set it back to 1.
	 */
	private int mPageCount = 1;
	/**
	 * True once a location is known, from the manager, the saved preference or a fresh fix; it
	 * gates the distance filter and the distance text, and a fresh fix looks up its city only
	 * while this is false.
	 */
	private boolean mLocationConfirmed = false;
	private boolean mIsShowLocation = false;
	private RetailStoreManager mRetailStoreManager = null;
	/**
	 * Time of the last onPause; onResume starts a new fix only when more than 60 s have passed
	 * since then, and the first resume always qualifies because the value starts at 0.
	 */
	private long timeTable = 0;
	private EditText mSearchCondition; // 搜索框
	private LinearLayout mSelectCity;
	private RelativeLayout mFilterByCity;
	private RelativeLayout mFilterByPartner;
	private RelativeLayout mFilterByDistance;
	private ImageView mNablaShapeCity;
	private ImageView mNablaShapePartner;
	private ImageView mNablaShapeDistance;

	private TextView mFilterByAreaText;
	private TextView mFilterByPartnerText;
	private TextView mFilterByDistanceText;

	private LinearLayout mRegionSelect;
	private LinearLayout mPartnerSelect;
	private LinearLayout mDistanceSelect;
	private LinearLayout mSearchHistory;
	private Handler mHandler;
	HotCityFragment mHotCityFragment;
	PartnerListFragment mPartnerListFragment;
	DistanceListFragment mDistanceListFragment;

	/**
	 * 搜索条件
	 */
	private String mKeyword;
	/**
	 * "0" means no city restriction in refreshListView; when it is null, getAllDate fills it from
	 * the last located city preference.
	 */
	private String mCityId;
	private String mCityName;
	/**
	 * Null or "0" means the whole city; any other value filters by areaId, and the city check is
	 * then skipped.
	 */
	private String mCityAreaId;
	/**
	 * Null or "-1" lets stores of every channel through.
	 */
	private String mPartnerId;
	/**
	 * Origin for each store's mDistanceTo; it is rebuilt from the saved "lat,lng" preference when
	 * null.
	 */
	private AMapLocation mLastKnownLocation;
	/**
	 * Maximum distance in the same unit as mDistanceTo; 0 means no limit.
	 */
	private int mDistanceRestriction;

	int page = 1;
	int pageNumber = 20;
	/**
	 * Message code for load-more; the handler answers it with refreshListView(true).
	 */
	private static final int MSG_SROP_REFRESH = 0x02;
	RefreshLayout refreshLayout;
	RetailStoreListAdapter retailStoreListAdapter;
	/**
	 * Full query result, sorted by distance, that refreshListView scans from lastPosition onward.
	 */
	List<RetailStore> allData;
	private TextView mEmptyView;
	/**
	 * 过滤器窗口列表 0 -城市区域 1 - 合作商 2 - 距离 3 - 搜索历史
	 */
	private LinearLayout[] mFilterViewList = new LinearLayout[4];

	/**
	 * 合作商列表
	 */
	List<Channel> mChannelList;
	/**
	 * Set by a successful fix and cleared after a failed one; the adapter shows the distance text
	 * only while it is true, and this outweighs the earlier visibility check.
	 */
	private Boolean isShowDIS = false;
	/**
	 * Index in allData of the last store added to mStoreList; load-more resumes the scan just past
	 * it.
	 */
	int lastPosition = 0;
	protected SysalioAlertDialog mToastView1;

	/**
	 * Fills the static channelLogoMap from the channel list so rows can look up logos by channel
	 * id; Integer.parseInt throws if a channel id is not numeric. init runs last because it calls
	 * getAllDate, which needs mRetailStoreManager.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		LogX.trace(TAG, "oncreate");
		setContentView(R.layout.activity_retail_store);
		showControlBar = false;
		super.onCreate(savedInstanceState);
		mRetailStoreManager = RetailStoreManager.getInstance(this);
		mHandler = new RetailStoreHandler();
		mChannelList = PointExchangeManager.getInstance(this).getChannelList();
		mToastView1 = new SysalioAlertDialog(this, 2,
				false, false);
		for (Channel channel : mChannelList) {
			channelLogoMap.put(
					Integer.parseInt(channel.getChannelId()),
					channel.getImgurl());
		}
		init();
	}

	/**
	 * Records when the screen left the foreground and closes any open filter panel.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		timeTable = System.currentTimeMillis();
		toggleFilterView(null);

	}

	/**
	 * Dismisses the progress bar and posts refresh events for two fragments, logging any
	 * exception. It then starts a fix only if fine location is granted, the activity is not
	 * restarting and more than a minute has passed since onPause; a pause of 30 s, for example,
	 * starts no fix.
	 */
	@Override
	protected void onResume() {

		Log.i("MenuMap","MAPonResume---requestPermissions");
		dismissProgressBar();
		
		try {
			EventBus.getDefault().post(new RefreshEvent("TicketFragment"));
			EventBus.getDefault().post(new RefreshEvent("VoucherFragment"));
		} catch (Exception e) {
			Log.i("RefreshEvent","RefreshEvent--->>>>>error");
		}
		
		if (hasLocationPermissions()) {
			
			if (!isRestart) {
				Log.i("SRTR",System.currentTimeMillis() - timeTable+ "<-----");
				
				if (System.currentTimeMillis() - timeTable > 60 * 1000) {
					startSingleLocation();
					Log.i("SRTR", "<  定位----");
				}
									
			}
			
		}
		
		super.onResume();
	}

	/**
	 * Destroys the location client and nulls it, so a later startSingleLocation would build a new
	 * one.
	 */
	@Override
	protected void onDestroy() {
		//销毁定位客户端，同时销毁本地定位服务。
		super.onDestroy();
		if (null != locationClientSingle) {
			locationClientSingle.onDestroy();
			locationClientSingle = null;
		}
	}

	/**
	 * With null, hides every panel and puts all three arrows and button backgrounds back to
	 * normal. With a panel, flips that panel's visibility and hides the rest; the arrows are then
	 * left to onClick.
	 */
	private void toggleFilterView(LinearLayout v) {
		for (int i = 0; i < mFilterViewList.length; i++) {
			if (v == null) {
				mFilterViewList[i].setVisibility(View.GONE);
			} else if (v == mFilterViewList[i]) {
				if (v.getVisibility() == View.VISIBLE) {
					v.setVisibility(View.GONE);
				} else {
					v.setVisibility(View.VISIBLE);
				}
			} else {
				mFilterViewList[i].setVisibility(View.GONE);
			}
		}

		if (v == null) {
			// back to normal
			mNablaShapeCity.setImageResource(R.drawable.nabla_shape_up);
			mNablaShapePartner.setImageResource(R.drawable.nabla_shape_up);
			mNablaShapeDistance.setImageResource(R.drawable.nabla_shape_up);
			mFilterByPartner.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.map_filter_button_bg_selector));
			mFilterByDistance.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.map_filter_button_bg_selector));
			mFilterByCity.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.map_filter_button_bg_selector));
		}
	}

	/**
	 * Each filter button reads its panel's visibility before it is toggled, so "not visible" means
	 * the panel is about to open and the button is highlighted with a gray background and a down
	 * arrow. The other two buttons are restored, and the show method then toggles the panel.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.r_filter_by_city:
			if (mRegionSelect.getVisibility() != View.VISIBLE) {
				mFilterByCity.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.bg_right_angle_gray));
				mNablaShapeCity.setImageResource(R.drawable.nabla_shape_down);
			} else {
				// back to normal
				mFilterByCity.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.map_filter_button_bg_selector));
				mNablaShapeCity.setImageResource(R.drawable.nabla_shape_up);
			}
			mFilterByPartner.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.map_filter_button_bg_selector));
			mFilterByDistance.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.map_filter_button_bg_selector));
			mNablaShapeDistance.setImageResource(R.drawable.nabla_shape_up);
			mNablaShapePartner.setImageResource(R.drawable.nabla_shape_up);
			showCityFragment();
			break;
		case R.id.r_filter_by_partner:
			if (mPartnerSelect.getVisibility() != View.VISIBLE) {
				mFilterByPartner.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg_right_angle_gray));
				mNablaShapePartner.setImageResource(R.drawable.nabla_shape_down);
			} else {
				// back to normal
				mFilterByPartner.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.map_filter_button_bg_selector));
				mNablaShapePartner.setImageResource(R.drawable.nabla_shape_up);
			}
			mFilterByCity.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.map_filter_button_bg_selector));
			mFilterByDistance.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.map_filter_button_bg_selector));
			mNablaShapeCity.setImageResource(R.drawable.nabla_shape_up);
			mNablaShapeDistance.setImageResource(R.drawable.nabla_shape_up);
			showPartnerFragment();
			break;
		case R.id.b_func2:
			// 传递门店列表，跳转到地图页面
			FusionField.sStoreList = mStoreList;
			jumpToPage(CustomMarkerActivity.class);
			break;
		case R.id.r_filter_by_distance:
			if (mDistanceSelect.getVisibility() != View.VISIBLE) {
				mFilterByDistance.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.bg_right_angle_gray));
				mNablaShapeDistance.setImageResource(R.drawable.nabla_shape_down);
			} else {
				// back to normal
				mFilterByDistance.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.map_filter_button_bg_selector));
				mNablaShapeDistance.setImageResource(R.drawable.nabla_shape_up);
			}
			mFilterByCity.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.map_filter_button_bg_selector));
			mFilterByPartner.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.map_filter_button_bg_selector));
			mNablaShapeCity.setImageResource(R.drawable.nabla_shape_up);
			mNablaShapePartner.setImageResource(R.drawable.nabla_shape_up);
			showDistanceFragment();
			break;
		default:
			break;
		}
	}

	/**
	 * The city fragment is created and committed only on the first tap; later taps just toggle the
	 * panel. commitAllowingStateLoss lets the commit go ahead even after the state has been saved.
	 */
	private void showCityFragment() {
		toggleFilterView(mRegionSelect);
		if (mHotCityFragment == null) {
			mHotCityFragment = HotCityFragment.newInstance();
			FragmentTransaction mFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			mFragmentTransaction.replace(R.id.r_city_list, mHotCityFragment);

			mFragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Same pattern as showCityFragment: the fragment is created once, and the panel is toggled on
	 * every call.
	 */
	private void showPartnerFragment() {
		toggleFilterView(mPartnerSelect);
		if (mPartnerListFragment == null) {
			mPartnerListFragment = PartnerListFragment.newInstance();
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction.replace(R.id.l_partner_select,
					mPartnerListFragment);
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Same pattern as showCityFragment, for the distance panel.
	 */
	private void showDistanceFragment() {
		toggleFilterView(mDistanceSelect);
		if (mDistanceListFragment == null) {
			mDistanceListFragment = DistanceListFragment.newInstance();
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction.replace(R.id.l_distance_select,
					mDistanceListFragment);
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Registers click handling for the buttons and wires the search box: the clear button, focus,
	 * the Enter key and text changes.
	 */
	@Override
	protected void initWidgetEvent() {

		super.initWidgetEvent();
		addWidgetEventListener(mSelectCity);
		addWidgetEventListener(mMap);
		addWidgetEventListener(mFilterByCity);
		addWidgetEventListener(mFilterByPartner);
		addWidgetEventListener(mFilterByDistance);
		// Clearing empties the box and reloads with an empty keyword, which drops the keyword
		// filter.
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 清空条件
				mSearchCondition.setText("");
				searchByKeyword("");
			}
		});

		// On every focus gain a new SearchHistoryFragment replaces the previous one before its
		// panel is shown; losing focus hides the clear button and all panels.
		mSearchCondition.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					SearchHistoryFragment searchHistoryFragment = SearchHistoryFragment
							.newInstance();
					FragmentTransaction fragmentTransaction = getSupportFragmentManager()
							.beginTransaction();
					fragmentTransaction.replace(R.id.l_search_history,
							searchHistoryFragment);
					fragmentTransaction.commitAllowingStateLoss();
					toggleFilterView(mSearchHistory);
					btnCancel.setVisibility(View.VISIBLE);
				} else {
					btnCancel.setVisibility(View.GONE);
					toggleFilterView(null);
				}

			}
		});

		// On Enter key-down, hides the keyboard, saves a non-blank keyword with the current time
		// as search history, and searches even when the keyword is blank. It returns false, so the
		// key event is not consumed.
		mSearchCondition.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {

					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					String keyword = mSearchCondition.getText().toString();
					if (!StringUtil.isEmpty(keyword, true)) {

						SearchHistory searchHistory = new SearchHistory();
						searchHistory.searchKeyWord = mSearchCondition
								.getText().toString();
						searchHistory.searchTimeStamp = System
								.currentTimeMillis();

						RetailStoreManager
								.getInstance(MapStoreActivity.this)
								.addSearchHistory(searchHistory);
					}
					searchByKeyword(keyword);
				}
				return false;
			}
		});

		// Keeps mKeyword in step with the typed text, so a filter change made without pressing
		// Enter still uses what is in the box.
		mSearchCondition.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				mKeyword = s.toString();
			}
		});
	}

	/**
	 * Resets paging and the button look, stores the keyword, closes the panels and writes the text
	 * back to the box. clearFocus then fires the focus listener, which hides the clear button, and
	 * the full data set is fetched again.
	 */
	private void searchByKeyword(String keyword) {
		reset();
		mKeyword = keyword;
		toggleFilterView(null);
		mSearchCondition.setText(keyword);
		mSearchCondition.clearFocus();
		getAllDate();
	}

	/**
	 * Binds the widgets and fills mFilterViewList in the order the filter comment gives;
	 * toggleFilterView dereferences every entry, so it relies on this having run.
	 */
	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mMap = (Button) findViewById(R.id.b_func); // 地图模式
		mMap.setText(getString(R.string.map));
		mXFunc.setVisibility(View.GONE);
		mXFunc2.setImageResource(R.drawable.map_mode_selector);
		mXFunc2.setVisibility(View.VISIBLE);

		btnCancel = findViewById(R.id.btn_remove);
		mSearchCondition = (EditText) findViewById(R.id.e_search_condition);
		mFilterByCity = (RelativeLayout) findViewById(R.id.r_filter_by_city);
		mFilterByPartner = (RelativeLayout) findViewById(R.id.r_filter_by_partner);
		mFilterByDistance = (RelativeLayout) findViewById(R.id.r_filter_by_distance);

		mNablaShapeCity = (ImageView) findViewById(R.id.i_nabla_shape_city);
		mNablaShapePartner = (ImageView) findViewById(R.id.i_nabla_shape_partner);
		mNablaShapeDistance = (ImageView) findViewById(R.id.i_nabla_shape_distance);

		mFilterByAreaText = (TextView) findViewById(R.id.t_filter_by_city);
		mFilterByPartnerText = (TextView) findViewById(R.id.t_filter_by_partner);
		mFilterByDistanceText = (TextView) findViewById(R.id.t_filter_by_distance);

		mRegionSelect = (LinearLayout) findViewById(R.id.l_region_select);
		mPartnerSelect = (LinearLayout) findViewById(R.id.l_partner_select);
		mDistanceSelect = (LinearLayout) findViewById(R.id.l_distance_select);
		mSearchHistory = (LinearLayout) findViewById(R.id.l_search_history);
		mFilterViewList[0] = mRegionSelect;
		mFilterViewList[1] = mPartnerSelect;
		mFilterViewList[2] = mDistanceSelect;
		mFilterViewList[3] = mSearchHistory;
		mEmptyView = (TextView) findViewById(R.id.t_empty_viewmap);
		mEmptyView.setText("数据加载中...");
	}

	private View btnCancel;

	/**
	 * Back with any panel open closes the panels, clears the search, reloads and consumes the key.
	 * Back with no panel open, and every other key, return false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mRegionSelect.getVisibility() == View.VISIBLE
					|| mPartnerSelect.getVisibility() == View.VISIBLE
					|| mDistanceSelect.getVisibility() == View.VISIBLE
					|| mSearchHistory.getVisibility() == View.VISIBLE) {
				toggleFilterView(null);
				mSearchCondition.clearFocus();
				btnCancel.setVisibility(View.GONE);
				searchByKeyword("");

				return true;
			}
		}
		return false;
	}

	/**
	 * Picking a city clears the area, fetches data for that city and loads its area list. The
	 * panel is not closed, so an area can be picked next.
	 */
	@Override
	public void onCitySelected(String cityId, String cityName) {
		mCityId = cityId;
		mCityName = cityName;
		mCityAreaId = null;
		getAllDate();
		mFilterByAreaText.setText(cityName );
		toggleCityAreaFragment(cityId);
	}

	/**
	 * A new area fragment replaces the old one on each city pick; this commit uses commit() rather
	 * than commitAllowingStateLoss.
	 */
	private void toggleCityAreaFragment(String cityId) {
		CityAreaListFragment cityAreaListFragment = CityAreaListFragment
				.newInstance(cityId);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.r_city_area_list, cityAreaListFragment);
		ft.commit();
	}

	/**
	 * Area "0" stands for the whole city: data is fetched again and the label shows the city name.
	 * Any other area only re-filters the allData already loaded, and the label shows the area
	 * name.
	 */
	@Override
	public void onCityAreaSelected(String id, String areaName, String cityId) {
		LogX.trace(TAG, "Selected city area id: " + id);
		reset();
		toggleFilterView(null);
		mCityId = cityId;
		mCityAreaId = id;
		if (id.equals("0")) {
			getAllDate();
			mFilterByAreaText.setText(mCityName);
		} else {
			refreshListView(false);
			mFilterByAreaText.setText(areaName);
		}
	}

	/**
	 * Channel "-1" clears the partner filter and restores the default label; any choice re-filters
	 * the allData already loaded, without a new query.
	 */
	@Override
	public void onPartnerSelected(String id, String tmpPartnerName) {
		LogX.trace(TAG, "Selected channel id: " + id);
		reset();
		toggleFilterView(null);
		if (id.equals("-1")) {
			mFilterByPartnerText.setText("门店");
		} else {
			mFilterByPartnerText.setText(tmpPartnerName);
		}
		mPartnerId = id;
		refreshListView(false);
	}

	/**
	 * A distance of 0 removes the limit. Without a confirmed location a toast is shown instead of
	 * re-filtering, but the new limit is still stored and applies on the next refresh.
	 */
	@Override
	public void onDistanceSeleted(int distanceCondition, String tmptext) {
		LogX.trace(TAG, "selected distance: " + distanceCondition);
		reset();
		toggleFilterView(null);
		if (distanceCondition == 0) {
			mFilterByDistanceText.setText(R.string.distance);
		} else {
			mFilterByDistanceText.setText(tmptext);
		}
		mDistanceRestriction = distanceCondition;
		if (!mLocationConfirmed) {
			showToast(getString(R.string.location_service_unavailable));
		} else {
			refreshListView(false);
		}
	}

	/**
	 * Hides the keyboard and runs the picked history keyword as a new search.
	 */
	@Override
	public void onHistorySelected(String keyword) {
		LogX.trace(TAG, "seleted keyword: " + keyword);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

		searchByKeyword(keyword);
	}

	/**
	 * Fetches every candidate store, sets each one's distance to the last location and sorts
	 * ascending by distance, then rebuilds the first page. Stores with equal distance keep their
	 * query order because Collections.sort is stable.
	 */
	private void getAllDate() {

		// Because init stores "0" as the last located city, this fallback gives "0" (all cities)
		// until a fix saves a real city id.
		if (mCityId == null
				&& !TextUtils.isEmpty(PrefFactory.getDefaultPref()
						.getLastLoactedCityId())) {
			mCityId = PrefFactory.getDefaultPref().getLastLoactedCityId();
		}
		// The saved location is a "lat,lng" string, the format the location listener writes; e.g.
		// "31.2,121.4" gives latitude 31.2 and longitude 121.4. A malformed value makes
		// Double.valueOf throw.
		if (mLastKnownLocation == null
				&& !TextUtils.isEmpty(PrefFactory.getDefaultPref()
						.getLastLocation())) {
			mLocationConfirmed = true;
			mIsShowLocation = true;
			String[] msg = PrefFactory.getDefaultPref().getLastLocation()
					.split(",");
			Location location = new Location("gps");
			location.setLatitude(Double.valueOf(msg[0]));
			location.setLongitude(Double.valueOf(msg[1]));
			mLastKnownLocation = new AMapLocation(location);
		}

		if (mRetailStoreManager == null)
			return;
		Log.i("mDistanceTo", "mCityId==" + mCityId);
		allData = mRetailStoreManager.getStoreFromAllCondition(mKeyword, mCityId, null, null,
				mLastKnownLocation, mDistanceRestriction, mPageCount,
				60000);
		// Distances are computed only when a location exists; otherwise the sort uses whatever
		// mDistanceTo each store already has.
		Location sotreLocation = new Location("gps");
		if (mLastKnownLocation != null) {
			for (RetailStore retailStore : allData) {
				retailStore.mDistanceTo = AMapUtils
						.calculateLineDistance(new LatLng(
								retailStore.shopLatitude,
								retailStore.shopLongitude), new LatLng(
								mLastKnownLocation.getLatitude(),
								mLastKnownLocation.getLongitude()));
			}
		}
		Collections.sort(allData, new Comparator<RetailStore>() {

			@Override
			public int compare(RetailStore lhs, RetailStore rhs) {

				return lhs.mDistanceTo > rhs.mDistanceTo ? 1
						: (lhs.mDistanceTo < rhs.mDistanceTo ? -1 : 0);
			}
		});
		refreshListView(false);
	}

	/**
	 * With b false, starts over: the list is cleared and the page and scan position are reset.
	 * With b true, appends the next page from lastPosition. The empty view, the no-more-data flag
	 * and the finish call all follow from the result.
	 */
	private void refreshListView(boolean b) {
		if (!b) {
			mStoreList.clear();
			mPageCount = 1;
			lastPosition = 0;
		}

		for (int i = lastPosition; i < allData.size(); i++) {
			RetailStore retailStore = allData.get(i);
			// A store passes when all four hold: its area matches, or no specific area is set; its
			// city matches, or the city is "0", or a specific area is set; its channel matches, or
			// the partner is null or "-1"; and its distance is at most the limit, or the limit is
			// 0.
			if ((mCityAreaId == null || mCityAreaId.equals("0") || retailStore.areaId
					.equals(mCityAreaId))
					&& ((mCityAreaId != null && !mCityAreaId.equals("0")) || mCityId
							.equals("0") || retailStore.cityId.equals(mCityId))
					&& (mPartnerId == null || mPartnerId.equals("-1") || retailStore.channelId
							.equals(mPartnerId))

					&& (mDistanceRestriction == 0 || !(retailStore.mDistanceTo > mDistanceRestriction))) {

				mStoreList.add(retailStore);
			
				lastPosition = i;
				// Stops as soon as the current page is full; lastPosition keeps the index where
				// the next page resumes.
				if (mStoreList.size() == mPageCount * PAGE_SIZE) {
					break;
				}
			}
		}
		if (mStoreList.size() == 0) {
			mEmptyView.setVisibility(View.VISIBLE);
		} else {
			mEmptyView.setVisibility(View.GONE);
		}
		retailStoreListAdapter.notifyDataSetChanged();
		// A short page means the data has run out; e.g. 45 matches against a 60-item page sets
		// no-more-data, while exactly 60 leaves loading enabled.
		if (mStoreList.size() < mPageCount * PAGE_SIZE) {
			refreshLayout.setNoMoreData(true);
		} else {
			refreshLayout.setNoMoreData(false);
		}
		if (b) {
			refreshLayout.finishLoadMore();
		} else {
			refreshLayout.finishRefresh();
		}
	}

	/**
	 * Sets paging back to page one and gives all three filter buttons the normal background with
	 * the down arrow; lastPosition is reset only by a non-append refreshListView.
	 */
	private void reset() {
		mPageCount = 1;
		mFilterByCity.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.map_filter_button_bg_selector));
		mNablaShapeCity.setImageResource(R.drawable.nabla_shape_down);
		mFilterByPartner.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.map_filter_button_bg_selector));
		mNablaShapePartner.setImageResource(R.drawable.nabla_shape_down);
		mFilterByDistance.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.map_filter_button_bg_selector));
		mNablaShapeDistance.setImageResource(R.drawable.nabla_shape_down);
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Takes the location state from the manager, and without it restricts nothing by city by
		// using "0". It then sets up the list, the refresh and load-more callbacks and item taps
		// before the first fetch.
		mLocationConfirmed = mRetailStoreManager.isLoactionConfirmed();
		
		// Overwrites the stored last city on each start, so getAllDate's city fallback reads "0"
		// until a new fix records a city.
		PrefFactory.getDefaultPref().setLastLoactedCityId("0");

		if (mLocationConfirmed) {
			mIsShowLocation = true;
			mLastKnownLocation = mRetailStoreManager.getLastKnownLocation();
		} else {
			mIsShowLocation = false;
			mCityId = "0";
		}
		mPageCount = 1;
		retailStoreListAdapter = new RetailStoreListAdapter();
		refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayoutmap);
		lv_cos = (ListView) findViewById(R.id.lv_cosmap);
		lv_cos.setAdapter(retailStoreListAdapter);
		mEmptyView.setText(R.string.app_no_data);
		// With permission, pull-to-refresh starts a fix, and the listener ends the refresh.
		// Without it, on Android M and later, message 888 goes to the parent's handler, which is
		// cast to MainActivity so this branch expects to run inside one, and message 999 ends the
		// refresh after 2 s.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			// 进行下拉刷新
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				if (hasLocationPermissions()) {
					// 已有定位权限，重新定位
					startSingleLocation();
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						((MainActivity) getParent()).mMainHandler.sendEmptyMessage(888);
						mHandler.sendEmptyMessageDelayed(999, 2000);
					}
				}

			}

		});
		// Raises the page count and moves the scan start past the last added store, then lets the
		// handler append the next page 300 ms later.
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				mPageCount++;
				lastPosition++;
				mHandler.sendEmptyMessageDelayed(MSG_SROP_REFRESH, 300);
			}
		});

		// Clears the static list and passes only the tapped store, under the key "store", to the
		// map page.
		lv_cos.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LogX.trace(TAG, "item click: " + position);
				FusionField.sStoreList = null;
				RetailStore  retailStore = mStoreList.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("store", retailStore);
				jumpToPage(CustomMarkerActivity.class, bundle);
			}
		});
		getAllDate();

	}


    /**
     * 单次定位
     */
    public void startSingleLocation() {
    	if (locationClientSingle == null) {
    		locationClientSingle = new AMapLocationClient(getApplicationContext());
		}
    	
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
     		//设置为单次定位
    	locationOption.setOnceLocation(true);

        locationOption.setNeedAddress(true); // 设置定位参数

        locationOption.setLocationCacheEnable(false);
        locationClientSingle.setLocationOption(locationOption);
       
        locationClientSingle.setLocationListener(locationSingleListener);
        locationClientSingle.startLocation();
    }

    /**
     * Counts a fix as successful only if it has a non-empty city name. Success stores the location
     * in the manager and in the "lat,lng" preference, refetches the data and ends the refresh
     * after 500 ms. Failure also ends the refresh after 500 ms, and the toast appears only if the
     * previous fix had succeeded.
     */
    AMapLocationListener locationSingleListener = new AMapLocationListener() {
 
		@Override
		public void onLocationChanged(AMapLocation location) {
			if (location != null && location.getCity() != null && !location.getCity().equals("")) {
				LogX.trace(TAG,"Location: " + location.getCity());
				mRetailStoreManager.setLoation(location);
				mRetailStoreManager.setLocationConfirmed(true);
				Log.i("MenuMap","SSSSS---yess");
				PrefFactory.getDefaultPref().setLastLocation(
						location.getLatitude() + "," + location.getLongitude());
				isShowDIS = true;
				mIsShowLocation = true;
				mLastKnownLocation = new AMapLocation(location);
					String city = mLastKnownLocation.getCity();
					// The city is looked up only when no location was confirmed before; a trailing
					// 市 is removed first, e.g. a name ending in 市 is looked up without that
					// character, and the city id found becomes the filter and the saved last city.
					if (!mLocationConfirmed && city != null) {
						if (city.endsWith("市")) {
							city = city.substring(0, city.lastIndexOf("市"));
						}
						City cityObj = SysalioManager.getInstance(
								MapStoreActivity.this).getBasicCityByName(city);
						mCityId = cityObj.cityId;
						PrefFactory.getDefaultPref().setLastLoactedCityId(
								mCityId);
					}
				mLocationConfirmed = true;
				
				getAllDate();
				Log.i("MenuMap","SSSSS---notifyDataSetChanged");
				mHandler.sendEmptyMessageDelayed(999,500);
			}else {
				if (isShowDIS) {
					isShowDIS = false;
					showToast("无法定位到您当前位置，请检查网络和定位权限是否开启，刷新页面");
				}
				LogX.trace(TAG,"fail location: " + (location != null
						? location.getCity() + location.getLongitude() : null));
				mHandler.sendEmptyMessageDelayed(999,500);		
				}
		}
	};
	
    /**
     * Checks fine location only, not the phone-state permission.
     */
    private boolean hasLocationPermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

	/**
	 * Holds a recycled row's child views so getView skips findViewById on reuse.
	 */
	private static class ViewHolder { // 用来缓存数据
		public ImageView storeLogo;
		public TextView storeName;
		public TextView storeAddress;
		public ImageView map_telte;
		public TextView distance;
	}

	/**
	 * Static map from integer channel id to logo URL, filled in onCreate; a repeated id overwrites
	 * the earlier URL.
	 */
	public static SparseArray<String> channelLogoMap = new SparseArray<String>();

	/**
	 * Reads rows straight from mStoreList, so getItem returns null and getItemId 0;
	 * notifyDataSetChanged after each refreshListView redraws the rows.
	 */
	private class RetailStoreListAdapter extends BaseAdapter {

		private Location mLocationForCompute = new Location("gps");

		@Override
		public int getCount() {
			return mStoreList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Values over 1000 are shown in km with two decimals, e.g. 1534.7 gives "1.53 km". Values
		 * of 1000 or less are cut to whole metres, e.g. 87.9 gives "87m" and 1000 gives "1000m".
		 */
		private String getFormatedDistance(float distance) {
			String distanceStr = FusionCode.EMT_STR;
			if (distance > 1000) {
				DecimalFormat df = new DecimalFormat("0.00");
				distanceStr = df.format(distance / 1000) + " km";
			} else {
				distanceStr = (int) distance + "m";
			}
			return distanceStr;
		}

		/**
		 * Reuses or inflates the row, sets the channel logo or a default, shows the dial icon only
		 * for storeLogo values longer than seven characters, and sets the name, address and
		 * distance.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (null == convertView) {
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.retail_store_item, null);
				viewHolder = new ViewHolder();
				viewHolder.storeLogo = (ImageView) convertView.findViewById(R.id.i_store_logo);
				viewHolder.storeName = (TextView) convertView.findViewById(R.id.t_store_name);
				viewHolder.storeAddress = (TextView) convertView.findViewById(R.id.t_store_address);
				viewHolder.distance = (TextView) convertView.findViewById(R.id.t_distance);
				viewHolder.map_telte = (ImageView) convertView.findViewById(R.id.map_telte);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The channel id is parsed as an integer for the lookup, and "~" in the URL is
			// replaced with the server path.
			String logoUrl = channelLogoMap.get(Integer.valueOf(mStoreList
						.get(position).channelId));
			
			if(logoUrl != null && !logoUrl.equals("")){
				ImageUtils.getInstance().display(
						parent.getContext(), viewHolder.storeLogo,logoUrl.replace("~", ServerInfo.SERVER_URL_PATH));
			}else{
				viewHolder.storeLogo.setImageResource(R.drawable.wallet_sysalio);
			}

			if (mStoreList.get(position).storeLogo != null
					&& mStoreList.get(position).storeLogo.length() > 7) {
				viewHolder.map_telte.setVisibility(View.VISIBLE);
			} else {
				viewHolder.map_telte.setVisibility(View.INVISIBLE);
			}
			// The click listener captures this row's position and opens the dialer (ACTION_DIAL)
			// with storeLogo as the tel: number; it places no call itself.
			viewHolder.map_telte.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:"
							+ mStoreList.get(position).storeLogo));
					startActivity(intent);
				}
			});
			viewHolder.storeName.setText(mStoreList.get(position).storeName);
			viewHolder.storeAddress.setText(mStoreList.get(position).storeAddress);
			if (mLocationConfirmed && mIsShowLocation) {
				viewHolder.distance
						.setText(getFormatedDistance(mStoreList.get(position).mDistanceTo));
				viewHolder.distance.setVisibility(View.VISIBLE);
			} else {
				viewHolder.distance.setVisibility(View.GONE);
			}

			// This check runs last, so the distance text is visible only after a successful fix,
			// whatever the previous check set.
			if (isShowDIS) {//刷新定位成功
				viewHolder.distance.setVisibility(View.VISIBLE);
			}else {
				viewHolder.distance.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}
	}

	/**
	 * Runs on the main thread: 999 ends the pull-to-refresh, and MSG_SROP_REFRESH appends the next
	 * page.
	 */
	private class RetailStoreHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 999:
				refreshLayout.finishRefresh();
				Log.i("MenuMap", "SSSSS---onRefreshComplete");
				break;
			case MSG_SROP_REFRESH:
				refreshListView(true);
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}
	}

}
