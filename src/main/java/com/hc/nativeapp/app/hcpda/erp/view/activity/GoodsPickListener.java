/*
 * Handles a pick from the goods search dialog that swaps the goods on one existing tally row. In
 * append mode it rejects goods whose id is already in the activity's list. Otherwise it requests
 * the picked goods' server price and passes the result to a GoodsPriceCallback, which rewrites the
 * row.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsModal;

import app.dialog.GoodsSearchDialog;

import app.util.DialogUtil;

class GoodsPickListener implements GoodsSearchDialog.OnGoodsPickListener {

    final TallyGoodsOperateActivity activity;
    final TallyGoodsModal modal;
    final GoodsSearchDialog dialog;

    GoodsPickListener(TallyGoodsOperateActivity activity, TallyGoodsModal modal, GoodsSearchDialog dialog) {
        this.activity = activity;
        this.modal = modal;
        this.dialog = dialog;
    }

    @Override
    public void onItemPicked(int index, PdaGoodsModal modal) {
        // Duplicates are checked only in append mode, because only then does a scanned code update
        // an existing row instead of adding one.
        if(this.activity.appendMode){
            int size = this.activity.goodsList.size();
            for (int i = 0; i < size; i++) {
                TallyGoodsModal goods = (TallyGoodsModal) this.activity.goodsList.get(i);
                if(modal.goodsId.contentEquals(goods.goodsId)){
                    DialogUtil.showInfo("列表中已有该商品");
                    return;
                }
            }
        }
        // Null old prices with serverValue true force a server lookup, so the dialog stays open
        // and the row stays unchanged unless the lookup succeeds.
        this.activity.fetchGoodsPrice(modal.goodsCode, null, null, true, new GoodsPriceCallback(this, modal));
    }
}
