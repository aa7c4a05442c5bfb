/*
 * Connects each view field of TallyGoodsOperateAdapter.ViewHolder to the matching view inside an
 * inflated row, and clears those fields again on unbind. The constructor looks up every id under
 * the given source view and casts the view to the field's widget type. unbind nulls the same
 * fields and drops the holder reference, so a second call to unbind fails instead of repeating the
 * work.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
/**
 * Implements butterknife's Unbinder, so whoever keeps this object can release the holder's view
 * references through unbind().
 */
public class TallyGoodsOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; unbind sets it to null, which marks the binding as
   * released.
   */
  private TallyGoodsOperateAdapter.ViewHolder target;

  /**
   * Each lookup searches only within source, which must be a row inflated from the layout holding
   * all of these ids. A missing id or a view of another type stops binding with an exception, and
   * its message names the field from the quoted description.
   */
  public TallyGoodsOperateAdapter$ViewHolder_ViewBinding(TallyGoodsOperateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", LinearLayout.class);
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.iv_unfold = Utils.findRequiredViewAsType(source, R.id.iv_unfold, "field 'iv_unfold'", ImageView.class);
    target.btn_minus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btn_minus'", ImageView.class);
    target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    target.btn_plus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btn_plus'", ImageView.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.layout_supplier = Utils.findRequiredViewAsType(source, R.id.layout_supplier, "field 'layout_supplier'", LinearLayout.class);
    target.tv_supplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    target.iv_supplier = Utils.findRequiredViewAsType(source, R.id.iv_supplier, "field 'iv_supplier'", ImageView.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.layout_remark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layout_remark'", LinearLayout.class);
    // btn_remark is bound as a LinearLayout, not an ImageView, so its id must belong to a
    // LinearLayout in the row layout or the cast fails.
    target.btn_remark = Utils.findRequiredViewAsType(source, R.id.btn_remark, "field 'btn_remark'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.iv_remark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'iv_remark'", ImageView.class);
    target.layout_price = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layout_price'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_price = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'iv_price'", ImageView.class);
    target.layout_operateNum = Utils.findRequiredViewAsType(source, R.id.layout_operateNum, "field 'layout_operateNum'", LinearLayout.class);
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    target.layout_retailPrice = Utils.findRequiredViewAsType(source, R.id.layout_retailPrice, "field 'layout_retailPrice'", LinearLayout.class);
    target.tv_retailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retailPrice, "field 'tv_retailPrice'", TextView.class);
    target.layout_kind = Utils.findRequiredViewAsType(source, R.id.layout_kind, "field 'layout_kind'", LinearLayout.class);
    target.tv_kind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tv_kind'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing lets the holder's fields still be nulled after
    // this.target is set to null.
    TallyGoodsOperateAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, even if the holder
    // object itself is still referenced elsewhere.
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
