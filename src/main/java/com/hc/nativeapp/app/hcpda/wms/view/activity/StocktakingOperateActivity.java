/*
 * Runs the counting screen for one storage location of a stocktake sheet, which is held in the
 * static stocktakeMaster and must be set before the screen opens. onCreate binds the views and
 * posts initData, which exits at once if there is no sheet. A scanned or typed barcode goes
 * through searchGoods and searchByBarcode to the server, and the chosen row becomes currentGoods
 * through selectGoods. The user then enters a production date and quantity, and btn_confirm checks
 * them with verifyInfo and submits them. On success the row is added to or kept at the top of the
 * shared goods list and the header totals are recomputed. Any successful change sets isUpdated,
 * which finishWithResult reports back to the caller.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.StocktakingGoodsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.billing.GoodsBase;
import app.billing.GoodsOperation;
import app.billing.StocktakeMaster;
import app.billing.UnitInfo;

import app.dialog.SelectListDialog;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LoadingOverlay;
import app.util.LogUtils;
import app.util.PdaUtils;

import app.base.BaseActivity;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
public class StocktakingOperateActivity extends BaseActivity {
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.tv_subNavTitle)
    TextView tv_subNavTitle;
    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.layout_operate)
    LinearLayout layout_operate;
    @BindView(R.id.ll_operateNum)
    LinearLayout ll_operateNum;
    @BindView(R.id.ll_operateButton)
    LinearLayout ll_operateButton;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.ll_searchGoods)
    LinearLayout ll_searchGoods;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.tv_storageLocation)
    TextView tv_storageLocation;
    @BindView(R.id.tv_goodsNum)
    TextView tv_goodsNum;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;
    @BindView(R.id.listView)
    ExpandableListView listView;
    @BindView(R.id.segmentControlView1)
    SegmentControlView segmentControlView1;
    @BindView(R.id.tv_goodsStatus)
    TextView tv_goodsStatus;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.ll_period)
    LinearLayout ll_period;
    @BindView(R.id.et_produceDate)
    ClearEditText et_produceDate;
    @BindView(R.id.et_operateNum)
    ClearEditText et_operateNum;

    /**
     * Rows shown in the list. After initData it is the same list object as
     * stocktakeMaster.goodsList, so moving, adding and clearing rows here also changes the sheet's
     * list.
     */
    private List<GoodsOperation> goods = new ArrayList<>();

    private StocktakingGoodsAdapter goodsAdapter;

    private int menuType;

    /**
     * Row being counted. It is only replaced through setCurrentGoods, which also clears the
     * previous row's selection and input.
     */
    private GoodsOperation currentGoods;

    /**
     * Segment index 0 sets 1 and index 1 sets 2. Mode 2 fixes the quantity at 1, disables its
     * field and submits on its own after a goods selection or date entry.
     */
    private int operateMode = 1;//1(条码模式)，2（逐个模式）

    /**
     * Once true, finishWithResult sets result 1006 with the isUpdateBills extra. It is set after a
     * successful submission, after a successful reset, or when switching location is confirmed.
     */
    private boolean isUpdated = false;

    /**
     * Blocks a second btn_confirm while a submission is in flight. Both request callbacks clear
     * it.
     */
    private boolean isSubmitting = false;

    /**
     * Inserted into prompts and dialog titles. It is empty until initData sets it.
     */
    private String operateLabel = "";

    /**
     * Passed to GoodsOperation.applyOperation after each successful submission. It is not
     * reassigned in this class, so it stays 0.
     */
    private int operateState = 0;

    /**
     * Static sheet for the current location. This class reads it but never assigns it; initData
     * leaves the page when it is null.
     */
    public static StocktakeMaster stocktakeMaster;

    /**
     * Posts btn_confirm on a Handler of the calling thread's looper. A timed-out call still goes
     * through verifyInfo, so a missing date or quantity stops it with an alert instead of
     * submitting.
     */
    private void confirmDelayed(int delayTimeMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_confirm();
            }
        }, delayTimeMillis);
    }

    /**
     * Expands group indexes 0 to count-1 so every row's details stay visible. refreshUi calls this
     * after each setItems with the list size.
     */
    private void expandAllGroups(ExpandableListView listView, int count) {
        LogUtils.d(TAG, "listView.count = " + count);
        for (int i = 0; i < count; i++)
            listView.expandGroup(i);
    }

    /**
     * Request body for the barcode lookup and the location reset. A null barCode becomes an empty
     * string, which resetLocation relies on by passing null. The sheet fields are left out when
     * there is no sheet.
     */
    private HashMap<String, Object> buildParams(String barCode) {
        HashMap<String, Object> params = new HashMap<>();
        if (stocktakeMaster != null) {
            params.put("stocktakeMasterId", stocktakeMaster.stocktakeMasterId); //单据id
            params.put("stocktakeMasterCode", stocktakeMaster.stocktakeMasterCode); //单号
            params.put("locationCode", stocktakeMaster.locationCode); //货位
        }
        params.put("goodsBarCode", barCode!=null?barCode:"");
        return params;
    }

    /**
     * Runs 40 ms after onCreate. Without a sheet it shows info, plays the error sound and exits
     * before anything is bound, so refreshUi, which dereferences stocktakeMaster, is never
     * reached. The adapter is set up before goods is switched to the sheet's list, and
     * refreshUi(true) then fills the header totals.
     */
    private void initData() {
        if (stocktakeMaster == null)
        {
            DialogUtil.showInfo("请先选择储位再进行盘点操作");
            ErrorHandler.getInstance().playError(this);
            exitPage(8);
            return;
        }
        bindSearchViews();
        bindSegmentControl();

        operateLabel = "盘点";
        goodsAdapter = new StocktakingGoodsAdapter(this);
        // Status visibility follows the same multiGoodsState flag that updateInputState uses to
        // hide the status label.
        goodsAdapter.statusVisible = stocktakeMaster.multiGoodsState;
        listView.setAdapter(goodsAdapter);
        listView.setGroupIndicator(null);
        goods = stocktakeMaster.goodsList;

        tv_subNavTitle.setVisibility(View.VISIBLE);
        tv_subNavTitle.setText(stocktakeMaster.stocktakeMasterCode);
        tv_storageLocation.setText(stocktakeMaster.locationCode);
        refreshUi(true);
    }

    private void bindSegmentControl() {
        segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int index) {
                // Any other index leaves the mode unchanged but still resets the selection. The
                // reset passes false, so header totals are not recomputed on a mode change.
                if (index == 0)
                    operateMode = 1;
                else if (index == 1)
                    operateMode = 2;
                resetSearchState(false);
            }
        });
    }

    private void bindSearchViews() {
        // Routes each of the three inputs through SearchUtils.bindSearch. Search text goes to
        // searchGoods, the date to onProduceDateEntered, and the quantity to onOperateNumEntered,
        // which submits.
        SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String scannedData) {
                searchGoods(scannedData);
            }
        });
        SearchUtils.bindSearch(this, et_produceDate, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String scannedData) {
                onProduceDateEntered(scannedData);
            }
        });
        SearchUtils.bindSearch(this, et_operateNum, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String scannedData) {
                onOperateNumEntered(scannedData);
            }
        });
    }

    /**
     * Chooses the next field. With no row selected, focus goes to search. With a period row and an
     * empty date, it goes to the date field. Otherwise mode 1 goes to the quantity field, mode 2
     * goes to search for a non-period row or to the date field for a period row, and any other
     * mode leaves focus unchanged.
     */
    private void focusInput() {
        ClearEditText viewFocus;
        if (currentGoods != null) {
            String produceDateStr = et_produceDate.getText().toString();
            if (!currentGoods.isPeriod || !TextUtils.isEmpty(produceDateStr)) {
                if (operateMode == 1)
                    viewFocus = et_operateNum;
                else if (operateMode == 2) {

                    if (!currentGoods.isPeriod)
                        viewFocus = et_search;
                    else
                        viewFocus = et_produceDate;
                }
                else return;
            }
            else viewFocus = et_produceDate;
        }
        else viewFocus = et_search;

        SearchUtils.requestFocusDelayed(viewFocus);
    }

    /**
     * The flag is passed on as refreshUi's header flag. The list is scrolled back to its first
     * row.
     */
    private void resetSearchState(boolean isReverse) {
        setCurrentGoods(null);
        et_search.setText("");
        et_produceDate.setText("");
        refreshUi(isReverse);
        listView.setSelectionFromTop(0,0);
    }

    private void fillProduceDate(String dateStr) {
        et_produceDate.setText(dateStr);
        // Selecting all lets the next scan overwrite the date. Because the date is now non-empty,
        // focusInput moves to the quantity field in mode 1.
        et_produceDate.selectAll();
        focusInput();
    }

    /**
     * updateInputState runs first, so every refresh clears a typed quantity in mode 1 and moves
     * focus.
     */
    private void refreshUi(boolean isRefreshHeader) {

        updateInputState();

        if (isRefreshHeader) {
            // Header totals: rows with qtyTotal 2.5 and 3 give goodsQty 5.5, goodsCount 5 (the int
            // cast truncates), and a row count of 2 in tv_goodsNum. Both totals are written back
            // into the sheet.
            int totalCount = goods.size();
            float totalQty = 0;

            for (int i = 0; i < totalCount; i++) {
                GoodsOperation goodsModal = goods.get(i);
                totalQty += goodsModal.qtyTotal;
            }

            stocktakeMaster.goodsQty = totalQty;
            stocktakeMaster.goodsCount = (int) totalQty;
            tv_goodsNum.setText(totalCount+"");
            tv_totalOperateNum.setText(PdaUtils.formatQuantity(stocktakeMaster.goodsQty, stocktakeMaster.goodsCount));
        }
        goodsAdapter.setItems(goods);
        expandAllGroups(listView, goods.size());//展开所有分组
    }

    /**
     * The previous row loses its selection, its pending input and its status, so abandoned entries
     * are not left on the list row.
     */
    private void setCurrentGoods(GoodsOperation goodsModal) {
        if (currentGoods != null) {
            currentGoods.isSelected = false;
            currentGoods.clearInput();
            currentGoods.goodsState = "";
        }

        et_produceDate.setText("");

        currentGoods = goodsModal;
        if (currentGoods != null) {
            currentGoods.isSelected = true;

            String[] goodsStatusArray = currentGoods.states;
            // Only rows already in the list (flag false) get the first status as a default. A row
            // newly found by search keeps whatever status it arrived with.
            if (!currentGoods.flag && goodsStatusArray != null && goodsStatusArray.length > 0) {
                currentGoods.goodsState = goodsStatusArray[0];
            }
        }
    }

    private void updateInputState() {
        // Mode 1 enables and empties the quantity field. Mode 2 locks it at "1", which verifyInfo
        // ignores in favour of a fixed 1.
        if (operateMode == 1) {
            et_operateNum.setEnabled(true);
            et_operateNum.setText("");
        }
        else if (operateMode == 2) {
            et_operateNum.setEnabled(false);
            et_operateNum.setText("1");
        }

        if (currentGoods == null ) {
            LogUtils.d(TAG,"test       1");
            ll_period.setVisibility(View.GONE);
            tv_goodsStatus.setVisibility(View.GONE);
            tv_unit.setText("");
        }
        else {
            LogUtils.d(TAG,"test       2 goodsModal.isPeriod = "+currentGoods.isPeriod);
            if (currentGoods.isPeriod)
                ll_period.setVisibility(View.VISIBLE);
            else
                ll_period.setVisibility(View.GONE);

            String[] goodsStatusArray = currentGoods.states;
            if (goodsStatusArray != null && goodsStatusArray.length > 0) {
                tv_goodsStatus.setVisibility(View.VISIBLE);
            }
            else tv_goodsStatus.setVisibility(View.GONE);

            tv_unit.setText(currentGoods.selectedUnit != null?currentGoods.selectedUnit.unit:"");
            tv_goodsStatus.setText(currentGoods.goodsState);
        }

        //判断商品状态是否隐藏
        if(!stocktakeMaster.multiGoodsState){
            tv_goodsStatus.setVisibility(View.GONE);
        }
        // Runs after every visibility change so focus matches the fields now shown.
        focusInput();
    }

    /**
     * Matches rows by barCode with contentEquals. A match swaps in the existing list object,
     * keeping its accumulated counts, and moves it to the front. A new row only gets flag set;
     * btn_confirm adds it to the list after a successful submission. In mode 2 a non-period row is
     * submitted 500 ms later; otherwise a success sound plays and input waits for the user.
     */
    private void selectGoods(GoodsOperation selectedGoodsModal) {
        if (selectedGoodsModal != null) {
            et_search.setText(selectedGoodsModal.barCode);
            et_search.selectAll();

            boolean isAlreadyInList = false;
            int goodsCount = goods.size();
            for (int i = 0; i < goodsCount; i++) {
                GoodsOperation goodsModal = goods.get(i);
                if (goodsModal.barCode.contentEquals(selectedGoodsModal.barCode)) {
                    selectedGoodsModal = goodsModal;
                    isAlreadyInList = true;
                    break;
                }
            }

            if (isAlreadyInList) {
                goods.remove(selectedGoodsModal);
                goods.add(0, selectedGoodsModal);
            }
            else {
                selectedGoodsModal.flag = true;
            }

            setCurrentGoods(selectedGoodsModal);

            refreshUi(false);

            if (operateMode == 2 && !selectedGoodsModal.isPeriod) {
                confirmDelayed(500);
            }
            else ErrorHandler.getInstance().playSuccess(this);
        }
    }

    /**
     * Checks are made in order and the first failure shows an alert and returns false. Fields on
     * currentGoods are only written when every check passes. The date is parsed and normalised to
     * yyyy-MM-dd, so a picker value such as 20240105 is submitted as 2024-01-05.
     */
    boolean verifyInfo() {
        LogUtils.print("verifyInfo", "开始：");

        if (stocktakeMaster == null) {
            DialogUtil.showAlert(this, "请先扫描"+operateLabel+"单号再操作");
            return false;
        }

        if(currentGoods == null){
            DialogUtil.showAlert(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return false;
        }

        String produceDateStr = et_produceDate.getText().toString();
        if (currentGoods.isPeriod) {
            if(TextUtils.isEmpty(produceDateStr)){
                DialogUtil.showAlert(this, "请输入生产日期");
                SearchUtils.requestFocusDelayed(et_produceDate);
                return false;
            }
            java.util.Date date = DateUtils.parseDate(produceDateStr);
            if(date == null){
                DialogUtil.showAlert(this, "生产日期格式不合法");
                SearchUtils.requestFocusDelayed(et_produceDate);
                return false;
            }
            produceDateStr = DateUtils.formatDate(date,"yyyy-MM-dd");
        }
        String operateNumStr = et_operateNum.getText().toString();
        float operateNumf;
        // In mode 2 the field text is not checked, since the quantity is fixed below.
        if (operateMode == 1 && TextUtils.isEmpty(operateNumStr)) {
            DialogUtil.showAlert(this, "请输入"+operateLabel+"数量");
            return false;
        }
        // In mode 2 the unit figure is not applied, so every confirmation counts exactly 1 base
        // unit.
        if (operateMode == 2) {
            operateNumf = 1;
        }
        else {
            try {
                operateNumf = Float.parseFloat(operateNumStr);
            } catch (NumberFormatException e) {
                DialogUtil.showAlert(this, "请输入"+operateLabel+"数量");
                return false;
            }
            if(currentGoods.selectedUnit !=  null){
                // Converts to base units: 3 typed with a unit figure of 12 gives 36.
                operateNumf = operateNumf * (float) currentGoods.selectedUnit.figure;
            }
        }

        // Bounds apply after conversion, so 9000 of a 12-unit figure (108000) is rejected even
        // though 9000 alone would pass.
        if (operateNumf <= 0){
            DialogUtil.showAlert(this, "数量不能小于或等于0");
            return false;
        }
        if (operateNumf >99999) {
            DialogUtil.showAlert(this, "数量不能大于99999");
            return false;
        }
        LogUtils.print("verifyInfo", "operateNumf值："+operateNumf);

        //把输入框数据存到对应的商品对象上
        currentGoods.pendingQty = operateNumf;
        if (currentGoods.isPeriod) {
            currentGoods.produceDate = produceDateStr;
        }
        // The status is read from the label, so it holds either the default from setCurrentGoods
        // or a choice made in the tv_goodsStatus dialog.
        currentGoods.goodsState = tv_goodsStatus.getText().toString(); //如果存在2次校验，则第二次校验以第二次为准

        return true;
    }

    @Override
    protected void startScan(int requestCode) {
        // Launches ScanActivity with the caller's request code.
        ScanActivity.start(this, requestCode);
    }

    @OnClick
    void btn_confirm() {

        // The submitting guard is checked before validation, so a tap during a request shows no
        // alert. The flag is set only after the request body is built.
        if (isSubmitting || !verifyInfo())
            return;
        LoadingOverlay.update((ViewGroup) findViewById(android.R.id.content), false);
        // The body starts from the row's own operation map and adds the sheet id, code and
        // location.
        HashMap<String, Object> params = currentGoods.toOperationMap();
        params.put("stocktakeMasterId", stocktakeMaster.stocktakeMasterId); //单据id
        params.put("stocktakeMasterCode", stocktakeMaster.stocktakeMasterCode); //单号
        params.put("locationCode", stocktakeMaster.locationCode); //货位

        DialogUtil.showLoadingDialog(this, "提交中...", false);
        isSubmitting = true;
        HttpClient.request(AppPaths.wmsServerUrl, "wolfwms/servlet/rfCountConfirm", params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object returnData) {
                isSubmitting = false;
                // Applies the pending count to the row. A row with flag set is put at the front of
                // goods and its flag cleared, so a later submission of the same object does not
                // insert it twice. The selection is then cleared and refreshUi(true) recomputes
                // the header totals.
                synchronized (currentGoods) {

                    isUpdated = true;
                    String scanedBarCode = currentGoods.barCode;
                    GoodsOperation.applyOperation(currentGoods,operateState);

                    if (currentGoods.flag) {
                        currentGoods.flag = false;
                        goods.add(0, currentGoods);
                    }

                    setCurrentGoods(null);
                    et_search.setText("");
                    refreshUi(true);

                    ErrorHandler.getInstance().playSuccess(StocktakingOperateActivity.this);
                    DialogUtil.dismissLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the selected row and its inputs are kept, so the user can correct
                // them and submit again.
                isSubmitting = false;
                DialogUtil.dismissLoading();
                DialogUtil.showError(msg);
                focusInput();
                ErrorHandler.getInstance().playError(StocktakingOperateActivity.this);
            }
        });
    }

    @OnClick
    void btn_searchGoods() {
        // Same path as pressing enter in the search field.
        searchGoods(et_search.getText().toString());
    }

    @OnClick
    void btn_produceDate() {

        // The picker opens on the date already in the field when it parses; otherwise it opens on
        // now.
        Calendar calendar = Calendar.getInstance();
        String produceDateStr = et_produceDate.getText().toString();
        java.util.Date date = DateUtils.parseDate(produceDateStr);
        if (date != null) {
            calendar.setTime(date);
        }
        //时间选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(java.util.Date date, View v) {//选中事件回调

                if (date != null) {
                    // A date later than the current moment is rejected and the field is left
                    // unchanged.
                    if (date.getTime() > DateUtils.currentTime()) {
                        DialogUtil.showError("生产日期不能大于今天");
                        return;
                    }

                    // Stored in the compact yyyyMMdd form; verifyInfo re-parses it before
                    // submission.
                    String dateStr = DateUtils.formatDate(date,"yyyyMMdd");
                    fillProduceDate(dateStr);
                }
            }

        })
                .isDialog(true)
                .setTitleText("请设置生产日期")
                .setDate(calendar)
                .setContentTextSize(15)
                .build()
                .show();
    }

    @OnClick
    void btn_switchLocation() {
        DialogUtil.showConfirmDialog(this, "温馨提示", "确认切换"+operateLabel+"储位吗？", "确认切换", "取消", true, false,
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // isUpdated is set before leaving, so the caller gets a result even when
                        // nothing was counted.
                        isUpdated = true;
                        finishAndReturn();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @OnClick
    void btn_operateRecord() {

    }

    @OnClick
    void btn_reset() {
        // resetLocation only runs after the user confirms.
        DialogUtil.showConfirmDialog(this, "温馨提示", "确认重新盘点该储位的商品吗？", "确认重盘", "取消", true, false,
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        resetLocation();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @OnClick
    void return_click() {
        // The back key also comes here, so every manual exit asks for confirmation first.
        DialogUtil.showConfirmDialog(this, "温馨提示", "确认退出"+operateLabel+"操作吗？", "确认退出", "取消", true, false,
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finishAndReturn();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    void finishAndReturn() {
        // Manual exit path used by the confirmations.
        finishWithResult(true);
    }

    void finishWithResult(boolean manuallyFinish) {
        // Without updates no result is set. The exit argument is 8 for a manual finish and 0
        // otherwise.
        if (isUpdated) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpdateBills",isUpdated);
            intent.putExtras(bundle);
            setResult(1006, intent);
        }
        exitPage(manuallyFinish?8:0);
    }

    void requestCameraPermission() {
        // Uses 121, the same number onActivityResult tests as the result code of a scan.
        checkPermissions(new String[]{"android.permission.CAMERA"}, 121);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        LogUtils.d(TAG, "resultCode = " + resultCode);

        // Result code 70 closes the screen through the non-manual exit path, still passing
        // isUpdated back.
        if (resultCode == 70)
        {
            finishWithResult(false);
            return;
        }
        else if (resultCode == 121) {
            String scanData;
            // A missing intent is ignored. Otherwise the "data" extra is searched like typed
            // input, and an empty value plays the error sound.
            if (intent == null)
                return;

            scanData = intent.getExtras().getString("data");

            if (TextUtils.isEmpty(scanData)) {
                DialogUtil.showError("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().playError(this);
            }
            else {
                LogUtils.d("扫一扫返回数据 = ", scanData);
                searchGoods(scanData);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on AppPaths.useAltLayout, and ButterKnife.bind must run after
        // setContentView and before any bound view is touched.
        setContentView(AppPaths.useAltLayout?R.layout.stocktakingOperateAlt:R.layout.stocktakingOperate);
        int navigationBarColor = getResources().getColor(R.color.primary);
        setNavigationBarColor(this, navigationBarColor);
        ButterKnife.bind(this);


        // When AppPaths.hideCameraScan is set, the camera button is hidden and has no click
        // handler.
        if (!AppPaths.hideCameraScan)
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPermission();
                }
            });
        else btn_scan.setVisibility(View.GONE);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // menuType is read only when extras are present; otherwise it stays 0.
            menuType = bundle.getInt("menuType");
        }

        // 延迟初始化，等界面布局完成
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 40);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//点击返回箭头，会进入到这里
        // The back key is sent to return_click instead of super.onKeyDown. All other keys keep the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 搜索商品，根据条码去后台获取商品信息
     *
     * @param searchText
     */
    public void searchGoods(String searchText) {

        // Empty input only refocuses search. After every space is removed, input shorter than
        // AppPaths.count is refused: with a count of 6, "12 34" becomes "1234" and is rejected.
        if (TextUtils.isEmpty(searchText)) {
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }

        //首先把空格全部去掉
        searchText = searchText.replaceAll(" ", "");

        et_search.setText(searchText);//工具栏渲染商品条码
        et_search.selectAll();

        if (searchText.length() < AppPaths.count){//商品条码长度
            SearchUtils.requestFocusDelayed(et_search);
            DialogUtil.showWarning("条码至少输入"+AppPaths.count+"个字符");
            return;
        }

        searchByBarcode(searchText);//通过网络请求获取商品
    }

    /**
     * 通过条码搜索
     *
     * @param barCode
     */
    public void searchByBarcode(String barCode) {
        // Empty input shows a not-found alert without a request.
        if (TextUtils.isEmpty(barCode)) {
            SearchUtils.requestFocusDelayed(et_search);
            DialogUtil.showAlert(this, "没有搜索到该商品!");
            return;
        }
        //12位条码按配置补前导0，再次把空格全部去掉
        barCode = (AppPaths.padBarcodeWithZero && barCode.length() == 12 ? "0" + barCode : barCode).replaceAll(" ", "");

        HashMap<String, Object> params = buildParams(barCode);
        DialogUtil.showLoadingDialog(this, "加载中...", false);

        HttpClient.request(AppPaths.wmsServerUrl, "wolfwms/servlet/rfcountGoodsListByBarCode", params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(final Object returnData) {
                LogUtils.printData(TAG, returnData, "盘点商品数据");
                // Results come from the response's goodsList field. One result is selected at
                // once. Several open a pick dialog capped at maxMatchGoodsNum whose index is
                // bounds-checked. None shows an alert. The loading dialog is dismissed in every
                // success branch.
                List results = GoodsOperation.parseOperationList((JsonObject) returnData,"goodsList");

                if (results != null && results.size() > 0) {

                    ErrorHandler.getInstance().playSuccess(StocktakingOperateActivity.this);

                    if (results.size() == 1) {//如果只有1 条记录
                        GoodsOperation goodsModal = (GoodsOperation) results.get(0);
                        selectGoods(goodsModal);
                    }
                    else//如果有多条记录,提示选择商品
                    {
                        SearchUtils.requestFocusDelayed(et_search);

                        SelectListDialog goodsListDialog = new SelectListDialog<GoodsOperation>(StocktakingOperateActivity.this, R.style.dialog, 82,
                                results, AppSession.getInstance().menuPermissions.maxMatchGoodsNum);

                        goodsListDialog.setTitleText("该条码找到多个结果，请选择要"+operateLabel+"的商品");

                        goodsListDialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                            @Override
                            public void onItemPicked(int selectedIndex) {
                                if (selectedIndex < results.size()) {
                                    GoodsOperation goodsModal = (GoodsOperation) results.get(selectedIndex);
                                    selectGoods(goodsModal);
                                }
                            }
                        });

                        goodsListDialog.show();
                    }
                }
                else {
                    SearchUtils.requestFocusDelayed(et_search);
                    DialogUtil.showAlert(StocktakingOperateActivity.this, "没有搜索到该商品!");
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                // A failed lookup also drops any row being counted and refreshes the inputs, so
                // earlier input is not kept for a barcode that failed.
                if(currentGoods != null) {
                    setCurrentGoods(null);
                    refreshUi(false);
                }else{
                    SearchUtils.requestFocusDelayed(et_search);
                }
                DialogUtil.dismissLoading();
                DialogUtil.showError(msg);
                ErrorHandler.getInstance().playError(StocktakingOperateActivity.this);
            }
        });
    }

    public void onOperateNumEntered(String operateNum) {
        // Empty input is ignored; any other value is written back, selected and submitted at once.
        if (TextUtils.isEmpty(operateNum)) {
            return;
        }

        et_operateNum.setText(operateNum);
        et_operateNum.selectAll();
        btn_confirm();
    }

    public void onProduceDateEntered(String produceDate) {
        if (TextUtils.isEmpty(produceDate)) {
            return;
        }
        // Mode 2 submits 500 ms later using whatever text the date field then holds. Mode 1 writes
        // the date back and moves focus to the quantity field.
        if (operateMode == 2) {
            SearchUtils.requestFocusDelayed(et_produceDate);//逐个模式！！！
            confirmDelayed(500);
        }
        else fillProduceDate(produceDate);
    }

    @OnClick
    void tv_goodsStatus() {
        // Requires a selected row. A choice sets both the row's goodsState and the label text that
        // verifyInfo reads.
        if(currentGoods == null){
            DialogUtil.showAlert(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }
        LogUtils.d(TAG,"goodsStatusArray.length = "+currentGoods.states.length);

        String[] goodsStatusArray = currentGoods.states;
        if(goodsStatusArray != null && goodsStatusArray.length>0){
            SingleChoiceDialog dialog = new SingleChoiceDialog<String>(this, R.style.dialog,currentGoods.states);
            dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    // Positions past the end of the status array are ignored.
                    if (position < currentGoods.states.length) {
                        final String unitName = currentGoods.states[position];
                        currentGoods.goodsState = unitName;
                        tv_goodsStatus.setText(unitName);
                    }
                }
            });
            dialog.setMessage("请选择商品状态");
            dialog.show();
        }else{
            DialogUtil.showAlert(this, "该商品没有维护商品状态");
        }
    }

    @OnClick
    void tv_unit() {
        // Requires a selected row with a non-null unit list. The chosen unit becomes selectedUnit,
        // whose figure verifyInfo multiplies into the quantity in mode 1.
        GoodsBase goodsBase = currentGoods;
        if (goodsBase == null) {
            DialogUtil.showAlert(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }

        if (goodsBase.units == null) {
            DialogUtil.showAlert(this, "该商品未设置单位");
            return;
        }

        List unitNames = new ArrayList();
        for (UnitInfo unitInfo:currentGoods.units) {
            unitNames.add(unitInfo.unit);
        }

        SingleChoiceDialog dialog = new SingleChoiceDialog<String>(this, R.style.dialog,unitNames);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The position must fit both the name list and the unit list before it is used.
                if (position < unitNames.size() && position < currentGoods.units.size()) {
                    currentGoods.selectedUnit = currentGoods.units.get(position);
                    tv_unit.setText(currentGoods.selectedUnit.unit);
                }
            }
        });
        dialog.setMessage("请选择单位");
        dialog.show();
    }

    /**
     * 重新盘点
     */
    void resetLocation() {
        // Requires a sheet. The request sends the sheet fields and an empty barcode.
        if (stocktakeMaster == null){
            DialogUtil.showAlert(this, "请先扫描"+operateLabel+"单号再操作");
            return;
        }
        DialogUtil.showLoadingDialog(this, "加载中...", false);

        HttpClient.request(AppPaths.wmsServerUrl, "wolfwms/servlet/rfCountAgainConfirm", buildParams(null), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(final Object returnData) {
                LogUtils.printData(TAG, returnData, "储位重盘返回数据");
                // On success goods is emptied, which also empties the sheet's list.
                // resetSearchState(true) then recomputes the header to zero totals, and isUpdated
                // is set so the caller is told.
                isUpdated = true;
                goods.clear();
                resetSearchState(true);
                ErrorHandler.getInstance().playSuccess(StocktakingOperateActivity.this);
                DialogUtil.showSuccess("储位重盘成功");
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the list and the current selection are left as they were.
                DialogUtil.dismissLoading();
                DialogUtil.showError(msg);
                ErrorHandler.getInstance().playError(StocktakingOperateActivity.this);
            }
        });
    }
}
