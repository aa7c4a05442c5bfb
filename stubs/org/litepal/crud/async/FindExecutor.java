// Stand-in for LitePal (org.litepal), which cannot be had here: handle of an async single-row find.
package org.litepal.crud.async;

import org.litepal.crud.callback.FindCallback;

public class FindExecutor<T> extends AsyncExecutor<T> {

    public void listen(FindCallback<T> callback) {
        setListener(callback == null ? null : callback::onFinish);
    }
}
