/*
 * Checks that the local goods table (PdaGoodsModal through LitePal) and the updateGoodsTime key in
 * MMKV follow the server's goods list. After login and the full download, the test edits goods on
 * the server side, runs incremental and full updates from the stocktaking screen's update menu,
 * and reads local rows back by goods code. The last part switches the full update to the goods
 * package mode, which is read at login, so home is opened again before that mode is tried.
 */
package com.hc.nativeapp.app.hcpda.erp;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapMenu;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.LoggedIn;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.StocktakingActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.Operator;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.DateUtils;
import standin.StandIns;

/** The local goods library follows the server's goods after login, from its buttons and from the goods package. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSyncTest {
    /**
     * The default MMKV instance, where updateGoodsTime is kept in seconds.
     */
    private final MMKV kv = MMKV.defaultMMKV();

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    private static JsonObject serverGoods(int index) {
        // Returns the server's own JSON object, so changing it changes what the next update brings
        // back.
        return StandIns.erp.getAsJsonArray("goods").get(index).getAsJsonObject();
    }

    private static String localName(String goodsCode) {
        // findFirst is dereferenced directly, so a goods code missing locally throws
        // NullPointerException.
        return Operator.where("goodsCode = ?", goodsCode).findFirst(PdaGoodsModal.class).goodsName;
    }

    private static void toast(String text) {
        waitUntil(text, () -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    @Test
    public void goodsLibraryUpdatesAfterLoginFromItsButtonsAndFromThePackage() {
        MainActivity home = LoggedIn.erpHome("zhang", "Store#01", "enableStocktaking");
        answer("PDA暂未同步商品信息，将会影响部分功能的使用，是否全量更新商品信息到本地？", "去更新");
        answer("商品数据已全部更新完毕", "我知道了");
        assertEquals(3, Operator.count(PdaGoodsModal.class));
        assertEquals(DateUtils.parseTimeMillis("2024-06-20 08:15:00") / 1000, kv.getLong("updateGoodsTime", 0));

        tapTile(home, "计划盘点");
        StocktakingActivity screen = started(StocktakingActivity.class, home);
        serverGoods(1).addProperty("goodsName", "矿泉水550ml新装");
        // Changed in the second of the last update: the screen's own check (changes after it) misses it whenever it
        // is answered, the button's update (from half an hour before) takes it in.
        serverGoods(1).addProperty("updateDate", "2024-06-20 08:15:00");
        tap(screen, R.id.btn_updateAll);
        tapMenu("增量更新");
        toast("更新完成");
        // The incremental update took in the renamed goods and left the stored update time where
        // it was.
        assertEquals("矿泉水550ml新装", localName("G0002"));
        assertEquals(DateUtils.parseTimeMillis("2024-06-20 08:15:00") / 1000, kv.getLong("updateGoodsTime", 0));

        // With the time at zero the incremental update fails and falls back to a full update that
        // must be acknowledged.
        kv.putLong("updateGoodsTime", 0);
        tap(screen, R.id.btn_updateAll);
        tapMenu("增量更新");
        toast("增量更新失败，将执行全量更新");
        answer("商品数据已全部更新完毕", "我知道了");
        assertEquals(3, Operator.count(PdaGoodsModal.class));

        // The goods package mode, read at the next login: first without the package's address, then with it.
        JsonObject params = StandIns.erp.getAsJsonObject("params");
        params.addProperty("all.update.goods.info.way", "2");
        // remove returns the old value, kept so the address can be put back later.
        String address = params.remove("all.update.goods.info.way.oss.address").getAsString();
        home = LoggedIn.erpHome("zhang", "Store#01", "enableStocktaking");
        tapTile(home, "计划盘点");
        screen = started(StocktakingActivity.class, home);
        serverGoods(0).addProperty("goodsName", "纯牛奶250ml新装");
        tap(screen, R.id.btn_updateAll);
        tapMenu("全量更新");
        answer("将清空本地商品，并从服务器全量更新商品，是否继续？", "继续更新");
        // Without the package address the full update stops with this toast.
        toast("商品文件包下载地址未配置，请联系管理员");
        params.addProperty("all.update.goods.info.way.oss.address", address);
        tap(screen, R.id.btn_updateAll);
        tapMenu("全量更新");
        answer("将清空本地商品，并从服务器全量更新商品，是否继续？", "继续更新");
        toast("更新完成");
        // With the address restored, the package update refills the table with three goods,
        // including the renamed one.
        assertEquals(3, Operator.count(PdaGoodsModal.class));
        assertEquals("纯牛奶250ml新装", localName("G0001"));
    }
}
