/*
 * Confirm listener for the submit-success dialog: confirming closes the detail screen through
 * finishWithResult, and cancelling does nothing.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.DialogUtil;

class BackConfirmListener implements DialogUtil.ConfirmListener {
  final BillsSubmitCallback owner;

  BackConfirmListener(BillsSubmitCallback owner) {
    this.owner = owner;
  }

  public void onConfirm() {
    owner.outer.finishWithResult();
  }

  public void onCancel() {
  }
}
