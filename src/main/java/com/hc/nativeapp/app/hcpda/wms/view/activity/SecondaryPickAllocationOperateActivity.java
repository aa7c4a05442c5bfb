/*
 * Lets the user allocate the goods of one sales bill, held in the static currentBill, by matching
 * scanned or typed barcodes against the bill's lines and posting a quantity for the chosen line to
 * the WMS server. onCreate binds the views and reads the extras, then runs initData after a short
 * delay to fill the header, adapters and totals from currentBill. A confirm runs validateInput,
 * posts the line, and on success marks the line done, clears the selection and lets refreshList
 * recompute totals and drop finished lines before dialogs offer printing or leaving. operateMode 1
 * submits a typed quantity; mode 2 submits a quantity of 1 right after a line is selected.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.config.AuthInfo2;
import app.printer.PrintMessage;
import app.billing.SalesBill;
import app.billing.SortingLine;
import app.billing.UnitInfo;
import app.billing.WorkArea;
import app.dialog.SelectListDialog;
import com.hc.nativeapp.app.hcpda.wms.scan.ScanResultHandler;
import app.base.BaseActivity;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.ScreenUtils;
import app.util.SearchUtils;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.SecondaryPickGoodsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.SecondaryPickLocationAdapter;
import com.hc.nativeapp.app.hcpda.wms.view.activity.printer.BluetoothPrinterActivity;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import com.hc.nativeapp.R;

public class SecondaryPickAllocationOperateActivity extends BluetoothPrinterActivity {
    /**
     * Must be set by the caller before this page starts; initData closes the page when it or its
     * goodsList is null. Being static, it is shared with whatever other code set it, and the
     * totals written here change that same object.
     */
    public static SalesBill currentBill;
    @BindView(R.id.segment1)
    SegmentControlView segmentControlView1;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.ll_operateButton)
    LinearLayout ll_operateButton;
    @BindView(R.id.layout_operate)
    LinearLayout layout_operate;
    @BindView(R.id.layout_operate1)
    LinearLayout layout_operate1;
    @BindView(R.id.ll_gridView)
    LinearLayout ll_gridView;
    @BindView(R.id.ll_operateNum)
    LinearLayout ll_operateNum;
    @BindView(R.id.ll_searchGoods)
    LinearLayout ll_searchGoods;
    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;
    @BindView(R.id.tv_operateNumText)
    TextView tv_operateNumText;
    @BindView(R.id.et_operateNum)
    ClearEditText et_operateNum;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.tv_billsNo)
    TextView tv_billsNo;
    @BindView(R.id.tv_receiverName)
    TextView tv_receiverName;
    @BindView(R.id.tv_dateTime)
    TextView tv_dateTime;
    @BindView(R.id.tv_customerName)
    TextView tv_customerName;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.tv_totalNum)
    TextView tv_totalNum;
    @BindView(R.id.tv_totalLeftNum)
    TextView tv_totalLeftNum;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;
    /**
     * After initData this points at currentBill.goodsList itself, so refreshList's removals and
     * selectGoods' reordering change the bill's own list.
     */
    private List goodsList = new ArrayList();
    /**
     * A copy of goodsList sorted by sortingLocation, rebuilt on each changed refresh for the
     * location grid.
     */
    private List gridList = new ArrayList();
    private SecondaryPickGoodsAdapter goodsAdapter;
    private SecondaryPickLocationAdapter locationAdapter;
    /**
     * The line being worked on, or null; setCurrentGoods keeps its selected flag in step and
     * resets the line it replaces.
     */
    private SortingLine currentGoods;
    /**
     * Read from the "workAreaModal" extra and only passed on to the record page.
     */
    private WorkArea workArea = null;
    /**
     * 1 means the quantity is typed, 2 means each selection submits a quantity of 1; switched by
     * the segment control.
     */
    private int operateMode = 1;
    /**
     * Read from the "menuType" extra; sent with each submit and given to the goods adapter as its
     * mode.
     */
    private int menuType;
    private boolean updated = false;      // 是否修改了订单 用于判断页面返回 时是否需要刷新数据
    /**
     * Empty until initData sets it, so messages built before then leave out the operation name.
     */
    private String operateName = "";

    /**
     * validateInput runs first so that currentGoods is non-null and its registerQty and operateQty
     * hold the checked quantity before toParams builds the request.
     */
    private void confirmOperate() {
        if (!validateInput()) {
            return;
        }
        HashMap<String, Object> params = currentGoods.toParams(currentBill.billId, menuType);
        DialogUtil.showLoadingDialog(this, "提交中...", false);
        // The loading dialog opened above is dismissed in both callbacks, so every path of this
        // request ends with it closed.
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfCargoConfirm", params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JsonObject dataObj = (JsonObject) data;
                LogUtils.logObject(tag, data, "分货提交返回数据");
                // Remembered so finishWithResult tells the caller its bill list should reload.
                updated = true;
                int cargoStatus = NodeValues.getInt(dataObj.get("cargoStatus"));
                // Captured now because setCurrentGoods(null) below clears currentGoods, while the
                // messages after it still need the name.
                String goodsName = currentGoods.goodsName;
                SortingLine.applyFinish(currentGoods);
                setCurrentGoods(null);
                // The checks below read finishQtyBuSum and pendingQtyBuSum, which
                // refreshList(true) has just recomputed, so it must run before them.
                refreshList(true);
                // Either the server reports cargoStatus 2 or the local totals are met, for example
                // expected 10 and finished 10; the bill is then marked finished and the user may
                // print or leave.
                if (cargoStatus == 2 || currentBill.finishQtyBuSum >= currentBill.expectedQtyBuSum) {
                    currentBill.finished = true;
                    DialogUtil.showConfirmDialog(SecondaryPickAllocationOperateActivity.this, "温馨提示", "此单据已全部" + operateName + "完成，是否去打印面单?", "打印面单", "返回", true, false, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            printOrder();
                        }

                        @Override
                        public void onCancel() {
                            finishWithResult();
                        }
                    });
                } else if (currentBill.pendingQtyBuSum <= 0) {
                    DialogUtil.showConfirmDialog(SecondaryPickAllocationOperateActivity.this, "温馨提示", goodsName + operateName + "成功，此单据已没有可" + operateName + "的商品", "我知道了", "", true, false, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                            finishWithResult();
                        }
                    });
                } else {
                    // Ordinary success with lines still pending: clear the error state and show a
                    // short success message, keeping the page for the next scan.
                    ErrorHandler.getInstance().clearErrors(SecondaryPickAllocationOperateActivity.this);
                    DialogUtil.showSuccess(goodsName + operateName + "成功");
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                // The selection and typed quantity are kept, so the user can retry after reading
                // the server message.
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(msg);
                focusInput();
                ErrorHandler.getInstance().reportError(SecondaryPickAllocationOperateActivity.this);
            }
        });

    }

    // 刷新商品及货位列表
    private void refreshList(boolean changed) {
        // Runs on every refresh, so the quantity field is emptied in mode 1 or set back to 1 in
        // mode 2 each time.
        updateInputState();
        // With changed false only the list adapter is rebound; totals, grid and removals are
        // skipped.
        if (changed) {
            if (!currentBill.finished) {
                float totalLeftNum = 0f;
                // Walks backwards so removing index i does not shift lines not yet visited; lines
                // with pendingQty 0 or less are dropped and the rest summed, e.g. pending 3, 0, 2
                // leaves two lines and a total of 5.
                for (int i = goodsList.size() - 1; i >= 0; i--) {
                    SortingLine item = (SortingLine) goodsList.get(i);
                    if (item.pendingQty > 0) {
                        totalLeftNum += item.pendingQty;
                    } else {
                        goodsList.remove(i);
                    }
                }
                currentBill.pendingQtyBuSum = totalLeftNum;
                // The int copy truncates, so a total of 4.5 is stored as 4.
                currentBill.pendingQty = (int) totalLeftNum;
            }

            // Done quantity is processed minus pending, clamped at zero: processed 12 and pending
            // 5 gives 7, while pending above processed gives 0.
            float totalOperateNum = currentBill.processedQtyBuSum - currentBill.pendingQtyBuSum;
            if (totalOperateNum < 0) {
                totalOperateNum = 0;
            }
            currentBill.finishQtyBuSum = totalOperateNum;
            currentBill.finishQty = (int) totalOperateNum;
            this.tv_totalNum.setText(PdaUtils.formatQuantity(currentBill.expectedQtyBuSum, currentBill.expectedQty));
            this.tv_totalLeftNum.setText(PdaUtils.formatQuantity(currentBill.pendingQtyBuSum, currentBill.pendingQty));
            this.tv_totalOperateNum.setText(PdaUtils.formatQuantity(totalOperateNum, (int) totalOperateNum));

            // A finished bill keeps its grid hidden, so the grid is neither rebuilt nor resized.
            if (!currentBill.finished) {
                gridList.clear();
                gridList.addAll(goodsList);

                if (gridList.size() > 0) {
                    //按代号排序。
                    Collections.sort(gridList, new Comparator<SortingLine>() {
                        @Override
                        public int compare(SortingLine o1, SortingLine o2) {
                            // Lines without a location sort ahead of those that have one. Two
                            // lines without a location compare as equal.
                            if (o1.sortingLocation == null && o2.sortingLocation == null) return 0;
                            if (o2.sortingLocation == null) return 1;
                            if (o1.sortingLocation == null) return -1;
                            return o1.sortingLocation.compareTo(o2.sortingLocation);
                        }
                    });
                }
                refreshGrid(false);
            }
        }

        // Rebinds the list on every call, so reordering by selectGoods shows even when changed is
        // false.
        goodsAdapter.setItems(goodsList);
    }

    // 设置当前货品
    private void setCurrentGoods(SortingLine goodsModal) {
        // Only a different line is deselected and reset; selecting the line already current keeps
        // its state, and passing null clears the selection.
        if (currentGoods != null && currentGoods != goodsModal) {
            currentGoods.selected = false;
            currentGoods.reset();
        }
        currentGoods = goodsModal;
        if (currentGoods != null) {
            currentGoods.selected = true;
        }
    }

    // 刷新输入框等控件
    private void updateInputState() {
        // Mode 2 shows a fixed 1 in a disabled field; validateInput uses 1 in that mode without
        // reading the field.
        if (operateMode == 1) {
            et_operateNum.setEnabled(true);
            et_operateNum.setText("");
        } else if (operateMode == 2) {
            et_operateNum.setEnabled(false);
            et_operateNum.setText("1");
        }

        if (currentGoods == null) {
            tv_unit.setText("");
            et_search.setText("");
        } else {
            // Shows the unit chosen by barcode match or by the unit dialog, or nothing when none
            // is set.
            tv_unit.setText(currentGoods.selectedUnit != null ? currentGoods.selectedUnit.unit : "");
        }
        focusInput();
    }

    /**
     * Sizes the grid to one row of 30dp when there are at most three locations and to two rows
     * plus a 3dp gap (63dp) otherwise; more items than that fit scroll inside the grid.
     */
    private void refreshGrid(boolean isSort) {
        int rows = gridList.size();
        if (currentBill.finished || rows <= 0) {
            ll_gridView.setVisibility(View.GONE);
        } else {
            ll_gridView.setVisibility(View.VISIBLE);
            int layoutLines = rows <= 3 ? 1 : 2;
            float gridHeight = 3 * (layoutLines - 1) + 30 * layoutLines;
            LogUtils.debug(tag, "lines = " + layoutLines + "dip = " + gridHeight);
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            layoutParam.height = ScreenUtils.dp2px(this, gridHeight);//dp -> px
            gridView.setLayoutParams(layoutParam);
        }
        // The single call in this class passes false, so the grid keeps its scroll position.
        if (isSort) {
            gridView.smoothScrollToPositionFromTop(0, 0);
        }
        locationAdapter.setItems(gridList);
    }

    /**
     * Moves the chosen line to the top of the list so it is visible, then rebinds without
     * recomputing totals.
     */
    private void selectGoods(SortingLine goods) {
        if (goods != null) {
            goodsList.remove(goods);
            goodsList.add(0, goods);
            setCurrentGoods(goods);
            refreshList(false);
            // In mode 2 a selection is submitted by itself; the 160 ms delay lets the refreshed
            // input state settle before confirm runs.
            if (operateMode == 2) {
                confirmDelayed(160);
            }
        }
    }

    /**
     * The Handler is created on the calling thread, so btn_confirm later runs there and goes
     * through the full validation.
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
     * Runs 40 ms after onCreate; with no bill or no goods list it warns, reports an error and
     * closes the page.
     */
    private void initData() {
        if (currentBill == null || currentBill.goodsList == null) {
            DialogUtil.showInfo("请先选择单据");
            ErrorHandler.getInstance().reportError(this);
            closePage(8);
            return;
        }

        // A finished bill shows only layout_operate1 without grid or operation controls; an open
        // bill hides layout_operate1 instead.
        if (currentBill.finished) {
            ll_gridView.setVisibility(View.GONE);
            layout_operate.setVisibility(View.GONE);
        } else {
            layout_operate1.setVisibility(View.GONE);
        }
        initSearch();
        initSegmentControl();
        operateName = "分货";
        goodsAdapter = new SecondaryPickGoodsAdapter(this);
        goodsAdapter.mode = menuType;
        // Left quantities are hidden for finished bills, whose lines are not filtered by
        // refreshList.
        goodsAdapter.hideLeftNum = currentBill.finished;
        listView.setAdapter(goodsAdapter);
        tv_billsNo.setText("订单号："+currentBill.externalSaleNo );
        tv_receiverName.setText(currentBill.toName);
        tv_dateTime.setText(currentBill.orderTime);

        tv_customerName.setText(currentBill.customerName);
        tv_mobile.setText(currentBill.customerMobile);
        tv_address.setText(currentBill.address);

        // Aliases the bill's list rather than copying it; see goodsList.
        goodsList = currentBill.goodsList;

        locationAdapter = new SecondaryPickLocationAdapter(this);
        gridView.setAdapter(locationAdapter);

        // The first refresh computes totals, drops lines with nothing pending and fills both
        // adapters.
        refreshList(true);
    }

    /**
     * Segment 0 selects mode 1 and segment 1 mode 2; any other position leaves the mode unchanged,
     * and each change clears the selection.
     */
    private void initSegmentControl() {
        segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {

            @Override
            public void onSegmentChanged(int selectPosi) {
                if (selectPosi == 0) {
                    operateMode = 1;
                } else if (selectPosi == 1) {
                    operateMode = 2;
                }
                resetSearch(false);
            }
        });
    }

    /**
     * Entering a value in the search field runs a barcode search; entering one in the quantity
     * field submits straight away.
     */
    private void initSearch() {
        SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String code) {
                onSearch(code);
            }
        });
        SearchUtils.bindSearch(this, et_operateNum, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String code) {
                onOperateNumInput(code);
            }
        });
    }

    /**
     * Without a selection focus goes to the search field; with one, mode 1 focuses the quantity
     * field and mode 2 the search field for the next scan, and any other mode moves no focus.
     */
    private void focusInput() {
        ClearEditText target = et_search;
        if (currentGoods != null) {
            if (operateMode == 1) {
                target = et_operateNum;
            } else if (operateMode == 2) {
                target = et_search;
            } else {
                return;
            }
        }
        SearchUtils.requestFocusDelayed(target);
    }

    /**
     * Clears the selection and search text and scrolls the list to the top; allClear decides
     * whether totals and grid are recomputed.
     */
    private void resetSearch(boolean allClear) {
        setCurrentGoods(null);
        et_search.setText("");
        refreshList(allClear);
        listView.setSelectionFromTop(0, 0);
    }

    /**
     * Empty input is ignored; the value is written back and selected so the next entry replaces
     * it, then the submit path runs.
     */
    public void onOperateNumInput(String operateNum) {
        if (TextUtils.isEmpty(operateNum)) {
            return;
        }
        et_operateNum.setText(operateNum);
        et_operateNum.selectAll();
        btn_confirm();
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
        // Reached after the camera permission asked for in openScanner is granted; the scanner is
        // started with the same request code.
        if (requestCode == 0x79) {
            ScanActivity.start(this, requestCode);
        }
    }

    /**
     * Checks run in order: bill present, line selected, quantity entered and numeric in mode 1,
     * above zero, converted by the unit, within the line's pending quantity, then within 99999;
     * the first failure shows a warning and returns false.
     */
    boolean validateInput() {
        if (currentBill == null) {
            DialogUtil.showWarningToast(this, "请先扫描" + operateName + "单号再操作");
            return false;
        }
        if (currentGoods == null) {
            DialogUtil.showWarningToast(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return false;
        }
        String operateNum = et_operateNum.getText().toString();
        if (operateMode == 1 && TextUtils.isEmpty(operateNum)) {
            DialogUtil.showWarningToast(this, "请输入" + operateName + "数量");
            return false;
        }
        float enteredNum;
        try {
            enteredNum = operateMode == 2 ? 1 : Float.parseFloat(operateNum);
        } catch (NumberFormatException e) {
            DialogUtil.showWarningToast(this, "请输入" + operateName + "数量");
            return false;
        }
        // Mode 2 always submits exactly one base unit and skips parsing the text field; in mode 1
        // a non-numeric entry is rejected with a warning.
        if (enteredNum <= 0) {
            DialogUtil.showWarningToast(this, "数量不能小于或等于0");
            return false;
        }
        // The entered count is scaled by the unit's figure, e.g. 2 of a unit with figure 12
        // becomes 24; with pendingQty 20 that is rejected below.
        if (currentGoods.selectedUnit != null) {
            enteredNum = enteredNum * (float) currentGoods.selectedUnit.figure;
        }
        if (enteredNum > currentGoods.pendingQty) {
            DialogUtil.showWarningToast(this, "数量不能大于待" + operateName + "数量");
            return false;
        }
        if (enteredNum > 99999) {
            DialogUtil.showWarningToast(this, "数量不能大于99999");
            return false;
        }

        // Written only after every check passes, so a rejected entry leaves the line's quantities
        // unchanged.
        currentGoods.registerQty = enteredNum;
        currentGoods.operateQty = enteredNum;
        return true;
    }

    @Override
    protected void onPrintFinished() {
        // For a finished bill the user can reprint or leave; otherwise a plain notice with no
        // listener is shown and the page stays.
        if (currentBill.finished) {
            DialogUtil.showConfirmDialog(SecondaryPickAllocationOperateActivity.this, "温馨提示", "请确认面单是否打印完成", "再次打印", "返回", false, false, new DialogUtil.ConfirmListener() {
                @Override
                public void onConfirm() {
                    printOrder();
                }

                @Override
                public void onCancel() {
                    finishWithResult();
                }
            });
        } else {
            DialogUtil.showConfirmDialog(SecondaryPickAllocationOperateActivity.this, "温馨提示", "请确认面单是否打印完成", "我知道了", "", true, false, null);
        }
    }

    @OnClick
    void btn_operateRecord() {
        // Opens the record search page with the work area and fixed extras, through the base class
        // startPage.
        startPage(new Intent(this, CommonBillsSearchActivity.class).putExtra("workAreaModal", workArea).putExtra("menuType", 12)
                .putExtra("operateType", 0).putExtra("listRefreshType", 2), 60, 4);
    }

    @OnClick
    void btn_print() {
        printOrder();
    }

    @OnClick
    void btn_searchGoods() {
        // Searches with whatever text the field holds; empty text only refocuses the field.
        onSearch(et_search.getText().toString());
    }

    @OnClick
    void btn_confirm() {
        confirmOperate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug(tag, "resultCode = " + resultCode);
        switch (resultCode) {
            case 0x64:
            case 0x79:
            case 0x83:
            case 0x84: {
                if (data == null) {
                    break;
                }
                Bundle bundle = data.getExtras();
                String code = bundle.getString("data");
                // An empty scan result shows a message and reports an error instead of searching.
                if (TextUtils.isEmpty(code)) {
                    DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().reportError(this);
                } else {
                    LogUtils.debug("扫一扫返回数据 = ", code);
                    onSearch(code);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The layout choice depends on AppPaths.useAltLayout, and ButterKnife.bind must run after
     * setContentView and before any bound view is touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resLayout = AppPaths.useAltLayout?R.layout.secondary_pick_allocation_operate_alt_layout
                :R.layout.secondary_pick_allocation_operate_layout;
        setContentView(resLayout);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);

        // When camera scanning is turned off the scan button is hidden and scanning depends on the
        // search field.
        if (!AppPaths.hideCameraScan) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openScanner();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Without extras workArea stays null and menuType 0; when the bundle lacks the key, getInt
        // also returns 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Serializable ser = bundle.getSerializable("workAreaModal");
            workArea = (WorkArea) ser;
            menuType = bundle.getInt("menuType");
        }

        // initData is deferred 40 ms and reads the static currentBill at that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 40);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through return_click so an open bill asks before leaving; false is returned so
        // the key is not handled further here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * A result carrying "isUpdateBills" is set only after a successful submit; otherwise the page
     * closes without setting one.
     */
    void finishWithResult() {
        if (updated) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpdateBills", updated);
            intent.putExtras(bundle);
            setResult(0x3EE, intent);
        }
        closePage(8);
    }

    private ScanResultHandler scanResult = null;

    /**
     * Returns the lines with a unit matching the code and, as a side effect, sets each match's
     * selectedUnit to that unit, including matches the user then does not pick; a null list yields
     * an empty result.
     */
    List filterGoodsByBarcode(String code, List goodsList) {
        ArrayList reserveGoods = new ArrayList();
        if (goodsList != null) {
            int length = goodsList.size();
            for (int i = 0; i < length; ++i) {
                SortingLine goods = (SortingLine) goodsList.get(i);
                UnitInfo defaultUnitModal = PdaUtils.findItemByBarcode(code, goods.units);
                if (defaultUnitModal != null) {
                    goods.selectedUnit = defaultUnitModal;
                    reserveGoods.add(goods);
                }
            }
        }

        return reserveGoods;
    }

    @OnClick
    void return_click() {
        // A finished bill leaves at once; an open one asks for confirmation, and cancelling does
        // nothing.
        if (currentBill.finished) {
            finishWithResult();
        } else {
            DialogUtil.showConfirmDialog(this, "温馨提示", "确认退出" + operateName + "操作吗？", "确认退出", "取消", true, false, new DialogUtil.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finishWithResult();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Needs a selected line with units; the dialog lists unit names in the same order as
     * currentGoods.units, so the picked position indexes both lists.
     */
    @OnClick
    void tv_unit() {
        if (currentGoods == null) {
            DialogUtil.showWarningToast(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }
        if (currentGoods.units == null) {
            DialogUtil.showWarningToast(this, "该商品未设置单位");
            return;
        }

        final List<String> units = new ArrayList<>();
        for (UnitInfo u : currentGoods.units) {
            units.add(u.unit);
        }

        SingleChoiceDialog dlg = new SingleChoiceDialog(this, R.style.CustomDialog, units);
        dlg.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Checks both lists so a position beyond either one is ignored.
                if (position < units.size() && position < currentGoods.units.size()) {
                    currentGoods.selectedUnit = currentGoods.units.get(position);
                    tv_unit.setText(currentGoods.selectedUnit.unit);
                }
            }
        });
        dlg.setMessage("请选择单位");
        dlg.show();

    }


    /**
     * The header falls back to a fixed title when the permissions carry no billTitle; the other
     * lines come from currentBill, and print is inherited from the Bluetooth printer activity.
     */
    void printOrder() {
        AuthInfo2 authInfo = AppSession.getInstance().permissions;
        PrintMessage message = new PrintMessage();
        message.header = TextUtils.isEmpty(authInfo.billTitle)  ? "销售单" :  authInfo.billTitle;
        message.barCode = currentBill.externalSaleNo;
        message.line1 = currentBill.customerName;//客户
        message.line2 = currentBill.customerMobile;//电话
        message.setAddress(currentBill.address);//地址
        message.line3 = currentBill.toName;
        message.line4 = currentBill.shopMobile;//电话
        message.line5 = currentBill.orderTime;//时间

        message.setRemark("请将货物核对清楚，发现问题请及时与我们联系");
        print(message, 1);
    }

    /**
     * Asks for the camera permission with code 0x79, which onPermissionGranted matches before
     * starting the scanner.
     */
    void openScanner() {
        String[] permissions = {Manifest.permission.CAMERA};
        requestPermission(permissions, 0x79);
    }

    /**
     * Spaces are removed before matching, so "69 0123" becomes "690123", and the cleaned code is
     * echoed and selected in the search field.
     */
    public void onSearch(String code) {
        if (TextUtils.isEmpty(code)) {
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }
        code = code.replaceAll(" ", "");
        et_search.setText(code);
        et_search.selectAll();


        List<SortingLine> result = filterGoodsByBarcode(code, goodsList);
        if (result != null && result.size() > 0) {
            ErrorHandler.getInstance().clearErrors(this);
            // One match is selected at once; several open a pick list limited by maxMatchGoodsNum,
            // whose choice goes through selectGoods.
            if (result.size() == 1) {
                selectGoods((SortingLine) result.get(0));
            } else {
                SearchUtils.requestFocusDelayed(et_search);
                SelectListDialog dialog = new SelectListDialog(SecondaryPickAllocationOperateActivity.this, R.style.CustomDialog, 42, result, AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
                dialog.setTitleText("该条码商品找到多个结果，请选择要" + operateName + "的商品");
                dialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int position) {
                        // Guards against a position outside the match list.
                        if (position < result.size()) {
                            selectGoods((SortingLine) result.get(position));
                        }
                    }
                });
                dialog.show();
            }
        } else {
            // No match clears any selection before the notice, so a wrong scan never leaves a
            // previous line ready to submit.
            if (currentGoods != null) {
                setCurrentGoods(null);
                refreshList(false);
            } else {
                SearchUtils.requestFocusDelayed(et_search);
            }

            DialogUtil.showNoticeDialog(this, "单据中没有包含该条码的商品", PdaUtils.buildScanInfoMessage(code), "我知道了");
            ErrorHandler.getInstance().reportError(this);
        }
    }

}
