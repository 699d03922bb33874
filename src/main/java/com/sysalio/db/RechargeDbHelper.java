/*
 * Reads recharge denominations, service fees and game catalogue rows through the app's
 * ContentResolver, and picks phone numbers for a contact from the system contacts provider. Each
 * list query follows one pattern: query a DataModel content URI with a fixed selection, walk the
 * cursor from moveToFirst in a do-while, map each row through a private create...FromCursor
 * method, close the cursor, and return a list that is empty rather than null when nothing matches.
 * Single-row lookups return a freshly built entity with unset fields when no row matches.
 * getGameInfoBYGameName chains into getGameProductsByGameId to attach the game's products.
 */
package com.sysalio.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.sysalio.entity.GameInfo;
import com.sysalio.entity.GameProduct;
import com.sysalio.entity.RechargeAmount;
import com.sysalio.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 获取手机通讯录信息，从数据库获取充值金额、服务费、游戏等信息的类
 * 
 */
public class RechargeDbHelper {

	/**
	 * Filled from SysalioDBHelper.getInstance in the constructor. Every query in this class goes
	 * through mContentResolver instead.
	 */
	private SysalioDBHelper db = null;
	/**
	 * Kept for the application context used by the contact toasts and for obtaining
	 * mContentResolver.
	 */
	private Context mContext;
	private ContentResolver mContentResolver;

	/**
	 * Recharge database helper initialize
	 * 
	 * @param context
	 *            content
	 */
	public RechargeDbHelper(Context context) {
		// The field starts as null, so every new instance asks SysalioDBHelper.getInstance for it.
		if (db == null) {
			db = SysalioDBHelper.getInstance(context);
		}
		mContext = context;
		mContentResolver = mContext.getContentResolver();
	}

