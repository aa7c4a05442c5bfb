/*
 * Connects each view field of PickingBillsAdapter.ViewHolder to its widget in an inflated bill
 * row, and clears those fields again on unbind. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's class name plus the _ViewBinding suffix, so this class name must
 * follow the holder's. The constructor looks up all thirteen ids at once and fails if any one is
 * missing. unbind can run at most once per instance.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class PickingBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  private PickingBillsAdapter.ViewHolder target;

  public PickingBillsAdapter$ViewHolder_ViewBinding(PickingBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field description, when the id is absent from the
    // row or the view is not of the given class, so the bill row layout must contain every one of
    // these ids.
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_erpBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.ll_kind = Utils.findRequiredViewAsType(source, R.id.ll_kind, "field 'll_kind'", LinearLayout.class);
    target.tv_kindName = Utils.findRequiredViewAsType(source, R.id.tv_kindName, "field 'tv_kindName'", TextView.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.ll_operator = Utils.findRequiredViewAsType(source, R.id.ll_operator, "field 'll_operator'", LinearLayout.class);
    target.tv_operator1 = Utils.findRequiredViewAsType(source, R.id.tv_operator1, "field 'tv_operator1'", TextView.class);
    target.tv_billsName = Utils.findRequiredViewAsType(source, R.id.tv_billsName, "field 'tv_billsName'", TextView.class);
  }

  @Override
  public void unbind() {
    PickingBillsAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the reference first marks this binding as spent, so any later unbind hits the check
    // above.
    this.target = null;

    // Nulling the fields means the holder no longer refers to the row's views while the holder
    // object itself lives on.
    target.tv_billsNo = null;
    target.tv_status = null;
    target.tv_erpBillsNo = null;
    target.tv_receiverName = null;
    target.ll_kind = null;
    target.tv_kindName = null;
    target.ll_operateNum = null;
    target.tv_totalNum = null;
    target.tv_totalLeftNum = null;
    target.tv_operator = null;
    target.ll_operator = null;
    target.tv_operator1 = null;
    target.tv_billsName = null;
  }
}
