package com.sysalio.base_module.basemvvm.utils;

/**
 * 时间工具
 */

public class ITimeUtils {

    public static String getDate(Integer duration) {
        // Hours are counted as minutes: 3725 seconds gives 62分5秒. A null duration throws when it is unboxed.
        int minute = duration / 60;
        int second = duration % 60;
        return minute + "分" + second + "秒";
    }
}
