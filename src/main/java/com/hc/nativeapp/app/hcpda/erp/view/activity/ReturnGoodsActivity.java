/*
 * Shows a paged, filterable list of return bills, either to-warehouse (returnGoodsType 0) or
 * to-factory (any other value), as current or history bills, and opens a bill's detail screen.
 * onCreate reads the type and history flag from the intent extras and sets the titles and buttons,
 * then after a short delay setupList builds the filter panel, the search box, the adapter and
 * pull-to-refresh, and starts the first load. loadBills fetches page 1 and replaces the list,
 * while loadMoreBills appends later pages; both build their query with buildQueryParams, so they
 * share pageNo, searchText and the filter values. A chosen bill reaches ReturnGoodsDetailActivity
 * through its static currentBills field, and onActivityResult merges an edited bill back into the
 * list.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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

import com.hc.nativeapp.app.hcpda.erp.adapter.ReturnGoodsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.ReturnGoodsBillsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.widget.BillsFilterPanel;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import app.base.BaseActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.dialog.FilterUtil;

import com.hc.nativeapp.R;
import app.res.ResourceIdGroupH;

import app.inventory.OptionItem;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.util.RefreshHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import app.network.HttpClient;
/**
 * Registers itself as the list's item listener, so every row tap goes through onItemClick.
 */
