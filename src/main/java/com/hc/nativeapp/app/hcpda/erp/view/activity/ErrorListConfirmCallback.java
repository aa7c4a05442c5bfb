package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.PdaUtils;

/**
 * After the rejected-barcode list is confirmed, recounts the total from the bill's goods list.
 */
class ErrorListConfirmCallback implements PdaUtils.Callback {
    final BillsSubmitCallback callback;

    ErrorListConfirmCallback(BillsSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        callback.activity.refreshGoodsTotal(true);
    }
}
