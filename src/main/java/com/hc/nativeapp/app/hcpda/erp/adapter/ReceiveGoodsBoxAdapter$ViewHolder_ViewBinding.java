/*
 * Fills the nine widget fields of ReceiveGoodsBoxAdapter.ViewHolder from a box row layout by view
 * id and clears them again on unbind. The holder reference is the only state. It is set in the
 * constructor and nulled at the start of unbind, which makes a repeated unbind throw
 * IllegalStateException rather than silently succeed.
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
public class ReceiveGoodsBoxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiveGoodsBoxAdapter.ViewHolder target;

  public ReceiveGoodsBoxAdapter$ViewHolder_ViewBinding(ReceiveGoodsBoxAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message, so the row layout must contain all nine ids with these widget types.
    target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layout_all'", LinearLayout.class);
    target.tv_boxNo = Utils.findRequiredViewAsType(source, R.id.tv_boxNo, "field 'tv_boxNo'", TextView.class);
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    target.tv_examine_box_status = Utils.findRequiredViewAsType(source, R.id.tv_examine_box_status, "field 'tv_examine_box_status'", TextView.class);
    target.tv_examine_goods_status = Utils.findRequiredViewAsType(source, R.id.tv_examine_goods_status, "field 'tv_examine_goods_status'", TextView.class);
    target.iv_examine_goods = Utils.findRequiredViewAsType(source, R.id.iv_examine_goods, "field 'iv_examine_goods'", ImageView.class);
    target.btn_examine_box = Utils.findRequiredViewAsType(source, R.id.btn_examine_box, "field 'btn_examine_box'", Button.class);
  }

  public void unbind() {
    ReceiveGoodsBoxAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call finds null and throws at the check above.
    this.target = null;

    target.layout_all = null;
    target.tv_boxNo = null;
    target.tv_billsNo = null;
    target.tv_totalNum = null;
    target.tv_totalOperateNum = null;
    target.tv_examine_box_status = null;
    target.tv_examine_goods_status = null;
    target.iv_examine_goods = null;
    target.btn_examine_box = null;
  }
}
