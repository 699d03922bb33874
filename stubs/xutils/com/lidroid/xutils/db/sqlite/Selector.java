// Stand-in for xUtils 2's Selector: the entity class, WHERE clause and ORDER BY of a DbUtils find.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder where;
    private final StringBuilder orderBy = new StringBuilder();

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder where) {
        this.where = where;
        return this;
    }

    public Selector where(String column, String op, Object value) {
        return where(WhereBuilder.b(column, op, value));
    }

    public Selector and(String column, String op, Object value) {
        return and(WhereBuilder.b(column, op, value), false);
    }

    /** Adds the builder's whole clause, in brackets, with AND. */
    public Selector and(WhereBuilder other) {
        return and(other, true);
    }

    private Selector and(WhereBuilder other, boolean brackets) {
        if (where == null) where = WhereBuilder.b();
        where.append(brackets ? "(" + other + ")" : other.toString(), other.args);
        return this;
    }

    public Selector orderBy(String column) {
        return orderBy(column, false);
    }

    public Selector orderBy(String column, boolean desc) {
        orderBy.append(orderBy.length() > 0 ? ", " : "").append(column).append(desc ? " DESC" : "");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The SELECT for the table that DbUtils maps the entity class to; its values are in getBindArgs. */
    public String toSql(String table) {
        String w = where == null ? "" : where.toString();
        return "SELECT * FROM " + table + (w.isEmpty() ? "" : " WHERE " + w)
                + (orderBy.length() > 0 ? " ORDER BY " + orderBy : "");
    }

    public String[] getBindArgs() {
        return where == null ? null : where.args.toArray(new String[0]);
    }
}
