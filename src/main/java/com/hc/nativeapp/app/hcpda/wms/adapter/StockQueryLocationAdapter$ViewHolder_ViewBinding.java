/*
 * Binds the batch row holder used by the location adapter: text views for produce date, status and
 * quantity, plus the expiry-date text and its LinearLayout container, all looked up in the
 * inflated batch item.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class StockQueryLocationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StockQueryLocationAdapter.ViewHolder target;

    public StockQueryLocationAdapter$ViewHolder_ViewBinding(StockQueryLocationAdapter.ViewHolder target, View source) {
        this.target = target;

        // The location and goods adapters inflate the same batch item layout, so this binding
        // expects the same five ids as the goods adapter's batch binding.
        target.tv_produceDate = Utils.findRequiredViewAsType(source, R.id.tv_produceDate, "field 'tv_produceDate'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
        target.tv_expireDate = Utils.findRequiredViewAsType(source, R.id.tv_expireDate, "field 'tv_expireDate'", TextView.class);
        target.ll_expireDate = Utils.findRequiredViewAsType(source, R.id.ll_expireDate, "field 'll_expireDate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StockQueryLocationAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_produceDate = null;
        target.tv_status = null;
        target.tv_operateNum = null;
        target.tv_expireDate = null;
        target.ll_expireDate = null;
    }
}
