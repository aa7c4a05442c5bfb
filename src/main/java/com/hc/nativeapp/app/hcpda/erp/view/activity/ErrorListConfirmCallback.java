/*
 * Recomputes the goods total on the detail screen when the error-list prompt is confirmed, by
 * calling refreshGoodsTotal(true) on the submit callback's activity.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.PdaUtils;

class ErrorListConfirmCallback implements PdaUtils.Callback {
    final TallyBillsSubmitCallback callback;

    ErrorListConfirmCallback(TallyBillsSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute() {
        callback.activity.refreshGoodsTotal(true);
    }
}
