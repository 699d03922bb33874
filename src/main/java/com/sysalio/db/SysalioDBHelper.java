/*
 * Creates and migrates the app's local SQLite schema, building every statement from the names in
 * DataModel. getInstance hands out one shared helper bound to the application context.
 * SQLiteOpenHelper then calls onCreate for a new file, or onUpgrade when the stored version is
 * below 4, each inside one transaction, so a failing statement rolls back and the stored version
 * stays unchanged. onUpgrade applies the stepwise ALTER methods for the stored version and then
 * reruns onCreate. onCreate tolerates existing tables through "create table if not exists",
 * existing columns through addColumn and an existing seed row through "insert or ignore".
 */
package com.sysalio.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sysalio.db.DataModel.TableAdvertisment;
import com.sysalio.db.DataModel.TableBasicArea;
import com.sysalio.db.DataModel.TableBasicCity;
import com.sysalio.db.DataModel.TableBasicProvince;
import com.sysalio.db.DataModel.TableChannel;
import com.sysalio.db.DataModel.TableDbVersion;
import com.sysalio.db.DataModel.TableDeliveryAddress;
import com.sysalio.db.DataModel.TableFriend;
import com.sysalio.db.DataModel.TableGameInfo;
import com.sysalio.db.DataModel.TableGameProduct;
import com.sysalio.db.DataModel.TableGiftCareType;
import com.sysalio.db.DataModel.TableGiftCategoryCardtype;
import com.sysalio.db.DataModel.TableMenuConfig;
import com.sysalio.db.DataModel.TablePlateNumber;
import com.sysalio.db.DataModel.TableRechargeAmount;
import com.sysalio.db.DataModel.TableStore;
import com.sysalio.db.DataModel.TableStoreSearchHistory;
import com.sysalio.db.DataModel.TableWallet;
import com.sysalio.util.LogX;

/**
 * Opens the app's SQLite file "sysalio359.db" at schema version 4. Older files are brought forward
 * column by column in onUpgrade.
 */
public class SysalioDBHelper extends SQLiteOpenHelper {

    /**
     * Shared instance, created lazily under the class lock in getInstance and never reset.
     */
    private static SysalioDBHelper mDbHelper;

    /**
     * Schema version passed to SQLiteOpenHelper. Opening a file stored at a lower version calls
     * onUpgrade with both values, for example (2, 4); raising this number requires a matching step
     * in onUpgrade.
     */
    private static final int version = 4;

    /**
     * synchronized, so two threads racing on the first call still create only one helper. The
     * application context is kept instead of the caller's, so the static field does not keep an
     * Activity alive.
     */
    public static synchronized SysalioDBHelper getInstance(Context context) {
        if (null == mDbHelper) {
            mDbHelper = new SysalioDBHelper(context.getApplicationContext());
        }
        return mDbHelper;
    }

