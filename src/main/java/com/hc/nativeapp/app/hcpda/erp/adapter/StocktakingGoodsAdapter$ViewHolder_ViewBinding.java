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
 * Binds every ViewHolder field to its view in the row layout by id; the view types must match the
 * layout.
 */
public class StocktakingGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StocktakingGoodsAdapter.ViewHolder target;

    /**
     * Looks up each id in source and casts it to the field type; the description string names the
     * field in any lookup error.
     */
    public StocktakingGoodsAdapter$ViewHolder_ViewBinding(StocktakingGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.layout_all = ViewFinder.findViewAsType(source, IdRes.layout_all, "field 'layout_all'", LinearLayout.class);
        target.layout_tab = ViewFinder.findViewAsType(source, IdRes.layout_tab, "field 'layout_tab'", LinearLayout.class);
        target.layout_unfold = ViewFinder.findViewAsType(source, IdRes.layout_unfold, "field 'layout_unfold'", LinearLayout.class);
        target.tv_barCode = ViewFinder.findViewAsType(source, IdRes.tv_barCode, "field 'tv_barCode'", TextView.class);
        target.tv_goodsName = ViewFinder.findViewAsType(source, IdRes.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        target.tv_operateNumText = ViewFinder.findViewAsType(source, IdRes.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
        target.iv_unfold = ViewFinder.findViewAsType(source, IdRes.iv_unfold, "field 'iv_unfold'", ImageView.class);
        target.ll_detailInfo = ViewFinder.findViewAsType(source, IdRes.ll_detailInfo, "field 'll_detailInfo'", LinearLayout.class);
        target.ll_productCode = ViewFinder.findViewAsType(source, IdRes.ll_productCode, "field 'll_productCode'", LinearLayout.class);
        target.tv_productCode = ViewFinder.findViewAsType(source, IdRes.tv_productCode, "field 'tv_productCode'", TextView.class);
        target.ll_dimension = ViewFinder.findViewAsType(source, IdRes.ll_dimension, "field 'll_dimension'", LinearLayout.class);
        target.tv_dimension = ViewFinder.findViewAsType(source, IdRes.tv_dimension, "field 'tv_dimension'", TextView.class);
        target.ll_remark = ViewFinder.findViewAsType(source, IdRes.ll_remark, "field 'll_remark'", LinearLayout.class);
        target.ll_salesPrice = ViewFinder.findViewAsType(source, IdRes.ll_salesPrice, "field 'll_salesPrice'", LinearLayout.class);
        target.tv_salesPrice = ViewFinder.findViewAsType(source, IdRes.tv_salesPrice, "field 'tv_salesPrice'", TextView.class);
        target.btn_remark = ViewFinder.findViewAsType(source, IdRes.btn_remark, "field 'btn_remark'", LinearLayout.class);
        target.iv_remark = ViewFinder.findViewAsType(source, IdRes.iv_remark, "field 'iv_remark'", ImageView.class);
        target.tv_remark = ViewFinder.findViewAsType(source, IdRes.tv_remark, "field 'tv_remark'", TextView.class);
        target.btn_minus = ViewFinder.findViewAsType(source, IdRes.btn_minus, "field 'btn_minus'", ImageView.class);
        target.tv_operateNum = ViewFinder.findViewAsType(source, IdRes.tv_operateNum, "field 'tv_operateNum'", TextView.class);
        target.btn_plus = ViewFinder.findViewAsType(source, IdRes.btn_plus, "field 'btn_plus'", ImageView.class);
        target.layout_operate = ViewFinder.findViewAsType(source, IdRes.layout_operate, "field 'layout_operate'", LinearLayout.class);
        target.btn_delete = ViewFinder.findViewAsType(source, IdRes.btn_delete, "field 'btn_delete'", Button.class);
    }

    @Override
    public void unbind() {
        StocktakingGoodsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_all = null;
        target.layout_tab = null;
        target.layout_unfold = null;
        target.tv_barCode = null;
        target.tv_goodsName = null;
        target.tv_operateNumText = null;
        target.iv_unfold = null;
        target.ll_detailInfo = null;
        target.ll_productCode = null;
        target.tv_productCode = null;
        target.ll_dimension = null;
        target.tv_dimension = null;
        target.ll_remark = null;
        target.ll_salesPrice = null;
        target.tv_salesPrice = null;
        target.btn_remark = null;
        target.iv_remark = null;
        target.tv_remark = null;
        target.btn_minus = null;
        target.tv_operateNum = null;
        target.btn_plus = null;
        target.layout_operate = null;
        target.btn_delete = null;
    }
}
