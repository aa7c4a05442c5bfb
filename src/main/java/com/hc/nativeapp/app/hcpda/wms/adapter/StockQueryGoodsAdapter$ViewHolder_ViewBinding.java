/*
 * Binds the batch row holder's date, status and quantity text views, plus the expiry-date
 * container, to views in an inflated batch item, and nulls them on unbind.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class StockQueryGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StockQueryGoodsAdapter.ViewHolder target;

    public StockQueryGoodsAdapter$ViewHolder_ViewBinding(StockQueryGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Lookups search only inside the source view passed in, which is the single row being
        // bound.
        target.tv_produceDate = Utils.findRequiredViewAsType(source, R.id.tv_produceDate, "field 'tv_produceDate'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
        target.tv_expireDate = Utils.findRequiredViewAsType(source, R.id.tv_expireDate, "field 'tv_expireDate'", TextView.class);
        // The expiry container is bound as a LinearLayout, not a TextView, because the adapter
        // shows or hides it as a whole.
        target.ll_expireDate = Utils.findRequiredViewAsType(source, R.id.ll_expireDate, "field 'll_expireDate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StockQueryGoodsAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because target is cleared before the fields are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_produceDate = null;
        target.tv_status = null;
        target.tv_operateNum = null;
        target.tv_expireDate = null;
        target.ll_expireDate = null;
    }
}
