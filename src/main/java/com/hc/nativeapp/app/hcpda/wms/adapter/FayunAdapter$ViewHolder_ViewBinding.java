/*
 * Binds the eight views of a goods row inside a box to FayunAdapter.ViewHolder and clears them on
 * unbind. The class is reached through the holder's ButterKnife.bind call.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class FayunAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FayunAdapter.ViewHolder target;

  public FayunAdapter$ViewHolder_ViewBinding(FayunAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the child layout lacks the id or the view has another type. The quoted
    // field name labels that error.
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    // This is the row container that FayunAdapter shows for modes 17 and 26, where it reuses the
    // production-date slot to show the sorting location.
    target.ll_productDate = Utils.findRequiredViewAsType(source, R.id.ll_productDate, "field 'll_productDate'", LinearLayout.class);
    target.tv_productDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_productDateTitle, "field 'tv_productDateTitle'", TextView.class);
    target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
  }

  @Override
  public void unbind() {
    FayunAdapter.ViewHolder target = this.target;
    // A second unbind call is rejected here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_operateNum = null;
    target.ll_productDate = null;
    target.tv_productDateTitle = null;
    target.tv_productDate = null;
  }
}
