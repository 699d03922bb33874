/*
 * Serves the app's SQLite tables to ContentResolver callers under the authority com.sysalio, with
 * the table name as the URI path and an optional numeric segment that names one row by _id. The
 * static block registers every path with a UriMatcher. Each table path gets its index in
 * TABLE_NAMES as its code, and each row path gets that index plus MAX_TABLES_COUNT. query, insert,
 * update and delete reject an unmatched URI with IllegalArgumentException, take the table name
 * from code % MAX_TABLES_COUNT and run against the helper obtained in onCreate; query, update and
 * delete also add an _id condition for row codes. Writes announce changes through notifyChange,
 * which reaches cursors that query registered on the same URI or a parent URI.
 */
package com.sysalio.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import java.util.Arrays;

public class SysalioContentProvider extends ContentProvider {
	// match codes at or above this value address a single row; code % count gives the table index
	private static final int MAX_TABLES_COUNT = 45;

	/**
	 * Filled once in the static block below and only read afterwards; match returns a table code,
	 * a row code or NO_MATCH.
	 */
	private static final UriMatcher mUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	/**
	 * Assigned in onCreate, which the framework calls before any query, insert, update or delete.
	 */
	private SQLiteOpenHelper mOpenHelper;

	/**
	 * A table's position in this array is its match code, so entries may only be appended;
	 * inserting or reordering would send existing codes to the wrong table. With 20 entries, the
	 * indices 0 to 19 stay below MAX_TABLES_COUNT, which the modulo scheme requires.
	 */
	private static final String[] TABLE_NAMES = {"table_channel", // 0
			"table_retail_store", // 1
			"table_advertisment", // 2
			"table_db_version", // 3
			"table_basic_province", // 4
			"table_basic_city", // 5
			"table_basic_area", // 6
			"table_delivery_address", // 7
			"table_recharge_amount", // 8
			"table_store_search_history", // 9
			"table_game_info", // 10
			"table_game_product", // 11
			"table_plate_number", // 12
			"table_wallet", // 13
			"table_friend", // 14
			"table_menu_config", // 15
			"table_air_maintenance_passenger", // 16
			"table_air_ticket_passenger", // 17
			"table_gift_category", // 18
			"table_gift_category_cardtype"

	};

	/**
	 * These are table-level codes. Each must equal its table's index in TABLE_NAMES, because the
	 * same number picks both the registered path and, through the modulo, the table that is
	 * operated on.
	 */
	private static final int URI_MATCH_TABLE_CHANNEL = 0;
	private static final int URI_MATCH_TABLE_STORE = 1;
	private static final int URI_MATCH_TABLE_AD = 2;
	private static final int URI_MATCH_TABLE_DB_VERSION = 3;
	private static final int URI_MATCH_TABLE_COMMON_PROVINCE = 4;
	private static final int URI_MATCH_TABLE_COMMON_CITY = 5;
	private static final int URI_MATCH_TABLE_COMMON_AREA = 6;
	private static final int URI_MATCH_TABLE_DELIVERY_ADDRESS = 7;
	private static final int URI_MATCH_TABLE_RECHARGE_AMOUNT = 8;
	private static final int URI_MATCH_TABLE_STORE_SEARCH_HISTORY = 9;
	private static final int URI_MATCH_TABLE_GAME_INFO = 10;
	private static final int URI_MATCH_TABLE_GAME_PRODUCT = 11;
	private static final int URI_MATCH_TABLE_PLATE_NUMBER = 12;
	private static final int URI_MATCH_TABLE_WALLET = 13;
	private static final int URI_MATCH_TABLE_FRIEND = 14;
	private static final int URI_MATCH_TABLE_MENU_CONFIG = 15;
	private static final int URI_MATCH_TABLE_MAINTENTCEPASSENGER = 16;
	private static final int URI_MATCH_TABLE_AIRTICKETPASSENGER = 17;

