/*
 * Attaches the seven widget fields of ReceiveGoodsDraftAdapter.ViewHolder to views of a draft row
 * by id and detaches them in unbind. The constructor stores the holder. unbind takes it back and
 * nulls it before clearing the fields, so only the first unbind succeeds and later ones throw.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ReceiveGoodsDraftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiveGoodsDraftAdapter.ViewHolder target;

  public ReceiveGoodsDraftAdapter$ViewHolder_ViewBinding(ReceiveGoodsDraftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the id is absent or its view is
    // not of the requested class.
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_deliveryName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    target.tv_dateTime = Utils.findRequiredViewAsType(source, R.id.tv_dateTime, "field 'tv_dateTime'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  public void unbind() {
    ReceiveGoodsDraftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first is what makes the check above reject a second call.
    this.target = null;

    target.tv_billsNo = null;
    target.tv_deliveryName = null;
    target.tv_receiverName = null;
    target.tv_totalNum = null;
    target.tv_totalOperateNum = null;
    target.tv_dateTime = null;
    target.btn_delete = null;
  }
}
