/*
 * Covers WMS cross-dock receiving in two modes against the same servers. By goods, a bill is
 * opened by its number and each goods is received with a quantity; the split screen then hands
 * that quantity out to stores. By store, a store is picked and its goods are received to a
 * location. The tests follow each activity to the next with TestSupport.started and answer dialogs
 * by their message, so the order of the dialogs is itself checked. billList and text come from
 * WmsReceivingTest.
 */
package com.hc.nativeapp.app.hcpda;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.returnTo;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tap;
import static com.hc.nativeapp.TestSupport.tapSegment;
import static com.hc.nativeapp.TestSupport.toast;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.app.hcpda.WmsReceivingTest.billList;
import static com.hc.nativeapp.TestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.wms.view.activity.BillsOperateRecordActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.CommonBillsSearchActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.GoodsAllotOperateActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.RgAllotOperateActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.RgAllotShopActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.RgAllotShopOperateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing.AsnItem;
import standin.StandIns;

/** WMS cross-dock receiving (收货 → 收配收货): by goods with the split to stores, and by store, against the WMS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WmsCrossDockTest {

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    /** 商品收配: the bill's goods load; each goods received is split to its stores (all at once), the last split finishes the bill and opens its records. */
    @Test
    public void crossDockByGoods() {
        RgAllotOperateActivity operate = openByGoods();
        ExpandableListView goods = operate.findViewById(R.id.listView);
        // The bill's two goods must load before the first scan.
        waitUntil("goods", () -> goods.getExpandableListAdapter() != null && goods.getExpandableListAdapter().getGroupCount() == 2);
        GoodsAllotOperateActivity split = receive(operate, "6902345600022", "10");
        // The split screen's total, reduced to its digits, equals the 10 just received.
        assertEquals("10", WmsReceivingTest.text(split, R.id.tv_totalNum).replaceAll("\\D", ""));
        // Splitting everything at once takes two dialogs: the confirmation, then the notice that
        // this goods is fully split, after which the split screen closes.
        tap(split, R.id.btn_dispatchAll);
        answer("确认全部分货吗？", DialogInterface.BUTTON_POSITIVE);
        answer("该商品已全部分货完成", DialogInterface.BUTTON_POSITIVE);
        assertTrue(split.isFinishing());
        // The second mode disables the quantity field. Switching back is needed because the next
        // receive enters a quantity.
        tapSegment(operate.findViewById(R.id.segmentControlView1), 1);
        assertFalse("一扫一件 after the first confirm", operate.findViewById(R.id.et_operateNum).isEnabled());
        tapSegment(operate.findViewById(R.id.segmentControlView1), 0);

        // The second goods is the last one. After its split the bill is finished and the dialog
        // offers the receipt records, which open once the split screen has returned.
        split = receive(operate, "6903456700033", "6");
        tap(split, R.id.btn_dispatchAll);
        answer("确认全部分货吗？", DialogInterface.BUTTON_POSITIVE);
        answer("是否查看收货记录", DialogInterface.BUTTON_POSITIVE);
        returnTo(operate, split);
        started(BillsOperateRecordActivity.class, operate);
    }

    /** 分货 to one store: store, quantity and location checks, the server's refusals; the screen is left with its question, and the goods still to split are asked for again. */
    @Test
    public void splitToStoresWithChecks() {
        RgAllotOperateActivity operate = openByGoods();
        GoodsAllotOperateActivity split = receive(operate, "6902345600022", "10");
        View confirm = split.findViewById(R.id.btn_confirm);
        // Confirming with no store is refused, and an unknown store code gets a dialog rather than
        // a toast.
        tap(confirm);
        toast("请先扫描分货门店");
        scan(split.findViewById(R.id.et_search), "MD999");
        answer("没有找到可分货的门店", DialogInterface.BUTTON_POSITIVE);
        scan(split.findViewById(R.id.et_search), "MD001");
        tap(confirm);
        toast("请输入分货数量");
        // Scanning the location submits the split, so every quantity is followed by a location.
        // With 10 received, 11 is refused against the goods' pending quantity.
        scan(split.findViewById(R.id.et_operateNum), "11");
        scan(split.findViewById(R.id.et_storageLocation), "X-01-01");
        toast("数量不能大于待分货数量");
        scan(split.findViewById(R.id.et_operateNum), "7");
        // 7 passes the first check, but Z-99 is refused as an unknown location. With a valid
        // location, 7 is then refused against the 6 left for this store.
        scan(split.findViewById(R.id.et_storageLocation), "Z-99");
        toast("储位不存在：Z-99");
        scan(split.findViewById(R.id.et_storageLocation), "X-01-01");
        toast("数量不能大于待分货数量6");
        // 6 is within the store's pending 6 and is accepted for MD001.
        scan(split.findViewById(R.id.et_operateNum), "6");
        scan(split.findViewById(R.id.et_storageLocation), "X-01-01");
        toast("MD001分货成功");
        tap(split, R.id.btn_operateRecord);
        started(BillsOperateRecordActivity.class, split);
        // Back asks before leaving; once confirmed, the split screen finishes with goods still
        // unsplit.
        split.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer("确认退出分货操作吗？", DialogInterface.BUTTON_POSITIVE);
        assertTrue(split.isFinishing());

        // Scanning another goods while a split is pending is refused with a dialog. The split
        // screen then opens again with one row still to split.
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        answer("该单据还未分货完成，请先去分货", DialogInterface.BUTTON_POSITIVE);
        split = started(GoodsAllotOperateActivity.class, operate);
        assertEquals(1, ((ListView) split.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /** 门店收配: a store's goods received to its location; a finished store leaves the list, the last one finishes the bill and both screens close. */
    @Test
    public void crossDockByStore() {
        CommonBillsSearchActivity search = billList("收货", "收配收货");
        // The second segment lists the bills by store.
        tapSegment(search.findViewById(R.id.segmentControlView), 1);
        tapRow(search.findViewById(R.id.listView), 0);
        RgAllotShopActivity shops = started(RgAllotShopActivity.class, search);
        ListView stores = shops.findViewById(R.id.listView);
        // The bill lists two stores, and scanning a store code opens that store's receiving screen
        // directly.
        waitUntil("stores", () -> stores.getAdapter() != null && stores.getAdapter().getCount() == 2);
        scan(shops.findViewById(R.id.et_search), "MD002");
        RgAllotShopOperateActivity operate = started(RgAllotShopOperateActivity.class, shops);
        // The location is scanned first and confirmed by a toast before the goods and quantity.
        scan(operate.findViewById(R.id.et_storageLocation), "X-01-02");
        toast("储位扫描成功");
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        scan(operate.findViewById(R.id.et_operateNum), "4");
        // Receiving 4 completes this store's goods; its screen closes and the list drops to one
        // store.
        answer("该门店商品已全部收配完成", DialogInterface.BUTTON_POSITIVE);
        returnTo(shops, operate);
        waitUntil("one store left", () -> stores.getAdapter().getCount() == 1);

        tapRow(stores, 0);
        RgAllotShopOperateActivity last = started(RgAllotShopOperateActivity.class, shops);
        assertEquals("[MD001]人民路店", WmsReceivingTest.text(last, R.id.tv_shopName));
        scan(last.findViewById(R.id.et_storageLocation), "X-01-01");
        // Waiting on locationCode keeps the goods scan from starting before the location has been
        // checked.
        waitUntil("location checked", () -> "X-01-01".equals(last.locationCode));
        scan(last.findViewById(R.id.et_search), "6902345600022");
        scan(last.findViewById(R.id.et_operateNum), "6");
        toast("红烧牛肉面收配成功");
        tapSegment(last.findViewById(R.id.segmentControlView1), 1);
        assertFalse("一扫一件 after the first confirm", last.findViewById(R.id.et_operateNum).isEnabled());
        tapSegment(last.findViewById(R.id.segmentControlView1), 0);
        // The location is scanned and checked again before the next goods.
        scan(last.findViewById(R.id.et_storageLocation), "X-01-01");
        waitUntil("location checked again", () -> "X-01-01".equals(last.locationCode));
        scan(last.findViewById(R.id.et_search), "6903456700033");
        scan(last.findViewById(R.id.et_operateNum), "6");
        // Receiving the last goods of the last store finishes the bill; after the answer both the
        // store screen and the store list close.
        answer("此单据所有门店已全部收配完成", DialogInterface.BUTTON_POSITIVE);
        returnTo(shops, last);
        assertTrue(shops.isFinishing());
    }

    private static RgAllotOperateActivity openByGoods() {
        CommonBillsSearchActivity search = billList("收货", "收配收货");
        scan(search.findViewById(R.id.et_search), "ASN0004");
        return started(RgAllotOperateActivity.class, search);
    }

    /** Receives the goods by quantity and returns the split screen that opens after it. */
    private static GoodsAllotOperateActivity receive(RgAllotOperateActivity operate, String barcode, String quantity) {
        scan(operate.findViewById(R.id.et_search), barcode);
        // Waits until the search field no longer shows the barcode, the sign that the goods has
        // been looked up, before the quantity is entered.
        waitUntil("goods", () -> !WmsReceivingTest.text(operate, R.id.et_search).equals(barcode));
        scan(operate.findViewById(R.id.et_operateNum), quantity);
        // Entering the quantity receives the goods and opens the split screen.
        return started(GoodsAllotOperateActivity.class, operate);
    }
}
