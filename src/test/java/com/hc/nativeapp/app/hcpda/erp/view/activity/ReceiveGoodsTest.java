/*
 * Drives the ERP receiving screens under Robolectric: the tabbed bill list, the per-bill and
 * per-box receive screens, summaries, batch and allotment screens, drafts and history. receiving()
 * logs in and waits for a non-empty first tab. bills() and filters() find the list and filter
 * panel of whichever tab is shown, and operate() waits for a receive screen to fill its totals.
 * otherDevice() posts straight to the server, so a bill can change behind the app between two
 * steps of a test.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.enter;
import static com.hc.nativeapp.TestSupport.returnTo;
import static com.hc.nativeapp.TestSupport.row;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapRow;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.toast;
import static com.hc.nativeapp.TestSupport.touch;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.LoggedIn;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** ERP receiving from the 收货 tile (zhang's shop 城东店; wang's warehouse receives the return bill) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveGoodsTest {

    @Before
    public void servers() throws Exception {
        // JUnit runs this before every test. The tests expect the same bills each time, for
        // example PS0001 opening at 0/35 until a test saves or receives it.
        StandIns.startAll();
    }

    private static ReceiveGoodsActivity receiving(String user, String password, String... licence) {
        MainActivity home = LoggedIn.erpHome(user, password, licence);
        tapTile(home, "收货");
        ReceiveGoodsActivity list = started(ReceiveGoodsActivity.class, home);
        // Waits for at least one bill, so it cannot be used where the first tab is expected empty
        // or the screen is refused. The refusal case logs in directly for that reason.
        waitUntil("bills", () -> bills(list) != null && bills(list).getAdapter() != null && bills(list).getAdapter().getCount() > 0);
        return list;
    }

    /** The bill list of the shown tab. */
    private static ListView bills(ReceiveGoodsActivity list) {
        // Tabs are fragments that are hidden rather than removed, so the first one that is not
        // hidden and has a view is the shown tab. Null comes back while none is ready, which is
        // why the waits check for null.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) return f.getView().findViewById(R.id.listView);
        }
        return null;
    }

    /** The filter panel the filter button opened on the shown tab. */
    private static ListView filters(ReceiveGoodsActivity list) {
        tap(list.findViewById(R.id.filterButton));
        ViewGroup overlay = list.findViewById(R.id.filterOverlay);
        // Child 0 is never considered. Among the later children, the first visible one that holds
        // a filterList is returned, or null if the tap opened none.
        for (int i = 1; i < overlay.getChildCount(); i++) {
            View panel = overlay.getChildAt(i);
            if (panel.getVisibility() == View.VISIBLE && panel.findViewById(R.id.filterList) != null) return panel.findViewById(R.id.filterList);
        }
        return null;
    }

    private static ReceiveGoodsOperateActivity operate(Activity from) {
        ReceiveGoodsOperateActivity op = started(ReceiveGoodsOperateActivity.class, from);
        // Either total counts as loaded. Editable screens fill tv_totalOperateNum, while history
        // and received-goods screens show their count in tv_submitOperateNum.
        waitUntil("goods", () -> op.tv_totalOperateNum.getText().length() > 0 || op.tv_submitOperateNum.getText().length() > 0);
        return op;
    }

    /** A tap on a row's quantity, the number typed, then 设为总数. */
    private static void typeCount(View row, String number) {
        touch(row.findViewById(R.id.tv_operateNum));
        // The typed number replaces the row's quantity. In the delivery test, 22 typed on one row
        // and 5 on another give a total of 27.
        enter(number, R.id.tv_neutral);
    }

    private static void pickDate(View field, int year, int month, int day) {
        tap(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so callers pass the calendar month and it is
        // lowered by one here; (2024, 6, 1) shows as 2024-06-01.
        picker.updateDate(year, month - 1, day);
        tap(picker.getButton(Dialog.BUTTON_POSITIVE));
    }

    /** What a second device of the same office sends the ERP server meanwhile. */
    private static void otherDevice(String api, String body) throws Exception {
        // The server address comes from the hcpda.server system property, followed by camel/ and
        // the API name.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("hcpda.server") + "camel/" + api).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body is wrapped with zhang's operator id and password as packageHead, the same
            // office as the screens under test.
            out.write(("{\"packageHead\":{\"operId\":\"zhang\",\"operPwd\":\"Store#01\"},\"packageBody\":" + body + "}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the reply also completes the request. The test fails right here unless the reply
        // contains "0000".
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"0000\""));
    }

    @Test
    public void findBillsByTabSearchAndFilter() {
        // With only this licence flag, the receive screen shows a toast and finishes itself, so
        // receiving() and its wait for bills cannot be used here.
        MainActivity none = LoggedIn.erpHome("zhang", "Store#01", "enableDerectRgByWarehouse");
        tapTile(none, "收货");
        ReceiveGoodsActivity refused = started(ReceiveGoodsActivity.class, none);
        waitUntil("refusal", () -> "您没有权限操作收货单据!".equals(ShadowToast.getTextOfLatestToast()) && refused.isFinishing());

        ReceiveGoodsActivity list = receiving("zhang", "Store#01", "enablePeisongRg", "enableDerectRg");
        // These two licence flags give two tabs: the second tab button is visible, and the third
        // and fourth stay hidden.
        assertEquals(View.VISIBLE, list.fragment_btn2.getVisibility());
        assertEquals(View.GONE, list.fragment_btn3.getVisibility());
        assertEquals(View.GONE, list.fragment_btn4.getVisibility());
        assertEquals(3, bills(list).getAdapter().getCount());

        // source 退货仓 (a warehouse of the user's minor data permission): none of its bills
        ListView filters = filters(list);
        // Filter row 0 opens a store search. Picking row 1 and confirming on the panel's last row
        // filters the first tab down to no bills.
        tap(row(filters, 0).findViewById(R.id.layout_all));
        ShopSearchActivity stores = started(ShopSearchActivity.class, list);
        waitUntil("stores", () -> stores.listView.getAdapter().getCount() == 3);
        assertEquals("仓库列表", stores.tv_navTitle.getText().toString());
        tapRow(stores.listView, 1);
        returnTo(list, stores);
        tap(row(filters, filters.getAdapter().getCount() - 1).findViewById(R.id.tv_confirm));
        waitUntil("filtered", () -> bills(list).getAdapter().getCount() == 0);

        // An unknown number gives a dialog, while a known number opens its receive screen
        // directly.
        scan(list.et_search, "XX01");
        answer("没有搜索到对应的单据", "我知道了");
        scan(list.et_search, "PS0001");
        assertEquals("PS0001", operate(list).tv_billsNo.getText().toString());

        // order bills, their source a supplier
        tap(list.fragment_btn2);
        // The order-bill tab holds one bill, and its source filter lists suppliers instead of
        // warehouses.
        waitUntil("order bills", () -> bills(list).getAdapter().getCount() == 1);
        filters = filters(list);
        tap(row(filters, 0).findViewById(R.id.layout_all));
        ShopSearchActivity suppliers = started(ShopSearchActivity.class, list);
        waitUntil("suppliers", () -> suppliers.listView.getAdapter().getCount() == 2);
        assertEquals("厂家列表", suppliers.tv_navTitle.getText().toString());
        tapRow(suppliers.listView, 1);
        returnTo(list, suppliers);
        tap(row(filters, filters.getAdapter().getCount() - 1).findViewById(R.id.tv_confirm));
        waitUntil("supplier filtered", () -> bills(list).getAdapter().getCount() == 0);
    }

    @Test
    public void receiveDeliveryAndTransferBills() {
        ReceiveGoodsActivity list = receiving("zhang", "Store#01", "enablePeisongRg", "enableAllocationRg");
        scan(list.et_search, "PS0001");
        ReceiveGoodsOperateActivity op = operate(list);
        scan(op.et_search, "6901000000011");
        scan(op.et_search, "16901000000018");
        typeCount(row(op.listView, 0), "22");
        scan(op.et_search, "6901000000028");
        typeCount(row(op.listView, 0), "5");
        // The total reads received/bill: 22 typed on the first goods plus 5 on the second make 27
        // of the bill's 35.
        assertEquals("27/35", op.tv_totalOperateNum.getText().toString());
        // A partial submit stores the counts on the server, so scanning PS0001 again after leaving
        // shows 27/35 once more.
        tap(op.btn_partSubmit);
        answer("确认暂存数据到服务器吗", "确认暂存");
        toast("配送单暂存成功");
        tap(op.findViewById(R.id.return_click));
        answer("未保存的信息将被清空", "继续退出");

        scan(list.et_search, "PS0001");
        ReceiveGoodsOperateActivity again = operate(list);
        assertEquals("27/35", again.tv_totalOperateNum.getText().toString());
        tap(again.btn_submit);
        // A full submit with 35 − 27 = 8 pieces unscanned warns first. answer returns the dialog
        // text, and 查看汇总 opens the summary instead of submitting.
        assertEquals("温馨提示\n该单据剩余8件商品未扫描，是否确认收货？", answer("是否确认收货", "查看汇总"));
        ReceiveGoodsInfoActivity summary = started(ReceiveGoodsInfoActivity.class, again);
        waitUntil("summary", () -> "27".equals(summary.tv_totalOperateNum.getText().toString()));
        tap(summary.btn_submit);
        answer("是否确认收货", "确认收货");
        // The success text sums the bill: 2 goods, 27 pieces.
        assertEquals("配送单收货成功\n单据号PS0001，本次收货2种商品，共计27件", answer("收货成功", "我知道了"));
        returnTo(again, summary);
        returnTo(list, again);
        // The received bill leaves the list, which empties the first tab.
        assertEquals(0, bills(list).getAdapter().getCount());

        // The third tab's transfer bill opens with its quantity of 3 already filled and a single
        // confirm button.
        tap(list.fragment_btn3);
        waitUntil("transfer bills", () -> bills(list).getAdapter().getCount() == 1);
        tapRow(bills(list), 0);
        ReceiveGoodsOperateActivity transfer = operate(list);
        assertEquals("确认收货", transfer.btn_submit.getText().toString());
        assertEquals("3", transfer.tv_totalOperateNum.getText().toString());
        tap(transfer.btn_submit);
        answer("该单据将无法继续收货", "确认收货");
        assertEquals("调拨单收货成功\n单据号DB0001，本次收货1种商品，共计3件", answer("收货成功", "返回"));
        returnTo(list, transfer);
        assertEquals(0, bills(list).getAdapter().getCount());
    }

    @Test
    public void warehouseReceivesReturnBillInPartsAndViewsReceivedGoods() {
        ReceiveGoodsActivity list = receiving("wang", "Depot#02", "enableFancangRg");
        // wang's warehouse licence gives a list of return bills, titled to match.
        assertEquals("返仓单收货", list.tv_navTitle.getText().toString());
        tapRow(bills(list), 0);
        ReceiveGoodsOperateActivity op = operate(list);
        assertEquals("0/7", op.tv_totalOperateNum.getText().toString());
        // The receiver is picked from a search that lists one store, which shows as 中心仓
        // afterwards.
        tap(op.layout_receiver);
        ShopSearchActivity stores = started(ShopSearchActivity.class, op);
        waitUntil("stores", () -> stores.listView.getAdapter().getCount() == 1);
        tapRow(stores.listView, 0);
        returnTo(op, stores);
        assertEquals("中心仓", op.tv_receiverName.getText().toString());
        // Three of seven pieces are scanned, so the partial receipt warns that 7 − 3 = 4 remain.
        for (int i = 0; i < 3; i++) scan(op.et_search, "6901000000011");
        tap(op.btn_partSubmit);
        answer("该单据剩余4件商品未扫描", "确认部分收货");
        answer("返仓单部分收货成功", "返回");

        tapRow(bills(list), 0);
        ReceiveGoodsOperateActivity rest = operate(list);
        // Reopening shows only the 4 still due, and the received-goods button lists the 3 received
        // on one line.
        assertEquals("0/4", rest.tv_totalOperateNum.getText().toString());
        tap(rest.btn_receivedGoods);
        ReceiveGoodsOperateActivity received = operate(rest);
        assertEquals("已收货商品详情", received.tv_navTitle.getText().toString());
        assertEquals("3", received.tv_submitOperateNum.getText().toString());
        assertEquals(1, received.listView.getAdapter().getCount());
    }

    @Test
    public void receiveOrderBillWithBatchesAndAllotment() {
        ReceiveGoodsActivity list = receiving("zhang", "Store#01", "enablePeisongRg", "enableDerectRg");
        tap(list.fragment_btn2);
        scan(list.et_search, "DH0003");
        ReceiveGoodsOperateActivity op = operate(list);
        // Five of one goods and six of the other fill the bill: 11/11.
        for (int i = 0; i < 5; i++) scan(op.et_search, "6901000000011");
        for (int i = 0; i < 6; i++) scan(op.et_search, "6901000000035");
        assertEquals("11/11", op.tv_totalOperateNum.getText().toString());

        // Row 0 gets a batch of 6, matching the six scans of 6901000000035, and row 1 is allotted
        // 3 + 2 = 5, matching the five of 6901000000011. The screen fills the end date from the
        // start date: 2024-06-01 gives 2024-07-01.
        tap(row(op.listView, 0).findViewById(R.id.btn_addBatch));
        GoodsBatchActivity batches = started(GoodsBatchActivity.class, op);
        // The batch screen opens a dialog of its own, and the latest shown dialog is read once its
        // number field exists.
        waitUntil("batch dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_number) != null);
        Dialog batch = ShadowDialog.getLatestDialog();
        ((TextView) batch.findViewById(R.id.et_number)).setText("6");
        ((TextView) batch.findViewById(R.id.et_batchNo)).setText("B0601");
        pickDate(batch.findViewById(R.id.layout_startDate), 2024, 6, 1);
        assertEquals("2024-07-01", ((TextView) batch.findViewById(R.id.tv_endDate)).getText().toString());
        tap(batch.findViewById(R.id.btn_dialogOk));
        tap(batches.findViewById(R.id.btn_confirm));
        returnTo(op, batches);

        tap(row(op.listView, 1).findViewById(R.id.btn_allotGoods));
        AllotGoodsOperateActivity allot = started(AllotGoodsOperateActivity.class, op);
        waitUntil("shops", () -> allot.listView.getAdapter() != null && allot.listView.getAdapter().getCount() == 2);
        for (int i = 0; i < 3; i++) tap(row(allot.listView, 0).findViewById(R.id.btn_plus));
        for (int i = 0; i < 2; i++) tap(row(allot.listView, 1).findViewById(R.id.btn_plus));
        tap(allot.btn_confirm);
        returnTo(op, allot);

        tap(op.btn_submit);
        answer("该单据将无法继续收货", "确认收货");
        assertEquals("订货单收货成功\n单据号DH0003，本次收货2种商品，共计11件", answer("收货成功", "返回"));

        // The history button opens a second list, this time of received bills, where DH0003 now
        // appears with 11 received.
        tap(list.btn_historyBills);
        ReceiveGoodsActivity history = started(ReceiveGoodsActivity.class, list);
        waitUntil("received order bills", () -> bills(history) != null && bills(history).getAdapter() != null && bills(history).getAdapter().getCount() == 1);
        tapRow(bills(history), 0);
        ReceiveGoodsOperateActivity done = operate(history);
        assertEquals("11", done.tv_submitOperateNum.getText().toString());
    }

    @Test
    public void receiveDeliveryBillByBox() throws Exception {
        ReceiveGoodsActivity list = receiving("zhang", "Store#01", "enablePeisongRg");
        scan(list.et_search, "PS0002");
        ReceiveGoodsBoxActivity box = started(ReceiveGoodsBoxActivity.class, list);
        // PS0002 opens a box screen with its two boxes instead of the goods screen.
        waitUntil("boxes", () -> box.listView.getAdapter() != null && box.listView.getAdapter().getCount() == 2);
        scan(box.et_search, "BX09");
        answer("配送单中没有包含该箱号的箱子", "我知道了");
        tapRow(box.listView, 1);
        // A box row cannot be opened before that box has been examined by scanning its number.
        toast("请先进行验箱");
        scan(box.et_search, "BX01");
        answer("箱号BX01，确认验收此箱？", "确认验箱");
        answer("验箱完成，继续验收该箱内的货品？", "去验货");
        ReceiveGoodsBoxOperateActivity goods = started(ReceiveGoodsBoxOperateActivity.class, box);
        waitUntil("box", () -> "BX01".equals(goods.tv_boxNo.getText().toString()));
        // Six scans in BX01 give a total of 6.
        for (int i = 0; i < 6; i++) scan(goods.et_search, "6901000000011");
        assertEquals("6", goods.tv_totalOperateNum.getText().toString());
        tap(goods.btn_submit);
        returnTo(box, goods);

        // another device examines and counts the second box
        otherDevice("tempSaveReceiveDetailBoxed", "{\"distributionId\":\"PS0002\",\"invBoxedValueList\":[{\"boxId\":\"BX02\","
                + "\"distributionId\":\"PS0002\",\"status\":\"checked\",\"goodsList\":[{\"disDetailId\":\"PS0002-2\",\"receiveNumber\":4},"
                + "{\"disDetailId\":\"PS0002-3\",\"receiveNumber\":2}]}]}");
        // The other device has meanwhile saved BX02 as examined with 4 + 2 pieces. This device's
        // one box is submitted, and the app then notices the change and resyncs to 2 examined
        // boxes.
        tap(box.btn_submitBox);
        answer("该单据总共验收1箱", "提交验箱并暂存");
        assertEquals("配送单验箱并暂存成功\n单据号PS0002，本次验箱1箱，单据中还有1箱未验", answer("验箱并暂存成功", "继续验货"));
        answer("检测到单据验箱状态已被他人修改，将同步最新单据数据", "我知道了");
        waitUntil("resynced", () -> "2".equals(box.tv_totalOperateBoxNum.getText().toString()));

        tap(box.btn_submit);
        answer("是否确认收货", "查看汇总");
        ReceiveGoodsBoxInfoActivity summary = started(ReceiveGoodsBoxInfoActivity.class, box);
        waitUntil("summary", () -> "2".equals(summary.tv_totalOperateBoxNum.getText().toString()));
        tap(summary.btn_submit);
        answer("是否确认收货", "确认收货");
        // The total combines both devices: 6 + 4 + 2 = 12 pieces in 3 goods over 2 boxes.
        assertTrue(answer("收货成功", "我知道了").endsWith("\n单据号PS0002，本次收货2箱，共3种商品，共计12件"));
        returnTo(box, summary);
        returnTo(list, box);
        assertEquals(0, bills(list).getAdapter().getCount());
    }

    @Test
    public void batchReceiveExaminedBoxesListsTheRefusedBills() throws Exception {
        ReceiveGoodsActivity list = receiving("zhang", "Store#01", "enablePeisongRg");
        tap(list.btn_receiveGoodsBox);
        ReceiveGoodsBoxActivity batch = started(ReceiveGoodsBoxActivity.class, list);
        // Batch box receiving lists 3 boxes across bills; with none examined, submit only shows a
        // toast.
        waitUntil("boxes", () -> batch.listView.getAdapter() != null && batch.listView.getAdapter().getCount() == 3);
        assertEquals("批量按箱收货", batch.tv_navTitle.getText().toString());
        tap(batch.btn_submit);
        toast("没有已验货的配送单");
        // Each entry is a box number, a barcode and a scan count, examined and counted one after
        // another on the same batch screen.
        String[][] boxes = {{"BX01", "6901000000011", "6"}, {"BX03", "6901000000028", "3"}};
        for (String[] b : boxes) {
            scan(batch.et_search, b[0]);
            answer("确认验收此箱", "确认验箱");
            answer("继续验收该箱内的货品", "去验货");
            ReceiveGoodsBoxOperateActivity goods = started(ReceiveGoodsBoxOperateActivity.class, batch);
            waitUntil("box", () -> b[0].equals(goods.tv_boxNo.getText().toString()));
            for (int i = 0; i < Integer.parseInt(b[2]); i++) scan(goods.et_search, b[1]);
            tap(goods.btn_submit);
            returnTo(batch, goods);
        }
        // The other device receives PS0003 first, so the batch submit reports PS0003 as not
        // pending. After returning, the list reloads with 1 bill.
        otherDevice("submitIntfInvBoxed", "{\"distributionId\":\"PS0003\",\"inStockType\":\"AXSH\",\"invBoxedValueList\":[{\"boxId\":\"BX03\","
                + "\"distributionId\":\"PS0003\",\"status\":\"checked\",\"goodsList\":[{\"disDetailId\":\"PS0003-1\",\"receiveNumber\":3}]}]}");
        tap(batch.btn_submit);
        answer("剩余6件商品未扫描", "确认收货");
        assertEquals("批量按箱收货\n单据PS0003当前状态不为待收货，不能收货\n", answer("批量按箱收货", "返回"));
        returnTo(list, batch);
        waitUntil("reloaded", () -> bills(list).getAdapter().getCount() == 1);
    }

    @Test
    public void resumeAndClearLocalDrafts() throws Exception {
        ReceiveGoodsActivity list = receiving("zhang", "Store#01", "enablePeisongRg");
        scan(list.et_search, "PS0001");
        ReceiveGoodsOperateActivity op = operate(list);
        // One scan of this barcode counts 6, so the saved draft later reopens at 6/35.
        scan(op.et_search, "26901000000015");
        tap(op.btn_save);
        answer("扫描的商品数据将保存到本地", "保存");
        toast("保存成功");
        returnTo(list, op);
        // After the save, returning to the list starts the drafts screen, which this step leaves
        // unused.
        started(ReceiveGoodsDraftActivity.class, list);
        scan(list.et_search, "PS0002");
        ReceiveGoodsBoxActivity box = started(ReceiveGoodsBoxActivity.class, list);
        waitUntil("boxes", () -> box.listView.getAdapter() != null && box.listView.getAdapter().getCount() == 2);
        scan(box.et_search, "BX01");
        answer("确认验收此箱", "确认验箱");
        // BX01 is examined but its goods are not counted, and saving stores the box state locally
        // and closes the box screen.
        answer("继续验收该箱内的货品", "暂不验货");
        tap(box.btn_save);
        answer("验箱状态和扫描的商品数据将保存到本地", "保存");
        waitUntil("box draft", box::isFinishing);
        returnTo(list, box);
        ReceiveGoodsDraftActivity drafts = started(ReceiveGoodsDraftActivity.class, list);
        // There are now two drafts: PS0001's goods draft in row 0 and PS0002's box draft in row 1.
        waitUntil("drafts", () -> drafts.listView.getAdapter() != null && drafts.listView.getAdapter().getCount() == 2);
        assertEquals("中心仓", ((TextView) row(drafts.listView, 1).findViewById(R.id.tv_deliveryName)).getText().toString());
        tapRow(drafts.listView, 1);
        ReceiveGoodsBoxActivity boxDraft = started(ReceiveGoodsBoxActivity.class, drafts);
        waitUntil("examined box", () -> "1".equals(boxDraft.tv_totalOperateBoxNum.getText().toString()));
        // The drafts screen is opened from the list again, and row 0 resumes the goods draft at
        // 6/35.
        tap(list.btn_draft);
        ReceiveGoodsDraftActivity first = started(ReceiveGoodsDraftActivity.class, list);
        waitUntil("drafts", () -> first.listView.getAdapter() != null && first.listView.getAdapter().getCount() == 2);
        tapRow(first.listView, 0);
        assertEquals("6/35", operate(first).tv_totalOperateNum.getText().toString());

        scan(list.et_search, "PS0001");
        // Scanning a bill that has a local record asks whether to continue it, and continuing
        // restores 6/35.
        answer("本地已经保存过该单据PS0001的历史记录，是否继续历史记录进行收货？", "继续收货");
        assertEquals("6/35", operate(list).tv_totalOperateNum.getText().toString());

        tap(list.btn_draft);
        ReceiveGoodsDraftActivity again = started(ReceiveGoodsDraftActivity.class, list);
        waitUntil("drafts", () -> again.listView.getAdapter() != null && again.listView.getAdapter().getCount() == 2);
        tap(again.btn_deleteAll);
        // After all drafts are cleared, PS0001 opens fresh at 0/35.
        answer("确定要清空所有本地保存的配送单吗？", "确定");
        toast("清空成功");
        assertEquals(0, again.listView.getAdapter().getCount());
        scan(list.et_search, "PS0001");
        assertEquals("0/35", operate(list).tv_totalOperateNum.getText().toString());

        // a box bill received in part: one of its two boxes examined and counted (by another device)
        otherDevice("tempSaveReceiveDetailBoxed", "{\"distributionId\":\"PS0002\",\"invBoxedValueList\":[{\"boxId\":\"BX01\","
                + "\"distributionId\":\"PS0002\",\"status\":\"checked\",\"goodsList\":[{\"disDetailId\":\"PS0002-1\",\"receiveNumber\":6}]}]}");
        // BX01 was saved as examined by the other device, so PS0002 opens with 1 examined box. The
        // submit warns that 12 − 6 = 6 pieces remain, and the message counts only what this device
        // received.
        scan(list.et_search, "PS0002");
        ReceiveGoodsBoxActivity partly = started(ReceiveGoodsBoxActivity.class, list);
        waitUntil("examined box", () -> "1".equals(partly.tv_totalOperateBoxNum.getText().toString()));
        tap(partly.btn_submit);
        answer("剩余6件商品未扫描", "确认收货");
        assertTrue(answer("收货成功", "返回").endsWith("\n单据号PS0002，本设备收货1箱，共1种商品，共计6件"));
    }

    @Test
    public void processedBillsOpenReadOnly() {
        ReceiveGoodsActivity list = receiving("zhang", "Store#01", "enablePeisongRg");
        tap(list.btn_historyBills);
        ReceiveGoodsActivity history = started(ReceiveGoodsActivity.class, list);
        waitUntil("processed bills", () -> bills(history) != null && bills(history).getAdapter() != null && bills(history).getAdapter().getCount() == 1);
        // The history list hides the draft button. Its bill PS0009 opens read-only with 8
        // received, no barcode input, and a submit button that only closes the screen.
        assertEquals(View.GONE, history.btn_draft.getVisibility());
        tapRow(bills(history), 0);
        ReceiveGoodsOperateActivity bill = operate(history);
        assertEquals("PS0009", bill.tv_billsNo.getText().toString());
        assertEquals("8", bill.tv_submitOperateNum.getText().toString());
        assertEquals(View.GONE, bill.layout_goodsBarCode.getVisibility());
        assertEquals("继续选择历史单据", bill.btn_submit.getText().toString());
        tap(bill.btn_submit);
        assertTrue(bill.isFinishing());
    }

    @Test
    public void receiveScreenRefusesMoreThanTheBillAndWhatTheServerRefuses() throws Exception {
        ReceiveGoodsActivity list = receiving("zhang", "Store#01", "enablePeisongRg", "enableDerectRg");
        scan(list.et_search, "PS0001");
        ReceiveGoodsOperateActivity op = operate(list);
        // This barcode counts 6 per scan against a row limit of 30. Five scans make 30/35, and the
        // sixth would make 36, so it is refused.
        for (int i = 0; i < 6; i++) scan(op.et_search, "26901000000015");
        toast("数量不能大于单据中该商品的发货数量");
        assertEquals("30/35", op.tv_totalOperateNum.getText().toString());
        // Each pair is a typed quantity and the toast it must raise: empty, below 1, and above the
        // row's 30.
        String[][] typed = {{"", "输入不能为空"}, {"0", "数量不能小于1"}, {"31", "数量不能大于单据中该商品的发货数量"}};
        for (String[] t : typed) {
            // Resetting the toast record before each try makes the check see the toast this entry
            // raised, not an identical earlier one such as the over-quantity toast from the scans.
            ShadowToast.reset();
            typeCount(row(op.listView, 0), t[0]);
            toast(t[1]);
        }
        assertEquals("30/35", op.tv_totalOperateNum.getText().toString());
        scan(op.et_search, "6901000000097");
        answer("配送单中没有找到该商品", "我知道了");
        // The other device receives PS0001 first, so this device's submit is refused because the
        // bill is no longer pending.
        otherDevice("submitIntfInvDistribution", "{\"distributionId\":\"PS0001\",\"inStockType\":\"PSSH\",\"invDistributionDetailValueList\":"
                + "[{\"distributionDetailId\":\"PS0001-1\",\"receiveNumber\":30}]}");
        tap(op.btn_submit);
        answer("是否确认收货", "确认收货");
        assertEquals("提交失败\n单据PS0001当前状态不为待收货，不能收货", answer("提交失败", "我知道了"));

        tap(list.fragment_btn2);
        scan(list.et_search, "DH0003");
        ReceiveGoodsOperateActivity order = operate(list);
        for (int i = 0; i < 6; i++) scan(order.et_search, "6901000000011");
        // Six scans against a bill quantity of 5 stop at 5, giving 5/11.
        assertEquals("5/11", order.tv_totalOperateNum.getText().toString());
        scan(order.et_search, "6901000000035");
        // A single unbatched piece of 6901000000035 makes the submit refuse, because that goods
        // needs batches covering its whole quantity.
        tap(order.btn_submit);
        answer("如下商品为严格管生产日期商品，必须填写生产批号并且数量总和与订货数量相同，请调整后再直接入库! 【6901000000035】", "确定");
        tap(row(order.listView, 1).findViewById(R.id.btn_allotGoods));
        AllotGoodsOperateActivity allot = started(AllotGoodsOperateActivity.class, order);
        waitUntil("shops", () -> allot.listView.getAdapter() != null && allot.listView.getAdapter().getCount() == 2);
        for (int i = 0; i < 3; i++) tap(row(allot.listView, 0).findViewById(R.id.btn_plus));
        for (int i = 0; i < 2; i++) tap(row(allot.listView, 1).findViewById(R.id.btn_plus));
        tap(allot.btn_confirm);
        returnTo(order, allot);
        // After 3 + 2 = 5 pieces are allotted to the two shops, the minus tap lowers row 1's
        // received count below 5, so the submit refuses for 6901000000011.
        tap(row(order.listView, 1).findViewById(R.id.btn_minusGift));
        tap(order.btn_submit);
        assertEquals("以下商品收货数量小于总分货数，请重新分货！\n条码为：6901000000011", answer("请重新分货", "我知道了"));
    }

    @Test
    public void batchAndAllotScreensCheckTheirNumbersAndDates() {
        ReceiveGoodsActivity list = receiving("zhang", "Store#01", "enablePeisongRg", "enableDerectRg");
        tap(list.fragment_btn2);
        scan(list.et_search, "DH0003");
        ReceiveGoodsOperateActivity order = operate(list);
        for (int i = 0; i < 6; i++) scan(order.et_search, "6901000000035");
        // Scanned in the other order here: the numbers below show row 1 carrying the six of
        // 6901000000035 and row 0 the three of 6901000000011.
        for (int i = 0; i < 3; i++) scan(order.et_search, "6901000000011");

        tap(row(order.listView, 1).findViewById(R.id.btn_addBatch));
        GoodsBatchActivity batches = started(GoodsBatchActivity.class, order);
        waitUntil("batch dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_number) != null);
        Dialog batch = ShadowDialog.getLatestDialog();
        // The dialog checks the number first and the start date second, and the end date cannot be
        // set before a start date exists.
        tap(batch.findViewById(R.id.btn_dialogOk));
        toast("数量不能为空");
        ((TextView) batch.findViewById(R.id.et_number)).setText("6");
        tap(batch.findViewById(R.id.btn_dialogOk));
        toast("生产日期不能为空");
        tap(batch.findViewById(R.id.layout_endDate));
        toast("请先设置生产日期");
        pickDate(batch.findViewById(R.id.layout_startDate), 2024, 6, 1);
        // A start date after the end date 2024-07-01 is refused, and so is an end date before
        // 2024-06-01. An end date past the goods' validity is pulled back, which leaves 2024-06-01
        // to 2024-07-01.
        pickDate(batch.findViewById(R.id.layout_startDate), 2024, 7, 10);
        toast("生产日期不能大于有效日期");
        pickDate(batch.findViewById(R.id.layout_endDate), 2024, 5, 1);
        toast("有效日期不能小于生产日期");
        pickDate(batch.findViewById(R.id.layout_endDate), 2024, 9, 1);
        toast("设置的日期不能大于该商品的有效期，已自动调整为系统设置的有效期");
        assertEquals("2024-06-01", ((TextView) batch.findViewById(R.id.tv_startDate)).getText().toString());
        assertEquals("2024-07-01", ((TextView) batch.findViewById(R.id.tv_endDate)).getText().toString());
        ((TextView) batch.findViewById(R.id.et_number)).setText("7");
        // A batch of 7 exceeds the 6 received, while 4 is accepted. That leaves 6 − 4 = 2 pieces
        // without a batch, which confirm reports.
        tap(batch.findViewById(R.id.btn_dialogOk));
        toast("商品设置的生产批号数量总和不能超出添加数量");
        ((TextView) batch.findViewById(R.id.et_number)).setText("4");
        tap(batch.findViewById(R.id.btn_dialogOk));
        tap(batches.findViewById(R.id.btn_confirm));
        answer("还有2件商品未添加生产批号，请添加完成后再返回", "继续添加");
        Dialog more = ShadowDialog.getLatestDialog();
        // 继续添加 keeps the batch screen open with a fresh dialog. After that dialog is cancelled,
        // confirming again with 稍候添加 lets the screen close with 2 pieces still unbatched.
        assertTrue(more != batch && more.isShowing() && !batches.isFinishing());
        tap(more.findViewById(R.id.btn_cancel));
        tap(batches.findViewById(R.id.btn_confirm));
        answer("还有2件商品未添加生产批号", "稍候添加");
        assertTrue(batches.isFinishing());

        tap(row(order.listView, 0).findViewById(R.id.btn_addBatch));
        started(GoodsBatchActivity.class, order);
        // The wait skips the earlier dialog so that the new batch screen's own dialog is the one
        // read.
        waitUntil("batch dialog", () -> ShadowDialog.getLatestDialog() != batch && ShadowDialog.getLatestDialog().findViewById(R.id.et_number) != null);
        Dialog optional = ShadowDialog.getLatestDialog();
        ((TextView) optional.findViewById(R.id.et_number)).setText("3");
        tap(optional.findViewById(R.id.btn_dialogOk));
        // For this goods a number alone is refused: a batch number or a production date must be
        // given.
        toast("生产批号和生产日期必须填一个");

        tap(row(order.listView, 0).findViewById(R.id.btn_allotGoods));
        AllotGoodsOperateActivity allot = started(AllotGoodsOperateActivity.class, order);
        waitUntil("shops", () -> allot.listView.getAdapter() != null && allot.listView.getAdapter().getCount() == 2);
        for (int i = 0; i < 3; i++) tap(row(allot.listView, 0).findViewById(R.id.btn_plus));
        tap(row(allot.listView, 1).findViewById(R.id.btn_plus));
        tap(allot.btn_confirm);
        // Allotting 3 + 1 = 4 pieces against the 3 received on row 0 is refused, and the allot
        // screen stays open.
        answer("总分货数量不能大于该商品的实际收货数量", "我知道了");
        assertTrue(!allot.isFinishing());
    }
}
