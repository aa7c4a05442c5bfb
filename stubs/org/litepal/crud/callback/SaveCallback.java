// Stand-in for LitePal (org.litepal), which cannot be had here: callback of the async saves.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
