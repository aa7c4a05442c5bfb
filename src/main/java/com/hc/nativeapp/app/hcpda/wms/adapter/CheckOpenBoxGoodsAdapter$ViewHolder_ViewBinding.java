/*
 * Binds the seven text fields of CheckOpenBoxGoodsAdapter.ViewHolder from an inflated row and
 * clears them in unbind. The adapter inflates either openBoxGoodsItem or
 * openBoxGoodsItemAlternate, so each id here must exist in both; a missing id or a wrong type
 * makes the lookup throw. unbind is one-shot: a second call finds target null and throws.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class CheckOpenBoxGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckOpenBoxGoodsAdapter.ViewHolder target;

  public CheckOpenBoxGoodsAdapter$ViewHolder_ViewBinding(CheckOpenBoxGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckOpenBoxGoodsAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_productDate = null;
    target.tv_operateNum = null;
    target.tv_status = null;
  }
}
