/*
 * Binds the row views of PickingGoodsOperateAdapter.ViewHolder. The constructor looks up each view
 * id in the inflated row and stores it in the matching holder field. unbind clears those fields
 * and the binding's own reference to the holder, and it can succeed only once.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.app.hcpda.erp.view.customview.MyScrollableGridView;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class PickingGoodsOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind, and that null marks the
   * bindings as cleared.
   */
  private PickingGoodsOperateAdapter.ViewHolder target;

  public PickingGoodsOperateAdapter$ViewHolder_ViewBinding(PickingGoodsOperateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type. So
    // the row layout must contain all 17 ids with exactly these view types.
    target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layout_all'", LinearLayout.class);
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", LinearLayout.class);
    target.layout_unfold = Utils.findRequiredViewAsType(source, R.id.layout_unfold, "field 'layout_unfold'", LinearLayout.class);
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.iv_unfold = Utils.findRequiredViewAsType(source, R.id.iv_unfold, "field 'iv_unfold'", ImageView.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    // btn_remark is bound as a LinearLayout, not a Button, so the layout must declare it that way.
    target.btn_remark = Utils.findRequiredViewAsType(source, R.id.btn_remark, "field 'btn_remark'", LinearLayout.class);
    target.iv_remark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'iv_remark'", ImageView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyScrollableGridView.class);
    target.btn_minus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btn_minus'", ImageView.class);
    target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    target.btn_plus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btn_plus'", ImageView.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  public void unbind() {
    PickingGoodsOperateAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so this binding no longer holds the holder.
    this.target = null;

    // Every field is nulled, so the holder cannot be used to fill a row after unbind.
    target.layout_all = null;
    target.layout_tab = null;
    target.layout_unfold = null;
    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.tv_operateNumText = null;
    target.iv_unfold = null;
    target.ll_remark = null;
    target.btn_remark = null;
    target.iv_remark = null;
    target.tv_remark = null;
    target.gridView = null;
    target.btn_minus = null;
    target.tv_operateNum = null;
    target.btn_plus = null;
    target.layout_operate = null;
    target.btn_delete = null;

  }
}
