/*
 * Drives the transfer-delivery screens under Robolectric: from the home tile to the tabbed bill
 * list, into a bill's detail and its goods screen, then back, with each activity result handed
 * over by hand. rows() and bills() read the list of whichever tab fragment is visible, so they
 * follow tab switches without extra state. stock() reads quantities from the server data JSON. The
 * single test sends an outgoing bill within its quantities, then saves an incoming bill as a local
 * draft and deletes its stored rows to check that the draft is refused.
 */
package com.hc.nativeapp.app.hcpda.erp;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapRow;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.app.hcpda.erp.OrderingTest.toast;
import static com.hc.nativeapp.app.hcpda.erp.StocktakingTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.LoggedIn;
import com.hc.nativeapp.app.hcpda.erp.entity.DeliverGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.DeliverGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.view.activity.DeliverGoodsActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.DeliverGoodsDetailActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.DeliverGoodsOperateActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.Operator;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.util.DialogUtil;
import standin.StandIns;

/** Transfer delivery from its tile: out and in lists, a bill's goods scanned within its quantities and submitted; an expired local draft. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Set once the list screen opens; every helper reads through it, so the helpers only work
     * after that.
     */
    private DeliverGoodsActivity transfers;

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    private ListView rows() {
        // The first visible fragment is the shown tab. get() throws if no fragment is visible,
        // which fails the test instead of reading the wrong list.
        return transfers.getSupportFragmentManager().getFragments().stream().filter(f -> f.isVisible()).findFirst().get()
                .getView().findViewById(R.id.left_list_view_goods);
    }

    private List<String> bills() {
        List<String> ids = new ArrayList<>();
        ListAdapter adapter = rows().getAdapter();
        // Each adapter item is a DeliverGoodsBillsModal, and its billsId is the value the test
        // compares.
        for (int i = 0; i < adapter.getCount(); i++) ids.add(((DeliverGoodsBillsModal) adapter.getItem(i)).billsId);
        return ids;
    }

    private DeliverGoodsDetailActivity open(int row) {
        pick(row);
        // Waits for the detail screen that the row tap started.
        return started(DeliverGoodsDetailActivity.class, transfers);
    }

    /** A tap on the shown tab's row at the position as it shows (the list scrolled to it). */
    private void pick(int row) {
        tapRow(rows(), row);
    }

    private static int stock(String goodsId, String officeId) {
        // Reads stock.goodsId.officeId as an int; a missing goods or office entry makes the call
        // fail.
        return StandIns.erp.getAsJsonObject("stock").getAsJsonObject(goodsId).get(officeId).getAsInt();
    }

    @Test
    public void transfersAreScannedWithinTheirQuantitiesSubmittedAndExpiredDraftsRefused() {
        MainActivity home = LoggedIn.erpHome("zhang", "Store#01", "enableAllocation");
        answer("PDA暂未同步商品信息，将会影响部分功能的使用，是否全量更新商品信息到本地？", "去更新");
        answer("商品数据已全部更新完毕", "我知道了");
        tapTile(home, "调拨发货");
        transfers = started(DeliverGoodsActivity.class, home);
        // Waits both for the loading dialog to close and for the list to hold exactly TF0001, so a
        // half-loaded list is never read.
        waitUntil("transfers out", () -> !DialogUtil.isLoading() && bills().equals(List.of("TF0001")));

        DeliverGoodsDetailActivity out = open(0);
        assertEquals("城西店", text(out, R.id.tv_receiverName));
        tap(out, R.id.layout_goods);
        DeliverGoodsOperateActivity goods = started(DeliverGoodsOperateActivity.class, out);
        waitUntil("goods screen", () -> !text(goods, R.id.tv_totalOperateNum).isEmpty());
        // A barcode that is not in the bill is refused with a dialog and adds nothing.
        scan(goods.findViewById(R.id.et_search), "6901000000028");
        answer("此商品6901000000028不在单据中，待发货单只能选择单据内的商品", "我知道了");
        // Six scans are accepted and the seventh is refused with a toast, so the total stays at 6,
        // the bill's quantity for that goods.
        for (int i = 0; i < 6; i++) scan(goods.findViewById(R.id.et_search), "6901000000011");
        scan(goods.findViewById(R.id.et_search), "6901000000011");
        toast("数量不能超过单据中该商品的发货数");
        assertEquals("6", text(goods, R.id.tv_totalOperateNum));
        tap(goods, R.id.btn_return);
        // Robolectric does not deliver the result by itself. It is handed to the detail screen so
        // that the submit sends the scanned goods.
        shadowOf(out).receiveResult(goods.getIntent(), shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        tap(out, R.id.btn_submit);
        answer("调拨单信息将提交到服务器，确认提交？", "确认提交");
        answer("调拨单TF0001提交成功", "确定");
        // The list receives the detail screen's result and reloads, and the submitted TF0001 drops
        // out.
        shadowOf(transfers).receiveResult(out.getIntent(), shadowOf(out).getResultCode(), shadowOf(out).getResultIntent());
        waitUntil("the sent transfer left the list", () -> bills().isEmpty());
        // Once the transfer is submitted, the server's stock for g1 at o300 reads 34.
        assertEquals(34, stock("g1", "o300"));

        // Transfers in: a received one saved as a local draft that is gone when opened again.
        tap(transfers, R.id.fragment_btn2);
        // The second tab button shows the incoming tab, and rows() now finds that fragment's list.
        waitUntil("transfers in", () -> !DialogUtil.isLoading() && bills().equals(List.of("TF0002")));
        DeliverGoodsDetailActivity in = open(0);
        tap(in, R.id.layout_goods);
        DeliverGoodsOperateActivity received = started(DeliverGoodsOperateActivity.class, in);
        waitUntil("goods screen", () -> !text(received, R.id.tv_totalOperateNum).isEmpty());
        scan(received.findViewById(R.id.et_search), "6901000000028");
        tap(received, R.id.btn_return);
        shadowOf(in).receiveResult(received.getIntent(), shadowOf(received).getResultCode(), shadowOf(received).getResultIntent());
        tap(in, R.id.btn_save);
        // Saving here stores the bill and its goods as a local draft.
        toast("保存成功");
        tap(in, R.id.btn_return);
        shadowOf(transfers).receiveResult(in.getIntent(), shadowOf(in).getResultCode(), shadowOf(in).getResultIntent());
        // The first row now comes from the local draft rather than from the server.
        waitUntil("the local draft listed", () -> ((DeliverGoodsBillsModal) rows().getAdapter().getItem(0)).isLocalBills);
        // Deleting every row of both LitePal tables removes the draft's stored bill and goods
        // while the list still shows the row. The next tap finds no stored draft and reports it as
        // expired.
        Operator.deleteAll(DeliverGoodsModal.class);
        Operator.deleteAll(DeliverGoodsBillsModal.class);
        pick(0);
        toast("本地草稿单已过期，请删除！");
    }
}
