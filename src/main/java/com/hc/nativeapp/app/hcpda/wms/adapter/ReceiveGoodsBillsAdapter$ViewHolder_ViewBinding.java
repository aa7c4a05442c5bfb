package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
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
    target.tv_billsNo = Utils.findViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.findViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_erpBillsNo = Utils.findViewAsType(source, R.id.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
    target.ll_receiverName = Utils.findViewAsType(source, R.id.ll_receiverName, "field 'll_receiverName'", LinearLayout.class);
    target.tv_receiverName = Utils.findViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_deliveryName = Utils.findViewAsType(source, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
    target.tv_totalNum = Utils.findViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.findViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_operator = Utils.findViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
  }

}
