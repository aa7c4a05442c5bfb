/*
 * Exercises the ERP screens reached from Setup once a user is logged in: local settings, log
 * sharing and upload, storage clean-up, the about page, and session expiry. Each test starts from
 * the main menu that LoggedIn.erpHome returns and taps rows by view id. TestSupport.started picks
 * up the activity that each tap launches. Assertions read the shared state the screens write: MMKV
 * keys, static fields in AppPaths and NetworkConfig, the AppSession singleton, LitePal tables and
 * files on disk. A screen that changed only its own views would therefore fail.
 */
package com.hc.nativeapp.app.hcpda;

import static com.hc.nativeapp.TestSupport.choose;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.hc.nativeapp.R;
import com.hc.nativeapp.TestSupport;
import androidx.appcompat.app.AlertDialog;

import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.view.activity.AboutActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.AgreementActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.ErpSystemParaActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.LogManagementActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.SetupActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.StorageManagementActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.SystemParaSetupActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.litepal.Operator;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.network.NetworkConfig;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.ExcelUtil;
import app.util.LogConfig;
import app.util.SessionClock;
import standin.ErpCommon;
import standin.StandIns;

/** The ERP tools behind Setup: local settings, logs, storage clean-up, about, and the session's expiry. */
@RunWith(RobolectricTestRunner.class)
public class ErpToolsTest {
    /**
     * The ERP main menu every test starts from; the expiry test idles this same activity.
     */
    private MainActivity home;

    @Before
    public void loggedIn() throws Exception {
        StandIns.startAll();
        // Only the stocktaking flag is licensed for these tests.
        home = LoggedIn.erpHome("zhang", "Store#01", "enableStocktaking");
    }

    /**
     * Every tool screen is reached through Setup, so each test opens it through this helper first.
     */
    private SetupActivity setup() {
        TestSupport.tap(home.findViewById(R.id.btnSetup));
        return started(SetupActivity.class, home);
    }

    @Test
    public void localSettingsWriteTheirKeysAndServerParametersFollowTheirToggles() {
        SetupActivity setup = setup();
        TestSupport.tap(setup.findViewById(R.id.ll_system_setup));
        SystemParaSetupActivity settings = started(SystemParaSetupActivity.class, setup);
        ((ToggleButton) settings.findViewById(R.id.tb_autoAddZero)).setChecked(true);
        // Checking the switch alone must update both the stored key and the static AppPaths flag;
        // no save step is taken.
        assertTrue(MMKV.defaultMMKV().getBoolean("enableScanAutoAddZero", false));
        assertTrue(AppPaths.padBarCodeWithZero);
        TestSupport.tap(settings.findViewById(R.id.ll_networkTimeout));
        // Picking "50 s" must give the number 50 in three places: the stored int, the static
        // NetworkConfig.timeout, and the label, which reads "50秒".
        choose("请选择网络连接超时时间（秒）", "50 s");
        assertEquals(50, MMKV.defaultMMKV().getInt("networkTimeout", 0));
        assertEquals(50, NetworkConfig.timeout);
        assertEquals("50秒", ((TextView) settings.findViewById(R.id.tv_networkTimeout)).getText().toString());

        TestSupport.tap(settings.findViewById(R.id.ll_erpSystemPara));
        ErpSystemParaActivity server = started(ErpSystemParaActivity.class, settings);
        ToggleButton joinWms = server.findViewById(R.id.tb_isJoinWMS);
        // Before any tap, the purchase filter switch is on and the WMS switch is off, as loaded
        // for this user. One tap on the WMS switch must then set isJoinWMS on the session's server
        // parameters.
        assertTrue(((ToggleButton) server.findViewById(R.id.tb_isEnablePurchaseAuthDataFilter)).isChecked());
        assertFalse(joinWms.isChecked());
        TestSupport.tap(joinWms);
        assertTrue(AppSession.getInstance().serverParams.isJoinWMS);
    }

