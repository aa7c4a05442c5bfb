/*
 * Confirm handler used by showFullUpdateConfirm: on confirm it logs and asks
 * GoodsFileUpdateManager for a download path, and UpdatePackageCallback then starts the package
 * update; cancelling does nothing.
 */
package app.goods;

import android.content.Context;

import log.Logger;
import app.util.DialogUtil;

class UpdatePackageListener implements DialogUtil.ConfirmListener {
    final Context context;
    final PdaGoodsManager.CompletionCallback callback;

    UpdatePackageListener(Context context, PdaGoodsManager.CompletionCallback completionCallback) {
        this.context = context;
        this.callback = completionCallback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        Logger.log("PdaGoodsManager showUpdateGoodsFileAlert 主动执行商品包更新");
        GoodsFileUpdateManager.fetchDownloadPath(context, new UpdatePackageCallback(UpdatePackageListener.this));
    }
}
