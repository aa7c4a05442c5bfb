/*
 * Binds the five text views of a goods group header holder to views in the inflated header, looked
 * up by resource id, and clears them again on unbind.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class StockQueryGoodsAdapter$GroupViewHolder_ViewBinding implements Unbinder {
    private StockQueryGoodsAdapter.GroupViewHolder target;

    public StockQueryGoodsAdapter$GroupViewHolder_ViewBinding(StockQueryGoodsAdapter.GroupViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the inflated layout or is not a
        // TextView. The adapter uses this holder with both its standard and alternate group
        // layouts, so both must define all five ids.
        target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
        target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
        target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
        target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    }

    @Override
    public void unbind() {
        StockQueryGoodsAdapter.GroupViewHolder target = this.target;
        // A repeat call throws, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_barCode = null;
        target.tv_goodsName = null;
        target.tv_brandName = null;
        target.tv_goodsCode = null;
        target.tv_operateNum = null;
    }
}
