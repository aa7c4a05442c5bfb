/*
 * Binds each view field of ExpiryStocktakingOperateAdapter.ViewHolder to the matching child of a
 * goods row when constructed, and sets all those fields back to null on unbind. Twenty-five views
 * are looked up with a type check, and line1 to line4 are looked up as plain views. unbind may run
 * only once per binding.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ExpiryStocktakingOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which also marks the binding as cleared.
   */
  private ExpiryStocktakingOperateAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws an exception naming the field when an id is absent from source
   * or the view has another type. Every id below must therefore exist in the goods row layout with
   * the stated type.
   */
  public ExpiryStocktakingOperateAdapter$ViewHolder_ViewBinding(ExpiryStocktakingOperateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layout_all'", LinearLayout.class)
        ;
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", LinearLayout.class)
        ;
    target.layout_unfold = Utils.findRequiredViewAsType(source, R.id.layout_unfold, "field 'layout_unfold'", LinearLayout.class)
        ;
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class)
        ;
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class)
        ;
    target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class)
        ;
    target.iv_unfold = Utils.findRequiredViewAsType(source, R.id.iv_unfold, "field 'iv_unfold'", ImageView.class)
        ;
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class)
        ;
    target.ll_salesPrice = Utils.findRequiredViewAsType(source, R.id.ll_salesPrice, "field 'll_salesPrice'", LinearLayout.class)
        ;
    target.tv_salesPrice = Utils.findRequiredViewAsType(source, R.id.tv_salesPrice, "field 'tv_salesPrice'", TextView.class)
        ;
    // btn_remark is bound as a LinearLayout, and btn_minus and btn_plus as ImageView, so the
    // layout must use those types. The adapter only attaches click listeners to them.
    target.btn_remark = Utils.findRequiredViewAsType(source, R.id.btn_remark, "field 'btn_remark'", LinearLayout.class)
        ;
    target.iv_remark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'iv_remark'", ImageView.class)
        ;
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class)
        ;
    target.btn_minus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btn_minus'", ImageView.class)
        ;
    target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class)
        ;
    target.btn_plus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btn_plus'", ImageView.class)
        ;
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class)
        ;
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class)
        ;
    target.layout_produceDate = Utils.findRequiredViewAsType(source, R.id.layout_produceDate, "field 'layout_produceDate'", LinearLayout.class)
        ;
    target.tv_produceDate = Utils.findRequiredViewAsType(source, R.id.tv_produceDate, "field 'tv_produceDate'", TextView.class)
        ;
    target.layout_validDays = Utils.findRequiredViewAsType(source, R.id.layout_validDays, "field 'layout_validDays'", LinearLayout.class)
        ;
    target.tv_validDays = Utils.findRequiredViewAsType(source, R.id.tv_validDays, "field 'tv_validDays'", TextView.class)
        ;
    target.layout_expireDate = Utils.findRequiredViewAsType(source, R.id.layout_expireDate, "field 'layout_expireDate'", LinearLayout.class)
        ;
    target.tv_expireDate = Utils.findRequiredViewAsType(source, R.id.tv_expireDate, "field 'tv_expireDate'", TextView.class)
        ;
    target.layout_date = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layout_date'", LinearLayout.class)
        ;
    // No type is requested here, so line1 to line4 may be any kind of view, but each must still
    // exist.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
  }

  @Override
  public void unbind() {
    ExpiryStocktakingOperateAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field, including the four line views, is set back to null so the holder no
    // longer keeps the row's views reachable. Any field added to the constructor must also be
    // cleared in this list.
    target.layout_all = null;
    target.layout_tab = null;
    target.layout_unfold = null;
    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.tv_operateNumText = null;
    target.iv_unfold = null;
    target.ll_remark = null;
    target.ll_salesPrice = null;
    target.tv_salesPrice = null;
    target.btn_remark = null;
    target.iv_remark = null;
    target.tv_remark = null;
    target.btn_minus = null;
    target.tv_operateNum = null;
    target.btn_plus = null;
    target.layout_operate = null;
    target.btn_delete = null;
    target.layout_produceDate = null;
    target.tv_produceDate = null;
    target.layout_validDays = null;
    target.tv_validDays = null;
    target.layout_expireDate = null;
    target.tv_expireDate = null;
    target.layout_date = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
  }
}
