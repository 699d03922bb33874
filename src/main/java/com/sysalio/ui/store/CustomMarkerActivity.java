/*
 * Shows retail stores as markers on an AMap map view. When restored from saved state, onCreate
 * sends the user back to SplashActivity in a fresh task. Otherwise it sets up the MapView and
 * registers this class for marker, drag, info-window and map-loaded callbacks. It then adds
 * markers for the user's described location, for each store in FusionField.sStoreList and, when
 * the intent carries a "store" extra, for that store, which gets an open info window and an
 * animated camera move. The lifecycle overrides pass each event on to mapView, which the map SDK
 * needs. Most event callbacks do nothing; the drag callbacks only write text when markerText is
 * set.
 */
package com.sysalio.ui.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.City;
import com.sysalio.entity.RetailStore;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.RetailStoreManager;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.SplashActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class CustomMarkerActivity extends BaseActivity implements
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
        AMap.OnMarkerDragListener, AMap.OnMapLoadedListener, View.OnClickListener,
        AMap.InfoWindowAdapter {
    private MapView mapView;
    private TextView markerText;
    private RadioGroup radioOption;
    private AMap aMap;
    private LatLng latlng = new LatLng(36.061, 103.834);
    private Marker marker2;
    private Marker marker3;
    RetailStoreManager mRetailStoreManager;
    private int count = 1;
    private MarkerOptions markerOption;
    Bitmap lastMarkerBitMap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate, so any view lookups the base class makes during
        // creation find this layout's views.
        setContentView(R.layout.activity_retail_store_map);
        super.onCreate(savedInstanceState);
        // 从保存的状态恢复时，直接跳转到启动界面重新启动
        if (savedInstanceState != null) {
            Log.i("Restar", "CustomMarkerActivity---restart");
            mapView.onDestroy();
            Intent intent = new Intent(getApplicationContext(),
                    SplashActivity.class);
            // CLEAR_TASK together with NEW_TASK removes the whole task, so the splash screen
            // starts clean; finish and return skip all map setup.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        mapView = (MapView) findViewById(R.id.a_map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // The manager supplies the last known location used in addMarkersToMap.
        mRetailStoreManager = RetailStoreManager.getInstance(this);
        init();
        findViewById(R.id.b_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomMarkerActivity.this.finish();
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The guard makes listeners and markers get added only once per map instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 设置地图监听器并添加marker
     */
    private void setUpMap() {
        aMap.setOnMarkerDragListener(this);// 设置marker可拖拽事件监听器
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        addMarkersToMap();// 往地图上添加marker
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap() {
        // The "desc" text comes from the location's extras. Any exception while reading it,
        // including one from a null location, leaves it empty.
        AMapLocation location = mRetailStoreManager.getLastKnownLocation();
        String strDesc;
        try {
            if(location.getExtras() !=null){
                strDesc = location.getExtras().getString("desc");
            }else{
                strDesc = "";
            }
        } catch (Exception e) {
            strDesc = "";
        }
        // With no known location, Shanghai's city id is stored as the last located city and a
        // fixed fallback coordinate is given to the manager. The local variable stays null, but
        // strDesc is empty on this path, so the "me" marker below is not built.
        if (location == null) {
            City currentCity = SysalioManager.getInstance(this)
                    .getBasicCityByName("上海");
            PrefFactory.getDefaultPref().setLastLoactedCityId(
                    currentCity.cityId);
            Location newLocation = new Location("gps");
            newLocation.setLatitude(Double.valueOf("31.186665"));
            newLocation.setLongitude(Double.valueOf("121.412566"));
            mRetailStoreManager.setLoation(new AMapLocation(newLocation));
            Log.i("location", "innit===" + newLocation.getLongitude());
        }
        ArrayList<MarkerOptions> markerArrayList = new ArrayList<MarkerOptions>();
        // The user's own marker is added only when there is a description; it is anchored at its
        // centre and carries the description as its snippet.
        if (!strDesc.equals("")) {
            markerArrayList
                    .add(new MarkerOptions()
                            .anchor(0.5f, 0.5f)
                            .position(
                                    new LatLng(location
                                            .getLatitude(), location
                                            .getLongitude()))
                            .title("我的当前位置")
                            .snippet(strDesc)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.icon_location_me))
                            .draggable(true).period(10)
                            .setInfoWindowOffset(-20, 0));
        }

        // Store markers are anchored at their left edge, centred vertically. Coordinates are
        // parsed from strings, so a non-numeric latitude or longitude throws NumberFormatException
        // here.
        if (FusionField.sStoreList != null && FusionField.sStoreList.size() > 0) {
            for (int i = 0; i < FusionField.sStoreList.size(); i++) {
                RetailStore store = FusionField.sStoreList.get(i);
                markerOption = new MarkerOptions()
                        .anchor(0.0f, 0.5f)
                        .position(
                                new LatLng(Double
                                        .valueOf(store.shopLatitude),
                                        Double.valueOf(store.shopLongitude)))
                        .title(store.storeName)
                        .snippet(store.storeAddress)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_location_store))
                        .draggable(true).period(10)
                        .setInfoWindowOffset(-20, 0);
                // markerOption is a shared field; after the loop it holds the last store's options
                // until the intent store below replaces them.
                markerArrayList.add(markerOption);
            }
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Any extras at all enter this branch, and "store" is then read as a RetailStore.
        if (bundle != null) {
            RetailStore store = (RetailStore) bundle.getSerializable("store");
            // The logo text is added to the snippet only when it is longer than 5 characters. An
            // address longer than 20 characters is split after character 20, e.g. a 26-character
            // address becomes 20 characters, a CRLF, the last 6, another CRLF, then the logo.
            if (store.storeLogo!=null&&store.storeLogo.length()>5) {
            if (store.storeAddress.length()>20) {
                markerOption = new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(
                                new LatLng(Double
                                        .valueOf(store.shopLatitude),
                                        Double.valueOf(store.shopLongitude)))
                        .title(store.storeName)
                        .snippet(store.storeAddress.substring(0,20)+"\r\n"+store.storeAddress.substring(20,store.storeAddress.length())+"\r\n"+store.storeLogo)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_location_store))
                        .draggable(true).period(10)
                        .setInfoWindowOffset(-20, 0);
            } else {
                markerOption = new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(
                                new LatLng(Double
                                        .valueOf(store.shopLatitude),
                                        Double.valueOf(store.shopLongitude)))
                        .title(store.storeName)
                        .snippet(store.storeAddress+"\r\n"+store.storeLogo)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_location_store))
                        .draggable(true).period(10)
                        .setInfoWindowOffset(-20, 0);
            }
            } else{
                markerOption = new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .position(
                                new LatLng(Double
                                        .valueOf(store.shopLatitude),
                                        Double.valueOf(store.shopLongitude)))
                        .title(store.storeName)
                        .snippet(store.storeAddress)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.icon_location_store))
                        .draggable(true).period(10)
                        .setInfoWindowOffset(-20, 0);
            }
            // This store's options are added once here to get a Marker handle for its info window,
            // and again with the batch below.
            markerArrayList.add(markerOption);
            Marker marker1 = aMap.addMarker(markerOption);
            marker1.showInfoWindow();
            // The camera centres on the chosen store at zoom 19 with no tilt or bearing over 3000
            // ms; both callbacks only log.
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(marker1.getPosition(), 19, 0, 0));
            aMap.animateCamera(update, 3000,
                    new AMap.CancelableCallback() {

                        @Override
                        public void onFinish() {
                            Log.e("===yidong===", "移动");

                        }

                        @Override
                        public void onCancel() {
                            Log.e("===yidong===", "取消");
                        }
                    });
        }

        // marker2 keeps the first marker of the batch: the user's marker when it was built,
        // otherwise the first store.
        List<Marker> markers = aMap.addMarkers(markerArrayList, true);
        if (markers != null && !markers.isEmpty()) {
            marker2 = markers.get(0);
        }
    }

    /**
     * 监听amap地图加载成功事件回调
     */
    @Override
    public void onMapLoaded() {

    }

    /**
     * 监听点击infowindow窗口事件回调
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    /**
     * 监听点击marker事件回调
     **/
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false does not consume the click, so the map's default marker handling still
        // runs.
        return false;
    }

    /**
     * 监听拖动marker时事件回调
     */
    @Override
    public void onMarkerDrag(Marker marker) {
        // Builds the marker title plus its live latitude and longitude while dragging.
        String curDes = marker.getTitle() + "拖动时当前位置:(lat,lng)\n("
                + marker.getPosition().latitude + ","
                + marker.getPosition().longitude + ")";
        if (markerText != null) markerText.setText(curDes);
    }

    /**
     * 监听拖动marker结束事件回调
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        if (markerText != null) markerText.setText(marker.getTitle() + "停止拖动");

    }

    /**
     * 监听开始拖动marker事件回调
     */
    @Override
    public void onMarkerDragStart(Marker marker) {
        if (markerText != null) markerText.setText(marker.getTitle() + "开始拖动");
    }

    @Override
    public void onClick(View v) {
        // Only the b_func2 view closes the screen; other clicks routed here are ignored.
        if (v.getId() == R.id.b_func2) {

            finish();
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }



    @Override
    protected void initWidgetEvent() {


        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {

        super.initWidgetProperty();
        // mapView is looked up here as well as in onCreate, from the same layout id.
        mapView = (MapView) findViewById(R.id.a_map);

        // mXFunc is always hidden on this screen.
        mXFunc.setVisibility(View.GONE);


        // The list-mode button appears only when the activity opened without extras, i.e. showing
        // all stores instead of one chosen store.
        if(getIntent().getExtras()==null)
        {
            mXFunc2.setVisibility(View.VISIBLE);
            mXFunc2.setImageResource(R.drawable.list_mode_selector);
        }
        mBack.setVisibility(View.VISIBLE);
    }
}
