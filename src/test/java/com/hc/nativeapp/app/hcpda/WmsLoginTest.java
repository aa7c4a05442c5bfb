/*
 * Drives WMS sign-in through LoginActivity under Robolectric and follows the screens it starts:
 * the warehouse choice, the home tiles, the Mine screen's warehouse switch and logout, and a login
 * screen opened again. Each test gets its servers and saved device values from servers(). It then
 * logs in through loginBehindLicenceCheck, which keeps the login screen in lastLogin so the test
 * can find the activity that screen started. The tiles helper reads the home and submenu grids by
 * building each tile view from the grid's adapter, so the asserted labels are what the adapter
 * renders.
 */
package com.hc.nativeapp.app.hcpda;

import static com.hc.nativeapp.TestSupport.choose;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.TestSupport;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainSubmenuActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MineActivity;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.AppSession;
import standin.StandIns;

/** WMS sign-in, warehouse switch, work areas and logout, against the WMS stand-in (stubs/standin/wms-data.json). */
@RunWith(RobolectricTestRunner.class)
public class WmsLoginTest {

    /**
     * Runs before every test. StandIns.startAll brings up the servers the app talks to, and the
     * MMKV writes give the app a WMS server address and the two auth values, so the device counts
     * as activated before the login screen is built.
     */
    @Before
    public void servers() throws Exception {
        StandIns.startAll();
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("serverUrlV1", "http://wms.example:7082/wolfwms/");
        kv.encode("authId", "HC-DEV-0001");
        kv.encode("authCode", "7f3a9c");
    }

    /** Several warehouses: the user picks one, and the home tiles follow that warehouse's menu codes. */
    @Test
    public void loginOffersWarehousesAndShowsTheirMenu() {
        // The first user has two warehouses, so a choice dialog appears. choose returns the
        // offered names in order and picks the second.
        loginBehindLicenceCheck("zhangsan", "wms-zs-2024");
        assertEquals(Arrays.asList("上海一号仓", "苏州中转仓"), choose("请选择登录仓库", "苏州中转仓"));
        // started gets the MainActivity that the login screen kept in lastLogin launched.
        MainActivity home = started(MainActivity.class, lastLogin);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("苏州中转仓", ((TextView) home.findViewById(R.id.tv_warehouseName)).getText().toString());
        // The tiles follow the chosen warehouse's menu; the same user gets a different set in the
        // other warehouse, as switchWarehouseAndChooseWorkArea shows.
        assertEquals(Arrays.asList("收货", "上架", "移位", "库存盘点"), tiles(home, R.id.tv_title));
        // The password that was entered is kept under wmsPassword; the logout test expects this
        // value to be emptied.
        assertEquals("wms-zs-2024", MMKV.defaultMMKV().getString("wmsPassword", ""));
    }

    /** Switching to the other warehouse rebuilds the home; a pick tile asks for a work area and shows its open bills. */
    @Test
    public void switchWarehouseAndChooseWorkArea() {
        loginBehindLicenceCheck("zhangsan", "wms-zs-2024");
        choose("请选择登录仓库", "苏州中转仓");
        MainActivity home = started(MainActivity.class, lastLogin);
        // The setup button opens MineActivity, whose switch button offers the same warehouse
        // dialog as the login does.
        TestSupport.tap(home.findViewById(R.id.btn_setup));
        MineActivity mine = started(MineActivity.class, home);
        TestSupport.tap(mine.findViewById(R.id.btn_switchWarehouse));
        choose("请选择登录仓库", "上海一号仓");
        // The switch starts a new MainActivity from the Mine screen, so the home is looked up
        // again rather than reusing the old reference.
        home = started(MainActivity.class, mine);
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("收货", "拣货", "复核", "库存查询"), tiles(home, R.id.tv_title));

