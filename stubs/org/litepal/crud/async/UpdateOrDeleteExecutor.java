// Stand-in for LitePal (org.litepal), which cannot be had here: handle of an async update/delete.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer> {

    public void listen(UpdateOrDeleteCallback callback) {
        setListener(callback == null ? null : callback::onFinish);
    }
}
