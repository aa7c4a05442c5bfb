/*
 * Completes adding a new row after its quantity was entered. It stores the looked-up prices, runs
 * updateUnfoldStatus against the current list, inserts the row at the top or the end depending on
 * AppPaths.newestOnTop, and refreshes the activity's totals and list.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import app.util.AppPaths;

final class QuantityPriceCallback implements DoublePairCallback {

    final QuantityInputListener listener;
    QuantityPriceCallback(QuantityInputListener listener){
        this.listener = listener;
    }
    @Override
    public void onValuesChanged(Double billPrice, Double retailPrice) {
        listener.modal.billPrice = billPrice;
        listener.modal.retailPrice = retailPrice;
        listener.modal.updateUnfoldStatus(listener.activity.goodsList);
        if(AppPaths.newestOnTop){
            listener.activity.goodsList.add(0, listener.modal);
        }else{
            listener.activity.goodsList.add(listener.modal);
        }
        listener.activity.refreshListView();
    }
}
