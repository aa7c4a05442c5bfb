/*
 * Covers expiry stocktaking from the ERP tile: listing and searching counts, creating a count with
 * a production date and shelf life, saving it as a draft, resuming and submitting it, clearing
 * drafts, and submitting a count directly. The local opened helper waits for both a list adapter
 * and the end of the loading indicator before any screen is read. The draft helper always starts
 * from the list field and, when saving, returns to it, so the test can call it several times in a
 * row.
 */
package com.hc.nativeapp.app.hcpda.erp;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.dialog;
import static com.hc.nativeapp.TestSupport.reach;
import static com.hc.nativeapp.TestSupport.row;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapRow;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.app.hcpda.erp.StocktakingTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.LoggedIn;
import com.hc.nativeapp.app.hcpda.erp.view.activity.ExpiryStocktakingActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.ExpiryStocktakingDraftActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.ExpiryStocktakingOperateActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.ShopSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.DialogUtil;
import standin.StandIns;

/** Expiry stocktaking from its tile: counts listed and searched, a new count with dates saved, resumed, submitted; drafts cleared. */
@RunWith(RobolectricTestRunner.class)
public class ExpiryStocktakingTest {
    /**
     * The count list screen that draft() starts from; it is set once, after login.
     */
    private ExpiryStocktakingActivity list;

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    /**
     * Gives -1 while the list has no adapter yet, so callers can tell a screen that is not loaded
     * from one that is loaded but empty (0).
     */
    private static int rows(Activity screen) {
        ListView rows = screen.findViewById(R.id.listView);
        return rows.getAdapter() == null ? -1 : rows.getAdapter().getCount();
    }

    /**
     * Resets ShadowToast after the match, so a later wait for the same text is not satisfied by
     * this earlier toast.
     */
    private static void toast(String text) {
        waitUntil(text, () -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    private static <T extends Activity> T opened(Class<T> type, Activity from) {
        T screen = started(type, from);
        // A screen counts as open only once it has an adapter and DialogUtil.isLoading is false.
        waitUntil(type.getSimpleName() + " loaded", () -> rows(screen) >= 0 && !DialogUtil.isLoading());
        return screen;
    }

    /** A new count of the shop with one goods and its production date and shelf life, saved as a draft (or submitted at once). */
    private void draft(String barcode, boolean save) {
        tap(list, R.id.btn_add);
        ExpiryStocktakingOperateActivity count = opened(ExpiryStocktakingOperateActivity.class, list);
        // The shop is chosen on ShopSearchActivity, whose result comes back by hand; its first row
        // is expected to be S300.
        tap(count, R.id.layout_office);
        ShopSearchActivity shops = started(ShopSearchActivity.class, count);
        waitUntil("shops", () -> rows(shops) > 0);
        tapRow(shops.findViewById(R.id.listView), 0);
        shadowOf(count).receiveResult(shops.getIntent(), shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        assertEquals("[S300]城东店", text(count, R.id.tv_office));
        scan(count.findViewById(R.id.et_search), barcode);
        // Scanning opens the add-goods dialog, where the production date and shelf-life days are
        // filled in before confirming.
        waitUntil("dates", () -> dialog("添加商品") != null);
        ((EditText) dialog("添加商品").findViewById(R.id.produceDateInput)).setText("20240601");
        ((EditText) dialog("添加商品").findViewById(R.id.validDaysInput)).setText("180");
        answer("添加商品", "确定");
        assertEquals("1", text(count, R.id.tv_totalGoodsNum));
        // With save false the count is submitted at once and expected back as VS9001; the method
        // returns without going back to the list.
        if (!save) {
            tap(count, R.id.btn_submit);
            answer("效期盘点单VS9001提交成功", "确定");
            return;
        }
        tap(count, R.id.btn_save);
        toast("保存成功");
        // Closing the count screen leaves the list in front for the next tap.
        tap(count, R.id.returnButton);
    }

    @Test
    public void expiryCountsAreFoundStartedSavedResumedSubmittedAndCleared() {
        MainActivity home = LoggedIn.erpHome("zhang", "Store#01", "enablePeriodStocktaking");
        answer("PDA暂未同步商品信息，将会影响部分功能的使用，是否全量更新商品信息到本地？", "去更新");
        answer("商品数据已全部更新完毕", "我知道了");
        tapTile(home, "效期盘点");
        list = opened(ExpiryStocktakingActivity.class, home);
        // One existing count; an unknown number gives a not-found dialog, and a known number opens
        // that count's details.
        assertEquals(1, rows(list));
        scan(list.findViewById(R.id.et_search), "VS0404");
        answer("没有搜索到对应的单据", "我知道了");
        scan(list.findViewById(R.id.et_search), "VS0001");
        ExpiryStocktakingOperateActivity bill = opened(ExpiryStocktakingOperateActivity.class, list);
        assertEquals("效期盘点单详情", text(bill, R.id.tv_navTitle));
        assertEquals("12", text(bill, R.id.tv_totalOperateNum));

        draft("6901000000011", true);
        tap(list, R.id.btn_draft);
        ExpiryStocktakingDraftActivity drafts = opened(ExpiryStocktakingDraftActivity.class, list);
        assertEquals(1, rows(drafts));
        tapRow(drafts.findViewById(R.id.listView), 0);
        ExpiryStocktakingOperateActivity resumed = opened(ExpiryStocktakingOperateActivity.class, drafts);
        assertEquals("1", text(resumed, R.id.tv_totalOperateNum));
        tap(resumed, R.id.btn_submit);
        answer("效期盘点单XQ", "确定");
        // The list gets the draft screen's intent, the resumed screen's result code and an empty
        // Intent, after which it is expected to reload and show two counts.
        shadowOf(list).receiveResult(drafts.getIntent(), shadowOf(resumed).getResultCode(), new Intent());
        waitUntil("the submitted count listed", () -> rows(list) == 2 && !DialogUtil.isLoading());

        draft("6901000000028", true);
        tap(list, R.id.btn_draft);
        drafts = opened(ExpiryStocktakingDraftActivity.class, list);
        assertEquals(1, rows(drafts));
        // Clearing asks for confirmation and toasts; the drafts list then has 0 rows, not -1,
        // because its adapter stays.
        tap(drafts, R.id.btn_deleteAll);
        answer("确定要清空所有本地保存的效期盘点单吗？", "确定");
        toast("清空成功");
        assertEquals(0, rows(drafts));
        // Lastly a count submitted without a draft, using a third barcode.
        draft("6901000000035", false);
    }
}
