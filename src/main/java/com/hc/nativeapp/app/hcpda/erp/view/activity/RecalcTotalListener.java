/*
 * Callback handed to the status-limited goods dialog that recounts the goods kinds and pieces on
 * the detail screen.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.PdaUtils;

class RecalcTotalListener implements PdaUtils.Callback {
  final BillsSubmitCallback owner;

  RecalcTotalListener(BillsSubmitCallback owner) {
    this.owner = owner;
  }

  @Override
  public void execute() {
    owner.outer.refreshTotals(true);
  }
}
