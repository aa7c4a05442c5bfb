/*
 * Drives the goods-tally screens under Robolectric from a logged-in ERP home and checks list
 * columns, dialogs and toasts after each tap. open() logs in, answers the two sync dialogs and
 * opens the tally list that every test then works on. The two row helpers tap inside a list row by
 * its position. The first test runs one chain in which each step depends on the bills the step
 * before it left. The second checks which tallies can be picked for orders and what happens when
 * the server refuses one.
 */
package com.hc.nativeapp.app.hcpda.erp;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.app.hcpda.erp.OrderingTest.adapter;
import static com.hc.nativeapp.app.hcpda.erp.OrderingTest.column;
import static com.hc.nativeapp.app.hcpda.erp.OrderingTest.opened;
import static com.hc.nativeapp.app.hcpda.erp.OrderingTest.toast;
import static com.hc.nativeapp.app.hcpda.erp.StocktakingTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.LoggedIn;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.OrderGoodsDHActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.TallyGoodsActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.TallyGoodsDetailActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.TallyGoodsDraftActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.TallyGoodsOperateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.ErpOrdering;
import standin.StandIns;

/** Goods tally from its tile: tallies listed, cancelled, deleted; a new tally saved, resumed, submitted; orders generated from tallies. */
@RunWith(RobolectricTestRunner.class)
public class TallyTest {
    /**
     * Kept so that the first test can go back to the home screen after the tally flow and tap
     * another tile.
     */
    private MainActivity home;
    private TallyGoodsActivity list;

    @Before
    public void servers() throws Exception {
        // JUnit runs this before each test, and both tests expect the same starting bills: each
        // first sees DC0003, DC0002, DC0001.
        StandIns.startAll();
    }

    private void open() {
        // Logs in with the two licence flags the tests here need; the first test taps both the 点货
        // and the 订货 tile.
        home = LoggedIn.erpHome("zhang", "Store#01", "enableDianhuo", "enableDinghuo");
        // answer handles one dialog per call, in the order they appear, so both sync dialogs are
        // answered before the tile is tapped.
        answer("PDA暂未同步商品信息，将会影响部分功能的使用，是否全量更新商品信息到本地？", "去更新");
        answer("商品数据已全部更新完毕", "我知道了");
        tapTile(home, "点货");
        list = opened(TallyGoodsActivity.class, home);
    }

    /** Taps the row's cancel or delete button. */
    private void rowButton(int row) {
        // Fully qualified because the private row(int) below has the same name and would hide a
        // static import of TestSupport.row.
        tap(com.hc.nativeapp.TestSupport.row(list.findViewById(R.id.listView), row).findViewById(R.id.idDelete));
    }

    /** Taps the row (opens it, or selects it in the selection mode). */
    private void row(int at) {
        tap(com.hc.nativeapp.TestSupport.row(list.findViewById(R.id.listView), at).findViewById(R.id.idLayoutAll));
    }

