/*
 * Keeps a local friend table in step through the content resolver and reads gift card types
 * through an xUtils DbUtils handle on the app database. Friend writes build ContentValues from a
 * Friend and try an update keyed on contact_id before falling back to an insert. Reads walk a
 * cursor from the first row to the last and turn each row into a Friend. Phone contacts from the
 * platform contacts provider become Friends stamped with the signed-in member id and a fresh UUID.
 * Gift lookups pair each GiftType with the first BusinessItem whose navIdOrCardCode equals its
 * cardTypeCode and copy three business fields onto it.
 */
package com.sysalio.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.util.Log;

import com.sysalio.entity.BusinessItem;
import com.sysalio.entity.Friend;
import com.sysalio.entity.GiftType;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GiftDbHelper {
	private static final String TAG = "Sysalio-GiftDbHelper";
	private SysalioDBHelper db = null;
	private ContentResolver mContentResolver;

	public GiftDbHelper(Context context) {
		this.mContext = context;
		this.mContentResolver = context.getContentResolver();
		if (this.db == null) {
			this.db = SysalioDBHelper.getInstance(context);
		}
	}

	private Context mContext;

	/**
	 * Reads columns by name, so the cursor must include contact_name, contact_phone,
	 * contact_member_id, contact_id and contact_type.
	 */
	private Friend creatSysalioUserFromCusror(Cursor cursor) {
		Friend friend = new Friend();

		friend.setmNickName(cursor.getString(cursor
				.getColumnIndex("contact_name")));
		friend.setmTelephone(cursor.getString(cursor
				.getColumnIndex("contact_phone")));
		friend.setmMemberid(cursor.getString(cursor
				.getColumnIndex("contact_member_id")));
		friend.setmContactID(cursor.getString(cursor
				.getColumnIndex("contact_id")));
		friend.setmContactType(cursor.getString(cursor
				.getColumnIndex("contact_type")));

		return friend;
	}

	/**
	 * Reads by position: column 1 is the display name and column 2 the number, as in the
	 * projection in loadLocCantacts. The contact id is a new UUID on every call, so loading the
	 * same phone contact twice gives two different ids. The member id comes from FusionField.user,
	 * which must already be set.
	 */
	private Friend creatSysalioUserFromPhoneCursor(Cursor cursor) {
		Friend friend = new Friend();
		friend.setmMemberid(FusionField.user.getMemberID());
		friend.setmNickName(cursor.getString(1));
		friend.setmTelephone(cursor.getString(2));
		String lUuId = StringUtil.getUUID();
		friend.setmContactID(lUuId);
		return friend;
	}

	/**
	 * Upserts by contact_id: the update runs first, and the row is inserted only when the update
	 * touches no row. Returns the new row id parsed from the insert URI and cast to int. An empty
	 * id, a successful update, a null insert URI or an SQLException all return -1. For example, a
	 * friend already stored is updated and the caller sees -1.
	 */
	public int addFriend(Friend user) {
		String id = user.getmContactID();
		int contactId = -1;
		if (StringUtil.isEmpty(id))
			return contactId;
		String where = "contact_id = ?";
		String[] whereArgs = new String[] { String.valueOf(id) };
		try {
			ContentValues values = new ContentValues();
			values.put("contact_id", id);
			values.put("contact_member_id",
					user.getMemberid());
			values.put("contact_name", user.getmNickName());
			values.put("contact_phone",
					user.getmTelephone());
			values.put("contact_type",
					user.getmContactType());

			int count = this.mContentResolver.update(
					DataModel.TableFriend.CONTENT_URI, values, where, whereArgs);
			if (count <= 0) {
				Uri result = this.mContentResolver.insert(
						DataModel.TableFriend.CONTENT_URI, values);
				if (result != null)
					contactId = (int) ContentUris.parseId(result);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return contactId;
	}

	/**
	 * Writes the same columns as addFriend but never inserts. Returns the number of rows updated,
	 * so 0 means no row has this contact_id. It returns -1 for an empty id or an SQLException.
	 */
	public int updateFriend(Friend user) {
		String id = user.getmContactID();
		int userId = -1;
		if (StringUtil.isEmpty(id))
			return userId;

		String where = "contact_id = ?";
		String[] whereArgs = new String[] { String.valueOf(id) };
		try {
			ContentValues values = new ContentValues();
			values.put("contact_id", id);
			values.put("contact_member_id",
					user.getMemberid());
			values.put("contact_name", user.getmNickName());
			values.put("contact_phone",
					user.getmTelephone());
			values.put("contact_type",
					user.getmContactType());
			userId = this.mContentResolver.update(
					DataModel.TableFriend.CONTENT_URI, values, where, whereArgs);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return userId;
	}

	/**
	 * Returns the number of rows deleted, or -1 if the delete throws. String.valueOf turns a null
	 * id into the text "null", which is then matched literally.
	 */
	public int deletFriendByContactId(String contactId) {
		int count = -1;
		String where = "contact_id = ?";
		String[] whereArgs = new String[] { String.valueOf(contactId) };
		try {
			count = this.mContentResolver.delete(
					DataModel.TableFriend.CONTENT_URI, where, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Reads every phone row from the platform contacts provider, so a contact with two numbers
	 * becomes two Friends, each with contact type "0". Returns null if the query throws, and an
	 * empty list when the cursor is null or has no rows.
	 */
	public List<Friend> loadLocCantacts() {
		List<Friend> userList = new ArrayList<Friend>();
		Uri phoneUri = Uri.parse("content://com.android.contacts/data/phones");
		// The order of this projection must match the positional reads in
		// creatSysalioUserFromPhoneCursor.
		String phoneProjection[] = new String[] { "_id",
				"display_name", "data1" };
		Cursor cursor = null;
		try {
			cursor = this.mContentResolver.query(phoneUri, phoneProjection,
					null, null, null);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// getCount is checked before moveToFirst, so the do-while never reads from an empty
		// cursor.
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				Friend user = creatSysalioUserFromPhoneCursor(cursor);
				user.setmContactType("0");
				if (user != null) {
					userList.add(user);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return userList;
	}

	/**
	 * Returns the stored friends whose contact_member_id equals memberId, or null if the query
	 * throws.
	 */
	public List<Friend> loadSysalioFriends(String memberId) {
		List<Friend> userList = new ArrayList<Friend>();
		Uri friendUri = DataModel.TableFriend.CONTENT_URI;
		String where = "contact_member_id = ?";
		String[] whereArgs = new String[] { String.valueOf(memberId) };
		Cursor cursor = null;
		try {
			cursor = this.mContentResolver.query(friendUri, null, where,
					whereArgs, null);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				Friend user = creatSysalioUserFromCusror(cursor);
				if (user != null) {
					// Fills the sort key nickNameEn when it is null or the empty marker. It takes
					// the first letters that converterToFirstSpell derives from the nickname and
					// upper-cases them in the default locale.
					if (user.nickNameEn == null
							|| user.nickNameEn.equals(FusionCode.EMT_STR)) {
						String firstSpell = StringUtil
								.converterToFirstSpell(user.getmNickName());
						user.nickNameEn = firstSpell.toUpperCase(Locale
								.getDefault());
					}

					userList.add(user);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null)
			cursor.close();
		return userList;
	}

	/**
	 * Deletes every friend row for every member and returns the count the provider reports.
	 */
	public int deletAllFriends() {
		Uri friendUri = DataModel.TableFriend.CONTENT_URI;
		return this.mContentResolver.delete(friendUri, null, null);
	}

	/**
	 * True when at least one stored friend has exactly this phone number. The query is not
	 * wrapped, so an exception from the resolver reaches the caller.
	 */
	public boolean friendIsExits(String phoneNo) {
		Uri friendUri = DataModel.TableFriend.CONTENT_URI;
		String where = "contact_phone = ?";
		String[] whereArgs = new String[] { String.valueOf(phoneNo) };
		Cursor cursor = null;

		cursor = this.mContentResolver.query(friendUri, null, where, whereArgs, null);

		boolean exists = cursor != null && cursor.getCount() > 0;
		if (cursor != null)
			cursor.close();
		return exists;

	}

	/**
	 * 获取显示赠送给好友的礼品卡
	 * 
	 * @throws DbException
	 */
	public List<GiftType> getShowGiftList(Context context) throws DbException {
		List<GiftType> list;
		// Opens "sysalio359.db" at version 4 through xUtils, bypassing the content resolver used
		// for friends.
		DbUtils lDbUtils = DbUtils.create(context
				.getApplicationContext(), FusionCode.DB_FILE_NAME,
				FusionCode.DB_VERSION, null);
		// Sorts on sort with the desc flag false, so the order is ascending. Rows whose isDeleted
		// is "2" are left out.
		list = lDbUtils.findAll(Selector.from(GiftType.class)
				.where("isDeleted", "<>", "2").orderBy("sort", false));
		for (int i = 0; i < list.size(); i++) {
			GiftType type = list.get(i);

			LogX.trace(TAG, "code: " + type.cardTypeCode);
			BusinessItem item = lDbUtils.findFirst(Selector
					.from(BusinessItem.class).where("navIdOrCardCode", "=",
							type.cardTypeCode));
			// Each type costs one more query. A type with no matching BusinessItem keeps its own
			// isSupportAladui, businessId and subbusinessId.
			if (item != null) {
				type.isSupportAladui = item.isSupportAlaDui();
				type.businessId = item.getBusinessId();
				type.subbusinessId = item.getSubBusinessId();
			}
		}

		return list;

	}

	/**
	 * 获取所有礼品卡
	 * 
	 * @throws DbException
	 */
	public List<GiftType> getAllGiftList(Context context) throws DbException {
		List<GiftType> list;
		DbUtils lDbUtils = DbUtils.create(context
				.getApplicationContext(), FusionCode.DB_FILE_NAME,
				FusionCode.DB_VERSION, null);
		// Same sort and enrichment as getShowGiftList but with no isDeleted filter, so types
		// marked "2" are included.
		list = lDbUtils.findAll(Selector.from(GiftType.class).orderBy(
				"sort", false));

		Log.i("DBDBD", " size: " + list.size());

		for (int i = 0; i < list.size(); i++) {
			GiftType type = list.get(i);

			LogX.trace(TAG, "code: " + type.cardTypeCode);
			BusinessItem item = lDbUtils.findFirst(Selector
					.from(BusinessItem.class).where("navIdOrCardCode", "=",
							type.cardTypeCode));
			if (item != null) {
				type.isSupportAladui = item.isSupportAlaDui();
				type.businessId = item.getBusinessId();
				type.subbusinessId = item.getSubBusinessId();
			}
		}
		return list;

	}

	/**
	 * 根据cardTypeCode 获取 当前的礼品卡
	 * 
	 * @throws DbException
	 */
	public GiftType getGiftTypeById(Context context, String cardTypeCode)
			throws DbException {
		DbUtils lDbUtils = DbUtils.create(context
				.getApplicationContext(), FusionCode.DB_FILE_NAME,
				FusionCode.DB_VERSION, null);
		GiftType type = lDbUtils.findFirst(Selector.from(
				GiftType.class).where("cardTypeCode", "=", cardTypeCode));
		// Returns null when no GiftType has this cardTypeCode. Otherwise it returns the first
		// match, filled from its BusinessItem as the list methods do.
		if (type == null)
			return null;

		LogX.trace(TAG, "code: " + type.cardTypeCode);
		BusinessItem item = lDbUtils.findFirst(Selector.from(
				BusinessItem.class).where("navIdOrCardCode", "=",
				type.cardTypeCode));
		if (item != null) {
			type.isSupportAladui = item.isSupportAlaDui();
			type.businessId = item.getBusinessId();
			type.subbusinessId = item.getSubBusinessId();
		}
		return type;
	}

}
