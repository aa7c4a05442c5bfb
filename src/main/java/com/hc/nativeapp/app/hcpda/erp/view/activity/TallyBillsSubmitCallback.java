/*
 * Handles the reply to a tally bill submission for TallyGoodsDetailActivity, acting on the shared
 * static currentBills and on the activity's resultChanged flag. onSuccess treats any reply that
 * PdaUtils.isSubmitSuccess accepts as a success and otherwise reads errorStatus. onFailure
 * branches on the text of the error message. Each branch passes a dialog callback built with this,
 * so those callbacks reach the activity and isSaveDraft through these package-visible fields.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import java.util.List;

import com.google.gson.JsonObject;
import app.network.HttpClient;

import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;

/**
 * Handles the server reply to submitBills and chooses the follow-up dialog for each outcome.
 */
class TallyBillsSubmitCallback implements HttpClient.ResponseCallback {
    final TallyGoodsDetailActivity activity;
    final boolean isSaveDraft;

    TallyBillsSubmitCallback(TallyGoodsDetailActivity activity, boolean isSaveDraft) {
        this.activity = activity;
        this.isSaveDraft = isSaveDraft;
    }

    @Override
    public void onSuccess(Object responseObj) {
        // The success reply must be a JsonObject, or this cast throws ClassCastException.
        JsonObject responseJson = (JsonObject) responseObj;
        LogUtils.logObjectWithMessage(activity.tag, responseObj, "提交成功");

        if (PdaUtils.isSubmitSuccess(responseObj)) {
            // A submitted bill no longer needs a local copy, and resultChanged makes
            // finishWithResult return it.
            TallyGoodsDetailActivity.currentBills.deleteFromDatabase();
            activity.resultChanged = true;
            // The message joins billTypeLabel, 单, the bill's billsId and 提交成功.
            String msg = activity.billTypeLabel + "单" + TallyGoodsDetailActivity.currentBills.billsId + "提交成功";
            DialogUtil.showConfirmDialog(activity, "温馨提示", msg,
                    "确定", null, new SubmitSuccessDialogCallback(this));
        } else {
            int errorStatus = NodeValues.getInt(responseJson.get("errorStatus"));
            // errorStatus 1 carries the rejected barcodes; any other code shows a generic message
            // including that code.
            if (errorStatus == 1) {
                // The rejected barcodes are shown against the goods list of the same currentBills,
                // so the user can match each barcode to its item.
                List<String> errorBarcodes = PdaUtils.parseErrorBarcodes(responseJson);
                PdaUtils.showStatusLimitedDialog(activity, activity.billTypeLabel,
                        errorBarcodes, TallyGoodsDetailActivity.currentBills.getGoodsList(),
                        new ErrorListConfirmCallback(this));
            } else {
                DialogUtil.showMessageDialog(activity, "提交失败", "有部分商品状态异常，请联系管理员<" + errorStatus + ">", "我知道了");
            }
        }
        // The loading dialog is dismissed only after the result dialog has been opened.
        DialogUtil.dismissLoading();
    }

    @Override
    public void onFailure(String errorMsg) {
        // Unlike onSuccess, this dismisses the loading dialog before notifyError and before any
        // dialog opens. errorMsg is tested with contains, so it must not be null.
        DialogUtil.dismissLoading();
        ErrorHandler.getInstance().notifyError(activity);

        // The branch depends on these server message texts, so any change in the server wording
        // falls through to the generic message.
        if (errorMsg.contains("当前单据状态不为")) {
            // Set locally so the caller sees the changed status without reloading the bill.
            TallyGoodsDetailActivity.currentBills.status = 4;
            activity.resultChanged = true;
            DialogUtil.showConfirmDialog(activity, "温馨提示", "当前单据已在ERP提交，不能再操作该单据",
                    "我知道了", null, new StatusChangedDialogCallback(this));
        } else if (errorMsg.contains("请重新创建单据")) {
            DialogUtil.showConfirmDialog(activity, "温馨提示", "当前单据号已失效，是否重新获取单据号并提交",
                    "获取并提交", "取消", new RetryBillIdDialogCallback(this));
        } else {
            DialogUtil.showSuccess(errorMsg);
        }
    }
}
