/*
 * Keeps the app's local tables of channels, menus, ads, provinces, cities, areas, games, products,
 * plate numbers, gift card categories and delivery addresses, and maps their rows back into entity
 * objects. Most writers follow one pattern: build ContentValues from the entity, update the rows
 * whose key column matches, and insert only when no row matched, so each save is an upsert on one
 * column. Readers run a query, move to the first row, hand each row to a private createXFromCursor
 * mapper, and close the cursor before returning. updateDataVersion and getDataVersion keep a table
 * of integer versions keyed by name beside the data. One ContentResolver, taken from the
 * constructor's Context, serves every query, update, insert and delete.
 */
package com.sysalio.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.sysalio.entity.AdInfo;
import com.sysalio.entity.CardType;
import com.sysalio.entity.CateGoryCardType;
import com.sysalio.entity.Channel;
import com.sysalio.entity.City;
import com.sysalio.entity.CityArea;
import com.sysalio.entity.GameInfo;
import com.sysalio.entity.GameProduct;
import com.sysalio.entity.Menu;
import com.sysalio.entity.PlateNumber;
import com.sysalio.entity.Province;
import com.sysalio.entity.ShipAddress;
import com.sysalio.fusion.FusionCode;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Reads and writes the app's local tables through the ContentResolver, using the content URIs in
 * DataModel. The SysalioDBHelper reference is used only by closeDB. Getters return an empty list,
 * or null for single lookups, when the query yields no cursor or no rows.
 */
public class SysalioCommonDbHelper {

	/**
	 * Used only by the LogX.trace calls in the ad methods; the card type writers log under their
	 * own literal tag.
	 */
	private static final String TAG = "Sysalio-SysalioCommonDbHelper";

	/**
	 * Kept only so closeDB can close it; every read and write here goes through mContentResolver.
	 */
	private SysalioDBHelper db = null;
	private Context mContext;
	/**
	 * Obtained once in the constructor and reused by every provider call in this class.
	 */
	private ContentResolver mContentResolver;

	public SysalioCommonDbHelper(Context context) {
		super();
		// The field starts null, so this test always passes and each new instance fetches its
		// helper from SysalioDBHelper.getInstance.
		if (null == db) {
			db = SysalioDBHelper.getInstance(context);
		}
		mContext = context;
		mContentResolver = mContext.getContentResolver();
	}

