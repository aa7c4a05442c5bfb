/*
 * Exercises plan stocktaking. The plan screen picks a plan, batch or bill. The count screen scans
 * goods, saves them as a named batch and submits it. Stock rules, missing goods and duplicate
 * batches come last. The two screens are kept in fields: `counting()` always opens a new count
 * screen from `select`, so returning from a count and calling it again starts the next batch.
 * `alreadySubmitted` writes a bill straight into `ErpStocktaking.data` to bring about the
 * duplicate-batch answers.
 */
package com.hc.nativeapp.app.hcpda.erp;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.choose;
import static com.hc.nativeapp.TestSupport.enter;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.LoggedIn;
import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.StocktakingActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.StocktakingOperateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.Operator;
import app.util.DialogUtil;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ErpStocktaking;
import standin.StandIns;

/** Plan stocktaking from its tile: a plan of the shop, goods scanned into a batch, the batch saved and submitted. */
@RunWith(RobolectricTestRunner.class)
public class StocktakingTest {
    /**
     * The plan-selection screen, which `startCounting` sets once per test and `counting` reuses.
     */
    private StocktakingActivity select;
    private StocktakingOperateActivity count;

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    /**
     * Shared by the other test classes through a static import.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private StocktakingOperateActivity startCounting() {
        MainActivity home = LoggedIn.erpHome("zhang", "Store#01", "enableStocktaking");
        answer("PDA暂未同步商品信息，将会影响部分功能的使用，是否全量更新商品信息到本地？", "去更新");
        answer("商品数据已全部更新完毕", "我知道了");
        tapTile(home, "计划盘点");
        select = started(StocktakingActivity.class, home);
        // The default plan's name fills in after loading. Confirming earlier could start a count
        // without a plan.
        waitUntil("plan", () -> "6月全场盘点".equals(text(select, R.id.tv_stocktakingPlan)));
        return counting();
    }

    private StocktakingOperateActivity counting() {
        tap(select, R.id.btn_confirm);
        StocktakingOperateActivity screen = started(StocktakingOperateActivity.class, select);
        // The plan code is appended in brackets, for example "6月全场盘点[PD02]", so the closing "]"
        // signals that loading has finished.
        waitUntil("count screen", () -> text(screen, R.id.tv_planName).endsWith("]") && !DialogUtil.isLoading());
        return screen;
    }

    @Test
    public void planStocktakingCountsABatchSubmitsItAndShowsTheBill() {
        count = startCounting();
        assertEquals("6月全场盘点[PD02]", text(count, R.id.tv_planName));
        scan(count.findViewById(R.id.et_search), "6901000000011");
        scan(count.findViewById(R.id.et_search), "6901000000011");
        scan(count.findViewById(R.id.et_search), "6901000000028");
        assertEquals("2", text(count, R.id.tv_totalGoodsNum));
        assertEquals("3", text(count, R.id.tv_totalOperateNum));
        // The sales price reaches the locally stored goods row only after the scan, so the LitePal
        // record is polled.
        waitUntil("sales price", () -> "3.50".equals(Operator.where("goodsCode = ?", "G0001").findFirst(StocktakingGoodsModal.class).salesPriceStr));

        tap(count, R.id.btn_save);
        enter("请输入批次号", "A1", "确定");
        answer("批次号 A1 保存成功", "确定");
        tap(count, R.id.btn_submit);
        answer("确定提交盘点数据吗？", "确定");
        answer("盘点单提交成功，盘点单号为ST9001", "确定");
        tap(count, R.id.return_click);
        // The count screen's result goes back to the plan screen, which then lists the new bill
        // number.
        shadowOf(select).receiveResult(count.getIntent(), shadowOf(count).getResultCode(), shadowOf(count).getResultIntent());

        tap(select, R.id.layout_stocktakingNo);
        choose("请选择盘点单号", "ST9001");
        // Choosing a bill number turns the confirm button into "view bill", and the reopened
        // screen shows the bill's 3 pieces of 2 goods.
        assertEquals("查看盘点单", text(select, R.id.btn_confirm));
        tap(select, R.id.btn_confirm);
        StocktakingOperateActivity bill = started(StocktakingOperateActivity.class, select);
        waitUntil("the bill's lines", () -> text(bill, R.id.tv_totalOperateNum).equals("3"));
        assertEquals("2", text(bill, R.id.tv_totalGoodsNum));
    }

    private static void toast(String text) {
        waitUntil(text, () -> ShadowToast.showedToast(text));
        ShadowToast.reset();
    }

    /** The stand-in already holds the count's batch (an earlier submit whose answer was lost). */
    private static void alreadySubmitted(int plan) {
        JsonObject bill = new JsonObject();
        // Builds the bill the server would hold for the current batch. With `plan` 0 this gives
        // `ST0005` and `PD01-` plus the batch number. With `plan` 1 it gives `ST0006` and `PD02-`,
        // which matches the code shown for 6月全场盘点. It reads `currentBatch`, so it must run after
        // the batch is saved.
        bill.addProperty("stocktakingId", "ST000" + (plan + 5));
        bill.addProperty("billNo", "PD0" + (plan + 1) + "-" + StocktakingOperateActivity.currentBatch.batchNo);
        bill.add("lines", new JsonArray());
        ErpStocktaking.data.getAsJsonArray("plans").get(plan).getAsJsonObject().getAsJsonArray("bills").add(bill);
    }

