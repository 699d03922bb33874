// Stand-in for UtilCode (com.blankj.utilcode.util): whether one of the app's activities is started.
package com.blankj.utilcode.util;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppForeground() {
        return Utils.anyStarted();
    }
}
