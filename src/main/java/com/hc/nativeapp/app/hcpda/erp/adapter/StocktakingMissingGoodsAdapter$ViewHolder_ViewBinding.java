/*
 * Connects the name and price text views of a StocktakingMissingGoodsAdapter.ViewHolder to a row
 * view, and clears them on unbind. Each required view must exist with the expected type, or the
 * lookup fails.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class StocktakingMissingGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StocktakingMissingGoodsAdapter.ViewHolder target;

    public StocktakingMissingGoodsAdapter$ViewHolder_ViewBinding(StocktakingMissingGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        target.tv_salesPrice = Utils.findRequiredViewAsType(source, R.id.tv_salesPrice, "field 'tv_salesPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        StocktakingMissingGoodsAdapter.ViewHolder target = this.target;
        // A second unbind is rejected because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_goodsName = null;
        target.tv_salesPrice = null;
    }
}
