/*
 * Binds the eleven child views of a common-goods row to the fields of
 * CommonGoodsAdapter.ViewHolder, and releases them in unbind. The constructor fills all the
 * holder's fields in one pass. unbind may run only once, after which the holder no longer refers
 * to any view. No listeners are attached, so nothing beyond the fields needs clearing.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class CommonGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * A null target means unbind has already run.
     */
    private CommonGoodsAdapter.ViewHolder target;
    
    public CommonGoodsAdapter$ViewHolder_ViewBinding(CommonGoodsAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each call throws when the id is missing from the row layout or names a view of another
        // type. A layout mismatch therefore fails as soon as the row is bound.
        target.layout_all = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layout_all'", LinearLayout.class);
        target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
        target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_contentText = Utils.findRequiredViewAsType(source, R.id.tv_contentText, "field 'tv_contentText'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.ll_detailInfo = Utils.findRequiredViewAsType(source, R.id.ll_detailInfo, "field 'll_detailInfo'", LinearLayout.class);
        target.ll_productCode = Utils.findRequiredViewAsType(source, R.id.ll_productCode, "field 'll_productCode'", LinearLayout.class);
        target.tv_productCode = Utils.findRequiredViewAsType(source, R.id.tv_productCode, "field 'tv_productCode'", TextView.class);
        target.ll_dimension = Utils.findRequiredViewAsType(source, R.id.ll_dimension, "field 'll_dimension'", LinearLayout.class);
        target.tv_dimension = Utils.findRequiredViewAsType(source, R.id.tv_dimension, "field 'tv_dimension'", TextView.class);
    }

    /**
     * Clears every field the constructor set. A second call throws IllegalStateException instead
     * of repeating the work.
     */
    public void unbind() {
        CommonGoodsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_all = null;
        target.tv_barCode = null;
        target.tv_goodsName = null;
        target.ll_content = null;
        target.tv_contentText = null;
        target.tv_content = null;
        target.ll_detailInfo = null;
        target.ll_productCode = null;
        target.tv_productCode = null;
        target.ll_dimension = null;
        target.tv_dimension = null;
    }
}
