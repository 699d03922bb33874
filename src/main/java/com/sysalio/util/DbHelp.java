package com.sysalio.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.sysalio.SysalioApp;

/**
 * Hands out the xUtils DbUtils on the app's database "sysalio359.db" (version 4), the file that
 * db.SysalioDBHelper also opens, so the ORM entities (Menu, GiftType, GiftDenomination,
 * BusinessItem, WalletItem, CarInfo…) sit beside the provider's tables.
 */
public class DbHelp {
    public static final String DB_NAME = "sysalio359.db";
    public static final int DB_VERSION = 4;

    /**
     * The database is the application's, so only the application context is kept; a null
     * context (a screen asking before it has set its own) means the application.
     */
    public static DbUtils getDbUtils(Context context) {
        Context app = context != null ? context.getApplicationContext() : SysalioApp.getApplication();
        return DbUtils.create(app, DB_NAME, DB_VERSION, null);
    }
}
