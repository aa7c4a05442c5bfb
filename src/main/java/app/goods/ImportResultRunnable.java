/*
 * Carries the import outcome onto the UI thread: it clears the progress and loading indicators,
 * then either shows a confirm dialog for a failed import or, on success, starts the incremental
 * goods load with the recorded update time.
 */
package app.goods;

import android.content.Context;

import app.util.DialogUtil;

/**
 * 用于更新导入结果弹出对话框的runnable
 */
class ImportResultRunnable implements Runnable {
    /**
     * These fields are package-visible so that ResultDialogCallback can act on the same outcome.
     */
    boolean isFailed;
    Context context;
    String dialogText;
    String positiveText;
    String negativeText;
    String updateTimeStr;
    PdaGoodsManager.CompletionCallback callback;

    ImportResultRunnable(boolean isFailed, Context context, String dialogText, String positiveText, String negativeText, String updateTimeStr, PdaGoodsManager.CompletionCallback callback) {
        this.isFailed = isFailed;
        this.context = context;
        this.dialogText = dialogText;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.updateTimeStr = updateTimeStr;
        this.callback = callback;
    }

    @Override
    public void run() {
        DialogUtil.dismissSnack();
        DialogUtil.dismissLoading();
        if (isFailed) {
            DialogUtil.showConfirm(context, "温馨提示", dialogText, positiveText, negativeText,
                    new ResultDialogCallback(this));
        } else {
            PdaGoodsManager.loadAllGoodsData(context, false, updateTimeStr, true, callback);
        }
    }
}
