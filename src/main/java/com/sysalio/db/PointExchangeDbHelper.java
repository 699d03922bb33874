/*
 * Caches point-exchange reference data, namely card categories, channels and retail stores, in
 * provider tables reached through the content resolver. Each write method is an upsert: it builds
 * ContentValues from the entity, updates the row that matches its key column, and inserts only
 * when no row changed. The upserts return the inserted row id, 0 after a plain update or a null
 * insert URI, and -1 on SQLException. Read methods query a table, walk the cursor from its first
 * row and map each row through a cursor-mapping helper that reads columns by name.
 */
package com.sysalio.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.sysalio.entity.CardType;
import com.sysalio.entity.Channel;
import com.sysalio.entity.RetailStore;

import java.util.ArrayList;

/**
 * 阿拉丁购物积分
 * 
 */
public class PointExchangeDbHelper {
	private SysalioDBHelper db = null;
	private ContentResolver mContentResolver;

	public PointExchangeDbHelper(Context context) {
		this.mContext = context;
		this.mContentResolver = context.getContentResolver();
		if (this.db == null) {
			this.db = SysalioDBHelper.getInstance(context);
		}
	}

	private Context mContext;

	/**
	 * 从游标创建频道信息
	 */
	private Channel createChannelFromCursor(Cursor cursor) {
		// Only the id, name and image URL are read. Every other field of the new Channel keeps its
		// default value.
		Channel channel = new Channel();
		channel.setChannelId(cursor.getString(cursor
				.getColumnIndex("channel_id")));
		channel.setChannelName(cursor.getString(cursor
				.getColumnIndex("channel_name")));
		channel.setImgurl(cursor.getString(cursor
				.getColumnIndex("imgurl")));
		return channel;
	}

	/**
	 * Keyed on CategoryID in the gift card type table. For example, a category already stored
	 * matches one row: count is 1, no insert runs and 0 is returned. A new category matches none,
	 * so it is inserted and its row id is returned.
	 */
	public int updateCareType(CardType type) {
		String where = "CategoryID = ?";
		String[] whereArgs = new String[] { String.valueOf(type.getCategoryID()) };
		int channelId = 0;
		try {
			ContentValues values = new ContentValues();
			values.put("CategoryID",
					type.getCategoryID());
			values.put("CategoryStatus",
					type.getCategoryStatus());
			values.put("CategoryName",
					type.getCategoryName());
			values.put("CardTypeVersion",
					type.getCardTypeVersion());
			values.put("Sort", type.getSort());
			values.put("DefaultPiority",
					type.getDefaultPiority());
			int count = this.mContentResolver.update(
					DataModel.TableGiftCareType.CONTENT_URI, values, where,
					whereArgs);
			if (count < 1) {
				Uri result = this.mContentResolver.insert(
						DataModel.TableGiftCareType.CONTENT_URI, values);
				if (result != null)
					channelId = (int) ContentUris.parseId(result);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		}
		return channelId;
	}

	/**
	 * 从游标创建商店信息
	 */
	private RetailStore createShopInfoFromCursor(Cursor cursor) {
		// Latitude and longitude are read as doubles and store_status as an int. Every other
		// column is read as text, so the cursor must have all twelve named columns.
		RetailStore shop = new RetailStore();
		shop.areaId = (cursor.getString(cursor
				.getColumnIndex("area_id")));
		shop.channelId = (cursor.getString(cursor
				.getColumnIndex("channel_id")));
		shop.cityId = (cursor.getString(cursor
				.getColumnIndex("city_id")));

		shop.storeAddress = (cursor.getString(cursor
				.getColumnIndex("store_address")));
		shop.storeId = (cursor.getString(cursor
				.getColumnIndex("store_id")));
		shop.shopLatitude = (cursor.getDouble(cursor
				.getColumnIndex("store_latitude")));
		shop.storeLogo = (cursor.getString(cursor
				.getColumnIndex("store_logo")));

		shop.shopLongitude = (cursor.getDouble(cursor
				.getColumnIndex("store_longitude")));
		shop.storeName = (cursor.getString(cursor
				.getColumnIndex("store_name")));
		shop.storeNameEn = (cursor.getString(cursor
				.getColumnIndex("store_name_en")));
		shop.status = (cursor.getInt(cursor
				.getColumnIndex("store_status")));
		shop.telephone = (cursor.getString(cursor
				.getColumnIndex("store_telephone")));
		return shop;
	}

	public void deleteAllChannel() {
		// Removes every channel row and discards the deleted count.
		this.mContentResolver.delete(DataModel.TableChannel.CONTENT_URI, null,
				null);
	}

	public ArrayList<Channel> getAllChannelList() {
		ArrayList<Channel> channelList = new ArrayList<Channel>();
		Uri distributionUri = DataModel.TableChannel.CONTENT_URI;
		Cursor cursor = null;
		String where = "channel_status = 0";
		// The selection keeps rows with channel_status 0, sorted by channel_order.
		cursor = this.mContentResolver.query(distributionUri, null, where,
				null, "channel_order");
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				Channel sysalioAddress = null;
				sysalioAddress = createChannelFromCursor(cursor);
				// A continue inside a do-while still runs moveToNext, so a skipped row does not
				// end the walk early.
				if ((sysalioAddress == null)
						|| (sysalioAddress.getStatus() == 1))
					continue;
				channelList.add(sysalioAddress);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return channelList;
	}

	/**
	 * Returns a blank RetailStore, not null, when no store has this id or the cursor is null. If
	 * several rows match, only the first is used.
	 */
	public RetailStore getShopDetail(String storeId) {
		RetailStore shop = new RetailStore();
		String where = "store_id = ?";
		String[] whereArgs = new String[] { String.valueOf(storeId) };
		Cursor cursor = null;
		cursor = this.mContentResolver.query(DataModel.TableStore.CONTENT_URI,
				null, where, whereArgs, null);
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			shop = createShopInfoFromCursor(cursor);
		}
		if (cursor != null)
			cursor.close();
		return shop;
	}

