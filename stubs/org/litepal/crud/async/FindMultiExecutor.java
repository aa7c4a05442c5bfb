// Stand-in for LitePal (org.litepal), which cannot be had here: handle of an async multi-row find.
package org.litepal.crud.async;

import java.util.List;

import org.litepal.crud.callback.FindMultiCallback;

public class FindMultiExecutor<T> extends AsyncExecutor<List<T>> {

    public void listen(FindMultiCallback<T> callback) {
        setListener(callback == null ? null : callback::onFinish);
    }
}
