/*
 * Runs the home screen of the handheld app and builds its grid of function entries from data held
 * in the AppSession singleton. onCreate binds the views, registers this activity in the session,
 * asks for storage permission, then checks the logged-in user: if the user is present it shows the
 * office label, sets the crash-report user id and runs the post-login setup, otherwise it logs
 * out. Post-login setup applies version-dependent flags, loads the dictionary and the brand/kind
 * scopes, creates the grid adapter, fills it, and starts session timers whose parameter refresh
 * rebuilds the grid. A tap on an entry first makes sure the brand/kind scopes are loaded, then
 * starts the matching module with request code 4.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.MainMenuAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.tencent.bugly.crashreport.CrashReport;

import app.config.AuthInfo2;
import app.config.AppConfig;
import app.config.MenuItem2;

import app.goods.PdaGoodsManager;

import app.inventory.StocktakingOptions;
import app.inventory.UserInfo;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.VersionChecker;

import app.base.BaseActivity;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 系统主界面。
 * <p>
 * 负责加载系统字典与用户品牌、品类权限，
 * 构建主页功能入口网格，并根据用户权限与版本号控制功能入口的显示与模块跳转。
 * <p>
 * 创建时由 {@link #refreshUserInfo()} 完成首次会话初始化。
 */
public class MainActivity extends BaseActivity {
    // 网格视图
    @BindView(R.id.gridView)
    GridView gridView;
    // 显示门店与用户名称
    @BindView(R.id.tvCustomerName)
    TextView tv_customerName;
    /**
     * Created only in setupMenuGrid, so any call to buildMenuItems before that point has no
     * adapter to fill.
     */
    private MainMenuAdapter adapter;
    /** 当前展示的功能列表 */
    private List menuItems = new ArrayList();

