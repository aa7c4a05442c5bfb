/*
 * Looks up each view of a delivery bill row by resource id and stores it in the matching field of
 * DeliverGoodsAdapter.ViewHolder, then clears those fields again on unbind. All lookups happen in
 * the constructor, which is reached through ButterKnife.bind in the ViewHolder constructor.
 * Utils.findRequiredViewAsType fails when an id is missing or the view has another type, so the
 * row layout must contain all eleven ids with these widget types. The holder field is the only
 * state and records whether the binding is still live.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class DeliverGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private DeliverGoodsAdapter.ViewHolder holder;

  /**
   * The source must be the inflated row containing every listed id. The quoted text names the
   * field in the error raised when a lookup fails.
   */
  public DeliverGoodsAdapter$ViewHolder_ViewBinding(DeliverGoodsAdapter.ViewHolder target, View source) {
    this.holder = target;
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_deliveryName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.layout_remark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layout_remark'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.layout_rejectReason = Utils.findRequiredViewAsType(source, R.id.layout_rejectReason, "field 'layout_rejectReason'", LinearLayout.class);
    target.tv_rejectReason = Utils.findRequiredViewAsType(source, R.id.tv_rejectReason, "field 'tv_rejectReason'", TextView.class);
    target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  /**
   * Single use: the first call clears holder and every bound field, and any later call throws
   * IllegalStateException because holder is already null.
   */
  public void unbind() {
    DeliverGoodsAdapter.ViewHolder target = this.holder;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even though the holder's fields
    // are nulled afterwards.
    this.holder = null;
    target.tv_billsNo = null;
    target.tv_status = null;
    target.tv_number = null;
    target.tv_deliveryName = null;
    target.tv_receiverName = null;
    target.layout_remark = null;
    target.tv_remark = null;
    target.layout_rejectReason = null;
    target.tv_rejectReason = null;
    target.tv_createDate = null;
    target.btn_delete = null;
  }
}
