// Stand-in for LitePal (org.litepal), which cannot be had here: the static entry points
// (Operator is what LitePal 3's LitePal facade calls). Rows are really kept in Android's SQLite,
// see SqlStore. Async variants run on one worker thread and call back on the main looper.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.async.FindExecutor;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

public class Operator {

    /** Optional: without it the running application's context is used. */
    public static void initialize(Context context) {
        SqlStore.init(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery().select(columns);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static int count(Class<?> modelClass) {
        return new FluentQuery().count(modelClass);
    }

    public static <T> FindExecutor<T> findFirstAsync(Class<T> modelClass) {
        return new FluentQuery().findFirstAsync(modelClass);
    }

    /** Deletes the rows matching conditions (clause then arguments; none = all rows). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SqlStore.Table table = SqlStore.table(modelClass);
        String clause = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = clause == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        return SqlStore.db().delete("\"" + table.name + "\"", clause, args);
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(Class<?> modelClass, String... conditions) {
        UpdateOrDeleteExecutor executor = new UpdateOrDeleteExecutor();
        executor.submit(() -> deleteAll(modelClass, conditions), 0);
        return executor;
    }

    /** Saves every model in one transaction; false (and nothing saved) if any save fails. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = SqlStore.db();
        List<T> inserted = new ArrayList<>();
        db.beginTransaction();
        try {
            for (T model : collection) {
                boolean wasSaved = model.isSaved();
                model.saveThrows();
                if (!wasSaved) {
                    inserted.add(model);
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (RuntimeException e) {
            for (T model : inserted) {
                SqlStore.setBaseObjId(model, 0); // rolled back: not saved after all
            }
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public static <T extends LitePalSupport> SaveExecutor saveAllAsync(Collection<T> collection) {
        SaveExecutor executor = new SaveExecutor();
        executor.submit(() -> saveAll(collection), false);
        return executor;
    }
}
