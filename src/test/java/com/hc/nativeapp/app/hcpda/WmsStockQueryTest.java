/*
 * Drives the WMS stock query screen through its three search modes in one Robolectric test,
 * reached from the logged-in WMS home tile. Each step types or scans into the screen and then
 * waits for the group list, a toast or a dialog before asserting, because results arrive
 * asynchronously. The screen, its group list and the mode chosen on the segment control carry over
 * from step to step, so the three blocks must run in this order.
 */
package com.hc.nativeapp.app.hcpda;

import static com.hc.nativeapp.TestSupport.idleFor;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.segment;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.toast;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.TestSupport.tapRow;
import static com.hc.nativeapp.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.wms.view.activity.StockQueryOperateActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.dialog.SelectListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** WMS stock query (库存查询) against the WMS stand-in's stock in 上海一号仓. */
@RunWith(RobolectricTestRunner.class)
public class WmsStockQueryTest {

    @Before
    public void servers() throws Exception {
        // Runs before each test, so everything the app calls is started before any screen opens.
        StandIns.startAll();
    }

    /** By location (paged: the next page is empty), by goods (several matches offer a choice) and by both. */
    @Test
    public void queryByLocationGoodsAndBoth() {
        com.hc.nativeapp.app.hcpda.wms.view.activity.MainActivity home = LoggedIn.wmsHome("zhangsan", "wms-zs-2024", "上海一号仓");
        tapTile(home, "库存查询");
        StockQueryOperateActivity query = started(StockQueryOperateActivity.class, home);
        idleFor(100);
        // Confirming with the location field still empty is expected to give only a prompt toast,
        // with no query made.
        tap(query, R.id.btn_confirm);
        toast("请输入储位编号进行搜索");
        scan(query, R.id.et_storageLocation, "K-01-01");
        ExpandableListView groups = query.findViewById(R.id.listView);
        // The location's first page holds two groups, and the second group (index 1) has two
        // children.
        waitUntil("the location's goods", () -> groups.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("K-01-01", text(query, R.id.tv_storageLocation));
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(1));
        ((SmartRefreshLayout) query.findViewById(R.id.refreshLayout)).autoLoadMore();
        idleFor(2000);
        toast("没有更多数据了");
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());

        // Segment 1 searches by goods: a barcode without stock gives a toast, while the partial
        // code 690 matches several goods and opens a SelectListDialog.
        segment(query, R.id.segmentControlView, 1);
        scan(query, R.id.et_search, "7700001");
        toast("没有搜索到库存数据");
        scan(query, R.id.et_search, "690");
        waitUntil("the choice", () -> ShadowDialog.getLatestDialog() instanceof SelectListDialog);
        SelectListDialog<?> choice = (SelectListDialog<?>) ShadowDialog.getLatestDialog();
        assertEquals("该条码找到多个结果，请选择要查询的商品", ((TextView) choice.findViewById(R.id.txt_dlg_title)).getText().toString());
        // Picking row 1 of the choice loads that goods' stock, and the name field shows which
        // goods was taken.
        tapRow(choice.findViewById(R.id.list_dlg_source), 1);
        assertEquals("红烧牛肉面", text(query, R.id.tv_goodsName));
        assertEquals(2, groups.getExpandableListAdapter().getGroupCount());

        // Segment 2 needs both fields, location first and then barcode; the result is a flat batch
        // ListView (listView1) instead of the groups.
        segment(query, R.id.segmentControlView, 2);
        scan(query, R.id.et_storageLocation, "K-01-02");
        scan(query, R.id.et_search, "6902345600022");
        ListView batches = query.findViewById(R.id.listView1);
        waitUntil("the goods at the location", () -> "K-01-02".equals(text(query, R.id.tv_storageLocation)));
        assertEquals("红烧牛肉面", text(query, R.id.tv_goodsName));
        assertTrue(batches.isShown());
        assertEquals(1, batches.getAdapter().getCount());
    }

    /**
     * Casts the found view to TextView, so a wrong id or a non-text view fails here rather than in
     * the assertion.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
