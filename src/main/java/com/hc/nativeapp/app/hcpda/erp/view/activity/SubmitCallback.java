/*
 * Handles the server reply to submitBills for OrderGoodsDHDetailActivity.currentBills. On accepted
 * submissions it removes the local copy, sets needsResult and closes the screen through
 * ExitAfterSubmitListener. A rejected reply with errorStatus 1 lists the limited goods and
 * recomputes totals through RefreshTotalsListener. Transport failures are sorted by text in the
 * message: an already-submitted bill gets status 4 and closes through ExitAfterErrorListener,
 * while an expired id offers RetryWithNewIdListener.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;

import com.google.gson.JsonObject;
import app.network.HttpClient;
class SubmitCallback implements HttpClient.ResponseCallback {
    final OrderGoodsDHDetailActivity activity;
    /**
     * Whether the submit went to the direct-entry endpoint; it is reused when retrying with a new
     * id.
     */
    final boolean inStock;

    SubmitCallback(OrderGoodsDHDetailActivity activity, boolean inStock) {
        this.activity = activity;
        this.inStock = inStock;
    }

    @Override
    public void onSuccess(Object response) {
        JsonObject responseModel;
        responseModel = (JsonObject) response;
        LogUtils.logResponse(activity.tag, response, "提交成功");

        // On success the local draft is deleted, because the server now holds the bill.
        if (PdaUtils.isSubmitSuccess(response)) {
            OrderGoodsDHDetailActivity.currentBills.deleteFromDatabase();
            activity.needsResult = true;
            String title = activity.billsTypeName + "单" + OrderGoodsDHDetailActivity.currentBills.billsId + "提交成功";
            DialogUtil.showConfirmDialog(activity, "温馨提示", title, "确定", null,
                    new ExitAfterSubmitListener(SubmitCallback.this));
        } else {
            // errorStatus 1 means specific barcodes are limited; they are parsed from the reply
            // and matched against the bill's goods. Any other status is shown with its number.
            int errorStatus = NodeValues.getInt(responseModel.get("errorStatus"));
            if (errorStatus == 1) {
                PdaUtils.showStatusLimitedDialog(
                        activity, activity.billsTypeName,
                        PdaUtils.parseErrorBarcodes(responseModel),
                        OrderGoodsDHDetailActivity.currentBills.getGoodsList(),
                        new RefreshTotalsListener(SubmitCallback.this));
            } else {
                DialogUtil.showMessageDialog(
                        activity, "提交失败",
                        "有部分商品状态异常，请联系管理员<" + errorStatus + ">",
                        "我知道了");
            }
        }
        // Runs after every branch of the reply, so the loading indicator closes whether or not the
        // submit was accepted.
        DialogUtil.dismissLoading();
    }

    @Override
    public void onFailure(String message) {
        DialogUtil.dismissLoading();
        ErrorHandler.getInstance().handleError(activity);
        // Messages are matched by substring and the first match wins; a message with none of the
        // three phrases is shown as a plain error.
        if (message.contains("当前单据状态不为")) {
            OrderGoodsDHDetailActivity.currentBills.status = 4;
            activity.needsResult = true;
            DialogUtil.showConfirmDialog(
                    activity, "温馨提示",
                    "当前单据已在ERP提交，不能再操作该单据",
                    "我知道了", null,
                    new ExitAfterErrorListener(SubmitCallback.this));
        } else if (message.contains("请重新创建单据")) {
            DialogUtil.showConfirmDialog(
                    activity, "温馨提示",
                    "当前单据号已失效，是否重新获取单据号并提交",
                    "获取并提交", "取消",
                    new RetryWithNewIdListener(SubmitCallback.this));
        } else if (message.contains("如下商品")) {
            DialogUtil.showMessageDialog(
                    activity, "温馨提示", message, "确定");
        } else {
            DialogUtil.showError(message);
        }
    }
}
