/*
 * Defines, for each local SQLite table, its table name, its column names and a content URI, as
 * constants grouped in one nested class per table. SysalioDBHelper builds its create and ALTER
 * statements from these strings, so a literal here and the column stored in existing files must
 * stay identical; renaming a string leaves old files with the old column. Each CONTENT_URI joins
 * the shared authority with TABLE_NAME. Each nested class implements BaseColumns, so it also
 * inherits _ID ("_id") and _COUNT ("_count"). Every class here has a private constructor, so none
 * can be instantiated from outside DataModel.
 */
package com.sysalio.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class DataModel {

    private static final String AUTHORITY = "com.sysalio";

    /**
     * Only a namespace for the nested classes; the private constructor stops callers from creating
     * instances, and each nested class repeats the pattern.
     */
    private DataModel() {
    }

    /**
     * 精彩放送
     */
    public static final class TableBulletin implements BaseColumns {
        private TableBulletin() {}

        /**
         * TABLE_NAME serves twice, as the table name in SQL and as the path segment of
         * CONTENT_URI, so a rename changes both.
         */
        public static final String TABLE_NAME = "table_bulletin";

        /**
         * BULLETIN_ID is a column of its own; the _ID inherited from BaseColumns is a separate
         * name, "_id".
         */
        public static final String BULLETIN_ID      = "bulletin_id";
        public static final String BULLETIN_TITLE   = "bulletin_title";
        public static final String BULLETIN_CONTENT = "bulletin_content";
        public static final String BULLETIN_DATE    = "bulletin_date";

        /**
         * Parsed once, when the class is first loaded. Uri.parse does not validate its input, so a
         * malformed authority or name would surface only where the URI is used.
         */
        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    public static final class TableAirTicketPassenger implements BaseColumns {
        private TableAirTicketPassenger() {}

        public static final String TABLE_NAME = "table_air_ticket_passenger";

        /**
         * Equal to the inherited BaseColumns._ID, so either constant names the same "_id" column.
         */
        public static final String PASSENGER_ID = "_id";
        /**
         * The one camel-case column in this class; SQLite matches column names without regard to
         * case, so "ordernumber" in SQL refers to the same column.
         */
        public static final String ORDERNUMBER = "orderNumber";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    /**
     * 航空维修人员
     */
    public static final class TableMaintencePassenger implements BaseColumns {
        private TableMaintencePassenger() {}

        public static final String TABLE_NAME = "table_air_maintenance_passenger";

        public static final String PASSENGER_ID = "_id";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }
    
    /**
     * createMenuConfigTable makes MENU_ID the primary key and MENU_NAME NOT NULL. Every column is
     * VARCHAR, so ordering by SORT_ORDER compares text: "10" sorts before "9".
     */
    public static final class TableMenuConfig implements BaseColumns {
        private TableMenuConfig() {
        }

        public static final String TABLE_NAME = "table_menu_config";
        
        // 位置编号
        public static final String MENU_ID    = "menu_id";
        
        // 位置名称
        public static final String MENU_NAME = "menu_name";
        
        // 父位置编号
        public static final String PARENT_MENU_ID = "parent_menu_id";
        
        // 商品类型
        public static final String PRODUCT_TYPE = "product_type";
        
        // 排序
        public static final String SORT_ORDER = "sort_order";
        
        // 是否删除
        public static final String IS_DELETED = "is_delete";
        
        // 是否开关
        public static final String IS_ON_OFF = "is_on_off";
        
        // 模版路径
        public static final String TEMPLATE_CONFGI = "template_config";
        
        // 图标路径
        public static final String IMG_URL = "image_url";
        
        // 版本号
        public static final String VERSION = "version";
        
        // 上线时间
        public static final String ON_LINE_TIME = "on_line_time";
        
        // 下线时间
        public static final String OFF_LINE_TIME = "off_line_time";
        
        // 创建时间
        public static final String CREATE_TIME = "create_time";
        
     // 是否为文件夹
        public static final String IS_FOLDER = "is_folder";
        
        public static final Uri CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/" + TABLE_NAME);

    }

    /**
     * CONTACT_ID is the primary key in createFriendTable, so a second plain insert of the same
     * contact fails with a constraint error; refreshing a row needs an update or a replace.
     */
    public static final class TableFriend implements BaseColumns {
        private TableFriend() {}

        public static final String TABLE_NAME = "table_friend";

        public static final String CONTACT_ID        = "contact_id";
        public static final String CONTACT_NAME      = "contact_name";
        public static final String CONTACT_PHONE     = "contact_phone";
        public static final String CONTACT_TYPE      = "contact_type";
        public static final String CONTACT_MEMBER_ID = "contact_member_id";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    /**
     * ORDER_NUMBER is the primary key in createWalletTable, so there is one row per order.
     * ORDER_PRICE and ORDER_AMOUNT are FLOAT (REAL affinity) and read back as doubles;
     * ORDER_QUANTITY and ORDER_STATUS are INTEGER; the two present flags are BOOL and the rest
     * VARCHAR.
     */
    public static final class TableWallet implements BaseColumns {
        private TableWallet() {}

        public static final String TABLE_NAME = "table_wallet";

        public static final String ORDER_NUMBER           = "order_number";
        public static final String ORDER_TITLE            = "order_title";
        public static final String ORDER_TYPE             = "order_type";
        public static final String ORDER_CREATE_TIME      = "order_create_time";
        public static final String ORDER_OUT_TIME         = "order_out_time";
        public static final String ORDER_PAY_TIME         = "order_pay_time";
        public static final String ORDER_QUANTITY         = "order_quantity";
        public static final String ORDER_PRICE            = "order_price";
        public static final String ORDER_AMOUNT           = "order_amount";
        public static final String ORDER_BARCODE          = "order_barcode";
        public static final String ORDER_STATUS           = "order_status";
        public static final String ORDER_MODULE           = "order_module";
        public static final String WALLET_MODULE          = "wallet_module";
        public static final String ORDER_ADDRESS          = "order_address";
        public static final String ORDER_LOGO             = "order_logo";
        public static final String ORDER_MEMBER_ID        = "order_member_id";
        public static final String ORDER_UDID             = "order_udid";
        /**
         * SQLite has no boolean storage class; BOOL gives NUMERIC affinity, and Boolean values
         * bound through ContentValues are stored as 1 and 0.
         */
        public static final String IS_CAN_PRESENT         = "is_can_present";
        public static final String IS_ALREADY_PRESENTED   = "is_already_presented";
        public static final String PRESENT_TIME           = "present_time";
        public static final String SPARE_1                = "spare_1";
        public static final String SPARE_2                = "spare_2";
        public static final String SPARE_3                = "spare_3";
        public static final String SPARE_4                = "spare_4";
        public static final String SPARE_5                = "spare_5";
        /**
         * This column is "pay_mode", without the "order_" prefix the other columns carry.
         * sysalioDbUpgradeToV3 adds it to older files under that same literal, so the value must
         * not change.
         */
        public static final String ORDER_PAY_MODE         = "pay_mode";
        public static final Uri    CONTENT_URI            = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    /**
     * PLATE_ID is the primary key. PLATE_ENABLE is BOOL, while PLATE_ORDER is VARCHAR, so sorting
     * by it compares text rather than numbers.
     */
    public static final class TablePlateNumber implements BaseColumns {
        private TablePlateNumber() {}

        public static final String TABLE_NAME = "table_plate_number";

        public static final String PLATE_ID        = "plate_id";
        public static final String PLATE_NAME      = "plate_name";
        public static final String PLATE_CODE      = "plate_code";
        public static final String PLATE_ENABLE    = "plate_enable";
        public static final String PLATE_VIN       = "plate_vin";
        public static final String PLATE_OWNER     = "plate_owner";
        public static final String PLATE_ORDER     = "plate_order";
        public static final String PLATE_ENGINE    = "plate_engine";
        public static final String PLATE_PROVINCE  = "plate_province";
        public static final String PLATE_CITY_NAME = "plate_city_name";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    /**
     * IS_HOT_SHOW through HOT_ORDER and IS_ACTIVITY through ACTIVITY_TYPE must keep the exact
     * strings that sysalioDbUpgradeToV2 adds, or upgraded tables and queries disagree.
     */
    public static final class TableGameInfo implements BaseColumns {
        private TableGameInfo() {}

        public static final String TABLE_NAME = "table_game_info";

        /**
         * GAME_ID is the primary key here and shares the literal "game_id" with
         * TableGameProduct.GAME_ID, which is how product rows point at their game; no foreign key
         * is declared, so the link holds only as far as the writers keep it.
         */
        public static final String GAME_ID                  = "game_id";
        public static final String GAME_NAME                = "game_name";
        public static final String IS_DELETED               = "is_deleted";
        public static final String IS_HAVE_AREA             = "is_have_area";
        public static final String IS_HAVE_SERVICE          = "is_have_service";
        public static final String IS_HOT                   = "is_hot";

        // 热点
        public static final String IS_HOT_SHOW              = "is_hot_show";
        public static final String GAME_PIC                 = "game_pic";
        public static final String HOT_ORDER                = "hot_order";
        
        public static final String IS_NEED_BATTLENET_PASSPORT = "is_need_battlenet_passport";
        public static final String IS_NEED_GAME_ACCOUNT     = "is_need_game_account";
        public static final String IS_USABLE                = "is_usable";
        /**
         * "order_by" is also the literal of TableRechargeAmount.ORDER, but here the column is
         * INTEGER while there it is VARCHAR.
         */
        public static final String ORDER_BY                 = "order_by";
        public static final String REMARK                   = "remark";
        public static final String VERSION                  = "version";
        // 是否是活动
        public static final String IS_ACTIVITY              = "is_activity";
        public static final String ACTIVITY_ORDER           = "activity_order";
        public static final String ACTIVITY_BG_PIC          = "activity_bg_pic";
        public static final String ACTIVITY_TYPE            = "activity_type";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    /**
     * PRODUCT_NO is the primary key. SALE_PRICE is VARCHAR, so a price is stored and compared as
     * text and must be parsed before arithmetic.
     */
    public static final class TableGameProduct implements BaseColumns {
        private TableGameProduct() {}

        public static final String TABLE_NAME = "table_game_product";

        public static final String PRODUCT_NO  = "product_no";
        public static final String CHARGE_TYPE = "charge_type";
        public static final String IS_DELETED  = "is_deleted";
        public static final String IS_USABLE   = "is_usable";
        public static final String PRODUCT_NAME = "product_name";
        public static final String GAME_ID     = "game_id";
        public static final String SALE_PRICE  = "sale_price";
        public static final String VERSION     = "version";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    /**
     * SEARCH_KEY_WORDS is the primary key, so each keyword is stored once; repeating a search must
     * update or replace the row, for example to refresh SEARCH_TIME, because a plain insert of the
     * same keyword fails.
     */
    public static final class TableStoreSearchHistory implements BaseColumns {
        private TableStoreSearchHistory() {}

        public static final String TABLE_NAME = "table_store_search_history";

        public static final String SEARCH_KEY_WORDS = "search_keyword";
        public static final String SEARCH_TIME      = "search_time";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    /**
     * AMOUNT_ID maps to "_id" but is declared VARCHAR PRIMARY KEY NOT NULL. In SQLite only an
     * INTEGER PRIMARY KEY aliases the rowid, so every insert must supply the id itself.
     */
    public static final class TableRechargeAmount implements BaseColumns {
        private TableRechargeAmount() {}

        public static final String TABLE_NAME = "table_recharge_amount";

        public static final String AMOUNT_ID        = "_id";
        public static final String AMOUNT_VALUE     = "amount_value";
        /**
         * Stored as VARCHAR under "order_by", so ordering by it is textual: "10" comes before "2".
         */
        public static final String ORDER            = "order_by";
        public static final String STATUS           = "amount_status";
        public static final String TYPE             = "amount_type";
        public static final String TRANSACTION_FEE  = "transaction_fee";
        
        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    public static final class TableDeliveryAddress implements BaseColumns {
        private TableDeliveryAddress() {}

        public static final String TABLE_NAME = "table_delivery_address";

        /**
         * Same VARCHAR "_id" key as TableRechargeAmount: SQLite assigns nothing, so inserts must
         * supply it.
         */
        public static final String ADDRESS_ID       = "_id";
        public static final String CONTACT_USER     = "contact_user";
        public static final String CONTACT_PHONE    = "contact_phone";
        public static final String CONTACT_ADDRESS  = "contact_address";
        public static final String PROVINCE_ID      = "province_id";
        public static final String CITY_ID          = "city_id";
        public static final String AREA_ID          = "area_id";
        public static final String USER_ID          = "user_id";
        public static final String UPDATE_TIME      = "update_time";
        /**
         * CITY_NAME and AREA_NAME reach older files through sysalioDbUpgradeToV3; those rows read
         * them as NULL until written.
         */
        public static final String CITY_NAME        = "city_name";
        public static final String AREA_NAME        = "area_name";
        /**
         * INTEGER column; the create statement does not limit how many rows for one USER_ID carry
         * a default flag.
         */
        public static final String IS_DEFAULT       = "is_default";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }
    

    /**
     * Province, city and area form a chain: TableBasicCity.PROVINCE_ID holds a PROVINCE_ID from
     * here, and TableBasicArea.CITY_ID holds a CITY_ID from the city table. The create statements
     * declare no foreign keys, so deleting a province leaves its cities in place.
     */
    public static final class TableBasicProvince implements BaseColumns {
        private TableBasicProvince() {}

        public static final String TABLE_NAME = "table_basic_province";

        public static final String PROVINCE_ID     = "province_id";
        public static final String PROVINCE_NAME   = "province_name";
        public static final String PROVINCE_STATUS = "province_status";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }
    
    public static final class TableBasicCity implements BaseColumns {
        private TableBasicCity() {}

        public static final String TABLE_NAME    = "table_basic_city";

        public static final String CITY_ID       = "city_id";
        public static final String CITY_NAME     = "city_name";
        public static final String CITY_NAME_EN  = "city_name_en";
        public static final String PROVINCE_ID   = "province_id";
        public static final String CITY_FLAG     = "city_flag";
        public static final String CITY_STATUS   = "city_status";
        /**
         * Lower-case "orderby", while TableBasicArea.ORDERBY is "OrderBy"; SQLite and addColumn
         * both ignore that difference. onCreate adds this column as INTEGER.
         */
        public static final String ORDERBY       = "orderby";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }

    public static final class TableBasicArea implements BaseColumns {
        private TableBasicArea() {}

        public static final String TABLE_NAME  = "table_basic_area";

        public static final String AREA_ID     = "area_id";
        public static final String AREA_NAME   = "area_name";
        public static final String CITY_ID     = "city_id";
        public static final String AREA_STATUS = "area_status";
        public static final String ORDERBY     = "OrderBy";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }


    /**
     * CHANNEL_ID is the primary key and the value that TableStore.CHANNEL_ID refers to. IMGURL is
     * added by addColumn after the create statement.
     */
    public static final class TableChannel implements BaseColumns {
        private TableChannel() {}

        public static final String TABLE_NAME      = "table_channel";

        public static final String CHANNEL_ID      = "channel_id";
        public static final String CHANNEL_NAME    = "channel_name";
        public static final String CHANNEL_NAME_EN = "channel_name_en";
        public static final String CHANNEL_ORDER   = "channel_order";
        public static final String CHANNEL_STATUS  = "channel_status";
        public static final String IMGURL          = "imgurl";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);

    }

    public static final class TableStore implements BaseColumns {
        private TableStore() {}

        public static final String TABLE_NAME       = "table_retail_store";

        public static final String STORE_ID         = "store_id";
        public static final String STORE_NAME       = "store_name";
        public static final String STORE_NAME_EN    = "store_name_en";
        public static final String STORE_ADDRESS    = "store_address";
        public static final String STORE_TELEPHONE  = "store_telephone";
        public static final String CITY_ID          = "city_id";
        public static final String AREA_ID          = "area_id";
        public static final String CHANNEL_ID       = "channel_id";
        public static final String STORE_LOGO       = "store_logo";
        /**
         * Longitude and latitude are VARCHAR, so coordinates come back as strings and must be
         * parsed before any distance or range work; comparisons on them in SQL are textual.
         */
        public static final String STORE_LONGITUDE  = "store_longitude";
        public static final String STORE_LATITUDE   = "store_latitude";
        public static final String STORE_STATUS     = "store_status";

        /**
         * Names the column "chanelname" of table_retail_store, not a table; onCreate adds it as
         * VARCHAR through addColumn.
         */
        public static final String TABLE_CHANELNAME = "chanelname";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);

    }

    public static final class TableAdvertisment implements BaseColumns {
        private TableAdvertisment() {}

        public static final String TABLE_NAME   = "table_advertisment";

        public static final String AD_ID        = "ad_id";
        public static final String AD_TITLE     = "ad_title";
        public static final String AD_PIC_URL   = "ad_pic_url";
        public static final String AD_LINK_URL  = "ad_link_url";
        public static final String AD_ORDER     = "ad_order";
        public static final String AD_VERSION   = "ad_version";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);

    }

    /**
     * A plain key/value table: VERSION_CODE is the primary key and VERSION_VALUE an INTEGER. It is
     * separate from the schema version that SysalioDBHelper passes to SQLiteOpenHelper, which
     * SQLite keeps in its own header field.
     */
    public static final class TableDbVersion implements BaseColumns {
        private TableDbVersion() {}

        public static final String TABLE_NAME    = "table_db_version";

        public static final String VERSION_CODE  = "version_code";
        public static final String VERSION_VALUE = "version_value";

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);

    }
    
    /**
     * Column names here are in Pascal case, unlike the snake case elsewhere, but SQL may spell
     * them in any case. CATEGORYID and SORT share their literals with TableGiftCategoryCardtype,
     * and the two tables join on CategoryID.
     */
    public static final class TableGiftCareType implements BaseColumns {
        private TableGiftCareType() {}
        
        public static final String TABLE_NAME    = "table_gift_category";
        
        public static final String CATEGORYID = "CategoryID";
        public static final String CATEGORYNAME = "CategoryName";
        public static final String CATEGORYSTATUS = "CategoryStatus";
        public static final String SORT = "Sort";
        public static final String DEFAULTPIORITY = "DefaultPiority";
        public static final String CARDTYPEVERSION = "CardTypeVersion";
        
        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }
    
    public static final class TableGiftCategoryCardtype implements BaseColumns {
        private TableGiftCategoryCardtype() {}

        public static final String TABLE_NAME          = "table_gift_category_cardtype";
        
        public static final String RELATIONID          = "RelaID";
        public static final String CATEGORYID          = "CategoryID";
        /**
         * The constant is named CATEGORYSTATUS, as in TableGiftCareType, but the stored column is
         * "CategoryCardStatus"; copying a constant name from one class to the other selects a
         * different column.
         */
        public static final String CATEGORYSTATUS      = "CategoryCardStatus";
        public static final String CARDTYPEID          = "CardTypeID";
        public static final String SORT                = "Sort";
        /**
         * "CardTypeVersion", "Sort" and "CategoryID" exist in both gift tables, so a join that
         * selects them must qualify each with its table, or SQLite reports an ambiguous column
         * name.
         */
        public static final String CARDTYPEVERSION         = "CardTypeVersion";
        

        public static final Uri CONTENT_URI = Uri
                .parse("content://" + AUTHORITY + "/" + TABLE_NAME);
    }
    
}
