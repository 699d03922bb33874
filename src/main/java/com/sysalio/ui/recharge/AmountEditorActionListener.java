package com.sysalio.ui.recharge;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/** Done on the amount field hides the keyboard; the default handling goes on. */
class AmountEditorActionListener implements TextView.OnEditorActionListener {
	private final Activity activity;

	AmountEditorActionListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
		return false;
	}
}
