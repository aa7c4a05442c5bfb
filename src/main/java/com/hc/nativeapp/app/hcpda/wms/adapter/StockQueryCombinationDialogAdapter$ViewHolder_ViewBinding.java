/*
 * Binds the six text views of a combination-dialog row holder to views found in an inflated row,
 * and later releases them. The constructor looks up each field by resource id through
 * ButterKnife's Utils, and unbind undoes this once by dropping the holder reference and nulling
 * the same fields.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class StockQueryCombinationDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StockQueryCombinationDialogAdapter.ViewHolder target;

    /**
     * Each lookup throws if the row layout lacks the id or the view is not a TextView, so the
     * layout must define all six ids.
     */
    public StockQueryCombinationDialogAdapter$ViewHolder_ViewBinding(StockQueryCombinationDialogAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
        target.tv_statusText = Utils.findRequiredViewAsType(source, R.id.tv_statusText, "field 'tv_statusText'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
        target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    }

    @Override
    public void unbind() {
        StockQueryCombinationDialogAdapter.ViewHolder target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_barCode = null;
        target.tv_statusText = null;
        target.tv_status = null;
        target.tv_goodsName = null;
        target.tv_brandName = null;
        target.tv_goodsCode = null;
    }
}
