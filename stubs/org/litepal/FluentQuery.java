// Stand-in for LitePal (org.litepal), which cannot be had here: the chained query
// (where / select / order / limit / offset, then find / findFirst / count, sync or async).
// The where clause is SQL over the field names with '?' placeholders; its arguments are bound.
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.async.FindExecutor;
import org.litepal.crud.async.FindMultiExecutor;

public class FluentQuery {

    String[] columns;
    String clause;
    String[] args;
    String orderBy;
    int limit = -1;
    int offset = -1;

    FluentQuery() {
    }

    /** conditions[0] is the clause, the rest its arguments. */
    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            clause = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public FluentQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    /**
     * Fills only the model's simple fields; LitePal's find(Class, boolean) can also load the
     * associated models when eager loading is asked for.
     */
    public <T> List<T> find(Class<T> modelClass) {
        SqlStore.Table table = SqlStore.table(modelClass);
        StringBuilder sql = new StringBuilder("SELECT ");
        if (columns == null || columns.length == 0) {
            sql.append('*');
        } else {
            sql.append("id");
            for (String c : columns) {
                sql.append(", ").append(c);
            }
        }
        sql.append(" FROM \"").append(table.name).append('"');
        appendWhere(sql);
        if (orderBy != null && !orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ").append(limit >= 0 ? limit : -1);
            if (offset >= 0) {
                sql.append(" OFFSET ").append(offset);
            }
        }
        try (Cursor cursor = SqlStore.db().rawQuery(sql.toString(), args)) {
            return SqlStore.read(modelClass, table, cursor);
        }
    }

    /** The first row of the query, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        int saved = limit;
        limit = 1;
        try {
            List<T> list = find(modelClass);
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = saved;
        }
    }

    public <T> FindMultiExecutor<T> findAsync(Class<T> modelClass) {
        FindMultiExecutor<T> executor = new FindMultiExecutor<>();
        executor.submit(() -> find(modelClass), new ArrayList<>());
        return executor;
    }

    public <T> FindExecutor<T> findFirstAsync(Class<T> modelClass) {
        FindExecutor<T> executor = new FindExecutor<>();
        executor.submit(() -> findFirst(modelClass), null);
        return executor;
    }

    public int count(Class<?> modelClass) {
        SqlStore.Table table = SqlStore.table(modelClass);
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM \"").append(table.name).append('"');
        appendWhere(sql);
        try (Cursor cursor = SqlStore.db().rawQuery(sql.toString(), args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private void appendWhere(StringBuilder sql) {
        if (clause != null && !clause.trim().isEmpty()) {
            sql.append(" WHERE ").append(clause);
        }
    }
}
