/*
 * Handles each response of the paged goods request started by PdaGoodsManager.requestGoodsPage. A
 * page with records is stored, either directly for a full update or after
 * DatabaseUtil.deleteGoodsAsync for an incremental one. The next page is requested at once, so
 * saving and fetching overlap. The page number being saved is captured before the shared counter
 * PdaGoodsManager.currentPage moves on. An empty page ends the loop, and failures are retried
 * automatically or through a dialog, depending on PdaGoodsManager.retryCount.
 */
package app.goods;

import android.content.Context;
import android.os.Handler;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import app.util.DatabaseUtil;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;

import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;

import java.util.HashMap;
import java.util.List;

import org.litepal.crud.async.UpdateOrDeleteExecutor;

/**
 * 商品分页加载的回调
 */
class GoodsPageHandler implements HttpClient.ResponseCallback {
    /**
     * Settings of the request that produced this response, kept so retries and saves reuse them;
     * map holds the request parameters and is passed on for error reporting.
     */
    final boolean isUpdateAll;
    final Context context;
    final HashMap map;
    final String dateStr;
    final boolean isShowLoading;
    final PdaGoodsManager.CompletionCallback completionCallback;

    GoodsPageHandler(boolean isUpdateAll, Context context, HashMap map, String dateStr, boolean isShowLoading, PdaGoodsManager.CompletionCallback completionCallback) {
        this.isUpdateAll = isUpdateAll;
        this.context = context;
        this.map = map;
        this.dateStr = dateStr;
        this.isShowLoading = isShowLoading;
        this.completionCallback = completionCallback;
    }

    @Override
    public void onSuccess(Object res) {
        JsonObject jsonObject = (JsonObject) res;
        int totalPage = NodeValues.getInt(jsonObject.get("pages"));
        List<PdaGoodsModal> pdaGoodsModals = PdaGoodsModal.getModalsFromJsonObject(jsonObject, "records");
        if (pdaGoodsModals != null && pdaGoodsModals.size() > 0) {
            // Captures this response's page number before currentPage is incremented below, so the
            // save callbacks report the right page, e.g. page 3 of 8 even after the counter has
            // moved to 4.
            final int savePage = PdaGoodsManager.currentPage;

            if (isUpdateAll) {
                PdaGoodsManager.saveGoodsPage(context, pdaGoodsModals, map, isUpdateAll, dateStr, savePage, totalPage, isShowLoading, completionCallback);
            } else {
                UpdateOrDeleteExecutor executor = DatabaseUtil.deleteGoodsAsync(pdaGoodsModals);
                if (executor != null) {
                    executor.listen(new SaveCompleteCallback(GoodsPageHandler.this, pdaGoodsModals, savePage, totalPage));
                } else {
                    PdaGoodsManager.checkLoadFinished(context, isUpdateAll, savePage, totalPage, isShowLoading, completionCallback);
                }
            }
            // The next page is requested without waiting for the save, so the loop keeps going
            // until the server returns an empty page.
            PdaGoodsManager.currentPage++;
            PdaGoodsManager.requestGoodsPage(context, isUpdateAll, dateStr, isShowLoading, completionCallback);
        } else {
            LogUtils.debug("PdaGoodsManager", "加载结束 currentPage = " + PdaGoodsManager.currentPage + " totalPage = " + totalPage);
            // Silent runs and cancelled runs only report completion.
            if (!isShowLoading || PdaGoodsManager.isCancelled) {
                if (completionCallback != null) {
                    completionCallback.onFinish2();
                }
                return;
            }

            // Empty records before totalPage is reached means a page came back short. When
            // totalPage is positive and already reached, no branch here runs; checkLoadFinished,
            // called from the last save, finishes the run.
            if (PdaGoodsManager.currentPage < totalPage) {
                DialogUtil.dismissSnack();
                DialogUtil.dismissLoading();
                DialogUtil.showConfirmDialog(context, "温馨提示", "商品更新失败，请检查网络后重试", "重试", "取消", new RetryPageDialogListener(GoodsPageHandler.this));
            } else if (totalPage == 0) {
                DialogUtil.dismissSnack();
                DialogUtil.dismissLoading();
                DialogUtil.showWarning("更新完成");
                if (completionCallback != null) {
                    completionCallback.onFinish2();
                }
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        if (PdaGoodsManager.isCancelled) {
            return;
        }

        if (!isShowLoading) {
            if (completionCallback != null) {
                completionCallback.onFinish2();
            }
            return;
        }

        String confirmText = "重试";
        String cancelText = "取消";
        // The post-increment makes the comparison use the count before this failure, so the first
        // failure compares 0 and leaves retryCount at 1. After 128 earlier failures the dialog
        // offers only an acknowledgement button.
        boolean isMaxRetry = PdaGoodsManager.retryCount++ >= 128;
        if (isMaxRetry) {
            confirmText = "";
            cancelText = "我知道了";
        }
        ErrorHandler.getInstance().clearError(context);
        // Failures 1 to 10 retry automatically after 5 seconds; from the 11th on, the user decides
        // in a dialog.
        if (PdaGoodsManager.retryCount <= 10) {
            DialogUtil.showSuccess("更新失败，5秒后将自动重试");
            new Handler().postDelayed(new RetryPageTask(GoodsPageHandler.this), 5000);
        } else {
            DialogUtil.showConfirmDialog(context, "更新失败", msg, confirmText, cancelText, new ManualRetryListener(GoodsPageHandler.this));
        }

    }
}
