/*
 * Lets a user scan or type barcodes to set per-goods quantities on a return bill, which it reads
 * from the static ReturnGoodsDetailActivity.currentBills. onCreate reads the intent extras, server
 * parameters and the saved scan mode, then loads the bill a little later. loadBills sets the edit
 * mode, builds the list adapter and shows the stored totals. Each barcode, whether typed into the
 * search box or returned by ScanActivity, goes through onBarcodeInput to addGoodsByCode. That
 * method updates a listed goods row or adds a new one, then recalcTotals refreshes the counters
 * and saves local drafts in status 1. goodsList is handed back to the adapter through setGoodsList
 * after every change.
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

import com.hc.nativeapp.app.hcpda.erp.adapter.ReturnGoodsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReturnGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReturnGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.PdaUtils;

import app.log.Logger;
import app.base.BaseActivity;
import org.litepal.Operator;

import com.hc.nativeapp.R;
public class ReturnGoodsOperateActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set to 0 or 1 from the intent extras. It selects the titles and the multi-goods setting, and
     * it is part of the key under which the scan mode is stored.
     */
    private int returnGoodsType;
    /**
     * 0 means read-only (history bills) and 1 means editable. It is set only in loadBills, so it
     * is still 0 until the delayed load runs, and it is copied to the adapter.
     */
    public int editMode;

    /**
     * Used for the goods database lookup and for the owner name in messages. It is filled from the
     * session in onCreate.
     */
    public String ownerCode = "";

    @BindView(R.id.tb_matchMode) ToggleButton tb_matchMode; // 匹配模式开关
    @BindView(R.id.tv_matchMode) TextView tv_matchMode;
    @BindView(R.id.tv_appendGoods)
    TextView tv_appendGoods;
    @BindView(R.id.btn_appendGoods)
    LinearLayout btn_appendGoods;

    @BindView(R.id.btn_deleteAll) Button btn_deleteAll;

    @BindView(R.id.tv_totalGoodsNum) TextView tv_totalGoodsNum;
    @BindView(R.id.tv_totalOperateNum) TextView tv_totalOperateNum;

    @BindView(R.id.btn_scan) ImageView btn_scan;

    @BindView(R.id.et_search) ClearEditText et_search;

    @BindView(R.id.listView) ListView listView;
    private ReturnGoodsOperateAdapter adapter;

    /**
     * An untyped list of ReturnGoodsModal, so every read casts its elements. After
     * refreshGoodsList it holds the bill's goods.
     */
    private List goodsList = new ArrayList();
    private int totalOperateNumber = 0;
    /**
     * Toggled by tb_matchMode. It starts false, which means exact matching.
     */
    private boolean fuzzyMatch = false;

    @BindView(R.id.tv_operateNumText) TextView tv_operateNumText;
    @BindView(R.id.tv_navTitle) TextView tv_navTitle;

    @BindView(R.id.layout_totalNum) LinearLayout layout_totalNum;
    @BindView(R.id.layout_goodsBarCode) LinearLayout layout_goodsBarCode; // 非编辑模式下隐藏
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;

    private boolean isHistoryBills;
    private String officeCode;

    private boolean appendMode = true; /*判断追加还是新增操作模式, true:追加; false:新增*/
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    /**
     * Read from the server parameters for the current return type. It also sets the starting
     * appendMode to its opposite.
     */
    private boolean multiGoodsAllowed = false;
    private ReturnGoodsBillsModal bills = null;
    /**
     * Set by recalcTotals. exitPage reports result 1005 only when this is true.
     */
    private boolean dataChanged = false;
    /**
     * When true, each scan writes the matched quantity directly. When false, a quantity dialog
     * opens instead. The value is stored in MMKV only when the switch is enabled.
     */
    private boolean scanMode = true;

    /**
     * If the detail page left no bill, this reports an error and closes the page before any
     * adapter exists.
     */
    private void loadBills(){
        bills = ReturnGoodsDetailActivity.currentBills;
        if(bills == null){
            DialogUtil.showInfo("单据异常，请重试");
            ErrorHandler.getInstance().notifyError(this);
            closePage(View.GONE);
            return;
        }
        LogUtils.d(tag, "isHistoryBills = " + isHistoryBills);
        if(isHistoryBills){
            this.editMode = 0;
        }else{
            this.editMode = 1;
        }

        // The listener is registered here, after the bill is present, so fuzzyMatch only changes
        // once the page is usable.
        tb_matchMode.setOnCheckedChangeListener(this);
        // The append/new switch is hidden when the page is read-only or multi-goods is disallowed.
        // It is also hidden for bill statuses other than 0, 1 and 3.
        if(this.editMode == 0 || !this.multiGoodsAllowed){
            // 只读或不支持多商品时, 不允许增加商品
            btn_appendGoods.setVisibility(View.GONE);
        }else{
            if(!(bills.status == 1 || bills.status == 0 || bills.status == 3)){
                btn_appendGoods.setVisibility(View.GONE);
            }
        }

        // Must run before refreshGoodsList, which calls adapter.setGoodsList on the adapter that
        // setupListView creates.
        setupListView();
        refreshGoodsList();
    }

    private void setupScanMode(){
        if(AppPaths.scanModeSwitchEnabled){
            MMKV kv = MMKV.defaultMMKV();
            // The key includes the return type, for example tag + "ScanMode1" for type 1, so each
            // type remembers its own mode. It defaults to scan mode. Segment index 0 is scan mode
            // and index 1 is dialog mode.
            this.scanMode = kv.getBoolean(this.tag + "ScanMode" + this.returnGoodsType, true);
            segmentControlView.setSelectedIndex(this.scanMode?0:1);
            segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
                @Override
                public void onSegmentChanged(int index) {
                    scanMode = index == 0;
                    kv.encode(tag + "ScanMode" + returnGoodsType, scanMode);
                }
            });
        }else{
            // Without the switch, scanMode keeps its default of true.
            segmentControlView.setVisibility(View.GONE);
        }
    }

    private void setupSearch(){ // 查询框搜索逻辑
        if(this.editMode == 1){  // 可编辑, 才能手动搜索
            // Every entry in the box is handled exactly like a scanned code.
            SearchUtils.listenInput(this, et_search, new SearchUtils.OnInputListener() {
                @Override
                public void onInput(String content) {
                    onBarcodeInput(content);
                }
            });
        }else{
            et_search.clearFocus();
        }
    }

    private void refreshGoodsList(){/*刷新界面商品数量*/
        // Takes the total from the bill's stored totalNumber instead of summing the rows.
        // recalcTotals keeps the two in step.
        this.totalOperateNumber = bills.totalNumber;
        this.goodsList = bills.getGoodsList();
        tv_totalGoodsNum.setText(this.goodsList.size() + "");
        TextView targetView ;
        // In status 4 the received total is shown in place of the operated total. Both branches
        // write to the same view.
        if(bills.status == 4){ // 显示收货数量
            targetView = tv_totalOperateNum;
            targetView.setText(bills.totalReceiveNum + "");
        }else{
            targetView = tv_totalOperateNum;
            targetView.setText(this.totalOperateNumber + "");
        }
        adapter.setGoodsList(this.goodsList);
    }

    private void showQuantityDialog(final ReturnGoodsModal goods, int operateNum, final boolean addNew){
        String barCodeName = goods.barCode + "-" + goods.goodsName;
        String alertContent = "";
        // A quantity of 0 pre-fills an empty box instead of "0".
        alertContent = (operateNum == 0)?"":(operateNum + "");
        InputDialogs.showInputDialog(this, barCodeName, alertContent, "请输入数量", "确定", "取消", true, true, InputType.TYPE_CLASS_NUMBER, 5, new InputDialogs.InputListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String content) {
                if(content == null) return;
                int number = Integer.parseInt(content);
                // In status 2 the entry is capped at the bill's return count. For example, with
                // returnNumber 10, an entry of 15 becomes 10 after the alert.
                if(bills.status == 2 && number > goods.returnNumber){
                    DialogUtil.showAlert("数量不能超过单据中该商品的退货数");
                    number = goods.returnNumber;
                }
                if(number > 99999){
                    DialogUtil.showAlert("数量不能大于99999");
                    number = 99999;
                }
                goods.operateNum = number;
                // addNew is true only for goods built from the database lookup that are not yet in
                // the list. Their position depends on newGoodsOnTop.
                if(addNew){
                    // 新商品加入列表前更新折叠状态
                    goods.updateUnfoldStatus(goodsList);
                    if(AppPaths.newGoodsOnTop){
                        goodsList.add(0, goods);
                    }else{
                        goodsList.add(goods);
                    }
                }

                // Only local drafts in status 1 save each goods row as it changes.
                if(bills.status == 1 && bills.isLocalBills) goods.save();

                refreshAfterChange();
            }

            // Empty input and values of zero or less are rejected with an alert, and the dialog
            // stays open.
            @Override public boolean validate(String content) {
                String errorMsg = "";
                if(TextUtils.isEmpty(content)){
                    errorMsg = "输入不能为空";
                }else if(Integer.parseInt(content) <= 0){
                    errorMsg = "数量不能小于1";
                }else{
                    return true;
                }

                DialogUtil.showAlert(errorMsg);
                return false;
            }
        });
    }
    /**
     * Totals are recalculated first so the saved bill and the counters agree before the list
     * rebinds.
     */
    private void refreshAfterChange(){ // 修改或新增商品后，刷新UI
        recalcTotals();

        adapter.setGoodsList(this.goodsList);

        // A changed or added row is placed at index 0 in this mode, so the list scrolls to the top
        // to show it.
        if(AppPaths.newGoodsOnTop){
            listView.setSelectionFromTop(0, 0);
        }
    }

    private void setupListView(){
        // For type 0, the column is labelled as received quantity in status 4. For type 1, it adds
        // stock unless the bill is historical or stock permission is off.
        if(this.returnGoodsType == 0){ // 返仓
            tv_navTitle.setText("返仓商品");
            if(this.bills.status == 4) {
                tv_operateNumText.setText("收货数量");
            }else{
                tv_operateNumText.setText("返仓数量");
            }
        }else if(this.returnGoodsType == 1){ // 返厂
            tv_navTitle.setText("返厂商品");
            if(isHistoryBills || !AppSession.getInstance().operatePermissions.stockEnabled) {
                tv_operateNumText.setText("数量");
            }else{
                tv_operateNumText.setText("数量/库存");
            }
        }

        // This runs after setupScanMode and decides the final visibility. The segment replaces the
        // title only when the page is editable and the switch is enabled.
        if(this.editMode == 1 && AppPaths.scanModeSwitchEnabled){
            segmentControlView.setVisibility(View.VISIBLE);
            tv_navTitle.setVisibility(View.GONE);
        }else{
            segmentControlView.setVisibility(View.GONE);
            tv_navTitle.setVisibility(View.VISIBLE);
        }

        if(this.editMode != 1){ // 非编辑模式，隐藏搜索栏和清空按钮
            layout_goodsBarCode.setVisibility(View.GONE);
            btn_deleteAll.setVisibility(View.GONE);
        }
        setupSearch();

        // The adapter gets the same mode and bill state as the page, so its rows follow the same
        // edit rules.
        adapter = new ReturnGoodsOperateAdapter(this);
        adapter.returnGoodsType = returnGoodsType;
        adapter.editMode = editMode;
        adapter.billsStatus = this.bills.status;
        adapter.isLocalBills = bills.isLocalBills;
        adapter.isHistoryBills = isHistoryBills;
        adapter.officeCode = this.officeCode;

        // When the adapter changes a quantity itself, the totals and the saved draft are
        // recomputed here.
        adapter.numChangedListener = new ReturnGoodsOperateAdapter.OnNumChangedListener() {
            @Override
            public void onNumChanged() {
                recalcTotals();
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void onPermissionsGranted() {
        // Request code 100. onActivityResult checks for result code 100 from the scanner.
        ScanActivity.start(this, 100);
    }

    /**
     * Two paths. In statuses 0, 1 and 3, any goods in the local database may be added. In other
     * statuses, only rows already in the bill can be matched, and each is capped at its return
     * count.
     */
    void addGoodsByCode(String scanCode, PdaGoodsModal matchPdaGoods, ReturnGoodsModal matchGoods, boolean isFuzzyMatch ){
        ReturnGoodsModal returnGoods = null;
        boolean matched = false;
        int len;

        if(this.bills.status == 1 || this.bills.status == 3
                || this.bills.status == 0){
            // In new mode (appendMode false) the list search is skipped. Each scan then creates a
            // separate row, even for goods that are already listed.
            if(appendMode){
                len = goodsList.size();
                for(int i=0;i<len;i++){
                    ReturnGoodsModal eachGood = (ReturnGoodsModal)goodsList.get(i);
                    // A positive result means scanCode matches this row. The value becomes the
                    // row's new operateNum, so it is the new total and not an increment.
                    int tempQty = PdaUtils.matchQuantity(scanCode, eachGood.barCode, eachGood.productCode, eachGood.goodsCode, eachGood.goodsName, eachGood.barCodeListStr, eachGood.bigBarCode, eachGood.bigConvertNum, eachGood.middleBarCode, eachGood.middleConvertNum, eachGood.operateNum, false);
                    if(tempQty > 0){
                        if(scanMode){
                            // A total above 99999 rejects the whole scan and leaves the row
                            // unchanged.
                            if(tempQty > 99999){
                                DialogUtil.showAlert("数量不能大于99999");
                                ErrorHandler.getInstance().notifyError(this);
                                return;
                            }
                            eachGood.operateNum = tempQty;
                        }else{
                            showQuantityDialog(eachGood, eachGood.operateNum, false);
                        }
                        matched = true;
                        returnGoods = eachGood;
                        // The matched row is taken out here and put back at index 0 further down,
                        // which moves it to the top.
                        if(AppPaths.newGoodsOnTop){
                            goodsList.remove(returnGoods);
                        }
                        break;
                    }
                }
            }
            if(!matched){
                PdaGoodsModal pdaGoods = matchPdaGoods;
                // A fuzzy match has already supplied pdaGoods from the database. An exact match
                // looks the goods up by scanCode and owner.
                if(!isFuzzyMatch){
                    pdaGoods = DatabaseUtil.findGoods(scanCode, this.ownerCode);
                }
                if(pdaGoods == null){
                    DialogUtil.showMessage(this, AppSession.getInstance().getOwnerName(ownerCode), PdaUtils.notFoundMessage(scanCode), "我知道了");
                    ErrorHandler.getInstance().notifyError(this);
                    return;
                }

                returnGoods = new ReturnGoodsModal();
                returnGoods.initWithPdaGoodsModal(pdaGoods);
                returnGoods.billsId = this.bills.billsId;

                // The dialog's confirm step adds the goods, saves them and refreshes the list, so
                // nothing below runs on this path.
                if(!scanMode){
                    showQuantityDialog(returnGoods, returnGoods.operateNum, true);
                    return;
                }

                // The final argument is true only for this newly built row. The starting quantity
                // is whatever initWithPdaGoodsModal set.
                returnGoods.operateNum = PdaUtils.matchQuantity(scanCode, returnGoods.barCode, returnGoods.productCode, pdaGoods.goodsCode, pdaGoods.goodsName, returnGoods.barCodeListStr, returnGoods.bigBarCode, returnGoods.bigConvertNum, returnGoods.middleBarCode, returnGoods.middleConvertNum, returnGoods.operateNum, true);

                // With newGoodsOnTop, the row is inserted at index 0 further down, after its
                // unfold status is updated.
                if(!AppPaths.newGoodsOnTop){
                    goodsList.add(returnGoods);
                }
            }
        }else{
            len = goodsList.size();
            for(int i=0;i<len;i++){
                ReturnGoodsModal eachGood = (ReturnGoodsModal)goodsList.get(i);
                // A goods row from the fuzzy list search is tested in place of each row, so the
                // loop settles on it at the first pass.
                if(matchGoods != null){
                    eachGood = matchGoods;
                }
                boolean isSearchRealBarCode = false;
                int tempQty = PdaUtils.matchQuantity(scanCode, eachGood.barCode, eachGood.productCode, eachGood.goodsCode, eachGood.goodsName, eachGood.barCodeListStr, eachGood.bigBarCode, eachGood.bigConvertNum, eachGood.middleBarCode, eachGood.middleConvertNum, eachGood.operateNum, isSearchRealBarCode);

                if(tempQty > 0){
                    matched = true;
                    if(scanMode){
                        // If the scanned total exceeds the bill's return count for the goods, the
                        // whole scan is rejected.
                        if(tempQty > eachGood.returnNumber){
                            DialogUtil.showAlert("数量不能超过单据中该商品的退货数");
                            ErrorHandler.getInstance().notifyError(this);
                            return;
                        }
                        eachGood.operateNum = tempQty;
                    }else{
                        showQuantityDialog(eachGood, eachGood.operateNum, false);
                    }
                    returnGoods = eachGood;
                    if(AppPaths.newGoodsOnTop){
                        goodsList.remove(returnGoods);
                    }
                    break;
                }
            }
            if(!matched){
                DialogUtil.showMessage(this, "温馨提示", "此商品"+ scanCode + "不在单据中，待发货单只能选择单据内的商品", "我知道了");
                ErrorHandler.getInstance().notifyError(this);
                return;
            }
        }

        // When newGoodsOnTop is set, this runs while the row is out of the list. It is then
        // inserted at the top.
        returnGoods.updateUnfoldStatus(goodsList);
        if(AppPaths.newGoodsOnTop){
            goodsList.add(0, returnGoods);
        }

        // Only scan mode saves the row here. Dialog mode saves it in the dialog's confirm step.
        if(scanMode && bills.status == 1 && bills.isLocalBills){
            returnGoods.save();
        }

        refreshAfterChange();
    }

    void onBarcodeInput(String rawCode){
        if(rawCode == null) return;
        // All spaces are removed. For example, "69 01 23" becomes "690123".
        String scanCode = rawCode.replaceAll(" ", ""); // 去除空格
        if(!AppSession.getInstance().menuPermissions.skipSearchEcho){
            et_search.setText(scanCode);
        }
        // Selecting the text lets the next scan or typed entry replace it.
        et_search.selectAll();

        // Fuzzy searching uses the goods database in statuses 0, 1 and 3, and only the bill's rows
        // otherwise. Each callback passes the matched goods' matchBarcode on as the code, so
        // addGoodsByCode checks it against that goods row.
        if(fuzzyMatch){
            // 模糊匹配
            if(this.bills.status == 1 || this.bills.status == 3
                    || this.bills.status == 0){
                // 从本地商品库匹配
                PdaUtils.fuzzyMatchInDatabase(this, scanCode, this.ownerCode, AppSession.getInstance().getOwnerName(this.ownerCode), new PdaUtils.OnMatchListener() {
                    @Override
                    public void onMatch(String barCode, Object goodsModal) {
                        PdaGoodsModal pdaGoods = (PdaGoodsModal)goodsModal;
                        addGoodsByCode(pdaGoods.matchBarcode, pdaGoods, null, true);
                    }
                });
            }else{
                // 从单据商品中匹配
                PdaUtils.fuzzyMatchInList(this, scanCode, goodsList, "单据", new PdaUtils.OnMatchListener() {
                    @Override
                    public void onMatch(String barCode, Object goodsModal) {
                        ReturnGoodsModal matchGoods = (ReturnGoodsModal)goodsModal;
                        addGoodsByCode(matchGoods.matchBarcode, null, matchGoods, true);
                    }
                });
            }
        }else{ // 精确匹配
            addGoodsByCode(scanCode, null, null, false);
        }
    }

    /**
     * The caller receives result 1005 only if recalcTotals has run at least once.
     */
    void exitPage(){
        if(dataChanged){
            setResult(1005);
        }
        closePage(View.GONE);
    }

    @OnClick({R.id.btn_appendGoods})
    void btn_appendGoods(){/*切换追加/新增*/
        // Toggling the mode also shows a toast and updates the label.
        appendMode = !appendMode;
        String mode = appendMode?"追加":"新增";
        tv_appendGoods.setText(mode);
        DialogUtil.showToast("已切换到"+ mode +"模式");
    }

    @OnClick({R.id.btn_deleteAll})
    void btn_deleteAll(){/*删除所有商品*/
        String title = "温馨提示";
        // For local drafts in status 1, the title warns that the draft's goods will be cleared.
        if(bills.status == 1 && bills.isLocalBills){
            title = "本操作将会清空本地草稿单的商品";
        }
        DialogUtil.showConfirm(this, title, "确定要继续清空所选的商品吗？", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override public void onConfirm() {
                Logger.log( tag + " btn_deleteAll billsId: " + bills.billsId + " returnGoodsType"+returnGoodsType);
                // In statuses other than 0, 1 and 3, the rows stay in the list with zero
                // quantities.
                int len = goodsList.size();
                for(int i=0;i<len;i++){
                    ReturnGoodsModal returnGoods = (ReturnGoodsModal)goodsList.get(i);
                    returnGoods.operateNum = 0;
                }
                // Quantities are set to 0 first. Only where any goods may be scanned (statuses 0,
                // 1 and 3) are the stored goods rows of the bill deleted and the list cleared.
                if(bills.status == 1 || bills.status == 3 || bills.status == 0){
                    Operator.deleteAll(ReturnGoodsModal.class, "billsId = ?", bills.billsId);
                    goodsList.clear();
                }
                refreshAfterChange();
            }
        });
    }

    void requestCameraPermission(){
        checkPermissions(new String[]{Manifest.permission.CAMERA});
    }

    /**
     * Sums operateNum over all rows. For example, rows of 3 and 5 give 8. The result is written to
     * bills.totalNumber, so a reload through refreshGoodsList shows the same figure.
     */
    void recalcTotals(){/*数量操作的时候调用, 刷新总商品数量，总数量*/
        totalOperateNumber = 0;
        int len = goodsList.size();
        for(int i=0;i<len;i++){
            ReturnGoodsModal goods = (ReturnGoodsModal)goodsList.get(i);
            totalOperateNumber += goods.operateNum;
        }

        tv_totalGoodsNum.setText(len + "");
        tv_totalOperateNum.setText(totalOperateNumber + "");

        // 本地草稿单存入本地
        bills.totalNumber = totalOperateNumber;
        if(bills.status == 1 && bills.isLocalBills){
            bills.save();
        }

        // This is set on every call, even if no quantity actually changed.
        dataChanged = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns result code 100, with the code under the "data" extra.
        if (resultCode == 100) {
            if (data == null) {
                return;
            }

            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("data");

            if (TextUtils.isEmpty(scanResult)) {
                DialogUtil.showToast("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().notifyError(this);
            } else {
                LogUtils.d("扫一扫返回数据 = ", scanResult);
                onBarcodeInput(scanResult);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the match-mode toggle is handled. Checked means fuzzy matching.
        if(buttonView.getId() == R.id.tb_matchMode){ // 精准匹配、模糊匹配开关
            fuzzyMatch = isChecked;
            String desc = isChecked?"模糊匹配":"精准匹配";
            tv_matchMode.setText(desc);
            DialogUtil.showToast("已切换到商品"+ desc +"模式");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods_operate);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.nav_bar));
        ButterKnife.bind(this);
        // When camera scanning is hidden, codes can only come from the search box.
        if (!AppPaths.hideCameraScan) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        // Without extras, the page uses return type 0 and a non-history bill.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            returnGoodsType = extras.getInt("returnGoodsType");
            isHistoryBills = extras.getBoolean("isHistoryBills");
            officeCode = extras.getString("officeCode");
        }
        if(isHistoryBills){
            int navBackColor = getResources().getColor(R.color.nav_bar_history);
            BaseActivity.setStatusBarColor(this, navBackColor);
            ll_navi.setBackgroundColor(navBackColor);
        }

        // Return types other than 0 or 1 leave multiGoodsAllowed false.
        ServerSystemParaModal systemParaModal = AppSession.getInstance().serverParams;
        if(returnGoodsType == 0){
            multiGoodsAllowed = systemParaModal.billsMultiGoodsAuthModal.returnWarehouseMulti;
        }else if(returnGoodsType == 1){
            multiGoodsAllowed = systemParaModal.billsMultiGoodsAuthModal.returnFactoryMulti;
        }


        // When multi-goods is allowed, the page starts in new mode. Otherwise it starts in append
        // mode.
        appendMode = !multiGoodsAllowed;
        String mode = appendMode?"追加":"新增";
        tv_appendGoods.setText(mode);


        PdaUtils.setupSearchInput(et_search);

        ownerCode = AppSession.getInstance().getOwnerCode();

        // Runs before loadBills. setupListView later sets the segment's visibility again based on
        // editMode.
        setupScanMode();

        // 延迟加载单据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 40 ms after onCreate, on the main thread, once all views and fields have
                // been set up.
                loadBills();
            }
        }, 40);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        switch (keyCode){
            // The back key goes through exitPage, so the result code is set before the page
            // closes.
            case KeyEvent.KEYCODE_BACK:
                return_click();
                return false;
            default:return super.onKeyDown(keyCode,event);
        }
    }

    @OnClick({R.id.btn_return})
    void return_click(){
        exitPage();
    }

}
