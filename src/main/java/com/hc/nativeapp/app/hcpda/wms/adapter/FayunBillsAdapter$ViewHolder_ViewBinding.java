package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import j0.c_2;

import app.res.IdRes;

/**
 * Binds every field that FayunBillsAdapter uses, including the three title views that are
 * relabelled in modes 17 and 26.
 */
public class FayunBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FayunBillsAdapter.ViewHolder target;

  public FayunBillsAdapter$ViewHolder_ViewBinding(FayunBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must be present in itemFayunBills with a TextView type. The string names the field
    // when the lookup fails.
    target.tv_billsNo = c_2.c(source, IdRes.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = c_2.c(source, IdRes.tv_status, "field 'tv_status'", TextView.class);
    target.tv_erpBillsNo = c_2.c(source, IdRes.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
    target.tv_receiverName = c_2.c(source, IdRes.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_totalNum = c_2.c(source, IdRes.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = c_2.c(source, IdRes.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_operator = c_2.c(source, IdRes.tv_operator, "field 'tv_operator'", TextView.class);
    target.tv_receiverTitle = c_2.c(source, IdRes.tv_receiverTitle, "field 'tv_receiverTitle'", TextView.class);
    target.tv_totalNumTitle = c_2.c(source, IdRes.tv_totalNumTitle, "field 'tv_totalNumTitle'", TextView.class);
    target.tv_totalLeftNumTitle = c_2.c(source, IdRes.tv_totalLeftNumTitle, "field 'tv_totalLeftNumTitle'", TextView.class);
  }
}
