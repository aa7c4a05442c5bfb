/*
 * Binds the twenty-two views of one goods row to the fields of AllotShopGoodsAdapter.ViewHolder by
 * id in the constructor and sets those same fields back to null in unbind. The holder's own
 * constructor runs this binding through ButterKnife.bind. Every lookup uses the row view passed as
 * source, so each goods-row layout the adapter inflates, whether simple, extended or standard,
 * must contain every one of these ids with a view of the matching type. The field names and ids
 * line up one to one, so adding, renaming or removing a view in the holder needs the same change
 * here, in the layout files and in unbind.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class AllotShopGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllotShopGoodsAdapter.ViewHolder target;

  /**
   * source is the inflated row view, and target is the holder that keeps these references while
   * the row is recycled.
   */
  public AllotShopGoodsAdapter$ViewHolder_ViewBinding(AllotShopGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws if any of these ids is missing from the row or holds a view of another
    // type, so the binding fails for the whole row.
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.ll_detailInfo = Utils.findRequiredViewAsType(source, R.id.ll_detailInfo, "field 'll_detailInfo'", LinearLayout.class);
    target.ll_productCode = Utils.findRequiredViewAsType(source, R.id.ll_productCode, "field 'll_productCode'", LinearLayout.class);
    target.tv_productCode = Utils.findRequiredViewAsType(source, R.id.tv_productCode, "field 'tv_productCode'", TextView.class);
    target.ll_dimension = Utils.findRequiredViewAsType(source, R.id.ll_dimension, "field 'll_dimension'", LinearLayout.class);
    target.tv_dimension = Utils.findRequiredViewAsType(source, R.id.tv_dimension, "field 'tv_dimension'", TextView.class);
    target.layout_brand = Utils.findRequiredViewAsType(source, R.id.layout_brand, "field 'layout_brand'", LinearLayout.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_codeName = Utils.findRequiredViewAsType(source, R.id.tv_codeName, "field 'tv_codeName'", TextView.class);
    target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.layout_number = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layout_number'", LinearLayout.class);
    target.tv_totalNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalNumText, "field 'tv_totalNumText'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    // Both the id and the field use a capital L, which must match the layout id exactly.
    target.tv_LeftNumText = Utils.findRequiredViewAsType(source, R.id.tv_LeftNumText, "field 'tv_LeftNumText'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    // The adapter sets this row to visible on every newly inflated view, so it must exist even in
    // the simple layout.
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
  }

  /**
   * Unbinding is allowed only once; the second call throws because target has already been set to
   * null.
   */
  @Override
  public void unbind() {
    AllotShopGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, matching the constructor one for one, so the holder
    // drops all its view references.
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
