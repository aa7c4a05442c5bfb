package com.hc.nativeapp.app.hcpda;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.choose;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tapSegment;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.internal.list.SingleChoiceDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.wms.view.activity.CommonBillsSearchActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainSubmenuActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.ReceiveGoodsOperateActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.ReceiveGoodsOperateDetailActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.ReceiveGoodsOperateRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** WMS receiving (收货), cross-dock and putaway (上架) jobs from their tiles, against the WMS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WmsReceivingTest {

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    /** 普通收货 by bill: goods looked up on the server, a unit and a date chosen; the finished bill gets its putaway bill and shows its records. */
    @Test
    public void receiveByBillUntilFinished() {
        CommonBillsSearchActivity search = billList("收货", "普通收货");
        scan(search.findViewById(R.id.et_search), "ASN0001");
        ReceiveGoodsOperateActivity operate = started(ReceiveGoodsOperateActivity.class, search);
        scan(operate.findViewById(R.id.et_search), "16901234500018");
        waitUntil("goods", () -> text(operate, R.id.tv_goodsName).equals("纯牛奶250ml"));
        operate.findViewById(R.id.tv_unit).performClick();
        choose("请选择单位", "箱");
        scan(operate.findViewById(R.id.et_periodDate), "20240501");
        scan(operate.findViewById(R.id.et_operateNum), "4");
        waitUntil("received", () -> "6901234500011收货成功".equals(ShadowToast.getTextOfLatestToast()));
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        waitUntil("goods", () -> text(operate, R.id.tv_goodsName).equals("红烧牛肉面"));
        scan(operate.findViewById(R.id.et_operateNum), "6");
        answer("是否查看收货记录？", DialogInterface.BUTTON_POSITIVE);
        ReceiveGoodsOperateRecordActivity records = started(ReceiveGoodsOperateRecordActivity.class, operate);
        ListView rows = records.findViewById(R.id.listView);
        waitUntil("records", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2 + 1);
    }

    /** 快捷收货 onto a pallet from the bill's goods list: by quantity, then one piece a scan, one piece refused with a cause. */
    @Test
    public void fastReceiveOntoPalletWithRejection() {
        CommonBillsSearchActivity search = billList("收货", "快捷收货");
        tapSegment(search.findViewById(R.id.segmentControlView), 1);
        scan(search.findViewById(R.id.et_search), "ASN0003");
        ReceiveGoodsOperateDetailActivity operate = started(ReceiveGoodsOperateDetailActivity.class, search);
        assertEquals("托盘收货", text(operate, R.id.tv_navTitle));
        scan(operate.findViewById(R.id.et_searchPallet), "TP0001");
        waitUntil("pallet", () -> "托盘扫描成功".equals(ShadowToast.getTextOfLatestToast()));
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        scan(operate.findViewById(R.id.et_operateNum), "2");
        waitUntil("received", () -> "红烧牛肉面收货成功".equals(ShadowToast.getTextOfLatestToast()));

        tapSegment(operate.findViewById(R.id.segmentControlView), 1);
        scan(operate.findViewById(R.id.et_searchPallet), "TP0001");
        waitUntil("pallet", () -> "托盘扫描成功".equals(ShadowToast.getTextOfLatestToast()));
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        waitUntil("one piece", () -> "矿泉水550ml收货成功".equals(ShadowToast.getTextOfLatestToast()));
        ((ToggleButton) operate.findViewById(R.id.tb_isRejection)).setChecked(true);
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        waitUntil("refuse causes", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog causes = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((SingleChoiceDialogAdapter) DialogListExtKt.getListAdapter(causes)).checkItems(new int[]{0});
        DialogActionExtKt.getActionButton(causes, WhichButton.POSITIVE).performClick();
        waitUntil("refused", () -> "矿泉水550ml拒收成功".equals(ShadowToast.getTextOfLatestToast()));
        ((ToggleButton) operate.findViewById(R.id.tb_isRejection)).setChecked(false);
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        answer("是否查看收货记录？", DialogInterface.BUTTON_POSITIVE);
        ReceiveGoodsOperateRecordActivity records = started(ReceiveGoodsOperateRecordActivity.class, operate);
        ListView rows = records.findViewById(R.id.listView);
        waitUntil("records", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3 + 1);
    }

    /** Logs in to the inbound user's warehouse, taps the tile and its sub-item, and waits for the bill list. */
    static CommonBillsSearchActivity billList(String tile, String item) {
        MainActivity home = LoggedIn.wmsHome("wangwu", "wms-ww-2024", null);
        tapTile(home, tile);
        MainSubmenuActivity submenu = started(MainSubmenuActivity.class, home);
        waitUntil("sub-items", () -> ((android.widget.GridView) submenu.findViewById(R.id.gridView)).getAdapter() != null);
        tapTile(submenu, item);
        CommonBillsSearchActivity search = started(CommonBillsSearchActivity.class, submenu);
        ListView list = search.findViewById(R.id.listView);
        waitUntil("bills", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return search;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
