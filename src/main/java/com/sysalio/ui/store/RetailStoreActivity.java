/*
 * Shows a searchable, filterable list of retail stores, sorted by distance from the device.
 * reloadStores queries StoreManager with the keyword, city and distance fields, sets each store's
 * distance and sorts the list. It then hands the result to appendStores, which applies the area,
 * partner and distance filters in memory and fills visibleStores a page at a time for
 * StoreListAdapter. Filter fragments and the search history report choices through the listener
 * callbacks, which update the filter fields and either re-query or only re-filter. AMap location
 * fixes update currentLocation and AppSettings; a saved "latitude,longitude" string is used when
 * no live fix exists.
 */
package com.sysalio.ui.store;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.app.AppSettings;
import com.sysalio.config.AppConfig;
import com.sysalio.config.Constants;
import com.sysalio.config.ExchangeConstants;
import com.sysalio.data.manager.CityManager;
import com.sysalio.data.manager.OrderManager;
import com.sysalio.data.manager.StoreManager;
import com.sysalio.mobclient.R;
import com.sysalio.model.CityInfo;
import com.sysalio.model.StoreInfo;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.util.Logger;
import com.sysalio.view.ConfirmDialog;
import com.sysalio.view.pulltorefresh.library.PullToRefreshListView;
import com.sysalio.view.pulltorefresh.library.f;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 网点列表
 */
