/*
 * Connects the settings screen's layout to ErpSystemParaActivity. The constructor finds a set of
 * TextViews and ToggleButtons by resource id, stores each one in the activity field of the same
 * name, and routes clicks on the return button to return_click. unbind undoes this exactly once:
 * it clears every field the constructor set and detaches the click listener. Between the two calls
 * the object keeps only the activity and the return button view, so unbind must follow a
 * successful construction and must not be called twice.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class ErpSystemParaActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs. It is null afterwards, which is how unbind
     * detects a second call.
     */
    private ErpSystemParaActivity target;

    /**
     * Kept only so that unbind can remove the click listener the constructor put on the return
     * button.
     */
    private View returnView;

    /**
     * source is the view tree searched for every id. Each findRequiredViewAsType call both finds
     * the view and checks its class. The quoted description goes into the exception message when
     * the id is missing or has another type, so a layout lacking one of these views fails here
     * rather than later with a null field.
     */
    public ErpSystemParaActivity_ViewBinding(final ErpSystemParaActivity target, View source) {
        this.target = target;

        View view;
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.tv_createAllocationBillType = Utils.findRequiredViewAsType(source, R.id.tv_createAllocationBillType, "field 'tv_createAllocationBillType'", TextView.class);
        target.tb_isEnablePurchaseAuthDataFilter = Utils.findRequiredViewAsType(source, R.id.tb_isEnablePurchaseAuthDataFilter, "field 'tb_isEnablePurchaseAuthDataFilter'", ToggleButton.class);
        target.tb_isAllocationShowLeaguelShop = Utils.findRequiredViewAsType(source, R.id.tb_isAllocationShowLeaguelShop, "field 'tb_isAllocationShowLeaguelShop'", ToggleButton.class);
        target.tb_isOrderGoodsBillsSubmitDraft = Utils.findRequiredViewAsType(source, R.id.tb_isOrderGoodsBillsSubmitDraft, "field 'tb_isOrderGoodsBillsSubmitDraft'", ToggleButton.class);
        target.tb_isOrderGoodsChooseDelivery = Utils.findRequiredViewAsType(source, R.id.tb_isOrderGoodsChooseDelivery, "field 'tb_isOrderGoodsChooseDelivery'", ToggleButton.class);
        target.tb_isOrderGoodsLeagueShopChooseSupplier = Utils.findRequiredViewAsType(source, R.id.tb_isOrderGoodsLeagueShopChooseSupplier, "field 'tb_isOrderGoodsLeagueShopChooseSupplier'", ToggleButton.class);
        target.tb_isAllowedOperateOwnerWarehouse = Utils.findRequiredViewAsType(source, R.id.tb_isAllowedOperateOwnerWarehouse, "field 'tb_isAllowedOperateOwnerWarehouse'", ToggleButton.class);
        target.tb_isAllowedOperateReturnWarehouse = Utils.findRequiredViewAsType(source, R.id.tb_isAllowedOperateReturnWarehouse, "field 'tb_isAllowedOperateReturnWarehouse'", ToggleButton.class);
        target.tb_isAllowedOperateFanchangReturnWarehouse = Utils.findRequiredViewAsType(source, R.id.tb_isAllowedOperateFanchangReturnWarehouse, "field 'tb_isAllowedOperateFanchangReturnWarehouse'", ToggleButton.class);
        target.tb_isAllowedOperateOwnerOrderWarehouse = Utils.findRequiredViewAsType(source, R.id.tb_isAllowedOperateOwnerOrderWarehouse, "field 'tb_isAllowedOperateOwnerOrderWarehouse'", ToggleButton.class);
        target.tb_isVerifyValidCompanyOwner = Utils.findRequiredViewAsType(source, R.id.tb_isVerifyValidCompanyOwner, "field 'tb_isVerifyValidCompanyOwner'", ToggleButton.class);
        target.tb_isDistributionBillsSubmitAsDraft = Utils.findRequiredViewAsType(source, R.id.tb_isDistributionBillsSubmitAsDraft, "field 'tb_isDistributionBillsSubmitAsDraft'", ToggleButton.class);
        target.tb_isJoinWMS = Utils.findRequiredViewAsType(source, R.id.tb_isJoinWMS, "field 'tb_isJoinWMS'", ToggleButton.class);
        target.tb_isEnablePickingAndCheckGoods = Utils.findRequiredViewAsType(source, R.id.tb_isEnablePickingAndCheckGoods, "field 'tb_isEnablePickingAndCheckGoods'", ToggleButton.class);
        target.tb_isEnablePickingGoodsOvercharge = Utils.findRequiredViewAsType(source, R.id.tb_isEnablePickingGoodsOvercharge, "field 'tb_isEnablePickingGoodsOvercharge'", ToggleButton.class);
        target.tb_isEnableRgBilllsMode = Utils.findRequiredViewAsType(source, R.id.tb_isEnableRgBilllsMode, "field 'tb_isEnableRgBilllsMode'", ToggleButton.class);
        target.tb_isEnableFancangRgModifyWarehouse = Utils.findRequiredViewAsType(source, R.id.tb_isEnableFancangRgModifyWarehouse, "field 'tb_isEnableFancangRgModifyWarehouse'", ToggleButton.class);
        target.tb_isEnableStocktakingManageStore = Utils.findRequiredViewAsType(source, R.id.tb_isEnableStocktakingManageStore, "field 'tb_isEnableStocktakingManageStore'", ToggleButton.class);
        target.tb_isEnableStocktakingMissingGoods = Utils.findRequiredViewAsType(source, R.id.tb_isEnableStocktakingMissingGoods, "field 'tb_isEnableStocktakingMissingGoods'", ToggleButton.class);
        target.tb_isEnablePgByUser = Utils.findRequiredViewAsType(source, R.id.tb_isEnablePgByUser, "field 'tb_isEnablePgByUser'", ToggleButton.class);
        // Looked up as a ToggleButton, so the layout view with this id must be one despite the
        // field's prefix; a TextView there would fail the type check.
        target.tv_isBillsShowLocation = Utils.findRequiredViewAsType(source, R.id.tv_isBillsShowLocation, "field 'tv_isBillsShowLocation'", ToggleButton.class);
        target.tb_isEnablePeisongRgByBox = Utils.findRequiredViewAsType(source, R.id.tb_isEnablePeisongRgByBox, "field 'tb_isEnablePeisongRgByBox'", ToggleButton.class);
        target.tb_isEnableRgGoodsBatch = Utils.findRequiredViewAsType(source, R.id.tb_isEnableRgGoodsBatch, "field 'tb_isEnableRgGoodsBatch'", ToggleButton.class);
        target.tb_isDistributionBillsShowRgNum = Utils.findRequiredViewAsType(source, R.id.tb_isDistributionBillsShowRgNum, "field 'tb_isDistributionBillsShowRgNum'", ToggleButton.class);
        target.tb_isDistributionBillsAllowedOverRg = Utils.findRequiredViewAsType(source, R.id.tb_isDistributionBillsAllowedOverRg, "field 'tb_isDistributionBillsAllowedOverRg'", ToggleButton.class);
        target.tv_billsMultiGoods = Utils.findRequiredViewAsType(source, R.id.tv_billsMultiGoods, "field 'tv_billsMultiGoods'", TextView.class);
        target.tv_goodsSearchSupportType = Utils.findRequiredViewAsType(source, R.id.tv_goodsSearchSupportType, "field 'tv_goodsSearchSupportType'", TextView.class);
        target.tb_isGoodsPublishDateShowYYMMDD = Utils.findRequiredViewAsType(source, R.id.tb_isGoodsPublishDateShowYYMMDD, "field 'tb_isGoodsPublishDateShowYYMMDD'", ToggleButton.class);
        target.tb_isEnableGoodsPackageUpdate = Utils.findRequiredViewAsType(source, R.id.tb_isEnableGoodsPackageUpdate, "field 'tb_isEnableGoodsPackageUpdate'", ToggleButton.class);
        // The return button has no field on the activity and only its listener matters. A plain
        // findRequiredView is used, and the view is kept in returnView rather than on the target.
        view = Utils.findRequiredView(source, R.id.returnButton, "method 'return_click'");
        returnView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on the return button
        // calls return_click once instead of finishing the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the constructor's final parameter, not the field, so it would
                // still reach the activity after unbind nulls this.target. Removing the listener
                // in unbind is what actually stops it.
                target.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first, so the activity's fields can still be cleared after this.target
        // has been set to null.
        ErpSystemParaActivity target = this.target;
        // A second call finds target already null and throws, so each binding object can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields the constructor assigned, in the same order, so the activity
        // no longer references the views after unbinding; any field added to the constructor needs
        // a matching line here.
        target.tv_navTitle = null;
        target.tv_createAllocationBillType = null;
        target.tb_isEnablePurchaseAuthDataFilter = null;
        target.tb_isAllocationShowLeaguelShop = null;
        target.tb_isOrderGoodsBillsSubmitDraft = null;
        target.tb_isOrderGoodsChooseDelivery = null;
        target.tb_isOrderGoodsLeagueShopChooseSupplier = null;
        target.tb_isAllowedOperateOwnerWarehouse = null;
        target.tb_isAllowedOperateReturnWarehouse = null;
        target.tb_isAllowedOperateFanchangReturnWarehouse = null;
        target.tb_isAllowedOperateOwnerOrderWarehouse = null;
        target.tb_isVerifyValidCompanyOwner = null;
        target.tb_isDistributionBillsSubmitAsDraft = null;
        target.tb_isJoinWMS = null;
        target.tb_isEnablePickingAndCheckGoods = null;
        target.tb_isEnablePickingGoodsOvercharge = null;
        target.tb_isEnableRgBilllsMode = null;
        target.tb_isEnableFancangRgModifyWarehouse = null;
        target.tb_isEnableStocktakingManageStore = null;
        target.tb_isEnableStocktakingMissingGoods = null;
        target.tb_isEnablePgByUser = null;
        target.tv_isBillsShowLocation = null;
        target.tb_isEnablePeisongRgByBox = null;
        target.tb_isEnableRgGoodsBatch = null;
        target.tb_isDistributionBillsShowRgNum = null;
        target.tb_isDistributionBillsAllowedOverRg = null;
        target.tv_billsMultiGoods = null;
        target.tv_goodsSearchSupportType = null;
        target.tb_isGoodsPublishDateShowYYMMDD = null;
        target.tb_isEnableGoodsPackageUpdate = null;

        // Removing the listener drops the anonymous DebouncingOnClickListener's hold on the activity.
        returnView.setOnClickListener(null);
        // Drops this object's own reference to the button as well, leaving nothing bound after
        // unbind returns.
        returnView = null;
    }
}
