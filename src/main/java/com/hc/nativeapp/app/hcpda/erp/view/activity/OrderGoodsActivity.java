/*
 * Supplies the shop-order specifics that BillsListActivity needs: query path, id key and titles,
 * the user's shop, the adapter, parsing of the "records" array and the detail screen to open.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.widget.ListAdapter;

import com.hc.nativeapp.app.hcpda.erp.adapter.OrderGoodsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsBillsModal;

import java.util.List;

import app.inventory.ShopItem;
import app.inventory.UserInfo;

/**
 * 门店要货单列表（主菜单 8）：本地草稿单在前，服务器单据分页在后；新建、搜索、扫码打开单据，查看历史单据。
 * Bills open in OrderGoodsDetailActivity through its static currentBills.
 */
public class OrderGoodsActivity extends BillsListActivity<OrderGoodsBillsModal> {

    private OrderGoodsAdapter adapter;

    public OrderGoodsActivity() {
        super(OrderGoodsBillsModal.class, "camel/queryShopOrderList", "orderGoodsId", "要货单列表", "要货单历史单据");
    }

    @Override
    protected ShopItem shopOf(UserInfo user) {
        return user.shopInfo;
    }

    /**
     * The adapter is also kept in a field so showBills can reach it; showBills only works after
     * this has been called.
     */
    @Override
    protected ListAdapter newAdapter() {
        return adapter = new OrderGoodsAdapter(this);
    }

    @Override
    protected void showBills(List bills) {
        adapter.setBills(bills);
    }

    @Override
    protected List<OrderGoodsBillsModal> billsFromResponse(Object response, String officeId) {
        return OrderGoodsBillsModal.getModalsFromJsonObject(response, "records", officeId);
    }

    @Override
    protected Class<?> detailScreenFor(OrderGoodsBillsModal bills) {
        // Passes the chosen bill to the detail screen through its static currentBills before
        // returning the class to open.
        OrderGoodsDetailActivity.currentBills = bills;
        return OrderGoodsDetailActivity.class;
    }
}