    @Test
    public void logsAreSharedAsOneZipAndUploadedToTheStore() throws Exception {
        SetupActivity setup = setup();
        TestSupport.tap(setup.findViewById(R.id.ll_logManagement));
        LogManagementActivity logs = started(LogManagementActivity.class, setup);
        TestSupport.tap(logs.findViewById(R.id.ll_shareLog));
        // A one-element array lets the lambda keep the intent it finds, because a lambda cannot
        // assign a local variable.
        Intent[] chooser = new Intent[1];
        // The share tap records an ACTION_CHOOSER intent that wraps the ACTION_SEND one. Any other
        // recorded intent is consumed by getNextStartedActivity and skipped until the chooser
        // turns up.
        waitUntil("share", () -> (chooser[0] = shadowOf(logs).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        List<String> entries = new ArrayList<>();
        // The stream is a FileProvider URI for PDA.zip in the cache directory; the same file is
        // opened from AppPaths.cacheDir below to list its entries.
        assertEquals("content://com.hc.nativeapp.fileprovider/cache/PDA.zip", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(AppPaths.cacheDir, "PDA.zip")))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) entries.add(entry.getName());
        }
        // The zip must hold both the database and the log file; the entry list serves as the
        // failure message.
        assertTrue(entries.toString(), entries.contains("PDA.db") && entries.contains("logs/log"));

        TestSupport.tap(logs.findViewById(R.id.ll_uploadLog));
        waitUntil("uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first key stored in ErpCommon.uploads is checked: it must sit under
        // app/log/pda/ and end with the zip's name.
        String stored = ErpCommon.uploads.keySet().iterator().next();
        assertTrue(stored, stored.startsWith("app/log/pda/") && stored.endsWith("/PDA.zip"));
    }

    /** Taps the row, confirms and waits for "清理完成" (a fresh toast each time). */
    private static void cleanUp(StorageManagementActivity storage, int row) {
        // Without this reset, the toast from an earlier clean-up would satisfy the wait at once.
        ShadowToast.reset();
        TestSupport.tap(storage.findViewById(row));
        ShadowLooper.idleMainLooper();
        TestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("清理完成", () -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void storageCleanUpRemovesWhatEachActionNames() throws Exception {
        PdaGoodsModal goods = new PdaGoodsModal();
        goods.goodsCode = "G0001";
        goods.save();
        StocktakingGoodsModal counted = new StocktakingGoodsModal();
        counted.goodsCode = "G0002";
        counted.save();
        new File(ExcelUtil.exportDir).mkdirs();
        assertTrue(new File(ExcelUtil.exportDir, "盘点.xls").createNewFile());
        SetupActivity setup = setup();
        TestSupport.tap(setup.findViewById(R.id.ll_storageManagement));
        StorageManagementActivity storage = started(StorageManagementActivity.class, setup);

        // One record in each of two tables plus one export file show that each action removes only
        // its own target. Local goods clean-up leaves the counted goods, and the database clean-up
        // removes those. Export clean-up leaves the log directory, and only the log clean-up
        // removes it.
        cleanUp(storage, R.id.localGoods);
        assertEquals(0, Operator.count(PdaGoodsModal.class));
        assertEquals(1, Operator.count(StocktakingGoodsModal.class));
        cleanUp(storage, R.id.cleanDatabase);
        assertEquals(0, Operator.count(StocktakingGoodsModal.class));
        cleanUp(storage, R.id.exportFiles);
        assertFalse(new File(ExcelUtil.exportDir).exists());
        assertTrue(new File(LogConfig.LOG_DIR).exists());
        cleanUp(storage, R.id.logFiles);
        assertFalse(new File(LogConfig.LOG_DIR).exists());
    }

    @Test
    public void aboutShowsTheVersionLineAndOpensTheAgreement() {
        SetupActivity setup = setup();
        TestSupport.tap(setup.findViewById(R.id.ll_about));
        AboutActivity about = started(AboutActivity.class, setup);
        // The version line is the app name, then a fixed version part, then the build type taken
        // from the session's permissions.
        assertEquals(about.getString(R.string.app_name) + " v1.0-11-ERP-7.42.3-" + AppSession.getInstance().permissions.buildType,
                ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        TestSupport.tap(about.findViewById(R.id.xieyi));
        AgreementActivity agreement = started(AgreementActivity.class, about);
        // The agreement screen loads the bundled HTML asset into its WebView.
        assertEquals("file:///android_asset/user_protocol.html", shadowOf((WebView) agreement.findViewById(R.id.xieyi)).getLastLoadedUrl());
    }

    @Test
    public void afterTheIdleTimeTheUserIsSentBackToLoginWithCredentialsKept() {
        // SessionClock.idleFor advances the session's idle time far enough for the expiry dialog
        // to show on the main screen.
        SessionClock.idleFor(43201, home);
        waitUntil("expiry", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前登录状态已失效，请重新登录!", ((TextView) expired.findViewById(android.R.id.message)).getText().toString());
        TestSupport.tap(expired.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // Unlike logout, expiry keeps the saved password.
        assertEquals("Store#01", MMKV.defaultMMKV().getString("user_pwd", ""));
    }
}
