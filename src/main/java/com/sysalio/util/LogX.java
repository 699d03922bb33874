package com.sysalio.util;

import android.util.Log;

/**
 * The app's log helper. trace is the everyday trace, d and e are debug and error lines, and
 * snipet writes a long text (a whole server reply) in pieces, because one log line holds about
 * 4000 characters.
 */
public class LogX {
    private static final int PIECE = 3000;

    public static void trace(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void snipet(String tag, String msg) {
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length(); start += PIECE) {
            Log.d(tag, text.substring(start, Math.min(text.length(), start + PIECE)));
        }
    }
}
