/*
 * Runs the WMS move jobs end to end: planned moves in a work area, unplanned moves by goods, by
 * batch and by whole location, the put-away after a batch move, and the refusals on these screens.
 * Every test starts from moveMenu, which logs in and opens the move submenu of one warehouse. The
 * operate screens are driven by scanning into their fields and checking the toast or confirm that
 * each step gives. Results are read back two ways: goods lists each goods line's pending quantity
 * from the list's LocationMoveTask groups, and shown reads the total and remaining numbers as the
 * rows display them.
 */
package com.hc.nativeapp.app.hcpda;

import static com.hc.nativeapp.TestSupport.choose;
import static com.hc.nativeapp.TestSupport.confirm;
import static com.hc.nativeapp.TestSupport.idleFor;
import static com.hc.nativeapp.TestSupport.returnTo;
import static com.hc.nativeapp.TestSupport.row;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.segment;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.toast;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.TestSupport.tapRow;
import static com.hc.nativeapp.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.wms.view.activity.CommonBillsSearchActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainSubmenuActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MoveNoPlanOperateActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MoveNoPlanShangjiaOperateActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MovePlanOperateActivity;

import java.util.ArrayList;
import java.util.List;

import app.billing.LocationMoveTask;
import app.billing.MoveItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** WMS moves (移位) against the WMS stand-in: planned moves, unplanned moves and their put-away. */
@RunWith(RobolectricTestRunner.class)
public class WmsMoveTest {

