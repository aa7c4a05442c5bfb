/*
 * Runs one stocktaking session on a handheld device. Scanned or typed barcodes are matched against
 * the in-memory goods list and the local goods database, checked against the plan's scope, and
 * stored as local rows keyed by office id, plan id and batch id. With no bill yet (local mode),
 * goods come from the local database and can be saved under a named batch, exported to Excel,
 * checked for missed goods and submitted. With an existing bill (bill mode), the bill's goods are
 * paged from the server and shown without input controls. goodsList is the shared working set that
 * matching, totals, the adapter, export and submission all read, and the static currentBatch is
 * also handed to the continuous-scan screen.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.StocktakingGoodsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingBatchModal;
import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingMissingGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.config.AppSettings;
import app.config.ExportColumn;
import app.dialog.MissingGoodsDialog;
import com.hc.nativeapp.R;
import app.inventory.ShopItem;
import app.inventory.StocktakingBill;
import app.inventory.StocktakingPlan;
import app.inventory.UserInfo;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.ExcelUtil;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.RefreshHelper;
import app.util.VersionChecker;

import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import app.network.NetworkConfig;
import org.litepal.Operator;
import org.litepal.crud.callback.FindMultiCallback;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

import app.log.Logger;
/**
 * Implements the checked-change listener so the match-mode toggle reports to onCheckedChanged,
 * where it switches between fuzzy and exact barcode matching.
 */
