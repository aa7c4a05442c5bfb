/*
 * Confirm handler for the package import dialog: on confirm it logs and starts a
 * GoodsFileUpdateManager with no path, reusing the menu listener's context and completion
 * callback; cancel does nothing.
 */
package app.goods;

import log.Logger;
import app.util.DialogUtil;

class ImportConfirmListener implements DialogUtil.ConfirmListener {
    final ImportOnClickListener listener;

    ImportConfirmListener(ImportOnClickListener importOnClickListener) {
        this.listener = importOnClickListener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        Logger.log("PdaGoodsManager initActiveUpdateGoodsAlert 主动执行商品包导入");
        new GoodsFileUpdateManager(listener.context, null, listener.completionCallback);
    }
}
