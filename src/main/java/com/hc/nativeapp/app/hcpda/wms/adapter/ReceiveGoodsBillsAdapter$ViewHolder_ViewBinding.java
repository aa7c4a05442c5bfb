/*
 * Binds each field of a ReceiveGoodsBillsAdapter.ViewHolder to the view with the same id in a bill
 * row, and clears them again in unbind.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ReceiveGoodsBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind call is caught.
   */
  private ReceiveGoodsBillsAdapter.ViewHolder target;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field when the id is missing
   * from the row or belongs to another view class. The bill row layout must therefore hold all
   * nine ids.
   */
  public ReceiveGoodsBillsAdapter$ViewHolder_ViewBinding(ReceiveGoodsBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_erpBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
    target.ll_receiverName = Utils.findRequiredViewAsType(source, R.id.ll_receiverName, "field 'll_receiverName'", LinearLayout.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_deliveryName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
  }

  /**
   * Drops the holder first, then nulls its fields; calling it twice throws rather than clearing
   * twice.
   */
  @Override
  public void unbind() {
    ReceiveGoodsBillsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_billsNo = null;
    target.tv_status = null;
    target.tv_erpBillsNo = null;
    target.ll_receiverName = null;
    target.tv_receiverName = null;
    target.tv_deliveryName = null;
    target.tv_totalNum = null;
    target.tv_totalLeftNum = null;
    target.tv_operator = null;
  }
}
