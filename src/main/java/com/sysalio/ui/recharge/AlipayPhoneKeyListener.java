/*
 * Intercepts key events on the mobile field so that Enter closes the soft keyboard while other
 * keys keep their usual handling.
 */
package com.sysalio.ui.recharge;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Enter in the mobile field hides the keyboard and is consumed. */
class AlipayPhoneKeyListener implements View.OnKeyListener {
	private final Activity activity;

	AlipayPhoneKeyListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false leaves every key except Enter to the field.
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
		// Returning true consumes Enter, so the field never receives it.
		return true;
	}
}
