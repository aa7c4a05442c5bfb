/*
 * Binds a ViewHolder of the bills list adapter to the views of one inflated row, and later clears
 * that binding. The constructor looks up each child view by id in the source view and stores it in
 * the matching holder field. unbind sets every one of those fields back to null and drops the
 * holder, so a binding can be released only once.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class PickingGoodsBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PickingGoodsBillsAdapter.ViewHolder target;

  public PickingGoodsBillsAdapter$ViewHolder_ViewBinding(PickingGoodsBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the row layout lacks this id, or holds a view of another type
    // there, the call throws instead of leaving the field null.
    target.tv_billsNoText = Utils.findRequiredViewAsType(source, R.id.tv_billsNoText, "field 'tv_billsNoText'", TextView.class);
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.layout_relationBillsNo = Utils.findRequiredViewAsType(source, R.id.layout_relationBillsNo, "field 'layout_relationBillsNo'", LinearLayout.class);
    target.tv_relationBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_relationBillsNo, "field 'tv_relationBillsNo'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_deliveryName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  public void unbind() {
    PickingGoodsBillsAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_billsNoText = null;
    target.tv_billsNo = null;
    target.tv_status = null;
    target.layout_relationBillsNo = null;
    target.tv_relationBillsNo = null;
    target.tv_number = null;
    target.tv_deliveryName = null;
    target.tv_receiverName = null;
    target.tv_createDate = null;
    target.btn_delete = null;
  }
}
