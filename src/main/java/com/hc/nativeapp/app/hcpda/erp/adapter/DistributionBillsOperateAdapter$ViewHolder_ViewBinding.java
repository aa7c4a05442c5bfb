package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import app.res.IdRes;

import binding.ViewFinder;

/**
 * Binds the holder's fields to views by id, and each lookup is required. unbind clears them so the
 * holder stops pointing at the views.
 */
public class DistributionBillsOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DistributionBillsOperateAdapter.ViewHolder holder;

    public DistributionBillsOperateAdapter$ViewHolder_ViewBinding(DistributionBillsOperateAdapter.ViewHolder target, View source) {
        this.holder = target;
        // The description string names the field in the error raised if a required view is missing
        // or has the wrong type.
        target.layout_all = ViewFinder.findRequiredViewAsType(source, IdRes.layoutAll, "field 'layout_all'", LinearLayout.class);
        target.layout_tab = ViewFinder.findRequiredViewAsType(source, IdRes.layoutTab, "field 'layout_tab'", LinearLayout.class);
        target.layout_unfold = ViewFinder.findRequiredViewAsType(source, IdRes.layoutUnfold, "field 'layout_unfold'", LinearLayout.class);
        target.tv_barCode = ViewFinder.findRequiredViewAsType(source, IdRes.tvBarCode, "field 'tv_barCode'", TextView.class);
        target.tv_goodsName = ViewFinder.findRequiredViewAsType(source, IdRes.tvGoodsName, "field 'tv_goodsName'", TextView.class);
        target.tv_operateNumText = ViewFinder.findRequiredViewAsType(source, IdRes.tvOperateNumText, "field 'tv_operateNumText'", TextView.class);
        target.iv_unfold = ViewFinder.findRequiredViewAsType(source, IdRes.ivUnfold, "field 'iv_unfold'", ImageView.class);
        target.ll_detailInfo = ViewFinder.findRequiredViewAsType(source, IdRes.llDetailInfo, "field 'll_detailInfo'", LinearLayout.class);
        target.ll_productCode = ViewFinder.findRequiredViewAsType(source, IdRes.llProductCode, "field 'll_productCode'", LinearLayout.class);
        target.tv_productCode = ViewFinder.findRequiredViewAsType(source, IdRes.tvProductCode, "field 'tv_productCode'", TextView.class);
        target.ll_dimension = ViewFinder.findRequiredViewAsType(source, IdRes.llDimension, "field 'll_dimension'", LinearLayout.class);
        target.tv_dimension = ViewFinder.findRequiredViewAsType(source, IdRes.tvDimension, "field 'tv_dimension'", TextView.class);
        target.ll_remark = ViewFinder.findRequiredViewAsType(source, IdRes.llRemark, "field 'll_remark'", LinearLayout.class);
        target.btn_remark = ViewFinder.findRequiredViewAsType(source, IdRes.btnRemark, "field 'btn_remark'", LinearLayout.class);
        target.iv_remark = ViewFinder.findRequiredViewAsType(source, IdRes.ivRemark, "field 'iv_remark'", ImageView.class);
        target.tv_remark = ViewFinder.findRequiredViewAsType(source, IdRes.tvRemark, "field 'tv_remark'", TextView.class);
        target.btn_minus = ViewFinder.findRequiredViewAsType(source, IdRes.btnMinus, "field 'btn_minus'", ImageView.class);
        target.tv_operateNum = ViewFinder.findRequiredViewAsType(source, IdRes.tvOperateNum, "field 'tv_operateNum'", TextView.class);
        target.btn_plus = ViewFinder.findRequiredViewAsType(source, IdRes.btnPlus, "field 'btn_plus'", ImageView.class);
        target.layout_operate = ViewFinder.findRequiredViewAsType(source, IdRes.layoutOperate, "field 'layout_operate'", LinearLayout.class);
        target.btn_delete = ViewFinder.findRequiredViewAsType(source, IdRes.btnDelete, "field 'btn_delete'", Button.class);
        target.ll_locationAndStockNumber = ViewFinder.findRequiredViewAsType(source, IdRes.llLocationAndStockNumber, "field 'll_locationAndStockNumber'", LinearLayout.class);
        target.ll_location = ViewFinder.findRequiredViewAsType(source, IdRes.llLocation, "field 'll_location'", LinearLayout.class);
        target.ll_stockNumber = ViewFinder.findRequiredViewAsType(source, IdRes.llStockNumber, "field 'll_stockNumber'", LinearLayout.class);
        target.tv_location = ViewFinder.findRequiredViewAsType(source, IdRes.tvLocation, "field 'tv_location'", TextView.class);
        target.tv_stockNumber = ViewFinder.findRequiredViewAsType(source, IdRes.tvStockNumber, "field 'tv_stockNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        DistributionBillsOperateAdapter.ViewHolder target = this.holder;
        // A second unbind throws instead of passing silently, so each binding must be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the state check above catches any repeat call.
        this.holder = null;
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
        target.btn_remark = null;
        target.iv_remark = null;
        target.tv_remark = null;
        target.btn_minus = null;
        target.tv_operateNum = null;
        target.btn_plus = null;
        target.layout_operate = null;
        target.btn_delete = null;
        target.ll_locationAndStockNumber = null;
        target.ll_location = null;
        target.ll_stockNumber = null;
        target.tv_location = null;
        target.tv_stockNumber = null;
    }
}
