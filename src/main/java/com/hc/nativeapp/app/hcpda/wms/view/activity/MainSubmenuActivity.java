/*
 * Shows a second-level grid menu for the area that the "mainMenuType" extra selects. Each entry
 * depends on a DeviceInfo flag, and per-entry badge counts come from the WMS server. onCreate
 * posts loadMenu after 40 ms. Types 3 to 6 first fetch a work-area list and show a picker, and
 * their grid is only built once an area is chosen, through reloadMenu. buildMenuItems fills
 * menuItems together with a request map whose keys name the enabled entries; loadBadges posts that
 * map and keeps it in pendingParams, so later reloads only re-request badges. Taps go through
 * onMenuItemClick to bill search or operation screens.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.billing.DeviceInfo;
import app.billing.WorkArea;
import app.config.MenuItem2;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import com.hc.nativeapp.app.hcpda.wms.adapter.MainMenuAdapter;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 二级菜单界面
 */
public class MainSubmenuActivity extends BaseActivity {

    /**
     * Row that opens the work-area picker; loadMenu hides it for menu types that map to no work
     * type.
     */
    @BindView(R.id.ll_workArea)
    LinearLayout ll_workArea;
    @BindView(R.id.tv_workArea)
    TextView tv_navTitle, tv_workArea;
    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * Top-level menu type from the "mainMenuType" extra. It stays 0 when the intent has no extras,
     * and 0 matches no case in workTypeParams or buildMenuItems, so the screen then shows an empty
     * grid under an empty title.
     */
    private int menuType;
    /**
     * Entries currently in the grid; buildMenuItems replaces it, and badge responses are passed to
     * MenuItem2.applyBadges together with this list.
     */
    private List menuItems = new ArrayList<>();
    private MainMenuAdapter menuAdapter;
    /**
     * 工作区列表
     */
    private List workAreas = new ArrayList<>();
    /**
     * 当前工作区
     */
    private WorkArea workArea = null;
    /**
     * Request map from the last loadBadges call that passed its empty check. While it is non-null,
     * reloadMenu re-sends it instead of rebuilding the grid.
     */
    private HashMap<String, Object> pendingParams = null;

