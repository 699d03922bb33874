/*
 * Wraps the sysalio_pref_cache preferences file, returning stored strings parsed as JsonResponse
 * and clearing the whole file on demand.
 */
package com.sysalio.configuration;

import android.content.Context;

import com.sysalio.entity.JsonResponse;

public class CachePref extends BasePref {
	public CachePref() {
		mSharedPref = mContext.getSharedPreferences(
				"sysalio_pref_cache",
				Context.MODE_PRIVATE);
	}

	public JsonResponse getJsonResponseByKey(String key){
		JsonResponse result = null;
		try{
			// Any exception from reading or parsing is swallowed, so a missing or malformed entry
			// yields null.
			result = new JsonResponse(getStringKey(key));
		}catch(Exception e){
		}
		return result;
	}

	public void clearCacheData(){
		// commit writes synchronously on the calling thread and removes every key, in this file
		// only.
		mSharedPref.edit().clear().commit();
	}
}
