// Stand-in for the Umeng share SDK's DeviceConfig: the application context, set when the SDK is first used.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
