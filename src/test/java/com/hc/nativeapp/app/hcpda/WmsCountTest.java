/*
 * Drives the WMS location count from start to end: log in to WMS, open the count task from its
 * tile, pick a location, then scan goods and quantities on the count screen. The shared
 * locations() helper returns the location list of the single task. Each test opens a different
 * row, so the two tests count at different locations. Scanning into a field both enters and
 * submits the value: a refused input ends in a toast, and an accepted one changes the total shown.
 */
package com.hc.nativeapp.app.hcpda;

import static com.hc.nativeapp.TestSupport.confirm;
import static com.hc.nativeapp.TestSupport.idleFor;
import static com.hc.nativeapp.TestSupport.returnTo;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.toast;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.TestSupport.tapRow;
import static com.hc.nativeapp.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.TextView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.wms.view.activity.CommonBillsSearchActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.StocktakingLocationActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.StocktakingOperateActivity;

import app.billing.LocationCount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** WMS count by location (库存盘点) against the WMS stand-in's count task PD1001. */
@RunWith(RobolectricTestRunner.class)
public class WmsCountTest {

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    /** Task, location, goods counted; a recount clears the location, the new count stands and the location list shows it. */
    @Test
    public void countLocationAndRecount() {
        StocktakingLocationActivity locations = locations();
        ListView rows = locations.findViewById(R.id.listView);
        tapRow(rows, 0);
        StocktakingOperateActivity count = started(StocktakingOperateActivity.class, locations);
        // Lets the count screen finish loading before its labels are read.
        idleFor(100);
        assertEquals("A-01-01", text(count, R.id.tv_storageLocation));
        assertFalse("no records screen serves counts", count.findViewById(R.id.btn_operateRecord).isShown());
        scan(count, R.id.et_search, "6902345600022");
        waitUntil("the goods", () -> count.findViewById(R.id.tv_goodsStatus).isShown());
        assertEquals("良品", text(count, R.id.tv_goodsStatus));
        // Scanning the quantity submits it, and the total shown becomes 28.
        scan(count, R.id.et_operateNum, "28");
        waitUntil("the count", () -> "28".equals(text(count, R.id.tv_totalOperateNum)));
        // Recount asks for confirmation first, then resets the location's total to 0.
        tap(count, R.id.btn_reset);
        confirm("确认重新盘点该储位的商品吗？");
        toast("储位重盘成功");
        assertEquals("0", text(count, R.id.tv_totalOperateNum));
        scan(count, R.id.et_search, "6902345600022");
        waitUntil("the goods", () -> count.findViewById(R.id.tv_goodsStatus).isShown());
        scan(count, R.id.et_operateNum, "30");
        waitUntil("the count", () -> "30".equals(text(count, R.id.tv_totalOperateNum)));
        tap(count, R.id.btn_switchLocation);
        confirm("确认切换盘点储位吗？");
        returnTo(locations, count);
        // The list shows the location as counted with 30, not 58: the recount replaced the earlier
        // 28 rather than adding to it.
        waitUntil("the counted location", () -> "已盘点".equals(((LocationCount) rows.getAdapter().getItem(0)).statusName));
        assertEquals(30, ((LocationCount) rows.getAdapter().getItem(0)).qtyInt);
    }

    /** The count screen's checks before anything is sent: goods first, barcode length, unknown goods, produce date, quantity. */
    @Test
    public void countChecks() {
        StocktakingLocationActivity locations = locations();
        // Row 1 rather than row 0, so this test counts a different location.
        tapRow(locations.findViewById(R.id.listView), 1);
        StocktakingOperateActivity count = started(StocktakingOperateActivity.class, locations);
        idleFor(100);
        // Confirming before any goods is scanned is refused.
        tap(count, R.id.btn_confirm);
        toast("请先扫描商品");
        // A two-character barcode is below the three-character minimum.
        scan(count, R.id.et_search, "69");
        toast("条码至少输入3个字符");
        scan(count, R.id.et_search, "7700001");
        toast("没有搜索到该商品!");
        scan(count, R.id.et_search, "6901234500011");
        waitUntil("the goods", () -> count.findViewById(R.id.tv_goodsStatus).isShown());
        // This goods needs a produce date, so the quantity is refused until one is entered.
        scan(count, R.id.et_operateNum, "12");
        toast("请输入生产日期");
        // A six-digit date is refused as malformed, while the eight-digit form below is accepted.
        scan(count, R.id.et_produceDate, "240401");
        scan(count, R.id.et_operateNum, "12");
        toast("生产日期格式不合法");
        scan(count, R.id.et_produceDate, "20240401");
        ((TextView) count.findViewById(R.id.et_operateNum)).setText("");
        tap(count, R.id.btn_confirm);
        toast("请输入盘点数量");
        // Quantities are accepted only from 1 to 99999; 0 and 100000 are each refused with their
        // own message.
        for (String[] refused : new String[][]{{"0", "数量不能小于或等于0"}, {"100000", "数量不能大于99999"}}) {
            scan(count, R.id.et_operateNum, refused[0]);
            toast(refused[1]);
        }
        // Every submission above was refused, so the total stays 0.
        assertEquals("0", text(count, R.id.tv_totalOperateNum));
    }

    /** The 库存盘点 tile's task list, the task opened: its location list. */
    private static StocktakingLocationActivity locations() {
        com.hc.nativeapp.app.hcpda.wms.view.activity.MainActivity home = LoggedIn.wmsHome("zhangsan", "wms-zs-2024", "苏州中转仓");
        tapTile(home, "库存盘点");
        CommonBillsSearchActivity tasks = started(CommonBillsSearchActivity.class, home);
        idleFor(100);
        ListView taskRows = tasks.findViewById(R.id.listView);
        // The task list must hold exactly one task and the location list three rows. Both waits
        // also guard against a null adapter before the data loads.
        waitUntil("the count tasks", () -> taskRows.getAdapter() != null && taskRows.getAdapter().getCount() == 1);
        tapRow(taskRows, 0);
        StocktakingLocationActivity locations = started(StocktakingLocationActivity.class, tasks);
        idleFor(100);
        ListView rows = locations.findViewById(R.id.listView);
        waitUntil("the task's locations", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        return locations;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
