/*
 * Connects the goods-management row holder to its layout. The constructor looks up the barcode,
 * name and image views and the in-price, distribution-price and sales-price views by id and stores
 * them in the holder. unbind gives them up by nulling each field.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class GoodsManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsManageAdapter.ViewHolder target;

  public GoodsManageAdapter$ViewHolder_ViewBinding(GoodsManageAdapter.ViewHolder target,
    View source) {
    this.target = target;

    // Each lookup fails as soon as the row is bound if the id is absent from the layout or the
    // view is not of the requested type, so the layout and the holder fields must change together.
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.iv_goodsImage = Utils.findRequiredViewAsType(source, R.id.iv_goodsImage, "field 'iv_goodsImage'", ImageView.class);
    target.ll_inPrice = Utils.findRequiredViewAsType(source, R.id.ll_inPrice, "field 'll_inPrice'", LinearLayout.class);
    target.tv_inPrice = Utils.findRequiredViewAsType(source, R.id.tv_inPrice, "field 'tv_inPrice'", TextView.class);
    // The v_ separator views are fetched as plain View, so no type check applies to them.
    target.v_inPrice = Utils.findRequiredView(source, R.id.v_inPrice, "field 'v_inPrice'");
    target.ll_distributionPrice = Utils.findRequiredViewAsType(source, R.id.ll_distributionPrice, "field 'll_distributionPrice'", LinearLayout.class);
    target.tv_distributionPrice = Utils.findRequiredViewAsType(source, R.id.tv_distributionPrice, "field 'tv_distributionPrice'", TextView.class);
    target.v_distributionPrice = Utils.findRequiredView(source, R.id.v_distributionPrice, "field 'v_distributionPrice'");
    target.tv_salesPrice = Utils.findRequiredViewAsType(source, R.id.tv_salesPrice, "field 'tv_salesPrice'", TextView.class);
    target.v_salesPrice = Utils.findRequiredView(source, R.id.v_salesPrice, "field 'v_salesPrice'");
  }

  @Override
  public void unbind() {
    GoodsManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind throws instead of touching the
    // holder again.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no references to the
    // row's views after unbinding.
    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.iv_goodsImage = null;
    target.ll_inPrice = null;
    target.tv_inPrice = null;
    target.v_inPrice = null;
    target.ll_distributionPrice = null;
    target.tv_distributionPrice = null;
    target.v_distributionPrice = null;
    target.tv_salesPrice = null;
    target.v_salesPrice = null;
  }
}
