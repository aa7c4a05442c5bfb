/*
 * Shows one paged list of goods records for a warehouse bill. operateType (1, 3, 4 or 6),
 * statusType and subType choose the server path, the filters and the total line, and the host sets
 * these public fields before the page is shown. onCreateView inflates and binds a cached root
 * view. Whichever of setUserVisibleHint or onViewCreated first finds the view ready and the page
 * visible runs initAdapter once, which wires the adapter and refresh listeners and starts
 * loadFirstPage. Pull-to-refresh and reloadData restart at page 1, and load-more appends the next
 * page, all sharing pageNo and dataList.
 */
package com.hc.nativeapp.app.hcpda.wms.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.wms.adapter.BillsOperateRecordGoodsAdapter;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.billing.TaskGoods;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.RefreshHelper;
import app.util.UiUtil;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import app.network.HttpClient;
/**
 * 单据操作记录页面通过改变操作类型，适配页面显示
 * wms:操作记录页面 1收货/3拣货/4分拣/6复核
 *
 */
public class FragmentBillsOperateRecord extends BaseFragment implements ListView.OnItemClickListener {
    private String tag = this.getClass().getSimpleName();
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_totalNum)
    TextView tv_totalNum;

    private View rootView;
    private BillsOperateRecordGoodsAdapter goodsAdapter;
    private boolean initialized = false;
    /**
     * Holds the rows given to the adapter; after a first page with rows it is the very list
     * returned by TaskGoods.listByType, and later pages are appended into that same list.
     */
    List dataList = new ArrayList();
    public int operateType;//操作类型
    public int statusType;//操作状态-已操作/未操作
    public int subType;//操作子类型
    public String billId = "";//单据id
    public String billType = "";//单据类型
    /**
     * Next page to request: loadFirstPage resets it to 1 and each successful page with rows moves
     * it on by one.
     */
    private int pageNo = 1;
    Context context;

    public FragmentBillsOperateRecord() {
    }

    //获取请求参数
    private HashMap<String, Object> buildRequestParams() {
        // Builds the query from the public fields at call time, so they must be set before
        // initAdapter; the bill id is sent only when not null, and a statusType other than 1 or 2
        // sends no status filter.
        HashMap<String, Object> params = new HashMap<>();
        String extraStatus;
        // Receiving maps subType 1, 2 and 3 to its receiveType code; any other subType still sends
        // receiveType, with an empty value.
        if (operateType == 1) { //收货
            if (subType == 1) {//普通收货
                extraStatus = "rfReNormal";
            } else if (subType == 2) {//收货快收
                extraStatus = "rfReFast";
            } else if (subType == 3) {//快速分配
                extraStatus = "rfReDis";
            } else {
                extraStatus = "";
            }
            params.put("receiveType", extraStatus);
            if (billId != null) params.put("asnId", billId);
            if (statusType == 1) {
                params.put("receiveStatus", "0");//待收货
            } else if (statusType == 2) {
                params.put("receiveStatus", "1");//已收货
            }
        } else if (operateType == 3) {//拣货
            if (billId != null) params.put("pickBillId", billId);
            params.put("pickType", billType);
            if (statusType == 1) {
                params.put("pickRecordStatus", "0");//待拣货
            } else if (statusType == 2) {
                params.put("pickRecordStatus", "1");//已拣货
            }
        } else if (operateType == 4) {//分拣
            // For sorting, only subType 10 adds the bill and status filters; other subTypes send
            // just the paging fields.
            if (subType == 10) {//分拣
                if (billId != null) params.put("sortingBillId", billId);
                if (statusType == 1) {
                    params.put("sortingType", "0");//待分配
                } else if (statusType == 2) {
                    params.put("sortingType", "1");//已分配
                }
            }
        } else if (operateType == 6) {//复核
            if (billId != null) params.put("reviewBillId", billId);
            params.put("reviewType", billType);
        }
        // Page size is fixed at 15 and pageNo is sent as text, e.g. "2" for the second page.
        params.put("pageSize", "15");
        params.put("pageNo", String.valueOf(pageNo));
        return params;
    }

    //获取请求地址，注意区分收发货
    private String getRequestPath() {
        // The servlet is picked by operateType alone; statusType and subType only change the
        // parameters.
        String path = "";
        if (operateType == 1) {//收货
            path = "wolfwms/servlet/rfReRecord";
        } else if (operateType == 3) {//拣货
            path = "wolfwms/servlet/rfPickRecord";
        } else if (operateType == 4) {//分拣
            path = "wolfwms/servlet/rfSortingRecord";
        } else if (operateType == 6) {//复核
            path = "wolfwms/servlet/rfReviewPendingRecord";
        }
        return path;
    }

    //初始化ListView
    private void initAdapter() {
        // Copies the type fields into the adapter before it is attached so it renders the current
        // operation; statusType is passed as leftNumMode.
        goodsAdapter = new BillsOperateRecordGoodsAdapter(context);
        goodsAdapter.operationType = operateType;
        goodsAdapter.subType = subType;
        goodsAdapter.leftNumMode = statusType;
        listView.setAdapter(goodsAdapter);
        listView.setOnItemClickListener(FragmentBillsOperateRecord.this);
        initRefresh();

        // Views are bound and context is set in onCreateView, so this must run after it; the first
        // load starts at once behind a loading dialog.
        DialogUtil.showLoadingDialog(context, "加载中...", true);
        loadFirstPage();
    }

    //初始化刷新组件
    private void initRefresh() {
        RefreshHelper.setupRefreshLayout(context, refreshLayout, null, true, true);
        RefreshHelper.setupLoadingLayout(loadingLayout, R.drawable.emptyData, "暂无记录", true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                loadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
    }

    //加载第一页数据
    private void loadFirstPage() {
        // Keeps the old page number so a failed or unusable response can put it back; pageNo is
        // set to 1 before buildRequestParams runs in the argument list, so this request always
        // asks for page 1.
        final int previousPageNo = pageNo;
        pageNo = 1;
        HttpClient.request(
                AppPaths.wmsServerUrl,
                getRequestPath(),
                buildRequestParams(), true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object responseObject) {
                        JsonObject jo = (JsonObject) responseObject;
                        LogUtils.logResponse(tag, responseObject, "单据操作记录列表");

                        // A null list keeps the old rows, restores pageNo and shows an alert; an
                        // empty list clears the rows so the empty state can show.
                        List<TaskGoods> dataListTemp = TaskGoods.listByType(jo, operateType);
                        if (null != dataListTemp) {
                            if (dataListTemp.size() > 0) {
                                dataList = dataListTemp;
                                // Example: a first page with rows moves pageNo from 1 to 2, so the
                                // next load-more asks for page 2.
                                pageNo++;
                            } else {
                                dataList.clear();
                            }

                            // Only receiving, picking and sorting read a total, from a pending
                            // (statusType 1) or done (statusType 2) sum key; for review, or any
                            // other statusType, totalQty stays 0 and the line is hidden below.
                            float totalQty = 0;
                            if (operateType == 1) {
                                if (statusType == 1) {
                                    totalQty = NodeValues.getFloat(jo.get("receivingQtyBuSum"));
                                    // formatQuantity receives both the float and its truncated
                                    // int, e.g. 12.5 and 12.
                                    tv_totalNum.setText("待收货总数：" + UiUtil.formatQuantity(totalQty, (int)totalQty));
                                } else if (statusType == 2) {
                                    totalQty = NodeValues.getFloat(jo.get("receivedQtyBuSum"));
                                    tv_totalNum.setText("收货总数：" + UiUtil.formatQuantity(totalQty, (int)totalQty));
                                }
                            }
                            else if (operateType == 3) {
                                if (statusType == 1) {
                                    totalQty = NodeValues.getFloat(jo.get("pickingQtyBuSum"));
                                    tv_totalNum.setText("待拣货总数：" + UiUtil.formatQuantity(totalQty, (int)totalQty));
                                } else if (statusType == 2) {
                                    totalQty = NodeValues.getFloat(jo.get("pickQtyBuSum"));
                                    tv_totalNum.setText("拣货总数：" + UiUtil.formatQuantity(totalQty, (int)totalQty));
                                }
                            }
                            else if (operateType == 4) {
                                if (statusType == 1) {
                                    totalQty = NodeValues.getFloat(jo.get("pendingQtyBuSum"));
                                    tv_totalNum.setText("待分拣总数：" + UiUtil.formatQuantity(totalQty, (int)totalQty));
                                } else if (statusType == 2) {
                                    totalQty = NodeValues.getFloat(jo.get("finishQtyBuSum"));
                                    tv_totalNum.setText("分拣总数：" + UiUtil.formatQuantity(totalQty, (int)totalQty));
                                }
                            }
                            // The total line is shown only for a positive sum, so a sum of 0 hides
                            // it as well.
                            tv_totalNum.setVisibility(totalQty>0?View.VISIBLE:View.GONE);
                            // Gets the size after the replace or clear above, so an empty page
                            // reports 0 rows to the loading layout.
                            RefreshHelper.updateLoadState(refreshLayout,dataList.size(),loadingLayout,true);

                            updateAdapter();
                        } else {
                            pageNo = previousPageNo;
                            DialogUtil.showAlert("没有获取到数据");
                        }

                        // Runs after both data branches, so the refresh spinner and the loading
                        // dialog always close.
                        refreshLayout.finishRefresh();
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the previous page number comes back and the rows already on
                        // screen stay.
                        pageNo = previousPageNo;
                        refreshLayout.finishRefresh();
                        DialogUtil.dismissLoading();
                        DialogUtil.showSuccess(message);
                        ErrorHandler.getInstance().handle(context);
                    }
                });
    }

    private void loadNextPage() {
        // Uses the current pageNo without resetting it, so it requests the page after the last one
        // loaded.
        HttpClient.request(
                AppPaths.wmsServerUrl,
                getRequestPath(),
                buildRequestParams(), true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object responseObject) {
                        LogUtils.logResponse(tag, responseObject, "单据操作记录列表");
                        JsonObject jo = (JsonObject) responseObject;
                        List<TaskGoods> dataListTemp = TaskGoods.listByType(jo, operateType);
                        // A null or empty page ends paging with the no-more-data state and leaves
                        // pageNo and the rows unchanged.
                        if (dataListTemp != null && dataListTemp.size() > 0) {
                            dataList.addAll(dataListTemp);
                            pageNo++;

                            updateAdapter();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            DialogUtil.showSuccess("没有更多数据了");
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed load-more only closes the footer spinner; pageNo is unchanged,
                        // so the same page is requested next time.
                        refreshLayout.finishLoadMore();
                        DialogUtil.showSuccess(message);
                    }
                });
    }

    private void updateAdapter() {
        // Hands the whole current list to the adapter after every change.
        goodsAdapter.setData(dataList);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is created again; it is bound
        // each time so the fields point at its children.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragmentBillsOperateRecord, null);
        }
        ButterKnife.bind(this, rootView);
        // A reused root view can still be attached to its old parent and must be detached before
        // it is returned, or adding it again would throw.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        // context is kept here for the adapter, dialogs and footer created later.
        context = getActivity();

        // This runs on every onCreateView, so the footer is only added while a reused rootView
        // has none yet.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(LayoutInflater.from(context).inflate(R.layout.listFooter, null));
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This hint can arrive before onCreateView; nothing is done then, and onViewCreated
        // performs the first setup once the view exists.
        if (null == rootView) {
            return;
        }
        // initialized lets only one of this method and onViewCreated set up the list, even if both
        // see the page visible.
        if (!initialized && isVisibleToUser) {
            //可见的时候（用户可以看到这个fragment）
            initAdapter();

            initialized = true;
        }
    }

    @Override
    public void reloadData() {
        // Does nothing before the first setup, since the adapter and listeners do not exist yet;
        // afterwards it scrolls to the top and reloads page 1.
        if (initialized) {
            listView.setSelectionFromTop(0, 0);

            DialogUtil.showLoading(context, "加载中...");
            loadFirstPage();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Handles a page that is already visible when its view is made, where an earlier
        // visibility hint found no rootView.
        if (getUserVisibleHint() && !initialized) {
            //可见的时候（用户可以看到这个fragment）
            initAdapter();

            initialized = true;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final int count = listView.getAdapter().getCount();
    }


}
