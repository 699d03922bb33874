/*
 * Shows a map with markers for the user's last known location, for each store in
 * FusionField.sStoreList and for one store passed in the intent extras under "store", then fits
 * the camera around them. onCreate wires the map listeners, and the lifecycle methods forward each
 * call to the MapView, as the map SDK requires. Markers are added only in onMapLoaded, and each
 * position feeds one shared LatLngBounds builder. The camera moves only if at least one point was
 * added. The last tapped marker is remembered so that a tap elsewhere on the map can close its
 * info window.
 */
package com.sysalio.ui.store;

import android.os.Bundle;
import android.view.View;

import com.sysalio.entity.RetailStore;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.RetailStoreManager;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class RetailStoreMapActivity extends BaseActivity implements AMap.OnMapLoadedListener, AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter {

	private MapView mMapView;
	
	private AMap mAMap;
	/**
	 * Collects every marker position added in onMapLoaded; it is built once to compute the camera
	 * bounds.
	 */
	private LatLngBounds.Builder mLatlngBuilder;
	
	private RetailStoreManager mRetailStoreManager;
	/**
	 * Last marker tapped, null until the first tap.
	 */
	private Marker mCurrentMarker ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mMapView is assigned only in initWidgetProperty and is used right after super.onCreate,
		// so that method must have run by the time super.onCreate returns.
		setContentView(R.layout.activity_retail_store_map);
		super.onCreate(savedInstanceState);
		
		// The MapView needs this call, with the saved state, before getMap is used in init.
		mMapView.onCreate(savedInstanceState);
		init();
		
		mLatlngBuilder = new LatLngBounds.Builder();
		
		mAMap.setOnMapLoadedListener(this);
		mAMap.setOnMarkerClickListener(this);
		mAMap.setInfoWindowAdapter(this);
		mAMap.setOnMapClickListener(this);
		mAMap.setInfoWindowAdapter(this);
		
		mRetailStoreManager = RetailStoreManager.getInstance(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}
	
	private void init() {
		// The guard keeps the map lookup and initial camera move from running twice.
		if (mAMap == null) {
			mAMap = mMapView.getMap();
			
			// This centre stays on screen until onMapLoaded refits the camera, and stays for good
			// if no markers are added.
			CameraUpdate zoomToLevelUpdate = CameraUpdateFactory.changeLatLng(new LatLng(31.236289d, 121.469879d));
			mAMap.moveCamera(zoomToLevelUpdate);
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
			// Tapping b_func2 finishes the activity.
			case R.id.b_func2:
				finish();
				break;
		}
	}
	
	@Override
	protected void initWidgetEvent() {
		
		super.initWidgetEvent();
	}
	
	@Override
	protected void initWidgetProperty() {
		
		super.initWidgetProperty();
		
		mMapView = (MapView) findViewById(R.id.a_map);
		mXFunc.setVisibility(View.GONE);

		if(getIntent().getExtras() == null) {
			// 只有在商店列表界面才设置能够切换到列表模式的do函数。
			mXFunc2.setVisibility(View.VISIBLE);
			mXFunc2.setImageResource(R.drawable.list_mode_selector);
		}
		mBack.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onMapLoaded() {
		boolean hasPoints = false;
		
		// The location marker is added only once the manager reports a confirmed location; its
		// snippet reads "desc" from the location's extras.
		if(mRetailStoreManager.isLoactionConfirmed()) {
			hasPoints = true;
			AMapLocation lastKnownLocation = mRetailStoreManager.getLastKnownLocation();
			MarkerOptions markerOptions = new MarkerOptions()
				.position(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()))
				.title("我的当前位置")
				.snippet(lastKnownLocation.getExtras().getString("desc"))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_me));
			Marker currentLocation = mAMap.addMarker(markerOptions);
			
			mLatlngBuilder.include(currentLocation.getPosition());
		}
		
		// Store coordinates are parsed with Double.valueOf, so a value that isn't a number throws
		// NumberFormatException here.
		if(FusionField.sStoreList != null && FusionField.sStoreList.size() > 0) {
			hasPoints = true;
			for(int i = 0; i < FusionField.sStoreList.size(); i++) {
				RetailStore currentSearchResult = FusionField.sStoreList.get(i);
				MarkerOptions markerOptions = new MarkerOptions()
					.position(new LatLng(Double.valueOf(currentSearchResult.shopLatitude), Double.valueOf(currentSearchResult.shopLongitude)))
					.title(currentSearchResult.storeName)
					.snippet(currentSearchResult.storeAddress)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_store));
				Marker storeMarker = mAMap.addMarker(markerOptions);
				
				mLatlngBuilder.include(storeMarker.getPosition());
				
			}
		}
		
		Bundle bundle = getIntent().getExtras();
		// Any non-null extras are treated as carrying a RetailStore under "store"; its marker
		// joins the list markers in the same bounds.
		if(bundle != null) {
			RetailStore store = (RetailStore) bundle.getSerializable("store");
			hasPoints = true;
			MarkerOptions markerOptions = new MarkerOptions()
					.position(new LatLng(Double.valueOf(store.shopLatitude), Double.valueOf(store.shopLongitude)))
					.title(store.storeName)
					.snippet(store.storeAddress)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_store));
			Marker storeMarker = mAMap.addMarker(markerOptions);
			
			mLatlngBuilder.include(storeMarker.getPosition());
		}
		
		// With hasPoints false the builder is never built, and the camera keeps the centre set in
		// init; the 100 is pixel padding around the fitted bounds.
		if(hasPoints) {
			mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(mLatlngBuilder.build(), 100));
		}
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		
		mCurrentMarker = marker;
		// Returning false lets the map run its default marker handling, such as showing the info
		// window, after the marker is recorded.
		return false;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		
	}

	@Override
	public void onMapClick(LatLng latLng) {
		if(mCurrentMarker != null) {
			mCurrentMarker.hideInfoWindow();
		}
	}

	@Override
	public View getInfoContents(Marker marker) {
		
		// Returning null here and from getInfoWindow leaves the map's default info window in use.
		return null;
		
	}
	@Override
	public View getInfoWindow(Marker marker) {
		
		return null;
	}
}
