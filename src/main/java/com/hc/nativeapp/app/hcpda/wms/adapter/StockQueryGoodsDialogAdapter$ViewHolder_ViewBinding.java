package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
/**
 * Binding for the goods dialog row. All of the dialog layout's ids are looked up, including the
 * parts the adapter hides.
 */
public class StockQueryGoodsDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StockQueryGoodsDialogAdapter.ViewHolder target;

    public StockQueryGoodsDialogAdapter$ViewHolder_ViewBinding(StockQueryGoodsDialogAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_barCode = Utils.findViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
        target.tv_statusText = Utils.findViewAsType(source, R.id.tv_statusText, "field 'tv_statusText'", TextView.class);
        target.tv_status = Utils.findViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_goodsName = Utils.findViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        target.tv_brandName = Utils.findViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
        target.tv_goodsCode = Utils.findViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
        target.ll_productDate = Utils.findViewAsType(source, R.id.ll_productDate, "field 'll_productDate'", LinearLayout.class);
        target.tv_productDate = Utils.findViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
        target.layout_number = Utils.findViewAsType(source, R.id.layout_number, "field 'layout_number'", LinearLayout.class);
        target.tv_totalNumText = Utils.findViewAsType(source, R.id.tv_totalNumText, "field 'tv_totalNumText'", TextView.class);
        target.tv_totalNum = Utils.findViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
        target.tv_LeftNumText = Utils.findViewAsType(source, R.id.tv_LeftNumText, "field 'tv_LeftNumText'", TextView.class);
        target.tv_totalLeftNum = Utils.findViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    }
}
