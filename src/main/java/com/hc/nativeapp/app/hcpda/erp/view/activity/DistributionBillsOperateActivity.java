/*
 * Lets the user view a distribution bill's goods lines or, when operateType is 1, build and adjust
 * them by scanning or typing barcodes, editing quantities, bulk-setting or clearing, and sorting
 * by brand, kind or shelves code. The bill comes from DistributionBillsDetailActivity.currentBills
 * in initBills, which runs 40 ms after onCreate. Barcodes from the search box or the camera go
 * through handleBarcode to addGoodsByBarcode. That method branches on bills.status: statuses 0, 1
 * and 3 may add any goods found in the local goods data, while other statuses only change lines
 * already in the bill, capped at billsOperateNum. Every change passes through refreshList and
 * updateTotals, which recompute the totals, persist local status-1 drafts and set dataChanged so
 * finishWithResult returns 1005.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.DistributionBillsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.DistributionBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.DistributionGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.base.BaseActivity;
import app.log.Logger;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.util.VersionChecker;

import org.litepal.Operator;

/*
 * 选择商品数量
 */
public class DistributionBillsOperateActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Read from the "operateType" extra and 0 when there are no extras. A value of 1 turns on
     * editing: search binding, the scan-mode segment, the append button and status-specific
     * titles. Any other value shows the goods list with editing controls hidden.
     */
    public int operateType;
    /**
     * Filter clause built once when the activity is created, then passed to both local goods
     * lookups (DatabaseUtil.findGoodsByCodeAndCondition and PdaUtils.findGoodsByCode).
     */
    public String userCode = AppSession.getInstance().buildFilterClause();
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;
    /**
     * When true, a matched scan writes the value from PdaUtils.calculateMatchScore straight into
     * operateNum. When false, a quantity dialog opens instead. The value is persisted in MMKV
     * under tag + "ScanMode".
     */
    private boolean scanMode = true;
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.tb_matchMode)
    ToggleButton tb_matchMode;
    @BindView(R.id.layout_goodsBarCode)
    LinearLayout layout_goodsBarCode;
    @BindView(R.id.layout_totalNum)
    LinearLayout layout_totalNum;
    @BindView(R.id.layout_totalNum1)
    LinearLayout layout_totalNum1;
    @BindView(R.id.layout_sort)
    LinearLayout layout_sort;
    @BindView(R.id.layout_operateButton)
    LinearLayout layout_operateButton;
    @BindView(R.id.btn_deleteAll)
    Button btn_deleteAll;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_sortByBand)
    TextView tv_sortByBand;
    @BindView(R.id.tv_sortByCategory)
    TextView tv_sortByCategory;
    @BindView(R.id.tv_sortByStorageLoation)
    TextView tv_sortByStorageLoation;
    @BindView(R.id.tv_matchMode)
    TextView tv_matchMode;
    @BindView(R.id.tv_appendGoods)
    TextView tv_appendGoods;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.tv_operateNumText)
    TextView tv_operateNumText;
    @BindView(R.id.tv_totalGoodsNum)
    TextView tv_totalGoodsNum;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;
    @BindView(R.id.tv_totalGoodsNum1)
    TextView tv_totalGoodsNum1;
    @BindView(R.id.tv_totalOperateNum1)
    TextView tv_totalOperateNum1;
    @BindView(R.id.tv_totalBillsOperateNum)
    TextView tv_totalBillsOperateNum;
    @BindView(R.id.btn_appendGoods)
    LinearLayout btn_appendGoods;
    /**
     * Raw list whose elements are cast to DistributionGoodsModal everywhere. refreshGoodsView
     * replaces it with bills.getGoodsList(), so additions, removals and sorts act on the list the
     * bill returned.
     */
    private List goodsList = new ArrayList<>();
    private DistributionBillsOperateAdapter adapter;
    /**
     * Sum of operateNum over all lines, recomputed from zero on each updateTotals call and copied
     * into bills.totalNumber.
     */
    private int totalNum = 0;
    /**
     * Both come from intent extras. enableBatchOperate shows the set-all/delete-all row in operate
     * mode. historyBills recolours the status bar and nav bar, and is passed to the adapter as
     * stockHidden.
     */
    private boolean enableBatchOperate, historyBills;
    /**
     * fuzzyMatch follows tb_matchMode. appendMode decides whether a scan first looks for an
     * existing line to update (true) or always creates a new line (false). multiGoodsAuth comes
     * from server params; it sets the starting appendMode and whether the append button is shown.
     */
    private boolean fuzzyMatch = false, appendMode = true, multiGoodsAuth = false;
    /**
     * Each is 0 (unsorted), 1 (descending) or 2 (ascending). Clicking one column advances its own
     * state and resets the other two to 0, so at most one column is non-zero after a click.
     */
    private int bandSortState = 0, categorySortState = 0, storageSortState = 0;
    private String tempText = "";
    /**
     * Shared bill whose status, isLocalBills and totals steer most branches. It is null until
     * initBills runs.
     */
    private DistributionBillsModal bills = null;
    /**
     * dataChanged becomes true on any updateTotals call, including edits made inside the adapter.
     * enablePickingCheck stays false unless server params turn it on.
     */
    private boolean dataChanged = false, enablePickingCheck = false;

    @OnClick(R.id.btn_return)
        // 返回
    void return_click() {
        finishWithResult();
    }

    /**
     * Closes the page when no current bill is set. Otherwise it registers the match-mode toggle,
     * sets append-button visibility, then builds the list view and fills it.
     */
    private void initBills() {
        bills = DistributionBillsDetailActivity.currentBills;
        if (bills == null) {
            DialogUtil.showInfo("单据异常，请重试");
            ErrorHandler.getInstance().notifyError(this);
            closePage(8);
            return;
        }
        ServerSystemParaModal serverParams = AppSession.getInstance().serverParams;
        // Without server params, picking check stays off, so the adapter hides actual numbers and
        // status-2 bills use the planned-delivery label.
        if (serverParams != null) enablePickingCheck = serverParams.isEnablePickingAndCheckGoods;

        tb_matchMode.setOnCheckedChangeListener(this);

        // The append/new toggle is shown only when multi-goods authority is enabled and the page
        // is not in mode 0.
        if (!multiGoodsAuth || operateType == 0)
            btn_appendGoods.setVisibility(View.GONE);
        initListView();
        // refreshGoodsView calls adapter.setGoodsList, and the adapter is only created inside
        // initListView, so the order cannot be swapped.
        refreshGoodsView();//这个方法要放在initListView后面才能生效
    }

    /**
     * 判断是否为扫一扫模式
     */
    private void initScanMode() {
        // The segment index is the inverse of scanMode: (scanMode ? 1 : 0) ^ 1 gives index 0 for
        // scanMode true and index 1 for false. The listener maps index 0 back to true, so the
        // stored flag and the visible segment stay in step.
        if (AppPaths.showScanModeSwitch) {
            MMKV mmkv = MMKV.defaultMMKV();
            // Defaults to scan mode when nothing has been stored yet.
            scanMode = mmkv.getBoolean(tag + "ScanMode", true);
            int index = scanMode ? 1 : 0;
            segmentControlView.setSelectedIndex(index ^ 1);
            segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
                @Override
                public void onSegmentChanged(int index) {
                    scanMode = index == 0;
                    mmkv.encode(tag + "ScanMode", scanMode);
                }
            });
        } else {
            segmentControlView.setVisibility(View.GONE);
        }
    }

    private void initSearch() {
        // Only operate mode binds the search box. SearchUtils hands each entered barcode to
        // handleBarcode.
        if (operateType == 1) {
            SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
                @Override
                public void onResult(String barcode) {
                    handleBarcode(barcode);
                }
            });
        } else {
            et_search.clearFocus();//确保无焦点.
        }
    }

    private void refreshGoodsView() {
        goodsList = bills.getGoodsList();
        // Shows the totals stored on the bill rather than summing lines. A status-2 bill in
        // operate mode uses the second totals layout, which also shows the bill's total operate
        // number. Status 4 shows the received total when VersionChecker.showReceiveNumber is set.
        if (operateType == 1 && bills.status == 2) {
            tv_totalGoodsNum1.setText(goodsList.size() + "");
            tv_totalBillsOperateNum.setText(bills.totalBillsOperateNumber + "");
            tv_totalOperateNum1.setText(bills.totalNumber + "");
        } else if (bills.status == 4) {
            tv_totalGoodsNum.setText(goodsList.size() + "");
            if (VersionChecker.showReceiveNumber) {
                tv_totalOperateNum.setText(bills.totalReceiveNumber + "");
            } else {
                tv_totalOperateNum.setText(bills.totalNumber + "");
            }
        } else {
            tv_totalGoodsNum.setText(goodsList.size() + "");
            tv_totalOperateNum.setText(bills.totalNumber + "");
        }
        adapter.setGoodsList(goodsList);
    }

    /**
     * @param initialNum 输入框中显示的初始数量，为0时不显示
     * @param addToList  确认后是否加入列表
     */
    private void showQuantityDialog(DistributionGoodsModal goods, final int initialNum, final boolean addToList) {
        // An initialNum of 0 leaves the field empty, so the hint is shown instead of a pre-filled
        // zero.
        String numStr = initialNum == 0 ? "" : initialNum + "";
        String title = goods.barCode + "-" + goods.goodsName;
        InputDialogs.showSingleInput(this, title, numStr, "请输入数量", "确定", "取消",
                true, true,
                InputType.TYPE_CLASS_NUMBER, 5, new InputDialogs.SingleInputCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String inputValue) {
                        // validate has already rejected empty and negative input, so the parsed
                        // value here is zero or more.
                        if (inputValue == null) return;
                        int num = Integer.parseInt(inputValue);

                        // For status-2 bills, the entered number is clamped to the line's
                        // billsOperateNum. With billsOperateNum 10 and input 15, an alert is shown
                        // and 10 is stored. The 99999 cap is applied after that.
                        if (bills.status == 2) {
                            int maxNumber = goods.billsOperateNum;
                            if (num > maxNumber) {
                                DialogUtil.showAlert("数量不能超过单据中该商品的配送数");
                                num = maxNumber;
                            }
                        }
                        if (num > 99999) {
                            DialogUtil.showAlert("数量不能大于99999");
                            num = 99999;
                        }
                        goods.operateNum = num;
                        // Used for a newly built line in non-scan mode. It only joins goodsList
                        // after confirmation, so cancelling the dialog discards it.
                        if (addToList) {//加入列表中
                            goods.updateUnfoldStatus(goodsList);
                            if (AppPaths.newGoodsOnTop) {
                                goodsList.add(0, goods);
                            } else {
                                goodsList.add(goods);
                            }
                        }
                        // Only local draft bills (status 1) persist the line at once. For other
                        // bills the change lives only in memory and in the bill totals.
                        if (bills.status == 1 && bills.isLocalBills) {
                            goods.save();
                        }
                        // Recomputes totals, which also saves a local status-1 bill and marks the
                        // page as changed.
                        refreshList();
                    }

                    @Override
                    public boolean validate(String value) {

                        if (android.text.TextUtils.isEmpty(value)) {
                            DialogUtil.showAlert("输入不能为空");
                            return false;
                        }
                        int num = Integer.parseInt(value);
                        if (num < 0) {
                            DialogUtil.showAlert("数量不能小于0");
                            return false;
                        }
                        return true;
                    }
                });
    }

    @OnClick(R.id.btn_setAll)
    void btn_setAll() {
        // Copies each line's planned delivery number into operateNum. The lines are not saved one
        // by one here; refreshList only updates the bill totals.
        int len = goodsList.size();
        for (int i = 0; i < len; i++) {
            DistributionGoodsModal goods = (DistributionGoodsModal) goodsList.get(i);
            goods.operateNum = goods.billsOperateNum;
        }
        refreshList();
        DialogUtil.showSuccess("已将配送数全部设置为发货数");
    }

    @OnClick(R.id.btn_deleteAll)
    void btn_deleteAll() {
        // Local status-1 drafts get a title warning that their stored goods will be removed. Other
        // bills get a generic title.
        DialogUtil.showConfirmDialog(this, bills.status == 1
                        && bills.isLocalBills ? "本操作将会清空本地草稿单的商品" : "温馨提示",
                "确定要继续清空所选的商品吗？", new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        Logger.log(tag + " btn_deleteAll billsId: " + bills.billsId);
                        int len = goodsList.size();
                        for (int i = 0; i < len; i++) {
                            DistributionGoodsModal goods = (DistributionGoodsModal) goodsList.get(i);
                            goods.operateNum = 0;
                        }
                        // The local rows for this billsId are deleted unless the bill is pending delivery (status 2).
                        // Zeroing operateNum first also resets any line objects held elsewhere.
                        if (bills.status != 2) {
                            Operator.deleteAll(DistributionGoodsModal.class,
                                    "billsId = ?", bills.billsId);
                            // The in-memory list is emptied only when rows were deleted, so a
                            // status-2 bill keeps its lines shown with operateNum 0 and totals of
                            // 0.
                            goodsList.clear();
                        }
                        refreshList();
                    }
                });
    }

    @OnClick(R.id.btn_appendGoods)
        // 追加/新增
    void btn_appendGoods() {
        // Switching to new mode (appendMode false) makes each later scan add a separate line
        // instead of updating the first matching one.
        appendMode = !appendMode;
        String str = appendMode ? "追加" : "新增";
        tv_appendGoods.setText(str);
        DialogUtil.showSuccess("已切换到" + str + "模式");
    }

    private void initListView() {
        // The scan-mode segment replaces the title only in operate mode with the switch enabled.
        // Otherwise the plain title is shown.
        if (operateType == 1 && AppPaths.showScanModeSwitch) {
            segmentControlView.setVisibility(View.VISIBLE);
            tv_navTitle.setVisibility(View.GONE);
        } else {
            segmentControlView.setVisibility(View.GONE);
            tv_navTitle.setVisibility(View.VISIBLE);
        }

        if (operateType == 1) {
            // Status-2 bills use the second totals layout (goods count, bill operate number,
            // current operate number). Other statuses hide it and use the first.
            if (bills.status == 2) {
                tv_navTitle.setText("请选择发货商品数量");
                layout_totalNum.setVisibility(View.GONE);
            } else {
                tv_navTitle.setText("添加商品");
                layout_totalNum1.setVisibility(View.GONE);
            }
            layout_operateButton.setVisibility(enableBatchOperate ? View.VISIBLE : View.GONE);
        } else {//查询
            tv_navTitle.setText("商品列表");
            layout_goodsBarCode.setVisibility(View.GONE);
            layout_totalNum1.setVisibility(View.GONE);
            btn_deleteAll.setVisibility(View.GONE);
            layout_operateButton.setVisibility(View.GONE);
        }

        // The quantity column label depends on bill status, and for status 2 also on whether
        // picking check is enabled.
        if (bills.status == 2) {
            if (!enablePickingCheck) {
                tv_operateNumText.setText("计划配送");
            } else {
                tv_operateNumText.setText("发货数量");
            }
        } else if (bills.status == 8) {
            tv_operateNumText.setText("发货/配送");
        } else if (bills.status == 4) {
            String text = VersionChecker.showReceiveNumber ? "收货/发货" : "发货数量";
            tv_operateNumText.setText(text);
        } else {
            tv_operateNumText.setText("计划配送");
        }

        initSearch();
        // The adapter is configured from the bill and page flags before being attached. Its change
        // listener calls updateTotals so that edits made inside list rows also refresh totals and
        // set dataChanged.
        adapter = new DistributionBillsOperateAdapter(this);
        adapter.listMode = operateType;
        adapter.stockHidden = historyBills;
        adapter.billType = bills.status;
        adapter.autoSave = bills.isLocalBills;
        adapter.showActualNum = enablePickingCheck;
        adapter.deptCode = bills.deliveryCode;
        adapter.changeListener = new DistributionBillsOperateAdapter.OnChangedListener() {
            @Override
            public void onChanged() {
                updateTotals();
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activityDistributionBillsOperate);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.statusBar));

        // Must run before any @BindView field is touched below.
        ButterKnife.bind(this);

        // The camera button asks for the camera permission. startScan then opens ScanActivity, and
        // its barcode returns through onActivityResult.
        if (!AppPaths.hideCameraScan) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // With no extras, operateType stays 0 (list-only) and both flags stay false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            operateType = bundle.getInt("operateType");
            enableBatchOperate = bundle.getBoolean("isEnableBatchOperate");
            historyBills = bundle.getBoolean("isHistoryBills");
        }
        if (historyBills) {
            int color = getResources().getColor(R.color.historyStatusBar);
            BaseActivity.setStatusBarColor(this, color);
            ll_navi.setBackgroundColor(color);
        }

        // Reads serverParams without a null check, unlike initBills, so server params must be
        // loaded before this page opens.
        multiGoodsAuth = AppSession.getInstance().serverParams.billsMultiGoodsAuthModal.enable;
        // Without multi-goods authority, scans always try to update an existing line first. With
        // it, the page starts in new-line mode.
        appendMode = !multiGoodsAuth;
        tv_appendGoods.setText(appendMode ? "追加" : "新增");

        PdaUtils.setDefaultSearchHint(et_search);

        initScanMode();

        // Posts to the main thread so the bill is read after onCreate has returned. View setup
        // above has therefore finished before initBills touches the adapter.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initBills();//这里不要放在onCreate，否则bills为空
            }
        }, 40);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through return_click, and super is not called for it, so the
        // result code is set before the page closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕获返回键按下的事件
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int id = compoundButton.getId();
        // Only tb_matchMode registers this listener. The id check keeps other buttons from
        // changing the match mode.
        if (id == R.id.tb_matchMode) {
            fuzzyMatch = checked;
            String str = checked ? "模糊匹配" : "精准匹配";
            tv_matchMode.setText(str);
            DialogUtil.showSuccess("已切换到商品" + str + "模式");
        }
    }

    /**
     * 根据条码添加商品或更新商品数量
     */
    void addGoodsByBarcode(String barcode, PdaGoodsModal pdaGoods, DistributionGoodsModal distGoods, boolean pdaGoodsMode) {
        // Finds or creates the line for a barcode, sets its quantity or opens the dialog, moves it
        // to the top when newGoodsOnTop, then refreshes. pdaGoods and distGoods come from fuzzy
        // matches; pdaGoodsMode true means pdaGoods replaces the database lookup.
        boolean foundGoods = false;//是否找到商品
        DistributionGoodsModal resultGoods = null;
        // Statuses 0, 1 and 3 may take any goods from the local goods data. Every other status may
        // only change lines already in the bill.
        if (bills.status == 1
                || bills.status == 3
                || bills.status == 0) {
            if (appendMode) {
                int len = goodsList.size();
                for (int i = 0; i < len; i++) {
                    DistributionGoodsModal goods = (DistributionGoodsModal) goodsList.get(i);
                    // A positive score counts as a match, and that score becomes the new
                    // operateNum. The line's current operateNum is passed in, and the trailing
                    // false marks this as an existing line.
                    int number = PdaUtils.calculateMatchScore(barcode, goods.barCode, goods.productCode, goods.goodsCode, goods.goodsName,
                            goods.barCodeListStr, goods.bigBarCode, goods.bigConvertNum, goods.middleBarCode, goods.middleConvertNum, goods.operateNum, false);
                    if (number > 0) {
                        if (scanMode) {
                            if (number > 99999) {
                                DialogUtil.showAlert("数量不能大于99999");
                                ErrorHandler.getInstance().notifyError(this);
                                return;
                            }
                            goods.operateNum = number;
                        } else {
                            showQuantityDialog(goods, goods.operateNum, false);
                        }
                        // The matched line is taken out here and put back at index 0 after the
                        // loop. The break matters because the list has just been modified, and
                        // only the first match is used.
                        if (AppPaths.newGoodsOnTop) goodsList.remove(goods);
                        resultGoods = goods;
                        foundGoods = true;
                        break;
                    }
                }
            }
            if (!foundGoods) {
                PdaGoodsModal goods;
                if (pdaGoodsMode) {
                    goods = pdaGoods;
                } else {
                    // Exact mode looks the barcode up in local goods data, filtered by userCode.
                    goods = DatabaseUtil.findGoodsByCodeAndCondition(barcode, userCode);
                }
                if (goods != null) {
                    DistributionGoodsModal newGoods = new DistributionGoodsModal();
                    newGoods.initWithPdaGoodsModal(goods);
                    newGoods.kindId = goods.kindId;
                    // A null kind or brand code is stored as an empty string, so sortGoods can
                    // call compareTo on these codes for lines created here.
                    newGoods.kindCode = goods.kindCode == null ? "" : goods.kindCode;
                    newGoods.kindName = goods.kindName;
                    newGoods.brandId = goods.brandId;
                    newGoods.brandCode = goods.brandCode == null ? "" : goods.brandCode;
                    newGoods.brandName = goods.brandName;
                    // Tagging the line with the bill id lets it be saved under this bill and
                    // removed by the billsId delete in btn_deleteAll.
                    newGoods.billsId = bills.billsId;

                    if (!scanMode) {
                        // The new line joins the list only when the dialog is confirmed, so the
                        // shared tail below is skipped by returning.
                        showQuantityDialog(newGoods, newGoods.operateNum, true);
                        return;
                    }

                    newGoods.operateNum = PdaUtils.calculateMatchScore(barcode, newGoods.barCode, newGoods.productCode, newGoods.goodsCode, newGoods.goodsName,
                            newGoods.barCodeListStr, newGoods.bigBarCode, newGoods.bigConvertNum, newGoods.middleBarCode, newGoods.middleConvertNum, newGoods.operateNum, true);

                    // With newGoodsOnTop, the line is not added here; the tail inserts it at index
                    // 0 instead, so it appears once.
                    if (!AppPaths.newGoodsOnTop) {
                        goodsList.add(newGoods);
                    }

                    resultGoods = newGoods;
                    foundGoods = true;
                } else {
                    DialogUtil.showMessageDialog(this, AppSession.getInstance().getNotFoundMessage(),
                            PdaUtils.buildScanInfoMessage(barcode), "我知道了");
                    ErrorHandler.getInstance().notifyError(this);
                    return;
                }
            }
        } else {
            // Restricted statuses search only the bill's own lines. When distGoods is given, every
            // iteration scores distGoods instead, so the loop only tests that object, and only
            // runs when goodsList is non-empty.
            int len = goodsList.size();
            for (int i = 0; i < len; i++) {
                DistributionGoodsModal goods = (DistributionGoodsModal) goodsList.get(i);
                if (distGoods != null) goods = distGoods;
                int number = PdaUtils.calculateMatchScore(barcode, goods.barCode, goods.productCode, goods.goodsCode, goods.goodsName,
                        goods.barCodeListStr, goods.bigBarCode, goods.bigConvertNum, goods.middleBarCode, goods.middleConvertNum, goods.operateNum, false);
                if (number > 0) {
                    if (scanMode) {
                        // A score above the planned delivery number is rejected and the line is
                        // left as it was. For example, billsOperateNum 5 with a score of 6 shows
                        // the alert and returns.
                        if (number > goods.billsOperateNum) {
                            DialogUtil.showAlert("数量不能超过单据中该商品的配送数");
                            ErrorHandler.getInstance().notifyError(this);
                            return;
                        }
                        goods.operateNum = number;
                    } else {
                        showQuantityDialog(goods, goods.operateNum, false);
                    }
                    if (AppPaths.newGoodsOnTop) goodsList.remove(goods);
                    resultGoods = goods;
                    foundGoods = true;
                    break;
                }
            }
            if (!foundGoods) {
                DialogUtil.showMessageDialog(this, "温馨提示", "此商品" + barcode + "不在单据中，待发货单只能选择单据内的商品", "我知道了");
                ErrorHandler.getInstance().notifyError(this);
                return;
            }
        }

        // Also reached after a dialog was opened for an existing line. The line is moved and
        // refreshed now, and the dialog's confirm sets its quantity later.
        resultGoods.updateUnfoldStatus(goodsList);
        if (AppPaths.newGoodsOnTop) goodsList.add(0, resultGoods);
        // Only scan mode saves here, because the dialog path saves in its own confirm handler.
        if (scanMode && bills.status == 1 && bills.isLocalBills) {
            resultGoods.save();
        }
        refreshList();
    }

    void handleBarcode(String barcode) {
        if (barcode == null) return;
        // All spaces are removed before matching, so "69 0123" and "690123" are treated as the
        // same code.
        barcode = barcode.replaceAll(" ", "");
        if (!AppSession.getInstance().menuPermissions.hideScanCode) {
            et_search.setText(barcode);
        }
        // Selecting the text lets the next scan or keystroke replace the previous barcode.
        et_search.selectAll();
        // Fuzzy mode first resolves the input to one goods record, then passes that record's
        // matchBarcode on with pdaGoodsMode true. Free statuses search local goods data; the
        // others search only the bill's lines.
        if (fuzzyMatch) {
            if (bills.status == 1
                    || bills.status == 3
                    || bills.status == 0) {
                PdaUtils.findGoodsByCode(this, barcode, userCode, AppSession.getInstance().getNotFoundMessage(), new PdaUtils.GoodsMatchListener() {
                    @Override
                    public void onMatch(String barcode, Object obj) {
                        PdaGoodsModal goods = (PdaGoodsModal) obj;
                        addGoodsByBarcode(goods.matchBarcode, goods, null, true);
                    }
                });
            } else {
                PdaUtils.findGoodsInList(this, barcode, goodsList, "单据", new PdaUtils.GoodsMatchListener() {
                    @Override
                    public void onMatch(String barcode, Object obj) {
                        DistributionGoodsModal goods = (DistributionGoodsModal) obj;
                        addGoodsByBarcode(goods.matchBarcode, null, goods, true);
                    }
                });
            }
        } else {
            addGoodsByBarcode(barcode, null, null, false);
        }
    }

    /**
     * Result 1005 is set only after updateTotals has run at least once. Otherwise the page closes
     * with no result set here.
     */
    void finishWithResult() {
        if (dataChanged) {
            setResult(1005);
        }
        closePage(8);
    }

    /**
     * 点击排序，当前状态为：0-》1，1-》2，2-》0
     */
    int nextSortState(int currentState) {
        // States 1 and 2 match the descending and ascending arrows in setSortArrow and the
        // directions in sortGoods. Any value outside 0 to 2 is returned unchanged.
        int state;
        switch (currentState) {
            case 0:
                state = 1;
                break;
            case 1:
                state = 2;
                break;
            case 2:
                state = 0;
                break;
            default:
                state = currentState;
                break;
        }
        return state;
    }

    /**
     * 设置排序图标
     */
    void setSortArrow(TextView textView, int direction) {
        // A direction outside 0 to 2 leaves the current icon as it is.
        if (textView == null) return;
        Drawable upDrawable = null;
        switch (direction) {
            case 0:
                upDrawable = getResources().getDrawable(R.drawable.sortNone);
                break;
            case 1:
                upDrawable = getResources().getDrawable(R.drawable.sortDesc);
                break;
            case 2:
                upDrawable = getResources().getDrawable(R.drawable.sortAsc);
                break;
        }
        if (upDrawable != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
        }
    }

    /**
     * Resetting state to 0 means the next click on that column starts again at descending. Views
     * other than the three sort headers are ignored.
     */
    void resetSortArrow(TextView textView) {
        if (textView == tv_sortByBand) {
            bandSortState = 0;
        } else if (textView == tv_sortByCategory) {
            categorySortState = 0;
        } else if (textView == tv_sortByStorageLoation) {
            storageSortState = 0;
        } else {
            return;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.sortNone), null);
    }

    @OnClick(R.id.rl_sortByBand)
        // 品牌排序
    void rl_sortByBand() {
        // Sorts the shared list in place, then hands it to the adapter and scrolls to the top. A
        // state of 0 falls back to detail-id order.
        bandSortState = nextSortState(bandSortState);
        setSortArrow(tv_sortByBand, bandSortState);
        resetSortArrow(tv_sortByCategory);
        resetSortArrow(tv_sortByStorageLoation);
        sortGoods(goodsList, 1, bandSortState);
        adapter.setGoodsList(goodsList);
        listView.setSelectionFromTop(0, 0);//回到列表顶部
    }

    @OnClick(R.id.rl_sortByCategory)
        // 分类排序
    void rl_sortByCategory() {
        categorySortState = nextSortState(categorySortState);
        setSortArrow(tv_sortByCategory, categorySortState);
        resetSortArrow(tv_sortByBand);
        resetSortArrow(tv_sortByStorageLoation);
        sortGoods(goodsList, 2, categorySortState);
        adapter.setGoodsList(goodsList);
        listView.setSelectionFromTop(0, 0);
    }

    @OnClick(R.id.rl_sortByStorageLoation)
        // 库位排序
    void rl_sortByStorageLoation() {
        storageSortState = nextSortState(storageSortState);
        setSortArrow(tv_sortByStorageLoation, storageSortState);
        resetSortArrow(tv_sortByBand);
        resetSortArrow(tv_sortByCategory);
        sortGoods(goodsList, 3, storageSortState);
        adapter.setGoodsList(goodsList);
        listView.setSelectionFromTop(0, 0);//回到列表顶部
    }

    /**
     * 排序
     *
     * @param type      商品类型 1-品牌 2-类别 3-主库位
     * @param state     排序状态 1-倒序 2-升序 其他-按明细id
     */
    private void sortGoods(List<DistributionGoodsModal> goodsList, final int type, final int state) {
        // Collections.sort is stable, so lines with equal codes keep their previous relative
        // order. Each type other than 1, 2 or 3 returns 0 for every pair and leaves the order
        // unchanged.
        Collections.sort(goodsList, new Comparator() {
            @Override
            public int compare(Object obj1, Object obj2) {
                DistributionGoodsModal code1 = (DistributionGoodsModal) obj1;
                DistributionGoodsModal code2 = (DistributionGoodsModal) obj2;
                int result = 0;
                if (type == 1) {//品牌
                    if (state == 1) {
                        // Descending swaps the operands. Brand codes "B" and "A" in state 1 give
                        // "A".compareTo("B") < 0, so "B" comes first.
                        result = code2.brandCode.compareTo(code1.brandCode);
                    } else if (state == 2) {
                        result = code1.brandCode.compareTo(code2.brandCode);
                    } else {
                        result = code1.detailId.compareTo(code2.detailId);
                    }
                } else if (type == 2) {//类别
                    if (state == 1) {
                        result = code2.kindCode.compareTo(code1.kindCode);
                    } else if (state == 2) {
                        result = code1.kindCode.compareTo(code2.kindCode);
                    } else {
                        result = code1.detailId.compareTo(code2.detailId);
                    }
                } else if (type == 3) {//库位
                    // An empty or null shelves code is compared as "无".
                    String code1MulCode = code1.shelvesCode;
                    if (TextUtils.isEmpty(code1MulCode)) {
                        code1MulCode = "无";
                    }
                    String code2MulCode = code2.shelvesCode;
                    if (TextUtils.isEmpty(code2MulCode)) {
                        code2MulCode = "无";
                    }

                    // With the empty-code substitution, every line without a shelves code sorts as
                    // one group at the position of that text.
                    if (state == 1) {
                        result = code2MulCode.compareTo(code1MulCode);
                    } else if (state == 2) {
                        result = code1MulCode.compareTo(code2MulCode);
                    } else {
                        result = code1.detailId.compareTo(code2.detailId);
                    }
                }
                return result;
            }
        });
    }

    @Override
    protected void startScan() {
        // Request code 100 starts the scanner; its reply is read in onActivityResult.
        ScanActivity.start(this, 100);
    }

    void requestCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        checkPermissions(perms);
    }

    /**
     * Totals are recomputed before the adapter is refreshed. The list scrolls to the top only when
     * changed lines are placed first.
     */
    void refreshList() {
        updateTotals();
        adapter.setGoodsList(goodsList);
        if (AppPaths.newGoodsOnTop) {
            listView.setSelectionFromTop(0, 0);
        }
    }

    /**
     * Sums operateNum over all lines. For example, lines of 3, 0 and 7 give totalNum 10 with a
     * goods count of 3. For status 4 with showReceiveNumber, the bill's received total is shown
     * instead of this sum. The sum is still stored in bills.totalNumber.
     */
    void updateTotals() {
        int modifyNum = 0;
        int goodsNum = goodsList.size();
        totalNum = 0;
        for (int j = 0; j < goodsNum; j++) {
            DistributionGoodsModal goods = (DistributionGoodsModal) goodsList.get(j);
            totalNum += goods.operateNum;
        }
        // Unlike refreshGoodsView, this chooses the status-2 layout without checking operateType.
        if (bills.status == 2) {
            tv_totalGoodsNum1.setText(goodsNum + "");
            tv_totalOperateNum1.setText(totalNum + "");
        } else if (bills.status == 4) {
            tv_totalGoodsNum.setText(goodsNum + "");
            if (VersionChecker.showReceiveNumber) {
                modifyNum = bills.totalReceiveNumber;
            } else {
                modifyNum = totalNum;
            }
            tv_totalOperateNum.setText(modifyNum + "");
        } else {
            tv_totalGoodsNum.setText(goodsNum + "");
            tv_totalOperateNum.setText(totalNum + "");
        }
        bills.totalNumber = totalNum;
        // Only a local status-1 draft bill is saved on each change. Other bills keep the new total
        // only in memory.
        if (bills.status == 1 && bills.isLocalBills)
            bills.save();//动态保存
        dataChanged = true;
    }

    /**
     * 扫一扫的返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner's reply is recognised by resultCode 100, not by requestCode. An empty
        // barcode triggers a message and the error signal instead of a lookup.
        if (resultCode == 100) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            String name = bundle.getString("data");
            if (TextUtils.isEmpty(name)) {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().notifyError(this);
            } else {
                LogUtils.d("扫一扫返回数据 = ", name);
                handleBarcode(name);
            }
        }
    }
}
