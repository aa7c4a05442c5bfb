/*
 * Drives a warehouse picking screen where the user confirms picked goods one at a time against a
 * pick bill held in the static currentBill, grouped by storage location. Work moves in a fixed
 * order: scan a container (container picking only), scan the recommended location, scan a goods
 * barcode, then enter or auto-fill a quantity and submit it to the rfPickConfirm service. After
 * each success the bill is either reloaded from rfPickGoodsList and its groups are rebuilt, handed
 * to TransferHelper to confirm a target location, or closed as finished. refreshGroups,
 * updateControls and focusInput are re-run after almost every state change, so they decide what is
 * visible, which group is selected and where focus goes.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.PickingGoodsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseActivity;
import app.billing.GoodsBase;
import app.billing.PickGoodsGroup;
import app.billing.MoveTask;
import app.billing.PickBill;
import app.billing.TransferBill;
import app.billing.UnitInfo;
import app.billing.WorkArea;
import app.dialog.SelectListDialog;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.wms.transfer.TransferHelper;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LoadingOverlay;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;

/**
 * Screen state lives in the fields below and in the static currentBill. Every scan path, whether
 * camera or hardware input, ends in handleContainerCode, handleLocationCode, searchGoods or
 * handleQuantityInput.
 */
public class PickingGoodsOperateActivity extends BaseActivity {
    @BindView(R.id.et_container)
    ClearEditText et_container;
    @BindView(R.id.et_storageLocation)
    ClearEditText et_storageLocation;
    @BindView(R.id.et_operateNum)
    ClearEditText et_operateNum;
    @BindView(R.id.btn_quejian)
    Button btn_quejian;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.tv_totalPlanNum)
    TextView tv_totalPlanNum;
    @BindView(R.id.tv_operateNumText)
    TextView tv_operateNumText;
    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;
    @BindView(R.id.listView)
    ExpandableListView listView;
    @BindView(R.id.layout_operate)
    LinearLayout layout_operate;
    @BindView(R.id.ll_storageLocation)
    LinearLayout ll_storageLocation;
    @BindView(R.id.ll_searchGoods)
    LinearLayout ll_searchGoods;
    @BindView(R.id.ll_operateNum)
    LinearLayout ll_operateNum;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.ll_operateButton)
    LinearLayout ll_operateButton;
    @BindView(R.id.btn_container)
    ImageView btn_container;
    @BindView(R.id.btn_storageLocation)
    ImageView btn_storageLocation;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.segmentControlView1)
    SegmentControlView segmentControlView1;

    //只显示有待拣商品的仓位
    private List groupList = new ArrayList<>();
    /**
     * Created in initData. refreshGroups gives it the current group list after every change.
     */
    private PickingGoodsAdapter goodsAdapter;
    /**
     * Optional work area from the launching intent. When it is present, its id narrows the goods
     * list that loadPickGoods requests.
     */
    private WorkArea workArea = null;
    /**
     * Read once when the activity is created. When true, single-item mode writes the goods'
     * remaining quantity into the quantity field as soon as a goods item is selected.
     */
    private boolean autoFillQuantity = AppSession.getInstance().menuPermissions.pickingGoodsNum;
    /**
     * The location group the user is working on. Goods scans are matched only against this group's
     * goods, and checkLocation requires the scanned location to equal its locationCode.
     */
    private PickGoodsGroup selectedGroup;
    /**
     * The goods item chosen by the last successful scan. submitPick reads it, and it is set back
     * to null after a confirm, a location switch, a reset or a failed scan.
     */
    private MoveTask selectedGoods;
    //1普通拣货    2容器拣货
    private int pickingType = 1;
    //1单品模式    2快拣模式
    private int pickMode = 1;
    //容器号
    public String containerCode = "";
    /**
     * Static, so the bill has to be stored before this screen starts. initData exits when it is
     * null or has no tasks, and loadPickGoods replaces it with a freshly parsed bill after each
     * partial confirm.
     */
    public static PickBill currentBill;
    /**
     * Set after any successful confirm. finishWithResult reports it to the caller only when it is
     * true.
     */
    private boolean billsUpdated = false;
    /**
     * Comes from the launching intent. It feeds getOrderType, the adapter's selectedPosition and
     * the operation-record screen.
     */
    private int menuType;
    /**
     * Word inserted into titles, prompts and toasts. It is empty until initData sets it.
     */
    private String operateLabel = "";
    /**
     * Created lazily by the first transferToLocation call and then kept, so camera results for a
     * target-location scan (code 132) can be forwarded to the same helper.
     */
    private TransferHelper locationTask = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout variant is chosen by a global flag. Both variants must define every view
        // bound below, because ButterKnife.bind runs on whichever one is loaded.
        setContentView(AppPaths.useAltLayout ? R.layout.pickingGoodsOperateAlt : R.layout.pickingGoodsOperate);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.statusBar));
        ButterKnife.bind(this);
        // Camera scan buttons are wired only on devices without a built-in scanner. On scanner
        // devices the hardware scan fills the text fields directly, which trigger the SearchUtils
        // bindings.
        if (!AppPaths.isScannerDevice) {
            btn_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scanContainer();
                }
            });
            btn_storageLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scanLocation();
                }
            });
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    scanGoods();
                }
            });
        } else {
            //扫描设备不显示相机扫描按钮
            btn_container.setVisibility(View.GONE);
            btn_storageLocation.setVisibility(View.GONE);
            btn_scan.setVisibility(View.GONE);
        }
        getWindow().setSoftInputMode(32);
        // The extras supply the work area, the menu type and the picking type (1 normal, 2
        // container). Without extras the defaults stay in place: picking type 1 and no work area.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            workArea = (WorkArea) extras.getSerializable("workAreaModal");
            menuType = extras.getInt("menuType");
            pickingType = extras.getInt("pickingGoodsType");
        }
        // initData is posted 40 ms later instead of being called directly. This gives the freshly
        // bound layout a moment to settle before groups are built and focus is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 40L);
    }

    @OnClick
    void return_click() {
        // A confirm dialog sits in front of every exit. Only the confirm button leaves the screen,
        // through finishWithResult.
        DialogUtil.showConfirmDialog(PickingGoodsOperateActivity.this, "温馨提示", "确认退出"+ operateLabel + "操作吗？", "确认退出", "取消", true, false, new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                finishWithResult();

            }
        });
    }

    void finishWithResult() {
        // A result intent carrying isUpdateBills is set, with result code 1006, only when at least
        // one confirm succeeded. Otherwise no result is set before exitWithCode(8).
        if (billsUpdated) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpdateBills", billsUpdated);
            intent.putExtras(bundle);
            setResult(1006, intent);
        }
        exitWithCode(8);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to the same confirm-to-exit dialog as the on-screen
        // return button, so the activity is never closed directly by the system back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick
    void btn_confirm() {
        submitPick(false);
    }

    @OnClick
    void btn_switchLocation() {
        // Moving away from an unfinished location always needs explicit confirmation.
        // switchLocation does the actual move.
        DialogUtil.showChoiceDialog(PickingGoodsOperateActivity.this, "温馨提示", "当前储位还未拣货完，确认切换到下一个储位吗？", "确认切换", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                switchLocation();
            }
        });
    }

    @OnClick
    void btn_operateRecord() {
        // Opens the operation-record screen for this bill, passing mainMenuType 3, the menu type,
        // the bill id and the derived order type. It is started for result with request code 4.
        Intent intent = new Intent(this, BillsOperateRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mainMenuType", 3);
        bundle.putInt("menuType", menuType);
        bundle.putString("billsId", currentBill.pickBillId);
        bundle.putString("billsType", getOrderType());
        intent.putExtras(bundle);
        startForResult(intent, 4);
    }

    @OnClick
    void btn_searchGoods() {
        searchGoods(et_search.getText().toString());
    }

    @OnClick
    void btn_container() {
        handleContainerCode(et_container.getText().toString());
    }

    /**
     * Lets the user pick which packaging unit the entered quantity refers to. checkInput later
     * multiplies the entered number by the chosen unit's figure.
     */
    @OnClick
    void tv_unit() {
        // The null checks run on a local copy, but the list and the listener read selectedGoods
        // itself. Both refer to the same object at this point.
        final GoodsBase goods = selectedGoods;
        if (goods == null) {
            DialogUtil.showWarning(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }
        if (goods.units == null) {
            DialogUtil.showWarning(this, "该商品未设置单位");
            return;
        }

        // Unit names are listed in the same order as selectedGoods.units, so a dialog index maps
        // straight back to a unit.
        List<String> unitNames = new ArrayList();
        for (UnitInfo unit : selectedGoods.units) {
            unitNames.add(unit.unit);
        }

        final SingleChoiceDialog dialog = new SingleChoiceDialog(PickingGoodsOperateActivity.this, R.style.dialog, unitNames);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is checked against both lists before use, so an index that does not
                // exist in either list changes nothing.
                if (index < unitNames.size() && index < selectedGoods.units.size()) {
                    selectedGoods.selectedUnit = selectedGoods.units.get(index);
                    tv_unit.setText(selectedGoods.selectedUnit.unit);
                }
            }
        });
        dialog.setMessage("请选择单位");
        dialog.show();
    }

    /**
     * Confirming this submits with isMakeUp true. checkInput then uses the goods' whole remaining
     * quantity and ignores the quantity field.
     */
    @OnClick
    void btn_quejian() {
        DialogUtil.showConfirmDialog(PickingGoodsOperateActivity.this, "温馨提示", "确认进行缺拣操作吗？", "确认", "取消", true, false, new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                submitPick(true);
            }
        });
    }

    /**
     * Each camera scan first requests the CAMERA permission with its own code (100 location, 121
     * goods, 131 container). startScan passes that code on to ScanActivity, and onActivityResult
     * compares the same numbers against resultCode to route the scanned text.
     */
    void scanLocation() {
        checkPermissions(new String[] {Manifest.permission.CAMERA},100);
    }

    void scanGoods() {
        checkPermissions(new String[] {Manifest.permission.CAMERA},121);
    }

    void scanContainer() {
        checkPermissions(new String[] {Manifest.permission.CAMERA},131);
    }

    /**
     * 根据商品条码筛选商品，并匹配相应的单位
     *
     * @param checkedCode 需要匹配的编码
     * @param list        商品列表
     */
    List filterGoodsByCode(String checkedCode, List list) {
        // Always returns a list, which is empty when the input list is null or nothing matches.
        // Each item is treated as a MoveTask.
        List filterList = new ArrayList();
        if (list != null) {
            MoveTask goods;
            int i = 0, len = list.size();
            for (; i < len; i++) {
                goods = (MoveTask) list.get(i);
                // A match is found through the goods' units. As a side effect, the unit owning the
                // scanned barcode becomes the goods' selectedUnit, so scanning a case barcode
                // preselects the case unit.
                UnitInfo unit = PdaUtils.findItemByBarcode(checkedCode, goods.units);
                if (unit != null) {
                    goods.selectedUnit = unit;
                    filterList.add(goods);
                }
            }
        }
        return filterList;
    }

    /**
     * 选择一条商品
     */
    private void selectGoods(MoveTask goods) {
        // A null argument is ignored, so the current selection and the screen stay as they are.
        if (goods != null) {
            et_search.setText(goods.goodsName);
            et_search.selectAll();
            // Moving the chosen goods to the front of its group shows it as the first row once the
            // list is redrawn.
            selectedGroup.goods.remove(goods);
            selectedGroup.goods.add(0, goods);
            selectedGoods = goods;
            // This refresh must come before the quantity is auto-filled. In single-item mode,
            // updateControls clears the quantity field, so writing the quantity earlier would be
            // wiped out.
            refreshGroups(false);
            // In quick mode (pickMode 2) every scan submits one unit. The confirm is posted 160 ms
            // later so the refresh and the field updates happen first.
            if (pickMode == 2) {
                confirmDelayed(160);
            } else {
                if (autoFillQuantity) {
                    //回显待拣数量
                    et_operateNum.setText(PdaUtils.formatQuantity(goods.quantity, goods.decimalDigits));
                }
            }
        }
    }

    /**
     * 选择某一组
     */
    private void selectGroup(PickGoodsGroup group, int index) {
        // Only the new group is marked as selected. Callers that need the previous group's flag
        // cleared do it themselves before calling this.
        group.selected = true;
        group.groupIndex = index;
        selectedGroup = group;
        // All groups are collapsed. refreshGroups then expands only the selected group's index.
        PdaUtils.collapseGroups(listView, groupList.size());
    }

    /**
     * Runs the same path as the confirm button after the given delay in milliseconds, on the
     * thread that created the Handler.
     */
    private void confirmDelayed(int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_confirm();
            }
        }, delay);
    }

    /**
     * 根据菜单类型返回单据类型: 菜单7为"0", 菜单8为"1", 其他为空
     */
    private String getOrderType() {
        // The result is sent as orderType in the confirm, record and transfer requests.
        String type = "";
        if (menuType == 7) {
            type = "0";
        } else if (menuType == 8) {
            type = "1";
        }
        return type;
    }

    /**
     * Without a bill that has at least one task there is nothing to pick. The screen reports
     * failure and exits immediately.
     */
    private void initData() {
        if (currentBill == null || currentBill.taskList == null || currentBill.taskList.size() <= 0) {
            DialogUtil.showLongToast("请先选择单据");
            ErrorHandler.getInstance().notifyFailure(this);
            exitWithCode(8);
            return;
        }
        initScanInputs();
        initSegment();

        operateLabel = "拣货";

        goodsAdapter = new PickingGoodsAdapter(this);
        // The menu type is passed to the adapter through its selectedPosition field.
        goodsAdapter.selectedPosition = menuType;

        listView.setAdapter(goodsAdapter);
        listView.setGroupIndicator(null);

        // Container picking shows the container row. Picking types other than 1 or 2 leave both
        // the title and the container row unchanged.
        if (pickingType == 1) {
            tv_navTitle.setText("普通"+ operateLabel);
            ll_container.setVisibility(View.GONE);
        } else if (pickingType == 2) {
            tv_navTitle.setText("容器"+ operateLabel);
            ll_container.setVisibility(View.VISIBLE);
        }
        tv_shopName.setText("收货方：" + currentBill.toName);
        tv_totalPlanNum.setText("待拣/应拣总数：" + currentBill.pickingQtySum + "/" + currentBill.expectedQtySum);

        // The first build uses the true branch, which drops empty goods and empty locations before
        // anything is selected.
        refreshGroups(true);
    }

    private void initSegment() {
        segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int index) {
                // Segment 0 chooses single-item mode and segment 1 chooses quick mode. resetState
                // then clears container, location and goods so the new mode starts from the first
                // step.
                if (index == 0) {
                    pickMode = 1;
                } else if (index == 1) {
                    pickMode = 2;
                }
                resetState();
            }
        });
    }

    /**
     * Each field's search or enter action goes to the same handler as its matching camera scan, so
     * typed, hardware-scanned and camera-scanned values follow one path.
     */
    private void initScanInputs() {
        //扫描容器,仓位,商品编码,输入数量
        SearchUtils.bindSearch(this, et_container, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String s) {
                handleContainerCode(s);
            }
        });
        SearchUtils.bindSearch(this, et_storageLocation, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String s) {
                handleLocationCode(s);
            }
        });
        SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String s) {
                searchGoods(s);
            }
        });
        SearchUtils.bindSearch(this, et_operateNum, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String s) {
                handleQuantityInput(s);
            }
        });

    }

    /**
     * 刷新group列表
     */
    private void refreshGroups(boolean itialized) {
        /*
         * 规则: 如果仓位完成，就自动显示下一个仓位
         * 移除待拣数量为0的商品以及没有商品的仓位
         */
        if (itialized) {
            // When the selected group is finished, the walk starts at position 0 and continues
            // only while that position holds the selected, finished group. Each step moves the
            // selection to the following group. It stops at the first group that still has
            // quantity and clears the location field so that group must be scanned.
            if (selectedGroup != null && selectedGroup.remainingQty <= 0) {//当前仓位拣货完成，自动显示下一个仓位
                int size = currentBill.taskList.size();
                for (int i = 0; i < size; i++) {
                    PickGoodsGroup group = (PickGoodsGroup) groupList.get(i);
                    if (group != selectedGroup || !(group.remainingQty <= 0)) {
                        break;
                    }
                    int index = i + 1;
                    if (index < size) {
                        selectGroup((PickGoodsGroup) groupList.get(index), i);
                        if (selectedGroup.remainingQty > 0) {
                            et_storageLocation.setText("");
                            break;
                        }
                    }
                }
            }
            // Walking backwards lets groups and goods be removed without skipping any unvisited
            // item. It also re-selects the group whose locationCode equals the old selection,
            // which carries the selection over to the new objects after loadPickGoods replaces the
            // bill.
            List taskList = currentBill.taskList;
            for (int i = taskList.size() - 1; i >= 0; i--) {
                PickGoodsGroup task = (PickGoodsGroup) taskList.get(i);
                if (selectedGroup != null && task.locationCode.equals(selectedGroup.locationCode)) {
                    selectedGroup.selected = false;
                    selectGroup((PickGoodsGroup) taskList.get(i), i);
                }
                // Goods with a remaining quantity of zero or less are dropped. A group left with
                // no goods is then removed from the bill's task list.
                for (int j = task.goods.size() - 1; j >= 0; j--) {
                    MoveTask goods = task.goods.get(j);
                    if (goods.quantity <= 0) {
                        task.goods.remove(j);
                    }
                }
                if (task.goods.size() <= 0) {
                    currentBill.taskList.remove(i);
                    // The index is corrected when a group before the selected one is removed. For
                    // example, with tasks [A,B,C] and C selected at index 2, an empty B is removed
                    // at i=1, so C's index becomes 1 in [A,C].
                    if (selectedGroup != null && selectedGroup.groupIndex > i) {
                        selectedGroup.groupIndex--;
                    }
                }
            }
            // groupList becomes the same list object as the bill's task list, so later removals
            // from one show in the other.
            groupList = currentBill.taskList;

        }
        // With nothing selected, the first group is chosen. When the selected group is finished,
        // the group now at its stored index is chosen. For example, with [A,B,C,D] where B was
        // emptied and removed, the list is [A,C,D] and index 1 picks C. An index at or past the
        // end picks the last group.
        if (selectedGroup == null || selectedGroup.remainingQty <= 0) {//一开始未选中或则当前仓位拣货完成
            if (selectedGroup == null) {//一开始是默认选中第一个仓位
                if (groupList.size() > 0) {
                    et_storageLocation.setText("");
                    selectGroup((PickGoodsGroup) groupList.get(0), 0);
                }
            } else {
                int index;
                PickGoodsGroup group;
                if (selectedGroup.groupIndex >= groupList.size() - 1) {//当前仓位已是最后一个仓位,显示最后一个仓位
                    et_storageLocation.setText("");
                    group = (PickGoodsGroup) groupList.get(groupList.size() - 1);
                    index = groupList.size() - 1;
                } else {//选中当前索引处的仓位
                    et_storageLocation.setText("");
                    group = (PickGoodsGroup) groupList.get(selectedGroup.groupIndex);
                    index = selectedGroup.groupIndex;
                }
                selectGroup(group, index);
            }
        }

        updateControls();
        goodsAdapter.setGroups(groupList);
        // Only an index inside the current list is expanded and scrolled to. This guards against
        // an index left stale by removals.
        if (selectedGroup != null && selectedGroup.groupIndex >= 0 && selectedGroup.groupIndex < groupList.size()) {
            listView.expandGroup(selectedGroup.groupIndex);
            listView.setSelectedGroup(selectedGroup.groupIndex);
        }
    }

    private void loadPickGoods() {
        final HashMap<String, Object> params = new HashMap<>();
        // Reloads the bill by its code. The response replaces currentBill entirely, and
        // refreshGroups(true) rebuilds and prunes the groups from it.
        params.put("pickBillCode", currentBill.pickBillCode);
        if (workArea != null) {
            params.put("workAreaId", workArea.workAreaId);
        }
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfPickGoodsList", params, true,
                new HttpClient.ResponseCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.logData(logTag, result, "单据搜索返回数据");
                        PickBill bill = PickBill.parsePickBill(result);
                        // A response that cannot be parsed into a bill leaves the current bill and
                        // the screen as they are, without any message.
                        if (bill != null) {
                            currentBill = bill;
                            tv_totalPlanNum.setText("待拣/应拣总数：" + currentBill.pickingQtySum + "/" + currentBill.expectedQtySum);
                            refreshGroups(true);

                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        DialogUtil.showToast(errMsg);
                        ErrorHandler.getInstance().notifyFailure(PickingGoodsOperateActivity.this);
                    }
                });

    }

    /**
     * 转储位
     */
    private void transferToLocation(TransferBill bill) {
        if (currentBill != null) {
            HashMap<String, Object> params = new HashMap<>();
            // The target location comes from the toCode in the confirm response. The order id and
            // type identify this bill to the transfer service.
            params.put("orderBillId", currentBill.pickBillId);
            params.put("orderType", getOrderType());
            params.put("toLocation", bill.toCode);

            // The helper is reused across calls because scanned target locations are passed back
            // to it from onActivityResult.
            if(locationTask==null){
                locationTask = new TransferHelper(this);
            }

            locationTask.submit(params, bill,true,new TransferHelper.ResultListener() {
                @Override
                public void onPassed() {

                }

                @Override
                public void onComplete(String toCodeInput) {
                    // After the target location is confirmed, the bill is complete. Acknowledging
                    // the dialog leaves the screen and reports the update.
                    DialogUtil.showConfirmDialog(PickingGoodsOperateActivity.this, "温馨提示",
                            "此单据已全部"+operateLabel+"完成，并确认目标储位", "我知道了", "",
                            true, false, new DialogUtil.ConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    finishWithResult();
                                }
                            });
                }

                @Override
                public void onCameraRequired() {
                    checkPermissions(new String[] {Manifest.permission.CAMERA},132);
                }
            });
        }
    }

    private void resetState() {
        // The selected group is kept on purpose. The refresh then re-applies visibility, control
        // state and focus for the reset fields.
        containerCode = "";
        selectedGoods = null;
        et_container.setText("");
        et_storageLocation.setText("");
        et_search.setText("");
        refreshGroups(false);
    }

    /**
     * 更新视图显示控制
     */
    private void updateControls() {

        // In container picking, the location input is hidden until a container code is set.
        // handleContainerCode sets containerCode from the scanned value.
        if (pickingType == 2) {// 容器模式拣货
            // 如果已经设置容器号，则显示拣货仓位扫描输入框
            if (TextUtils.isEmpty(containerCode)) {
                // In container picking the location row stays hidden until a container code is
                // set. Normal picking never changes this row here.
                ll_storageLocation.setVisibility(View.GONE);
            } else {
                ll_storageLocation.setVisibility(View.VISIBLE);
            }
        }
        // The goods search and quantity rows are shown only while a location group is selected.
        if (selectedGroup == null) {
            ll_searchGoods.setVisibility(View.GONE);
            ll_operateNum.setVisibility(View.GONE);
        } else {
            ll_searchGoods.setVisibility(View.VISIBLE);
            ll_operateNum.setVisibility(View.VISIBLE);
        }

        // Single-item mode enables the quantity field and clears it on every call. Quick mode
        // locks the field at 1 and hides the confirm button with the isMakeUp flow.
        if (pickMode == 1) {
            et_operateNum.setEnabled(true);
            et_operateNum.setText("");
            btn_quejian.setVisibility(View.VISIBLE);
        } else if (pickMode == 2) {
            et_operateNum.setEnabled(false);
            et_operateNum.setText("1");
            btn_quejian.setVisibility(View.GONE);
        }

        // For a bill with mergeOrderFlag set, that button is hidden in both modes.
        if (currentBill.mergeOrderFlag) {
            btn_quejian.setVisibility(View.GONE);
        }

        if (selectedGoods == null) {
            tv_unit.setText("");
        } else {
            tv_unit.setText(selectedGoods.selectedUnit != null ? selectedGoods.selectedUnit.unit : "");
        }
        focusInput();
    }

    /**
     * 根据当前状态将焦点移至相应的输入框
     */
    private void focusInput() {
        // Focus goes to the earliest step that is still open, in this order: the container
        // (container picking only), then the location, then the quantity (single mode with goods
        // selected) or the goods search. An unknown pickMode with goods selected leaves focus
        // where it is.
        ClearEditText target;
        if (pickingType == 2 && TextUtils.isEmpty(containerCode)) {
            target = et_container;
        } else if (TextUtils.isEmpty(et_storageLocation.getText().toString())) {
            target = et_storageLocation;
        } else if (selectedGoods != null) {
            if (pickMode == 1) {
                target = et_operateNum;
            } else if (pickMode == 2) {
                target = et_search;
            } else {
                return;
            }
        } else {
            target = et_search;
        }
        SearchUtils.requestFocusDelayed(target);
    }

    private void submitPick(boolean isMakeUp) {
        // Validation also writes pickQty, fromLocation and orderType onto selectedGoods. The
        // request parameters are built from that object just after.
        if (!checkInput(isMakeUp)) {
            return;
        }
        LoadingOverlay.setVisible((ViewGroup) findViewById(android.R.id.content), false);
        // The second argument is "1" for a submission from the isMakeUp dialog and "0" for a
        // normal confirm.
        final HashMap<String, Object> params = selectedGoods.buildConfirmParams(currentBill.pickBillId,isMakeUp?"1":"0");
        DialogUtil.showLoading(this,"提交中...", false);

        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfPickConfirm", params, true, new HttpClient.ResponseCallback() {

            @Override
            public void onSuccess(Object result) {
                JsonObject respData = (JsonObject) result;
                LogUtils.logData(logTag, result, "拣货提交返回数据");

                String goodsName;

                // The confirmed goods are subtracted from the current group locally before any
                // reload, so the group's remaining quantity reflects this pick.
                if (selectedGroup != null) {
                    //从当前仓位扣除该拣货完成的商品
                    selectedGroup.deductItem(selectedGoods);
                }

                // The name is read before the selection is cleared, because the success toast
                // needs it.
                goodsName = selectedGoods.goodsName;
                //点击确定回归商品条码
                selectedGoods = null;
                et_search.setText("");
                billsUpdated = true;

                String msg;
                ErrorHandler.getInstance().notifySuccess(PickingGoodsOperateActivity.this);

                //0:需确认目标储位 2:全部拣货完成 其他:还有拣货任务
                int isFinish = NodeValues.getInt(respData.get("isFinish"));
                // isFinish 0 starts the target-location transfer with data from this same
                // response. isFinish 2 ends the screen after a dialog. Any other value reloads the
                // goods list, which refreshes the groups and may move on to the next location.
                if (isFinish == 0) {
                    TransferBill bill = TransferBill.parseTransfer(respData);
                    transferToLocation(bill);

                    msg = "单据" + operateLabel + "完成，请确认目标储位";
                    DialogUtil.showToast(msg);

                } else if (isFinish == 2) {
                    DialogUtil.showConfirmDialog(PickingGoodsOperateActivity.this, "温馨提示",
                            "此单据已全部" + operateLabel + "完成", "我知道了", "",
                            true, false, new DialogUtil.ConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    finishWithResult();
                                }
                            });
                } else {
                    loadPickGoods();
                    msg = goodsName + operateLabel + "成功";
                    DialogUtil.showToast(msg);
                }
                DialogUtil.hideLoading();
            }

            @Override
            public void onFailure(String errMsg) {
                // A failed submit keeps the selected goods and the typed quantity, so the user can
                // retry straight away from the refocused field.
                DialogUtil.hideLoading();
                DialogUtil.showToast(errMsg);

                focusInput();
                ErrorHandler.getInstance().notifyFailure(PickingGoodsOperateActivity.this);
            }
        });
    }

    private void switchLocation() {
        //当前仓位为最后一个，则点击切换仓位则会跳回第一个仓位
        int size = groupList.size();
        //切换到下一个仓位
        if (selectedGroup != null) {//当前有选择仓位
            // The next group is chosen with wrap-around. For example, with 3 groups, index 2 goes
            // back to 0. When the old selection is no longer in the list, indexOf returns -1,
            // which also leads to index 0.
            int index = groupList.indexOf(selectedGroup);
            selectedGroup.selected = false;
            selectGroup((PickGoodsGroup) groupList.get(index < size - 1 ? index + 1 : 0), index < size - 1 ? index + 1 : 0);
        } else {//当前是初始化情况,当前仓位未选择
            if (groupList.size() > 0) {
                selectGroup((PickGoodsGroup) groupList.get(0), 0);
            }
        }
        // After a switch the new location must be scanned before any goods. Clearing these fields
        // and the goods selection makes focusInput send the user to the location field.
        et_storageLocation.setText("");
        et_search.setText("");
        selectedGoods = null;
        DialogUtil.showTip(this,"切换完成");
        refreshGroups(false);
    }

    boolean checkInput(boolean isMakeUp) {
        // Checks run in order: bill, then scanned location, then goods, then quantity. The first
        // failure shows a warning and stops the submit.
        if (currentBill == null) {
            DialogUtil.showWarning(PickingGoodsOperateActivity.this, "请先扫描" + operateLabel + "单号再操作");
            return false;
        }

        if (!checkLocation(true)) {
            return false;
        }

        if (selectedGoods == null) {
            DialogUtil.showWarning(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return false;
        }
        float quantity;
        //缺拣数量=当前商品的待拣数量
        if (isMakeUp) {
            // A submission from the isMakeUp dialog takes the goods' whole remaining quantity and
            // skips the zero, upper-limit and parsing checks below.
            quantity = selectedGoods.quantity;
        } else {
            String qtyStr = et_operateNum.getText().toString();
            if (pickMode == 1 && TextUtils.isEmpty(qtyStr)) {
                DialogUtil.showWarning(PickingGoodsOperateActivity.this, "请输入" + operateLabel + "数量");
                return false;
            } else {
                if (pickMode == 2) {
                    quantity = 1;
                } else {
                    // Text that is not a number is rejected like an empty field.
                    try {
                        // Single-item mode parses the typed value as a float. Quick mode always
                        // submits 1.
                        quantity = Float.parseFloat(qtyStr);
                    } catch (NumberFormatException e) {
                        DialogUtil.showWarning(PickingGoodsOperateActivity.this, "请输入" + operateLabel + "数量");
                        return false;
                    }
                }
                if (quantity <= 0) {
                    DialogUtil.showWarning(PickingGoodsOperateActivity.this, "数量不能小于或等于0");
                    return false;
                }

                UnitInfo unit = selectedGoods.selectedUnit;
                if (unit != null) {
                    // The entered count is converted into base units. For example, 2 entered in a
                    // unit with figure 12 becomes 24, which is rejected if only 20 remain.
                    quantity = quantity * unit.figure;
                }

                //只需判断当前商品
                if (quantity > selectedGoods.quantity) {
                    // Only the selected goods' own remaining quantity is compared, not the group
                    // or bill totals.
                    DialogUtil.showWarning(PickingGoodsOperateActivity.this, "数量不能大于待" + operateLabel + "数量");
                    return false;
                }

                // The 99999 limit is checked against the converted base quantity, not the typed
                // value.
                if (quantity > 99999) {
                    DialogUtil.showWarning(PickingGoodsOperateActivity.this, "数量不能大于99999");
                    return false;
                }
            }

        }
        selectedGoods.orderType = getOrderType();
        selectedGoods.pickQty = quantity;
        selectedGoods.fromLocation = selectedGroup.locationCode;
        return true;
    }

    /**
     * When nothing is selected yet, the first group is selected automatically. It fails only when
     * the list has no groups at all.
     */
    boolean checkLocation(boolean check) {
        if (selectedGroup == null) {
            if (groupList.size() > 0) {
                selectGroup((PickGoodsGroup) groupList.get(0), 0);
            }
            if (selectedGroup == null) {
                SearchUtils.requestFocusDelayed(et_storageLocation);
                DialogUtil.showWarning(PickingGoodsOperateActivity.this, "当前单据无储位可操作");
                return false;
            }
        }
        // With check false, only the group selection is ensured. Every caller in this file passes
        // true, which also requires the location field to exactly match the selected group's
        // locationCode.
        if (!check) {
            return true;
        } else {
            String currentLocation = et_storageLocation.getText().toString();
            if (TextUtils.isEmpty(currentLocation)) {
                SearchUtils.requestFocusDelayed(et_storageLocation);
                DialogUtil.showWarning(PickingGoodsOperateActivity.this, "请先扫描储位");
                return false;
            }

            // The comparison is exact and case-sensitive. Only the recommended location for the
            // selected group is accepted, not any other location in the bill.
            if (!selectedGroup.locationCode.contentEquals(currentLocation)) {
                SearchUtils.requestFocusDelayed(et_storageLocation);
                DialogUtil.showWarning(PickingGoodsOperateActivity.this, "请扫描当前推荐的储位再操作");
                return false;
            }

            return true;
        }
    }

    @Override
    protected void startScan(int requestCode){
        // This runs after the camera permission has been handled. The permission request code
        // becomes ScanActivity's request code.
        ScanActivity.start(this,requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(logTag, "resultCode = " + resultCode);
        // Results are routed by resultCode, not requestCode, so ScanActivity is expected to return
        // the original scan code as its result code. Any other result, such as 4 from the record
        // screen, is ignored here.
        if (resultCode == 100 ||
                resultCode == 121 ||
                resultCode == 131 ||
                resultCode == 132) {
            // A cancelled scan with no data is ignored silently. Scanned data that is present but
            // empty is reported as a failure.
            if (data == null) {
                return;
            }
            Bundle resultBundle = data.getExtras();
            String code = resultBundle.getString("data");
            if (TextUtils.isEmpty(code)) {
                DialogUtil.showToast("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().notifyFailure(this);
            } else {
                LogUtils.d("扫一扫返回数据 = ", code);
                //扫容器
                if (resultCode == 131) {
                    // A container scan can be routed here at any time, even outside container
                    // picking.
                    handleContainerCode(code);
                //扫仓位
                } else if (resultCode == 100) {
                    handleLocationCode(code);
                //扫目标储位
                } else if(resultCode == 132){
                    // A target-location scan is forwarded only if a transfer has been started in
                    // this activity. Otherwise it is dropped.
                    if(locationTask!=null){
                        locationTask.handleScan(code,true);
                    }
                //扫商品
                }else {
                    // Every remaining accepted code, 121 in practice, is treated as a goods
                    // barcode.
                    searchGoods(code);
                }
            }
        }

    }


    /**
     * 扫描容器号操作
     */
    public void handleContainerCode(String code) {
        // Only ASCII spaces are removed, and only after the empty check. Input made only of spaces
        // therefore clears containerCode, and the location row stays hidden.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        code = code.replaceAll(" ", "");

        et_container.setText(code);
        et_container.selectAll();
        containerCode = code;
        updateControls();

    }

    /**
     * 扫描仓位号操作
     */
    public void handleLocationCode(String code) {
        // Emptiness is checked before and after spaces are removed, so input made only of spaces
        // just refocuses the field.
        if (TextUtils.isEmpty(code)) {
            SearchUtils.requestFocusDelayed(et_storageLocation);
            return;
        }

        code = code.replaceAll(" ", "");

        if (TextUtils.isEmpty(code)) {
            SearchUtils.requestFocusDelayed(et_storageLocation);
            return;
        }
        et_storageLocation.setText(code);
        // The scanned text stays in the field. On a mismatch it is selected so the next scan
        // replaces it.
        if (!checkLocation(true)) {
            et_storageLocation.selectAll();
            return;
        }

        // The refresh re-evaluates controls and moves focus to the goods search now that the
        // location field is filled.
        refreshGroups(false);
        ErrorHandler.getInstance().notifySuccess(PickingGoodsOperateActivity.this);
        DialogUtil.showSuccessToast("储位扫描成功");

    }

    /**
     * 扫描商品条码操作
     */
    public void searchGoods(String code) {
        // A goods scan is accepted only after the recommended location has been scanned, so a
        // goods barcode scanned early produces the location warning instead.
        if (!checkLocation(true)) {
            return;
        }

        if (TextUtils.isEmpty(code)) {
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }

        code = code.replaceAll(" ", "");

        // Only goods of the selected group are searched. A barcode that belongs to another
        // location is reported as not found.
        final List goods = filterGoodsByCode(code, selectedGroup.goods);
        //在当前仓位中找到该条码的商品
        if (goods != null && goods.size() > 0) {
            ErrorHandler.getInstance().notifySuccess(PickingGoodsOperateActivity.this);
            // A single match is selected right away. In quick mode that also submits one unit.
            if (goods.size() == 1) {
                selectGoods((MoveTask) goods.get(0));
            } else {
                // Several goods share this barcode, so the user picks one. Each candidate's
                // selectedUnit has already been set by filterGoodsByCode.
                SearchUtils.requestFocusDelayed(et_search);
                //如果该仓位下找到多个相同条码,弹出选择商品列表
                SelectListDialog dialog = new SelectListDialog(PickingGoodsOperateActivity.this,
                        R.style.dialog,
                        31,
                        goods,
                        AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
                dialog.setTitleText("该条码找到多个结果，请选择要" + operateLabel + "的商品");
                dialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int position) {
                        // Picked positions are checked against the match list before use.
                        if (position < goods.size()) {
                            selectGoods((MoveTask) goods.get(position));
                        }
                    }
                });
                dialog.show();
            }
        } else {
            // The unmatched code stays in the field, selected so the next scan replaces it.
            et_search.setText(code);
            et_search.selectAll();

            // Any earlier selection is dropped so a later confirm cannot submit the previous goods
            // under the new scan. The refresh also refocuses and updates the unit label.
            if (selectedGoods != null) {
                selectedGoods = null;
                refreshGroups(false);
            } else {
                SearchUtils.requestFocusDelayed(et_search);
            }

            DialogUtil.showMessageDialog(PickingGoodsOperateActivity.this, "单据中没有包含该条码的商品", PdaUtils.buildScanInfoMessage(code), "我知道了");
            ErrorHandler.getInstance().notifyFailure(PickingGoodsOperateActivity.this);
            return;
        }

    }

    /**
     * 数量输入操作
     */
    public void handleQuantityInput(String code) {
        // Empty input does nothing. Any other value is written to the field and submitted right
        // away as a normal confirm, with checkInput doing the validation.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        et_operateNum.setText(code);
        et_operateNum.selectAll();
        btn_confirm();

    }

}
