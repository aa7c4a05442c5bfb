/*
 * Drives the purchase-ordering screens under Robolectric, the way a user would: log in, open the
 * ordering tile, then move through the order list, order detail, goods, batch and draft screens.
 * `home()` fills the shared `list` field, and `newOrder` builds on it, so `home()` must run first
 * in each test. A screen opened by a tap is fetched with `started`. Its result reaches the screen
 * below only through an explicit `receiveResult` call, and the later steps depend on that result
 * having arrived. Dialogs and toasts are answered or awaited in the exact order the app raises
 * them.
 */
package com.hc.nativeapp.app.hcpda.erp;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.reach;
import static com.hc.nativeapp.TestSupport.row;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.app.hcpda.erp.StocktakingTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.LoggedIn;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.OrderGoodsDHActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.OrderGoodsDHBatchActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.OrderGoodsDHDetailActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.OrderGoodsDHDraftActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.OrderGoodsDHOperateActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.ShopSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.DialogUtil;
import standin.StandIns;

/** Purchase ordering from its tile: orders listed and deleted, a new order with goods saved, submitted, drafts resumed and cleared. */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    /**
     * Set by `home()`. `newOrder`, `tapRow` and the assertions all read it, so it must be set
     * before they run.
     */
    OrderGoodsDHActivity list;
    /**
     * When non-null, `newOrder` also picks this receiving shop. Once set, it applies to every
     * later `newOrder` call in the same test.
     */
    String receiver;

    @Before
    public void servers() throws Exception {
        // Runs before every test, so each test starts from the same order data. The second test
        // calls it again mid-test to invalidate a saved bill number.
        StandIns.startAll();
    }

    static void toast(String text) {
        // After the wait, the recorded toasts are cleared so that a later `toast` call with the
        // same text cannot pass on this earlier toast.
        waitUntil(text, () -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** The screen once its list is set and nothing is loading. */
    static <T extends Activity> T opened(Class<T> type, Activity from) {
        T screen = started(type, from);
        // Both conditions are needed. The adapter exists before loading ends, and reading rows
        // while a loading dialog is up can return stale rows.
        waitUntil(type.getSimpleName(), () -> adapter(screen) != null && !DialogUtil.isLoading());
        return screen;
    }

    static ListAdapter adapter(Activity screen) {
        // Looked up on every call, so a replaced adapter is always the one read.
        return ((ListView) screen.findViewById(R.id.listView)).getAdapter();
    }

    /** The texts of one view in every row of the screen's list. */
    static List<String> column(Activity screen, int id) {
        List<String> texts = new ArrayList<>();
        ListView rows = screen.findViewById(R.id.listView);
        // Each row view is built with a null convert view instead of reading visible children.
        // This captures rows that are not on screen too. The count is re-read on every pass.
        for (int i = 0; i < adapter(screen).getCount(); i++) {
            texts.add(((TextView) adapter(screen).getView(i, null, rows).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the row of the screen's list at this position, the list scrolled to it. */
    static void tapRow(Activity screen, int at) {
        // Fully qualified because the `TestSupport` helper is not statically imported here and
        // this class declares its own `tapRow`.
        com.hc.nativeapp.TestSupport.tapRow(screen.findViewById(R.id.listView), at);
    }

    /** Picks the row with this text in a shop, supplier or department search and hands the choice back. */
    static void pick(Activity from, String name) {
        ShopSearchActivity search = started(ShopSearchActivity.class, from);
        // Waits for at least one choice. On an empty list, `indexOf` below would return -1 and the
        // tap would target no row.
        waitUntil("choices", () -> adapter(search) != null && adapter(search).getCount() > 0 && !DialogUtil.isLoading());
        // Each name cell is mapped to whether it contains `name`, and the first `true` gives the
        // row. For example, cells "[S300] 城东店" and "[S301] 城西店" with the name 城西店 map to [false,
        // true], so `at` is 1. If nothing matches, `at` is -1.
        int at = column(search, R.id.tv_shopName).stream().map(row -> row.contains(name)).collect(java.util.stream.Collectors.toList()).indexOf(true);
        tapRow(search, at);
        // The search screen's result code and intent are handed to the calling screen as if the
        // search had returned to it, which is what fills in the chosen shop or supplier.
        shadowOf(from).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    MainActivity home() {
        MainActivity home = LoggedIn.erpHome("zhang", "Store#01", "enableDinghuo");
        // The first login raises the full goods-sync prompt and then its completion notice. Both
        // must be answered before the home tile can be tapped.
        answer("PDA暂未同步商品信息，将会影响部分功能的使用，是否全量更新商品信息到本地？", "去更新");
        answer("商品数据已全部更新完毕", "我知道了");
        tapTile(home, "订货");
        list = opened(OrderGoodsDHActivity.class, home);
        return home;
    }

    /** A new order of 光明乳业 with these goods scanned in. */
    OrderGoodsDHDetailActivity newOrder(String... barcodes) {
        tap(list, R.id.btn_add);
        OrderGoodsDHDetailActivity order = started(OrderGoodsDHDetailActivity.class, list);
        // The receiver is optional. Without it, the detail screen keeps whatever receiver it
        // starts with.
        if (receiver != null) {
            tap(order, R.id.layout_receiver);
            pick(order, receiver);
        }
        tap(order, R.id.layout_supplier);
        pick(order, "光明乳业");
        tap(order, R.id.layout_goods);
        OrderGoodsDHOperateActivity goods = started(OrderGoodsDHOperateActivity.class, order);
        // A non-empty total means the goods screen has finished loading, so a scan cannot arrive
        // before it is ready.
        waitUntil("goods screen", () -> !text(goods, R.id.tv_totalOperateNum).isEmpty());
        for (String barcode : barcodes) {
            // The total is captured before each scan and awaited until it changes, so scans never
            // overlap. Because the total grows with every piece, scanning the same barcode twice
            // still ends each wait.
            String before = text(goods, R.id.tv_totalOperateNum);
            scan(goods.findViewById(R.id.et_search), barcode);
            waitUntil("goods added", () -> !text(goods, R.id.tv_totalOperateNum).equals(before));
                }
        tap(goods, R.id.btn_return);
        // Without this, the order screen would never receive the scanned goods.
        shadowOf(order).receiveResult(goods.getIntent(), shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        return order;
    }

    @Test
    public void purchaseOrdersAreListedDeletedCreatedSavedSubmittedAndDraftsCleared() {
        home();
        // Two bills are listed, DH0002 above DH0001. Row 1 below is therefore DH0001.
        assertEquals(List.of("DH0002", "DH0001"), column(list, R.id.tv_billsNo));
        tap(row(list.findViewById(R.id.listView), 1).findViewById(R.id.btn_delete));
        answer("确定要删除该草稿单据吗？", "确定");
        toast("单据DH0001删除成功");

        receiver = "城西店";
        OrderGoodsDHDetailActivity order = newOrder("6901000000011", "6901000000011");
        // The detail screen shows the receiver with its code in square brackets, "[S301] 城西店".
        assertEquals("[S301] 城西店", text(order, R.id.tv_receiverName));
        assertEquals("光明乳业", text(order, R.id.tv_supplierName));
        assertEquals("1种（共2件）", text(order, R.id.tv_totalOperateNum));
        tap(order, R.id.btn_save);
        answer("订货单将保存到本地，您可以在草稿单据里选择该单据继续操作", "保存");
        answer("订货单保存成功", "确定");
        // `btn_direct` submits without another save, and the server assigns DH9001.
        tap(order, R.id.btn_direct);
        answer("订货单将提交后台审核，审核期间暂时不能操作该单据", "确认提交");
        answer("订货单DH9001提交成功", "确定");
        // The order's result goes back to the list, which then reloads without the submitted
        // order.
        shadowOf(list).receiveResult(order.getIntent(), shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
        waitUntil("the order in stock left the list", () -> column(list, R.id.tv_billsNo).equals(List.of("DH0002")));
        tap(list, R.id.btn_historyBills);
        OrderGoodsDHActivity history = opened(OrderGoodsDHActivity.class, list);
        assertEquals(List.of("DH9001"), column(history, R.id.tv_billsNo));
        assertEquals("已收货", column(history, R.id.tv_status).get(0));
        // The history list writes the same receiver with 【】 brackets and no space.
        assertEquals(List.of("【S301】城西店"), column(history, R.id.tv_receiverName));

        // This order has one piece of a single goods. It is saved, then left, so it survives only
        // as the local draft DH9002.
        order = newOrder("6901000000035");
        tap(order, R.id.btn_save);
        answer("订货单将保存到本地，您可以在草稿单据里选择该单据继续操作", "保存");
        answer("订货单保存成功", "确定");
        tap(order, R.id.btn_return);
        answer("退出界面后，未保存的信息将被清空，请慎重选择，如已保存可忽略此提示！", "继续退出");
        tap(list, R.id.btn_draft);
        OrderGoodsDHDraftActivity drafts = opened(OrderGoodsDHDraftActivity.class, list);
        assertEquals(List.of("DH9002"), column(drafts, R.id.tv_billsNo));
        tapRow(drafts, 0);
        OrderGoodsDHDetailActivity draft = started(OrderGoodsDHDetailActivity.class, drafts);
        // The title marks the reopened bill as a local draft, and the goods count "1种（共1件）" shows
        // that the single piece was kept.
        assertEquals("编辑订货单 (本地草稿单)", text(draft, R.id.tv_navTitle));
        assertEquals("1种（共1件）", text(draft, R.id.tv_totalOperateNum));
        // The draft list is reopened from the order list to clear every local draft. The zero
        // count afterwards shows nothing is left.
        tap(list, R.id.btn_draft);
        drafts = opened(OrderGoodsDHDraftActivity.class, list);
        tap(drafts, R.id.btn_deleteAll);
        answer("确定要清空所有本地保存的订货单吗？", "确定");
        toast("清空成功");
        assertEquals(0, adapter(drafts).getCount());
    }

    /** Adds a production batch of this number (and batch number) on the batch screen's dialog. */
    static void batch(OrderGoodsDHBatchActivity batches, String number, String batchNo) {
        tap(batches, R.id.layout_add);
        // The dialog is found by its title. It stays open after a rejected confirm, which is why
        // the test dismisses it by hand after each refusal.
        android.app.Dialog dialog = com.hc.nativeapp.TestSupport.dialog("添加生产批号");
        ((TextView) dialog.findViewById(R.id.et_number)).setText(number);
        ((TextView) dialog.findViewById(R.id.et_batchNo)).setText(batchNo);
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    @Test
    public void orderChecksBatchesAndTheServersAnswers() throws Exception {
        home();
        tap(list, R.id.btn_add);
        OrderGoodsDHDetailActivity order = started(OrderGoodsDHDetailActivity.class, list);
        // With nothing chosen, the supplier is checked first. Only after a supplier is picked does
        // the missing-goods check appear.
        tap(order, R.id.btn_submit);
        toast("请选择供应商");
        tap(order, R.id.layout_supplier);
        pick(order, "光明乳业");
        tap(order, R.id.btn_submit);
        toast("请选择订货商品");
        tap(order, R.id.btn_return);
        answer("退出界面后，未保存的信息将被清空，请慎重选择，如已保存可忽略此提示！", "继续退出");

        // Goods of another supplier, then production batches for the milk.
        order = newOrder("6901000000028");
        // Once goods are on the order, the supplier can no longer be changed.
        tap(order, R.id.layout_supplier);
        toast("您已添加了商品，不能更改供应商");
        tap(order, R.id.btn_submit);
        answer("订货单将提交后台审核，审核期间暂时不能操作该单据", "确认提交");
        // The server refuses the whole submit and names the barcode that this supplier does not
        // supply.
        answer("如下商品不是该供应商供应的商品：6901000000028", "确定");
        tap(order, R.id.btn_return);
        answer("退出界面后，未保存的信息将被清空，请慎重选择，如已保存可忽略此提示！", "继续退出");
        order = newOrder("6901000000011", "6901000000011");
        tap(order, R.id.layout_goods);
        OrderGoodsDHOperateActivity goods = started(OrderGoodsDHOperateActivity.class, order);
        waitUntil("goods screen", () -> adapter(goods) != null && adapter(goods).getCount() == 1);
        tap(row(goods.findViewById(R.id.listView), 0).findViewById(R.id.btn_addBatch));
        OrderGoodsDHBatchActivity batches = started(OrderGoodsDHBatchActivity.class, goods);
        // An empty batch number is refused because a batch number or production date is required.
        batch(batches, "1", "");
        toast("生产批号和生产日期必须填一个");
        com.hc.nativeapp.TestSupport.dialog("添加生产批号").dismiss();
        // A quantity of 3 is refused because the order line holds only 2 pieces, and batch
        // quantities may not exceed it.
        batch(batches, "3", "B240601");
        toast("商品设置的生产批号数量总和不能超出添加数量");
        com.hc.nativeapp.TestSupport.dialog("添加生产批号").dismiss();
        batch(batches, "1", "B240601");
        tap(batches, R.id.btn_confirm);
        // With 1 of the 2 pieces batched, confirming warns about the remaining piece, and "later"
        // leaves the batch screen.
        answer("还有1件商品未添加生产批号，请添加完成后再返回", "稍候添加");
        tap(goods, R.id.btn_return);
        shadowOf(order).receiveResult(goods.getIntent(), shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        tap(order, R.id.btn_submit);
        // The submit is refused because the line quantity (2) does not equal the batch total (1).
        answer("如下商品的数量与生产批号明细数量之和不相等 【6901000000011】", "确定");
        tap(order, R.id.layout_goods);
        OrderGoodsDHOperateActivity more = started(OrderGoodsDHOperateActivity.class, order);
        waitUntil("goods screen", () -> adapter(more) != null && adapter(more).getCount() == 1);
        tap(row(more.findViewById(R.id.listView), 0).findViewById(R.id.btn_addBatch));
        batches = started(OrderGoodsDHBatchActivity.class, more);
        // A second batch of 1 brings the total to 2, so this confirm raises no warning.
        batch(batches, "1", "B240602");
        tap(batches, R.id.btn_confirm);
        tap(more, R.id.btn_return);
        tap(order, R.id.btn_save);
        answer("订货单将保存到本地，您可以在草稿单据里选择该单据继续操作", "保存");
        answer("订货单保存成功", "确定");

        // The server restarted meanwhile: the saved bill's number is no longer valid, a new one is fetched.
        StandIns.startAll();
        tap(order, R.id.btn_submit);
        answer("订货单将提交后台审核，审核期间暂时不能操作该单据", "确认提交");
        // Choosing to fetch a new number resubmits, and the order gets DH9001 again.
        answer("当前单据号已失效，是否重新获取单据号并提交", "获取并提交");
        answer("订货单DH9001提交成功", "确定");
        // The submitted order is the third entry of the `orders` array, and its first line carries
        // both production batches.
        assertEquals(2, standin.ErpOrdering.data.getAsJsonArray("orders").get(2).getAsJsonObject().getAsJsonArray("lines").get(0)
                .getAsJsonObject().getAsJsonArray("productionBatchList").size());

        // An ERP draft submitted in the ERP while it is open here.
        shadowOf(list).receiveResult(order.getIntent(), shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
        // After the restart, DH0001 is back. The list now shows the new order on top.
        waitUntil("the list again", () -> column(list, R.id.tv_billsNo).equals(List.of("DH9001", "DH0002", "DH0001")));
        // Row 2 is DH0001, which opens as an ERP draft.
        tapRow(list, 2);
        OrderGoodsDHDetailActivity erpDraft = started(OrderGoodsDHDetailActivity.class, list);
        assertEquals("编辑订货单 (ERP草稿单)", text(erpDraft, R.id.tv_navTitle));
        // The first entry of `orders` is marked as auditing while the draft is open here. The
        // submit below then finds it already submitted in the ERP.
        standin.ErpOrdering.data.getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("status", "auditing");
        tap(erpDraft, R.id.btn_submit);
        answer("订货单将提交后台审核，审核期间暂时不能操作该单据", "确认提交");
        answer("当前单据已在ERP提交，不能再操作该单据", "我知道了");
        assertEquals(1006, shadowOf(erpDraft).getResultCode());
    }
}
