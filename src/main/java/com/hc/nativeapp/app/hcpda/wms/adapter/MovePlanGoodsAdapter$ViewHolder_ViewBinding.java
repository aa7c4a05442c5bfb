/*
 * Binds and releases the ten TextView fields of MovePlanGoodsAdapter's child-row holder, one row
 * per goods item. ButterKnife.bind in the holder's constructor leads here: each id is looked up
 * inside the inflated child row and assigned to the field with the same name. unbind clears all
 * ten and rejects a second call.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class MovePlanGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MovePlanGoodsAdapter.ViewHolder target;

  public MovePlanGoodsAdapter$ViewHolder_ViewBinding(MovePlanGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups throw when an id is missing or the view has another type, so the default and the
    // alternate child layouts must each contain all ten TextViews.
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.tv_totalNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalNumText, "field 'tv_totalNumText'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNumText, "field 'tv_totalLeftNumText'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    MovePlanGoodsAdapter.ViewHolder target = this.target;
    // Because target is nulled first, any later unbind on this object fails instead of repeating
    // the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_productDate = null;
    target.tv_totalNumText = null;
    target.tv_totalNum = null;
    target.tv_totalLeftNumText = null;
    target.tv_totalLeftNum = null;
    target.tv_status = null;
  }
}
