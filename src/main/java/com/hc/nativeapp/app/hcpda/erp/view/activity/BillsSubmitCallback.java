/*
 * Handles the server's answer to submitting the current order-goods bill, which is read and
 * changed through the static OrderGoodsDetailActivity.currentBills. On a successful submit the
 * bill moves to status 4, billsChanged is set, and a dialog is shown whose confirm closes the
 * screen. A rejected submit either lists the barcodes the server flagged, with a callback that
 * recomputes totals, or shows the errorStatus code. On a request failure the message text is
 * matched: an already-submitted bill is marked status 4 and closed, and an expired bill number can
 * be replaced and the bill resubmitted.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import java.util.List;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.NodeValues;
import app.util.LogUtils;
import app.util.PdaUtils;

class BillsSubmitCallback implements HttpClient.ResponseCallback {
  final OrderGoodsDetailActivity outer;
  /**
   * Submit type passed to submitBillsData; ResubmitConfirmListener reuses it when a fresh bill id
   * has to be requested and the bill sent again.
   */
  final int orderType;

  BillsSubmitCallback(OrderGoodsDetailActivity outer, int orderType) {
    this.outer = outer;
    this.orderType = orderType;
  }

  public void onSuccess(Object response) {
    JsonObject responseObject = (JsonObject) response;
    LogUtils.logResponse(outer.TAG, response, "提交成功");

    boolean submitSuccess = PdaUtils.isSubmitSuccess(response);
    if (submitSuccess) {
      String submitWord = "提交";

      // Every accepted status (0, 1, 2, 3) ends at status 4 with billsChanged set, so
      // finishWithResult hands the bill back. Only status 2 changes the success wording to "发货"
      // (ship); the others keep "提交" (submit).
      switch (OrderGoodsDetailActivity.currentBills.status) {
        case 3: {
          OrderGoodsDetailActivity.currentBills.status = 4;
          outer.billsChanged = true;
          break;
        }
        case 2: {
          OrderGoodsDetailActivity.currentBills.status = 4;
          outer.billsChanged = true;
          submitWord = "发货";
          break;
        }
        case 0:
        case 1: { // 草稿单
          // The bill now exists on the server, so the local draft copy is removed; drafts that are
          // not local have nothing to delete.
          if (OrderGoodsDetailActivity.currentBills.isLocalBills) {
            OrderGoodsDetailActivity.currentBills.deleteFromDatabase();
          }

          OrderGoodsDetailActivity.currentBills.status = 4;
          outer.billsChanged = true;
          break;
        }
        default: {
          // This branch returns early and skips the dismissLoading at the end of the method, so
          // the loading dialog is closed here.
          DialogUtil.dismissLoading();
          DialogUtil.showInfo(outer.billWord + "单状态错误，请重试");
          ErrorHandler.getInstance().handle(outer);
          return;
        }
      }

      String stockText = outer.billWord + "单" + OrderGoodsDetailActivity.currentBills.billsId + submitWord + "成功";
      DialogUtil.showConfirmDialog(outer, "温馨提示", stockText, "确定", null, new BackConfirmListener(this));
    }
    else{
      // Only errorStatus 1 comes with barcodes to parse; PdaUtils is given the bill's goods and a
      // RecalcTotalListener, which calls refreshTotals(true) when PdaUtils invokes it.
      int errorStatus = NodeValues.getInt(responseObject.get("errorStatus"));
      if(1 == errorStatus){
        List<String> barcodeList = PdaUtils.parseErrorBarcodes(responseObject);
        PdaUtils.showStatusLimitedDialog(outer, outer.billWord, barcodeList, OrderGoodsDetailActivity.currentBills.getGoodsList(), new RecalcTotalListener(this));
      } else{
        DialogUtil.showMessageDialog(outer, "提交失败", "有部分商品状态异常，请联系管理员<"+errorStatus+">", "我知道了");
      }
    }

    // Runs after both the success and the rejected branch; only the bad-status default case
    // returns before reaching it.
    DialogUtil.dismissLoading();
  }

  public void onFailure(String errorMessage) {
    DialogUtil.dismissLoading();
    ErrorHandler.getInstance().handle(outer);

    // The failure is classified by substrings of the server message. "当前单据状态不为" (bill status is
    // not ...) is taken to mean the bill was already submitted, so it is forced to status 4 and
    // marked changed before the screen closes.
    if (errorMessage.contains("当前单据状态不为")) {
      OrderGoodsDetailActivity.currentBills.status = 4;
      outer.billsChanged = true;

      DialogUtil.showConfirmDialog(outer, "温馨提示", "当前单据已在ERP提交，不能再操作该单据", "我知道了", null,
          new FinishConfirmListener(this));
    } else if (errorMessage.contains("请重新创建单据")) {
      // "请重新创建单据" (please recreate the bill) leads to a prompt that can fetch a new bill number
      // and submit again through ResubmitConfirmListener.
      DialogUtil.showConfirmDialog(outer, "温馨提示", "当前单据号已失效，是否重新获取单据号并提交", "获取并提交", "取消",
          new ResubmitConfirmListener(this));
    } else {
      DialogUtil.showSuccess(errorMessage);
    }
  }
}
