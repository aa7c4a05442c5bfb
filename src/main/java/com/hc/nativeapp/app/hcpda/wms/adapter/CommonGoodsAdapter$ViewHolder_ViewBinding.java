/*
 * Fills the six text fields of a goods-row holder from a row view and clears them again on unbind.
 * ButterKnife.bind in the holder's constructor finds this class by its name and calls this
 * constructor, so the class name and the constructor signature must stay as they are.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class CommonGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set to null by unbind, which marks the binding as
   * cleared.
   */
  private CommonGoodsAdapter.ViewHolder target;

  public CommonGoodsAdapter$ViewHolder_ViewBinding(CommonGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view has no such id or the view found is not a TextView. The
    // quoted field name is only used to label that error.
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonGoodsAdapter.ViewHolder target = this.target;
    // Calling unbind a second time fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_productDate = null;
    target.tv_status = null;
  }
}
