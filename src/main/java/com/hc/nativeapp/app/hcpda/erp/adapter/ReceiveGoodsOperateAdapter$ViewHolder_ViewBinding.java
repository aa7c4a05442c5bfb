/*
 * Fills every view field of a ReceiveGoodsOperateAdapter.ViewHolder from an inflated row layout,
 * using ButterKnife's lookup helpers. The constructor runs once per holder, reached through
 * ButterKnife.bind in the holder's own constructor, and looks up each id under the given source
 * view, casting it to the field's declared widget type. The holder and this binder share only the
 * target reference. unbind drops that reference and leaves the holder's fields untouched.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
/**
 * Implements ButterKnife's Unbinder, so whoever called ButterKnife.bind can later release the
 * holder through unbind.
 */
public class ReceiveGoodsOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are assigned below; it stays referenced until unbind sets it to null.
   */
  private ReceiveGoodsOperateAdapter.ViewHolder target;

  /**
   * source is the row view inflated from item_receive_goods_operate. Every id below must exist in
   * it with the listed widget type, or Utils.findRequiredViewAsType throws instead of returning
   * null, naming the quoted field in its message.
   */
  public ReceiveGoodsOperateAdapter$ViewHolder_ViewBinding(ReceiveGoodsOperateAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind has a reference to clear.
    this.target = target;

    // The row container; the adapter switches its background between the first-row color and the
    // normal row color in full display mode.
    target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field \'layout_all\'", LinearLayout.class);
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field \'layout_tab\'", LinearLayout.class);
    target.layout_unfold = Utils.findRequiredViewAsType(source, R.id.layout_unfold, "field \'layout_unfold\'", LinearLayout.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field \'tv_goodsName\'", TextView.class);
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field \'tv_barCode\'", TextView.class);
    target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field \'tv_operateNumText\'", TextView.class);
    target.tv_totalNumberText = Utils.findRequiredViewAsType(source, R.id.tv_totalNumberText, "field \'tv_totalNumberText\'", TextView.class);
    target.tv_totalGiftNumberText = Utils.findRequiredViewAsType(source, R.id.tv_totalGiftNumberText, "field \'tv_totalGiftNumberText\'", TextView.class);
    // Shows the expanded or collapsed icon, and is hidden when rows are inflated in folded display
    // mode.
    target.iv_unfold = Utils.findRequiredViewAsType(source, R.id.iv_unfold, "field \'iv_unfold\'", ImageView.class);
    target.ll_detailInfo = Utils.findRequiredViewAsType(source, R.id.ll_detailInfo, "field \'ll_detailInfo\'", LinearLayout.class);
    target.ll_productCode = Utils.findRequiredViewAsType(source, R.id.ll_productCode, "field \'ll_productCode\'", LinearLayout.class);
    target.tv_productCode = Utils.findRequiredViewAsType(source, R.id.tv_productCode, "field \'tv_productCode\'", TextView.class);
    target.ll_dimension = Utils.findRequiredViewAsType(source, R.id.ll_dimension, "field \'ll_dimension\'", LinearLayout.class);
    target.tv_dimension = Utils.findRequiredViewAsType(source, R.id.tv_dimension, "field \'tv_dimension\'", TextView.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field \'ll_remark\'", LinearLayout.class);
    // btn_remark is bound as a LinearLayout, not a Button, so the element in the layout must be
    // that container type for the cast to succeed.
    target.btn_remark = Utils.findRequiredViewAsType(source, R.id.btn_remark, "field \'btn_remark\'", LinearLayout.class);
    target.iv_remark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field \'iv_remark\'", ImageView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field \'tv_remark\'", TextView.class);
    target.ll_number = Utils.findRequiredViewAsType(source, R.id.ll_number, "field \'ll_number\'", LinearLayout.class);
    target.tv_totalNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalNumText, "field \'tv_totalNumText\'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field \'tv_totalNum\'", TextView.class);
    target.tv_LeftNumText = Utils.findRequiredViewAsType(source, R.id.tv_LeftNumText, "field \'tv_LeftNumText\'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field \'tv_totalLeftNum\'", TextView.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field \'ll_operateNum\'", LinearLayout.class);
    target.tv_totalOperateNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNumText, "field \'tv_totalOperateNumText\'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field \'tv_totalOperateNum\'", TextView.class);
    target.layout_operateAll = Utils.findRequiredViewAsType(source, R.id.layout_operateAll, "field \'layout_operateAll\'", LinearLayout.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field \'layout_operate\'", LinearLayout.class);
    // The minus and plus controls are ImageViews; the adapter only attaches click listeners to
    // them, which does not require a Button type.
    target.btn_minus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field \'btn_minus\'", ImageView.class);
    target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field \'tv_operateNum\'", TextView.class);
    target.btn_plus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field \'btn_plus\'", ImageView.class);
    target.tv_goodsText = Utils.findRequiredViewAsType(source, R.id.tv_goodsText, "field \'tv_goodsText\'", TextView.class);
    // Button-typed fields require the layout element to be a Button or a subclass of it; otherwise
    // the cast inside findRequiredViewAsType fails.
    target.btn_addBatch = Utils.findRequiredViewAsType(source, R.id.btn_addBatch, "field \'btn_addBatch\'", Button.class);
    target.layout_allotGoods = Utils.findRequiredViewAsType(source, R.id.layout_allotGoods, "field \'layout_allotGoods\'", LinearLayout.class);
    target.iv_lackGoods = Utils.findRequiredViewAsType(source, R.id.iv_lackGoods, "field \'iv_lackGoods\'", ImageView.class);
    target.btn_allotGoods = Utils.findRequiredViewAsType(source, R.id.btn_allotGoods, "field \'btn_allotGoods\'", Button.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field \'btn_delete\'", Button.class);
    // From here on, the gift-quantity group mirrors the regular minus, count, plus and delete
    // controls bound above.
    target.layout_operateGiftGoods = Utils.findRequiredViewAsType(source, R.id.layout_operateGiftGoods, "field \'layout_operateGiftGoods\'", LinearLayout.class);
    target.btn_minusGift = Utils.findRequiredViewAsType(source, R.id.btn_minusGift, "field \'btn_minusGift\'", ImageView.class);
    target.tv_operateNumGift = Utils.findRequiredViewAsType(source, R.id.tv_operateNumGift, "field \'tv_operateNumGift\'", TextView.class);
    target.btn_plusGift = Utils.findRequiredViewAsType(source, R.id.btn_plusGift, "field \'btn_plusGift\'", ImageView.class);
    target.tv_giftGoodsText = Utils.findRequiredViewAsType(source, R.id.tv_giftGoodsText, "field \'tv_giftGoodsText\'", TextView.class);
    target.btn_deleteGift = Utils.findRequiredViewAsType(source, R.id.btn_deleteGift, "field \'btn_deleteGift\'", Button.class);
  }

  /**
   * Only clears the reference. The view fields assigned in the constructor keep pointing at their
   * views, so the holder stays usable by the adapter.
   */
  @Override
  public void unbind() {
    target = null;
  }
}
