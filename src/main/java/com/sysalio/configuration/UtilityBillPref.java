package com.sysalio.configuration;

import android.app.Activity;

/**
 * Package-private constructor, so only classes in com.sysalio.configuration can create this.
 */
public class UtilityBillPref extends BasePref {

	UtilityBillPref() {
		mSharedPref = mContext.getSharedPreferences(
				"sysalio_utility_bill_property", Activity.MODE_PRIVATE);
	}

}
