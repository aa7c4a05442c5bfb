package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Fills the fields of an allocation row holder from its inflated item view. Each lookup is
 * labelled with the field it fills.
 */
public class AllotGoodsOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllotGoodsOperateAdapter.ViewHolder target;
    
    public AllotGoodsOperateAdapter$ViewHolder_ViewBinding(AllotGoodsOperateAdapter.ViewHolder target, View source) {
        this.target = target;
        // Every holder field is looked up by the id of the same name. The item layout must contain
        // all six ids, including layout_operate, which the adapter never reads.
        target.tv_officeName = ViewFinder.findViewAsType(source, IdRes.tv_officeName, "field 'tv_officeName'", TextView.class);
        target.tv_planNumber = ViewFinder.findViewAsType(source, IdRes.tv_planNumber, "field 'tv_planNumber'", TextView.class);
        target.btn_minus = ViewFinder.findViewAsType(source, IdRes.btn_minus, "field 'btn_minus'", ImageView.class);
        target.tv_operateNum = ViewFinder.findViewAsType(source, IdRes.tv_operateNum, "field 'tv_operateNum'", TextView.class);
        target.btn_plus = ViewFinder.findViewAsType(source, IdRes.btn_plus, "field 'btn_plus'", ImageView.class);
        target.layout_operate = ViewFinder.findViewAsType(source, IdRes.layout_operate, "field 'layout_operate'", LinearLayout.class);
    }
    
}
