/*
 * Binds the nine row views of the return-goods check item layout into a
 * ReturnGoodsStoreCheckOperateAdapter.ViewHolder, and clears them again on unbind.
 * ButterKnife.bind finds this class by appending _ViewBinding to the holder's binary name, which
 * contains the $, so the class name must keep that exact form.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ReturnGoodsStoreCheckOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, and that null marks the
   * bindings as cleared.
   */
  private ReturnGoodsStoreCheckOperateAdapter.ViewHolder target;

  /**
   * Each lookup is required. A layout without one of these ids makes the constructor throw rather
   * than leave a field null, so the layout and the holder fields must be changed together.
   */
  public ReturnGoodsStoreCheckOperateAdapter$ViewHolder_ViewBinding(ReturnGoodsStoreCheckOperateAdapter.ViewHolder target, View view) {
    this.target = target;
    target.layout_all = Utils.findRequiredViewAsType(view, R.id.layout_all, "field 'layout_all'", LinearLayout.class);
    target.layout_tab = Utils.findRequiredViewAsType(view, R.id.layout_tab, "field 'layout_tab'", LinearLayout.class);
    target.tv_barCode = Utils.findRequiredViewAsType(view, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(view, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_operateNumText = Utils.findRequiredViewAsType(view, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.btn_minus = Utils.findRequiredViewAsType(view, R.id.btn_minus, "field 'btn_minus'", ImageView.class);
    target.tv_operateNum = Utils.findRequiredViewAsType(view, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    target.btn_plus = Utils.findRequiredViewAsType(view, R.id.btn_plus, "field 'btn_plus'", ImageView.class);
    target.layout_operate = Utils.findRequiredViewAsType(view, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second call to unbind finds target already null and throws, so each binding can be
    // released only once.
    ReturnGoodsStoreCheckOperateAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The reference is dropped before the fields are cleared, so the state counts as cleared
      // even though the views are set to null one by one afterwards.
      this.target = null;
      target.layout_all = null;
      target.layout_tab = null;
      target.tv_barCode = null;
      target.tv_goodsName = null;
      target.tv_operateNumText = null;
      target.btn_minus = null;
      target.tv_operateNum = null;
      target.btn_plus = null;
      target.layout_operate = null;
    }
  }
}