public class ReturnGoodsActivity
        extends BaseActivity
        implements AdapterView.OnItemClickListener {
    @BindView(R.id.btn_historyBills)
    Button btn_historyBills;
    @BindView(R.id.btn_draft)
    Button btn_draft;
    @BindView(R.id.btn_add)
    ImageView btn_add;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    /**
     * Raw list of ReturnGoodsBillsModal shared with the adapter through refreshAdapter: replaced
     * by a non-empty first page, cleared by an empty one, extended by load-more and edited in
     * place by onActivityResult.
     */
    private List bills = new ArrayList();
    /**
     * Read from the extras. When true, every query adds billsDataType=processedData, and the add,
     * draft and history buttons are hidden.
     */
    private boolean isHistoryBills;
    /**
     * 0 selects the warehouse endpoints and sends rsOperType=shopSend; any other value selects the
     * factory endpoints and sends userOfficeType. It stays 0 when the extras are absent.
     */
    private int returnGoodsType;
    private ReturnGoodsAdapter adapter;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    /**
     * Taken from the session's lastSyncKey in onCreate. It is sent with every list query and with
     * warehouse detail queries, and it is passed to the model parsers.
     */
    private String userOfficeId = "";
    public int userOfficeType;

    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    /**
     * True after a load whose search text was non-empty. The factory text watcher uses it to
     * reload the full list once the box is emptied.
     */
    public boolean searching = false;
    /**
     * Search text of the last loadBills, reused by loadMoreBills so later pages keep the same
     * search. Reloads and filter changes set it to null.
     */
    private String searchText = "";
    /**
     * Next page to request. loadBills sets it to 1, and a non-empty first page moves it to 2; each
     * non-empty load-more adds 1, so after the first page and two more pages it is 4.
     */
    private int pageNo = 1;
    BillsFilterPanel filterPopup;

    /**
     * Later puts overwrite earlier keys. Filter values can override billNoOrProvider, but the
     * type, history and paging keys are written last and always win. Example: type 0, no search,
     * no filters, current list, page 1 gives userOfficeId, rsOperType=shopSend, pageSize "15" and
     * pageNo "1".
     */
    private HashMap<String, Object> buildQueryParams(String searchText) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userOfficeId", this.userOfficeId);
        if (!TextUtils.isEmpty(searchText)) {
            params.put("billNoOrProvider", searchText);
        }
        // filterValues may be null until a filter has been chosen.
        if (this.filterPopup.filterValues != null) {
            params.putAll(this.filterPopup.filterValues);
        }
        if (this.returnGoodsType == 0) {
            params.put("rsOperType", "shopSend");
        } else {
            params.put("userOfficeType", Integer.valueOf(this.userOfficeType));
        }
        if (this.isHistoryBills) {
            params.put("billsDataType", "processedData");
        }
        params.put("pageSize", "15");
        params.put("pageNo", String.valueOf(this.pageNo));

        return params;
    }

    private String getListUrl() {
        if (this.returnGoodsType == 0) {
            return "camel/queryRSList";
        }
        return "camel/queryRFList";
    }

    /**
     * Order matters: the filter panel must exist before setupSearch's callbacks and reloadBills'
     * buildQueryParams read it, and the adapter gets its type before it is attached.
     */
    private void setupList() {
        setupFilter();
        setupSearch();

        this.adapter = new ReturnGoodsAdapter(this);
        this.adapter.returnGoodsType = this.returnGoodsType;
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        setupRefresh();
        reloadBills();
    }

    /**
     * Builds two multi-select rows, keyed distributeDepartmentId and receiveDepartmentId. Each row
     * opens a search screen prepared by ReturnGoodsDetailActivity for the current type; the row
     * titles and the preset option list also depend on the type.
     */
    private void setupFilter() {

        this.filterPopup = new BillsFilterPanel(this, this.isHistoryBills);
        BillsFilterPanel.FilterItem deliveryRow = new BillsFilterPanel.FilterItem();
        deliveryRow.multiSelect = true;
        deliveryRow.intent = ReturnGoodsDetailActivity.createDeliverySearchIntent(this, this.returnGoodsType);
        deliveryRow.key = "distributeDepartmentId";

        BillsFilterPanel.FilterItem receiverRow = new BillsFilterPanel.FilterItem();
        receiverRow.multiSelect = true;
        receiverRow.intent = ReturnGoodsDetailActivity.buildReceiverSearchIntent(this, this.returnGoodsType, null, false);
        receiverRow.key = "receiveDepartmentId";
        List<OptionItem> options;
        if (this.returnGoodsType == 0) {
            options = FilterUtil.getWarehouseOptions(this.isHistoryBills);

            deliveryRow.title = "返仓门店";
            receiverRow.title = "接收仓库";
        } else {
            options = FilterUtil.getFactoryOptions(this.isHistoryBills);

            deliveryRow.title = "返厂部门";
            receiverRow.title = "接收厂家";
        }
        this.filterPopup.setFilterItems(Arrays.asList(new BillsFilterPanel.FilterItem[]{deliveryRow, receiverRow}), true, options);
        // Any filter change drops the text search (box cleared, searchText null, searching false)
        // and reloads page 1, so only the filters apply.
        this.filterPopup.filterListener = new BillsFilterPanel.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(Map<String, String> filters) {
                ReturnGoodsActivity.this.searching = false;
                ReturnGoodsActivity.this.et_search.setText("");
                ReturnGoodsActivity.this.searchText = null;
                ReturnGoodsActivity.this.reloadBills();
            }

        };
    }

    /**
     * A pull-down reloads from page 1, and a pull-up fetches the page held in pageNo.
     */
    private void setupRefresh() {
        RefreshHelper.initRefresh(this, this.refreshLayout, this.loadingLayout, true, true);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ReturnGoodsActivity.this.reloadBills();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ReturnGoodsActivity.this.loadMoreBills();
            }
        });
    }

    /**
     * For type 0, submitted text is treated as a bill number and opens that bill directly, and no
     * text watcher is installed. For other types it clears the filters and runs a list search, and
     * the watcher reloads the full list when the box is emptied after a search.
     */
    private void setupSearch() {

        SearchUtils.bindSearchWithWatcher(this, this.et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String resultText) {
                if (ReturnGoodsActivity.this.returnGoodsType == 0) {
                    ReturnGoodsActivity.this.searchBillNo(resultText);
                } else {
                    ReturnGoodsActivity.this.filterPopup.resetFilters();
                    ReturnGoodsActivity.this.loadBills(resultText, true);
                }
            }
        }, this.returnGoodsType == 0 ? null : new SearchUtils.OnTextChangeListener() {
            @Override
            public void onTextChanged2(String s) {
                if ((TextUtils.isEmpty(s)) && (ReturnGoodsActivity.this.searching)) {
                    ReturnGoodsActivity.this.reloadBills();
                }
            }
        });
    }

    /**
     * The bill travels through the static currentBills field; only the type and the history flag
     * go in the extras.
     */
    private void openDetail(ReturnGoodsBillsModal billsModal) {
        ReturnGoodsDetailActivity.currentBills = billsModal;

        Intent intent = new Intent(this, ReturnGoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("returnGoodsType", this.returnGoodsType);
        bundle.putBoolean("isHistoryBills", this.isHistoryBills);
        intent.putExtras(bundle);
        startActivityWithAnim(intent, 0, 4);
    }

    private void reloadBills() {
        loadBills(null, false);
    }

    /**
     * Uses the stored searchText and the current pageNo. pageNo advances only when rows come back,
     * so a failed or empty fetch leaves the same page to be requested next time, and an empty page
     * tells the refresh layout that there is no more data.
     */
    private void loadMoreBills() {
        HttpClient.post(AppPaths.camelServerUrl, getListUrl(),
                buildQueryParams(this.searchText), true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        LogUtils.logResponse(ReturnGoodsActivity.this.tag, data, "返仓列表");

                        List moreBills =
                                ReturnGoodsBillsModal.getModalsFromJsonObject(data,
                                        "records", ReturnGoodsActivity.this.userOfficeId,
                                        ReturnGoodsActivity.this.returnGoodsType);
                        if ((moreBills != null) && (moreBills.size() > 0)) {
                            ReturnGoodsActivity.this.bills.addAll(moreBills);
                            ReturnGoodsActivity.this.pageNo += 1;
                            ReturnGoodsActivity.this.refreshAdapter();
                            ReturnGoodsActivity.this.refreshLayout.finishLoadMore();
                        } else {
                            ReturnGoodsActivity.this.refreshLayout.finishLoadMoreWithNoMoreData();
                            DialogUtil.showSuccess("没有更多数据了");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ReturnGoodsActivity.this.refreshLayout.finishLoadMore();
                        DialogUtil.showSuccess(errMsg);
                        ErrorHandler.getInstance().handleError(ReturnGoodsActivity.this);
                    }
                });
    }

    private void refreshAdapter() {
        this.adapter.setBills(this.bills);
    }

    /**
     * Starts the detail screen with a blank model of the current type. No history flag is sent,
     * because this button is hidden in history mode.
     */
    @OnClick({R.id.btn_add})
    void btn_add() {
        ReturnGoodsDetailActivity.currentBills = ReturnGoodsBillsModal
                .getBlankModal(this.returnGoodsType);
        Intent intent = new Intent(this, ReturnGoodsDetailActivity.class);
        intent.putExtra("returnGoodsType", this.returnGoodsType);
        startActivityWithAnim(intent, 0, 4);
    }

    @OnClick({R.id.btn_draft})
    void btn_draft() {
        Intent intent = new Intent(this, ReturnGoodsDraftActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("returnGoodsType", this.returnGoodsType);
        intent.putExtras(bundle);
        startActivityWithAnim(intent, 0, 4);
    }

    /**
     * Opens another instance of this screen with the same type and isHistoryBills set to true.
     */
    @OnClick({R.id.btn_historyBills})
    void btn_historyBills() {
        Intent intent = new Intent(this, ReturnGoodsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("returnGoodsType", this.returnGoodsType);
        bundle.putBoolean("isHistoryBills", true);
        intent.putExtras(bundle);
        startActivityWithAnim(intent, 0, 4);
    }

    /**
     * Runs after the camera permission requested by requestCameraPermission is granted. It starts
     * the scanner, and onActivityResult picks up the scanned code under resultCode 100.
     */
    @Override
    protected void onPermissionsGranted() {
        ScanActivity.start(this, 100);
    }

    /**
     * Resets pageNo to 1 and stores the search text before sending the request. On success, rows
     * replace the list and pageNo becomes 2, an empty result clears the list, and a null parse
     * result shows an alert. When search is true, zero rows shows a message, exactly one row opens
     * that bill, and more rows are simply listed.
     */
    public void loadBills(String searchText, boolean search) {
        DialogUtil.showLoadingDialog(this, "加载中...", true);
        this.pageNo = 1;
        this.searchText = searchText;

        HttpClient.post(AppPaths.camelServerUrl, getListUrl(), this.buildQueryParams(searchText), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object objData) {
                LogUtils.logResponse(ReturnGoodsActivity.this.tag, objData, "返仓列表");
                List billsList = ReturnGoodsBillsModal.getModalsFromJsonObject(objData,
                        "records", ReturnGoodsActivity.this.userOfficeId,
                        ReturnGoodsActivity.this.returnGoodsType);
                if (billsList != null) {
                    int count = billsList.size();
                    if (count > 0) {
                        ReturnGoodsActivity.this.bills = billsList;
                        ReturnGoodsActivity.this.pageNo += 1;
                    } else {
                        ReturnGoodsActivity.this.bills.clear();
                    }

                    RefreshHelper.updateEmptyState(ReturnGoodsActivity.this.refreshLayout, ReturnGoodsActivity.this.bills.size(), ReturnGoodsActivity.this.loadingLayout);
                    ReturnGoodsActivity.this.refreshAdapter();
                    // Recorded for the factory text watcher, which reloads the full list once the
                    // box is cleared.
                    ReturnGoodsActivity.this.searching = !TextUtils.isEmpty(searchText);
                    DialogUtil.dismissLoading();

                    if (search) {
                        int billsCount = ReturnGoodsActivity.this.bills.size();
                        if (billsCount == 0) {
                            DialogUtil.showMessageDialog(ReturnGoodsActivity.this, "没有搜索到对应的单据", PdaUtils.buildScanInfoMessage(searchText), "我知道了");
                            ErrorHandler.getInstance().handleError(ReturnGoodsActivity.this);
                        } else if (billsCount == 1) {
                            // setText is false, so the search box keeps what the user typed
                            // instead of the bill id.
                            ReturnGoodsActivity.this.loadBillDetail(((ReturnGoodsBillsModal) ReturnGoodsActivity.this.bills.get(0)).billsId, false);
                        }
                    }
                } else {
                    DialogUtil.showAlert("没有获取到数据");
                    DialogUtil.dismissLoading();
                }

                // Runs in both the parsed and the unparsed branch, so the pull-down indicator
                // always stops.
                ReturnGoodsActivity.this.refreshLayout.finishRefresh();
            }


            @Override
            public void onFailure(String errMsg) {
                ReturnGoodsActivity.this.refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(errMsg);
                ErrorHandler.getInstance().handleError(ReturnGoodsActivity.this);
            }
        });
    }

    /**
     * Wired to btn_scan in onCreate. The permission result arrives through BaseActivity and leads
     * to onPermissionsGranted.
     */
    void requestCameraPermission() {
        requestAppPermissions(new String[]{"android.permission.CAMERA"});
    }

    /**
     * Branches on resultCode, not requestCode. Every result is first offered to the filter panel;
     * then 100 carries a scanned code and 1006 carries a bill returned from the detail screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.filterPopup.handleSearchResult(resultCode, resultCode, intent);
        if (resultCode == 100) {

            if (intent == null) return;

            // The scanner puts the decoded text under the "data" extra.
            String barCodeStr = intent.getExtras().getString("data");

            if (TextUtils.isEmpty(barCodeStr)) {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().handleError(this);
            } else {
                LogUtils.logMessage("扫一扫返回数据 = ", barCodeStr);
                // For type 0 the scanned code is treated as a bill number and opened directly; for
                // other types it runs as a list search.
                if (this.returnGoodsType == 0) {
                    searchBillNo(barCodeStr);
                } else {
                    loadBills(barCodeStr, true);
                }
            }

        } else if (resultCode == 1006) {

            // The returned bill is matched against the list by billsId.
            Bundle bundle = intent.getExtras();
            ReturnGoodsBillsModal modal = (ReturnGoodsBillsModal) bundle
                    .getSerializable("billsModal");

            if (modal != null) {
                // Walks backwards so that removing index i does not shift entries that have not
                // been visited yet.
                for (int i = this.bills.size() - 1; i >= 0; i--) {
                    ReturnGoodsBillsModal existing = (ReturnGoodsBillsModal) this.bills.get(i);
                    if (existing.billsId.contentEquals(modal.billsId)) {
                        // Status 0 or 4 removes the row and deletes its stored copy. Status 2
                        // replaces a server row, but removes and deletes a local one. Any other
                        // status replaces the row only when both the old and new copies are local,
                        // and then stops the loop.
                        if ((modal.status == 0) || (modal.status == 4)) {
                            this.bills.remove(i);
                            existing.deleteFromDatabase();
                        } else if (modal.status == 2) {
                            if (!existing.isLocalBills) {

                                this.bills.set(i, modal);
                            } else {
                                this.bills.remove(i);
                                existing.deleteFromDatabase();
                            }
                        } else if ((existing.isLocalBills) && (modal.isLocalBills)) {

                            this.bills.set(i, modal);
                            break;
                        }
                    }
                }
                // The adapter is refreshed even when no row matched.
                refreshAdapter();
            }
        }
    }

    /**
     * Without extras the screen shows current warehouse bills. The scan button gets its handler
     * only when AppPaths.enableFlagK is false, and is hidden otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdGroupH.resIdLowerD0);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.mainColor));
        ButterKnife.bind(this);
        if (!AppPaths.enableFlagK) {
            this.btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReturnGoodsActivity.this.requestCameraPermission();
                }
            });
        } else {
            this.btn_scan.setVisibility(View.GONE);
        }


        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            this.returnGoodsType = extras.getInt("returnGoodsType");
            this.isHistoryBills = extras.getBoolean("isHistoryBills");
        }

        if (this.isHistoryBills) {
            int statusBarBgColor = getResources().getColor(R.color.historyColor);
            BaseActivity.setStatusBarColor(this, statusBarBgColor);
            this.ll_navi.setBackgroundColor(statusBarBgColor);
        }
        // Office id and type must be read before setupList runs, because every query uses them.
        AppSession session = AppSession.getInstance();
        this.userOfficeId = session.lastSyncKey;
        this.userOfficeType = session.settings.officeType;

        if (this.returnGoodsType == 0) {
            this.tv_navTitle.setText("返仓单列表");
            this.et_search.setHint(" 输入或扫描单据号搜索");
        } else {
            this.tv_navTitle.setText("返厂单列表");
            this.et_search.setHint(" 输入单号或供应商搜索");
        }

        // History mode hides the create, draft and history buttons and replaces the title set just
        // above.
        if (this.isHistoryBills) {
            this.btn_add.setVisibility(View.GONE);
            this.btn_draft.setVisibility(View.GONE);
            this.btn_historyBills.setVisibility(View.GONE);

            String navTitle;
            if (this.returnGoodsType == 0) {
                navTitle = "返仓单历史单据";
            } else {
                navTitle = "返厂单历史单据";
            }
            this.tv_navTitle.setText(navTitle);
        }
        // Runs setupList 40 ms later on this thread's looper, so the first load starts after
        // onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ReturnGoodsActivity.this.setupList();
            }
        }, 40L);
    }

    /**
     * Checks the position against the adapter count. Local bills with status 1 open from memory,
     * and every other bill is fetched from the server by its billsId.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < this.listView.getAdapter().getCount()) {
            ReturnGoodsBillsModal renturnGoodsBillsModal = (ReturnGoodsBillsModal) this.listView.getAdapter().getItem(position);

            if ((renturnGoodsBillsModal.status == 1) && (renturnGoodsBillsModal.isLocalBills)) {
                openDetail(renturnGoodsBillsModal);
            } else {
                loadBillDetail(renturnGoodsBillsModal.billsId, false);
            }
        }
    }

    @OnClick({R.id.btn_return})
    void return_click() {
        finishWithAnim(8);
    }

    /**
     * Key code 4 is the Android back key. It is routed through return_click's animated finish, and
     * returning false skips the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * setText is true, so the cleaned bill number is shown and selected in the search box.
     */
    public void searchBillNo(String billNo) {
        loadBillDetail(billNo, true);
    }

    /**
     * A null number is ignored. The request is built from the type: warehouse bills send the
     * office id, shopSend and rsId, while factory bills send rfId and userOfficeType, and history
     * mode adds processedData. A parsed bill opens the detail screen; a null model shows a
     * not-found alert.
     */
    public void loadBillDetail(String billNo, boolean setText) {
        String str;
        if (billNo == null) {
            return;
        }
        // Strips every space character, so "RS 0012 34" becomes "RS001234"; tabs and other
        // whitespace are kept.
        str = billNo.replaceAll(" ","");
        if (setText) {
            this.et_search.setText(str);
            this.et_search.selectAll();
        }

        DialogUtil.showLoadingDialog(this, "加载中...", false);
        String url;
        HashMap<String, Object> params = new HashMap<>();
        if (this.returnGoodsType == 0) {
            url = "camel/queryRSDetail";
            params.put("userOfficeId", userOfficeId);
            params.put("rsOperType", "shopSend");
            params.put("rsId", str);
        } else {
            url = "camel/queryRFDetail";
            params.put("rfId", str);
            params.put("userOfficeType", userOfficeType);
        }
        if (this.isHistoryBills) {
            params.put("billsDataType", "processedData");
        }

        DialogUtil.showLoadingDialog(this, "加载中...", true);

        HttpClient.post(AppPaths.camelServerUrl, url, params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object objData) {
                LogUtils.logResponse(ReturnGoodsActivity.this.tag, objData, "返仓单详情");
                ReturnGoodsBillsModal billsModal = ReturnGoodsBillsModal
                        .getModalFromJsonObject((JsonObject) objData, userOfficeId, returnGoodsType);
                if (billsModal != null) {
                    openDetail(billsModal);
                } else {
                    DialogUtil.showAlert("没有找到该单据，请核对单据号");
                    ErrorHandler.getInstance().handleError(ReturnGoodsActivity.this);
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String errMsg) {
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(errMsg);
                ErrorHandler.getInstance().handleError(ReturnGoodsActivity.this);
            }
        });
    }
}
