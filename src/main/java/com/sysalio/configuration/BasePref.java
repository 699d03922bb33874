package com.sysalio.configuration;

import android.content.Context;
import android.content.SharedPreferences;

import com.sysalio.fusion.FusionCode;

/**
 * Base of the preference files in this package. Each subclass opens its own file into mSharedPref;
 * the application context comes from init, which the Application calls before any Pref is built.
 */
public class BasePref {
	protected static Context mContext;
	protected SharedPreferences mSharedPref;

	public static void init(Context context) {
		mContext = context.getApplicationContext();
	}

	/** A missing key reads as FusionCode.EMT_STR, which callers compare with equals. */
	public String getStringKey(String key) {
		return mSharedPref.getString(key, FusionCode.EMT_STR);
	}

	public void putStringKey(String key, String value) {
		mSharedPref.edit().putString(key, value).commit();
	}

	public boolean getBooleanKey(String key) {
		return mSharedPref.getBoolean(key, false);
	}

	public void putBooleanKey(String key, boolean value) {
		mSharedPref.edit().putBoolean(key, value).commit();
	}

	public int getIntKey(String key) {
		return mSharedPref.getInt(key, 0);
	}

	public void putIntKey(String key, int value) {
		mSharedPref.edit().putInt(key, value).commit();
	}

	public void putFloatKey(String key, float value) {
		mSharedPref.edit().putFloat(key, value).commit();
	}

	/** The passport is shown in an input field, so a missing one reads as "". */
	public String getGameBattleNetPassportKey(String key) {
		return mSharedPref.getString(key, "");
	}
}