	public ArrayList<Channel> getAllChannelList() {
		// Always returned, empty when the cursor is null or has no rows, so callers never get null
		// from this method.
		ArrayList<Channel> channels = new ArrayList<Channel>();
		String orderBy = null;
		String selection = null;

		// No projection, selection or sort order: every column of every channel row, in whatever
		// order the provider returns them.
		Cursor cursor = mContentResolver.query(DataModel.TableChannel.CONTENT_URI, null,
				selection, null, orderBy);
		// The row count check is what makes the do-while below valid, because it reads the current
		// row before its first moveToNext and so needs at least one row.
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				Channel channel = createChannelFromCursor(cursor);
				// createChannelFromCursor always returns a new Channel, so every row is added.
				if (channel != null) {
					channels.add(channel);
				}
			} while (cursor.moveToNext());
		}
		// Closed whether or not rows were read; a null cursor is skipped.
		if (cursor != null)
			cursor.close();
		return channels;
	}

	private Channel createChannelFromCursor(Cursor cursor) {
		Channel channel = new Channel();
		// Columns are looked up by name; getColumnIndex returns -1 for a name the cursor lacks, so
		// these names must match the table's columns.
		channel.setChannelId(cursor.getString(cursor
				.getColumnIndex("channel_id")));
		channel.setChannelName(cursor.getString(cursor
				.getColumnIndex("channel_name")));
		return channel;
	}

	/** create a Menu from a cursor **/
	private Menu createMenuFromCursor(Cursor cursor) {
		Menu m = new Menu();
		m.setMenuId(cursor.getString(cursor
				.getColumnIndex("menu_id")));
		// The title comes from the menu_name column, the same column updateMenu fills from
		// getMenuTitle.
		m.setMenuTitle(cursor.getString(cursor
				.getColumnIndex("menu_name")));

		m.setCreateTime(cursor.getString(cursor
				.getColumnIndex("create_time")));
		m.setImageUrl(cursor.getString(cursor
				.getColumnIndex("image_url")));
		// is_on_off is read as an int and stored as the menu status without conversion.
		m.setMenuStatus(cursor.getInt(cursor
				.getColumnIndex("is_on_off")));
		m.setOffLineTime(cursor.getString(cursor
				.getColumnIndex("off_line_time")));
		m.setOnLineTime(cursor.getString(cursor
				.getColumnIndex("on_line_time")));
		m.setProductType(cursor.getString(cursor
				.getColumnIndex("product_type")));
		m.setSortOrder(cursor.getInt(cursor
				.getColumnIndex("sort_order")));
		m.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
		m.setParentMenuId(cursor.getString(cursor
				.getColumnIndex("parent_menu_id")));
		m.setTemplateConfig(cursor.getString(cursor
				.getColumnIndex("template_config")));
		m.setIsDelete(cursor.getInt(cursor.getColumnIndex("is_delete")));
		// Only an is_folder value of exactly 1 counts as a folder; 0 or any other number gives
		// false.
		m.setIsFolder(cursor.getInt(cursor.getColumnIndex("is_folder")) == 1);
		return m;
	}

	private City createBasicCityFromCursor(Cursor cursor) {
		// Maps id, Chinese name, English name and province id only; the status, flag and order
		// columns that updateCity writes are not read back.
		City city = new City();
		city.cityId = cursor.getString(cursor
				.getColumnIndex("city_id"));
		city.cityName = cursor.getString(cursor
				.getColumnIndex("city_name"));
		city.cityNameEn = cursor.getString(cursor
				.getColumnIndex("city_name_en"));
		city.provinceId = cursor.getString(cursor
				.getColumnIndex("province_id"));
		return city;
	}

	private Province createBasicProvinceFromCursor(Cursor cursor) {
		// Only id and name are mapped; province_status from updateProvince is not read back.
		Province province = new Province();
		province.provinceId = cursor.getString(cursor
				.getColumnIndex("province_id"));
		province.provinceName = cursor.getString(cursor
				.getColumnIndex("province_name"));
		return province;
	}

	private CityArea createBasicAreaFromCursor(Cursor cursor) {
		// area_status and OrderBy, written by updateCityArea, are not mapped here.
		CityArea cityArea = new CityArea();
		cityArea.cityAreaId = cursor.getString(cursor
				.getColumnIndex("area_id"));
		cityArea.cityAreaName = cursor.getString(cursor
				.getColumnIndex("area_name"));
		cityArea.cityId = cursor.getString(cursor
				.getColumnIndex("city_id"));
		return cityArea;
	}

	/** Save a data version into the local db **/
	public void updateDataVersion(String target, int version) {
		// Upsert keyed on version_code: the update rewrites the row for target, and only when no
		// row matched is a new one inserted.
		String selection = null;
		selection = "version_code = ?";
		String[] selectionArgs = new String[] { String.valueOf(target) };
		ContentValues values = new ContentValues();
		values.put("version_code", target);
		values.put("version_value", version);
		int result = mContentResolver.update(DataModel.TableDbVersion.CONTENT_URI,
				values, selection, selectionArgs);
		// result is 0 on the first save of a key, which inserts it; a later call with the same
		// target then updates that row instead of adding a second one.
		if (result < 1) {
			mContentResolver.insert(DataModel.TableDbVersion.CONTENT_URI, values);
		}
	}

	/** Getting data version from local db **/
	public HashMap<String, Integer> getDataVersion() {
		// Maps each version_code to its version_value; if two rows shared a code, the one read
		// later would replace the earlier entry.
		HashMap<String, Integer> ret = new HashMap<String, Integer>();
		String selection = null;
		Cursor cursor = mContentResolver.query(DataModel.TableDbVersion.CONTENT_URI,
				null, selection, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				ret.put(cursor.getString(cursor
						.getColumnIndex("version_code")), cursor
						.getInt(cursor.getColumnIndex("version_value")));
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return ret;
	}

	/** Load menu config **/
	public HashMap<Integer, Menu> getMenuConfig() {
		// Keyed by the numeric menu id; the capacity of 256 only presizes the map.
		HashMap<Integer, Menu> menus = new HashMap<Integer, Menu>(256);
		String orderBy = null;
		String selection = null;

		Cursor cursor = mContentResolver.query(
				DataModel.TableMenuConfig.CONTENT_URI, null, selection, null, orderBy);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				Menu m = createMenuFromCursor(cursor);
				if (m != null) {
					// Integer.valueOf throws NumberFormatException for a null or non-numeric
					// menu_id, which ends the whole load; a repeated id keeps the last row read.
					menus.put(Integer.valueOf(m.getMenuId()), m);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return menus;
	}

	/** Add advertisment into local database **/
	public void addAdInfo(AdInfo adInfo) {
		// toString runs before the try, so a null adInfo throws here and is not caught below.
		LogX.trace(TAG, adInfo.toString());
		// A plain insert with no lookup by ad_id, unlike the update methods; only SQLException is
		// caught, printed and otherwise ignored.
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("ad_id", adInfo.adId);
			initialValues.put("ad_title", adInfo.adTitle);
			initialValues.put("ad_pic_url", adInfo.adPicUrl);
			initialValues.put("ad_link_url", adInfo.adLinkUrl);
			initialValues.put("ad_order", adInfo.adOrder);
			initialValues.put("ad_version", adInfo.adVersion);
			mContentResolver.insert(DataModel.TableAdvertisment.CONTENT_URI,
					initialValues);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** Remove all Ads in tabAdvertisment **/
	public void deleteAllAdvertisment() {
		// Null selection and arguments delete every row in the advertisement table.
		mContentResolver.delete(DataModel.TableAdvertisment.CONTENT_URI,
				null, null);
	}

	/** Get Ads info list from tabAdvertisment **/
	public ArrayList<AdInfo> getAdInfos() {
		LogX.trace(TAG, "Load local advertisments....");
		ArrayList<AdInfo> adInfos = new ArrayList<AdInfo>();
		AdInfo adInfo = null;
		String selection = null;
		// Sorted ascending by ad_order, so the list order follows that column rather than insert
		// order.
		String orderBy = "ad_order";
		Cursor cursor = mContentResolver.query(
				DataModel.TableAdvertisment.CONTENT_URI, null, selection, null, orderBy);
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				adInfo = createAdInfoFromCursor(cursor);
				if (adInfo != null) {
					adInfos.add(adInfo);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return adInfos;
	}

	private AdInfo createAdInfoFromCursor(Cursor cursor) {
		AdInfo adInfo = new AdInfo();
		adInfo.adId = cursor.getString(cursor
				.getColumnIndex("ad_id"));
		adInfo.adTitle = cursor.getString(cursor
				.getColumnIndex("ad_title"));
		adInfo.adPicUrl = cursor.getString(cursor
				.getColumnIndex("ad_pic_url"));
		// adPicName is "/" followed by the part after the last "/"; for example
		// "ads/a.png" gives "/a.png", and a non-empty URL with no "/" gives "/" plus the
		// whole URL.
		if(!TextUtils.isEmpty(adInfo.adPicUrl))
			adInfo.adPicName = "/" + adInfo.adPicUrl.substring(adInfo.adPicUrl.lastIndexOf("/") + 1);
		adInfo.adLinkUrl = cursor.getString(cursor
				.getColumnIndex("ad_link_url"));
		// ad_version and ad_order are read as ints, matching the values addAdInfo put.
		adInfo.adVersion = cursor.getInt(cursor
				.getColumnIndex("ad_version"));
		adInfo.adOrder = cursor.getInt(cursor
				.getColumnIndex("ad_order"));
		return adInfo;
	}

	/** Update City info into db **/
	public int updateCity(City city) {
		// ret stays -1 both when the update changed an existing row and when the insert or an
		// SQLException fails; only a fresh insert returns a row id.
		int ret = -1;
		String tempCityId = city.cityId;
		String selection = "city_id = ?";
		// String.valueOf turns a null cityId into the text "null", so the match then looks for
		// that literal text.
		String[] selectionArgs = new String[] { String.valueOf(tempCityId) };
		ContentValues values = null;
		try {
			values = new ContentValues();
			values.put("city_id", city.cityId);
			values.put("city_name", city.cityName);
			values.put("province_id", city.provinceId);
			// city_flag is the column getHotCityList matches with like '%1%', and orderby is its
			// sort column.
			values.put("city_status", city.status);
			values.put("city_flag", city.getCityFlag());
			values.put("orderby", city.orderBy);
			int result = mContentResolver.update(DataModel.TableBasicCity.CONTENT_URI,
					values, selection, selectionArgs);
			if (result < 1) {
				Uri uri = mContentResolver.insert(DataModel.TableBasicCity.CONTENT_URI,
						values);
				if (null != uri) {
					// parseId reads the numeric id at the end of the returned URI, and the cast
					// keeps its low 32 bits.
					ret = (int) ContentUris.parseId(uri);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			values = null;
		}
		return ret;
	}

	/** Update CityArea info into db **/
	public int updateCityArea(CityArea cityArea) {
		int ret = -1;
		String cityAreaId = cityArea.cityAreaId;
		// Keyed on area_id; the order column is written as OrderBy, the same name
		// getCityAreaByCityId sorts on.
		String selection = "area_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(cityAreaId) };
		ContentValues values = null;
		try {
			values = new ContentValues();
			values.put("area_id", cityArea.cityAreaId);
			values.put("area_name", cityArea.cityAreaName);
			values.put("city_id", cityArea.cityId);
			values.put("area_status", cityArea.status);
			values.put("OrderBy", cityArea.orderBy);
			int result = mContentResolver.update(DataModel.TableBasicArea.CONTENT_URI,
					values, selection, selectionArgs);
			if (result < 1) {
				Uri uri = mContentResolver.insert(DataModel.TableBasicArea.CONTENT_URI,
						values);
				if (null != uri) {
					ret = (int) ContentUris.parseId(uri);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			values = null;
		}
		return ret;
	}

	/** Update GameInfo into db **/
	public int updateGameInfo(GameInfo gameInfo) {
		// Same return rule as updateCity: the new row id after an insert, -1 after an update of an
		// existing game or a failure.
		int ret = -1;
		String gameId = gameInfo.gameId;
		String selection = "game_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(gameId) };
		ContentValues values = null;
		try {
			values = new ContentValues();
			// Every column, the game_id key included, is written, so an insert creates a complete
			// row and an update overwrites all of them.
			values.put("game_id", gameInfo.gameId);
			values.put("game_name", gameInfo.gameName);
			values.put("is_deleted", gameInfo.isDeleted);
			values.put("is_have_area", gameInfo.isHaveArea);
			values.put("is_have_service", gameInfo.isHaveService);
			values.put("is_hot", gameInfo.isHot);
			values.put("is_need_battlenet_passport",
					gameInfo.isNeedBattleNetPassport);
			values.put("is_need_game_account",
					gameInfo.isNeedGameAccount);
			values.put("is_usable", gameInfo.isUsable);
			values.put("order_by", gameInfo.orderBy);
			values.put("remark", gameInfo.remark);
			values.put("version", gameInfo.version);
			values.put("is_hot_show", gameInfo.isHotShow);
			values.put("game_pic", gameInfo.gamePic);
			values.put("hot_order", gameInfo.hotOrder);
			values.put("is_activity", gameInfo.isActivity);
			values.put("activity_order", gameInfo.activityOrder);
			values.put("activity_bg_pic", gameInfo.activityBgPic);
			values.put("activity_type", gameInfo.activityType);

			int result = mContentResolver.update(DataModel.TableGameInfo.CONTENT_URI,
					values, selection, selectionArgs);
			if (result < 1) {
				Uri uri = mContentResolver.insert(DataModel.TableGameInfo.CONTENT_URI,
						values);
				if (null != uri) {
					ret = (int) ContentUris.parseId(uri);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			values = null;
		}
		return ret;
	}

	/** Update GameProduct into db **/
	public int updateGameProduct(GameProduct product) {
		// Keyed on product_no, which is also written, so an inserted product can be found again by
		// the same key.
		int ret = -1;
		String productNo = product.productNo;
		String selection = "product_no = ?";
		String[] selectionArgs = new String[] { String.valueOf(productNo) };
		ContentValues values = null;
		try {
			values = new ContentValues();
			// charge_type, sale_price and the flags are stored as given, with no conversion.
			values.put("charge_type", product.chargeType);
			values.put("game_id", product.gameId);
			values.put("is_deleted", product.isDeleted);
			values.put("is_usable", product.isUsable);
			values.put("product_name", product.productName);
			values.put("product_no", product.productNo);
			values.put("sale_price", product.salePrice);
			values.put("version", product.version);

			int result = mContentResolver.update(
					DataModel.TableGameProduct.CONTENT_URI, values, selection, selectionArgs);
			if (result < 1) {
				Uri uri = mContentResolver.insert(DataModel.TableGameProduct.CONTENT_URI,
						values);
				if (null != uri) {
					ret = (int) ContentUris.parseId(uri);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			values = null;
		}
		return ret;
	}

	/** Update PlateNumber info into db **/
	public int updatePlateNumber(PlateNumber number) {
		// Keyed on plate_id and returns like the other location writers: a row id only for a fresh
		// insert, -1 otherwise.
		int ret = -1;
		String plateId = number.getPlateId();
		String selection = "plate_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(plateId) };
		ContentValues values = null;
		try {
			values = new ContentValues();
			values.put("plate_city_name", number.getCityName());
			values.put("plate_code", number.getPlateCode());
			// plate_enable, plate_engine and plate_vin receive the boolean values of their
			// getters.
			values.put("plate_enable", number.isPlateEnable());
			values.put("plate_engine", number.isNeedPlateEngine());
			values.put("plate_id", number.getPlateId());
			values.put("plate_name", number.getPlateName());
			values.put("plate_order", number.getPlateOrder());
			values.put("plate_owner", number.getPlateOwner());
			values.put("plate_province",
					number.getProvinceName());
			values.put("plate_vin", number.isNeedPlateVin());

			int result = mContentResolver.update(
					DataModel.TablePlateNumber.CONTENT_URI, values,
					selection, selectionArgs);
			if (result < 1) {
				Uri uri = mContentResolver.insert(
						DataModel.TablePlateNumber.CONTENT_URI, values);
				if (null != uri) {
					ret = (int) ContentUris.parseId(uri);
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/** Update gift category card type relation into db **/
	public int updateCareType(CateGoryCardType number) {
		Log.i("lee357", "begin  update");
		// Starts at 0, not -1: returns 0 when an existing relation was updated or the insert gave
		// no URI, the new row id after an insert, and -1 only after an SQLException.
		int ret = 0;
		String plateId = number.getRelaID();
		// Keyed on RelaID in the gift category card type table.
		String selection = "RelaID= ?";
		String[] selectionArgs = new String[] { String.valueOf(plateId) };
		ContentValues values = null;
		try {
			values = new ContentValues();
			values.put("RelaID", number.getRelaID());
			values.put("CardTypeID", number.getCardTypeID());
			values.put("CategoryCardStatus",
					number.getCategoryCardStatus());
			values.put("CategoryID", number.getCategoryID());

			values.put("CardTypeVersion",
					number.getCardTypeVersion());
			values.put("Sort", number.getSort());
			Log.i("lee357", "updateCareType 1111---");
			// Writes to a different table than the CardType overload; Java picks the overload from
			// the argument's declared type.
			int result = mContentResolver.update(
					DataModel.TableGiftCategoryCardtype.CONTENT_URI, values, selection,
					selectionArgs);
			Log.i("lee357", "updateCareType--2222-" + result);
			if (result < 1) {
				Uri uri = mContentResolver.insert(
						DataModel.TableGiftCategoryCardtype.CONTENT_URI, values);
				if (null != uri) {
					ret = (int) ContentUris.parseId(uri);
				}
			}

		} catch (SQLException e) {
			Log.i("lee357", "SQLException---" + e.getMessage());
			e.printStackTrace();
			// Set to -1 so a failed save can be told apart from the 0 of a successful update.
			ret = -1;
		}
		return ret;
	}

	/** Update gift card category into db **/
	public int updateCareType(CardType number) {
		Log.i("lee357", "begin  update");
		// Same return rule as the relation overload: 0 for an update, the row id for an insert, -1
		// for an SQLException.
		int ret = 0;
		String plateId = number.getCategoryID();
		// Keyed on CategoryID in the gift card type table.
		String selection = "CategoryID= ?";
		String[] selectionArgs = new String[] { String.valueOf(plateId) };
		ContentValues values = null;
		try {
			values = new ContentValues();
			values.put("CategoryID", number.getCategoryID());
			// Logs each field at info level before any value is stored.
			Log.i("lee357", "updateCareType---" + number.getCategoryID());
			Log.i("lee357", "updateCareType---" + number.getCategoryStatus());
			Log.i("lee357", "updateCareType---" + number.getCategoryName());
			Log.i("lee357", "updateCareType---" + number.getCardTypeVersion());
			Log.i("lee357", "updateCareType---" + number.getSort());
			Log.i("lee357", "updateCareType---" + number.getDefaultPiority());
			values.put("CategoryStatus", number.getCategoryStatus());
			values.put("CategoryName", number.getCategoryName());
			values.put("CardTypeVersion",
					number.getCardTypeVersion());
			values.put("Sort", number.getSort());
			values.put("DefaultPiority",
					number.getDefaultPiority());
			Log.i("lee357", "updateCareType---");
			int result = mContentResolver.update(
					DataModel.TableGiftCareType.CONTENT_URI, values, selection, selectionArgs);
			Log.i("lee357", "updateCareType---"+result);
			if (result < 1) {
				Uri uri = mContentResolver.insert(
						DataModel.TableGiftCareType.CONTENT_URI, values);
				if (null != uri) {
					ret = (int) ContentUris.parseId(uri);
				}
			}

		} catch (SQLException e) {
			Log.i("lee357", "SQLException---" + e.getMessage());
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}

	/** update or insert menu to local db **/
	public int updateMenu(Menu menu) {
		// Returns 0 after updating an existing menu, the new row id after an insert, and -1 on
		// SQLException.
		int ret = 0;
		String menuId = menu.getMenuId();
		String selection = "menu_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(menuId) };
		ContentValues values = null;
		try {
			values = new ContentValues();
			values.put("menu_id", menu.getMenuId());
			values.put("create_time", menu.getCreateTime());
			values.put("image_url", menu.getImageUrl());
			// is_delete, read back by createMenuFromCursor as an int, is filled from getIsDeleted.
			values.put("is_delete", menu.getIsDeleted());
			values.put("is_on_off", menu.getMenuStatus());
			values.put("menu_name", menu.getMenuTitle());
			values.put("off_line_time", menu.getOffLineTime());
			values.put("on_line_time", menu.getOnLineTime());
			values.put("parent_menu_id", menu.getParentMenuId());
			values.put("product_type", menu.getProductType());
			values.put("sort_order", menu.getSortOrder());
			values.put("version", menu.getVersion());
			values.put("template_config",
					menu.getTemplateConfig());
			// getIsFolder is written as returned, and createMenuFromCursor maps only a stored 1
			// back to true.
			values.put("is_folder", menu.getIsFolder());
			int result = mContentResolver.update(
					DataModel.TableMenuConfig.CONTENT_URI, values, selection, selectionArgs);
			if (result < 1) {
				Uri uri = mContentResolver.insert(
						DataModel.TableMenuConfig.CONTENT_URI, values);
				if (null != uri) {
					ret = (int) ContentUris.parseId(uri);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}

	/** delete all plate number table data **/
	public void deleteAllPlateNumber() {
		// Null selection and arguments delete every plate number row.
		mContentResolver.delete(DataModel.TablePlateNumber.CONTENT_URI,
				null, null);
	}

	/** Update Province info into db **/
	public int updateProvince(Province province) {
		// Keyed on province_id; same return rule as updateCity.
		int ret = -1;
		String tempProvinceId = province.provinceId;
		String selection = "province_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(tempProvinceId) };
		ContentValues values = null;
		try {
			values = new ContentValues();
			values.put("province_id", province.provinceId);
			values.put("province_name",
					province.provinceName);
			values.put("province_status",
					province.provinceStatus);
			int result = mContentResolver.update(
					DataModel.TableBasicProvince.CONTENT_URI, values, selection,
					selectionArgs);
			if (result < 1) {
				Uri uri = mContentResolver.insert(
						DataModel.TableBasicProvince.CONTENT_URI, values);
				if (null != uri) {
					ret = (int) ContentUris.parseId(uri);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			values = null;
		}
		return ret;
	}

	/** Update Ship address into db **/
	public int updateShipAddress(ShipAddress address) {
		int ret = -1;
		String tempAddressId = address.addressId;
		// Keyed on _id, and the same id is written into the values, so an update keeps the row's
		// key unchanged.
		String selection = "_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(tempAddressId) };
		ContentValues values = null;
		try {
			values = new ContentValues();
			values.put("_id", address.addressId);
			values.put("area_id", address.areaId);
			values.put("city_id", address.cityId);
			values.put("contact_address",
					address.contactAddress);
			values.put("contact_phone",
					address.contactPhone);
			values.put("contact_user", address.contactUser);
			values.put("is_default",
					(address.isDefault) ? 1 : 0);
			values.put("province_id",
					address.provinceId);
			// Refreshed to the current epoch milliseconds on every save, so it records the last
			// local write.
			values.put("update_time",
					System.currentTimeMillis());
			values.put("user_id", address.userId);
			values.put("city_name", address.mCityName);
			values.put("area_name", address.mAreaName);
			int result = mContentResolver.update(
					DataModel.TableDeliveryAddress.CONTENT_URI, values,
					selection, selectionArgs);
			if (result < 1) {
				Uri uri = mContentResolver.insert(
						DataModel.TableDeliveryAddress.CONTENT_URI, values);
				if (null != uri) {
					ret = (int) ContentUris.parseId(uri);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			values = null;
		}
		return ret;
	}

	/** delete Ship address from db **/
	public int deleteShipAddress(String addressId) {
		// Returns 1 if at least one row was deleted and -1 if none was, whatever the actual count.
		int ret = -1;
		String selection = null;
		String[] selectionArgs = null;
		// A null addressId leaves selection and arguments null, which deletes every delivery
		// address row; a non-null id deletes only rows with that _id.
		if (addressId != null) {
			selection = "_id = ?";
			selectionArgs = new String[] { addressId };
		}
		int result = mContentResolver.delete(
				DataModel.TableDeliveryAddress.CONTENT_URI, selection, selectionArgs);
		// Collapses the count: deleting 3 rows still returns 1.
		if (result >= 1) {
			ret = 1;
		}
		return ret;
	}

	public ArrayList<City> getCommonCityList() {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

		ArrayList<City> cities = new ArrayList<City>();
		// Every city, unfiltered and in provider order.
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicCity.CONTENT_URI, null, null, null,
				null);
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				City city = createBasicCityFromCursor(cursor);
				if (city != null) {
					// A missing English name, or one equal to FusionCode.EMT_STR, is rebuilt from
					// the Chinese name with StringUtil.converterToFirstSpell; the result is set
					// only on the returned object and never written back.
					if (null == city.cityNameEn
							|| city.cityNameEn.equals(FusionCode.EMT_STR)) {
						city.cityNameEn = StringUtil.converterToFirstSpell(city.cityName);
					}
					// For names containing 长, only the first Z in the English name becomes C, so
					// ZS becomes CS and ZZC becomes CZC; both names must be non-null for this
					// step.
					if (city.cityName != null
							&&city.cityNameEn != null
							&& city.cityName.contains("长")) {
						city.cityNameEn = city.cityNameEn.replaceFirst("Z", "C");
					}
					cities.add(city);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return cities;
	}

	/** Get Hot Citys from db **/
	public ArrayList<City> getHotCityList() {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

		ArrayList<City> cities = new ArrayList<City>();
		// like '%1%' matches any flag that contains the digit 1 anywhere, such as 1, 01 or 10.
		String selection = "city_flag like '%1%'";
		// Ordered by the orderby column that updateCity fills.
		String orderBy = "orderby";
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicCity.CONTENT_URI, null, selection, null,
				orderBy);
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				City city = createBasicCityFromCursor(cursor);
				if (city != null) {
					// setIsHot(true) is applied only to cities returned by this method.
					city.setIsHot(true);
					cities.add(city);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return cities;
	}

	public City getBasicCityById(String cityId) {
		City city = null;
		String selection = "city_id = ?";
		// If several rows share the id, only the first row read is returned.
		String[] selectionArgs = new String[] { String.valueOf(cityId) };
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicCity.CONTENT_URI, null, selection, selectionArgs,
				null);

		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			city = createBasicCityFromCursor(cursor);
		}
		if (cursor != null)
			cursor.close();

		return city;
	}

	public City getBasicCityByName(String name) {
		City city = null;
		String selection = "city_name like ?";
		// Wraps the name in % on both sides, so any city name containing it matches, and the first
		// matching row in provider order wins.
		String[] selectionArgs = new String[] { "%" + name + "%" };
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicCity.CONTENT_URI, null, selection, selectionArgs,
				null);
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			city = createBasicCityFromCursor(cursor);
		}
		if (cursor != null && !cursor.isClosed())
			cursor.close();
		// Closes the helper after every lookup here, whether or not a city was found.
		closeDB();
		return city;
	}

	/** Get CityArea info from db **/
	public CityArea getBasicAreaById(String areaId) {
		CityArea cityArea = null;
		String selection = "area_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(areaId) };
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicArea.CONTENT_URI, null, selection, selectionArgs,
				null);

		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			cityArea = createBasicAreaFromCursor(cursor);
		}
		if (cursor != null)
			cursor.close();
		return cityArea;
	}

	/** Get Province info from db **/
	public Province getBasicProvinceById(String cityId) {
		Province province = null;
		// The argument is matched against city_id in the basic city table, and the Province is
		// built from the columns of the matching city row.
		String selection = "city_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(cityId) };
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicCity.CONTENT_URI, null, selection, selectionArgs,
				null);

		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			province = createBasicProvinceFromCursor(cursor);
		}
		if (cursor != null)
			cursor.close();
		return province;
	}

	/** Get Address info from db **/
	public ShipAddress getShipAddressById(String addressId) {
		ShipAddress address = null;
		String selection = "_id = ?";
		// A null addressId becomes the text "null", which is then looked up as an _id.
		String[] selectionArgs = new String[] { String.valueOf(addressId) };
		Cursor cursor = mContentResolver.query(
				DataModel.TableDeliveryAddress.CONTENT_URI, null, selection, selectionArgs,
				null);

		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			address = createShipAddressFromCursor(cursor);
		}
		if (cursor != null)
			cursor.close();
		return address;
	}

	private ShipAddress createShipAddressFromCursor(Cursor cursor) {
		// Reads the stored city and area names into mCityName and mAreaName and the update time as
		// a string, though updateShipAddress writes it as a long.
		ShipAddress address = new ShipAddress();
		address.addressId = cursor.getString(cursor
				.getColumnIndex("_id"));
		address.areaId = cursor.getString(cursor
				.getColumnIndex("area_id"));
		address.cityId = cursor.getString(cursor
				.getColumnIndex("city_id"));
		address.mCityName = cursor.getString(cursor
				.getColumnIndex("city_name"));
		address.mAreaName = cursor.getString(cursor
				.getColumnIndex("area_name"));
		address.contactAddress = cursor.getString(cursor
				.getColumnIndex("contact_address"));
		address.contactPhone = cursor.getString(cursor
				.getColumnIndex("contact_phone"));
		address.contactUser = cursor.getString(cursor
				.getColumnIndex("contact_user"));
		address.isDefault = (cursor.getInt(cursor
				.getColumnIndex("is_default")) == 1) ? true
				: false;
		address.provinceId = cursor.getString(cursor
				.getColumnIndex("province_id"));
		address.updateTime = cursor.getString(cursor
				.getColumnIndex("update_time"));
		address.userId = cursor.getString(cursor
				.getColumnIndex("user_id"));
		return address;
	}

	/** Get Province list from db **/
	public List<Province> getProvinceList() {
		List<Province> provinces = new ArrayList<Province>();
		// All provinces, unfiltered and in provider order.
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicProvince.CONTENT_URI, null, null, null,
				null);

		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				Province province = createBasicProvinceFromCursor(cursor);
				if (province != null) {
					provinces.add(province);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return provinces;
	}

	/** Get City list from db **/
	public List<City> getCityListByProvinceId(String provinceId) {
		List<City> citys = new ArrayList<City>();
		// Only cities whose province_id matches; the English name is not filled in as
		// getCommonCityList does.
		String selection = "province_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(provinceId) };
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicCity.CONTENT_URI, null, selection, selectionArgs,
				null);

		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				City city = createBasicCityFromCursor(cursor);
				if (city != null) {
					citys.add(city);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return citys;
	}

	/** Get CityArea list from db **/
	public List<CityArea> getAreaListByCityId(String cityId) {
		List<CityArea> cityAreas = new ArrayList<CityArea>();
		// Unordered rows; getCityAreaByCityId returns the same rows sorted by OrderBy.
		String selection = "city_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(cityId) };
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicArea.CONTENT_URI, null, selection, selectionArgs,
				null);

		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				CityArea cityArea = createBasicAreaFromCursor(cursor);
				if (cityArea != null) {
					cityAreas.add(cityArea);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return cityAreas;
	}

	/** Get City from db **/
	public City getBasicCityByNameAndProvinceId(String cityName,
			String provinceId) {
		City city = null;
		// Exact match on both name and province, unlike the substring match of getBasicCityByName.
		String selection = "city_name = ? and province_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(cityName),
				String.valueOf(provinceId) };
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicCity.CONTENT_URI, null, selection, selectionArgs,
				null);
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			city = createBasicCityFromCursor(cursor);
			// Fills a missing English name as getCommonCityList does, but without the 长
			// adjustment.
			if (city != null
					&& (null == city.cityNameEn || city.cityNameEn
							.equals(FusionCode.EMT_STR))) {
				city.cityNameEn = StringUtil.converterToFirstSpell(city.cityName);
			}
		}
		if (cursor != null)
			cursor.close();

		return city;
	}

	/** Get CityArea from db **/
	public CityArea getBasicAreaByNameAndCityId(String areaName, String cityId) {
		CityArea cityArea = null;
		// Exact match on area name and city id; the first matching row is returned.
		String selection = "area_name = ? and city_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(areaName),
				String.valueOf(cityId) };
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicArea.CONTENT_URI, null, selection, selectionArgs,
				null);
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			cityArea = createBasicAreaFromCursor(cursor);
		}
		if (cursor != null)
			cursor.close();
		return cityArea;
	}

	public Province getBasicProvinceByName(String provinceName) {
		Province province = null;
		// Exact match on the full province name; a partial name finds nothing and returns null.
		String selection = "province_name = ?";
		String[] selectionArgs = new String[] { String.valueOf(provinceName) };
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicProvince.CONTENT_URI, null, selection, selectionArgs,
				null);
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			province = createBasicProvinceFromCursor(cursor);
		}
		if (cursor != null)
			cursor.close();
		return province;
	}

	public ArrayList<CityArea> getCityAreaByCityId(String cityId) {
		ArrayList<CityArea> cityAreas = new ArrayList<CityArea>();
		String selection = "city_id = ?";
		String[] selectionArgs = new String[] { String.valueOf(cityId) };
		// Sorted by the OrderBy column that updateCityArea writes.
		Cursor cursor = mContentResolver.query(
				DataModel.TableBasicArea.CONTENT_URI, null, selection, selectionArgs,
				"OrderBy");

		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				CityArea cityArea = createBasicAreaFromCursor(cursor);
				if (cityId != null) {
					cityAreas.add(cityArea);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return cityAreas;
	}

	/**
	 * Closes the SysalioDBHelper held by this instance. getBasicCityByName calls it itself after
	 * its lookup.
	 */
	public void closeDB() {
		// Skipped when no helper was obtained in the constructor.
		if (db != null) {
			db.close();
		}
	}

}
