/*
 * Keeps the signed-in user's session state in one lazily created AppSession instance. That state
 * covers identity, permission objects, server parameters and many working lists. setPermissions
 * stores the login result and copies its server addresses into AppPaths. startTimers then runs an
 * inactivity check every minute, and scheduleParamRefresh refetches server parameters and then
 * operate permissions every hour. buildFilterClause builds and caches a SQL fragment from the
 * user's kind and brand ids, which the "goods not found" messages also use. clearInstance and
 * initialize cancel the refresh timer, empty the working lists and drop the instance, so the next
 * getInstance starts fresh.
 */
package app.util;

import android.content.Intent;
import android.text.TextUtils;

import app.cache.GoodsCache;
import app.cache.OrderCache;
import com.hc.nativeapp.app.hcpda.LoginActivity;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;
import app.config.AppConfig;
import app.config.AppSettings;
import app.config.AuthInfo2;
import app.base.BaseActivity;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import app.inventory.StocktakingOptions;
import app.billing.DeviceInfo;
import app.billing.UserInfo;
import app.billing.Warehouse;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用会话管理
 */
public class AppSession {

    /**
     * Created on the first getInstance call and set back to null by clearInstance.
     */
    private static AppSession instance;

    public static boolean sessionValid = true;

    public boolean loggedIn;
    public String userName;
    public String userId;
    public List brandIds;
    public List kindIds;
    /**
     * Cached result of buildFilterClause; null means it has not been built yet.
     */
    public String filterClause;
    public Warehouse stockConfig;
    public AuthInfo2 permissions;
    public AppSettings menuPermissions;
    public boolean initialized;
    public boolean syncing;
    public StocktakingOptions sessionInfo;
    public app.inventory.UserInfo settings;
    public ServerSystemParaModal serverParams;
    public String lastSyncKey;

    public List cartItems;
    public List pendingItems;
    public List historyItems;
    public List recentItems;
    public List uploadQueue;
    public List reportRecords;
    public List errorRecords;
    public OrderCache orderCache;

    public AppConfig operatePermissions;

    public String searchKeyword;
    public List scanRecords;
    public DeviceInfo deviceInfo;
    public List favoriteItems;
    public GoodsCache goodsCache;
    public MainActivity mainActivity;
    public String lastScanCode;
    public UserInfo printConfig;
    public List checkedItems;
    public List pickedItems;
    public List checkItems;
    public List cachedRecords;
    public String lastLabelCode;
    /** WMS 菜单权限（登录后获取） */
    public app.config.MenuInfo menuInfo;
    /** true: logged in to WMS, false: ERP */
    public boolean wmsMode;
    public String password;
    /** An ERP login request is running. */
    public static boolean loggingIn;
    private Timer checkTimer = null;
    /**
     * Time of the last user activity from DateUtils.currentTime(true), read by ExpiryCheckTask;
     * stopTimers sets it to 0.
     */
    long lastActiveTime = 0L;
    /**
     * Hourly refresh timer; cancelled by scheduleParamRefresh and clearSession, but not by
     * stopTimers.
     */
    private Timer paramTimer = null;

    private AppSession() {
        permissions = new AuthInfo2();
        menuPermissions = new AppSettings();
        initialized = false;
        syncing = false;
        settings = new app.inventory.UserInfo();
        serverParams = new ServerSystemParaModal();
        lastSyncKey = "";

        cartItems = new ArrayList();
        pendingItems = new ArrayList();
        historyItems = new ArrayList();
        recentItems = new ArrayList();
        favoriteItems = new ArrayList();
        operatePermissions = new AppConfig();
        printConfig = new UserInfo();
        scanRecords = new ArrayList();
        deviceInfo = new DeviceInfo();
        uploadQueue = new ArrayList();
        reportRecords = new ArrayList();
        errorRecords = new ArrayList();

        searchKeyword = "";
        goodsCache = new GoodsCache();
        lastScanCode = "";
        checkedItems = new ArrayList();
        pickedItems = new ArrayList();
        checkItems = new ArrayList();
        orderCache = new OrderCache();
        cachedRecords = new ArrayList();
        lastLabelCode = "";
    }

