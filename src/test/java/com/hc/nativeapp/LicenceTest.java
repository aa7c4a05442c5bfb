/*
 * Exercises the login screen's licence actions (online activation, offline activation, domain
 * setup, login and update check) against the servers that StandIns.startAll brings up, whose
 * licence side refuses every request. Each test opens LoginActivity with open, taps a control with
 * click and fills the resulting dialog with submit. Results are read from the latest toast, the
 * latest dialog and the default MMKV store. LicenceSide.calls counts licence-side requests, so a
 * test reads it before acting and compares afterwards. The static helpers are shared with
 * LicenceAdminTest.
 */
package com.hc.nativeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.hc.nativeapp.app.hcpda.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.LicenceSide;
import standin.StandIns;

/** The licence jobs of the login screen against the stand-in licence server, which refuses every request. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    /**
     * The default MMKV store, where the screens save the licence; tests read it and preset keys in
     * it.
     */
    private MMKV kv;

    @Before
    public void servers() throws Exception {
        kv = MMKV.defaultMMKV();
        StandIns.startAll();
    }

    /**
     * Each call builds a fresh screen, which reads the MMKV state current at that moment, then
     * idles one second of looper time for its delayed set-up.
     */
    static LoginActivity open() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return activity;
    }

    static void click(android.app.Activity activity, int id) {
        TestSupport.tap(activity.findViewById(id));
        ShadowLooper.idleMainLooper();
    }

    /** Types into the dialog's fields (ids in pairs: field, text) and presses its button. */
    static void submit(Dialog dialog, int button, Object... fieldsAndTexts) {
        // Arguments alternate an Integer view id and a String text, so their count must be even;
        // any field not listed keeps its current text.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((TextView) dialog.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        TestSupport.tap(dialog.findViewById(button));
        // Idling after the press puts validation toasts and any new dialog in place before the
        // caller checks them.
        ShadowLooper.idleMainLooper();
    }

    static void waitForToast(String text) {
        // Unlike TestSupport.toast, this never resets, so a toast already showing this text passes
        // at once.
        TestSupport.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlineActivationChecksItsInputThenShowsTheRefusalAndSavesNothing() {
        click(open(), R.id.tv_authorization);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each case is ID, code and expected refusal: empty ID, a 21-character ID, empty code, and
        // a 21-character code.
        String[][] cases = {{"", "1", "授权ID不能为空"}, {"A12345678901234567890", "1", "请输入合法的授权ID"},
                {"A1", "", "授权码不能为空"}, {"A1", "123456789012345678901", "请输入合法的授权码"}};
        for (String[] c : cases) {
            submit(dialog, R.id.btn_confirm, R.id.et_input1, c[0], R.id.et_input2, c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        // Valid input reaches the licence side; the refusal shows the ID upper-cased, and neither
        // authId nor serverUrl is stored.
        submit(dialog, R.id.btn_confirm, R.id.et_input1, "ab12", R.id.et_input2, "3456");
        waitForToast("授权验证失败：授权ID AB12 未开通");
        assertEquals("", kv.getString("authId", ""));
        assertEquals("", kv.getString("serverUrl", ""));
    }

    @Test
    public void offlineActivationKeepsIdAndCodeWithoutAServerCall() {
        // Offline activation must add no licence-side request to this count.
        int calls = LicenceSide.calls.get();
        click(open(), R.id.tv_offlineAuthorization);
        submit(ShadowDialog.getLatestDialog(), R.id.btn_confirm, R.id.et_input1, "ab12", R.id.et_input2, "3456");
        assertEquals("登录后将自动更新授权信息", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("AB12", kv.getString("authId", ""));
        assertEquals("3456", kv.getString("authCode", ""));
        // Reading with the default 'unset' and getting '' shows that the key was written as empty
        // rather than left missing.
        assertEquals("", kv.getString("serverUrl", "unset"));
        assertEquals(calls, LicenceSide.calls.get());
    }

    @Test
    public void domainIsRefusedBeforeActivationAndEmptyInputIsRefused() {
        // Without authId and authCode in MMKV the domain dialog is refused, so the screen is
        // reopened after they are set.
        click(open(), R.id.tv_urlSetup);
        assertEquals("请先进行授权后，再设置域名", ShadowToast.getTextOfLatestToast());
        kv.encode("authId", "AB12");
        kv.encode("authCode", "3456");
        click(open(), R.id.tv_urlSetup);
        Dialog dialog = ShadowDialog.getLatestDialog();
        submit(dialog, R.id.tv_confirm, R.id.et_input, "");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        submit(dialog, R.id.tv_confirm, R.id.et_input, "http://erp.example:8888/camel");
        assertEquals("设置域名成功", ShadowToast.getTextOfLatestToast());
        // A trailing slash is appended: a path ending in '/camel' is saved ending in '/camel/'.
        assertEquals("http://erp.example:8888/camel/", kv.getString("serverUrl", ""));
    }

    @Test
    public void loginButtonChecksInputThenTheLicenceRecheckIsRefused() {
        LoginActivity activity = open();
        // Cases: empty user, a 33-character user, empty password, a 21-character password, then
        // valid input with no licence, which also opens the activation dialog checked below.
        String[][] cases = {{"", "x", "用户名不能为空"}, {"u23456789012345678901234567890123", "x", "用户名过长"},
                {"zhang", "", "密码不能为空！"}, {"zhang", "p23456789012345678901", "请输入合法密码"}, {"zhang", "secret", "请先进行授权"}};
        for (String[] c : cases) {
            ((TextView) activity.findViewById(R.id.et_username)).setText(c[0]);
            ((TextView) activity.findViewById(R.id.et_password)).setText(c[1]);
            click(activity, R.id.btn_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.et_input1).isShown());
        kv.encode("authId", "AB12");
        kv.encode("authCode", "3456");
        activity = open();
        ((TextView) activity.findViewById(R.id.et_username)).setText("zhang");
        ((TextView) activity.findViewById(R.id.et_password)).setText("secret");
        click(activity, R.id.btn_login);
        // With a licence stored, login rechecks it online; the refusal is prefixed as a login
        // failure, and no next screen starts.
        waitForToast("登录失败：授权验证失败：授权ID AB12 未开通");
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void updateCheckTakesTheRefusalAsUpToDate() {
        int calls = LicenceSide.calls.get();
        click(open(), R.id.tv_version);
        waitForToast("已是最新版本");
        // The check makes exactly one licence-side request, and the refusal is reported as being
        // up to date.
        assertEquals(calls + 1, LicenceSide.calls.get());
    }
}