	/**
	 * Despite the _ID suffix, these two are table-level codes like the ones above; their row-level
	 * codes are the _IDS constants further down.
	 */
	private static final int URI_MATCH_TABLE_TGC_ID = 18;
	private static final int URI_MATCH_TABLE_GCCT_ID = 19;

	/**
	 * A row-level code is the table code plus MAX_TABLES_COUNT; for table_wallet that is 13 + 45 =
	 * 58, and 58 % 45 gives back 13.
	 */
	private static final int URI_MATCH_TABLE_CHANNEL_ID = URI_MATCH_TABLE_CHANNEL
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_STORE_ID = URI_MATCH_TABLE_STORE
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_AD_ID = URI_MATCH_TABLE_AD
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_DB_VERSION_ID = URI_MATCH_TABLE_DB_VERSION
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_COMMON_PROVINCE_ID = URI_MATCH_TABLE_COMMON_PROVINCE
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_COMMON_CITY_ID = URI_MATCH_TABLE_COMMON_CITY
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_COMMON_AREA_ID = URI_MATCH_TABLE_COMMON_AREA
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_DELIVERY_ADDRESS_ID = URI_MATCH_TABLE_DELIVERY_ADDRESS
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_RECHARGE_AMOUNT_ID = URI_MATCH_TABLE_RECHARGE_AMOUNT
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_STORE_SEARCH_HISTORY_ID = URI_MATCH_TABLE_STORE_SEARCH_HISTORY
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_GAME_INFO_ID = URI_MATCH_TABLE_GAME_INFO
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_GAME_PRODUCT_ID = URI_MATCH_TABLE_GAME_PRODUCT
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_PLATE_NUMBER_ID = URI_MATCH_TABLE_PLATE_NUMBER
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_WALLET_ID = URI_MATCH_TABLE_WALLET
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_FRIEND_ID = URI_MATCH_TABLE_FRIEND
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_MENU_CONFIG_ID = URI_MATCH_TABLE_MENU_CONFIG
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_MAINTENTCEPASSENGER_ID = URI_MATCH_TABLE_MAINTENTCEPASSENGER
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_AIRTICKETPASSENGER_ID = URI_MATCH_TABLE_AIRTICKETPASSENGER
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_TGC_IDS = URI_MATCH_TABLE_TGC_ID
			+ MAX_TABLES_COUNT;
	private static final int URI_MATCH_TABLE_GCCT_IDS = URI_MATCH_TABLE_GCCT_ID
			+ MAX_TABLES_COUNT;

