/*
 * Reads enabled rows of the plate-number table through the app's ContentResolver and turns each
 * row into a CarInfo. Each of the three query methods adds its own filters to a selection that
 * always requires plate_enable to be "1". Each then walks the cursor from its first row to its
 * last, maps every row through the private mapper, and closes the cursor before returning. The
 * constructor also obtains a SysalioDBHelper through getInstance, but the queries go only through
 * the resolver.
 */
package com.sysalio.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.sysalio.entity.CarInfo;

import java.util.ArrayList;
import java.util.List;

public class UtilityBillDbHelper {
    private SysalioDBHelper db = null;

    private Context mContext;
    private ContentResolver mContentResolver;

    /**
     * The resolver taken from the given context is the one every query below goes through.
     */
    public UtilityBillDbHelper(Context context) {
        if (db == null) {
            db = SysalioDBHelper.getInstance(context);
        }
        mContext = context;
        mContentResolver = context.getContentResolver();
    }

    public List<CarInfo> getAllTrafficProvinces() {
        List<CarInfo> lstTrafficProvinces = new ArrayList<CarInfo>();
        // Values go in through ? placeholders bound from selectArgs, so names containing quotes
        // need no escaping.
        String selection = "plate_enable = ? ";
        String[] selectArgs = {"1"};
        Cursor cursor = mContentResolver.query(DataModel.TablePlateNumber.CONTENT_URI, null, selection, selectArgs, null);
        // The count check is needed because the do-while reads the current row before calling
        // moveToNext, and reading on an empty cursor would throw. A null or empty cursor yields an
        // empty list.
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                CarInfo trafficProvince = createTrafficProvinceFromCursor(cursor);
                if (trafficProvince != null) {
                    lstTrafficProvinces.add(trafficProvince);
                }
            } while (cursor.moveToNext());
        }
        // The cursor is closed on every path that gets one, including when it had no rows.
        if (cursor != null) {
            cursor.close();
        }
        return lstTrafficProvinces;
    }

    /**
     * Returns every enabled row whose plate_name equals the argument, for example one CarInfo per
     * city code of that province, in the provider's default order since no sort order is passed.
     */
    public List<CarInfo> getTrafficCityCodesByProvinceName(String provinceName) {
        List<CarInfo> lstTrafficProvinces = new ArrayList<CarInfo>();
        String selection = "plate_enable = ? and plate_name = ?";
        String[] selectArgs = {"1", provinceName};
        Cursor cursor = mContentResolver.query(DataModel.TablePlateNumber.CONTENT_URI, null, selection, selectArgs, null);
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                CarInfo trafficProvince = createTrafficProvinceFromCursor(cursor);
                if (trafficProvince != null) {
                    lstTrafficProvinces.add(trafficProvince);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return lstTrafficProvinces;
    }

    /**
     * Never returns null. When nothing matches, the caller gets a fresh CarInfo with no fields
     * set, so callers must check its fields rather than the reference.
     */
    public CarInfo getTrafficProvinceByNameAndCode(String provinceName, String cityCode) {
        CarInfo trafficProvince = new CarInfo();
        List<CarInfo> lstCarInfo = new ArrayList<CarInfo>();
        String selection = "plate_enable = ? and plate_name = ? and plate_code = ?";
        String[] selectArgs = {"1", provinceName, cityCode};
        Cursor cursor = mContentResolver.query(DataModel.TablePlateNumber.CONTENT_URI, null, selection, selectArgs, null);
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                CarInfo trafficProvince1 = createTrafficProvinceFromCursor(cursor);
                if (trafficProvince1 != null) {
                    lstCarInfo.add(trafficProvince1);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // Only the first matching row is kept; any further duplicates for the same name and code
        // are dropped.
        if (lstCarInfo.size() != 0) {
            trafficProvince = lstCarInfo.get(0);
        }
        return trafficProvince;
    }

    /**
     * Columns are looked up by name, so the cursor must come from the plate-number table with all
     * eight columns present. The engine and VIN flags are copied through as raw strings. Only
     * plate_owner is turned into a boolean.
     */
    private CarInfo createTrafficProvinceFromCursor(Cursor c) {
        CarInfo trafficProvince = new CarInfo();
        String id = c.getString(c.getColumnIndex("plate_id"));
        trafficProvince.setProvinceId(id);
        String provinceName = c.getString(c.getColumnIndex("plate_name"));
        trafficProvince.setProvinceName(provinceName);
        String cityCode = c.getString(c.getColumnIndex("plate_code"));
        trafficProvince.setCityCode(cityCode);
        String needEngineNo = c.getString(c.getColumnIndex("plate_engine"));
        trafficProvince.setNeedEngineNo(needEngineNo);
        String needFrameNo = c.getString(c.getColumnIndex("plate_vin"));
        trafficProvince.setNeedFrameNo(needFrameNo);
        String provinceFullName = c.getString(c.getColumnIndex("plate_province"));
        trafficProvince.setProvinceFullName(provinceFullName);
        String cityName = c.getString(c.getColumnIndex("plate_city_name"));
        trafficProvince.setCityName(cityName);
        String is_owner = c.getString(c.getColumnIndex("plate_owner"));
        // Any value other than "0" counts as needing the owner: "0" gives false, while "1" and a
        // null column both give true.
        trafficProvince.setNeedOwner(!"0".equals(is_owner));
        return trafficProvince;
    }

}
