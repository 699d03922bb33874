// Stand-in for xUtils 2's DbUtils: a small annotation ORM on Android's SQLite. An entity class is stored in its
// @Table (else a table named after the class); each instance field of a plain type (String, int, long, float, double,
// boolean and their boxes) that is neither static, transient nor @Transient is a column, named by @Column or after
// the field; inherited fields count. The key is the @Id field (an int or long one is auto-increment), else a field
// named "id". A table is made on first use with CREATE TABLE IF NOT EXISTS, and columns that an existing table lacks
// are added, so tables that the app's own SQLiteOpenHelper made in the same file serve too. The database's
// user_version is neither read nor set: that helper owns it, so create() ignores version and listener.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DbUtils {
    /** Stands for an upgrade callback; versions are not tracked here (see the top of the file). */
    public interface DbUpgradeListener {
    }

    private static final Map<String, DbUtils> OPEN = new HashMap<>();
    private static final Map<Class<?>, Entity> ENTITIES = new HashMap<>();
    private final SQLiteDatabase db;
    private final Set<String> madeTables = new HashSet<>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /** One connection per database file, opened again if it was closed or the file is gone. */
    public static synchronized DbUtils create(Context context, String dbName, int version, DbUpgradeListener listener) {
        File file = context.getDatabasePath(dbName);
        DbUtils utils = OPEN.get(file.getPath());
        if (utils == null || !utils.db.isOpen() || !file.exists()) {
            utils = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
            OPEN.put(file.getPath(), utils);
        }
        return utils;
    }

    /**
     * A missing table is made here and an empty list comes back, whereas xUtils 2 returns null
     * when the table does not exist.
     */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, "");
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> rows = query(selector, " LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> T findById(Class<T> entityType, Object id) throws DbException {
        return findFirst(Selector.from(entityType).where(entity(entityType).idColumn(), "=", id));
    }

    public List<DbModel> findDbModelAll(SqlInfo sqlInfo) throws DbException {
        List<DbModel> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrings())) {
            while (c.moveToNext()) {
                DbModel row = new DbModel();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.add(c.getColumnName(i), c.isNull(i) ? null : c.getString(i));
                }
                rows.add(row);
            }
        } catch (SQLException | IllegalArgumentException e) {
            throw new DbException(e);
        }
        return rows;
    }

    /** Inserts the entity; an auto-increment key that is 0 or null gets the new row's id. */
    public void save(Object entity) throws DbException {
        write(entity, false);
    }

    /** Updates the row with the entity's key, or inserts it if there is none. */
    public void saveOrUpdate(Object entity) throws DbException {
        write(entity, true);
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        Entity e = made(entityType);
        try {
            db.delete(e.table, null, null);
        } catch (SQLException ex) {
            throw new DbException(ex);
        }
    }

    public void deleteById(Class<?> entityType, Object id) throws DbException {
        Entity e = made(entityType);
        try {
            db.delete(e.table, e.idColumn() + " = ?", new String[]{String.valueOf(id)});
        } catch (SQLException ex) {
            throw new DbException(ex);
        }
    }

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE",
                new String[]{entity(entityType).table})) {
            return c.moveToFirst();
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public synchronized void dropTable(Class<?> entityType) throws DbException {
        Entity e = entity(entityType);
        try {
            db.execSQL("DROP TABLE IF EXISTS " + e.table);
            madeTables.remove(e.table);
        } catch (SQLException ex) {
            throw new DbException(ex);
        }
    }

    private <T> List<T> query(Selector selector, String tail) throws DbException {
        Entity e = made(selector.getEntityType());
        List<T> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery(selector.toSql(e.table) + tail, selector.getBindArgs())) {
            Map<String, Integer> index = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; i < c.getColumnCount(); i++) index.put(c.getColumnName(i), i);
            while (c.moveToNext()) {
                @SuppressWarnings("unchecked")
                T row = (T) e.read(c, index);
                rows.add(row);
            }
        } catch (SQLException | IllegalArgumentException | ReflectiveOperationException ex) {
            throw new DbException(ex);
        }
        return rows;
    }

    private void write(Object entity, boolean update) throws DbException {
        Entity e = made(entity.getClass());
        try {
            Object id = e.id == null ? null : e.id.get(entity);
            boolean newAutoId = e.autoId() && (id == null || ((Number) id).longValue() == 0);
            ContentValues values = new ContentValues();
            for (int i = 0; i < e.fields.size(); i++) {
                Field f = e.fields.get(i);
                if (f != e.id || !newAutoId) put(values, e.columns.get(i), f.get(entity));
            }
            if (update && id != null && !newAutoId
                    && db.update(e.table, values, e.idColumn() + " = ?", new String[]{String.valueOf(id)}) > 0) {
                return;
            }
            long rowId = db.insertOrThrow(e.table, null, values);
            if (newAutoId) {
                e.id.set(entity, e.id.getType() == int.class || e.id.getType() == Integer.class
                        ? (Object) (int) rowId : (Object) rowId);
            }
        } catch (SQLException | IllegalAccessException ex) {
            throw new DbException(ex);
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) values.putNull(column);
        else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
        else if (value instanceof Integer) values.put(column, (Integer) value);
        else if (value instanceof Long) values.put(column, (Long) value);
        else if (value instanceof Float) values.put(column, (Float) value);
        else if (value instanceof Double) values.put(column, (Double) value);
        else values.put(column, value.toString());
    }

    /** The entity's table, made (and given the columns it lacks) on this connection's first use of it. */
    private synchronized Entity made(Class<?> type) throws DbException {
        Entity e = entity(type);
        if (madeTables.contains(e.table)) return e;
        try {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(e.table).append(" (");
            for (int i = 0; i < e.fields.size(); i++) {
                Field f = e.fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(e.columns.get(i)).append(' ').append(sqlType(f));
                if (f == e.id) sql.append(e.autoId() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            db.execSQL(sql.append(')').toString());
            Set<String> present = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + e.table + ")", null)) {
                while (c.moveToNext()) present.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
            }
            for (int i = 0; i < e.fields.size(); i++) {
                if (!present.contains(e.columns.get(i).toLowerCase())) {
                    db.execSQL("ALTER TABLE " + e.table + " ADD COLUMN " + e.columns.get(i) + " "
                            + sqlType(e.fields.get(i)));
                }
            }
        } catch (SQLException ex) {
            throw new DbException(ex);
        }
        madeTables.add(e.table);
        return e;
    }

    private static String sqlType(Field f) {
        Class<?> t = f.getType();
        if (t == String.class) return "TEXT";
        return t == float.class || t == Float.class || t == double.class || t == Double.class ? "REAL" : "INTEGER";
    }

    private static synchronized Entity entity(Class<?> type) throws DbException {
        Entity e = ENTITIES.get(type);
        if (e == null) {
            e = new Entity(type);
            if (e.fields.isEmpty()) throw new DbException("no columns in " + type.getName());
            ENTITIES.put(type, e);
        }
        return e;
    }

    /** How an entity class maps onto its table: its column fields (subclass first) and key. */
    private static final class Entity {
        /**
         * Fields of any other type are skipped without error, though xUtils 2 also stores byte[],
         * short, char, byte and java.util.Date ones.
         */
        private static final Set<Class<?>> TYPES = new HashSet<>(Arrays.asList(String.class,
                int.class, Integer.class, long.class, Long.class, float.class, Float.class, double.class,
                Double.class, boolean.class, Boolean.class));
        final Class<?> type;
        final String table;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        Field id;

        Entity(Class<?> type) {
            this.type = type;
            Table t = type.getAnnotation(Table.class);
            table = t != null ? t.name() : type.getName().replace('.', '_');
            Set<String> names = new HashSet<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(Transient.class)
                            || !TYPES.contains(f.getType())) continue;
                    Column col = f.getAnnotation(Column.class);
                    String name = col != null ? col.column() : f.getName();
                    if (!names.add(name.toLowerCase())) continue;
                    f.setAccessible(true);
                    fields.add(f);
                    columns.add(name);
                    if (id == null && f.isAnnotationPresent(Id.class)) id = f;
                }
            }
            for (Field f : fields) {
                // Only a field named id is taken as the key here; xUtils 2 also accepts one named
                // _id.
                if (id == null && f.getName().equals("id")) id = f;
            }
        }

        boolean autoId() {
            Class<?> t = id == null ? null : id.getType();
            return t == int.class || t == Integer.class || t == long.class || t == Long.class;
        }

        String idColumn() throws DbException {
            if (id == null) throw new DbException("no id in " + table);
            return columns.get(fields.indexOf(id));
        }

        Object read(Cursor c, Map<String, Integer> index) throws ReflectiveOperationException {
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object row = ctor.newInstance();
            for (int i = 0; i < fields.size(); i++) {
                Integer at = index.get(columns.get(i));
                if (at == null || c.isNull(at)) continue;
                Field f = fields.get(i);
                Class<?> t = f.getType();
                if (t == String.class) f.set(row, c.getString(at));
                else if (t == int.class || t == Integer.class) f.set(row, c.getInt(at));
                else if (t == long.class || t == Long.class) f.set(row, c.getLong(at));
                else if (t == float.class || t == Float.class) f.set(row, c.getFloat(at));
                else if (t == double.class || t == Double.class) f.set(row, c.getDouble(at));
                else f.set(row, "1".equals(c.getString(at)) || "true".equalsIgnoreCase(c.getString(at)));
            }
            return row;
        }
    }
}
