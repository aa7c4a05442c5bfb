/*
 * Binds each view field of ExpiryStocktakingAdapter.ViewHolder to its child view in a bill row
 * when constructed, and sets those fields back to null on unbind. The constructor looks up eleven
 * views by resource id, and unbind may run only once per binding.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ExpiryStocktakingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which also marks the binding as cleared.
   */
  private ExpiryStocktakingAdapter.ViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws an exception naming the field when the
   * id is absent from source or the view has another type. A row layout missing any of these ids
   * therefore fails at binding time rather than later.
   */
  public ExpiryStocktakingAdapter$ViewHolder_ViewBinding(ExpiryStocktakingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class)
        ;
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class)
        ;
    target.layout_number = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layout_number'", LinearLayout.class)
        ;
    target.tv_officeTitle = Utils.findRequiredViewAsType(source, R.id.tv_officeTitle, "field 'tv_officeTitle'", TextView.class)
        ;
    target.tv_officeName = Utils.findRequiredViewAsType(source, R.id.tv_officeName, "field 'tv_officeName'", TextView.class)
        ;
    target.tv_numberTitle = Utils.findRequiredViewAsType(source, R.id.tv_numberTitle, "field 'tv_numberTitle'", TextView.class)
        ;
    target.tv_numberName = Utils.findRequiredViewAsType(source, R.id.tv_numberName, "field 'tv_numberName'", TextView.class)
        ;
    target.layout_remark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layout_remark'", LinearLayout.class)
        ;
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class)
        ;
    target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tv_createDate'", TextView.class)
        ;
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class)
        ;
  }

  @Override
  public void unbind() {
    ExpiryStocktakingAdapter.ViewHolder target = this.target;
    // A second unbind call throws here instead of clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the holder no longer keeps the row's views reachable; any field bound
    // in the constructor must also be cleared here.
    target.tv_billsNo = null;
    target.tv_status = null;
    target.layout_number = null;
    target.tv_officeTitle = null;
    target.tv_officeName = null;
    target.tv_numberTitle = null;
    target.tv_numberName = null;
    target.layout_remark = null;
    target.tv_remark = null;
    target.tv_createDate = null;
    target.btn_delete = null;
  }
}
