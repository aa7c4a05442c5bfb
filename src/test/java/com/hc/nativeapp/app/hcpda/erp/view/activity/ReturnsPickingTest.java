/*
 * Drives the store returns screens and the warehouse picking and review screens end to end under
 * Robolectric, using the TestSupport taps, scans and dialog answers a user would make. Each test
 * logs in through home, which also writes three goods into the local goods library so that scans
 * can resolve barcodes. It then walks from a home tile into a bill list and on into bill screens.
 * The private helpers return the activity they start and wait on its adapter, so later steps can
 * use it at once. Dialogs must be answered in the order they appear.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.choose;
import static com.hc.nativeapp.TestSupport.reach;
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

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.LoggedIn;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsModal;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** ERP returns (返仓, 返厂 by zhang's shop 城东店), picking and review (拣货, 复核 by wang's warehouse 中心仓). */
@RunWith(RobolectricTestRunner.class)
public class ReturnsPickingTest {

    /**
     * JUnit calls this before every test, so StandIns.startAll has run before any screen is
     * opened.
     */
    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    /** The user's home with the goods library a synchronised device holds (returns scan against it). */
    private static MainActivity home(String user, String password, String... licence) {
        // Each test passes the licence names for the tiles it goes on to tap.
        MainActivity home = LoggedIn.erpHome(user, password, licence);
        // Each row holds goods id, code, barcode, name and middle barcode; only g1 has a middle
        // barcode.
        String[][] goods = {{"g1", "G0001", "6901000000011", "纯牛奶250ml", "26901000000015"}, {"g2", "G0002", "6901000000028", "矿泉水550ml", ""},
                {"g3", "G0003", "6901000000035", "酸奶200g", ""}};
        for (String[] g : goods) {
            PdaGoodsModal m = new PdaGoodsModal();
            m.goodsId = g[0];
            m.goodsCode = g[1];
            m.barCode = g[2];
            m.goodsName = g[3];
            m.middleBarCode = g[4];
            // A middle barcode counts as 6 pieces and an empty one as 0. In the first return test,
            // scanning g1's barcode and then its middle barcode gives 1 + 6 = 7 pieces of one
            // kind.
            m.middleConvertNum = g[4].isEmpty() ? 0 : 6;
            m.kindId = "K01";
            m.brandId = "B01";
            // Each row is saved before the home is returned, so the goods exist before any tile is
            // tapped.
            m.save();
        }
        return home;
    }

