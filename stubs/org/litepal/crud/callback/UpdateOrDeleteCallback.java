// Stand-in for LitePal (org.litepal), which cannot be had here: callback of an async update/delete.
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
