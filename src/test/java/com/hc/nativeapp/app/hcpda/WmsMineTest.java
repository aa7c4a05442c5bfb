/*
 * Exercises the WMS Mine screen after a login: the change-password form, the device settings and
 * their effect on the stock query screen, and the about and agreement pages. Each test logs in
 * through LoggedIn.wmsHome and walks the screens with the helpers at the end. mine opens the Mine
 * screen from a home, settings goes from Mine through setup to system settings, and text reads a
 * TextView. Settings are checked by logging in again and reopening the screens, so the asserted
 * values are the saved ones, not the state of the screen that changed them.
 */
package com.hc.nativeapp.app.hcpda;

import static com.hc.nativeapp.TestSupport.choose;
import static com.hc.nativeapp.TestSupport.idleFor;
import static com.hc.nativeapp.TestSupport.scan;
import static com.hc.nativeapp.TestSupport.segment;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.tapTile;
import static com.hc.nativeapp.TestSupport.toast;
import static com.hc.nativeapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.ToneGenerator;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.TestSupport;
import com.hc.nativeapp.app.hcpda.wms.view.activity.AboutActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.AgreementActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MainActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.MineActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.ModifyPasswordActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.SetupActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.StockQueryOperateActivity;
import com.hc.nativeapp.app.hcpda.wms.view.activity.SystemParaSetupActivity;
import com.tencent.mmkv.MMKV;

import java.nio.charset.StandardCharsets;

import app.network.NetworkConfig;
import app.util.AppUtils;
import app.util.LogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

import standin.StandIns;

/** The WMS 我的 screen's jobs: change password, device settings, about and the user agreement. */
@RunWith(RobolectricTestRunner.class)
public class WmsMineTest {

    /**
     * Starts the servers the app talks to before each test.
     */
    @Before
    public void servers() throws Exception {
        StandIns.startAll();
    }

    /** The form's checks, the server's check of the old password; the new one is kept, the saved one cleared, the next login needs the new one. */
    @Test
    public void changePassword() {
        MineActivity mine = mine(LoggedIn.wmsHome("lisi", "wms-ls-2024", null));
        TestSupport.tap(mine.findViewById(R.id.ll_modifyPassword));
        ModifyPasswordActivity form = started(ModifyPasswordActivity.class, mine);
        // Each row holds the old password, new password and confirmation, then the toast expected.
        // The rows follow the order the form checks in: empty old, empty new, empty confirm, a
        // mismatch, the server refusing a wrong old password, and finally success.
        String[][] steps = {{"", "", "", "旧密码不能为空！"}, {"wms-ls-2024", "", "", "新密码不能为空！"},
                {"wms-ls-2024", "ls-new-9", "", "确认密码不能为空！"}, {"wms-ls-2024", "ls-new-9", "ls-new-8", "新密码和确认密码不一致！"},
                {"wrong", "ls-new-9", "ls-new-9", "旧密码错误"}, {"wms-ls-2024", "ls-new-9", "ls-new-9", "修改成功"}};
        for (String[] step : steps) {
            ((EditText) form.findViewById(R.id.et_oldPassword)).setText(step[0]);
            ((EditText) form.findViewById(R.id.et_newPassword)).setText(step[1]);
            ((EditText) form.findViewById(R.id.et_confirmPassword)).setText(step[2]);
            TestSupport.tap(form.findViewById(R.id.btn_confirm));
            toast(step[3]);
        }
        // Only the last, successful step closes the form; every earlier step leaves it open for
        // the next row.
        assertTrue(form.isFinishing());
        // With "x" as the default, this proves an empty value was written rather than the key
        // being absent.
        assertEquals("", MMKV.defaultMMKV().getString("wmsPassword", "x"));
        // The login with the new password has to succeed, which shows the server kept the change.
        LoggedIn.wmsHome("lisi", "ls-new-9", null);
    }

