/*
 * Binds the ten views of a bill row to the fields of MoveBillsAdapter.ViewHolder: the bill number,
 * status, title, quantity container, total and moved quantities, operator, status container, and
 * from and to status. unbind nulls the same ten fields so the holder drops its references to the
 * row. The constructor must run before unbind, and unbind works only once per instance.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class MoveBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoveBillsAdapter.ViewHolder target;

  public MoveBillsAdapter$ViewHolder_ViewBinding(MoveBillsAdapter.ViewHolder target, View source) {
    this.target = target;

    // If the row has no view with this id, or the view is not of the requested class, the lookup
    // throws an exception that names the field. The same holds for every lookup below.
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_fromStatus = Utils.findRequiredViewAsType(source, R.id.tv_fromStatus, "field 'tv_fromStatus'", TextView.class);
    target.tv_toStatus = Utils.findRequiredViewAsType(source, R.id.tv_toStatus, "field 'tv_toStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    MoveBillsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_billsNo = null;
    target.tv_status = null;
    target.tv_title = null;
    target.ll_operateNum = null;
    target.tv_totalNum = null;
    target.tv_totalLeftNum = null;
    target.tv_operator = null;
    target.ll_status = null;
    target.tv_fromStatus = null;
    target.tv_toStatus = null;
  }
}
