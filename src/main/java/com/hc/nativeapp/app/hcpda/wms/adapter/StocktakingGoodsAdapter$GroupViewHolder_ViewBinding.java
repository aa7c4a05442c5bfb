/*
 * Fills the five text fields of StocktakingGoodsAdapter.GroupViewHolder from a group row by id.
 * unbind clears them, so the holder no longer points at that row.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class StocktakingGoodsAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private StocktakingGoodsAdapter.GroupViewHolder target;

  public StocktakingGoodsAdapter$GroupViewHolder_ViewBinding(
      StocktakingGoodsAdapter.GroupViewHolder target, View source) {
    this.target = target;
    // A missing id or a view of the wrong class makes the lookup throw, naming the field. Both
    // group layouts the adapter may inflate therefore need all five ids.
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
  }

  @Override
  public void unbind() {
    StocktakingGoodsAdapter.GroupViewHolder target = this.target;
    // Only one unbind per binding is allowed: the next call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_operateNum = null;
  }
}
