/*
 * Wraps the sysalio_pref_permanent file, which holds one string under user_aldtokenid. Because it
 * is a separate file, clearCacheData in CachePref does not erase it.
 */
package com.sysalio.configuration;

import android.content.Context;

public class PermanentPref extends BasePref {

	public PermanentPref() {
		mSharedPref = mContext.getSharedPreferences(
				"sysalio_pref_permanent",
				Context.MODE_PRIVATE);
	}

	private static final String KEY_ALDTOKENID = "user_aldtokenid";
	public void setAldTokenId(String aldTokenId) {
		putStringKey(KEY_ALDTOKENID, aldTokenId);
	}

	public String getAldTokenId(){
		return getStringKey(KEY_ALDTOKENID);
	}
}
