/*
 * Fills each view field of an OrderGoodsAdapter.ViewHolder by finding its id in the given row view
 * and casting it to the stated widget type, and drops the holder reference on unbind.
 * Utils.findRequiredViewAsType throws when an id is missing from the row or the view has another
 * type, so every id listed here must exist in the row layout with a matching widget class.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class OrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderGoodsAdapter.ViewHolder target;

    /**
     * Every lookup searches source, so source must be the row root that contains all fourteen ids;
     * the quoted string only names the field in the error raised for a missing view.
     */
    public OrderGoodsAdapter$ViewHolder_ViewBinding(OrderGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.layout_deliveryName = Utils.findRequiredViewAsType(source, R.id.layout_deliveryName, "field 'layout_deliveryName'", LinearLayout.class);
        target.tv_deliveryNameText = Utils.findRequiredViewAsType(source, R.id.tv_deliveryNameText, "field 'tv_deliveryNameText'", TextView.class);
        target.tv_deliveryName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
        target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        target.layout_remark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layout_remark'", LinearLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.layout_manualBillsNo = Utils.findRequiredViewAsType(source, R.id.layout_manualBillsNo, "field 'layout_manualBillsNo'", LinearLayout.class);
        target.tv_manualBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_manualBillsNo, "field 'tv_manualBillsNo'", TextView.class);
        target.tv_deliverDate = Utils.findRequiredViewAsType(source, R.id.tv_deliverDate, "field 'tv_deliverDate'", TextView.class);
        target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    }

    @Override
    public void unbind() {
        // Only this object's reference to the holder is cleared; the view fields already written
        // into the holder keep their values.
        this.target = null;
    }

}
