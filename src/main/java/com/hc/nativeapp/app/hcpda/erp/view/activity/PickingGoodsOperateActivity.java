/*
 * Runs the screen for working through a picking bill (billsType 0) or a review bill (billsType 1).
 * onCreate reads billsType, checkType and isHistoryBills from the intent and posts initBillsView
 * 40 ms later. initBillsView takes the bill chosen on PickingGoodsBillsActivity and picks view
 * mode (mode 0) or edit mode (mode 1). Typed or scanned codes pass through onSearchInput,
 * matchGoodsByCode and findMatchingGoods, which set each line's operateNum and its picked or
 * checked flag, either directly or through showInputQuantityDialog. refreshTotals and
 * refreshGoodsList then redraw the counters and the adapter. goodsList holds every line of
 * billsModel and displayedGoods holds the lines on screen; both hold the same goods objects. Work
 * is either saved as a LitePal draft by saveBills or posted by submitBills, and finishWithResult
 * hands the bill back to the caller once hasSaved is set.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.hc.nativeapp.app.hcpda.erp.adapter.PickingGoodsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import app.config.ExportColumn;
import app.inventory.UserInfo;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.ExcelUtil;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.PdaUtils;

import app.base.BaseActivity;
import app.network.HttpClient;
import app.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.Operator;
import org.litepal.crud.callback.SaveCallback;

/**
 * 拣货单/复核单操作
 */
