/*
 * Binds the row views of the distribution bills adapter's ViewHolder to their layout ids, and
 * releases them later. The constructor looks up each required child of the row view and stores it
 * in the matching holder field. unbind drops the holder reference first and then nulls every one
 * of those fields. One instance serves one holder, and unbind may run only once: a second call
 * finds the reference already cleared and throws.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class DistributionBillsOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields the constructor filled. unbind sets it to null, and that is how a
     * repeated unbind is detected.
     */
    private DistributionBillsOperateAdapter.ViewHolder holder;

    /**
     * Each lookup uses ButterKnife's required-view helper. A row layout that lacks one of these
     * ids, or holds a view of another type under it, fails here instead of leaving a null field.
     * The quoted text names the field in that error.
     */
    public DistributionBillsOperateAdapter$ViewHolder_ViewBinding(DistributionBillsOperateAdapter.ViewHolder target, View source) {
        this.holder = target;
        target.layout_all = Utils.findRequiredViewAsType(source, R.id.layoutAll, "field 'layout_all'", LinearLayout.class);
        target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layoutTab, "field 'layout_tab'", LinearLayout.class);
        target.layout_unfold = Utils.findRequiredViewAsType(source, R.id.layoutUnfold, "field 'layout_unfold'", LinearLayout.class);
        target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tvBarCode, "field 'tv_barCode'", TextView.class);
        target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tv_goodsName'", TextView.class);
        target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tvOperateNumText, "field 'tv_operateNumText'", TextView.class);
        target.iv_unfold = Utils.findRequiredViewAsType(source, R.id.ivUnfold, "field 'iv_unfold'", ImageView.class);
        target.ll_detailInfo = Utils.findRequiredViewAsType(source, R.id.llDetailInfo, "field 'll_detailInfo'", LinearLayout.class);
        target.ll_productCode = Utils.findRequiredViewAsType(source, R.id.llProductCode, "field 'll_productCode'", LinearLayout.class);
        target.tv_productCode = Utils.findRequiredViewAsType(source, R.id.tvProductCode, "field 'tv_productCode'", TextView.class);
        target.ll_dimension = Utils.findRequiredViewAsType(source, R.id.llDimension, "field 'll_dimension'", LinearLayout.class);
        target.tv_dimension = Utils.findRequiredViewAsType(source, R.id.tvDimension, "field 'tv_dimension'", TextView.class);
        target.ll_remark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'll_remark'", LinearLayout.class);
        // The remark button is looked up as a LinearLayout to match the holder's field type, so
        // the layout must hold a LinearLayout under this id.
        target.btn_remark = Utils.findRequiredViewAsType(source, R.id.btnRemark, "field 'btn_remark'", LinearLayout.class);
        target.iv_remark = Utils.findRequiredViewAsType(source, R.id.ivRemark, "field 'iv_remark'", ImageView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tv_remark'", TextView.class);
        target.btn_minus = Utils.findRequiredViewAsType(source, R.id.btnMinus, "field 'btn_minus'", ImageView.class);
        target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tvOperateNum, "field 'tv_operateNum'", TextView.class);
        target.btn_plus = Utils.findRequiredViewAsType(source, R.id.btnPlus, "field 'btn_plus'", ImageView.class);
        target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layoutOperate, "field 'layout_operate'", LinearLayout.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btn_delete'", Button.class);
        target.ll_locationAndStockNumber = Utils.findRequiredViewAsType(source, R.id.llLocationAndStockNumber, "field 'll_locationAndStockNumber'", LinearLayout.class);
        target.ll_location = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'll_location'", LinearLayout.class);
        target.ll_stockNumber = Utils.findRequiredViewAsType(source, R.id.llStockNumber, "field 'll_stockNumber'", LinearLayout.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tv_location'", TextView.class);
        target.tv_stockNumber = Utils.findRequiredViewAsType(source, R.id.tvStockNumber, "field 'tv_stockNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local before the field is cleared, so the nulling below can go
        // on after the instance has forgotten its target.
        DistributionBillsOperateAdapter.ViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so any later unbind throws, even though this
        // call resets each field below to null.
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
