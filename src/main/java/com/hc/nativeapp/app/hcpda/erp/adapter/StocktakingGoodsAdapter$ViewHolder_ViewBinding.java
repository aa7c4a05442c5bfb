/*
 * Connects the view fields of a StocktakingGoodsAdapter.ViewHolder to the child views of one
 * stocktaking goods row, and disconnects them again. The constructor looks up each id under the
 * given source view and stores the result straight into the holder's package-private fields.
 * unbind releases every field and marks this binding as used up. The two calls must come in order,
 * and only once each: construct first, unbind at most once.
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
 * Each binding serves exactly one holder and one row view, so a row inflated again needs a new
 * binding.
 */
public class StocktakingGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value is the only signal that the
     * bindings were already cleared.
     */
    private StocktakingGoodsAdapter.ViewHolder target;

    public StocktakingGoodsAdapter$ViewHolder_ViewBinding(StocktakingGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails if the id is absent under source or the view has
        // another class. The quoted text only names the field in that error. Every layout bound
        // here must contain all of these ids with matching view types.
        target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layout_all'", LinearLayout.class);
        target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", LinearLayout.class);
        target.layout_unfold = Utils.findRequiredViewAsType(source, R.id.layout_unfold, "field 'layout_unfold'", LinearLayout.class);
        target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
        target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
        target.iv_unfold = Utils.findRequiredViewAsType(source, R.id.iv_unfold, "field 'iv_unfold'", ImageView.class);
        target.ll_detailInfo = Utils.findRequiredViewAsType(source, R.id.ll_detailInfo, "field 'll_detailInfo'", LinearLayout.class);
        target.ll_productCode = Utils.findRequiredViewAsType(source, R.id.ll_productCode, "field 'll_productCode'", LinearLayout.class);
        target.tv_productCode = Utils.findRequiredViewAsType(source, R.id.tv_productCode, "field 'tv_productCode'", TextView.class);
        target.ll_dimension = Utils.findRequiredViewAsType(source, R.id.ll_dimension, "field 'll_dimension'", LinearLayout.class);
        target.tv_dimension = Utils.findRequiredViewAsType(source, R.id.tv_dimension, "field 'tv_dimension'", TextView.class);
        target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
        target.ll_salesPrice = Utils.findRequiredViewAsType(source, R.id.ll_salesPrice, "field 'll_salesPrice'", LinearLayout.class);
        target.tv_salesPrice = Utils.findRequiredViewAsType(source, R.id.tv_salesPrice, "field 'tv_salesPrice'", TextView.class);
        // The remark control is bound as a LinearLayout, not a Button, so the layout must keep it
        // as that container type or binding fails.
        target.btn_remark = Utils.findRequiredViewAsType(source, R.id.btn_remark, "field 'btn_remark'", LinearLayout.class);
        target.iv_remark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'iv_remark'", ImageView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        // The minus and plus controls are ImageViews. Only btn_delete below is a real Button.
        target.btn_minus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btn_minus'", ImageView.class);
        target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
        target.btn_plus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btn_plus'", ImageView.class);
        target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    }

    @Override
    public void unbind() {
        StocktakingGoodsAdapter.ViewHolder target = this.target;
        // A second unbind call is rejected here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call hits the check above.
        this.target = null;

        // Nulling every view reference lets the holder stop keeping the row's views reachable
        // after unbinding.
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
