/*
 * Shows a paged list of tally-goods bills from the ERP server and lets the user filter, search,
 * scan, cancel, delete and turn selected bills into order bills. onCreate reads the history flag
 * and the shop id, then posts initViews a little later, which builds the filter panel, search box,
 * adapter and refresh layout and triggers the first load. searchBills resets paging and replaces
 * billsList, while loadMoreBills appends the next page; both get their request arguments from
 * buildQueryParams, which merges the stored keyword, the filter panel's values and the shared
 * pageNo. Opening a bill fetches its detail and hands it to TallyGoodsDetailActivity through that
 * class's static currentBills.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.config.AppConfig;
import com.hc.nativeapp.app.hcpda.erp.adapter.TallyGoodsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.widget.BillsFilterPanel;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseActivity;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import app.log.Logger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.FilterUtil;

import app.inventory.UserInfo;

import com.hc.nativeapp.R;
import app.util.ActionMenu;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.RefreshHelper;
import app.util.VersionChecker;

/**
 * 点货列表
 */
public class TallyGoodsActivity extends BaseActivity {
    // 是否是历史单据
    private boolean historyBills;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Not bound by ButterKnife: it is created in initDepartmentPicker during the delayed
     * initViews, so it is null until then, while buildQueryParams, the search callback and
     * onActivityResult all read it.
     */
    BillsFilterPanel departmentPicker;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.btn_check)
    ImageView btn_check;
    @BindView(R.id.btn_add)
    ImageView btn_add;
    @BindView(R.id.btn_draft)
    Button btn_draft;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.cb_selectAll)
    CheckBox cb_selectAll;

    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;

    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;

    @BindView(R.id.btn_historyBills)
    Button btn_historyBills;

    @BindView(R.id.et_search)
    ClearEditText et_search;

    /**
     * 用户拥有的功能权限
     */
    public AppConfig functionConfig = AppSession.getInstance().operatePermissions;


    /**
     * Receives billsList through setData after every change to list contents or check flags; it is
     * also told whether the list is read-only.
     */
    private TallyGoodsAdapter adapter;

    /**
     * Raw list of TallyGoodsBillsModal items. searchBills may replace it with the parsed list
     * object rather than refilling it, so the adapter is handed the current reference again
     * through setData after each change.
     */
    private List billsList = new ArrayList();

    /**
     * Id of the signed-in user's shop, left empty when settings or shop is missing; passed to the
     * bill parsers for every list and detail response.
     */
    private String shopId = "";

    //判断是否已输入查询条件
    public boolean searchActive = false;

    /**
     * Keyword of the last searchBills call with spaces removed, or null for a plain reload;
     * loadMoreBills reuses it so later pages keep the same search.
     */
    private String searchKeyword = "";

    private ActionMenu currentRequest = null;

    // 单据列表的分页页码
    private int pageNo = 1;


    /**
     * Runs once from the delayed Runnable in onCreate, after historyBills has been read, so the
     * picker and adapter are built for the right mode. The filter panel must exist before
     * reloadBills at the end, because buildQueryParams reads its values.
     */
    private void initViews() {
        initDepartmentPicker();
        initSearch();

        adapter = new TallyGoodsAdapter(this);
        adapter.readOnly = historyBills;
        // Row actions: tapping a row loads its detail without touching the search box; cancel and
        // delete change the list only after the server answers.
        adapter.listener = new TallyGoodsAdapter.BillsActionListener() {
            @Override
            public void onItemClick(TallyGoodsBillsModal bill) {
                loadBillDetail(bill.billsId, false);
            }

            @Override
            public void onCancelClick(TallyGoodsBillsModal bill) {
                cancelBill(bill);
            }

            @Override
            public void onSelectionChanged() {
                // Every checkbox change in a row clears select-all unconditionally.
                cb_selectAll.setChecked(false);
            }

            @Override
            public void onDeleteClick(TallyGoodsBillsModal bill) {
                deleteBill(bill);
            }
        };
        listView.setAdapter(adapter);

        //权限
        if (functionConfig == null || !functionConfig.allowGenerateOrders) {
            btn_check.setVisibility(View.GONE);
        }
        if (functionConfig == null || !functionConfig.allowAddBills) {
            btn_add.setVisibility(View.GONE);
        }

        initRefreshLayout();

        reloadBills();
    }

    /**
     * Builds the single filter item, a multi-select department chosen through ShopSearchActivity,
     * and registers the listener that restarts the list whenever the filter changes.
     */
    private void initDepartmentPicker() {
        departmentPicker = new BillsFilterPanel(this, historyBills);
        BillsFilterPanel.FilterItem distributeDepartmentFilterItem = new BillsFilterPanel.FilterItem();
        distributeDepartmentFilterItem.title = "点货部门";
        distributeDepartmentFilterItem.key = "distributeDepartmentId";
        distributeDepartmentFilterItem.multiSelect = true;
        Intent intent = new Intent(this, ShopSearchActivity.class);
        // When VersionChecker.atLeast742 holds, the shop search opens as type 0 with main data,
        // narrowed to distribution stores if the session's serverParams allow it; otherwise type 6
        // is sent.
        if (VersionChecker.atLeast742) {
            intent.putExtra("shopSearchType", 0);
            intent.putExtra("customDataType", "main");
            if (AppSession.getInstance().serverParams.isAllowedOperateDinghuoDistributionWarehouse) {
                intent.putExtra("customDeptType", "store");
                intent.putExtra("isOnlyShowDistributionStore", true);
            }
        } else {
            intent.putExtra("shopSearchType", 6);
        }
        intent.putExtra("isSearchAll", true);
        distributeDepartmentFilterItem.intent = intent;
        departmentPicker.setFilterItems(Arrays.asList(distributeDepartmentFilterItem),
                true,
                FilterUtil.defaultFilters(historyBills));
        departmentPicker.filterListener = new BillsFilterPanel.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(Map<String, String> filterValues) {
                //进行筛选操作
                //清空查询操作
                searchActive = false;
                // A filter change drops the current search: searchActive is cleared before the box
                // is emptied, so if the text listener fires for this change it sees no active
                // search and does not reload a second time; the keyword is nulled so later pages
                // use only filter values.
                et_search.setText("");
                searchKeyword = null;
                reloadBills();
            }
        };
    }

    private void initRefreshLayout() {
        RefreshHelper.init(this, refreshLayout, loadingLayout, true, true);

        // Pulling down restarts from page 1 through reloadBills; pulling up appends the next page
        // through loadMoreBills.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadBills();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreBills();
            }
        });
    }

    /**
     * Submitting text first resets the filter panel, then calls searchBills with isScan true, so a
     * single hit opens directly and no hit shows a message; clearing the box after a search
     * reloads the list without a keyword.
     */
    private void initSearch() {
        SearchUtils.bindSearch(this, et_search
                , new SearchUtils.OnResultListener() {
                    //输入搜索回传
                    @Override
                    public void onResult(String result) {
                        departmentPicker.reset();
                        searchBills(result, true);
                    }
                }, new SearchUtils.OnTextChangeListener() {
                    // 搜索栏清空后刷新列表
                    @Override
                    public void onTextChanged2(String text) {
                        // searchActive is only true after a successful search with non-empty text,
                        // so clearing an already empty box does not reload.
                        if (TextUtils.isEmpty(text) && searchActive) {
                            reloadBills();
                        }
                    }
                });
    }

    /**
     * 刷新单据列表
     */
    private void reloadBills() {
        // A null keyword makes buildQueryParams omit checkGoodsId; isScan false leaves the search
        // box alone and skips the single-hit shortcut.
        searchBills(null, false);
    }

    /**
     * 加载更多的单据
     */
    private void loadMoreBills() {
        // Uses the current pageNo, which searchBills and each successful load-more leave pointing
        // at the next unfetched page: after a reload of page 1 pageNo is 2, so this asks for page
        // 2 and on success moves to 3.
        HashMap<String, Object> queryParams = buildQueryParams(this.searchKeyword);

        HttpClient.request(
                AppPaths.erpServer
                , "camel/queryCheckGoodsBillList"
                , queryParams
                , true
                , new HttpClient.ResponseCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.logResponse(TAG, response, "点货列表");
                        //解析json
                        List moreBills = TallyGoodsBillsModal.getModalsFromJsonObject(
                                response,
                                "records",
                                shopId);
                        // Only a non-empty page is appended and advances pageNo; a null or empty
                        // page marks the layout as having no more data.
                        if (moreBills != null && moreBills.size() > 0) {
                            billsList.addAll(moreBills);
                            pageNo++;
                            refreshAdapter();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            DialogUtil.toast("没有更多数据了");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure leaves pageNo unchanged, so the next load-more asks for the
                        // same page again.
                        refreshLayout.finishLoadMore();
                        DialogUtil.toast(msg);
                        ErrorHandler.getInstance()
                                .notifyError(TallyGoodsActivity.this);
                    }
                });
    }

    private void refreshAdapter() {
        adapter.setData(billsList);
    }

    @Override
    protected void onPermissionGranted() {
        // Runs once checkPermissions has granted the camera; the scanner's answer is handled in
        // onActivityResult under case 100.
        ScanActivity.start(this, 100);
    }

    @OnClick
    void btn_add() {
        // Clears the shared static that openBillDetail fills, so the detail screen is not handed a
        // previously opened bill.
        TallyGoodsDetailActivity.currentBills = null;
        startActivityAnimated(new Intent(this, TallyGoodsDetailActivity.class), 0, 4);
    }

    @OnClick
    void btn_draft() {
        startActivityAnimated(new Intent(this, TallyGoodsDraftActivity.class), 0, 4);
    }

    @OnClick
    void btn_historyBills() {
        // The history view is this same activity started again with isHistoryBills true; onCreate
        // reads that flag and switches colours, title and buttons.
        Intent intent = new Intent(this, TallyGoodsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isHistoryBills", true);
        intent.putExtras(bundle);
        startActivityAnimated(intent, 0, 4);
    }

    /**
     * Leaves check mode: restores the check button, hides cancel and the submit bar, and clears
     * every bill's check flag so a later check session starts with nothing selected.
     */
    @OnClick
    void cancel_check_click() {
        Logger.write(TAG + " cancel_check_click");
        btn_cancel.setVisibility(View.GONE);
        ll_submit.setVisibility(View.GONE);

        btn_check.setVisibility(View.VISIBLE);

        adapter.setCheckMode(false);

        cb_selectAll.setChecked(false);

        for (int i = 0; i < billsList.size(); i++) {
            ((TallyGoodsBillsModal) billsList.get(i)).check = false;
        }

        refreshAdapter();
    }

    /**
     * Switches the adapter into check mode and shows the cancel button and submit bar in place of
     * the check button.
     */
    @OnClick
    void check_click() {
        Logger.write(TAG + " check_click");
        btn_cancel.setVisibility(View.VISIBLE);
        ll_submit.setVisibility(View.VISIBLE);

        btn_check.setVisibility(View.GONE);

        adapter.setCheckMode(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the filter panel, whose department item launches
        // ShopSearchActivity; the switch below handles this screen's own codes.
        departmentPicker.onActivityResult(resultCode, resultCode, data);

        // Cases are chosen by resultCode: 100 carries a scanned code in the "data" extra, 1006
        // only triggers a reload.
        switch (resultCode) {
            case 100:
                // 扫码返回
                if (data == null) return;
                Bundle bundle = data.getExtras();
                String codedContent = bundle.getString("data");
                if (TextUtils.isEmpty(codedContent)) {
                    DialogUtil.toast("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().notifyError(this);
                } else {

                    LogUtils.info("扫一扫返回数据 = ", codedContent);

                    // The scanned text is treated as a bill id and its detail is loaded directly
                    // instead of searching the list.
                    handleScanResult(codedContent);
                }
                break;

            case 1006:
                data.getExtras();
                // Reloading keeps the current filter values and starts again from page 1.
                reloadBills();
                break;
        }

    }

    /**
     * Binds the views, reads isHistoryBills and the shop id and adjusts the nav bar; the rest of
     * the setup is posted 40 ms later through a Handler, so initViews and the first load run after
     * onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tally_goods);
        setStatusBarColor(this, getResources().getColor(R.color.primary));

        ButterKnife.bind(this);

        // When AppPaths.hideScanButton is set the button is hidden; otherwise a tap asks for
        // camera permission, and onPermissionGranted then opens ScanActivity.
        if (!AppPaths.hideScanButton)
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPermission();
                }
            });
        else
            btn_scan.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            historyBills = bundle.getBoolean("isHistoryBills");
        }

        // History mode paints both the status bar and the nav bar with the history colour.
        if (historyBills) {
            int color = getResources().getColor(R.color.history);
            setStatusBarColor(this, color);
            ll_navi.setBackgroundColor(color);
        }

        UserInfo userInfo = AppSession.getInstance().settings;
        if (userInfo != null && userInfo.shop != null) {
            shopId = userInfo.shop.id;
        }

        tv_navTitle.setText("点货单列表");
        // History mode hides add, check, draft and history buttons and uses its own title.
        if (historyBills) {
            btn_add.setVisibility(View.GONE);
            btn_check.setVisibility(View.GONE);
            btn_draft.setVisibility(View.GONE);
            btn_historyBills.setVisibility(View.GONE);
            tv_navTitle.setText("点货单历史单据");
        }

        //这里手动执行延迟加载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initViews();
            }

        }, 40);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to return_click, so it leaves with the same animated finish as the return
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Null bills are ignored. The bill reaches TallyGoodsDetailActivity through its static
     * currentBills rather than the intent; only the history flag travels as an extra.
     */
    public void openBillDetail(TallyGoodsBillsModal bills) {
        if (bills == null) return;
        TallyGoodsDetailActivity.currentBills = bills;
        Intent intent = new Intent(this, TallyGoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHistoryBills", this.historyBills);
        intent.putExtras(bundle);
        startActivityAnimated(intent, 0, 4);
    }

    /**
     * Cancels on the server with the bill id and the session user id as createBy; on success the
     * bill is changed in place to status 6 with text 已取消 and stays in the list.
     */
    private void cancelBill(final TallyGoodsBillsModal bill) {
        if (bill == null) return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("checkGoodsId", bill.billsId);
        params.put("createBy", AppSession.getInstance().settings.userId);
        DialogUtil.showProgress(this, "取消中...");

        HttpClient.request(
                AppPaths.erpServer
                , "camel/cancelCheckGoodsBuild"
                , params
                , true
                , new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        DialogUtil.dismiss();
                        bill.status = 6;
                        bill.statusText = "已取消";
                        adapter.setData(billsList);
                        DialogUtil.toast("单据" + bill.billsId + "取消成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        DialogUtil.dismiss();
                        DialogUtil.toastError(msg);
                        ErrorHandler.getInstance().notifyError(TallyGoodsActivity.this);
                    }
                });
    }

    /**
     * Deletes on the server; on success the bill is removed from billsList with List.remove, which
     * matches by equals, and the adapter is refreshed.
     */
    private void deleteBill(final TallyGoodsBillsModal bill) {
        if (bill == null) return;

        HashMap<String, Object> params = new HashMap<>();
        params.put("checkGoodsId", bill.billsId);
        DialogUtil.showProgress(this, "删除中...");
        HttpClient.request(
                AppPaths.erpServer
                , "camel/deleteCheckGoodsBill"
                , params
                , true
                , new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        DialogUtil.dismiss();
                        billsList.remove(bill);
                        adapter.setData(billsList);
                        DialogUtil.toast("单据" + bill.billsId + "删除成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        DialogUtil.dismiss();
                        DialogUtil.toastError(msg);
                        ErrorHandler.getInstance().notifyError(TallyGoodsActivity.this);
                    }
                });
    }

    @OnClick
    void return_click() {
        finishAnimated(8);
    }

    /**
     * Select-all only touches bills with status 2; the others keep their check flag. Example:
     * statuses 2, 6, 2 with the box checked leave the first and third checked and the second
     * unchanged.
     */
    @OnClick
    void selectAll_changed() {
        //全选
        for (int i = 0; i < billsList.size(); i++) {
            TallyGoodsBillsModal bill = (TallyGoodsBillsModal) billsList.get(i);
            if (bill.status != 2) continue;
            bill.check = cb_selectAll.isChecked();
        }
        refreshAdapter();
    }

    /**
     * Collects checked bills with status 2 only, so a checked bill of another status is never
     * submitted. With nothing selected a warning is shown; otherwise a confirm dialog naming the
     * count leads to generateOrders.
     */
    @OnClick
    void submit_click() {
        final List<TallyGoodsBillsModal> selected = new ArrayList<>();
        for (int i = 0; i < billsList.size(); i++) {
            TallyGoodsBillsModal bill = (TallyGoodsBillsModal) billsList.get(i);
            if (bill.status != 2) continue;
            if (bill.check) {
                selected.add(bill);
            }
        }
        LogUtils.debug(TAG, selected.toString());
        if (selected.size() == 0) {
            DialogUtil.toastWarning("请选择需要生成单据的点货单");
            return;
        }

        DialogUtil.showConfirm(this, "温馨提示", "确定将这" + selected.size() + "个单据生成订货单吗？",
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        generateOrders(selected);
                    }
                });
    }

    /**
     * 生成单据
     *
     * @param bills 选中的单据
     */
    private void generateOrders(final List<TallyGoodsBillsModal> bills) {
        // Null or empty input returns before any request or progress dialog.
        if (bills == null || bills.size() <= 0) return;

        List billsIds = new ArrayList();

        int count = bills.size();
        Logger.write(TAG + " generateOrderGoodsBill size: " + count);

        for (int i = 0; i < count; i++) {
            billsIds.add(bills.get(i).billsId);
        }

        HashMap<String, Object> params = new HashMap<>();
        // The ids are sent as a list value rather than a joined string.
        params.put("checkGoodsIdList", billsIds); // *直接使用列表参数

        DialogUtil.showProgress(this, "生成单据中...");

        HttpClient.request(
                AppPaths.erpServer
                , "camel/checkGoodsGenerateOrderGoodsBill"
                , params
                , true
                , new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        JsonObject json = (JsonObject) response;
                        LogUtils.debug(TAG, "===================生成单据" + response);
                        // The success text lists the generated order ids, each followed by a
                        // comma: ids A and B give 订货单A,B,生成成功. When the field is absent a generic
                        // success message is shown.
                        if (json != null && json.get("generatedOrderGoodsIds") != null) {
                            JsonArray orderList = NodeValues.toJsonList(json.get("generatedOrderGoodsIds"));

                            int length = orderList.size();
                            String codes = "";
                            for (int i = 0; i < length; i++) {
                                String billsId = NodeValues.toText(orderList.get(i));
                                codes += billsId + ",";
                            }
                            DialogUtil.showAlert(TallyGoodsActivity.this, "提示", "订货单" + codes + "生成成功", "确定", null, null, null);
                        } else {
                            DialogUtil.showAlert(TallyGoodsActivity.this, "提示", "订货单生成成功", "确定", null, null, null);
                        }
                        DialogUtil.dismiss();
                        // All submitted bills leave the list on any success response, whether or
                        // not ids came back.
                        billsList.removeAll(bills);
                        adapter.setData(billsList);
                    }

                    @Override
                    public void onFailure(String msg) {
                        DialogUtil.dismiss();
                        ErrorHandler.getInstance().notifyError(TallyGoodsActivity.this);
                        DialogUtil.showAlert(TallyGoodsActivity.this, "提示", msg, "确定", null, null, null);
                    }
                });
    }

    /**
     * Asks BaseActivity.checkPermissions for the camera; onPermissionGranted runs once it is
     * granted.
     */
    void requestCameraPermission() {
        // 权限控制
        checkPermissions(new String[]{"android.permission.CAMERA"});
    }

    /**
     * 根据扫码得到的单据号加载详情
     *
     * @param billId 单据号
     */
    public void handleScanResult(String billId) {
        loadBillDetail(billId, true);
    }

    /**
     * Fetches one bill's detail. With isScan the id with spaces removed is echoed and selected in
     * the search box; the request sends billId, adding billsDataType processedData in history
     * mode.
     */
    public void loadBillDetail(String billId, boolean isScan) {
        if (billId == null) return;
        String id = billId.replaceAll(" ", "");
        if (isScan) {
            et_search.setText(id);
            et_search.selectAll();
        }
        DialogUtil.showLoading(this, "加载中...", false);

        HashMap<String, Object> params = new HashMap<>();
        params.put("checkGoodsId", billId);
        if (historyBills) {
            params.put("billsDataType", "processedData");
        }
        HttpClient.request(
                AppPaths.erpServer
                , "camel/queryCheckGoodsBillDetail"
                , params
                , true
                , new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.logResponse(TAG, response, "点货单详情");
                        TallyGoodsBillsModal bill
                                = TallyGoodsBillsModal.getModalFromJsonObject((JsonObject) response,
                                shopId);
                        // Copies each item's billsOperateNum into operateNum and sums them into
                        // totalNumber: items with 3 and 5 give totalNumber 8. A null parse result
                        // shows a not-found warning instead.
                        if (bill != null) {
                            int count = bill.goodsList.size();
                            int sum = 0;
                            for (int i = 0; i < count; i++) {
                                TallyGoodsModal good = bill.goodsList.get(i);
                                good.operateNum = good.billsOperateNum;
                                sum += good.operateNum;
                            }
                            bill.totalNumber = sum;
                            openBillDetail(bill);
                        } else {
                            DialogUtil.toastWarning("没有找到该单据，请核对单据号");
                            ErrorHandler.getInstance().notifyError(TallyGoodsActivity.this);
                        }
                        DialogUtil.dismiss();
                    }

                    @Override
                    public void onFailure(String msg) {
                        DialogUtil.dismiss();
                        DialogUtil.toast(msg);
                        ErrorHandler.getInstance().notifyError(TallyGoodsActivity.this);
                    }
                });
    }

    /**
     * 根据关键字搜索单据
     */
    public void searchBills(String keyword, boolean isScan) {

        // Restarts the list at page 1 with the keyword's spaces removed, so " A 1 " becomes "A1".
        // isScan echoes that text in the search box and, after loading, opens the bill directly if
        // exactly one matches or shows a message if none do.
        String searchText = keyword == null ? null : keyword.replaceAll(" ", "");

        if (isScan) {
            et_search.setText(searchText);
            et_search.selectAll();
        }

        DialogUtil.showLoading(this, "加载中...", true);

        // 构造查询参数
        pageNo = 1;
        // pageNo is reset just above, before buildQueryParams reads it; storing the keyword lets
        // loadMoreBills keep sending it.
        searchKeyword = searchText;
        HttpClient.request(
                AppPaths.erpServer
                , "camel/queryCheckGoodsBillList"
                , buildQueryParams(this.searchKeyword)
                , true
                , new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        LogUtils.logResponse(TAG, response, "点货列表");
                        //解析json
                        List newBillsList = TallyGoodsBillsModal.getModalsFromJsonObject(
                                response, "records",
                                shopId);

                        // A non-empty page replaces billsList and moves pageNo to 2; an empty page
                        // clears the current list and leaves pageNo at 1; a null parse leaves the
                        // old list on screen and shows a warning.
                        if (newBillsList != null) {
                            int count = newBillsList.size();
                            if (count > 0) {
                                billsList = newBillsList;
                                pageNo++;
                            } else {
                                billsList.clear();
                            }
                            RefreshHelper.updateState(refreshLayout, billsList.size(), loadingLayout,
                                    true);
                            refreshAdapter();
                            // searchActive follows whether this search had text; the text-change
                            // listener in initSearch uses it to reload when the box is cleared.
                            searchActive = !TextUtils.isEmpty(searchText);
                            //关闭Dialog
                            DialogUtil.dismiss();

                            // 搜索模式下，需要处理结果
                            if (isScan) {
                                int billsCount = billsList.size();
                                if (billsCount == 0) {
                                    DialogUtil.showMessage(TallyGoodsActivity.this,
                                            "没有搜索到对应的单据",
                                            PdaUtils.formatKeyword(searchText),
                                            "我知道了");
                                    ErrorHandler.getInstance().notifyError(TallyGoodsActivity.this);
                                } else if (billsCount == 1) {
                                    // 搜索到唯一单据时直接查看详情
                                    TallyGoodsBillsModal bill = (TallyGoodsBillsModal)
                                            billsList.get(0);
                                    // A single hit fetches its detail and opens it, passing isScan
                                    // false since the box already shows the text.
                                    loadBillDetail(bill.billsId, false);
                                }
                            }

                        } else {

                            DialogUtil.toastWarning("没有获取到数据");
                            //关闭Dialog
                            DialogUtil.dismiss();
                        }

                        // The refresh finishes on every success path, including the null-parse
                        // one.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(String msg) {
                        refreshLayout.finishRefresh();
                        DialogUtil.dismiss();
                        DialogUtil.toast(msg);
                        ErrorHandler.getInstance().notifyError(TallyGoodsActivity.this);
                    }
                });
    }

    /**
     * Sends checkGoodsId only when a keyword is given, then all filter panel values, then sortType
     * 2, processedData in history mode, pageSize "15" and the current pageNo as a string, so
     * pageNo 3 is sent as "3". The fixed keys are put after the filters, so they override a filter
     * value with the same key, while a filter value can replace checkGoodsId.
     */
    private HashMap<String, Object> buildQueryParams(String keyword) {
        HashMap<String, Object> args = new HashMap<>();
        if (keyword != null) {
            args.put("checkGoodsId", keyword);
        }
        Map<String, String> filterValues = departmentPicker.filterValues;
        if (filterValues != null) {
            args.putAll(filterValues);
        }
        args.put("sortType", 2);
        if (this.historyBills) {
            args.put("billsDataType", "processedData");
        }
        args.put("pageSize", "15");
        args.put("pageNo", String.valueOf(pageNo));
        return args;
    }

}
