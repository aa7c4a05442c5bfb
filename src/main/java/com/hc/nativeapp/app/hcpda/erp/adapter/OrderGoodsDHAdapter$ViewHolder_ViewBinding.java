/*
 * Fills each view field of an OrderGoodsDHAdapter.ViewHolder by finding its id in the row view and
 * casting it to the stated widget type, and drops the holder reference on unbind. A missing id or
 * a mismatched widget class makes findRequiredViewAsType throw, so the row layout must contain all
 * eleven ids with these types.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class OrderGoodsDHAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderGoodsDHAdapter.ViewHolder target;

    /**
     * source must be the row root; the quoted string only names the field in the error for a
     * missing view.
     */
    public OrderGoodsDHAdapter$ViewHolder_ViewBinding(OrderGoodsDHAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_deliveryTitle = Utils.findRequiredViewAsType(source, R.id.tv_deliveryTitle, "field 'tv_deliveryTitle'", TextView.class);
        target.tv_deliveryName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
        target.tv_receiverTitle = Utils.findRequiredViewAsType(source, R.id.tv_receiverTitle, "field 'tv_receiverTitle'", TextView.class);
        target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        target.layout_remark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layout_remark'", LinearLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    }

    @Override
    public void unbind() {
        // The holder's view fields stay assigned; only this object's reference to it is cleared.
        this.target = null;
    }

}
