/*
 * Checks that LoginActivity, with both the ERP and WMS server URLs preset in MMKV, opens with two
 * login tabs, the username, password and WMS username fields, the login button and the logo text.
 */
package com.hc.nativeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hc.nativeapp.app.hcpda.LoginActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** An activated device keeps the licence's ERP and WMS addresses; the login screen then offers both tabs. */
    @Test
    public void opensWithTabsFieldsAndLoginButton() {
        // Both URLs are written before the activity is built, so its set-up already sees them.
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("serverUrl", "http://127.0.0.1:1/camel/");
        kv.encode("serverUrlV1", "http://127.0.0.1:1/wolfwms/");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // One second of looper time lets the delayed set-up finish before any view is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("登录ERP", tabs.getTabAt(0).getText().toString());
        assertEquals("登录WMS", tabs.getTabAt(1).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_username).getVisibility());
        assertNotNull(activity.findViewById(R.id.et_password));
        assertNotNull(activity.findViewById(R.id.et_wms_username));
        assertEquals("登 录", ((Button) activity.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("示例PDA", ((TextView) activity.findViewById(R.id.tv_logo)).getText().toString());
    }
}
