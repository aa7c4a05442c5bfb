/*
 * Binds the twelve views of one tally-bill row to the fields of TallyGoodsAdapter.ViewHolder, and
 * later clears them. The constructor looks up each view by id in the row view and assigns it to
 * its field. unbind nulls the same fields and the held target, so each binding can be cleared
 * once; a second call throws IllegalStateException. ButterKnife.bind, called from the ViewHolder's
 * constructor, is how this binding gets created.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class TallyGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    
    /**
     * Holds the bound holder until unbind runs; null after that marks the binding as already
     * cleared.
     */
    private TallyGoodsAdapter.ViewHolder target;
    
    /**
     * Each lookup is tied to a field name; if the layout lacks one of these ids, or the view has
     * another type, Utils handles it with that name.
     */
    public TallyGoodsAdapter$ViewHolder_ViewBinding(TallyGoodsAdapter.ViewHolder target, View source) {
        this.target = target;
        
        target.layout_all = Utils.findRequiredViewAsType(source, R.id.idLayoutAll, "field 'layout_all'", LinearLayout.class);
        target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.idBillsNo, "field 'tv_billsNo'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.idStatus, "field 'tv_status'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.idNumber, "field 'tv_number'", TextView.class);
        target.layout_remark = Utils.findRequiredViewAsType(source, R.id.idLayoutRemark, "field 'layout_remark'", LinearLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.idRemark, "field 'tv_remark'", TextView.class);
        target.tv_createDate = Utils.findRequiredViewAsType(source, R.id.idCreateDate, "field 'tv_createDate'", TextView.class);
        target.tv_tallyShop = Utils.findRequiredViewAsType(source, R.id.idTallyShop, "field 'tv_tallyShop'", TextView.class);
        target.tv_tallyPerson = Utils.findRequiredViewAsType(source, R.id.idTallyPerson, "field 'tv_tallyPerson'", TextView.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.idDelete, "field 'btn_delete'", Button.class);
        target.cb_check = Utils.findRequiredViewAsType(source, R.id.idCheck, "field 'cb_check'", CheckBox.class);
        target.cb_cannotCheck = Utils.findRequiredViewAsType(source, R.id.idCannotCheck, "field 'cb_cannotCheck'", CheckBox.class);
    }
    
    public void unbind() {
        // The target is copied to a local before the field is nulled, so this call can still clear
        // the old holder while any later call sees null and throws.
        TallyGoodsAdapter.ViewHolder target = this.target;
        if(target==null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Mirrors the constructor field for field, so a view added there must also be cleared
        // here.
        target.layout_all = null;
        target.tv_billsNo = null;
        target.tv_status = null;
        target.tv_number = null;
        target.layout_remark = null;
        target.tv_remark = null;
        target.tv_createDate = null;
        target.tv_tallyShop = null;
        target.tv_tallyPerson = null;
        target.btn_delete = null;
        target.cb_check = null;
        target.cb_cannotCheck = null;
    }
}
