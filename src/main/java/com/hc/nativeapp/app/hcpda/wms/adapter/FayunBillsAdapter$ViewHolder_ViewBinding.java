package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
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
    target.tv_billsNo = Utils.c(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.c(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_erpBillsNo = Utils.c(source, R.id.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
    target.tv_receiverName = Utils.c(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_totalNum = Utils.c(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.c(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_operator = Utils.c(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.tv_receiverTitle = Utils.c(source, R.id.tv_receiverTitle, "field 'tv_receiverTitle'", TextView.class);
    target.tv_totalNumTitle = Utils.c(source, R.id.tv_totalNumTitle, "field 'tv_totalNumTitle'", TextView.class);
    target.tv_totalLeftNumTitle = Utils.c(source, R.id.tv_totalLeftNumTitle, "field 'tv_totalLeftNumTitle'", TextView.class);
  }
}
