package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import res.ViewIds;

/**
 * Binds every ViewHolder field by id. Each id must exist in whichever row layout was inflated, or
 * the lookup fails.
 */
public class AllotShopGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllotShopGoodsAdapter.ViewHolder target;

  public AllotShopGoodsAdapter$ViewHolder_ViewBinding(AllotShopGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_barCode = ViewFinder.findViewAsType(source, ViewIds.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.ll_status = ViewFinder.findViewAsType(source, ViewIds.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_status = ViewFinder.findViewAsType(source, ViewIds.tv_status, "field 'tv_status'", TextView.class);
    target.tv_goodsName = ViewFinder.findViewAsType(source, ViewIds.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.ll_detailInfo = ViewFinder.findViewAsType(source, ViewIds.ll_detailInfo, "field 'll_detailInfo'", LinearLayout.class);
    target.ll_productCode = ViewFinder.findViewAsType(source, ViewIds.ll_productCode, "field 'll_productCode'", LinearLayout.class);
    target.tv_productCode = ViewFinder.findViewAsType(source, ViewIds.tv_productCode, "field 'tv_productCode'", TextView.class);
    target.ll_dimension = ViewFinder.findViewAsType(source, ViewIds.ll_dimension, "field 'll_dimension'", LinearLayout.class);
    target.tv_dimension = ViewFinder.findViewAsType(source, ViewIds.tv_dimension, "field 'tv_dimension'", TextView.class);
    target.layout_brand = ViewFinder.findViewAsType(source, ViewIds.layout_brand, "field 'layout_brand'", LinearLayout.class);
    target.tv_brandName = ViewFinder.findViewAsType(source, ViewIds.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = ViewFinder.findViewAsType(source, ViewIds.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_codeName = ViewFinder.findViewAsType(source, ViewIds.tv_codeName, "field 'tv_codeName'", TextView.class);
    target.tv_productDate = ViewFinder.findViewAsType(source, ViewIds.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.layout_number = ViewFinder.findViewAsType(source, ViewIds.layout_number, "field 'layout_number'", LinearLayout.class);
    target.tv_totalNumText = ViewFinder.findViewAsType(source, ViewIds.tv_totalNumText, "field 'tv_totalNumText'", TextView.class);
    target.tv_totalNum = ViewFinder.findViewAsType(source, ViewIds.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_LeftNumText = ViewFinder.findViewAsType(source, ViewIds.tv_LeftNumText, "field 'tv_LeftNumText'", TextView.class);
    target.tv_totalLeftNum = ViewFinder.findViewAsType(source, ViewIds.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.ll_operateNum = ViewFinder.findViewAsType(source, ViewIds.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.tv_operateNumText = ViewFinder.findViewAsType(source, ViewIds.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.tv_totalOperateNum = ViewFinder.findViewAsType(source, ViewIds.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AllotShopGoodsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws; otherwise every field is set back to null so the holder no
    // longer holds the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_barCode = null;
    target.ll_status = null;
    target.tv_status = null;
    target.tv_goodsName = null;
    target.ll_detailInfo = null;
    target.ll_productCode = null;
    target.tv_productCode = null;
    target.ll_dimension = null;
    target.tv_dimension = null;
    target.layout_brand = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_codeName = null;
    target.tv_productDate = null;
    target.layout_number = null;
    target.tv_totalNumText = null;
    target.tv_totalNum = null;
    target.tv_LeftNumText = null;
    target.tv_totalLeftNum = null;
    target.ll_operateNum = null;
    target.tv_operateNumText = null;
    target.tv_totalOperateNum = null;
  }
}
