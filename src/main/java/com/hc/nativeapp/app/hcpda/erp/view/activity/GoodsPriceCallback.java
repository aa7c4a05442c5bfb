/*
 * Finishes a goods swap once the price lookup succeeds. It overwrites the target row with the
 * picked goods' data and both returned prices, closes the search dialog, saves the row only for a
 * status-1 local bill, and then has the activity recalculate totals and redraw the list.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;

class GoodsPriceCallback implements DoublePairCallback {

    final GoodsPickListener listener;
    final PdaGoodsModal pdaModal;

    GoodsPriceCallback(GoodsPickListener listener, PdaGoodsModal pdaModal) {
        this.listener = listener;
        this.pdaModal = pdaModal;
    }

    @Override
    public void onValuesChanged(Double billPrice, Double retailPrice) {
        this.listener.modal.initWithPdaGoodsModal(this.pdaModal);
        this.listener.modal.billPrice = billPrice;
        this.listener.modal.retailPrice = retailPrice;
        this.listener.dialog.dismiss();
        if (this.listener.activity.bill.status == 1 && this.listener.activity.bill.isLocalBills) {
            this.listener.modal.save();
        }
        this.listener.activity.refreshListView();
    }
}
