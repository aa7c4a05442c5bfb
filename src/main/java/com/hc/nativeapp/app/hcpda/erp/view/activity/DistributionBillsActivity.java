/*
 * Shows distribution bills as a list by filling in the hooks of BillsListActivity. The constructor
 * passes the entity class, the query path, the id key and two titles. The overrides pick the
 * user's shop, build the adapter, parse server replies and choose the detail screen.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.widget.ListAdapter;

import com.hc.nativeapp.app.hcpda.erp.adapter.DistributionBillsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.DistributionBillsModal;

import java.util.List;

import app.inventory.ShopItem;
import app.inventory.UserInfo;

/**
 * 配送发货单列表（主菜单 5）：本地草稿单在前，服务器单据分页在后；新建、搜索、扫码打开单据，查看历史单据。
 * Bills open in DistributionBillsDetailActivity through its static currentBills.
 */
public class DistributionBillsActivity extends BillsListActivity<DistributionBillsModal> {

    private DistributionBillsAdapter adapter;

    public DistributionBillsActivity() {
        super(DistributionBillsModal.class, "camel/queryDisBillList", "distributionId", "配送单列表", "配送单历史单据");
    }

    @Override
    protected ShopItem shopOf(UserInfo user) {
        return user.shop;
    }

    @Override
    protected ListAdapter newAdapter() {
        // Keeps the adapter in a field so showBills can reach it, so showBills works only after
        // this has run.
        return adapter = new DistributionBillsAdapter(this);
    }

    @Override
    protected void showBills(List bills) {
        adapter.setBills(bills);
    }

    @Override
    protected List<DistributionBillsModal> billsFromResponse(Object response, String officeId) {
        return DistributionBillsModal.getModalsFromJsonObject(response, "records", officeId);
    }

    @Override
    protected Class<?> detailScreenFor(DistributionBillsModal bills) {
        // Set as a side effect of choosing the screen, so each call replaces the bill that the
        // previous call stored.
        DistributionBillsDetailActivity.currentBills = bills;
        return DistributionBillsDetailActivity.class;
    }
}
