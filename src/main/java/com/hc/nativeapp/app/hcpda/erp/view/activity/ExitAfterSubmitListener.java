/*
 * Confirm handler for the submit-success dialog: confirming closes the screen through
 * finishWithResult, which returns the bill because needsResult is set by then; cancel does
 * nothing.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.DialogUtil;

class ExitAfterSubmitListener implements DialogUtil.ConfirmListener {
    final SubmitCallback submitCallback;

    ExitAfterSubmitListener(SubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        submitCallback.activity.finishWithResult();
    }
}
