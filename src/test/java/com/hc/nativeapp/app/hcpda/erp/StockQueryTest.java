package com.hc.nativeapp.app.hcpda.erp;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.dialog;
import static com.hc.nativeapp.TestSupport.find;
import static com.hc.nativeapp.TestSupport.reach;
import static com.hc.nativeapp.TestSupport.row;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapRow;
import static com.hc.nativeapp.TestSupport.tapText;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.app.hcpda.erp.StocktakingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.LoggedIn;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.StockQueryActivity;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.util.DialogUtil;
import app.util.RefreshHelper;
import standin.StandIns;

/** Stock query from its tile: goods found in the shop, its stock in the shops and warehouses, sorted, its profile. */
@RunWith(RobolectricTestRunner.class)
public class StockQueryTest {
    /**
     * Set by each test through open(); every helper reads the screen from here.
     */
    private StockQueryActivity query;

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    private StockQueryActivity open() {
        // Tests change StandIns.erp before calling open(), so the home screen and the stock query
        // screen start from the edited data.
        MainActivity home = LoggedIn.erpHome("wang", "Depot#02", "enableStockQuery");
        tapTile(home, "库存查询");
        return started(StockQueryActivity.class, home);
    }

    private void search(String text) {
        // Waiting on the loading flag rather than on a view means the fields may still show the
        // previous goods if a search loads nothing.
        scan(query.findViewById(R.id.et_search), text);
        waitUntil("search " + text, () -> !DialogUtil.isLoading());

    }