    /**
     * 构建工作类型参数
     */
    private HashMap<String, Object> workTypeParams(int menuType) {
        String workType = "";
        // Only types 3, 4, 5, 6 and 8 map to a work type, for example type 4 gives
        // {workType=sorting}. Any other type returns null, which callers treat as "this menu has
        // no work-area selection".
        switch (menuType) {
            case 3:
                workType = "pick";
                break;
            case 6:
                workType = "review";
                break;
            case 4:
                workType = "sorting";
                break;
            case 5:
                workType = "assort";
                break;
            case 8:
                workType = "move";
                break;
            default:
                return null;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("workType", workType);
        return params;
    }

    /**
     * 加载二级菜单
     */
    private void loadMenu() {
        // Type 8 builds its grid at once without asking for an area, so its planned-move entry is
        // blocked until the user picks one from the work-area row.
        if (menuType == 8) {
            buildMenuItems();
        } else {
            // Types 3 to 6 fetch or reuse the work-area list here; their grid is built later, from
            // the picker's selection handler.
            HashMap<String, Object> params = workTypeParams(menuType);
            if (params != null) {
                loadWorkAreas(params);
            } else {
                // Types without a work type hide the row and build the grid directly.
                ll_workArea.setVisibility(View.GONE);
                buildMenuItems();
            }
        }
    }

    /**
     * 打开单据搜索界面
     * @param menuType 菜单类型
     */
    private void openBillsSearch(int menuType) {
        Intent intent = new Intent(this, CommonBillsSearchActivity.class);
        Bundle bundle = new Bundle();
        // An area is attached only once one has been chosen; entries that do not require one can
        // open the search without it.
        if (workArea != null) {
            bundle.putSerializable("workAreaModal", workArea);
        }
        // The parameter shadows the field, so the tapped entry's type, not the top-level menu
        // type, is passed on as "menuType".
        bundle.putInt("menuType", menuType);
        bundle.putInt("operateType", 0);
        bundle.putInt("listRefreshType", 2);
        intent.putExtras(bundle);
        // onActivityResult re-requests badges when the returned resultCode is 60.
        openActivityForResult(intent, 60, 4);
    }

    /**
     * 加载badge汇总
     * @param params 请求参数
     */
    private void loadBadges(HashMap<String, Object> params) {
        // No request is sent when no badge key was added, as for type 9, type 10, or a device with
        // none of the entry flags on; pendingParams then keeps its old value.
        if (params == null || params.size() <= 0) {
            return;
        }
        if (workArea != null) {
            // This writes into the caller's map, so when reloadMenu passes pendingParams back in,
            // the newly chosen area replaces the earlier workAreaId.
            params.put("workAreaId", workArea.workAreaId);
        }
        pendingParams = params;
        HttpClient.post(AppPaths.wmsServerUrl,"wolfwms/servlet/rfbillBadgePage", params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.logJson(tag, data, "菜单badge返回数据");
                // After the response is applied, the same list is set on the adapter again.
                MenuItem2.applyBadges((JsonObject) data, menuItems);
                refreshMenuAdapter();
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Routes a tapped entry by its type. Types 1, 2, 3, 5, 6, 16, 17 and 19 open bill search
     * directly; 7 to 11, 13, 14, 15 and 23 need a chosen area first; 20 and 25 open their own
     * screens; any other type does nothing.
     */
    private void onMenuItemClick(int menuType) {
        Intent intent;
        switch (menuType) {
            case 1: // 普通收货
            case 2: // 快捷收货
            case 3: // 收配收货
            case 5: // 普通上架
            case 6: // 托盘上架
            case 16: // 按箱发运
            case 17: // 按销售单发运
            case 19:
                openBillsSearch(menuType);
                break;
            case 7: // 普通拣货
            case 8:
            case 9:
            case 10: // 分拣
            case 11: // 分货
            case 13: // 分播
            case 14: // 普通复核
            case 15: // 波次复核
            case 23: // 计划移位
                // Without a selected area only an alert is shown.
                if (workArea == null) {
                    DialogUtil.showAlert("请先选择工作区");
                    return;
                }
                openBillsSearch(menuType);
                break;
            case 20: // 无计划移位
                intent = new Intent(this, MoveNoPlanOperateActivity.class);
                openActivityForResult(intent, 0, 4);
                break;
            case 25: // 库存查询
                intent = new Intent(this, StockQueryOperateActivity.class);
                openActivityForResult(intent, 0, 4);
                break;
        }
    }

    /**
     * 加载工作区
     * @param params 请求参数
     */
    private void loadWorkAreas(HashMap<String, Object> params) {
        // A list that was already fetched is reused, so later taps on the row skip the server and
        // show the counts from the first fetch.
        if (workAreas != null && workAreas.size() > 0) {
            showWorkAreaPicker(workAreas);
        } else {
            DialogUtil.showLoading(this, "加载中...");
            HttpClient.post(AppPaths.wmsServerUrl,"wolfwms/servlet/rfWorkAreaList", params, true, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object data) {
                    LogUtils.logJson(tag, data, "工作区返回数据");
                    final List<WorkArea> resultList = WorkArea.listFromField(data, "workAreaList");
                    workAreas = resultList; // 保存
                    // 选择工作区
                    showWorkAreaPicker(resultList);
                    DialogUtil.dismissLoading();
                }

                @Override
                public void onFailure(String error) {
                    DialogUtil.dismissLoading();
                    DialogUtil.showSuccess(error);
                    ErrorHandler.getInstance().handle(MainSubmenuActivity.this);
                }
            });
        }
    }

    /**
     * 构建菜单项
     */
    private void buildMenuItems() {
        // Each enabled flag adds a MenuItem2 and a boolean key to params, and those keys form the
        // badge request. For example, type 6 with both review flags on gives entries 14 and 15 and
        // the params {rfCheckNomal=true, rfCheckWave=true}.
        DeviceInfo deviceInfo = AppSession.getInstance().deviceInfo;
        // A fresh list on each call, so entries never pile up across rebuilds.
        menuItems = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();
        String title = "";
        switch (menuType) {
            case 1: { // 收货
                title = "收货";
                if (deviceInfo.receiveNormalEnabled) {
                    params.put("rfReNormal", true);
                    menuItems.add(new MenuItem2(1, "普通收货", R.drawable.icReceiveNormal, R.drawable.drawableInbound, 0));
                }
                if (deviceInfo.receiveFastEnabled) {
                    params.put("rfReFast", true);
                    menuItems.add(new MenuItem2(2, "快捷收货", R.drawable.icReceiveFast, R.drawable.drawableInbound, 0));
                }
                if (deviceInfo.receiveDistributionEnabled) {
                    params.put("rfReDis", true);
                    menuItems.add(new MenuItem2(3, "收配收货", R.drawable.icReceiveDistribution, R.drawable.drawableInbound, 0));
                }
                break;
            }
            case 2: { // 上架
                title = "上架";
                if (deviceInfo.putawayNormalEnabled) {
                    params.put("rfPutNormal", true);
                    menuItems.add(new MenuItem2(5, "普通上架", R.drawable.icPutawayNormal, R.drawable.drawableInbound, 0));
                }
                if (deviceInfo.putawayPalletEnabled) {
                    params.put("rfPutPallet", true);
                    menuItems.add(new MenuItem2(6, "托盘上架", R.drawable.icPutawayPallet, R.drawable.drawableInbound, 0));
                }
                break;
            }
            case 3: { // 拣货
                title = "拣货";
                if (deviceInfo.pickEnabled) {
                    params.put("rfPickNormal", true);
                    menuItems.add(new MenuItem2(7, "普通拣货", R.drawable.icPickNormal, R.drawable.drawableOutbound, 0));
                }
                break;
            }
            case 4: { // 二次分拣
                title = "二次分拣";
                if (deviceInfo.sortingEnabled) {
                    params.put("rfSorting", true);
                    // One flag enables both the sorting and the allocation entries and both of
                    // their badge keys.
                    params.put("rfCargo", true);
                    menuItems.add(new MenuItem2(10, "分拣", R.drawable.icSorting, R.drawable.drawableOutbound, 0));
                    menuItems.add(new MenuItem2(11, "分货", R.drawable.icAllocation, R.drawable.drawableOutbound, 0));
                }
                break;
            }
            case 5: { // 分播
                title = "分播";
                if (deviceInfo.assortEnabled) {
                    params.put("rfAssort", true);
                    menuItems.add(new MenuItem2(13, "分播", R.drawable.icAssort, R.drawable.drawableOutbound, 0));
                }
                break;
            }
            case 6: { // 复核
                title = "复核";
                if (deviceInfo.checkNormalEnabled) {
                    params.put("rfCheckNomal", true);
                    menuItems.add(new MenuItem2(14, "普通复核", R.drawable.icCheckNormal, R.drawable.drawableOutbound, 0));
                }
                if (deviceInfo.checkWaveEnabled) {
                    params.put("rfCheckWave", true);
                    menuItems.add(new MenuItem2(15, "波次复核", R.drawable.icCheckWave, R.drawable.drawableOutbound, 0));
                }
                break;
            }
            case 7: { // 发运
                title = "发运";
                if (deviceInfo.shipByCaseEnabled) {
                    params.put("rfDelBol", true);
                    menuItems.add(new MenuItem2(16, "按箱发运", R.drawable.icShipByCase, R.drawable.drawableOutbound, 0));
                }
                if (deviceInfo.shipBySalesEnabled) {
                    params.put("rfCargoShip", true);
                    menuItems.add(new MenuItem2(17, "按销售单发运", R.drawable.icShipBySales, R.drawable.drawableOutbound, 0));
                }
                break;
            }
            case 8: { // 移位
                title = "移位";
                if (deviceInfo.movePlanEnabled) {
                    params.put("rfMovePlan", true);
                    menuItems.add(new MenuItem2(23, "计划移位", R.drawable.icMovePlan, R.drawable.drawableTransfer, 0));
                }
                // Planless move appears when any of its three flags is on and adds no badge key,
                // so with only this entry enabled no badge request is sent.
                if (deviceInfo.planlessMoveEnabled || deviceInfo.planlessMoveAltEnabled || deviceInfo.planlessMoveExtraEnabled) {
                    menuItems.add(new MenuItem2(20, "无计划移位", R.drawable.icMoveNoPlan, R.drawable.drawableTransfer, 0));
                }
                break;
            }
            case 9: { // 库存盘点
                // Type 9 gets a title but no entries.
                title = "库存盘点";
                break;
            }
            case 10: { // 库存查询
                title = "库存查询";
                // Stock query is always listed, with no flag check and no badge key.
                menuItems.add(new MenuItem2(25, "库存查询", R.drawable.icStockQuery, R.drawable.drawableTransfer, 0));
                break;
            }
        }
        tv_navTitle.setText(title);
        // A new adapter and click listener are created and set on every rebuild.
        menuAdapter = new MainMenuAdapter(this);
        menuAdapter.compact = true;
        menuAdapter.listener = new MainMenuAdapter.OnMenuClickListener() {
            @Override
            public void onItemClick(MenuItem2 menuItem) {
                if (menuItem != null) {
                    onMenuItemClick(menuItem.type);
                }
            }
        };
        gridView.setAdapter(menuAdapter);
        // 设置数据
        menuAdapter.setItems(menuItems);
        // 加载徽章汇总
        loadBadges(params);
    }

    /**
     * 刷新菜单数据
     */
    private void refreshMenuAdapter() {
        // 刷新菜单数据
        menuAdapter.setItems(menuItems);
    }

    /**
     * 刷新菜单数据
     */
    private void reloadMenu() {
        HashMap<String, Object> params;
        // While no badge map is stored, the whole grid is built, which is what first creates the
        // menu after an area is picked; after that only badges are re-requested, using the stored
        // map and the current area.
        if (pendingParams == null) {
            buildMenuItems();
        } else {
            params = pendingParams;
            loadBadges(params);
        }
    }

    /**
     * 显示工作区选择器
     */
    public void showWorkAreaPicker(final List<WorkArea> resultList) {
        List<String> strLabels = new ArrayList<>();
        int count = resultList.size();
        // Pick, sorting and review lists show the area's workQty cast to int after the code, so a
        // workQty of 3.0 shows as code(3); other types show the code alone.
        if (menuType != 3 &&
                menuType != 6 &&
                menuType != 4) {
            for (int i = 0; i < count; i++) {
                WorkArea workArea = resultList.get(i);
                strLabels.add(workArea.workAreaCode);
            }
        } else {
            for (int i = 0; i < count; i++) {
                WorkArea workArea = resultList.get(i);
                strLabels.add(workArea.workAreaCode + "(" + (int) workArea.workQty + ")");
            }
        }


        SingleChoiceDialog<String> choiceDialog = new SingleChoiceDialog<>(this, R.style.dialogStyle, strLabels);
        choiceDialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int itemIndex) {
                // An index outside the list is ignored.
                if (itemIndex < resultList.size()) {
                    WorkArea workArea = resultList.get(itemIndex);
                    // Picking the area that is already selected, compared by reference, changes
                    // nothing and triggers no reload.
                    if (workArea != MainSubmenuActivity.this.workArea) {
                        MainSubmenuActivity.this.workArea = workArea;
                        tv_workArea.setText(workArea.workAreaCode);
                        // 选择工作区后刷新菜单
                        reloadMenu();
                    }
                }
            }
        });
        choiceDialog.setMessage("请选择工作区");
        choiceDialog.show();
    }

    @OnClick
    void ll_workArea() {
        // The row stays visible only for types 3 to 6 and 8, all of which map to a work type, so
        // params is non-null when it is tapped.
        HashMap<String, Object> params = workTypeParams(menuType);
        loadWorkAreas(params);
    }

    @OnClick
    void return_click() {
        closeActivity(8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug(tag, "resultCode = " + resultCode);
        // A resultCode of 60 from a screen opened here re-requests badges, or builds the grid if
        // no badge map is stored.
        if (resultCode == 60) { // 刷新badge
            reloadMenu();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_submenu);
        // 设置状态栏颜色
        setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt gives 0 when the key is absent.
            menuType = bundle.getInt("mainMenuType");
        }
        Handler handler = new Handler();
        // loadMenu runs 40 ms later on this thread's looper instead of inside onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMenu();
            }
        }, 40);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The back key goes to return_click, and the superclass never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
