/*
 * Closes the detail screen through finishWithResult when the status-changed dialog is confirmed.
 * Cancelling does nothing and leaves the screen open.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.DialogUtil;

class StatusChangedDialogCallback implements DialogUtil.ConfirmListener {
    final TallyBillsSubmitCallback callback;

    StatusChangedDialogCallback(TallyBillsSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        callback.activity.finishWithResult();
    }
}
