/*
 * Dialog handler used by GoodsPageHandler.onFailure once automatic retries are used up.
 */
package app.goods;

import log.Logger;
import app.util.DialogUtil;

/**
 * 失败太多次之后，手动弹出一个对话框进行重试
 */
class ManualRetryListener implements DialogUtil.ConfirmListener {
    final GoodsPageHandler handler;

    ManualRetryListener(GoodsPageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel() {
        // Cancelling closes the progress views and ends the run through the completion callback.
        DialogUtil.dismissSnack();
        DialogUtil.dismissLoading();
        if (handler.completionCallback != null) {
            handler.completionCallback.onFinish2();
        }
    }

    @Override
    public void onConfirm() {
        Logger.log("PdaGoodsManager requestAllGoodsData 手动重试 isUpdateAll: " + handler.isUpdateAll + " dateStr: " + handler.dateStr + " currentPage: " + PdaGoodsManager.currentPage + " retryCount: " + PdaGoodsManager.retryCount);

        // Re-requests the same page, since currentPage is not advanced on failure; retryCount is
        // left as is, so a further failure shows this dialog again.
        PdaGoodsManager.requestGoodsPage(handler.context, handler.isUpdateAll, handler.dateStr, handler.isShowLoading, handler.completionCallback);
    }
}
