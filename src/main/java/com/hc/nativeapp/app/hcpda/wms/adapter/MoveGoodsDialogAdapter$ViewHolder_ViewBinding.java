/*
 * Binds the ten views of a goods row to the fields of MoveGoodsDialogAdapter.ViewHolder: bar code,
 * goods name, brand, goods code, product date, two label texts, total and remaining quantities,
 * and status. unbind nulls the same ten fields so the holder drops its references to the row
 * views. The constructor must run first, and unbind can run only once per instance.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class MoveGoodsDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoveGoodsDialogAdapter.ViewHolder target;

  public MoveGoodsDialogAdapter$ViewHolder_ViewBinding(MoveGoodsDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the row lacks this id or holds a
    // different view class there. The layout must therefore contain all ten ids.
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.tv_totalNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalNumText, "field 'tv_totalNumText'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_LeftNumText = Utils.findRequiredViewAsType(source, R.id.tv_LeftNumText, "field 'tv_LeftNumText'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    MoveGoodsDialogAdapter.ViewHolder target = this.target;
    // Once cleared, target is null, so any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_barCode = null;
    target.tv_goodsName = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_productDate = null;
    target.tv_totalNumText = null;
    target.tv_totalNum = null;
    target.tv_LeftNumText = null;
    target.tv_totalLeftNum = null;
    target.tv_status = null;
  }
}
