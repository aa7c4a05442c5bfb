package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binds every holder field from whichever goods layout was inflated, so all three goods layouts
 * must provide these ids.
 */
public class RgAllotGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RgAllotGoodsAdapter.ViewHolder target;

  public RgAllotGoodsAdapter$ViewHolder_ViewBinding(RgAllotGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name so a failed lookup can name the field it was filling.
    target.tv_barCode = ViewFinder.findViewAsType(source, IdRes.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.ll_status = ViewFinder.findViewAsType(source, IdRes.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_status = ViewFinder.findViewAsType(source, IdRes.tv_status, "field 'tv_status'", TextView.class);
    target.tv_goodsName = ViewFinder.findViewAsType(source, IdRes.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.layout_brand = ViewFinder.findViewAsType(source, IdRes.layout_brand, "field 'layout_brand'", LinearLayout.class);
    target.tv_brandName = ViewFinder.findViewAsType(source, IdRes.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = ViewFinder.findViewAsType(source, IdRes.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_productDate = ViewFinder.findViewAsType(source, IdRes.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.layout_number = ViewFinder.findViewAsType(source, IdRes.layout_number, "field 'layout_number'", LinearLayout.class);
    target.tv_totalNumText = ViewFinder.findViewAsType(source, IdRes.tv_totalNumText, "field 'tv_totalNumText'", TextView.class);
    target.tv_totalNum = ViewFinder.findViewAsType(source, IdRes.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_LeftNumText = ViewFinder.findViewAsType(source, IdRes.tv_LeftNumText, "field 'tv_LeftNumText'", TextView.class);
    target.tv_totalLeftNum = ViewFinder.findViewAsType(source, IdRes.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.ll_operateNum = ViewFinder.findViewAsType(source, IdRes.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.tv_operateNumText = ViewFinder.findViewAsType(source, IdRes.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.tv_totalOperateNum = ViewFinder.findViewAsType(source, IdRes.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
  }

}
