// Stand-in for xUtils 2's DbModel: one row of a DbUtils.findDbModelAll result, read by column name (as in SQL, the
// case of the name does not matter).
package com.lidroid.xutils.db.table;

import java.util.Map;
import java.util.TreeMap;

public class DbModel {
    private final Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public void add(String column, String value) {
        values.put(column, value);
    }

    public String getString(String column) {
        return values.get(column);
    }

    /** 0 for a NULL or missing column, as a Cursor gives. */
    public int getInt(String column) {
        String value = values.get(column);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
