package com.sysalio.view;

import android.widget.EditText;
import android.widget.TextView;

/**
 * The name the recharge and gift screens give PhoneNumFormatTextWatcher (groups a phone number with
 * spaces as it is typed).
 */
public class PhoneTextWatcher extends PhoneNumFormatTextWatcher {

    public PhoneTextWatcher(EditText editText) {
        super(editText);
    }

    public PhoneTextWatcher(TextView textView) {
        super(textView);
    }
}
