/*
 * Reads and searches cached retail store rows and keeps a history of store search keywords. Simple
 * lookups and the history table go through the ContentResolver with DataModel URIs. The combined
 * searches build raw SQL on table_retail_store and run it on the readable database from
 * SysalioDBHelper. buildWhereString supplies the optional keyword, city or area, and channel
 * clauses shared by those raw queries, and createShopInfoFromCursor maps each row to a
 * RetailStore. The location-aware search orders rows by a squared degree difference, then measures
 * the true distance for each store to apply the radius.
 */
package com.sysalio.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import com.sysalio.entity.RetailStore;
import com.sysalio.entity.SearchHistory;
import com.sysalio.fusion.FusionCode;
import com.sysalio.util.LogX;
import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

public class RetailStoreDbHelper {
	private static final String TAG = "Sysalio-RetailStoreDbHelper";

	/**
	 * Used only for the raw SQL searches, which need a SQLiteDatabase; all other reads and writes
	 * use mContentResolver.
	 */
	private SysalioDBHelper mSysalioDBHelper = null;
	private Context mContext;
	private ContentResolver mContentResolver;

	/**
	 * RetailStore database helper initialize
	 * 
	 * @param context
	 *            content
	 */
	public RetailStoreDbHelper(Context context) {
		if (mSysalioDBHelper == null) {
			mSysalioDBHelper = SysalioDBHelper.getInstance(context);
		}
		mContext = context;
		mContentResolver = mContext.getContentResolver();
	}

	/**
	 * @Title: createShopInfoFromCursor
	 * @return RetailStore
	 * @Description: 从搜索光标中提取店铺信息
	 */
	private RetailStore createShopInfoFromCursor(Cursor cursor) {

		// Maps one positioned row to a RetailStore; callers must have moved the cursor to a valid
		// row. The distance column added by the location query is not read here.
		RetailStore tmp = new RetailStore();
		tmp.areaId = cursor.getString(cursor
				.getColumnIndex("area_id"));
		tmp.channelId = cursor.getString(cursor
				.getColumnIndex("channel_id"));
		tmp.cityId = cursor.getString(cursor
				.getColumnIndex("city_id"));
		tmp.storeAddress = cursor.getString(cursor
				.getColumnIndex("store_address"));
		tmp.storeId = cursor.getString(cursor
				.getColumnIndex("store_id"));
		tmp.shopLatitude = cursor.getDouble(cursor
				.getColumnIndex("store_latitude"));
		tmp.storeLogo = cursor.getString(cursor
				.getColumnIndex("store_logo"));
		tmp.shopLongitude = cursor.getDouble(cursor
				.getColumnIndex("store_longitude"));
		tmp.storeName = cursor.getString(cursor
				.getColumnIndex("store_name"));
		tmp.status = cursor.getInt(cursor
				.getColumnIndex("store_status"));
		tmp.telephone = cursor.getString(cursor
				.getColumnIndex("store_telephone"));
		return tmp;
	}

