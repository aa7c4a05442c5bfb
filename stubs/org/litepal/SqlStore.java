// Stand-in for LitePal (org.litepal), which cannot be had here: the storage side of the stand-in.
// Rows live in Android's SQLite (database "PDA.db" of the application, as the app's litepal.xml names it). A model class maps to
// the table named after its simple class name, with an "id" INTEGER PRIMARY KEY and one column per
// persisted field: every non-static, non-transient field of the class and its superclasses below
// LitePalSupport whose type is a primitive, a boxed primitive, String or java.util.Date, unless it
// carries @Column(ignore = true). Collections and other objects are not stored (their rows are saved
// and looked up on their own by the callers). Tables are created, and missing columns added, on
// first use. Every value goes to SQLite as a bound parameter.
package org.litepal;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public final class SqlStore {

    static final String DB_NAME = "PDA.db";

    private static Context appContext;
    private static SQLiteDatabase database;
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();
    private static Field baseObjIdField;

    private SqlStore() {
    }

    /** The persisted shape of one model class. */
    public static final class Table {
        public final String name;
        final List<Field> fields = new ArrayList<>();

        Table(String name) {
            this.name = name;
        }
    }

    static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** The open database; without initialize(Context) the running application is used. */
    public static synchronized SQLiteDatabase db() {
        Context running = currentApplication();
        if (running != null && running != appContext) {
            // a new application (a new process, or a new test under Robolectric) has its own database
            appContext = running;
            database = null;
        }
        if (database == null || !database.isOpen()) {
            if (appContext == null) {
                appContext = currentApplication();
            }
            if (appContext == null) {
                throw new IllegalStateException("LitePal stand-in: call Operator.initialize(Context) first");
            }
            database = appContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            TABLES.clear();
        }
        return database;
    }

    @SuppressLint("PrivateApi")
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** The table of {@code type}, created (or widened by the missing columns) on first use. */
    public static synchronized Table table(Class<?> type) {
        SQLiteDatabase db = db();
        Table table = TABLES.get(type);
        if (table != null) {
            return table;
        }
        table = new Table(type.getSimpleName());
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (isPersisted(f)) {
                    f.setAccessible(true);
                    table.fields.add(f);
                }
            }
        }
        StringBuilder ddl = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(table.name).append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : table.fields) {
            ddl.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        db.execSQL(ddl.append(')').toString());

        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table.name + "\")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        }
        for (Field f : table.fields) {
            if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE \"" + table.name + "\" ADD COLUMN \"" + f.getName() + "\" "
                        + sqlType(f.getType()));
            }
        }
        TABLES.put(type, table);
        return table;
    }

    private static boolean isPersisted(Field f) {
        int mod = f.getModifiers();
        if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
            return false;
        }
        Column column = f.getAnnotation(Column.class);
        if (column != null && column.ignore()) {
            return false;
        }
        return !"id".equalsIgnoreCase(f.getName()) && sqlType(f.getType()) != null;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        return null;
    }

    /** The persisted field values of {@code model}, ready for insert or update. */
    public static ContentValues values(Table table, Object model) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : table.fields) {
                String key = "\"" + f.getName() + "\""; // quoted, as the table's columns: a field may be named like an SQL word (check)
                Object v = f.get(model);
                if (v == null) {
                    cv.putNull(key);
                } else if (v instanceof Boolean) {
                    cv.put(key, (Boolean) v ? 1 : 0);
                } else if (v instanceof Date) {
                    cv.put(key, ((Date) v).getTime());
                } else if (v instanceof Double || v instanceof Float) {
                    cv.put(key, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    cv.put(key, ((Number) v).longValue());
                } else {
                    cv.put(key, v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    /** Sets the row id that LitePalSupport keeps in its private field. */
    public static void setBaseObjId(LitePalSupport model, long id) {
        try {
            if (baseObjIdField == null) {
                Field f = LitePalSupport.class.getDeclaredField("baseObjId");
                f.setAccessible(true);
                baseObjIdField = f;
            }
            baseObjIdField.setLong(model, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds one {@code type} object per row; only the columns present in the cursor are set. */
    public static <T> List<T> read(Class<T> type, Table table, Cursor cursor) {
        Map<String, Integer> index = new HashMap<>();
        String[] names = cursor.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            index.put(names[i].toLowerCase(Locale.ROOT), i);
        }
        List<T> list = new ArrayList<>();
        try {
            // Needs a no-argument constructor; LitePal picks the constructor with the fewest
            // parameters and passes default values.
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = ctor.newInstance();
                Integer idIndex = index.get("id");
                if (idIndex != null && model instanceof LitePalSupport) {
                    setBaseObjId((LitePalSupport) model, cursor.getLong(idIndex));
                }
                for (Field f : table.fields) {
                    Integer i = index.get(f.getName().toLowerCase(Locale.ROOT));
                    if (i == null || cursor.isNull(i)) {
                        continue;
                    }
                    f.set(model, columnValue(f.getType(), cursor, i));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal stand-in: cannot build " + type.getName(), e);
        }
        return list;
    }

    private static Object columnValue(Class<?> t, Cursor c, int i) {
        if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(i);
        } else if (t == short.class || t == Short.class) {
            return c.getShort(i);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) c.getInt(i);
        } else if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        } else if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        } else if (t == float.class || t == Float.class) {
            return c.getFloat(i);
        } else if (t == Date.class) {
            return new Date(c.getLong(i));
        } else if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        return c.getString(i);
    }
}