public class RetailStoreActivity extends SysalioBaseActivity implements CityAreaListFragment.OnCityAreaSelectedListener, DistanceListFragment.OnDistanceSelectedListener, HotCityFragment.OnCitySelectedListener,
        PartnerListFragment.OnPartnerSelectedListener, SearchHistoryFragment.OnKeywordSelectedListener, AMapLocationListener {

    private static final String LOG_TAG = "Sysalio-RetailStoreActivity";
    /**
     * Used both as the page size passed to the store query and as the number of rows appendStores
     * adds per page.
     */
    private static final int PAGE_SIZE = 60;
    /**
     * The message code RefreshHandler answers by appending the next page.
     */
    private static final int MSG_REFRESH = 2;

    private Button mapButton;
    private LinearLayout filterBar;
    private RelativeLayout cityFilterLayout;
    private RelativeLayout partnerFilterLayout;
    private RelativeLayout distanceFilterLayout;
    private ImageView cityArrow;
    private ImageView partnerArrow;
    private ImageView distanceArrow;
    private TextView cityFilterText;
    private TextView partnerFilterText;
    private TextView distanceFilterText;
    private LinearLayout cityPanel;
    private LinearLayout partnerPanel;
    private LinearLayout distancePanel;
    LinearLayout searchHistoryPanel;
    /**
     * Indexes 0 to 3 hold the city, partner, distance and search history panels, filled in
     * setupViews; showPanel walks all four, so each slot must be set before it runs.
     */
    private LinearLayout[] panels = new LinearLayout[4];

    /**
     * 搜索输入框
     */
    EditText searchInput;

    private PullToRefreshListView storeListView;
    private TextView emptyView;

    /**
     * 城市、区域、关键字过滤条件
     */
    private String cityCode;
    private String cityName;
    /**
     * Null or "0" means the whole city; any other value makes appendStores keep only stores whose
     * areaId equals it.
     */
    private String cityAreaId;
    /**
     * Null or "-1" means every partner; otherwise appendStores keeps only stores with this
     * channelId.
     */
    private String channelId;
    /**
     * Zero means no limit; otherwise stores whose computed distance is greater than this are
     * dropped in appendStores.
     */
    private int distanceLimit;
    String keyword;

    HotCityFragment hotCityFragment;
    CityAreaListFragment cityAreaFragment;
    PartnerListFragment partnerFragment;
    DistanceListFragment distanceFragment;

    /**
     * Full result of the last query, sorted by distance; appendStores reads from it without
     * querying again, which is why partner, area and distance changes are cheap.
     */
    List<StoreInfo> storeList;
    List<CityInfo> cityList;

    /**
     * The rows the adapter shows, a filtered prefix of storeList; the same list object is handed
     * to the map screen.
     */
    List<StoreInfo> visibleStores = new ArrayList<StoreInfo>();
    int pageNumber = 1;
    /** 是否已获取地理位置 */
    private boolean hasLocation = false;
    private boolean locationFromCache = false;
    private boolean initialFix = true;
    private StoreManager locationHelper = null;
    private LocationManagerProxy locationManager = null;
    private AMapLocation currentLocation;
    private AMapLocation lastLocation;

    Handler refreshHandler;
    /**
     * Index in storeList where the next appendStores pass resumes; reset to 0 on every non-refresh
     * pass.
     */
    int listOffset = 0;

    /**
     * Static, so it is shared by every instance and refilled on each onCreate; the adapter reads
     * it by a store's channelId.
     */
    public static SparseArray<String> channelLogos = new SparseArray<String>();
    private DisplayImageOptions displayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, and loadLocalState runs after it, because
        // loadLocalState uses storeListView and emptyView, which setupViews assigns.
        Logger.d(LOG_TAG, "oncreate");
        setContentView(R.layout.activity_retail_store);
        loading = false;
        locationHelper = StoreManager.getInstance(this);
        refreshHandler = new RefreshHandler();
        cityList = OrderManager.getInstance(this).getCityList();
        for (CityInfo info : cityList) {
            // Integer.parseInt throws NumberFormatException on an id that is not numeric, so every
            // id in this list must be a decimal number.
            channelLogos.put(Integer.parseInt(info.getId()), info.getLogoUrl());
        }

        //  当前网络、GPS不可用
        if (!StoreManager.isLocationServiceAvailable(this)) {
            Logger.w(LOG_TAG, "gps or network unavailable!");
            // Shown when neither network nor GPS location is available; the listeners decide
            // whether to open settings or carry on.
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setPromptText(getString(R.string.unable_to_locate)).setConfirmText(getString(R.string.app_set)).setCancelText(getString(R.string.app_cancel))
                    .setConfirmListener(new LocationSettingsListener(RetailStoreActivity.this, dialog)).setCancelListener(new LocationCancelListener(RetailStoreActivity.this, dialog)).show();
        }

        locationManager = LocationManagerProxy.getInstance(this);
        super.onCreate(savedInstanceState);
        loadLocalState();

        // Logos are drawn rounded and fall back to the default logo while loading, for an empty
        // URI and on failure.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defualt_logo).showImageForEmptyUri(R.drawable.defualt_logo).showImageOnFail(R.drawable.defualt_logo).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(false).displayer(new RoundedBitmapDisplayer(50)).build();
    }

    @Override
    protected void onResume() {
        Logger.d(LOG_TAG, "onResume");
        // Location updates run only while the screen is in the foreground: they start here and
        // onPause removes them, with a 500 ms interval and 30 m minimum move.
        locationManager.setGpsEnable(true);
        locationManager.requestLocationUpdates("lbs", 500L, 30.0F, this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Leaving the screen closes any open filter panel and resets the filter button arrows and
        // backgrounds.
        showPanel(null);
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            // The proxy is released and nulled so later callbacks guarded by the null checks do
            // nothing.
            locationManager.destory();
        }
        locationManager = null;
        super.onDestroy();
    }

    /**
     * Null hides every panel and restores the default look of all three filter buttons; a panel
     * argument toggles that panel and hides the rest but leaves button styling to the caller. For
     * example, tapping the city button twice shows then hides the city panel.
     */
    private void showPanel(LinearLayout panel) {
        for (int i = 0; i < panels.length; i++) {
            if (panel == null) {
                panels[i].setVisibility(View.GONE);
            } else if (panel == panels[i]) {
                if (panel.getVisibility() == View.VISIBLE) {
                    panel.setVisibility(View.GONE);
                } else {
                    panel.setVisibility(View.VISIBLE);
                }
            } else {
                panels[i].setVisibility(View.GONE);
            }
        }
        if (panel == null) {
            cityArrow.setImageResource(R.drawable.nabla_shape_up);
            partnerArrow.setImageResource(R.drawable.nabla_shape_up);
            distanceArrow.setImageResource(R.drawable.nabla_shape_up);
            partnerFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
            distanceFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
            cityFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
        }
    }

    @Override
    public void onClick(View view){
        super.onClick(view);
        switch (view.getId()) {
            case R.id.r_filter_by_city:
                // The visibility is checked before showPanel toggles it, so a hidden panel here
                // means it is about to open and its button gets the gray, down-arrow look.
                if (cityPanel.getVisibility() != View.VISIBLE) {
                    cityFilterLayout.setBackground(getResources().getDrawable(R.drawable.bg_right_angle_gray));
                    cityArrow.setImageResource(R.drawable.nabla_shape_down);
                } else {
                    cityFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
                    cityArrow.setImageResource(R.drawable.nabla_shape_up);
                }
                partnerFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
                distanceFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
                distanceArrow.setImageResource(R.drawable.nabla_shape_up);
                partnerArrow.setImageResource(R.drawable.nabla_shape_up);
                showCityPanel();
                break;

            case R.id.r_filter_by_partner:
                if (partnerPanel.getVisibility() != View.VISIBLE) {
                    partnerFilterLayout.setBackground(getResources().getDrawable(R.drawable.bg_right_angle_gray));
                    partnerArrow.setImageResource(R.drawable.nabla_shape_down);
                } else {
                    partnerFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
                    partnerArrow.setImageResource(R.drawable.nabla_shape_up);
                }
                cityFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
                distanceFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
                cityArrow.setImageResource(R.drawable.nabla_shape_up);
                distanceArrow.setImageResource(R.drawable.nabla_shape_up);
                showPartnerPanel();
                break;

            case R.id.r_filter_by_distance:
                if (distancePanel.getVisibility() != View.VISIBLE) {
                    distanceFilterLayout.setBackground(getResources().getDrawable(R.drawable.bg_right_angle_gray));
                    distanceArrow.setImageResource(R.drawable.nabla_shape_down);
                } else {
                    distanceFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
                    distanceArrow.setImageResource(R.drawable.nabla_shape_up);
                }
                cityFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
                partnerFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
                cityArrow.setImageResource(R.drawable.nabla_shape_up);
                partnerArrow.setImageResource(R.drawable.nabla_shape_up);
                showDistancePanel();
                break;

            case R.id.b_func2:
                // The map screen reads its stores from the static AppConfig.stores, so it sees
                // exactly the rows now visible with the current filters.
                AppConfig.stores = visibleStores;
                launchActivity(RetailStoreMapActivity.class);
                this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                break;

            default:
                break;
        }

       }

    private void showCityPanel() {
        showPanel(cityPanel);
        // Each filter fragment is created once, on the first time its panel opens, and kept for
        // later openings.
        if (hotCityFragment == null) {
            hotCityFragment = HotCityFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.r_city_list, hotCityFragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void showPartnerPanel() {
        showPanel(partnerPanel);
        if (partnerFragment == null) {
            partnerFragment = PartnerListFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.l_partner_select, partnerFragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void showDistancePanel() {
        showPanel(distancePanel);
        if (distanceFragment == null) {
            distanceFragment = DistanceListFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.l_distance_select, distanceFragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        registerClickListener(filterBar);
        registerClickListener(mapButton);
        registerClickListener(cityFilterLayout);
        registerClickListener(partnerFilterLayout);
        registerClickListener(distanceFilterLayout);

        // Focus, key and text events on the search box are handled by separate listener classes
        // that receive this activity.
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        storeListView.setOnRefreshListener(new StoreRefreshListener(this));


        storeListView.setOnItemClickListener(new StoreItemClickListener(this));

    }

    final void applyKeyword(String keyword) {
        resetFilterStyles();
        // The keyword must be stored before reloadStores because the query reads this.keyword.
        this.keyword = keyword;
        showPanel(null);
        searchInput.setText(keyword);
        searchInput.clearFocus();
        reloadStores();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        mapButton = (Button) findViewById(R.id.b_func);
        mapButton.setText(getString(R.string.map));
        rightTextButton.setVisibility(View.GONE);
        rightImageButton.setImageResource(R.drawable.map_mode_selector);
        rightImageButton.setVisibility(View.VISIBLE);

        searchInput = (EditText) findViewById(R.id.e_search_condition);
        cityFilterLayout = (RelativeLayout) findViewById(R.id.r_filter_by_city);
        partnerFilterLayout = (RelativeLayout) findViewById(R.id.r_filter_by_partner);
        distanceFilterLayout = (RelativeLayout) findViewById(R.id.r_filter_by_distance);
        cityArrow = (ImageView) findViewById(R.id.i_nabla_shape_city);
        partnerArrow = (ImageView) findViewById(R.id.i_nabla_shape_partner);
        distanceArrow = (ImageView) findViewById(R.id.i_nabla_shape_distance);
        cityFilterText = (TextView) findViewById(R.id.t_filter_by_city);
        partnerFilterText = (TextView) findViewById(R.id.t_filter_by_partner);
        distanceFilterText = (TextView) findViewById(R.id.t_filter_by_distance);
        cityPanel = (LinearLayout) findViewById(R.id.l_region_select);
        panels[0] = cityPanel;
        partnerPanel = (LinearLayout) findViewById(R.id.l_partner_select);
        panels[1] = partnerPanel;
        distancePanel = (LinearLayout) findViewById(R.id.l_distance_select);
        panels[2] = distancePanel;
        searchHistoryPanel = (LinearLayout) findViewById(R.id.l_search_history);
        panels[3] = searchHistoryPanel;
        emptyView = (TextView) findViewById(R.id.t_empty_view);
        emptyView.setText("数据加载中...");
        storeListView = (PullToRefreshListView) findViewById(R.id.l_store_list_view);
        storeListView.setMode(f.b_2.PULL_FROM_END);
        storeListView.setEmptyView(emptyView);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With any of the four panels open, Back closes them and clears the keyword instead of
        // leaving; the event is consumed by returning true.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (cityPanel.getVisibility() == View.VISIBLE || partnerPanel.getVisibility() == View.VISIBLE
                        || distancePanel.getVisibility() == View.VISIBLE || searchHistoryPanel.getVisibility() == View.VISIBLE)) {
            showPanel(null);
            searchInput.clearFocus();
            applyKeyword("");
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first press of a held Back key is passed on; repeats fall through to return
            // false.
            handleBack();
        }
        return false;
    }

    @Override
    public void onCitySelected(String cityId, String cityName) {
        this.cityCode = cityId;
        this.cityName = cityName;
        // The query runs right away with the new city, before any area is chosen.
        reloadStores();

        // "0" closes the panel at once and labels the button with the chosen name; any other city
        // keeps the panel open so an area can be picked from the list loaded by showCityAreas.
        if (cityId.equals("0")) {
            showPanel(null);
            cityFilterText.setText(cityName);
            showCityAreas(cityId);
            resetFilterStyles();
        } else {
            showCityAreas(cityId);
        }
    }

    private void showCityAreas(String cityId) {
        // A new area fragment replaces the old one on each call, so the list always matches the
        // city just chosen.
        CityAreaListFragment fragment = CityAreaListFragment.newInstance(cityId);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.r_city_area_list, fragment);
        ft.commit();
    }

    @Override
    public void onCityAreaSelected(String cityAreaId, String areaName, String cityId) {
        Logger.d(LOG_TAG, "Selected city area id: " + cityAreaId);
        resetFilterStyles();
        showPanel(null);
        this.cityCode = cityId;
        this.cityAreaId = cityAreaId;
        // 如果用户选择了城市而非城市下某个区域则无需在内存层面过滤因为reloadStores已经根据城市过滤了商户
        if (cityAreaId.equals("0")) {
            reloadStores();
            cityFilterText.setText(this.cityName);
        } else {
            // 仅过滤
            appendStores(false);
            cityFilterText.setText(areaName);
        }
    }

    @Override
    public void onPartnerSelected(String id, String name) {
        Logger.d(LOG_TAG, "Selected channel id: " + id);
        resetFilterStyles();
        showPanel(null);
        partnerFilterText.setText(name);
        this.channelId = id;
        // Partner changes never re-query: appendStores(false) rebuilds visibleStores from the
        // existing storeList.
        appendStores(false);
    }

    @Override
    public void onDistanceSelected(int distance, String repr) {
        Logger.d(LOG_TAG, "selected distance: " + distance);
        resetFilterStyles();
        showPanel(null);
        distanceFilterText.setText(repr);
        this.distanceLimit = distance;
        // Without any location, distances are not known, so only a message is shown; the limit is
        // still stored and used by the next filter pass.
        if (!hasLocation) {
            showMessage(getString(R.string.location_service_unavailable));
        } else {
            appendStores(false);
        }
    }

    @Override
    public void onKeywordSelected(String keyword) {
        Logger.d(LOG_TAG, "seleted keyword: " + keyword);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the window token of the view that currently has focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        applyKeyword(keyword);
    }

    /**
     * 根据选中的过滤条件重新加载门店
     */
    private void reloadStores() {
        // An unset city falls back to the city code saved in AppSettings, unless that is null or
        // empty.
        if (this.cityCode == null && (AppSettings.getInstance().getCityCode() != null) && ! (AppSettings.getInstance().getCityCode().equals(""))) {
            this.cityCode = AppSettings.getInstance().getCityCode();
        }

        // With no live fix, the saved "latitude,longitude" string is split on the comma; for
        // "31.23,121.47" the latitude is 31.23 and the longitude 121.47.
        if (this.currentLocation == null && (AppSettings.getInstance().getLastLocation() != null) && !(AppSettings.getInstance().getLastLocation().equals(""))) {
            this.hasLocation = true;
            this.locationFromCache = true;
            String location = AppSettings.getInstance().getLastLocation();
            String latitude = location.split(",")[0];
            String longitude = location.split(",")[1];
            Location loc = new Location("gps");
            loc.setLatitude(Double.valueOf(latitude));
            loc.setLongitude(Double.valueOf(longitude));
            this.currentLocation = new AMapLocation(loc);
        }
        // Keyword, city, location, distance limit and paging go to the store query; the two nulls
        // are arguments this screen does not use.
        storeList = locationHelper.queryStores(this.keyword, this.cityCode, null, null, this.currentLocation, this.distanceLimit, this.pageNumber, PAGE_SIZE);

        // 计算每个Store到当前位置的距离，以便于排序
        Location location = new Location("gps");
        // One Location object is reused for every store; distanceTo gives meters, so a store about
        // 1.5 km away gets a distance near 1500.
        if (this.currentLocation != null) {
            for (StoreInfo info : storeList) {
                location.setLatitude(info.latitude);
                location.setLongitude(info.longitude);
                info.distance = location.distanceTo(this.currentLocation);
            }
        }

        // 根据距离排序
        Collections.sort(storeList, new StoreDistanceComparator(this));
        // The pull-to-load mode is turned back on for the new result; appendStores may disable it
        // again if fewer than a full page match.
        storeListView.setMode(f.b_2.PULL_FROM_END);
        appendStores(false);
    }

    private void appendStores(boolean refresh) {
        if (!refresh) {
            // A non-refresh pass starts over: empty list, first page, index 0 in storeList.
            visibleStores.clear();
            pageNumber = 1;

            // Enable pull to refresh
            storeListView.setMode(f.b_2.PULL_FROM_END);
            listOffset = 0;
        }
        // Each pass resumes at listOffset, the index after the last store added, so a refresh
        // continues from where the previous page stopped. A non-refresh call restarts at 0 with an
        // empty visible list.
        for (int i = listOffset; i < storeList.size(); i++) {
            StoreInfo info = storeList.get(i);
            // With a specific area chosen, only the area is checked; the city check below applies
            // only when no area is set.
            if (cityAreaId != null && !cityAreaId.equals("0") && !info.areaId.equals(cityAreaId)) {
                continue;
            }
            // When no area is chosen, cityCode must be non-null here, since equals is called on
            // it; "0" lets stores of every city through.
            if ((cityAreaId == null || cityAreaId.equals("0")) && !cityCode.equals("0") && !info.cityId.equals(cityCode)) {
                continue;
            }
            if (channelId != null && !channelId.equals("-1") && !info.channelId.equals(channelId)) {
                continue;
            }
            if (distanceLimit != 0 && info.distance > distanceLimit) {
                continue;
            }
            visibleStores.add(info);
            // Records the index after the last kept store, so a refresh pass skips every store
            // already examined.
            listOffset = i + 1;
            // 一次加载PAGE_SIZE的数据
            if (visibleStores.size() == (PAGE_SIZE * pageNumber)) {
                int nextIndex = i + 1;
                break;
            }
        }

        ((StoreListAdapter) ((HeaderViewListAdapter) ((ListView) storeListView.getRefreshableView()).getAdapter()).getWrappedAdapter())
                .notifyDataSetChanged();
        storeListView.f();
        // 如果是第一页，则滚动至头部
        if (!refresh) {
            ((ListView) storeListView.getRefreshableView()).setSelected(true);
            ((ListView) storeListView.getRefreshableView()).setSelection(0);
        }

        // 已经加载完所有结果
        if (visibleStores.size() % PAGE_SIZE != 0) {
            // 禁止PullToRefresh
            storeListView.setMode(f.b_2.DISABLED);
        }
    }



    /**
     * Draws visibleStores directly by position; getCount follows that list, so
     * notifyDataSetChanged must be called after it changes.
     */
    private class StoreListAdapter extends BaseAdapter {

        private Location placeholderLocation = new Location("gps");

        public StoreListAdapter() {

        }

        @Override
        public int getCount() {
            return visibleStores.size();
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
         * Distances above 1000 m show in kilometers with two decimals, so 1534.7 becomes "1.53
         * km"; up to 1000 m the value is cut to whole meters, so 850.9 becomes "850m" and 1000
         * stays "1000m".
         */
        private String formatDistance(float distance) {
            String text = ExchangeConstants.DISTANCE_TEXT;
            if (distance > 1000) {
                return new DecimalFormat("0.00").format(distance / 1000) + " km";
            } else {
                return (int) distance + "m";
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            StoreViewHolder holder;
            // A new row inflates the layout once and caches its child views in a holder; recycled
            // rows reuse the holder from their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.retail_store_item, null);
                holder = new StoreViewHolder();
                holder.logoView = (ImageView) convertView.findViewById(R.id.i_store_logo);
                holder.nameView = (TextView) convertView.findViewById(R.id.t_store_name);
                holder.addressView = (TextView) convertView.findViewById(R.id.t_store_address);
                holder.distanceView = (TextView) convertView.findViewById(R.id.t_distance);
                convertView.setTag(holder);
            } else {
                holder = (StoreViewHolder) convertView.getTag();
            }

            // The logo is found through the static channelLogos map by the store's numeric
            // channelId; a missing or empty entry shows the bundled logo.
            String logoUrl = channelLogos.get(Integer.valueOf(visibleStores.get(position).channelId));
            if (null == logoUrl || logoUrl.equals("")) {
                holder.logoView.setImageResource(R.drawable.wallet_sysalio);
            } else {
                // A "~" in a stored logo path is replaced with the image base URL, so
                // "~/logo/1.png" becomes that base followed by "/logo/1.png".
                imageLoader.displayImage(logoUrl.replace("~", Constants.IMAGE_BASE_URL), holder.logoView, displayOptions);
            }

            holder.nameView.setText(visibleStores.get(position).name);
            holder.addressView.setText(visibleStores.get(position).address);
            // Distances are shown only when hasLocation is set.
            if (hasLocation) {
                holder.distanceView.setText(formatDistance(visibleStores.get(position).distance));
                holder.distanceView.setVisibility(View.VISIBLE);
            } else {
                holder.distanceView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }


    // 重置筛选按钮样式并回到第一页
    private void resetFilterStyles() {
        // Also saves the current location as the last one and returns to the first page before the
        // caller re-filters or re-queries.
        lastLocation = currentLocation;
        pageNumber = 1;
        cityFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
        // The arrows are set to the down image here, unlike showPanel(null), which sets all three
        // to up.
        cityArrow.setImageResource(R.drawable.nabla_shape_down);
        partnerFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
        partnerArrow.setImageResource(R.drawable.nabla_shape_down);
        distanceFilterLayout.setBackground(getResources().getDrawable(R.drawable.map_filter_button_bg_selector));
        distanceArrow.setImageResource(R.drawable.nabla_shape_down);
    }

    /**
     * Holds a row's four child views so getView does not look them up again for recycled rows.
     */
    private static class StoreViewHolder {
        public ImageView logoView;
        public TextView nameView;
        public TextView addressView;
        public TextView distanceView;
    }

    /**
     * These four callbacks are required by the listener interface and do nothing; fixes are
     * handled only by the AMapLocation overload below.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            Logger.d(LOG_TAG, "Location: " + location.getCity());
            // Each fix is shared with StoreManager and saved to AppSettings as
            // "latitude,longitude", the format reloadStores splits on a later start.
            locationHelper.setLocation(location);
            locationHelper.setLocated(true);
            AppSettings.getInstance().setLastLocation(location.getLatitude() + "," + location.getLongitude());

            currentLocation = new AMapLocation(location);
            String city = currentLocation.getCity();
            // The city is looked up only while hasLocation is false, so later fixes never change
            // the chosen city. A trailing "市" is cut before the lookup, so "上海市" is searched as
            // "上海".
            if (!hasLocation && city != null) {
                String cityName = city.endsWith("市") ? city.substring(0, city.lastIndexOf("市")) : city;
                CityManager cityDao = CityManager.getInstance(this);
                // findCityByName must return a city for the name here, since its code is read
                // without a check.
                cityCode = cityDao.findCityByName(cityName).code;
                AppSettings.getInstance().setCityCode(cityCode);
            }
            // A fix does not re-query by itself; the new location is used by the next
            // reloadStores.
            hasLocation = true;
        }
    }

    private void loadLocalState() {
        // A location StoreManager already has is reused; otherwise a fixed default city code is
        // used until a fix arrives.
        hasLocation = locationHelper.isLocated();
        if (hasLocation) {
            locationFromCache = true;
            currentLocation = locationHelper.getLocation();
            lastLocation = currentLocation;
        } else {
            locationFromCache = false;
            cityCode = "310100";
        }
        pageNumber = 1;
        // The adapter is set before reloadStores because appendStores reaches it through the list
        // view, and the empty text changes from the loading message to the no-data message.
        storeListView.setAdapter(new StoreListAdapter());
        emptyView.setText(R.string.app_no_data);
        reloadStores();
    }

    /**
     * Handles messages on the main thread, so appendStores runs where it may touch the list view.
     */
    private class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // 加载更多
                    appendStores(true);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
