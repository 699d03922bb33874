// Stand-in for UtilCode (com.blankj.utilcode.util): one short toast at a time, on the main thread, at the gravity set.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Each toast cancels the previous one and is shown from the main thread; gravity -1 keeps the
 * system's placement.
 */
public final class ToastUtils {
    private static int gravity = -1, xOffset, yOffset;
    private static Toast current;

    private ToastUtils() {
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        Utils.app();
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void showShort(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> {
            cancel();
            current = Toast.makeText(Utils.app(), text, Toast.LENGTH_SHORT);
            if (gravity != -1) current.setGravity(gravity, xOffset, yOffset);
            current.show();
        });
    }

    public static void cancel() {
        if (current != null) current.cancel();
        current = null;
    }
}
