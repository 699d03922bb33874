/*
 * Reads the default display's size and the platform status_bar_height dimension, both in pixels.
 */
package com.sysalio.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Window and status bar sizes in pixels.
 */
public class WindowUtils {

    public static Point getWindowSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when no such resource exists, so the height falls back to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
