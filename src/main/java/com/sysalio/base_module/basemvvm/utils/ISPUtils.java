/*
 * Static helpers that store and read typed values in SharedPreferences. initISP must be called on
 * the singleton before any save or get, because every static method reads the stored context and
 * fails with a NullPointerException while it is null. Each key gets its own preferences file named
 * after the key, holding that one entry. clearOne removes that entry, and clearAll empties only
 * that key's file.
 */
package com.sysalio.base_module.basemvvm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * ISP工具
 */

public class ISPUtils {
    /**
     * Shared by every static method; whatever context is passed in is kept for as long as the
     * class is loaded.
     */
    private static Context mContext;
    private static ISPUtils instance;//单例

    /**
     * 获得单例
     *
     * @return
     */
    public static ISPUtils getInstance() {
        if (instance == null) {
            synchronized (ISPUtils.class) {
                // The instance carries no state of its own, because the context is static.
                instance = new ISPUtils();
            }
        }
        return instance;
    }

    /**
     * 初始化ISP
     *
     * @param context
     */
    public void initISP(Context context) {
        // Replaces the context for every later call, whichever instance calls it.
        mContext = context;
    }


    /**
     * 保存int类型到sp中
     *
     * @param key
     * @param values
     */
    public static void saveInt(String key, int values) {
        // The key also names the preferences file, so each value lives in a file of its own.
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edite = sp.edit();
        edite.putInt(key, values);
        // apply writes to disk in the background, while the other savers use commit, which blocks
        // until the write is done.
        edite.apply();
    }

    /**
     * 保存String类型到sp中
     *
     * @param key
     * @param values
     */
    public static void saveString(String key, String values) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edite = sp.edit();
        edite.putString(key, values);
        edite.commit();
    }

    /**
     * 保存boolean类型到sp中
     *
     * @param key
     * @param values
     */
    public static void saveBoolean(String key, boolean values) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edite = sp.edit();
        edite.putBoolean(key, values);
        edite.commit();
    }

    /**
     * 保存float类型到sp中
     *
     * @param key
     * @param values
     */
    public static void saveFloat(String key, float values) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edite = sp.edit();
        edite.putFloat(key, values);
        edite.commit();
    }

    /**
     * 保存long类型到sp中
     *
     * @param key
     * @param values
     */
    public static void saveLong(String key, long values) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edite = sp.edit();
        edite.putLong(key, values);
        edite.commit();
    }

    /**
     * 保存set<String>类型到sp中
     *
     * @param key
     * @param values
     */
    public static void saveSet(String key, Set<String> values) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edite = sp.edit();
        // The whole set is stored under the key and replaces any set already there.
        edite.putStringSet(key, values);
        edite.commit();
    }

    /**
     * 清除一条缓存
     *
     * @param key
     */
    public static void clearOne(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edite = sp.edit();
        edite.remove(key);
        // After removal, a later get for this key returns the default passed to it.
        edite.commit();
    }

    /**
     * 清除全部缓存
     *
     * @param key
     */
    public static void clearAll(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor edite = sp.edit();
        // Clears every entry in the file named by key; through these helpers that file holds only
        // that key.
        edite.clear();
        edite.commit();
    }

    /**
     * int类型取sp
     *
     * @param key
     * @param defValues
     * @return
     */
    public static int getInt(String key, int defValues) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        // An absent key returns defValues; a key stored under another type makes SharedPreferences
        // throw ClassCastException.
        return sp.getInt(key, defValues);
    }

    /**
     * long类型取sp
     *
     * @param key
     * @param defValues
     * @return
     */
    public static long getLong(String key, long defValues) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sp.getLong(key, defValues);
    }

    /**
     * String类型取sp
     *
     * @param key
     * @param defValues
     * @return
     */
    public static String getString(String key, String defValues) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Returns defValues, which may be null, when nothing was saved under key.
        return sp.getString(key, defValues);
    }

    /**
     * float类型取sp
     *
     * @param key
     * @param defValues
     * @return
     */
    public static float getFloat(String key, float defValues) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sp.getFloat(key, defValues);
    }

    /**
     * boolean类型取sp
     *
     * @param key
     * @param defValues
     * @return
     */
    public static boolean getBoolean(String key, boolean defValues) {
        SharedPreferences sp = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValues);
    }

}
