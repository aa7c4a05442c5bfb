/*
 * Shows the boxes of one goods-receiving bill, or of a batch of bills, and lets the user examine
 * each box, open a box to work on its goods, save the bill locally, or send it to the server.
 * onCreate reads the launch extras and schedules loadBills. loadBills takes the bill from a static
 * field of ReceiveGoodsActivity, chooses operate or view-only mode, builds the adapter and fills
 * the list. Box numbers from the search field or the scanner go through onBoxCodeInput to
 * examineBox or openBoxOperate. Submissions run submit, then submitToServer, then onSubmitResult,
 * and end with result code 1008 or 1004 to the caller.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.ReceiveGoodsBoxAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsBoxModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsDetailModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import app.base.BaseActivity;
import app.config.AppSettings;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.inventory.UserInfo;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.RefreshHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.litepal.Operator;
import org.litepal.crud.callback.SaveCallback;

/**
 * billsDetail is the shared working object: box examination, totals, local save and server
 * submission all read or change it in place, and the box list shown is the bill's own list rather
 * than a copy.
 */
public class ReceiveGoodsBoxActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.tv_billsNo)
    TextView tv_billsNo;
    @BindView(R.id.tv_totalBoxNum)
    TextView tv_totalBoxNum;
    @BindView(R.id.tv_totalOperateBoxNum)
    TextView tv_totalOperateBoxNum;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.layout_totalNum)
    LinearLayout layout_totalNum;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_submitBox)
    Button btn_submitBox;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;
    @BindView(R.id.layout_operateButton)
    LinearLayout layout_operateButton;

    /**
     * Replaced by a new instance each time setupAdapter runs, for example when a finished receipt
     * switches the page to view-only mode.
     */
    private ReceiveGoodsBoxAdapter adapter;// 列表适配器
    /**
     * Public and static, so it can be reached from other classes without going through the intent;
     * openBoxOperate sets it just before starting ReceiveGoodsBoxOperateActivity.
     */
    public static ReceiveGoodsBillsBoxModal currentBox;
    /**
     * Reassigned in refreshBoxList to the list returned by billsDetail.getBoxList().
     */
    private List<ReceiveGoodsBillsBoxModal> boxList = new ArrayList<>();// 总数据
    /**
     * After refreshBoxList this is the same list object as boxList, so a status change made
     * through either reference shows in both.
     */
    private List displayList = new ArrayList<>();// 显示数据列表
    /**
     * Read from the launch extras; it chooses the page title and, in submitToServer, the endpoint
     * (2 selects the order-goods endpoint).
     */
    private int receiveGoodsType;// 收货类型 1-配送单 2-订货单 3-调拨单
    private String navTitle = "";// 标题
    /**
     * 1 allows examining and submitting, 0 is view-only; it is also passed to the adapter as
     * examineMode and to the single-box page.
     */
    public int operateType;
    /**
     * Set to true after a finished receipt is viewed in detail or when the server reports the bill
     * as already received; return_click then hands back the result instead of asking to discard.
     */
    private boolean hasSaved = false;// 标记是否已保存或提交 true为是，false为否
    /**
     * Only computed in loadBills for non-batch bills; in batch mode openBoxOperate decides per
     * box.
     */
    public boolean isAllowedOverRg = false;// 是否允许超量收货，true为是，false为否，默认不允许
    /**
     * Taken from ReceiveGoodsActivity.historyBill or currentBill in loadBills, and replaced by the
     * server copy in queryBoxes.
     */
    private ReceiveGoodsBillsDetailModal billsDetail = null;
    private boolean isHistoryBills;
    private boolean isBatchReceive;// 是否批量按箱收货
    /**
     * Read once when the activity object is created; examination and submission check its
     * rgScanConfirm, rgShowCheckGoods and rgEnterSummarizing flags.
     */
    AppSettings settings = AppSession.getInstance().menuPermissions;// 菜单特殊设置

    /**
     * 构建提交参数
     *
     * @param billsNo 单号
     */
    private HashMap<String, Object> buildRequestParams(String billsNo) {
        // Builds the request for queryBoxes: user identity from the session plus the bill number,
        // device id and a fixed "pda" channel.
        HashMap<String, Object> params = new HashMap<>();
        UserInfo userInfo = AppSession.getInstance().settings;
        // With no logged-in user the three user fields are left out and only bill and device
        // fields are sent.
        if (userInfo != null) {
            params.put("userId", userInfo.userId);
            if (userInfo.office != null) params.put("userOfficeId", userInfo.office.id);
            params.put("userOfficeType", userInfo.officeType);
        }
        // A null bill number is sent as an empty string rather than left out.
        params.put("distributionId", billsNo == null ? "" : billsNo);
        params.put("deviceId", AppUtils.getDeviceId(this));
        params.put("channel", "pda");
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lo_rg_box);
        setStatusBarColor(this, getResources().getColor(R.color.statusBar));
        // Binding comes after setContentView, because ButterKnife looks up the annotated views in
        // the layout that has just been set.
        ButterKnife.bind(this);
        // The global hideScanButton flag removes the camera button; typed or hardware-scanner
        // input through the search field still works.
        if (!AppPaths.hideScanButton)
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestScanPermission();
                }
            });
        else
            btn_scan.setVisibility(View.GONE);
        // Pan mode moves the window to keep the focused search field visible instead of resizing
        // the list when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Bundle extras = getIntent().getExtras();
        // With no extras the defaults are type 0, not history and not batch, so loadBills falls
        // back to the generic "收货单" title.
        if (extras != null) {
            receiveGoodsType = extras.getInt("receiveGoodsType");
            isHistoryBills = extras.getBoolean("isHistoryBills");
            isBatchReceive = extras.getBoolean("isBatchReceiveGoodsBox");
        }
        if (isHistoryBills) {
            int color = getResources().getColor(R.color.naviHistory);
            setStatusBarColor(this, color);
            ll_navi.setBackgroundColor(color);
        }
        // Batch mode has no single bill number or local draft, so those views are hidden and the
        // submit-box button gets weight 1 to take the freed space.
        if (isBatchReceive) {
            tv_billsNo.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn_submitBox.getLayoutParams();
            layoutParams.weight = 1;
        }
        // 延迟加载单据数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread about 40 ms after onCreate, so the layout is shown
                // before the bill is read and the list is built.
                loadBills();
            }
        }, 40);
    }

    /**
     * 加载单据
     * 历史单据operateType为0，只可查看，不可操作扫码验箱等
     * 其他单据operateType为1，可操作扫码验箱等
     */
    private void loadBills() {
        // 先展示加载框
        RefreshHelper.setLoading(loadingLayout, true);
        // History bills and the current working bill are held in separate static fields of
        // ReceiveGoodsActivity; the page only reads whichever one the history flag selects.
        billsDetail = isHistoryBills ? ReceiveGoodsActivity.historyBill : ReceiveGoodsActivity.currentBill;
        // With no bill selected there is nothing to show, so the page reports it and closes at
        // once.
        if (billsDetail == null) {
            DialogUtil.showInfo("请选择收货单");
            ErrorHandler.getInstance().handle(this);
            finishPage(8);
            return;
        }
        AppSession instance = AppSession.getInstance();
        // 非批量时该参数是否超配收货：true为可超配，false为不可超配
        if (!isBatchReceive) {
            // Over-receiving is allowed when the server flag is on for all bills, or when the
            // configured shop types contain this bill's receiverShopType as a string.
            ServerSystemParaModal serverParams = instance.serverParams;
            if (serverParams.isDistributionBillsAllowedOverRg
                    || serverParams.distributionBillsAllowedOverRgShopType.contains(String.valueOf(billsDetail.receiverShopType)))
                isAllowedOverRg = true;
        }
        // Maps type 1, 2 and 3 to delivery, order and transfer bill titles; any other value gives
        // the generic receipt title, and batch mode overrides all of them.
        navTitle = receiveGoodsType == 1 ? "配送单" : receiveGoodsType == 2 ? "订货单" : receiveGoodsType == 3 ? "调拨单" : "收货单";
        if (isBatchReceive) navTitle = "批量按箱收货";
        tv_navTitle.setText(navTitle);
        tv_billsNo.setText(billsDetail.distributionId);
        // 如果是历史单据，则一律不可操作（即一律为查看模式）
        if (isHistoryBills)
            operateType = 0;
        else
            operateType = 1;
        // setupAdapter has to run before refreshBoxList, because refreshList calls
        // adapter.setItems and needs the adapter to exist.
        setupAdapter();
        refreshBoxList();
    }

    /**
     * 设置搜索控件搜索箱号
     */
    private void setupSearch() {
        // Box-number input is bound only in operate mode; in view mode the field just loses focus,
        // so typed numbers do nothing.
        if (operateType == 1)
            SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
                @Override
                public void onResult(String code) {
                    onBoxCodeInput(code);// 输入箱号后处理对应箱子
                }
            });
        else
            et_search.clearFocus();
    }

    /**
     * 刷新箱列表
     */
    private void refreshBoxList() {
        boxList = billsDetail.getBoxList();
        displayList = boxList;
        // 数据更新后，刷新显示
        refreshList();
    }

    /**
     * 更新收货单数据
     *
     * @param distributionId 单据号
     */
    private void queryBoxes(String distributionId) {
        // Reloads the bill from the server after the status check in onSubmitResult; a null number
        // sends no request.
        if (distributionId == null) return;
        DialogUtil.showLoading(this, "更新数据中...");
        HttpClient.post(AppPaths.camelServerUrl, "camel/queryIntfInvBoxed", buildRequestParams(distributionId), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.logResponse(context, response, "更新收货单返回数据");
                // Parses the response with the current bill's haveBoxInfo and history flag; a null
                // result leaves the old data on screen.
                ReceiveGoodsBillsDetailModal detailModal = ReceiveGoodsBillsDetailModal.getModalFromJsonObject(response, receiveGoodsType, billsDetail.haveBoxInfo, isHistoryBills);
                if (detailModal != null) {
                    // The new bill is written back to ReceiveGoodsActivity.currentBill too, so the
                    // list page and this page share the same synced object.
                    ReceiveGoodsActivity.currentBill = detailModal;
                    billsDetail = detailModal;
                    refreshBoxList();
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String errMsg) {
                // On failure only the loading dialog is closed; the stale bill stays on screen
                // with no message.
                DialogUtil.dismissLoading();
            }
        });
    }

    /**
     * 返回单号等结果并关闭页面
     */
    private void returnResult() {
        // Hands the bill number and batch flag back to the caller under result code 1008, then
        // closes; onActivityResult uses the same code to pass a child page's result up the chain.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("billsNo", billsDetail.distributionId);
        bundle.putBoolean("isBatchReceiveGoodsBox", isBatchReceive);// 是否是批量收货箱子
        intent.putExtras(bundle);
        setResult(1008, intent);
        finishPage(8);
    }

    /**
     * 刷新合计和列表
     */
    private void refreshList() {
        // Totals are recounted from the bill's boxes before the list is redrawn, so counts changed
        // on the single-box page show up here.
        updateTotals();
        // An empty batch hides totals, buttons and search and stops the loading view.
        if (isBatchReceive && boxList.size() == 0) {// 批量按箱时没有箱子，隐藏合计、操作按钮和搜索栏
            layout_totalNum.setVisibility(View.GONE);
            layout_operateButton.setVisibility(View.GONE);
            ll_filterView.setVisibility(View.GONE);
            RefreshHelper.setLoading(loadingLayout, false);
        }
        adapter.setItems(displayList);
    }

    /**
     * 提交结果回调
     *
     * @param isSaved 是否是暂存提交
     * @param array   提交返回的信息
     */
    private void onSubmitResult(final boolean isSaved, final JsonObject array) {
        // isSaved is true after a temporary box submission (GXZX); false means final receipt
        // (AXSH).
        if (isSaved) {// 暂存操作成功
            String caption = navTitle + "验箱并暂存成功";
            String message;
            // Unexamined count is the box total minus examined boxes; for example 10 boxes with 7
            // examined gives "单据中还有3箱未验".
            if (displayList.size() > billsDetail.totalExamineBoxNum)
                message = "单据中还有" + (displayList.size() - billsDetail.totalExamineBoxNum) + "箱未验";
            else
                message = "单据已全部验箱完毕";
            DialogUtil.showConfirm(this, caption, "单据号" + billsDetail.distributionId + "，本次验箱" + billsDetail.totalExamineBoxNum + "箱，" + message,
                    "继续验货", "返回", new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            finishPage(8);
                        }

                        @Override
                        public void onConfirm() {
                            // On "继续验货", a response with statusDiffFlag "Y" means the server's
                            // examination state differs, so the user is told and queryBoxes
                            // reloads the bill.
                            if (array != null) {// 检测数据是否已被修改
                                String statusDiffFlag = NodeValues.getString(array.get("statusDiffFlag"));
                                if (statusDiffFlag.contentEquals("Y")) {
                                    DialogUtil.showConfirm(ReceiveGoodsBoxActivity.this, "温馨提示", "检测到单据验箱状态已被他人修改，将同步最新单据数据", "我知道了", "", new DialogUtil.ConfirmListener() {
                                        @Override
                                        public void onCancel() {

                                        }

                                        @Override
                                        public void onConfirm() {
                                            queryBoxes(billsDetail.distributionId);
                                        }
                                    });
                                }
                            }
                        }
                    });

        } else {// 收货操作成功
            // After a final receipt the local draft of this bill is removed from the database.
            billsDetail.deleteFromDatabase();// 本地的暂存数据删除
            String caption = navTitle + "收货成功";
            // Server error reasons are read only when the response object is present.
            JsonArray jsonArray = array != null ? NodeValues.getArray(array.get("receiveErrReasonList")) : null;
            String message = "单据号" + billsDetail.distributionId + "，本设备收货" + billsDetail.totalExamineBoxNum + "箱，共" + ReceiveGoodsBillsBoxModal.goodsKinds(displayList) + "种商品，共计" + billsDetail.totalOperateNum + "件";
            // In batch mode a non-empty reason list replaces the normal summary, each reason on
            // its own line, and the title becomes "批量按箱收货".
            if (isBatchReceive && jsonArray != null && jsonArray.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                int size = jsonArray.size();
                for (int i = 0; i < size; i++) {
                    stringBuilder.append(NodeValues.getString(jsonArray.get(i)));
                    if (i < size) stringBuilder.append("\n");
                }
                message = stringBuilder.toString();
                caption = "批量按箱收货";
            }

            // "查看详情" keeps the page open in view-only mode; "返回" hands the result back through
            // returnResult.
            DialogUtil.showConfirm(this, caption, message, "查看详情", "返回", new DialogUtil.ConfirmListener() {
                @Override
                public void onCancel() {
                    returnResult();
                }

                @Override
                public void onConfirm() {
                    hasSaved = true;// 提交完成即不可操作
                    // Switching operateType to 0 makes setupAdapter hide the operate controls and
                    // makes later submit calls just return the result.
                    operateType = 0;
                    setupAdapter();// 刷新数据列表
                    adapter.examineMode = operateType;// 操作改为查看单据
                    adapter.setItems(displayList);// 模式改变后刷新
                }
            });
        }
        // Closes the loading dialog opened by submitToServer once the result dialog has been
        // shown.
        DialogUtil.dismissLoading();
    }

    /**
     * 配置Listview适配器
     */
    private void setupAdapter() {
        // View mode hides search, totals and both save buttons; the submit button is relabelled
        // because submit only returns the result in this mode.
        if (operateType != 1) {// 如果是查看模式的单据，则隐藏多数扫描及按钮操作
            ll_filterView.setVisibility(View.GONE);
            layout_totalNum.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
            btn_submitBox.setVisibility(View.GONE);
            tv_navTitle.setText(navTitle + "详情");
            btn_submit.setText("继续选择单据收货");
        }
        setupSearch();// 操作模式下可配置箱号搜索栏
        // A fresh adapter gets the current mode and batch flag; batch mode shows each box's bill
        // number because the boxes come from several bills.
        adapter = new ReceiveGoodsBoxAdapter(this);
        adapter.showBillsNo = isBatchReceive;// 批量时显示单号
        adapter.examineMode = operateType;// 操作类型
        adapter.onExamineListener = new ReceiveGoodsBoxAdapter.OnBoxExaminedListener() {
            @Override
            public void onBoxExamined(ReceiveGoodsBillsBoxModal boxModal) {// 某箱验箱后，累计数字加1
                billsDetail.totalExamineBoxNum += 1;
                tv_totalOperateBoxNum.setText(billsDetail.totalExamineBoxNum + "");
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 启动扫码
     */
    @Override
    protected void startScan() {
        // Request code 100; the scanned text comes back to onActivityResult, which handles it
        // under result code 100.
        ScanActivity.start(this, 100);
    }

    /**
     * 保存暂存收货箱操作
     */
    @OnClick
    void btn_save() {
        // Saving needs a loaded bill; without one the user is told to scan a bill first.
        if (billsDetail == null) {
            DialogUtil.showAlert("请先扫描收货单号再保存");
            ErrorHandler.getInstance().handle(this);
            return;
        }
        DialogUtil.showConfirm(this, "温馨提示", "验箱状态和扫描的商品数据将保存到本地，您可以在草稿单据里选择该单据继续操作", "保存", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // The loading dialog is not cancellable, so the user cannot leave while the
                // asynchronous saves below are still running.
                DialogUtil.showLoadingDialog(ReceiveGoodsBoxActivity.this, "保存中...", false);
                // 如果不是从本地保存的单据操作，先删除本地已保存的单据，再保存当前的
                if (!billsDetail.isSaved()) {
                    billsDetail.deleteFromDatabase();
                }
                // Tags the draft with the session's lastSyncKey and a minute-precision timestamp.
                billsDetail.saveOfficeId = AppSession.getInstance().lastSyncKey;
                billsDetail.dateTime = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm");
                // 保存单据
                billsDetail.saveAsync().listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        if (success) {
                            Operator.saveAllAsync(displayList).listen(new SaveCallback() {
                                @Override
                                public void onFinish(boolean success) {
                                    if (success) {// 保存箱等数据
                                        // Goods are gathered from every box's goodsList; boxes
                                        // with a null list are skipped and nothing is written when
                                        // no goods were scanned.
                                        List<ReceiveGoodsModal> dataList = new ArrayList<>();
                                        for (int i = 0; i < displayList.size(); i++) {
                                            ReceiveGoodsBillsBoxModal modal = (ReceiveGoodsBillsBoxModal) displayList.get(i);
                                            List<ReceiveGoodsModal> billsList = modal.goodsList;
                                            if (billsList != null)
                                                dataList.addAll(billsList);
                                        }
                                        if (dataList.size() > 0)
                                            Operator.saveAll(dataList);// 保存扫描的商品
                                        DialogUtil.showNotice("保存成功");
                                        // Result code 1004 tells the caller a local draft was
                                        // saved.
                                        setResult(1004);
                                        finishPage(0);
                                    } else {
                                        DialogUtil.showAlert("保存箱号失败");
                                        ErrorHandler.getInstance().handle(ReceiveGoodsBoxActivity.this);
                                    }
                                    DialogUtil.dismissLoading();
                                }
                            });
                        } else {
                            DialogUtil.dismissLoading();
                            DialogUtil.showAlert("保存单据失败");
                            ErrorHandler.getInstance().handle(ReceiveGoodsBoxActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * 提交收货
     */
    @OnClick
    void btn_submit() {
        // false means final receipt.
        submit(false);
    }

    /**
     * 箱子暂存提交
     */
    @OnClick
    void btn_submitBox() {
        // true means temporary box submission.
        submit(true);
    }

    /**
     * 根据箱号查找列表中对应的箱
     *
     * @param boxNo 箱号
     * @param list  查找的列表
     */
    ReceiveGoodsBillsBoxModal findBox(String boxNo, List list) {
        // Returns the first box whose boxId equals boxNo ignoring case, for example "ab12" matches
        // "AB12"; a null list or no match gives null.
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ReceiveGoodsBillsBoxModal modal = (ReceiveGoodsBillsBoxModal) list.get(i);
                if (modal.boxId.equalsIgnoreCase(boxNo))
                    return modal;
            }
        }
        return null;
    }

    /**
     * 打开单箱操作界面
     *
     * @param boxModal 单箱信息
     */
    void openBoxOperate(ReceiveGoodsBillsBoxModal boxModal) {
        // Sets the shared static box, then passes the receive type, mode and over-receive
        // permission to the single-box page.
        currentBox = boxModal;
        Intent intent = new Intent(this, ReceiveGoodsBoxOperateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("receiveGoodsType", receiveGoodsType);
        bundle.putInt("operateType", operateType);
        // In batch mode the boxes may come from different bills, so over-receiving is decided from
        // this box's receiverShopType; otherwise the value found in loadBills is passed on.
        if (isBatchReceive) {
            ServerSystemParaModal serverParams = AppSession.getInstance().serverParams;
            if (serverParams.isDistributionBillsAllowedOverRg
                    || serverParams.distributionBillsAllowedOverRgShopType.contains(String.valueOf(currentBox.receiverShopType)))
                bundle.putBoolean("isAllowedOverRg", true);
        } else {
            bundle.putBoolean("isAllowedOverRg", isAllowedOverRg);
        }
        intent.putExtras(bundle);
        // startPage is not given a request code, so onActivityResult tells returns apart only by
        // result code.
        startPage(intent, 0, 0);
    }

    /**
     * 打开收货汇总界面
     */
    public void openBoxInfo() {
        // Opens the receipt summary page with the same type, batch and over-receive values.
        Intent intent = new Intent(this, ReceiveGoodsBoxInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("receiveGoodsType", receiveGoodsType);
        bundle.putBoolean("isBatchReceiveGoodsBox", isBatchReceive);
        bundle.putBoolean("isAllowedOverRg", isAllowedOverRg);
        intent.putExtras(bundle);
        startPage(intent, 0, 0);
    }

    void requestScanPermission() {
        // Asks the base class for camera permission before scanning.
        requestPermission(new String[]{Manifest.permission.CAMERA});
    }


    /**
     * 输入箱号后校验是否在单据内，未验箱的先验箱，已验箱的进入单箱操作界面
     *
     * @param barcode 输入的箱号
     */
    void onBoxCodeInput(String barcode) {
        // Handles a box number from the search field or the camera scanner.
        if (barcode == null) return;
        // 去除空格
        final String boxNo = barcode.replaceAll(" ", "");
        et_search.setText(boxNo);
        et_search.selectAll();

        // Searches displayList, which in this page is the bill's full box list.
        ReceiveGoodsBillsBoxModal box = findBox(boxNo, displayList);
        if (box == null) {
            DialogUtil.showDialog(this, navTitle + "中没有包含该箱号的箱子", PdaUtils.buildScanInfoMessage(boxNo), "我知道了");
            ErrorHandler.getInstance().handle(this);
        } else if (box.status == 1 || box.status == 0) {// 未验箱的箱子先验箱
            // rgScanConfirm examines the box on scan with no confirmation step.
            if (settings.rgScanConfirm) {// 如果是扫描即验收，则直接验收
                examineBox(box, boxNo);
            } else {
                DialogUtil.showConfirm(this, "温馨提示", "箱号" + boxNo + "，确认验收此箱？", "确认验箱", "取消", new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        examineBox(box, boxNo);
                    }
                });
            }
        } else {
            openBoxOperate(box);
        }
    }

    /**
     * 页面返回结果处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode: 1007 recounts and redraws, 1008 passes the
        // result up and closes, and 100 carries a camera scan.
        switch (resultCode) {
            case 1007:
                refreshList();
                break;
            case 1008:
                returnResult();
                break;
            case 100:// 扫码返回
                if (data == null) return;
                Bundle bundle = data.getExtras();
                // The scanned text is read from the "data" extra; an empty value is reported
                // instead of searched.
                String code = bundle.getString("data");
                if (TextUtils.isEmpty(code)) {
                    DialogUtil.showError("没有识别到条形码或二维码信息");
                    return;
                }
                LogUtils.logDebug("扫一扫返回数据 = ", code);
                onBoxCodeInput(code);
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the clicked item through the list's adapter, and only when the position is
        // within its count.
        if (position < listView.getAdapter().getCount()) {
            ReceiveGoodsBillsBoxModal boxModal = (ReceiveGoodsBillsBoxModal) listView.getAdapter().getItem(position);
            // 仅验箱或扫码后才能进入箱子操作页面
            if (boxModal.status == 2 || boxModal.status == 3) {
                openBoxOperate(boxModal);
            } else {
                DialogUtil.showAlert(operateType == 1 ? "请先进行验箱" : "未验收该箱子");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The hardware back key goes through return_click for the same discard checks as the
            // on-screen back button, and returns false.
            case KeyEvent.KEYCODE_BACK:
                return_click();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 暂存或提交
     *
     * @param isTemp 是否是暂存，true为暂存，false为提交
     */
    public void submit(final boolean isTemp) {
        // In view mode the submit button just returns the result and closes.
        if (this.operateType == 0) {
            returnResult();
            return;
        }
        if (billsDetail == null) {
            DialogUtil.showAlert("请先扫描收货单号再提交");
            ErrorHandler.getInstance().handle(this);
            return;
        }
        // Batch submission needs at least one box with status 3; for example three boxes with
        // statuses 2, 2 and 1 give a count of 0, and nothing is sent.
        if (isBatchReceive) {
            int count = displayList.size();
            int submitCount = 0;
            for (int i = 0; i < count; i++) {
                ReceiveGoodsBillsBoxModal model = (ReceiveGoodsBillsBoxModal) displayList.get(i);
                if (model.status == 3) submitCount++;
            }
            if (submitCount == 0) {
                DialogUtil.showAlert("没有已验货的配送单");
                return;
            }
        }
        // The "该单据" prefix is left out in batch mode, where the counts cover several bills.
        String billsPrefix = isBatchReceive ? "" : "该单据";
        if (isTemp) {
            DialogUtil.showConfirm(this, "温馨提示", billsPrefix + "总共验收" + billsDetail.totalExamineBoxNum + "箱，" +
                            "选择“提交验箱并暂存”后，此设备的数据将暂存到服务器，本地仍可继续验箱和收货",
                    "提交验箱并暂存", "取消", new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            submitToServer(isTemp);
                        }
                    });
        } else {
            // rgEnterSummarizing sends final receipt through the summary page instead of the
            // confirm dialog.
            if (settings.rgEnterSummarizing) {
                openBoxInfo();
            } else {
                // Unscanned items are the bill total minus the scanned total; for example 50 and
                // 45 add "剩余5件商品未扫描，", and 0 adds nothing.
                int leftAmount = billsDetail.totalNum - billsDetail.totalOperateNum;
                DialogUtil.showThreeButtonDialog(this, "温馨提示", (leftAmount != 0 ? billsPrefix + "剩余" + leftAmount + "件商品未扫描，" : "") + getString(R.string.confirmReceive),
                        "确认收货", "查看汇总", "取消", new DialogUtil.ThreeButtonListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onFirstButton() {
                                submitToServer(isTemp);
                            }

                            @Override
                            public void onSecondButton() {
                                openBoxInfo();
                            }
                        });
            }
        }
    }

    /**
     * 提交数据到服务器
     */
    public void submitToServer(final boolean isTemp) {
        DialogUtil.showLoading(this, isTemp ? "暂存数据中..." : "正在提交" + navTitle + "数据...");
        // keyValueMap builds the body from the bill and the displayed boxes; GXZX marks temporary
        // storage and AXSH marks receipt.
        HashMap<String, Object> paramsMap = billsDetail.keyValueMap(displayList, receiveGoodsType);
        paramsMap.put("inStockType", isTemp ? "GXZX" : "AXSH");// 暂存标识GXZX，收货为AXSH
        paramsMap.put("deviceId", AppUtils.getDeviceId(this));
        // Type 2 (order bills) posts to the order-goods endpoint; every other type posts to the
        // boxed endpoint.
        String actionMethod = receiveGoodsType == 2 ? "camel/submitIntfInvOrderGoods" : "camel/submitIntfInvBoxed";
        HttpClient.post(AppPaths.camelServerUrl, actionMethod, paramsMap, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.logResponse(context, response, "提交返回数据");
                // The response is cast to JsonObject before onSubmitResult reads statusDiffFlag or
                // receiveErrReasonList from it.
                onSubmitResult(isTemp, (JsonObject) response);
            }

            @Override
            public void onFailure(String errMsg) {
                DialogUtil.dismissLoading();
                ErrorHandler.getInstance().handle(ReceiveGoodsBoxActivity.this);
                // An error containing this phrase means the bill is already in another state: the
                // local draft is deleted, hasSaved locks the page, and confirming returns the
                // result.
                if (errMsg.contains("单据当前状态不为")) {
                    billsDetail.deleteFromDatabase();
                    hasSaved = true;// 提交完成即不可操作
                    DialogUtil.showConfirm(ReceiveGoodsBoxActivity.this, "温馨提示", "当前单据已经提交收货，不能再操作该单据", "我知道了", null, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            returnResult();
                        }
                    });
                } else {
                    // Messages longer than 20 characters are shown in a dialog that must be
                    // dismissed; shorter ones go through showError.
                    if (errMsg.length() > 20) {
                        DialogUtil.showConfirm(ReceiveGoodsBoxActivity.this, "提交失败", errMsg, "我知道了", "", new DialogUtil.ConfirmListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {

                            }
                        });
                    } else {
                        DialogUtil.showError(errMsg);
                    }
                }
            }
        });
    }

    @OnClick
    void return_click() {
        // After a saved or finished submission, back hands the result to the caller; a view-only
        // page just closes; an operate page first asks before dropping unsaved work.
        if (hasSaved) {// 已暂存或已保存提交则直接返回
            returnResult();
        } else {
            if (operateType == 0) {// 是查看单据，则直接返回
                finishPage(8);
            } else {
                DialogUtil.showCancelDialog(this, "温馨提示", "退出界面后，未保存或未提交的信息将被清空，请慎重选择，如已保存可忽略此提示！", new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        finishPage(8);
                    }
                });
            }
        }
    }

    /**
     * 更新显示数据
     */
    void updateTotals() {
        // Recounts from billsDetail.boxList and overwrites the bill's totals, replacing any
        // earlier increments; for example statuses 2, 3, 1 with item counts 4, 6, 0 give 10 items
        // and 2 examined boxes.
        int totalOperateNum = 0;
        int totalExamineBoxNum = 0;
        for (ReceiveGoodsBillsBoxModal boxModal : billsDetail.boxList) {
            totalOperateNum += boxModal.totalOperateNum;
            if (boxModal.status == 2 || boxModal.status == 3)// 扫码或者验箱
                totalExamineBoxNum++;
        }
        billsDetail.totalOperateNum = totalOperateNum;
        billsDetail.totalExamineBoxNum = totalExamineBoxNum;
        // The box total shown is the size of displayList, and the examined total is the value just
        // stored on the bill.
        tv_totalBoxNum.setText(displayList.size() + "");
        tv_totalOperateBoxNum.setText(billsDetail.totalExamineBoxNum + "");
    }

    /**
     * 验箱操作，包括扫描即验收动作
     *
     * @param box     验收箱
     * @param barcode 验收码
     */
    void examineBox(final ReceiveGoodsBillsBoxModal box, String barcode) {
        // Marks the box as examined (status 2), adds one to the bill's count and redraws the list;
        // the next updateTotals recounts from statuses.
        box.status = 2;// 验箱
        billsDetail.totalExamineBoxNum += 1;
        tv_totalOperateBoxNum.setText(billsDetail.totalExamineBoxNum + "");
        adapter.setItems(displayList);
        // With rgShowCheckGoods on, the user can go straight to the box's goods; otherwise only a
        // success notice is shown.
        if (settings.rgShowCheckGoods) {// 配置开启时询问是否继续验收箱内货品
            DialogUtil.showConfirm(this, "验箱完成，继续验收该箱内的货品？", "箱号 " + barcode, "去验货", "暂不验货", new DialogUtil.ConfirmListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    openBoxOperate(box);
                }
            });
        } else {
            DialogUtil.showNotice("箱号" + barcode + "验箱成功");
        }
    }
}
