/*
 * Shows a dialog for a WebView SSL error and resolves the pending SslErrorHandler when the user
 * picks a button. Both buttons call cancel, so the load stops whichever one is chosen.
 */
package com.sysalio.base_module.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * <pre>
 *     desc   : SSL 错误
 *</pre>
 */
public class SslErrorUtil {
    /**
     * Must run on the UI thread with a context that can host a dialog, such as an Activity.
     */
    public static void showDialog(final SslErrorHandler handler, Context context) {//弹出 SSL 错误
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Error");
        builder.setPositiveButton("continue",  new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                handler.cancel(); // 不接受无效的网站证书
            }

        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                handler.cancel(); // 取消连接
            }

        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
