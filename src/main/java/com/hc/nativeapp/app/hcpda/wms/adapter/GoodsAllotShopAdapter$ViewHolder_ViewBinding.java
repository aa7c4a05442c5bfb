/*
 * Binds the four views of a shop row to the fields of GoodsAllotShopAdapter.ViewHolder and later
 * clears them. The constructor looks up each view by id in the given row, and unbind nulls the
 * same four fields. Binding must come first, and each instance can unbind only once.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class GoodsAllotShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsAllotShopAdapter.ViewHolder target;

  public GoodsAllotShopAdapter$ViewHolder_ViewBinding(GoodsAllotShopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    target.tv_planNum = Utils.findRequiredViewAsType(source, R.id.tv_planNum, "field 'tv_planNum'", TextView.class);
    target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    target.btn_dispatchGoods = Utils.findRequiredViewAsType(source, R.id.btn_dispatchGoods, "field 'btn_dispatchGoods'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsAllotShopAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shopName = null;
    target.tv_planNum = null;
    target.tv_operateNum = null;
    target.btn_dispatchGoods = null;
  }
}
