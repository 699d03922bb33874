package com.sysalio.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * The same database under the names some screens use; DbHelp serves it.
 */
public class DbHelper {

    public static DbUtils getDb(Context context) {
        return DbHelp.getDbUtils(context);
    }

    public static DbUtils getInstance(Context context) {
        return DbHelp.getDbUtils(context);
    }
}
