package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import j0.c_2;

import app.res.IdRes;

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
    target.tv_billsNo = c_2.c(source, IdRes.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = c_2.c(source, IdRes.tv_status, "field 'tv_status'", TextView.class);
    target.tv_erpBillsNo = c_2.c(source, IdRes.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
    target.tv_receiverName = c_2.c(source, IdRes.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_totalNum = c_2.c(source, IdRes.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = c_2.c(source, IdRes.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_operator = c_2.c(source, IdRes.tv_operator, "field 'tv_operator'", TextView.class);
  }
}
