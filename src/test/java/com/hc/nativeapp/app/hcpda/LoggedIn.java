/*
 * Builds logged-in starting points for the other tests. Each helper writes the MMKV keys an
 * activated device holds, builds LoginActivity, fills the ERP or WMS fields and calls login
 * directly. It then returns the main menu activity that login starts. Callers must run
 * StandIns.startAll() first, since the helpers go on to screens that load their data after login.
 */
package com.hc.nativeapp.app.hcpda;

import static com.hc.nativeapp.TestSupport.choose;
import static com.hc.nativeapp.TestSupport.started;
import static com.hc.nativeapp.TestSupport.waitUntil;

import android.widget.EditText;

import com.hc.nativeapp.R;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.util.AppSession;

/** Logins as an activated device makes them: the licence check passed, the step after it runs. */
public final class LoggedIn {
    /**
     * Static helpers only; the class is never instantiated.
     */
    private LoggedIn() {
    }

    /**
     * An activated device (licence with an ERP address and these menu flags, e.g. "enablePeisongRg", saved as
     * activation saves them) where the user logs in to ERP: the step after the licence check runs, and the ERP
     * main menu opens once the user's brands and kinds are loaded. The stand-in servers must be started.
     */
    public static com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity erpHome(String user, String password, String... licenceFlags) {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("authId", "AB12");
        kv.encode("authCode", "3456");
        kv.encode("serverUrl", "http://erp.example:8888/");
        // Each flag name given is stored as true, and flags not named are left as they are in
        // MMKV.
        for (String flag : licenceFlags) kv.encode(flag, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets the tasks posted in the first second after setup run before login is called.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.login(user, password);
        com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity home =
                started(com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity.class, login);
        // Returns only once kindIds is set, so callers get a menu whose brands and kinds are
        // loaded.
        waitUntil("brands and kinds", () -> AppSession.getInstance().kindIds != null);
        return home;
    }

    /**
     * An activated device (licence with a WMS address) where the user logs in to WMS behind the licence check,
     * choosing the warehouse when asked (null: the user has one); returns the WMS main menu.
     */
    public static com.hc.nativeapp.app.hcpda.wms.view.activity.MainActivity wmsHome(String user, String password, String warehouse) {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("authId", "HC-DEV-0001");
        kv.encode("authCode", "7f3a9c");
        // The WMS helper writes serverUrlV1 and no menu flags.
        kv.encode("serverUrlV1", "http://wms.example:7082/wolfwms/");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) login.findViewById(R.id.et_wms_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_wms_password)).setText(password);
        login.login(user, password);
        // A warehouse name answers the choice dialog; null skips that step, for a user with a
        // single warehouse.
        if (warehouse != null) choose("请选择登录仓库", warehouse);
        return started(com.hc.nativeapp.app.hcpda.wms.view.activity.MainActivity.class, login);
    }
}
