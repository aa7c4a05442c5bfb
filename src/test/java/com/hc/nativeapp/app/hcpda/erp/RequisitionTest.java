/*
 * Walks a shop requisition from the tile through the list, a new bill, its supplier and goods, the
 * manual bill number, then save, submit and payment, using the helpers of `OrderingTest` and
 * `StocktakingTest`. A last step removes the shop's sender-type setting to show the fallback. Each
 * sub-screen's result is handed back to its caller with `receiveResult` before the caller
 * continues.
 */
package com.hc.nativeapp.app.hcpda.erp;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.enter;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.app.hcpda.erp.OrderingTest.adapter;
import static com.hc.nativeapp.app.hcpda.erp.OrderingTest.opened;
import static com.hc.nativeapp.app.hcpda.erp.OrderingTest.pick;
import static com.hc.nativeapp.app.hcpda.erp.OrderingTest.toast;
import static com.hc.nativeapp.app.hcpda.erp.StocktakingTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.LoggedIn;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.OrderGoodsActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.OrderGoodsDetailActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.OrderGoodsOperateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ErpOrdering;
import standin.StandIns;

/** Shop requisition from its tile: the shop's sender type, a supplier, goods, the manual number, save, submit, pay. */
@RunWith(RobolectricTestRunner.class)
public class RequisitionTest {

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
        // Set after `startAll`, so the reset does not overwrite it. Every test here runs against
        // product version 7.43.0.
        StandIns.erp.getAsJsonObject("version").addProperty("productVersion", "7.43.0");
    }

    @Test
    public void requisitionsAreMadeFromTheConfiguredSenderSavedSubmittedAndPaid() {
        MainActivity home = LoggedIn.erpHome("zhang", "Store#01", "enableOrderGoods");
        answer("PDA暂未同步商品信息，将会影响部分功能的使用，是否全量更新商品信息到本地？", "去更新");
        answer("商品数据已全部更新完毕", "我知道了");
        tapTile(home, "门店要货");
        OrderGoodsActivity list = opened(OrderGoodsActivity.class, home);
        // One requisition already exists, so a successful submit is recognised below by the count
        // reaching 2.
        assertEquals(1, adapter(list).getCount());

        tap(list, R.id.btn_add);
        OrderGoodsDetailActivity bill = started(OrderGoodsDetailActivity.class, list);
        // The sender type loads after the screen opens, and the shop's setting turns it into a
        // supplier.
        waitUntil("sender type", () -> text(bill, R.id.tv_deliveryType).equals("供应商"));
        tap(bill, R.id.layout_delivery);
        pick(bill, "光明乳业");
        tap(bill, R.id.layout_goods);
        OrderGoodsOperateActivity goods = started(OrderGoodsOperateActivity.class, bill);
        waitUntil("goods screen", () -> !text(goods, R.id.tv_totalOperateNum).isEmpty());
        scan(goods.findViewById(R.id.et_search), "6901000000011");
        scan(goods.findViewById(R.id.et_search), "6901000000011");
        // Two scans of the same barcode add up to a total of 2.
        waitUntil("goods added", () -> text(goods, R.id.tv_totalOperateNum).equals("2"));
        tap(goods, R.id.return_click);
        shadowOf(bill).receiveResult(goods.getIntent(), shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        tap(bill, R.id.layout_manualBillsNo);
        // A 33-character number is refused because the limit is 32 characters. The shorter number
        // is then accepted.
        enter("请输入手工单号", "M".repeat(33), "确定");
        toast("手工单号不能大于32个字符");
        enter("请输入手工单号", "M0618", "确定");
        tap(bill, R.id.btn_save);
        answer("要货单将保存到本地，您可以在草稿单据里选择该单据继续操作", "保存");
        answer("要货单保存成功", "确定");
        tap(bill, R.id.btn_submit);
        answer("要货单将提交后台审核，审核期间暂时不能操作该单据", "确认提交");
        answer("要货单DH9001提交成功", "确定");
        shadowOf(list).receiveResult(bill.getIntent(), shadowOf(bill).getResultCode(), shadowOf(bill).getResultIntent());
        waitUntil("the requisition listed", () -> adapter(list).getCount() == 2);

        // The new requisition is row 0, above the one that existed before.
        OrderingTest.tapRow(list, 0);
        OrderGoodsDetailActivity paying = started(OrderGoodsDetailActivity.class, list);
        tap(paying, R.id.btn_pay);
        answer("本单应付", "确认支付");
        answer("要货单DH9001支付成功", "我知道了");
        // The payment is recorded in the balance of `o300` in `ErpOrdering.data`.
        assertEquals(195.0, ErpOrdering.data.getAsJsonObject("balances").get("o300").getAsDouble(), 0.001);

        // Without the shop's sender type configured the requisition falls back to a warehouse.
        ErpOrdering.data.getAsJsonObject("officeConfig").remove("o300");
        tap(list, R.id.btn_add);
        OrderGoodsDetailActivity unconfigured = started(OrderGoodsDetailActivity.class, list);
        // Without the setting, a toast reports it and the sender type falls back to a warehouse.
        toast("该门店未配置发货方类型<01>");
        assertEquals("仓库", text(unconfigured, R.id.tv_deliveryType));
    }
}
