package com.hc.nativeapp.app.hcpda;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.choose;
import static com.hc.nativeapp.TestSupport.returnTo;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.reach;
import static com.hc.nativeapp.TestSupport.row;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapRow;
import static com.hc.nativeapp.TestSupport.tapSegment;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.toast;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.internal.list.SingleChoiceDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import com.hc.nativeapp.R;
import app.billing.PutawayBillItem;
import app.dialog.SelectListDialog;
import app.util.PdaUtils;
import com.google.android.material.tabs.TabLayout;
import com.hc.nativeapp.app.hcpda.wms.view.activity.BillsOperateRecordActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.CommonBillsSearchActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainSubmenuActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.ReceiveGoodsOperateActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.ReceiveGoodsOperateDetailActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.ReceiveGoodsOperateRecordActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.ShangjiaOperateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** WMS receiving (收货), cross-dock and putaway (上架) jobs from their tiles, against the WMS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WmsReceivingTest {

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    /** 普通收货 by bill: goods looked up on the server, a unit and a date chosen; the finished bill gets its putaway bill and shows its records. */
    @Test
    public void receiveByBillUntilFinished() {
        // Every test enters through billList, which returns only once the bill list holds at least
        // one bill.
        CommonBillsSearchActivity search = billList("收货", "普通收货");
        scan(search.findViewById(R.id.et_search), "ASN0001");
        ReceiveGoodsOperateActivity operate = started(ReceiveGoodsOperateActivity.class, search);
        // The case barcode is scanned here, but the success toast below names 6901234500011, so
        // the test expects the server to resolve the case code to that goods.
        scan(operate.findViewById(R.id.et_search), "16901234500018");
        waitUntil("goods", () -> text(operate, R.id.tv_goodsName).equals("纯牛奶250ml"));
        tap(operate, R.id.tv_unit);
        choose("请选择单位", "箱");
        scan(operate.findViewById(R.id.et_periodDate), "20240501");
        scan(operate.findViewById(R.id.et_operateNum), "4");
        toast("6901234500011收货成功");
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        waitUntil("goods", () -> text(operate, R.id.tv_goodsName).equals("红烧牛肉面"));
        scan(operate.findViewById(R.id.et_operateNum), "6");
        // The second receipt uses up the bill, and confirming the prompt opens the records screen
        // from the operate screen.
        answer("是否查看收货记录？", DialogInterface.BUTTON_POSITIVE);
        ReceiveGoodsOperateRecordActivity records = started(ReceiveGoodsOperateRecordActivity.class, operate);
        ListView rows = records.findViewById(R.id.listView);
        // The adapter count is expected to be one more than the number of receipts, so two
        // receipts give 3.
        waitUntil("records", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2 + 1);
        tap(records, R.id.btn_return);
        returnTo(operate, records);
        returnTo(search, operate);
        ListView bills = search.findViewById(R.id.listView);
        // After backing out of both screens, the finished bill is expected to drop off the list,
        // leaving zero rows. billList's own wait would fail on such a list, which is why this
        // check waits here.
        waitUntil("finished bill gone", () -> bills.getAdapter().getCount() == 0);
    }

    /** 快捷收货 onto a pallet from the bill's goods list: by quantity, then one piece a scan, one piece refused with a cause. */
    @Test
    public void fastReceiveOntoPalletWithRejection() {
        CommonBillsSearchActivity search = billList("收货", "快捷收货");
        // Segment 1 on the bill list selects pallet receiving, as the title asserted on the next
        // screen confirms.
        tapSegment(search.findViewById(R.id.segmentControlView), 1);
        scan(search.findViewById(R.id.et_search), "ASN0003");
        ReceiveGoodsOperateDetailActivity operate = started(ReceiveGoodsOperateDetailActivity.class, search);
        assertEquals("托盘收货", text(operate, R.id.tv_navTitle));
        scan(operate.findViewById(R.id.et_searchPallet), "TP0001");
        toast("托盘扫描成功");
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        scan(operate.findViewById(R.id.et_operateNum), "2");
        toast("红烧牛肉面收货成功");

        // Segment 1 of the second control switches to one piece per scan. The pallet is scanned
        // again after the switch, and from then on a barcode scan alone receives a piece with no
        // quantity typed.
        tapSegment(operate.findViewById(R.id.segmentControlView1), 1);
        scan(operate.findViewById(R.id.et_searchPallet), "TP0001");
        toast("托盘扫描成功");
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        toast("矿泉水550ml收货成功");
        // Turning rejection on makes the next scan open a list of refusal causes instead of
        // receiving the piece.
        tap(operate, R.id.tb_isRejection);
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        waitUntil("refuse causes", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog causes = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((SingleChoiceDialogAdapter) DialogListExtKt.getListAdapter(causes)).checkItems(new int[]{0});
        tap(DialogActionExtKt.getActionButton(causes, WhichButton.POSITIVE));
        toast("矿泉水550ml拒收成功");
        // Rejection is toggled off again, so the last scan is an ordinary receipt that finishes
        // the bill.
        tap(operate, R.id.tb_isRejection);
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        answer("是否查看收货记录？", DialogInterface.BUTTON_POSITIVE);
        ReceiveGoodsOperateRecordActivity records = started(ReceiveGoodsOperateRecordActivity.class, operate);
        ListView rows = records.findViewById(R.id.listView);
        // Three records give an adapter count of 4, by the same one-extra rule as above.
        waitUntil("records", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3 + 1);
    }

    /** 收货记录 of a bill: 16 pieces received one by one, the done tab pages them 15 at a time with their total, the pending tab lists what is left. */
    @Test
    public void receiveRecordsInTabsAndPages() {
        CommonBillsSearchActivity search = billList("收货", "普通收货");
        scan(search.findViewById(R.id.et_search), "ASN0001");
        ReceiveGoodsOperateActivity operate = started(ReceiveGoodsOperateActivity.class, search);
        // Piece-per-scan mode, so each loop pass asks only for the expiry date.
        tapSegment(operate.findViewById(R.id.segmentControlView1), 1);
        for (int i = 0; i < 16; i++) {
            // The toast count is taken before each scan because every pass shows the same success
            // text. Without it, the wait would pass at once on the previous piece's toast.
            int shown = ShadowToast.shownToastCount();
            scan(operate.findViewById(R.id.et_search), "6901234500011");
            // The date field's row is only visible once the goods have loaded, so typing the date
            // before then would be lost.
            waitUntil("goods", () -> operate.findViewById(R.id.ll_period).getVisibility() == View.VISIBLE);
            scan(operate.findViewById(R.id.et_periodDate), "20240501");
            waitUntil("piece " + i, () -> ShadowToast.shownToastCount() > shown && "6901234500011收货成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        tap(operate, R.id.btn_operateRecord);
        BillsOperateRecordActivity records = started(BillsOperateRecordActivity.class, operate);
        TabLayout tabs = records.findViewById(R.id.tabLayout);
        assertEquals("已收货", tabs.getTabAt(0).getText().toString());
        ListView done = records.findViewById(R.id.listView);
        // Sixteen receipts with a page of 15 give 15 + 1 = 16 rows first. Loading more adds the
        // sixteenth record, giving 17. The total label still reports all 16 from the first page.
        waitUntil("first page", () -> done.getAdapter() != null && done.getAdapter().getCount() == 15 + 1);
        assertEquals("收货总数：16", text(records, R.id.tv_totalNum));
        ((RefreshLayout) records.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitUntil("second page", () -> done.getAdapter().getCount() == 16 + 1);

        // The tab layout's first child holds the tab views. Its child at index 1 is the second
        // tab, 待收货.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        // The pending tab's fragment is only present after its tab is selected, so the test waits
        // for a second fragment before reading its list.
        waitUntil("pending", () -> records.getSupportFragmentManager().getFragments().size() == 2);
        ListView pending = records.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listView);
        waitUntil("pending rows", () -> pending.getAdapter() != null && pending.getAdapter().getCount() == 2 + 1);
        assertEquals("待收货", tabs.getTabAt(1).getText().toString());
    }

    /** A date typed with dashes is received as that date, as the records show. */
    @Test
    public void dashedDateIsReceivedAsTyped() {
        CommonBillsSearchActivity search = billList("收货", "普通收货");
        scan(search.findViewById(R.id.et_search), "ASN0001");
        ReceiveGoodsOperateActivity operate = started(ReceiveGoodsOperateActivity.class, search);
        tapSegment(operate.findViewById(R.id.segmentControlView1), 1);
        scan(operate.findViewById(R.id.et_search), "6901234500011");
        waitUntil("goods", () -> operate.findViewById(R.id.ll_period).getVisibility() == View.VISIBLE);
        // The dashed form passes the date check here, while "2024/5/1" is rejected in
        // receivingChecks.
        scan(operate.findViewById(R.id.et_periodDate), "2024-05-01");
        toast("6901234500011收货成功");
        tap(operate, R.id.btn_operateRecord);
        BillsOperateRecordActivity records = started(BillsOperateRecordActivity.class, operate);
        ListView done = records.findViewById(R.id.listView);
        waitUntil("the record", () -> done.getAdapter() != null && done.getAdapter().getCount() == 1 + 1);
        // The first record is expected to keep the date exactly as typed, dashes included.
        assertEquals("2024-05-01", ((TextView) row(done, 0).findViewById(R.id.tv_productDate)).getText().toString());
    }

    /** Receiving's checks: pallet first (unknown, taken, changed after its check), barcode, date, quantity, status; the server refuses more than is left. */
    @Test
    public void receivingChecks() {
        CommonBillsSearchActivity search = billList("收货", "普通收货");
        tapSegment(search.findViewById(R.id.segmentControlView), 1);
        scan(search.findViewById(R.id.et_search), "ASN0001");
        ReceiveGoodsOperateActivity operate = started(ReceiveGoodsOperateActivity.class, search);
        View confirm = operate.findViewById(R.id.btn_confirm);
        // The checks run in a fixed order: pallet, goods, date, quantity. Each toast is expected
        // only while every earlier field is still missing or invalid.
        tap(confirm);
        toast("请先扫描托盘号");
        // TP9999 and TP0009 both reach the server and are refused there, one as unknown and one as
        // held by another bill. TP0001 is then accepted.
        scan(operate.findViewById(R.id.et_searchPallet), "TP9999");
        toast("托盘号不存在：TP9999");
        scan(operate.findViewById(R.id.et_searchPallet), "TP0009");
        toast("托盘已被其他单据占用：TP0009");
        scan(operate.findViewById(R.id.et_searchPallet), "TP0001");
        toast("托盘扫描成功");
        tap(confirm);
        toast("请先扫描商品");
        // A two-character barcode is refused before any lookup, since at least three characters
        // are required.
        scan(operate.findViewById(R.id.et_search), "12");
        toast("条码至少输入3个字符");
        scan(operate.findViewById(R.id.et_search), "6909999999999");
        toast("没有搜索到该商品!");
        scan(operate.findViewById(R.id.et_search), "6901234500011");
        waitUntil("goods", () -> text(operate, R.id.tv_goodsName).equals("纯牛奶250ml"));
        tap(confirm);
        toast("请先设置效期");
        scan(operate.findViewById(R.id.et_periodDate), "2024/5/1");
        tap(confirm);
        toast("效期日期格式不合法");
        scan(operate.findViewById(R.id.et_periodDate), "20240501");
        tap(confirm);
        toast("请输入收货数量");
        // A lone dot is treated like an empty quantity rather than as a number.
        scan(operate.findViewById(R.id.et_operateNum), ".");
        toast("请输入收货数量");
        scan(operate.findViewById(R.id.et_operateNum), "0");
        toast("数量不能小于或等于0");
        // 49 is above what remains on the bill for this goods, so the screen refuses it before
        // sending.
        scan(operate.findViewById(R.id.et_operateNum), "49");
        toast("数量不能大于待收货数量");
        tap(operate, R.id.tv_goodsStatus);
        toast("收货时不能修改商品状态！");
        tap(operate, R.id.btn_searchPallet);
        ((EditText) operate.findViewById(R.id.et_searchPallet)).setText("TP0002");
        scan(operate.findViewById(R.id.et_operateNum), "1");
        toast("托盘号已失效，请重新扫描");

        search = billList("收货", "快捷收货");
        scan(search.findViewById(R.id.et_search), "ASN0003");
        ReceiveGoodsOperateDetailActivity detail = started(ReceiveGoodsOperateDetailActivity.class, search);
        scan(detail.findViewById(R.id.et_search), "6902345600022");
        scan(detail.findViewById(R.id.et_operateNum), "3");
        // This refusal comes from the server and includes the remaining amount, 2, so asking for 3
        // fails.
        toast("数量不能大于待收货数量2");
    }

    /** 生成上架单 by button: goods received onto a pallet become a pallet putaway bill, listed under 托盘上架. */
    @Test
    public void createPutawayBillByButton() {
        CommonBillsSearchActivity search = billList("收货", "普通收货");
        tapSegment(search.findViewById(R.id.segmentControlView), 1);
        scan(search.findViewById(R.id.et_search), "PO-2401");
        ReceiveGoodsOperateActivity operate = started(ReceiveGoodsOperateActivity.class, search);
        scan(operate.findViewById(R.id.et_searchPallet), "TP0002");
        toast("托盘扫描成功");
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        waitUntil("goods", () -> text(operate, R.id.tv_goodsName).equals("红烧牛肉面"));
        scan(operate.findViewById(R.id.et_operateNum), "4");
        toast("6902345600022收货成功");
        // Only goods received onto a pallet feed the created bill; TP0002 carries the 4 received
        // above.
        tap(operate, R.id.btn_createShelfBill);
        toast("上架单创建成功");

        CommonBillsSearchActivity putaway = billList("上架", "托盘上架");
        // A partial bill number matches several bills, so a choice dialog opens instead of the
        // operate screen.
        scan(putaway.findViewById(R.id.et_search), "PA0");
        waitUntil("choice", () -> ShadowDialog.getLatestDialog() instanceof SelectListDialog);
        assertEquals("搜索到如下单据，请选择要拣货的单据", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_dlg_title)).getText().toString());
        ListView bills = ShadowDialog.getLatestDialog().findViewById(R.id.list_dlg_source);
        // The bill created above is expected at index 1 of the choices, carrying the pallet and
        // the 4 pieces just received.
        PutawayBillItem created = (PutawayBillItem) bills.getAdapter().getItem(1);
        assertEquals("TP0002", created.palletNo);
        assertEquals(4, created.remainQty);
        tapRow(bills, 1);
        ShangjiaOperateActivity putawayScreen = started(ShangjiaOperateActivity.class, putaway);
        // The pallet putaway bill holds exactly one goods line.
        assertEquals(1, ((ListView) putawayScreen.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /** 普通上架 goods by goods (a case unit scanned), then 托盘上架 of a whole pallet to one location. */
    @Test
    public void putAwaySingleGoodsAndWholePallet() {
        CommonBillsSearchActivity search = billList("上架", "普通上架");
        tapRow(search.findViewById(R.id.listView), 0);
        ShangjiaOperateActivity operate = started(ShangjiaOperateActivity.class, search);
        // The records button is hidden on this screen, unlike on receiving.
        assertFalse("no records screen serves putaway", operate.findViewById(R.id.btn_operateRecord).isShown());
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        // The screen fills in a suggested location once the goods are scanned, and the operator
        // scans it to confirm.
        assertEquals("K-01-02", text(operate, R.id.et_storageLocation));
        scan(operate.findViewById(R.id.et_storageLocation), "K-01-02");
        scan(operate.findViewById(R.id.et_operateNum), "6");
        toast("红烧牛肉面上架成功");
        scan(operate.findViewById(R.id.et_search), "16901234500018");
        scan(operate.findViewById(R.id.et_storageLocation), "K-01-01");
        scan(operate.findViewById(R.id.et_operateNum), "2");
        answer("此单据商品已全部上架完成", DialogInterface.BUTTON_POSITIVE);
        // Confirming the all-done dialog is expected to set result code 1006 on the putaway
        // screen.
        assertEquals(1006, shadowOf(operate).getResultCode());

        search = billList("上架", "托盘上架");
        scan(search.findViewById(R.id.et_search), "PA0002");
        ShangjiaOperateActivity pallet = started(ShangjiaOperateActivity.class, search);
        scan(pallet.findViewById(R.id.et_search), "6902345600022");
        scan(pallet.findViewById(R.id.et_storageLocation), "K-01-03");
        scan(pallet.findViewById(R.id.et_operateNum), "2");
        toast("红烧牛肉面上架成功");
        // Segment 1 switches to whole-pallet putaway. The goods search row is hidden, and scanning
        // only the location finishes the bill.
        tapSegment(pallet.findViewById(R.id.segmentControlView), 1);
        assertEquals(View.GONE, pallet.findViewById(R.id.ll_searchGoods).getVisibility());
        scan(pallet.findViewById(R.id.et_storageLocation), "K-01-03");
        answer("此单据商品已全部上架完成", DialogInterface.BUTTON_POSITIVE);
    }

    /** Putaway's checks: goods, location and quantity on the screen; the server refuses an unknown location. */
    @Test
    public void putawayChecks() {
        CommonBillsSearchActivity search = billList("上架", "普通上架");
        scan(search.findViewById(R.id.et_search), "PA0001");
        ShangjiaOperateActivity operate = started(ShangjiaOperateActivity.class, search);
        View confirm = operate.findViewById(R.id.btn_confirm);
        tap(confirm);
        toast("请先扫描商品");
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        // The expected dialog text is built by PdaUtils.describeBarcode from the same barcode, so
        // this test follows that helper's wording.
        answer(PdaUtils.describeBarcode("6903456700033"), DialogInterface.BUTTON_POSITIVE);
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        ((EditText) operate.findViewById(R.id.et_storageLocation)).setText("");
        tap(confirm);
        toast("请先扫描上架储位");
        scan(operate.findViewById(R.id.et_storageLocation), "Z-99");
        tap(confirm);
        toast("请输入上架数量");
        scan(operate.findViewById(R.id.et_operateNum), "0");
        toast("数量不能小于或等于0");
        // 7 is over the pending quantity and is refused on the screen. 6 passes every screen
        // check, so only then does the request reach the server, which refuses Z-99.
        scan(operate.findViewById(R.id.et_operateNum), "7");
        toast("数量不能大于待上架数量");
        scan(operate.findViewById(R.id.et_operateNum), "6");
        toast("储位不存在：Z-99");
    }

    /** Logs in to the inbound user's warehouse, taps the tile and its sub-item, and waits for the bill list. */
    static CommonBillsSearchActivity billList(String tile, String item) {
        // Logs in as the inbound user. The third argument is passed as null.
        MainActivity home = LoggedIn.wmsHome("wangwu", "wms-ww-2024", null);
        tapTile(home, tile);
        MainSubmenuActivity submenu = started(MainSubmenuActivity.class, home);
        // The submenu grid gets its adapter only once its sub-items are ready, so tapping an item
        // earlier would find nothing.
        waitUntil("sub-items", () -> ((android.widget.GridView) submenu.findViewById(R.id.gridView)).getAdapter() != null);
        tapTile(submenu, item);
        CommonBillsSearchActivity search = started(CommonBillsSearchActivity.class, submenu);
        ListView list = search.findViewById(R.id.listView);
        // Waits for a non-empty list, so a bill list that loads empty would stall here until
        // waitUntil gives up.
        waitUntil("bills", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return search;
    }

    /**
     * Casts to TextView, which also covers EditText fields such as the storage location read in
     * putaway.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