    /**
     * No locking, so two threads calling this at the same moment while it is still null could each
     * build an instance.
     */
    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    /**
     * 本地开启全部权限
     */
    public static void resetPermissions() {
        // Builds a new AuthInfo2 with every listed flag on and calls syncFlags only after setting
        // them. serverParams and operatePermissions are changed in place instead of being
        // replaced.
        AppSession session = getInstance();
        AuthInfo2 auth = new AuthInfo2();
        auth.e = true;
        auth.f = true;
        auth.g = true;
        auth.h = true;
        auth.i = true;
        auth.j = true;
        auth.k = true;
        auth.l = true;
        auth.m = true;
        auth.n = true;
        auth.o = true;
        auth.p = true;
        auth.q = true;
        auth.r = true;
        auth.s = true;
        auth.t = true;
        auth.u = true;
        auth.v = true;
        auth.w = true;
        auth.syncFlags();
        getInstance().permissions = auth;

        ServerSystemParaModal param = session.serverParams;
        param.isJoinWMS = false;
        param.isEnablePickingAndCheckGoods = true;
        param.isEnableGoodsSearchByGoodsCode = true;
        param.isEnableGoodsSearchByProductCode = true;
        param.isEnableGoodsSearchByGoodsName = true;

        AppConfig config = session.operatePermissions;
        config.a = true;
        config.b = true;
        config.c = true;
        config.d = true;
        config.e = true;
        config.f = true;
        config.g = true;
        config.h = true;
        config.i = true;
        config.j = true;
        config.k = true;
        config.l = true;
        config.m = true;
        config.n = true;
        config.o = true;
        config.q = true;
        config.s = true;
        config.S = true;
        config.t = true;
        config.v = true;
        config.w = true;
        config.x = true;
        config.y = true;
        config.z = true;
        config.A = true;
        config.B = true;
        config.C = true;
        config.D = true;
        config.E = true;
        config.F = true;
        config.G = true;
        config.I = true;
        config.J = true;
        config.K = true;
        config.L = true;
        config.M = true;
        config.N = true;
        config.O = true;
        config.P = true;
        config.Q = true;
        config.R = true;
        config.grantAll();
    }

    /**
     * Clears saved credentials, unlike the relogin confirm path, which passes false.
     */
    public static void logout(BaseActivity activity) {
        startLogin(activity, true);
    }

    public static void startLogin(BaseActivity activity, boolean clearCredentials) {
        LoginActivity.logoutUser(clearCredentials);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // The current activity is closed after the login screen is started, so going back does not
        // return to it.
        activity.closeActivity(0);
    }

    public static void clearInstance() {
        AppSession session = instance;
        if (session != null) {
            session.clearSession();
            instance = null;
        }
    }

