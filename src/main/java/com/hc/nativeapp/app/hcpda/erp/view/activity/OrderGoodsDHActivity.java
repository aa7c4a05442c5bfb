/*
 * Shows a paged list of order-goods bills fetched from the camel server, in current mode or in
 * history mode when the "isHistoryBills" extra is true. onCreate binds the views and sets the
 * mode, then 40 ms later initViews builds the filter panel, search box, adapter and pull listeners
 * and loads the first page. searchBills resets to page 1 and replaces billsList, while
 * loadMoreBills appends the next page. Both build their request with buildQueryParams, so pageNo,
 * searchKeyword and filterPopup.filterValues are shared state that must stay in step. Tapping a
 * row opens a local draft directly or fetches the bill through loadBillDetail, and
 * onActivityResult turns scan text into a search or drops a returned bill from the list.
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

import com.hc.nativeapp.app.hcpda.erp.adapter.OrderGoodsDHAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.widget.BillsFilterPanel;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.config.AppConfig;
import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.util.RefreshHelper;
import app.util.VersionChecker;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.dialog.FilterUtil;

/**
 * 订货单列表页面
 */
public class OrderGoodsDHActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Bound views are assigned by OrderGoodsDHActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate; they are null before that and after unbind.
     */
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.btn_draft)
    Button btn_draft;
    @BindView(R.id.btn_historyBills)
    Button btn_historyBills;

    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.btn_add)
    ImageView btn_add;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Created in initViews, which runs only after the delay posted in onCreate, so it is null
     * until then.
     */
    private OrderGoodsDHAdapter adapter;
    /**
     * 单据列表
     */
    private List<OrderGoodsDHBillsModal> billsList = new ArrayList<>();
    /**
     * 是否为历史单据
     */
    private boolean isHistoryBills;
    /**
     * Read once when the activity is constructed; initViews hides the add button when this is null
     * or allowAddBills is false.
     */
    public AppConfig userConfig = AppSession.getInstance().operatePermissions;
    /**
     * 登陆用户编号
     */
    private String userId = "";
    /**
     * 用户所属的门店ID
     */
    public int userLocationId;
    /**
     * Built in initFilter; its filterValues are merged into every list request, and
     * onActivityResult forwards each result to it.
     */
    BillsFilterPanel filterPopup;
    /**
     * 是否有搜索条件
     */
    public boolean hasSearchFilter = false;
    /**
     * 搜索关键字
     */
    private String searchKeyword = "";
    /**
     * 当前页
     */
    private int pageNo = 1;

    /**
     * 刷新列表视图
     */
    private void refreshList() {
        // Hands the current billsList reference to the adapter; every change to billsList in this
        // class is followed by this call or by adapter.setBills.
        adapter.setBills(billsList);
    }

    @Override
    protected void startScan() {
        // onActivityResult handles the scanner's reply under result code 100, reading the scanned
        // text from the "data" extra.
        ScanActivity.start(this,100);
    }

    void requestCameraPermission() {
        // Called from the scan button listener set in onCreate, which only exists when the scan
        // button is not hidden.
        requestPermission(new String[]{"android.permission.CAMERA"});
    }

    @OnClick(R.id.btn_return)
    void return_click() {
        // onKeyDown also routes the hardware back key here, so both exits pass result 8 to
        // finishWithResult.
        finishWithResult(8);
    }

    @OnClick(R.id.btn_add)
    void btn_add() {
        // The new blank bill reaches the detail screen through the static currentBills field,
        // because the intent carries no bill.
        OrderGoodsDHDetailActivity.currentBills = OrderGoodsDHBillsModal.getBlankModal(userId);
        Intent intent = new Intent(this, OrderGoodsDHDetailActivity.class);
        intent.putExtra("returnGoodsType",1);
        startForResult(intent, 0, 4);
    }

    @OnClick(R.id.btn_draft)
    void btn_draft() {
        Intent intent = new Intent(this, OrderGoodsDHDraftActivity.class);
        startForResult(intent, 0, 4);
    }

    @OnClick(R.id.btn_historyBills)
    void btn_historyBills() {
        // Starts a second instance of this same screen in history mode; its onCreate hides the
        // add, draft and history buttons and switches to the history colors and title.
        Intent intent = new Intent(this, OrderGoodsDHActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHistoryBills",true);
        intent.putExtras(bundle);
        startForResult(intent, 0, 4);
    }

    private void initViews() {
        initFilter();
        initSearch();
        // The adapter must exist before initRefresh and reloadBills, because their callbacks call
        // refreshList and adapter.setBills.
        adapter = new OrderGoodsDHAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Delete requests from a row go to deleteBill, which removes the bill locally only after
        // the server confirms.
        adapter.listener = new OrderGoodsDHAdapter.OnDeleteListener() {
            @Override
            public void onDelete(OrderGoodsDHBillsModal modal) {
                deleteBill(modal);
            }
        };
        if(userConfig == null || !userConfig.allowAddBills)
            btn_add.setVisibility(View.GONE); // 如果没有新建订货单的权限，则隐藏“新建”按钮
        initRefresh();
        // First load runs only after the listeners and adapter are in place.
        reloadBills();
    }

    private void deleteBill(final OrderGoodsDHBillsModal bill) {
        if(bill != null) {
            HashMap<String, Object> map = new HashMap<>();
            // The server identifies the bill to delete by its billsId sent as "orderGoodsId".
            map.put("orderGoodsId",bill.billsId);
            DialogUtil.showLoading(this,"删除中...");
            HttpClient.request(AppPaths.camelServerUrl, "camel/deleteOrderGoodsBill", map, true, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Removal uses List.remove(Object), which matches the first element equal to
                    // the bill that was tapped.
                    billsList.remove(bill);
                    adapter.setBills(billsList);
                    DialogUtil.showSuccess("单据"+bill.billsId+"删除成功");
                    DialogUtil.dismissLoading();
                }

                @Override
                public void onFailure(String info) {
                    DialogUtil.dismissLoading();
                    DialogUtil.showInfo(info);
                    ErrorHandler.getInstance().handle(OrderGoodsDHActivity.this); // 手动触发反馈
                }
            });
        }//end if
    }

    private void initFilter() {
        // isHistoryBills is already set here, because onCreate reads the extra before posting the
        // delayed initViews.
        filterPopup = new BillsFilterPanel(this,isHistoryBills);

        BillsFilterPanel.FilterItem filterItem_department = new BillsFilterPanel.FilterItem();
        filterItem_department.title = "供  应  商";
        filterItem_department.key = "distributeDepartmentId"; // 其实是供应商信息
        filterItem_department.multiSelect = true;
        // 声明切换页面的Intent
        Intent intent = new Intent(this, ShopSearchActivity.class);
        // Supplier picker opens ShopSearchActivity with shopSearchType 4 and allows several
        // selections.
        intent.putExtra("shopSearchType", 4);
        filterItem_department.intent = intent;

        BillsFilterPanel.FilterItem filterItem_department1 = new BillsFilterPanel.FilterItem();
        filterItem_department1.title = "订货部门";
        filterItem_department1.key = "receiveDepartmentId";
        filterItem_department1.multiSelect = true;
        // 声明切换页面的Intent
        Intent intent1 = new Intent(this, ShopSearchActivity.class);
        // When VersionChecker.atLeast742 is set, the department picker uses type 0 with "main"
        // data, narrowed to distribution stores if the server parameter allows it; otherwise it
        // uses type 6.
        if(VersionChecker.atLeast742) {
            intent1.putExtra("shopSearchType", 0);
            intent1.putExtra("customDataType","main");
            boolean isAllowedOperateDinghuoDistributionWarehouse = AppSession.getInstance().serverParams.isAllowedOperateDinghuoDistributionWarehouse;
            if(isAllowedOperateDinghuoDistributionWarehouse) {
                intent1.putExtra("customDeptType","store");
                intent1.putExtra("isOnlyShowDistributionStore",true);
            }
        } else {
            intent1.putExtra("shopSearchType", 6);
        }
        // isSearchAll is added in both branches.
        intent1.putExtra("isSearchAll",true);
        filterItem_department1.intent = intent1;

        // Both items are registered together with FilterUtil options built for the current mode.
        filterPopup.setFilterItems(Arrays.asList(filterItem_department, filterItem_department1), true, FilterUtil.buildFilterOptions(isHistoryBills));
        filterPopup.filterListener = new BillsFilterPanel.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(Map<String, String> data) {
                // hasSearchFilter is cleared before the box is emptied, so the text-change
                // listener in initSearch, if it fires on this empty text, starts no second reload.
                // The keyword is set to null so later pages are requested by filters alone.
                hasSearchFilter = false;
                et_search.setText("");
                searchKeyword = null;
                reloadBills();
            }
        };
    }

    private void initRefresh(){
        // 初始化上拉刷新
        RefreshHelper.setup(this, refreshLayout, loadingLayout, true, true);
        // Pull-down restarts at page 1 with no keyword; pull-up asks for the next page with the
        // saved keyword and the current filters.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadBills();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreBills();
            }
        });
    }

    private void initSearch() {
        SearchUtils.bindSearchWithWatcher(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String text) {
                // A submitted search resets the filters first, the mirror image of the filter
                // listener, which clears the keyword.
                filterPopup.resetFilters();
                searchBills(text,true);
            }
        }, new SearchUtils.OnTextChangeListener() {
            @Override
            public void onTextChanged2(String s) {
                if(TextUtils.isEmpty(s)) { // 如果是清空的动作，则打开“重新搜索列表”
                    if(hasSearchFilter) { // 如果曾经有搜索过，则清空列表也要重新重置
                        reloadBills();
                    }
                }
            }
        });
    }

    /**
     * 打开订货单详情
     */
    private void openBillDetail(OrderGoodsDHBillsModal modal) {
        // The bill is passed through the static currentBills field; only the history flag travels
        // in the intent.
        OrderGoodsDHDetailActivity.currentBills = modal;
        Intent intent = new Intent(this, OrderGoodsDHDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHistoryBills", this.isHistoryBills);
        intent.putExtras(bundle);
        startForResult(intent, 0, 4);
    }

    /**
     * 重新搜索当前列表（无搜索条件的搜索，就是指“重新刷新列表”）
     */
    private void reloadBills() {
        // A null keyword with isOnSearch false leaves the search box alone and skips the not-found
        // dialog and the single-hit jump.
        searchBills(null,false);
    }

    private HashMap<String, Object> buildQueryParams(String searchText) {
        HashMap<String, Object> map = new HashMap<>();
        // A null keyword adds no search key. The key is "billNoOrProvider" when
        // VersionChecker.atLeast733 is set, matching the hint set in onCreate, and "orderGoodsId"
        // otherwise.
        if(searchText != null) {
            String searchBillNo = VersionChecker.atLeast733 ?"billNoOrProvider": "orderGoodsId";
            map.put(searchBillNo, searchText);
        }
        Map<String, String> filterOptions = filterPopup.filterValues;
        // Filter values are added after the keyword, so a filter using the same key would
        // overwrite it.
        if (filterOptions != null) {
            // 过滤条件
            map.putAll(filterOptions);
        }
        // The sort order is fixed at 2 for every list request.
        map.put("sortType", 2);
        if(isHistoryBills) {
            map.put("billsDataType", "processedData");
        }
        // Paging values are sent as strings. Example: after a first search returns 15 records,
        // pageNo becomes 2, so the next load-more asks for page 2.
        map.put("pageSize","15");
        map.put("pageNo",String.valueOf(pageNo));
        return map;
    }

    /**
     * 搜索订单
     * @param searchText 搜索关键字
     * @param isOnSearch 是否为点击搜索按钮弹出
     */
    public void searchBills(String searchText,final boolean isOnSearch) {
        // Only plain spaces are stripped: "DH 001 23" becomes "DH00123"; tabs and other whitespace
        // stay.
        if(searchText != null) {
            // 自动过滤掉原字符串中所有的空格
            searchText = searchText.replaceAll(" ","");
        }
        // 如果是主动搜索，则在搜索框中显示关键字
        if(isOnSearch) {
            et_search.setText(searchText);
            et_search.selectAll();
        }
        DialogUtil.showLoadingDialog(this, "加载中...",true);
        // pageNo is reset before buildQueryParams runs, so this request always asks for page 1.
        pageNo = 1;
        // Saved so loadMoreBills repeats the same keyword; a snapshot is also kept for the
        // callback because the parameter is reassigned above.
        searchKeyword = searchText;
        final String searchedKeyword = searchText;
        HttpClient.request(AppPaths.camelServerUrl, "camel/queryOrderGoodsBillList", buildQueryParams(searchText), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object responseContent) {
                LogUtils.logResponse(tag,responseContent,"订货列表");
                List<OrderGoodsDHBillsModal> bills = OrderGoodsDHBillsModal.getModalsFromJsonObject(responseContent,"records",userId);
                // A non-empty page replaces billsList with the new list and advances pageNo. An
                // empty page clears the old list. A null result leaves the list untouched and
                // shows an alert.
                if(bills != null) {
                    if (bills.size() > 0) {
                        billsList = bills;
                        pageNo++;
                    } else {
                        billsList.clear();
                    }
                    RefreshHelper.updateState(refreshLayout, billsList.size(), loadingLayout, true);
                    refreshList();
                    // True only for a non-empty keyword, so a later clearing of the box triggers a
                    // reload.
                    hasSearchFilter = !TextUtils.isEmpty(searchedKeyword);
                    if(isOnSearch) {
                        int count = billsList.size();
                        // Only for active searches: no hits shows the not-found dialog, and
                        // exactly one hit loads that bill's detail with isOnSearch false, so the
                        // box is not rewritten again.
                        if(count == 0) {
                            DialogUtil.showConfirm(OrderGoodsDHActivity.this,"没有搜索到对应的单据",PdaUtils.buildScanInfoMessage(searchedKeyword),"我知道了");
                            ErrorHandler.getInstance().handle(OrderGoodsDHActivity.this); // 手动触发反馈
                        } else if(count == 1) {
                            // 如果搜索到的对象只有1个，则直接弹开详情页
                            loadBillDetail(billsList.get(0).billsId,false);
                        }
                    }
                } else {
                    DialogUtil.showAlert("没有获取到数据");
                }
                // Both the refresh indicator and the loading dialog are ended on the null and
                // non-null branches alike.
                refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String info) {
                refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
                DialogUtil.showInfo(info);
                ErrorHandler.getInstance().handle(OrderGoodsDHActivity.this); // 手动触发反馈
            }
        });
    }
    /**
     * 加载更多单据
     */
    public void loadMoreBills(){
        // Reuses the keyword and the pageNo left by the last successful load, and shows no loading
        // dialog.
        HttpClient.request(AppPaths.camelServerUrl, "camel/queryOrderGoodsBillList", buildQueryParams(searchKeyword), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object responseContent) {
                LogUtils.logResponse(tag,responseContent,"订货列表");
                List<OrderGoodsDHBillsModal> bills = OrderGoodsDHBillsModal.getModalsFromJsonObject(responseContent,"records",userId);
                // pageNo advances only when records arrive; an empty or null page marks the list
                // as having no more data.
                if(bills != null && bills.size() > 0) {
                    billsList.addAll(bills);
                    pageNo++;
                    refreshList();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    DialogUtil.showSuccess("没有更多数据了");
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String info) {
                // On failure pageNo is unchanged, so the next pull-up asks for the same page
                // again.
                refreshLayout.finishLoadMore();
                DialogUtil.showSuccess(info);
                ErrorHandler.getInstance().handle(OrderGoodsDHActivity.this); // 手动触发反馈
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the filter panel before the switch, whatever its code; the
        // switch itself branches on resultCode, not requestCode.
        filterPopup.handleSearchResult(resultCode,resultCode,data);
        switch (resultCode) {
            // Scanner result: empty text shows a message, otherwise an active search runs, so the
            // code appears in the box and a single hit opens directly.
            case 100: {
                if (data == null) {
                    return;
                }
                String scanData = data.getExtras().getString("data");
                if(TextUtils.isEmpty(scanData)) {
                    DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().handle(OrderGoodsDHActivity.this); // 手动触发反馈
                } else {
                    LogUtils.logDebug("扫一扫返回数据 = ", scanData);
                    searchBills(scanData, true);
                }
            }
            break;
            // A bill returned from another screen is removed from the list by billsId; if it was
            // not found, or has no id, the whole list is reloaded instead.
            case 1006:{
                OrderGoodsDHBillsModal returnModal = (OrderGoodsDHBillsModal) data.getExtras().getSerializable("billsModal");
                if (returnModal != null) {
                    boolean isHasSync = false; // 是否在列表中找到并移除了返回的单据
                    if (!TextUtils.isEmpty(returnModal.billsId)) {
                        // The loop walks backwards so removing index i does not shift entries
                        // still to be checked, and it removes every entry with that id.
                        for (int i = billsList.size() - 1; i >= 0; i--) {
                            OrderGoodsDHBillsModal syncBills = billsList.get(i);
                            if (syncBills.billsId.contentEquals(returnModal.billsId)) {
                                billsList.remove(i);

                                isHasSync = true;
                            }
                        }
                    }
                    // 如果没有找到返回的单据，则就重新刷新列表数据
                    if(!isHasSync) {
                        reloadBills();
                    } else {
                        refreshList();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and the views bound before any bound field is touched.
        setContentView(R.layout.activity_orderdh);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.navBar));
        ButterKnife.bind(this);
        if(!AppPaths.hideScanButton) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }
        // With no extras, or no "isHistoryBills" key, the screen stays in current mode (false).
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            this.isHistoryBills = bundle.getBoolean("isHistoryBills");
        }
        if(isHistoryBills) {
            int cl = getResources().getColor(R.color.historyNavBar);
            BaseActivity.setStatusBarColor(this, cl);
            ll_navi.setBackgroundColor(cl);
        }
        AppSession session = AppSession.getInstance();
        // userId is passed to every model parser and to the blank bill built by btn_add.
        userId = session.lastSyncKey; // 获取当前用户编号
        userLocationId = session.settings.locationId;
        tv_navTitle.setText("订货单列表");
        if(this.isHistoryBills) { // 历史单据才添加此字样进行显示。
            btn_add.setVisibility(View.GONE);
            btn_draft.setVisibility(View.GONE);
            btn_historyBills.setVisibility(View.GONE);
            tv_navTitle.setText("订货单历史单据");
        }
        // The hint matches the "billNoOrProvider" search key chosen in buildQueryParams under the
        // same flag.
        if(VersionChecker.atLeast733) {
            et_search.setHint(" 输入单号或供应商搜索");
        }
        // Handler() here binds to the main looper, so initViews runs on the UI thread after 40 ms;
        // the adapter, filter panel and first load do not exist before that.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        },40);
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed here so it does not outlive the screen if a request is
        // still pending.
        DialogUtil.dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter's count are ignored.
        if(position < listView.getAdapter().getCount()) {
            OrderGoodsDHBillsModal bills = (OrderGoodsDHBillsModal) listView.getAdapter().getItem(position);
            // 如果是本地的草稿单据，则直接打开订货单详情页面编辑单据
           if(bills.status == 1 && bills.isLocalBills) {
                openBillDetail(bills);
            }
            // 否则加载在线订货单详情
            else {
                loadBillDetail(bills.billsId,false);
            }
        }
    }

    /**
     * 加载并打开订货单详情
     */
    public void loadBillDetail(String billsId,boolean isOnSearch) {
        // A null id does nothing. The space-stripped copy is used only for the search box text.
        if(billsId == null){
            return;
        }
        // 自动过滤掉原字符串中所有的空格
        String trimmedBillsId = billsId.replaceAll(" ","");
        if(isOnSearch) {
            et_search.setText(trimmedBillsId);
            et_search.selectAll();
        }
        DialogUtil.showLoadingDialog(this, "加载中...",false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderGoodsId", billsId);
        if(this.isHistoryBills) {
            map.put("billsDataType", "processedData");// 加载历史订货单需要加这个key
        }
        HttpClient.request(AppPaths.camelServerUrl, "camel/queryOrderGoodsBillDetail", map, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object responseContent) {
                LogUtils.logResponse(tag,responseContent,"订货单详情");
                OrderGoodsDHBillsModal billsModal = OrderGoodsDHBillsModal.getModalFromJsonObject((JsonObject)responseContent,userId);
                if(billsModal != null) {
                    // 重新计算总数
                    int itemsCount = billsModal.goodsList.size();
                    int total = 0, totalGift = 0;
                    for (int i = 0; i < itemsCount; i++) {
                        OrderGoodsDHModal modal = billsModal.goodsList.get(i);
                        modal.operateNum = modal.billsOperateNum; // 重置订货操作数
                        total += modal.operateNum;
                        totalGift += modal.giftNumber;
                    }
                    billsModal.totalNumber = total;
                    billsModal.totalGiftNumber = totalGift;
                    // 打开单据详情页面
                    openBillDetail(billsModal);
                } else {
                    DialogUtil.showAlert("没有找到该单据，请核对单据号");
                    ErrorHandler.getInstance().handle(OrderGoodsDHActivity.this); // 手动触发反馈
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String info) {
                DialogUtil.dismissLoading();
                DialogUtil.showInfo(info);
                ErrorHandler.getInstance().handle(OrderGoodsDHActivity.this); // 手动触发反馈
            }
        });
    }

    /**
     * 返回键按点击返回按钮处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled like the on-screen return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
