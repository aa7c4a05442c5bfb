/*
 * Binds the location code, status label, status icon, goods count and quantity views of a
 * stocktaking location row into StocktakingLocationAdapter.ViewHolder by id. unbind clears them
 * again.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class StocktakingLocationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StocktakingLocationAdapter.ViewHolder target;

  public StocktakingLocationAdapter$ViewHolder_ViewBinding(
      StocktakingLocationAdapter.ViewHolder target, View source) {
    this.target = target;
    target.tv_storageLocation = Utils.findRequiredViewAsType(source, R.id.tv_storageLocation, "field 'tv_storageLocation'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The status icon is looked up as an ImageView; if the view under this id has another class,
    // the lookup throws.
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
  }

  @Override
  public void unbind() {
    StocktakingLocationAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_storageLocation = null;
    target.tv_status = null;
    target.iv_status = null;
    target.tv_totalGoodsNum = null;
    target.tv_totalOperateNum = null;
  }
}
