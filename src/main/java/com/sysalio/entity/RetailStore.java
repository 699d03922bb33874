/*
 * Describes one store mapped to table_retail_store with storeId as key, and orders stores by
 * mDistanceTo. distanceTo computes the distance from the store's coordinates to an AMapLocation
 * but does not store it, so callers must pass the result to setDistanceTo before sorting.
 */
package com.sysalio.entity;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "table_retail_store")
public class RetailStore implements Serializable, Comparable<RetailStore> {

	private static final long serialVersionUID = 1L;

	public String getShopName() {
		return storeName;
	}

	public void setShopName(String shopName) {
		this.storeName = shopName;
	}

	public float getDistanceTo() {
		return mDistanceTo;
	}

	public void setDistanceTo(float distance) {
		mDistanceTo = distance;
	}

	@Id
	public String storeId;

	public String storeName;

	public String storeNameEn;

	public String cityId;

	public String areaId;

	public String storeAddress;

	public String channelId;
	
	public String chanelname;

	public int status ;

	public int version;

	public String telephone;

	public double shopLatitude;

	public double shopLongitude;
	
	public String storeLogo;
	
	public float mDistanceTo; // 距离当前位置的距离

	public double getLatitude() {
		return Double.valueOf(shopLatitude);
	}

	public double getLongitude() {
		return Double.valueOf(shopLongitude);
	}

	public float distanceTo(AMapLocation aMapLoc) {

		float[] distance = new float[3];
		// Location.distanceBetween writes the distance in metres to index 0, and bearings to the
		// later slots when the array is long enough.
		Location.distanceBetween(getLatitude(), getLongitude(), aMapLoc.getLatitude(), aMapLoc.getLongitude(), distance);
		return distance[0];
	}

	@Override
	public String toString() {
		return storeName;
	}

	@Override
	public int compareTo(RetailStore another) {
		// Sorts by ascending distance. If mDistanceTo is NaN, both tests fail and the store ranks
		// as less.
		return mDistanceTo > another.getDistanceTo() ? 1 : mDistanceTo == another.getDistanceTo() ? 0 : -1;
	}

}
