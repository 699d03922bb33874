// Stand-in for the Umeng share SDK's SocializeUtils: show or close a dialog without failing on a gone screen.
package com.umeng.socialize.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public class SocializeUtils {
    public static void safeShowDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing()) return;
        Context c = dialog.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (c instanceof Activity && ((Activity) c).isFinishing()) return;
        try {
            dialog.show();
        } catch (RuntimeException ignored) {
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) return;
        try {
            dialog.dismiss();
        } catch (RuntimeException ignored) {
        }
    }
}
