/*
 * Binds the department name and stock count labels of a stock query row into
 * StockQueryRecycleAdapter.ViewHolder. ButterKnife finds this class by the holder's binary name
 * plus _ViewBinding.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class StockQueryRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StockQueryRecycleAdapter.ViewHolder target;

  /**
   * Both ids are required, so a layout missing either one makes binding throw.
   */
  public StockQueryRecycleAdapter$ViewHolder_ViewBinding(StockQueryRecycleAdapter.ViewHolder target, View view) {
    this.target = target;
    target.tv_officeName = Utils.findRequiredViewAsType(view, R.id.tv_officeName, "field 'tv_officeName'", TextView.class);
    target.tv_stockNum = Utils.findRequiredViewAsType(view, R.id.tv_stockNum, "field 'tv_stockNum'", TextView.class);
  }

  /**
   * Clears the target before the fields, so calling unbind twice throws IllegalStateException.
   */
  @Override
  public void unbind() {
    StockQueryRecycleAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.tv_officeName = null;
      target.tv_stockNum = null;
    }
  }
}
