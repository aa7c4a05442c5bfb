/*
 * Shows the warehouse home screen after login. onCreate inflates and binds the layout and asks for
 * storage permission. loadUserSession then reads the logged-in user, warehouse, permissions and
 * device info from AppSession. With a valid session it tags crash reports with a user id, builds a
 * grid of function menus from the device's permission flags, applies default system settings and
 * runs the update and error-log checks; otherwise it logs out. Menu taps flow from
 * MainMenuAdapter's listener into openMenuAction, which routes by menu type to a submenu, bill
 * search or stock query screen.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.Manifest;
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

import app.billing.DeviceInfo;
import app.billing.UserInfo;
import app.billing.Warehouse;
import app.config.AuthInfo2;
import app.config.MenuItem2;
import com.hc.nativeapp.app.hcpda.wms.adapter.MainMenuAdapter;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.VersionChecker;
import com.tencent.bugly.crashreport.CrashReport;

import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_warehouseName)
    TextView tv_warehouseName;

    /**
     * Replaced with a fresh list on each buildMainMenu call; the list order is the order the
     * entries appear in the grid.
     */
    private List menuItems = new ArrayList<MenuItem2>();
    private MainMenuAdapter mainMenuAdapter;


    /**
     * 加载初始化数据
     */
    private void loadUserSession() {
        //加载登录仓库
        UserInfo printConfig = AppSession.getInstance().printConfig;
        Warehouse stockConfig = AppSession.getInstance().stockConfig;
        // Both the print and stock configs must be present; if either is missing the session is
        // treated as expired and the user is logged out instead of the menu being built.
        if (printConfig != null && stockConfig != null) {
            tv_warehouseName.setText(stockConfig.name);
            AuthInfo2 permissions = AppSession.getInstance().permissions;
            // Crash-report id, which stays "null-userInfo" when no permissions are loaded.
            // Example: tenant T1, warehouse W01/Main, user u1, operator 7 gives
            // "T1-warehouse[W01-Main]-userCode[u1]-operId[7]"; an empty tenant id makes it start
            // with "-warehouse[".
            String userId = "null-userInfo";
            if (permissions != null){
                userId = !TextUtils.isEmpty(permissions.tenantId)?permissions.tenantId:"";//租户号
                userId += "-warehouse["+stockConfig.code+"-"+stockConfig.name+"]-userCode["+printConfig.userCode+"]"+"-operId["+printConfig.operId+"]";
            }
            CrashReport.setUserId(userId);
            // Runs only on the valid-session branch, so the grid stays empty when the session has
            // expired.
            buildMainMenu();
            SystemParaSetupActivity.setDefaultConfig();//设置系统默认参数
            checkUpdateAndErrors();
        } else {
            tv_warehouseName.setText("示例PDA");
            DialogUtil.showSuccess("登录状态失效，请重新登录");
            AppSession.logout(this);
        }
    }


    /**
     * 构建功能菜单
     */
    private void buildMainMenu() {
        // deviceInfo is dereferenced directly, so it must already be in AppSession whenever a
        // valid session is detected.
        DeviceInfo deviceInfo = AppSession.getInstance().deviceInfo;

        // Each entry is added when any of its permission flags is set; the leading numbers 1 to 10
        // line up with the cases handled in openMenuAction.
        menuItems = new ArrayList<MenuItem2>();
        //收货
        if (deviceInfo.receiveAuth1 || deviceInfo.receiveAuth2 || deviceInfo.receiveAuth3) {
            menuItems.add(new MenuItem2(1, "收货", R.mipmap.icon_receive, R.drawable.bg_menu_inbound, 0));
        }
        //上架
        if (deviceInfo.putawayAuth1 || deviceInfo.putawayAuth2) {
            menuItems.add(new MenuItem2(2, "上架", R.mipmap.icon_putaway, R.drawable.bg_menu_inbound, 0));
        }
        //拣货
        if (deviceInfo.pickAuth1 || deviceInfo.pickAuth2 || deviceInfo.pickAuth3) {
            menuItems.add(new MenuItem2(3, "拣货", R.mipmap.icon_pick, R.drawable.bg_menu_outbound, 0));
        }
        //二次分拣
        if (deviceInfo.secondSortAuth) {
            menuItems.add(new MenuItem2(4, "二次分拣", R.mipmap.icon_second_sort, R.drawable.bg_menu_outbound, 0));
        }
        //分播
        if (deviceInfo.distributeAuth) {
            menuItems.add(new MenuItem2(5, "分播", R.mipmap.icon_distribute, R.drawable.bg_menu_outbound, 0));
        }
        //复核
        if (deviceInfo.reviewAuth) {
            menuItems.add(new MenuItem2(6, "复核", R.mipmap.icon_review, R.drawable.bg_menu_outbound, 0));
        }
        //发运
        if (deviceInfo.shipAuth1 || deviceInfo.shipAuth3 || deviceInfo.shipAuth4 || deviceInfo.shipAuth2) {
            menuItems.add(new MenuItem2(7, "发运", R.mipmap.icon_ship, R.drawable.bg_menu_outbound, 0));
        }
        //移位
        if (deviceInfo.moveAuth1 || deviceInfo.moveAuth2 || deviceInfo.moveAuth3 || deviceInfo.moveAuth4) {
            menuItems.add(new MenuItem2(8, "移位", R.mipmap.icon_move, R.drawable.bg_menu_stock, 0));
        }
        //库存盘点
        if (deviceInfo.stockCheckAuth) {
            menuItems.add(new MenuItem2(9, "库存盘点", R.mipmap.icon_stock_check, R.drawable.bg_menu_stock, 0));
        }
        //库存查询
        if (deviceInfo.stockQueryAuth) {
            menuItems.add(new MenuItem2(10, "库存查询", R.mipmap.icon_stock_query, R.drawable.bg_menu_stock, 0));
        }

        mainMenuAdapter = new MainMenuAdapter(this);
        // The listener is set before the items are handed over, and a null item is ignored instead
        // of being routed.
        mainMenuAdapter.listener = new MainMenuAdapter.OnMenuClickListener() {
            @Override
            public void onItemClick(MenuItem2 item) {
                if (item != null) {
                    openMenuAction(item.menuType);
                }
            }
        };
        gridView.setAdapter(mainMenuAdapter);
        mainMenuAdapter.setItems(menuItems);
    }

    /**
     * 请求存储读写权限
     */
    public static boolean requestStoragePermission(Activity activity) {
        // Below API 23 permissions are granted at install, so the method returns true. From 23 on
        // only the write permission is checked; when it is missing, both read and write are
        // requested with request code 1 and false is returned while the system dialog is pending.
        if (Build.VERSION.SDK_INT >= 23
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)  != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);//检查权限，申请权限
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查更新并处理错误日志
     */
    private void checkUpdateAndErrors() {
        // 检查更新
        VersionChecker.checkUpdateSilently(this);
        // 处理错误日志
        if (AppPaths.needHandleErrorLogs) {
            ErrorHandler.getInstance().handleErrorLogs(this);
            ErrorHandler.getInstance().handleCrashLogs(this);
            AppPaths.needHandleErrorLogs = false;
        }
    }


    @OnClick(R.id.btn_setup)
    void btn_setup() {
        Intent intent = new Intent(this, MineActivity.class);
        openActivity(intent, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.statusBar));
        // setContentView must come first because bind looks up gridView and tv_warehouseName in
        // that content, and bind must precede loadUserSession, which writes to both.
        ButterKnife.bind(this);
        requestStoragePermission(this);
        loadUserSession();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super means Activity's back handling never starts
        // tracking the key, so the back press does not close this home screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false; // 屏蔽返回键
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * 按菜单类型打开相应菜单
     */
    private void openMenuAction(int action) {
        // Types 1 to 8 share one submenu screen that receives the type as mainMenuType; for
        // example, tapping the move entry (type 8) opens MainSubmenuActivity with mainMenuType 8.
        // Unknown types do nothing.
        switch (action) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                //打开子菜单界面
                Intent intent = new Intent(this, MainSubmenuActivity.class);//二级菜单
                Bundle bundle = new Bundle();
                bundle.putInt("mainMenuType", action);
                intent.putExtras(bundle);
                openActivity(intent, 4);
                break;
            case 9://库存盘点
                // Stock check skips the submenu and goes straight to bill search with menu type
                // 24.
                openBillsSearch(24);
                break;
            case 10:  //库存查询
                Intent inventoryIntent = new Intent(this, StockQueryOperateActivity.class);
                openActivityForResult(inventoryIntent, 0, 4);
                break;
            default:
                break;
        }
    }

    /**
     * 打开单据搜索界面
     */
    private void openBillsSearch(int menuType) {
        // Passes operateType 0 and listRefreshType 2 in the extras along with the given menu type.
        Intent intent = new Intent(this, CommonBillsSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("menuType", menuType);
        bundle.putInt("operateType", 0);
        bundle.putInt("listRefreshType", 2);
        intent.putExtras(bundle);
        openActivityForResult(intent, 60, 4);
    }

}
