/*
 * Binds the thirteen views of the goods dialog row holder to views in an inflated row: the goods
 * identity texts, a status line, a product-date section and a number section with total and
 * remaining figures. The constructor looks up each one by id with ButterKnife's Utils, and unbind
 * nulls them again.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class StockQueryGoodsDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StockQueryGoodsDialogAdapter.ViewHolder target;

    public StockQueryGoodsDialogAdapter$ViewHolder_ViewBinding(StockQueryGoodsDialogAdapter.ViewHolder target, View source) {
        this.target = target;

        // Lookups search only inside the row view passed as source.
        target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
        target.tv_statusText = Utils.findRequiredViewAsType(source, R.id.tv_statusText, "field 'tv_statusText'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
        target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
        // ll_productDate and layout_number are bound as LinearLayout, so the row layout must use
        // that type for those ids or the lookup throws.
        target.ll_productDate = Utils.findRequiredViewAsType(source, R.id.ll_productDate, "field 'll_productDate'", LinearLayout.class);
        target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
        // All number-section views must exist in the layout even though the adapter hides the
        // section, because each lookup here is required.
        target.layout_number = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layout_number'", LinearLayout.class);
        target.tv_totalNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalNumText, "field 'tv_totalNumText'", TextView.class);
        target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
        target.tv_LeftNumText = Utils.findRequiredViewAsType(source, R.id.tv_LeftNumText, "field 'tv_LeftNumText'", TextView.class);
        target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    }

    @Override
    public void unbind() {
        StockQueryGoodsDialogAdapter.ViewHolder target = this.target;
        // A repeat call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_barCode = null;
        target.tv_statusText = null;
        target.tv_status = null;
        target.tv_goodsName = null;
        target.tv_brandName = null;
        target.tv_goodsCode = null;
        target.ll_productDate = null;
        target.tv_productDate = null;
        target.layout_number = null;
        target.tv_totalNumText = null;
        target.tv_totalNum = null;
        target.tv_LeftNumText = null;
        target.tv_totalLeftNum = null;
    }
}