    /** The shops or warehouses listed with their stock. */
    private List<String> rows() {
        // Only the row views currently attached to the RecyclerView are read. Each row becomes
        // "office stock", e.g. "[S300]城东店 40".
        RecyclerView list = query.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_officeName)).getText() + " " + ((TextView) row.findViewById(R.id.tv_stockNum)).getText());
        }
        return rows;
    }

    private void tab(int index) {
        // Tabs are picked by child position in the tab bar: in these tests 1 lists warehouses and
        // 2 shows the goods profile.
        tap(((ViewGroup) query.findViewById(R.id.tabbar)).getChildAt(index));
        waitUntil("tab " + index, () -> !DialogUtil.isLoading());
    }

    @Test
    public void stockOfAGoodsInShopsAndWarehousesSortedAndItsProfile() {
        query = open();
        // Paging on, pull-to-refresh off: the list gets the app's load-more footer, in its colours.
        RefreshFooter footer = ((RefreshLayout) query.findViewById(R.id.refreshLayout)).getRefreshFooter();
        assertTrue(String.valueOf(footer), footer instanceof RefreshHelper.Footer);
        assertEquals(query.getColor(R.color.accentColor), ((TextView) footer.getView().findViewById(ClassicsAbstract.ID_TEXT_TITLE)).getCurrentTextColor());
        search("6901000000011");
        assertEquals("纯牛奶250ml", text(query, R.id.tv_goodsName));
        assertEquals("3.50", text(query, R.id.tv_salesPrice));
        assertEquals("3.20", text(query, R.id.tv_memberPrice));
        assertEquals("40", text(query, R.id.tv_shopStockNum));
        assertEquals("248", text(query, R.id.tv_warehouseStockNum));
        assertEquals(List.of("[S300]城东店 40", "[S301]城西店 15"), rows());
        // The list starts as 40 then 15; after two taps it shows 15 before 40, and waitUntil polls
        // until that ascending order appears.
        tap(query, R.id.tv_sortByShopStock);
        tap(query, R.id.tv_sortByShopStock);
        waitUntil("ascending", () -> rows().equals(List.of("[S301]城西店 15", "[S300]城东店 40")));
        tab(1);
        assertEquals(List.of("[W900]中心仓 8", "[W901]退货仓 240"), rows());
        tab(2);
        assertEquals(List.of("40", "120", "10", "35"), List.of(text(query, R.id.tv_stockNum), text(query, R.id.tv_monthlySalesNum),
                text(query, R.id.tv_wdxts), text(query, R.id.tv_purchaseMemberNum)));

        // The drop-down is opened by tapping its current shop label; the other shop's entry then
        // appears in the window.
        tapText(query.findViewById(R.id.dropDownMenu), "[S300] 城东店");
        waitUntil("the shops", () -> find(query.getWindow().getDecorView(), "[S301] 城西店") != null);
        android.view.View shop = find(query.getWindow().getDecorView(), "[S301] 城西店");
        while (!(shop instanceof ListView)) shop = (android.view.View) shop.getParent();
        tapRow((ListView) shop, 1);
        // Waiting for 15 confirms the second shop's stock has loaded; the profile's stock then has
        // to follow it.
        waitUntil("the other shop", () -> "15".equals(text(query, R.id.tv_shopStockNum)) && !DialogUtil.isLoading());
        assertEquals("15", text(query, R.id.tv_stockNum));
    }

    @Test
    public void withoutTheShopTabTheFirstTabListsTheWarehouses() {
        // Removes the shop-stock permission from the user at index 1 before opening, which leaves
        // the warehouse list on the first tab.
        StandIns.erp.getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonArray("permissions").remove(new JsonPrimitive("showShopStock"));
        query = open();
        search("6901000000011");
        assertEquals(List.of("[W900]中心仓 8", "[W901]退货仓 240"), rows());
    }

    @Test
    public void stockQueryRulesOnAnOlderServerAndTheRefusalWithoutStockTabs() {
        // The server version is set before open(), so the screen starts against the older server.
        StandIns.erp.getAsJsonObject("version").addProperty("productVersion", "7.30.1");
        query = open();
        // With fuzzy matching on, the two-character "69" is refused by a toast asking for at least
        // 3 characters.
        tap(query, R.id.tb_matchMode);
        search("69");
        waitUntil("too short", () -> ShadowToast.showedToast("模糊匹配已开，请至少输入3个字符"));
        search("690100000");
        waitUntil("choice", () -> dialog("找到如下匹配项，请选择要操作的商品") != null);
        ListView hits = dialog("找到如下匹配项，请选择要操作的商品").findViewById(R.id.list_dlg_source);
        // A hit without a bar code, shown in a row recycled from another: the row shows none.
        ((app.inventory.GoodsDetail) hits.getAdapter().getItem(0)).goodsBarCode = null;
        // Row 0 is drawn into the view made for row 1, so a leftover bar code would show if the
        // adapter did not clear it.
        android.view.View recycled = hits.getAdapter().getView(0, hits.getAdapter().getView(1, null, hits), hits);
        assertEquals("", ((TextView) recycled.findViewById(R.id.tv_barCode)).getText().toString());
        tapRow(hits, 1);
        waitUntil("the chosen goods", () -> "矿泉水550ml".equals(text(query, R.id.tv_goodsName)) && !DialogUtil.isLoading());
        assertEquals("1", text(query, R.id.tv_shopStockNum));
        // "G0001" matches a single goods, which loads straight away without the choice dialog.
        search("G0001");
        waitUntil("the only hit", () -> "纯牛奶250ml".equals(text(query, R.id.tv_goodsName)) && !DialogUtil.isLoading());
        // A second tap turns fuzzy matching off, so the same nine-digit prefix finds nothing and
        // the notice is dismissed.
        tap(query, R.id.tb_matchMode);
        search("690100000");
        answer("没有找到该商品", "我知道了");

        JsonArray permissions = StandIns.erp.getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonArray("permissions");
        // With all three permissions removed, reopening shows the refusal toast and the screen
        // finishes.
        for (String tab : new String[]{"showShopStock", "showWarehouseTab", "showGoodsImage"}) permissions.remove(new JsonPrimitive(tab));
        query = open();
        waitUntil("refusal", () -> ShadowToast.showedToast("该用户不支持库存查询功能，请联系管理员配置权限"));
        assertTrue(query.isFinishing());
    }
}
