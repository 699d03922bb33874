package com.sysalio.ui.financial;

import android.app.Activity;

/** The "zqk" card type button of the application form. */
class ZqkCardClickListener extends CardTypeClickListener {
	ZqkCardClickListener(Activity activity) {
		super(activity, "zqk");
	}
}