    /** 创建主菜单适配器并绑定到网格。 */
    private void setupMenuGrid() {
        adapter = new MainMenuAdapter(this);
        // The item can be null, so the type is read only after a null check; the tap goes through
        // openMenuItem so the scope check runs before any module opens.
        adapter.listener = new MainMenuAdapter.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(MenuItem2 item) {
                if (item != null) {
                    openMenuItem(item.menuType);
                }
            }
        };
        gridView.setAdapter(adapter);
    }

    /**
     * 登录后的会话初始化：加载字典与权限、构建功能入口、启动定时任务。
     * <p>
     * 由 {@link #refreshUserInfo()} 触发。
     */
    private void initAfterLogin() {
        // Must run first: loadUserPermissions below decides whether to send its request from the
        // isEnablePurchaseAuthDataFilter flag set here.
        applyAuthFlags();

        // On this version path, the goods update-time fetch is chained after the dictionary
        // response, on success or on failure. If skipDictionaryLoad is set, the callback never
        // runs, so this path does no fetch.
        if (VersionChecker.isIntrodue736) {
            loadDictionary(new PdaUtils.Callback() {
                @Override
                public void execute() {
                    PdaGoodsManager.fetchLatestUpdateTime(MainActivity.this);
                }
            });
        }

        // A null callback only warms the session cache (brandIds, kindIds) so later taps can skip
        // the request.
        loadUserPermissions(null);
        // The adapter must exist before buildMenuItems, which hands the new list to it.
        setupMenuGrid();

        buildMenuItems();

        // Paired with the check above, so the update-time fetch is started from exactly one place
        // per version path.
        if (!VersionChecker.isIntrodue736) {
            PdaGoodsManager.fetchLatestUpdateTime(this);
        }

        VersionChecker.checkUpdateSilently(this);

        // The flag is cleared right after the dialog is shown, so the login dialog appears once
        // per set, not on every creation.
        if (AppPaths.showLoginDialogOnce) {
            ErrorHandler.getInstance().showDialog(this, ErrorHandler.dialogTypeLogin, 0, true);
            AppPaths.showLoginDialogOnce = false;
        }

        AppSession session = AppSession.getInstance();
        session.startTimers(this);
        // When the session refreshes server parameters, the grid is rebuilt so entries follow the
        // new switches.
        session.scheduleParamRefresh(new PdaUtils.Callback() {
            @Override
            public void execute() {
                buildMenuItems();// 重新构建可用模块列表
            }
        });
    }

    /**
     * 显示登录用户信息并触发会话初始化。
     */
    private void refreshUserInfo() {
        AppSession session = AppSession.getInstance();
        UserInfo localSettings = session.settings;

        // The label and the crash-report id are built only when both the settings and their office
        // exist; otherwise the user is sent back to login.
        if (localSettings != null && localSettings.office != null) {
            // 显示本地用户信息
            String displayOffice = "【" + localSettings.office.customerName + "】" + localSettings.office.officeName + "（" + localSettings.getDisplayName() + "）";
            tv_customerName.setText(displayOffice);
            session.lastSyncKey = localSettings.office.officeId;

            // 崩溃上报使用的用户标识
            AuthInfo2 permissions = session.permissions;
            // Kept as the id when session.permissions is null.
            String userId = "null-userInfo";
            if (permissions != null) {
                userId = "";
                if (!TextUtils.isEmpty(permissions.companyPrefix)) {
                    userId += permissions.companyPrefix + "-";
                }
                // Example: prefix "X", accountCode "acc", session userId 7 and userName "u" give
                // "X-acc-7-u", with the office part appended after it.
                userId += permissions.accountCode + "-" + session.userId + "-" + session.userName;
                if(localSettings.office != null){
                    userId += "-officeId["+localSettings.office.officeId+"-"+localSettings.office.officeName+"]-officeType["+localSettings.userType+"]";
                }
            }
            CrashReport.setUserId(userId);

            // Runs before initAfterLogin, so the system settings are in place when the setup and
            // the menu build read session state.
            SystemParaSetupActivity.ensureSettingsLoaded();
            initAfterLogin();
        } else { // 登录信息缺失，提示重新登录
            tv_customerName.setText("示例PDA");
            DialogUtil.showSuccess("登录状态失效，请重新登录");
            AppSession.logout(this);
        }
    }

    /**
     * 按服务器版本设置会话级权限标记（如采购授权过滤、是否接入 WMS）。
     */
    private void applyAuthFlags() {
        AppSession session = AppSession.getInstance();
        // Server parameters are changed in place in the shared session object, so every later
        // reader of serverParams sees these values.
        if (VersionChecker.isIntrodue741) {
            session.serverParams.isEnablePurchaseAuthDataFilter = true;
        }
        if (VersionChecker.isIntrodue742) {
            session.serverParams.isJoinWMS = false;
        }
    }

    /**
     * 请求运行时存储与安装权限（Android 6.0+）。
     *
     * @param activity 请求权限的 Activity
     * @return true 表示已授权，false 表示已发起系统权限请求
     */
    public static boolean checkStoragePermission(Activity activity) {
        // Below Android 6.0 permissions are granted at install time, so the method returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only write permission is checked, but the request asks for three permissions with
            // request code 1; the user's answer arrives later through the activity's permission
            // callback.
            if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.REQUEST_INSTALL_PACKAGES},
                        1);
                return false;
            }
        }
        return true;
    }

    /**
     * 加载系统字典，结果缓存到 {@link AppSession}。
     * <p>
     * {@link AppPaths#skipDictionaryLoad} 为 true 时直接返回，不执行回调。
     */
    private void loadDictionary(final PdaUtils.Callback callback) {
        if (AppPaths.skipDictionaryLoad) {
            return;
        }
        // The path is "camel/dict/types/" followed by StocktakingOptions.optionKeys().
        HttpClient.get(AppPaths.camelServerUrl, "camel/dict/types/" + StocktakingOptions.optionKeys(),
                null, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JsonObject jsonObject = (JsonObject) response;
                        LogUtils.logResponse(context, response, "系统字典");
                        AppSession session = AppSession.getInstance();
                        // Replaces any earlier dictionary; startModuleActivity case 7 treats a
                        // null sessionInfo as not loaded yet.
                        session.sessionInfo = StocktakingOptions.fromJson(jsonObject);
                        if (callback != null) {
                            callback.execute();
                        }
                    }
                    @Override
                    public void onFailure(String msg) {
                        // The callback also runs on failure, leaving sessionInfo unchanged, so
                        // callers go on whether or not the request worked.
                        if (callback != null) {
                            callback.execute();
                        }
                    }
                });
    }

    /**
     * 点击功能时的入口：先按需刷新用户权限过滤字段，再打开对应模块。
     *
     * @param menuType 菜单类型，见 {@link MenuItem2#menuType}
     */
    private void openMenuItem(final int menuType) {
        // startModuleActivity runs only from the success path of loadUserPermissions or its cache
        // shortcut; a failed scope request opens nothing.
        loadUserPermissions(new PdaUtils.Callback() {
            @Override
            public void execute() {
                startModuleActivity(menuType);
            }
        });
    }

    /** 启动计划盘点、效期盘点等模块 Activity。 */
    private void startModuleActivity(int menuType) {
        // Every module is started with request code 4, and an unknown type starts nothing. Some
        // types share one screen and differ only by extras: 6 and 7 use returnGoodsType 0 or 1,
        // and 10 and 11 use billsType 0 or 1, with checkType added for 11.
        switch (menuType) {
            case 1: {// 计划盘点
                Intent intent = new Intent(this, StocktakingActivity.class);
                startActivityWithCode(intent, 4);
                return;
            }
            case 2: {// 效期盘点
                Intent intent = new Intent(this, ExpiryStocktakingActivity.class);
                startActivityWithCode(intent, 4);
                return;
            }
            case 3: {// 库存查询
                Intent intent = new Intent(this, StockQueryActivity.class);
                startActivityWithCode(intent, 4);
                return;
            }
            case 4: {// 收货
                Intent intent = new Intent(this, ReceiveGoodsActivity.class);
                startActivityWithCode(intent, 4);
                return;
            }

            case 5: {// 配送发货
                Intent intent = new Intent(this, DistributionBillsActivity.class);
                startActivityWithCode(intent, 4);
                return;
            }

            case 6: {// 返仓
                Intent intent = new Intent(this, ReturnGoodsActivity.class);
                Bundle data = new Bundle();
                data.putInt("returnGoodsType", 0);
                intent.putExtras(data);
                startActivityWithCode(intent, 4);
                return;
            }
            case 7: {// 返厂
                // On this version the return-to-supplier screen needs the dictionary, so it is
                // loaded on demand when still null; the screen opens from the callback, which runs
                // on success or failure.
                if (VersionChecker.isIntrodue742 && AppSession.getInstance().sessionInfo == null) {
                    loadDictionary(new PdaUtils.Callback() {
                        @Override
                        public void execute() {
                            openReturnGoodsToSupplier();
                        }
                    });
                } else {
                    openReturnGoodsToSupplier();
                }
                return;
            }
            case 8: {// 门店要货
                Intent intent = new Intent(this, OrderGoodsActivity.class);
                startActivityWithCode(intent, 4);
                return;
            }
            case 9: {// 调拨发货
                Intent intent = new Intent(this, DeliverGoodsActivity.class);
                startActivityWithCode(intent, 4);
                return;
            }
            case 10: {// 拣货
                Intent intent = new Intent(this, PickingGoodsBillsActivity.class);
                Bundle data = new Bundle();
                data.putInt("billsType", 0);
                intent.putExtras(data);
                startActivityWithCode(intent, 4);
                return;
            }
            case 11: {// 复核
                Intent intent = new Intent(this, PickingGoodsBillsActivity.class);
                Bundle data = new Bundle();
                data.putInt("billsType", 1);
                data.putInt("checkType", 1);
                intent.putExtras(data);
                startActivityWithCode(intent, 4);
                return;
            }
            case 12: {// 订货
                Intent intent = new Intent(this, OrderGoodsDHActivity.class);
                startActivityWithCode(intent, 4);
                return;
            }
            case 13: // 点货
            {
                Intent intent = new Intent(this, TallyGoodsActivity.class);
                startActivityWithCode(intent, 4);
                return;
            }

            case 20: // 商品维护
            {
                // The version flag picks between the two goods management screens.
                Intent intent = new Intent(this, VersionChecker.isIntrodue739 ? GoodsManageActivity.class : GoodsManageDeprecatedActivity.class);
                startActivityWithCode(intent, 4);
                return;
            }
        }
    }

    /** 跳转返厂单列表。 */
    public void openReturnGoodsToSupplier() {
        Intent intent = new Intent(this, ReturnGoodsActivity.class);
        Bundle data = new Bundle();
        data.putInt("returnGoodsType", 1);
        intent.putExtras(data);
        startActivityWithCode(intent, 4);
    }

    /**
     * 设置按钮
     */
    @OnClick(R.id.btnSetup)
    void btn_setup() {
        Intent intent = new Intent(this, SetupActivity.class);
        startActivityWithCode(intent, 4);
    }

    /**
     * 加载用户有权限访问的商品品牌和品类；结果缓存到 {@link AppSession}。
     * <p>
     * 仅在启用采购授权数据过滤且尚未加载时请求，否则直接回调。
     */
    void loadUserPermissions(final PdaUtils.Callback callback) {
        final AppSession session = AppSession.getInstance();
        // The request is skipped when scope filtering is off or kindIds is already set. A loaded
        // empty list is not null, so it still counts as cached.
        if (!session.serverParams.isEnablePurchaseAuthDataFilter || session.kindIds != null) {
            if (callback != null) {
                callback.execute();
            }
            return;
        }
        DialogUtil.showLoading(this, "加载中...");
        HashMap<String, Object> params = new HashMap<>();
        // Reads session.settings without a null check; refreshUserInfo has already required it
        // before the grid can be tapped.
        params.put("createBy", session.settings.userAccount);
        HttpClient.post(AppPaths.camelServerUrl, "camel/getUserKindIdList", params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.logResponse(context, response, "用户有权限访问的商品品牌和品类范围");
                JsonObject res = (JsonObject) response;
                session.brandIds = NodeValues.getStringList(res.get("goodsBrandList"), new ArrayList<String>());
                // Both lists are replaced together from one response, and kindIds also acts as the
                // loaded marker for the check above.
                session.kindIds = NodeValues.getStringList(res.get("goodsKindList"), new ArrayList<String>());

                DialogUtil.dismissLoading();

                if (callback != null) {
                    callback.execute();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure kindIds stays null, so the next tap sends the request again, and the
                // callback is not run.
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(msg);
                ErrorHandler.getInstance().showNetworkError(MainActivity.this);
            }
        });
    }

    /**
     * Rebuilds the menu grid from the session's current permissions (SystemParaSetupActivity calls
     * this after the debug-permission switch resets them).
     */
    public void refreshPermissions() {
        buildMenuItems();
    }

    /**
     * 根据会话权限与版本号构建主页功能入口列表。
     * <p>
     * 调用前请先确保 {@link AppSession} 已登录并完成会话初始化。
     */
    public void buildMenuItems() {
        AppSession session = AppSession.getInstance();
        UserInfo settings = session.settings;
        AuthInfo2 permissions = session.permissions;
        ServerSystemParaModal systemParams = session.serverParams;
        AppConfig moduleConfig = session.operatePermissions;
        // A new list on each call means a rebuild never piles up duplicate entries; the adapter
        // gets the new list at the end.
        menuItems = new ArrayList();

        // Each entry needs both the user's permission flag and the module switch in
        // operatePermissions. Grid order is the order of these checks, not the type number:
        // receive (4) comes before stock query (3), and return to supplier (7) comes near the end.
        if (permissions.stocktakingAuth && moduleConfig.stocktakingEnabled) {
            menuItems.add(new MenuItem2(1, "计划盘点", R.drawable.iconStocktaking, R.drawable.menuBackground, 0));
        }
        if (permissions.expiryStocktakingAuth && moduleConfig.expiryStocktakingEnabled) {
            menuItems.add(new MenuItem2(2, "效期盘点", R.drawable.iconExpiry, R.drawable.menuBackgroundExpiry, 0));
        }
        // Any one of five source routes is enough. The delivery route is gated by the
        // store-receive switch, and the WMS route counts only when isJoinWMS is false.
        if ((permissions.receiveFromSupplierAuth && moduleConfig.receiveFromSupplierEnabled)
                || (permissions.receiveFromStoreAuth && moduleConfig.receiveFromStoreEnabled)
                || (permissions.receiveFromWarehouseAuth && moduleConfig.receiveFromWarehouseEnabled)
                || (permissions.receiveFromDeliveryAuth && moduleConfig.receiveFromStoreEnabled)
                || (permissions.receiveFromWmsAuth && moduleConfig.receiveFromWmsEnabled && !systemParams.isJoinWMS)) {
            menuItems.add(new MenuItem2(4, "收货", R.drawable.iconReceive, R.drawable.menuBackgroundReceive, 0));
        }
        if (permissions.stockQueryAuth && moduleConfig.stockQueryEnabled) {
            menuItems.add(new MenuItem2(3, "库存查询", R.drawable.iconStockQuery, R.drawable.menuBackground, 0));
        }
        if (permissions.deliveryAuth && moduleConfig.deliveryEnabled) {
            menuItems.add(new MenuItem2(5, "配送发货", R.drawable.iconDelivery, R.drawable.menuBackground, 0));
        }
        if (permissions.returnWarehouseAuth && moduleConfig.returnWarehouseEnabled) {
            menuItems.add(new MenuItem2(6, "返仓", R.drawable.iconReturnWarehouse, R.drawable.menuBackground, 0));
        }
        if (permissions.storeOrderAuth && moduleConfig.storeOrderEnabled) {
            menuItems.add(new MenuItem2(8, "门店要货", R.drawable.iconStockQuery, R.drawable.menuBackground, 0));
        }
        if (permissions.allocateAuth && moduleConfig.allocateEnabled) {
            menuItems.add(new MenuItem2(9, "调拨发货", R.drawable.iconAllocate, R.drawable.menuBackground, 0));
        }
        // Picking and check appear only when the server enables them and WMS is not joined.
        if (systemParams.isEnablePickingAndCheckGoods && !systemParams.isJoinWMS) {
            if (permissions.pickingAuth && moduleConfig.pickingEnabled) {
                menuItems.add(new MenuItem2(10, "拣货", R.drawable.iconPicking, R.drawable.menuBackground, 0));
            }
            if (permissions.checkAuth && moduleConfig.checkEnabled) {
                menuItems.add(new MenuItem2(11, "复核", R.drawable.iconCheck, R.drawable.menuBackground, 0));
            }
        }
        if (permissions.orderAuth && moduleConfig.orderEnabled) {
            menuItems.add(new MenuItem2(12, "订货", R.drawable.iconOrder, R.drawable.menuBackground, 0));
        }
        if (permissions.tallyAuth && moduleConfig.tallyEnabled) {
            menuItems.add(new MenuItem2(13, "点货", R.drawable.iconTally, R.drawable.menuBackground, 0));
        }
        // userType 3 is checked against returnSupplierAuth and every other type against
        // returnSupplierAuthAlt. The entry is also hidden when isYBB is set and userType is 4.
        if (((permissions.returnSupplierAuth && settings.userType == 3) || (permissions.returnSupplierAuthAlt && settings.userType != 3))
                && moduleConfig.returnSupplierEnabled
                && !(systemParams.isYBB && settings.userType == 4)) {
            menuItems.add(new MenuItem2(7, "返厂", R.drawable.iconReturnSupplier, R.drawable.menuBackground, 0));
        }
        if (permissions.goodsManageAuth && moduleConfig.goodsManageEnabled) {
            menuItems.add(new MenuItem2(20, "商品管理", R.drawable.iconGoodsManage, R.drawable.menuBackground, 0));
        }

        adapter.setItems(menuItems);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before refreshUserInfo, which writes to the bound
        // tv_customerName and gridView.
        setContentView(R.layout.activityMain);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);

        // Stores this instance in the session singleton so other screens can reach it.
        AppSession.getInstance().mainActivity = this;

        // The return value is not used; startup goes on while the system permission dialog is
        // pending.
        checkStoragePermission(this);

        refreshUserInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is returned as unhandled without calling the superclass, so the superclass's back
        // handling is skipped; other keys pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
