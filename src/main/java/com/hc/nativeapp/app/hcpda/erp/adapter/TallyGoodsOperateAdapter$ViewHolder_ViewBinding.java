package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binds each ViewHolder field to its view by id. findViewAsType checks the view's type, and the
 * quoted field name is used for reporting.
 */
public class TallyGoodsOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TallyGoodsOperateAdapter.ViewHolder target;

  public TallyGoodsOperateAdapter$ViewHolder_ViewBinding(TallyGoodsOperateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layout_tab = ViewFinder.findViewAsType(source, IdRes.layout_tab, "field 'layout_tab'", LinearLayout.class);
    target.tv_barCode = ViewFinder.findViewAsType(source, IdRes.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = ViewFinder.findViewAsType(source, IdRes.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_operateNumText = ViewFinder.findViewAsType(source, IdRes.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.iv_unfold = ViewFinder.findViewAsType(source, IdRes.iv_unfold, "field 'iv_unfold'", ImageView.class);
    target.btn_minus = ViewFinder.findViewAsType(source, IdRes.btn_minus, "field 'btn_minus'", ImageView.class);
    target.tv_operateNum = ViewFinder.findViewAsType(source, IdRes.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    target.btn_plus = ViewFinder.findViewAsType(source, IdRes.btn_plus, "field 'btn_plus'", ImageView.class);
    target.layout_operate = ViewFinder.findViewAsType(source, IdRes.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.layout_supplier = ViewFinder.findViewAsType(source, IdRes.layout_supplier, "field 'layout_supplier'", LinearLayout.class);
    target.tv_supplier = ViewFinder.findViewAsType(source, IdRes.tv_supplier, "field 'tv_supplier'", TextView.class);
    target.iv_supplier = ViewFinder.findViewAsType(source, IdRes.iv_supplier, "field 'iv_supplier'", ImageView.class);
    target.cb_select = ViewFinder.findViewAsType(source, IdRes.cb_select, "field 'cb_select'", CheckBox.class);
    target.tv_delete = ViewFinder.findViewAsType(source, IdRes.tv_delete, "field 'tv_delete'", TextView.class);
    target.layout_remark = ViewFinder.findViewAsType(source, IdRes.layout_remark, "field 'layout_remark'", LinearLayout.class);
    target.btn_remark = ViewFinder.findViewAsType(source, IdRes.btn_remark, "field 'btn_remark'", LinearLayout.class);
    target.tv_remark = ViewFinder.findViewAsType(source, IdRes.tv_remark, "field 'tv_remark'", TextView.class);
    target.iv_remark = ViewFinder.findViewAsType(source, IdRes.iv_remark, "field 'iv_remark'", ImageView.class);
    target.layout_price = ViewFinder.findViewAsType(source, IdRes.layout_price, "field 'layout_price'", LinearLayout.class);
    target.tv_price = ViewFinder.findViewAsType(source, IdRes.tv_price, "field 'tv_price'", TextView.class);
    target.iv_price = ViewFinder.findViewAsType(source, IdRes.iv_price, "field 'iv_price'", ImageView.class);
    target.layout_operateNum = ViewFinder.findViewAsType(source, IdRes.layout_operateNum, "field 'layout_operateNum'", LinearLayout.class);
    target.tv_switch = ViewFinder.findViewAsType(source, IdRes.tv_switch, "field 'tv_switch'", TextView.class);
    target.layout_retailPrice = ViewFinder.findViewAsType(source, IdRes.layout_retailPrice, "field 'layout_retailPrice'", LinearLayout.class);
    target.tv_retailPrice = ViewFinder.findViewAsType(source, IdRes.tv_retailPrice, "field 'tv_retailPrice'", TextView.class);
    target.layout_kind = ViewFinder.findViewAsType(source, IdRes.layout_kind, "field 'layout_kind'", LinearLayout.class);
    target.tv_kind = ViewFinder.findViewAsType(source, IdRes.tv_kind, "field 'tv_kind'", TextView.class);
  }

  /**
   * Unbinding clears the target so a second call throws. All view fields are nulled so the holder
   * no longer references the row.
   */
  @Override
  public void unbind() {
    TallyGoodsOperateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tab = null;
    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.tv_operateNumText = null;
    target.iv_unfold = null;
    target.btn_minus = null;
    target.tv_operateNum = null;
    target.btn_plus = null;
    target.layout_operate = null;
    target.layout_supplier = null;
    target.tv_supplier = null;
    target.iv_supplier = null;
    target.cb_select = null;
    target.tv_delete = null;
    target.layout_remark = null;
    target.btn_remark = null;
    target.tv_remark = null;
    target.iv_remark = null;
    target.layout_price = null;
    target.tv_price = null;
    target.iv_price = null;
    target.layout_operateNum = null;
    target.tv_switch = null;
    target.layout_retailPrice = null;
    target.tv_retailPrice = null;
    target.layout_kind = null;
    target.tv_kind = null;
  }
}
