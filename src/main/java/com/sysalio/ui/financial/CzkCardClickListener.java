package com.sysalio.ui.financial;

import android.app.Activity;

/** The "czk" card type button of the application form. */
class CzkCardClickListener extends CardTypeClickListener {
	CzkCardClickListener(Activity activity) {
		super(activity, "czk");
	}
}