	static {

		// every case falls through, so all URIs are registered
		switch (0) {
			// Each case registers two paths under the authority com.sysalio. A new table needs its
			// own case here with no break, since a break would stop registration of every table
			// after it.
			case URI_MATCH_TABLE_CHANNEL : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_CHANNEL], URI_MATCH_TABLE_CHANNEL);
				// In UriMatcher a # segment matches only digits, so for these row paths
				// getPathSegments().get(1) is always a numeric id.
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_CHANNEL] + "/#", URI_MATCH_TABLE_CHANNEL_ID);
			}
			case URI_MATCH_TABLE_STORE : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_STORE], URI_MATCH_TABLE_STORE);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_STORE] + "/#", URI_MATCH_TABLE_STORE_ID);
			}
			case URI_MATCH_TABLE_AD : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_AD], URI_MATCH_TABLE_AD);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_AD] + "/#", URI_MATCH_TABLE_AD_ID);
			}
			case URI_MATCH_TABLE_DB_VERSION : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_DB_VERSION], URI_MATCH_TABLE_DB_VERSION);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_DB_VERSION] + "/#", URI_MATCH_TABLE_DB_VERSION_ID);
			}
			case URI_MATCH_TABLE_COMMON_PROVINCE : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_COMMON_PROVINCE],
						URI_MATCH_TABLE_COMMON_PROVINCE);
				mUriMatcher
						.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_COMMON_PROVINCE] + "/#",
								URI_MATCH_TABLE_COMMON_PROVINCE_ID);
			}
			case URI_MATCH_TABLE_COMMON_CITY : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_COMMON_CITY], URI_MATCH_TABLE_COMMON_CITY);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_COMMON_CITY] + "/#",
						URI_MATCH_TABLE_COMMON_CITY_ID);
			}
			case URI_MATCH_TABLE_COMMON_AREA : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_COMMON_AREA], URI_MATCH_TABLE_COMMON_AREA);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_COMMON_AREA] + "/#",
						URI_MATCH_TABLE_COMMON_AREA_ID);
			}
			case URI_MATCH_TABLE_DELIVERY_ADDRESS : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_DELIVERY_ADDRESS], URI_MATCH_TABLE_DELIVERY_ADDRESS);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_DELIVERY_ADDRESS] + "/#",
						URI_MATCH_TABLE_DELIVERY_ADDRESS_ID);
			}
			case URI_MATCH_TABLE_RECHARGE_AMOUNT : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_RECHARGE_AMOUNT], URI_MATCH_TABLE_RECHARGE_AMOUNT);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_RECHARGE_AMOUNT] + "/#",
						URI_MATCH_TABLE_RECHARGE_AMOUNT_ID);
			}
			case URI_MATCH_TABLE_STORE_SEARCH_HISTORY : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_STORE_SEARCH_HISTORY], URI_MATCH_TABLE_STORE_SEARCH_HISTORY);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_STORE_SEARCH_HISTORY] + "/#",
						URI_MATCH_TABLE_STORE_SEARCH_HISTORY_ID);
			}
			case URI_MATCH_TABLE_GAME_INFO : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_GAME_INFO], URI_MATCH_TABLE_GAME_INFO);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_GAME_INFO] + "/#",
						URI_MATCH_TABLE_GAME_INFO_ID);
			}

			case URI_MATCH_TABLE_GAME_PRODUCT : {

				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_GAME_PRODUCT], URI_MATCH_TABLE_GAME_PRODUCT);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_GAME_PRODUCT] + "/#",
						URI_MATCH_TABLE_GAME_PRODUCT_ID);
			}
			case URI_MATCH_TABLE_PLATE_NUMBER : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_PLATE_NUMBER], URI_MATCH_TABLE_PLATE_NUMBER);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_PLATE_NUMBER] + "/#",
						URI_MATCH_TABLE_PLATE_NUMBER_ID);
			}
			case URI_MATCH_TABLE_WALLET : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_WALLET], URI_MATCH_TABLE_WALLET);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_WALLET] + "/#",
						URI_MATCH_TABLE_WALLET_ID);
			}
			case URI_MATCH_TABLE_FRIEND : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_FRIEND], URI_MATCH_TABLE_FRIEND);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_FRIEND] + "/#",
						URI_MATCH_TABLE_FRIEND_ID);
			}
			case URI_MATCH_TABLE_MENU_CONFIG : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_MENU_CONFIG], URI_MATCH_TABLE_MENU_CONFIG);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_MENU_CONFIG] + "/#",
						URI_MATCH_TABLE_MENU_CONFIG_ID);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_MENU_CONFIG] + "/#",
						URI_MATCH_TABLE_MENU_CONFIG_ID);
			}
			case URI_MATCH_TABLE_MAINTENTCEPASSENGER : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_MAINTENTCEPASSENGER], URI_MATCH_TABLE_MAINTENTCEPASSENGER);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_MAINTENTCEPASSENGER] + "/#",
						URI_MATCH_TABLE_MAINTENTCEPASSENGER_ID);
			}
			case URI_MATCH_TABLE_AIRTICKETPASSENGER : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_AIRTICKETPASSENGER], URI_MATCH_TABLE_AIRTICKETPASSENGER);
				mUriMatcher
						.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_AIRTICKETPASSENGER] + "/#",
								URI_MATCH_TABLE_AIRTICKETPASSENGER_ID);
			}
			// Registers table_gift_category, index 18, under code 18 and its rows under code 63.
			case URI_MATCH_TABLE_TGC_ID : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_TGC_ID], URI_MATCH_TABLE_TGC_ID);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_TGC_ID] + "/#",
						URI_MATCH_TABLE_TGC_IDS);
			}
			// Registers table_gift_category_cardtype, index 19, with row code 64.
			case URI_MATCH_TABLE_GCCT_ID : {
				mUriMatcher.addURI("com.sysalio",
						TABLE_NAMES[URI_MATCH_TABLE_GCCT_ID], URI_MATCH_TABLE_GCCT_ID);
				mUriMatcher.addURI("com.sysalio", TABLE_NAMES[URI_MATCH_TABLE_GCCT_ID] + "/#",
						URI_MATCH_TABLE_GCCT_IDS);
			}

		}

	}

	/**
	 * The framework creates the provider through this no-argument constructor; setup happens in
	 * onCreate.
	 */
	public SysalioContentProvider() {
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		RuntimeException exception = null;
		// Both table and row URIs are accepted; only an unregistered path is rejected.
		int nID = mUriMatcher.match(uri);
		if (nID == UriMatcher.NO_MATCH) {
			exception = new IllegalArgumentException("Unknown URL");
		}

		if (null != exception) {
			throw exception;
		}
		SQLiteDatabase sqlDB = mOpenHelper.getWritableDatabase();
		Context context = getContext();
		ContentResolver resolver = context.getContentResolver();

		// Table and row URIs both resolve to the table through the modulo. For a row URI the id is
		// added to the selection, as in update.
		if (nID >= MAX_TABLES_COUNT) {
			// For a row URI, the caller's selection is wrapped in parentheses before the AND, so
			// an OR inside it cannot widen the match beyond the one row.
			StringBuilder sb = new StringBuilder();
			if ((null != selection) && (selection.length() > 0)) {
				sb.append("( ");
				sb.append(selection);
				sb.append(" ) AND ");
			}

			sb.append("_id = ?");
			selection = sb.toString();
			// The id is bound as an extra argument. Null args become a one-slot array; otherwise
			// the array is copied one slot longer, so the caller's array is not changed. Example:
			// selection "state = ?" with args ["1"] on table_friend/7 becomes "( state = ? ) AND
			// _id = ?" with args ["1", "7"].
			String[] args = (null == selectionArgs) ? new String[1]
					: Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
			// Segment 0 is the table name and segment 1 is the row id.
			args[args.length - 1] = uri.getPathSegments().get(1);
			selectionArgs = args;
		}
		// For a table URI with no selection, the null where clause deletes every row of the table.
		int rows = sqlDB.delete(TABLE_NAMES[nID % MAX_TABLES_COUNT], selection,
				selectionArgs);

		// Observers are notified on the URI as given, even when no row was deleted.
		resolver.notifyChange(uri, null);
		return rows;

	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		// The database is opened before the URI is checked, so a rejected call still opens it.
		SQLiteDatabase sqlDB = mOpenHelper.getWritableDatabase();

		IllegalArgumentException exception = null;
		Uri insertedUri = null;
		int nID = mUriMatcher.match(uri);
		if (nID == UriMatcher.NO_MATCH) {
			exception = new IllegalArgumentException("Unknown URL");
		}

		if (null != exception) {
			throw exception;
		}
		// A row URI is accepted here too and inserts into its table; the id in the URI plays no
		// part in the insert.
		long rowId = sqlDB.insert(TABLE_NAMES[nID % MAX_TABLES_COUNT], null,
				values);

		// SQLiteDatabase.insert returns -1 on failure; the result is then null and no change is
		// announced, so callers must check for null.
		if (rowId > 0) {
			// The new row id is appended to the request URI; for example, table_wallet with row id
			// 12 gives .../table_wallet/12, which is a descendant of the table URI.
			insertedUri = ContentUris.withAppendedId(uri, rowId);
		}
		if (null != insertedUri) {
			getContext().getContentResolver().notifyChange(insertedUri, null);
		}
		return insertedUri;
	}

	@Override
	public boolean onCreate() {
		// The helper comes from a shared instance, so this provider and other code using
		// SysalioDBHelper open the same database.
		mOpenHelper = SysalioDBHelper.getInstance(getContext());
		// Returning true tells the framework that the provider loaded.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
						String[] selectionArgs, String sortOrder) {
		String tableName = null;

		int nID = mUriMatcher.match(uri);
		// The table name is looked up only for a matched code, so NO_MATCH (-1) never reaches the
		// array, where -1 % 45 would be an invalid index.
		if (UriMatcher.NO_MATCH != nID) {

			tableName = TABLE_NAMES[nID % MAX_TABLES_COUNT];
		}
		IllegalArgumentException exception = null;
		if (nID == UriMatcher.NO_MATCH) {
			exception = new IllegalArgumentException("Unknown URL");
		}

		if (null != exception) {
			throw exception;
		}

		SQLiteDatabase sqlDB = mOpenHelper.getReadableDatabase();
		StringBuilder extraWhere = new StringBuilder();
		// Unlike in delete, the row id is written into the SQL text rather than bound, so
		// selectionArgs only need to cover the caller's own placeholders.
		if (nID >= MAX_TABLES_COUNT) {
			String rowId = uri.getPathSegments().get(1);

			extraWhere.append("_id = ");
			extraWhere.append(rowId);
		}

		// Example: row URI table_basic_city/5 with selection "code = ?" builds "_id = 5 AND (code
		// = ?)". A table URI with no selection leaves an empty string, which SQLiteDatabase treats
		// as no WHERE clause, so all rows come back.
		if ((null != selection) && (selection.length() > 0)) {
			if (extraWhere.length() > 0) {
				extraWhere.append(" AND ");
			}
			extraWhere.append('(');
			extraWhere.append(selection);
			extraWhere.append(')');
		}
		// Group, having and limit are always null here; only projection, selection, arguments and
		// sort order reach the database.
		Cursor cursor = sqlDB.query(tableName, projection,
				extraWhere.toString(), selectionArgs, null, null, sortOrder,
				null);
		// Registering the request URI lets this cursor hear the notifyChange calls of insert,
		// update and delete. A table-level cursor also hears row-level URIs, because the
		// registration covers descendant URIs.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
					  String[] selectionArgs) {
		SQLiteDatabase sqlDB = mOpenHelper.getWritableDatabase();
		Log.i("provider_dbg", "update--" + uri);
		IllegalArgumentException exception = null;
		int nID = mUriMatcher.match(uri);
		if (nID == UriMatcher.NO_MATCH) {
			exception = new IllegalArgumentException("Unknown URLSS");
		}

		if (null != exception) {
			throw exception;
		}

		// Same shape as the row condition in delete, but with the id inlined; for example,
		// selection "flag = 0" on table_wallet/3 becomes "( flag = 0 ) AND _id = 3", and
		// selectionArgs are passed on unchanged.
		if (nID >= MAX_TABLES_COUNT) {
			StringBuilder sb = new StringBuilder();
			if ((null != selection) && (selection.length() > 0)) {
				sb.append("( ");
				sb.append(selection);
				sb.append(" ) AND ");
			}

			String rowId = uri.getPathSegments().get(1);
			sb.append("_id = ").append(rowId);
			selection = sb.toString();
		}
		Context context = getContext();
		ContentResolver resolver = context.getContentResolver();

		// For a table URI the caller's selection is used as is, and a null selection updates every
		// row of the table.
		int rows = sqlDB.update(TABLE_NAMES[nID % MAX_TABLES_COUNT], values,
				selection, selectionArgs);

		// The notification goes out on the request URI regardless of the row count.
		resolver.notifyChange(uri, null);

		return rows;
	}

	@Override
	public String getType(Uri uri) {

		return null;

	}

}