    @Test
    public void talliesAreCancelledDeletedCreatedSavedResumedSubmittedAndMadeIntoOrders() {
        open();
        assertEquals(List.of("DC0003", "DC0002", "DC0001"), column(list, R.id.idBillsNo));
        // The same row button cancels or deletes depending on the bill: row 0 (DC0003) asks to
        // cancel and row 1 (DC0002) asks to delete. The cancelled DC0003 stays listed later on,
        // while DC0002 is gone.
        rowButton(0);
        answer("确定要取消该单据吗？", "确定");
        toast("单据DC0003取消成功");
        rowButton(1);
        answer("确定要删除该单据吗？", "确定");
        toast("单据DC0002删除成功");

        tap(list, R.id.btn_add);
        TallyGoodsDetailActivity tally = started(TallyGoodsDetailActivity.class, list);
        // The new tally opens with its receiver already filled in.
        assertEquals("[S300] 城东店", text(tally, R.id.tv_receiverName));
        tap(tally, R.id.rl_goods);
        TallyGoodsOperateActivity goods = started(TallyGoodsOperateActivity.class, tally);
        // The goods screen loads asynchronously, so scanning waits until its total is shown. Each
        // later scan waits for the count to reach its expected value before the next one.
        waitUntil("goods screen", () -> !text(goods, R.id.tv_totalOperateNum).isEmpty());
        scan(goods.findViewById(R.id.et_search), "6901000000011");
        waitUntil("goods added", () -> text(goods, R.id.tv_totalOperateNum).equals("1"));
        scan(goods.findViewById(R.id.et_search), "6901000000028");
        waitUntil("goods added", () -> text(goods, R.id.tv_totalOperateNum).equals("2"));
        // Two goods scanned once each give a count of 2 and a total price of 3.3.
        assertEquals("3.3", text(goods, R.id.tv_totalPrice));
        tap(goods, R.id.return_click);
        // Robolectric does not pass a finished activity's result back on its own. The goods
        // screen's result code and intent are handed to the detail screen here; without this the
        // save would not include the scanned goods.
        shadowOf(tally).receiveResult(goods.getIntent(), shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        tap(tally, R.id.btn_save);
        answer("点货单将保存到本地，您可以在草稿单据里选择该单据继续操作", "保存");
        answer("点货单保存成功", "确定");
        // Leaving asks for confirmation even after a save, because the prompt only warns about
        // unsaved data.
        tap(tally, R.id.btn_return);
        answer("退出界面后，未保存的信息将被清空，请慎重选择，如已保存可忽略此提示！", "继续退出");

        tap(list, R.id.btn_draft);
        TallyGoodsDraftActivity drafts = opened(TallyGoodsDraftActivity.class, list);
        // The saved draft has been numbered DC9001 and is the only draft.
        assertEquals(List.of("DC9001"), column(drafts, R.id.idBillsNo));
        tap(com.hc.nativeapp.TestSupport.row(drafts.findViewById(R.id.listView), 0).findViewById(R.id.idLayoutAll));
        TallyGoodsDetailActivity resumed = started(TallyGoodsDetailActivity.class, drafts);
        tap(resumed, R.id.btn_submitWaiting);
        answer("确认是否提交点货单？", "确认提交");
        answer("点货单DC9001提交成功", "确定");
        // The list gets the resumed screen's result intent under result code 1006 rather than that
        // screen's own code. It then reloads with DC9001 at the top and without DC0002.
        shadowOf(list).receiveResult(drafts.getIntent(), 1006, shadowOf(resumed).getResultIntent());
        waitUntil("the submitted tally listed", () -> column(list, R.id.idBillsNo).equals(List.of("DC9001", "DC0003", "DC0001")));

        // Orders from the submitted tallies: one for each supplier of their goods, then in the order list.
        tap(list, R.id.btn_check);
        // In selection mode a row tap selects instead of opening. Rows 0 and 2 are DC9001 and
        // DC0001, hence the prompt for 2 bills.
        row(0);
        row(2);
        tap(list, R.id.btn_submit);
        answer("确定将这2个单据生成订货单吗？", "确定");
        answer("订货单DH9002,DH9003,生成成功", "确定");
        // Both tallies that were made into orders leave the list, and only DC0003 remains.
        assertEquals(List.of("DC0003"), column(list, R.id.idBillsNo));
        tapTile(home, "订货");
        OrderGoodsDHActivity orders = opened(OrderGoodsDHActivity.class, home);
        // The new orders are listed first, ahead of the two the list started with.
        assertEquals(List.of("DH9003", "DH9002", "DH0002", "DH0001"), column(orders, R.id.tv_billsNo));
        // The two existing orders sit at indexes 0 and 1 of the server data, so indexes 2 and 3
        // are the generated ones; together their lines number 3.
        assertEquals(3, ErpOrdering.data.getAsJsonArray("orders").get(2).getAsJsonObject().getAsJsonArray("lines").size()
                + ErpOrdering.data.getAsJsonArray("orders").get(3).getAsJsonObject().getAsJsonArray("lines").size());
    }

    @Test
    public void onlySubmittedTalliesAreSelectedForOrders() {
        open();
        tap(list, R.id.btn_check);
        // With nothing selected, submitting only shows a toast.
        tap(list, R.id.btn_submit);
        toast("请选择需要生成单据的点货单");
        // Select-all picks 2 of the 3 listed tallies, as the prompt's count shows.
        tap(list, R.id.cb_selectAll);
        tap(list, R.id.btn_submit);
        answer("确定将这2个单据生成订货单吗？", "取消");
        // After select-all, tapping rows 0 and 1 leaves 1 bill selected, so these two taps do not
        // both add to the selection.
        row(0);
        row(1);
        tap(list, R.id.btn_submit);
        answer("确定将这1个单据生成订货单吗？", "取消");
        // Leaving selection mode and entering it again starts with nothing selected.
        tap(list, R.id.btn_cancel);
        tap(list, R.id.btn_check);
        tap(list, R.id.btn_submit);
        toast("请选择需要生成单据的点货单");

        // DC0003 is cancelled in the ERP meanwhile: the server refuses and nothing is generated.
        ErpOrdering.data.getAsJsonArray("tallies").get(2).getAsJsonObject().addProperty("status", "cancel");
        // The status was changed in the server data while the list still shows DC0003 as before.
        row(0);
        tap(list, R.id.btn_submit);
        answer("确定将这1个单据生成订货单吗？", "确定");
        answer("点货单DC0003不是待生成单据状态，不能生成订货单", "确定");
        // After the refusal the list is unchanged and the server still holds only its two orders.
        assertEquals(List.of("DC0003", "DC0002", "DC0001"), column(list, R.id.idBillsNo));
        assertEquals(2, ErpOrdering.data.getAsJsonArray("orders").size());
    }
}
