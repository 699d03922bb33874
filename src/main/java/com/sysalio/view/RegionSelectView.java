/*
 * Loads the provinces once when built; picking a province refills the city wheel, which in turn
 * refills the area wheel. The lists mCities and mAreas are replaced on each refill and keep the
 * same order as the names shown, so each getter maps a wheel's current index straight to an entry.
 * The popup's buttons only call the caller's listener, which reads the getters and dismisses.
 */
package com.sysalio.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sysalio.db.SysalioCommonDbHelper;
import com.sysalio.entity.City;
import com.sysalio.entity.CityArea;
import com.sysalio.entity.Province;
import com.sysalio.mobclient.R;
import com.sysalio.view.adapter.ArrayWheelAdapter;
import com.sysalio.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域选择器: a bottom popup with three wheels, province, city and area, filled from the local basic tables.
 * Turning a wheel refills the ones after it. The confirm and cancel buttons go to the listener passed in,
 * which reads the picked ids.
 */
public class RegionSelectView extends PopupWindow {

	private final SysalioCommonDbHelper mDbHelper;
	private final WheelView mProvinceWheel, mCityWheel, mAreaWheel;
	private final List<Province> mProvinces;
	/**
	 * Start empty; each refill swaps in a new list, so a getter always reads the list that matches
	 * its wheel.
	 */
	private List<City> mCities = new ArrayList<City>();
	private List<CityArea> mAreas = new ArrayList<CityArea>();

	public RegionSelectView(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.city_select_view, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		// A translucent dark background behind the wheels.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		view.findViewById(R.id.b_confirm).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.b_cancel).setOnClickListener(itemsOnClick);

		mDbHelper = new SysalioCommonDbHelper(context);
		mProvinceWheel = (WheelView) view.findViewById(R.id.wheel_province);
		mCityWheel = (WheelView) view.findViewById(R.id.wheel_city);
		mAreaWheel = (WheelView) view.findViewById(R.id.wheel_area);
		mProvinces = mDbHelper.getProvinceList();
		// The province wheel is given the Province objects themselves, while the other wheels get
		// name strings.
		mProvinceWheel.setViewAdapter(new ArrayWheelAdapter<Object>(context, mProvinces.toArray()));
		// The listener fires while the wheel turns, so cities and areas refill for each province
		// it passes.
		mProvinceWheel.addChangingListener((wheel, oldValue, newValue) -> updateCities());
		mCityWheel.addChangingListener((wheel, oldValue, newValue) -> updateAreas());
		// Fills the city and area wheels for the province selected at start, so none is empty when
		// shown.
		updateCities();
	}

	private void updateCities() {
		Province province = getProvince();
		// With no province, such as an empty table, the city list is empty and no query runs.
		mCities = province == null ? new ArrayList<City>() : mDbHelper.getCityListByProvinceId(province.provinceId);
		String[] names = new String[mCities.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = mCities.get(i).cityName;
		}
		mCityWheel.setViewAdapter(new ArrayWheelAdapter<String>(mProvinceWheel.getContext(), names));
		// Reset to the first city so the index never points past a shorter new list.
		mCityWheel.setCurrentItem(0);
		// Areas depend on the city just reset, so they are refilled after it.
		updateAreas();
	}

	private void updateAreas() {
		String cityId = getCityId();
		mAreas = cityId == null ? new ArrayList<CityArea>() : mDbHelper.getAreaListByCityId(cityId);
		String[] names = new String[mAreas.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = mAreas.get(i).cityAreaName;
		}
		mAreaWheel.setViewAdapter(new ArrayWheelAdapter<String>(mProvinceWheel.getContext(), names));
		mAreaWheel.setCurrentItem(0);
	}

	private Province getProvince() {
		int index = mProvinceWheel.getCurrentItem();
		// Out-of-range indexes, including any index into an empty list, give null instead of
		// throwing.
		return index >= 0 && index < mProvinces.size() ? mProvinces.get(index) : null;
	}

	public String getProvinceId() {
		Province province = getProvince();
		return province == null ? null : province.provinceId;
	}

	public String getProvinceName() {
		Province province = getProvince();
		return province == null ? null : province.provinceName;
	}

	public String getCityId() {
		int index = mCityWheel.getCurrentItem();
		return index >= 0 && index < mCities.size() ? mCities.get(index).cityId : null;
	}

	public String getAreaId() {
		int index = mAreaWheel.getCurrentItem();
		// A city with no areas gives null here, which callers must allow for.
		return index >= 0 && index < mAreas.size() ? mAreas.get(index).cityAreaId : null;
	}
}
