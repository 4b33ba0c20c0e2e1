// Stand-in for LitePal (org.litepal.guolindev:core), which no registry serves: a small working
// replacement storing models (subclasses of LitePalSupport) in the platform's SQLite. One table per
// model class (its simple name, lower case), an auto id column "id", and one column per declared
// non-static, non-transient field of type String/int/long/boolean/double/float (named like the field).
// A model field named "id" is not a column of its own: if int/long it holds the row id.
// Conditions are LitePal's form: a selection with ? marks, then its values (passed as SQL
// arguments). Needs initialize(context) first.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Set<String> TABLES = new HashSet<>();

    public static void initialize(Context context) {
        // The database name and version are fixed and no litepal.xml is read, unlike LitePal,
        // which takes them and the mapped classes from that file and upgrades tables when the
        // version rises; here tables are made by table() on first use with CREATE TABLE IF NOT
        // EXISTS, so a field added to a model later gets no column in an existing table, and
        // query() then throws at getColumnIndexOrThrow.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        TABLES.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0]);
    }

    /** Deletes the rows matching the conditions (all rows when none are given); returns their count. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = table(modelClass);
        return db().delete(table, selection(conditions), args(conditions));
    }

    public static boolean save(LitePalSupport model) {
        try {
            Class<?> c = model.getClass();
            String table = table(c);
            ContentValues values = new ContentValues();
            for (Field f : fields(c)) {
                Object v = f.get(model);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else values.put(f.getName(), v.toString());
            }
            Field base = LitePalSupport.class.getDeclaredField("baseObjId");
            base.setAccessible(true);
            long id = base.getLong(model);
            if (id > 0 && db().update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            id = db().insert(table, null, values);
            if (id == -1) return false;
            setId(model, base, id);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        String table = table(modelClass);
        List<T> result = new ArrayList<>();
        // Rows come back sorted by id here, while LitePal's find adds no ordering unless one is
        // asked for.
        try (Cursor cursor = db().query(table, null, selection(conditions), args(conditions), null, null, "id")) {
            Field base = LitePalSupport.class.getDeclaredField("baseObjId");
            base.setAccessible(true);
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field f : fields(modelClass)) {
                    int i = cursor.getColumnIndexOrThrow(f.getName());
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(model, cursor.isNull(i) ? null : cursor.getString(i));
                    else if (t == int.class) f.setInt(model, cursor.getInt(i));
                    else if (t == long.class) f.setLong(model, cursor.getLong(i));
                    else if (t == boolean.class) f.setBoolean(model, cursor.getInt(i) != 0);
                    else if (t == double.class) f.setDouble(model, cursor.getDouble(i));
                    else f.setFloat(model, cursor.getFloat(i));
                }
                setId(model, base, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    private static void setId(Object model, Field base, long id) throws IllegalAccessException {
        base.setLong(model, id);
        for (Class<?> k = model.getClass(); k != LitePalSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    if (f.getType() == int.class) f.setInt(model, (int) id);
                    else if (f.getType() == long.class) f.setLong(model, id);
                }
            }
        }
    }

    private static SQLiteDatabase db() {
        if (helper == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
        return helper.getWritableDatabase();
    }

    private static String selection(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The model's table name, creating the table on first use. */
    private static synchronized String table(Class<?> c) {
        String name = c.getSimpleName().toLowerCase(Locale.ROOT);
        if (TABLES.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(c)) {
                Class<?> t = f.getType();
                sql.append(", ").append(f.getName()).append(t == String.class ? " TEXT"
                        : t == double.class || t == float.class ? " REAL" : " INTEGER");
            }
            db().execSQL(sql.append(")").toString());
        }
        return name;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (Class<?> k = c; k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                boolean stored = t == String.class || t == int.class || t == long.class || t == boolean.class
                        || t == double.class || t == float.class;
                if (stored && !Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    out.add(f);
                }
            }
        }
        return out;
    }
}
