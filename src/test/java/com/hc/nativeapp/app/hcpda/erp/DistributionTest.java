/*
 * Walks the ERP distribution delivery flow from its tile: a reviewed bill is delivered, an
 * unreviewed bill is refused, and a new bill is saved locally and then to the server. After the
 * review parameter is switched off, the unreviewed bill is delivered short of its plan. Helpers
 * borrowed from OrderingTest and StocktakingTest open screens, read adapters and pick choices.
 * Each child screen's result is handed back to its parent by hand with receiveResult, and the list
 * field is replaced whenever home is opened again.
 */
package com.hc.nativeapp.app.hcpda.erp;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.app.hcpda.erp.OrderingTest.adapter;
import static com.hc.nativeapp.app.hcpda.erp.OrderingTest.opened;
import static com.hc.nativeapp.app.hcpda.erp.OrderingTest.pick;
import static com.hc.nativeapp.app.hcpda.erp.StocktakingTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.LoggedIn;
import com.hc.nativeapp.app.hcpda.erp.entity.DistributionBillsModal;
import com.hc.nativeapp.app.hcpda.erp.view.activity.DistributionBillsActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.DistributionBillsDetailActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.DistributionBillsOperateActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandIns;

/** Distribution delivery from its tile: bills delivered (all quantities set to plan), the review refusal, a new bill saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    /**
     * The current bill list screen; bills, open and back all read it, so it is reassigned after
     * every new login.
     */
    private DistributionBillsActivity list;

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    /**
     * Collects billsId from each adapter row in display order; the assertions compare against
     * ordered lists, so the order matters.
     */
    private List<String> bills() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter(list).getCount(); i++) ids.add(((DistributionBillsModal) adapter(list).getItem(i)).billsId);
        return ids;
    }

    /**
     * row is an index in the list's current order, which shifts after a bill is delivered or
     * added.
     */
    private DistributionBillsDetailActivity open(int row) {
        OrderingTest.tapRow(list, row);
        return started(DistributionBillsDetailActivity.class, list);
    }

    /**
     * Passes the detail screen's result code and intent to the list; the waits that follow rely on
     * the list reloading after this.
     */
    private void back(DistributionBillsDetailActivity bill) {
        shadowOf(list).receiveResult(bill.getIntent(), shadowOf(bill).getResultCode(), shadowOf(bill).getResultIntent());
    }

    @Test
    public void distributionBillsAreDeliveredRefusedBeforeReviewAndCreated() {
        MainActivity home = LoggedIn.erpHome("wang", "Depot#02", "enableDistribution");
        // Login first offers a full goods update; both dialogs are answered before the tile is
        // opened.
        answer("PDA暂未同步商品信息，将会影响部分功能的使用，是否全量更新商品信息到本地？", "去更新");
        answer("商品数据已全部更新完毕", "我知道了");
        tapTile(home, "配送发货");
        list = opened(DistributionBillsActivity.class, home);
        assertEquals(List.of("PS0012", "PS0011"), bills());

        // Row 1 is PS0011, the second entry of the order asserted just above.
        DistributionBillsDetailActivity reviewed = open(1);
        assertEquals("编辑配送单 (待发货)", text(reviewed, R.id.tv_navTitle));
        assertEquals("1种（配送6件，发货6件）", text(reviewed, R.id.tv_totalOperateNum));
        tap(reviewed, R.id.layout_goods);
        DistributionBillsOperateActivity goods = started(DistributionBillsOperateActivity.class, reviewed);
        waitUntil("goods screen", () -> adapter(goods) != null && adapter(goods).getCount() == 1);
        // A hidden btn_setAll is how the goods screen shows that a bill may only be browsed.
        org.junit.Assert.assertFalse("a reviewed bill's goods are only browsed", goods.findViewById(R.id.btn_setAll).isShown());
        tap(goods, R.id.btn_return);
        // The goods screen's result goes back to the detail screen before submitting, as in every
        // screen handover here.
        shadowOf(reviewed).receiveResult(goods.getIntent(), shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        tap(reviewed, R.id.btn_submit);
        answer("当前发货1种商品，共6件，确认将配送单发货？", "确认发货");
        answer("配送单PS0011发货成功", "确定");
        back(reviewed);
        // Once delivered the bill leaves the list, leaving PS0012 at row 0 for the next step.
        waitUntil("the delivered bill left the list", () -> bills().equals(List.of("PS0012")));

        DistributionBillsDetailActivity unreviewed = open(0);
        // The refusal comes once when the bill opens and again on tapping deliver, so it is
        // answered twice.
        answer("该单据还未复核完成，暂不能进行发货操作", "我知道了");
        tap(unreviewed, R.id.btn_deliver);
        answer("该单据还未复核完成，暂不能进行发货操作", "我知道了");

        tap(list, R.id.btn_add);
        DistributionBillsDetailActivity bill = started(DistributionBillsDetailActivity.class, list);
        assertEquals("中心仓", text(bill, R.id.tv_deliveryName));
        tap(bill, R.id.layout_receiver);
        pick(bill, "城西店");
        tap(bill, R.id.layout_goods);
        DistributionBillsOperateActivity newGoods = started(DistributionBillsOperateActivity.class, bill);
        waitUntil("goods screen", () -> adapter(newGoods) != null);
        // The same barcode scanned twice makes one line with quantity 2, which the total check
        // confirms.
        scan(newGoods.findViewById(R.id.et_search), "6901000000011");
        scan(newGoods.findViewById(R.id.et_search), "6901000000011");
        waitUntil("goods added", () -> text(newGoods, R.id.tv_totalOperateNum).equals("2"));
        tap(newGoods, R.id.btn_return);
        shadowOf(bill).receiveResult(newGoods.getIntent(), shadowOf(newGoods).getResultCode(), shadowOf(newGoods).getResultIntent());
        tap(bill, R.id.btn_save);
        answer("配送单将保存到本地，您可以在草稿单据里选择该单据继续操作", "保存");
        answer("配送单保存成功", "确定");
        tap(bill, R.id.btn_submit);
        answer("配送单信息将保存到服务器，确认保存？", "确认保存");
        // The server numbers the bill FC9001 on submit; it then heads the list, and the server's
        // stock under g1 and o900 reads 2.
        answer("配送单FC9001保存成功", "确定");
        back(bill);
        waitUntil("the saved bill listed", () -> bills().equals(List.of("FC9001", "PS0012")));
        assertEquals(2, StandIns.erp.getAsJsonObject("stock").getAsJsonObject("g1").get("o900").getAsInt());

        // Picking and review turned off in the ERP: the unreviewed bill is delivered short after the question.
        StandIns.erp.getAsJsonObject("params").addProperty("inv.generate.picking.review.flag", false);
        home = LoggedIn.erpHome("wang", "Depot#02");
        tapTile(home, "配送发货");
        list = opened(DistributionBillsActivity.class, home);
        // Looked up by id, because the list now holds two bills in server order.
        DistributionBillsDetailActivity unpicked = open(bills().indexOf("PS0012"));
        tap(unpicked, R.id.layout_goods);
        DistributionBillsOperateActivity water = started(DistributionBillsOperateActivity.class, unpicked);
        waitUntil("goods screen", () -> adapter(water) != null && adapter(water).getCount() == 1);
        for (int i = 0; i < 5; i++) scan(water.findViewById(R.id.et_search), "6901000000028");
        // clearing a bill that takes only its own goods keeps its lines, so they can be scanned again
        tap(water, R.id.btn_deleteAll);
        // After clearing, the next five scans count from zero, so the sent quantity ends at 5, not
        // 10.
        answer("确定要继续清空所选的商品吗？", "确定");
        for (int i = 0; i < 5; i++) scan(water.findViewById(R.id.et_search), "6901000000028");
        tap(water, R.id.btn_return);
        shadowOf(unpicked).receiveResult(water.getIntent(), shadowOf(water).getResultCode(), shadowOf(water).getResultIntent());
        // Plan 12 against 5 sent, both shown in the bill's total line.
        assertEquals("1种（配送12件，发货5件）", text(unpicked, R.id.tv_totalOperateNum));
        tap(unpicked, R.id.btn_submit);
        // answer returns the dialog's message, and the whole listing of plan and actual per goods
        // is compared.
        assertEquals("如下商品缺量发货，是否继续？\n1、6901000000028 矿泉水550ml 计划：12  实发：5\n", answer("缺量发货", "确认发货"));
        answer("配送单PS0012发货成功", "确定");
    }
}
