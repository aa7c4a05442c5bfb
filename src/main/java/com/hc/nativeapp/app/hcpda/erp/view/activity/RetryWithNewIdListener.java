/*
 * On confirm, keeps the bill's current id in savedBillsId, fetches a new id and resubmits with the
 * same inStock choice; cancel does nothing.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.DialogUtil;

class RetryWithNewIdListener implements DialogUtil.ConfirmListener {
    final SubmitCallback submitCallback;

    RetryWithNewIdListener(SubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        submitCallback.activity.savedBillsId = OrderGoodsDHDetailActivity.currentBills.billsId;
        submitCallback.activity.createBillIdThenSubmit(true, submitCallback.inStock);
    }
}
