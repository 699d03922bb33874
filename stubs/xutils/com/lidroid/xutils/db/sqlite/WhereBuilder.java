// Stand-in for xUtils 2's WhereBuilder: a WHERE clause for DbUtils, built from conditions joined by AND and from
// plain SQL expressions. Values are kept apart as bind arguments, never written into the SQL.
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    final List<String> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    /** "column op ?"; a null value compares with IS (NOT) NULL, and "in" takes an array of values. */
    public static WhereBuilder b(String column, String op, Object value) {
        WhereBuilder w = new WhereBuilder();
        String o = op.trim();
        if (value == null) {
            w.append(column + (o.equals("=") ? " IS NULL" : o.equals("<>") || o.equals("!=") ? " IS NOT NULL"
                    : " " + o + " NULL"), new ArrayList<>());
        } else if (o.toLowerCase().endsWith("in") && value.getClass().isArray()) {
            List<String> values = new ArrayList<>();
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < Array.getLength(value); i++) {
                marks.append(i == 0 ? "?" : ",?");
                values.add(text(Array.get(value, i)));
            }
            w.append(column + " " + o + " (" + marks + ")", values);
        } else {
            List<String> values = new ArrayList<>();
            values.add(text(value));
            w.append(column + " " + o + " ?", values);
        }
        return w;
    }

    /** Adds a plain SQL expression, joined to what is there with AND. */
    public WhereBuilder expr(String expr) {
        return append(expr, new ArrayList<>());
    }

    WhereBuilder append(String part, List<String> values) {
        if (sql.length() > 0) sql.append(" AND ");
        sql.append(part);
        args.addAll(values);
        return this;
    }

    static String text(Object value) {
        return value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