	/**
	 * 从数据库查询可用的的充值面额
	 * 
	 * @return 手机充值面额
	 */
	public ArrayList<RechargeAmount> getRechargeAmounts() {
		ArrayList<RechargeAmount> rechargeAmounts = new ArrayList<RechargeAmount>();
		// Only rows with amount_type 0 and amount_status 0 are returned, in the provider's default
		// order since no sort order is passed.
		Cursor cursor = mContentResolver.query(
				DataModel.TableRechargeAmount.CONTENT_URI,
				null,
				"amount_type=0 and amount_status=0", null,
				null);
		// A null cursor and an empty cursor both fall through to return the empty list;
		// moveToFirst is reached only when at least one row exists, so the do-while never reads
		// from an invalid position.
		if (cursor == null || cursor.getCount() == 0) { // 无数据
		} else { // 有数据
			cursor.moveToFirst();
			do {
				RechargeAmount rechargeAmount = createRechargeAmountFromCursor(cursor);
				if (rechargeAmount != null) {
					rechargeAmounts.add(rechargeAmount);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
		return rechargeAmounts;
	}

	/**
	 * 从数据库查询可用的的支付宝充值面额
	 * 
	 * @return 充值面额
	 */
	public ArrayList<RechargeAmount> getAlipayRechargeAmount() {
		ArrayList<RechargeAmount> rechargeAmounts = new ArrayList<RechargeAmount>();
		// Same as getRechargeAmounts except that the selection asks for amount_type 1, so the two
		// lists never share a row.
		Cursor cursor = mContentResolver.query(
				DataModel.TableRechargeAmount.CONTENT_URI,
				null,
				"amount_type=1 and amount_status=0", null,
				null);
		if (cursor == null || cursor.getCount() == 0) { // 无数据
		} else { // 有数据
			cursor.moveToFirst();
			do {
				RechargeAmount rechargeAmount = createRechargeAmountFromCursor(cursor);
				if (rechargeAmount != null) {
					rechargeAmounts.add(rechargeAmount);
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null) cursor.close();
		return rechargeAmounts;
	}

	/**
	 * 根据面额值获取服务费
	 * 
	 * @param type
	 *            充值金额类型
	 * @param amountValue
	 *            充值金额类型值
	 * @return 充值面额
	 */
	public RechargeAmount getFee(String type, String amountValue) {

		// Both values are bound as arguments; for example getFee("0", "50") matches the row whose
		// amount_value is 50 and whose amount_type is 0.
		String selection = "amount_value=? AND amount_type=?";
		String[] selectionArgs = new String[] { amountValue, type };

		Cursor cursor = mContentResolver.query(
				DataModel.TableRechargeAmount.CONTENT_URI, null, selection,
				selectionArgs, null);

		// Starts as an empty RechargeAmount, so callers get a non-null object whose transactionFee
		// stays unset when nothing matches.
		RechargeAmount rechargeAmounts = new RechargeAmount();
		if (cursor == null || cursor.getCount() == 0) { // 无数据
		} else { // 有数据
			cursor.moveToFirst();
			// Only the first matching row is read; further rows for the same amount and type are
			// ignored.
			rechargeAmounts = createFeeInfoFromCursor(cursor);
		}
		if (cursor != null) cursor.close();
		return rechargeAmounts;
	}

	/**
	 * 根据类型获取支付宝手续费
	 * 
	 * @param type
	 *            充值金额类型
	 * @return 充值面额
	 */
	public RechargeAmount getAlipayFee(String type) {
		// Unlike getFee, this filters on amount_type alone, with no amount_status check, and the
		// fee comes from whichever row the provider returns first.
		Cursor cursor = mContentResolver.query(
				DataModel.TableRechargeAmount.CONTENT_URI,
				null,
				"amount_type=?",
				new String[] { type }, null);

		RechargeAmount rechargeAmounts = new RechargeAmount();
		if (cursor == null || cursor.getCount() == 0) { // 无数据
		} else { // 有数据
			cursor.moveToFirst();
			rechargeAmounts = createFeeInfoFromCursor(cursor);
		}
		if (cursor != null) cursor.close();
		return rechargeAmounts;
	}

	/**
	 * 从数据库游标充值面额
	 * 
	 * @param cursor
	 *            数据库游标
	 * @return 充值面额
	 */
	private RechargeAmount createRechargeAmountFromCursor(Cursor cursor) {

		// Copies only amount_value and _id from the current row; the cursor must already sit on a
		// valid row, and its position is left unchanged.
		RechargeAmount tmp = new RechargeAmount();

		tmp.rechargeAmountValue = cursor
				.getString(cursor
						.getColumnIndex("amount_value"));
		tmp.rechargeAmountId = cursor.getString(cursor
				.getColumnIndex("_id"));
		return tmp;
	}

	/**
	 * Builds a RechargeAmount holding only transaction_fee from the current row; getFee and
	 * getAlipayFee call it after moveToFirst, so only the first row is read.
	 */
	private RechargeAmount createFeeInfoFromCursor(Cursor cursor) {

		RechargeAmount tmp = new RechargeAmount();

		tmp.transactionFee = cursor
				.getString(cursor
						.getColumnIndex("transaction_fee"));
		return tmp;
	}

	/**
	 * 获取当前时间字符串
	 * 
	 * @return 返回当前时间字符串
	 */
	public String getDateNow() {
		// HH gives a 24-hour clock, so 3 pm appears as 15. A new SimpleDateFormat is created on
		// each call, and it uses the default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date currentTime = new Date();
		return formatter.format(currentTime);
	}

	/**
	 * 根据游标信息获取手机号码信息
	 * 
	 * @param cursor
	 *            - 系统游标
	 * 
	 * @param days
	 *            未使用
	 * @return 号码和联系人姓名，以|分隔
	 */
	public String getContactPhone(Cursor cursor, int days) {

		int nameIndex;
		int phoneNumberIndex;
		int phoneType;
		String phoneNumber = "";
		String number;
		String contactName;
		int num;

		// The cursor is expected to sit on a row of a contacts query that includes
		// HAS_PHONE_NUMBER and _ID; an empty cursor shows a toast about contacts permission and
		// returns an empty string.
		if (cursor.getCount() <= 0) {// 号码为空
			Toast.makeText(mContext.getApplicationContext(),
					"号码为空，请确认是否开启通讯录权限", 3000).show();
			return "";
		}
		// Contacts without a phone number skip the lookup and return the empty string.
		if (cursor.getInt(cursor
				.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
			String contact_id = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Contacts._ID));
			// Fetches every phone row belonging to this contact id from the Phone data table; the
			// id is written directly into the selection text.
			Cursor selectNumber = mContentResolver.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
							+ contact_id, null, null);
			if (selectNumber.moveToFirst()) {
				num = selectNumber.getCount();
				// 遍历所有电话号码
				for (int i = 0; i < num; i++) {
					// The loop runs getCount times, and isAfterLast guards each read, so each
					// phone row is visited once.
					if (!selectNumber.isAfterLast()) {
						// 取出号码和类型
						phoneNumberIndex = selectNumber
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						phoneType = selectNumber
								.getInt(selectNumber
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
						nameIndex = selectNumber
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
						number = selectNumber.getString(phoneNumberIndex);
						contactName = selectNumber.getString(nameIndex);
						// Only home and mobile numbers are kept, and each later match overwrites
						// the earlier one. A contact with a mobile row A followed by a home row B
						// yields B|name, while a contact with only other number types yields the
						// empty string.
						if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_HOME
								|| phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
							phoneNumber = number + "|" + contactName;
						}
						selectNumber.moveToNext();
					}
				}
				// The phone cursor is closed on both paths; the else branch handles a contact
				// whose phone query returned no rows.
				if (!selectNumber.isClosed()) {
					selectNumber.close();
				}
			} else {
				selectNumber.close();
				return phoneNumber;
			}
		}
		return phoneNumber;
	}

	/**
	 * 根据游标信息获取移动号码信息
	 * 
	 * @param cursor
	 *            - 系统游标
	 * @return 移动号码
	 */
	public String getContactPhone(Cursor cursor) {

		// Same lookup as getContactPhone(Cursor, int), but it returns only the number, without the
		// name. It again keeps the last home or mobile match in cursor order.
		int phoneNumberIndex;
		int phoneType;
		String phoneNumber = "";
		String number;
		int num;

		if (cursor.getCount() <= 0) {// 号码为空
			Toast.makeText(mContext.getApplicationContext(),
					"号码为空，请确认是否开启通讯录权限", 3000).show();
			return "";
		}
		if (cursor.getInt(cursor
				.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
			String contact_id = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor selectNumber = mContentResolver.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
							+ contact_id, null, null);
			if (selectNumber.moveToFirst()) {
				num = selectNumber.getCount();
				// 遍历所有电话号码
				for (int i = 0; i < num; i++) {
					if (!selectNumber.isAfterLast()) {
						// 取出号码和类型
						phoneNumberIndex = selectNumber
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						phoneType = selectNumber
								.getInt(selectNumber
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
						number = selectNumber.getString(phoneNumberIndex);
						if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_HOME
								|| phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
							phoneNumber = number;
						}
						selectNumber.moveToNext();
					}
				}
				if (!selectNumber.isClosed()) {
					selectNumber.close();
				}
			} else {
				selectNumber.close();
				return phoneNumber;
			}
		}
		return phoneNumber;
	}

	// ///////////////游戏类信息查询///////////////////

	/**
	 * get hot games from database
	 * 
	 * @return list of hot games
	 */
	public ArrayList<GameInfo> getHotGameList() {
		ArrayList<GameInfo> hotGames = new ArrayList<GameInfo>();

		// Bound in order to is_deleted, is_usable and is_hot, so only undeleted, usable rows
		// flagged hot are returned.
		String[] mSelectionArgs = new String[] { "0", "1", "1" };
		Cursor cursor = mContentResolver.query(
				DataModel.TableGameInfo.CONTENT_URI,
				null,
				"is_deleted = ? and is_usable = ? and is_hot = ?",
				mSelectionArgs, null);

		if (cursor == null || cursor.getCount() == 0) { // 无数据
		} else { // 有数据
			cursor.moveToFirst();
			do {
				GameInfo tmp = createGameFromCursor(cursor);
				if (tmp != null) {
					// sortBy is set to hot on every game from this query; getHotShowGameList and
					// getHotFuctionGameList tag theirs the same way.
					tmp.sortBy = "hot";
					hotGames.add(tmp);
				}
			} while (cursor.moveToNext());
		}

		if (cursor != null) cursor.close();

		return hotGames;
	}

	/**
	 * get hot show games from database
	 * 
	 * @return list of hot show games
	 */
	public ArrayList<GameInfo> getHotShowGameList() {
		ArrayList<GameInfo> hotGames = new ArrayList<GameInfo>();

		String[] mSelectionArgs = new String[] { "0", "1", "1" };
		// Differs from getHotGameList only in filtering on is_hot_show instead of is_hot.
		Cursor cursor = mContentResolver.query(
				DataModel.TableGameInfo.CONTENT_URI,
				null,
				"is_deleted = ? and is_usable = ? and is_hot_show = ?",
				mSelectionArgs, null);

		if (cursor == null || cursor.getCount() == 0) { // 无数据
		} else { // 有数据
			cursor.moveToFirst();
			do {
				GameInfo tmp = createGameFromCursor(cursor);
				if (tmp != null) {
					tmp.sortBy = "hot";
					hotGames.add(tmp);
				}
			} while (cursor.moveToNext());
		}

		if (cursor != null) cursor.close();
		return hotGames;
	}
	/**
	 * get hot functions games from database
	 * 
	 * @return list of hot functions games
	 */
	public ArrayList<GameInfo> getHotFuctionGameList() {
		ArrayList<GameInfo> hotGames = new ArrayList<GameInfo>();

		String[] mSelectionArgs = new String[] { "0", "1", "1" };
		// Selects games whose is_activity flag is 1 rather than a hot flag, yet still tags them
		// hot below.
		Cursor cursor = mContentResolver.query(
				DataModel.TableGameInfo.CONTENT_URI,
				null,
				"is_deleted = ? and is_usable = ? and is_activity = ?",
				mSelectionArgs, null);

		if (cursor == null || cursor.getCount() == 0) { // 无数据
		} else { // 有数据
			cursor.moveToFirst();
			do {
				GameInfo tmp = createGameFromCursor(cursor);
				if (tmp != null) {
					tmp.sortBy = "hot";
					hotGames.add(tmp);
				}
			} while (cursor.moveToNext());
		}

		if (cursor != null) cursor.close();
		return hotGames;
	}
	/**
	 * get all games from database
	 * 
	 * @return list of all games
	 */
	public ArrayList<GameInfo> getAllGameList() {
		ArrayList<GameInfo> allGames = new ArrayList<GameInfo>();

		// No hot or activity filter here: every undeleted, usable game is returned.
		String[] mSelectionArgs = new String[] { "0", "1" };
		Cursor cursor = mContentResolver.query(
				DataModel.TableGameInfo.CONTENT_URI,
				null,
				"is_deleted = ? and is_usable = ?", mSelectionArgs, null);

		if (cursor == null || cursor.getCount() == 0) { // 无数据
		} else { // 有数据
			cursor.moveToFirst();
			do {
				GameInfo tmp = createGameFromCursor(cursor);
				if (tmp != null) {
					// gameNamePY is filled only here and in getGameInfoBYGameName; the hot lists
					// leave it as createGameFromCursor built it, which does not set it.
					tmp.gameNamePY = StringUtil.converterToPYSpell(tmp.gameName);
					allGames.add(tmp);
				}
			} while (cursor.moveToNext());
		}

		if (cursor != null) cursor.close();
		return allGames;
	}

	/**
	 * get products by game id from database
	 * 
	 * @param gameId
	 * @return list of game products
	 */
	public List<GameProduct> getGameProductsByGameId(String gameId) {
		List<GameProduct> products = new ArrayList<GameProduct>();

		// gameId is bound as the third argument, so products are limited to undeleted, usable rows
		// for that one game.
		String[] mSelectionArgs = new String[] { "0", "1", gameId };
		Cursor cursor = mContentResolver
				.query(DataModel.TableGameProduct.CONTENT_URI,
						null,
						"is_deleted = ? and is_usable = ? and game_id = ?",
						mSelectionArgs, null);

		if (cursor == null || cursor.getCount() == 0) { // 无数据
		} else { // 有数据
			cursor.moveToFirst();
			do {
				GameProduct tmp = createGameProductFromCursor(cursor);
				if (tmp != null) {
					products.add(tmp);
				}
			} while (cursor.moveToNext());
		}

		if (cursor != null) cursor.close();
		return products;
	}

	/**
	 * create game info based on database cursor
	 * 
	 * @param cursor
	 *            - database cursor
	 * @return game info
	 */
	private GameInfo createGameFromCursor(Cursor cursor) {
		GameInfo tmp = new GameInfo();
		tmp.gameId = cursor.getString(cursor
				.getColumnIndex("game_id"));
		tmp.gameName = cursor.getString(cursor
				.getColumnIndex("game_name"));
		// Flag columns are read as longs and become true only when the stored value is exactly 1;
		// 0 or any other number gives false.
		tmp.isDeleted = cursor
				.getLong(cursor
						.getColumnIndex("is_deleted")) == 1;
		tmp.isHaveArea = cursor
				.getLong(cursor
						.getColumnIndex("is_have_area")) == 1;
		tmp.isHaveService = cursor
				.getLong(cursor
						.getColumnIndex("is_have_service")) == 1;
		tmp.isHot = cursor
				.getLong(cursor
						.getColumnIndex("is_hot")) == 1;
		tmp.isNeedBattleNetPassport = cursor
				.getLong(cursor
						.getColumnIndex("is_need_battlenet_passport")) == 1;

		tmp.isNeedGameAccount = cursor
				.getLong(cursor
						.getColumnIndex("is_need_game_account")) == 1;
		tmp.isUsable = cursor
				.getLong(cursor
						.getColumnIndex("is_usable")) == 1;
		tmp.remark = cursor.getString(cursor
				.getColumnIndex("remark"));

		tmp.isHotShow = cursor
				.getLong(cursor
						.getColumnIndex("is_hot_show")) == 1;
		tmp.gamePic = cursor.getString(cursor
				.getColumnIndex("game_pic"));
		tmp.hotOrder = cursor.getString(cursor
				.getColumnIndex("hot_order"));

		tmp.isActivity = cursor
				.getLong(cursor
						.getColumnIndex("is_activity")) == 1;
		tmp.activityOrder = cursor.getString(cursor
				.getColumnIndex("activity_order"));
		tmp.activityBgPic = cursor.getString(cursor
				.getColumnIndex("activity_bg_pic"));
		// activity_type is copied as a raw int rather than compared with 1.
		tmp.activityType = cursor.getInt(cursor
				.getColumnIndex("activity_type"));
		return tmp;
	}

	/**
	 * create game product based on database cursor
	 * 
	 * @param cursor
	 *            - database cursor
	 * @return product
	 */
	private GameProduct createGameProductFromCursor(Cursor cursor) {
		GameProduct product = new GameProduct();
		product.gameId = cursor
				.getString(cursor
						.getColumnIndex("game_id"));
		product.productName = cursor
				.getString(cursor
						.getColumnIndex("product_name"));
		product.isDeleted = cursor
				.getLong(cursor
						.getColumnIndex("is_deleted")) == 1;
		// charge_type is read as a long and narrowed to int.
		product.chargeType = (int) cursor
				.getLong(cursor
						.getColumnIndex("charge_type"));
		product.productNo = cursor
				.getString(cursor
						.getColumnIndex("product_no"));
		product.salePrice = cursor
				.getString(cursor
						.getColumnIndex("sale_price"));
		product.isUsable = cursor
				.getLong(cursor
						.getColumnIndex("is_usable")) == 1;
		return product;
	}

	/**
	 * get game info based on the game name from database
	 * 
	 * @return game info
	 */
	public GameInfo getGameInfoBYGameName(String gameName) {
		// Returned as is when nothing matches, so callers get a GameInfo whose fields were never
		// filled from the database, rather than null.
		GameInfo gameInfo = new GameInfo();
		// game_name is compared exactly through a bound argument, so partial names do not match.
		String[] mSelectionArgs = new String[] { "0", "1", gameName };
		Cursor cursor = mContentResolver.query(
				DataModel.TableGameInfo.CONTENT_URI,
				null,
				"is_deleted = ? and is_usable = ? and game_name = ?",
				mSelectionArgs, null);

		if (cursor == null || cursor.getCount() == 0) { // 无数据
		} else { // 有数据
			cursor.moveToFirst();

			// Only the first matching row is used; a second query through getGameProductsByGameId
			// then attaches that game's products.
			gameInfo = createGameFromCursor(cursor);
			if (gameInfo != null) {
				gameInfo.gameNamePY = StringUtil.converterToPYSpell(gameInfo.gameName);
				gameInfo.productList = getGameProductsByGameId(gameInfo.gameId);
			}
		}

		if (cursor != null) cursor.close();
		return gameInfo;
	}
}