    /**
     * Also public, so a caller can build a second helper; that one opens its own connection to the
     * same file instead of sharing the singleton's.
     */
    public SysalioDBHelper(Context context) {
        // A null cursor factory selects the default cursor. The file is opened, created or
        // upgraded on the first getWritableDatabase or getReadableDatabase call, not here.
        super(context, "sysalio359.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createChannelTable(db);
        createStoreTable(db);
        createAdvertismentTable(db);
        createDbVersionTable(db);
        createCommonProvinceTable(db);
        createCommonCityTable(db);
        createCommonAreaTable(db);
        createDeliveryAddressTable(db);
        createRechargeAmountTable(db);
        createStoreSearchHistoryTable(db);
        createGameInfoTable(db);
        createGameProductTable(db);
        createPlateNumberTable(db);
        createWalletTable(db);
        createFriendTable(db);
        createMenuConfigTable(db);
        createGiftCategoryTable(db);
        createGiftCategoryCardTypeTable(db);
        // Columns that the code reads and the create statements above lack.
        addColumn(db, TableChannel.TABLE_NAME, TableChannel.IMGURL, "VARCHAR");
        addColumn(db, TableStore.TABLE_NAME, TableStore.TABLE_CHANELNAME, "VARCHAR");
        addColumn(db, TableBasicCity.TABLE_NAME, TableBasicCity.ORDERBY, "INTEGER");
        // The area column is "OrderBy" and the city column "orderby"; because addColumn compares
        // names case-insensitively, a table that already has either spelling is left alone.
        addColumn(db, TableBasicArea.TABLE_NAME, TableBasicArea.ORDERBY, "INTEGER");
        addColumn(db, TableDeliveryAddress.TABLE_NAME, TableDeliveryAddress.CITY_NAME, "VARCHAR");
        addColumn(db, TableDeliveryAddress.TABLE_NAME, TableDeliveryAddress.AREA_NAME, "VARCHAR");
        // Both menu columns are VARCHAR, so values read back as text even when they were written
        // as numbers or flags.
        addColumn(db, TableMenuConfig.TABLE_NAME, TableMenuConfig.TEMPLATE_CONFGI, "VARCHAR");
        addColumn(db, TableMenuConfig.TABLE_NAME, TableMenuConfig.IS_FOLDER, "VARCHAR");
        // The default city (SplashActivity starts every launch from it and its location) ships with
        // the table, so it is there before the first sync; the sync updates the row by its id.
        db.execSQL("insert or ignore into " + TableBasicCity.TABLE_NAME + "(" + TableBasicCity.CITY_ID + ", "
                + TableBasicCity.CITY_NAME + ", " + TableBasicCity.PROVINCE_ID + ", " + TableBasicCity.CITY_FLAG + ", "
                + TableBasicCity.CITY_STATUS + ", " + TableBasicCity.ORDERBY + ") values (?, ?, ?, ?, ?, ?)",
                new Object[]{"321", "上海", "31", "1", 0, 1});
    }

    /**
     * Adds the column unless the table has it: onUpgrade runs onCreate after its own ALTER steps
     * (city_name and area_name come from sysalioDbUpgradeToV3), and DbUtils may have made the table
     * first with its entity's columns.
     */
    private void addColumn(SQLiteDatabase db, String table, String column, String type) {
        // PRAGMA table_info, not the pragma_table_info() function, which SQLite before 3.16 lacks.
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                // Case-insensitive because SQLite column names are: adding "ORDERBY" to a table
                // that has "orderby" would fail as a duplicate column, so both spellings must
                // count as a match.
                if (column.equalsIgnoreCase(c.getString(c.getColumnIndexOrThrow("name")))) {
                    return;
                }
            }
        }
        // Reached only when no row matched. Table, column and type are concatenated, because
        // SQLite accepts no bound parameters for identifiers; every caller here passes DataModel
        // constants and a fixed type. The new column is appended after the existing ones and reads
        // NULL in existing rows.
        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type);
    }

    /**
     * The ifs fall through instead of chaining: a stored version of 1 runs the V2, V3 and V4 steps
     * in that order, 2 runs V3 and V4, and 3 runs only V4.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	Log.e("Sysalio-onUpgrade", "oldVersion:" + oldVersion + "  newVersion:" + newVersion);
        if (oldVersion <= 1) {
            sysalioDbUpgradeToV2(db);
        }
        if (oldVersion <= 2) {
            sysalioDbUpgradeToV3(db);
        }
        if (oldVersion <= 4) {
            sysalioDbUpgradeToV4(db);
        }
        // Runs after the ALTER steps, so tables introduced since the stored version get created,
        // columns that only addColumn supplies are added and the default city is seeded if it is
        // absent. Tables that already exist keep their rows, because every create statement says
        // "if not exists".
        onCreate(db);
    }

    /**
     * Each ALTER is unguarded, so a table that already has one of these columns makes it throw and
     * rolls back the whole upgrade. The declared types "boolean" and "string" both give NUMERIC
     * affinity, while createGameInfoTable's BOOL and VARCHAR give NUMERIC and TEXT; a digits-only
     * value such as "12" in hot_order is therefore stored as the integer 12 in an upgraded table.
     */
    private void sysalioDbUpgradeToV2(SQLiteDatabase db) {
	//game_table 添加热门字段: 是否热门显示, 热门图片, 热门排序
        db.execSQL("ALTER TABLE table_game_info ADD COLUMN is_hot_show boolean");
        db.execSQL("ALTER TABLE table_game_info ADD COLUMN game_pic string");
        db.execSQL("ALTER TABLE table_game_info ADD COLUMN hot_order string");
    	// 添加活动 
    	db.execSQL("ALTER TABLE table_game_info ADD COLUMN is_activity boolean");
    	db.execSQL("ALTER TABLE table_game_info ADD COLUMN activity_order string");
   		db.execSQL("ALTER TABLE table_game_info ADD COLUMN activity_bg_pic string");
   		db.execSQL("ALTER TABLE table_game_info ADD COLUMN activity_type integer");
    }
    /**
     * Adds three delivery-address columns and the wallet's pay_mode with the same unguarded ALTERs
     * and the same "string" type as the V2 step, so these columns also get NUMERIC affinity in
     * upgraded files.
     */
    private void sysalioDbUpgradeToV3(SQLiteDatabase db) {
    	LogX.trace("Sysalio-sysalioDbUpgradeToV3", "aladingDbUpgradeToV3");
    	//地址表中  添加字段, 商品支付类型
        db.execSQL("ALTER TABLE table_delivery_address ADD COLUMN province_name string");
        db.execSQL("ALTER TABLE table_delivery_address ADD COLUMN city_name string");
        db.execSQL("ALTER TABLE table_delivery_address ADD COLUMN area_name string");
        db.execSQL("ALTER TABLE table_wallet ADD COLUMN pay_mode string");
    }

    /**
     * Adds the single column "ReminderUrl" with one unguarded ALTER; any SQLiteException here
     * aborts the upgrade transaction, and the file keeps its old version.
     */
    private void sysalioDbUpgradeToV4(SQLiteDatabase db) {
    	db.execSQL("ALTER TABLE table_gift_type ADD COLUMN ReminderUrl string");
    }

    /**
     * Each create method below builds one "create table if not exists" statement from DataModel
     * constants, which is what lets onUpgrade call onCreate on an existing file. channel_id is the
     * text primary key, and imgurl is added afterwards by addColumn.
     */
    private void createChannelTable(SQLiteDatabase db) {
        // create channel table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableChannel.TABLE_NAME);
        sql.append("(");
        sql.append(TableChannel.CHANNEL_ID + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableChannel.CHANNEL_NAME + " VARCHAR");
        sql.append(", ");
        sql.append(TableChannel.CHANNEL_NAME_EN + " VARCHAR");
        sql.append(", ");
        sql.append(TableChannel.CHANNEL_ORDER + " INTEGER");
        sql.append(", ");
        sql.append(TableChannel.CHANNEL_STATUS + " INTEGER");
        sql.append(")");

        db.execSQL(sql.toString());
    }

    /**
     * store_id is the primary key; city_id, area_id and channel_id are plain VARCHAR with no
     * declared foreign key. The extra spaces before VARCHAR and after PRIMARY KEY do not change
     * the statement's meaning.
     */
    private void createStoreTable(SQLiteDatabase db) {
        // create store table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableStore.TABLE_NAME);
        sql.append("(");
        sql.append(TableStore.STORE_ID + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableStore.STORE_NAME + " VARCHAR");
        sql.append(",");
        sql.append(TableStore.STORE_NAME_EN + " VARCHAR");
        sql.append(",");
        sql.append(TableStore.STORE_ADDRESS + " VARCHAR");
        sql.append(",");
        sql.append(TableStore.STORE_TELEPHONE + " VARCHAR");
        sql.append(",");
        sql.append(TableStore.CITY_ID + " VARCHAR");
        sql.append(",");
        sql.append(TableStore.AREA_ID + " VARCHAR");
        sql.append(",");
        sql.append(TableStore.CHANNEL_ID + " VARCHAR");
        sql.append(", ");
        sql.append(TableStore.STORE_LOGO + " VARCHAR");
        sql.append(",");
        sql.append(TableStore.STORE_LONGITUDE + "  VARCHAR");
        sql.append(",");
        sql.append(TableStore.STORE_LATITUDE + " VARCHAR");
        sql.append(", ");
        sql.append(TableStore.STORE_STATUS + " INTEGER");
        sql.append(")");

        db.execSQL(sql.toString());
    }

    private void createAdvertismentTable(SQLiteDatabase db) {
        // create advertisment table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableAdvertisment.TABLE_NAME);
        sql.append("(");
        sql.append(TableAdvertisment.AD_ID + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableAdvertisment.AD_TITLE + " VARCHAR");
        sql.append(",");
        sql.append(TableAdvertisment.AD_PIC_URL + " VARCHAR");
        sql.append(",");
        sql.append(TableAdvertisment.AD_LINK_URL + " VARCHAR");
        sql.append(",");
        sql.append(TableAdvertisment.AD_ORDER + " INTEGER");
        sql.append(", ");
        sql.append(TableAdvertisment.AD_VERSION + " INTEGER");
        sql.append(")");

        db.execSQL(sql.toString());
    }

    /**
     * version_code is the key, so each code holds exactly one version_value.
     */
    private void createDbVersionTable(SQLiteDatabase db) {
        // create db version table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableDbVersion.TABLE_NAME);
        sql.append("(");
        sql.append(TableDbVersion.VERSION_CODE + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableDbVersion.VERSION_VALUE + " INTEGER");
        sql.append(")");

        db.execSQL(sql.toString());
    }

    private void createCommonProvinceTable(SQLiteDatabase db) {
        // create province table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableBasicProvince.TABLE_NAME);
        sql.append("(");
        sql.append(TableBasicProvince.PROVINCE_ID + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableBasicProvince.PROVINCE_NAME + " VARCHAR");
        sql.append(", ");
        sql.append(TableBasicProvince.PROVINCE_STATUS + " INTEGER");
        sql.append(")");

        db.execSQL(sql.toString());
    }

    /**
     * city_id is the primary key, which is what lets the "insert or ignore" seed row in onCreate
     * be skipped quietly when that city id is already stored, so the synced values are kept.
     */
    private void createCommonCityTable(SQLiteDatabase db) {
        // create city table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableBasicCity.TABLE_NAME);
        sql.append("(");
        sql.append(TableBasicCity.CITY_ID + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableBasicCity.CITY_NAME + " VARCHAR");
        sql.append(", ");
        sql.append(TableBasicCity.CITY_NAME_EN + " VARCHAR");
        sql.append(", ");
        sql.append(TableBasicCity.PROVINCE_ID + " VARCHAR");
        sql.append(", ");
        sql.append(TableBasicCity.CITY_FLAG + " VARCHAR");
        sql.append(", ");
        sql.append(TableBasicCity.CITY_STATUS + " INTEGER");
        sql.append(")");

        db.execSQL(sql.toString());
    }

    /**
     * area_id is the key; city_id points at table_basic_city without a declared constraint.
     */
    private void createCommonAreaTable(SQLiteDatabase db) {
        // create area table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableBasicArea.TABLE_NAME);
        sql.append("(");
        sql.append(TableBasicArea.AREA_ID + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableBasicArea.AREA_NAME + " VARCHAR");
        sql.append(", ");
        sql.append(TableBasicArea.CITY_ID + " VARCHAR");
        sql.append(", ");
        sql.append(TableBasicArea.AREA_STATUS + " INTEGER");
        sql.append(")");

        db.execSQL(sql.toString());
    }

    /**
     * The _id key is VARCHAR, not INTEGER, so it is no rowid alias and each insert must supply it.
     * city_name and area_name arrive later through addColumn or sysalioDbUpgradeToV3, appended
     * after is_default, so code must read this table's columns by name, not by index.
     */
    private void createDeliveryAddressTable(SQLiteDatabase db) {
        // create delivery address table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableDeliveryAddress.TABLE_NAME);
        sql.append("(");
        sql.append(TableDeliveryAddress.ADDRESS_ID + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableDeliveryAddress.CONTACT_USER + " VARCHAR");
        sql.append(", ");
        sql.append(TableDeliveryAddress.CONTACT_PHONE + " VARCHAR");
        sql.append(", ");
        sql.append(TableDeliveryAddress.CONTACT_ADDRESS + " VARCHAR");
        sql.append(", ");
        sql.append(TableDeliveryAddress.PROVINCE_ID + " VARCHAR");
        sql.append(", ");
        sql.append(TableDeliveryAddress.CITY_ID + " VARCHAR");
        sql.append(", ");
        sql.append(TableDeliveryAddress.AREA_ID + " VARCHAR");
        sql.append(", ");
        sql.append(TableDeliveryAddress.USER_ID + " VARCHAR");
        sql.append(", ");
        sql.append(TableDeliveryAddress.UPDATE_TIME + " VARCHAR");
        sql.append(", ");
        sql.append(TableDeliveryAddress.IS_DEFAULT + " INTEGER");
        sql.append(")");

        db.execSQL(sql.toString());
    }
    /**
     * amount_value and transaction_fee are VARCHAR, so amounts come back as strings and must be
     * parsed before any arithmetic.
     */
    private void createRechargeAmountTable(SQLiteDatabase db) {
        // create amount table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableRechargeAmount.TABLE_NAME);
        sql.append("(");
        sql.append(TableRechargeAmount.AMOUNT_ID + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableRechargeAmount.AMOUNT_VALUE + " VARCHAR");
        sql.append(", ");
        sql.append(TableRechargeAmount.ORDER + " VARCHAR");
        sql.append(", ");
        sql.append(TableRechargeAmount.STATUS + " INTEGER");
        sql.append(", ");
        sql.append(TableRechargeAmount.TYPE + " INTEGER");
        sql.append(", ");
        sql.append(TableRechargeAmount.TRANSACTION_FEE + " VARCHAR");
        sql.append(")");

        db.execSQL(sql.toString());
    }

    /**
     * search_time is VARCHAR, so ordering by it follows the order of time only when every writer
     * uses one fixed-width format.
     */
    private void createStoreSearchHistoryTable(SQLiteDatabase db) {
        // create store search history table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableStoreSearchHistory.TABLE_NAME);
        sql.append("(");
        sql.append(TableStoreSearchHistory.SEARCH_KEY_WORDS + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableStoreSearchHistory.SEARCH_TIME + " VARCHAR");
        sql.append(")");

        db.execSQL(sql.toString());
    }

    /**
     * The flags are BOOL, while order_by and version are INTEGER, so sorting games by order_by is
     * numeric here.
     */
    private void createGameInfoTable(SQLiteDatabase db) {
        // create game info table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableGameInfo.TABLE_NAME);
        sql.append("(");
        sql.append(TableGameInfo.GAME_ID + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableGameInfo.GAME_NAME + " VARCHAR");
        sql.append(", ");
        sql.append(TableGameInfo.IS_DELETED + " BOOL");
        sql.append(", ");
        sql.append(TableGameInfo.IS_HAVE_AREA + " BOOL");
        sql.append(", ");
        sql.append(TableGameInfo.IS_HAVE_SERVICE + " BOOL");
        sql.append(", ");
        sql.append(TableGameInfo.IS_HOT + " BOOL");
        sql.append(", ");
        sql.append(TableGameInfo.IS_NEED_BATTLENET_PASSPORT + " BOOL");
        sql.append(", ");
        sql.append(TableGameInfo.IS_NEED_GAME_ACCOUNT + " BOOL");
        sql.append(", ");
        sql.append(TableGameInfo.IS_USABLE + " BOOL");
        sql.append(", ");
        sql.append(TableGameInfo.ORDER_BY + " INTEGER");
        sql.append(", ");
        sql.append(TableGameInfo.REMARK + " VARCHAR");
        sql.append(", ");
        sql.append(TableGameInfo.VERSION + " INTEGER");
        sql.append(", ");
        // These seven columns are also added by sysalioDbUpgradeToV2 under the same names, so
        // fresh and upgraded tables can be queried with the same constants.
        sql.append(TableGameInfo.IS_HOT_SHOW + " BOOL");
        sql.append(",");
        sql.append(TableGameInfo.GAME_PIC + " VARCHAR");
        sql.append(",");
        sql.append(TableGameInfo.HOT_ORDER + " VARCHAR");
        sql.append(",");
        sql.append(TableGameInfo.IS_ACTIVITY + " BOOL");
        sql.append(",");
        sql.append(TableGameInfo.ACTIVITY_ORDER + " VARCHAR");
        sql.append(",");
        sql.append(TableGameInfo.ACTIVITY_BG_PIC + " VARCHAR");
        sql.append(",");
        sql.append(TableGameInfo.ACTIVITY_TYPE + " INTEGER");
        
        sql.append(")");

        db.execSQL(sql.toString());
    }

    /**
     * product_no is the text key; game_id refers to table_game_info.game_id with no declared
     * constraint, and sale_price is VARCHAR.
     */
    private void createGameProductTable(SQLiteDatabase db) {
        // create game product table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableGameProduct.TABLE_NAME);
        sql.append("(");
        sql.append(TableGameProduct.PRODUCT_NO + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableGameProduct.CHARGE_TYPE + " VARCHAR");
        sql.append(", ");
        sql.append(TableGameProduct.IS_DELETED + " BOOL");
        sql.append(", ");
        sql.append(TableGameProduct.IS_USABLE + " BOOL");
        sql.append(", ");
        sql.append(TableGameProduct.PRODUCT_NAME + " VARCHAR");
        sql.append(", ");
        sql.append(TableGameProduct.GAME_ID + " VARCHAR");
        sql.append(", ");
        sql.append(TableGameProduct.SALE_PRICE + " VARCHAR");
        sql.append(", ");
        sql.append(TableGameProduct.VERSION + " INTEGER");
        sql.append(")");

        db.execSQL(sql.toString());
    }
    
    /**
     * plate_id is the key; every other column is VARCHAR except plate_enable, which is BOOL.
     */
    private void createPlateNumberTable(SQLiteDatabase db) {
    	// create plate number table
    	StringBuilder sql = new StringBuilder();
    	sql.append("create table if not exists ");
    	sql.append(TablePlateNumber.TABLE_NAME);
    	sql.append("(");
    	sql.append(TablePlateNumber.PLATE_ID + " VARCHAR PRIMARY KEY  NOT NULL,");
    	sql.append(TablePlateNumber.PLATE_NAME + " VARCHAR");
    	sql.append(", ");
    	sql.append(TablePlateNumber.PLATE_CODE + " VARCHAR");
    	sql.append(", ");
    	sql.append(TablePlateNumber.PLATE_ENABLE + " BOOL");
    	sql.append(", ");
    	sql.append(TablePlateNumber.PLATE_VIN + " VARCHAR");
    	sql.append(", ");
    	sql.append(TablePlateNumber.PLATE_OWNER + " VARCHAR");
    	sql.append(", ");
    	sql.append(TablePlateNumber.PLATE_ORDER + " VARCHAR");
    	sql.append(", ");
    	sql.append(TablePlateNumber.PLATE_ENGINE + " VARCHAR");
    	sql.append(", ");
    	sql.append(TablePlateNumber.PLATE_PROVINCE + " VARCHAR");
    	sql.append(", ");
    	sql.append(TablePlateNumber.PLATE_CITY_NAME + " VARCHAR");
    	sql.append(")");
    	
    	db.execSQL(sql.toString());
    }

    /**
     * pay_mode sits in the middle of the created columns, while sysalioDbUpgradeToV3 appends it at
     * the end of older tables, so its position differs between fresh and upgraded files and it
     * must be read by name.
     */
    private void createWalletTable(SQLiteDatabase db) {
        // create wallet table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableWallet.TABLE_NAME);
        sql.append("(");
        sql.append(TableWallet.ORDER_NUMBER + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableWallet.ORDER_TITLE + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.ORDER_TYPE + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.ORDER_CREATE_TIME + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.ORDER_OUT_TIME + " VARCHAR");
        sql.append(", ");
        // pay_mode is also added to existing wallet tables by sysalioDbUpgradeToV3 under the same
        // name.
        sql.append(TableWallet.ORDER_PAY_MODE + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.ORDER_PAY_TIME + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.ORDER_QUANTITY + " INTEGER");  
        sql.append(", ");
        sql.append(TableWallet.ORDER_PRICE + " FLOAT");
        sql.append(", ");
        sql.append(TableWallet.ORDER_AMOUNT + " FLOAT");
        sql.append(", ");
        sql.append(TableWallet.ORDER_BARCODE + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.ORDER_STATUS + " INTEGER");
        sql.append(", ");
        sql.append(TableWallet.ORDER_MODULE + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.WALLET_MODULE + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.ORDER_ADDRESS + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.ORDER_LOGO + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.ORDER_MEMBER_ID + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.ORDER_UDID + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.IS_CAN_PRESENT + " BOOL");
        sql.append(", ");
        sql.append(TableWallet.IS_ALREADY_PRESENTED + " BOOL");
        sql.append(", ");
        sql.append(TableWallet.PRESENT_TIME + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.SPARE_1 + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.SPARE_2 + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.SPARE_3 + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.SPARE_4 + " VARCHAR");
        sql.append(", ");
        sql.append(TableWallet.SPARE_5 + " VARCHAR");
        sql.append(")");

        db.execSQL(sql.toString());
    }

    /**
     * contact_id is the key. Every column is VARCHAR with TEXT affinity, so a phone number keeps
     * its leading zeros and any "+" sign.
     */
    private void createFriendTable(SQLiteDatabase db) {
        // create friend table
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableFriend.TABLE_NAME);
        sql.append("(");
        sql.append(TableFriend.CONTACT_ID + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableFriend.CONTACT_NAME + " VARCHAR");
        sql.append(", ");
        sql.append(TableFriend.CONTACT_PHONE + " VARCHAR");
        sql.append(", ");
        sql.append(TableFriend.CONTACT_TYPE + " VARCHAR");
        sql.append(", ");
        sql.append(TableFriend.CONTACT_MEMBER_ID + " VARCHAR");
        sql.append(")");

        db.execSQL(sql.toString());
    }

    /**
     * menu_name is the only column apart from the key that is declared NOT NULL, so an insert or
     * update that leaves it null fails.
     */
    private void createMenuConfigTable(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
        sql.append("create table if not exists ");
        sql.append(TableMenuConfig.TABLE_NAME);
        sql.append("(");
        sql.append(TableMenuConfig.MENU_ID + " VARCHAR PRIMARY KEY  NOT NULL,");
        sql.append(TableMenuConfig.MENU_NAME + " VARCHAR NOT NULL");
        sql.append(", ");
        sql.append(TableMenuConfig.PARENT_MENU_ID + " VARCHAR");
        sql.append(", ");
        sql.append(TableMenuConfig.PRODUCT_TYPE + " VARCHAR");
        sql.append(", ");
        sql.append(TableMenuConfig.SORT_ORDER + " VARCHAR");
        sql.append(", ");
        sql.append(TableMenuConfig.IS_DELETED + " VARCHAR");
        sql.append(", ");
        sql.append(TableMenuConfig.IS_ON_OFF + " VARCHAR");
        sql.append(", ");
        sql.append(TableMenuConfig.IMG_URL + " VARCHAR");
        sql.append(", ");
        sql.append(TableMenuConfig.VERSION + " VARCHAR");
        sql.append(", ");
        sql.append(TableMenuConfig.ON_LINE_TIME + " VARCHAR");
        sql.append(", ");
        sql.append(TableMenuConfig.OFF_LINE_TIME + " VARCHAR");
        sql.append(", ");
        sql.append(TableMenuConfig.CREATE_TIME + " VARCHAR");
        sql.append(")");

        db.execSQL(sql.toString());
    }


    /**
     * The gift categories and their card types are written through the provider and read by joins
     * in SQL, so their tables must exist before the first sync. The columns are those of
     * entity.CardType and entity.CateGoryCardType, keyed as their @Id.
     */
    private void createGiftCategoryTable(SQLiteDatabase db) {
        // Sort is the only INTEGER column, so ordering by it is numeric; CategoryStatus and
        // CardTypeVersion are VARCHAR and compare as text.
        db.execSQL("create table if not exists " + TableGiftCareType.TABLE_NAME + "("
                + TableGiftCareType.CATEGORYID + " VARCHAR PRIMARY KEY NOT NULL, "
                + TableGiftCareType.CATEGORYNAME + " VARCHAR, "
                + TableGiftCareType.CATEGORYSTATUS + " VARCHAR, "
                + TableGiftCareType.SORT + " INTEGER, "
                + TableGiftCareType.DEFAULTPIORITY + " VARCHAR, "
                + TableGiftCareType.CARDTYPEVERSION + " VARCHAR)");
    }

    /**
     * RelaID is the only key, so nothing stops two rows from linking the same CategoryID and
     * CardTypeID under different RelaID values; a join can then return one card type twice for a
     * category.
     */
    private void createGiftCategoryCardTypeTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TableGiftCategoryCardtype.TABLE_NAME + "("
                + TableGiftCategoryCardtype.RELATIONID + " VARCHAR PRIMARY KEY NOT NULL, "
                + TableGiftCategoryCardtype.CATEGORYID + " VARCHAR, "
                + TableGiftCategoryCardtype.CATEGORYSTATUS + " VARCHAR, "
                + TableGiftCategoryCardtype.CARDTYPEID + " VARCHAR, "
                + TableGiftCategoryCardtype.SORT + " INTEGER, "
                + TableGiftCategoryCardtype.CARDTYPEVERSION + " VARCHAR)");
    }
}
