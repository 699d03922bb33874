package com.sysalio.util;

import java.util.Locale;

/**
 * Matches an index letter of the fast-scroll lists: a value matches a keyword when it starts with
 * it, letters compared without case.
 */
public class StringMatcher {

    public static boolean match(String value, String keyword) {
        if (value == null || keyword == null || keyword.length() > value.length()) {
            return false;
        }
        return value.toUpperCase(Locale.US).startsWith(keyword.toUpperCase(Locale.US));
    }
}
