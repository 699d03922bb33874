// Stand-in for the Umeng share SDK's ContextUtil.
package com.umeng.socialize.utils;

public class ContextUtil {
    public static String getPackageName() {
        return DeviceConfig.context == null ? null : DeviceConfig.context.getPackageName();
    }
}
