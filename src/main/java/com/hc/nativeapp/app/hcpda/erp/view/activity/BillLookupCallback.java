/*
 * Handles the result of the local LitePal lookup that queryBill starts for a bill id. A saved
 * record triggers a prompt to continue it or rescan, which HistoryChoiceCallback answers; no
 * record sends the id to fetchBillDetail on the server.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsBillsModal;

import app.util.DialogUtil;

import org.litepal.crud.callback.FindCallback;

class BillLookupCallback implements FindCallback<PickingGoodsBillsModal> {
  final PickingGoodsBillsActivity activity;
  final String billId;

  BillLookupCallback(PickingGoodsBillsActivity activity, String billId)  {
    this.activity = activity;
    this.billId = billId;
  }
  
  @Override
  public void onFinish(PickingGoodsBillsModal paramPickingGoodsBillsModal) {
    if (paramPickingGoodsBillsModal != null) {
      DialogUtil.showConfirm(activity, "温馨提示", "本地已经保存过该单据" + billId + "的历史记录，是否继续历史记录进行" + activity.titleWord + "？", "继续" + activity.titleWord, "重新扫码" + activity.titleWord, new HistoryChoiceCallback(this, paramPickingGoodsBillsModal));
    }
    else {
      activity.fetchBillDetail(billId);
    } 
  }
}
