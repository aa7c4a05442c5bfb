package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
/**
 * Binds only the seven fields that this adapter writes. The title views in the shared layout are
 * left unbound.
 */
public class FayunLodingBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FayunLodingBillsAdapter.ViewHolder target;

  public FayunLodingBillsAdapter$ViewHolder_ViewBinding(FayunLodingBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must resolve to a TextView in itemFayunBills. The quoted name labels a failed
    // lookup.
    target.tv_billsNo = Utils.c(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.c(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_erpBillsNo = Utils.c(source, R.id.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
    target.tv_receiverName = Utils.c(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_totalNum = Utils.c(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.c(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_operator = Utils.c(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
  }
}