public class PickingGoodsOperateActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 means view only and 1 means editable. It is set in initBillsView and read by the adapter,
     * the search box, updateViewState, return_click, btn_deleteAll and validateOperateNum.
     */
    public int mode;

    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.ll_shop_name)
    LinearLayout ll_shop_name;
    @BindView(R.id.fragment_btn1)
    LinearLayout fragment_btn1;
    @BindView(R.id.fragment_btn2)
    LinearLayout fragment_btn2;
    @BindView(R.id.fragment_text1)
    TextView fragment_text1;
    @BindView(R.id.fragment_text2)
    TextView fragment_text2;

    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.tv_navBillsNo)
    TextView tv_navBillsNo;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    @BindView(R.id.layout_billsNo)
    LinearLayout layout_billsNo;

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_partSubmit)
    Button btn_partSubmit;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_deleteAll)
    Button btn_deleteAll;
    @BindView(R.id.btn_export)
    TextView btn_export;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.tv_receiveGoodsStatus)
    TextView tv_receiveGoodsStatus;
    @BindView(R.id.tv_billsNoText)
    TextView tv_billsNoText;
    @BindView(R.id.tv_billsNo)
    TextView tv_billsNo;
    @BindView(R.id.layout_totalGoodsNum)
    LinearLayout layout_totalGoodsNum;
    @BindView(R.id.layout_totalNum)
    LinearLayout layout_totalNum;
    @BindView(R.id.tv_totalGoodsNumText1)
    TextView tv_totalGoodsNumText1;
    @BindView(R.id.tv_totalGoodsNumText2)
    TextView tv_totalGoodsNumText2;
    @BindView(R.id.tv_totalGoodsNum)
    TextView tv_totalGoodsNum;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;
    @BindView(R.id.tv_leftOperateNum)
    TextView tv_leftOperateNum;
    @BindView(R.id.tv_submitOperateNum)
    TextView tv_submitOperateNum;

    @BindView(R.id.layout_listType)
    LinearLayout layout_listType;
    @BindView(R.id.layout_goodsBarCode)
    LinearLayout layout_goodsBarCode;
    @BindView(R.id.layout_operateStatus)
    LinearLayout layout_operateStatus;
    @BindView(R.id.layout_status)
    LinearLayout layout_status;
    @BindView(R.id.layout_operateButton)
    LinearLayout layout_operateButton;
    @BindView(R.id.layout_totalGoodsNum1)
    LinearLayout layout_totalGoodsNum1;
    @BindView(R.id.tv_totalGoodsNum1)
    TextView tv_totalGoodsNum1;
    @BindView(R.id.tv_totalOperateNum1)
    TextView tv_totalOperateNum1;
    @BindView(R.id.tv_totalGoodsNum2)
    TextView tv_totalGoodsNum2;
    @BindView(R.id.tv_totalOperateNum2)
    TextView tv_totalOperateNum2;
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;
    @BindView(R.id.tb_matchMode)
    ToggleButton tb_matchMode;
    @BindView(R.id.tv_matchMode)
    TextView tv_matchMode;
    @BindView(R.id.tv_sortByStorageLoation)
    TextView tv_sortByStorageLoation;

    /**
     * Starts at 0, which matches the first tab. Only switchFragment changes it, and switchFragment
     * uses the old value to restore that tab's colours.
     */
    private int fragmentIndex;                    // 0 显示已复核商品，1 显示未复核商品

    private PickingGoodsOperateAdapter adapter;
    private int billsType;                        // 当前单据类型：0 拣货单，1复核单
    /**
     * Comes from the intent extras. submitBills uses it to choose reviewType for review bills (0
     * gives JHFH, 1 gives PSFH); any other value sends no reviewType.
     */
    private int checkType;
    /**
     * When true, the bill is read from PickingGoodsBillsActivity.historyBillsModal, mode is forced
     * to 0 and the history colour replaces the main colour.
     */
    private boolean isHistoryBills;

    /**
     * Replaced by billsModel.getGoodsList() in updateGoodsAndTotals. From then on it is the full
     * set of lines that totals, filters and the review fallback search work over.
     */
    private List<PickingGoodsModal> goodsList = new ArrayList<>();
    /**
     * A raw list so it can be aliased. For picking bills, updateGoodsAndTotals makes it the very
     * same object as goodsList, so reordering it also reorders goodsList.
     */
    private List                    displayedGoods = new ArrayList();
    private String                  billsTypeName = "";
    /**
     * Used as the verb in titles, dialogs, the export file name and the submit button.
     * initBillsView sets it to the picking or review wording.
     */
    private String                  actionName = "提交";
    /**
     * Toggled by tb_matchMode through onCheckedChanged. When true, onSearchInput offers a
     * candidate list instead of matching the code directly.
     */
    private boolean isFuzzyMatch = false;
    private String configCode = "";
    /**
     * 是否需要把单据结果回传给上一页
     */
    private boolean hasSaved = false;
    /**
     * 单类型为复核时，是否允许超数复核
     */
    public boolean allowOvercharge = false;
    /**
     * Null until initBillsView runs. Most methods below dereference it, so they must not run
     * before that delayed call.
     */
    private PickingGoodsBillsModal billsModel = null;

    /**
     * Cycles 0→1→2→0 through nextSortMode each time the location sort label is tapped.
     */
    private int sortMode = 0; // 当前应用的排序模式
    /**
     * Used for picking bills only. When true, a matched quantity is written straight away; when
     * false, findMatchingGoods opens the quantity dialog instead. The value is persisted in MMKV
     * by initScanModeSwitch.
     */
    private boolean isScanMode = true;

    @Override
    protected void startScan(){
        // Opens ScanActivity with request code 100. onActivityResult then reacts to result code
        // 100 and feeds the decoded text to onSearchInput.
        ScanActivity.start(this, 100);
    }

    /**
     * Binds the screen to the selected bill. It closes the page when no bill is set and refuses
     * bills whose status is not 1 or 2. It then sets labels for the bill type, creates and
     * configures the adapter, and fills the list. It must run after allowOvercharge is read in
     * onCreate, because the adapter copies that value here.
     */
    private void initBillsView() {
        PickingGoodsBillsModal mainModel = isHistoryBills ? PickingGoodsBillsActivity.historyBillsModal : PickingGoodsBillsActivity.normalBillsModal;
        billsModel = mainModel;
        if (billsModel == null) {
            DialogUtil.showInfo("请先选择单据");
            // With no bill there is nothing to show, so the page closes at once instead of
            // dereferencing billsModel below.
            ErrorHandler.getInstance().handle(this);
            closePage(View.GONE);
            return;
        }
        tb_matchMode.setOnCheckedChangeListener(this);

        if (isHistoryBills) {
            mode = 0;
        } else {
            int billsStatus = billsModel.status;
            // Only statuses 1 and 2 are editable. For any other status, finishWithResult leaves
            // without returning data, because hasSaved is still false at this point.
            if (billsStatus == 1 || billsStatus == 2) {
                mode = 1;
            } else {
                mode = 0;
                DialogUtil.showAlert("此单据为非待拣货或待复核状态，不可操作");
                finishWithResult();
                return;
            }
        }

        // The scan/input switch shows only in edit mode when enableFlagP is set. The review branch
        // below hides it again, so in practice only picking bills show it.
        if(mode == 1 && AppPaths.enableFlagP){
            segmentControlView.setVisibility(View.VISIBLE);
        }else{
            segmentControlView.setVisibility(View.GONE);
        }

        if (billsType == 0) {
            actionName = "拣货";
            billsTypeName = "拣货单";
            tv_navTitle.setText(billsTypeName);
            tv_shopName.setText("收货方：" + billsModel.receiverName);


            ll_shop_name.setVisibility(View.VISIBLE);
            // The location sort label stays hidden unless the server parameter asks for it, so
            // tv_sortByStorageLoation can only be tapped for picking bills.
            if (AppSession.getInstance().serverParams.isBillsShowLocation) {            // 是否显示按货位排序按钮
                tv_sortByStorageLoation.setVisibility(View.VISIBLE);
            }
            layout_operateStatus.setVisibility(View.GONE);
            layout_totalGoodsNum.setVisibility(View.GONE);
            tv_totalGoodsNumText1.setText("已拣");
            tv_totalGoodsNumText2.setText("件)，未拣");

        } else if (billsType == 1) {
            actionName = "复核";
            billsTypeName = "复核单";
            tv_navTitle.setText(billsTypeName);
            segmentControlView.setVisibility(View.GONE);
            tv_shopName.setText("收货方：" + billsModel.receiverName);

            ll_shop_name.setVisibility(View.VISIBLE);
            layout_totalGoodsNum.setVisibility(View.GONE);

            tv_totalGoodsNumText1.setText("已复核");
            tv_totalGoodsNumText2.setText("件)，未复核");
        } else {
            billsTypeName = "单据";
            tv_navTitle.setText(billsTypeName);
        }

        tv_navBillsNo.setText(billsModel.billsId);
        tv_billsNoText.setText(billsTypeName + "号");
        tv_billsNo.setText(billsModel.billsId);

        initSearchBox();               // 初始化扫描/搜索框


        adapter = new PickingGoodsOperateAdapter(this);
        // The adapter keeps its own copies of mode, bill type, status, the lock flag and the
        // overcharge permission. Changing these fields later does not reach it unless they are
        // assigned to it again.
        adapter.operateMode = mode;
        adapter.operateType = billsType;
        adapter.extraMode = billsModel.status;
        adapter.isLocked = billsModel.isLocalBills;
        adapter.allowExceedNumber = allowOvercharge;                                    // 复核时可否超数
        // Quantity edits made inside a list row only recount the totals. They do not rebuild
        // displayedGoods, so a row stays in the current tab even if its checked state changes.
        adapter.changeListener = new PickingGoodsOperateAdapter.OnChangeListener() {
            @Override
            public void onChange() {
                refreshTotals();
            }
        };

        listView.setAdapter(adapter);
        // updateViewState needs actionName and billsTypeName, which are set above.
        // updateGoodsAndTotals must come after the adapter exists, because it ends with
        // adapter.setItems.
        updateViewState();                              // 更新状态与按钮
        updateGoodsAndTotals();
    }


    /**
     * 扫描/录入模式切换初始化
     */
    private void initScanModeSwitch() {
        if (AppPaths.enableFlagP) {
            MMKV mmkv = MMKV.defaultMMKV();
            // The key is prefixed with tag, so each screen class remembers its own choice; the
            // default is scan mode.
            isScanMode = mmkv.getBoolean(tag + "ScanMode", true);

            // 设置默认选中项 0 -扫货模式   1-录入模式
            int defaultIndex = isScanMode ? 1 : 0;
            // Segment 0 stands for scan mode. If isScanMode is true, defaultIndex is 1 and 1^1
            // selects segment 0; if it is false, 0^1 selects segment 1. The listener below maps
            // position 0 back to scan mode.
            segmentControlView.setSelectedIndex(defaultIndex ^ 1);

            // 监听选择变化
            segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
                @Override
                public void onSegmentChanged(int position) {
                    isScanMode = (position == 0);
                    mmkv.encode(tag + "ScanMode", isScanMode);    // 保存到存储
                }
            });
        } else {
            segmentControlView.setVisibility(View.GONE);
        }
    }


    /**
     * Run through a Handler 40 ms after onCreate instead of inline, so billsModel stays null until
     * then.
     */
    private Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            initBillsView();
        }
    };


    private void initSearchBox() {
        // Only edit mode binds the search box to onSearchInput. In view mode, input is never
        // matched against the goods.
        if (mode == 1) {
            SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
                @Override
                public void onResult(String code) {
                    onSearchInput(code);
                }
            });
        } else {
            et_search.clearFocus();
        }
    }


    /**
     * Runs once during initialisation. It builds displayedGoods, computes the four counters shown
     * in the header and stores the operated total on billsModel. Example for a picking bill with
     * three lines: operateNum 2, 0 and 5, two lines picked, totalPlanNumber 10. The header then
     * shows 2 lines / 7 units done and 1 line / 3 units left.
     */
    private void updateGoodsAndTotals() {
        PickingGoodsModal goods;
        int totalGoodsNum1 = 0;
        int totalGoodsNum2 = 0;
        int totalOperateNum = 0;
        int totalOperateNum2 = 0;
        displayedGoods.clear();
        goodsList = billsModel.getGoodsList();
        int count = goodsList.size();

        if (billsType == 0) {
            for (int i = 0; i < count; i++) {
                goods = goodsList.get(i);
                // Only positive quantities are added here. refreshTotals later adds every
                // operateNum without this filter.
                if (goods.operateNum > 0) {
                    totalOperateNum += goods.operateNum;
                }
                if (goods.isPicked) {                    // 已拣
                    totalGoodsNum1++;
                }
                goods.isUnfold = false;                            // 收起展开状态
            }

            // Picking bills show every line, and displayedGoods becomes the same list object as
            // goodsList. switchFragment skips picking bills, so filterGoodsByCheck never clears
            // this shared list.
            displayedGoods = goodsList;
            totalGoodsNum2 = count - totalGoodsNum1;
            totalOperateNum2 = billsModel.totalPlanNumber - totalOperateNum;

        } else if (billsType == 1) {
            for (int i = 0; i < count; i++) {
                goods = goodsList.get(i);
                // For a live review bill when retryCount is 2, every unchecked line is marked
                // checked with operateNum equal to its picked number. All lines are then displayed
                // and counted as reviewed. Otherwise only lines already checked appear.
                if(!isHistoryBills && AppPaths.retryCount == 2){                    // 该复核模式下全部显示并默认选中
                    if(goods.isCheck == false){
                        goods.isCheck = true;
                        goods.operateNum = goods.number;
                    }
                    displayedGoods.add(goods);
                    totalGoodsNum1++;
                }else if (goods.isCheck) {
                    displayedGoods.add(goods);
                    totalGoodsNum1++;
                }
                // Unchecked lines count toward the total too, so a line reviewed and then
                // unchecked in a row still adds its operateNum.
                totalOperateNum += goods.operateNum;
                goods.isUnfold = false;                            // 收起展开状态
            }

            totalGoodsNum2 = count - totalGoodsNum1;
            totalOperateNum2 = billsModel.totalNumber - totalOperateNum;
        }
        // validateOperateNum and the success message in onSubmitSuccess both read this stored
        // total, so it must be refreshed after every quantity change.
        billsModel.totalOperateNum = totalOperateNum;

        tv_totalGoodsNum1.setText("" + totalGoodsNum1);
        tv_totalOperateNum1.setText("" + totalOperateNum);
        // Negative remainders are clamped to zero. Picking 12 units against a plan of 10 shows 0
        // left, not -2.
        totalGoodsNum2 = totalGoodsNum2 < 0 ? 0 : totalGoodsNum2;
        tv_totalGoodsNum2.setText("" + totalGoodsNum2);
        totalOperateNum2 = totalOperateNum2 < 0 ? 0 : totalOperateNum2;
        tv_totalOperateNum2.setText("" + totalOperateNum2);

        adapter.setItems(displayedGoods);
    }


    /**
     * 按条码匹配并处理扫描到的商品
     */
    void matchGoodsByCode(String match, PickingGoodsModal alterGoods, boolean isPartial) {
        String detailId = null;
        if (isPartial && alterGoods != null) {
            detailId = alterGoods.detailId;
        }
        PickingGoodsModal goods = findMatchingGoods(match, detailId, displayedGoods);
        switch (billsType) {
            case 0:                                            // 拣货
                if (goods != null) {
                    goods.updateUnfoldStatus(displayedGoods);
                    // When enableFlagQ is set, the matched line moves to the top; refreshGoodsList
                    // then scrolls the list to position 0 so it is visible.
                    if (AppPaths.enableFlagQ) {
                        displayedGoods.remove(goods);
                        displayedGoods.add(0, goods);
                    }
                } else {
                    DialogUtil.showMessageDialog(this, billsTypeName + "中没有找到该商品", PdaUtils.buildScanInfoMessage(match), "我知道了");
                    ErrorHandler.getInstance().handle(this);
                    return;
                }
                break;
            case 1:                                //复核
                if (goods == null) {                // 显示列表中没有时，到全部商品中查找
                    goods = findMatchingGoods(match, detailId, goodsList);
                    if (goods != null) {
                        goods.updateUnfoldStatus(displayedGoods);
                        if (!AppPaths.enableFlagQ) {
                            displayedGoods.add(goods);
                        } else {
                            displayedGoods.add(0, goods);
                        }

                    } else {
                        DialogUtil.showMessageDialog(this, billsTypeName + "中没有找到该商品", PdaUtils.buildScanInfoMessage(match), "我知道了");
                        ErrorHandler.getInstance().handle(this);
                        return;
                    }
                } else {                                // 已在displayList中
                    goods.updateUnfoldStatus(displayedGoods);
                    if (AppPaths.enableFlagQ) {                            // 移到列表顶部
                        displayedGoods.remove(goods);
                        displayedGoods.add(0, goods);
                    }
                }
                // In review modes 1 and 2, findMatchingGoods leaves the quantity alone. The dialog
                // here sets it instead, prefilled with the current operateNum for a checked line
                // or with the picked number otherwise.
                if (AppPaths.retryCount == 1 || AppPaths.retryCount == 2) {
                    int operateNum = goods.isCheck ? goods.operateNum : goods.number;
                    showInputQuantityDialog(goods, operateNum);
                }
                break;
            default:
                return;
        }

        refreshGoodsList();
    }


    /**
     * 清空操作
     */
    @OnClick(R.id.btn_deleteAll)
    void btn_deleteAll() {
        // Only review bills in edit mode can be cleared. Picking bills return early, which also
        // keeps the clear below away from the list shared with goodsList.
        if (billsType == 0) {
            return;
        }

        if (mode == 0) {
            return;
        }

        DialogUtil.showConfirmDialog(this, "温馨提示", "确定要清空所有已选择的商品吗？", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Only lines in the current tab are reset to 0 and unchecked, then removed from
                // view. They stay in goodsList, so refreshTotals recounts them as unreviewed.
                int count = displayedGoods.size();
                PickingGoodsModal goods;
                for (int i = 0; i < count; i++) {
                    goods = (PickingGoodsModal) displayedGoods.get(i);
                    goods.operateNum = 0;
                    goods.isCheck = false;
                }
                displayedGoods.clear();
                refreshGoodsList();
            }
        });
    }


    /**
     * 导出
     */
    @OnClick(R.id.btn_export)
    void btn_export() {
        DialogUtil.showConfirmDialogWithButtons(this,
                "温馨提示",
                "确认导出单据商品到本地excel吗？",
                "确认导出",
                "取消",
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // Each column pairs a header with the name of a getter on the goods class.
                        // All lines of billsModel.goodsList are exported, not just the visible
                        // ones, and the file is named from actionName and the bill id.
                        List<ExportColumn> columns = new ArrayList<>();
                        columns.add(new ExportColumn("商品名称", "getGoodsName"));
                        columns.add(new ExportColumn("商品条码", "getBarCode"));
                        columns.add(new ExportColumn("商品编码", "getGoodsCode"));
                        columns.add(new ExportColumn("数量", "getOperateNum"));

                        ExcelUtil.exportOrderExcel(PickingGoodsOperateActivity.this, columns, billsModel.goodsList, actionName + "单", billsModel.billsId);
                    }
                });
    }


    /**
     * 部分拣货\复核校验
     */
    @OnClick(R.id.btn_partSubmit)
    void btn_partSubmit() {
        confirmSubmit(true);
    }


    /**
     * 保存单据
     */
    @OnClick(R.id.btn_save)
    void btn_save() {
        // Saving goes through a confirmation first. saveBills then decides between updating an
        // existing local draft and converting the bill into one.
        DialogUtil.showConfirmDialogWithButtons(this,
                "温馨提示",
                actionName + "单将保存到本地，您可以在草稿单据里选择该单据继续操作",
                "保存",
                "取消",

                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        saveBills();
                    }
                });
    }


    /**
     * 拣货完成;复核完成
     */
    @OnClick(R.id.btn_submit)
    void btn_submit() {
        confirmSubmit(false);
    }


    /**
     * 按商品匹配各字段，查找符合条件的商品条码、编码、名称、商品整拆零条码
     */
    void onSearchInput(final String match) {
        //去掉字符串中的空格
        if (match == null) {
            return;
        }
        String tempMatch = match.replaceAll(" ", "");

        // Unless keepInputText is set, the box shows the cleaned text. Selecting all means the
        // next scan or keystroke replaces it rather than appending.
        if (!AppSession.getInstance().menuPermissions.keepInputText) {
            et_search.setText(tempMatch);
        }
        et_search.selectAll();                                // 选中所有

        // Fuzzy mode lets PdaUtils list up to 10 candidates from goodsList. The chosen one is
        // matched again by its matchBarcode and limited to its own detailId through
        // isPartial=true.
        if (isFuzzyMatch) {
            PdaUtils.GoodsMatchListener listener = new PdaUtils.GoodsMatchListener() {
                @Override
                public void onMatch(String code, Object goods) {
                    PickingGoodsModal goodsBean = (PickingGoodsModal) goods;
                    matchGoodsByCode(goodsBean.matchBarcode, goodsBean, true);
                }
            };
            int recordCount = 10;
            PdaUtils.findGoodsInListWithLimit(this, tempMatch, null, goodsList, billsTypeName,
                    recordCount, listener);
        } else {
            matchGoodsByCode(tempMatch, null, false);
        }
    }

    /**
     * A result (code 1006 with the bill serialized under "billsModal") is set only after a
     * successful save or submit. Leaving without saving returns no data to the previous page.
     */
    void finishWithResult() {
        if (hasSaved) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (billsModel != null) {
                bundle.putSerializable("billsModal", billsModel);
            }
            intent.putExtras(bundle);
            setResult(1006, intent);
        }
        closePage(View.GONE);
    }

    /**
     * 按条码匹配商品
     */
    @SuppressWarnings("unchecked")
    PickingGoodsModal findMatchingGoods(String match, String included, List itemList) {
        PickingGoodsModal matched = null;
        boolean isPartial = false;
        if (itemList == null) {
            return matched;
        }
        int count = itemList.size();
        int matchScore;
        for (int i = 0; i < count; i++) {
            PickingGoodsModal goods = (PickingGoodsModal) itemList.get(i);
            matchScore = PdaUtils.calculateMatchScore(match, goods.barCode, goods.productCode,
                    goods.goodsCode, goods.goodsName, goods.barCodeListStr, goods.bigBarCode, goods.bigConvertNum,
                    goods.middleBarCode, goods.middleConvertNum, goods.operateNum, false);

            if (matchScore > 0) {                            // 只要匹配了
                // contentEquals compares by characters, so a different String object with the same
                // detailId still matches.
                if (included != null && !included.contentEquals(goods.detailId)) {
                    continue;
                }
                matched = goods;
                if (billsType == 0) {
                    if (isScanMode) {
                        // In picking scan mode the quantity is capped at planNumber. Example: a
                        // score of 6 against a plan of 4 writes operateNum 4, marks the line
                        // picked and shows an alert.
                        if (matchScore > goods.planNumber) {                // 进行超数验证
                            matchScore = goods.planNumber;
                            DialogUtil.showAlert("数量不能超过该商品的计划拣货数");
                            ErrorHandler.getInstance().handle(this);
                        }
                        goods.operateNum = matchScore;
                        goods.isPicked = true;                            // 标记为已拣
                    } else {
                        // In picking input mode, the dialog is prefilled with the current quantity
                        // for a picked line or with the planned quantity otherwise. The picked
                        // flag is only set when the dialog is confirmed.
                        showInputQuantityDialog(goods, goods.isPicked ? goods.operateNum : goods.planNumber);
                    }
                } else if (billsType == 1) {                    // 复核模式为1或2时由输入框确定数量
                    if (AppPaths.retryCount != 1 && AppPaths.retryCount != 2) {
                        // The plan cap is checked first. The picked-number cap runs only when the
                        // score is within the plan, and it is skipped entirely when
                        // allowOvercharge is true.
                        if (matchScore > goods.planNumber) {
                            matchScore = goods.planNumber;
                            DialogUtil.showAlert("数量不能超过该商品的计划拣货数");
                            ErrorHandler.getInstance().handle(this);
                        } else {
                            if (matchScore > goods.number && !allowOvercharge) {
                                matchScore = goods.number;
                                DialogUtil.showAlert("数量不能超过该商品的实际拣货数");
                                ErrorHandler.getInstance().handle(this);
                            }
                        }
                        goods.operateNum = matchScore;
                        goods.isCheck = true;                            // 标记为已复核
                    } else {
                        // This local flag differs from the parameter of matchGoodsByCode. It marks
                        // review modes 1 and 2, where the caller opens the quantity dialog, so
                        // only the matched row should be unfolded.
                        isPartial = true;
                    }
                }
                // The timestamp is set on every accepted match, whether or not the quantity
                // changed.
                goods.updateTimestamp = DateUtils.currentTime();
                break;
            }
        }
        // Collapses every row of the searched list, then unfolds only the matched one. Rows
        // outside itemList are left as they were.
        if (isPartial && matched != null) {                        // 需要输入数量时，仅展开该商品
            count = itemList.size();
            PickingGoodsModal item;
            for (int i = 0; i < count; i++) {
                item = (PickingGoodsModal) itemList.get(i);
                item.isUnfold = false;
            }
            item = matched;
            item.isUnfold = true;
        }
        return matched;
    }


    /**
     * 切换已复核商品列表
     */
    @OnClick(R.id.fragment_btn1)
    void fragment_btn1() {
        switchFragment(0);
    }


    /**
     * 切换未复核商品列表
     */
    @OnClick(R.id.fragment_btn2)
    void fragment_btn2() {
        switchFragment(1);
    }


    void requestCameraPermission() {
        String[] permissions = new String[]{android.Manifest.permission.CAMERA};
        // Asks for the camera permission through BaseActivity. Only this button path asks, and it
        // is hidden when enableFlagK is set.
        requestAppPermissions(permissions);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through return_click so edit mode can ask before leaving; super is not
        // called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Two paths. An existing local draft (status 1 and isLocalBills) is saved in place. Any other
     * bill has its stored row deleted and is re-saved as a local draft with status 1. In both
     * paths the goods are saved only after the bill succeeds, hasSaved is set only when both
     * succeed, and every branch ends by dismissing the loading dialog.
     */
    public void saveBills() {
        DialogUtil.showLoadingDialog(this, "保存中...", false);
        Logger.info(tag + " saveBillsData billsId: " + billsModel.billsId + " billsType: " + billsType + " checkType: " + checkType
                + " tv_totalGoodsNum: " + tv_totalGoodsNum.getText() + " tv_totalOperateNum: " + tv_totalOperateNum.getText());
        // 本地草稿单据：直接保存
        if(billsModel.status == 1 && billsModel.isLocalBills){
            billsModel.saveAsync().listen(new SaveCallback(){
                @Override
                public void onFinish(boolean success) {
                    if (success) {                                    // 成功
                        Operator.saveAllAsync(billsModel.goodsList).listen(new SaveCallback(){
                            @Override
                            public void onFinish(boolean success) {
                                if(success){                           // 成功
                                    hasSaved = true;
                                    DialogUtil.showMessageDialog(PickingGoodsOperateActivity.this,
                                            actionName + "单保存成功", null, "确定");

                                }else{
                                    DialogUtil.showMessageDialog(PickingGoodsOperateActivity.this,
                                            actionName + "单商品保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                                    ErrorHandler.getInstance().handle(PickingGoodsOperateActivity.this);
                                }
                                DialogUtil.dismissLoading();
                            }
                        });
                    } else {
                        DialogUtil.dismissLoading();
                        DialogUtil.showMessageDialog(PickingGoodsOperateActivity.this, actionName + "单保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                        ErrorHandler.getInstance().handle(PickingGoodsOperateActivity.this);
                    }
                }
            });
        }else{                  // 否则删除后另存为本地草稿单据
            // The old row is deleted before status and isLocalBills change, so the bill is stored
            // again as a local draft instead of sitting beside its previous copy.
            billsModel.deleteFromDatabase();
            billsModel.status = 1;            	 // 本地草稿状态
            billsModel.isLocalBills = true;                                        // 是本地单据
            billsModel.saveAsync().listen(new SaveCallback(){
                @Override
                public void onFinish(boolean success) {
                    if (success) {                                    // 成功
                        Operator.saveAllAsync(billsModel.goodsList).listen(new SaveCallback(){
                            @Override
                            public void onFinish(boolean success) {
                                if(success){                           // 成功
                                    hasSaved = true;
                                    // The title is refreshed here so it now reads as a local
                                    // draft. The in-place path does not need this because its
                                    // status is unchanged.
                                    updateViewState();
                                    DialogUtil.showMessageDialog(PickingGoodsOperateActivity.this,
                                            actionName + "单保存成功", null, "确定");

                                }else{
                                    DialogUtil.showMessageDialog(PickingGoodsOperateActivity.this,
                                            actionName + "单商品保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                                    ErrorHandler.getInstance().handle(PickingGoodsOperateActivity.this);
                                }
                                DialogUtil.dismissLoading();
                            }
                        });
                    } else {
                        DialogUtil.dismissLoading();
                        DialogUtil.showMessageDialog(PickingGoodsOperateActivity.this, actionName + "单保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                        ErrorHandler.getInstance().handle(PickingGoodsOperateActivity.this);
                    }
                }
            });
        }
    }


    /**
     * Runs validateOperateNum first, then shows a confirmation that depends on the case before
     * calling submitBills. A partial submit warns that the bill must be scanned again. A picking
     * bill warns that it will be closed. A review bill lists up to 10 barcodes whose operateNum is
     * 0 or less, or gives the closing warning when there are none.
     */
    public void confirmSubmit(boolean isPartial) {
        if (!validateOperateNum()) {
            return;
        }
        if (isPartial) {
            DialogUtil.showConfirmDialogWithButtons(this,
                    "温馨提示",
                    "该单据选择“部分"+ actionName +"”后，将需要重新扫描单据条码来添加商品！",
                    "确认部分"+ actionName,"取消",
                    new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            submitBills(isPartial);
                        }
                    });
        } else if (billsType == 0) {
            DialogUtil.showConfirmDialogWithButtons(this,
                    "温馨提示",
                    "“确认" + actionName + "”后，该单据将无法继续" + actionName + "！",
                    "确认" + actionName,
                    "取消",
                    new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            submitBills(isPartial);
                        }
                    });
        } else if (billsType == 1) {
            PickingGoodsModal goods;
            int count = billsModel.goodsList.size();
            String tip = "";
            int limit = 10;                                // 限制数量
            int noCheckCount = 0;                        // 未复核的条数
            for (int i = 0; i < count; i++) {
                goods = (PickingGoodsModal) billsModel.goodsList.get(i);
                // Lines with operateNum 0 or less are collected into the warning. For quantities
                // 0, 3 and 0, the tip lists the barcodes of the first and third lines.
                if (goods.operateNum <= 0) {
                    if (noCheckCount == 0) {
                        tip = "条码为：" + goods.barCode;
                    } else {
                        tip += "，" + goods.barCode;
                    }
                    noCheckCount++;
                    // The scan stops at the tenth such line, which keeps the dialog short; further
                    // zero lines are submitted without being named.
                    if (noCheckCount >= limit) {
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(tip)) {
                DialogUtil.showConfirmDialogWithButtons(this,
                        "如下商品未复核或复核数为0，“确认复核”这些商品复核数将设为0",
                        tip,
                        "确认" + actionName,
                        "取消",
                        new DialogUtil.ConfirmListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                submitBills(isPartial);
                            }
                        });
            } else {
                DialogUtil.showConfirmDialogWithButtons(this,
                        "温馨提示",
                        "“确认" + actionName + "”后，该单据将无法继续" + actionName + "！",
                        "确认" + actionName,
                        "取消",
                        new DialogUtil.ConfirmListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                submitBills(isPartial);
                            }
                        });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not requestCode. The text stored under "data" is
        // handled exactly like typed input.
        if (resultCode == 100) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            String result = bundle.getString("data");
            if (!TextUtils.isEmpty(result)) {
                LogUtils.debug("扫一扫返回数据 = ", result);
                onSearchInput(result);
            } else {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().handle(this);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        // Only tb_matchMode is handled. Its state sets isFuzzyMatch, the label text and a short
        // toast.
        if (compoundButton.getId() == R.id.tb_matchMode) {
            isFuzzyMatch = check;
            String tip = check ? "模糊匹配" : "精准匹配";
            tv_matchMode.setText(tip);
            DialogUtil.showSuccess("已切换到商品" + tip + "模式");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picking_goods_operate);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.mainColor));

        // Views must be bound before any of them is touched below.
        ButterKnife.bind(this);

        if (!AppPaths.enableFlagK){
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

        // Missing extras leave billsType and checkType at 0 and isHistoryBills false, which means
        // a live picking bill.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            billsType = bundle.getInt("billsType");
            checkType = bundle.getInt("checkType");
            isHistoryBills = bundle.getBoolean("isHistoryBills");
        }
        if (isHistoryBills) {
            int color = getResources().getColor(R.color.historyColor);
            BaseActivity.setStatusBarColor(this, color);
            ll_navi.setBackgroundColor(color);
            ll_shop_name.setBackgroundColor(color);
            layout_operateStatus.setBackgroundResource(R.drawable.historyStatusBackground);
            fragment_btn1.setBackgroundColor(color);
            fragment_text2.setTextColor(color);
        }

        UserInfo userInfo = AppSession.getInstance().settings;
        if (userInfo != null) {
            configCode = userInfo.configCode;
        }
        // Read before the delayed initBillsView so that the adapter and the quantity caps see the
        // server's overcharge setting.
        allowOvercharge = AppSession.getInstance().serverParams.isEnablePickingGoodsOvercharge;
        PdaUtils.setSearchHint(et_search, "输入条码、编码搜索");
        initScanModeSwitch();
        // Deferring the bill setup 40 ms means billsModel, mode and adapter stay at their defaults
        // until initRunnable runs.
        new Handler().postDelayed(initRunnable, 40);
    }

    /**
     * 提交单据
     *
     * @param isPartial 是否是部分提交
     */
    public void submitBills(final boolean isPartial) {
        HashMap<String, Object> params = billsModel.keyValueMap();
        String uri = "";
        switch (billsType) {
            case 0:                // 拣货
                uri = "camel/submitPickingBill";
                break;
            case 1:                // 复核
                uri = "camel/submitPickingReviewBill";
                if (checkType == 0) {
                    params.put("reviewType", "JHFH");
                } else if (checkType == 1) {
                    params.put("reviewType", "PSFH");
                }
                break;
            default:
                return;
        }
        DialogUtil.showLoading(this, "正在提交" + billsTypeName + "数据...");
        Logger.info(tag + " submitBillsData billsId: " + billsModel.billsId + " billsType: " + billsType
                + " checkType: " + checkType);
        HttpClient.post(AppPaths.camelServerUrl, uri, params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                onSubmitSuccess(isPartial);
            }

            @Override
            public void onFailure(String error) {
                DialogUtil.dismissLoading();
                ErrorHandler.getInstance().handle(PickingGoodsOperateActivity.this);
                // Errors containing the warehouse-quantity phrase are shown in a dialog that stays
                // until dismissed; any other error appears as a short toast.
                if (error.contains("数量超过仓库")) {
                    DialogUtil.showMessageDialog(PickingGoodsOperateActivity.this, "提交失败", error, "我知道了");
                } else {
                    DialogUtil.showSuccess(error);
                }
            }
        });
    }


    /**
     * 更新待拣货数,待复核数 / 拣货商品种类、总数量,复核商品种类、总数量
     */
    void refreshTotals() {
        // 更新总数
        PickingGoodsModal goods;
        int totalGoodsNum1 = 0;
        int totalGoodsNum2 = 0;
        int totalOperateNum = 0;
        int totalOperateNum2 = 0;
        int count = goodsList.size();
        if (billsType == 0) {                                // 拣货
            for (int i = 0; i < count; i++) {
                goods = goodsList.get(i);
                totalOperateNum += goods.operateNum;
                if (goods.isPicked) {                        // 已拣
                    totalGoodsNum1++;
                }
            }
            totalGoodsNum2 = count - totalGoodsNum1;
            totalOperateNum2 = billsModel.totalPlanNumber - totalOperateNum;

        } else if (billsType == 1) {                        // 复核
            for (int i = 0; i < count; i++) {
                goods = goodsList.get(i);
                totalOperateNum += goods.operateNum;
                if (goods.isCheck) {                        // 已复核
                    totalGoodsNum1++;
                }
            }
            totalGoodsNum2 = count - totalGoodsNum1;
            totalOperateNum2 = billsModel.totalNumber - totalOperateNum;
        }
        // Keeping this total current is what lets validateOperateNum compare it against the bill's
        // plan or picked totals.
        billsModel.totalOperateNum = totalOperateNum;

        tv_totalGoodsNum1.setText("" + totalGoodsNum1);
        tv_totalOperateNum1.setText("" + totalOperateNum);
        totalGoodsNum2 = totalGoodsNum2 < 0 ? 0 : totalGoodsNum2;
        tv_totalGoodsNum2.setText("" + totalGoodsNum2);
        totalOperateNum2 = totalOperateNum2 < 0 ? 0 : totalOperateNum2;
        tv_totalOperateNum2.setText("" + totalOperateNum2);
    }


    /**
     * 返回按钮
     */
    @OnClick(R.id.btn_return)
    void return_click() {
        // View mode leaves without a dialog or result. Edit mode confirms first, then uses
        // finishWithResult so a bill saved earlier is still returned.
        if (mode == 0) {
            closePage(View.GONE);
        } else {
            DialogUtil.showConfirmDialogWithButtons(this, "温馨提示", "退出界面后，未保存的信息将被清空，请慎重选择，如已保存可忽略此提示！", "继续退出", "取消", new DialogUtil.ConfirmListener() {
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


    /**
     * 切换界面
     */
    private void switchFragment(final int index) {
        // A tap on the active tab does nothing. Picking bills are skipped, so the displayedGoods
        // list shared with goodsList is never cleared. Example: from tab 0 to 1, tab 2 is
        // highlighted, unchecked lines are listed, tab 1 gets back its light background, and
        // fragmentIndex becomes 1.
        if(fragmentIndex != index && billsType != 0){
            if(index == 0){
                fragment_btn1.setBackgroundResource(isHistoryBills ? R.color.historyColor :  R.color.mainColor);
                fragment_text1.setTextColor(getResources().getColor(R.color.lightColor));
                filterGoodsByCheck(true);
            }else if(index == 1){
                fragment_btn2.setBackgroundResource(isHistoryBills ? R.color.historyColor :  R.color.mainColor);
                fragment_text2.setTextColor(getResources().getColor(R.color.lightColor));
                filterGoodsByCheck(false);
            }

            // 把之前的颜色还原
            if (fragmentIndex == 0) {
                fragment_btn1.setBackgroundResource(R.color.lightColor);
                fragment_text1.setTextColor(getResources().getColor(isHistoryBills ? R.color.historyColor : R.color.mainColor));
            } else if (fragmentIndex == 1) {
                fragment_btn2.setBackgroundResource(R.color.lightColor);
                fragment_text2.setTextColor(getResources().getColor(isHistoryBills ? R.color.historyColor : R.color.mainColor));
            }
            fragmentIndex = index;
        }
    }


    /**
     * 更新按钮
     */
    private void updateViewState() {
        // Edit mode hides the bill number row and status block, and also hides the clear button
        // for picking bills. View mode hides every editing control.
        if(mode == 1){
            layout_billsNo.setVisibility(View.GONE);
            tv_receiveGoodsStatus.setVisibility(View.GONE);
            layout_status.setVisibility(View.GONE);
            if(billsType == 0){
                btn_deleteAll.setVisibility(View.GONE);
            }
        }else{
            layout_billsNo.setVisibility(View.VISIBLE);
            tv_receiveGoodsStatus.setVisibility(View.GONE);
            layout_goodsBarCode.setVisibility(View.GONE);
            layout_operateButton.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
            btn_partSubmit.setVisibility(View.GONE);
            btn_deleteAll.setVisibility(View.GONE);
            tv_navTitle.setText(billsTypeName + "详情");
        }

        String modeText = (mode == 0) ? "查看" : "编辑";
        // Status 1 is shown as a local or ERP draft depending on isLocalBills; any other status
        // shows the bill's own statusText.
        if(billsModel.status == 1){
            String statusText = billsModel.isLocalBills ? "本地草稿单" : "ERP草稿单";    	// true本地单据 false服务器单据
            tv_navTitle.setText(modeText + actionName + "单 (" + statusText + ")" );
        }else{
            tv_navTitle.setText(modeText + actionName + "单 (" + billsModel.statusText + ")");
        }

        btn_submit.setText("确认" + actionName);
    }


    /**
     * 展示数量输入框
     * @param goods 商品
     * @param currentCount 需显示的数量
     */
    private void showInputQuantityDialog(final PickingGoodsModal goods, final int currentCount) {
        InputDialogs.showInput(
                this,
                goods.barCode + "-" + goods.goodsName,
                "" + currentCount,
                "请输入数量",
                "确定",
                "取消",
                true,
                true,
                2,
                5,
                new InputDialogs.SingleInputCallback() {
                    @Override
                    public void onConfirm(String content) {
                        if (content == null)
                            return;
                        int count = Integer.parseInt(content);

                        if (count > goods.planNumber) {        // 进行超数验证
                            count = goods.planNumber;
                            DialogUtil.showAlert("数量不能超过该商品的计划拣货数");
                        } else {
                            switch (billsType) {
                                case 0:        // 拣货
                                    break;
                                case 1:        // 复核单
                                    if (count > goods.number && !allowOvercharge) {
                                        count = goods.number;
                                        DialogUtil.showAlert("数量不能超过该商品的实际拣货数");
                                    }
                                    break;
                                default:
                                    return;
                            }
                        }

                        // By this point count is at most planNumber, so this cap only changes it
                        // when planNumber itself is above 99999.
                        if (count > 99999) {
                            count = 99999;
                            DialogUtil.showAlert("数量不能大于99999");
                        }
                        goods.operateNum = count;

                        // 确认数量后标记为已拣/已复核
                        if (billsType == 0)
                            goods.isPicked = true;
                        else if (billsType == 1)
                            goods.isCheck = true;

                        refreshGoodsList();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public boolean validate(String content) {
                        if (TextUtils.isEmpty(content)) {
                            DialogUtil.showAlert("输入不能为空");
                            return false;
                        }

                        int count = Integer.parseInt(content);
                        if (count < 0) {
                            DialogUtil.showAlert("数量不能小于0");
                            return false;
                        }
                        return true;
                    }
                }
        );
    }


    /**
     * 提交成功后更新单据状态并提示
     * @param isPartial 是否是部分提交
     */
    private void onSubmitSuccess(boolean isPartial){
        // 提交成功，标注单据状态为已完成；
        // 删除本地草稿单据，确认后返回上一个界面
        billsModel.deleteFromDatabase();        // 删除本地数据库单据
        billsModel.status = 4;       	 // 已提交

        String title = billsTypeName + (isPartial ? "部分" : "") + actionName + "成功";
        String content = "单据号" + billsModel.billsId + "，本次" + actionName
                + displayedGoods.size() + "种商品，共计" + billsModel.totalOperateNum + "件";
        hasSaved = true;                                    // 需要把结果回传给上一页
        DialogUtil.showConfirmDialogWithButtons(this,
                title,
                content,
                "确定",
                null,
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        finishWithResult();
                    }
                }
        );
        DialogUtil.dismissLoading();
    }


    /**
     * 刷新合计并重新显示商品列表
     */
    private void refreshGoodsList(){
        // Totals first, then the adapter. When enableFlagQ is set, the list scrolls to the top,
        // where matchGoodsByCode placed the last matched line.
        refreshTotals();

        adapter.setItems(displayedGoods);
        if (AppPaths.enableFlagQ) {
            listView.setSelectionFromTop(0, 0);
        }
    }


    /**
     * 切换已复核/待复核界面：切换列表至显示已复核的商品 /未复核的商品
     * @param isChecked 是否显示已复核商品
     */
    void filterGoodsByCheck(boolean isChecked){
        displayedGoods.clear();
        PickingGoodsModal goods;
        int count = goodsList.size();
        int checkStatus;
        for (int i = 0; i < count; i++) {
            goods = goodsList.get(i);                    // 已复核或待复核商品
            checkStatus = goods.isCheck ? 1 : 0;
            if (checkStatus == (isChecked ? 1 : 0)) {
                displayedGoods.add(goods);
            }
        }
        adapter.setItems(displayedGoods);
    }


    /**
     * 货位排序
     */
    @OnClick(R.id.tv_sortByStorageLoation)
    void tv_sortByStorageLoation() {
        // 切换排序状态并更新UI
        sortMode = nextSortMode(sortMode);                // 切换到下一个排序模式
        // Sorts displayedGoods in place. For picking bills this is goodsList itself, so its
        // underlying order changes as well.
        updateSortIcon(tv_sortByStorageLoation, sortMode);                // 更新图标

        // 根据当前排序状态执行排序
        sortGoods(displayedGoods, sortMode);
        adapter.setItems(displayedGoods);
    }


    /**
     * 按货位排序：1 降序，2 升序，0 按detailId恢复原顺序
     * @param sortMode 排序模式
     */
    private void sortGoods(List<PickingGoodsModal> goodsList,  final int sortMode) {
        java.util.Collections.sort(goodsList, new java.util.Comparator() {
            @Override
            public int compare(Object outLhs, Object outRhs) {
                PickingGoodsModal lhs = (PickingGoodsModal) outLhs;
                PickingGoodsModal rhs = (PickingGoodsModal) outRhs;

                if (sortMode == SORT_DESC) {
                    return rhs.locationStr.compareTo(lhs.locationStr);            		// 降序
                } else if (sortMode == SORT_ASC) {
                    return lhs.locationStr.compareTo(rhs.locationStr);            		// 升序
                } else { // mode == SORT_NONE
                    return lhs.detailId.compareTo(rhs.detailId);                    		// 恢复原顺序（按detailId升序）
                }
            }
        });
    }


    /**
     * Values used by nextSortMode, sortGoods and updateSortIcon; 0 is also the initial value of
     * sortMode.
     */
    private final int SORT_NONE  = 0; // 无排序
    private final int SORT_DESC  = 1; // 降序
    private final int SORT_ASC   = 2; // 升序


    /**
     * 切换排序模式
     */
    int nextSortMode(int currentMode) {
        switch (currentMode) {
            case SORT_NONE:
                return SORT_DESC;
            case SORT_DESC:
                return SORT_ASC;
            case SORT_ASC:
                return SORT_NONE;
            default:
                return currentMode;
        }
    }

    /**
     * 根据排序模式更新图标
     */
    void updateSortIcon(TextView tv, int sortMode) {
        // 安全检查：确保 TextView 有效
        if (tv == null) {
            return;
        }

        Drawable drawable = null;
        switch (sortMode) {
            case SORT_DESC:
                drawable = getResources().getDrawable(R.drawable.sortDescIcon);
                break;
            case SORT_ASC:
                drawable = getResources().getDrawable(R.drawable.sortAscIcon);
                break;
            case SORT_NONE:                        // 恢复默认
                drawable = getResources().getDrawable(R.drawable.sortNoneIcon);
                break;
        }

        // 仅当 drawable 不为空时设置
        if (drawable != null) {
            tv.setCompoundDrawablesWithIntrinsicBounds(
                    null,       // left
                    null,       // top
                    drawable,   // right
                    null        // bottom
            );
        }
    }


    /**
     * 校验是否可提交
     */
    boolean validateOperateNum() {
        if (mode == 0) {
            return false;
        }
        if (billsModel == null) {
            DialogUtil.showAlert("请先扫描单据号再提交");
            ErrorHandler.getInstance().handle(this);
            return false;
        } else if (billsType == 0) {                    // 拣货单 校验已选数量是否超过计划拣货
            if (billsModel.totalOperateNum > billsModel.totalPlanNumber) {
                String msgContent = "选择的商品数量超过该拣货单据的商品总数量";
                DialogUtil.showMessageDialog(this, actionName + "失败", msgContent, "我知道了");
                ErrorHandler.getInstance().handle(this);
                return false;
            }
        } else if (billsType == 1) {                            // 复核单 校验已选数量是否超过拣货数
            if (allowOvercharge) {                                // 允许超数复核
                if (billsModel.totalOperateNum > billsModel.totalPlanNumber) {
                    String msgContent = "选择的商品数量超过该复核单据的计划拣货总数量";
                    DialogUtil.showMessageDialog(this, actionName + "失败", msgContent, "我知道了");
                    ErrorHandler.getInstance().handle(this);
                    return false;
                }
            } else {
                if (billsModel.totalOperateNum > billsModel.totalNumber) {
                    String msgContent = "选择的商品数量超过该复核单据的实际拣货总数量";
                    DialogUtil.showMessageDialog(this, actionName + "失败", msgContent, "我知道了");
                    ErrorHandler.getInstance().handle(this);
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }


}
