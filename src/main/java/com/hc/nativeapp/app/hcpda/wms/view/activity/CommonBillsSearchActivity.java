/*
 * Lists and searches warehouse bills of one kind, chosen by the menuType extra, and opens the
 * matching operation screen for the bill the user picks. onCreate reads menuType, operateType,
 * listRefreshType and an optional work area. initSearchMode then sets the title, the search hint
 * and the single adapter for that kind, and either shows cachedBills, waits for input, or loads
 * page one. loadFirstPage and loadNextPage share pageNo and the bills list and pass replies
 * through parseNoteList and bindAdapterData. Typed, scanned or tapped codes reach searchBill
 * through searchByCode or onItemClick; searchBill either queries a bill list and drills into one
 * match or, with queryGoods true, fetches the bill's detail. Request paths, parameters and parsing
 * keys are all chosen by switching on menuType, so the switches in buildRequestParams,
 * getRequestUrl, parseNoteList, bindAdapterData, initAdapterAndTitle and searchBill must agree for
 * every value.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.CheckBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.FayunBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.FayunLodingBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.MoveBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.PickingBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.ReceiveGoodsBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.SecondaryAllocationBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.SecondaryPickBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.ShangjiaBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.StocktakingBillsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import app.base.BaseActivity;
import app.dialog.SelectListDialog;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import app.billing.AsnInfo;
import app.billing.CargoBill;
import app.billing.DeliveryBill;
import app.billing.DeliveryBillItem;
import app.billing.DeviceInfo;
import app.billing.MovePlan;
import app.billing.MovePlanItem;
import app.billing.PickBill;
import app.billing.PickTask;
import app.billing.PutawayBill;
import app.billing.PutawayBillItem;
import app.billing.ReceiveDetailBill;
import app.billing.ReviewBill;
import app.billing.ReviewOrder;
import app.billing.SalesBill;
import app.billing.ShipBill;
import app.billing.StocktakeCount;
import app.billing.WorkArea;

import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.RefreshHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用单据搜索界面
 */
