/*
 * Starts a goods package update for the path the user selected, passing on the listener's context
 * and completion callback.
 */
package app.goods;

import app.util.PdaUtils;

class UpdatePackageCallback implements PdaUtils.PathSelectCallback {
    final UpdatePackageListener listener;

    UpdatePackageCallback(UpdatePackageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPathSelected(String path) {
        new GoodsFileUpdateManager(listener.context, path, listener.callback);
    }
}
