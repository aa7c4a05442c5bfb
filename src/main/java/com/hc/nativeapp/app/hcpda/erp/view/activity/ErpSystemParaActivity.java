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
 * ERP 服务器系统参数（只读）：显示登录时从 camel/getParamByKeys 读取的各项开关。
 */
public class ErpSystemParaActivity extends BaseActivity {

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
        ButterKnife.bind(this);

        tv_navTitle.setText("ERP系统参数");
        ServerSystemParaModal para = AppSession.getInstance().serverParams;
        if (para == null) {
            para = new ServerSystemParaModal();
        }
        showParams(para);
    }

    /** The values come from the server; the switches only show them and cannot be changed here. */
    private void showParams(ServerSystemParaModal p) {
        // createAllocationBillType 0, 1, 2 stand for the server's inv.transfer.in.flag 1, 2, 3.
        tv_createAllocationBillType.setText(String.valueOf(p.createAllocationBillType + 1));
        show(tb_isEnablePurchaseAuthDataFilter, p.isEnablePurchaseAuthDataFilter);
        show(tb_isAllocationShowLeaguelShop, p.isAllocationShowLeaguelShop);
        show(tb_isOrderGoodsBillsSubmitDraft, p.isOrderGoodsBillsSubmitDraft);
        show(tb_isOrderGoodsChooseDelivery, p.isOrderGoodsChooseDelivery);
        show(tb_isOrderGoodsLeagueShopChooseSupplier, p.isOrderGoodsLeagueShopChooseSupplier);
        show(tb_isAllowedOperateOwnerWarehouse, p.isAllowedOperateOwnerWarehouse);
        show(tb_isAllowedOperateReturnWarehouse, p.isAllowedOperateReturnWarehouse);
        show(tb_isAllowedOperateFanchangReturnWarehouse, p.isAllowedOperateFanchangReturnWarehouse);
        show(tb_isAllowedOperateOwnerOrderWarehouse, p.isAllowedOperateOwnerOrderWarehouse);
        show(tb_isVerifyValidCompanyOwner, p.isVerifyValidCompanyOwner);
        show(tb_isDistributionBillsSubmitAsDraft, p.isDistributionBillsSubmitAsDraft);
        show(tb_isJoinWMS, p.isJoinWMS);
        show(tb_isEnablePickingAndCheckGoods, p.isEnablePickingAndCheckGoods);
        show(tb_isEnablePickingGoodsOvercharge, p.isEnablePickingGoodsOvercharge);
        show(tb_isEnableRgBilllsMode, p.isEnableRgByBills);
        show(tb_isEnableFancangRgModifyWarehouse, p.isEnableFancangRgModifyWarehouse);
        show(tb_isEnableStocktakingManageStore, p.isEnableStocktakingManageStore);
        show(tb_isEnableStocktakingMissingGoods, p.isEnableStocktakingMissingGoods);
        show(tb_isEnablePgByUser, p.isEnablePgByUser);
        show(tv_isBillsShowLocation, p.isBillsShowLocation);
        show(tb_isEnablePeisongRgByBox, p.isEnablePeisongRgByBox);
        show(tb_isEnableRgGoodsBatch, p.isEnableRgGoodsBatch);
        show(tb_isDistributionBillsShowRgNum, p.isDistributionBillsShowRgNum);
        show(tb_isDistributionBillsAllowedOverRg, p.isDistributionBillsAllowedOverRg);
        show(tb_isGoodsPublishDateShowYYMMDD, p.isGoodsPublishDateShowYYMMDD);
        show(tb_isEnableGoodsPackageUpdate, p.isEnableGoodsPackageUpdate);

        SupportBillTypes types = p.billsMultiGoodsAuthModal;
        StringBuilder multi = new StringBuilder();
        if (types != null) {
            append(multi, types.dis, "配送");
            append(multi, types.transfer, "调拨");
            append(multi, types.order, "订货");
            append(multi, types.rs, "返仓");
            append(multi, types.rf, "返厂");
            append(multi, types.checkGoods, "点货");
        }
        tv_billsMultiGoods.setText(multi.length() > 0 ? multi.toString() : "无");

        StringBuilder search = new StringBuilder();
        append(search, p.isEnableGoodsSearchByGoodsCode, "商品编码");
        append(search, p.isEnableGoodsSearchByProductCode, "外部编码");
        append(search, p.isEnableGoodsSearchByGoodsName, "商品名称");
        tv_goodsSearchSupportType.setText(search.length() > 0 ? search.toString() : "仅条码");
    }

    private static void show(ToggleButton button, boolean value) {
        button.setChecked(value);
        button.setEnabled(false);
    }

    private static void append(StringBuilder text, boolean enabled, String name) {
        if (!enabled) return;
        if (text.length() > 0) text.append("、");
        text.append(name);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.returnButton)
    void return_click() {
        finishWithAnim(8);
    }
}
