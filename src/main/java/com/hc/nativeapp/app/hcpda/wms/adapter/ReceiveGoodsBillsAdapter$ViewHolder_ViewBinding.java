package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Fills each ViewHolder field from the bill row layout by id; the layout must have every id listed
 * here.
 */
public class ReceiveGoodsBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiveGoodsBillsAdapter.ViewHolder target;

  public ReceiveGoodsBillsAdapter$ViewHolder_ViewBinding(ReceiveGoodsBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field name passed along helps identify which view could not be bound.
    target.tv_billsNo = ViewFinder.findViewAsType(source, IdRes.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = ViewFinder.findViewAsType(source, IdRes.tv_status, "field 'tv_status'", TextView.class);
    target.tv_erpBillsNo = ViewFinder.findViewAsType(source, IdRes.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
    target.ll_receiverName = ViewFinder.findViewAsType(source, IdRes.ll_receiverName, "field 'll_receiverName'", LinearLayout.class);
    target.tv_receiverName = ViewFinder.findViewAsType(source, IdRes.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_deliveryName = ViewFinder.findViewAsType(source, IdRes.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
    target.tv_totalNum = ViewFinder.findViewAsType(source, IdRes.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = ViewFinder.findViewAsType(source, IdRes.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_operator = ViewFinder.findViewAsType(source, IdRes.tv_operator, "field 'tv_operator'", TextView.class);
  }

}
