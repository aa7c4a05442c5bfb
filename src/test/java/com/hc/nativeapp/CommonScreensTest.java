/*
 * Robolectric tests for screens reached only directly. Each test builds an activity, types into
 * its fields and taps. It reads the outcome from the latest toast, the MMKV store, AppSession,
 * dialogs or started intents. Server calls go to whatever StandIns.startAll() brings up before
 * each test, so their answers arrive asynchronously and are waited for with waitForToast or
 * TestSupport.waitUntil. Input checks toast at once, so those toasts are read straight away.
 */
package com.hc.nativeapp;

import static com.hc.nativeapp.LicenceTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.hc.nativeapp.TestSupport.tap;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.hc.nativeapp.app.hcpda.LoggedIn;
import com.hc.nativeapp.app.hcpda.erp.view.activity.TabBarActivity;
import com.hc.nativeapp.app.hcpda.erp.view.activity.TabBarAutoActivity;
import com.hc.nativeapp.app.shop_ops_manage.LoginActity;
import com.hc.nativeapp.app.test.hongbao.NodeMatcher;
import com.hc.nativeapp.app.test.wxshare.WxShareActivity;
import com.hc.nativeapp.common.view.activity.AuthorizationActivity;
import com.hc.nativeapp.common.view.activity.BlankActivity;
import com.hc.nativeapp.common.view.activity.BlankLoadActivity;
import com.hc.nativeapp.common.view.activity.TestActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.jpeng.jptabbar.JPTabBar;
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

import java.util.ArrayList;
import java.util.List;

import app.util.AppSession;
import app.util.DialogUtil;
import standin.StandIns;

