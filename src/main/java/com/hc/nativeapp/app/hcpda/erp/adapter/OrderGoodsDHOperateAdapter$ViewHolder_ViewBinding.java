/*
 * Connects each view field of the adapter's row holder to a view inside one inflated row, and
 * disconnects them again. The constructor looks up every id in the row root through ButterKnife's
 * Utils, casts the result to the field's declared widget type and stores it on the holder. The
 * quoted field name is used in the exception thrown when a required view is missing or has another
 * type. unbind nulls the same fields and drops the holder reference. ButterKnife.bind(holder,
 * view) finds this class by the holder's binary name followed by "_ViewBinding".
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
 * The class name must stay the holder's binary name (outer$inner) plus "_ViewBinding", because
 * ButterKnife.bind builds that name to find the binding for a holder instance.
 */
public class OrderGoodsDHOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the same holder; null after unbind, and that is how a repeated
     * unbind is detected.
     */
    private OrderGoodsDHOperateAdapter.ViewHolder target;

    /**
     * Every lookup is required, so a row layout that lacks any of these ids, or gives one a
     * different widget type, fails here when the row is first inflated rather than later with a
     * null field. The casts must match the field types declared in ViewHolder: btn_minus, btn_plus
     * and their gift versions are ImageView, while btn_remark is a LinearLayout.
     */
    public OrderGoodsDHOperateAdapter$ViewHolder_ViewBinding(OrderGoodsDHOperateAdapter.ViewHolder target, View source) {
        this.target = target;

        target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", LinearLayout.class);
        target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
        target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
        target.iv_unfold = Utils.findRequiredViewAsType(source, R.id.iv_unfold, "field 'iv_unfold'", ImageView.class);
        target.btn_minus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btn_minus'", ImageView.class);
        target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
        target.btn_plus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btn_plus'", ImageView.class);
        target.tv_invalidNumberText = Utils.findRequiredViewAsType(source, R.id.tv_invalidNumberText, "field 'tv_invalidNumberText'", TextView.class);
        target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.layout_remark = Utils.findRequiredViewAsType(source, R.id.layout_remark, "field 'layout_remark'", LinearLayout.class);
        target.btn_remark = Utils.findRequiredViewAsType(source, R.id.btn_remark, "field 'btn_remark'", LinearLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.iv_remark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'iv_remark'", ImageView.class);
        target.layout_price = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layout_price'", LinearLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.iv_price = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'iv_price'", ImageView.class);
        target.layout_giftPrice = Utils.findRequiredViewAsType(source, R.id.layout_giftPrice, "field 'layout_giftPrice'", LinearLayout.class);
        target.tv_giftPrice = Utils.findRequiredViewAsType(source, R.id.tv_giftPrice, "field 'tv_giftPrice'", TextView.class);
        target.iv_giftPrice = Utils.findRequiredViewAsType(source, R.id.iv_giftPrice, "field 'iv_giftPrice'", ImageView.class);
        target.tv_operateGiftNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateGiftNumText, "field 'tv_operateGiftNumText'", TextView.class);
        target.layout_operateGiftGoods = Utils.findRequiredViewAsType(source, R.id.layout_operateGiftGoods, "field 'layout_operateGiftGoods'", LinearLayout.class);
        target.btn_minusGift = Utils.findRequiredViewAsType(source, R.id.btn_minusGift, "field 'btn_minusGift'", ImageView.class);
        target.tv_operateNumGift = Utils.findRequiredViewAsType(source, R.id.tv_operateNumGift, "field 'tv_operateNumGift'", TextView.class);
        target.btn_plusGift = Utils.findRequiredViewAsType(source, R.id.btn_plusGift, "field 'btn_plusGift'", ImageView.class);
        target.tv_giftGoodsText = Utils.findRequiredViewAsType(source, R.id.tv_giftGoodsText, "field 'tv_giftGoodsText'", TextView.class);
        target.tv_deleteGift = Utils.findRequiredViewAsType(source, R.id.tv_deleteGift, "field 'tv_deleteGift'", TextView.class);
        target.btn_addBatch = Utils.findRequiredViewAsType(source, R.id.btn_addBatch, "field 'btn_addBatch'", Button.class);
    }

    /**
     * Nulls exactly the fields assigned in the constructor; a field added to ViewHolder must be
     * added in both places or it will keep its view after unbinding.
     */
    public void unbind() {
        OrderGoodsDHOperateAdapter.ViewHolder target = this.target;
        // Reading and clearing target before touching the fields makes a second call throw instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_tab = null;
        target.tv_barCode = null;
        target.tv_goodsName = null;
        target.tv_operateNumText = null;
        target.iv_unfold = null;
        target.btn_minus = null;
        target.tv_operateNum = null;
        target.btn_plus = null;
        target.tv_invalidNumberText = null;
        target.layout_operate = null;
        target.tv_delete = null;
        target.layout_remark = null;
        target.btn_remark = null;
        target.tv_remark = null;
        target.iv_remark = null;
        target.layout_price = null;
        target.tv_price = null;
        target.iv_price = null;
        target.layout_giftPrice = null;
        target.tv_giftPrice = null;
        target.iv_giftPrice = null;
        target.tv_operateGiftNumText = null;
        target.layout_operateGiftGoods = null;
        target.btn_minusGift = null;
        target.tv_operateNumGift = null;
        target.btn_plusGift = null;
        target.tv_giftGoodsText = null;
        target.tv_deleteGift = null;
        target.btn_addBatch = null;
    }
}