    /** Each setting is kept over a new login, and the screens follow it: auto-enter after the delay, zero padding, barcode length, no warning sound. */
    @Test
    public void deviceSettings() {
        MineActivity mine = mine(LoggedIn.wmsHome("zhangsan", "wms-zs-2024", "上海一号仓"));
        SystemParaSetupActivity setup = settings(mine);
        // The toggle taps flip the current state. After the second login, the end state is
        // auto-add-zero on and warning sound off.
        TestSupport.tap(setup.findViewById(R.id.tb_autoReturn));
        TestSupport.tap(setup.findViewById(R.id.layout_autoReturnTime));
        choose("请选择自动回车时间（毫秒）", "500 ms");
        TestSupport.tap(setup.findViewById(R.id.tb_autoAddZero));
        // Each idle lets a choice dialog close and its value be saved before the next row is
        // tapped.
        idleFor(100);
        TestSupport.tap(setup.findViewById(R.id.ll_networkTimeout));
        choose("请选择网络连接超时时间（秒）", "60 s");
        idleFor(100);
        TestSupport.tap(setup.findViewById(R.id.ll_minBarCodeLengthByFuzzyMatch));
        choose("请选择模糊匹配最小输入的条码长度", "5个字符");
        idleFor(100);
        TestSupport.tap(setup.findViewById(R.id.ll_matchGoodsNum));
        choose("请选择模糊匹配最多展示的商品种数", "50种");
        TestSupport.tap(setup.findViewById(R.id.tb_warning_sound_effect));
        TestSupport.tap(setup.findViewById(R.id.tb_logPrint));

        // A fresh login and a fresh settings screen, so the values read below come from storage.
        MainActivity home = LoggedIn.wmsHome("zhangsan", "wms-zs-2024", "上海一号仓");
        setup = settings(mine(home));
        assertEquals("500毫秒", text(setup, R.id.tv_autoReturnTime));
        assertEquals("60秒", text(setup, R.id.tv_networkTimeout));
        assertEquals("5个字符", text(setup, R.id.tx_minBarCodeLengthByFuzzyMatch));
        assertEquals("50种", text(setup, R.id.tx_matchGoodsNum));
        assertTrue(((android.widget.ToggleButton) setup.findViewById(R.id.tb_autoAddZero)).isChecked());
        assertFalse(((android.widget.ToggleButton) setup.findViewById(R.id.tb_warning_sound_effect)).isChecked());
        // The timeout chosen on screen also reaches NetworkConfig, and the log toggle turns on
        // LogUtils.debugEnabled.
        assertEquals(60, NetworkConfig.timeout);
        assertTrue(LogUtils.debugEnabled);

        tapTile(home, "库存查询");
        StockQueryOperateActivity query = started(StockQueryOperateActivity.class, home);
        idleFor(100);
        EditText location = query.findViewById(R.id.et_storageLocation);
        // The field gets focus, as a scanner input would, before the text arrives.
        location.requestFocus();
        location.setText("K-01-02");
        // 400 ms is short of the 500 ms auto-enter delay, so nothing is queried yet. The further
        // 200 ms brings the total to 600 ms, past the delay, and the result is polled for.
        idleFor(400);
        assertEquals("", text(query, R.id.tv_storageLocation));
        idleFor(200);
        waitUntil("the query after the auto-enter delay", () -> "K-01-02".equals(text(query, R.id.tv_storageLocation)));
        scan(query, R.id.et_storageLocation, "Z-99");
        toast("储位不存在：Z-99");
        // Segment 1 switches the search from location to goods.
        segment(query, R.id.segmentControlView, 1);
        // Four characters are refused because the minimum chosen above is 5.
        scan(query, R.id.et_search, "6901");
        toast("条码至少输入5个字符");
        // The zero-padding setting turns twelve digits into thirteen with a leading zero:
        // 901234500011 becomes 0901234500011, as the field shows afterwards.
        scan(query, R.id.et_search, "901234500011");
        toast("没有搜索到库存数据");
        assertEquals("0901234500011", text(query, R.id.et_search));
        // With the warning sound off, the refusals above play no NACK tone, yet other tones are
        // still played.
        assertFalse(ShadowToneGenerator.getPlayedTones().stream().anyMatch(tone -> tone.type() == ToneGenerator.TONE_PROP_NACK));
        assertFalse(ShadowToneGenerator.getPlayedTones().isEmpty());
    }

    /** About shows the name and version; its agreement link opens the agreement page, served from the app's assets. */
    @Test
    public void aboutAndAgreement() throws Exception {
        MineActivity mine = mine(LoggedIn.wmsHome("lisi", "wms-ls-2024", null));
        TestSupport.tap(mine.findViewById(R.id.ll_setup));
        SetupActivity setup = started(SetupActivity.class, mine);
        TestSupport.tap(setup.findViewById(R.id.ll_about));
        AboutActivity about = started(AboutActivity.class, setup);
        // The version line joins the app name, the version name from AppUtils and a fixed suffix.
        assertEquals("hcpda v" + AppUtils.getVersionName(about) + "-11", text(about, R.id.versionText));
        TestSupport.tap(about.findViewById(R.id.xieyi));
        AgreementActivity agreement = started(AgreementActivity.class, about);
        // The link opens AgreementActivity, whose WebView loads a local asset URL.
        String url = shadowOf((WebView) agreement.findViewById(R.id.xieyi)).getLastLoadedUrl();
        assertEquals("file:///android_asset/user_protocol.html", url);
        // The asset name is the URL path without its /android_asset/ prefix. The page is read from
        // the same assets to check that it is the agreement.
        String page = new String(agreement.getAssets().open(Uri.parse(url).getPath().substring("/android_asset/".length())).readAllBytes(),
                StandardCharsets.UTF_8);
        assertTrue(page.contains("<title>用户协议</title>"));
    }

    /**
     * Opens MineActivity from a home screen's setup button and returns it.
     */
    private static MineActivity mine(MainActivity home) {
        TestSupport.tap(home.findViewById(R.id.btn_setup));
        return started(MineActivity.class, home);
    }

    /**
     * Goes from Mine through setup to system settings and returns the system settings screen.
     */
    private static SystemParaSetupActivity settings(MineActivity mine) {
        TestSupport.tap(mine.findViewById(R.id.ll_setup));
        SetupActivity setup = started(SetupActivity.class, mine);
        TestSupport.tap(setup.findViewById(R.id.ll_system_setup));
        return started(SystemParaSetupActivity.class, setup);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
