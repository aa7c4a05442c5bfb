package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
/**
 * Binding for the location batch row. It uses the same ids as the goods batch row, because both
 * inflate stock_query_batch_item.
 */
public class StockQueryLocationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StockQueryLocationAdapter.ViewHolder target;

    public StockQueryLocationAdapter$ViewHolder_ViewBinding(StockQueryLocationAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_produceDate = Utils.findViewAsType(source, R.id.tv_produceDate, "field 'tv_produceDate'", TextView.class);
        target.tv_status = Utils.findViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_operateNum = Utils.findViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
        target.tv_expireDate = Utils.findViewAsType(source, R.id.tv_expireDate, "field 'tv_expireDate'", TextView.class);
        target.ll_expireDate = Utils.findViewAsType(source, R.id.ll_expireDate, "field 'll_expireDate'", LinearLayout.class);
    }
}
