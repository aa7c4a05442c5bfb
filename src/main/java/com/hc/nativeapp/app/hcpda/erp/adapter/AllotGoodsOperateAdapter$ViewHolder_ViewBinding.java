package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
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
        target.tv_officeName = Utils.findViewAsType(source, R.id.tv_officeName, "field 'tv_officeName'", TextView.class);
        target.tv_planNumber = Utils.findViewAsType(source, R.id.tv_planNumber, "field 'tv_planNumber'", TextView.class);
        target.btn_minus = Utils.findViewAsType(source, R.id.btn_minus, "field 'btn_minus'", ImageView.class);
        target.tv_operateNum = Utils.findViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
        target.btn_plus = Utils.findViewAsType(source, R.id.btn_plus, "field 'btn_plus'", ImageView.class);
        target.layout_operate = Utils.findViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    }
    
}
