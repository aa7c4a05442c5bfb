/*
 * Shows the session's server parameter object as a screen of switches and two summary texts, and
 * writes every switch change straight back into that same object. onCreate inflates the layout,
 * binds the views, makes sure AppSession holds a parameter object and passes it to showParams.
 * showParams sets each ToggleButton from a boolean and then attaches a listener that assigns the
 * new state to the matching field. The two listing texts are built once and are not refreshed.
 * Nothing here saves the values.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;

import com.hc.nativeapp.R;
import app.base.BaseActivity;
import app.inventory.SupportBillTypes;
import app.util.AppSession;

/**
 * ERP 服务器系统参数：显示登录时从 camel/getParamByKeys 读取的各项开关，切换即改本次会话的参数。
 */
public class ErpSystemParaActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; all are null before that call.
     */
    @BindView(R.id.tv_navTitle) TextView tv_navTitle;
    @BindView(R.id.tv_createAllocationBillType) TextView tv_createAllocationBillType;
    @BindView(R.id.tb_isEnablePurchaseAuthDataFilter) ToggleButton tb_isEnablePurchaseAuthDataFilter;
    @BindView(R.id.tb_isAllocationShowLeaguelShop) ToggleButton tb_isAllocationShowLeaguelShop;
    @BindView(R.id.tb_isOrderGoodsBillsSubmitDraft) ToggleButton tb_isOrderGoodsBillsSubmitDraft;
    @BindView(R.id.tb_isOrderGoodsChooseDelivery) ToggleButton tb_isOrderGoodsChooseDelivery;
    @BindView(R.id.tb_isOrderGoodsLeagueShopChooseSupplier) ToggleButton tb_isOrderGoodsLeagueShopChooseSupplier;
    @BindView(R.id.tb_isAllowedOperateOwnerWarehouse) ToggleButton tb_isAllowedOperateOwnerWarehouse;
    @BindView(R.id.tb_isAllowedOperateReturnWarehouse) ToggleButton tb_isAllowedOperateReturnWarehouse;
    @BindView(R.id.tb_isAllowedOperateFanchangReturnWarehouse) ToggleButton tb_isAllowedOperateFanchangReturnWarehouse;
    @BindView(R.id.tb_isAllowedOperateOwnerOrderWarehouse) ToggleButton tb_isAllowedOperateOwnerOrderWarehouse;
    @BindView(R.id.tb_isVerifyValidCompanyOwner) ToggleButton tb_isVerifyValidCompanyOwner;
    @BindView(R.id.tb_isDistributionBillsSubmitAsDraft) ToggleButton tb_isDistributionBillsSubmitAsDraft;
    @BindView(R.id.tb_isJoinWMS) ToggleButton tb_isJoinWMS;
    @BindView(R.id.tb_isEnablePickingAndCheckGoods) ToggleButton tb_isEnablePickingAndCheckGoods;
    @BindView(R.id.tb_isEnablePickingGoodsOvercharge) ToggleButton tb_isEnablePickingGoodsOvercharge;
    @BindView(R.id.tb_isEnableRgBilllsMode) ToggleButton tb_isEnableRgBilllsMode;
    @BindView(R.id.tb_isEnableFancangRgModifyWarehouse) ToggleButton tb_isEnableFancangRgModifyWarehouse;
    @BindView(R.id.tb_isEnableStocktakingManageStore) ToggleButton tb_isEnableStocktakingManageStore;
    @BindView(R.id.tb_isEnableStocktakingMissingGoods) ToggleButton tb_isEnableStocktakingMissingGoods;
    @BindView(R.id.tb_isEnablePgByUser) ToggleButton tb_isEnablePgByUser;
    /**
     * Named tv_ but bound as a ToggleButton and handled like the tb_ switches.
     */
    @BindView(R.id.tv_isBillsShowLocation) ToggleButton tv_isBillsShowLocation;
    @BindView(R.id.tb_isEnablePeisongRgByBox) ToggleButton tb_isEnablePeisongRgByBox;
    @BindView(R.id.tb_isEnableRgGoodsBatch) ToggleButton tb_isEnableRgGoodsBatch;
    @BindView(R.id.tb_isDistributionBillsShowRgNum) ToggleButton tb_isDistributionBillsShowRgNum;
    @BindView(R.id.tb_isDistributionBillsAllowedOverRg) ToggleButton tb_isDistributionBillsAllowedOverRg;
    @BindView(R.id.tv_billsMultiGoods) TextView tv_billsMultiGoods;
    @BindView(R.id.tv_goodsSearchSupportType) TextView tv_goodsSearchSupportType;
    @BindView(R.id.tb_isGoodsPublishDateShowYYMMDD) ToggleButton tb_isGoodsPublishDateShowYYMMDD;
    @BindView(R.id.tb_isEnableGoodsPackageUpdate) ToggleButton tb_isEnableGoodsPackageUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erp_system_para);
        setStatusBarColor(this, getResources().getColor(R.color.status_bar));
        // Must follow setContentView, since binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);

        tv_navTitle.setText("ERP系统参数");
        // When login left no parameters, a default object is created and stored in the session.
        // The switches then edit the same object that later reads of serverParams return.
        ServerSystemParaModal para = AppSession.getInstance().serverParams;
        if (para == null) {
            para = AppSession.getInstance().serverParams = new ServerSystemParaModal();
        }
        showParams(para);
    }

    /** The values come from the server; each switch changes the session's value. */
    private void showParams(ServerSystemParaModal p) {
        // createAllocationBillType 0, 1, 2 stand for the server's inv.transfer.in.flag 1, 2, 3.
        tv_createAllocationBillType.setText(String.valueOf(p.createAllocationBillType + 1));
        // Each lambda captures p, the session's object, so a toggle changes that field at once for
        // every screen that reads serverParams afterwards.
        show(tb_isEnablePurchaseAuthDataFilter, p.isEnablePurchaseAuthDataFilter, v -> p.isEnablePurchaseAuthDataFilter = v);
        show(tb_isAllocationShowLeaguelShop, p.isAllocationShowLeaguelShop, v -> p.isAllocationShowLeaguelShop = v);
        show(tb_isOrderGoodsBillsSubmitDraft, p.isOrderGoodsBillsSubmitDraft, v -> p.isOrderGoodsBillsSubmitDraft = v);
        show(tb_isOrderGoodsChooseDelivery, p.isOrderGoodsChooseDelivery, v -> p.isOrderGoodsChooseDelivery = v);
        show(tb_isOrderGoodsLeagueShopChooseSupplier, p.isOrderGoodsLeagueShopChooseSupplier, v -> p.isOrderGoodsLeagueShopChooseSupplier = v);
        show(tb_isAllowedOperateOwnerWarehouse, p.isAllowedOperateOwnerWarehouse, v -> p.isAllowedOperateOwnerWarehouse = v);
        show(tb_isAllowedOperateReturnWarehouse, p.isAllowedOperateReturnWarehouse, v -> p.isAllowedOperateReturnWarehouse = v);
        show(tb_isAllowedOperateFanchangReturnWarehouse, p.isAllowedOperateFanchangReturnWarehouse, v -> p.isAllowedOperateFanchangReturnWarehouse = v);
        show(tb_isAllowedOperateOwnerOrderWarehouse, p.isAllowedOperateOwnerOrderWarehouse, v -> p.isAllowedOperateOwnerOrderWarehouse = v);
        show(tb_isVerifyValidCompanyOwner, p.isVerifyValidCompanyOwner, v -> p.isVerifyValidCompanyOwner = v);
        show(tb_isDistributionBillsSubmitAsDraft, p.isDistributionBillsSubmitAsDraft, v -> p.isDistributionBillsSubmitAsDraft = v);
        show(tb_isJoinWMS, p.isJoinWMS, v -> p.isJoinWMS = v);
        show(tb_isEnablePickingAndCheckGoods, p.isEnablePickingAndCheckGoods, v -> p.isEnablePickingAndCheckGoods = v);
        show(tb_isEnablePickingGoodsOvercharge, p.isEnablePickingGoodsOvercharge, v -> p.isEnablePickingGoodsOvercharge = v);
        // The switch tb_isEnableRgBilllsMode maps to the field isEnableRgByBills; the names
        // differ, and this line is what links them.
        show(tb_isEnableRgBilllsMode, p.isEnableRgByBills, v -> p.isEnableRgByBills = v);
        show(tb_isEnableFancangRgModifyWarehouse, p.isEnableFancangRgModifyWarehouse, v -> p.isEnableFancangRgModifyWarehouse = v);
        show(tb_isEnableStocktakingManageStore, p.isEnableStocktakingManageStore, v -> p.isEnableStocktakingManageStore = v);
        show(tb_isEnableStocktakingMissingGoods, p.isEnableStocktakingMissingGoods, v -> p.isEnableStocktakingMissingGoods = v);
        show(tb_isEnablePgByUser, p.isEnablePgByUser, v -> p.isEnablePgByUser = v);
        show(tv_isBillsShowLocation, p.isBillsShowLocation, v -> p.isBillsShowLocation = v);
        show(tb_isEnablePeisongRgByBox, p.isEnablePeisongRgByBox, v -> p.isEnablePeisongRgByBox = v);
        show(tb_isEnableRgGoodsBatch, p.isEnableRgGoodsBatch, v -> p.isEnableRgGoodsBatch = v);
        show(tb_isDistributionBillsShowRgNum, p.isDistributionBillsShowRgNum, v -> p.isDistributionBillsShowRgNum = v);
        show(tb_isDistributionBillsAllowedOverRg, p.isDistributionBillsAllowedOverRg, v -> p.isDistributionBillsAllowedOverRg = v);
        show(tb_isGoodsPublishDateShowYYMMDD, p.isGoodsPublishDateShowYYMMDD, v -> p.isGoodsPublishDateShowYYMMDD = v);
        show(tb_isEnableGoodsPackageUpdate, p.isEnableGoodsPackageUpdate, v -> p.isEnableGoodsPackageUpdate = v);

        // When billsMultiGoodsAuthModal is null, no bill type is listed and the text falls back to
        // 无.
        SupportBillTypes types = p.billsMultiGoodsAuthModal;
        StringBuilder multi = new StringBuilder();
        if (types != null) {
            // Names are added in this fixed order. For example, with dis and rs true and the rest
            // false, the text reads 配送、返仓.
            append(multi, types.dis, "配送");
            append(multi, types.transfer, "调拨");
            append(multi, types.order, "订货");
            append(multi, types.rs, "返仓");
            append(multi, types.rf, "返厂");
            append(multi, types.checkGoods, "点货");
        }
        tv_billsMultiGoods.setText(multi.length() > 0 ? multi.toString() : "无");

        // With none of the three search flags set, the text reads 仅条码. With goods code and goods
        // name set, it reads 商品编码、商品名称.
        StringBuilder search = new StringBuilder();
        append(search, p.isEnableGoodsSearchByGoodsCode, "商品编码");
        append(search, p.isEnableGoodsSearchByProductCode, "外部编码");
        append(search, p.isEnableGoodsSearchByGoodsName, "商品名称");
        tv_goodsSearchSupportType.setText(search.length() > 0 ? search.toString() : "仅条码");
    }

    /** Sets one server parameter of the session. */
    private interface Param {
        /**
         * Called with the switch's new checked state.
         */
        void set(boolean value);
    }

    /**
     * Sets the state before attaching the listener, so the initial setChecked does not call param
     * and write the value back.
     */
    private static void show(ToggleButton button, boolean value, Param param) {
        button.setChecked(value);
        // setOnCheckedChangeListener replaces any earlier listener, so calling show again for the
        // same button leaves only the latest Param attached.
        button.setOnCheckedChangeListener((view, checked) -> param.set(checked));
    }

    /**
     * Skips disabled entries and puts 、 only between names, never before the first one.
     */
    private static void append(StringBuilder text, boolean enabled, String name) {
        if (!enabled) return;
        if (text.length() > 0) text.append("、");
        text.append(name);
    }

    /**
     * Back is routed to return_click so it closes the screen the same way as the on-screen return
     * button; super.onKeyDown is not called for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            // Returns false after closing, so this method reports the key as not handled.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.returnButton)
    void return_click() {
        // finishWithAnim comes from BaseActivity; the same argument is used whether the back key
        // or the return button led here.
        finishWithAnim(8);
    }
}
