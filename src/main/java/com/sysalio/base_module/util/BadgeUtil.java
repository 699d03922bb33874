/*
 * Asks the home launcher to show a number on the app's icon by broadcasting the package and its
 * launch activity's class.
 */
package com.sysalio.base_module.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标：以启动器通用的BADGE_COUNT_UPDATE广播设置未读数，0为清除
 */
public class BadgeUtil {

    public static void setBadgeCount(Context context, int count) {
        // The launch intent supplies the class name the broadcast must carry; without a launch
        // activity there is nothing to name, so no broadcast is sent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are clamped, so -3 is sent as 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
