/*
 * Lets the user set goods quantities on a delivery bill, by scanning or typing a code. The bill
 * comes from the static DeliverGoodsDetailActivity.billsModal. onCreate reads the intent extras
 * and the server's multi-goods flag, then runs loadBills 40 ms later. loadBills picks the edit
 * mode from the bill status, builds the views and adapter, and loads the bill's goods. Input from
 * the search box or the camera scan goes through searchGoods to handleBarcode, which updates a
 * matched row or builds a new one from the local goods table. refreshList then writes the new
 * total back into bills.totalNumber. Once updateTotals has run, exitPage returns result 1005.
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

import com.hc.nativeapp.app.hcpda.erp.adapter.DeliverGoodsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.DeliverGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.DeliverGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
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

import org.litepal.Operator;

/**
 * 发货单商品操作 (扫码/手工录入)
 */
public class DeliverGoodsOperateActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Navigation bar; loadBills is not involved here, but onCreate paints it with historyColor
     * when the screen shows a history bill.
     */
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    /**
     * Index 0 is scan mode and index 1 is manual quantity entry; it is shown only in mode 1 when
     * AppPaths.scanModeSwitchable is set.
     */
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;
    @BindView(R.id.btn_appendGoods)
    LinearLayout btn_appendGoods;           // 追加/新增 商品模式切换按钮
    @BindView(R.id.tv_appendGoods)
    TextView tv_appendGoods;                // 追加/新增 提示文字
    @BindView(R.id.tb_matchMode)
    ToggleButton tb_matchMode;              // 模糊匹配/精准匹配 切换开关
    @BindView(R.id.tv_matchMode)
    TextView tv_matchMode;                  // 模糊匹配/精准匹配 提示文字
    @BindView(R.id.listView)
    ListView listView;                      // 商品列表
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;                   // 标题
    @BindView(R.id.layout_goodsBarCode)
    LinearLayout layout_goodsBarCode;       // 商品条码显示
    @BindView(R.id.et_search)
    ClearEditText et_search;                // 关键字搜索框
    @BindView(R.id.btn_scan)
    ImageView btn_scan;                     // 扫码按钮
    @BindView(R.id.layout_totalNum)
    LinearLayout layout_totalNum;           // 总商品数/操作数 字段显示
    @BindView(R.id.tv_totalGoodsNum)
    TextView tv_totalGoodsNum;              // 总商品数
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;            // 总操作商品数
    @BindView(R.id.btn_deleteAll)
    Button btn_deleteAll;                   // 全部删除

    /**
     * 1 means editable and 0 means read-only; set in loadBills, it picks the visible views,
     * enables search binding and becomes the adapter's layoutMode.
     */
    public int mode;
    /**
     * Filter clause from the session, passed as the store argument to every goods-table lookup; it
     * is computed when the activity object is constructed, before onCreate.
     */
    public String storeId = AppSession.getInstance().buildFilterClause();

    /**
     * Read from the intent extra of the same name; it stays false when the intent has no extras.
     */
    private boolean isHistoryBills;
    private DeliverGoodsOperateAdapter adapter;

    /**
     * Holds DeliverGoodsModal rows; loadGoodsList replaces it with bills.getGoodsList(), so this
     * empty list is used only before loading.
     */
    private List goodsList = new ArrayList();               // 商品列表
    /**
     * Starts at the bill's stored totalNumber and is recomputed from the rows in updateTotals.
     */
    private int totalOperateNum = 0;                        // 操作商品数合计
    private boolean fuzzyMatch = false;                     // 模糊匹配模式：默认精准匹配
    /**
     * For status 0, 1 or 3, true makes handleBarcode look for an existing row first, while false
     * makes every scan build a new row.
     */
    private boolean appendMode = true;                      // 追加模式：开启多品权限时为追加/新增可切换
    private boolean multiGoodsAuth = false;                 // 后台开启多品允许追加/新增权限
    private DeliverGoodsBillsModal bills = null;            // 传过来的单据模型对象

    /**
     * Set by updateTotals; exitPage reports result 1005 only when it is true.
     */
    private boolean hasResult = false;
    /**
     * True sets the quantity straight from the match score, false opens the quantity dialog; when
     * switchable it is persisted in MMKV under tag + "ScanMode".
     */
    private boolean scanMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_goods_operate);

        int color = getResources().getColor(R.color.mainColor);
        BaseActivity.setStatusBarColor(this, color);
        // Must follow setContentView so the views exist; every @BindView field is null before this
        // line.
        ButterKnife.bind(this);

        // Without a hardware scanner the scan icon asks for the CAMERA permission and then opens
        // the camera scanner; with one, the icon is hidden.
        if (!AppPaths.hasScanner) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }
        // 保持输入框键盘不遮挡
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isHistoryBills = extras.getBoolean("isHistoryBills");
        }

        if (isHistoryBills) {
            // 历史单据，需要变更页面颜色
            int historyColor = getResources().getColor(R.color.historyColor);
            BaseActivity.setStatusBarColor(this, historyColor);
            ll_navi.setBackgroundColor(historyColor);
        }

        // appendMode starts as the inverse of this flag, so with the permission the screen opens
        // in 新增 mode and the toggle is offered.
        multiGoodsAuth = AppSession.getInstance().serverParams.billsMultiGoodsAuthModal.enabled;
        appendMode = !multiGoodsAuth;

        // 按钮文字
        tv_appendGoods.setText(appendMode ? "追加" : "新增");

        PdaUtils.setSearchHint(et_search, "输入条码、编码搜索");
        // Runs before loadBills; setupViews later sets the segment control's visibility again from
        // mode.
        setupScanMode();

        // 延迟加载单据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after onCreate returns; until then bills and adapter are null, so nothing
                // that reads them may run earlier.
                loadBills();
            }
        }, 40);
    }

    private void loadBills() {
        // Depends on the detail screen having set this static field first; if it is null, the
        // screen shows an error and closes with closePage(8).
        bills = DeliverGoodsDetailActivity.billsModal;
        if (bills == null) {
            DialogUtil.showInfo("单据异常，请重试");
            ErrorHandler.getInstance().notifyError(this);
            closePage(8);
            return;
        }

        // mode 1 means goods can be scanned, which is only when it is not a history bill and its
        // status is 0, 1 or 3 (any goods), or 2 or 10 (the bill's goods up to their quantities, waiting
        // to be sent or received); every other case is read-only (mode 0). The status decides which
        // matching branch runs in searchGoods and handleBarcode.
        if (!isHistoryBills &&
                (bills.status == 1 || bills.status == 3 || bills.status == 0 || bills.status == 2 || bills.status == 10)) {
            // 非历史单据且状态为1、3、0时可以扫码操作
            mode = 1;
        } else {
            mode = 0;
        }

        // Attached only once bills exists, so a toggle made before this point leaves fuzzyMatch
        // false.
        tb_matchMode.setOnCheckedChangeListener(this);

        // 非多品或不可操作时不需要显示追加/新增切换按钮
        if (!multiGoodsAuth || mode == 0) {
            btn_appendGoods.setVisibility(View.GONE);
        }

        // setupViews creates the adapter that loadGoodsList fills, so this order is required.
        setupViews();
        loadGoodsList();
    }

    private void setupScanMode() {
        if (AppPaths.scanModeSwitchable) {
            final MMKV mmkv = MMKV.defaultMMKV();
            // Defaults to scan mode (index 0) when nothing has been stored yet.
            scanMode = mmkv.getBoolean(tag + "ScanMode", true);
            segmentControlView.setSelectedIndex(scanMode ? 0 : 1);
            segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
                @Override
                public void onSegmentChanged(int i) {
                    scanMode = i == 0;
                    mmkv.encode(tag + "ScanMode", scanMode);
                }
            });
        } else {
            segmentControlView.setVisibility(View.GONE);
        }
    }

    @OnClick
    void return_click() {
        exitPage();
    }

    @OnClick
    void btn_appendGoods() {
        // Reachable only when multiGoodsAuth is set and mode is 1, since the button is hidden
        // otherwise.
        appendMode = !appendMode;

        // 切换按钮文字
        String text = appendMode ? "追加" : "新增";
        tv_appendGoods.setText(text);

        // 并自动提示
        DialogUtil.showSuccess("已切换到" + text + "模式");
    }

    @OnClick
    void btn_deleteAll() {
        String tips;
        if (bills.status == 1
                && bills.isLocalBills) {
            tips = "本操作将会清空本地草稿单的商品";
        } else {
            tips = "温馨提示";
        }
        DialogUtil.showConfirm(this, tips, "确定要继续清空所选的商品吗？", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                Logger.info(tag + " btn_deleteAll billsId: " + bills.billsId);
                // Every row's quantity is zeroed first, so for status 2 and 10 the rows stay
                // listed with 0.
                int size = goodsList.size();
                for (int i = 0; i < size; i++) {
                    DeliverGoodsModal goods = (DeliverGoodsModal) goodsList.get(i);
                    goods.operateNum = 0;
                }
                // Unless the bill only accepts its own goods (status 2 or 10), this removes every
                // stored DeliverGoodsModal for this bill, not only the rows that are shown.
                if (bills.status != 2 && bills.status != 10) {
                    Operator.deleteAll(DeliverGoodsModal.class, "billsId = ?", bills.billsId);
                    goodsList.clear();
                }
                // Recomputes the totals to 0 and, for a local draft, saves the bill.
                refreshList();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    // 拍照扫一扫
    void requestCameraPermission() {
        // When the permission is granted, onPermissionsGranted opens ScanActivity with request
        // code 100.
        checkPermissions(new String[]{Manifest.permission.CAMERA});
    }

    private void loadGoodsList() {
        // 操作商品列表
        totalOperateNum = bills.totalNumber;
        // The shown total is the bill's stored totalNumber, not a sum of these rows; the first
        // recomputation happens on the first change.
        goodsList = bills.getGoodsList();

        int size = goodsList.size();
        tv_totalGoodsNum.setText("" + size);
        tv_totalOperateNum.setText("" + totalOperateNum);
        adapter.setData(goodsList);
    }

    /**
     * Sums operateNum over all rows; for example, rows with 3 and 5 give 8, which is written to
     * bills.totalNumber. hasResult is set even if the sum is unchanged.
     */
    void updateTotals() {
        totalOperateNum = 0;
        int size = goodsList.size();
        for (int i = 0; i < size; i++) {
            DeliverGoodsModal product = (DeliverGoodsModal) goodsList.get(i);
            totalOperateNum += product.operateNum;
        }
        tv_totalGoodsNum.setText("" + size);
        tv_totalOperateNum.setText("" + totalOperateNum);
        bills.totalNumber = totalOperateNum;

        // 草稿本地保存
        if (bills.status == 1
                && bills.isLocalBills) {
            bills.save();
        }

        hasResult = true;
    }

    void refreshList() {
        updateTotals();
        adapter.setData(goodsList);
        // With newest-first ordering the list scrolls to the top, where the latest row was
        // inserted.
        if (AppPaths.newestFirst)
            listView.setSelectionFromTop(0, 0);
    }

    /**
     * toAdd means the row is not in goodsList yet and is inserted on confirm; a suggested 0 shows
     * an empty field.
     */
    private void showQuantityDialog(final DeliverGoodsModal goods, int suggestNum,
                                    final boolean toAdd) {
        String suggestString = (suggestNum == 0 ? "" : "" + suggestNum);
        InputDialogs.showInput(this, goods.barCode + "-" + goods.goodsName, suggestString,
                "请输入数量", "确定", "取消",
                true, true, 2,
                5, new InputDialogs.SingleInputCallback() {
                    @Override
                    public void onConfirm(String inputText) {
                        if (inputText == null)
                            return;
                        // Runs only after validate accepted the text, so count is at least 1 here.
                        int count = Integer.parseInt(inputText);

                        // For status 2 and 10 the quantity is capped at the goods' returnNumber,
                        // and after that at 99999. For example, input 120000 with returnNumber 50
                        // gives 50.
                        if (bills.status == 2 || bills.status == 10) {
                            if (count > goods.returnNumber) {
                                DialogUtil.showAlert("数量不能超过单据中该商品的发货数");
                                count = goods.returnNumber;
                            }
                        }

                        if (count > 99999) {
                            DialogUtil.showAlert("数量不能大于99999");
                            count = 99999;
                        }

                        goods.operateNum = count;
                        if (toAdd) {
                            // 放入列表
                            goods.updateUnfoldStatus(goodsList);
                            if (AppPaths.newestFirst)
                                goodsList.add(0, goods);
                            else
                                goodsList.add(goods);
                        }

                        // Only local drafts persist the row here; other bills keep the change in
                        // memory.
                        if (bills.status == 1
                                && bills.isLocalBills)
                            goods.save();
                        refreshList();
                    }

                    @Override
                    public boolean validate(String inputText) {
                        // 判断是否可以返回并执行上面的onConfirm
                        boolean valid = true;
                        // Empty input and values below 1 are rejected, and the dialog stays open.
                        if (TextUtils.isEmpty(inputText)) {
                            DialogUtil.showAlert("输入不能为空");
                            valid = false;
                        } else {
                            int count = Integer.parseInt(inputText);
                            if (count <= 0) {
                                DialogUtil.showAlert("数量不能小于1");
                                valid = false;
                            }
                        }
                        return valid;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 输入关键字进行单个商品匹配
     */
    void searchGoods(String text) {
        // A null text is ignored. Spaces are stripped, so "69 01 23" becomes "690123".
        if (text == null)
            return;

        // 移除掉空格字符
        text = text.replaceAll(" ", "");
        if (!AppSession.getInstance().menuPermissions.blockSearchEcho) { // 非屏蔽PDA搜索回显
            et_search.setText(text);
        }

        // 文本全选
        et_search.selectAll();

        // For status 0, 1 or 3, a fuzzy search covers the local goods table and passes its match
        // with fromDB true; for other statuses it searches only this bill's rows.
        if (fuzzyMatch) {
            if (bills.status == 1
                    || bills.status == 3
                    || bills.status == 0) {
                PdaUtils.findGoodsByCode(this, text, storeId, AppSession.getInstance().getNotFoundMessage(), new PdaUtils.GoodsMatchListener() {
                    @Override
                    public void onMatch(String matchBarcode, Object matchObject) {
                        PdaGoodsModal match = (PdaGoodsModal) matchObject;
                        String originBarcode = match.matchBarcode;
                        // The matched goods' own barcode replaces the typed text, so handleBarcode
                        // matches on a full code.
                        handleBarcode(originBarcode, match, null, true);
                    }
                });
            } else {
                PdaUtils.findGoodsInList(this, text, this.goodsList, "单据", new PdaUtils.GoodsMatchListener() {
                    @Override
                    public void onMatch(String matchBarcode, Object matchObject) {
                        DeliverGoodsModal match = (DeliverGoodsModal) matchObject;
                        handleBarcode(match.matchBarcode, null, match, true);
                    }
                });

            }
        } else {
            // An exact search passes the raw text with fromDB false, so handleBarcode does its own
            // goods-table lookup.
            handleBarcode(text, null, null, false);
        }
    }

    /**
     * Finds the row the code hits, sets its quantity or opens the dialog, or builds a new row for
     * statuses 0, 1 and 3. It then reinserts or appends the row and refreshes the totals.
     */
    void handleBarcode(String barcode, final PdaGoodsModal pdaGoods, DeliverGoodsModal inDeliverGoods, boolean fromDB) {
        boolean goodsFound = false;
        DeliverGoodsModal newGoods = null;

        if (bills.status == 1
                || bills.status == 3
                || bills.status == 0) {
            // 从单据中匹配(支持多品追加模式)，支持商品表中商品不在单据中（直接新建了）
            while (appendMode) {
                // 商品在单据中时
                int size = goodsList.size();
                for (int i = 0; i < size; i++) {
                    DeliverGoodsModal goods = (DeliverGoodsModal) goodsList.get(i);
                    // A positive result counts as a hit and is taken as the row's new quantity.
                    int matchResult = PdaUtils.calculateMatchScore(
                            barcode, goods.barCode, goods.productCode, goods.goodsCode, goods.goodsName,
                            goods.barCodeListStr, goods.bigBarCode, goods.bigConvertNum, goods.middleBarCode, goods.middleConvertNum,
                            goods.operateNum, false);
                    if (matchResult > 0) {
                        // 命中单据中商品
                        goodsFound = true;
                        newGoods = goods;
                        if (scanMode) {
                            // 自动扫码累加商品数量
                            if (matchResult > 99999) {
                                DialogUtil.showAlert("数量不能大于99999");
                                ErrorHandler.getInstance().notifyError(this);
                                return;
                            }
                            goods.operateNum = matchResult;
                        } else {
                            // The dialog is asynchronous, so the code below still moves the row
                            // and refreshes now; the quantity is applied on confirm.
                            showQuantityDialog(goods, goods.operateNum, false);
                        }

                        if (AppPaths.newestFirst) {
                            // 扫描过的每次都能把刚扫描的放在列表最前面
                            goodsList.remove(goods);
                        }
                        break;
                    }
                }
                break;
            }
        } else {
            // 只允许列表中的商品操作，不接受新商品
            int size = goodsList.size();
            for (int i = 0; i < size; i++) {
                DeliverGoodsModal goods = (DeliverGoodsModal) goodsList.get(i);
                // A row from fuzzy search replaces each list row, so it is tested on the first
                // pass.
                if (inDeliverGoods != null) {
                    // 假如是输入框搜索所产生的商品对象
                    goods = inDeliverGoods;
                }
                int matchResult = PdaUtils.calculateMatchScore(
                        barcode, goods.barCode, goods.productCode, goods.goodsCode, goods.goodsName,
                        goods.barCodeListStr, goods.bigBarCode, goods.bigConvertNum, goods.middleBarCode, goods.middleConvertNum,
                        goods.operateNum, false);
                if (matchResult > 0) {
                    // 简易判断是否在单据中
                    goodsFound = true;
                    newGoods = goods;
                    if (scanMode) {
                        // The quantity cannot exceed the bill's returnNumber; for example, with
                        // returnNumber 10 a score of 11 alerts and leaves the row unchanged.
                        if (matchResult > goods.returnNumber) {
                            DialogUtil.showAlert("数量不能超过单据中该商品的发货数");
                            ErrorHandler.getInstance().notifyError(this);
                            return;
                        }

                        // 强制可以覆盖掉原来的值
                        goods.operateNum = matchResult;
                    } else {
                        showQuantityDialog(goods, goods.operateNum, false);
                    }
                    if (AppPaths.newestFirst) {
                        // 放在列表最前面再覆盖
                        goodsList.remove(goods);
                    }
                    break;
                }
            }

            if (!goodsFound) {
                // 不在单据中，直接提示
                DialogUtil.showMessage(this, "温馨提示",
                        "此商品" + barcode + "不在单据中，待发货单只能选择单据内的商品", "我知道了");
                ErrorHandler.getInstance().notifyError(this);
                return;
            }
        }

        // Reached on a miss for status 0, 1 or 3, including every scan when appendMode is false.
        if (!goodsFound) {
            // 尝试到本地商品表中找回商品
            PdaGoodsModal pdaGoodsModal = fromDB ? pdaGoods : DatabaseUtil.findGoodsByCodeAndCondition(barcode, storeId);
            if (pdaGoodsModal == null) {
                // 本地商品表中找不到，直接提示
                DialogUtil.showMessage(this, AppSession.getInstance().getNotFoundMessage(),
                        PdaUtils.buildScanInfoMessage(barcode), "我知道了");
                ErrorHandler.getInstance().notifyError(this);
                return;
            }
            newGoods = new DeliverGoodsModal();
            newGoods.initWithPdaGoodsModal(pdaGoodsModal);
            // Links the new row to this bill so that deleteAll by billsId covers it.
            newGoods.billsId = bills.billsId;
            if (!scanMode) {
                // On confirm, the dialog inserts the row and refreshes, so this path stops here.
                showQuantityDialog(newGoods, newGoods.operateNum, true);
                return;
            }
            // The last argument is true for a new row, while existing rows pass false.
            newGoods.operateNum = PdaUtils.calculateMatchScore(
                    barcode, newGoods.barCode, newGoods.productCode, newGoods.goodsCode, newGoods.goodsName,
                    newGoods.barCodeListStr, newGoods.bigBarCode, newGoods.bigConvertNum,
                    newGoods.middleBarCode, newGoods.middleConvertNum, newGoods.operateNum, true);

            // With newestFirst the row is instead inserted at index 0 below.
            if (!AppPaths.newestFirst) {
                goodsList.add(newGoods);
            }
        }

        // 放入列表
        newGoods.updateUnfoldStatus(goodsList);
        if (AppPaths.newestFirst) {
            goodsList.add(0, newGoods);
        }
        // Manual mode saves in the dialog's confirm handler instead.
        if (scanMode) {
            if (bills.status == 1
                    && bills.isLocalBills) {
                newGoods.save();
            }
        }

        // 刷新列表
        refreshList();
    }

    /**
     * 退出当前页面
     */
    void exitPage() {
        // 有改动时设置操作结果
        if (hasResult) {
            // Tells the caller that quantities were touched.
            setResult(1005);
        }
        closePage(8);
    }

    @Override
    protected void onPermissionsGranted() {
        // Request code 100; the scanner answers with result code 100, which onActivityResult
        // checks.
        ScanActivity.start(this, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 扫码完成后回调到该方法
        if (resultCode == 100) {
            if (intent == null) return;
            Bundle bundle = intent.getExtras();
            String barCode = bundle.getString("data");
            if (TextUtils.isEmpty(barCode)) {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().notifyError(this);
            } else {
                LogUtils.d("扫一扫返回数据 = ", barCode);
                searchGoods(barCode);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.tb_matchMode) {
            // Fuzzy mode only changes which branch searchGoods takes.
            fuzzyMatch = isChecked;

            // 按钮文字
            String text = fuzzyMatch ? "模糊匹配" : "精准匹配";
            tv_matchMode.setText(text);

            // 并自动提示
            DialogUtil.showSuccess("已切换到商品" + text + "模式");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 注意！！ 所有调用return_click方法和super.onBackPressed()都要检查
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setupViews() {
        // 标题
        String title = isHistoryBills ? "商品列表" : "添加调拨商品";
        tv_navTitle.setText(title);

        // In editable, switchable mode the segment control takes the title's place.
        if (mode == 1 && AppPaths.scanModeSwitchable) {
            segmentControlView.setVisibility(View.VISIBLE);
            tv_navTitle.setVisibility(View.GONE);
        } else {
            segmentControlView.setVisibility(View.GONE);
            tv_navTitle.setVisibility(View.VISIBLE);
        }

        // Read-only mode hides the barcode input and the delete-all button.
        if (mode != 1) {
            layout_goodsBarCode.setVisibility(View.GONE);
            btn_deleteAll.setVisibility(View.GONE);
        }

        setupSearch();

        // The adapter gets the mode, status and local flag; row edits in the list call back to
        // updateTotals.
        adapter = new DeliverGoodsOperateAdapter(this);
        adapter.layoutMode = mode;
        adapter.operateType = bills.status;
        adapter.saveLocally = bills.isLocalBills;
        adapter.changeListener = new DeliverGoodsOperateAdapter.ChangeListener() {
            @Override
            public void onChanged() {
                updateTotals();
            }
        };
        listView.setAdapter(adapter);
    }

    private void setupSearch() {
        // Search is bound only in mode 1, so searchGoods and handleBarcode run only on editable
        // bills.
        if (mode == 1) {
            SearchUtils.bindSearch(this, et_search,
                    new SearchUtils.OnResultListener() {
                        @Override
                        public void onResult(String text) {
                            searchGoods(text);
                        }
                    });
        } else {
            et_search.clearFocus();
        }
    }
}
