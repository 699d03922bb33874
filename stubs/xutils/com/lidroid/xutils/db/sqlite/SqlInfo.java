// Stand-in for xUtils 2's SqlInfo: an SQL statement with its bind arguments (DbUtils.findDbModelAll).
package com.lidroid.xutils.db.sqlite;

public class SqlInfo {
    private final String sql;
    private final Object[] bindArgs;

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    public String getSql() {
        return sql;
    }

    public String[] getBindArgsAsStrings() {
        String[] args = new String[bindArgs == null ? 0 : bindArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = bindArgs[i] == null ? null : WhereBuilder.text(bindArgs[i]);
        }
        return args;
    }
}
