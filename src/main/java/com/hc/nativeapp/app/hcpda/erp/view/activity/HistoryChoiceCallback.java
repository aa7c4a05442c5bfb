package com.hc.nativeapp.app.hcpda.erp.view.activity;

import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsBillsModal;

import app.util.DialogUtil;

/**
 * Handles the answer to the "continue local record?" prompt. Confirm opens the local copy and
 * cancel fetches the bill from the server.
 */
class HistoryChoiceCallback implements DialogUtil.ConfirmListener {
  final BillLookupCallback lookup;
  final PickingGoodsBillsModal modal;

  HistoryChoiceCallback(BillLookupCallback lookup, PickingGoodsBillsModal modal)  {
    this.lookup = lookup;
    this.modal = modal;
  }
  
  @Override
  public void onConfirm()  {
    lookup.activity.openOperate(modal);
    // The loading dialog opened by queryBill is closed here because openOperate does not close it.
    DialogUtil.dismissLoading();
  }
  
  @Override
  public void onCancel() {
    BillLookupCallback callback = lookup;
    callback.activity.fetchBillDetail(callback.billId);
  }
}
