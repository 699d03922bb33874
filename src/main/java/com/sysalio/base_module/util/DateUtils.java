/*
 * Builds yyyy-MM-dd strings for days counted back or forward from the current day. Each call makes
 * its own Calendar and SimpleDateFormat, so no formatter is shared between threads. getPastDates
 * collects past dates starting with today at offset zero.
 */
package com.sysalio.base_module.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * <pre>
 *     desc   : 日期工具类
 *</pre>
 */
public class DateUtils {
    /**
     * Returns count strings for offsets 0, 1, ..., count - 1, so the first entry is today; a count
     * of zero or less gives an empty list.
     */
    public static ArrayList<String> getPastDates(int count) {
        ArrayList<String> mPastDate = new ArrayList<>();
        ArrayList return_value = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            mPastDate.add(getPastDate(i));
            return_value.add(getFetureDate(i));
        }
        return mPastDate;
    }

    /**
     * 得到今天之前第 past 天的日期（yyyy-MM-dd）
     */
    public static String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // The default lenient Calendar normalises out-of-range days: on day 3 of a year, a past of
        // 10 sets day -7, which rolls into the previous year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        String result = new SimpleDateFormat("yyyy-MM-dd").format(today);
        Log.e(null, result);
        return result;
    }

    /**
     * 得到今天之后第 past 天的日期（yyyy-MM-dd）
     */
    public static String getFetureDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // A negative past moves backward instead, mirroring getPastDate.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        Date today = calendar.getTime();
        String result = new SimpleDateFormat("yyyy-MM-dd").format(today);
        Log.e(null, result);
        return result;
    }
}
