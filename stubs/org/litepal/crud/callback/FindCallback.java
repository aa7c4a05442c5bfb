// Stand-in for LitePal (org.litepal), which cannot be had here: callback of an async single-row find.
package org.litepal.crud.callback;

public interface FindCallback<T> {
    void onFinish(T t);
}
