/*
 * Runs a screen for moving goods onto a target storage location. On start it loads the movable
 * goods from the WMS server as one LocationMoveTask. The operator then scans a target location,
 * scans or types a goods barcode, enters a quantity, and each confirmed line, or the whole list at
 * once, is posted back to the server. Shared state is the loaded task in currentBill and
 * groupList, the picked MoveItem in selectedGoods, and the location text field, which gates
 * searching and submitting. After each change, refreshList and updateViews work out row
 * visibility, the quantity field and input focus from that state. In the one-by-one scan mode the
 * quantity is fixed at 1, and picking a goods line submits it automatically.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.MovePlanGoodsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dialog.SelectListDialog;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.PdaUtils;

import app.billing.LocationMoveTask;
import app.billing.MoveItem;
import app.billing.UnitInfo;

import app.base.BaseActivity;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.app.hcpda.wms.scan.ScanResultHandler;
public class MoveNoPlanShangjiaOperateActivity extends BaseActivity {
    /**
     * Renders groupList. Its moveMode and putAway are copied from groupType and moveByBatch once
     * in initPage, so later changes to those fields do not reach it.
     */
    private MovePlanGoodsAdapter goodsAdapter;

    @BindView(1044)
    Button btn_batchConfirm;

    @BindView(1054)
    ImageView btn_scan;

    @BindView(1059)
    ImageView btn_storageLocation;

    @BindView(1213)
    ClearEditText et_operateNum;

    @BindView(1217)
    ClearEditText et_search;

    @BindView(1224)
    ClearEditText et_storageLocation;

    @BindView(1863)
    LinearLayout layout_navTitle;

    @BindView(1866)
    LinearLayout layout_operate;

    @BindView(2150)
    ExpandableListView listView;
    /**
     * The task whose items are searched and moved. Only a non-empty load in loadGoodsList sets it,
     * and clearSelection(true) resets it to null; while it is null, searchByCode shows a warning
     * instead of searching.
     */
    private LocationMoveTask currentBill;

    @BindView(2177)
    LinearLayout ll_operateButton;

    @BindView(2178)
    LinearLayout ll_operateNum;

    @BindView(2190)
    LinearLayout ll_searchGoods;

    @BindView(2191)
    LinearLayout ll_storageLocation;
    /**
     * Goods line picked by barcode. validateOperate writes operateQty and the from and to
     * locations into it, and submitMove(false) sends it through toLocationMoveMap. Null means the
     * next barcode is treated as a new goods search.
     */
    private MoveItem selectedGoods;

    @BindView(10071)
    SegmentControlView segmentControlView1;

    @BindView(11017)
    TextView tv_navTitle;

    @BindView(11082)
    TextView tv_operateNumText;

    @BindView(11253)
    TextView tv_unit;
    /**
     * Set after any successful submit; finishAndReturn reads it to decide whether to hand a result
     * back to the caller.
     */
    private boolean isUpdated = false;
    /**
     * Passed unchanged to the adapter and to LocationMoveTask.parseTask.
     */
    private int groupType = 21;
    private boolean moveByBatch = true;
    /**
     * Holds at most one LocationMoveTask, because loadGoodsList clears the list before adding the
     * parsed task.
     */
    private List groupList = new ArrayList();
    /**
     * Receives barcodes from activity results with code 132; while it is null those barcodes are
     * dropped.
     */
    private ScanResultHandler scanCallback = null;
    private int operateType = 1; // 1=输入数量    2=逐件扫描（数量固定为1）
    private String operateName = "";

    /**
     * Runs btn_confirm, and so submitMove(false), after delayMillis on a Handler bound to the
     * calling thread's looper, so it must be called from the UI thread.
     */
    private void confirmAfterDelay(int delayMillis) {
        // 延迟后自动确定
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MoveNoPlanShangjiaOperateActivity.this.btn_confirm();
            }
        }, delayMillis);
    }

    /**
     * Order matters: the adapter is configured before setAdapter and before refreshList, because
     * refreshList calls goodsAdapter.setGroups. The first refresh runs with an empty location,
     * which hides the goods and quantity rows and focuses the location field. Only then does the
     * goods load start.
     */
    private void initPage() {
        // 绑定扫描输入
        initScanInputs();
        initSegmentControl();
        operateName = "移位上架";
        this.goodsAdapter = new MovePlanGoodsAdapter(this);
        this.goodsAdapter.moveMode = this.groupType;
        this.goodsAdapter.putAway = this.moveByBatch;
        this.listView.setAdapter(this.goodsAdapter);
        this.listView.setGroupIndicator(null);
        // 刷新界面
        refreshList(true);
        // 加载商品列表
        loadGoodsList();
    }

    /**
     * Segment 0 selects typed quantity and segment 1 selects one-by-one scanning; any other index
     * leaves operateType unchanged. clearSelection(false) keeps the location but drops the goods,
     * and its refresh applies the quantity field rule for the new mode.
     */
    private void initSegmentControl() {
        this.segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int index) {
                if (index == 0) {
                    MoveNoPlanShangjiaOperateActivity.this.operateType = 1;
                } else if (index == 1) {
                    MoveNoPlanShangjiaOperateActivity.this.operateType = 2;
                }
                // 切换操作类型后，清空已选商品，重新进入输入
                MoveNoPlanShangjiaOperateActivity.this.clearSelection(false);
            }
        });
    }

    /**
     * Each bound field hands its submitted text to its own handler: location to onLocationScanned,
     * goods barcode to searchByCode, and quantity to onOperateNumInput.
     */
    private void initScanInputs() {
        // 绑定各输入框的输入事件
        SearchUtils.bindSearch(this, this.et_storageLocation, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String code) {
                MoveNoPlanShangjiaOperateActivity.this.onLocationScanned(code);
            }
        });
        SearchUtils.bindSearch(this, this.et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String code) {
                MoveNoPlanShangjiaOperateActivity.this.searchByCode(code);
            }
        });
        SearchUtils.bindSearch(this, this.et_operateNum, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String code) {
                MoveNoPlanShangjiaOperateActivity.this.onOperateNumInput(code);
            }
        });
    }

    /**
     * Picks the next field to fill from the current state. An empty location goes first. With
     * goods selected, mode 1 wants a quantity and mode 2 wants the next piece's barcode; any other
     * mode leaves focus alone. With no goods selected, focus goes to the barcode field.
     */
    private void focusCurrentInput() {
        ClearEditText target;
        if (TextUtils.isEmpty(this.et_storageLocation.getText().toString())) {
            // 储位未填：输入储位
            target = this.et_storageLocation;
        } else if (this.selectedGoods != null) {
            // 已选中商品：输入数量 / 产品条码
            if (this.operateType == 1) {
                target = this.et_operateNum;
            } else if (this.operateType != 2) {
                return;
            } else {
                target = this.et_search;
            }
        } else {
            target = this.et_search;
        }
        SearchUtils.requestFocusDelayed(target);
    }

    /**
     * With clearLocation true it also drops currentBill. groupList is not cleared, so the old task
     * stays on screen but cannot be searched until loadGoodsList runs again, as btn_switchLocation
     * does.
     */
    private void clearSelection(boolean clearLocation) {
        if (clearLocation) {
            this.currentBill = null;
            this.et_storageLocation.setText("");
        }
        this.selectedGoods = null;
        this.et_search.setText("");
        refreshList(false);
    }

    /**
     * Validation runs first and, for a single line, fills operateQty and the locations that
     * toLocationMoveMap then reads, so the two steps cannot swap. A whole-bill submit sends only
     * the batch flag and the target location. Both cases post to the same servlet path.
     */
    private void submitMove(final boolean submitWholeBill) {
        if (!validateOperate(submitWholeBill)) {
            return;
        }

        HashMap<String, Object> paramMap = new HashMap<>();
        if (submitWholeBill) {
            paramMap.put("moveTypeByBatch", this.moveByBatch ? "1" : "0");
            paramMap.put("locationCode", this.et_storageLocation.getText().toString());
        } else {
            // 单个商品提交，使用商品的移位参数
            paramMap = this.selectedGoods.toLocationMoveMap();
        }
        String url = AppPaths.wmsServerUrl;
        String path = "wolfwms/servlet/rfMoveNoPlanConfirmByBatch";
        DialogUtil.showLoading(this, "提交中...", false);
        HttpClient.post(url, path, paramMap, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.logData(MoveNoPlanShangjiaOperateActivity.this.tag, response, "移位上架提交返回数据");
                MoveNoPlanShangjiaOperateActivity.this.isUpdated = true;
                // Whole bill: the list and the location are cleared before the alert, and the
                // alert's only action leaves the screen.
                if (submitWholeBill) {
                    if (MoveNoPlanShangjiaOperateActivity.this.currentBill != null) {
                        // 清空列表和储位
                        MoveNoPlanShangjiaOperateActivity.this.groupList.clear();
                        MoveNoPlanShangjiaOperateActivity.this.clearSelection(true);
                    }
                    DialogUtil.showAlert(MoveNoPlanShangjiaOperateActivity.this, "温馨提示", "已全部" + MoveNoPlanShangjiaOperateActivity.this.operateName + "到目标储位", "确定并返回", "", new DialogUtil.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            MoveNoPlanShangjiaOperateActivity.this.finishAndReturn();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    // Single line: the moved line is removed from the task and the selection
                    // cleared. The location is kept, so the operator can scan the next goods for
                    // the same location.
                    if (MoveNoPlanShangjiaOperateActivity.this.currentBill != null) {
                        MoveNoPlanShangjiaOperateActivity.this.currentBill.removeMoved(MoveNoPlanShangjiaOperateActivity.this.selectedGoods);
                    }
                    String operateInfo = MoveNoPlanShangjiaOperateActivity.this.selectedGoods.goodsName;
                    MoveNoPlanShangjiaOperateActivity.this.selectedGoods = null;
                    MoveNoPlanShangjiaOperateActivity.this.et_search.setText("");
                    MoveNoPlanShangjiaOperateActivity.this.refreshList(true);
                    DialogUtil.showToast(operateInfo + MoveNoPlanShangjiaOperateActivity.this.operateName + "成功");
                }
                // The success sound and hiding the loading dialog happen after either branch.
                ErrorHandler.getInstance().playSuccess(MoveNoPlanShangjiaOperateActivity.this);
                DialogUtil.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                DialogUtil.hideLoading();
                DialogUtil.showToast(errorMsg);
                ErrorHandler.getInstance().playError(MoveNoPlanShangjiaOperateActivity.this);
            }
        });
    }

    /**
     * Updates the views first, then rebinds the groups and re-expands the group at
     * currentBill.groupPosition when it is in range. For example, position 0 with one loaded task
     * expands row 0, while -1 or any value of at least groupList.size() is ignored.
     */
    private void refreshList(boolean isRefresh) {
        updateViews();
        this.goodsAdapter.setGroups(this.groupList);
        if (this.currentBill != null) {
            // 展开当前单据
            int groupPos = this.currentBill.groupPosition;
            if (groupPos >= 0 && groupPos < this.groupList.size()) {
                this.listView.expandGroup(groupPos);
                // 选中
                this.listView.setSelectedGroup(groupPos);
            }
        }
    }

    /**
     * 根据当前状态更新界面
     */
    private void updateViews() {
        // 8 is View.GONE and 0 is View.VISIBLE: the goods and quantity rows appear only once a
        // location has been entered.
        if (TextUtils.isEmpty(this.et_storageLocation.getText().toString())) {
            this.ll_searchGoods.setVisibility(8);
            this.ll_operateNum.setVisibility(8);
        } else {
            this.ll_searchGoods.setVisibility(0);
            this.ll_operateNum.setVisibility(0);
        }

        // In mode 1 every refresh empties the quantity field, so a typed quantity does not survive
        // a refresh. Mode 2 locks the field at "1".
        if (this.operateType == 1) {
            this.et_operateNum.setEnabled(true);
            this.et_operateNum.setText("");
        } else if (this.operateType == 2) {
            this.et_operateNum.setEnabled(false);
            this.et_operateNum.setText("1");
        }
        // 显示所选商品的单位
        if (this.selectedGoods == null) {
            this.tv_unit.setText("");
        } else {
            this.tv_unit.setText(this.selectedGoods.selectedUnit != null ?  this.selectedGoods.selectedUnit.unit : "");
        }
        // Focus is chosen last, so it sees the selection and visibility just applied.
        focusCurrentInput();
    }

    /**
     * 选中商品
     */
    private void selectGoods(MoveItem item) {
        // Relies on currentBill being non-null; its only callers pass items taken from currentBill
        // inside searchByCode. Moving the item to index 0 puts the picked line first in the group.
        if (item != null) {
            this.et_search.setText(item.goodsName);
            this.et_search.selectAll(); // 全选
            this.currentBill.items.remove(item);
            this.currentBill.items.add(0, item);
            this.selectedGoods = item;
            refreshList(false);
            // 逐件扫描模式：选中商品后自动确定
            if (this.operateType == 2) {
                confirmAfterDelay(160);
            }
        }
    }


    /**
     * Opens ScanActivity with the given request code.
     */
    @Override
    protected void startScan(int requestCode) {
        ScanActivity.start(this, requestCode);
    }

    /**
     * Whole-bill submit: for this path validateOperate checks only that a location has been
     * entered.
     */
    @OnClick
    void btn_batchConfirm() {
        // 全部移位
        submitMove(true);
    }

    @OnClick
    void btn_confirm() {
        // 单个移位
        submitMove(false);
    }

    @OnClick
    void btn_operateRecord() {

    }

    @OnClick
    void btn_searchGoods() {
        searchByCode(et_search.getText().toString());
    }

    /**
     * After confirmation, clearSelection(true) leaves currentBill null, so the goods list is
     * reloaded to make searching possible again.
     */
    @OnClick
    void btn_switchLocation() {
        // 切换目标储位
        DialogUtil.showAlert(this, "温馨提示", "确认切换目标储位吗？", "确认切换", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                MoveNoPlanShangjiaOperateActivity.this.clearSelection(true);
                MoveNoPlanShangjiaOperateActivity.this.loadGoodsList();
            }
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 退出
     */
    void finishAndReturn() {
        // A result is set only after at least one successful submit; otherwise the screen closes
        // without one.
        if (this.isUpdated) {
            // 有提交过数据时，通知前一个页面刷新列表
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putBoolean("isUpdateBills", this.isUpdated);
            intent.putExtras(b);
            setResult(1006, intent);
        }
        closeWithTransition(8);
    }

    /**
     * 把条码匹配到的商品过滤出来
     */
    List filterByBarcode(String barCode, List goodsList) {
        MoveItem goods;
        UnitInfo unit;
        List findList = new ArrayList();
        if (goodsList != null) {
            for (int index = 0; index < goodsList.size(); index++) {
                goods = (MoveItem) goodsList.get(index);
                unit = PdaUtils.findItemByBarcode(barCode, goods.units);
                if (unit != null) {
                    goods.selectedUnit = unit; // 记录条码关联的单位
                    findList.add(goods);
                }
            }
        }
        return findList;
    }
    
    /**
     * Always sends batch flag "1" and asks for the first page of up to 2000 lines; the response is
     * parsed with groupType and moveByBatch. The load does not depend on the entered location,
     * which is set separately.
     */
    public void loadGoodsList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("moveTypeByBatch", "1");
        param.put("pageNo", 1);
        param.put("pageSize", 2000);
        String url = AppPaths.wmsServerUrl;
        String path = "wolfwms/servlet/rfMoveNoPlanGoodsListByBatch";
        DialogUtil.showLoading(this, "加载中...", false);
        HttpClient.post(url, path, param, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.logData(MoveNoPlanShangjiaOperateActivity.this.tag, response, "上架储位返回数据");
                // 当做移库单据解析
                LocationMoveTask task = LocationMoveTask.parseTask((JsonObject) response, MoveNoPlanShangjiaOperateActivity.this.groupType, MoveNoPlanShangjiaOperateActivity.this.moveByBatch);
                // Three outcomes: a task with items replaces the list and becomes currentBill; an
                // empty task leads to an alert that leaves the screen; a task that cannot be
                // parsed shows a warning.
                if (task != null) {
                    if (task.items != null && task.items.size() > 0) {
                        MoveNoPlanShangjiaOperateActivity.this.groupList.clear();
                        MoveNoPlanShangjiaOperateActivity.this.groupList.add(task);
                        task.merged = true;
                        // 设为当前单据
                        MoveNoPlanShangjiaOperateActivity.this.currentBill = task;
                        MoveNoPlanShangjiaOperateActivity.this.refreshList(true);
                    } else {
                        DialogUtil.showAlert(MoveNoPlanShangjiaOperateActivity.this, "温馨提示", "没有可" + MoveNoPlanShangjiaOperateActivity.this.operateName + "的商品", "确定并返回", "", new DialogUtil.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                MoveNoPlanShangjiaOperateActivity.this.finishAndReturn();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                } else {
                    DialogUtil.showWarning(MoveNoPlanShangjiaOperateActivity.this, "上架储位商品加载失败");
                }
                // The loading dialog is hidden only after whichever alert or warning was chosen
                // has been shown.
                DialogUtil.hideLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                DialogUtil.hideLoading();
                DialogUtil.showToast(errorMsg);
                ErrorHandler.getInstance().playError(MoveNoPlanShangjiaOperateActivity.this);
            }
        });
    }

    /**
     * Request code 121 is among the result codes onActivityResult routes to the goods search.
     */
    void requestScanPermission() {
        checkPermissions(new String[]{"android.permission.CAMERA"}, 121);
    }
    
    /**
     * Request code 100 is the result code onActivityResult routes to onLocationScanned.
     */
    void requestLocationScanPermission() {
        checkPermissions(new String[]{"android.permission.CAMERA"}, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug(this.tag, "resultCode = " + resultCode);
        // Dispatches on resultCode: 100 sets the location, 132 goes to scanCallback, and 121 and
        // 131 run the goods search. Any other code, or null data, does nothing. An empty barcode
        // gives a toast and the error sound.
        if ((resultCode == 121) || (resultCode == 131) || (resultCode == 132) || (resultCode == 100)) {
            if (data == null) {
                return;
            }
            String barCode = data.getExtras().getString("data");
            if (TextUtils.isEmpty(barCode)) {
                DialogUtil.showToast("没有识别到条码或二维码信息");
                ErrorHandler.getInstance().playError(this);
            } else {
                LogUtils.debug("扫一扫返回数据 = ", barCode);
                if (resultCode == 100) {
                    onLocationScanned(barCode);
                } else if (resultCode == 132) {
                    if (this.scanCallback != null) {
                        this.scanCallback.onScanResult(barCode, true);
                    }
                } else {
                    searchByCode(barCode);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the bound view ids resolve in the chosen
        // layout.
        setContentView(AppPaths.useAltLayout ? R.layout.moveOperateAlt : R.layout.moveOperate);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.themeColor));
        ButterKnife.bind(this);

        // The camera scan buttons appear only on devices where AppPaths.isPdaDevice is false;
        // otherwise they are set to View.GONE.
        if (!AppPaths.isPdaDevice) {
            btn_storageLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLocationScanPermission();
                }
            });
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestScanPermission();
                }
            });
        } else {
            btn_storageLocation.setVisibility(8);
            btn_scan.setVisibility(8);
        }
        // 软键盘弹出时平移界面
        getWindow().setSoftInputMode(32);
        // 延时初始化页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MoveNoPlanShangjiaOperateActivity.this.initPage();
            }
        }, 40);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键，弹出退出确认
        if (keyCode == 4) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    
    /**
     * A location must be entered first. Spaces are removed before matching, e.g. "69 0123 4567"
     * becomes "6901234567". With no loaded task, only a warning is shown.
     */
    public void searchByCode(String barcode) {
        if (!isLocationSet()) {
            return;
        }
        if (TextUtils.isEmpty(barcode)) {
            // 没有输入时只重新获取焦点
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }
        barcode = barcode.replaceAll(" ", "");

        LocationMoveTask bill = this.currentBill;
        if (bill != null) {
            final List matches = filterByBarcode(barcode, bill.items);
            // 过滤物料条码
            if (matches == null || matches.size() <= 0) {
                // 条码未找到。直接显示条码
                et_search.setText(barcode);
                et_search.selectAll(); // 全选
                if (this.selectedGoods != null) {
                    // 列表选中清空。等待处理下一个商品
                    this.selectedGoods = null;
                    refreshList(false);
                } else {
                    SearchUtils.requestFocusDelayed(et_search);
                }
                // 储位中没有找到商品
                DialogUtil.showMessageDialog(this,
                        "储位中没有包含该条码的商品",
                        PdaUtils.buildScanInfoMessage(barcode),
                        "我知道了");
                // 错误提示
                ErrorHandler.getInstance().playError(this);
            } else {
                ErrorHandler.getInstance().playSuccess(this);
                // A single match is picked directly. Several matches open a list dialog capped by
                // maxMatchGoodsNum, and the picked position is checked against matches before use.
                if (matches.size() == 1) {
                    selectGoods((MoveItem) matches.get(0));
                } else {
                    // 找到多个，让用户选择一个
                    SearchUtils.requestFocusDelayed(et_search);
                    SelectListDialog mItemListDialog = new SelectListDialog<MoveItem>(this, R.style.dialogTheme, 71, matches, AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
                    mItemListDialog.setDialogTitle("该条码找到多个结果，请选择要" + operateName + "的商品");
                    mItemListDialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                        @Override
                        public void onItemPicked(int position) {
                            if (position < matches.size()) {
                                selectGoods((MoveItem) matches.get(position));
                            }
                        }
                    });
                    mItemListDialog.show();
                }
            }
        } else {
            DialogUtil.showWarning(this, "请先扫描储位");
        }
    }

    /**
     * 返回，退出本页面
     */
    @OnClick
    void return_click() {
        // Confirming leaves through finishAndReturn, so a result is still set if anything was
        // submitted.
        DialogUtil.showConfirm(this, "温馨提示", "确认退出" + this.operateName + "操作吗？", "确认退出", "取消", true, false, new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                MoveNoPlanShangjiaOperateActivity.this.finishAndReturn();
            }
            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 处理数量输入框回车：自动确认
     */
    public void onOperateNumInput(String qtyText) {
        // An empty entry is ignored. Otherwise the text is written back and the single-line
        // confirm runs, which validates it as the quantity.
        if (TextUtils.isEmpty(qtyText)) {
            return;
        }
        this.et_operateNum.setText(qtyText);
        this.et_operateNum.selectAll(); // 全选
        btn_confirm();
    }

    /**
     * 处理储位输入：设置目标储位并重置已选商品
     */
    public void onLocationScanned(String barcode) {
        // Checked twice because removing spaces can leave nothing, e.g. "   " becomes "". Only the
        // field is set and the goods choice reset; currentBill is kept and the goods list is not
        // reloaded.
        if (TextUtils.isEmpty(barcode)) {
            SearchUtils.requestFocusDelayed(et_storageLocation);
            return;
        }
        barcode = barcode.replaceAll(" ", "");
        if (TextUtils.isEmpty(barcode)) {
            SearchUtils.requestFocusDelayed(et_storageLocation);
            return;
        }
        this.et_storageLocation.setText(barcode);
        this.et_storageLocation.selectAll(); // 全选
        // 清空选中商品，刷新列表
        this.selectedGoods = null;
        this.et_search.setText("");
        refreshList(false);
        // 提示储位扫描成功
        ErrorHandler.getInstance().playSuccess(this);
        DialogUtil.showSuccess("储位扫描成功");
    }

    @OnClick
    void tv_unit() {
        // 切换单位
        if (this.selectedGoods == null) {
            DialogUtil.showWarning(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(this.et_search);
            return;
        } else if (this.selectedGoods.units == null) {
            DialogUtil.showWarning(this, "该商品未设置单位");
            return;
        }
        final List units = new ArrayList();
        for (UnitInfo u : this.selectedGoods.units) {
            units.add(u.unit);
        }
        SingleChoiceDialog mPopupHelper = new SingleChoiceDialog<String>(this, R.style.dialogTheme, units);
        mPopupHelper.setOnItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                if (position < units.size() && position < MoveNoPlanShangjiaOperateActivity.this.selectedGoods.units.size()) {
                    MoveNoPlanShangjiaOperateActivity.this.selectedGoods.selectedUnit = (UnitInfo) MoveNoPlanShangjiaOperateActivity.this.selectedGoods.units.get(position);
                    MoveNoPlanShangjiaOperateActivity.this.tv_unit.setText(MoveNoPlanShangjiaOperateActivity.this.selectedGoods.selectedUnit.unit);
                }
            }
        });
        mPopupHelper.setDialogTitle("请选择单位");
        mPopupHelper.show();
    }


    /**
     * 提交前校验
     */
    boolean validateOperate(boolean isWholeBill) {
        // A whole-bill submit checks only the location. A single line needs selected goods and a
        // positive number. That number is converted to base units by the unit's figure and must
        // then be no more than pendingQty and no more than 99999. For example, 2 in a unit with
        // figure 12 becomes 24, which is rejected when pendingQty is 20. In mode 2 the typed text
        // is ignored and 1 times the figure is used.
        float inputQty;
        // 校验储位
        if (!isLocationSet()) {
            return false;
        }
        // 校验商品数量
        if (!isWholeBill) {
            // 不是整单操作
            if (this.selectedGoods == null) {
                DialogUtil.showWarning(this, "请先扫描商品");
                SearchUtils.requestFocusDelayed(this.et_search);
                return false;
            }
            String numText = this.et_operateNum.getText().toString();
            if (this.operateType == 1 && TextUtils.isEmpty(numText)) {
                DialogUtil.showWarning(this, "请输入" + this.operateName + "数量");
                return false;
            }
            if (this.operateType == 2) {
                inputQty = 1.0f;
            } else {
                // Text that is not a number is rejected with the same prompt as an empty field.
                try {
                    inputQty = Float.parseFloat(numText);
                } catch (NumberFormatException e) {
                    DialogUtil.showWarning(this, "请输入" + this.operateName + "数量");
                    return false;
                }
            }
            if (inputQty <= 0.0f) {
                DialogUtil.showWarning(this, "数量不能小于或等于0");
                return false;
            }
            if (this.selectedGoods.selectedUnit != null) {
                inputQty *= (float) this.selectedGoods.selectedUnit.figure;
            }
            if (inputQty > this.selectedGoods.pendingQty) {
                DialogUtil.showWarning(this, "数量不能大于待" + this.operateName + "数量");
                return false;
            }
            if (inputQty > 99999.0f) {
                DialogUtil.showWarning(this, "数量不能大于99999");
                return false;
            }
            // Results are stored on the selected goods so toLocationMoveMap sends them;
            // fromLocation is read from currentBill, which must be loaded.
            this.selectedGoods.operateQty = inputQty;
            this.selectedGoods.fromLocation = this.currentBill.fromLocation;
            this.selectedGoods.toLocation = this.et_storageLocation.getText().toString();
        }
        return true;
    }

    /**
     * Checks only that the location text is non-empty; on failure it warns and moves focus to the
     * location field.
     */
    boolean isLocationSet() {
        if (TextUtils.isEmpty(this.et_storageLocation.getText().toString())) {
            SearchUtils.requestFocusDelayed(this.et_storageLocation);
            DialogUtil.showWarning(this, "请先扫描储位");
            return false;
        }
        return true;
    }
}
