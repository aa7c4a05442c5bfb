package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import app.res.IdRes;

import binding.ViewFinder;

/**
 * Binding for the goods dialog row. All of the dialog layout's ids are looked up, including the
 * parts the adapter hides.
 */
public class StockQueryGoodsDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StockQueryGoodsDialogAdapter.ViewHolder target;

    public StockQueryGoodsDialogAdapter$ViewHolder_ViewBinding(StockQueryGoodsDialogAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_barCode = ViewFinder.findViewAsType(source, IdRes.tv_barCode, "field 'tv_barCode'", TextView.class);
        target.tv_statusText = ViewFinder.findViewAsType(source, IdRes.tv_statusText, "field 'tv_statusText'", TextView.class);
        target.tv_status = ViewFinder.findViewAsType(source, IdRes.tv_status, "field 'tv_status'", TextView.class);
        target.tv_goodsName = ViewFinder.findViewAsType(source, IdRes.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        target.tv_brandName = ViewFinder.findViewAsType(source, IdRes.tv_brandName, "field 'tv_brandName'", TextView.class);
        target.tv_goodsCode = ViewFinder.findViewAsType(source, IdRes.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
        target.ll_productDate = ViewFinder.findViewAsType(source, IdRes.ll_productDate, "field 'll_productDate'", LinearLayout.class);
        target.tv_productDate = ViewFinder.findViewAsType(source, IdRes.tv_productDate, "field 'tv_productDate'", TextView.class);
        target.layout_number = ViewFinder.findViewAsType(source, IdRes.layout_number, "field 'layout_number'", LinearLayout.class);
        target.tv_totalNumText = ViewFinder.findViewAsType(source, IdRes.tv_totalNumText, "field 'tv_totalNumText'", TextView.class);
        target.tv_totalNum = ViewFinder.findViewAsType(source, IdRes.tv_totalNum, "field 'tv_totalNum'", TextView.class);
        target.tv_LeftNumText = ViewFinder.findViewAsType(source, IdRes.tv_LeftNumText, "field 'tv_LeftNumText'", TextView.class);
        target.tv_totalLeftNum = ViewFinder.findViewAsType(source, IdRes.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    }
}
