package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binding for OrderGoodsDHAdapter.ViewHolder. Every listed id must exist in the row layout with
 * the widget type given here.
 */
public class OrderGoodsDHAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderGoodsDHAdapter.ViewHolder target;

    public OrderGoodsDHAdapter$ViewHolder_ViewBinding(OrderGoodsDHAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_billsNo = ViewFinder.findViewAsType(source, IdRes.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        target.tv_status = ViewFinder.findViewAsType(source, IdRes.tv_status, "field 'tv_status'", TextView.class);
        target.tv_number = ViewFinder.findViewAsType(source, IdRes.tv_number, "field 'tv_number'", TextView.class);
        target.tv_deliveryTitle = ViewFinder.findViewAsType(source, IdRes.tv_deliveryTitle, "field 'tv_deliveryTitle'", TextView.class);
        target.tv_deliveryName = ViewFinder.findViewAsType(source, IdRes.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
        target.tv_receiverTitle = ViewFinder.findViewAsType(source, IdRes.tv_receiverTitle, "field 'tv_receiverTitle'", TextView.class);
        target.tv_receiverName = ViewFinder.findViewAsType(source, IdRes.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        target.layout_remark = ViewFinder.findViewAsType(source, IdRes.layout_remark, "field 'layout_remark'", LinearLayout.class);
        target.tv_remark = ViewFinder.findViewAsType(source, IdRes.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_createDate = ViewFinder.findViewAsType(source, IdRes.tv_createDate, "field 'tv_createDate'", TextView.class);
        target.btn_delete = ViewFinder.findViewAsType(source, IdRes.btn_delete, "field 'btn_delete'", Button.class);
    }

    @Override
    public void unbind() {
        this.target = null;
    }

}