	/**
	 * @Title: getStoreByCityAreaId
	 * @return List<RetailStore>
	 * @Description: 通过区id获得商户列表
	 */
	public List<RetailStore> getStoreByCityAreaId(String areaId) {
		List<RetailStore> storeList = new ArrayList<RetailStore>();
		RetailStore tmp;
		// Exact match on area_id through a bound argument; store_status is not checked, so rows of
		// every status are returned.
		String selection = "area_id = ?";
		Cursor cursor = mContentResolver.query(
				DataModel.TableStore.CONTENT_URI, null,
				selection, new String[] { areaId }, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					tmp = createShopInfoFromCursor(cursor);
					if (tmp != null) {
						storeList.add(tmp);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return storeList;
	}

	/**
	 * @Title: getStoreByChannelId
	 * @return List<RetailStore>
	 * @Description: 通过渠道获得商户列表
	 */
	public List<RetailStore> getStoreByChannelId(String channelId) {
		List<RetailStore> storeList = new ArrayList<RetailStore>();
		RetailStore tmp;
		// Exact match on channel_id; as with the area lookup, store_status is not filtered.
		String selection = "channel_id = ?";
		Cursor cursor = mContentResolver.query(
				DataModel.TableStore.CONTENT_URI, null,
				selection, new String[] { channelId }, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					tmp = createShopInfoFromCursor(cursor);
					if (tmp != null) {
						storeList.add(tmp);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return storeList;
	}

	/**
	 * getSearchHistory
	 * 
	 * @return List<SearchHisrory>
	 * @Description: 从数据库中拿出搜索的关键字数据,返回键值对的数组 参数：num 为返回的关键字个数，即个数
	 */
	public List<SearchHistory> getSearchHistory(int num) {
		List<SearchHistory> searchHistories = new ArrayList<SearchHistory>();
		SearchHistory tmp;
		// The limit is appended to the sort order text, so the provider receives search_time DESC
		// LIMIT num and returns the num newest entries; for num 5, that is the five most recent
		// keywords.
		Cursor cursor = mContentResolver.query(
				DataModel.TableStoreSearchHistory.CONTENT_URI, null, null,
				null, "search_time DESC LIMIT " + num);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					tmp = createSearchHistoryFromCursor(cursor);
					if (tmp != null) {
						searchHistories.add(tmp);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return searchHistories;
	}

	/**
	 * 
	 * addSearchHistory
	 * 
	 * @param searchHistory
	 *            SearchHistory
	 * @Description:添加搜索历史，有就更新，没有就插入
	 */
	public void addSearchHistory(SearchHistory searchHistory) {
		// Where语句，关键字中的单引号需转义
		String keyWord = searchHistory.searchKeyWord == null ? null
				: searchHistory.searchKeyWord.replace("'", "''");
		// Quotes are doubled, so a keyword such as it's becomes it''s inside the single-quoted
		// literal; the same where text then drives the update.
		String where = "search_keyword = '" + keyWord + "'";
		ContentValues searchHistroyValues = new ContentValues();
		searchHistroyValues
				.put("search_keyword",
						searchHistory.searchKeyWord);
		searchHistroyValues.put(
				"search_time",
				searchHistory.searchTimeStamp);
		// 更新搜索历史，如果没有就新建一条搜索历史
		int updateRC = mContentResolver.update(
				DataModel.TableStoreSearchHistory.CONTENT_URI,
				searchHistroyValues, where, null);
		// update returns the number of rows changed. Zero means no row holds this keyword yet, so
		// a new row is inserted; a repeated keyword refreshes its search_time instead of adding a
		// row.
		if (updateRC <= 0) {
			mContentResolver.insert(
					DataModel.TableStoreSearchHistory.CONTENT_URI,
					searchHistroyValues);
		}
	}

	/**
	 * 
	 * @Title: createSearchHistoryFromCursor
	 * @return SearchHistory
	 * @Description: 从游标中获得搜索历史
	 */
	private SearchHistory createSearchHistoryFromCursor(Cursor cursor) {
		// search_time is read as a long, matching the searchTimeStamp written by addSearchHistory.
		SearchHistory history = new SearchHistory();
		history.searchKeyWord = cursor
				.getString(cursor
						.getColumnIndex("search_keyword"));
		history.searchTimeStamp = cursor
				.getLong(cursor
						.getColumnIndex("search_time"));
		return history;
	}

	/**
	 * 
	 * getStoreByKeyWord
	 * 
	 * @param keyWord
	 *            String
	 * @param mAMapLocation
	 *            AMapLocation
	 * @param radius
	 *            int
	 * @return List<RetailStore>
	 * @Description:从数据库中根据关键字拿出商户列表数据,包括距离相关计算(按照距离从小到大排序)
	 *                实现为按距离对数据库进行排序后从数据库中取出相应的商户纪录
	 */
	public List<RetailStore> getStoreByKeyword(String keyWord,
			AMapLocation mAMapLocation, int radius, int page, int pageSize) {
		// Keyword-only search: city, area and category are passed as null, so buildWhereString
		// adds only the keyword clause.
		return getStoreFromAllCondition(keyWord, null, null, null,
				mAMapLocation, radius, page, pageSize);
	}
	/**
	 * 
	 * getStoreFromAllCondition 模糊搜索
	 * 
	 * @param keyWord
	 *            String
	 * @param cityId
	 *            String
	 * @param areaId
	 *            String
	 * @param shopCategroyId
	 *            String
	 * @param page
	 *            int
	 * @param pageSize
	 *            int
	 * @return List<RetailStore>
	 * @Description: 综合搜索店铺
	 */
	public List<RetailStore> getStoreFromAllCondition(String keyWord,
			String cityId, String areaId, String shopCategroyId, int page, int pageSize) {
		List<RetailStore> storeList = new ArrayList<RetailStore>();

		RetailStore tmp;
		String sqlString;
		String keyString;

		// keyString is inserted twice, once in the subquery that picks earlier pages and once in
		// the outer query, so both apply the same filter.
		keyString = buildWhereString(keyWord, cityId, areaId, shopCategroyId);
		// 查询（限制返回条目数）
		sqlString = "SELECT  *  FROM table_retail_store where store_status = '1' and store_id not in (select store_id  from table_retail_store where  store_status = '1' "
				+ keyString + "order by store_id limit (" + page
				+ "-1)*" + pageSize + ") " + keyString + "order by store_id   limit "
				+ pageSize;
		// Paging works by exclusion. The subquery takes the first (page-1)*pageSize matching
		// store_ids in store_id order, and the outer query drops those and returns the next
		// pageSize. For page 3 and pageSize 10, the subquery limit is 20, so rows 21 to 30 come
		// back; page 1 gives limit 0 and excludes nothing.
		LogX.d(TAG, "Search store by all conditions: " + sqlString);

		SQLiteDatabase db = mSysalioDBHelper.getReadableDatabase();
		Cursor gameSearchCursor = db.rawQuery(sqlString, null);

		if (gameSearchCursor != null) {
			if (gameSearchCursor.getCount() > 0) {
				gameSearchCursor.moveToFirst();
				do {
					tmp = createShopInfoFromCursor(gameSearchCursor);
					if (tmp != null) {
						storeList.add(tmp);
					}
				} while (gameSearchCursor.moveToNext());
			}
			gameSearchCursor.close();
		}

		return storeList;
	}
	/**
	 * 
	 * getStoreFromAllCondition 模糊搜索
	 * 
	 * @param keyWord
	 *            String
	 * @param cityId
	 *            String
	 * @param areaId
	 *            String
	 * @param shopCategroyId
	 *            String
	 * @param mAMapLocation
	 *            AMapLocation
	 * @param radius
	 *            int
	 * @param page
	 *            int
	 * @param pageSize
	 *            int
	 * @return List<RetailStore>
	 * @Description: 综合搜索店铺
	 */
	public List<RetailStore> getStoreFromAllCondition(String keyWord,
			String cityId, String areaId, String shopCategroyId,
			AMapLocation mAMapLocation, int radius, int page, int pageSize) {
		// Without a location there is nothing to measure from, so the call falls back to the
		// store_id-ordered search, and radius is ignored.
		if (mAMapLocation == null) {
			return getStoreFromAllCondition(keyWord, cityId, areaId,
					shopCategroyId, page, pageSize);
		}
		List<RetailStore> storeList = new ArrayList<RetailStore>();

		RetailStore tmp;
		String sqlString;
		String keyString;


		keyString = buildWhereString(keyWord, cityId, areaId, shopCategroyId);

		// 计算SQL查询函数,并对其进行排序
		String distance = "(" + mAMapLocation.getLatitude()
				+ "-store_latitude)*("
				+ mAMapLocation.getLatitude()
				+ "-store_latitude)";


		// The expression is the squared latitude difference plus the squared longitude difference,
		// in degrees, with the current coordinates written in as numbers. It only orders rows and
		// is not a distance in meters; a store 0.01 degrees north and 0.02 east scores 0.0005.
		distance += "+(" + mAMapLocation.getLongitude()
				+ "-store_longitude)*("
				+ mAMapLocation.getLongitude()
				+ "-store_longitude)";
		// 查询（限制返回条目数）
		sqlString = "SELECT "
				+ distance
				+ "as  distance, *  FROM table_retail_store where store_status = '1' and store_id not in (select store_id  from table_retail_store where 1 = 1 and store_status = '1' "
				+ keyString
				+ " order by "
				+ distance
				+ " limit ("
				+ page + "-1)*" + pageSize + ") " + keyString
				+ " order by distance limit " + pageSize;
		// Same exclusion paging as the other overload, but both the subquery and the outer query
		// order by the squared distance, so page 2 with pageSize 10 skips the 10 nearest stores by
		// that measure.
		LogX.d(TAG, "Search store by all conditions: " + sqlString);

		SQLiteDatabase db = mSysalioDBHelper.getReadableDatabase();
		Cursor gameSearchCursor = db.rawQuery(sqlString, null);

		if (gameSearchCursor != null) {
			if (gameSearchCursor.getCount() > 0) {
				gameSearchCursor.moveToFirst();
				do {
					tmp = createShopInfoFromCursor(gameSearchCursor);
					if (tmp != null) {
						// The store's distance is computed and set before the radius test, for
						// every row read.
						tmp.setDistanceTo(tmp.distanceTo(mAMapLocation));
						// A radius of 0 disables the filter. Otherwise the store's coordinates go
						// into an android Location, whose distanceTo gives meters, and the store
						// is kept when it is not beyond radius. Because this filter runs after the
						// SQL limit, a page can hold fewer than pageSize stores.
						if (radius == 0) {
							storeList.add(tmp);
						} else {
							double mShopLatitude = Double
									.valueOf(tmp.shopLatitude);// 商户纬度
							double mShopLongitude = Double
									.valueOf(tmp.shopLongitude);// 商户经度
							Location shopLocation = new Location(
									"gps");// 商户位置
							shopLocation.setLatitude(mShopLatitude);
							shopLocation.setLongitude(mShopLongitude);
							double shopDistance = shopLocation
									.distanceTo(mAMapLocation);
							if (shopDistance <= radius) {
								storeList.add(tmp);
							} else {
								// The sort order only approximates real distance, so a store
								// beyond the radius is skipped and later rows are still examined.
								continue;
							}
						}
					}
				} while (gameSearchCursor.moveToNext());
			}
			gameSearchCursor.close();
		}

		return storeList;
	}
		/**
	 * @Title: getAllStore
	 * @return List<RetailStore>
	 * @Description: 获取全部商户缓存
	 */
	public List<RetailStore> getAllStore(String keyWord,
			String cityId, String areaId, String shopCategroyId,
			AMapLocation mAMapLocation, int radius, int page, int pageSize) {
		// Only a null location changes the path, to the paged search. With a location, radius,
		// page and pageSize are not used, and every active matching store is returned with no
		// ORDER BY.
		if (mAMapLocation == null) {
			return getStoreFromAllCondition(keyWord, cityId, areaId,
					shopCategroyId, page, pageSize);
		}
		List<RetailStore> storeList = new ArrayList<RetailStore>();

		RetailStore tmp;
		String sqlString;
		String keyString;
		// 查询
		keyString = buildWhereString(keyWord, cityId, areaId, shopCategroyId);
		// store_status = '1' is the only fixed condition; keyString appends the optional filters
		// after it.
		sqlString = "select * from table_retail_store where store_status = '1' "
				+ keyString;
		SQLiteDatabase db = mSysalioDBHelper.getReadableDatabase();
		Cursor gameSearchCursor = db.rawQuery(sqlString, null);

		if (gameSearchCursor != null) {
			if (gameSearchCursor.getCount() > 0) {
				gameSearchCursor.moveToFirst();
				do {
					tmp = createShopInfoFromCursor(gameSearchCursor);
					if (tmp != null) {
						storeList.add(tmp);
					}
				} while (gameSearchCursor.moveToNext());
			}
			gameSearchCursor.close();
		}

		return storeList;

	}
	/**
	 * 根据关键字、城市、区域和渠道拼接查询条件
	 * 
	 * @param keyWord
	 * @param cityId
	 * @param areaId
	 * @param shopCategroyId
	 * @return where条件字符串
	 */
	private String buildWhereString(String keyWord, String cityId,
			String areaId, String shopCategroyId) {
		StringBuilder sb = new StringBuilder();
		// The keyword is skipped when it is null or equals FusionCode.EMT_STR. Otherwise quotes
		// are doubled and a contains match is tried on store_name, chanelname and store_address,
		// grouped in parentheses so the ORs stay inside the surrounding ANDs.
		if (null != keyWord && !keyWord.equals(FusionCode.EMT_STR)) {
			// 转义关键字中的单引号
			String safeKeyWord = keyWord.replace("'", "''");
			sb.append(" and (");
			sb.append("store_name")
					.append(" like '%")
					.append(safeKeyWord).append("%' or ");
			sb.append("chanelname")
					.append(" like '%")
					.append(safeKeyWord).append("%' or ");
			sb.append("store_address")
					.append(" like '%")
					.append(safeKeyWord).append("%') ");

		}

		// City and area are both ignored unless cityId is set and not 0. Then a set area other
		// than 0 takes precedence and the city clause is dropped: city 10 with area 0 filters on
		// city_id, while city 10 with area 5 filters on area_id alone.
		if (cityId != null && !cityId.equals("0")) {
			if (areaId != null && !areaId.equals("0")) {
				sb.append(" and ")
						.append("area_id")
						.append(" = ").append(DatabaseUtils.sqlEscapeString(areaId));
			} else {
				sb.append(" and ")
						.append("city_id")
						.append(" = ").append(DatabaseUtils.sqlEscapeString(cityId));
			}
		}
		// -1 and FusionCode.EMT_STR both mean no category filter; otherwise channel_id must equal
		// the escaped value.
		if (null != shopCategroyId && !shopCategroyId.equals(FusionCode.EMT_STR) && !shopCategroyId.equals("-1")) {
			sb.append(" and ")
					.append("channel_id")
					.append(" = ").append(DatabaseUtils.sqlEscapeString(shopCategroyId));
		}
		// Every clause begins with and, so the result can follow an existing condition directly;
		// with no filters, it is an empty string.
		return sb.toString();
	}

}
