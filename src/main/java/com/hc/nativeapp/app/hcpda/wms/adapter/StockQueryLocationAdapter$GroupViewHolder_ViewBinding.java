/*
 * Binds the location group header holder's location-code and quantity text views to views in the
 * inflated header, and nulls them on unbind.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class StockQueryLocationAdapter$GroupViewHolder_ViewBinding implements Unbinder {
    private StockQueryLocationAdapter.GroupViewHolder target;

    public StockQueryLocationAdapter$GroupViewHolder_ViewBinding(StockQueryLocationAdapter.GroupViewHolder target, View source) {
        this.target = target;

        // Both the standard and alternate location header layouts must define these ids as
        // TextViews, or this required lookup throws.
        target.tv_storageLocation = Utils.findRequiredViewAsType(source, R.id.tv_storageLocation, "field 'tv_storageLocation'", TextView.class);
        target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    }

    @Override
    public void unbind() {
        StockQueryLocationAdapter.GroupViewHolder target = this.target;
        // A repeat unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_storageLocation = null;
        target.tv_operateNum = null;
    }
}
