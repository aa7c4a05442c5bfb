/*
 * When the retry dialog is confirmed, keeps the bill's current id in savedBillsId, requests a
 * fresh id and then submits again with the submit callback's isSaveDraft flag. Cancelling does
 * nothing.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.DialogUtil;

class RetryBillIdDialogCallback implements DialogUtil.ConfirmListener {
    final TallyBillsSubmitCallback callback;

    RetryBillIdDialogCallback(TallyBillsSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        callback.activity.savedBillsId = TallyGoodsDetailActivity.currentBills.billsId;
        callback.activity.fetchNewBillId(true, callback.isSaveDraft);
    }
}
