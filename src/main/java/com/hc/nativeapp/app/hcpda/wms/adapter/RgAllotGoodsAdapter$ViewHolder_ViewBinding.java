package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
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
    target.tv_barCode = Utils.findViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.ll_status = Utils.findViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_status = Utils.findViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_goodsName = Utils.findViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.layout_brand = Utils.findViewAsType(source, R.id.layout_brand, "field 'layout_brand'", LinearLayout.class);
    target.tv_brandName = Utils.findViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_productDate = Utils.findViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.layout_number = Utils.findViewAsType(source, R.id.layout_number, "field 'layout_number'", LinearLayout.class);
    target.tv_totalNumText = Utils.findViewAsType(source, R.id.tv_totalNumText, "field 'tv_totalNumText'", TextView.class);
    target.tv_totalNum = Utils.findViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_LeftNumText = Utils.findViewAsType(source, R.id.tv_LeftNumText, "field 'tv_LeftNumText'", TextView.class);
    target.tv_totalLeftNum = Utils.findViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.ll_operateNum = Utils.findViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.tv_operateNumText = Utils.findViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.tv_totalOperateNum = Utils.findViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
  }

}