    private void fetchOperatePermissions(PdaUtils.Callback callback) {
        // When skipping, the callback still runs so callers continue the same way as after a
        // request.
        if (AppPaths.skipPermissionRequest) {
            if (callback != null) callback.execute();
        } else {
            HttpClient.request(AppPaths.camelServerUrl, "camel/hasOperatePermissionMap", AppConfig.requestParams(), true, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    AppConfig cfg = AppConfig.fromJson((JsonObject) result);
                    getInstance().operatePermissions = cfg;
                    if (callback != null) callback.execute();
                }

                @Override
                public void onFailure(String msg) {
                    // On failure the previous operatePermissions are kept and the caller still
                    // proceeds.
                    if (callback != null) callback.execute();
                }
            });
        }
    }

    private void fetchServerParams(PdaUtils.Callback callback) {
        // Either outcome goes on to fetchOperatePermissions, so the callback runs once, after both
        // requests. A null parse result keeps the old serverParams.
        HttpClient.request(AppPaths.camelServerUrl, "camel/getParamByKeys", ServerSystemParaModal.keyValueMap(), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ServerSystemParaModal param = ServerSystemParaModal.getModalFromJsonObject((JsonObject) result);
                if (param != null) {
                    getInstance().serverParams = param;
                }
                fetchOperatePermissions(callback);
            }

            @Override
            public void onFailure(String msg) {
                fetchOperatePermissions(callback);
            }
        });
    }

    public void clearSession() {
        // Only paramTimer is cancelled here; the expiry checkTimer is stopped through stopTimers.
        // filterClause and the fields not cleared below keep their values.
        sessionValid = true;
        if (paramTimer != null) {
            paramTimer.cancel();
            paramTimer = null;
        }
        initialized = false;
        syncing = false;
        cartItems.clear();
        scanRecords.clear();
        historyItems.clear();
        recentItems.clear();
        uploadQueue.clear();
        reportRecords.clear();
        errorRecords.clear();
        checkedItems.clear();
        pickedItems.clear();
        checkItems.clear();
        cachedRecords.clear();
        lastLabelCode = "";
        VersionChecker.reset();
    }

    public String buildFilterClause() {
        // Once built, even as "", the clause is reused; later changes to kindIds or brandIds are
        // not picked up until filterClause is set back to null.
        if (filterClause == null) {
            String clause = "";
            if (kindIds != null && kindIds.size() > 0) {
                // Example: kindIds [K1, O'B] gives " and kindId in ('K1','O''B') ".
                clause = " and kindId in ('" + joinQuoted(kindIds) + "') ";
            }
            // The brand condition is added only when VersionChecker.atLeast741 is set, and it goes
            // in front of any kind condition.
            if (VersionChecker.atLeast741 && brandIds != null && brandIds.size() > 0) {
                clause = " and brandId in ('" + joinQuoted(brandIds) + "') " + clause;
            }
            filterClause = clause;
        }
        return filterClause;
    }

    /**
     * 拼接 SQL 字符串常量列表，转义单引号
     */
    private static String joinQuoted(List ids) {
        // Each id is turned into text and its single quotes are doubled. The ids are joined with
        // "','" and the caller adds the outer quotes, so [a, b'c] becomes a','b''c.
        List<String> escaped = new ArrayList<>();
        for (Object id : ids) {
            escaped.add(String.valueOf(id).replace("'", "''"));
        }
        return TextUtils.join("','", escaped);
    }

    public String getNotFoundMessage() {
        return buildNotFoundMessage(buildFilterClause());
    }

    public String buildNotFoundMessage(String filter) {
        // An empty filter means no data-scope limit, so the message leaves out the
        // authorization-scope hint.
        return TextUtils.isEmpty(filter)
                ? "商品库中没有找到该商品，请先更新商品或在后台录入"
                : "商品库中没有找到该商品或不在数据授权范围内，请先更新商品或重新输入";
    }

    /** Starts a fresh session (the previous one is cleared). */
    public static AppSession initialize() {
        clearInstance();
        return getInstance();
    }

    public void setAuthInfo(AuthInfo2 perms) {
        setPermissions(perms);
    }

    /** The data-scope filter of the goods this user may work with (see buildFilterClause). */
    public String getOwnerCode() {
        return buildFilterClause();
    }

    /** The "goods not found" message for the given filter (see buildNotFoundMessage). */
    public String getOwnerName(String filter) {
        return buildNotFoundMessage(filter);
    }

    public void setPermissions(AuthInfo2 perms) {
        // A null perms skips the server address update but is still stored as permissions.
        if (perms != null) {
            perms.syncFlags();
            AppPaths.camelServerUrl = perms.erpDomain;
            AppPaths.wmsServerUrl = perms.wmsDomain;
            AppPaths.websiteUrl = perms.websiteUrl;
            // AppPaths.sync runs after all three addresses are set.
            AppPaths.sync();
        }
        permissions = perms;
    }

    public void startTimers(BaseActivity activity) {
        // Stops any earlier check timer first so that two timers never run at once.
        stopTimers();
        // stopTimers has just set lastActiveTime to 0, so without this refresh the first check
        // would see a huge gap and report expiry at once.
        refreshLastActive();
        checkTimer = new Timer();
        ExpiryCheckTask task = new ExpiryCheckTask(this, activity);
        // First check after 60 s, then every 60 s (Timer takes milliseconds).
        checkTimer.schedule(task, 60000L, 60000L);
        // Every user interaction reported by BaseActivity moves lastActiveTime forward, which
        // delays expiry.
        BaseActivity.setUserActivityCallback(new PdaUtils.Callback() {
            @Override
            public void execute() {
                refreshLastActive();
            }
        });
    }

    /**
     * 每小时刷新一次服务器参数和操作权限
     */
    public void scheduleParamRefresh(final PdaUtils.Callback callback) {
        if (paramTimer != null) {
            paramTimer.cancel();
        }
        paramTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so the callback also runs from a network
                // callback and not the UI thread.
                fetchServerParams(callback);
            }
        };
        // First refresh one hour after scheduling, then every hour.
        paramTimer.schedule(task, 3600000L, 3600000L);
    }

    public void stopTimers() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        lastActiveTime = 0L;
        BaseActivity.clearUserActivityCallback();
    }

    public void refreshLastActive() {
        lastActiveTime = DateUtils.currentTime(true);
    }
}
