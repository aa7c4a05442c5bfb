/*
 * Connects GoodsManageDetailDeprecatedActivity's annotated fields and click methods to its
 * inflated layout. The constructor looks up each required view in source, stores it in the
 * matching target field and, for four views, attaches a debounced listener that calls the target's
 * handler. unbind reverses this: it nulls the target's view fields and detaches those listeners.
 * It must run at most once per binding.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class GoodsManageDetailDeprecatedActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private GoodsManageDetailDeprecatedActivity target;

    /**
     * The four clickable views are kept here only so unbind can remove their listeners.
     */
    private View viewGoodsImage;
    private View viewOtherBarCode;
    private View viewStorageLocation;
    private View viewReturnClick;

    /**
     * Each findRequired call throws with its description string when the id is missing from source
     * or the view has the wrong type. The layout must therefore contain every id listed here.
     */
    public GoodsManageDetailDeprecatedActivity_ViewBinding(final GoodsManageDetailDeprecatedActivity target, View source) {
        this.target = target;

        target.ll_goodsImage = Utils.findRequiredViewAsType(source, R.id.ll_goodsImage, "field 'll_goodsImage'", LinearLayout.class);
        // A view that is both a field and a click target is looked up once as a plain View, then
        // cast for the field and given its listener.
        View view = Utils.findRequiredView(source, R.id.iv_goodsImage, "field 'iv_goodsImage' and method 'iv_goodsImage'");
        target.iv_goodsImage = Utils.castView(view, R.id.iv_goodsImage, "field 'iv_goodsImage'", ImageView.class);
        viewGoodsImage = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_goodsImage();
            }
        });
        target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
        target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
        target.tv_productCode = Utils.findRequiredViewAsType(source, R.id.tv_productCode, "field 'tv_productCode'", TextView.class);
        target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
        target.ll_salesPrice = Utils.findRequiredViewAsType(source, R.id.ll_salesPrice, "field 'll_salesPrice'", LinearLayout.class);
        target.tv_salesPrice = Utils.findRequiredViewAsType(source, R.id.tv_salesPrice, "field 'tv_salesPrice'", TextView.class);
        target.ll_distributionPrice = Utils.findRequiredViewAsType(source, R.id.ll_distributionPrice, "field 'll_distributionPrice'", LinearLayout.class);
        target.tv_distributionPrice = Utils.findRequiredViewAsType(source, R.id.tv_distributionPrice, "field 'tv_distributionPrice'", TextView.class);
        // The extra-barcode row gets its click listener here; its handler returns early when the
        // goods has no extra barcodes.
        view = Utils.findRequiredView(source, R.id.layout_otherBarCode, "field 'layout_otherBarCode' and method 'layout_otherBarCode'");
        target.layout_otherBarCode = Utils.castView(view, R.id.layout_otherBarCode, "field 'layout_otherBarCode'", LinearLayout.class);
        viewOtherBarCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_otherBarCode();
            }
        });
        target.tv_otherBarCode = Utils.findRequiredViewAsType(source, R.id.tv_otherBarCode, "field 'tv_otherBarCode'", TextView.class);
        target.iv_otherBarCode = Utils.findRequiredViewAsType(source, R.id.iv_otherBarCode, "field 'iv_otherBarCode'", ImageView.class);
        // The storage-location row's click starts the location lookup or reuses the cached list.
        view = Utils.findRequiredView(source, R.id.layout_storageLocation, "field 'layout_storageLocation' and method 'layout_storageLocation'");
        target.layout_storageLocation = Utils.castView(view, R.id.layout_storageLocation, "field 'layout_storageLocation'", LinearLayout.class);
        viewStorageLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_storageLocation();
            }
        });
        target.tv_storageLocation = Utils.findRequiredViewAsType(source, R.id.tv_storageLocation, "field 'tv_storageLocation'", TextView.class);
        target.iv_storageLocation = Utils.findRequiredViewAsType(source, R.id.iv_storageLocation, "field 'iv_storageLocation'", ImageView.class);
        target.layout_bigBarCode = Utils.findRequiredViewAsType(source, R.id.layout_bigBarCode, "field 'layout_bigBarCode'", LinearLayout.class);
        target.tv_bigBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bigBarCode, "field 'tv_bigBarCode'", TextView.class);
        target.layout_middleBarCode = Utils.findRequiredViewAsType(source, R.id.layout_middleBarCode, "field 'layout_middleBarCode'", LinearLayout.class);
        target.tv_middleBarCode = Utils.findRequiredViewAsType(source, R.id.tv_middleBarCode, "field 'tv_middleBarCode'", TextView.class);
        target.layout_brandName = Utils.findRequiredViewAsType(source, R.id.layout_brandName, "field 'layout_brandName'", LinearLayout.class);
        target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
        target.layout_kindName = Utils.findRequiredViewAsType(source, R.id.layout_kindName, "field 'layout_kindName'", LinearLayout.class);
        target.tv_kindName = Utils.findRequiredViewAsType(source, R.id.tv_kindName, "field 'tv_kindName'", TextView.class);
        target.ll_dimension = Utils.findRequiredViewAsType(source, R.id.ll_dimension, "field 'll_dimension'", LinearLayout.class);
        target.tv_dimension = Utils.findRequiredViewAsType(source, R.id.tv_dimension, "field 'tv_dimension'", TextView.class);
        target.ll_publishDate = Utils.findRequiredViewAsType(source, R.id.ll_publishDate, "field 'll_publishDate'", LinearLayout.class);
        target.tv_publishDate = Utils.findRequiredViewAsType(source, R.id.tv_publishDate, "field 'tv_publishDate'", TextView.class);
        target.layout_unitName = Utils.findRequiredViewAsType(source, R.id.layout_unitName, "field 'layout_unitName'", LinearLayout.class);
        target.tv_unitName = Utils.findRequiredViewAsType(source, R.id.tv_unitName, "field 'tv_unitName'", TextView.class);
        target.tv_manageStore = Utils.findRequiredViewAsType(source, R.id.tv_manageStore, "field 'tv_manageStore'", TextView.class);
        target.tv_updateDate = Utils.findRequiredViewAsType(source, R.id.tv_updateDate, "field 'tv_updateDate'", TextView.class);
        // return_click is bound only as a method in this activity, so the view is kept for its
        // listener and no field is assigned.
        view = Utils.findRequiredView(source, R.id.return_click, "method 'return_click'");
        viewReturnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
    }

    /**
     * Calling unbind twice throws, because the first call clears target.
     */
    @Override
    public void unbind() {
        GoodsManageDetailDeprecatedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views, so the destroyed view
        // tree can be released.
        target.ll_goodsImage = null;
        target.iv_goodsImage = null;
        target.tv_goodsName = null;
        target.tv_goodsCode = null;
        target.tv_productCode = null;
        target.tv_barCode = null;
        target.ll_salesPrice = null;
        target.tv_salesPrice = null;
        target.ll_distributionPrice = null;
        target.tv_distributionPrice = null;
        target.layout_otherBarCode = null;
        target.tv_otherBarCode = null;
        target.iv_otherBarCode = null;
        target.layout_storageLocation = null;
        target.tv_storageLocation = null;
        target.iv_storageLocation = null;
        target.layout_bigBarCode = null;
        target.tv_bigBarCode = null;
        target.layout_middleBarCode = null;
        target.tv_middleBarCode = null;
        target.layout_brandName = null;
        target.tv_brandName = null;
        target.layout_kindName = null;
        target.tv_kindName = null;
        target.ll_dimension = null;
        target.tv_dimension = null;
        target.ll_publishDate = null;
        target.tv_publishDate = null;
        target.layout_unitName = null;
        target.tv_unitName = null;
        target.tv_manageStore = null;
        target.tv_updateDate = null;

        // Listeners are removed before the view references are dropped, so a late click cannot
        // reach the unbound activity.
        viewGoodsImage.setOnClickListener(null);
        viewGoodsImage = null;
        viewOtherBarCode.setOnClickListener(null);
        viewOtherBarCode = null;
        viewStorageLocation.setOnClickListener(null);
        viewStorageLocation = null;
        viewReturnClick.setOnClickListener(null);
        viewReturnClick = null;
    }
}
