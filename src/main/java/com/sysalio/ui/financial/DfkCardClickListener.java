package com.sysalio.ui.financial;

import android.app.Activity;

/** The "dfk" card type button of the application form. */
class DfkCardClickListener extends CardTypeClickListener {
	DfkCardClickListener(Activity activity) {
		super(activity, "dfk");
	}
}
