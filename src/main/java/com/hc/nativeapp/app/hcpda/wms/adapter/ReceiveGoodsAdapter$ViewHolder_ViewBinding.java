package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Finds each ViewHolder field by id in the inflated row and casts it to the declared type, so
 * every layout used by the adapter must contain all these ids.
 */
public class ReceiveGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiveGoodsAdapter.ViewHolder target;

  public ReceiveGoodsAdapter$ViewHolder_ViewBinding(ReceiveGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field, so a lookup failure can point to the field it was
    // meant to fill.
    target.tv_barCode = ViewFinder.findViewAsType(source, IdRes.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.ll_status = ViewFinder.findViewAsType(source, IdRes.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_statusText = ViewFinder.findViewAsType(source, IdRes.tv_statusText, "field 'tv_statusText'", TextView.class);
    target.tv_status = ViewFinder.findViewAsType(source, IdRes.tv_status, "field 'tv_status'", TextView.class);
    target.tv_goodsName = ViewFinder.findViewAsType(source, IdRes.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.ll_detailInfo = ViewFinder.findViewAsType(source, IdRes.ll_detailInfo, "field 'll_detailInfo'", LinearLayout.class);
    target.ll_productCode = ViewFinder.findViewAsType(source, IdRes.ll_productCode, "field 'll_productCode'", LinearLayout.class);
    target.tv_productCode = ViewFinder.findViewAsType(source, IdRes.tv_productCode, "field 'tv_productCode'", TextView.class);
    target.ll_dimension = ViewFinder.findViewAsType(source, IdRes.ll_dimension, "field 'll_dimension'", LinearLayout.class);
    target.tv_dimension = ViewFinder.findViewAsType(source, IdRes.tv_dimension, "field 'tv_dimension'", TextView.class);
    target.layout_brand = ViewFinder.findViewAsType(source, IdRes.layout_brand, "field 'layout_brand'", LinearLayout.class);
    target.tv_brandName = ViewFinder.findViewAsType(source, IdRes.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = ViewFinder.findViewAsType(source, IdRes.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_codeName = ViewFinder.findViewAsType(source, IdRes.tv_codeName, "field 'tv_codeName'", TextView.class);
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
