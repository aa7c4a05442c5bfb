/*
 * Connects each widget field of ReceiveGoodsAdapter.ViewHolder to the view with the matching id
 * inside a row layout, and later clears those fields. The constructor looks up all eight views at
 * once and stores the holder. unbind drops the holder reference first and then nulls each field,
 * so a second unbind throws instead of doing nothing.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ReceiveGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as released.
   */
  private ReceiveGoodsAdapter.ViewHolder target;

  public ReceiveGoodsAdapter$ViewHolder_ViewBinding(ReceiveGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing from source or its view
    // is not of the given class, so a layout lacking any of these ids cannot yield a half-bound
    // holder.
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
    target.tv_receiveDate = Utils.findRequiredViewAsType(source, R.id.tv_receiveDate, "field 'tv_receiveDate'", TextView.class);
    target.layout_receiver = Utils.findRequiredViewAsType(source, R.id.layout_receiver, "field 'layout_receiver'", LinearLayout.class);
    target.tv_deliveryName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.btn_billsName = Utils.findRequiredViewAsType(source, R.id.btn_billsName, "field 'btn_billsName'", Button.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
  }

  public void unbind() {
    ReceiveGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_billsNo = null;
    target.tv_createDate = null;
    target.tv_receiveDate = null;
    target.layout_receiver = null;
    target.tv_deliveryName = null;
    target.tv_receiverName = null;
    target.btn_billsName = null;
    target.tv_totalOperateNum = null;
  }
}
