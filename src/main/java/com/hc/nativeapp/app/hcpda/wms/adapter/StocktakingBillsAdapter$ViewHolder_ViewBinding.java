/*
 * Binds the six text views of a stocktaking bill row to the fields of
 * StocktakingBillsAdapter.ViewHolder by id. unbind nulls them again, so the holder stops referring
 * to the row's views.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class StocktakingBillsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StocktakingBillsAdapter.ViewHolder target;

  public StocktakingBillsAdapter$ViewHolder_ViewBinding(StocktakingBillsAdapter.ViewHolder target,
      View source) {
    this.target = target;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
    // belongs to a view of a different class.
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_planBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_planBillsNo, "field 'tv_planBillsNo'", TextView.class);
    target.tv_stocktakingType = Utils.findRequiredViewAsType(source, R.id.tv_stocktakingType, "field 'tv_stocktakingType'", TextView.class);
    target.tv_storageLocationNum = Utils.findRequiredViewAsType(source, R.id.tv_storageLocationNum, "field 'tv_storageLocationNum'", TextView.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
  }

  @Override
  public void unbind() {
    StocktakingBillsAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.tv_billsNo = null;
    target.tv_status = null;
    target.tv_planBillsNo = null;
    target.tv_stocktakingType = null;
    target.tv_storageLocationNum = null;
    target.tv_operator = null;
  }
}
