package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Dialog row binding; tv_statusText is required by the layout though the adapter never writes it.
 */
public class StocktakingGoodsDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StocktakingGoodsDialogAdapter.ViewHolder target;

  public StocktakingGoodsDialogAdapter$ViewHolder_ViewBinding(
      StocktakingGoodsDialogAdapter.ViewHolder target, View source) {
    this.target = target;
    target.tv_barCode = ViewFinder.findRequiredViewAsType(source, IdRes.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_statusText = ViewFinder.findRequiredViewAsType(source, IdRes.tv_statusText, "field 'tv_statusText'", TextView.class);
    target.tv_status = ViewFinder.findRequiredViewAsType(source, IdRes.tv_status, "field 'tv_status'", TextView.class);
    target.tv_goodsName = ViewFinder.findRequiredViewAsType(source, IdRes.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_brandName = ViewFinder.findRequiredViewAsType(source, IdRes.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = ViewFinder.findRequiredViewAsType(source, IdRes.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
  }

  @Override
  public void unbind() {
    StocktakingGoodsDialogAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_barCode = null;
    target.tv_statusText = null;
    target.tv_status = null;
    target.tv_goodsName = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
  }
}
