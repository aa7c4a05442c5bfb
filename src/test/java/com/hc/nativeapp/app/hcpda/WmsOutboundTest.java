/*
 * Runs outbound warehouse jobs (picking, sorting, allocation, review, box opening and shipping)
 * from the home tiles under Robolectric. billList logs in, opens a tile's sub-menu and waits for
 * its bill list. Each test then drives an operate screen by scanning into fields, answering
 * dialogs and waiting for toasts, and most finish by checking result code 1006 or a records
 * screen. pairedPrinter registers a bonded Bluetooth printer whose socket output a daemon thread
 * collects, and label waits until that output decodes to a CPCL label ending in PRINT. input,
 * confirmTargetLocation and assertTabs wrap the recurring input dialog, the target-location dialog
 * and two-tab records screens.
 */
package com.hc.nativeapp.app.hcpda;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.choose;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tapSegment;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.toast;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.TestSupport.row;
import static com.hc.nativeapp.TestSupport.tapRow;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.app.hcpda.WmsReceivingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.wms.view.activity.BillsOperateRecordActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.CheckGoodsOpenBoxOperateActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.CheckGoodsOperateActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.CommonBillsSearchActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.FayunOperateActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainSubmenuActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.PickingGoodsOperateActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.SecondaryPickAllocationOperateActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.SecondaryPickGoodsOperateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.util.Collections;
import java.util.UUID;

import app.util.DialogUtil;
import app.util.PdaUtils;
import standin.StandIns;