    /**
     * Starts the servers before each test.
     */
    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    /** 计划移位 in a work area: both lines taken down at the recommended location (the rows show what is left), then put up on the second screen; the done plan leaves the list. */
    @Test
    public void plannedMoveTakesDownThenPutsUp() {
        MainSubmenuActivity submenu = moveMenu();
        // Planned moves are listed per work area, so the area is chosen before the tile is tapped.
        tap(submenu, R.id.ll_workArea);
        choose("请选择工作区", "SZ-PK");
        tapTile(submenu, "计划移位");
        CommonBillsSearchActivity list = started(CommonBillsSearchActivity.class, submenu);
        idleFor(100);
        ListView rows = list.findViewById(R.id.listView);
        // The plan list fills after a fetch; the test waits for its one open plan.
        waitUntil("the open plans", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        tapRow(rows, 0);
        MovePlanOperateActivity down = started(MovePlanOperateActivity.class, list);
        idleFor(100);
        assertEquals("一般移位(下架)", ((TextView) down.findViewById(R.id.tv_navTitle)).getText().toString());
        // The records button stays hidden on move screens.
        assertFalse("no records screen serves moves", down.findViewById(R.id.btn_operateRecord).isShown());
        // The location comes first; A-01-01 is the one recommended at this point.
        scan(down, R.id.et_storageLocation, "A-01-01");
        toast("储位扫描成功");
        scan(down, R.id.et_search, "6901234500011");
        // After 10 of the first line are taken down, the rows read 14 in total with 4 left at the
        // location, plus the second line at 4 of 4. The line taken in full no longer has a row.
        scan(down, R.id.et_operateNum, "10");
        toast("100001下架成功");
        assertEquals(List.of("14 / 4", "4 / 4"), shown(down));
        scan(down, R.id.et_search, "6902345600022");
        scan(down, R.id.et_operateNum, "4");
        // The second line's 4 complete the take-down, and a confirm dialog says so.
        confirm("此单据商品已全部下架完成");

        // btn_Shangjia opens a second MovePlanOperateActivity for the put-up side of the same
        // plan.
        tap(down, R.id.btn_Shangjia);
        MovePlanOperateActivity up = started(MovePlanOperateActivity.class, down);
        idleFor(100);
        assertEquals("一般移位(上架)", ((TextView) up.findViewById(R.id.tv_navTitle)).getText().toString());
        // The put-up location differs from the take-down one.
        scan(up, R.id.et_storageLocation, "A-02-02");
        scan(up, R.id.et_search, "6901234500011");
        scan(up, R.id.et_operateNum, "10");
        toast("100001上架成功");
        scan(up, R.id.et_search, "6902345600022");
        scan(up, R.id.et_operateNum, "4");
        confirm("此单据商品已全部上架完成");
        // returnTo goes back from the put-up screen to the take-down screen. Leaving that screen
        // asks for a confirm before the list shows again.
        returnTo(down, up);
        tap(down, R.id.btn_return);
        confirm("确认退出下架操作吗？");
        returnTo(list, down);
        // Once the list reloads, the finished plan is gone.
        waitUntil("the list without the done plan", () -> rows.getAdapter().getCount() == 0);
    }

    /** 无计划移位 by goods (a quantity to a target; the location header and rows show what is left) and by location (all of it, after a confirm); the next scan shows the stock moved. */
    @Test
    public void unplannedMoveByGoodsAndByLocation() {
        MainSubmenuActivity submenu = moveMenu();
        tapTile(submenu, "无计划移位");
        MoveNoPlanOperateActivity move = started(MoveNoPlanOperateActivity.class, submenu);
        idleFor(100);
        assertFalse(move.findViewById(R.id.btn_operateRecord).isShown());
        // Segment 0, the default, moves a quantity of one goods to a target.
        scan(move, R.id.et_storageLocation, "A-01-01");
        toast("储位扫描成功");
        scan(move, R.id.et_search, "6901234500011");
        scan(move, R.id.et_operateNum, "5");
        // Scanning the target carries out the move of 5.
        scan(move, R.id.et_targetStorageLocation, "A-02-01");
        toast("100001移位成功");
        // The location header goes from 45 to 40 left and the moved line from 30 to 25; the other
        // line stays at 15 of 15.
        assertEquals(List.of("45 / 40", "30 / 25", "15 / 15"), shown(move));
        scan(move, R.id.et_storageLocation, "A-02-01");
        toast("储位扫描成功");
        // Scanning the target shows it now holds 10 of the moved goods.
        assertEquals(List.of("100001 10.0"), goods(move));

        // Segment 2 moves a whole location: no goods or quantity are scanned, only a target,
        // followed by a confirm.
        segment(move, R.id.segmentControlView, 2);
        scan(move, R.id.et_storageLocation, "A-01-02");
        toast("储位扫描成功");
        scan(move, R.id.et_targetStorageLocation, "A-02-02");
        confirm("确认将源储位A-01-02的商品移位到目标储位吗");
        toast("储位移位成功");
        scan(move, R.id.et_storageLocation, "A-02-02");
        toast("储位扫描成功");
        // A-02-02 now lists the goods moved from A-01-02.
        assertEquals(List.of("100003 12.0", "100002 6.0"), goods(move));
    }

    /** 按批次移位 takes goods down to the temporary area; 移位上架 puts one line (the rows show what is left), then all the rest, on the target location. */
    @Test
    public void batchMoveAndMovePutaway() {
        MainSubmenuActivity submenu = moveMenu();
        tapTile(submenu, "无计划移位");
        MoveNoPlanOperateActivity move = started(MoveNoPlanOperateActivity.class, submenu);
        idleFor(100);
        // Segment 1 is the batch move, which takes goods down without a target location.
        segment(move, R.id.segmentControlView, 1);
        scan(move, R.id.et_storageLocation, "A-01-01");
        toast("储位扫描成功");
        scan(move, R.id.et_search, "6901234500011");
        scan(move, R.id.et_operateNum, "4");
        toast("100001移位成功");
        scan(move, R.id.et_search, "6902345600022");
        scan(move, R.id.et_operateNum, "3");
        // 4 of the first goods and 3 of the second are now taken down.
        toast("100002移位成功");

        tap(move, R.id.btn_Shangjia);
        MoveNoPlanShangjiaOperateActivity putaway = started(MoveNoPlanShangjiaOperateActivity.class, move);
        idleFor(100);
        // The put-away screen lists the batch with the same 4 and 3 pending.
        waitUntil("the goods taken down", () -> goods(putaway).equals(List.of("100001 4.0", "100002 3.0")));
        assertFalse(putaway.findViewById(R.id.btn_operateRecord).isShown());
        scan(putaway, R.id.et_storageLocation, "B-01-01");
        toast("储位扫描成功");
        scan(putaway, R.id.et_search, "6901234500011");
        scan(putaway, R.id.et_operateNum, "4");
        toast("纯牛奶250ml移位上架成功");
        // Putting 4 of 100001 on B-01-01 leaves 7 in total with 3 left, and the remaining line at
        // 3 of 3.
        assertEquals(List.of("7 / 3", "3 / 3"), shown(putaway));
        // Batch confirm puts every remaining line onto the scanned target at once.
        tap(putaway, R.id.btn_batchConfirm);
        confirm("已全部移位上架到目标储位");
        returnTo(move, putaway);
        // Opening put-away again finds nothing left, which is the confirm checked here.
        tap(move, R.id.btn_Shangjia);
        started(MoveNoPlanShangjiaOperateActivity.class, move);
        idleFor(100);
        confirm("没有可移位上架的商品");
    }

    /** The move screens' refusals: the recommended location, the quantity left, scans out of order, unknown or equal locations. */
    @Test
    public void moveRules() {
        MainSubmenuActivity submenu = moveMenu();
        tap(submenu, R.id.ll_workArea);
        choose("请选择工作区", "SZ-PK");
        tapTile(submenu, "计划移位");
        CommonBillsSearchActivity list = started(CommonBillsSearchActivity.class, submenu);
        idleFor(100);
        // Scanning a bill number opens that plan directly instead of tapping a row.
        scan(list, R.id.et_search, "MV1001");
        MovePlanOperateActivity plan = started(MovePlanOperateActivity.class, list);
        idleFor(100);
        // A-02-02 is refused because the plan recommends A-01-01 for this step.
        scan(plan, R.id.et_storageLocation, "A-02-02");
        toast("请扫描当前推荐的储位再操作");
        scan(plan, R.id.et_storageLocation, "A-01-01");
        scan(plan, R.id.et_search, "16901234500018");
        // A quantity of 1 for this code is already more than is left to take down, so it is
        // refused.
        scan(plan, R.id.et_operateNum, "1");
        toast("数量不能大于待下架数量");

        // The submenu is still alive under the plan screen, so its tile is tapped again to open
        // the unplanned move.
        tapTile(submenu, "无计划移位");
        MoveNoPlanOperateActivity move = started(MoveNoPlanOperateActivity.class, submenu);
        idleFor(100);
        // Scanning goods before any location is refused.
        scan(move, R.id.et_search, "6901234500011");
        toast("请先扫描储位");
        scan(move, R.id.et_storageLocation, "Z-99");
        toast("储位不存在：Z-99");
        scan(move, R.id.et_storageLocation, "A-01-01");
        toast("储位扫描成功");
        scan(move, R.id.et_search, "6902345600022");
        scan(move, R.id.et_operateNum, "2");
        // Confirming with goods and a quantity but no target is refused.
        tap(move, R.id.btn_confirm);
        toast("请先扫描目标储位");
        // Giving the source location as the target is refused.
        scan(move, R.id.et_targetStorageLocation, "A-01-01");
        toast("源储位和目标储位不能相同");
        scan(move, R.id.et_search, "16901234500018");
        scan(move, R.id.et_operateNum, "3");
        scan(move, R.id.et_targetStorageLocation, "A-02-01");
        toast("数量不能大于待移位数量");
        // None of the refused moves changed A-01-01: its lines still read 30 and 15.
        assertEquals(List.of("100001 30.0", "100002 15.0"), goods(move));
    }

    /** The goods lines (code and quantity left) of the location groups a move screen shows. */
    private static List<String> goods(android.app.Activity screen) {
        // The adapter is null before the screen's first load; the loop then yields an empty list.
        ExpandableListAdapter adapter = ((ExpandableListView) screen.findViewById(R.id.listView)).getExpandableListAdapter();
        List<String> lines = new ArrayList<>();
        for (int group = 0; adapter != null && group < adapter.getGroupCount(); group++) {
            // Each group is a LocationMoveTask, and pendingQty prints as a decimal, hence values
            // such as 10.0.
            for (MoveItem item : ((LocationMoveTask) adapter.getGroup(group)).items) lines.add(item.goodsCode + " " + item.pendingQty);
        }
        return lines;
    }

    /** Quantity and quantity left as each row of a move screen's list shows them (location headers, goods rows). */
    private static List<String> shown(android.app.Activity screen) {
        ExpandableListView list = screen.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        // getCount counts only the rows the ExpandableListView shows (headers plus children of
        // expanded groups), so goods in collapsed groups are not read.
        for (int i = 0; i < list.getCount(); i++) {
            View row = row(list, i);
            // Header rows and goods rows both carry tv_totalNum and tv_totalLeftNum, so one format
            // covers both.
            rows.add(((TextView) row.findViewById(R.id.tv_totalNum)).getText() + " / " + ((TextView) row.findViewById(R.id.tv_totalLeftNum)).getText());
        }
        return rows;
    }

    private static MainSubmenuActivity moveMenu() {
        // The third argument picks the warehouse at login; this warehouse has the 移位 tile.
        MainActivity home = LoggedIn.wmsHome("zhangsan", "wms-zs-2024", "苏州中转仓");
        tapTile(home, "移位");
        MainSubmenuActivity submenu = started(MainSubmenuActivity.class, home);
        idleFor(100);
        return submenu;
    }
}
