// Stand-in for LitePal (org.litepal), which cannot be had here: the base class of the stored
// models. save() inserts the object's row (or updates it by id once saved), delete() removes it;
// see org.litepal.SqlStore for how fields map to columns.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.SqlStore;
import org.litepal.crud.async.SaveExecutor;

public class LitePalSupport {

    /** Row id in the model's table; 0 while the object is not saved. */
    private long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Saves the row; false if SQLite refused it. */
    public boolean save() {
        try {
            saveThrows();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Saves the row, passing any SQLite failure on. */
    public void saveThrows() {
        // Writes only the simple fields; LitePal's save also stores the links to associated
        // models.
        SqlStore.Table table = SqlStore.table(getClass());
        SQLiteDatabase db = SqlStore.db();
        ContentValues values = SqlStore.values(table, this);
        if (isSaved()) {
            db.update("\"" + table.name + "\"", values, "id = ?", new String[] {String.valueOf(baseObjId)});
        } else {
            baseObjId = db.insertOrThrow("\"" + table.name + "\"", null, values);
        }
    }

    /** Saves on the worker thread; the result arrives through listen(SaveCallback). */
    public SaveExecutor saveAsync() {
        SaveExecutor executor = new SaveExecutor();
        executor.submit(() -> {
            synchronized (LitePalSupport.class) {
                return save();
            }
        }, false);
        return executor;
    }

    /** Deletes this object's row; returns the number of rows removed (0 if it was not saved). */
    public int delete() {
        // Removes only this row; LitePal's delete also removes the associated rows and counts them
        // in its result.
        if (!isSaved()) {
            return 0;
        }
        SqlStore.Table table = SqlStore.table(getClass());
        int rows = SqlStore.db().delete("\"" + table.name + "\"", "id = ?", new String[] {String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
