/*
 * Connects GoodsManageDetailActivity to its layout in ButterKnife's generated style. The
 * constructor looks up each view by id in source, casts it to the field's type and assigns it to
 * the activity. Four of those views get click listeners that call the matching activity methods
 * through DebouncingOnClickListener. unbind must come after the constructor and only once: it
 * clears every field and listener, and a second call throws.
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
public class GoodsManageDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null as proof that bindings were
     * already cleared.
     */
    private GoodsManageDetailActivity target;

    /**
     * The four clickable views are kept here so unbind can detach their listeners.
     */
    private View goodsImageView;
    private View otherBarCodeView;
    private View storageLocationView;
    private View returnClickView;

    public GoodsManageDetailActivity_ViewBinding(GoodsManageDetailActivity activity, View source) {
        this.target = activity;
        // A reused temporary for the views that need both a field and a listener.
        View view;

        // The description string is used in the error ButterKnife raises when the id is missing or
        // the view has the wrong type. Both the lookup and the cast fail loudly rather than leave
        // the field null.
        view = Utils.findRequiredView(source, R.id.goodsImage, "field 'iv_goodsImage' and method 'iv_goodsImage'");
        activity.iv_goodsImage = Utils.castView(view, R.id.goodsImage, "field 'iv_goodsImage'", ImageView.class);
        goodsImageView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the first click, so a fast double tap opens the preview once.
        goodsImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.iv_goodsImage();
            }

        });
        // Views that are only displayed use findRequiredViewAsType, which combines the lookup and
        // the cast and throws when the id is absent.
        activity.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'tv_goodsName'", TextView.class);
        activity.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.goodsCode, "field 'tv_goodsCode'", TextView.class);
        activity.tv_productCode = Utils.findRequiredViewAsType(source, R.id.productCode, "field 'tv_productCode'", TextView.class);
        activity.tv_barCode = Utils.findRequiredViewAsType(source, R.id.barCode, "field 'tv_barCode'", TextView.class);
        activity.ll_inPrice = Utils.findRequiredViewAsType(source, R.id.llInPrice, "field 'll_inPrice'", LinearLayout.class);
        activity.tv_inPrice = Utils.findRequiredViewAsType(source, R.id.tvInPrice, "field 'tv_inPrice'", TextView.class);
        activity.ll_distributionPrice = Utils.findRequiredViewAsType(source, R.id.llDistributionPrice, "field 'll_distributionPrice'", LinearLayout.class);
        activity.tv_distributionPrice = Utils.findRequiredViewAsType(source, R.id.tvDistributionPrice, "field 'tv_distributionPrice'", TextView.class);
        activity.ll_salesPrice = Utils.findRequiredViewAsType(source, R.id.llSalesPrice, "field 'll_salesPrice'", LinearLayout.class);
        activity.tv_salesPrice = Utils.findRequiredViewAsType(source, R.id.tvSalesPrice, "field 'tv_salesPrice'", TextView.class);
        // This layout is both a field and a click target, so it uses the same look-up, cast and
        // listener steps as the goods image.
        view = Utils.findRequiredView(source, R.id.layoutOtherBarCode, "field 'layout_otherBarCode' and method 'layout_otherBarCode'");
        activity.layout_otherBarCode = Utils.castView(view, R.id.layoutOtherBarCode, "field 'layout_otherBarCode'", LinearLayout.class);
        otherBarCodeView = view;
        otherBarCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.layout_otherBarCode();
            }

        });
        activity.tv_otherBarCode = Utils.findRequiredViewAsType(source, R.id.tvOtherBarCode, "field 'tv_otherBarCode'", TextView.class);
        activity.iv_otherBarCode = Utils.findRequiredViewAsType(source, R.id.ivOtherBarCode, "field 'iv_otherBarCode'", ImageView.class);
        // The storage-location row follows the same pattern and calls layout_storageLocation,
        // which may start a shelves request.
        view = Utils.findRequiredView(source, R.id.layoutStorageLocation, "field 'layout_storageLocation' and method 'layout_storageLocation'");
        activity.layout_storageLocation = Utils.castView(view, R.id.layoutStorageLocation, "field 'layout_storageLocation'", LinearLayout.class);
        storageLocationView = view;
        storageLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.layout_storageLocation();
            }

        });
        activity.tv_storageLocation = Utils.findRequiredViewAsType(source, R.id.tvStorageLocation, "field 'tv_storageLocation'", TextView.class);
        activity.iv_storageLocation = Utils.findRequiredViewAsType(source, R.id.ivStorageLocation, "field 'iv_storageLocation'", ImageView.class);
        activity.layout_bigBarCode = Utils.findRequiredViewAsType(source, R.id.layoutBigBarCode, "field 'layout_bigBarCode'", LinearLayout.class);
        activity.tv_bigBarCode = Utils.findRequiredViewAsType(source, R.id.tvBigBarCode, "field 'tv_bigBarCode'", TextView.class);
        activity.layout_middleBarCode = Utils.findRequiredViewAsType(source, R.id.layoutMiddleBarCode, "field 'layout_middleBarCode'", LinearLayout.class);
        activity.tv_middleBarCode = Utils.findRequiredViewAsType(source, R.id.tvMiddleBarCode, "field 'tv_middleBarCode'", TextView.class);
        activity.layout_brandName = Utils.findRequiredViewAsType(source, R.id.layoutBrandName, "field 'layout_brandName'", LinearLayout.class);
        activity.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tv_brandName'", TextView.class);
        activity.layout_kindName = Utils.findRequiredViewAsType(source, R.id.layoutKindName, "field 'layout_kindName'", LinearLayout.class);
        activity.tv_kindName = Utils.findRequiredViewAsType(source, R.id.tvKindName, "field 'tv_kindName'", TextView.class);
        activity.ll_dimension = Utils.findRequiredViewAsType(source, R.id.llDimension, "field 'll_dimension'", LinearLayout.class);
        activity.tv_dimension = Utils.findRequiredViewAsType(source, R.id.tvDimension, "field 'tv_dimension'", TextView.class);
        activity.ll_publishDate = Utils.findRequiredViewAsType(source, R.id.llPublishDate, "field 'll_publishDate'", LinearLayout.class);
        activity.tv_publishDate = Utils.findRequiredViewAsType(source, R.id.tvPublishDate, "field 'tv_publishDate'", TextView.class);
        activity.ll_validDate = Utils.findRequiredViewAsType(source, R.id.llValidDate, "field 'll_validDate'", LinearLayout.class);
        activity.tv_validDate = Utils.findRequiredViewAsType(source, R.id.tvValidDate, "field 'tv_validDate'", TextView.class);
        activity.layout_unitName = Utils.findRequiredViewAsType(source, R.id.layoutUnitName, "field 'layout_unitName'", LinearLayout.class);
        activity.tv_unitName = Utils.findRequiredViewAsType(source, R.id.tvUnitName, "field 'tv_unitName'", TextView.class);
        activity.tv_manageStore = Utils.findRequiredViewAsType(source, R.id.tvManageStore, "field 'tv_manageStore'", TextView.class);
        activity.ll_needGoodsBatch = Utils.findRequiredViewAsType(source, R.id.llNeedGoodsBatch, "field 'll_needGoodsBatch'", LinearLayout.class);
        activity.tv_needGoodsBatch = Utils.findRequiredViewAsType(source, R.id.tvNeedGoodsBatch, "field 'tv_needGoodsBatch'", TextView.class);
        activity.tv_updateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tv_updateDate'", TextView.class);

        // returnClick has no activity field, so only its listener is wired and its view is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.returnClick, "method 'return_click'");
        returnClickView = view;
        returnClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.return_click();
            }

        });
    }

    @Override
    public void unbind() {
        // A local copy is kept so the fields can be cleared after target has been set to null.
        GoodsManageDetailActivity activity = target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // After this, every bound field in the activity is null. Activity code that runs later,
        // such as an HTTP callback from loadSalesPrices, meets null views.
        activity.iv_goodsImage = null;
        activity.tv_goodsName = null;
        activity.tv_goodsCode = null;
        activity.tv_productCode = null;
        activity.tv_barCode = null;
        activity.ll_inPrice = null;
        activity.tv_inPrice = null;
        activity.ll_distributionPrice = null;
        activity.tv_distributionPrice = null;
        activity.ll_salesPrice = null;
        activity.tv_salesPrice = null;
        activity.layout_otherBarCode = null;
        activity.tv_otherBarCode = null;
        activity.iv_otherBarCode = null;
        activity.layout_storageLocation = null;
        activity.tv_storageLocation = null;
        activity.iv_storageLocation = null;
        activity.layout_bigBarCode = null;
        activity.tv_bigBarCode = null;
        activity.layout_middleBarCode = null;
        activity.tv_middleBarCode = null;
        activity.layout_brandName = null;
        activity.tv_brandName = null;
        activity.layout_kindName = null;
        activity.tv_kindName = null;
        activity.ll_dimension = null;
        activity.tv_dimension = null;
        activity.ll_publishDate = null;
        activity.tv_publishDate = null;
        activity.ll_validDate = null;
        activity.tv_validDate = null;
        activity.layout_unitName = null;
        activity.tv_unitName = null;
        activity.tv_manageStore = null;
        activity.ll_needGoodsBatch = null;
        activity.tv_needGoodsBatch = null;
        activity.tv_updateDate = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        goodsImageView.setOnClickListener(null);
        goodsImageView = null;
        otherBarCodeView.setOnClickListener(null);
        otherBarCodeView = null;
        storageLocationView.setOnClickListener(null);
        storageLocationView = null;
        returnClickView.setOnClickListener(null);
        returnClickView = null;
    }

}
