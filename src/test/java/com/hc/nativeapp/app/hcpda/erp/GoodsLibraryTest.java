/*
 * Exercises the ERP goods library screens: counting and searching local goods, opening a goods'
 * details with price, case barcode, shelf life, other barcodes and shelves, and setting the last
 * update time through date and time pickers. home() logs in, accepts the full goods download and
 * taps the tile, so later lookups have local goods to find. The lookup is then repeated after the
 * server's reported version is lowered, where the app opens the deprecated pair of activities
 * instead.
 */
package com.hc.nativeapp.app.hcpda.erp;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.choose;
import static com.hc.nativeapp.TestSupport.dialog;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.app.hcpda.erp.StocktakingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.LoggedIn;
import com.hc.nativeapp.app.hcpda.erp.view.activity.GoodsManageActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.GoodsManageDeprecatedActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.GoodsManageDetailActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.GoodsManageDetailDeprecatedActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.util.DateUtils;
import standin.StandIns;

/** The goods library looked up from its tile: search, details with prices, shelves, other barcodes; the last update time. */
@RunWith(RobolectricTestRunner.class)
public class GoodsLibraryTest {

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    private static MainActivity home() {
        // Both update dialogs are answered before the tile is tapped, so the library opens with
        // the three goods already stored.
        MainActivity home = LoggedIn.erpHome("zhang", "Store#01", "enableGoodsManage");
        answer("PDA暂未同步商品信息，将会影响部分功能的使用，是否全量更新商品信息到本地？", "去更新");
        answer("商品数据已全部更新完毕", "我知道了");
        tapTile(home, "商品管理");
        return home;
    }

    private static void toast(String text) {
        // Resetting after the match keeps one toast from satisfying a later wait for the same
        // text.
        waitUntil(text, () -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** Picks this day and hour in the last update time's date and time pickers. */
    private static void pick(Calendar time) {
        // The time picker only appears after the date is confirmed, so the two dialogs are awaited
        // in turn.
        waitUntil("date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so it passes unchanged; JUNE, for
        // example, is 5.
        date.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("time picker", () -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog hour = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always set to 0, so only the day and hour of the given Calendar count.
        hour.updateTime(time.get(Calendar.HOUR_OF_DAY), 0);
        tap(hour.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void goodsAreLookedUpWithPricesShelvesAndBarcodesOnNewAndOlderServers() {
        MainActivity home = home();
        GoodsManageActivity library = started(GoodsManageActivity.class, home);
        waitUntil("goods count", () -> text(library, R.id.tv_goodsNum).equals("共3条商品信息"));
        assertEquals("2024-06-20 08:15:00", text(library, R.id.tv_lastUpdateTime));
        // G000 is part of all three goods codes, so all match; an unknown word then gives the
        // not-found dialog.
        scan(library.findViewById(R.id.et_search), "G000");
        waitUntil("hits", () -> text(library, R.id.tv_searchGoodsNum).equals("3"));
        scan(library.findViewById(R.id.et_search), "不存在");
        answer("商品库中没有找到该商品或不在数据授权范围内，请先更新商品或重新输入", "我知道了");

        // A barcode matching a single goods opens its details straight away.
        scan(library.findViewById(R.id.et_search), "6901000000103");
        GoodsManageDetailActivity detail = started(GoodsManageDetailActivity.class, library);
        waitUntil("price", () -> text(detail, R.id.tvSalesPrice).equals("¥3.50"));
        assertEquals("纯牛奶250ml", text(detail, R.id.goodsName));
        // The case barcode is shown with its pack size in the parentheses.
        assertEquals("16901000000018（x24）", text(detail, R.id.tvBigBarCode));
        assertEquals("6个月", text(detail, R.id.tvValidDate));
        tap(detail, R.id.layoutOtherBarCode);
        assertEquals(java.util.List.of("6901000000103"), choose("附属条码", "6901000000103"));
        tap(detail, R.id.layoutStorageLocation);
        waitUntil("shelves", () -> dialog("该商品共1个库位") != null);
        assertEquals("共1个库位", text(detail, R.id.tvStorageLocation));
        // The shelf dialog is only checked by its title and then dismissed directly.
        dialog("该商品共1个库位").dismiss();
        tap(detail, R.id.goodsImage);
        toast("暂无图片预览");
        tap(detail, R.id.returnClick);
        // returnClick finishes the detail activity, which isFinishing confirms.
        assertTrue(detail.isFinishing());

        scan(library.findViewById(R.id.et_search), "6901000000028");
        GoodsManageDetailActivity water = started(GoodsManageDetailActivity.class, library);
        waitUntil("loaded", () -> text(water, R.id.goodsName).equals("矿泉水550ml"));
        tap(water, R.id.layoutStorageLocation);
        // A goods without shelves gives a toast instead of the shelf dialog.
        toast("暂无库位信息");

        // A time one day ahead is refused with a toast; the earlier time picked next is stored.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tap(library, R.id.ll_lastUpdateTime);
        pick(tomorrow);
        toast("更新时间不能大于今天");
        Calendar earlier = Calendar.getInstance();
        earlier.set(2024, Calendar.JUNE, 1, 10, 0, 0);
        tap(library, R.id.ll_lastUpdateTime);
        pick(earlier);
        // updateGoodsTime is stored in seconds, hence the parsed milliseconds divided by 1000.
        assertEquals(DateUtils.parseTimeMillis("2024-06-01 10:00:00") / 1000, MMKV.defaultMMKV().getLong("updateGoodsTime", 0));

        // A server before 7.39 gets the older pair of screens.
        StandIns.erp.getAsJsonObject("version").addProperty("productVersion", "7.38.0");
        // The version is read at login, so home is opened again after changing it; this time no
        // update dialogs are answered.
        home = LoggedIn.erpHome("zhang", "Store#01", "enableGoodsManage");
        tapTile(home, "商品管理");
        GoodsManageDeprecatedActivity older = started(GoodsManageDeprecatedActivity.class, home);
        waitUntil("goods count", () -> text(older, R.id.tv_goodsNum).equals("共3条商品信息"));
        scan(older.findViewById(R.id.et_search), "6901000000011");
        GoodsManageDetailDeprecatedActivity olderDetail = started(GoodsManageDetailDeprecatedActivity.class, older);
        // Only contains is checked on the older detail screen's price, which uses other view ids.
        waitUntil("price", () -> text(olderDetail, R.id.tv_salesPrice).contains("3.50"));
        tap(olderDetail, R.id.layout_storageLocation);
        waitUntil("shelves", () -> dialog("该商品共1个库位") != null);
    }
}
