package com.hc.nativeapp;

import static com.hc.nativeapp.LicenceTest.click;
import static com.hc.nativeapp.LicenceTest.submit;
import static com.hc.nativeapp.LicenceTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hc.nativeapp.app.shop_ops_manage.LoginActity;
import com.hc.nativeapp.common.view.activity.AuthorizationActivity;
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

import app.util.AppSession;
import standin.StandIns;

/** The screens of the common, store-operations and test packages that nothing in the menus opens. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {
    private MMKV kv;

    @Before
    public void servers() throws Exception {
        kv = MMKV.defaultMMKV();
        StandIns.startAll();
    }

    private static void type(android.app.Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    @Test
    public void authorizationScreenChecksThenShowsTheRefusalOrStoresAnOfflineLicence() {
        AuthorizationActivity screen = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        String[][] cases = {{"", "1", "授权ID不能为空"}, {"A12345678901234567890", "1", "请输入合法的授权ID"}, {"AB12", "", "授权码不能为空"}};
        for (String[] c : cases) {
            type(screen, R.id.etAuthId, c[0]);
            type(screen, R.id.etAuthCode, c[1]);
            click(screen, R.id.btnConfirm);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        type(screen, R.id.etAuthCode, "3456");
        click(screen, R.id.btnConfirm);
        waitForToast("授权验证失败：授权ID AB12 未开通");
        assertEquals("", kv.getString("authId", ""));

        click(screen, R.id.tvOfflineAuthorization);
        assertEquals("AB12", kv.getString("authId", ""));
        assertEquals("3456", kv.getString("authCode", ""));
        assertEquals("", kv.getString("serverUrl", "unset"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(500, Shadows.shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storeOperationsLoginIsRefusedItsLicenceThenLogsInALicensedDevice() {
        LoginActity login = Robolectric.buildActivity(LoginActity.class).setup().get();
        click(login, R.id.tv_urlSetup);
        submit(ShadowDialog.getLatestDialog(), R.id.tv_confirm, R.id.et_input, "http://erp.example:8888/camel/");
        assertEquals("设置域名成功", ShadowToast.getTextOfLatestToast());
        String[][] cases = {{"", "x", "用户名不能为空"}, {"13800000001", "", "密码不能为空！"}, {"13800000001", "Ops#03", "请先进行授权"}};
        for (String[] c : cases) {
            type(login, R.id.et_username, c[0]);
            type(login, R.id.et_password, c[1]);
            click(login, R.id.btn_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        submit(ShadowDialog.getLatestDialog(), R.id.btn_confirm, R.id.et_input1, "SHOP01", R.id.et_input2, "1234");
        waitForToast("授权验证失败：授权 SHOP01 未开通");
        assertEquals("", kv.getString("tenantId", ""));

        kv.encode("tenantId", "T001");
        login = Robolectric.buildActivity(LoginActity.class).setup().get();
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        waitForToast("手机号或密码错误");
        type(login, R.id.et_password, "Ops#03");
        click(login, R.id.btn_login);
        AppSession session = AppSession.getInstance();
        TestSupport.waitUntil("user info", () -> "李运营".equals(session.goodsCache.userName));
        assertEquals("T1", session.lastLabelCode);
        assertTrue(session.orderCache.has("patrol"));
        assertEquals("13800000001", kv.getString("user_name", ""));
    }
}