    /**
     * Waits until the list has at least one bill, because callers read the count straight away.
     */
    private static ReturnGoodsActivity returns(MainActivity home, String tile) {
        tapTile(home, tile);
        ReturnGoodsActivity list = started(ReturnGoodsActivity.class, home);
        waitUntil("return bills", () -> list.listView.getAdapter() != null && list.listView.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Opens the chooser for the given field and waits until it has more rows than the index
     * choice. It then taps that row and returns to the bill; indexes 0 and 1 give different
     * receivers, as the asserted names show.
     */
    private static void pick(ReturnGoodsDetailActivity bill, int field, int choice) {
        tap(bill.findViewById(field));
        ShopSearchActivity search = started(ShopSearchActivity.class, bill);
        waitUntil("choices", () -> search.listView.getAdapter().getCount() > choice);
        tapRow(search.listView, choice);
        returnTo(bill, search);
    }

    /**
     * Every code goes through the same search box in order, so a repeated code adds to its line;
     * btn_return carries the scans back into the bill.
     */
    private static void scanGoods(ReturnGoodsDetailActivity bill, String... codes) {
        tap(bill.findViewById(R.id.layout_goods));
        ReturnGoodsOperateActivity goods = started(ReturnGoodsOperateActivity.class, bill);
        waitUntil("goods", () -> goods.listView.getAdapter() != null);
        for (String code : codes) scan(goods.et_search, code);
        tap(goods.findViewById(R.id.btn_return));
        returnTo(bill, goods);
    }

    /**
     * Waits for an exact count rather than a non-empty list, so the caller's bill count is checked
     * here as well.
     */
    private static PickingGoodsBillsActivity picking(MainActivity home, String tile, int bills) {
        tapTile(home, tile);
        PickingGoodsBillsActivity list = started(PickingGoodsBillsActivity.class, home);
        waitUntil(tile + " bills", () -> list.listView.getAdapter() != null && list.listView.getAdapter().getCount() == bills);
        return list;
    }

    /**
     * Scanning a bill number into the list's search box opens that bill directly. This helper does
     * not fit where a dialog comes first, as with the saved picking bill below.
     */
    private static PickingGoodsOperateActivity open(PickingGoodsBillsActivity list, String billId) {
        scan(list.et_search, billId);
        PickingGoodsOperateActivity bill = started(PickingGoodsOperateActivity.class, list);
        waitUntil("goods", () -> bill.listView.getAdapter() != null);
        return bill;
    }

    /**
     * Reads the item behind a row, not the row's view, so it also works for rows that are not laid
     * out.
     */
    private static String barCode(ListView list, int position) {
        return ((PickingGoodsModal) list.getAdapter().getItem(position)).barCode;
    }

    @Test
    public void returnToWarehouseNewBillFixedToStockAndDeliveredBill() {
        // For this store the list opens with two bills.
        ReturnGoodsActivity list = returns(home("zhang", "Store#01", "enableFancang"), "返仓");
        assertEquals(2, list.listView.getAdapter().getCount());
        tap(list.btn_add);
        ReturnGoodsDetailActivity bill = started(ReturnGoodsDetailActivity.class, list);
        assertEquals("城东店", bill.tv_deliveryName.getText().toString());
        pick(bill, R.id.layout_receiver, 0);
        assertEquals("中心仓", bill.tv_receiverName.getText().toString());
        // Four scans make two kinds and 9 pieces: g1 gets 1 from its barcode plus 6 from its
        // middle barcode, and g2 gets 1 + 1.
        scanGoods(bill, "6901000000011", "26901000000015", "6901000000028", "6901000000028");
        assertEquals("2种（共9件）", bill.tv_totalOperateNum.getText().toString());
        tap(bill.btn_submit);
        answer("返仓单将提交后台审核", "确认提交");
        // The first submit is refused for short stock, and the check screen lists the one line
        // concerned.
        answer("有部分商品库存不足，是否查看并修改此商品的数量", "查看商品");
        ReturnGoodsStoreCheckOperateActivity check = started(ReturnGoodsStoreCheckOperateActivity.class, bill);
        waitUntil("goods short of stock", () -> check.listView.getAdapter() != null && check.listView.getAdapter().getCount() == 1);
        tap(check.findViewById(R.id.btn_setStoreNum));
        answer("确认将库存不足商品的操作数量设置为当前库存数吗？", "确认全部设置");
        // Setting to stock leaves that line at 1, and the bill falls from 9 to 8 below, so the
        // short line lost one piece.
        assertEquals("1", check.tv_totalOperateNum.getText().toString());
        tap(check.findViewById(R.id.btn_confirm));
        answer("确认将修改的数量同步到单据中吗？", "确认");
        answer("已将修改的操作数量同步到单据中", "我知道了");
        returnTo(bill, check);
        assertEquals("2种（共8件）", bill.tv_totalOperateNum.getText().toString());
        tap(bill.btn_submit);
        answer("返仓单将提交后台审核", "确认提交");
        // Only after the numbers are synced back does the second submit succeed and return a bill
        // number.
        answer("返仓单FC9001提交成功", "确定");

        // FC0002 is a bill already waiting for delivery, opened by scanning its number.
        scan(list.et_search, "FC0002");
        ReturnGoodsDetailActivity waiting = started(ReturnGoodsDetailActivity.class, list);
        assertEquals("编辑返仓单 (待发货)", waiting.tv_navTitle.getText().toString());
        tap(waiting.btn_deliver);
        answer("确认将该单据发货?", "确认发货");
        answer("返仓单FC0002发货成功", "确定");
        returnTo(list, waiting);
        // After delivery the bill appears in the history list. There it opens read-only, with no
        // operate buttons and no remark editing.
        tap(list.btn_historyBills);
        ReturnGoodsActivity history = started(ReturnGoodsActivity.class, list);
        waitUntil("delivered bills", () -> history.listView.getAdapter() != null && history.listView.getAdapter().getCount() == 1);
        tapRow(history.listView, 0);
        ReturnGoodsDetailActivity delivered = started(ReturnGoodsDetailActivity.class, history);
        assertEquals("FC0002", delivered.tv_billsNo.getText().toString());
        assertEquals(View.GONE, delivered.layout_operateButton.getVisibility());
        assertTrue(!delivered.et_remark.isEnabled());
    }

    @Test
    public void returnToSupplierWithReasonAndStockPerLine() {
        // The same list activity serves returns to supplier, told apart by the tile tapped and by
        // its title.
        ReturnGoodsActivity list = returns(home("zhang", "Store#01", "enableFanchang"), "返厂");
        assertEquals("返厂单列表", list.tv_navTitle.getText().toString());
        tap(list.btn_add);
        ReturnGoodsDetailActivity bill = started(ReturnGoodsDetailActivity.class, list);
        // A new supplier return starts with the first reason already filled in.
        assertEquals("质量问题", bill.tv_reason.getText().toString());
        pick(bill, R.id.layout_receiver, 1);
        // Choosing the supplier at index 1 brings a warning toast about its frozen state, yet the
        // bill can still be submitted below.
        toast("请注意，该供应商处于冻结状态");
        tap(bill.findViewById(R.id.layout_reason));
        // choose answers the reason dialog and returns the options offered, so the reason list is
        // checked as well as the choice.
        assertEquals(java.util.Arrays.asList("质量问题", "临期"), choose("请选择返厂原因", "临期"));
        tap(bill.findViewById(R.id.layout_goods));
        ReturnGoodsOperateActivity goods = started(ReturnGoodsOperateActivity.class, bill);
        waitUntil("goods", () -> goods.listView.getAdapter() != null);
        scan(goods.et_search, "6901000000011");
        // Each line shows its operate number over its stock, here 1 of 40. The stock shows up
        // later than the scan, hence the wait.
        waitUntil("stock", () -> "1/40".equals(((TextView) row(goods.listView, 0).findViewById(R.id.tv_operateNumText)).getText().toString()));
        tap(goods.findViewById(R.id.btn_return));
        returnTo(bill, goods);
        tap(bill.btn_submit);
        answer("返厂单将提交后台审核", "确认提交");
        answer("返厂单FH9001提交成功", "确定");

        // Reopening the submitted bill by number checks that receiver, reason and count were all
        // sent.
        scan(list.et_search, "FH9001");
        ReturnGoodsDetailActivity submitted = started(ReturnGoodsDetailActivity.class, list);
        assertEquals("农夫山泉", submitted.tv_receiverName.getText().toString());
        assertEquals("临期", submitted.tv_reason.getText().toString());
        assertEquals("1种（共1件）", submitted.tv_totalOperateNum.getText().toString());
    }

    @Test
    public void resumeAndClearLocalReturnDrafts() {
        ReturnGoodsActivity list = returns(home("zhang", "Store#01", "enableFancang"), "返仓");
        tap(list.btn_add);
        ReturnGoodsDetailActivity bill = started(ReturnGoodsDetailActivity.class, list);
        // Index 1 is the other receiver, which the reopened draft shows as 退货仓.
        pick(bill, R.id.layout_receiver, 1);
        scanGoods(bill, "6901000000011");
        // Saving keeps the bill on the device instead of submitting it, and the bill stays open
        // under a draft title.
        tap(bill.btn_save);
        answer("返仓单将保存到本地", "保存");
        answer("返仓单保存成功", "确定");
        assertEquals("编辑返仓单 (本地草稿单)", bill.tv_navTitle.getText().toString());

        tap(list.btn_draft);
        ReturnGoodsDraftActivity drafts = started(ReturnGoodsDraftActivity.class, list);
        waitUntil("drafts", () -> drafts.listView.getAdapter() != null && drafts.listView.getAdapter().getCount() == 1);
        tapRow(drafts.listView, 0);
        ReturnGoodsDetailActivity draft = started(ReturnGoodsDetailActivity.class, drafts);
        // The draft keeps its locally given bill number and everything entered.
        assertEquals("FC9001", draft.tv_billsNo.getText().toString());
        assertEquals("退货仓", draft.tv_receiverName.getText().toString());
        assertEquals("1种（共1件）", draft.tv_totalOperateNum.getText().toString());

        // A second drafts screen is opened from the same list to clear all drafts.
        tap(list.btn_draft);
        ReturnGoodsDraftActivity again = started(ReturnGoodsDraftActivity.class, list);
        waitUntil("drafts", () -> again.listView.getAdapter() != null && again.listView.getAdapter().getCount() == 1);
        tap(again.btn_deleteAll);
        answer("确定要清空所有本地保存的返仓单吗？", "确定");
        toast("清空成功");
        // Clearing empties the open list at once; a fresh drafts screen then only shows a toast
        // that no drafts are left.
        assertEquals(0, again.listView.getAdapter().getCount());
        tap(list.btn_draft);
        started(ReturnGoodsDraftActivity.class, list);
        toast("本地暂无返仓单");
    }

    @Test
    public void returnBillChecksAndServerRefusals() {
        ReturnGoodsActivity list = returns(home("zhang", "Store#01", "enableFancang"), "返仓");
        tap(list.btn_add);
        ReturnGoodsDetailActivity bill = started(ReturnGoodsDetailActivity.class, list);
        // Submit checks run in order: receiver first, then goods, then remark length, each
        // stopping at its own toast.
        tap(bill.btn_submit);
        toast("请先选择接收仓库");
        pick(bill, R.id.layout_receiver, 0);
        tap(bill.btn_submit);
        toast("请选择返仓商品");
        tap(bill.findViewById(R.id.layout_goods));
        ReturnGoodsOperateActivity goods = started(ReturnGoodsOperateActivity.class, bill);
        waitUntil("goods", () -> goods.listView.getAdapter() != null);
        // A barcode missing from the goods library is refused with a dialog and adds nothing.
        scan(goods.et_search, "6901000000097");
        answer("商品库中没有找到该商品", "我知道了");
        scan(goods.et_search, "6901000000011");
        scan(goods.et_search, "6901000000035");
        tap(goods.findViewById(R.id.btn_return));
        returnTo(bill, goods);
        // This makes 129 copies of one character, one above the 128 the remark allows.
        bill.et_remark.setText(new String(new char[129]).replace('\0', '备'));
        tap(bill.btn_submit);
        toast("备注最多输入128个字符");
        bill.et_remark.setText("");
        tap(bill.btn_submit);
        answer("返仓单将提交后台审核", "确认提交");
        // One of the two scanned goods is refused for its state; removing it leaves 1 kind and 1
        // piece.
        answer("有部分商品由于状态限制禁止返仓", "一键移除");
        assertEquals("1种（共1件）", bill.tv_totalOperateNum.getText().toString());

        scan(list.et_search, "FC0003");
        ReturnGoodsDetailActivity audited = started(ReturnGoodsDetailActivity.class, list);
        tap(audited.btn_deliver);
        answer("确认将该单据发货?", "确认发货");
        // For a bill already submitted in the ERP, delivery is refused and the bill screen
        // finishes.
        answer("当前单据已在ERP提交，不能再操作该单据", "我知道了");
        assertTrue(audited.isFinishing());
    }

    @Test
    public void pickBillInPartsAfterTheWarehouseRefusal() {
        // Both the picking and the review licence are given because this test ends on the review
        // tile.
        MainActivity home = home("wang", "Depot#02", "enablePgPicking", "enablePgCheck");
        PickingGoodsBillsActivity list = picking(home, "拣货", 2);
        assertEquals("JH0002", ((TextView) row(list.listView, 1).findViewById(R.id.tv_billsNo)).getText().toString());
        // Row 1 is the draft JH0002, and deleting it leaves one bill in the list.
        tap(row(list.listView, 1).findViewById(R.id.btn_delete));
        answer("确定要删除该草稿单据吗？", "确定");
        assertEquals(1, list.listView.getAdapter().getCount());
        // Numbers that do not open a bill bring two different messages: one for JH0003 and one
        // naming JH0009.
        scan(list.et_search, "JH0003");
        toast("没有找到该单据，请核对单据号");
        scan(list.et_search, "JH0009");
        toast("单据不存在：JH0009");

        PickingGoodsOperateActivity bill = open(list, "JH0001");
        assertEquals("编辑拣货单 (待拣货)", bill.tv_navTitle.getText().toString());
        // The storage location sort toggles: the first tap puts 6901000000028 first, and the
        // second puts 6901000000011 first again.
        tap(bill.tv_sortByStorageLoation);
        assertEquals("6901000000028", barCode(bill.listView, 0));
        tap(bill.tv_sortByStorageLoation);
        assertEquals("6901000000011", barCode(bill.listView, 0));
        // With the four scans of 6901000000028 the total is 14, so this first scan put 10 on the
        // 6901000000011 line.
        scan(bill.et_search, "16901000000018");
        for (int i = 0; i < 4; i++) scan(bill.et_search, "6901000000028");
        assertEquals("14", bill.tv_totalOperateNum1.getText().toString());
        tap(bill.btn_submit);
        answer("“确认拣货”后，该单据将无法继续拣货！", "确认拣货");
        // answer matches the dialog by part of its text and returns the full text. Here it shows
        // the warehouse holds only 8 of 6901000000011.
        assertEquals("提交失败\n商品6901000000011拣货数量超过仓库库存数8", answer("数量超过仓库", "我知道了"));
        // Row 1 is set to 8 by hand. The saved bill below totals 12, which is 8 + 4, so this was
        // the line holding 10.
        touch(row(bill.listView, 1).findViewById(R.id.tv_operateNum));
        enter("8", R.id.tv_confirm);
        tap(bill.btn_save);
        answer("拣货单将保存到本地", "保存");
        answer("拣货单保存成功", "确定");
        // Leaving after a save still asks to discard. The saved counts come back when the bill is
        // scanned again and the user chooses to continue.
        tap(bill.findViewById(R.id.btn_return));
        answer("未保存的信息将被清空", "继续退出");
        scan(list.et_search, "JH0001");
        answer("是否继续历史记录进行拣货", "继续拣货");
        PickingGoodsOperateActivity saved = started(PickingGoodsOperateActivity.class, list);
        assertEquals("12", saved.tv_totalOperateNum1.getText().toString());
        // A part submit sends the 12 picked pieces and takes the bill off the picking list, which
        // is then empty.
        tap(saved.btn_partSubmit);
        answer("该单据选择“部分拣货”后", "确认部分拣货");
        assertEquals("拣货单部分拣货成功\n单据号JH0001，本次拣货2种商品，共计12件", answer("拣货成功", "确定"));
        returnTo(list, saved);
        assertEquals(0, list.listView.getAdapter().getCount());

        // The review list now holds 3 bills, JH0001 among them, with nothing reviewed yet and 12
        // picked.
        PickingGoodsBillsActivity review = picking(home, "复核", 3);
        PickingGoodsOperateActivity picked = open(review, "JH0001");
        assertEquals("0", picked.tv_totalOperateNum1.getText().toString());
        assertEquals("12", picked.tv_totalOperateNum2.getText().toString());
    }

    @Test
    public void reviewInStrictSimpleAndOneTapModes() {
        // Only the review licence is given, and the review list starts with 2 bills.
        MainActivity home = home("wang", "Depot#02", "enablePgCheck");
        PickingGoodsBillsActivity list = picking(home, "复核", 2);
        PickingGoodsOperateActivity strict = open(list, "JH0003");
        assertEquals("编辑复核单 (待复核)", strict.tv_navTitle.getText().toString());
        // In the default strict mode every scan adds one, so 6 + 2 = 8.
        for (int i = 0; i < 6; i++) scan(strict.et_search, "6901000000011");
        for (int i = 0; i < 2; i++) scan(strict.et_search, "6901000000028");
        assertEquals("8", strict.tv_totalOperateNum1.getText().toString());
        tap(strict.btn_submit);
        answer("“确认复核”后，该单据将无法继续复核！", "确认复核");
        assertEquals("复核单复核成功\n单据号JH0003，本次复核2种商品，共计8件", answer("复核成功", "确定"));

        // simple mode (chosen in the list's mode menu, kept for the next visits): a scan asks for the number, the picked one offered
        tap(((ViewGroup) list.dropDownMenu.getChildAt(0)).getChildAt(0));
        // The mode list is the first child of fl_contentView's third child. Row 1 is simple mode,
        // and its index is stored in MMKV under checkModeIndex.
        ListView modes = (ListView) ((ViewGroup) list.fl_contentView.getChildAt(2)).getChildAt(0);
        tapRow(modes, 1);
        assertEquals(1, MMKV.defaultMMKV().getInt("checkModeIndex", 0));
        PickingGoodsOperateActivity simple = open(list, "JH0004");
        scan(simple.et_search, "6901000000028");
        // The scan opened a number input, where 3 is entered and confirmed.
        enter("3", R.id.tv_confirm);
        assertEquals("3", simple.tv_totalOperateNum1.getText().toString());
        tap(simple.findViewById(R.id.btn_return));
        // Leaving drops the entered 3, since nothing was saved.
        answer("未保存的信息将被清空", "继续退出");

        tap(((ViewGroup) list.dropDownMenu.getChildAt(0)).getChildAt(0));
        // Row 2 is one-tap mode. Reopening JH0004 shows 3 already filled in, and the bill submits
        // as 1 kind of 3 pieces.
        tapRow(modes, 2);
        PickingGoodsOperateActivity oneTap = open(list, "JH0004");
        assertEquals("3", oneTap.tv_totalOperateNum1.getText().toString());
        tap(oneTap.btn_submit);
        answer("“确认复核”后，该单据将无法继续复核！", "确认复核");
        assertEquals("复核单复核成功\n单据号JH0004，本次复核1种商品，共计3件", answer("复核成功", "确定"));
        returnTo(list, oneTap);
        // The history list then holds the two bills reviewed in this test.
        tap(list.btn_historyBills);
        PickingGoodsBillsActivity history = started(PickingGoodsBillsActivity.class, list);
        waitUntil("reviewed bills", () -> history.listView.getAdapter() != null && history.listView.getAdapter().getCount() == 2);
    }

    @Test
    public void pickingAndReviewKeepToPlannedAndPickedNumbers() {
        MainActivity home = home("wang", "Depot#02", "enablePgPicking", "enablePgCheck");
        PickingGoodsOperateActivity bill = open(picking(home, "拣货", 2), "JH0001");
        // The fifth scan of 6901000000028 is refused, since the bill plans only 4 of it.
        for (int i = 0; i < 5; i++) scan(bill.et_search, "6901000000028");
        toast("数量不能超过该商品的计划拣货数");
        assertEquals("4", bill.tv_totalOperateNum1.getText().toString());
        // A good that is in the library but not on the bill is refused with a dialog.
        scan(bill.et_search, "6901000000035");
        answer("拣货单中没有找到该商品", "我知道了");

        PickingGoodsOperateActivity review = open(picking(home, "复核", 2), "JH0003");
        // On review two limits hold: 6 of 6901000000011 as planned and 2 of 6901000000028 as
        // picked. The seventh and the third scans are refused.
        for (int i = 0; i < 7; i++) scan(review.et_search, "6901000000011");
        toast("数量不能超过该商品的计划拣货数");
        for (int i = 0; i < 3; i++) scan(review.et_search, "6901000000028");
        toast("数量不能超过该商品的实际拣货数");
        assertEquals("8", review.tv_totalOperateNum1.getText().toString());
        // The message names 6901000000028, so row 0 is its line, now set to 0. Answering 取消 leaves
        // the bill unsubmitted.
        touch(row(review.listView, 0).findViewById(R.id.tv_operateNum));
        enter("0", R.id.tv_confirm);
        tap(review.btn_submit);
        assertEquals("如下商品未复核或复核数为0，“确认复核”这些商品复核数将设为0\n条码为：6901000000028", answer("条码为", "取消"));
    }
}
