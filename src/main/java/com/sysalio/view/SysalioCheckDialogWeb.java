package com.sysalio.view;

import android.app.Dialog;
import android.content.Context;

import com.sysalio.mobclient.R;

/**
 * The consent dialog's web form (layout sysalio_xieyi_dialog_web). SplashActivity holds one and shows
 * it on message 999, but nothing builds it or sends that message.
 */
public class SysalioCheckDialogWeb extends Dialog {

    public SysalioCheckDialogWeb(Context context) {
        super(context, R.style.sysalio_dialog);
        setContentView(R.layout.sysalio_xieyi_dialog_web);
    }
}
