/*
 * Confirm listener for the already-submitted dialog: confirming closes the detail screen through
 * finishWithResult, which returns the bill now set to status 4.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.DialogUtil;

class FinishConfirmListener implements DialogUtil.ConfirmListener {
  final BillsSubmitCallback owner;

  FinishConfirmListener(BillsSubmitCallback owner) {
    this.owner = owner;
  }

  public void onConfirm() {
    owner.outer.finishWithResult();
  }

  public void onCancel() {
  }
}
