package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binds each holder field to its view by id, and fails fast if a required view is missing or has
 * the wrong type.
 */
public class ExpiryStocktakingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpiryStocktakingAdapter.ViewHolder target;

  public ExpiryStocktakingAdapter$ViewHolder_ViewBinding(ExpiryStocktakingAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field name in the description string is used in the error message when a lookup fails.
    target.tv_billsNo = ViewFinder.findRequiredViewAsType(source, IdRes.tv_billsNo, "field 'tv_billsNo'", TextView.class)
        ;
    target.tv_status = ViewFinder.findRequiredViewAsType(source, IdRes.tv_status, "field 'tv_status'", TextView.class)
        ;
    target.layout_number = ViewFinder.findRequiredViewAsType(source, IdRes.layout_number, "field 'layout_number'", LinearLayout.class)
        ;
    target.tv_officeTitle = ViewFinder.findRequiredViewAsType(source, IdRes.tv_officeTitle, "field 'tv_officeTitle'", TextView.class)
        ;
    target.tv_officeName = ViewFinder.findRequiredViewAsType(source, IdRes.tv_officeName, "field 'tv_officeName'", TextView.class)
        ;
    target.tv_numberTitle = ViewFinder.findRequiredViewAsType(source, IdRes.tv_numberTitle, "field 'tv_numberTitle'", TextView.class)
        ;
    target.tv_numberName = ViewFinder.findRequiredViewAsType(source, IdRes.tv_numberName, "field 'tv_numberName'", TextView.class)
        ;
    target.layout_remark = ViewFinder.findRequiredViewAsType(source, IdRes.layout_remark, "field 'layout_remark'", LinearLayout.class)
        ;
    target.tv_remark = ViewFinder.findRequiredViewAsType(source, IdRes.tv_remark, "field 'tv_remark'", TextView.class)
        ;
    target.tv_createDate = ViewFinder.findRequiredViewAsType(source, IdRes.tv_createDate, "field 'tv_createDate'", TextView.class)
        ;
    target.btn_delete = ViewFinder.findRequiredViewAsType(source, IdRes.btn_delete, "field 'btn_delete'", Button.class)
        ;
  }

  /**
   * Clears every bound field so the holder holds no views. A second call throws, because target
   * has already been set to null.
   */
  @Override
  public void unbind() {
    ExpiryStocktakingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is detected even if clearing the
    // fields throws.
    this.target = null;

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
