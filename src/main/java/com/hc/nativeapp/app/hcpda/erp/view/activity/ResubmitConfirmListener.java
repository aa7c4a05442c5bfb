/*
 * Confirm listener for the expired-bill-number dialog: it keeps the old id in savedBillsId, then
 * requests a new id and resubmits with the original submit type.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.DialogUtil;

class ResubmitConfirmListener implements DialogUtil.ConfirmListener {
  final BillsSubmitCallback owner;

  ResubmitConfirmListener(BillsSubmitCallback owner) {
    this.owner = owner;
  }

  public void onConfirm() {
    owner.outer.savedBillsId = OrderGoodsDetailActivity.currentBills.billsId;
    owner.outer.requestNewBillId(true, owner.orderType);
  }

  public void onCancel() {
  }
}
