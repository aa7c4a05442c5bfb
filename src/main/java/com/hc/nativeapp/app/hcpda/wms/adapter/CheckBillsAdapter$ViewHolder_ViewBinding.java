/*
 * Assigns each view field of CheckBillsAdapter.ViewHolder from an inflated row and clears those
 * fields in unbind. ButterKnife.bind in the holder's constructor runs this constructor. Each
 * lookup throws if the row layout lacks the id or the view has a different type. unbind may run
 * only once; a second call throws because target is already null.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class CheckBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckBillsAdapter.ViewHolder target;

  public CheckBillsAdapter$ViewHolder_ViewBinding(CheckBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // source is inflated from R.layout.checkBillsItem, which must hold all six ids looked up here.
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_erpBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
    target.tv_checkDesk = Utils.findRequiredViewAsType(source, R.id.tv_checkDesk, "field 'tv_checkDesk'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckBillsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_billsNo = null;
    target.tv_status = null;
    target.tv_erpBillsNo = null;
    target.tv_checkDesk = null;
    target.tv_receiverName = null;
    target.tv_operator = null;
  }
}
