/*
 * Runs the per-store receiving screen for one split bill held in the static currentBill, where
 * each scan is confirmed to the warehouse server. The operator first scans a storage location,
 * which the server checks. Then the operator scans a goods barcode, which is matched locally
 * against the bill's remaining lines. A production date is entered for periodic goods, and a
 * quantity in manual mode. validateOperate turns that input into a base-unit quantity on the
 * chosen line, and submitOperate posts it. On success the line is marked as split, and lines with
 * nothing left are pruned. goodsList is the same list object as currentBill.splitBatches, so
 * removals and reordering here change the shared bill. In mode 2 each scan counts as one piece and
 * confirms itself after a short delay.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.wms.adapter.AllotShopGoodsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.billing.SplitAsn;
import app.billing.SplitPlanItem;
import app.billing.UnitInfo;
import app.dialog.SelectListDialog;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LoadingOverlay;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;

import app.base.BaseActivity;
import app.network.HttpClient;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.JsonObject;
public class RgAllotShopOperateActivity extends BaseActivity
{
    /**
     * Must be filled in before this screen starts; initBillView closes the page when it is null or
     * has no split batches. Because the field is static, every instance of this screen shares the
     * same bill.
     */
    static public SplitAsn currentBill = null;

    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.btn_storageLocation)
    ImageView btn_storageLocation;

    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;

    @BindView(R.id.layout_operate)
    LinearLayout layout_operate;

    @BindView(R.id.et_storageLocation)
    ClearEditText et_storageLocation;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.tv_totalNum)
    TextView tv_totalNum;
    @BindView(R.id.tv_goodsNum)
    TextView tv_goodsNum;
    @BindView(R.id.tv_totalLeftNum)
    TextView tv_totalLeftNum;
    @BindView(R.id.et_search)
    ClearEditText et_search;

    @BindView(R.id.segmentControlView1)
    SegmentControlView segmentControlView1;

    @BindView(R.id.ll_operateNum)
    LinearLayout ll_operateNum;
    @BindView(R.id.et_operateNum)
    ClearEditText et_operateNum;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_goodsStatus)
    TextView tv_goodsStatus;
    @BindView(R.id.ll_period)
    LinearLayout ll_period;
    @BindView(R.id.et_produceDate)
    ClearEditText et_produceDate;



    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.ll_operateButton)
    LinearLayout ll_operateButton;
    @BindView(R.id.ll_searchGoods)
    LinearLayout ll_searchGoods;

    @BindView(R.id.ll_storageLocation)
    LinearLayout ll_storageLocation;
    @BindView(R.id.btn_operateRecord)
    TextView btn_operateRecord;




    /**
     * Created in initBillView with viewMode set from menuType; refreshGoodsList pushes goodsList
     * into it after every change.
     */
    private AllotShopGoodsAdapter goodsAdapter;
    /**
     * Read from the launching intent's extras and passed on to both the adapter and the
     * operate-record screen; it stays 0 when no extras arrive.
     */
    private int menuType;

    private List<SplitPlanItem> goodsList = new ArrayList<SplitPlanItem>();
    /**
     * The line currently being confirmed; setCurrentGoods keeps its highlighted flag in step, and
     * it must be non-null for validateOperate to pass.
     */
    private SplitPlanItem currentGoods;
    /**
     * Value 1 means the quantity is typed; value 2 means one piece per scan with automatic
     * confirm. initSegmentControl maps segment 0 to 1 and segment 1 to 2.
     */
    private int operateMode = 1;
    /**
     * Set only after the server accepts a location, and cleared when the check fails or the input
     * is reset. The storage-location text field can therefore hold text that was never validated.
     */
    public String locationCode = "";

    /**
     * Becomes true after the first successful submit; finishWithResult sets a result for the
     * caller only when it is true.
     */
    private boolean billsUpdated = false;


    @OnClick(R.id.tv_goodsStatus)
    void tv_goodsStatus() {
        DialogUtil.showAlert("收配时不能修改商品状态！");
    }

    @OnClick(R.id.tv_unit)
    void tv_unit() {
        if (currentGoods == null) {
            DialogUtil.showWarningToast(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }

        if (currentGoods.unitList == null) {
            DialogUtil.showWarningToast(this, "该商品未设置单位");
            return;
        }

        List<String> units = new ArrayList<>();
        for (UnitInfo unit : currentGoods.unitList) {
            units.add(unit.unit);
        }

        SingleChoiceDialog<String> unitDialog =
                new SingleChoiceDialog<>(this, R.style.dialogTheme, units);
        unitDialog.setItemSelectListener(selectedIndex -> {
            // units is built from unitList, so both lists have the same size; the double bound
            // check guards against an out-of-range index returned by the dialog.
            if (selectedIndex < units.size() &&
                    selectedIndex < currentGoods.unitList.size()) {
                currentGoods.selectedUnit = currentGoods.unitList.get(selectedIndex);
                tv_unit.setText(currentGoods.selectedUnit.unit);
            }
        });
        unitDialog.setMessage("请选择单位");
        unitDialog.show();
    }


    // 延迟触发收配确认（逐件扫描模式下自动提交）
    private void confirmDelayed(int delay) {
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_confirm();
            }
        }, delay);
    }

    /**
     * Starts at 0, is set to 1006 after each successful submit and to 70 when the whole bill is
     * done, and reaches setResult only together with billsUpdated.
     */
    private int resultCode = 0;


    @OnClick(R.id.return_click)
    void return_click() {
        String tip = "确认退出" + operateLabel + "操作吗？";
        DialogUtil.showConfirmDialog(RgAllotShopOperateActivity.this,
                "温馨提示", tip, "确认退出", "取消",
                true, false, new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finishWithResult();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @OnClick(R.id.btn_switchShop)
    void btn_switchShop() {
        finishWithResult();
    }

    void finishWithResult() {
        // When nothing was submitted, setResult is never called, so the caller gets the activity
        // default result and no isUpdateBills extra.
        if (billsUpdated) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpdateBills", billsUpdated);
            intent.putExtras(bundle);
            this.setResult(resultCode, intent);
        }
        closePage(8);
    }

    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        submitOperate(false);
    }

    @OnClick(R.id.btn_searchGoods)
    void btn_searchGoods() {
        searchGoods(et_search.getText().toString());
    }

    @OnClick(R.id.btn_produceDate)
    void btn_produceDate() {
        Calendar searchDate = Calendar.getInstance();
        Date dt = DateUtils.parseDate(et_produceDate.getText().toString());
        if (dt != null) {
            searchDate.setTime(dt);
        }

        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    if (date.getTime() > DateUtils.currentTime()) {
                        DialogUtil.showSuccess("生产日期不能大于今天");
                        return;
                    }

                    String selectedDate =
                            DateUtils.formatDate(date, "yyyyMMdd");
                    fillProduceDate(selectedDate);
                }
            }
        }).isDialog(true)
                .setTitleText("请设置生产日期")
                .setDate(searchDate)
                .setContentTextSize(15)
                .build()
                .show();
    }

    @OnClick(R.id.btn_operateRecord)
    void btn_operateRecord() {
        Intent intent =
                new Intent(this, BillsOperateRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mainMenuType", 1);
        bundle.putInt("menuType", this.menuType);
        bundle.putString("billsId", currentBill.asnId);
        intent.putExtras(bundle);
        this.launchForResult(intent, 4);
    }


    /**
     * Empty until initBillView sets it to the receiving label; every prompt and success message
     * concatenates it.
     */
    private String operateLabel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // AppPaths.useAlternateLayout picks which of the two layouts is used; both must define
        // every view bound below, or ButterKnife.bind fails.
        setContentView(AppPaths.useAlternateLayout ?
                R.layout.rgAllotShopOperateAlternate :
                R.layout.rgAllotShopOperate);

        setStatusBarColor(this, getResources().getColor(
                R.color.primaryColor));

        ButterKnife.bind(this);

        // The two camera buttons use different request codes (100 for location, 121 for goods);
        // the scanner's returned code decides in onActivityResult which input the scanned text
        // feeds.
        if (!AppPaths.hideCameraScan) {
            btn_storageLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    requestStorageScanPermission();
                }
            });

            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    requestScanPermission();
                }
            });
        } else {
            btn_storageLocation.setVisibility(View.GONE);
            btn_scan.setVisibility(View.GONE);
        }

        // Pan mode shifts the window so the focused input stays visible above the soft keyboard
        // instead of resizing the layout.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.menuType = bundle.getInt("menuType");
        }

        btn_operateRecord.setVisibility(View.GONE);

        // 使用Handler延时初始化
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initBillView();
            }
        }, 40);
    }

    private void initBillView() {
        // Without a bill or with no batches there is nothing to confirm; the page clears the
        // pending error state and closes with code 8.
        if (currentBill == null ||
                currentBill.splitBatches == null ||
                currentBill.splitBatches.size() <= 0) {
            DialogUtil.showInfo("请先选择单据");
            ErrorHandler.getInstance().clearPending(this);
            closePage(8);
            return;
        }
        // The watchers and the segment listener are registered only after the bill check, so a
        // closing page never routes input.
        bindInputWatchers();
        initSegmentControl();

        this.operateLabel = "收配";

        // 初始化自定义Adapter
        goodsAdapter = new AllotShopGoodsAdapter(this);
        goodsAdapter.viewMode = this.menuType;
        listView.setAdapter(goodsAdapter);

        tv_shopName.setText("[" + currentBill.customerCode + "]" +
                currentBill.customerName);
        // formatQuantity receives both the planned split sum and the planned split quantity of the
        // bill; this total is set once and is not changed by submits.
        tv_totalNum.setText(PdaUtils.formatQuantity(currentBill.planSplitSumQty, currentBill.planSplitQty));
        et_storageLocation.setText(currentBill.locationCode);

        // 待收配商品集合
        goodsList = currentBill.splitBatches;

        // Passing true prunes lines with no remaining quantity and fills the remaining totals on
        // first display.
        refreshGoodsList(true);
    }

    private void initSegmentControl() {
        segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int index) {
                if (index == 0) {
                    operateMode = 1;
                } else if (index == 1) {
                    operateMode = 2;
                }
                // Every mode switch clears the selected goods and also the validated location, so
                // the operator must scan the location again after switching.
                resetInput();
            }
        });
    }

    private void bindInputWatchers() {
        // 库位输入监听
        SearchUtils.bindSearch(this, et_storageLocation, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String text) {
                checkStorageLocation(text);
            }
        });


        // 搜索货物
        SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String text) {
                searchGoods(text);
            }
        });

        // 生产日期输入监听
        SearchUtils.bindSearch(this, et_produceDate, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String text) {
                onProduceDateInput(text);
            }
        });

        // 数量输入监听
        SearchUtils.bindSearch(this, et_operateNum, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String text) {
                onOperateNumInput(text);
            }
        });
    }

    // 扫描流程中输入框焦点切换到下一步。
    private void focusNextInput() {
        // Checks are made in scan order: location, goods, date, quantity. Example: with a
        // validated location and a periodic item whose date is empty, focus goes to the date
        // field; once a date is present in mode 1, it goes to quantity.
        ClearEditText nextInput = et_search;
        // Both the validated code and the visible text must be present; clearing the field sends
        // focus back to location even after a successful check.
        if (TextUtils.isEmpty(this.locationCode) || TextUtils.isEmpty(et_storageLocation.getText().toString())) {
            nextInput = et_storageLocation;
        } else if (this.currentGoods != null) {
            String produceDate = et_produceDate.getText().toString();
            if (!this.currentGoods.periodic || !TextUtils.isEmpty(produceDate)) {
                if (this.operateMode == 1) {
                    nextInput = et_operateNum;
                } else if (this.operateMode == 2 && !this.currentGoods.periodic) {
                    nextInput = et_search;
                } else if (this.operateMode == 2 && this.currentGoods.periodic) {
                    nextInput = et_produceDate;
                } else {
                    // Reached only when operateMode is neither 1 nor 2; focus is then left where
                    // it is.
                    return;
                }
            } else {
                nextInput = et_produceDate;
            }
        } else {
            nextInput = et_search;
        }
        SearchUtils.requestFocusDelayed(nextInput);
    }

    private void resetInput() {
        // Clears the selected goods, the location and the search text; refreshGoodsList(false)
        // redraws without pruning or recomputing totals, and the list scrolls back to the top.
        setCurrentGoods(null);
        this.locationCode = "";
        et_storageLocation.setText("");
        et_search.setText("");
        refreshGoodsList(false);
        listView.setSelectionFromTop(0, 0);
    }

    private void fillProduceDate(String produceDate) {
        et_produceDate.setText(produceDate);
        // Selecting the whole text lets the next scan or keystroke overwrite it instead of
        // appending.
        et_produceDate.selectAll();
        focusNextInput();
    }

    private void submitOperate(boolean isContinue) {
        // validateOperate also stores the base-unit quantity, the normalised date and the status
        // on currentGoods, so it must run before toParams builds the request.
        if (!validateOperate()) {
            return;
        }

        ViewGroup containerView = (ViewGroup) findViewById(android.R.id.content);
        LoadingOverlay.setVisible(containerView, false);
        HashMap<String, Object> params = currentGoods.toParams();
        params.put("asnId", currentBill.asnId);
        params.put("asnCode", currentBill.asnCode);
        params.put("customerId", currentBill.customerId);
        // Sends the server-validated locationCode, not the raw text of the location field.
        params.put("locationCode", this.locationCode);
        DialogUtil.showLoadingDialog(this, "提交中...", false);

        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReCrossCustomerConfirmByCustomer",
                params, true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        JsonObject result = (JsonObject) obj;

                        LogUtils.logResponse(TAG, obj, "门店收配提交返回数据");

                        // applySplit runs while currentGoods still refers to the submitted line.
                        // The goods name is kept first because setCurrentGoods(null) drops the
                        // reference that the success message needs.
                        SplitPlanItem.applySplit(currentGoods);
                        String goodsName = currentGoods.goodsName;
                        setCurrentGoods(null);
                        billsUpdated = true;
                        resultCode = 1006;
                        // Passing true removes every line whose splittingQtyBu is no longer
                        // positive and recomputes the remaining totals.
                        refreshGoodsList(true);

                        // 0：所有门店已完成，1：当前门店已完成
                        int isFinishCurrentShop = NodeValues.getInt(result.get("isFinish"));
                        ErrorHandler.getInstance().markResolved(RgAllotShopOperateActivity.this);
                        // A value of 0 or 1 opens a blocking dialog whose confirm leaves the
                        // screen with result code 70 or 1006. Any other value keeps the operator
                        // here with a success message.
                        if (isFinishCurrentShop == 0) {
                            DialogUtil.showConfirmDialog(RgAllotShopOperateActivity.this, "温馨提示",
                                    "此单据所有门店已全部" + operateLabel + "完成", "我知道了", "",
                                    true, false, new DialogUtil.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            resultCode = 70;
                                            finishWithResult();
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        } else if (isFinishCurrentShop == 1) {
                            DialogUtil.showConfirmDialog(RgAllotShopOperateActivity.this, "温馨提示",
                                    "该门店商品已全部" + operateLabel + "完成", "继续收配", "",
                                    true, false, new DialogUtil.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            resultCode = 1006;
                                            finishWithResult();
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        } else {
                            DialogUtil.showSuccess(goodsName + operateLabel + "成功");
                        }
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showSuccess(errorMsg);
                        focusNextInput();
                        ErrorHandler.getInstance().clearPending(RgAllotShopOperateActivity.this);
                    }
                });
    }

    private void refreshGoodsList(boolean fromSubmit) {
        // refreshOperateView runs first and resets the quantity field on every refresh, in both
        // modes.
        refreshOperateView();
        if (fromSubmit) {
            float totalQtyBu = 0;
            // The loop runs backwards so that remove(i) only shifts entries already visited.
            // Example: remaining quantities of 3, 0 and 2.5 drop the middle line and give a total
            // of 5.5 across 2 goods.
            for (int i = goodsList.size() - 1; i >= 0; i--) {
                SplitPlanItem goods = goodsList.get(i);
                float qty = goods.splittingQtyBu;
                if (qty > 0) {
                    totalQtyBu += qty;
                } else {
                    goodsList.remove(i);
                }
            }
            // The second argument truncates the float total, so 5.5 is passed as 5.
            tv_totalLeftNum.setText(PdaUtils.formatQuantity(totalQtyBu, (int) totalQtyBu));
            tv_goodsNum.setText(goodsList.size() + "");
        }
        goodsAdapter.setItems(goodsList);
    }

    private void setCurrentGoods(SplitPlanItem goods) {
        // The old line's view is refreshed so its highlight is removed at once. The new line's
        // highlight only shows after the next adapter setItems call, which callers make through
        // refreshGoodsList.
        if (currentGoods != null) {
            currentGoods.highlighted = false;
            currentGoods.refreshView();
        }
        // The date field is cleared on every change of selection, including clearing to null, so a
        // date never carries over to another line.
        et_produceDate.setText("");
        currentGoods = goods;
        if (currentGoods != null) {
            currentGoods.highlighted = true;
        }
    }

    private void refreshOperateView() {
        // Mode 2 fixes the quantity at "1" and locks the field; mode 1 empties it for typing.
        if (this.operateMode == 1) {
            et_operateNum.setEnabled(true);
            et_operateNum.setText("");
        } else if (this.operateMode == 2) {
            et_operateNum.setEnabled(false);
            et_operateNum.setText("1");
        }

        if (currentGoods == null) {
            ll_period.setVisibility(View.GONE);
            tv_unit.setText("");
            tv_goodsStatus.setVisibility(View.GONE);
        } else {
            // The date row is shown for periodic lines and also for lines flagged selected;
            // otherwise it is hidden.
            if (currentGoods.selected || currentGoods.periodic) {
                ll_period.setVisibility(View.VISIBLE);
            } else {
                ll_period.setVisibility(View.GONE);
            }

            tv_unit.setText(currentGoods.selectedUnit != null ? currentGoods.selectedUnit.unit : "");

            // 商品状态显示
            if (!TextUtils.isEmpty(currentGoods.statusText)) {
                tv_goodsStatus.setVisibility(View.VISIBLE);
                tv_goodsStatus.setText(currentGoods.statusText);
            } else {
                tv_goodsStatus.setText("");
                tv_goodsStatus.setVisibility(View.GONE);
            }
        }
        focusNextInput();
    }

    private void selectGoods(SplitPlanItem goods) {
        // A null argument is ignored.
        if (null != goods) {
            et_search.setText(goods.goodsName);
            et_search.selectAll();
            // Moving the line to index 0 puts it at the top of the list, and this also reorders
            // currentBill.splitBatches.
            goodsList.remove(goods);
            goodsList.add(0, goods);
            setCurrentGoods(goods);
            refreshGoodsList(false);
            // Periodic lines in mode 2 still wait for a date; onProduceDateInput then triggers the
            // delayed confirm.
            if (operateMode == 2 && !goods.periodic) {
                confirmDelayed(160);
            }
        }
    }


    @Override
    protected void onPermissionGranted(int requestCode) {
        ScanActivity.start(this, requestCode);
    }

    void requestScanPermission() {
        checkPermissions(
                new String[]{Manifest.permission.CAMERA}, 121);
    }

    void requestStorageScanPermission() {
        checkPermissions(
                new String[]{Manifest.permission.CAMERA}, 100);
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug(TAG, "resultCode = " + resultCode);

        // 扫码码值返回
        if (resultCode == 100 || resultCode == 121 || resultCode == 131 || resultCode == 132) {
            if (null == data) {
                return;
            }

            Bundle bundle = data.getExtras();
            String scanData = bundle.getString("data");

            // An empty scan clears the pending error state and changes no input.
            if (TextUtils.isEmpty(scanData)) {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().clearPending(RgAllotShopOperateActivity.this);
                return;
            }

            LogUtils.debug("扫一扫返回数据 = ", scanData);

            if (resultCode == 100) {
                checkStorageLocation(scanData);
            } else {
                searchGoods(scanData);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Android back key. super is not called for it, so the exit confirmation
        // replaces the default back handling.
        if (4 == keyCode) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 数量输入完成后直接提交
    public void onOperateNumInput(String operateNumStr) {
        // Writes the entered text back, selects it and confirms at once; validateOperate rejects
        // text that does not parse as a positive float.
        if (TextUtils.isEmpty(operateNumStr)) {
            return;
        }
        et_operateNum.setText(operateNumStr);
        et_operateNum.selectAll();
        btn_confirm();
    }

    public void onProduceDateInput(String produceDateStr) {
        // The text is not parsed here. In mode 2 focus stays on the date and a confirm follows
        // after 160 ms; in mode 1 the text is written back and focus moves to quantity.
        if (TextUtils.isEmpty(produceDateStr)) {
            return;
        }
        if (operateMode == 2) {
            SearchUtils.requestFocusDelayed(et_produceDate);
            confirmDelayed(160);
        } else {
            fillProduceDate(produceDateStr);
        }
    }

    public void checkStorageLocation(String locationStr) {
        if (TextUtils.isEmpty(locationStr)) {
            return;
        }
        // Every space is removed before the check, so a scan of " A 01 " is checked as "A01";
        // input made only of spaces just returns focus to the location field.
        final String locationCodeText = locationStr.replaceAll(" ", "");
        if (TextUtils.isEmpty(locationCodeText)) {
            SearchUtils.requestFocusDelayed(et_storageLocation);
            return;
        }
        et_storageLocation.setText(locationCodeText);
        HashMap<String, Object> params = new HashMap<>();
        params.put("locationCode", locationCodeText);
        DialogUtil.showLoadingDialog(this, "校验中...", false);
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReCrossSplitCargoLocationCheckByGoods",
                params, true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        LogUtils.logResponse(TAG, obj, "校验储位返回数据");
                        // Only the success path sets locationCode, and the response body is only
                        // logged, not inspected.
                        locationCode = locationCodeText;
                        focusNextInput();
                        DialogUtil.showNotice("储位扫描成功");
                        ErrorHandler.getInstance().markResolved(RgAllotShopOperateActivity.this);
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Clearing the code makes validateOperate stop any submit until a location
                        // passes the check.
                        locationCode = "";
                        SearchUtils.requestFocusDelayed(et_storageLocation);
                        et_storageLocation.selectAll();
                        DialogUtil.dismissLoading();
                        DialogUtil.showSuccess(errorMsg);
                        ErrorHandler.getInstance().clearPending(RgAllotShopOperateActivity.this);
                    }
                });
    }

    public void searchGoods(String scanResult) {
        // Empty input only returns focus to the search field.
        if (TextUtils.isEmpty(scanResult)) {
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }

        final String searchKey = scanResult.replaceAll(" ", "");

        // Matching covers only the lines still in goodsList, so a barcode whose line was already
        // fully received is reported as not found.
        List<SplitPlanItem> matchGoods = filterGoodsByCode(searchKey, goodsList);
        if (matchGoods != null && matchGoods.size() > 0) {
            ErrorHandler.getInstance().markResolved(RgAllotShopOperateActivity.this);
            // One match is selected at once; several matches open a picker limited by the
            // session's maxMatchGoodsNum, and the index it returns is bound-checked before use.
            if (matchGoods.size() == 1) {
                selectGoods(matchGoods.get(0));
            } else {
                SearchUtils.requestFocusDelayed(et_search);
                SelectListDialog<SplitPlanItem> dialog =
                        new SelectListDialog<SplitPlanItem>(this,
                                R.style.dialogTheme, 15, matchGoods,
                                AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
                dialog.setTitleText("该条码找到多个结果，请选择要" + operateLabel + "的商品");
                dialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                    @Override
                    public void onItemPicked(int pickedIndex) {
                        if (pickedIndex < matchGoods.size()) {
                            selectGoods(matchGoods.get(pickedIndex));
                        }
                    }
                });
                dialog.show();
            }
            return;
        }

        et_search.setText(searchKey);
        et_search.selectAll();

        // 没找到商品时才清空当前选中商品
        if (currentGoods != null) {
            currentGoods = null;
            refreshGoodsList(false);
        } else {
            SearchUtils.requestFocusDelayed(et_search);
        }

        String errorMsg = PdaUtils.buildScanInfoMessage(searchKey);

        DialogUtil.showDetailDialog(this, "单据中没有包含该条码的商品",
                errorMsg, "我知道了");
        // A miss shows the scan details in a dialog and clears the pending error state, so the
        // next scan starts fresh.
        ErrorHandler.getInstance().clearPending(RgAllotShopOperateActivity.this);
    }

    /**
     * 根据条码在给定池中过滤商品列表，并回填每个商品的 selectedUnit。
     */
    List<SplitPlanItem> filterGoodsByCode(String barcode, List<SplitPlanItem> goodsPool) {
        // Null input returns an empty list, never null. Matches keep the pool's order, and every
        // matching line gets its selectedUnit overwritten, including lines the operator then does
        // not pick.
        List<SplitPlanItem> matchedGoods = new ArrayList<>();
        if (barcode == null || goodsPool == null) {
            return matchedGoods;
        }

        for (int i = 0, len = goodsPool.size(); i < len; i++) {
            SplitPlanItem goods = goodsPool.get(i);
            UnitInfo unitRow = PdaUtils.findItemByBarcode(barcode, goods.unitList);
            if (unitRow != null) {
                goods.selectedUnit = unitRow;
                matchedGoods.add(goods);
            }
        }
        return matchedGoods;
    }

    boolean validateOperate() {
        // Checks run in a fixed order (bill, location, goods, date, quantity, limits), and each
        // failure moves focus to the field concerned when one applies. currentGoods is written
        // only after every check passes.
        if (currentBill == null) {
            DialogUtil.showWarningToast(this, "请先扫描" + operateLabel + "单号再操作");
            return false;
        }
        if (TextUtils.isEmpty(this.locationCode) || TextUtils.isEmpty(et_storageLocation.getText().toString())) {
            SearchUtils.requestFocusDelayed(et_storageLocation);
            DialogUtil.showWarningToast(this, "请先扫描储位");
            return false;
        }
        if (currentGoods == null) {
            DialogUtil.showWarningToast(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return false;
        }

        String produceDate = et_produceDate.getText().toString();
        if (currentGoods.periodic && TextUtils.isEmpty(produceDate)) {
            DialogUtil.showWarningToast(this, "请输入生产日期");
            SearchUtils.requestFocusDelayed(et_produceDate);
            return false;
        }
        // Any text that parseDate accepts is rewritten in dashed year-month-day form before it is
        // stored.
        if (!TextUtils.isEmpty(produceDate)) {
            Date date = DateUtils.parseDate(produceDate);
            if (date == null) {
                DialogUtil.showWarningToast(this, "生产日期格式不合法");
                SearchUtils.requestFocusDelayed(et_produceDate);
                return false;
            }
            produceDate = DateUtils.formatDate(date, "yyyy-MM-dd");
        }

        String operateNumStr = et_operateNum.getText().toString();
        if (operateMode == 1 && TextUtils.isEmpty(operateNumStr)) {
            DialogUtil.showWarningToast(this, "请输入" + operateLabel + "数量");
            return false;
        }
        float operateQty;
        if (operateMode == 2) {
            // In mode 2 the field text is ignored and one unit of the selected unit is used.
            operateQty = 1.0f;
        } else {
            try {
                operateQty = Float.parseFloat(operateNumStr);
            } catch (NumberFormatException e) {
                DialogUtil.showWarningToast(this, "请输入" + operateLabel + "数量");
                return false;
            }
        }
        // This check applies to the entered amount, before any unit conversion.
        if (operateQty <= 0) {
            DialogUtil.showWarningToast(this, "数量不能小于或等于0");
            return false;
        }

        // 按所选单位换算为基本单位数量
        if (currentGoods.selectedUnit != null) {
            // Converts the amount to base units. Example: 2 of a unit with conversionRate 12 gives
            // 24, which must not exceed splittingQtyBu.
            operateQty *= (float) currentGoods.selectedUnit.conversionRate;
        }
        if (operateQty > currentGoods.splittingQtyBu) {
            DialogUtil.showWarningToast(this, "数量不能大于待" + operateLabel + "数量");
            return false;
        }
        // The 99999 limit also applies to the converted base-unit amount.
        if (operateQty > 99999) {
            DialogUtil.showWarningToast(this, "数量不能大于99999");
            return false;
        }
        currentGoods.operateQtyBu = operateQty;
        // An empty date field leaves any earlier produceDate on the line unchanged.
        if (!TextUtils.isEmpty(produceDate)) {
            currentGoods.produceDate = produceDate;
        }
        // The status is copied from the label text, which refreshOperateView empties when the line
        // has no statusText.
        currentGoods.goodsStatus = tv_goodsStatus.getText().toString();
        return true;
    }
}
