/*
 * Drives the licence administration screens end to end under Robolectric, then checks their
 * effects straight in the database over JDBC. Before each test, four tables are emptied and a
 * single app_client_version row with id '1' is seeded. connectScreen opens the connection screen
 * and picks how the settings are given. The tests then either type the four connection fields or
 * paste JSON, open the site list, detail and upgrade screens, and assert on titles, toasts, MMKV
 * values and query results. All tests share one database and depend on the @Before wipe to start
 * empty.
 */
package com.hc.nativeapp;

import static com.hc.nativeapp.LicenceTest.submit;
import static com.hc.nativeapp.LicenceTest.waitForToast;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.hc.nativeapp.common.view.activity.authcode.AuthConnectActivity;
import com.hc.nativeapp.common.view.activity.authcode.AuthManageActivity;
import com.hc.nativeapp.common.view.activity.authcode.AuthManageDetailActivity;
import com.hc.nativeapp.common.view.activity.authcode.UpgradeConfigActivity;
import com.hc.nativeapp.common.view.activity.authcode.UpgradeConfigDetailActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import app.util.AppSession;
import app.util.ExcelUtil;

/**
 * Licence administration over JDBC against the MariaDB that tools/mariadb.sh starts (schema armpda_auth, user hcpda
 * on 127.0.0.1:3306). Runs start where the hidden entry leads, on AuthConnectActivity, its view code accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceAdminTest {
    /**
     * Holds host, port, user and password in that order. The screens are given these values, while
     * database() reads only the user and password and names the host and port in its own URL.
     */
    private static final String[] CONNECTION = {"127.0.0.1", "3306", "hcpda", "hcpda-test"};

    private static Connection database() throws Exception {
        // SSL is turned off and utf8 is requested so that the Chinese names written by the screens
        // compare equal when read back.
        return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/armpda_auth?useSSL=false&characterEncoding=utf8", CONNECTION[2], CONNECTION[3]);
    }

    @Before
    public void emptyDatabaseBehindTheHiddenEntry() throws Exception {
        try (Connection db = database(); Statement sql = db.createStatement()) {
            // The tables are wiped so that list titles such as "(0)" and "(2)" count only rows
            // made in this test.
            for (String table : new String[]{"auth_client", "server_info", "menu_info", "app_client_version"}) sql.executeUpdate("DELETE FROM " + table);
            // This seeded row is the one item the upgrade list shows and then edits. Its version
            // and is_must_update are the fields changed in upgradeRecordsAreListedAndChanged.
            sql.executeUpdate("INSERT INTO app_client_version (id, remarks, channel, platform, version, is_must_update, create_time,"
                    + " last_update_time, publish_time) VALUES ('1', 'PDA正式版', 'PDA', 'android', '2.3.0', '0', '2024-01-02 08:00:00',"
                    + " '2024-01-02 08:00:00', '2024-01-02 08:00:00')");
        }
        // The shared AppSession singleton keeps this flag across tests, so it is set again before
        // each one.
        AppSession.getInstance().syncing = true;
    }

    private static String query(String sql) throws Exception {
        try (Connection db = database(); Statement statement = db.createStatement(); ResultSet result = statement.executeQuery(sql)) {
            // Returns the first column of the first row, or null when the query matches no row.
            return result.next() ? result.getString(1) : null;
        }
    }

    /** Opens the connection screen, unconfigured, and answers its "请选择连接设置方式" with the button. */
    private static AuthConnectActivity connectScreen(int button) {
        AuthConnectActivity connect = Robolectric.buildActivity(AuthConnectActivity.class).setup().get();
        // Advancing the main looper by one second lets the screen show its connection-mode dialog,
        // which the next line reads as the latest dialog.
        ShadowLooper.idleMainLooper(1, SECONDS);
        // In these tests, BUTTON_POSITIVE leads to a single JSON input and BUTTON_NEUTRAL leads to
        // the four-field form.
        TestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
        ShadowLooper.idleMainLooper();
        return connect;
    }

    /** Opens the screen's "more" menu and taps its item. */
    private static void menu(Activity activity, String item) {
        TestSupport.tap(activity.findViewById(R.id.btn_more));
        TestSupport.tapMenu(item);
        // Idling the looper lets the chosen menu item open its dialog before the caller reads
        // ShadowDialog.getLatestDialog().
        ShadowLooper.idleMainLooper();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_navTitle)).getText().toString();
    }

    @Test
    public void connectionIsTypedOrImportedAndSitesAreListedAddedImportedAndChanged() throws Exception {
        connectScreen(DialogInterface.BUTTON_POSITIVE);
        // This JSON has a host and port but no user or password, so it is refused and nothing is
        // stored, as the next two lines check.
        submit(ShadowDialog.getLatestDialog(), R.id.tv_confirm, R.id.et_input, "{\"connectUrl\":\"127.0.0.1\",\"connectPort\":\"3306\"}");
        assertEquals("连接串字段不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", MMKV.defaultMMKV().getString("pdaAuthConnectUrl", ""));

        // A fresh screen is opened because the refused attempt left the first one in its
        // unconfigured state.
        AuthConnectActivity connect = connectScreen(DialogInterface.BUTTON_NEUTRAL);
        submit(ShadowDialog.getLatestDialog(), R.id.btn_confirm, R.id.et_input1, CONNECTION[0], R.id.et_input2, CONNECTION[1],
                R.id.et_input3, CONNECTION[2], R.id.et_input4, CONNECTION[3]);
        assertEquals("127.0.0.1", MMKV.defaultMMKV().getString("pdaAuthConnectUrl", ""));

        TestSupport.tap(connect.findViewById(R.id.btn_WMSPDA));
        // The WMS list is opened first and kept. Its own title is checked only after the export,
        // once its load has had time to finish.
        AuthManageActivity wms = started(AuthManageActivity.class, connect);
        TestSupport.tap(connect.findViewById(R.id.btn_PDA));
        AuthManageActivity sites = started(AuthManageActivity.class, connect);
        waitUntil("empty list", () -> "PDA授权局点 (0)".equals(title(sites)));
        menu(sites, "添加新局点");
        Dialog add = ShadowDialog.getLatestDialog();
        // A name, auth id and code are given without any domain, which is refused.
        submit(add, R.id.btn_confirm, R.id.et_input1, "城东店", R.id.et_input4, "AB12", R.id.et_input5, "3456");
        assertEquals("局点域名不能全部为空", ShadowToast.getTextOfLatestToast());
        // The same dialog is still open after the refusal, so only the domain is added to the
        // fields already filled.
        submit(add, R.id.btn_confirm, R.id.et_input2, "http://erp.example:8888/");
        waitForToast("添加成功");
        menu(sites, "导入新局点");
        submit(ShadowDialog.getLatestDialog(), R.id.tv_confirm, R.id.et_input, "{\"authName\":\"城西店\",\"authUrl1\":\"http://wms.example:7082/\",\"authCode\":\"99\"}");
        assertEquals("authId不能为空", ShadowToast.getTextOfLatestToast());
        menu(sites, "导入新局点");
        // The id is typed as cd34 and stored upper-cased as CD34, with a NULL channel, as the
        // queries below show.
        submit(ShadowDialog.getLatestDialog(), R.id.tv_confirm, R.id.et_input, "{\"authName\":\"城西店\",\"authUrl1\":\"http://wms.example:7082/\",\"authId\":\"cd34\",\"authCode\":\"99\"}");
        waitUntil("two sites", () -> "PDA授权局点 (2)".equals(title(sites)));
        assertEquals("CD34", query("SELECT auth_id FROM auth_client WHERE client_name = '城西店' AND channel IS NULL"));
        // The site's URL lives in server_info, reached through auth_client.server_info_id.
        assertEquals("http://wms.example:7082/", query("SELECT s.server_url_v1 FROM server_info s JOIN auth_client c ON c.server_info_id = s.id WHERE c.auth_id = 'CD34'"));

        menu(sites, "导出授权码");
        // A showing AlertDialog is taken as the sign that the export has finished before the
        // export directory is listed.
        waitUntil("export", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        String exported = String.join(",", new java.io.File(ExcelUtil.exportDir).list());
        assertTrue(exported, exported.contains("PDA局点授权码-"));
        waitUntil("WMS list", () -> "WMS-PDA授权局点 (0)".equals(title(wms)));

        ListView list = sites.findViewById(R.id.listView);
        // Row 0 is the site added by hand (auth id AB12), as the detail assertions below confirm.
        list.performItemClick(TestSupport.reach(TestSupport.row(list, 0)), 0, 0);
        AuthManageDetailActivity detail = started(AuthManageDetailActivity.class, sites);
        ShadowLooper.idleMainLooper(1, SECONDS);
        waitUntil("detail", () -> "http://erp.example:8888/".equals(((TextView) detail.findViewById(R.id.tv_serverUrl1)).getText().toString()));
        assertEquals("AB12", ((TextView) detail.findViewById(R.id.tv_authId)).getText().toString());
        TestSupport.tap(detail.findViewById(R.id.tv_authName));
        submit(ShadowDialog.getLatestDialog(), R.id.tv_confirm, R.id.et_input, "城东旗舰店");
        // The name edited through the tv_authName dialog is saved only by this modify tap.
        TestSupport.tap(detail.findViewById(R.id.btn_modify));
        waitForToast("修改成功");
        ((ToggleButton) detail.findViewById(R.id.tb_stocktaking)).setChecked(true);
        TestSupport.tap(detail.findViewById(R.id.btn_save_stocktaking));
        waitForToast("保存成功");
        assertEquals("城东旗舰店", query("SELECT server_name FROM server_info s JOIN auth_client c ON c.server_info_id = s.id WHERE c.auth_id = 'AB12'"));
        // The toggled stocktaking switch is stored as "1" in menu_info for the same server_info
        // row.
        assertEquals("1", query("SELECT m.stocktaking FROM menu_info m JOIN auth_client c ON c.server_info_id = m.server_info_id WHERE c.auth_id = 'AB12'"));
        TestSupport.tap(detail.findViewById(R.id.btn_return));
        ShadowLooper.idleMainLooper();
        // The detail screen's result is handed to the list with request code 1006, which is what
        // makes row 0 show the new name.
        shadowOf(sites).receiveResult(detail.getIntent(), 1006, shadowOf(detail).getResultIntent());
        assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_authName)).getText().toString().contains("城东旗舰店"));
    }

    @Test
    public void upgradeRecordsAreListedAndChanged() throws Exception {
        AuthConnectActivity connect = connectScreen(DialogInterface.BUTTON_NEUTRAL);
        submit(ShadowDialog.getLatestDialog(), R.id.btn_confirm, R.id.et_input1, CONNECTION[0], R.id.et_input2, CONNECTION[1],
                R.id.et_input3, CONNECTION[2], R.id.et_input4, CONNECTION[3]);
        TestSupport.tap(connect.findViewById(R.id.btn_upgradeConfig));
        UpgradeConfigActivity versions = started(UpgradeConfigActivity.class, connect);
        ShadowLooper.idleMainLooper(1, SECONDS);
        // The count of 1 comes from the row seeded in @Before.
        waitUntil("one version", () -> "升级配置列表 (1)".equals(title(versions)));
        ListView list = versions.findViewById(R.id.listView);
        list.performItemClick(TestSupport.reach(TestSupport.row(list, 0)), 0, 0);
        UpgradeConfigDetailActivity detail = started(UpgradeConfigDetailActivity.class, versions);
        ShadowLooper.idleMainLooper(1, SECONDS);
        TestSupport.tap(detail.findViewById(R.id.llVersion));
        submit(ShadowDialog.getLatestDialog(), R.id.tv_confirm, R.id.et_input, "2.4.0");
        TestSupport.tap(detail.findViewById(R.id.llUpdateMode));
        // Choosing the forced mode is what makes is_must_update read "1" after saving.
        TestSupport.choose("请选择升级模式", "1（强制升级，必须下载）");
        TestSupport.tap(detail.findViewById(R.id.saveButton));
        waitForToast("修改成功");
        assertEquals("2.4.0", query("SELECT version FROM app_client_version WHERE id = '1'"));
        assertEquals("1", query("SELECT is_must_update FROM app_client_version WHERE id = '1'"));
    }

    /** A password the database refuses: the upgrade list and the site list each say why the connect failed. */
    @Test
    public void aRefusedConnectionIsShownWithItsReason() {
        AuthConnectActivity connect = connectScreen(DialogInterface.BUTTON_NEUTRAL);
        submit(ShadowDialog.getLatestDialog(), R.id.btn_confirm, R.id.et_input1, CONNECTION[0], R.id.et_input2, CONNECTION[1],
                R.id.et_input3, CONNECTION[2], R.id.et_input4, "not-the-password");
        TestSupport.tap(connect.findViewById(R.id.btn_upgradeConfig));
        started(UpgradeConfigActivity.class, connect);
        // String.valueOf guards the wait against there being no toast yet. The toast carries the
        // driver's own "Access denied" text after the app's prefix.
        waitUntil("the upgrade list's refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("连接失败，Access denied"));
        // Clearing the toasts keeps the second wait from being satisfied by the upgrade list's
        // refusal.
        ShadowToast.reset();
        TestSupport.tap(connect.findViewById(R.id.btn_PDA));
        started(AuthManageActivity.class, connect);
        waitUntil("the site list's refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("连接失败，Access denied"));
    }
}
