package com.sysalio.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's date texts and writes dates for display. The server writes dates as
 * "yyyy-MM-dd HH:mm:ss", "yyyy-MM-ddTHH:mm:ss" (with or without fractions), "yyyy/MM/dd HH:mm:ss"
 * or a bare "yyyy-MM-dd".
 */
public class DateUtil {
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd", "yyyy-MM-dd"};

    /**
     * "" for a null date.
     */
    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINESE).format(date);
    }

    /**
     * The date in the first pattern that reads the text, or null.
     */
    public static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            Date date = parseDate1(text.trim(), pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    public static Date parseDate(String text) {
        return parse(text);
    }

    /**
     * The text read with the given pattern, or null when it does not fit.
     */
    public static Date parseDate1(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINESE).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A server date as "yyyy-MM-dd"; a text that is no date comes back unchanged.
     */
    public static String getYYYYMMDD(String text) {
        Date date = parse(text);
        return date == null ? text : format(date, "yyyy-MM-dd");
    }
}