	/**
	 * A store must match the city, area and channel together. A null argument becomes the string
	 * "null" in the query. A null cityId also fails the check inside the loop, so in that case the
	 * list is always empty.
	 */
	public ArrayList<RetailStore> getShopListByCity(String cityId,
			String districtId, String channelId) {
		ArrayList<RetailStore> shopList = new ArrayList<RetailStore>();
		String where = "city_id = ? and area_id=? and channel_id=?";
		String[] whereArgs = new String[] { String.valueOf(cityId),
				String.valueOf(districtId), String.valueOf(channelId) };
		Cursor cursor = null;
		cursor = this.mContentResolver.query(DataModel.TableStore.CONTENT_URI,
				null, where, whereArgs, null);
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				RetailStore shop = createShopInfoFromCursor(cursor);
				if (cityId != null)
					shopList.add(shop);
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return shopList;
	}

	/**
	 * Keyed on channel_id. All six channel columns are written, including the English name, order
	 * and status, which createChannelFromCursor does not read back.
	 */
	public int updateChannel(Channel channel) {
		String where = "channel_id = ?";
		String[] whereArgs = new String[] { String.valueOf(channel.getChannelId()) };
		int channelId = 0;
		try {
			ContentValues values = new ContentValues();
			values.put("channel_id",
					channel.getChannelId());
			values.put("channel_name",
					channel.getChannelName());
			values.put("channel_name_en",
					channel.getChannelNameEn());
			values.put("channel_order",
					channel.getOrder());
			values.put("channel_status",
					channel.getStatus());
			values.put("imgurl",
					channel.getImgurl());
			int count = this.mContentResolver.update(
					DataModel.TableChannel.CONTENT_URI, values, where, whereArgs);
			if (count < 1) {
				Uri result = this.mContentResolver.insert(
						DataModel.TableChannel.CONTENT_URI, values);
				if (result != null)
					channelId = (int) ContentUris.parseId(result);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		}
		return channelId;
	}

	/**
	 * Keyed on store_id. Latitude and longitude are stored as doubles, which matches the getDouble
	 * reads in createShopInfoFromCursor.
	 */
	public int updateShop(RetailStore shop) {
		String where = "store_id = ?";
		String[] whereArgs = new String[] { String.valueOf(shop.storeId) };
		int storeId = 0;
		try {
			ContentValues values = new ContentValues();
			values.put("area_id", shop.areaId);
			values.put("channel_id", shop.channelId);
			values.put("city_id", shop.cityId);
			values.put("store_address", shop.storeAddress);
			values.put("store_id", shop.storeId);
			values.put("store_latitude", shop.shopLatitude);
			values.put("store_logo", shop.storeLogo);
			values.put("store_longitude",
					shop.shopLongitude);
			values.put("store_name", shop.storeName);
			values.put("store_name_en", shop.storeNameEn);
			values.put("store_status", shop.status);
			values.put("store_telephone", shop.telephone);
			values.put("chanelname", shop.chanelname);
			int count = this.mContentResolver.update(
					DataModel.TableStore.CONTENT_URI, values, where, whereArgs);
			if (count < 1) {
				Uri result = this.mContentResolver.insert(
						DataModel.TableStore.CONTENT_URI, values);
				if (result != null)
					storeId = (int) ContentUris.parseId(result);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		}
		return storeId;
	}

}