public class CommonBillsSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Pull-to-refresh container. initRefreshLayout enables refresh and load-more on it according
     * to listRefreshType, and each page load ends by calling finishRefresh or one of the
     * finishLoadMore methods on it.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Holds the empty view that initRefreshLayout configures; RefreshHelper.updateLoadState
     * receives it together with the bill count after page one arrives.
     */
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;  //导航栏标题
    /**
     * initAdapterAndTitle makes this visible for menuType 11 and 17, and for 19 when
     * deviceInfo.receiverLocked is set; the btn_add() handler opens a record list for 11 and 17.
     */
    @BindView(R.id.btn_add)
    TextView btn_add;

    @BindView(R.id.btn_navRight)
    ImageView btn_navRight; //导航栏右侧按钮
    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;
    /**
     * Visible for receiving (menuType 1, 2, 3) and move plans (23). Its selected index picks the
     * receive or allot mode in openBillOperate and, for 23, is copied into segmentIndex.
     */
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;
    /**
     * Search box wired up by initSearchWatcher; searchBill writes the cleaned code back into it
     * when selectSearch is true.
     */
    @BindView(R.id.et_search)
    ClearEditText et_search;
    /**
     * onCreate wires this to the camera scanner only when AppPaths.hasHardwareScanner is false,
     * and hides it otherwise.
     */
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * One adapter field per bill kind. initAdapterAndTitle creates only the one for the current
     * menuType (FayunBillsAdapter is shared by 16, 17 and 26), so the other fields stay null and
     * bindAdapterData must follow the same mapping.
     */
    private ReceiveGoodsBillsAdapter receiveGoodsAdapter;
    private CheckBillsAdapter checkBillsAdapter;
    private ShangjiaBillsAdapter shangjiaAdapter;
    private FayunBillsAdapter fayunBillsAdapter;
    private PickingBillsAdapter pickingAdapter;
    private MoveBillsAdapter moveBillsAdapter;
    private SecondaryPickBillsAdapter secondaryPickAdapter;
    private SecondaryAllocationBillsAdapter secondaryAllocationAdapter;
    private FayunLodingBillsAdapter fayunLoadingAdapter;
    private StocktakingBillsAdapter stocktakingAdapter;

    //菜单类型值
    private int menuType;
    //操作类型值
    private int operateType;

    //列表刷新类型（0-不刷新，1-刷新，2-下拉刷新，上拉加载）
    private int listRefreshType;

    //作业区域模型类
    private WorkArea workAreaModal;

    /**
     * Rows currently shown. loadFirstPage or cachedBills replace it, loadNextPage appends to it,
     * and bindAdapterData hands it to the adapter. It is a raw List whose element type depends on
     * menuType: AsnInfo, PutawayBillItem, PickTask, CargoBill, ReviewOrder, ShipBill,
     * DeliveryBillItem, MovePlanItem or StocktakeCount.
     */
    private List bills = new ArrayList();
    /**
     * Set by initSearchMode from menuType and used both in the navigation title and in the
     * not-found alert of loadFirstPage.
     */
    private String billTypeName = "";

    //下拉刷新标志
    private boolean enableRefresh = false;
    //上拉加载标志
    private boolean enableLoadMore = false;
    //分页加载的页码值
    private int pageNo = 1;
    //分段控制控件索引值
    private int segmentIndex = 0;

    /**
     * Static list that initSearchMode shows instead of loading when listRefreshType is 0. This
     * class only reads it there and resets it to null in exitPage, so it does not outlive the
     * page.
     */
    public static List cachedBills = null;

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        // Kept so pageNo can be rolled back when the request fails or yields no parsable list,
        // keeping pageNo in step with what bills still holds.
        final int previousPageNo = pageNo;
        // Reset before the params are built so the request asks for page one. Example: after two
        // loadNextPage calls pageNo is 4; this call sends pageNo "1", and a non-empty reply makes
        // it 2, so the next load-more asks for page 2.
        pageNo = 1;
        //分页查询参数
        HashMap<String, Object> params = buildRequestParams(null, false);

        // Uses the list-mode path for the current menuType, the same one loadNextPage uses.
        HttpClient.request(AppPaths.wmsServerUrl, getRequestUrl(), params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.logResponse(context, response, "CommonBillsSearch列表返回数据");
                JsonObject map = (JsonObject) response;
                // parseNoteList returns null for menuType values it does not handle and whenever
                // the model parser yields null; both cases are handled below like a failed load.
                List records = parseNoteList(map);
                if (records != null) {
                    // A non-empty page replaces the whole list rather than appending, since this
                    // is always page one.
                    if (records.size() > 0) {
                        bills = records;
                        pageNo++;
                    } else {
                        // Clears the list in place. When bills was assigned from cachedBills, that
                        // static list is emptied as well.
                        bills.clear(); //清空所有列表

                        // The alert appears only in search mode (listRefreshType 0); the
                        // auto-loading modes show no alert for an empty reply.
                        if (listRefreshType == 0) {
                            DialogUtil.showAlert("没有搜索到" + billTypeName);
                        }
                    }

                    // Passes the new row count and enableLoadMore to RefreshHelper before the
                    // adapter is rebound.
                    RefreshHelper.updateLoadState(refreshLayout, bills.size(), loadingLayout, enableLoadMore);
                    refreshList();
                } else {
                    // No usable list came back, so bills is left untouched and pageNo goes back to
                    // the page it held before this call.
                    pageNo = previousPageNo;
                    if (listRefreshType == 0) {
                        DialogUtil.showAlert("没有搜索到" + billTypeName);
                    }
                }

                // Reached from every success branch, so both the pull spinner and the loading
                // dialog are closed whichever branch ran.
                refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String error) {
                // Restores the counter so the next refresh or load-more asks for the same pages as
                // before this call.
                pageNo = previousPageNo;
                refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(error);

                ErrorHandler.getInstance().handleRequestError(CommonBillsSearchActivity.this);
            }
        });
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        //分页查询参数
        HashMap<String, Object> params = buildRequestParams(null, false);

        // Sends the current pageNo, which loadFirstPage or the previous call has already advanced
        // to the next unread page. pageNo grows only after rows arrive, so after a failure the
        // next load-more retries the same page.
        HttpClient.request(AppPaths.wmsServerUrl, getRequestUrl(), params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.logResponse(context, response, "CommonBillsSearch列表返回数据");
                JsonObject map = (JsonObject) response;
                List records = parseNoteList(map);
                // An empty or unparsable page is taken as the end of the data, and the footer is
                // switched to its no-more-data state.
                if (records != null && records.size() > 0) {
                    // Appends to the same list object the adapter already holds; refreshList then
                    // passes it to the adapter again.
                    bills.addAll(records);
                    pageNo++;

                    refreshList();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    DialogUtil.showSuccess("没有更多数据了");
                }
            }

            @Override
            public void onFailure(String error) {
                refreshLayout.finishLoadMore();
                DialogUtil.showSuccess(error);
            }
        });
    }

    //解析单据列表
    private List parseNoteList(JsonObject dataList) {
        // Maps menuType to the JSON field holding the list and to the model that parses it.
        // menuType 16 and 19 read the same deliveryNoteList field, but into ShipBill and
        // DeliveryBillItem respectively, while 17 and 26 share deliveryByCargoNoteList. Values
        // with no case leave records null.
        List records = null;
        switch (menuType) {
            case 1:
            case 2: {
                records = AsnInfo.listFromField(dataList, "receivingNoteList", menuType);
                break;
            }
            case 3: {
                records = AsnInfo.listFromField(dataList, "receivingCrossNoteList", menuType);
                break;
            }
            case 5:
            case 6: {
                records = PutawayBillItem.listFromObject(dataList, "putawayNoteList", menuType);
                break;
            }
            case 7: {
                records = PickTask.parseTasksFromObject(dataList, "pickNoteList", menuType);
                break;
            }
            case 10: {
                records = CargoBill.listFromObject(dataList, "sortingNoteList", menuType);
                break;
            }
            case 11:
            case 12: {
                records = CargoBill.listFromObject(dataList, "cargoNoteList", menuType);
                break;
            }
            case 14:
            case 15: {
                records = ReviewOrder.listFromField(dataList, "reviewNoteList", menuType);
                break;
            }
            case 17:
            case 26: {
                records = ShipBill.listFromObject(dataList, "deliveryByCargoNoteList", menuType);
                break;
            }
            case 16: {
                records = ShipBill.listFromObject(dataList, "deliveryNoteList", menuType);
                break;
            }
            case 19: {
                records = DeliveryBillItem.listFromObject(dataList, "deliveryNoteList", menuType);
                break;
            }
            case 23: {
                records = MovePlanItem.listFromField(dataList, "planMoveNoteList", menuType);
                break;
            }
            case 24: {
                records = StocktakeCount.parseCountsFromObject(dataList, "countNoteList");
                break;
            }
        }

        return records;
    }

    /**
     * Single redraw entry point; every loader calls it after changing bills.
     */
    private void refreshList() {
        bindAdapterData();
    }

    //绑定数据源
    private void bindAdapterData() {
        // Must pick the same adapter field that initAdapterAndTitle created for this menuType,
        // because every other adapter field is still null.
        switch (menuType) {
            case 1:
            case 2:
            case 3: {
                receiveGoodsAdapter.setItems(bills);
                break;
            }
            case 5:
            case 6: {
                shangjiaAdapter.setItems(bills);
                break;
            }
            case 7: {
                pickingAdapter.setItems(bills);
                break;
            }
            case 10: {
                secondaryPickAdapter.setBills(bills);
                break;
            }
            case 11:
            case 12: {
                secondaryAllocationAdapter.setBills(bills);
                break;
            }
            case 14:
            case 15: {
                checkBillsAdapter.setBillItems(bills);
                break;
            }
            case 16:
            case 17:
            case 26: {
                fayunBillsAdapter.setBills(bills);
                break;
            }
            case 19: {
                fayunLoadingAdapter.setBills(bills);
                break;
            }
            case 23: {
                // Recomputed on every bind because segmentIndex can change after the adapter was
                // created: segment 0 gives viewMode 1 and segment 1 gives 2.
                moveBillsAdapter.viewMode = (segmentIndex == 0) ? 1 : 2;
                moveBillsAdapter.setBills(bills);
                break;
            }
            case 24: {
                stocktakingAdapter.setItems(bills);
                break;
            }
        }
    }

    /**
     * 构建请求参数
     *
     * @param billNo      单据号码
     * @param queryGoods  是否搜索单据商品明细
     */
    private HashMap<String, Object> buildRequestParams(String billNo, boolean queryGoods) {
        // Each menuType adds its fixed type flag and, in detail mode (queryGoods true), the bill
        // code under that endpoint's own key; list mode then gets the paging keys at the bottom.
        // menuType 3 and 24 have no case and send only the paging keys.
        HashMap<String, Object> params = new HashMap<>();

        switch (menuType) {
            case 1: {
                params.put("receiveType", "rfReNormal");
                if (queryGoods) {
                    params.put("asnCode", billNo);
                }
                break;
            }
            case 2: {
                params.put("receiveType", "rfReFast");
                if (queryGoods) {
                    params.put("asnCode", billNo);
                }
                break;
            }
            case 5: {
                params.put("putawayType", "rfPutNormal");
                if (queryGoods) {
                    params.put("putawayBillCode", billNo);
                }
                break;
            }
            case 6: {
                params.put("putawayType", "rfPutPallet");
                if (queryGoods) {
                    params.put("putawayBillCode", billNo);
                }
                break;
            }
            case 7: {
                if (queryGoods) {
                    params.put("pickBillCode", billNo);
                } else {
                    params.put("pickType", "0");
                }
                // The work area comes from the launching screen's extras and is optional. When it
                // is absent the key is left out instead of being sent empty.
                if (workAreaModal != null) {
                    params.put("workAreaId", workAreaModal.workAreaId);
                }
                break;
            }
            case 10: {
                if (queryGoods) {
                    params.put("sortingBillCode", billNo);
                }
                if (workAreaModal != null) {
                    params.put("workAreaId", workAreaModal.workAreaId);
                }
                break;
            }
            case 11: {
                if (queryGoods) {
                    params.put("billCode", billNo);
                    if (workAreaModal != null) {
                        params.put("workAreaId", workAreaModal.workAreaId);
                    }
                } else {
                    if (workAreaModal != null) {
                        params.put("workAreaId", workAreaModal.workAreaId);
                    }
                    // menuType 11 and 12 share the cargo endpoints and differ in list mode only by
                    // type "0" versus "1".
                    params.put("type", "0");
                }
                break;
            }
            case 12: {
                if (queryGoods) {
                    params.put("billCode", billNo);
                    if (workAreaModal != null) {
                        params.put("workAreaId", workAreaModal.workAreaId);
                    }
                } else {
                    if (workAreaModal != null) {
                        params.put("workAreaId", workAreaModal.workAreaId);
                    }
                    params.put("type", "1");
                }
                break;
            }
            case 14:
            case 15: {
                if (queryGoods) {
                    params.put("reviewBillCode", billNo);
                    if (workAreaModal != null) {
                        params.put("workAreaId", workAreaModal.workAreaId);
                    }
                } else {
                    // Both review kinds share one endpoint; reviewType "0" selects the 普通复核 list
                    // and "1" the 波次复核 list.
                    if (menuType == 14) {
                        params.put("reviewType", "0");
                    } else {
                        params.put("reviewType", "1");
                    }
                    if (workAreaModal != null) {
                        params.put("workAreaId", workAreaModal.workAreaId);
                    }
                }
                break;
            }
            case 16: {
                params.put("deliveryType", "0");
                if (queryGoods) {
                    params.put("deliveryBillCode", billNo);
                }
                break;
            }
            case 17: {
                if (queryGoods) {
                    params.put("deliveryBillCode", billNo);
                } else {
                    params.put("type", "0");
                }
                break;
            }
            case 19: {
                params.put("deliveryType", "1");
                if (queryGoods) {
                    params.put("deliveryBillCode", billNo);
                }
                break;
            }
            case 23: {
                if (queryGoods) {
                    // movePlanType carries the raw segment index (0 or 1) as an Integer, unlike
                    // the 1 or 2 value that searchBill passes to openMovePlanOperate.
                    params.put("movePlanType", segmentIndex);
                    params.put("moveType", "0");
                    params.put("movePlanBillCode", billNo);
                    if (workAreaModal != null) {
                        params.put("workAreaId", workAreaModal.workAreaId);
                    }
                } else {
                    params.put("movePlanType", segmentIndex);
                    if (workAreaModal != null) {
                        params.put("workAreaId", workAreaModal.workAreaId);
                    }
                }
                break;
            }
            case 26: {
                if (queryGoods) {
                    params.put("deliveryBillCode", billNo);
                } else {
                    params.put("type", "1");
                }
                break;
            }
        }

        // Paging keys are added only in list mode. A non-null billNo means a code search, which
        // always asks for page one and leaves pageNo untouched; a null billNo, from the paging
        // loaders, uses the running counter. Example: searchBill("P001", true, false) with
        // menuType 7 sends pickType "0", billCode "P001", pageNo "1" and pageSize "15", plus
        // workAreaId when a work area was passed in.
        if (!queryGoods) {
            if (billNo != null) {
                params.put("billCode", billNo);
                params.put("pageNo", "1");
            } else {
                params.put("pageNo", String.valueOf(pageNo));
            }
            // Page size is fixed at 15 rows, also for code searches.
            params.put("pageSize", "15");
        }

        return params;
    }

    /**
     * List-mode shorthand used by loadFirstPage and loadNextPage.
     */
    private String getRequestUrl() {
        return getRequestUrl(false);
    }

    /**
     * 获取请求url地址
     *
     * @param queryGoods 是否搜索单据商品明细
     */
    private String getRequestUrl(boolean queryGoods) {
        // Stays empty for menuType values with no case. menuType 3 and 24 return their list path
        // even when queryGoods is true, and 16 and 19 share the delivery paths.
        String url = "";
        switch (menuType) {
            case 1:
            case 2: {
                if (queryGoods) {
                    url = "wolfwms/servlet/rfReGoodsLIst";
                } else {
                    url = "wolfwms/servlet/rfReNotePage";
                }
                break;
            }
            case 3: {
                url = "wolfwms/servlet/rfReCrossNotePage";
                break;
            }
            case 5:
            case 6: {
                if (queryGoods) {
                    url = "wolfwms/servlet/rfShelfGoodsList";
                } else {
                    url = "wolfwms/servlet/rfShelfNotePage";
                }
                break;
            }
            case 7: {
                if (queryGoods) {
                    url = "wolfwms/servlet/rfPickGoodsList";
                } else {
                    url = "wolfwms/servlet/rfPickNotePage";
                }
                break;
            }
            case 10: {
                if (queryGoods) {
                    url = "wolfwms/servlet/rfSortingGoodsList";
                } else {
                    url = "wolfwms/servlet/rfSortingNotePage";
                }
                break;
            }
            case 11:
            case 12: {
                if (queryGoods) {
                    url = "wolfwms/servlet/rfCargoGoodsList";
                } else {
                    url = "wolfwms/servlet/rfCargoNotePage";
                }
                break;
            }
            case 14:
            case 15: {
                if (queryGoods) {
                    url = "wolfwms/servlet/rfReviewGoodsList";
                } else {
                    url = "wolfwms/servlet/rfReviewNotePage";
                }
                break;
            }
            case 16:
            case 19: {
                if (queryGoods) {
                    url = "wolfwms/servlet/rfDeliveryBoxList";
                } else {
                    url = "wolfwms/servlet/rfDeliveryNotePage";
                }
                break;
            }
            case 17:
            case 26: {
                if (queryGoods) {
                    url = "wolfwms/servlet/rfDeliveryByCargoList";
                } else {
                    url = "wolfwms/servlet/rfDeliveryByCargoNotePage";
                }
                break;
            }
            case 23: {
                if (queryGoods) {
                    url = "wolfwms/servlet/rfMovePlanGoodsList";
                } else {
                    url = "wolfwms/servlet/rfMovePlanNotePage";
                }
                break;
            }
            case 24: {
                url = "wolfwms/servlet/rfCountNotePage";
                break;
            }
        }

        return url;
    }

    /**
     * 绑定list数据源
     */
    private BaseAdapter bindListAdapter(BaseAdapter adapter) {
        // Installs the adapter and routes its row taps to onItemClick. The same object is returned
        // so each caller can cast it into its typed field in one line.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return adapter;
    }

    private void initAdapterAndTitle() {
        // The device settings are read once; only the menuType 19 branch uses them, to decide
        // whether btn_add is shown.
        AppSession s = AppSession.getInstance();
        DeviceInfo config = s.deviceInfo;

        // Each branch decides whether the header shows the plain title or the segment control,
        // sets the search hint, and creates the one adapter for this menuType. Several branches
        // also copy menuType into a field on the adapter: mode, checkMode, selectedIndex or
        // selectedPosition.
        switch (menuType) {
            case 1:
            case 2:
            case 3: {
                tv_navTitle.setVisibility(View.GONE);
                segmentControlView.setVisibility(View.VISIBLE);
                // menuType 3 offers the two allot modes, while 1 and 2 offer the two receive
                // modes; openBillOperate reads the selected index when a bill is opened.
                if (menuType == 3) {
                    segmentControlView.setTexts(new String[]{"商品收配", "门店收配"});
                } else {
                    segmentControlView.setTexts(new String[]{"按单收货", "托盘收货"});
                }

                et_search.setHint(" 输入收货单号、ERP单号或发货方搜索");

                receiveGoodsAdapter = (ReceiveGoodsBillsAdapter) bindListAdapter(new ReceiveGoodsBillsAdapter(this));
                break;
            }
            case 5:
            case 6: {
                tv_navTitle.setVisibility(View.VISIBLE);
                segmentControlView.setVisibility(View.GONE);

                if (menuType == 5) {
                    et_search.setHint(" 输入任务单号、ERP单号或发货方搜索");
                } else {
                    et_search.setHint(" 输入任务单号、ERP单号或托盘号搜索");
                }

                shangjiaAdapter = (ShangjiaBillsAdapter) bindListAdapter(new ShangjiaBillsAdapter(this));
                shangjiaAdapter.mode = menuType;
                break;
            }
            case 7: {
                tv_navTitle.setVisibility(View.VISIBLE);
                segmentControlView.setVisibility(View.GONE);

                et_search.setHint(" 输入单号、收货方或业务类型搜索");

                pickingAdapter = (PickingBillsAdapter) bindListAdapter(new PickingBillsAdapter(this));
                pickingAdapter.selectedPosition = menuType;
                break;
            }
            case 10: {
                tv_navTitle.setVisibility(View.VISIBLE);
                segmentControlView.setVisibility(View.GONE);

                et_search.setHint(" 输入或扫描分拣单号");

                secondaryPickAdapter = (SecondaryPickBillsAdapter) bindListAdapter(new SecondaryPickBillsAdapter(this));
                secondaryPickAdapter.selectedIndex = menuType;
                break;
            }
            case 11:
            case 12: {
                tv_navTitle.setVisibility(View.VISIBLE);
                segmentControlView.setVisibility(View.GONE);

                et_search.setHint(" 输入或扫描订单号");

                secondaryAllocationAdapter = (SecondaryAllocationBillsAdapter) bindListAdapter(new SecondaryAllocationBillsAdapter(this));
                secondaryAllocationAdapter.selectedIndex = menuType;

                if (menuType == 11) {
                    btn_add.setVisibility(View.VISIBLE);
                    btn_add.setText("分货记录");
                }
                break;
            }
            case 14:
            case 15: {
                tv_navTitle.setVisibility(View.VISIBLE);
                segmentControlView.setVisibility(View.GONE);

                et_search.setHint(" 输入复核单号、ERP单号或收货方搜索");

                checkBillsAdapter = (CheckBillsAdapter) bindListAdapter(new CheckBillsAdapter(this));
                checkBillsAdapter.checkMode = menuType;
                break;
            }
            case 16: {
                tv_navTitle.setVisibility(View.VISIBLE);
                segmentControlView.setVisibility(View.GONE);

                et_search.setHint(" 输入发运单号、ERP单号或收货方搜索");

                fayunBillsAdapter = (FayunBillsAdapter) bindListAdapter(new FayunBillsAdapter(this));
                fayunBillsAdapter.mode = menuType;
                break;
            }
            case 17:
            case 26: {
                tv_navTitle.setVisibility(View.VISIBLE);
                segmentControlView.setVisibility(View.GONE);

                et_search.setHint(" 输入发运单号、ERP单号或门店搜索");

                fayunBillsAdapter = (FayunBillsAdapter) bindListAdapter(new FayunBillsAdapter(this));
                fayunBillsAdapter.mode = menuType;

                if (menuType == 17) {
                    btn_add.setVisibility(View.VISIBLE);
                    btn_add.setText("发运记录");
                }
                break;
            }
            case 19: {
                tv_navTitle.setVisibility(View.VISIBLE);
                segmentControlView.setVisibility(View.GONE);

                et_search.setHint(" 输入或扫描装车单号");

                fayunLoadingAdapter = (FayunLodingBillsAdapter) bindListAdapter(new FayunLodingBillsAdapter(this));
                fayunLoadingAdapter.mode = menuType;

                if (config.receiverLocked) {
                    btn_add.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 23: {
                tv_navTitle.setVisibility(View.GONE);
                segmentControlView.setVisibility(View.VISIBLE);

                segmentControlView.setTexts(new String[]{"一般移位", "品质转换"});
                // A segment change on the move-plan screen stores the new index, which both
                // buildRequestParams and bindAdapterData read, and then reloads page one under a
                // loading dialog.
                segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
                    @Override
                    public void onSegmentChanged(int selectedIndex) {
                        segmentIndex = selectedIndex;

                        DialogUtil.showLoading(CommonBillsSearchActivity.this, "加载中...");
                        loadFirstPage();
                    }
                });

                et_search.setHint(" 输入或扫描移位任务单号");

                moveBillsAdapter = (MoveBillsAdapter) bindListAdapter(new MoveBillsAdapter(this));
                moveBillsAdapter.viewMode = (segmentIndex == 0) ? 1 : 2;
                break;
            }
            case 24: {
                tv_navTitle.setVisibility(View.VISIBLE);
                segmentControlView.setVisibility(View.GONE);

                et_search.setHint(" 输入或扫描盘点任务单号");

                stocktakingAdapter = (StocktakingBillsAdapter) bindListAdapter(new StocktakingBillsAdapter(this));
                break;
            }
        }
    }

    private void initSearchMode() {
        // The search box listener is bound before any list loading starts, and also in the
        // unsupported-type case, which exits right after.
        initSearchWatcher();

        //列表标题后缀
        String titleSuffix = "单据";

        // Sets the label used in titles and alerts. Any value without a case goes to default,
        // including 0, which menuType keeps when the launching intent carried no menuType extra.
        switch (menuType) {
            case 1: {
                billTypeName = "普通收货";
                break;
            }
            case 2: {
                billTypeName = "快捷收货";
                break;
            }
            case 3: {
                billTypeName = "收配收货";
                break;
            }
            case 5: {
                billTypeName = "普通上架";
                break;
            }
            case 6: {
                billTypeName = "托盘上架";
                break;
            }
            case 7: {
                billTypeName = "普通拣货";
                break;
            }
            case 10: {
                billTypeName = "分拣";
                break;
            }
            case 11: {
                billTypeName = "分货";
                break;
            }
            case 12: {
                billTypeName = "分货记录";
                break;
            }
            case 14: {
                billTypeName = "普通复核";
                break;
            }
            case 15: {
                billTypeName = "波次复核";
                break;
            }
            case 16: {
                billTypeName = "按箱发运";
                break;
            }
            case 17: {
                billTypeName = "按单发运";
                break;
            }
            case 19: {
                billTypeName = "装车发运";
                break;
            }
            case 23: {
                billTypeName = "计划移位";
                break;
            }
            case 24: {
                billTypeName = "盘点";
                // Only stocktaking uses the 任务 suffix; every other kind keeps 单据 for the
                // auto-loading title.
                titleSuffix = "任务";
                break;
            }
            case 26: {
                billTypeName = "按单发运记录";
                break;
            }
            // Returns right after exitPage, so initAdapterAndTitle and the refresh setup never run
            // for an unsupported type and no adapter is needed.
            default: {
                DialogUtil.showInfo("不支持的搜索类型，请重试");
                ErrorHandler.getInstance().handleRequestError(CommonBillsSearchActivity.this);
                exitPage();
                return;
            }
        }

        //初始化adapter数据源及title
        initAdapterAndTitle();
        // Runs after the adapters exist, because loadFirstPage, started just below or later by a
        // pull, ends in bindAdapterData.
        initRefreshLayout();

        // listRefreshType 0 is search mode and nothing loads automatically. With a non-empty
        // cachedBills the page becomes a picker over those rows (title ends in 选择); otherwise it
        // waits for input and raises the keyboard after 150 ms.
        if (listRefreshType == 0) {
            if (cachedBills != null && cachedBills.size() > 0) {
                tv_navTitle.setText(billTypeName + "选择");
                bills = cachedBills;

                refreshList();
            } else {
                tv_navTitle.setText(billTypeName + "搜索");

                SearchUtils.showKeyboardDelayed(et_search, 150);
            }
        } else {
            // listRefreshType 1 and 2 load page one immediately under a loading dialog, with the
            // title built from billTypeName and the suffix.
            tv_navTitle.setText(billTypeName + titleSuffix);

            DialogUtil.showLoadingDialog(CommonBillsSearchActivity.this, "加载中...", true);
            loadFirstPage();
        }
    }

    private void initRefreshLayout() {
        // listRefreshType 1 enables pull-to-refresh only, 2 adds load-more, and 0 leaves both
        // flags false.
        if (listRefreshType == 1) {
            enableRefresh = true;
        } else if (listRefreshType == 2) {
            enableRefresh = true;
            enableLoadMore = true;
        }

        RefreshHelper.setupRefresh(this, refreshLayout, null, enableRefresh, enableLoadMore);

        RefreshHelper.setupEmptyView(loadingLayout, R.drawable.noBills, "暂无单据", true);

        // A pull always restarts from page one through loadFirstPage, and load-more continues from
        // pageNo through loadNextPage.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                loadFirstPage();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                loadNextPage();
            }
        });
    }

    private void initSearchWatcher() {
        // Each keyword the search helper reports goes to searchByCode, the same path that scanned
        // codes take from onActivityResult.
        SearchUtils.bindSearch(CommonBillsSearchActivity.this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String keyword) {
                searchByCode(keyword);
            }
        });
    }

    /**
     * 发运操作界面
     */
    public void openFayunOperate(DeliveryBill bill) {
        // The bill is handed over through the static FayunOperateActivity.currentBill field rather
        // than the bundle; only menuType goes in as an extra.
        if (bill == null) {
            return;
        }

        FayunOperateActivity.currentBill = bill;

        Intent intent = new Intent(this, FayunOperateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("menuType", menuType);

        intent.putExtras(bundle);
        startPage(intent, 0, 4);
    }

    /**
     * movePlanType here is 1 or 2, already mapped from segmentIndex by searchBill. isAutoSearch is
     * stored under the key "isShangjia", and searchBill always passes false.
     */
    public void openMovePlanOperate(MovePlan plan, int movePlanType, boolean isAutoSearch) {
        if (plan == null) {
            return;
        }

        // The plan travels through the static normalPlan field, while the work area, when present,
        // goes in as an extra.
        MovePlanOperateActivity.normalPlan = plan;
        Intent intent = new Intent(this, MovePlanOperateActivity.class);
        Bundle bundle = new Bundle();

        if (workAreaModal != null) {
            bundle.putSerializable("workAreaModal", workAreaModal);
        }
        bundle.putInt("menuType", menuType);
        bundle.putInt("movePlanType", movePlanType);
        bundle.putBoolean("isShangjia", isAutoSearch);

        intent.putExtras(bundle);
        startPage(intent, 0, 4);
    }

    /**
     * 收货操作界面
     *
     * @param asnInfo 收货单据模型
     */
    public void openBillOperate(AsnInfo asnInfo) {
        // Segment index 0 maps to mode 1 and any other index to mode 2. menuType 3 goes to the
        // allot screens, and 1 and 2 go to the receive screen.
        if (menuType == 3) {
            if (segmentControlView.getSelectedIndex() == 0) {
                openRgAllotOperate(asnInfo, 1);
            } else {
                openRgAllotOperate(asnInfo, 2);
            }
        } else {
            if (segmentControlView.getSelectedIndex() == 0) {
                openReceiveGoodsOperate(asnInfo, 1);
            } else {
                openReceiveGoodsOperate(asnInfo, 2);
            }
        }
    }

    /**
     * 收配操作界面
     *
     * @param asnInfo    收货单据模型
     * @param allotModel 收配类型 1-商品收配 2-门店收配
     */
    public void openRgAllotOperate(AsnInfo asnInfo, int allotModel) {
        if (asnInfo == null) {
            return;
        }

        Intent intent;
        Bundle bundle;

        // Only modes 1 and 2 are handled; any other allotModel returns without opening anything.
        switch (allotModel) {
            case 1: {
                intent = new Intent(this, RgAllotOperateActivity.class);
                bundle = new Bundle();
                break;
            }
            case 2: {
                intent = new Intent(this, RgAllotShopActivity.class);
                bundle = new Bundle();
                break;
            }
            default: {
                return;
            }
        }

        bundle.putInt("menuType", menuType);

        bundle.putSerializable("dataModal", asnInfo);

        intent.putExtras(bundle);
        startPage(intent, 0, 4);
    }

    /**
     * 收货操作界面
     *
     * @param asnInfo     收货单据模型
     * @param receiveType 收货方式 1-按单收货 2-托盘收货
     */
    public void openReceiveGoodsOperate(AsnInfo asnInfo, int receiveType) {
        if (asnInfo == null) {
            return;
        }

        Intent intent = new Intent(this, ReceiveGoodsOperateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("menuType", menuType);
        bundle.putSerializable("dataModal", asnInfo);
        // receiveGoodsType is 1 for 按单收货 and 2 for 托盘收货, as chosen by openBillOperate from the
        // segment.
        bundle.putInt("receiveGoodsType", receiveType);

        intent.putExtras(bundle);
        startPage(intent, 0, 4);
    }

    /**
     * 在线单据详情(收货单)
     *
     * @param bill 收货单据ReceiveDetailBill模型
     */
    public void openReceiveGoodsDetail(ReceiveDetailBill bill) {
        // searchBill calls this only after checking that the bill is non-null and its goodsList is
        // non-empty. The bill passes through a static field.
        ReceiveGoodsOperateDetailActivity.currentBill = bill;

        Intent intent = new Intent(this, ReceiveGoodsOperateDetailActivity.class);
        Bundle bundle = new Bundle();

        bundle.putInt("menuType", menuType);
        // The receive mode is read from the segment control at the moment the detail reply is
        // handled.
        bundle.putInt("receiveGoodsType", (segmentControlView.getSelectedIndex() == 0) ? 1 : 2);
        intent.putExtras(bundle);

        startPage(intent, 0, 4);
    }

    /**
     * 复核操作界面
     *
     * @param bill 复核ReviewBill模型
     */
    public void openCheckGoodsOperate(ReviewBill bill) {
        if (bill == null) {
            return;
        }

        // The review bill goes through the static currentBill field, and the work area goes in as
        // an optional extra.
        CheckGoodsOperateActivity.currentBill = bill;

        Intent intent = new Intent(this, CheckGoodsOperateActivity.class);
        Bundle bundle = new Bundle();
        if (workAreaModal != null) {
            bundle.putSerializable("workAreaModal", workAreaModal);
        }
        bundle.putInt("menuType", menuType);

        intent.putExtras(bundle);
        startPage(intent, 0, 4);
    }

    /**
     * 拣货操作界面
     *
     * @param bill            拣货PickBill模型
     * @param pickingGoodsType 操作类型
     */
    public void openPickingGoodsOperate(PickBill bill, int pickingGoodsType) {
        if (bill == null) {
            return;
        }

        // pickingGoodsType is chosen by the caller; searchBill passes 1.
        PickingGoodsOperateActivity.currentBill = bill;

        Intent intent = new Intent(this, PickingGoodsOperateActivity.class);
        Bundle bundle = new Bundle();
        if (workAreaModal != null) {
            bundle.putSerializable("workAreaModal", workAreaModal);
        }
        bundle.putInt("menuType", menuType);
        bundle.putInt("pickingGoodsType", pickingGoodsType);

        intent.putExtras(bundle);
        startPage(intent, 0, 4);
    }

    /**
     * 上架操作界面
     *
     * @param bill 上架单据PutawayBill模型
     */
    public void openShangjiaOperate(PutawayBill bill) {
        if (bill == null) {
            return;
        }

        ShangjiaOperateActivity.currentBill = bill;

        Intent intent = new Intent(this, ShangjiaOperateActivity.class);
        Bundle bundle = new Bundle();

        bundle.putInt("menuType", menuType);

        intent.putExtras(bundle);
        startPage(intent, 0, 4);
    }

    /**
     * 分拣操作界面
     *
     * @param bill 分拣模型
     */
    public void openSecondaryPickGoods(SalesBill bill) {
        if (bill == null) {
            return;
        }

        // A bill whose finished flag is set is refused with a message, and no screen is opened.
        if (bill.finished) {
            DialogUtil.showInfo("该单据已分货完成，不能再进行操作");
            return;
        }

        SecondaryPickGoodsOperateActivity.currentOrder = bill;

        Intent intent = new Intent(this, SecondaryPickGoodsOperateActivity.class);
        Bundle bundle = new Bundle();
        if (workAreaModal != null) {
            bundle.putSerializable("workAreaModal", workAreaModal);
        }
        bundle.putInt("menuType", menuType);

        intent.putExtras(bundle);
        startPage(intent, 0, 4);
    }

    /**
     * 分货操作界面
     *
     * @param bill 分货模型
     */
    public void openSecondaryPickAllocation(SalesBill bill) {
        if (bill == null) {
            return;
        }

        // Used for both menuType 11 and 12; the menuType extra is the only thing that tells the
        // two apart.
        SecondaryPickAllocationOperateActivity.currentBill = bill;

        Intent intent = new Intent(this, SecondaryPickAllocationOperateActivity.class);
        Bundle bundle = new Bundle();

        if (workAreaModal != null) {
            bundle.putSerializable("workAreaModal", workAreaModal);
        }
        bundle.putInt("menuType", menuType);

        intent.putExtras(bundle);
        startPage(intent, 0, 4);
    }

    /**
     * 盘点操作界面
     *
     * @param bill 盘点单据StocktakeCount模型
     */
    public void openStocktakingLocation(StocktakeCount bill) {
        if (bill == null) {
            return;
        }

        // Unlike most openers here, the count record goes in as a serializable extra rather than
        // through a static field.
        Intent intent = new Intent(this, StocktakingLocationActivity.class);
        Bundle bundle = new Bundle();

        bundle.putInt("menuType", menuType);
        bundle.putSerializable("dataModal", bill);

        intent.putExtras(bundle);
        startPage(intent, 0, 4);
    }

    void requestCameraPermission() {
        // Asks only for CAMERA through BaseActivity.requestPermission; the granted case continues
        // in onPermissionGranted.
        requestPermission(new String[]{"android.permission.CAMERA"});
    }

    /**
     * Starts ScanActivity with 100, the same value as the resultCode branch in onActivityResult
     * that reads the scanned text.
     */
    @Override
    protected void onPermissionGranted() {
        //打开扫码界面开始扫码
        ScanActivity.start(this, 100);
    }

    /**
     * When operateType is non-zero the list acts as a chooser, and any tap just closes the page.
     * Otherwise the tapped row's code is searched in detail mode, or the row is opened directly.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter's count are ignored, so getItem is only asked for real
        // rows.
        if (position >= listView.getAdapter().getCount()) {
            return;
        }

        if (operateType == 0) {
            AsnInfo billItem;
            String billCode;

            switch (menuType) {
                case 1:
                case 2: {
                    billItem = (AsnInfo) listView.getAdapter().getItem(position);

                    // Blind-scan receive bills are fetched in detail mode first. Other receive
                    // bills, and every menuType 3 bill, fall through to openBillOperate with the
                    // list row itself.
                    if (billItem.beBlindScan) {
                        searchBill(billItem.asnCode, false, true);
                        return;
                    }
                    break;
                }
                case 3: {
                    billItem = (AsnInfo) listView.getAdapter().getItem(position);
                    break;
                }
                case 5:
                case 6: {
                    PutawayBillItem billItem1 = (PutawayBillItem) listView.getAdapter().getItem(position);

                    billCode = billItem1.putawayBillCode;
                    searchBill(billCode, false, true);
                    return;
                }
                case 7: {
                    PickTask billItem1 = (PickTask) listView.getAdapter().getItem(position);

                    billCode = billItem1.pickBillCode;
                    searchBill(billCode, false, true);
                    return;
                }
                case 10:
                // Sorting and cargo rows all carry workBillCode, and searchBill parses a SalesBill
                // from the detail reply for all three kinds.
                case 11:
                case 12: {
                    CargoBill billItem1 = (CargoBill) listView.getAdapter().getItem(position);

                    billCode = billItem1.workBillCode;
                    searchBill(billCode, false, true);
                    return;
                }
                case 14:
                case 15: {
                    ReviewOrder billItem1 = (ReviewOrder) listView.getAdapter().getItem(position);

                    billCode = billItem1.reviewBillCode;
                    searchBill(billCode, false, true);
                    return;
                }
                case 16:
                case 17:
                case 26: {
                    ShipBill billItem1 = (ShipBill) listView.getAdapter().getItem(position);

                    billCode = billItem1.deliveryBillCode;
                    searchBill(billCode, false, true);
                    return;
                }
                case 19: {
                    DeliveryBillItem billItem1 = (DeliveryBillItem) listView.getAdapter().getItem(position);

                    billCode = billItem1.deliveryBillCode;
                    searchBill(billCode, false, true);
                    return;
                }
                case 23: {
                    MovePlanItem billItem1 = (MovePlanItem) listView.getAdapter().getItem(position);

                    billCode = billItem1.movePlanBillCode;
                    searchBill(billCode, false, true);
                    return;
                }
                case 24: {
                    StocktakeCount billItem1 = (StocktakeCount) listView.getAdapter().getItem(position);
                    // Stocktake rows already hold what the next screen needs, so no second request
                    // is made.
                    openStocktakingLocation(billItem1);
                    return;
                }
                default: {
                    return;
                }
            }

            // Reached only from the receive cases 1, 2 and 3, where billItem was assigned; every
            // other case returns earlier.
            openBillOperate(billItem);
        } else {
            exitPage();
        }
    }

    /**
     * 搜索输入或扫描的单据号
     *
     * @param billNo 单据号
     */
    public void searchByCode(String billNo) {
        //普通搜索
        if (operateType == 0) {
            // Input is ignored outside plain search mode. The two groups differ only in
            // queryGoods: the first searches a bill list and lets searchBill auto-open or offer a
            // chooser, while the second goes straight to the detail endpoint.
            switch (menuType) {
                //收货
                case 1:
                case 2:
                case 3:
                    //上架
                case 5:
                case 6:
                    //拣货
                case 7:
                    //复核
                case 14:
                case 15:
                    //按箱发运
                case 16:
                    //按单发运
                case 17:
                    //盘点
                case 24:
                case 26: {
                    //直接进行搜索单据，单据参数
                    searchBill(billNo, true, false);
                    break;
                }
                //分拣、分货
                case 10:
                case 11:
                case 12:
                    //装车
                case 19:
                    //计划移位
                case 23: {
                    // These kinds look a code up only through their detail endpoint, so one
                    // request yields the bill or nothing.
                    searchBill(billNo, true, true);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * 搜索单据
     *
     * @param billNo 单据号码
     * @param selectSearch  是否在搜索框显示并选中单号
     * @param queryGoods  是否搜索单据的商品明细
     */
    public void searchBill(String billNo, final boolean selectSearch, final boolean queryGoods) {
        // A null code is dropped without any dialog or request.
        if (billNo == null) {
            return;
        }
        //去除所有空格
        final String mom_billNo = billNo.replaceAll(" ", "");
        // Only plain space characters are removed by the line above, so "AB 12" becomes "AB12".
        // With selectSearch the cleaned code is written back and fully selected, so the next input
        // replaces it.
        if (selectSearch) {
            //搜索框显示并选中搜索的单号
            et_search.setText(mom_billNo);
            et_search.selectAll();
        }

        DialogUtil.showLoadingDialog(this, "加载中...", false);

        // The same cleaned code serves both modes: in list mode it becomes billCode with pageNo
        // "1", and in detail mode it goes under the endpoint's own code key.
        HashMap params = buildRequestParams(mom_billNo, queryGoods);
        //读取对应单据(查询具体单据)
        HttpClient.request(AppPaths.wmsServerUrl, getRequestUrl(queryGoods), params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject map = (JsonObject) response;
                LogUtils.logResponse(context, response, "单据搜索返回数据");
                // foundBill records that the reply held a bill or at least one list row; billError
                // records that a bill was found but had nothing to work on. Together they choose
                // the closing message.
                boolean foundBill = false;
                boolean billError = false;

                switch (menuType) {
                    case 1:
                    case 2:
                    case 3: {
                        // In detail mode a receive bill with goods opens the detail screen, while
                        // a bill with an empty goodsList counts as found but in error.
                        if (queryGoods) {
                            ReceiveDetailBill bill = ReceiveDetailBill.fromJson(map, menuType);
                            if (bill != null) {
                                foundBill = true;
                                if (bill.goodsList.size() > 0) {
                                    openReceiveGoodsDetail(bill);
                                } else {
                                    billError = true;
                                }
                            }
                        } else {
                            // menuType 3 reads the cross-note list and 1 and 2 the normal one,
                            // matching parseNoteList.
                            String key = (menuType == 3) ? "receivingCrossNoteList" : "receivingNoteList";
                            List billList = AsnInfo.listFromField(map, key, menuType);
                            if (billList != null && billList.size() > 0) {
                                foundBill = true;

                                AsnInfo billItem = (AsnInfo) billList.get(0);
                                // Opens directly only when exactly one row came back and the
                                // cleaned code equals its asnCode or erpCode. Example: the full
                                // ERP code of a single match opens it, while a partial code
                                // matching one row still shows the chooser.
                                if (billList.size() == 1 && (billItem.asnCode.contentEquals(mom_billNo) || billItem.erpCode.contentEquals(mom_billNo))) {
                                    // Blind-scan bills, outside menuType 3, go through a second
                                    // search in detail mode instead of opening directly.
                                    if (menuType != 3 && billItem.beBlindScan) {
                                        searchBill(billItem.asnCode, false, true);
                                    } else {
                                        openBillOperate(billItem);
                                    }
                                } else {
                                    // The chooser lists every returned row; the third argument to
                                    // SelectListDialog differs per bill kind.
                                    SelectListDialog itemsDialog = new SelectListDialog(CommonBillsSearchActivity.this, R.style.dialogTheme, 12, billList);

                                    itemsDialog.setTitleText("搜索到如下单据，请选择要收货的单据");
                                    itemsDialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                                        @Override
                                        public void onItemPicked(int index) {
                                            // The index is checked against the list size before
                                            // the cast.
                                            if (index < billList.size()) {
                                                AsnInfo billItem = (AsnInfo) billList.get(index);

                                                if (menuType != 3 && billItem.beBlindScan) {
                                                    searchBill(billItem.asnCode, false, true);
                                                } else {
                                                    openBillOperate(billItem);
                                                }
                                            }
                                        }
                                    });
                                    itemsDialog.show();
                                }
                            }
                        }
                        break;
                    }
                    case 5:
                    case 6: {
                        if (queryGoods) {
                            PutawayBill bill = PutawayBill.fromRecord(map);
                            if (bill != null) {
                                foundBill = true;
                                if (bill.taskList.size() > 0) {
                                    openShangjiaOperate(bill);
                                } else {
                                    billError = true;
                                }
                            }
                        } else {
                            List billList = PutawayBillItem.listFromObject(map, "putawayNoteList", menuType);
                            if (billList != null && billList.size() > 0) {
                                foundBill = true;

                                PutawayBillItem billItem = (PutawayBillItem) billList.get(0);
                                // Even an exact single match is fetched again in detail mode using
                                // putawayBillCode, so a match on erpCode still loads by task code.
                                if (billList.size() == 1 && (billItem.putawayBillCode.contentEquals(mom_billNo) || billItem.erpCode.contentEquals(mom_billNo))) {
                                    searchBill(billItem.putawayBillCode, false, true);
                                } else {
                                    // menuType 5 and 6 pass different constants to the chooser.
                                    int selectKey = (menuType == 5) ? 22 : 23;

                                    SelectListDialog itemsDialog = new SelectListDialog(CommonBillsSearchActivity.this, R.style.dialogTheme, selectKey, billList);

                                    itemsDialog.setTitleText("搜索到如下单据，请选择要拣货的单据");
                                    itemsDialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                                        @Override
                                        public void onItemPicked(int index) {
                                            if (index < billList.size()) {
                                                PutawayBillItem billItem = (PutawayBillItem) billList.get(index);

                                                searchBill(billItem.putawayBillCode, false, true);
                                            }
                                        }
                                    });
                                    itemsDialog.show();
                                }
                            }
                        }
                        break;
                    }
                    case 7: {
                        if (queryGoods) {
                            PickBill bill = PickBill.parsePickBill(map);
                            if (bill != null) {
                                foundBill = true;

                                if (bill.taskList.size() > 0) {
                                    // A pick bill with tasks opens with pickingGoodsType 1; an
                                    // empty taskList marks it found but in error.
                                    openPickingGoodsOperate(bill, 1);
                                } else {
                                    billError = true;
                                }
                            }
                        } else {
                            List billList = PickTask.parseTasksFromObject(map, "pickNoteList", menuType);
                            if (billList != null && billList.size() > 0) {
                                foundBill = true;

                                PickTask billItem = (PickTask) billList.get(0);
                                if (billList.size() == 1 && (billItem.pickBillCode.contentEquals(mom_billNo) || billItem.erpCode.contentEquals(mom_billNo))) {
                                    searchBill(billItem.pickBillCode, false, true);
                                } else {
                                    SelectListDialog itemsDialog = new SelectListDialog(CommonBillsSearchActivity.this, R.style.dialogTheme, 32, billList);

                                    itemsDialog.setTitleText("搜索到如下单据，请选择要拣货的单据");
                                    itemsDialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                                        @Override
                                        public void onItemPicked(int index) {
                                            if (index < billList.size()) {
                                                PickTask billItem = (PickTask) billList.get(index);

                                                searchBill(billItem.pickBillCode, false, true);
                                            }
                                        }
                                    });
                                    itemsDialog.show();
                                }
                            }
                        }
                        break;
                    }
                    case 10:
                    case 11:
                    case 12: {
                        // menuType 10, 11 and 12 always arrive here as detail queries, so the
                        // reply is parsed straight into a SalesBill. 10 opens sorting, and 11 and
                        // 12 open allocation.
                        SalesBill bill = SalesBill.fromMap(map, menuType);
                        if (bill != null) {
                            foundBill = true;

                            if (bill.goodsList.size() > 0) {
                                if (menuType == 10) {
                                    openSecondaryPickGoods(bill);
                                } else {
                                    openSecondaryPickAllocation(bill);
                                }
                            } else {
                                billError = true;
                            }
                        }
                        break;
                    }
                    case 14:
                    case 15: {
                        if (queryGoods) {
                            // A found review bill opens without any check on its contents, so
                            // billError stays false for 14 and 15.
                            ReviewBill bill = ReviewBill.fromJson(map);
                            if (bill != null) {
                                foundBill = true;

                                openCheckGoodsOperate(bill);
                            }
                        } else {
                            List billList = ReviewOrder.listFromField(map, "reviewNoteList", menuType);
                            if (billList != null && billList.size() > 0) {
                                foundBill = true;

                                ReviewOrder billItem = (ReviewOrder) billList.get(0);
                                if (billList.size() == 1 && (billItem.reviewBillCode.contentEquals(mom_billNo) || billItem.erpCode.contentEquals(mom_billNo))) {
                                    searchBill(billItem.reviewBillCode, false, true);
                                } else {
                                    SelectListDialog itemsDialog = new SelectListDialog(CommonBillsSearchActivity.this, R.style.dialogTheme, 53, billList);

                                    itemsDialog.setTitleText("搜索到如下单据，请选择要复核的单据");
                                    itemsDialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                                        @Override
                                        public void onItemPicked(int index) {
                                            if (index < billList.size()) {
                                                ReviewOrder billItem = (ReviewOrder) billList.get(index);

                                                searchBill(billItem.reviewBillCode, false, true);
                                            }
                                        }
                                    });
                                    itemsDialog.show();
                                }
                            }
                        }
                        break;
                    }
                    case 16:
                    case 17:
                    case 26: {
                        if (queryGoods) {
                            DeliveryBill bill = DeliveryBill.fromMap(map, menuType);
                            if (bill != null) {
                                foundBill = true;

                                // menuType 17 needs cargo rows, 26 opens without any check, and 16
                                // needs box rows; an empty required list sets billError.
                                if (menuType == 17) {
                                    if (bill.cargoList.size() > 0) {
                                        openFayunOperate(bill);
                                    } else {
                                        billError = true;
                                    }
                                } else if (menuType == 26) {
                                    openFayunOperate(bill);
                                } else {
                                    if (bill.boxList.size() > 0) {
                                        openFayunOperate(bill);
                                    } else {
                                        billError = true;
                                    }
                                }
                            }
                        } else {
                            String key = "deliveryNoteList";
                            // Order-based shipping (17 and its record list 26) reads the by-cargo
                            // list field, and box shipping reads deliveryNoteList.
                            if (menuType == 17 || menuType == 26) {
                                key = "deliveryByCargoNoteList";
                            }

                            List billList = ShipBill.listFromObject(map, key, menuType);
                            if (billList != null && billList.size() > 0) {
                                foundBill = true;

                                ShipBill billItem = (ShipBill) billList.get(0);
                                if (billList.size() == 1 && (billItem.deliveryBillCode.contentEquals(mom_billNo) || billItem.erpCode.contentEquals(mom_billNo))) {
                                    searchBill(billItem.deliveryBillCode, false, true);
                                } else {
                                    int selectKey = 61;
                                    if (menuType == 17 || menuType == 26) {
                                        selectKey = 62;
                                    }

                                    SelectListDialog itemsDialog = new SelectListDialog(CommonBillsSearchActivity.this, R.style.dialogTheme, selectKey, billList);

                                    itemsDialog.setTitleText("搜索到如下单据，请选择要发运的单据");
                                    itemsDialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                                        @Override
                                        public void onItemPicked(int index) {
                                            if (index < billList.size()) {
                                                ShipBill billItem = (ShipBill) billList.get(index);

                                                searchBill(billItem.deliveryBillCode, false, true);
                                            }
                                        }
                                    });
                                    itemsDialog.show();
                                }
                            }
                        }
                        break;
                    }
                    case 23: {
                        // Move plans arrive only as detail replies. Segment 0 opens the operate
                        // screen with movePlanType 1, and any other segment with 2.
                        MovePlan plan = MovePlan.parsePlan(map, menuType, false);
                        if (plan != null) {
                            foundBill = true;
                            if (plan.taskList.size() > 0) {
                                openMovePlanOperate(plan, (segmentIndex == 0) ? 1 : 2, false);
                            } else {
                                billError = true;
                            }
                        }
                        break;
                    }
                    case 24: {
                        // Stocktake replies are always read as a list. A single row whose
                        // stocktakeMasterCode or countMasterCode equals the code opens directly;
                        // anything else shows a chooser.
                        List billList = StocktakeCount.parseCountsFromObject(map, "countNoteList");
                        if (billList != null && billList.size() > 0) {
                            foundBill = true;

                            StocktakeCount billItem = (StocktakeCount) billList.get(0);
                            if (billList.size() == 1 && (billItem.stocktakeMasterCode.contentEquals(mom_billNo) || billItem.countMasterCode.contentEquals(mom_billNo))) {
                                openStocktakingLocation(billItem);
                            } else {
                                SelectListDialog itemsDialog = new SelectListDialog(CommonBillsSearchActivity.this, R.style.dialogTheme, 81, billList);

                                itemsDialog.setTitleText("搜索到如下单据，请选择要盘点的单据");
                                itemsDialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                                    @Override
                                    public void onItemPicked(int index) {
                                        if (index < billList.size()) {
                                            StocktakeCount billItem = (StocktakeCount) billList.get(index);
                                            openStocktakingLocation(billItem);
                                        }
                                    }
                                });
                                itemsDialog.show();
                            }
                        }
                        break;
                    }
                }

                // Three outcomes: nothing found, found but empty, or success feedback through
                // ErrorHandler.
                if (!foundBill) {
                    DialogUtil.showMessage(CommonBillsSearchActivity.this, "没有找到该单据，请核对单据号");
                } else {
                    if (billError) {
                        DialogUtil.showMessage(CommonBillsSearchActivity.this, "该单据无商品可操作!");
                    } else {
                        ErrorHandler.getInstance().handleSuccess(CommonBillsSearchActivity.this);
                    }
                }

                // Closes the loading dialog shown at the start of this call, after the message has
                // been chosen.
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String error) {
                // On failure the dialog is closed and the error text shown; foundBill and
                // billError are not consulted.
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(error);
                ErrorHandler.getInstance().handleRequestError(CommonBillsSearchActivity.this);
            }
        });
    }

    /**
     * 返回键退出页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through return_click to exitPage, and super.onKeyDown is skipped for
        // it, so each back press clears cachedBills and sets the result before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug(context, "resultCode = " + resultCode);

        //重新加载第一页数据
        if (resultCode == 1006) {
            // Returning with resultCode 1006 and isUpdateBills true scrolls to the top and reloads
            // page one. Missing data or extras leave the list as it is, and getBoolean reads a
            // missing key as false.
            if (data == null) {
                return;
            }

            Bundle bundle = data.getExtras();
            if (bundle != null) {
                boolean isUpdateBills = bundle.getBoolean("isUpdateBills");
                if (isUpdateBills) {
                    listView.setSelectionFromTop(0, 0);
                    DialogUtil.showLoading(CommonBillsSearchActivity.this, "加载中...");
                    loadFirstPage();
                }
            }
        }
        //解析并显示返回的扫码数据
        else if (resultCode == 100) {
            if (data == null) {
                return;
            }

            Bundle bundle = data.getExtras();
            // Text from the scanner. An empty value is reported through ErrorHandler, and no
            // search is made.
            String code = bundle.getString("data");
            if (TextUtils.isEmpty(code)) {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().handleRequestError(CommonBillsSearchActivity.this);
                return;
            }

            // A non-empty scan follows the same path as typed input, so operateType and menuType
            // decide what happens next.
            LogUtils.logDebug("扫一扫返回数据 = ", code);
            //进行搜索对应正在扫的单号(搜索当前单据)
            searchByCode(code);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activityCommonBillsSearch);

        //设置状态栏颜色
        BaseActivity.applyStatusBarColor(this, getResources().getColor(R.color.statusBarColor));

        // Views must be bound before anything touches them; the delayed initSearchMode below
        // depends on this.
        ButterKnife.bind(this);
        // With a built-in scanner the camera button is hidden; otherwise a tap starts the camera
        // permission request.
        if (!AppPaths.hasHardwareScanner) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }

        //软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //获取上一页面传递过来的参数
        Bundle bundle = getIntent().getExtras();
        // Missing extras read as 0: menuType 0 later exits as unsupported, operateType 0 means
        // plain search, and listRefreshType 0 means search mode. The work area may be null.
        if (bundle != null) {
            workAreaModal = (WorkArea) bundle.getSerializable("workAreaModal");
            menuType = bundle.getInt("menuType");
            operateType = bundle.getInt("operateType");
            listRefreshType = bundle.getInt("listRefreshType");
        }
        //延时进入搜索模式
        new Handler().postDelayed(new Runnable() {
            // initSearchMode runs 40 ms later on the main looper, after the binding and extras
            // reading above are done.
            @Override
            public void run() {
                initSearchMode();
            }
        }, 40);
    }

    @OnClick
    void return_click() {  //返回
        // Also reached from onKeyDown for the back key.
        exitPage();
    }

    @OnClick
    void btn_navRight() {  //导航右侧按钮
    }

    void exitPage() {   //页面退出
        // Clears the static cachedBills before finishing so a later search-mode open does not show
        // these rows. The result code 60 matches the request code that btn_add uses when it opens
        // a record list.
        CommonBillsSearchActivity.cachedBills = null;
        setResult(60);
        finishWithAnim(8);
    }

    @OnClick
    void btn_add() {  //查看记录

        // menuType 11 opens this same screen as the 分货记录 list (menuType 12), and 17 opens it as
        // the 按单发运记录 list (26). Both open with paging (listRefreshType 2), plain search and the
        // current work area; other types do nothing.
        switch (menuType) {
            case 11: {
                Intent intent = new Intent(this, CommonBillsSearchActivity.class);
                Bundle bundle = new Bundle();
                if (workAreaModal != null) {
                    bundle.putSerializable("workAreaModal", workAreaModal);
                }
                bundle.putInt("menuType", 12);
                bundle.putInt("operateType", 0);
                bundle.putInt("listRefreshType", 2);

                intent.putExtras(bundle);
                startPage(intent, 60, 4);
                break;
            }
            case 17: {
                Intent intent = new Intent(this, CommonBillsSearchActivity.class);
                Bundle bundle = new Bundle();
                if (workAreaModal != null) {
                    bundle.putSerializable("workAreaModal", workAreaModal);
                }
                bundle.putInt("menuType", 26);
                bundle.putInt("operateType", 0);
                bundle.putInt("listRefreshType", 2);

                intent.putExtras(bundle);
                startPage(intent, 60, 4);
                break;
            }
            default: {
                break;
            }
        }
    }
}