public class StocktakingOperateActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * These views live in the separately inflated list header, so onCreate looks them up by hand
     * instead of binding them with ButterKnife.
     */
    private TextView tv_stocktakingId, tv_batchId;

    private LinearLayout layout_stocktakingInfo, layout_batchInfo;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tb_matchMode)
    ToggleButton tb_matchMode;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.et_search)
    ClearEditText et_search;


    @BindView(R.id.btn_appendGoods)
    LinearLayout btn_appendGoods;
    @BindView(R.id.layout_goodsBarCode)
    LinearLayout layout_goodsBarCode;
    @BindView(R.id.layout_operateButton)
    LinearLayout layout_operateButton;

    @BindView(R.id.tv_planName)
    TextView tv_planName;
    @BindView(R.id.tv_totalGoodsNum)
    TextView tv_totalGoodsNum;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;
    @BindView(R.id.tv_matchMode)
    TextView tv_matchMode;
    @BindView(R.id.tv_appendGoods)
    TextView tv_appendGoods;
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;

    /**
     * initAdapter overwrites this: it becomes 1 when stocktakingModal is null and 0 otherwise, so
     * any value set before initData has no lasting effect.
     */
    public int operateMode;                            // 1: 本地盘点  0: 已提交的盘点单
    /**
     * Raw list of StocktakingGoodsModal rows. Loads replace the list object, while startScan hands
     * the current object to the continuous-scan screen, so both screens edit the same list until
     * the next load.
     */
    private List goodsList = new ArrayList();            //商品数据列表
    private StocktakingGoodsAdapter adapter;
    /**
     * Sum of operateNum over goodsList. updateTotals recomputes it from scratch, so it may be
     * negative when negative counts are allowed.
     */
    private int totalOperateNum = 0;
    private boolean batchSaved = false;//是否已保存批次
    private boolean submitted = false;//是否已提交盘点单
    private boolean batchDeleted = false;//是否已删除盘点批次
    private boolean fuzzyMatch = false;
    /**
     * When true, a scan that matches a row already in goodsList updates that row instead of adding
     * a new one. It starts as the opposite of noAppend, and the append button flips it.
     */
    private boolean appendMode = true;
    private AppSettings settings = null;
    private boolean alertForbiddenGoods;//是否提示禁用商品
    private boolean enableManageStore = true;
    /**
     * Mirrors the billsMultiGoodsRecord permission. When true, the append toggle is shown and rows
     * with the same barcode are submitted unmerged; when false, submitData merges them by barcode.
     */
    private boolean noAppend = false;
    private ShopItem officeModal = null;//记录科室
    private StocktakingPlan planModal = null;//记录盘点计划
    private StocktakingBill stocktakingModal = null;// 记录盘点单编号
    private String matchCode = null;
    /**
     * Read from MMKV in initScanMode. In scan mode every match writes a quantity straight away;
     * otherwise each match opens the count dialog and the quantity is saved only on confirm.
     */
    private boolean scanMode = true;        // true为扫描模式，false数量待确定模式

    // 当前盘点批次
    public static StocktakingBatchModal currentBatch;
    /**
     * Next server page to request in bill mode. It is reset to 1 by loadGoodsPage and advanced
     * only after a non-empty page arrives.
     */
    private int pageNo = 1;

    /**
     * The back key goes through return_click so the result extras are set before closing.
     * Returning false without calling super keeps the default back handling from running a second
     * close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stocktaking_operate);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.statusBar));
        ButterKnife.bind(this);

        // The header is inflated without a parent and added to the list, so the bill and batch
        // info scroll with the goods rows.
        View v = LayoutInflater.from(this).inflate(R.layout.listitem_stocktaking_operate_head, null);
        layout_stocktakingInfo = (LinearLayout) v.findViewById(R.id.layout_stocktakingInfo);
        layout_batchInfo = (LinearLayout) v.findViewById(R.id.layout_batchInfo);
        tv_stocktakingId = (TextView) v.findViewById(R.id.tv_stocktakingId);
        tv_batchId = (TextView) v.findViewById(R.id.tv_batchId);
        // The camera scan button only requests the camera permission here. The actual scan starts
        // from startScan, which the base class is expected to call once permission is granted.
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
        listView.addHeaderView(v);
        // ADJUST_PAN keeps the list from resizing when the keyboard opens for the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // 接收上个activity传送过来的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Office, plan and existing bill come from the caller. A missing alertForbiddenGoods
            // extra reads as false, which turns off the per-goods server status check in
            // matchGoods.
            officeModal = (ShopItem) bundle.getSerializable("officeModal");
            planModal = (StocktakingPlan) bundle.getSerializable("stocktakingPlanModal");
            stocktakingModal = (StocktakingBill) bundle.getSerializable("stocktakingModal");
            alertForbiddenGoods = bundle.getBoolean("alertForbiddenGoods");
        }

        AppSession app = AppSession.getInstance();
        enableManageStore = app.serverParams.isEnableStocktakingManageStore;
        AppSettings params = app.menuPermissions;
        // noAppend is fixed for the life of the screen, while appendMode can later be toggled by
        // the user.
        noAppend = params.billsMultiGoodsRecord;
        appendMode = !noAppend;
        tv_appendGoods.setText(appendMode ? "追加" : "新增");
        PdaUtils.setDefaultSearchHint(et_search);

        settings = params;

        // initScanMode runs before initData so scanMode is settled before any barcode can be
        // handled.
        initScanMode();

        // initData is posted 40 ms later on the main thread, so loading and adapter setup start
        // after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 40);
    }

    private void initData() {
        // A session needs both an office and a plan because every local query and the scope check
        // use them. Without them the screen shows a prompt and closes.
        if (officeModal == null || planModal == null) {
            DialogUtil.showInfo("请选择盘点计划");
            ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
            closeActivity(8);
            return;
        }

        tv_planName.setText(planModal.name + "[" + planModal.planDefId + "]");

        tb_matchMode.setOnCheckedChangeListener(this);

        // The append/new toggle button is shown only when multiple records per barcode are
        // allowed, since otherwise appendMode stays true.
        if (!noAppend) {
            btn_appendGoods.setVisibility(View.GONE);
        }

        // initAdapter must run before initRefresh and the first load, because it sets operateMode,
        // which both of them branch on, and it creates the adapter that refreshGoodsList uses.
        initAdapter();
        initRefresh();

        if (operateMode == 1) {
            loadLocalGoods();
        } else {
            loadGoodsPage();
        }
    }

    @Override
    protected void startScan() {
        // Continuous scanning hands this screen's list, totals, office, plan, bill and batch to
        // the scan screen through static fields. Result code 122 then triggers a refresh, because
        // that screen edits the same list object.
        if (settings.goodsContinuesScan) {
            StocktakingGoodsScanActivity.scannedGoods = goodsList;
            StocktakingGoodsScanActivity.operateCount = totalOperateNum;
            StocktakingGoodsScanActivity.officeSelection = officeModal;
            StocktakingGoodsScanActivity.planSelection = planModal;
            StocktakingGoodsScanActivity.stocktakingSelection = stocktakingModal;
            StocktakingGoodsScanActivity.selectedBatch = currentBatch;
            StocktakingGoodsScanActivity.start(StocktakingOperateActivity.this, 122);
        } else {
            // The single-shot scanner returns its barcode with result code 100, which
            // onActivityResult passes to handleBarcode.
            ScanActivity.start(StocktakingOperateActivity.this, 100);
        }
    }

    @OnClick
    void btn_appendGoods() {
        // This only changes how later scans are matched; rows already in goodsList are left as
        // they are.
        appendMode = !appendMode;
        String mode = appendMode ? "追加" : "新增";
        tv_appendGoods.setText(mode);
        DialogUtil.showSuccess("已切换到" + mode + "模式");
    }

    @OnClick
    void btn_deleteAll() {
        // An empty list gets an alert and no confirmation dialog, so no database delete is issued.
        if (goodsList.size() <= 0) {
            DialogUtil.showAlert("没有要清空的商品");
            return;
        }

        DialogUtil.showConfirmDialog(this, "温馨提示", "确定要清空所有选择的商品吗？", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                DialogUtil.showLoadingDialog(StocktakingOperateActivity.this, "删除中...", true);
                String departId = "";
                String planDefId = "";
                String batchId = "";
                if (officeModal != null) {
                    departId = officeModal.id;
                }
                if (planModal != null) {
                    planDefId = planModal.planDefId;
                }
                if (currentBatch != null) {
                    batchId = currentBatch.batchId;
                }

                Logger.info(tag + " btn_deleteAll officeId: " + departId + " planDefId: " + planDefId + " batchId: " + batchId);

                // Only the rows of this office, plan and current batch id are deleted. A missing
                // office, plan or batch falls back to an empty string in the query. The in-memory
                // list is cleared only after the async delete reports back.
                Operator.deleteAllAsync(StocktakingGoodsModal.class, "officeId = ? and planDefId = ? and batchId = ?", departId, planDefId, batchId).listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {
                        goodsList.clear();
                        refreshGoodsList();
                        DialogUtil.dismissLoading();
                    }
                });
            }
        });
    }

    @OnClick
    void btn_export() {
        // The logged-in user's code goes into the file name, so export is silently skipped when no
        // user info is present.
        UserInfo modal = AppSession.getInstance().settings;
        if (modal == null) {
            return;
        }

        DialogUtil.showOkCancel(this, "温馨提示", "确认导出盘点的商品到本地excel吗？", "确认导出", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                String currentTimestamp = "-时间(" + DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + ")";

                String batchIdStr = "";
                if (currentBatch != null && !TextUtils.isEmpty(currentBatch.batchId)) {
                    batchIdStr = "-本地批次(" + currentBatch.batchId + ")";
                }

                // The name joins plan id, user code, an optional local batch part and a
                // yyyyMMddHHmmss stamp. For example, plan P7, user U3 and batch B1 give the plan,
                // user, batch and time parts in that order, ending in .xls.
                String fileName = "盘点单[计划id(" + planModal.planDefId + ")" + "-用户编号(" + modal.code + ")" + batchIdStr + currentTimestamp + "].xls";
                List<ExportColumn> columnList = new ArrayList<>();
                // Each column pairs a header with a getter name, passed as a string, that
                // ExcelUtil uses to read the value from every goods item in goodsList.
                columnList.add(new ExportColumn("商品名称", "getGoodsName"));
                columnList.add(new ExportColumn("商品条码", "getBarCode"));
                columnList.add(new ExportColumn("商品编码", "getGoodsCode"));
                // The retail price column is included only when the sales price feature is on, so
                // the column count varies between five and six.
                if (VersionChecker.salesPriceEnabled) {
                    columnList.add(new ExportColumn("零售价", "getSalesPriceStr"));
                }
                columnList.add(new ExportColumn("数量", "getOperateNum"));
                columnList.add(new ExportColumn("备注", "getRemark"));

                ExcelUtil.exportExcel(StocktakingOperateActivity.this, columnList, goodsList, fileName);
            }
        });
    }

    // 删除当前盘点批次的所有数据
    private void deleteCurrentBatch() {
        // Office, plan and batch ids default to empty strings, in the same pattern as
        // btn_deleteAll, so this uses the same row key for deletion.
        String departId = "";
        String planDefId = "";
        String batchId = "";
        if (officeModal != null) {
            departId = officeModal.id;
        }
        if (planModal != null) {
            planDefId = planModal.planDefId;
        }
        if (currentBatch != null) {
            batchId = currentBatch.batchId;
            // The batch row is removed synchronously and only when a batch object exists. The
            // goods rows below are removed asynchronously in either case.
            Operator.deleteAll(StocktakingBatchModal.class, "officeId = ? and planDefId = ? and batchId = ?", departId, planDefId, batchId);
        }

        Logger.info(tag + " 删除当前批次 officeId: " + departId + " planDefId: " + planDefId + " batchId: " + batchId);

        Operator.deleteAllAsync(StocktakingGoodsModal.class, "officeId = ? and planDefId = ? and batchId = ?", departId, planDefId, batchId).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                goodsList.clear();
                refreshGoodsList();
                // batchDeleted makes return_click send result 1002 with isDeleteStocktakingBatch,
                // so the caller learns that the batch is gone.
                batchDeleted = true;
                DialogUtil.showOkCancel(StocktakingOperateActivity.this, "温馨提示", "本地重复批次删除成功，您可以开始新的盘点", "我知道了", null, new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Confirming the notice leaves the screen, because after deletion there is
                        // nothing left to stocktake in this batch.
                        return_click();
                    }
                });
            }
        });
    }


    @OnClick
    void btn_save() {
        // A batch that already has a user-given id is simply re-saved and no prompt appears. Only
        // an unnamed batch asks for a batch id.
        if (currentBatch != null && !TextUtils.isEmpty(currentBatch.batchId)) {
            currentBatch.save();
            Logger.info(tag + " btn_save batchId: " + currentBatch.batchId);
            DialogUtil.showMessage(this, "温馨提示", "批次号 " + currentBatch.batchId + " 保存成功", "确定");
        } else {
            UserInfo modal = AppSession.getInstance().settings;
            if (modal != null) {
                // The suggested batch id is the user code, a dash and a twelve-digit yyMMddHHmmss
                // stamp. The user can edit it in the dialog.
                String timestamp = DateUtils.formatDate(new Date(), "yyMMddHHmmss");
                showBatchNoDialog(modal.code + "-" + timestamp);
            }
        }
        // The last stocktaking time is recorded on every press, even when the batch-id prompt is
        // later cancelled.
        saveLastStocktakingTime();
    }

    @OnClick
    void btn_submit() {
        // The submitting flag blocks a second submission while the confirm dialog, the
        // missing-goods check or the request is pending. Cancel, failure and rejected responses
        // clear it.
        if (submitting) {
            return;
        }

        if (goodsList.size() <= 0) {
            DialogUtil.showAlert("请先录入商品数据再提交");
            ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
            return;
        }
        // The flag is set before the dialog appears, so a double tap cannot open two
        // confirmations.
        submitting = true;

        DialogUtil.showConfirmDialog(this, "确定提交盘点数据吗？", "如果商品数据过多，请确保网络通畅再提交", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
                submitting = false;
            }

            @Override
            public void onConfirm() {
                saveLastStocktakingTime();
                // When the server enables missed-goods checking, checkMissingGoods runs first and
                // calls submitData itself once the user agrees or nothing is missing.
                if (AppSession.getInstance().serverParams.isEnableStocktakingMissingGoods) {
                    checkMissingGoods();
                } else {
                    submitData(true);
                }
            }
        });
    }

    @OnClick
    void return_click() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // A result is set only after a successful submission or a batch deletion. Otherwise the
        // screen closes with no result, and the caller keeps its current state.
        if (submitted || batchDeleted) {
            // The batch is returned only if it has a user-given id, and the bill only after a
            // submission, so the caller can tell which of the two happened.
            if (currentBatch != null && !TextUtils.isEmpty(currentBatch.batchId)) {
                bundle.putSerializable("stocktakingBatchModal", currentBatch);
            }
            if (submitted && stocktakingModal != null) {
                bundle.putSerializable("stocktakingModal", stocktakingModal);
            }
            bundle.putBoolean("isDeleteStocktakingBatch", batchDeleted);
            intent.putExtras(bundle);
            setResult(1002, intent);
        }
        closeActivity(8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is by resultCode, not requestCode: 100 carries a barcode from the single-shot
        // scanner, and 122 means the continuous-scan screen has returned.
        switch (resultCode) {
            case 100: {
                // A null intent, for example when the scanner is backed out of, is ignored.
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                String scanBarcode = bundle.getString("data");
                // An empty scan result gets a notice and the error handler; nothing is matched.
                if (TextUtils.isEmpty(scanBarcode)) {
                    DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
                    return;
                } else {
                    LogUtils.debug("扫一扫返回数据 = ", scanBarcode);
                    handleBarcode(scanBarcode);
                }
                break;
            }
            case 122: {
                // No data comes back here; the continuous scanner already edited goodsList in
                // place, so only totals and the adapter need refreshing.
                refreshGoodsList();
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.tb_matchMode) {
            // The toggle state is the only input for fuzzyMatch, and handleBarcode reads it on
            // each scan.
            fuzzyMatch = isChecked;
            String matchModeStr = fuzzyMatch ? "模糊匹配" : "精准匹配";
            tv_matchMode.setText(matchModeStr);
            DialogUtil.showSuccess("已切换到商品" + matchModeStr + "模式");
        }
    }

    private void loadGoodsPage() {
        // Resetting pageNo makes every pull-to-refresh start again from the first page.
        pageNo = 1;
        DialogUtil.showLoadingDialog(StocktakingOperateActivity.this, "加载中...", true);
        HttpClient.post(AppPaths.camelServerUrl, "camel/queryGoodsStocktaking", buildQueryParams(), new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.logJson(tag, obj, "currentPage=" + pageNo);
                JsonObject json = (JsonObject) obj;
                // Rows are parsed from the detailPojoPage node of the reply for the current page
                // number.
                List modalList = StocktakingGoodsModal.getModalsFromJsonObject(json, "detailPojoPage", pageNo);
                if (modalList != null) {
                    if (modalList.size() > 0) {
                        // A non-empty first page replaces the list object and advances pageNo. An
                        // empty page clears the list. A null parse result leaves the list as it
                        // was and shows an alert.
                        goodsList = modalList;
                        pageNo++;
                    } else {
                        goodsList.clear();
                    }
                    // The load state is derived from the current list size, so the refresh layout
                    // knows whether more pages can be requested.
                    RefreshHelper.updateLoadState(refreshLayout, goodsList.size(), null);
                    refreshGoodsList();
                } else {
                    DialogUtil.showAlert("没有获取到数据");
                }
                // The refresh animation and the loading dialog are ended on both success and
                // failure, so neither stays on screen.
                refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String error) {
                refreshLayout.finishRefresh();

                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(error);
                ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
            }
        });
    }

    // 获取计划盘点的本地缓存商品
    private void loadLocalGoods() {
        DialogUtil.showLoadingDialog(StocktakingOperateActivity.this, "加载中...", true);
        String departId = "";
        String planDefId = "";
        String batchId = "";
        if (officeModal != null) {
            departId = officeModal.id;
        }
        if (planModal != null) {
            planDefId = planModal.planDefId;
        }
        if (currentBatch != null) {
            batchId = currentBatch.batchId;
        }

        // Sorting by updateTimestamp matches the display order: newest first when newestOnTop is
        // on, oldest first otherwise.
        String ORDER_BY = AppPaths.newestOnTop ? "updateTimestamp desc" : "updateTimestamp asc";
        Operator.where("officeId = ? and planDefId = ? and batchId = ?", departId, planDefId, batchId)
                .order(ORDER_BY).findAsync(StocktakingGoodsModal.class).listen(new FindMultiCallback<StocktakingGoodsModal>() {
            @Override
            public void onFinish(List<StocktakingGoodsModal> modalList) {
                // A null query result keeps the previous list, so totals and the adapter still get
                // a consistent list.
                if (modalList != null) {
                    goodsList = modalList;
                }

                int len = goodsList.size();
                // Every loaded row starts collapsed, whatever expansion state it was saved with.
                for (int i = 0; i < len; i++) {
                    StocktakingGoodsModal modal = (StocktakingGoodsModal) goodsList.get(i);
                    modal.isUnfold = false;
                }

                refreshGoodsList();
                DialogUtil.dismissLoading();
            }
        });
    }

    private HashMap<String, String> buildQueryParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Up to 5000 rows are requested per page. pageNo is read when the map is built: after the
        // first load pageNo is 2, so load-more asks for page 2 and then moves pageNo to 3.
        paramsMap.put("pageSize", String.valueOf(5000));
        paramsMap.put("pageNo", String.valueOf(pageNo));
        if (stocktakingModal != null) {
            // Without a bill the request carries no bill id. In practice this query runs only in
            // bill mode, where stocktakingModal is set.
            paramsMap.put("id", stocktakingModal.stocktakingId);// 盘点单编号
        }
        return paramsMap;
    }

    private void loadMoreGoods() {
        HttpClient.post(AppPaths.camelServerUrl, "camel/queryGoodsStocktaking", buildQueryParams(), new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.logJson(tag, obj, "currentPage=" + pageNo);
                JsonObject json = (JsonObject) obj;
                List modalList = StocktakingGoodsModal.getModalsFromJsonObject(json, "detailPojoPage", pageNo);
                // Non-empty pages are appended to the list. An empty or null page marks the end of
                // the data and leaves pageNo unchanged.
                if (modalList != null && modalList.size() > 0) {
                    goodsList.addAll(modalList);
                    pageNo++;
                    refreshGoodsList();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    DialogUtil.showSuccess("没有更多数据了");
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed load-more stops the animation but keeps pageNo, so the next pull asks
                // for the same page again.
                refreshLayout.finishLoadMore();

                DialogUtil.showSuccess(error);
                ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
            }
        });
    }

    private void initRefresh() {
        // Local mode has no server data to page, so pull-to-refresh is turned off. Bill mode
        // reloads page 1 on pull and fetches the next page on load-more.
        if (operateMode == 1) {
            refreshLayout.setEnableRefresh(false);
        } else {
            RefreshHelper.setupRefresh(this, refreshLayout, loadingLayout, true, true);
            refreshLayout.resetNoMoreData();
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout layout) {
                    loadGoodsPage();
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout layout) {
                    loadMoreGoods();
                }
            });
        }
        // The content is shown at once; loading progress is shown by dialogs, not by the loading
        // layout.
        loadingLayout.showContent();
    }

    private void initBatch() {
        String departId = "";
        String planDefId = "";
        if (officeModal != null) {
            departId = officeModal.id;
        }
        if (planModal != null) {
            planDefId = planModal.planDefId;
        }

        // With no batch in memory, the unnamed batch (one whose batchId is empty) for this office
        // and plan is reused if present; otherwise a new batch is created and saved.
        if (currentBatch == null) {
            currentBatch = Operator.where("officeId = ? and planDefId = ? and batchId = ?", departId, planDefId, "").findFirst(StocktakingBatchModal.class);
            if (currentBatch == null) {
                // A new batch is saved immediately so that it exists in the database before any
                // goods rows are saved under it.
                currentBatch = createBatchModal();
                currentBatch.save();
            } else if (TextUtils.isEmpty(currentBatch.batchNo)) {
                // 已有未保存批次号的本地批次时，重新生成批次编号
                currentBatch.batchNo = StocktakingActivity.generateBatchNo();
                currentBatch.save();
            }

        } else if (TextUtils.isEmpty(currentBatch.batchNo)) {
            // A batch without a batch number gets a generated one. submitData builds the bill
            // number from it.
            currentBatch.batchNo = StocktakingActivity.generateBatchNo();
            currentBatch.save();
        }

        LogUtils.debug(tag, "batchNo: " + currentBatch.batchNo);

        // The header shows the batch row only once the batch has a user-given id.
        updateBatchView();
    }

    private StocktakingBatchModal createBatchModal() {
        // The batch is not saved here. initBatch saves it at once, and showBatchNoDialog saves it
        // after setting its id.
        StocktakingBatchModal batch = new StocktakingBatchModal();
        batch.officeId = officeModal != null ? officeModal.id : "";
        batch.planDefId = planModal != null ? planModal.planDefId : "";
        batch.batchNo = StocktakingActivity.generateBatchNo();
        return batch;
    }

    private void updateBatchView() {
        // The batch info row stays hidden until the user names the batch through btn_save.
        if (currentBatch != null && !TextUtils.isEmpty(currentBatch.batchId)) {
            layout_batchInfo.setVisibility(View.VISIBLE);
            tv_batchId.setText(currentBatch.batchId);
        } else {
            layout_batchInfo.setVisibility(View.GONE);
        }
    }

    void handleBarcode(String scanBarcode) {
        // A null barcode is ignored without any message.
        if (scanBarcode == null) {
            return;
        }

        // All spaces are removed, so " 69 01 " becomes "6901" before matching.
        scanBarcode = scanBarcode.replaceAll(" ", "");
        // The code is echoed into the search box only when scanAutoReturn is off. Selecting all
        // lets the next typed or scanned value replace it.
        if (!AppSession.getInstance().menuPermissions.scanAutoReturn) {
            et_search.setText(scanBarcode);
        }
        et_search.selectAll();

        // In fuzzy mode PdaUtils resolves the scan to one goods record, and matching continues
        // with that record's matchBarcode. In exact mode the raw code is matched and looked up in
        // the local goods database.
        if (fuzzyMatch) {
            PdaUtils.findGoodsByCode(this, scanBarcode, matchCode, null, new PdaUtils.GoodsMatchListener() {
                @Override
                public void onMatch(String matchBarcode, Object extra) {
                    PdaGoodsModal pdaGoods = (PdaGoodsModal) extra;
                    matchGoods(pdaGoods.matchBarcode, pdaGoods, true);
                }
            });
        } else {
            matchGoods(scanBarcode, null, false);
        }
    }

    void checkGoodsAllowed(String barcode, final PdaUtils.Callback callback) {
        // The server verifies that the goods may be stocktaked in this department. The callback
        // runs only on success; on failure an error is shown and the goods are not added.
        DialogUtil.showLoading(this, "校验中...");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("departId", officeModal.id);
        paramMap.put("barCode", barcode);
        HttpClient.postWithFlag(AppPaths.camelServerUrl, "camel/checkGoodsAllowStatusByStocktaking", paramMap, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                LogUtils.logJson(tag, obj, "校验商品操作状态");
                DialogUtil.dismissLoading();
                if (callback != null) callback.execute();
            }

            @Override
            public void onFailure(String error) {
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(error);
                ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
            }
        });
    }

    void matchGoods(final String scanBarcode, final PdaGoodsModal pdaGoods, boolean fuzzyBarcode) {
        // flag records whether an existing row matched. dbGoods then holds that row for
        // addGoodsToList.
        boolean flag = false;
        StocktakingGoodsModal dbGoods = null;
        // Only in append mode is the current list searched. In new-row mode every scan goes
        // straight to the new-row path below.
        if (appendMode) {
            int len = goodsList.size();
            for (int i = 0; i < len; i++) {
                dbGoods = (StocktakingGoodsModal) goodsList.get(i);
                // calculateMatchScore compares the scan with the row's codes, and the code uses
                // its result as the row's new quantity. Any result other than -999999999 counts as
                // a match. In fuzzy mode product code, goods code and name are passed as null, so
                // only the barcode fields take part.
                int qty = PdaUtils.calculateMatchScore(scanBarcode, dbGoods.barCode,
                        fuzzyBarcode ? null : dbGoods.productCode,
                        fuzzyBarcode ? null : dbGoods.goodsCode,
                        fuzzyBarcode ? null : dbGoods.goodsName,
                        dbGoods.barCodeListStr,
                        dbGoods.bigBarCode,
                        dbGoods.bigConvertNum,
                        dbGoods.middleBarCode,
                        dbGoods.middleConvertNum,
                        dbGoods.operateNum,
                        false);
                // The first matching row wins and the loop stops there.
                if (qty != -999999999) {
                    if (scanMode) {
                        // A quantity above 99999 is rejected and the row keeps its old count.
                        if (qty > 99999) {
                            DialogUtil.showAlert("数量不能大于99999");
                            ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
                            return;
                        }
                        dbGoods.operateNum = qty;
                    } else {
                        // In quantity-pending mode the count dialog sets the number. The row is
                        // still moved or refreshed below, while the dialog saves it on confirm.
                        showOperateNumDialog(dbGoods, dbGoods.operateNum, false);
                    }
                    // With newestOnTop, the row is re-stamped and removed so that addGoodsToList
                    // puts it back at the top of the list.
                    if (AppPaths.newestOnTop) {
                        dbGoods.updateTimestamp = DateUtils.currentTime();
                        goodsList.remove(dbGoods);
                    }
                    flag = true;
                    break;
                }
            }
        }

        if (flag) {
            addGoodsToList(dbGoods);
            return;
        }

        // For fuzzy matches the record resolved by PdaUtils is used. For exact matches the local
        // goods database is searched by the scanned code.
        PdaGoodsModal goods = fuzzyBarcode ? pdaGoods : DatabaseUtil.findGoodsByCode(scanBarcode);
        if (goods == null) {
            String msg = PdaUtils.buildScanInfoMessage(scanBarcode);
            DialogUtil.showMessage(StocktakingOperateActivity.this, "商品库中没有找到该商品，请先更新商品或在后台录入", msg, "我知道了");
        } else if (!enableManageStore && goods.isNotManageStore) {
            DialogUtil.showMessage(StocktakingOperateActivity.this, "温馨提示", "该商品" + scanBarcode + "为不管控库存商品，不能进行盘点", "我知道了");
        } else if (planModal.isAllObject() || planModal.isShelvesObject() || planModal.matchesKind(goods.kindId) || planModal.matchesBrand(goods.brandId) || planModal.matchesGoods(goods.goodsCode)) {
            // The server status check runs only when the feature flag and the alertForbiddenGoods
            // extra are both on. The goods are then added from its success callback.
            if (VersionChecker.goodsStatusCheckEnabled && alertForbiddenGoods) {
                final PdaGoodsModal orgGoods = goods;
                checkGoodsAllowed(goods.barCode, new PdaUtils.Callback() {
                    @Override
                    public void execute() {
                        addPdaGoods(scanBarcode, orgGoods);
                    }
                });
            } else {
                addPdaGoods(scanBarcode, goods);
            }
            // The in-scope branch returns here, so only the rejection branches reach the error
            // handler below.
            return;
        } else {
            DialogUtil.showMessage(StocktakingOperateActivity.this, "温馨提示", "该商品" + scanBarcode + "不在盘点计划范围内", "我知道了");
        }

        ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
    }

    private void addPdaGoods(final String scanBarcode, PdaGoodsModal goods) {
        // Builds a new row from the goods record and stamps office, plan, bill and batch ids, so
        // later local queries and deletes with the same key find it.
        StocktakingGoodsModal modal = new StocktakingGoodsModal();
        modal.initWithPdaGoodsModal(goods);
        // 指定数据的id
        if (this.officeModal != null) {
            modal.officeId = this.officeModal.id;
        }
        if (this.planModal != null) {
            modal.planDefId = this.planModal.planDefId;
        }
        if (this.stocktakingModal != null) {
            modal.stocktakingId = this.stocktakingModal.stocktakingId;
        }
        if (currentBatch != null) {
            modal.batchId = currentBatch.batchId;
        }
        modal.updateTimestamp = DateUtils.currentTime();
        if (scanMode) {
            // The new row is scored with the final flag set to true. If the result is the no-match
            // value, the quantity falls back to 1.
            int score = PdaUtils.calculateMatchScore(scanBarcode, modal.barCode, modal.productCode, modal.goodsCode, modal.goodsName, modal.barCodeListStr, modal.bigBarCode, modal.bigConvertNum, modal.middleBarCode, modal.middleConvertNum, modal.operateNum, true);
            modal.operateNum = score != -999999999 ? score : 1;
            // Without newestOnTop the row is appended here; with it, addGoodsToList inserts it at
            // the top. Either way it enters the list exactly once.
            if (!AppPaths.newestOnTop) {
                goodsList.add(modal);
            }
            addGoodsToList(modal);
        } else {
            // In quantity-pending mode the row enters the list only after the count is confirmed
            // and saved, with addToList set to true.
            showOperateNumDialog(modal, modal.operateNum, true);
        }
    }

    private void showBatchNoDialog(String defaultBatch) {
        // The dialog caps input at 64 characters, and validate repeats the length check.
        InputDialogs.showInput(this, "请输入批次号", defaultBatch, "最多输入64个字符", "确定", "取消", false, false, 0, 64, new InputDialogs.SingleInputCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String content) {
                DialogUtil.showLoadingDialog(StocktakingOperateActivity.this, "保存中...", true);

                Logger.info(tag + " btn_save showBatchNoDialog batchId: " + currentBatch.batchId);

                // The current batch is reused when present, so its batch number and database row
                // are kept and only the id is set.
                StocktakingBatchModal modal = (currentBatch != null) ? currentBatch : createBatchModal();
                final StocktakingBatchModal batch = modal;
                batch.batchId = content;
                // The batch row is saved first. The goods are stamped with the batch id only after
                // that save succeeds, so a failure leaves the goods under their old key.
                batch.saveAsync().listen(new SaveCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        if (success) {
                            saveBatchAndGoods(batch);
                        } else {
                            DialogUtil.dismissLoading();
                            DialogUtil.showMessage(StocktakingOperateActivity.this, "批次号保存失败<01>", "请重新输入批次号", "我知道了");
                            ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
                        }
                    }
                });
            }

            @Override
            public boolean validate(String editTxt) {
                // An id is rejected when it is empty, longer than 64 characters, or already used
                // by another batch of the same office and plan.
                if (TextUtils.isEmpty(editTxt)) {
                    DialogUtil.showAlert("输入不能为空");
                    return false;
                }

                if (editTxt.length() > 64) {
                    DialogUtil.showSuccess("批次号不能大于64个字符");
                    return false;
                }

                String departId = "";
                String planDefId = "";
                if (officeModal != null) {
                    departId = officeModal.id;
                }
                if (planModal != null) {
                    planDefId = planModal.planDefId;
                }

                List<StocktakingBatchModal> modals = Operator.where("officeId = ? and planDefId = ? and batchId = ?", departId, planDefId, editTxt).find(StocktakingBatchModal.class);
                if (modals != null && modals.size() > 0) {
                    DialogUtil.showAlert("该批次号已存在，请重新输入");
                    return false;
                }

                return true;
            }
        });
    }

    private void showOperateNumDialog(final StocktakingGoodsModal modal, final int oldNum, final boolean addToList) {
        String title = modal.barCode + "-" + modal.goodsName;
        // Negative counts are offered only when the settings allow them.
        boolean allowNegative = settings != null && settings.stocktakingNegative;
        InputDialogs.showCountInput(this, title, modal.operateNum, allowNegative, new InputDialogs.CountCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(int inputNum, int changeType) {
                // The row is saved right away. If the save fails, the quantity is reset to oldNum,
                // so memory and database keep the same value.
                modal.operateNum = inputNum;
                if (modal.save()) {
                    // addToList is true only for new rows from addPdaGoods, because existing rows
                    // are already in goodsList.
                    if (addToList) {
                        modal.updateUnfoldStatus(goodsList);
                        if (AppPaths.newestOnTop) {
                            goodsList.add(0, modal);
                        } else {
                            goodsList.add(modal);
                        }
                    }
                    refreshGoodsList();
                } else {
                    modal.operateNum = oldNum;
                    DialogUtil.dismissLoading();
                    DialogUtil.showMessage(StocktakingOperateActivity.this, "商品设置数量失败", "请重新设置商品数量", "我知道了");
                    ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
                }
            }

            @Override
            public boolean validate(String inputStr, int changeType) {
                boolean valid = true;
                // This message applies when the input is positive-only and not above zero. Empty
                // input gets its own message below.
                String errMsg = "数量不能小于1";
                if (TextUtils.isEmpty(inputStr)) {
                    valid = false;
                    errMsg = "输入不能为空";
                } else {
                    int inputNum = Integer.parseInt(inputStr);
                    // The positive check uses the raw input before it is added to the current
                    // count. When negatives are not allowed, an input of 0 or below is always
                    // rejected.
                    if (settings != null && settings.stocktakingNegative || inputNum > 0) {
                        if (changeType != 1) {
                            // changeType 2 adds the input to the current count; any other type
                            // uses the input as it is. For example, a count of 5 plus input 3
                            // gives 8, while 5 plus 99998 gives 100003 and is rejected.
                            if (changeType == 2) {
                                inputNum = modal.operateNum + inputNum;
                            }
                        }
                        // The final value must stay within -99999 to 99999, the same limit the
                        // scan path uses.
                        if (inputNum < -99999) {
                            valid = false;
                            errMsg = "数量不能小于-99999";
                        } else if (inputNum > 99999) {
                            valid = false;
                            errMsg = "总数量不能大于99999";
                        }
                    } else {
                        valid = false;
                    }
                }
                if (!valid) {
                    DialogUtil.showAlert(errMsg);
                }

                return valid;
            }
        });
    }

    private void onBatchSaved(StocktakingBatchModal batch) {
        // The saved batch becomes the static current batch, so the continuous-scan screen and
        // later saves use it.
        currentBatch = batch;
        updateBatchView();
        batchSaved = true;
        DialogUtil.dismissLoading();
        DialogUtil.showMessage(this, "温馨提示", "批次号 " + batch.batchId + " 保存成功", "确定");
    }

    private void saveBatchAndGoods(final StocktakingBatchModal batch) {
        // Every row in memory gets the new batch id so that local queries by batch find them. All
        // rows are then saved together.
        int len = goodsList.size();
        for (int i = 0; i < len; i++) {
            StocktakingGoodsModal modal = (StocktakingGoodsModal) goodsList.get(i);
            modal.batchId = batch.batchId;
        }

        // With no goods the batch is saved on its own and success is reported at once.
        if (len > 0) {
            Operator.saveAllAsync(goodsList).listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    if (success) {
                        onBatchSaved(batch);
                    } else {
                        DialogUtil.dismissLoading();
                        DialogUtil.showMessage(StocktakingOperateActivity.this, "批次号保存失败<02>", "请重新输入批次号", "我知道了");
                    }
                }
            });
        } else {
            onBatchSaved(batch);
        }
    }

    private void addGoodsToList(StocktakingGoodsModal modal) {
        // The unfold state is updated against the current list before the row is placed in it.
        modal.updateUnfoldStatus(goodsList);
        // With newestOnTop the row goes to index 0. Otherwise the caller has already placed it, or
        // it never left its position.
        if (AppPaths.newestOnTop) {
            goodsList.add(0, modal);
        }

        // Only scan mode saves here. In quantity-pending mode the count dialog saves the row on
        // confirm.
        if (scanMode) {
            modal.save();
        }
        refreshGoodsList();

    }

    public void submitData(boolean useLoading) {
        // useLoading is false when checkMissingGoods has already shown a loading dialog that
        // should stay on screen.
        if (useLoading) {
            DialogUtil.showLoading(this, "正在提交数据...");
        }

        // A batch number generated here is used only for this request and is not stored on the
        // batch.
        String batchNo = (currentBatch != null) ? currentBatch.batchNo : "";
        if (TextUtils.isEmpty(batchNo)) {
            batchNo = StocktakingActivity.generateBatchNo();
        }
        // The bill number joins plan id and batch number: plan P7 and batch number B12 give
        // "P7-B12". Anything longer than 64 characters is truncated to 64.
        String batchId = planModal.planDefId + "-" + batchNo;
        if (batchId.length() > 64) {
            batchId = PdaUtils.truncate(batchId, 64);
        }

        HashMap<String, Object> paramMap = new HashMap<>();
        HashMap<String, Object> invMap = new HashMap<>();//盘点单map

        UserInfo user = AppSession.getInstance().settings;
        // The same user id fills checker, manager, creator and updater. Without user info these
        // fields are left out.
        if (user != null) {
            invMap.put("checker", user.id);
            invMap.put("manager", user.id);
            HashMap<String, Object> createByMap = new HashMap<>();
            createByMap.put("id", user.id);
            invMap.put("createBy", createByMap);
            HashMap<String, Object> updateByMap = new HashMap<>();
            updateByMap.put("id", user.id);
            invMap.put("updateBy", updateByMap);
        }
        invMap.put("billNo", batchId);

        String planDefId = planModal.planDefId;
        invMap.put("terminalId", planDefId);
        invMap.put("departmentId", planModal.departmentId);
        // 已有盘点单时带上盘点单编号
        String oldBillId = "";
        // An existing bill adds its id here, and operType below becomes "change" instead of "add".
        if (stocktakingModal != null) {
            oldBillId = stocktakingModal.stocktakingId;
            invMap.put("billId", oldBillId);
        }
        if (officeModal != null) {
            invMap.put("deptCode", officeModal.code);
        }
        // The remarks carry the user-given batch id when there is one; otherwise they carry the
        // generated bill number.
        if (currentBatch != null && !TextUtils.isEmpty(currentBatch.batchId)) {
            invMap.put("remarks", currentBatch.batchId);
        } else {
            invMap.put("remarks", batchId);
        }

        invMap.put("type", 1);
        invMap.put("createDate", DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));

        List<StocktakingGoodsModal> list = null;
        // 未开启多条记录时，相同条码的商品合并数量后发送
        if (noAppend) {
            list = goodsList;
        } else {
            // Rows are merged by barcode: the first row with a barcode keeps its position and
            // receives the quantities of later rows with that barcode. For example, A(2), B(1),
            // A(3) become A(5), B(1).
            int len = goodsList.size();
            list = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                StocktakingGoodsModal modal1 = (StocktakingGoodsModal) goodsList.get(i);
                boolean foundMatch = false;
                int matchLen = list.size();
                for (int j = 0; j < matchLen; j++) {
                    StocktakingGoodsModal modal2 = (StocktakingGoodsModal) list.get(j);
                    if (modal2.barCode.contentEquals(modal1.barCode)) {
                        modal2.operateNum += modal1.operateNum;
                        foundMatch = true;
                        break;
                    }
                }
                if (!foundMatch) {
                    list.add(modal1);
                }
            }
        }

        // Rows are sent under detailPojoList and the bill under invStocktaking, both as key-value
        // maps.
        paramMap.put("detailPojoList", StocktakingGoodsModal.keyValueListMap(list));
        paramMap.put("invStocktaking", invMap);// 传盘点单
        paramMap.put("operType", (stocktakingModal != null) ? "change" : "add");

        String reqUrl = "camel/planStocktaking";
        Logger.info(tag + " submitStocktakingGoodsData stocktakingId: " + oldBillId + " planDefId: " + planDefId + " batchNo: " + batchId);
        LogUtils.debug(tag, "请求url = " + AppPaths.camelServerUrl + "" + reqUrl);
        // 提交期间临时调大接口超时，完成后恢复
        final long timeoutForRestore = NetworkConfig.timeout;
        // The timeout is raised to 300 for this request. The previous value is captured first and
        // restored in both callbacks.
        NetworkConfig.timeout = 300L;
        final String batchIdVal = batchId;
        HttpClient.postWithFlag(AppPaths.camelServerUrl, reqUrl, paramMap, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JsonObject json = (JsonObject) obj;
                LogUtils.logJson(tag, obj, "盘点提交成功返回数据");
                // On success the existing bill is kept, or a new one is parsed from the
                // invStocktaking node and stored for later bill-mode display.
                if (PdaUtils.isSubmitSuccess(obj)) {
                    StocktakingBill modal = (stocktakingModal != null) ? stocktakingModal : StocktakingBill.fromField(json, "invStocktaking");
                    if (modal != null && stocktakingModal == null) {
                        stocktakingModal = modal;
                    }
                    onSubmitSuccess(modal);
                } else {
                    // errorStatus 1 or 2 opens a dialog listing the offending barcodes from
                    // goodsList and refreshes the list when it closes. Any other status shows a
                    // generic message with the code.
                    int errorStatus = NodeValues.getInt(json.get("errorStatus"));
                    List<String> errorList = PdaUtils.parseErrorBarcodes(json);
                    if (errorStatus == 1 || errorStatus == 2) {
                        String tmp = (errorStatus == 1) ? "由于状态限制" : "为不管控库存商品";
                        PdaUtils.showDisabledGoodsDialog(StocktakingOperateActivity.this, "盘点", tmp, errorList, goodsList, new PdaUtils.Callback() {
                            @Override
                            public void execute() {
                                refreshGoodsList();
                            }
                        });
                    } else {
                        DialogUtil.showMessage(StocktakingOperateActivity.this, "提交失败", "有部分商品状态异常，请联系管理员<" + errorStatus + ">", "我知道了");
                    }
                    DialogUtil.dismissLoading();
                    // submitting is cleared only for rejected responses. On success it stays set,
                    // and onSubmitSuccess hides the operate buttons.
                    submitting = false;
                }
                NetworkConfig.timeout = timeoutForRestore;
            }

            @Override
            public void onFailure(String error) {
                DialogUtil.dismissLoading();
                // A duplicate-batch error offers three choices: delete the local batch, force a
                // resubmit under a new batch number, or cancel.
                if (error.contains("盘点批次重复")) {
                    String msg = "请确认ERP是否已有此批次数据；如已有此批次，则可点击\"删除批次\"来删除本次要提交的重复盘点批次数据；如果仍要强制提交本次盘点的批次数据，可点击\"强制提交\"，将会生成新的批次号，并再次提交数据；当前批次号为\"" + batchIdVal + "\"";
                    DialogUtil.showThreeButtons(StocktakingOperateActivity.this, error, msg, "删除批次", "强制提交", "取消", new DialogUtil.ThreeButtonListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onFirstButton() {
                            deleteCurrentBatch();
                        }

                        @Override
                        public void onSecondButton() {
                            // Forcing saves a new batch number, so the next attempt sends a
                            // different bill number. btn_submit works on tap because submitting is
                            // cleared below as soon as the dialog is shown.
                            if (currentBatch != null) {
                                currentBatch.batchNo = StocktakingActivity.generateBatchNo();
                                currentBatch.save();
                                Logger.info(tag + " 强制提交 batchId: " + currentBatch.batchId + " batchNo: " + currentBatch.batchNo);
                            }
                            btn_submit();
                        }
                    });
                } else {
                    DialogUtil.showSuccess(error);
                }
                ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
                // submitting is cleared on every failure so that the user can try again.
                submitting = false;

                NetworkConfig.timeout = timeoutForRestore;
            }
        });
    }

    private void onSubmitSuccess(StocktakingBill modal) {
        // A success reply without a bill counts as a failure and local data is kept.
        if (modal == null) {
            DialogUtil.dismissLoading();
            DialogUtil.showMessage(StocktakingOperateActivity.this, "提交盘点数据失败", "返回数据异常，请联系管理员", "我知道了");
            ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
            return;
        }

        String officeId = "";
        String planDefId = "";
        String batchId = "";
        if (officeModal != null) {
            officeId = officeModal.id;
        }
        if (planModal != null) {
            planDefId = planModal.planDefId;
        }
        // The local batch row and goods rows are deleted, but goodsList stays in memory so that
        // the submitted goods are still displayed.
        if (currentBatch != null) {
            batchId = currentBatch.batchId;
            Operator.deleteAll(StocktakingBatchModal.class, "officeId = ? and planDefId = ? and batchId = ?", officeId, planDefId, batchId);
        }

        Operator.deleteAllAsync(StocktakingGoodsModal.class, "officeId = ? and planDefId = ? and batchId = ?", officeId, planDefId, batchId).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                // With stocktakingModal now set, initAdapter switches to bill mode: the input row
                // and operate buttons are hidden and the bill id is shown.
                stocktakingModal = modal;
                initAdapter();
                adapter.mode = operateMode;
                adapter.setGoodsList(goodsList);
                // submitted makes return_click send the bill back to the caller.
                submitted = true;
                DialogUtil.dismissLoading();
                Logger.info(tag + " updateStocktakingGoodsData " + "盘点单提交成功");
                DialogUtil.showMessage(StocktakingOperateActivity.this, "温馨提示", "盘点单提交成功，盘点单号为" + modal.stocktakingId, "确定");
            }
        });
    }

    private void initAdapter() {
        // operateMode is derived here on every call: local mode without a bill, bill mode with
        // one.
        if (stocktakingModal == null) {
            operateMode = 1;
        } else {
            operateMode = 0;
        }

        // The scan/count segment control appears only in local mode when scan-mode switching is
        // enabled.
        if (operateMode == 1 && AppPaths.scanModeEnabled) {
            segmentControlView.setVisibility(View.VISIBLE);
        } else {
            segmentControlView.setVisibility(View.GONE);
        }
        if (operateMode == 1) {
            layout_stocktakingInfo.setVisibility(View.GONE);
        } else {
            layout_stocktakingInfo.setVisibility(View.VISIBLE);
            tv_stocktakingId.setText(stocktakingModal.stocktakingId);
            layout_goodsBarCode.setVisibility(View.GONE);
            layout_operateButton.setVisibility(View.GONE);

            LogUtils.debug(tag, "planDefId = " + planModal.planDefId);
            LogUtils.debug(tag, "stocktakingId = " + stocktakingModal.stocktakingId);
        }

        // initBatch and initSearchInput depend on the operateMode set above, so they must run
        // after it.
        initBatch();
        initSearchInput();

        adapter = new StocktakingGoodsAdapter(this);
        adapter.mode = operateMode;
        adapter.departmentInfo = officeModal;
        // Edits made in the adapter trigger updateTotals, so the header totals follow changes made
        // in row controls.
        adapter.listener = new StocktakingGoodsAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                updateTotals();
            }
        };
        listView.setAdapter(adapter);
    }

    private void saveLastStocktakingTime() {
        String dateStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        // The time is kept in MMKV under lastStocktakingTime, written by save and by confirmed
        // submissions.
        MMKV.defaultMMKV().putString("lastStocktakingTime", dateStr);
    }

    private void initSearchInput() {
        if (operateMode == 1) {
            // Search input is bound only in local mode. Results are handled on the UI thread
            // through runOnUiThread.
            SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
                @Override
                public void onResult(final String scanBarcode) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleBarcode(scanBarcode);
                        }
                    });
                }
            });
        } else {
            et_search.clearFocus();
        }
    }

    private void initScanMode() {
        // With switching disabled the control is hidden and scanMode keeps its default of true.
        if (!AppPaths.scanModeEnabled) {
            segmentControlView.setVisibility(View.GONE);
            return;
        }
        MMKV kv = MMKV.defaultMMKV();
        // The stored value is keyed by tag plus "ScanMode" and defaults to true.
        scanMode = kv.getBoolean(tag + "ScanMode", true);
        int index = scanMode ? 1 : 0;
        // Segment 0 stands for scan mode: a stored true gives index 1, and 1 ^ 1 selects segment
        // 0. The listener maps segment 0 back to true and persists it.
        segmentControlView.setSelectedIndex(index ^ 1);
        segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int index) {
                scanMode = index == 0;
                kv.encode(tag + "ScanMode", scanMode);
            }
        });
    }

    void requestCameraPermission() {
        // The camera permission request is handled by the base activity, which is expected to call
        // startScan once permission is granted.
        requestPermission(new String[]{android.Manifest.permission.CAMERA});
    }

    void updateTotals() {
        // The row count and the quantity sum are shown separately. For example, quantities 3, -1
        // and 5 give 3 goods and a total of 7.
        int len = goodsList.size();
        // 计算一下总数量
        totalOperateNum = 0;
        for (int i = 0; i < len; i++) {
            StocktakingGoodsModal modal = (StocktakingGoodsModal) goodsList.get(i);
            totalOperateNum += modal.operateNum;
        }
        tv_totalGoodsNum.setText("" + len);
        tv_totalOperateNum.setText("" + totalOperateNum);
    }

    private void refreshGoodsList() {
        // 计算一下总数量
        updateTotals();

        // The adapter is given the current list object, which may have been replaced by a load
        // since the last refresh.
        adapter.setGoodsList(goodsList);

        // With newest-on-top ordering, the list scrolls to the top so the latest row is visible.
        if (AppPaths.newestOnTop) {
            listView.setSelectionFromTop(0, 0);
        }
    }

    //判断漏盘
    public void checkMissingGoods() {
        // The loading dialog stays up through submitData(false) when nothing is missing.
        DialogUtil.showLoading(this, "正在提交数据...");
        // 构建请求参数
        HashMap<String, Object> paramMap = new HashMap<>();
        if (planModal != null) {
            paramMap.put("planDefId", planModal.planDefId);
        }
        if (officeModal != null) {
            paramMap.put("deptCode", officeModal.code);
        }

        // Only goods codes are sent; the server compares them with the plan to find missed goods.
        List<HashMap<String, Object>> detailList = new ArrayList<>();
        int goodsNum = goodsList.size();
        for (int i = 0; i < goodsNum; i++) {
            StocktakingGoodsModal goods = (StocktakingGoodsModal) goodsList.get(i);
            HashMap<String, Object> map = new HashMap<>();
            map.put("goodsCode", goods.goodsCode);
            detailList.add(map);
        }
        paramMap.put("detailList", detailList);

        HttpClient.postWithFlag(AppPaths.camelServerUrl, "camel/checkOmissionStocktakingGoods", paramMap, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JsonObject json = (JsonObject) obj;
                LogUtils.logJson(tag, obj, "盘点漏盘返回数据");
                List<StocktakingMissingGoodsModal> missingGoods = StocktakingMissingGoodsModal.getModalsFromJsonObject(json, "detailList");
                // With no missed goods, submission starts 10 ms later without opening a second
                // loading dialog.
                if (missingGoods == null || missingGoods.size() <= 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submitData(false);
                        }
                    }, 10);
                } else {
                    // totalSize may exceed the number of rows returned. With 120 missed and 50
                    // shown, the message names both numbers; otherwise it names only the count
                    // shown.
                    int totalSize = json == null ? 0 : NodeValues.getInt(json.get("totalSize"));
                    int len = missingGoods.size();
                    String message = "";
                    if (totalSize > len) {
                        message = "存在" + totalSize + "个商品漏盘，当前展示前" + len + "个，是否继续提交";
                    } else {
                        message = "存在" + len + "个商品漏盘，是否继续提交";
                    }
                    MissingGoodsDialog.show(StocktakingOperateActivity.this, message, missingGoods, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            // Declining ends the attempt and clears submitting so the user can
                            // submit later.
                            DialogUtil.dismissLoading();
                            submitting = false;
                        }

                        @Override
                        public void onConfirm() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Confirming submits anyway, with its own loading dialog.
                                    submitData(true);
                                }
                            }, 10);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed check blocks submission and clears submitting so the user can retry.
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(error);
                ErrorHandler.getInstance().handle(StocktakingOperateActivity.this);
                submitting = false;
            }
        });
    }

}
