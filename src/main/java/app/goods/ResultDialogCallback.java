/*
 * Handles the failed-import dialog's buttons by reading the owning runnable's fields: cancel ends
 * with onFinish2, and confirm also does on failure, but starts the incremental load on success.
 */
package app.goods;

import app.util.DialogUtil;

/**
 * 实现ConfirmListener以提供导入结果弹框的回调
 */
class ResultDialogCallback implements DialogUtil.ConfirmListener {
    ImportResultRunnable owner;

    ResultDialogCallback(ImportResultRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public void onCancel() {
        if (owner.callback != null) {
            owner.callback.onFinish2();
        }
    }

    @Override
    public void onConfirm() {
        if (!owner.isFailed) {
            PdaGoodsManager.loadAllGoodsData(owner.context, false, owner.updateTimeStr, true, owner.callback);
        } else {
            if (owner.callback != null) {
                owner.callback.onFinish2();
            }
        }
    }
}
