package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement for LiteOrm: a small object store over Android's SQLite.
 * <p>
 * A class has one table (its {@link Table} name, else its simple name) with a column per field,
 * inherited ones included (the {@link Column} name, else the field name); static, transient and
 * {@link Ignore}d fields are not stored. String, int, long, boolean, double and float are stored as
 * they are, anything else as JSON text. A collection of objects of a class with a
 * {@link PrimaryKey} is a cascade relation: its items are saved, loaded and deleted with their
 * owner, which lists them in a mapping table. Values always go to SQLite as parameters.
 * <p>
 * Instances of one database share one connection, closed when the last of them is released.
 */
public class LiteOrm {

    private static final Map<String, SQLiteDatabase> DATABASES = new HashMap<>();
    private static final Map<Class<?>, Entity> ENTITIES = new ConcurrentHashMap<>();

    private final SQLiteDatabase mDb;
    /**
     * Tables this instance has made sure of.
     */
    private final Set<String> mTables = ConcurrentHashMap.newKeySet();

    private LiteOrm(SQLiteDatabase db) {
        mDb = db;
    }

    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        synchronized (DATABASES) {
            SQLiteDatabase db = DATABASES.get(path);
            if (db != null && db.isOpen()) {
                db.acquireReference();
            } else {
                db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
                DATABASES.put(path, db);
            }
            return new LiteOrm(db);
        }
    }

    /**
     * Gives this instance up; the database closes with the last instance released.
     */
    public void releaseReference() {
        synchronized (DATABASES) {
            mDb.releaseReference();
        }
    }

    /**
     * Inserts the object, or replaces the stored row with the same key. A new auto-increment key
     * is written back into the object. Related items are saved too and become the owner's list.
     */
    public void save(Object object) {
        // Unlike LiteOrm's save, which returns a long, this one returns nothing, so a caller gets
        // no result back. A new auto-increment key is visible only in the object's key field.
        Entity entity = prepare(object.getClass());
        boolean newRow = entity.isNewRow(object);
        ContentValues values = new ContentValues();
        for (Field field : entity.columns) {
            if (!(newRow && field == entity.key)) {
                put(values, columnName(field), get(field, object));
            }
        }
        long rowId = mDb.insertWithOnConflict(entity.table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (newRow) {
            Class<?> type = entity.key.getType();
            set(entity.key, object, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }
        for (Field relation : entity.relations) {
            String owner = String.valueOf(get(entity.key, object));
            String mapping = prepareMapping(entity, relation);
            mDb.delete(mapping, "owner=?", new String[]{owner});
            Collection<?> items = (Collection<?>) get(relation, object);
            if (items == null) {
                continue;
            }
            for (Object item : items) {
                save(item);
                ContentValues link = new ContentValues();
                link.put("owner", owner);
                link.put("item", String.valueOf(get(ENTITIES.get(item.getClass()).key, item)));
                mDb.insert(mapping, null, link);
            }
        }
    }

    /**
     * Deletes the object's row, and with it the items of its relations.
     */
    public void delete(Object object) {
        // Returns nothing, whereas LiteOrm's delete returns an int.
        Entity entity = prepare(object.getClass());
        String key = String.valueOf(get(entity.key, object));
        for (Field relation : entity.relations) {
            Collection<?> items = (Collection<?>) get(relation, object);
            if (items != null) {
                for (Object item : items) {
                    delete(item);
                }
            }
            mDb.delete(prepareMapping(entity, relation), "owner=?", new String[]{key});
        }
        mDb.delete(entity.table, quote(columnName(entity.key)) + "=?", new String[]{key});
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(QueryBuilder.create(claxx));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Entity entity = prepare(builder.getQueryClass());
        return select(builder.getQueryClass(), builder.createStatement(entity.table), builder.getWhereArgs());
    }

    /**
     * @return the object whose key is {@code id}, or null
     */
    public <T> T queryById(long id, Class<T> claxx) {
        return findByKey(claxx, String.valueOf(id));
    }

    private <T> T findByKey(Class<T> claxx, String key) {
        Entity entity = prepare(claxx);
        ArrayList<T> found = select(claxx, "SELECT * FROM " + quote(entity.table) + " WHERE "
                + quote(columnName(entity.key)) + "=?", new String[]{key});
        return found.isEmpty() ? null : found.get(0);
    }

    private <T> ArrayList<T> select(Class<T> claxx, String sql, String[] args) {
        Entity entity = ENTITIES.get(claxx);
        ArrayList<T> result = new ArrayList<>();
        try (Cursor cursor = mDb.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T object = newInstance(claxx);
                for (Field field : entity.columns) {
                    read(cursor, cursor.getColumnIndex(columnName(field)), field, object);
                }
                result.add(object);
            }
        }
        for (T object : result) {
            loadRelations(entity, object);
        }
        return result;
    }

    private void loadRelations(Entity entity, Object object) {
        for (Field relation : entity.relations) {
            Class<?> itemClass = itemClass(relation);
            List<Object> items = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            try (Cursor cursor = mDb.rawQuery("SELECT item FROM " + quote(prepareMapping(entity, relation))
                    + " WHERE owner=?", new String[]{String.valueOf(get(entity.key, object))})) {
                while (cursor.moveToNext()) {
                    keys.add(cursor.getString(0));
                }
            }
            for (String key : keys) {
                // An item deleted on its own leaves its link behind; it is skipped.
                Object item = findByKey(itemClass, key);
                if (item != null) {
                    items.add(item);
                }
            }
            set(relation, object, items);
        }
    }

    /**
     * The class's mapping, with its table (and those of its related classes) made sure of.
     */
    private Entity prepare(Class<?> claxx) {
        Entity entity = ENTITIES.get(claxx);
        if (entity == null) {
            entity = new Entity(claxx);
            ENTITIES.put(claxx, entity);
        }
        if (mTables.add(entity.table)) {
            // Only CREATE TABLE IF NOT EXISTS is run here, so a table that already exists keeps
            // the columns it has. A field added to the class later gets no column, unlike LiteOrm,
            // which adds the missing columns to an existing table.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(entity.table)).append(" (");
            for (Field field : entity.columns) {
                if (field != entity.columns.get(0)) {
                    sql.append(", ");
                }
                sql.append(quote(columnName(field))).append(' ').append(sqlType(field.getType()));
                if (field == entity.key) {
                    sql.append(entity.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            mDb.execSQL(sql.append(')').toString());
        }
        for (Field relation : entity.relations) {
            prepare(itemClass(relation));
        }
        return entity;
    }

    private String prepareMapping(Entity owner, Field relation) {
        String table = "mapping_" + owner.table + "_" + ENTITIES.get(itemClass(relation)).table;
        if (mTables.add(table)) {
            mDb.execSQL("CREATE TABLE IF NOT EXISTS " + quote(table) + " (owner TEXT, item TEXT)");
        }
        return table;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Integer || value instanceof Long) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, JSON.toJSONString(value));
        }
    }

    private static void read(Cursor cursor, int index, Field field, Object object) {
        Class<?> type = field.getType();
        Object value;
        if (cursor.isNull(index)) {
            if (type.isPrimitive()) {
                return;
            }
            value = null;
        } else if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            value = cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else {
            value = JSON.parseObject(cursor.getString(index), field.getGenericType());
        }
        set(field, object, value);
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    /**
     * The element class of a collection field, or null when it has none.
     */
    private static Class<?> itemClass(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (item instanceof Class) {
                return (Class<?>) item;
            }
        }
        return null;
    }

    private static Field keyOf(Class<?> claxx) {
        for (Class<?> c = claxx; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static <T> T newInstance(Class<T> claxx) {
        try {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(claxx + " needs a constructor without arguments", e);
        }
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * How one class maps to its table.
     */
    private static final class Entity {
        final String table;
        final List<Field> columns = new ArrayList<>();
        final List<Field> relations = new ArrayList<>();
        final Field key;
        final boolean autoIncrement;

        Entity(Class<?> claxx) {
            Table annotation = claxx.getAnnotation(Table.class);
            table = annotation != null ? annotation.value() : claxx.getSimpleName();
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                fields.addAll(0, Arrays.asList(c.getDeclaredFields()));
            }
            Field primaryKey = null;
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> item = Collection.class.isAssignableFrom(field.getType()) ? itemClass(field) : null;
                if (item != null && keyOf(item) != null) {
                    relations.add(field);
                } else {
                    columns.add(field);
                }
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKey = field;
                }
            }
            key = primaryKey;
            autoIncrement = key != null && key.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT;
        }

        /**
         * Whether saving the object makes a new row numbered by the database.
         */
        boolean isNewRow(Object object) {
            Number value = autoIncrement ? (Number) get(key, object) : null;
            return autoIncrement && (value == null || value.longValue() == 0);
        }
    }
}