        TestSupport.tapTile(home, "拣货");
        MainSubmenuActivity submenu = started(MainSubmenuActivity.class, home);
        // The idle gives MainSubmenuActivity time to ask for the work areas before the choice
        // dialog is looked for.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Each work area label carries a count in brackets, and PK-A(2) matches the single badge
        // of 2 checked below.
        assertEquals(Arrays.asList("PK-A(2)", "PK-B(1)"), choose("请选择工作区", "PK-A(2)"));
        assertEquals("PK-A", ((TextView) submenu.findViewById(R.id.tv_workArea)).getText().toString());
        // The badges show only after the work area's bills come back, so the test polls instead of
        // asserting once. Only visible badges are collected, so the expected list has one entry.
        waitUntil("badges", () -> tiles(submenu, R.id.tv_badge).equals(List.of("2")));
        assertEquals(List.of("普通拣货"), tiles(submenu, R.id.tv_title));
    }

    /** A single warehouse is taken without asking; logging out returns to the login screen with the password cleared. */
    @Test
    public void logoutReturnsToLoginAndClearsPasswords() {
        // The second user has one warehouse, so no choice dialog is answered before the home
        // starts.
        loginBehindLicenceCheck("lisi", "wms-ls-2024");
        MainActivity home = started(MainActivity.class, lastLogin);
        assertEquals(Arrays.asList("拣货", "二次分拣", "发运"), tiles(home, R.id.tv_title));
        TestSupport.tap(home.findViewById(R.id.btn_setup));
        MineActivity mine = started(MineActivity.class, home);
        TestSupport.tap(mine.findViewById(R.id.tv_logout));
        // The logout confirm is posted to the main looper, which has to run before the dialog can
        // be found.
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        TestSupport.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        started(LoginActivity.class, mine);
        // With "x" as the default, a missing key would fail this check, so it proves an empty
        // string was stored. The user name is kept and the session's stockConfig is dropped.
        assertEquals("", MMKV.defaultMMKV().getString("wmsPassword", "x"));
        assertEquals("lisi", MMKV.defaultMMKV().getString("wmsUsername", ""));
        assertEquals(null, AppSession.getInstance().stockConfig);
    }

    /** A wrong password is refused by the server: its message shows and no home screen opens. */
    @Test
    public void wrongPasswordIsRefused() {
        loginBehindLicenceCheck("zhangsan", "wrong");
        // The refusal comes back from the server asynchronously, so the toast is polled for.
        waitUntil("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The login screen started no activity, so no home opened.
        assertEquals(null, shadowOf(lastLogin).getNextStartedActivity());
    }

    /** A licence with both addresses: after a WMS login the reopened screen shows the WMS fields under the WMS tab, and logs in to WMS. */
    @Test
    public void reopenedLoginFollowsTheWmsTab() {
        // Unlike loginBehindLicenceCheck, which clears serverUrl, this test sets an ERP address as
        // well, so the licence has both addresses.
        MMKV.defaultMMKV().encode("serverUrl", "http://erp.example:8888/");
        // Pass 0 starts on the first tab, selects the WMS tab and types the credentials. Pass 1
        // builds a fresh LoginActivity, types nothing, and expects the WMS tab and its fields to
        // come back after the first pass's WMS login, with checkLoginInput accepting them.
        for (int pass = 0; pass < 2; pass++) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // A second of idle lets the new screen load its saved values before the tabs are read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            TabLayout tabs = login.findViewById(R.id.tabLayout);
            if (pass == 0) {
                assertEquals(0, tabs.getSelectedTabPosition());
                tabs.getTabAt(1).select();
                ((EditText) login.findViewById(R.id.et_wms_username)).setText("lisi");
                ((EditText) login.findViewById(R.id.et_wms_password)).setText("wms-ls-2024");
            }
            assertEquals(1, tabs.getSelectedTabPosition());
            assertEquals(View.VISIBLE, login.findViewById(R.id.layout_wms_input).getVisibility());
            assertEquals(View.GONE, login.findViewById(R.id.layout_input).getVisibility());
            assertTrue(login.checkLoginInput());
            login.login("lisi", "wms-ls-2024");
            started(MainActivity.class, login);
        }
    }

    /**
     * Set by loginBehindLicenceCheck and used by the tests as the activity that launched the home.
     * JUnit builds a new instance for each test, so the field does not carry over from one test to
     * the next.
     */
    private LoginActivity lastLogin;

    /** The device is activated (licence with only a WMS address, auth values saved before each test); the step after the check runs. */
    private void loginBehindLicenceCheck(String user, String password) {
        MMKV kv = MMKV.defaultMMKV();
        // Clearing serverUrl leaves the licence with only the WMS address.
        kv.encode("serverUrl", "");
        lastLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) lastLogin.findViewById(R.id.et_wms_username)).setText(user);
        ((EditText) lastLogin.findViewById(R.id.et_wms_password)).setText(password);
        // Calls wmsLogin directly with the values typed into the fields, skipping the button, so
        // both the fields and the call carry the same credentials.
        lastLogin.wmsLogin(user, password);
    }

    /**
     * Each call builds a new view from the adapter with nothing to recycle, so it shows the
     * adapter's current data whether or not the grid has laid out its children.
     */
    private static android.view.View tile(Activity screen, int position) {
        GridView grid = screen.findViewById(R.id.gridView);
        return grid.getAdapter().getView(position, null, grid);
    }

    /** The text of the given view of each tile (only tiles where that view shows). */
    private static List<String> tiles(Activity screen, int viewId) {
        ListAdapter adapter = ((GridView) screen.findViewById(R.id.gridView)).getAdapter();
        List<String> texts = new ArrayList<>();
        // When the adapter is missing, the result is an empty list instead of a failure, so polls
        // such as the badge wait can run before the grid is filled.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView view = tile(screen, i).findViewById(viewId);
            // Hidden or gone views are skipped, so a tile without a badge adds nothing to the
            // badge list.
            if (view.getVisibility() == android.view.View.VISIBLE) texts.add(view.getText().toString());
        }
        return texts;
    }
}
