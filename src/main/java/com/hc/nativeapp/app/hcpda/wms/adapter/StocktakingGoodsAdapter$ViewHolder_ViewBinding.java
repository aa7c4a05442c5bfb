/*
 * Binds the produce date, status and quantity text views, plus the status and expiry-date
 * containers, of a stocktaking goods child row into StocktakingGoodsAdapter.ViewHolder. unbind
 * nulls them again.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class StocktakingGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StocktakingGoodsAdapter.ViewHolder target;

  public StocktakingGoodsAdapter$ViewHolder_ViewBinding(StocktakingGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;
    target.tv_produceDate = Utils.findRequiredViewAsType(source, R.id.tv_produceDate, "field 'tv_produceDate'", TextView.class);
    // The container lookups are required too, so the child layout must define ll_status and
    // ll_expireDate even though the adapter may hide them.
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    target.ll_expireDate = Utils.findRequiredViewAsType(source, R.id.ll_expireDate, "field 'll_expireDate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StocktakingGoodsAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_produceDate = null;
    target.ll_status = null;
    target.tv_status = null;
    target.tv_operateNum = null;
    target.ll_expireDate = null;
  }
}
