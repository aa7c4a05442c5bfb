// Stand-in for LitePal (org.litepal), which cannot be had here: handle of an async save.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor extends AsyncExecutor<Boolean> {

    public void listen(SaveCallback callback) {
        setListener(callback == null ? null : callback::onFinish);
    }
}
