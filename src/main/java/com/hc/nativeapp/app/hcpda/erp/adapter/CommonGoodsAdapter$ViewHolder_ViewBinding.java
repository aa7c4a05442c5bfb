package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Fills the fields of a goods row holder from its inflated item view.
 */
public class CommonGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommonGoodsAdapter.ViewHolder target;
    
    public CommonGoodsAdapter$ViewHolder_ViewBinding(CommonGoodsAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each field is looked up by the id of the same name. The item layout must contain all
        // eleven ids, including tv_contentText and ll_detailInfo, which the adapter does not read.
        // Each lookup is labelled with the field it fills, so a failed lookup can be traced to it.
        target.layout_all = ViewFinder.findViewAsType(source, IdRes.layout_all, "field 'layout_all'", LinearLayout.class);
        target.tv_barCode = ViewFinder.findViewAsType(source, IdRes.tv_barCode, "field 'tv_barCode'", TextView.class);
        target.tv_goodsName = ViewFinder.findViewAsType(source, IdRes.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        target.ll_content = ViewFinder.findViewAsType(source, IdRes.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_contentText = ViewFinder.findViewAsType(source, IdRes.tv_contentText, "field 'tv_contentText'", TextView.class);
        target.tv_content = ViewFinder.findViewAsType(source, IdRes.tv_content, "field 'tv_content'", TextView.class);
        target.ll_detailInfo = ViewFinder.findViewAsType(source, IdRes.ll_detailInfo, "field 'll_detailInfo'", LinearLayout.class);
        target.ll_productCode = ViewFinder.findViewAsType(source, IdRes.ll_productCode, "field 'll_productCode'", LinearLayout.class);
        target.tv_productCode = ViewFinder.findViewAsType(source, IdRes.tv_productCode, "field 'tv_productCode'", TextView.class);
        target.ll_dimension = ViewFinder.findViewAsType(source, IdRes.ll_dimension, "field 'll_dimension'", LinearLayout.class);
        target.tv_dimension = ViewFinder.findViewAsType(source, IdRes.tv_dimension, "field 'tv_dimension'", TextView.class);
    }
    
}
