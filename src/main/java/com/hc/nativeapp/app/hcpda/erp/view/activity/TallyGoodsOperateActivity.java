/*
 * Edits the goods rows of the tally bill held in TallyGoodsDetailActivity.currentBills: scanning
 * or searching codes adds rows or raises quantities, and rows can be swapped for other goods,
 * given a supplier or deleted. onCreate reads the intent extras and scan settings, then a 40 ms
 * post runs initAfterDelay, which binds the bill, builds the adapter and loads the rows. Most
 * edits end in refreshListView, which recomputes totals from goodsList, writes them to the bill
 * and auto-saves status-1 local bills. The helper listener classes in this package read and change
 * goodsList and bill directly. Leaving sets result 1005 only if totals were recalculated.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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

import com.hc.nativeapp.app.hcpda.erp.adapter.TallyGoodsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import app.dialog.GoodsSearchDialog;
import app.dialog.SupplierSearchDialog;
import app.inventory.SupplierItem;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.PriceUtil;

import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import org.litepal.crud.LitePalSupport;

import app.log.Logger;
// Tally goods operate activity
public class TallyGoodsOperateActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.layout_goodsBarCode)
    LinearLayout layout_goodsBarCode;
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;

    private TallyGoodsOperateAdapter adapter;
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.btn_operate)
    Button btn_operate;
    @BindView(R.id.btn_delete)
    TextView btn_delete;

    /**
     * Read from the intent. The value 0 is also the default when there are no extras, and it
     * recolours the navigation bar. Any value other than 1 hides the search bar, the bottom bar
     * and the append toggle.
     */
    public int operateType; // 1: operable
    /**
     * Sent as deptCode in price lookups; when it is null or empty, fetchGoodsPrice returns without
     * a request or a callback.
     */
    private String officeCode;
    @BindView(R.id.cb_selectAll)
    CheckBox cb_selectAll;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;
    @BindView(R.id.tv_totalPriceText)
    TextView tv_totalPriceText;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.tv_matchMode)
    TextView tv_matchMode;
    @BindView(R.id.tb_matchMode)
    ToggleButton tb_matchMode;

    /**
     * Built once from the session when the activity is constructed, and passed as the filter to
     * the goods search dialog and to local goods lookups.
     */
    public String companyCode = AppSession.getInstance().buildFilterClause();
    /**
     * Untyped list of TallyGoodsModal rows, so every read casts back. loadBillData replaces it
     * with the bill's list, and the helper classes in this package add rows to it.
     */
    List goodsList = new ArrayList();
    private int totalOperateNum = 0;
    /**
     * From the intent. When it is false with operateType 1, the barcode bar, the delete button and
     * the append toggle are hidden; it is also handed to the adapter as operable.
     */
    public boolean canEditNum = false;
    /**
     * Switched by tb_matchMode. In searchGoods it chooses between a picker search and an exact
     * code lookup.
     */
    private boolean fuzzyMatch = false;
    /**
     * When true, a scanned code first looks for a matching existing row and updates it; when
     * false, a code always creates a new row.
     */
    boolean appendMode = false;
    private boolean multiGoodsAllowed = false;
    /**
     * Copied from TallyGoodsDetailActivity.currentBills in initAfterDelay, so it is null during
     * the first 40 ms after onCreate.
     */
    TallyGoodsBillsModal bill = null;
    /**
     * Set by every recalculateTotals call, including select-all toggles; finishWithResult reads it
     * to decide whether to set result 1005.
     */
    private boolean dataChanged = false;
    @BindView(R.id.tv_appendGoods)
    TextView tv_appendGoods;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    private double totalBillPrice = 0;
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;

    /**
     * True means a scan sets the quantity straight from calculateMatchScore; false opens the
     * quantity dialog instead. The value is persisted in MMKV when the switch is enabled.
     */
    private boolean scanMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tally_goods_operate);
        BaseActivity.setStatusBarColor(TallyGoodsOperateActivity.this, getResources().getColor(R.color.primaryColor));
        ButterKnife.bind(TallyGoodsOperateActivity.this);
        // Without a hardware scanner the icon asks for camera permission; with one, the icon is
        // hidden.
        if(!AppPaths.hasHardwareScanner){
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPermission();
                }
            });
        }else{
            btn_scan.setVisibility(View.GONE);
        }
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //获取Bundle对象
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, operateType stays 0, canEditNum stays false and officeCode stays null,
        // which hides the editing controls and makes every server price lookup return early.
        if (bundle != null) {
            //获取其他传过来的数据
            operateType = bundle.getInt("operateType");
            canEditNum = bundle.getBoolean("canEditNum", false);
            officeCode = bundle.getString("officeCode");
        }

        if(operateType == 0){
            int color = getResources().getColor(R.color.navBackgroundColor);
            BaseActivity.setStatusBarColor(this, color);
            ll_navi.setBackgroundColor(color);
        }
        multiGoodsAllowed = AppSession.getInstance().serverParams.billsMultiGoodsAuthModal.enabled;
        // Append mode starts as the inverse of the multi-goods flag, so without multi-goods
        // permission, scans update existing rows and initAfterDelay hides the toggle.
        appendMode = !multiGoodsAllowed;
        tv_appendGoods.setText(appendMode ? "追加" : "新增");

        PdaUtils.setDefaultSearchHint(et_search);
        initScanMode();
        // Until this post runs, bill and adapter are null, and any path that reads them would
        // throw.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initAfterDelay();
            }
        }, 40);

    }

    /**
     * If the shared bill is missing, the screen reports an error and exits before any listener or
     * adapter is set up.
     */
    private void initAfterDelay(){
        bill = TallyGoodsDetailActivity.currentBills;
        if(bill == null){
            DialogUtil.showInfo("单据异常，请重试");
            ErrorHandler.getInstance().handleError(TallyGoodsOperateActivity.this);
            exitPage(8);
            return;
        }
        tb_matchMode.setOnCheckedChangeListener(this);
        if(!multiGoodsAllowed || bill.status == 4){
            tv_appendGoods.setVisibility(View.GONE);
        }
        if(!AppSession.getInstance().operatePermissions.canChangeSupplier){
            btn_operate.setVisibility(View.GONE);
        }
        if(!AppSession.getInstance().operatePermissions.canViewPrice){
            tv_totalPriceText.setVisibility(View.GONE);
            tv_totalPrice.setVisibility(View.GONE);
        }

        // setupAdapter must run first, because loadBillData calls adapter.setData.
        setupAdapter();
        loadBillData();
    }

    private void initScanMode(){
        // setupAdapter sets this view's visibility again from operateType, so this branch mainly
        // decides whether the saved mode is loaded.
        if(!AppPaths.scanModeSwitchEnabled){
            segmentControlView.setVisibility(View.GONE);
        }else{
            // The mode is stored under tag + "ScanMode" and defaults to scan mode; segment 0 is
            // scan mode and segment 1 is manual quantity entry.
            final MMKV mmkv = MMKV.defaultMMKV();
            this.scanMode = mmkv.getBoolean(tag + "ScanMode", true);
            segmentControlView.setSelectedIndex(!this.scanMode ? 1 : 0);
            segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
                @Override
                public void onSegmentChanged(int index) {
                    TallyGoodsOperateActivity.this.scanMode = index == 0;
                    mmkv.encode(tag + "ScanMode", TallyGoodsOperateActivity.this.scanMode);
                }
            });
        }
    }

    private void initSearchBox(){
        // Only operateType 1 connects the search box to searchGoods; other types just drop focus.
        if(operateType == 1){
            SearchUtils.bindSearch(TallyGoodsOperateActivity.this, et_search, new SearchUtils.OnResultListener() {
                @Override
                public void onResult(String text) {
                    searchGoods(text);
                }
            });
        }else{
            et_search.clearFocus();
        }
    }

    /**
     * Delivers a bill and retail price pair to callback. With serverValue false it passes the old
     * prices back at once. Otherwise it posts deptCode and goodsCode to camel/getDeptGoodsPrice
     * and hands over billPrice and salesPrice from the response, in that order. The callback never
     * runs when goodsCode or officeCode is empty or when the request fails.
     */
    final void fetchGoodsPrice(String goodsCode, Double oldBillPrice, Double oldRetailPrice, boolean serverValue, final DoublePairCallback callback){
        if(!serverValue){
            callback.onValuesChanged(oldBillPrice, oldRetailPrice);
            return;
        }
        final String msg_loading = "加载中...";
        if(TextUtils.isEmpty(goodsCode) || TextUtils.isEmpty(officeCode)){
            return;
        }
        DialogUtil.showLoading(TallyGoodsOperateActivity.this, msg_loading);
        HashMap datas = new HashMap();
        datas.put("deptCode", officeCode);
        datas.put("goodsCode", goodsCode);
        HttpClient.postJson(AppPaths.camelServerUrl, "camel/getDeptGoodsPrice", datas, true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JsonObject j = (JsonObject) response;
                        LogUtils.logResponse(tag, response, "商品价格");
                        Double retailPrice = NodeValues.getDouble(j.get("salesPrice"));
                        Double billPrice = NodeValues.getDouble(j.get("billPrice"));
                        DialogUtil.dismissLoading();
                        callback.onValuesChanged(billPrice, retailPrice);
                    }

                    @Override
                    public void onFailure(String message) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showSuccess(message);
                        ErrorHandler.getInstance().handleError(TallyGoodsOperateActivity.this);
                    }
                });
    }

    /**
     * Shows the totals stored on the bill as they are, without recalculating them, and then adopts
     * the bill's goods list as goodsList.
     */
    private void loadBillData(){
        totalOperateNum = bill.totalNumber;
        tv_totalOperateNum.setText("" + bill.totalNumber);
        totalBillPrice = bill.totalBillPrice;
        tv_totalPrice.setText("" + PriceUtil.scaleValue(totalBillPrice, 10000.0));
        goodsList = bill.getGoodsList();
        adapter.setData(goodsList);

    }


    /**
     * Opens a numeric input that is empty when billsDefQuantity is 0. serverValue becomes
     * QuantityInputListener's fetchPrice: true marks a new row that still needs a price and a list
     * insert, and false marks an existing row.
     */
    private void showQuantityDialog(final TallyGoodsModal modal, int billsDefQuantity, final boolean serverValue){
        InputDialogs.showInput(this, modal.barCode+"-"+modal.goodsName, billsDefQuantity == 0 ? "" : billsDefQuantity+"",
                "请输入数量", "确定", "取消", true, true, InputType.TYPE_CLASS_NUMBER, 5,
               new QuantityInputListener(this, modal, serverValue));

    }

    /**
     * The dialog title combines the row's barcode and name; a pick goes through GoodsPickListener,
     * which rewrites this same row in place.
     */
    private void showGoodsDialog(final TallyGoodsModal modal){
        String code = modal.barCode;
        String name = modal.goodsName;
        String title = "【" + code + "】" + name;
        final GoodsSearchDialog dialog = new GoodsSearchDialog(this, R.style.company, title, companyCode);
        dialog.setOnItemPickListener(new GoodsPickListener(this, modal, dialog));
        dialog.show();
    }

    /**
     * Each row adds operateNum to the count and billPrice × operateNum to the price, and a null
     * billPrice counts as 0. For rows (2 at 3.5) and (1 at null), the totals are 3 and 7.0. The
     * totals are written back to the bill, displayed, and saved for status-1 local bills.
     */
    void recalculateTotals(){
        int size = goodsList.size();
        totalOperateNum = 0;
        totalBillPrice = 0;
        for (int i = 0; i < size; i++) {
            TallyGoodsModal modal = (TallyGoodsModal) goodsList.get(i);
            totalOperateNum += modal.operateNum;
            totalBillPrice += modal.billPrice == null ? 0 : modal.billPrice * modal.operateNum;
        }
        bill.totalNumber = totalOperateNum;
        bill.totalBillPrice = totalBillPrice;

        tv_totalOperateNum.setText("" + totalOperateNum);
        tv_totalPrice.setText("" + PriceUtil.scaleValue(totalBillPrice, 10000.0));
        if(bill.status == 1 && bill.isLocalBills){ // autoSave
            bill.save();
        }
        dataChanged = true;
    }

    /**
     * Totals are recomputed before the adapter gets the list. With newestOnTop, the list scrolls
     * to row 0, where new and updated rows are inserted.
     */
    final void refreshListView(){
        recalculateTotals();
        adapter.setData(goodsList);
        if(AppPaths.newestOnTop){
            listView.setSelectionFromTop(0, 0);
        }
    }

    private void setupAdapter() {
        // Visibility works in three tiers. Types other than 1 hide all editing UI. Type 1 without
        // canEditNum keeps the bottom bar but hides the barcode bar, delete and append. Type 1
        // with canEditNum keeps what earlier steps left.
        if(operateType == 1 && AppPaths.scanModeSwitchEnabled){
            segmentControlView.setVisibility(View.VISIBLE);
        }else{
            segmentControlView.setVisibility(View.GONE);
        }
        if (operateType != 1) {
            layout_goodsBarCode.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.GONE);
            tv_appendGoods.setVisibility(View.GONE);
            tv_navTitle.setVisibility(View.VISIBLE);
            segmentControlView.setVisibility(View.GONE);
        } else if (!canEditNum) {
            layout_goodsBarCode.setVisibility(View.GONE);
            tv_navTitle.setVisibility(View.VISIBLE);
            btn_delete.setVisibility(View.GONE);
            tv_appendGoods.setVisibility(View.GONE);
            segmentControlView.setVisibility(View.GONE);
        }
        initSearchBox();
        // The adapter receives bill.status and isLocalBills, so this must run after initAfterDelay
        // has set bill.
        adapter = new TallyGoodsOperateAdapter(this);
        adapter.mode = this.operateType;
        adapter.operable = this.canEditNum;
        adapter.status = this.bill.status;
        adapter.autoSave = this.bill.isLocalBills;
        adapter.listener = new TallyGoodsOperateAdapter.OperateListener() {
            @Override
            public void onDataChanged() {
                // Edits made inside the adapter only recalculate totals; they do not reset the
                // adapter data or scroll.
                recalculateTotals();
            }

            @Override
            public void onSupplierClick(TallyGoodsModal modal) {
                List<TallyGoodsModal> modals = new ArrayList<>();
                modals.add(modal);
                selectSupplier(modals);
            }

            @Override
            public void onSwitchClick(TallyGoodsModal modal) {
                showGoodsDialog(modal);
            }

            @Override
            public void onSelectChanged() {
                // Any change to a single row unticks select-all, even if every row ends up
                // checked.
                cb_selectAll.setChecked(false);
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void startScan(){
        ScanActivity.start(this, 100);
    }

    /**
     * Applies one scanned or picked code to the list. For bill status 0, 1 or 2 it may update an
     * existing row (in append mode) or create a row from pdaGoodsModal or a local database lookup.
     * For any other status it accepts only codes that match rows already in the list. state stays
     * 0 for a new row and becomes 1 for an existing one.
     */
    void addGoodsByCode(String searchKey, PdaGoodsModal pdaGoodsModal, TallyGoodsModal tallyGoodsModal, boolean fuzzy){
        int state = 0;
        // find goods from current goods list:
        if(bill.status == 1 || bill.status == 2 || bill.status == 0){
            if(appendMode){ // find and add
                int count = goodsList.size();
                for(int index = 0; index < count; index++){
                    TallyGoodsModal modal = (TallyGoodsModal) goodsList.get(index);
                    // A positive score marks a match and, in scan mode, becomes the row's new
                    // quantity; 0 or below means this row does not match.
                    int value = PdaUtils.calculateMatchScore(searchKey, modal.barCode, modal.productCode, modal.goodsCode, modal.goodsName, modal.barCodeListStr,
                            modal.bigBarCode, modal.bigConvertNum, modal.middleBarCode, modal.middleConvertNum, modal.operateNum, false);
                    if(value > 0){
                        if(scanMode){
                            // A quantity above 99999 aborts the whole scan with an alert and
                            // leaves the row unchanged.
                            if(value > 99999){
                                DialogUtil.showAlert("数量不能大于99999");
                                ErrorHandler.getInstance().handleError(TallyGoodsOperateActivity.this);
                                return;
                            }
                            modal.operateNum = value;
                        }else{
                            // In manual mode the code below still runs and refreshes with the old
                            // quantity; the dialog's confirm later sets the quantity, saves and
                            // refreshes again.
                            showQuantityDialog(modal, modal.operateNum, false);
                        }
                        if(AppPaths.newestOnTop){
                            // The row is removed here and reinserted at index 0 in the price
                            // callback, which moves it to the top.
                            goodsList.remove(modal);
                        }
                        tallyGoodsModal = modal;
                        state = 1;
                        break;
                    }
                }
            }
            if(state == 0){
                // goods not found:
                if(!fuzzy){
                    pdaGoodsModal = DatabaseUtil.findGoodsByCodeAndCondition(searchKey, companyCode);
                }
                if(pdaGoodsModal == null){
                    DialogUtil.showMessageDialog(this, AppSession.getInstance().getNotFoundMessage(),
                            PdaUtils.buildScanInfoMessage(searchKey), "我知道了");
                    ErrorHandler.getInstance().handleError(TallyGoodsOperateActivity.this);
                    return;
                }
                tallyGoodsModal = new TallyGoodsModal();
                tallyGoodsModal.initWithPdaGoodsModal(pdaGoodsModal);
                tallyGoodsModal.kindCode = pdaGoodsModal.kindCode;
                tallyGoodsModal.kindName = pdaGoodsModal.kindName;
                tallyGoodsModal.billsId = bill.getGoodsBillId();
                // In manual mode the new row goes to the quantity dialog with fetchPrice true, and
                // QuantityPriceCallback later prices and inserts it; nothing below runs.
                if(!scanMode){
                    showQuantityDialog(tallyGoodsModal, tallyGoodsModal.operateNum, true);
                    return;
                }
                // For a new row, the score (computed with the last argument true) is its starting
                // quantity.
                tallyGoodsModal.operateNum = PdaUtils.calculateMatchScore(searchKey, tallyGoodsModal.barCode, tallyGoodsModal.productCode, tallyGoodsModal.goodsCode,
                        tallyGoodsModal.goodsName, tallyGoodsModal.barCodeListStr, tallyGoodsModal.bigBarCode, tallyGoodsModal.bigConvertNum,
                        tallyGoodsModal.middleBarCode, tallyGoodsModal.middleConvertNum, tallyGoodsModal.operateNum, true);
            }

        }else{ // only goods already in the bill:
            int count = goodsList.size();
            int index = 0;
            while(index < count){
                TallyGoodsModal modal = (TallyGoodsModal) goodsList.get(index);
                // When the local picker passed a row, that row is scored instead of each list
                // entry, so the loop either matches on the first pass or fails. With an empty
                // list, nothing is scored and the not-in-bill message shows.
                if(tallyGoodsModal != null){
                    modal = tallyGoodsModal;
                }
                int value = PdaUtils.calculateMatchScore(searchKey, modal.barCode, modal.productCode, modal.goodsCode,
                        modal.goodsName, modal.barCodeListStr, modal.bigBarCode, modal.bigConvertNum,
                        modal.middleBarCode, modal.middleConvertNum, modal.operateNum, false);
                if(value > 0){
                    if(scanMode){
                        modal.operateNum = value;
                    }else{
                        showQuantityDialog(modal, modal.operateNum, false);
                    }
                    state = 1;
                    if(AppPaths.newestOnTop){
                        goodsList.remove(modal);
                    }
                    tallyGoodsModal = modal;
                    break;
                }else{
                    index++;
                }
            }
            if(state == 0){
                DialogUtil.showMessageDialog(this, "温馨提示", "此商品"+searchKey+"不在单据中，待发货单只能选择单据内的商品", "我知道了");
                ErrorHandler.getInstance().handleError(TallyGoodsOperateActivity.this);
                return;
            }
        }
        // state 0 means a new row, which fetches the server price and is appended; state 1 means
        // an existing row, whose current prices are passed straight back.
        final TallyGoodsModal modal = tallyGoodsModal;
        final boolean queryPrice = state == 0;

        fetchGoodsPrice(modal.goodsCode, modal.billPrice, modal.retailPrice, queryPrice, new DoublePairCallback() {
            @Override
            public void onValuesChanged(Double billPrice, Double retailPrice) {
                modal.billPrice = billPrice;
                modal.retailPrice = retailPrice;
                modal.updateUnfoldStatus(goodsList);
                // With newestOnTop, every row goes to index 0, since existing rows were removed
                // earlier. Otherwise only new rows are appended, because existing rows never left
                // the list.
                if(AppPaths.newestOnTop){
                    goodsList.add(0, modal);
                }else{
                    if (queryPrice) {// new goods
                        goodsList.add(modal);
                    }
                }
                // Only scan mode saves here; in manual mode the quantity dialog's confirm saves
                // the row.
                if(scanMode){
                    if(bill.status == 1 && bill.isLocalBills){ // autoSave
                        modal.save();
                    }
                }
                refreshListView();
            }
        });
    }


    @OnClick(R.id.btn_confirm)
    void btn_confirm(){
        finishWithResult();
    }


    @OnClick(R.id.btn_delete)
    void btn_delete(){
        final List<TallyGoodsModal> selected = new ArrayList<>();
        int size = goodsList.size();
        for(int i=0;i<size;i++){
            TallyGoodsModal modal = (TallyGoodsModal) goodsList.get(i);
            if(modal.check){
                selected.add(modal);
            }
        }
        if (selected.size() == 0) {
            DialogUtil.showAlert("请选择需要删除的商品");
            return;
        }
        // The warning title appears only for status-1 local bills, whose rows are saved locally.
        DialogUtil.showConfirmDialog(this, bill.status == 1 && bill.isLocalBills ? "本操作将会删除本地草稿单的商品" : "温馨提示", "确定要继续删除所选的商品吗？",
                new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                int count = selected.size();
                Logger.info(tag+" btn_delete billsId: "+bill.billsId + " size: "+count);
                for (int i = 0; i < count; i++) {
                    LitePalSupport goods = (LitePalSupport) selected.get(i);
                    goodsList.remove(goods);
                    goods.delete();
                }
                refreshListView();
            }
        });
    }

    @OnClick(R.id.btn_operate)
    void btn_operate(){
        List<TallyGoodsModal> modals = new ArrayList<>();
        int size = goodsList.size();
        for(int index=0;index<size;index++){
            TallyGoodsModal modal = (TallyGoodsModal) goodsList.get(index);
            if(modal.check){
                modals.add(modal);
            }
        }
        selectSupplier(modals);
    }

    @OnClick(R.id.cb_selectAll)
    void cb_selectAll(){
        int size = goodsList.size();
        boolean check = cb_selectAll.isChecked();
        Logger.info(tag + " cb_selectAll billsId: "+bill.billsId+" isChecked: "+check);
        for (int i = 0; i < size; i++) {
            ((TallyGoodsModal) goodsList.get(i)).check = check;
        }
        refreshListView();
    }

    @OnClick(R.id.return_click)
    void return_click() {
        finishWithResult();
    }

    void searchGoods(String searchKey){
        if(searchKey == null){
            return;
        }
        // Spaces are stripped, so "69 01" is matched as "6901".
        searchKey = searchKey.replaceAll(" ", "");
        if(!AppSession.getInstance().menuPermissions.hideScanText){
            et_search.setText(searchKey);
        }
        // The text is selected so that the next scan or typed key replaces it.
        et_search.selectAll();
        // In fuzzy mode, status 0, 1 or 2 searches goods through PdaUtils.findGoodsByCode, and
        // other statuses pick only from rows in goodsList. Both pickers call addGoodsByCode with
        // the chosen item's matchBarcode and fuzzy true, which skips the database lookup.
        if(fuzzyMatch){// fuzzyMatch
            boolean autoQueryService = false;
            if(bill.status == 1 || bill.status == 2 || bill.status == 0){
                autoQueryService = true;
            }

            if(autoQueryService){
                PdaUtils.findGoodsByCode(this, searchKey, companyCode,
                        AppSession.getInstance().getNotFoundMessage(), new PdaUtils.GoodsMatchListener() {
                            @Override
                            public void onMatch(String key, Object object) {
                                PdaGoodsModal modal = (PdaGoodsModal) object;
                                addGoodsByCode(modal.matchBarcode, modal, null, true);
                            }
                        });
            }else{// local match
                PdaUtils.findGoodsInListWithLimit(this, searchKey, null, goodsList, "单据", 13, new PdaUtils.GoodsMatchListener() {
                    @Override
                    public void onMatch(String key, Object object) {
                        TallyGoodsModal modal = (TallyGoodsModal) object;
                        addGoodsByCode(modal.matchBarcode, null, modal, true);
                    }
                });
            }
        } else{ // Not fuzzyMatch, addGoodsByCode
            addGoodsByCode(searchKey, null , null, false);
        }
    }

    /**
     * Confirm, return and back all end here, so result 1005 is set only after at least one
     * recalculation; exitPage(8) runs either way.
     */
    void finishWithResult(){
        if(dataChanged){
            setResult(1005);
        }
        exitPage(8);
    }


    void requestCameraPermission() {
        requestPermission(new String[]{Manifest.permission.CAMERA});
    }


    /**
     * The parameter shadows the field, so only the given rows change. A single row hands its
     * current supplierId to the dialog; several rows hand none. A pick copies the id, name and
     * code onto each row, saves for status-1 local bills, and warns when the supplier is flagged
     * with a status name.
     */
    void selectSupplier(final List<TallyGoodsModal> goodsList){
        if(goodsList == null || goodsList.size() == 0){
            DialogUtil.showAlert("请选择需要修改的商品");
            return;
        }
        String supplierId = null;
        if(goodsList.size() == 1){
            supplierId = goodsList.get(0).supplierId;
        }
        SupplierSearchDialog dialog = new SupplierSearchDialog(this, R.style.company, supplierId, null);
        dialog.setOnItemPickListener(new SupplierSearchDialog.OnSupplierPickListener() {
            @Override
            public void onItemPicked(int position, SupplierItem item) {
                int count = goodsList.size();
                Logger.info(tag + " selectedSupplier billsId: "+bill.billsId+" supplierCode: "+item.bpSupplierName);
                if(item.tipsFlag && !TextUtils.isEmpty(item.statusName)){
                    DialogUtil.showSuccess("请注意，该供应商处于"+item.statusName+"状态");
                }
                for (int i = 0; i < count; i++) {
                    TallyGoodsModal modal = (TallyGoodsModal) goodsList.get(i);
                    modal.supplierId = item.bpSupplierId;
                    modal.supplierName = item.bpSupplierName;
                    modal.supplierCode = item.bpSupplierCode;
                    if(bill.status == 1 && bill.isLocalBills){ // autoSave
                        modal.save();
                    }
                }
                refreshListView();
            }
        });
        dialog.show();
        // Suppliers are loaded into the dialog after it is already shown.
        SupplierSearchDialog.loadSuppliers(this, false, dialog);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are filtered by result code, not request code; the scanned text then goes
        // through searchGoods exactly like typed input.
        if (resultCode == 100) {
            if(data == null){
                return;
            }
            Bundle bundle = data.getExtras();
            final String barcodeStr = bundle.getString("data");
            if (!TextUtils.isEmpty(barcodeStr)) {
                LogUtils.debug("扫一扫返回数据 = ", barcodeStr);
                searchGoods(barcodeStr);
            } else {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().handleError(TallyGoodsOperateActivity.this);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only tb_matchMode is registered with this listener; its state sets fuzzyMatch and
        // updates the mode label.
        if(buttonView.getId() == R.id.tb_matchMode){
            this.fuzzyMatch = isChecked;
            String name = isChecked ? "模糊匹配" : "精准匹配";
            tv_matchMode.setText(name);
            DialogUtil.showSuccess("已切换到商品" + name + "模式");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to return_click so the result is set the same way as with the return
        // button; super is not called for this key.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_appendGoods)
    void tv_appendGoods(){
        // Switches between updating matching rows and always adding new rows; the label shows the
        // new mode.
        appendMode = !appendMode;
        String type = appendMode?"追加":"新增";
        tv_appendGoods.setText(type);
        DialogUtil.showSuccess("已切换到"+type+"模式");
    }

}
