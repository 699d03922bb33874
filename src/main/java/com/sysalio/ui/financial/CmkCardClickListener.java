package com.sysalio.ui.financial;

import android.app.Activity;

/** The "cmk" card type button of the application form. */
class CmkCardClickListener extends CardTypeClickListener {
	CmkCardClickListener(Activity activity) {
		super(activity, "cmk");
	}
}
