package com.sysalio.view.wheel;

import android.content.Context;
import android.text.Html;

import com.sysalio.mobclient.R;
import com.sysalio.view.SysalioAlertDialog;

/**
 * The prompt dialog for HTML messages (layout sysalio_alert_dialog1): the builder of
 * SysalioAlertDialog, with a String content read as HTML.
 */
public class SysalioAlertDialog1 extends SysalioAlertDialog {

    public SysalioAlertDialog1(Context context, int type, boolean touchOutside) {
        super(context, touchOutside, false, R.layout.sysalio_alert_dialog1);
    }

    @Override
    public SysalioAlertDialog setContentText(String html) {
        return setContentText(Html.fromHtml(html == null ? "" : html));
    }
}
