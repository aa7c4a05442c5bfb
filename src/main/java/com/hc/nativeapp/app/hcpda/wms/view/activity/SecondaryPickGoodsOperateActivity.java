/*
 * Runs a sorting screen for one bill held in the static currentOrder. The user scans or types a
 * barcode, the matching bill line is found through its unit barcodes, and that line is confirmed
 * with a quantity posted to the WMS server. searchGoods filters the bill's lines and passes one
 * line to onGoodsChosen, which fetches the line's sorting location from the server when it has
 * none, then calls applyGoods to make it currentGoods. refreshSummary rebuilds the visible list
 * from the lines at that location and recomputes the totals, and btn_confirm validates the
 * quantity, submits it and refreshes again. operateMode, switched by the segment control, chooses
 * between typing a quantity and auto-confirming one piece per scan.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.SecondaryPickGoodsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.billing.GoodsBase;
import app.billing.SalesBill;
import app.billing.SortingLine;
import app.billing.UnitInfo;
import app.billing.WorkArea;

import app.dialog.SelectListDialog;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;

import app.base.BaseActivity;
import com.google.gson.JsonObject;
import app.network.HttpClient;
public class SecondaryPickGoodsOperateActivity extends BaseActivity {

    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;

    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.layout_operate)
    LinearLayout layout_operate;

    @BindView(R.id.segmentControlView1)
    SegmentControlView segmentControlView1;

    @BindView(R.id.ll_searchGoods)
    LinearLayout ll_searchGoods;

    @BindView(R.id.btn_scan)
    ImageView btn_scan;

    @BindView(R.id.ll_operateButton)
    LinearLayout ll_operateButton;

    @BindView(R.id.tv_receiverName)
    TextView tv_receiverName;

    @BindView(R.id.tv_totalNum)
    TextView tv_totalNum;

    @BindView(R.id.tv_totalLeftNum)
    TextView tv_totalLeftNum;

    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;

    @BindView(R.id.tv_storageLocation)
    TextView tv_storageLocation;

    @BindView(R.id.et_search)
    ClearEditText et_search;

    @BindView(R.id.ll_operateNum)
    LinearLayout ll_operateNum;

    @BindView(R.id.et_operateNum)
    ClearEditText et_operateNum;

    @BindView(R.id.tv_operateNumText)
    TextView tv_operateNumText;

    @BindView(R.id.tv_unit)
    TextView tv_unit;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    private SecondaryPickGoodsAdapter adapter;

    /**
     * Lines shown by the adapter: currentGoods first, then the other bill lines at the same
     * sorting location. It is rebuilt in place by refreshSummary and stays empty while no located
     * line is selected.
     */
    private List goodsList = new ArrayList();

    /**
     * Line currently being sorted; its selectedUnit, sortingLocation and pendingQty drive
     * validation, the unit label and the list filter.
     */
    private SortingLine currentGoods;

    private WorkArea workArea = null;

    /**
     * Static, so the caller must set it before starting this screen; loadBill closes the screen
     * when it or its goodsList is null.
     */
    public static SalesBill currentOrder;

    /**
     * From the launch extras; it becomes the adapter mode, is sent in the submit parameters and is
     * forwarded to the record screen.
     */
    private int menuType;

    // 1 = manual quantity entry, 2 = one piece per scan
    private int operateMode = 1;

    /**
     * Set after any successful submit, so finishWithResult knows whether to report that the bills
     * need reloading.
     */
    private boolean submitted = false;

    /**
     * Empty until loadBill sets it, so warnings built before then carry no operation name.
     */
    private String operateName = "";

    @OnClick(R.id.btn_confirm)
    void btn_confirm	() {
        submitOperate();
    }

    @OnClick(R.id.btn_operateRecord)
    void btn_operateRecord	() {
        // Opens the operation record screen for this bill, passing this screen's menuType and the
        // bill id.
        Intent intent = new Intent(this, BillsOperateRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mainMenuType", 4);
        bundle.putInt("menuType", this.menuType);
        bundle.putString("billsId", currentOrder.billId);
        intent.putExtras(bundle);
        launchActivity(intent, 0, 4);
    }

    @OnClick(R.id.btn_searchGoods)
    void btn_searchGoods	() {
        searchGoods(et_search.getText().toString());
    }

    @OnClick(R.id.btn_return)
    void return_click	() {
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

    /**
     * Sets result code 1006 with isUpdateBills only when at least one submit succeeded; otherwise
     * the caller gets no result data.
     */
    void finishWithResult() {
        if (this.submitted) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpdateBills", this.submitted);
            intent.putExtras(bundle);
            setResult(1006, intent);
        }
        closeActivity(8);
    }

    @Override
    protected void startScan(int scanCode) {
        ScanActivity.start(this, scanCode);
    }

    void requestCameraPermission() {
        checkPermissions(new String[]{"android.permission.CAMERA"}, 121);
    }

    /**
     * Keeps the lines that have a unit whose barcode matches, and sets each match's selectedUnit
     * to that unit as a side effect, so the scanned packaging unit becomes the default. A null
     * list gives an empty result.
     */
    List filterGoodsByCode(String barcode, List itemList) {
        List matchList = new ArrayList();
        if (itemList != null) {
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                GoodsBase itemBase = (SortingLine) itemList.get(i);
                UnitInfo matchedOption = PdaUtils.findItemByBarcode(barcode, itemBase.units);
                if (matchedOption != null) {
                    itemBase.selectedUnit = matchedOption;
                    matchList.add(itemBase);
                }
            }
        }
        return matchList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.d(this.tag, "resultCode = " + resultCode);
        // Only these scan result codes with a returned intent carry scan text in the "data" extra;
        // other results are ignored.
        if ((resultCode == 100 || resultCode == 121 || resultCode == 131 || resultCode == 132) && intent != null) {
            String data = intent.getExtras().getString("data");
            if (TextUtils.isEmpty(data)) {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().notifyError(this);
                return;
            }
            LogUtils.d("扫一扫返回数据 = ", data);
            searchGoods(data);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppPaths.useAltLayout picks between two layouts that must both contain every id bound
        // below.
        setContentView(AppPaths.useAltLayout ? R.layout.secondaryPickGoodsOperateAlt : R.layout.secondaryPickGoodsOperate);
        setStatusBarColor(this, getResources().getColor(R.color.statusBarColor));
        ButterKnife.bind(this);
        // When the scan button is hidden it is set GONE (8) instead of getting a listener.
        if (!AppPaths.hideScanButton) {
            this.btn_scan.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SecondaryPickGoodsOperateActivity.this.requestCameraPermission();
                }
            });
        } else {
            this.btn_scan.setVisibility(8);
        }
        // 32 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes when the keyboard opens.
        getWindow().setSoftInputMode(32);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.workArea = (WorkArea) bundle.getSerializable("workAreaModal");
            this.menuType = bundle.getInt("menuType");
        }
        // loadBill runs 40 ms later through a main-thread Handler, after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SecondaryPickGoodsOperateActivity.this.loadBill();
            }
        }, 40);
    }

    /**
     * Key code 4 is the back key: it goes to the exit confirmation instead of super.onKeyDown.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        return_click();
        return false;
    }

    /**
     * Posts btn_confirm after the delay; in one-per-scan mode applyGoods uses this to submit on
     * its own after a scan.
     */
    private void scheduleConfirm(int delayMs) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SecondaryPickGoodsOperateActivity.this.btn_confirm();
            }
        }, (long) delayMs);
    }

    /**
     * Refuses to work without a bill, then wires the input listeners, creates the adapter and
     * draws the first summary. currentGoods is still null at this point, so the list starts empty.
     */
    private void loadBill() {
        SalesBill salesBill = currentOrder;
        if (salesBill == null || salesBill.goodsList == null) {
            DialogUtil.showInfo("请先选择单据");
            ErrorHandler.getInstance().notifyError(this);
            closeActivity(8);
            return;
        }
        bindSearchListeners();
        bindSegmentListener();
        this.operateName = "分拣";
        this.adapter = new SecondaryPickGoodsAdapter(this);
        this.adapter.mode = this.menuType;
        this.listView.setAdapter(this.adapter);
        this.tv_receiverName.setText(currentOrder.toName);
        refreshSummary(true);
    }

    /**
     * Segment 0 means manual quantity entry and segment 1 means one per scan. Any switch drops the
     * current line and clears the list.
     */
    private void bindSegmentListener() {
        this.segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int selectedIndex) {
                if (selectedIndex == 0) {
                    SecondaryPickGoodsOperateActivity.this.operateMode = 1;
                } else if (selectedIndex == 1) {
                    SecondaryPickGoodsOperateActivity.this.operateMode = 2;
                }
                SecondaryPickGoodsOperateActivity.this.reloadGoods(false);
            }
        });
    }

    /**
     * The Enter key in the search box runs a barcode search; in the quantity box it confirms.
     */
    private void bindSearchListeners() {
        SearchUtils.bindEnterListener(this, et_search, new SearchUtils.EnterListener() {
            @Override
            public void onEnter(String content) {
                SecondaryPickGoodsOperateActivity.this.searchGoods(content);
            }
        });
        SearchUtils.bindEnterListener(this, et_operateNum, new SearchUtils.EnterListener() {
            @Override
            public void onEnter(String content) {
                SecondaryPickGoodsOperateActivity.this.onOperateNumEntered(content);
            }
        });
    }

    /**
     * With no current line, focus goes to the search box. Otherwise mode 1 focuses the quantity
     * box and mode 2 the search box for the next scan; any other mode moves no focus.
     */
    private void focusInputField() {
        ClearEditText targetField = et_search;
        if (this.currentGoods != null) {
            int i = this.operateMode;
            if (i == 1) {
                targetField = et_operateNum;
            } else if (i == 2) {
                targetField = et_search;
            } else {
                return;
            }
        }
        SearchUtils.requestFocusDelayed(targetField);
    }

    /**
     * Deselects the current line, then refreshSummary rebuilds from no selection, which leaves the
     * list empty and the list scrolled to the top.
     */
    private void reloadGoods(boolean requestFocus) {
        selectGoods(null);
        this.goodsList.clear();
        refreshSummary(requestFocus);
        this.listView.setSelectionFromTop(0, 0);
    }

    /**
     * Mode 2 locks the quantity box at "1"; mode 1 clears it for typing. With no current line, the
     * unit, search text and location shown are reset to blank or "--".
     */
    private void resetInputFields() {
        int i = this.operateMode;
        if (i == 1) {
            et_operateNum.setEnabled(true);
            et_operateNum.setText("");
        } else if (i == 2) {
            et_operateNum.setEnabled(false);
            et_operateNum.setText("1");
        }
        String str = "";
        if (this.currentGoods == null) {
            this.tv_unit.setText(str);
            et_search.setText("");
            this.tv_storageLocation.setText("--");
        } else {
            this.tv_storageLocation.setText(this.currentGoods.sortingLocation);
            SortingLine fulfillGoods = this.currentGoods;
            TextView textView = this.tv_unit;
            if (fulfillGoods.selectedUnit != null) {
                str = fulfillGoods.selectedUnit.unit;
            }
            textView.setText(str);
        }
        focusInputField();
    }

    /**
     * Always resets the inputs and re-sets the adapter items. Only when refreshList is true does
     * it rebuild goodsList and recompute the totals from every line in the bill.
     */
    private void refreshSummary(boolean refreshList) {
        resetInputFields();
        if (refreshList) {
            this.goodsList.clear();
            SortingLine sortingLine = this.currentGoods;
            int row = currentOrder.goodsList.size();
            float totalOperateNum = 0;
            int totalOperate = 0;
            float totalNum = 0;
            // Without a located current line, only the totals are computed and goodsList stays
            // empty.
            if (TextUtils.isEmpty(sortingLine != null ? sortingLine.sortingLocation : null)) {
                for (int i = 0; i < row; i++) {
                    SortingLine line = (SortingLine) currentOrder.goodsList.get(i);
                    // Only positive pendingQty values are added, so lines that are done or
                    // over-sorted add nothing to the remaining total.
                    if (line.pendingQty > 0) {
                        totalNum += line.pendingQty;
                    }
                }
            } else {
                for (int i = 0; i < row; i++) {
                    SortingLine line = (SortingLine) currentOrder.goodsList.get(i);
                    if (line.pendingQty > 0) {
                        totalNum += line.pendingQty;
                    }
                    // Compared by reference, so the current line is placed first and the other
                    // lines at its location follow in bill order.
                    if (line == sortingLine) {
                        this.goodsList.add(0, line);
                    } else if (sortingLine.sortingLocation.equals(line.sortingLocation)) {
                        this.goodsList.add(line);
                    }
                }
            }
            // The pending sum is written back to the bill as its plan quantity. The operated
            // figure is completedQtyBuSum minus that sum, floored at 0; for example, 10 minus 6
            // pending shows 4, and 3 minus 6 shows 0.
            SalesBill salesBill = currentOrder;
            salesBill.planQtyBuSum = totalNum;
            salesBill.planQty = (int) totalNum;
            totalOperateNum = salesBill.completedQtyBuSum - totalNum;
            if (totalOperateNum < 0) {
                totalOperateNum = 0;
            }
            totalOperate = (int) totalOperateNum;
            this.tv_totalNum.setText(PdaUtils.formatQuantity(salesBill.completedQtyBuSum, salesBill.completedQty));
            this.tv_totalLeftNum.setText(PdaUtils.formatQuantity(currentOrder.planQtyBuSum, currentOrder.planQty));
            this.tv_totalOperateNum.setText(PdaUtils.formatQuantity(totalOperateNum, totalOperate));
        }
        this.adapter.setItems(this.goodsList);
    }

    /**
     * Clears the selected flag and selection state on the previous line before marking the new
     * one, so at most one line is flagged through this method.
     */
    private void selectGoods(SortingLine sortingLine) {
        if (this.currentGoods != null) {
            this.currentGoods.selected = false;
            this.currentGoods.clearSelection();
        }
        this.currentGoods = sortingLine;
        if (sortingLine != null) {
            sortingLine.selected = true;
        }
    }

    /**
     * Puts the line's barcode back in the search box and selects it. In mode 2 the list is not
     * rebuilt and the confirm runs 160 ms later; in mode 1 the list is rebuilt for the line's
     * location and focus moves to the quantity box.
     */
    private void applyGoods(SortingLine sortingLine) {
        if (sortingLine != null) {
            this.et_search.setText(sortingLine.barCode);
            this.et_search.selectAll();
            selectGoods(sortingLine);
            if (this.operateMode == 2) {
                refreshSummary(false);
                scheduleConfirm(160);
                return;
            }
            refreshSummary(true);
        }
    }

    /**
     * A line that already has a sorting location is applied at once. Otherwise the location is
     * requested by bill code, barcode and, when known, work area id, stored on the line, and then
     * applied. On failure the line is not selected.
     */
    public void onGoodsChosen(final SortingLine sortingLine) {
        if (!TextUtils.isEmpty(sortingLine.sortingLocation)) {
            applyGoods(sortingLine);
            return;
        }
        HashMap<String, Object> requstParams = new HashMap();
        requstParams.put("sortingBillCode", currentOrder.billCode);
        requstParams.put("goodsBarcode", sortingLine.barCode);
        if (this.workArea != null) {
            requstParams.put("workAreaId", this.workArea.workAreaId);
        }
        DialogUtil.showLoadingDialog(this, "加载中...", false);
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfSortingLocation", requstParams, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                JsonObject response = (JsonObject) result;
                LogUtils.logObject(SecondaryPickGoodsOperateActivity.this.tag, result, "分拣分播位数据");
                sortingLine.sortingLocation = NodeValues.getString(response.get("sortingLocation"));
                SecondaryPickGoodsOperateActivity.this.applyGoods(sortingLine);
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String message) {
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(message);
                ErrorHandler.getInstance().notifyError(SecondaryPickGoodsOperateActivity.this);
            }
        });
    }

    /**
     * Spaces are removed from the barcode before matching. No match puts the cleaned code back,
     * shows a message and signals an error. One match is chosen directly, and several open a pick
     * dialog limited by the session's maxMatchGoodsNum.
     */
    public void searchGoods(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            SearchUtils.requestFocusDelayed(this.et_search);
            return;
        }
        String cleanedBarcode = barcode.replaceAll(" ", "");
        final List matches = filterGoodsByCode(cleanedBarcode, currentOrder.goodsList);
        if (matches == null || matches.size() <= 0) {
            this.et_search.setText(cleanedBarcode);
            this.et_search.selectAll();
            if (this.currentGoods == null) {
                SearchUtils.requestFocusDelayed(this.et_search);
            }
            DialogUtil.showMessageDialog(this, "单据中没有包含该条码的商品", PdaUtils.buildScanInfoMessage(cleanedBarcode), "我知道了");
            ErrorHandler.getInstance().notifyError(this);
            return;
        }
        ErrorHandler.getInstance().notifySuccess(this);
        if (matches.size() == 1) {
            onGoodsChosen((SortingLine) matches.get(0));
        } else {
            SearchUtils.requestFocusDelayed(this.et_search);
            SelectListDialog<SortingLine> pickGoodsDialog = new SelectListDialog(this, R.style.dialogStyle, 41, matches, AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
            pickGoodsDialog.setTitleText("该条码找到多个结果，请选择要" + this.operateName + "的商品");
            pickGoodsDialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                @Override
                public void onItemPicked(int index) {
                    // Guards against a picked index beyond the match list.
                    if (index < matches.size()) {
                        SecondaryPickGoodsOperateActivity.this.onGoodsChosen((SortingLine) matches.get(index));
                    }
                }
            });
            pickGoodsDialog.show();
        }
    }

    /**
     * Empty input does nothing; otherwise the text is kept in the box and a confirm is run.
     */
    public void onOperateNumEntered(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.et_operateNum.setText(content);
            this.et_operateNum.selectAll();
            btn_confirm();
        }
    }

    /**
     * Checks, in order, that there is a bill, a current line and a quantity. The quantity is then
     * converted to base units and checked against the line's pending quantity and a cap of 99999.
     * On success the line's registerQty and operateQty are set, and these are what toParams later
     * sends.
     */
    boolean validateOperate() {
        if (currentOrder == null) {
            DialogUtil.showWarningDialog(this, "请先扫描" + this.operateName + "单号再操作");
            return false;
        } else if (this.currentGoods == null) {
            DialogUtil.showWarningDialog(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(this.et_search);
            return false;
        } else {
            String numText = this.et_operateNum.getText().toString();
            if (this.operateMode == 1 && TextUtils.isEmpty(numText)) {
                DialogUtil.showWarningDialog(this, "请输入" + this.operateName + "数量");
                return false;
            } else {
                float operateNum;
                if (this.operateMode != 2) {
                    // A mode 1 entry that isn't a number is refused with a warning.
                    try {
                        operateNum = Float.parseFloat(numText);
                    } catch (NumberFormatException e) {
                        DialogUtil.showWarningDialog(this, "请输入正确的" + this.operateName + "数量");
                        return false;
                    }
                } else {
                    // In mode 2 the box text is ignored and one unit is always used.
                    operateNum = 1;
                }
                if (operateNum <= 0) {
                    DialogUtil.showWarningDialog(this, "数量不能小于或等于0");
                    return false;
                }
                SortingLine fulfillGoods = this.currentGoods;
                // Scales by the unit's figure: 2 entered for a unit with figure 12 becomes 24 base
                // units, which must not exceed pendingQty. Without a selected unit, the entered
                // number is used as it is.
                operateNum = fulfillGoods.selectedUnit != null ? operateNum * ((float) fulfillGoods.selectedUnit.figure) : operateNum;
                if (operateNum > fulfillGoods.pendingQty) {
                    DialogUtil.showWarningDialog(this, "数量不能大于待" + this.operateName + "数量");
                    return false;
                } else if (operateNum > 99999) {
                    DialogUtil.showWarningDialog(this, "数量不能大于" + 99999);
                    return false;
                } else {
                    fulfillGoods.registerQty = operateNum;
                    fulfillGoods.operateQty = operateNum;
                    return true;
                }
            }
        }
    }

    /**
     * Submits only after validateOperate has set the line's quantities, so toParams must read
     * registerQty and operateQty as they were set there.
     */
    void submitOperate() {
        if (!validateOperate()) {
            return;
        }
        HashMap<String, Object> paramsMap = this.currentGoods.toParams(currentOrder.billId,menuType);
        DialogUtil.showLoadingDialog(this, "提交中...", false);
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfSortingConfirm", paramsMap, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                JsonObject response = (JsonObject) result;
                LogUtils.logObject(SecondaryPickGoodsOperateActivity.this.tag, result, "分拣提交返回数据");
                SecondaryPickGoodsOperateActivity.this.submitted = true;
                int sortingState = NodeValues.getInt(response.get("sortingStatus"));
                // The barcode is read before applyFinish updates the line, and the message uses
                // it. refreshSummary then recomputes the totals from the updated lines.
                String barcode = SecondaryPickGoodsOperateActivity.this.currentGoods.barCode;
                SortingLine.applyFinish(SecondaryPickGoodsOperateActivity.this.currentGoods);
                SecondaryPickGoodsOperateActivity.this.refreshSummary(true);
                // sortingStatus 2 means the whole bill is done: the dialog's confirm leaves the
                // screen with the update result. Any other status just reports success and stays.
                if (sortingState == 2) {
                    DialogUtil.showConfirmDialog(SecondaryPickGoodsOperateActivity.this, "温馨提示", "此单据已全部" + SecondaryPickGoodsOperateActivity.this.operateName + "完成", "我知道了", "", true, false, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            SecondaryPickGoodsOperateActivity.this.finishWithResult();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    ErrorHandler.getInstance().notifySuccess(SecondaryPickGoodsOperateActivity.this);
                    DialogUtil.showSuccess(barcode + SecondaryPickGoodsOperateActivity.this.operateName + "成功");
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String message) {
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(message);
                // After a failed submit the current line stays selected and focus returns to its
                // input box so the user can retry.
                SecondaryPickGoodsOperateActivity.this.focusInputField();
                ErrorHandler.getInstance().notifyError(SecondaryPickGoodsOperateActivity.this);
            }
        });
    }

    /**
     * Lets the user switch the current line's unit, which changes the figure that validateOperate
     * multiplies by. The names list is built in the same order as units, so one index selects in
     * both lists.
     */
    @OnClick(R.id.tv_unit)
    void tv_unit() {
        SortingLine sortingLine = this.currentGoods;
        if (sortingLine == null) {
            DialogUtil.showWarningDialog(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(this.et_search);
        } else if (sortingLine.units == null) {
            DialogUtil.showWarningDialog(this, "该商品未设置单位");
        } else {
            final List units = new ArrayList();
            for (UnitInfo unitItem : this.currentGoods.units) {
                units.add(unitItem.unit);
            }
            SingleChoiceDialog<String> choiceDialog = new SingleChoiceDialog(this, R.style.dialogStyle, units);
            choiceDialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(int index) {
                    if (index < units.size() && index < SecondaryPickGoodsOperateActivity.this.currentGoods.units.size()) {
                        SecondaryPickGoodsOperateActivity.this.currentGoods.selectedUnit = SecondaryPickGoodsOperateActivity.this.currentGoods.units.get(index);
                        SecondaryPickGoodsOperateActivity.this.tv_unit.setText(SecondaryPickGoodsOperateActivity.this.currentGoods.selectedUnit.unit);
                    }
                }
            });
            choiceDialog.setMessage("请选择单位");
            choiceDialog.show();
        }
    }
}
