package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binding class for ViewHolder: fills every annotated field from the row view.
 */
public class ReceiveGoodsOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceiveGoodsOperateAdapter.ViewHolder target;

  /**
   * Each lookup fails with the quoted field name if the id is missing or the view is of the wrong
   * type; the assignment order is not significant.
   */
  public ReceiveGoodsOperateAdapter$ViewHolder_ViewBinding(ReceiveGoodsOperateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.layout_all = ViewFinder.findViewAsType(source, IdRes.layout_all, "field \'layout_all\'", LinearLayout.class);
    target.layout_tab = ViewFinder.findViewAsType(source, IdRes.layout_tab, "field \'layout_tab\'", LinearLayout.class);
    target.layout_unfold = ViewFinder.findViewAsType(source, IdRes.layout_unfold, "field \'layout_unfold\'", LinearLayout.class);
    target.tv_goodsName = ViewFinder.findViewAsType(source, IdRes.tv_goodsName, "field \'tv_goodsName\'", TextView.class);
    target.tv_barCode = ViewFinder.findViewAsType(source, IdRes.tv_barCode, "field \'tv_barCode\'", TextView.class);
    target.tv_operateNumText = ViewFinder.findViewAsType(source, IdRes.tv_operateNumText, "field \'tv_operateNumText\'", TextView.class);
    target.tv_totalNumberText = ViewFinder.findViewAsType(source, IdRes.tv_totalNumberText, "field \'tv_totalNumberText\'", TextView.class);
    target.tv_totalGiftNumberText = ViewFinder.findViewAsType(source, IdRes.tv_totalGiftNumberText, "field \'tv_totalGiftNumberText\'", TextView.class);
    target.iv_unfold = ViewFinder.findViewAsType(source, IdRes.iv_unfold, "field \'iv_unfold\'", ImageView.class);
    target.ll_detailInfo = ViewFinder.findViewAsType(source, IdRes.ll_detailInfo, "field \'ll_detailInfo\'", LinearLayout.class);
    target.ll_productCode = ViewFinder.findViewAsType(source, IdRes.ll_productCode, "field \'ll_productCode\'", LinearLayout.class);
    target.tv_productCode = ViewFinder.findViewAsType(source, IdRes.tv_productCode, "field \'tv_productCode\'", TextView.class);
    target.ll_dimension = ViewFinder.findViewAsType(source, IdRes.ll_dimension, "field \'ll_dimension\'", LinearLayout.class);
    target.tv_dimension = ViewFinder.findViewAsType(source, IdRes.tv_dimension, "field \'tv_dimension\'", TextView.class);
    target.ll_remark = ViewFinder.findViewAsType(source, IdRes.ll_remark, "field \'ll_remark\'", LinearLayout.class);
    target.btn_remark = ViewFinder.findViewAsType(source, IdRes.btn_remark, "field \'btn_remark\'", LinearLayout.class);
    target.iv_remark = ViewFinder.findViewAsType(source, IdRes.iv_remark, "field \'iv_remark\'", ImageView.class);
    target.tv_remark = ViewFinder.findViewAsType(source, IdRes.tv_remark, "field \'tv_remark\'", TextView.class);
    target.ll_number = ViewFinder.findViewAsType(source, IdRes.ll_number, "field \'ll_number\'", LinearLayout.class);
    target.tv_totalNumText = ViewFinder.findViewAsType(source, IdRes.tv_totalNumText, "field \'tv_totalNumText\'", TextView.class);
    target.tv_totalNum = ViewFinder.findViewAsType(source, IdRes.tv_totalNum, "field \'tv_totalNum\'", TextView.class);
    target.tv_LeftNumText = ViewFinder.findViewAsType(source, IdRes.tv_LeftNumText, "field \'tv_LeftNumText\'", TextView.class);
    target.tv_totalLeftNum = ViewFinder.findViewAsType(source, IdRes.tv_totalLeftNum, "field \'tv_totalLeftNum\'", TextView.class);
    target.ll_operateNum = ViewFinder.findViewAsType(source, IdRes.ll_operateNum, "field \'ll_operateNum\'", LinearLayout.class);
    target.tv_totalOperateNumText = ViewFinder.findViewAsType(source, IdRes.tv_totalOperateNumText, "field \'tv_totalOperateNumText\'", TextView.class);
    target.tv_totalOperateNum = ViewFinder.findViewAsType(source, IdRes.tv_totalOperateNum, "field \'tv_totalOperateNum\'", TextView.class);
    target.layout_operateAll = ViewFinder.findViewAsType(source, IdRes.layout_operateAll, "field \'layout_operateAll\'", LinearLayout.class);
    target.layout_operate = ViewFinder.findViewAsType(source, IdRes.layout_operate, "field \'layout_operate\'", LinearLayout.class);
    target.btn_minus = ViewFinder.findViewAsType(source, IdRes.btn_minus, "field \'btn_minus\'", ImageView.class);
    target.tv_operateNum = ViewFinder.findViewAsType(source, IdRes.tv_operateNum, "field \'tv_operateNum\'", TextView.class);
    target.btn_plus = ViewFinder.findViewAsType(source, IdRes.btn_plus, "field \'btn_plus\'", ImageView.class);
    target.tv_goodsText = ViewFinder.findViewAsType(source, IdRes.tv_goodsText, "field \'tv_goodsText\'", TextView.class);
    target.btn_addBatch = ViewFinder.findViewAsType(source, IdRes.btn_addBatch, "field \'btn_addBatch\'", Button.class);
    target.layout_allotGoods = ViewFinder.findViewAsType(source, IdRes.layout_allotGoods, "field \'layout_allotGoods\'", LinearLayout.class);
    target.iv_lackGoods = ViewFinder.findViewAsType(source, IdRes.iv_lackGoods, "field \'iv_lackGoods\'", ImageView.class);
    target.btn_allotGoods = ViewFinder.findViewAsType(source, IdRes.btn_allotGoods, "field \'btn_allotGoods\'", Button.class);
    target.btn_delete = ViewFinder.findViewAsType(source, IdRes.btn_delete, "field \'btn_delete\'", Button.class);
    target.layout_operateGiftGoods = ViewFinder.findViewAsType(source, IdRes.layout_operateGiftGoods, "field \'layout_operateGiftGoods\'", LinearLayout.class);
    target.btn_minusGift = ViewFinder.findViewAsType(source, IdRes.btn_minusGift, "field \'btn_minusGift\'", ImageView.class);
    target.tv_operateNumGift = ViewFinder.findViewAsType(source, IdRes.tv_operateNumGift, "field \'tv_operateNumGift\'", TextView.class);
    target.btn_plusGift = ViewFinder.findViewAsType(source, IdRes.btn_plusGift, "field \'btn_plusGift\'", ImageView.class);
    target.tv_giftGoodsText = ViewFinder.findViewAsType(source, IdRes.tv_giftGoodsText, "field \'tv_giftGoodsText\'", TextView.class);
    target.btn_deleteGift = ViewFinder.findViewAsType(source, IdRes.btn_deleteGift, "field \'btn_deleteGift\'", Button.class);
  }

  @Override
  public void unbind() {
    // Only the holder reference is released; the view fields already assigned stay set on the
    // holder.
    target = null;
  }
}
