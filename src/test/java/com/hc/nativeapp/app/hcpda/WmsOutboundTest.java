package com.hc.nativeapp.app.hcpda;

import static com.hc.nativeapp.TestSupport.answer;
import static com.hc.nativeapp.TestSupport.choose;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tapSegment;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.toasted;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static com.hc.nativeapp.app.hcpda.WmsReceivingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.wms.view.activity.CommonBillsSearchActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainSubmenuActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.PickingGoodsOperateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.util.PdaUtils;
import standin.StandIns;

/** WMS outbound jobs (拣货, 二次分拣, 复核, 发运) from their tiles, with printing, against the WMS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WmsOutboundTest {

    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    /** 普通拣货: locations in order, goods by quantity; the finished bill confirms its target location. */
    @Test
    public void pickByLocationThenTargetLocation() {
        CommonBillsSearchActivity search = billList("拣货", "SZ-PK(1)", "普通拣货");
        ((ListView) search.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        PickingGoodsOperateActivity operate = started(PickingGoodsOperateActivity.class, search);
        assertEquals("待拣/应拣总数：12/12", text(operate, R.id.tv_totalPlanNum));
        scan(operate.findViewById(R.id.et_storageLocation), "A-01-01");
        toasted("储位扫描成功");
        scan(operate.findViewById(R.id.et_search), "6901234500011");
        scan(operate.findViewById(R.id.et_operateNum), "6");
        toasted("纯牛奶250ml拣货成功");
        waitUntil("next location", () -> text(operate, R.id.et_storageLocation).isEmpty());
        scan(operate.findViewById(R.id.et_storageLocation), "A-02-01");
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        scan(operate.findViewById(R.id.et_operateNum), "4");
        toasted("矿泉水550ml拣货成功");
        scan(operate.findViewById(R.id.et_storageLocation), "A-02-01");
        scan(operate.findViewById(R.id.et_search), "6902345600022");
        scan(operate.findViewById(R.id.et_operateNum), "2");
        confirmTargetLocation("ST-01");
        answer("此单据已全部拣货完成，并确认目标储位", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1006, shadowOf(operate).getResultCode());
    }

    /** Picking's rules: the recommended location only (or switch to the next), goods of that location, quantity rules; short-pick takes what is left; quick mode hides short-pick. */
    @Test
    public void pickingRules() {
        CommonBillsSearchActivity search = billList("拣货", "SZ-PK(1)", "普通拣货");
        scan(search.findViewById(R.id.et_search), "PK1001");
        PickingGoodsOperateActivity operate = started(PickingGoodsOperateActivity.class, search);
        View confirm = operate.findViewById(R.id.btn_confirm);
        confirm.performClick();
        toasted("请先扫描储位");
        scan(operate.findViewById(R.id.et_storageLocation), "A-02-01");
        toasted("请扫描当前推荐的储位再操作");
        operate.findViewById(R.id.btn_switchLocation).performClick();
        answer("当前储位还未拣货完，确认切换到下一个储位吗？", DialogInterface.BUTTON_POSITIVE);
        toasted("切换完成");
        scan(operate.findViewById(R.id.et_storageLocation), "A-02-01");
        toasted("储位扫描成功");
        scan(operate.findViewById(R.id.et_search), "6901234500011");
        answer(PdaUtils.buildScanInfoMessage("6901234500011"), DialogInterface.BUTTON_POSITIVE);
        scan(operate.findViewById(R.id.et_search), "6903456700033");
        confirm.performClick();
        toasted("请输入拣货数量");
        scan(operate.findViewById(R.id.et_operateNum), "0");
        toasted("数量不能小于或等于0");
        scan(operate.findViewById(R.id.et_operateNum), "5");
        toasted("数量不能大于待拣货数量");
        operate.findViewById(R.id.btn_quejian).performClick();
        answer("确认进行缺拣操作吗？", DialogInterface.BUTTON_POSITIVE);
        toasted("矿泉水550ml拣货成功");
        tapSegment(operate.findViewById(R.id.segmentControlView1), 1);
        assertEquals(View.GONE, operate.findViewById(R.id.btn_quejian).getVisibility());
        waitUntil("G3 short-picked", () -> text(operate, R.id.tv_totalPlanNum).equals("待拣/应拣总数：8/12"));
    }

    /** The target-location step: the suggested location is shown and the scanned one is confirmed. */
    static void confirmTargetLocation(String location) {
        waitUntil("target location", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("推荐目标储位：" + location, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        scan((EditText) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0), location);
    }

    /** Logs in as the outbound user, taps the tile, chooses the work area when asked, taps the sub-item and waits for the bill list. */
    static CommonBillsSearchActivity billList(String tile, String workArea, String item) {
        MainActivity home = LoggedIn.wmsHome("zhaoliu", "wms-zl-2024", null);
        tapTile(home, tile);
        MainSubmenuActivity submenu = started(MainSubmenuActivity.class, home);
        if (workArea != null) choose("请选择工作区", workArea);
        waitUntil("sub-items", () -> ((android.widget.GridView) submenu.findViewById(R.id.gridView)).getAdapter() != null);
        tapTile(submenu, item);
        CommonBillsSearchActivity search = started(CommonBillsSearchActivity.class, submenu);
        ListView list = search.findViewById(R.id.listView);
        waitUntil("bills", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return search;
    }
}
