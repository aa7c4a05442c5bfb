/*
 * Connects each widget field of the return-goods row holder to its view in a row layout, and later
 * clears them. The constructor looks up every view by id and fails if one is missing or has the
 * wrong type. unbind may run only once; after it, every field on the holder is null.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ReturnGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ReturnGoodsAdapter.ViewHolder target;

  public ReturnGoodsAdapter$ViewHolder_ViewBinding(ReturnGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup takes the id, a description used in the error text, and the expected class. A
    // missing view, or a view of another class, throws. So the row layout must contain all eleven
    // ids with these types.
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_deliveryTitle = Utils.findRequiredViewAsType(source, R.id.tv_deliveryTitle, "field 'tv_deliveryTitle'", TextView.class);
    target.tv_deliveryName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
    target.tv_receiverTitle = Utils.findRequiredViewAsType(source, R.id.tv_receiverTitle, "field 'tv_receiverTitle'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.layout_remark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layout_remark'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  public void unbind() {
    ReturnGoodsAdapter.ViewHolder target = this.target;
    // The reference is cleared before the fields, so any later unbind hits this check and throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_billsNo = null;
    target.tv_status = null;
    target.tv_number = null;
    target.tv_deliveryTitle = null;
    target.tv_deliveryName = null;
    target.tv_receiverTitle = null;
    target.tv_receiverName = null;
    target.layout_remark = null;
    target.tv_remark = null;
    target.tv_createDate = null;
    target.btn_delete = null;
  }
}
