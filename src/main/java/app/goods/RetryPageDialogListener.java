/*
 * Handles the dialog shown when a page comes back empty before the last page: confirm restarts a
 * full update from page 1, while for incremental runs it only reports completion, as cancel does.
 */
package app.goods;

import app.util.DialogUtil;

/**
 * 重试页的对话框的回调
 */
class RetryPageDialogListener implements DialogUtil.ConfirmListener {
    final GoodsPageHandler handler;

    RetryPageDialogListener(GoodsPageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel() {
        if (handler.completionCallback != null) {
            handler.completionCallback.onFinish2();
        }
    }

    @Override
    public void onConfirm() {
        if (handler.isUpdateAll) {
            PdaGoodsManager.loadGoodsData(handler.context, handler.isUpdateAll, handler.dateStr);
        } else {
            if (handler.completionCallback != null) {
                handler.completionCallback.onFinish2();
            }
        }
    }
}