    private void submit() {
        tap(count, R.id.btn_submit);
        answer("确定提交盘点数据吗？", "确定");
    }

    @Test
    public void stocktakingRefusesWhatThePlanExcludesAndAnswersMissingGoodsAndDuplicateBatches() throws InterruptedException {
        count = startCounting();
        // Going back to the plan screen lets the test pick the dairy plan, which has no batches
        // yet.
        tap(count, R.id.return_click);
        tap(select, R.id.layout_stocktakingPlan);
        choose("选择盘点计划", "乳品类盘点");
        tap(select, R.id.layout_stocktakingBatch);
        toast("该盘点计划还没有盘点批次");
        tap(select, R.id.layout_stocktakingNo);
        choose("请选择盘点单号", "ST0001");
        tap(select, R.id.layout_stocktakingBatch);
        // A bill number and a batch cannot both be chosen, so the number is cleared before
        // counting.
        toast("盘点单号和批次不能同时选择");
        tap(select, R.id.layout_stocktakingNo);
        choose("请选择盘点单号", "不选择单号");
        count = counting();
        // An unknown barcode, goods without stock control and goods outside the plan are each
        // refused. Only the milk is counted.
        scan(count.findViewById(R.id.et_search), "6900000000000");
        answer("商品库中没有找到该商品，请先更新商品或在后台录入", "我知道了");
        scan(count.findViewById(R.id.et_search), "6901000000035");
        answer("该商品6901000000035为不管控库存商品，不能进行盘点", "我知道了");
        scan(count.findViewById(R.id.et_search), "6901000000028");
        answer("该商品6901000000028不在盘点计划范围内", "我知道了");
        scan(count.findViewById(R.id.et_search), "6901000000011");
        assertEquals("1", text(count, R.id.tv_totalGoodsNum));
        tap(count, R.id.btn_save);
        // An empty batch number is refused with a toast, and the dialog stays open for the next
        // entry.
        enter("请输入批次号", "", "确定");
        toast("输入不能为空");
        enter("请输入批次号", "B1", "确定");
        answer("批次号 B1 保存成功", "确定");
        alreadySubmitted(0);
        submit();
        Thread.sleep(1000); // a user forces the submit a moment later: the new batch number is the next second's
        // Forcing the submit asks for confirmation again before the bill is created.
        answer("盘点批次重复", "强制提交");
        answer("确定提交盘点数据吗？", "确定");
        answer("盘点单提交成功，盘点单号为ST9001", "确定");

        // The whole-shop plan: a second batch may not take the first one's number; goods left out are shown before the submit.
        tap(count, R.id.return_click);
        tap(select, R.id.layout_stocktakingPlan);
        choose("选择盘点计划", "6月全场盘点");
        count = counting();
        scan(count.findViewById(R.id.et_search), "6901000000011");
        tap(count, R.id.btn_save);
        enter("请输入批次号", "B2", "确定");
        answer("批次号 B2 保存成功", "确定");
        tap(count, R.id.return_click);
        count = counting();
        scan(count.findViewById(R.id.et_search), "6901000000028");
        tap(count, R.id.btn_save);
        enter("请输入批次号", "B2", "确定");
        // B2 was already saved in this plan, so a second batch may not reuse it.
        toast("该批次号已存在，请重新输入");
        enter("请输入批次号", "B3", "确定");
        answer("批次号 B3 保存成功", "确定");
        submit();
        // Cancelling leaves the batch unsubmitted, so the duplicate can be prepared before the
        // retry.
        answer("存在1个商品漏盘，是否继续提交", "取消");
        alreadySubmitted(1);
        submit();
        answer("存在1个商品漏盘，是否继续提交", "继续提交");
        // Deleting the duplicate batch removes it locally and closes the count screen.
        answer("盘点批次重复", "删除批次");
        answer("本地重复批次删除成功，您可以开始新的盘点", "我知道了");
        assertTrue(count.isFinishing());
    }
}
