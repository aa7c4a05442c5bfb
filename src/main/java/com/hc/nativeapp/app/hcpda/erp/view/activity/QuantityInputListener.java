/*
 * Receives the quantity typed into the activity's input dialog. validate rejects empty or
 * non-positive text, and onConfirm caps the value at 99999, stores it on the row and saves it for
 * status-1 local bills. When fetchPrice is set it then looks up the server price and lets
 * QuantityPriceCallback insert the row; otherwise it only refreshes totals and the list.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.text.TextUtils;

import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsModal;

import app.util.DialogUtil;
import app.util.InputDialogs;

final class QuantityInputListener implements InputDialogs.SingleInputCallback {

    final TallyGoodsOperateActivity activity;
    final TallyGoodsModal modal;
    final boolean fetchPrice;
    QuantityInputListener(TallyGoodsOperateActivity activity, TallyGoodsModal modal, boolean fetchPrice){
        this.activity = activity;
        this.modal = modal;
        this.fetchPrice = fetchPrice;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(String text) {
        if(text == null){
            return;
        }
        int input = Integer.parseInt(text);
        if(input > 99999){
            DialogUtil.showAlert("数量不能大于99999");
            // A value such as 100000 shows the alert and is stored as 99999 rather than being
            // rejected.
            input = 99999;
        }
        modal.operateNum = input;
        if(activity.bill.status == 1 && activity.bill.isLocalBills){
            modal.save();
        }
        if(fetchPrice){
            activity.fetchGoodsPrice(modal.goodsCode, modal.billPrice, modal.retailPrice, true, new QuantityPriceCallback(this));
        }else{
            activity.refreshListView();
        }
    }

    @Override
    public boolean validate(String input) {
        String error = null;
        if(TextUtils.isEmpty(input)){
            error = "输入不能为空";
        } else if(Integer.parseInt(input) <= 0){
            error = "数量不能小于1";
        }else{
            return true;
        }
        DialogUtil.showAlert(error);
        return false;
    }
}