/** WMS outbound jobs (拣货, 二次分拣, 复核, 发运) from their tiles, with printing, against the WMS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WmsOutboundTest {

    @Before
    public void servers() throws Exception {
        // StandIns.startAll is called before every test, so each screen below talks to whatever
        // that call brings up.
        StandIns.startAll();
    }

    /** 普通拣货: locations in order, goods by quantity; the finished bill confirms its target location. */
    @Test
    public void pickByLocationThenTargetLocation() {
        // billList returns only once the list has at least one row, so row 0 can be tapped
        // straight away.
        CommonBillsSearchActivity search = billList("拣货", "SZ-PK(1)", "普通拣货");
        tapRow(search.findViewById(R.id.listView), 0);
        PickingGoodsOperateActivity operate = started(PickingGoodsOperateActivity.class, search);
        // The 12 planned units are the 6, 4 and 2 picked below. Nothing has been picked yet, so
        // left equals planned.
        assertEquals("待拣/应拣总数：12/12", text(operate, R.id.tv_totalPlanNum));
        scan(operate.findViewById(R.id.et_storageLocation), "A-01-01");
        toast("储位扫描成功");
        scan(operate.findViewById(R.id.et_search), "6901234500011");
        // Scanning the quantity submits the pick without a confirm tap, which is why the success
        // toast follows at once.
        scan(operate.findViewById(R.id.et_operateNum), "6");
        toast("纯牛奶250ml拣货成功");
        // Once a location is fully picked, the location field is cleared for the next recommended
        // one.
        waitUntil("next location", () -> text(operate, R.id.et_storageLocation).isEmpty());
        scan(operate.findViewById(R.id.et_storageLocation), "A-01-02");
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        scan(operate.findViewById(R.id.et_operateNum), "4");
        toast("矿泉水550ml拣货成功");
        // A-01-02 is scanned again before its second goods.
        scan(operate.findViewById(R.id.et_storageLocation), "A-01-02");
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        scan(operate.findViewById(R.id.et_operateNum), "2");
        // The last 2 units bring the bill to 12 of 12 picked, which opens the target-location
        // dialog before the finishing message.
        confirmTargetLocation("ST-01");
        answer("此单据已全部拣货完成，并确认目标储位", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1006, shadowOf(operate).getResultCode());
    }

    /** Picking's rules: the recommended location only (or switch to the next), goods of that location, quantity rules; short-pick takes what is left; quick mode hides short-pick. */
    @Test
    public void pickingRules() {
        CommonBillsSearchActivity search = billList("拣货", "SZ-PK(1)", "普通拣货");
        // Scanning the bill number into the search field opens that bill directly, without tapping
        // a row.
        scan(search.findViewById(R.id.et_search), "PK1001");
        PickingGoodsOperateActivity operate = started(PickingGoodsOperateActivity.class, search);
        View confirm = operate.findViewById(R.id.btn_confirm);
        tap(confirm);
        toast("请先扫描储位");
        scan(operate.findViewById(R.id.et_storageLocation), "A-01-02");
        // A-01-01 is still the recommended location, so A-01-02 is refused until the switch below.
        toast("请扫描当前推荐的储位再操作");
        tap(operate, R.id.btn_switchLocation);
        answer("当前储位还未拣货完，确认切换到下一个储位吗？", DialogInterface.BUTTON_POSITIVE);
        toast("切换完成");
        scan(operate.findViewById(R.id.et_storageLocation), "A-01-02");
        toast("储位扫描成功");
        scan(operate.findViewById(R.id.et_search), "6901234500011");
        // The milk belongs to A-01-01 and not to the switched location. The resulting scan message
        // is dismissed and the water is scanned instead.
        answer(PdaUtils.buildScanInfoMessage("6901234500011"), DialogInterface.BUTTON_POSITIVE);
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        tap(confirm);
        toast("请输入拣货数量");
        scan(operate.findViewById(R.id.et_operateNum), "0");
        toast("数量不能小于或等于0");
        scan(operate.findViewById(R.id.et_operateNum), "5");
        // The water has 4 left to pick at this location, so 5 is refused.
        toast("数量不能大于待拣货数量");
        tap(operate, R.id.btn_quejian);
        answer("确认进行缺拣操作吗？", DialogInterface.BUTTON_POSITIVE);
        toast("矿泉水550ml拣货成功");
        tapSegment(operate.findViewById(R.id.segmentControlView1), 1);
        assertEquals(View.GONE, operate.findViewById(R.id.btn_quejian).getVisibility());
        // The short pick of the water's 4 units counts as done, so left drops from 12 to 8 while
        // 12 stays planned.
        waitUntil("G3 short-picked", () -> text(operate, R.id.tv_totalPlanNum).equals("待拣/应拣总数：8/12"));
    }

    /** 分拣: each goods' sorting position is asked for when it is scanned, then the quantity sorted there; the last one finishes the bill. */
    @Test
    public void sortToPositions() {
        CommonBillsSearchActivity search = billList("二次分拣", "SZ-PK(2)", "分拣");
        tapRow(search.findViewById(R.id.listView), 0);
        SecondaryPickGoodsOperateActivity operate = started(SecondaryPickGoodsOperateActivity.class, search);
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        // The sorting position is shown only after the goods is scanned, so the quantity waits for
        // it.
        waitUntil("sorting position", () -> text(operate, R.id.tv_storageLocation).equals("FJ-01"));
        scan(operate.findViewById(R.id.et_operateNum), "4");
        toast("6902345600022分拣成功");
        // After 4 units are sorted, 2 remain on the bill: the other goods' 2, sorted next.
        assertEquals("2", text(operate, R.id.tv_totalLeftNum));
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        waitUntil("sorting position", () -> text(operate, R.id.tv_storageLocation).equals("FJ-02"));
        scan(operate.findViewById(R.id.et_operateNum), "2");
        answer("此单据已全部分拣完成", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1006, shadowOf(operate).getResultCode());
    }

    /** 分货 of an order's goods from their positions, the finished locations told from the untouched ones; the finished order's waybill goes to the paired printer; 分货记录 reopens it to print again, and its 记录 opens 分货记录 too. */
    @Test
    public void allocateAndPrintWaybill() throws Exception {
        // The printer is paired before the screens open so that the waybill sent at the end lands
        // in this buffer.
        ByteArrayOutputStream printed = pairedPrinter();
        CommonBillsSearchActivity search = billList("二次分拣", "SZ-PK(2)", "分货");
        scan(search.findViewById(R.id.et_search), "CG1001");
        SecondaryPickAllocationOperateActivity operate = started(SecondaryPickAllocationOperateActivity.class, search);
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        scan(operate.findViewById(R.id.et_operateNum), "3");
        toast("红烧牛肉面分货成功");
        android.widget.GridView locations = operate.findViewById(R.id.gridView);
        // A location with no quantity left (leftQtyBu <= 0) must be drawn in colorDone, and any
        // other location in colorBgPending. The cell background is read as a ColorDrawable.
        for (int i = 0; i < locations.getCount(); i++) {
            app.billing.SortingLine line = (app.billing.SortingLine) locations.getAdapter().getItem(i);
            int shown = ((android.graphics.drawable.ColorDrawable) row(locations, i).getBackground()).getColor();
            assertEquals("finished location " + line.sortingLocation + " shown done, the untouched one pending",
                    operate.getColor(line.leftQtyBu <= 0 ? R.color.colorDone : R.color.colorBgPending), shown);
        }
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        scan(operate.findViewById(R.id.et_operateNum), "2");
        answer("此单据已全部分货完成，是否去打印面单?", DialogInterface.BUTTON_POSITIVE);
        // Saying the print is not yet confirmed still ends the screen, as the isFinishing check
        // shows.
        answer("请确认面单是否打印完成", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(operate.isFinishing());
        String label = label(printed);
        // The label must carry the order number, receiver, phone, address and store of the
        // allocated order.
        for (String field : new String[]{"SO-880001", "李雷", "13800000001", "苏州市工业园区星湖街328号", "人民路店"}) assertTrue(label, label.contains(field));

        // btn_add on the bill list opens its records list, where the finished order is found again
        // by its number.
        tap(search, R.id.btn_add);
        CommonBillsSearchActivity records = started(CommonBillsSearchActivity.class, search);
        scan(records.findViewById(R.id.et_search), "CG1001");
        SecondaryPickAllocationOperateActivity reopened = started(SecondaryPickAllocationOperateActivity.class, records);
        // A finished order reopens read-only: the operate area is hidden and the print button is
        // shown.
        assertEquals(View.GONE, reopened.findViewById(R.id.layout_operate).getVisibility());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.btn_print).getVisibility());
        tap(reopened, R.id.btn_operateRecord);
        // The records button passes menuType 12 to the list it opens.
        assertEquals(12, started(CommonBillsSearchActivity.class, reopened).getIntent().getIntExtra("menuType", 0));
    }

    /** 普通复核: goods reviewed and one cancelled, then the rest by quick review; two boxes sealed, the target location confirmed. */
    @Test
    public void reviewQuicklyAndSeal() {
        CommonBillsSearchActivity search = billList("复核", "SZ-RV(1)", "普通复核");
        tapRow(search.findViewById(R.id.listView), 0);
        CheckGoodsOperateActivity operate = started(CheckGoodsOperateActivity.class, search);
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        scan(operate.findViewById(R.id.et_operateNum), "3");
        toast("6902345600022复核成功");
        // This tap switches the screen into cancel mode, so the next quantity is taken back from
        // what was reviewed.
        tap(operate, R.id.tb_cancelCheck);
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        scan(operate.findViewById(R.id.et_operateNum), "1");
        // The left count reading 2 is the sign that the cancel went through.
        waitUntil("cancelled", () -> text(operate, R.id.tv_totalLeftNum).equals("2"));
        tap(operate, R.id.btn_fastCheck);
        answer("确认快速复核所有商品吗？", DialogInterface.BUTTON_POSITIVE);
        // After quick review the remaining goods are sealed into 2 boxes before the target
        // location is asked for.
        input("请输入箱数", "2");
        confirmTargetLocation("ST-01");
        answer("此单据已全部复核完成，并确认目标储位", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1006, shadowOf(operate).getResultCode());
    }

    /** Review's rules: goods and quantities to review or cancel; sealing what was reviewed asks a box count; re-review undoes what is not sealed; single goods sealed by whole packages. */
    @Test
    public void reviewRules() {
        CheckGoodsOperateActivity operate = openReview();
        View confirm = operate.findViewById(R.id.btn_confirm);
        tap(confirm);
        toast("请先扫描商品");
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        tap(confirm);
        toast("请输入复核数量");
        scan(operate.findViewById(R.id.et_operateNum), "5");
        // More than the pending quantity is refused.
        toast("复核数量不能大于待复核数量");
        scan(operate.findViewById(R.id.et_operateNum), "2");
        toast("6902345600022复核成功");
        tap(operate, R.id.tb_cancelCheck);
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        scan(operate.findViewById(R.id.et_operateNum), "3");
        // Only 2 units are reviewed at this point, so cancelling 3 is refused.
        toast("取消数量不能大于已复核数量");
        // This second tap leaves cancel mode before sealing.
        tap(operate, R.id.tb_cancelCheck);
        tap(operate, R.id.btn_lockBox);
        answer("确认将扫描复核的商品封箱吗？", DialogInterface.BUTTON_POSITIVE);
        // A box count below 1 is refused, and the dialog stays open for a second try.
        input("请输入箱数", "0");
        toast("箱数不能小于1");
        input("请输入箱数", "1");
        toast("封箱成功");
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        scan(operate.findViewById(R.id.et_operateNum), "1");
        toast("6902345600022复核成功");
        // The 1 unit reviewed after sealing is not sealed, so re-review undoes it.
        tap(operate, R.id.btn_reset);
        answer("确认重新复核未封箱的商品？", DialogInterface.BUTTON_POSITIVE);
        toast("重新复核成功");

        tap(operate, R.id.btn_singleCheck);
        waitUntil("single sealing", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        Dialog single = ShadowDialog.getLatestDialog();
        scan(single.findViewById(R.id.et_dialogSearch), "6902345600022");
        // 2 units are sealable here, so the box count of 3 below is refused.
        waitUntil("sealable", () -> ((TextView) single.findViewById(R.id.tv_dialogSealableQty)).getText().toString().equals("2"));
        scan(single.findViewById(R.id.et_dialogBoxNum), "3");
        toast("封箱数量不能大于可封箱数量");
        scan(single.findViewById(R.id.et_dialogBoxNum), "2");
        confirmTargetLocation("ST-01");
    }

    /** 已封箱 boxes of a review bill open: goods taken out and put back, then the box emptied. */
    @Test
    public void openSealedBox() {
        CheckGoodsOperateActivity review = openReview();
        tap(review, R.id.btn_operateRecord);
        BillsOperateRecordActivity records = started(BillsOperateRecordActivity.class, review);
        ExpandableListView boxes = records.findViewById(R.id.listView);
        // The adapter is set asynchronously, so the wait checks for null before counting the
        // single sealed box.
        waitUntil("sealed boxes", () -> boxes.getExpandableListAdapter() != null && boxes.getExpandableListAdapter().getGroupCount() == 1);
        tap(row(boxes, 0).findViewById(R.id.btn_openBox));
        answer("确认进行拆箱操作吗？", DialogInterface.BUTTON_POSITIVE);
        CheckGoodsOpenBoxOperateActivity open = started(CheckGoodsOpenBoxOperateActivity.class, records);
        assertEquals("XH90001", text(open, R.id.tv_boxNo));
        scan(open.findViewById(R.id.et_search), "6903456700033");
        waitUntil("goods", () -> text(open, R.id.tv_unit).equals("瓶"));
        scan(open.findViewById(R.id.et_operateNum), "1");
        toast("6903456700033拆出成功");
        // tb_isPutIn switches from taking goods out to putting them back in.
        tap(open, R.id.tb_isPutIn);
        scan(open.findViewById(R.id.et_search), "6903456700033");
        waitUntil("goods", () -> text(open, R.id.tv_unit).equals("瓶"));
        scan(open.findViewById(R.id.et_operateNum), "1");
        toast("6903456700033放入成功");
        tap(open, R.id.btn_putOutAll);
        answer("确认将箱子里的商品全部拆出吗？", DialogInterface.BUTTON_POSITIVE);
        // Emptying the box ends the screen with result 1006.
        answer("全部拆箱完成", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1006, shadowOf(open).getResultCode());
    }

    /** 按箱发运: an unknown box is refused, each box of the bill ships, the last one offers the waybill. */
    @Test
    public void shipByBox() {
        CommonBillsSearchActivity search = billList("发运", null, "按箱发运");
        tapRow(search.findViewById(R.id.listView), 0);
        FayunOperateActivity operate = started(FayunOperateActivity.class, search);
        scan(operate.findViewById(R.id.et_boxNo), "BX9999");
        // An unknown box number is answered with PdaUtils.codeMessage for that number.
        answer(PdaUtils.codeMessage("BX9999"), DialogInterface.BUTTON_POSITIVE);
        scan(operate.findViewById(R.id.et_boxNo), "BX0001");
        toast("箱子BX0001发运成功");
        // One of the bill's two boxes has shipped, so 1 is left.
        assertEquals("1", text(operate, R.id.tv_totalLeftNum));
        scan(operate.findViewById(R.id.et_boxNo), "BX0002");
        // Declining the waybill still finishes the bill with result 1006.
        answer("此单据已全部发运完成，是否去打印面单?", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1006, shadowOf(operate).getResultCode());
    }

    /** 按销售单发运: an order without a tracking number gets a carrier and the scanned number, and its waybill prints; 发运记录 lists it with a print button. */
    @Test
    public void shipBySalesOrderAndPrint() throws Exception {
        ByteArrayOutputStream printed = pairedPrinter();
        CommonBillsSearchActivity search = billList("发运", null, "按销售单发运");
        scan(search.findViewById(R.id.et_search), "DS1001");
        FayunOperateActivity operate = started(FayunOperateActivity.class, search);
        scan(operate.findViewById(R.id.et_boxNo), "SO-880001");
        // An order without a tracking number first asks for a carrier.
        choose("请选择物流公司", "顺丰速运");
        tap(operate, R.id.btn_confirm);
        toast("请输入物流单号");
        ((EditText) operate.findViewById(R.id.et_logisticsId)).setText("SF1234567890");
        tap(operate, R.id.btn_confirm);
        answer("订单SO-880001发运成功，是否去打印面单?", DialogInterface.BUTTON_POSITIVE);
        String label = label(printed);
        // The shipping label must show its title, the typed tracking number, receiver, address and
        // the chosen carrier.
        for (String field : new String[]{"发运单", "SF1234567890", "李雷", "苏州市工业园区星湖街328号", "顺丰速运"}) assertTrue(label, label.contains(field));
        answer("请确认面单是否打印完成", DialogInterface.BUTTON_POSITIVE);

        tap(search, R.id.btn_add);
        CommonBillsSearchActivity shipped = started(CommonBillsSearchActivity.class, search);
        ListView shippedBills = shipped.findViewById(R.id.listView);
        waitUntil("shipped bills", () -> shippedBills.getAdapter() != null && shippedBills.getAdapter().getCount() > 0);
        tapRow(shippedBills, 0);
        FayunOperateActivity records = started(FayunOperateActivity.class, shipped);
        ExpandableListView orders = records.findViewById(R.id.listView);
        waitUntil("shipped order", () -> orders.getExpandableListAdapter().getGroupCount() == 1);
        // A fresh pairing gives the reprint its own buffer, so the check reads only the second
        // label.
        printed = pairedPrinter();
        tap(row(orders, 0).findViewById(R.id.btn_print));
        assertTrue(label(printed).contains("SF1234567890"));
    }

    /** 拣货, 分拣 and 发运 records: done and pending tabs. */
    @Test
    public void outboundRecordsInTabs() {
        CommonBillsSearchActivity search = billList("拣货", "SZ-PK(1)", "普通拣货");
        scan(search.findViewById(R.id.et_search), "PK1001");
        PickingGoodsOperateActivity pick = started(PickingGoodsOperateActivity.class, search);
        scan(pick.findViewById(R.id.et_storageLocation), "A-01-01");
        scan(pick.findViewById(R.id.et_search), "6901234500011");
        scan(pick.findViewById(R.id.et_operateNum), "6");
        toast("纯牛奶250ml拣货成功");
        tap(pick, R.id.btn_operateRecord);
        // One of the bill's three goods has been picked, leaving two pending.
        assertTabs(started(BillsOperateRecordActivity.class, pick), "已拣货", 1, "待拣货", 2);

        search = billList("二次分拣", "SZ-PK(2)", "分拣");
        scan(search.findViewById(R.id.et_search), "SO1001");
        SecondaryPickGoodsOperateActivity sort = started(SecondaryPickGoodsOperateActivity.class, search);
        tap(sort, R.id.btn_operateRecord);
        // Nothing has been sorted on SO1001, so both rows are pending.
        assertTabs(started(BillsOperateRecordActivity.class, sort), "已分拣", 0, "待分拣", 2);

        search = billList("发运", null, "按销售单发运");
        scan(search.findViewById(R.id.et_search), "DS1001");
        FayunOperateActivity ship = started(FayunOperateActivity.class, search);
        scan(ship.findViewById(R.id.et_boxNo), "SO-880002");
        answer("订单SO-880002发运成功，是否去打印面单?", DialogInterface.BUTTON_NEGATIVE);
        tap(ship, R.id.btn_operateRecord);
        // One order was scanned and shipped; the other is still to scan.
        assertTabs(started(BillsOperateRecordActivity.class, ship), "已扫描", 1, "待扫描", 1);
    }

    /** Each tab (title, rows) of a records screen shows its rows. */
    private static void assertTabs(BillsOperateRecordActivity records, Object... tabs) {
        // tabs alternates each tab's title with its expected row count. Both records screens here
        // have exactly two tabs.
        TabLayout tabLayout = records.findViewById(R.id.tabLayout);
        waitUntil("tabs", () -> tabLayout.getTabCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(tabs[2 * i], tabLayout.getTabAt(i).getText().toString());
            tabLayout.getTabAt(i).select();
            int tab = i;
            waitUntil(tabs[2 * i] + " rows", () -> {
                java.util.List<Fragment> fragments = records.getSupportFragmentManager().getFragments();
                // Fragments are matched to tabs by index. A list counts as missing until that
                // tab's fragment exists.
                View list = fragments.size() > tab ? fragments.get(tab).getView().findViewById(R.id.listView) : null;
                int rows = list instanceof ExpandableListView && ((ExpandableListView) list).getExpandableListAdapter() != null
                        ? ((ExpandableListView) list).getExpandableListAdapter().getGroupCount()
                        : list instanceof ListView && ((ListView) list).getAdapter() != null ? ((ListView) list).getAdapter().getCount() - 1 : -1;
                // The count must match while no loading dialog is showing, so a list that is still
                // reloading is not accepted.
                return rows == (int) tabs[2 * tab + 1] && !DialogUtil.isLoading();
            });
        }
    }

    private static CheckGoodsOperateActivity openReview() {
        CommonBillsSearchActivity search = billList("复核", "SZ-RV(1)", "普通复核");
        scan(search.findViewById(R.id.et_search), "RV1001");
        return started(CheckGoodsOperateActivity.class, search);
    }

    /** Types the text into the input dialog with this title and confirms it. */
    static void input(String title, String text) {
        // Waits for a showing dialog that has an et_input and whose tv_title equals the given
        // title, so a different input dialog is never filled.
        waitUntil(title, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_input) != null
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString()));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(text);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    /** A Bluetooth label printer paired with this device; what the app sends to its socket is collected. */
    static ByteArrayOutputStream pairedPrinter() throws IOException {
        // Clearing the shadow's static bluetoothSocket field before the new socket is made lets
        // each call collect into its own buffer.
        ReflectionHelpers.setStaticField(ShadowBluetoothDevice.class, "bluetoothSocket", null);
        // The BLUETOOTH_CONNECT permission is granted so that the app's Bluetooth calls are
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        // The sink is a piped stream that receives whatever the app writes to this device's socket
        // output.
        PipedInputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[256];
            try {
                // Writes are made under the lock on received because label copies the buffer from
                // the test thread. A read of 0 or -1 ends the loop.
                for (int n; (n = sink.read(buffer)) > 0; ) synchronized (received) { received.write(buffer, 0, n); }
            } catch (IOException ignored) {
            }
        });
        // The thread is a daemon so that a reader still blocked on the pipe does not keep the JVM
        // alive after the tests.
        reader.setDaemon(true);
        reader.start();
        return received;
    }

    /** The CPCL label the printer received, once its closing PRINT command is in. */
    static String label(ByteArrayOutputStream printed) {
        // The one-element array lets the lambda hand the decoded text back to this method.
        String[] label = new String[1];
        waitUntil("label", () -> {
            synchronized (printed) {
                // The copy is taken under the same lock the reader thread writes under, so the
                // bytes are never read mid-write.
                label[0] = new String(printed.toByteArray(), java.nio.charset.Charset.forName("GB2312"));
            }
            // A label counts as complete only once its trimmed text ends with the PRINT command.
            return label[0].trim().endsWith("PRINT");
        });
        return label[0];
    }

    /** The target-location step: the suggested location is shown and the scanned one is confirmed. */
    static void confirmTargetLocation(String location) {
        // Waits for the target-location alert whose message is 推荐目标储位： followed by the expected
        // location.
        waitUntil("target location " + location, () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ("推荐目标储位：" + location).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The alert's custom view holds the location field as its first child, and scanning into
        // it confirms the location.
        scan((EditText) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0), location);
    }

    /** Logs in as the outbound user, taps the tile, chooses the work area when asked, taps the sub-item and waits for the bill list. */
    static CommonBillsSearchActivity billList(String tile, String workArea, String item) {
        // The same outbound user is logged in for every test. The third argument is passed as
        // null.
        MainActivity home = LoggedIn.wmsHome("zhaoliu", "wms-zl-2024", null);
        tapTile(home, tile);
        MainSubmenuActivity submenu = started(MainSubmenuActivity.class, home);
        // A null workArea skips the work-area choice, which the shipping tile passes because it
        // does not ask for one.
        if (workArea != null) choose("请选择工作区", workArea);
        // The sub-item grid is filled asynchronously, so the tile tap waits for its adapter.
        waitUntil("sub-items", () -> ((android.widget.GridView) submenu.findViewById(R.id.gridView)).getAdapter() != null);
        tapTile(submenu, item);
        CommonBillsSearchActivity search = started(CommonBillsSearchActivity.class, submenu);
        ListView list = search.findViewById(R.id.listView);
        waitUntil("bills", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return search;
    }
}
