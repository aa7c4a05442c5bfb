package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binding for OrderGoodsAdapter.ViewHolder. Each field is looked up by id in the inflated row and
 * cast to its declared widget type, so the layout must contain every id with a matching type.
 */
public class OrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderGoodsAdapter.ViewHolder target;

    public OrderGoodsAdapter$ViewHolder_ViewBinding(OrderGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_billsNo = ViewFinder.findViewAsType(source, IdRes.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        target.tv_status = ViewFinder.findViewAsType(source, IdRes.tv_status, "field 'tv_status'", TextView.class);
        target.tv_number = ViewFinder.findViewAsType(source, IdRes.tv_number, "field 'tv_number'", TextView.class);
        target.layout_deliveryName = ViewFinder.findViewAsType(source, IdRes.layout_deliveryName, "field 'layout_deliveryName'", LinearLayout.class);
        target.tv_deliveryNameText = ViewFinder.findViewAsType(source, IdRes.tv_deliveryNameText, "field 'tv_deliveryNameText'", TextView.class);
        target.tv_deliveryName = ViewFinder.findViewAsType(source, IdRes.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
        target.tv_receiverName = ViewFinder.findViewAsType(source, IdRes.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        target.layout_remark = ViewFinder.findViewAsType(source, IdRes.layout_remark, "field 'layout_remark'", LinearLayout.class);
        target.tv_remark = ViewFinder.findViewAsType(source, IdRes.tv_remark, "field 'tv_remark'", TextView.class);
        target.layout_manualBillsNo = ViewFinder.findViewAsType(source, IdRes.layout_manualBillsNo, "field 'layout_manualBillsNo'", LinearLayout.class);
        target.tv_manualBillsNo = ViewFinder.findViewAsType(source, IdRes.tv_manualBillsNo, "field 'tv_manualBillsNo'", TextView.class);
        target.tv_deliverDate = ViewFinder.findViewAsType(source, IdRes.tv_deliverDate, "field 'tv_deliverDate'", TextView.class);
        target.tv_createDate = ViewFinder.findViewAsType(source, IdRes.tv_createDate, "field 'tv_createDate'", TextView.class);
        target.btn_delete = ViewFinder.findViewAsType(source, IdRes.btn_delete, "field 'btn_delete'", Button.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }

}
