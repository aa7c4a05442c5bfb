/*
 * Lets the user correct return quantities for goods whose stock falls short on a return bill, then
 * writes those quantities back to that bill. onCreate binds the views and posts loadData, which
 * reads the bill and goods list from static fields of ReturnGoodsDetailActivity, builds the
 * adapter and shows the list. Barcodes from the search box or the camera scanner go to
 * searchByBarCode, which finds a row and sets its returnNumber directly in scan mode or through a
 * quantity dialog otherwise. refreshList then recomputes the totals. Rows dropped for zero or
 * negative stock are kept in removedGoods so that syncToBill can delete them from the bill before
 * copying the remaining quantities into it on a worker thread.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.ReturnGoodsStoreCheckOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.ReturnGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReturnGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.inventory.GoodsItem;

import app.base.BaseActivity;
import org.litepal.Operator;

public class ReturnGoodsStoreCheckOperateActivity extends BaseActivity  {

    @BindView(R.id.et_search)
    ClearEditText et_search;// 搜索框
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;
    @BindView(R.id.layout_goodsBarCode)
    LinearLayout layout_goodsBarCode;
    @BindView(R.id.layout_totalNum)
    LinearLayout layout_totalNum;
    @BindView(R.id.tv_totalGoodsNum)
    TextView tv_totalGoodsNum;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;

    /**
     * Rows shown in the list, each a GoodsItem; fetchGoods points this at the list object held by
     * ReturnGoodsDetailActivity, so removals and quantity edits here act on that shared list.
     */
    private List goodsList = new ArrayList();
    /**
     * Rows taken out by removeZeroStockGoods; syncToBill matches them by barcode to delete the
     * bill's own entries.
     */
    private List removedGoods = new ArrayList();
    /**
     * Sum of returnNumber over goodsList, rebuilt from zero by updateTotalViews on each refresh.
     */
    private int totalOperateNum = 0;

    /**
     * Only value 1 shows the barcode box, the total bar and the scan mode switch, and binds the
     * search box; loadData sets it to 1 before the adapter is built.
     */
    public int mode; // 操作模式

    private int returnGoodsType;

    private ReturnGoodsStoreCheckOperateAdapter adapter;

    /**
     * Bill being edited, taken from ReturnGoodsDetailActivity.currentBills; loadData closes the
     * screen when it is null.
     */
    private ReturnGoodsBillsModal bills = null;

    /**
     * Set only after the user acknowledges a finished sync; finishWithResult then sets result code
     * 1005 for the caller.
     */
    private boolean resultChanged = false;
    /**
     * True means a scanned match sets the quantity at once; false opens the quantity dialog
     * instead. The choice is stored in MMKV under this activity's tag.
     */
    private boolean scanMode = true;

    /**
     * Walks backwards so removing at an index never shifts rows still to be checked; e.g. stock
     * values 3, 0, -1 at indexes 0 to 2 remove index 2, then index 1, leaving one row.
     */
    private void removeZeroStockGoods(){
        for(int index = goodsList.size()-1;index >=0;index--){
            GoodsItem goods = (GoodsItem) goodsList.get(index);
            if(goods.stockNumber <= 0){
                removedGoods.add(goods);
                goodsList.remove(index);
            }
        }
        refreshList();
        DialogUtil.showSuccess("已将零和负库存的商品清除");
    }

    private void loadData(){
        // The bill arrives through a static field, so this screen depends on
        // ReturnGoodsDetailActivity having set it before launch.
        bills = ReturnGoodsDetailActivity.currentBills;
        if (bills == null){
            DialogUtil.showInfo("单据异常，请重试");
            ErrorHandler.getInstance().notifyError(this);
            closeActivity(8);
            return;
        }
        // mode must be set before initAdapter, which reads it to choose what to show and whether
        // to bind the search box.
        this.mode = 1;
        initAdapter();

        fetchGoods();
    }

    private void initScanModeView() {
        // With the switch hidden, no listener is attached and scanMode keeps its initial true, so
        // matches set quantities directly.
        if(!AppPaths.showScanModeSwitch){
            segmentControlView.setVisibility(View.GONE);
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        // Defaults to scan mode on first use; segment index 0 stands for scan mode and index 1 for
        // dialog mode.
        scanMode = mmkv.getBoolean(tag+"ScanMode",true);
        segmentControlView.setSelectedIndex(scanMode ? 0 : 1);
        segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int index) {
                scanMode = (0 == index);
                mmkv.encode(tag + "ScanMode", scanMode);
            }
        });
    }

    /**
     * 初始化商品搜索框
     */
    private void initSearchInput() {
        if (mode == 1) {
            SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
                @Override
                public void onResult(String goodsBarCode) {
                    // 更新待操作商品列表
                    searchByBarCode(goodsBarCode);
                }
            });
        }else{
            et_search.clearFocus();
        }
    }

    private void fetchGoods(){
        goodsList = ReturnGoodsDetailActivity.storeCheckGoods;
        refreshList();
    }

    private void showQuantityDialog(final GoodsItem goods,int defaultValue,final boolean addToList){
        // The dialog prefills the row's current quantity, or leaves the field empty when that
        // quantity is 0, and accepts digits only.
        InputDialogs.showInput(this,goods.goodsBarCode+"-"+goods.goodsName,defaultValue==0?"":""+defaultValue,"请输入数量","确定",
                "取消",true,true,InputType.TYPE_CLASS_NUMBER,5,
                new InputDialogs.SingleInputCallback() {
            @Override
            public boolean validate(String input) {
                if (TextUtils.isEmpty(input)){
                    DialogUtil.showAlert("输入不能为空");
                    return false;
                }
                // Rejects zero and negative values here, so onConfirm only receives a positive
                // number.
                if(Integer.parseInt(input) <= 0){
                    DialogUtil.showAlert("数量不能小于1");
                    return false;
                }
                return true;
            }
            @Override
            public void onConfirm(String input) {
                if (input == null){
                    return;
                }
                int quantity = Integer.parseInt(input);

                int stockNumber = goods.stockNumber;
                // Caps rather than rejects: e.g. input 12 with stock 8 shows an alert and stores
                // 8.
                if(quantity > stockNumber){
                    DialogUtil.showAlert("数量不能超过该商品的库存数");
                    quantity = stockNumber;
                }

                // This second cap applies after the stock cap, so 99999 only bites when stock
                // itself exceeds it.
                if(quantity > 99999){
                    DialogUtil.showAlert("数量不能大于99999");
                    quantity = 99999;
                }

                //更新数量后，调整位置
                goods.returnNumber = quantity;
                // Only when addToList is true is the row inserted, at the top or the bottom per
                // AppPaths.newItemsOnTop; searchByBarCode passes false because its row is already
                // listed.
                if(addToList) {
                    if (AppPaths.newItemsOnTop){
                        goodsList.add(0,goods);
                    }else {
                        goodsList.add(goods);
                    }
                }
                refreshList();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void syncToBill(){
        // The work runs on a new thread; the UI thread is used only to close the loading dialog
        // and show the confirmation.
        DialogUtil.showLoading(this,"同步中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Database rows are deleted or saved only for a local bill with status 1; for
                // other bills only the in-memory bill object changes.
                final boolean localBill = (bills.status == 1) && bills.isLocalBills;
                List toUpdate = new ArrayList();
                List<ReturnGoodsModal> goodsList = bills.getGoodsList();
                int j;
                // First pass: for each removed row, drop the first bill entry found from the end
                // whose barCode equals the row's goodsBarCode.
                for(int i = removedGoods.size()-1;i >= 0;i--){
                    GoodsItem gd = (GoodsItem) removedGoods.get(i);
                    for(j = goodsList.size() - 1;j >= 0; j--){
                        ReturnGoodsModal _gd = goodsList.get(j);
                        if(!_gd.barCode.contentEquals(gd.goodsBarCode)){
                            continue;
                        }
                        goodsList.remove(j);
                        if(localBill){
                            _gd.delete();
                        }
                        break;
                    }
                }
                int totalNum = 0;
                int goodsCount = goodsList.size();
                ReturnGoodsModal inboundGoods;
                GoodsItem _gd;
                int goodsCount2;
                // Second pass: copy each row's returnNumber into the matching bill entry's
                // operateNum and remove that row from this screen's list so it matches only once.
                // Entries without a row keep their old operateNum but still count; e.g. entries at
                // 5 and 3 where only the first has a row with 2 give a total of 5.
                for (int index = goodsCount - 1; index >= 0; index--) {
                    inboundGoods = goodsList.get(index);
                    goodsCount2 = ReturnGoodsStoreCheckOperateActivity.this.goodsList.size();
                    for(j = 0;j < goodsCount2;j++){
                        _gd = (GoodsItem) ReturnGoodsStoreCheckOperateActivity.this.goodsList.get(j);
                        if(inboundGoods.barCode.contentEquals(_gd.goodsBarCode)){
                            inboundGoods.operateNum = _gd.returnNumber;
                            if(localBill) {
                                toUpdate.add(inboundGoods);
                            }
                            ReturnGoodsStoreCheckOperateActivity.this.goodsList.remove(j);
                            break;
                        }
                    }
                    totalNum += inboundGoods.operateNum;
                }
                // The new total is set on the in-memory bill; only the entries collected in
                // toUpdate are written to the database.
                bills.totalNumber = totalNum;

                if(localBill){
                    if(toUpdate.size() > 0) {
                        Operator.saveAll(toUpdate);
                        LogUtils.d(tag,"库存不足商品，修改保存成功");
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissLoading();
                        DialogUtil.showConfirmDialog(ReturnGoodsStoreCheckOperateActivity.this, "温馨提示", "已将修改的操作数量同步到单据中", "我知道了", "", new DialogUtil.ConfirmListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                // resultChanged is set only once the user dismisses the sync
                                // notice, right before the screen closes.
                                resultChanged = true;
                                finishWithResult();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * 更新商品列表
     */
    private void refreshList(){
        // Totals are recomputed before the adapter receives the list, so the footer matches the
        // rows shown.
        updateTotalViews();
        adapter.setGoodsList(goodsList);

        if (AppPaths.newItemsOnTop) {
            // With new items on top, scrolls to the first row so the row just moved there is
            // visible.
            listView.setSelectionFromTop(0, 0);
        }
    }

    /**
     * 初始化控件建造器
     */
    private void initAdapter() {
        if (mode == 1 && AppPaths.showScanModeSwitch){
            segmentControlView.setVisibility(View.VISIBLE);
        }else{
            segmentControlView.setVisibility(View.GONE);
        }

        if (mode != 1) {
            layout_goodsBarCode.setVisibility(View.GONE);
            layout_totalNum.setVisibility(View.GONE);
        }

        initSearchInput();

        adapter = new ReturnGoodsStoreCheckOperateAdapter(this);
        adapter.mode = mode;
        // The adapter takes the bill status as selectedPosition and the local flag as editable;
        // its listener recomputes totals whenever a quantity is edited inside the list.
        adapter.selectedPosition = bills.status;
        adapter.editable = bills.isLocalBills;
        adapter.listener = new ReturnGoodsStoreCheckOperateAdapter.QuantityChangeListener() {
            @Override
            public void onQuantityChanged() {
                updateTotalViews();
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void onPermissionsGranted() {
        // Runs after the camera permission is granted and starts the scanner with request code
        // 100; its result is read in onActivityResult.
        ScanActivity.start(this,100);
    }

    @OnClick
    void btn_cleanGoods() {
        DialogUtil.showConfirmDialog(ReturnGoodsStoreCheckOperateActivity.this, "温馨提示", "确认清除零和负库存商品吗？", "确认清除", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                removeZeroStockGoods();
            }
        });
    }

    @OnClick
    void btn_confirm() {
        // Checks rows in order and stops at the first problem: a row with zero or negative stock
        // offers to clear all such rows, and a row whose returnNumber exceeds its stock is
        // reported by barcode. The sync is offered only when every row passes.
        GoodsItem gd;
        int size = goodsList.size();
        for(int i=0;i<size;i++){
            gd = (GoodsItem) goodsList.get(i);
            if(gd.stockNumber <= 0){
                DialogUtil.showConfirmDialog(ReturnGoodsStoreCheckOperateActivity.this, "保存失败", "有部分商品为零和负库存，确认清除这些商品吗？", "确认清除", "取消", new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        removeZeroStockGoods();
                    }
                });
                return;
            }else if(gd.returnNumber > gd.stockNumber){
                DialogUtil.showMessageDialog(this,"数量不能超过该商品的库存数","商品条码："+gd.goodsBarCode,"我知道了");
                return;
            }
        }

        DialogUtil.showConfirmDialog(ReturnGoodsStoreCheckOperateActivity.this, "温馨提示", "确认将修改的数量同步到单据中吗？", "确认", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                syncToBill();
            }
        });
    }

    @OnClick
    void btn_setStoreNum() {
        DialogUtil.showConfirmDialog(ReturnGoodsStoreCheckOperateActivity.this, "温馨提示", "确认将库存不足商品的操作数量设置为当前库存数吗？", "确认全部设置", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                GoodsItem gd;
                int size = goodsList.size();
                for(int i=0;i<size;i++){
                    gd = (GoodsItem) goodsList.get(i);
                    // Sets every row to its stock number, not only rows over stock; rows with zero
                    // or negative stock receive that value too.
                    gd.returnNumber = gd.stockNumber;
                }
                refreshList();
                DialogUtil.showSuccess("已将商品的操作数量设置为库存数");
            }
        });
    }

    /**
     * 搜索商品
     */
    void searchByBarCode(String barCode) {
        if (barCode == null){return;}
        // Spaces are stripped before matching, so both the shown text and the matched code contain
        // none.
        barCode = barCode.replaceAll(" ", "");
        if (!AppSession.getInstance().menuPermissions.hideScannedCode){
            et_search.setText(barCode);
        }
        // Selecting the text lets the next scan or typed code replace it.
        et_search.selectAll();
        GoodsItem matchGoods = null;
        boolean foundInList = false;
        GoodsItem gd;
        int quantity;
        for(int i=0,size = goodsList.size();i<size;i++){
            gd = (GoodsItem) goodsList.get(i);
            // A positive result counts as a match and, in scan mode, becomes the new returnNumber;
            // the first matching row wins.
            quantity = PdaUtils.getMatchScore(barCode,gd.goodsBarCode,gd.returnNumber,false);
            if(quantity > 0){
                if (scanMode){
                    // Scan mode rejects a quantity above stock and leaves the row unchanged,
                    // whereas the dialog caps it to stock.
                    if(quantity > gd.stockNumber){
                        DialogUtil.showAlert("数量不能超过该商品的库存数");
                        ErrorHandler.getInstance().notifyError(this);
                        return;
                    }
                    gd.returnNumber = quantity;
                }else{
                    showQuantityDialog(gd,gd.returnNumber,false);
                }
                matchGoods = gd;
                // With new items on top, the row is taken out here and put back at index 0 below,
                // moving it to the top.
                if (AppPaths.newItemsOnTop){
                    goodsList.remove(gd);
                }
                foundInList = true;
                break;
            }
        }
        if (!foundInList) {
            // Unknown barcodes add nothing; only goods already in the shortfall list can be
            // matched.
            DialogUtil.showMessageDialog(this,"温馨提示","库存不足商品列表中未找到该商品","我知道了");
            ErrorHandler.getInstance().notifyError(this);
            return;
        }
        matchGoods.syncWith(goodsList);
        if (AppPaths.newItemsOnTop){
            goodsList.add(0,matchGoods);
        }
        refreshList();// 刷新商品列表和合计信息
    }

    /**
     * 操作完成时的返回处理
     */
    void finishWithResult() {
        if (resultChanged){
            setResult(1005);
        }
        closeActivity(8);
    }

    void requestCameraPermission(){
        checkPermissions(new String[]{Manifest.permission.CAMERA});
    }

    /**
     * 更新页面中合计信息
     */
    void updateTotalViews() {
        // Shows the row count and the sum of returnNumber; e.g. rows holding 2, 0 and 5 show 3
        // goods and 7 units.
        int size = goodsList.size();
        GoodsItem gd;
        totalOperateNum = 0;
        for(int i=0;i<size;i++){
            gd = (GoodsItem) goodsList.get(i);
            totalOperateNum += gd.returnNumber;
        }
        tv_totalGoodsNum.setText(size + "");
        tv_totalOperateNum.setText(totalOperateNum + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text comes in the "data" extra; an empty result is reported and no search
        // runs.
        if (resultCode == 100) {
            if (data == null) {
                return;
            }
            Bundle extras = data.getExtras();
            String scanResult = extras.getString("data");
            if (TextUtils.isEmpty(scanResult)) {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().notifyError(this);
                return;
            }
            LogUtils.d("扫一扫返回数据 = ", scanResult);
            searchByBarCode(scanResult);
        }
    }

    /**
     * 初始化操作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods_store_check_operate);
        setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);

        // The scan button gets a listener only when it is shown; tapping it asks for the camera
        // permission before scanning.
        if (!AppPaths.hideScanButton){
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestCameraPermission();
                }
            });
        }else{
            btn_scan.setVisibility(View.GONE);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // returnGoodsType stays 0 when the intent carries no extras.
            returnGoodsType = bundle.getInt("returnGoodsType");
        }

        //inti view
        initScanModeView();

        // loadData is posted with a 40 ms delay instead of called directly, so the list fills
        // after onCreate returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 40);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through the same exit confirmation as the return button, and the default back
        // handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    @OnClick
    void return_click() {
        // Exiting here does not sync; finishWithResult reports a change only if resultChanged was
        // already set.
        DialogUtil.showConfirmDialog(ReturnGoodsStoreCheckOperateActivity.this, "温馨提示", "确认不修改库存不足的商品并退出吗？", "确认退出", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                finishWithResult();
            }
        });
    }


}
