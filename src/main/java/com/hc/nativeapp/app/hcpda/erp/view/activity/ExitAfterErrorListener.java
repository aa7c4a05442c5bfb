/*
 * Dialog listener that closes the order screen through finishWithResult when the user confirms;
 * cancelling leaves the screen open and does nothing.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.DialogUtil;

class ExitAfterErrorListener implements DialogUtil.ConfirmListener {
    final SubmitCallback submitCallback;

    ExitAfterErrorListener(SubmitCallback submitCallback) {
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
