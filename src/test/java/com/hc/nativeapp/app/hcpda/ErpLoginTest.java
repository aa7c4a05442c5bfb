/*
 * Checks ERP login and logout under Robolectric, using MMKV as the store the test and the app
 * share. Each test first writes the keys a licensed device holds, then drives LoginActivity or
 * SetupActivity directly. It then checks both the start intents Robolectric records and the MMKV
 * keys the screens write. Robolectric only records an activity start and does not launch it, so
 * the login test builds MainActivity itself from the captured intent to inspect the main menu.
 */
package com.hc.nativeapp.app.hcpda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hc.nativeapp.R;
import com.hc.nativeapp.TestSupport;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.SetupActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config.MenuItem2;
import app.util.AppSession;
import standin.StandIns;

import static org.robolectric.Shadows.shadowOf;

/**
 * ERP login past the licence check, and logout. The device is set up as one whose licence check passed: the
 * licence with its menu flags (stocktaking, stock query, tally) saved as activation saves it.
 */
@RunWith(RobolectricTestRunner.class)
public class ErpLoginTest {
    private MMKV kv;

    @Before
    public void licensedDevice() throws Exception {
        kv = MMKV.defaultMMKV();
        StandIns.startAll();
        kv.encode("authId", "AB12");
        kv.encode("authCode", "3456");
        kv.encode("serverUrl", "http://erp.example:8888/");
        kv.encode("enableStocktaking", true);
        kv.encode("enableStockQuery", true);
        kv.encode("enableDianhuo", true);
    }

    /**
     * Fills both fields and then calls login directly with the same values, so the fields and the
     * arguments agree whichever of them the login code reads.
     */
    private static void loginBehindTheCheck(LoginActivity activity, String username, String password) {
        activity.et_username.setText(username);
        activity.et_password.setText(password);
        activity.login(username, password);
    }

    @Test
    public void erpLoginOpensTheMainMenuWithTilesOfLicenceAndPermissions() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs the main-looper tasks posted within one second of setup, so whatever the screen
        // schedules on start is done before the first login.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        loginBehindTheCheck(login, "zhang", "wrong");
        // A wrong password must end in the refusal toast with no start intent recorded.
        TestSupport.waitUntil("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        loginBehindTheCheck(login, "zhang", "Store#01");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still finds it.
        TestSupport.waitUntil("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Store#01", kv.getString("user_pwd", ""));

        // The recorded intent is never launched by Robolectric, so the main screen is built here
        // from that intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // kindIds stays null until the user's brands and kinds arrive, and the menu is read only
        // after that.
        TestSupport.waitUntil("brands and kinds", () -> AppSession.getInstance().kindIds != null);
        assertEquals("【示例连锁】城东店（张店长）", ((TextView) main.findViewById(R.id.tvCustomerName)).getText().toString());
        GridView grid = main.findViewById(R.id.gridView);
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) tiles.add(((MenuItem2) grid.getAdapter().getItem(i)).title);
        // Two tiles for three licence flags: the stock-query flag alone gives no tile for this
        // user.
        assertEquals(java.util.Arrays.asList("计划盘点", "点货"), tiles);
    }

    @Test
    public void logoutFromSetupReturnsToLoginWithPasswordsCleared() {
        // Both the ERP and WMS passwords are seeded, so the test can show that logout clears each
        // of them while the user name survives.
        kv.encode("user_name", "zhang");
        kv.encode("user_pwd", "Store#01");
        kv.encode("wmsPassword", "Depot#02");
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        TestSupport.tap(setup.findViewById(R.id.tv_logout));
        ShadowLooper.idleMainLooper();
        // The logout tap only opens a confirmation dialog; its positive button is what leads to
        // the login screen.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        TestSupport.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());
        // A null default separates a cleared value (empty string) from a removed key, which would
        // give null and fail here.
        assertEquals("", kv.getString("user_pwd", null));
        assertEquals("", kv.getString("wmsPassword", null));
        assertEquals("zhang", kv.getString("user_name", ""));
    }
}
