/*
 * Lets the user add goods and edit their quantities on an order bill that another screen leaves in
 * OrderGoodsDetailActivity.currentBills. A barcode from the search box or the camera scan result
 * goes through handleBarcode to addGoodsByCode, which either updates a matching line or builds a
 * new one from local goods data and then calls refreshGoodsList. The bill, goodsList and the mode
 * flags are shared by all handlers. updateTotals recomputes the counts and price total, writes
 * them back to the bill, saves it for local drafts with status 1, and marks the screen as changed.
 * onCreate binds the views first and runs initData 40 ms later, which must create the adapter
 * before refreshBillInfo uses it.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.hc.nativeapp.app.hcpda.erp.adapter.OrderGoodsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.BaseGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
import app.util.NumberFormats;
import app.util.PdaUtils;
import app.util.VersionChecker;

import app.base.BaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import org.litepal.Operator;

import app.log.Logger;
public class OrderGoodsOperateActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.tv_totalGoodsNum)
    TextView tv_totalGoodsNum;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;
    @BindView(R.id.tv_totalPrice)
    TextView tv_totalPrice;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.btn_deleteAll)
    Button btn_deleteAll;
    @BindView(R.id.btn_appendGoods)
    LinearLayout btn_appendGoods;
    @BindView(R.id.tv_appendGoods)
    TextView tv_appendGoods;
    @BindView(R.id.tb_matchMode)
    ToggleButton tb_matchMode;
    @BindView(R.id.tv_matchMode)
    TextView tv_matchMode;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.layout_goodsBarCode)
    LinearLayout layout_goodsBarCode;
    @BindView(R.id.layout_totalNum)
    LinearLayout layout_totalNum;
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;
    /**
     * Read from the intent extras: 1 binds the search box and shows the "添加商品" title, 0 switches
     * to the view-only colours, and any value other than 0 is needed for the append button to stay
     * visible.
     */
    public int operateType;
    /**
     * Computed once when the activity is constructed and passed to every local goods lookup.
     */
    public String storeCode = AppSession.getInstance().buildFilterClause();
    private OrderGoodsOperateAdapter adapter;
    /**
     * Holds OrderGoodsModal items; it is the list fed to the adapter and the one summed by
     * updateTotals.
     */
    private List goodsList = new ArrayList();
    /**
     * orderGoodsType stays -1 only when the intent has no extras; it is handed to the adapter as
     * sourceType.
     */
    private int totalOperateNum = 0,orderGoodsType = -1;
    /**
     * matchMode follows tb_matchMode and picks the fuzzy lookup path; appendMode makes scans look
     * for an existing line first; scanMode true sets quantities straight from the barcode, while
     * false opens the quantity dialog; dataChanged is set by every updateTotals call.
     */
    private boolean isOperable,matchMode = false,appendMode = true,dataChanged = false,scanMode = true;
    private OrderGoodsBillsModal bills = null;


    private void initData() {
        bills = OrderGoodsDetailActivity.currentBills;
        // Without a bill there is nothing to show, so the user gets a message and error feedback
        // and the screen closes.
        if (bills == null) {
            DialogUtil.showInfo("单据异常，请重试");
            ErrorHandler.getInstance().notifyError(this);
            finishWithAnimation(8);
            return;
        }
        //匹配码 描述： 模糊匹配 精准匹配
        tb_matchMode.setOnCheckedChangeListener(this);
        // The append button stays visible only when operateType is not 0, isOperable is true and
        // the bill status is 0, 1 or 3.
        if (operateType != 0 && isOperable) {
            int billsType = bills.status;
            if (billsType != 1 && billsType != 3 && billsType != 0) {
                btn_appendGoods.setVisibility(View.GONE);
            }
        } else {
            btn_appendGoods.setVisibility(View.GONE);
        }
        //金额合计字段显示
        if (VersionChecker.atLeast740 && AppSession.getInstance().operatePermissions.enabled) {//显示单价
            tv_totalPrice.setVisibility(View.VISIBLE);
        }
        // The adapter must exist before refreshBillInfo, which hands it the goods list.
        initAdapter();
        //单据信息 描述： 初始化要货单表头信息
        refreshBillInfo();
    }
    private void initScanModeSwitch() {
        // The chosen mode is kept in the default MMKV store under tag + "ScanMode" and defaults to
        // scan mode, index 0. initAdapter later hides this control again unless operateType is 1.
        if (AppPaths.scanModeSwitchEnabled) {
            final MMKV kv = MMKV.defaultMMKV();
            scanMode = kv.getBoolean(tag + "ScanMode", true);
            segmentControlView.setSelectedIndex(scanMode ? 0 : 1);
            segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
                @Override
                public void onSegmentChanged(int index) {
                    scanMode = index == 0;
                    kv.encode(tag + "ScanMode", scanMode);
                }
            });
        } else {
            segmentControlView.setVisibility(View.GONE);
        }
    }

    private void initSearchInput() {
        // 扫描或手动输入
        if (operateType == 1) {
            SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
                @Override
                public void onResult(String barCode) {
                    handleBarcode(barCode);
                }
            });
        } else {
            et_search.clearFocus();
        }
    }

    //商品基本信息 描述： 商品基本信息缺少单价时批量查询商品单价
    private void queryGoodsPrices(boolean isInit) {
        // No request is sent below version 739, without the price permission, or when the bill has
        // no receiver, because the receiver id is the office sent with the query.
        if (!VersionChecker.atLeast739 || !AppSession.getInstance().operatePermissions.enabled || TextUtils.isEmpty(bills.receiverId)) {
            return;
        }
        final List<OrderGoodsModal> result = new ArrayList<>();
        result.addAll(bills.getGoodsList());
        // A set, so a barcode shared by several lines is queried once; only lines with no price
        // string are included.
        Set<String> queryCodes = new HashSet<>();
        for (final OrderGoodsModal goods : result) {
            if (goods.purchasePriceStr == null) {
                queryCodes.add(goods.getBarCode());
            }
        }
        // The request is skipped when no price is missing, except on the first call below version
        // 740. There it is still sent with an empty barcode list, and onFailure treats the
        // "商品条码为空" error as success so totals still appear.
        if (queryCodes.size() == 0 && (!isInit || VersionChecker.atLeast740)) {
            updateTotals();
            return;
        }
        Map<String, Object> inputMap = new HashMap<String, Object>();
        inputMap.put("officeId", bills.receiverId);
        inputMap.put("goodsBarCodeList", queryCodes.toArray());

        HttpClient.post(AppPaths.camelServerUrl, "camel/queryGoodsPriceList", inputMap, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // A successful reply shows the total even if the permission check left it hidden.
                tv_totalPrice.setVisibility(View.VISIBLE);
                JsonArray jsonArray = (JsonArray) response;
                LogUtils.info("OrderGoodsOperateActivity", response, "批量查询商品单价");
                Map<String, BaseGoodsModal> priceMap = new HashMap<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject jsonObject = NodeValues.toJsonObject(jsonArray.get(i));
                    // Each entry is parsed into a goods model keyed by its barcode; entries
                    // without a barcode are skipped.
                    BaseGoodsModal goods = OrderGoodsModal.getModalFromJsonObject(jsonObject, bills.billsId);
                    goods.barCode = NodeValues.getString(jsonObject.get("barCode"));
                    if (goods.barCode != null) {
                        priceMap.put(goods.barCode, goods);
                    }
                }
                // Both the price string and the numeric price are copied onto the list items whose
                // barcode matches, then the total is recomputed.
                if (priceMap.size() > 0) {//更新单价
                    for (int i = 0, size = result.size(); i < size; i++) {
                        OrderGoodsModal goods = result.get(i);
                        OrderGoodsModal newGoods = (OrderGoodsModal) priceMap.get(goods.getBarCode());
                        if (newGoods != null) {
                            goods.purchasePriceStr = newGoods.purchasePriceStr;
                            goods.purchasePrice = newGoods.purchasePrice;
                        }
                    }
                }
                updateTotals();
            }

            @Override
            public void onFailure(String reason) {
                // Any other failure leaves the total label as it was, for example still reading
                // "计算中...".
                if (reason.contains("商品条码为空")) {
                    tv_totalPrice.setVisibility(View.VISIBLE);
                    updateTotals();
                }
            }
        });
    }
    private void refreshBillInfo() {
        // Counts are first taken from the bill header and are recomputed later whenever
        // updateTotals runs.
        totalOperateNum = bills.totalNumber;
        goodsList = bills.getGoodsList();
        tv_totalGoodsNum.setText("" + goodsList.size());
        tv_totalOperateNum.setText("" + totalOperateNum);
        // A stored total is scaled by 10000: 1234500 is shown after dividing to 123.45. Below
        // version 740 a price lookup still follows. Without a header total a placeholder is shown
        // and the lookup fills it in.
        if(bills.purchasePriceTotal != null){//标题显示单价
            tv_totalPrice.setText("金额合计：" + NumberFormats.twoDecimalFormat.format(bills.purchasePriceTotal.doubleValue() / 10000D) + "元");
            if (!VersionChecker.atLeast740) {
                queryGoodsPrices(true);
            }
        }else{
            tv_totalPrice.setText("金额合计：计算中...");
            queryGoodsPrices(true);
        }
        adapter.setGoodsList(goodsList);
    }
    //数量填写 描述： 打开数量输入框
    private void showNumberInputDialog(final OrderGoodsModal goods, int operateNum, final boolean isAppendOperation) {
        String title = goods.barCode + "-" + goods.goodsName;
        // The hint is shown only when the goods has a quantity limit rule.
        String errorHint = goods.enableInvalidNumberText(true) ? goods.getLimitNumDesc(true) : null;
        // A current quantity of 0 opens an empty field instead of a prefilled "0".
        InputDialogs.showFilteredInput(this, title, errorHint, operateNum == 0 ? "" : operateNum + "", "请输入数量", "确定", "取消", true, true, 2, 5, null, new InputDialogs.SingleInputCallback() {
            @Override
            public void onConfirm(String inputData) {
                if(inputData == null){
                    return;
                }
                int newOperateNum = Integer.parseInt(inputData);
                // For status 2 the entry is clamped rather than rejected: with a bill quantity of
                // 30, entering 45 shows an alert and stores 30. The 99999 cap is applied after
                // that.
                if (bills.status == 2 && newOperateNum > goods.billsOperateNum) {//要货单校验
                    DialogUtil.showAlert("数量不能超过单据中该商品的要货数");
                    newOperateNum = goods.billsOperateNum;
                }
                if (newOperateNum > 99999) {
                    DialogUtil.showAlert("数量不能大于99999");
                    newOperateNum = 99999;
                }
                goods.operateNum = newOperateNum;
                // Only a newly built goods is inserted here. Lines already in the list are changed
                // in place, and only the append-at-end path asks for missing prices.
                if (isAppendOperation) {
                    goods.updateUnfoldStatus(goodsList);
                    if (AppPaths.newGoodsOnTop) {
                        goodsList.add(0, goods);
                    } else {
                        goodsList.add(goods);
                        queryGoodsPrices(false);
                    }
                }
                // Only local drafts with status 1 write the goods row to the database.
                if (bills.status == 1 && bills.isLocalBills) {
                    goods.save();
                }
                refreshGoodsList();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public boolean validate(String value) {
                // validate runs before onConfirm. Empty input and values below 1 are refused, and
                // a goods with a limit rule must also pass isInvalidNumber.
                if (TextUtils.isEmpty(value)) {
                    DialogUtil.showAlert("输入不能为空");
                    return false;
                } else {
                    int val = Integer.parseInt(value);
                    if (val > 0) {
                        return !goods.enableInvalidNumberText(true) || !goods.isInvalidNumber(true, val, true);
                    } else {
                        DialogUtil.showAlert("数量不能小于1");
                        return false;
                    }
                }
            }
        });
    }

    private void refreshGoodsList() {
        // Totals are recomputed before the adapter is refreshed, so the header and the list show
        // the same data.
        updateTotals();
        adapter.setGoodsList(goodsList);//刷新适配器
        if (AppPaths.newGoodsOnTop) {//顶部滚动
            listView.setSelectionFromTop(0, 0);
        }
    }

    private void initAdapter() {
        //描述： 扫描模式下根据配置维护模式开关展示状态
        if (operateType == 1 && AppPaths.scanModeSwitchEnabled) {
            segmentControlView.setVisibility(View.VISIBLE);
            tv_navTitle.setVisibility(View.GONE);
        } else {
            segmentControlView.setVisibility(View.GONE);
            tv_navTitle.setVisibility(View.VISIBLE);
        }
        // 标题 描述： 扫描状态栏标题
        if (operateType == 1) {
            tv_navTitle.setText("添加商品");
        } else {
            tv_navTitle.setText("商品列表");
            layout_goodsBarCode.setVisibility(View.GONE);
            // 清空按钮 描述： 商品列表页隐藏清空按钮
            btn_deleteAll.setVisibility(View.GONE);
        }
        initSearchInput();

        adapter = new OrderGoodsOperateAdapter(this);
        // The adapter copies the bill's status, local flag, receiver and delivery ids once here,
        // so it does not see later changes to the bill.
        adapter.mode = operateType;
        adapter.billType = bills.status;
        adapter.editable = bills.isLocalBills;
        adapter.sourceType = orderGoodsType;
        adapter.departId = bills.receiverId;
        adapter.sendOrg = bills.deliveryId;
        // In-row edits in the adapter recompute the totals through this listener.
        adapter.listener = new OrderGoodsOperateAdapter.OnChangeListener() {
            @Override
            public void onChanged() {
                updateTotals();
            }
        };
        listView.setAdapter(adapter);
    }


    @Override
    protected  void startScan() {
        // The result comes back to onActivityResult, which checks for result code 100.
        ScanActivity.start(this, 100);
    }

    void addGoodsByCode(String barCode, PdaGoodsModal matchedPdaGoodsModal, OrderGoodsModal matchedGoodsModal, boolean isSearch) {
        OrderGoodsModal goods = null;
        int billType = bills.status;
        // Statuses 0, 1 and 3 may take any goods from the local catalogue; every other status may
        // only change goods already in the bill.
        if (billType == 1
                || billType == 3
                || billType == 0) {
            boolean find = false;
            //追加模式下优先检测是否有匹配商品
            if (appendMode) {
                for (int i = 0, size = goodsList.size(); i < size; i++) {
                    goods = (OrderGoodsModal) goodsList.get(i);
                    // A positive score counts as a match, and in scan mode the score itself
                    // becomes the new quantity.
                    int barCodeScore = PdaUtils.calculateMatchScore(barCode, goods.barCode, goods.productCode, goods.goodsCode, goods.goodsName, goods.barCodeListStr, goods.bigBarCode, goods.bigConvertNum, goods.middleBarCode, goods.middleConvertNum, goods.operateNum, false);
                    if (barCodeScore > 0) {
                        find = true;
                        if (scanMode) {
                            if (barCodeScore > 99999) {
                                DialogUtil.showAlert("数量不能大于99999");
                                ErrorHandler.getInstance().notifyError(this);
                                return;
                            }
                            goods.operateNum = barCodeScore;
                        } else {
                            // The dialog returns at once, so the reorder and refresh below run
                            // before the user confirms; onConfirm later sets the quantity and
                            // refreshes again.
                            showNumberInputDialog(goods, goods.operateNum, false);
                        }
                        //重新排序
                        if (AppPaths.newGoodsOnTop) {
                            // The line is taken out here so the shared tail can put it back at
                            // index 0.
                            goodsList.remove(goods);
                        }
                        break;
                    }
                }
            }
            if (!find) {
                // A search result already carries the matched goods, so the database lookup is
                // skipped.
                if (!isSearch) {
                    matchedPdaGoodsModal = DatabaseUtil.findGoodsByCode(barCode, storeCode);
                }
                if (matchedPdaGoodsModal == null) {
                    DialogUtil.showMessageDialog(this, AppSession.getInstance().getNotFoundMessage(), PdaUtils.buildScanInfoMessage(barCode), "我知道了");
                    ErrorHandler.getInstance().notifyError(this);
                    return;
                }
                goods = new OrderGoodsModal();
                goods.initWithPdaGoodsModal(matchedPdaGoodsModal);
                goods.billsId = bills.billsId;
                // In dialog mode the dialog inserts the new line on confirm, so this method stops
                // here.
                if (!scanMode) {
                    showNumberInputDialog(goods, goods.operateNum, true);
                    return;
                }
                // Scoring here passes no product code and a final flag of true, and the result is
                // stored as the goods' valid minimum quantity.
                int barCodeConvertNum = PdaUtils.calculateMatchScore(barCode, goods.barCode, null, goods.goodsCode, goods.goodsName, goods.barCodeListStr, goods.bigBarCode, goods.bigConvertNum, goods.middleBarCode, goods.middleConvertNum, goods.operateNum, true);
                goods.setValidMinOperateNum(true, barCodeConvertNum);
                // When new goods go on top, the shared tail inserts the line at index 0 instead.
                if (!AppPaths.newGoodsOnTop) {
                    goodsList.add(goods);
                    queryGoodsPrices(false);
                }
            }
        } else {//只能选择单据中的商品
            boolean find = false;
            for (int i = 0, size = goodsList.size(); i < size; i++) {//查找商品
                goods = (OrderGoodsModal) goodsList.get(i);
                // When a matched goods was passed in, it is scored on every pass in place of the
                // list item.
                if (matchedGoodsModal != null) {
                    goods = matchedGoodsModal;
                }
                int barCodeConvertNum = PdaUtils.calculateMatchScore(barCode, goods.barCode, goods.productCode, goods.goodsCode, goods.goodsName, goods.barCodeListStr, goods.bigBarCode, goods.bigConvertNum, goods.middleBarCode, goods.middleConvertNum, goods.operateNum, false);
                if (barCodeConvertNum > 0) {
                    find = true;
                    //要货数限制
                    if (scanMode) {
                        // Unlike the dialog, a scan over the bill quantity is refused rather than
                        // clamped: with a bill quantity of 10, a score of 12 shows an alert and
                        // the quantity stays unchanged.
                        if (barCodeConvertNum > goods.billsOperateNum) {
                            DialogUtil.showAlert("数量不能超过单据中该商品的要货数");
                            ErrorHandler.getInstance().notifyError(this);
                            return;
                        }
                        goods.operateNum = barCodeConvertNum;
                    } else {
                        showNumberInputDialog(goods, goods.operateNum, false);
                    }
                    // 排序规则 描述： 根据规则对商品列表进行重新排序
                    if (AppPaths.newGoodsOnTop) {
                        goodsList.remove(goods);
                    }
                    break;
                }
            }
            if (!find) {
                DialogUtil.showMessageDialog(this, "温馨提示", "此商品" + barCode + "不在单据中，待发货单只能选择单据内的商品", "我知道了");
                ErrorHandler.getInstance().notifyError(this);
                return;
            }
        }
        // Both branches end here, with the line either updated or newly built.
        goods.updateUnfoldStatus(goodsList);
        if (AppPaths.newGoodsOnTop) {
            goodsList.add(0, goods);
        }
        // Dialog mode saves in onConfirm instead, so only scan mode saves local status-1 drafts
        // here.
        if (scanMode && bills.status == 1 && bills.isLocalBills) {
            goods.save();
        }
        refreshGoodsList();//刷新列表
    }

    void handleBarcode(String barcode) {
        if (barcode == null) {
            return;
        }
        // Spaces are stripped from the whole string, not just the ends.
        barcode = barcode.replaceAll(" ", "");
        if (!AppSession.getInstance().menuPermissions.scanInput) {
            // Without the scan-input permission the scanned code is shown in the search box;
            // selecting it lets the next entry replace it.
            et_search.setText(barcode);
        }
        //搜索框
        et_search.selectAll();
        //查找商品
        if (matchMode) {
            int billType = bills.status;
            if (billType == 1
                    || billType == 3
                    || billType == 0) {//查询商品库
                PdaUtils.findGoodsByCode(this, barcode, storeCode, AppSession.getInstance().getNotFoundMessage(), new PdaUtils.GoodsMatchListener() {
                    @Override
                    public void onMatch(String barcode, Object matched) {
                        PdaGoodsModal matchedPdaGoodsModal = (PdaGoodsModal) matched;
                        addGoodsByCode(matchedPdaGoodsModal.matchBarcode, matchedPdaGoodsModal, null, true);
                    }
                });
            } else {
                PdaUtils.findGoodsInList(this, barcode, goodsList, "单据", new PdaUtils.GoodsMatchListener() {
                    @Override
                    public void onMatch(String barcode, Object matched) {
                        OrderGoodsModal matchedGoodsModal = (OrderGoodsModal) matched;
                        addGoodsByCode(matchedGoodsModal.matchBarcode, null, matchedGoodsModal, true);
                    }
                });
            }
        } else {
            addGoodsByCode(barcode, null, null, false);
        }
    }
    void finishWithResult() {
        // updateTotals sets the flag even during the first price lookup, so 1005 can be returned
        // without any user edit.
        if (dataChanged) {
            setResult(1005);
        }
        finishWithAnimation(8);
    }
    // ================button点击事件================
    //追加商品
    @OnClick
    void btn_appendGoods() {
        // The label shows "追加" when existing lines are matched first and "新增" otherwise.
        appendMode = !appendMode;
        String text = appendMode ? "追加" : "新增";
        tv_appendGoods.setText(text);
        DialogUtil.showSuccess("已切换到" + text + "模式");
    }

    // 返回
    @OnClick
    void return_click() {
        finishWithResult();
    }

    @OnClick
    void btn_deleteAll() {
        // Only the title depends on the local-draft check; the rows for this bill id are deleted
        // from the database in every case.
        boolean deleteLocal = bills.status == 1 && bills.isLocalBills;
        String title = deleteLocal ? "本操作将会清空本地草稿单的商品" : "温馨提示";
        DialogUtil.showConfirmDialog(this, title, "确定要继续清空所选的商品吗？", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                Logger.debug(tag + " btn_deleteAll billsId: " + bills.billsId);
                // Quantities are zeroed before the list is cleared, so any other holder of these
                // goods objects also sees 0.
                for (int i = 0, size = goodsList.size(); i < size; i++) {
                    OrderGoodsModal goods = (OrderGoodsModal) goodsList.get(i);
                    goods.operateNum = 0;
                }
                Operator.deleteAll(OrderGoodsModal.class, "billsId = ?", bills.billsId);
                goodsList.clear();
                // With an empty list the totals become 0, and a local draft bill is saved with
                // that count.
                refreshGoodsList();
            }

            @Override
            public void onCancel() {
            }
        });
    }
    // ================通用事件================

    void requestCameraPermission() {
        requestPermissions(new String[]{Manifest.permission.CAMERA});
    }
    void updateTotals() {
        // Example: quantities 3 at price 25000 and 2 at price 10000 sum to 95000, which is shown
        // as 9.5 after dividing by 10000.
        double purchasePriceTotal = 0;
        totalOperateNum = 0;
        for (int i = 0, size = goodsList.size(); i < size; i++) {
            OrderGoodsModal goods = (OrderGoodsModal) goodsList.get(i);
            totalOperateNum += goods.operateNum;
            //采购金额合计=商品的采购价x数量合计
            purchasePriceTotal += goods.operateNum * goods.purchasePrice;
        }
        tv_totalGoodsNum.setText("" + goodsList.size());
        tv_totalOperateNum.setText("" + totalOperateNum);
        tv_totalPrice.setText("金额合计：" + NumberFormats.twoDecimalFormat.format(purchasePriceTotal / 10000D) + "元");
        // The recomputed count is written back to the shared bill, and only local drafts with
        // status 1 persist it.
        bills.totalNumber = totalOperateNum;
        if (bills.status == 1 && bills.isLocalBills) {
            bills.save();
        }
        dataChanged = true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan screen's code is matched on resultCode, not requestCode, and the barcode is
        // read from the "data" extra.
        if (resultCode == 100) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("data");
            // An empty scan gives a message and error feedback instead of a lookup.
            if (TextUtils.isEmpty(scanResult)) {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().notifyError(this);
            } else {
                LogUtils.debug("扫一扫返回数据 = ", scanResult);
                handleBarcode(scanResult);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the match-mode toggle is handled; other buttons using this listener are ignored.
        if (buttonView.getId() == R.id.tb_matchMode) {
            matchMode = isChecked;
            String text = matchMode ? "模糊匹配" : "精准匹配";
            tv_matchMode.setText(text);
            DialogUtil.showSuccess("已切换到商品" + text + "模式");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods_operate);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.primary));
        // Views must be bound here, before the listeners and visibility changes below touch them.
        ButterKnife.bind(this);
        // A device with a built-in scanner has no camera button; otherwise the button asks for the
        // camera permission.
        if (!AppPaths.builtInScanner) {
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
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            operateType = bundle.getInt("operateType");
            orderGoodsType = bundle.getInt("orderGoodsType");
        }
        // operateType 0 paints the status bar and navigation bar with the view-only colour.
        if (operateType == 0) {
            int color = getResources().getColor(R.color.viewOnlyNavi);
            BaseActivity.setStatusBarColor(this, color);
            ll_navi.setBackgroundColor(color);
        }

        isOperable = false;
        appendMode = true;
        tv_appendGoods.setText(appendMode ? "追加" : "新增");
        PdaUtils.setSearchHint(et_search, "扫描或输入商品条码");
        initScanModeSwitch();
        // The handler is created on the main thread, so initData runs there 40 ms after onCreate
        // returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 40);
    }

    //系统监听 描述： 直接清除当前操作界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishWithResult so the result code is set, and the key is reported as
        // not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回事件监听,直接清除当前操作界面
            return_click();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}
