package com.sysalio.ui.financial;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the age a plain number: a leading zero is dropped ("05" becomes "5"). */
class AgeTextWatcher implements TextWatcher {
	AgeTextWatcher(Activity activity) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0 && s.charAt(0) == '0') {
			s.delete(0, 1);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
