// Stand-in for UtilCode (com.blankj.utilcode.util): the activity the user sees last.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.Iterator;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        for (Iterator<Activity> it = Utils.activities().descendingIterator(); it.hasNext(); ) {
            Activity a = it.next();
            if (!a.isFinishing()) return a;
        }
        return null;
    }
}
