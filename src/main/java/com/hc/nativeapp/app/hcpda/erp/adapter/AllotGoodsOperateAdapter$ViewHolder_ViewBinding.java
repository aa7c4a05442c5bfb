/*
 * Binds the six child views of one allot-goods row to the fields of
 * AllotGoodsOperateAdapter.ViewHolder, and clears them again in unbind. No listeners are attached
 * here, so click handling for the row is left to the adapter.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class AllotGoodsOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which then rejects any further call.
     */
    private AllotGoodsOperateAdapter.ViewHolder target;
    
    public AllotGoodsOperateAdapter$ViewHolder_ViewBinding(AllotGoodsOperateAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the row layout or the view's type differs
        // from the field's type.
        target.tv_officeName = Utils.findRequiredViewAsType(source, R.id.tv_officeName, "field 'tv_officeName'", TextView.class);
        target.tv_planNumber = Utils.findRequiredViewAsType(source, R.id.tv_planNumber, "field 'tv_planNumber'", TextView.class);
        target.btn_minus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btn_minus'", ImageView.class);
        target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
        target.btn_plus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btn_plus'", ImageView.class);
        target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    }

    /**
     * Drops the holder's view references. A second call throws IllegalStateException.
     */
    public void unbind() {
        AllotGoodsOperateAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_officeName = null;
        target.tv_planNumber = null;
        target.btn_minus = null;
        target.tv_operateNum = null;
        target.btn_plus = null;
        target.layout_operate = null;
    }
}