/** The screens of the common, store-operations and test packages that nothing in the menus opens. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {
    private MMKV kv;

    @Before
    public void servers() throws Exception {
        // The default MMKV store, where the screens keep the licence, tenant and user name that
        // the tests read back.
        kv = MMKV.defaultMMKV();
        StandIns.startAll();
    }

    /**
     * Sets the field's text directly, with no key events or focus change.
     */
    private static void type(android.app.Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    @Test
    public void authorizationScreenChecksThenShowsTheRefusalOrStoresAnOfflineLicence() {
        AuthorizationActivity screen = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        // Each row holds an ID, a code and the toast expected at once: an empty ID, a 21-character
        // ID refused as invalid, and a valid ID with an empty code.
        String[][] cases = {{"", "1", "授权ID不能为空"}, {"A12345678901234567890", "1", "请输入合法的授权ID"}, {"AB12", "", "授权码不能为空"}};
        for (String[] c : cases) {
            type(screen, R.id.etAuthId, c[0]);
            type(screen, R.id.etAuthCode, c[1]);
            tap(screen, R.id.btnConfirm);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The ID AB12 is still in its field from the last case, so only a code is added. The check
        // then goes past input validation, and its refusal arrives later.
        type(screen, R.id.etAuthCode, "3456");
        tap(screen, R.id.btnConfirm);
        waitForToast("授权验证失败：授权ID AB12 未开通");
        // A refused licence stores nothing.
        assertEquals("", kv.getString("authId", ""));

        // Offline authorization stores the ID and the code. The default "unset" proves that
        // serverUrl was actually written, as an empty string.
        tap(screen, R.id.tvOfflineAuthorization);
        assertEquals("AB12", kv.getString("authId", ""));
        assertEquals("3456", kv.getString("authCode", ""));
        assertEquals("", kv.getString("serverUrl", "unset"));
        TestSupport.answer("恭喜您，授权成功!", "前往登录");
        // Confirming the success dialog finishes the screen with result code 500 for its caller.
        assertEquals(500, Shadows.shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storeOperationsLoginIsRefusedItsLicenceThenLogsInALicensedDevice() {
        LoginActity login = Robolectric.buildActivity(LoginActity.class).setup().get();
        // Sets the server address through the URL dialog before any login attempt.
        tap(login, R.id.tv_urlSetup);
        TestSupport.enter("http://erp.example:8888/camel/", R.id.tv_confirm);
        assertEquals("设置域名成功", ShadowToast.getTextOfLatestToast());
        // The last row has valid input but no tenant stored, so the screen asks for a licence and
        // opens the dialog used next.
        String[][] cases = {{"", "x", "用户名不能为空"}, {"13800000001", "", "密码不能为空！"}, {"13800000001", "Ops#03", "请先进行授权"}};
        for (String[] c : cases) {
            type(login, R.id.et_username, c[0]);
            type(login, R.id.et_password, c[1]);
            tap(login, R.id.btn_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        android.app.Dialog licence = ShadowDialog.getLatestDialog();
        ((TextView) licence.findViewById(R.id.et_input1)).setText("SHOP01");
        ((TextView) licence.findViewById(R.id.et_input2)).setText("1234");
        tap(licence.findViewById(R.id.btn_confirm));
        waitForToast("授权验证失败：授权 SHOP01 未开通");
        // The refused licence leaves tenantId unset.
        assertEquals("", kv.getString("tenantId", ""));

        // Stores a tenant directly, as a licensed device would have, and builds a fresh screen for
        // the two logins.
        kv.encode("tenantId", "T001");
        login = Robolectric.buildActivity(LoginActity.class).setup().get();
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "wrong");
        tap(login, R.id.btn_login);
        // The wrong password is refused asynchronously, so its toast is waited for.
        waitForToast("手机号或密码错误");
        type(login, R.id.et_password, "Ops#03");
        tap(login, R.id.btn_login);
        AppSession session = AppSession.getInstance();
        // Login counts as done once the session's cached user name is filled in. The label code,
        // the patrol entry and the saved user name come from the same login.
        TestSupport.waitUntil("user info", () -> "李运营".equals(session.goodsCache.userName));
        assertEquals("T1", session.lastLabelCode);
        assertTrue(session.orderCache.has("patrol"));
        assertEquals("13800000001", kv.getString("user_name", ""));
    }

    @Test
    public void wxShareGoesToWeChatOrTheChooserAndNodeFindersFindTheirNodes() {
        WxShareActivity share = Robolectric.buildActivity(WxShareActivity.class).setup().get();
        type(share, R.id.tv_shareText, "今日特价");
        TestSupport.tapText(share.getWindow().getDecorView(), "分享");
        // No activity resolves the package-specific share intent yet, so the screen starts a
        // chooser that wraps the send intent.
        Intent chooser = Shadows.shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("今日特价", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Only the first image stream is checked, against the file URI the screen builds.
        assertEquals("file:///storage/emulated/0/Pictures/Name (1).jpg", sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0).toString());
        Intent weChat = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").setPackage("com.tencent.mm");
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.tencent.mm";
        app.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        // Registers an activity for the send-multiple image intent aimed at that package. The
        // second tap therefore goes to it directly instead of to a chooser.
        Shadows.shadowOf(share.getPackageManager()).addResolveInfoForIntent(weChat, app);
        TestSupport.tapText(share.getWindow().getDecorView(), "分享");
        assertEquals("com.tencent.mm", Shadows.shadowOf(share).getNextStartedActivity().getPackage());

        // A two-level tree: the button sits under the root, and the text view sits one layout
        // deeper.
        Node open = new Node("android.widget.Button", "com.tencent.mm:id/open", "开");
        Node note = new Node("android.widget.TextView", null, "开心就好");
        Node root = new Node("android.widget.FrameLayout", null, null, open, new Node("android.widget.LinearLayout", null, null, note));
        assertSame(open, ((NodeMatcher.NodeFinder) NodeMatcher.byViewId("com.tencent.mm:id/open")).findFirst(root));
        // Exact matching keeps only the node whose whole text is 开. The containment search also
        // returns 开心就好, which gives 2 below.
        List<AccessibilityNodeInfo> exact = ((NodeMatcher.NodeFinder) NodeMatcher.byText("开", true)).findAll(root);
        assertTrue(exact.size() == 1 && exact.get(0) == open);
        assertEquals(2, ((NodeMatcher.NodeFinder) NodeMatcher.byText("开", false)).findAll(root).size());
        assertTrue(NodeMatcher.byClassName("android.widget.Button").matches(open));
        assertFalse(NodeMatcher.byClassName("android.widget.Button").matches(note));
    }

    /** A window's node tree as the accessibility service searches it (by view id, by text contained). */
    private static class Node extends AccessibilityNodeInfo {
        private final Node[] children;

        /**
         * A null viewId or text leaves that property unset; the text search below skips nodes
         * without text.
         */
        Node(String className, String viewId, String text, Node... children) {
            setClassName(className);
            setViewIdResourceName(viewId);
            setText(text);
            this.children = children;
        }

        /**
         * Searches depth-first, parent before children, root included. Results therefore come in
         * tree order, and findFirst gets the earliest match in that order.
         */
        private void collect(java.util.function.Predicate<Node> match, List<AccessibilityNodeInfo> found) {
            if (match.test(this)) found.add(this);
            for (Node child : children) child.collect(match, found);
        }

        /**
         * viewId.equals never matches a node without an id, because equals(null) is false.
         */
        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
            List<AccessibilityNodeInfo> found = new ArrayList<>();
            collect(node -> viewId.equals(node.getViewIdResourceName()), found);
            return found;
        }

        /**
         * Substring match: 开 finds both 开 and 开心就好, so any exact filtering has to happen in
         * NodeMatcher.
         */
        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text) {
            List<AccessibilityNodeInfo> found = new ArrayList<>();
            collect(node -> node.getText() != null && node.getText().toString().contains(text), found);
            return found;
        }

        /**
         * Does nothing, so a recycle call leaves these hand-built nodes as they are.
         */
        @Override
        public void recycle() {
        }
    }

    /** Waits until the screen's first page is in: the loading dialog gone, no error shown. */
    private static void emptyPage(ListView list) {
        // Loading must end first. The null-toast check then relies on the caller having reset
        // ShadowToast before the screen opened.
        TestSupport.waitUntil("first page", () -> !DialogUtil.isLoading());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The adapter's count includes footer views, so these are subtracted to count only data
        // rows.
        assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    private static Fragment shown(FragmentActivity activity) {
        // Returns the first visible fragment, or null when none is visible.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) if (fragment.isVisible()) return fragment;
        return null;
    }

    @Test
    public void demoScreensSwitchTheirPagesAndPageThroughWhatTheStandInAnswers() {
        // Logs in, then resets toasts so that emptyPage's no-toast check sees only what these
        // screens show.
        LoggedIn.erpHome("zhang", "Store#01");
        ShadowToast.reset();
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        tap(test, R.id.testButtonId);
        Fragment first = shown(test);
        emptyPage(first.getView().findViewById(R.id.listView));
        SegmentControlView segments = test.findViewById(R.id.segmentControlViewId);
        // Choosing segment 2 hides the first page and toasts the choice.
        TestSupport.tapSegment(segments, 2);
        assertTrue(shown(test) != first && !first.isVisible());
        assertEquals("选择第2个", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(test, R.id.tabBarButtonId);
        TabBarActivity tabs = TestSupport.started(TabBarActivity.class, test);
        JPTabBar bar = tabs.findViewById(R.id.tabbar);
        // TabBarActivity opens on tab 2.
        assertEquals(2, bar.getSelectPosition());
        Fragment third = shown(tabs);
        // Tapping tab 0 shows another fragment and hides the third.
        tap(bar.getChildAt(0));
        assertTrue(shown(tabs) != third && !third.isVisible());

        // The extras choose the starting page, checked below as pager item 1.
        Intent page = new Intent().putExtra("tabBarType", 0).putExtra("selectIndex", 1);
        TabBarAutoActivity auto = Robolectric.buildActivity(TabBarAutoActivity.class, page.setClass(test, TabBarAutoActivity.class)).setup().get();
        ViewPager pager = auto.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        tap(((JPTabBar) auto.findViewById(R.id.tabbar)).getChildAt(3));
        assertEquals(3, pager.getCurrentItem());

        Intent titled = new Intent().putExtra("navTitle", "空白列表");
        BlankLoadActivity load = Robolectric.buildActivity(BlankLoadActivity.class, titled.setClass(test, BlankLoadActivity.class)).setup().get();
        // Runs main-looper work queued for up to 1 second, so delayed work posted by the screen
        // has run before its title and list are read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("空白列表", ((TextView) load.findViewById(R.id.navTitleId)).getText().toString());
        emptyPage(load.findViewById(R.id.listViewId));
        // The same titled intent, now aimed at BlankActivity.
        BlankActivity blank = Robolectric.buildActivity(BlankActivity.class, titled.setClass(test, BlankActivity.class)).setup().get();
        assertEquals("空白列表", ((TextView) blank.findViewById(R.id.tvNavTitle)).getText().toString());
        tap(blank, R.id.returnClick);
        // The return control finishes the screen.
        assertTrue(blank.isFinishing());
    }
}
