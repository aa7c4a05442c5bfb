/*
 * Shows a paged, expandable list of box records for review (operateType 6) or delivery
 * (operateType 7), with filters read from public fields that the host sets before the page is
 * shown. The lifecycle follows the list fragment: a cached root view is bound in onCreateView, and
 * initAdapter runs once when the view exists and the page is visible. initAdapter starts
 * loadFirstPage, while refresh and load-more share pageNo and dataList. subType 17 switches
 * delivery to the cargo-owner record, with another path, a recordType parameter and rows read from
 * DeliveryBill.cargoList instead of boxList. In review, a box's open-box action asks for
 * confirmation and then opens the open-box screen.
 */
package com.hc.nativeapp.app.hcpda.wms.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.wms.adapter.BillsOperateRecordBoxGoodsAdapter;
import com.hc.nativeapp.app.hcpda.wms.view.activity.CheckGoodsOpenBoxOperateActivity;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.billing.BoxItem;
import app.billing.DeliveryBill;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.RefreshHelper;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import app.network.HttpClient;
/**
 * 单据操作记录页面通过改变操作类型，适配页面显示
 * wms:操作记录页面 6复核/7交货
 *
 */
public class FragmentBillsOperateRecordBox extends BaseFragment implements AdapterView.OnItemClickListener {
    private String tag = this.getClass().getSimpleName();
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.listView)
    ExpandableListView listView;

    private View rootView;
    private BillsOperateRecordBoxGoodsAdapter goodsAdapter;
    private boolean initialized = false;
    List dataList = new ArrayList();
    public int operateType;//操作类型
    /**
     * Chooses the delivery path when subType is not 17: 1 for pending records and 2 for sealed
     * ones.
     */
    public int deliverStatus;//交货状态
    public int subType;//操作子类型
    public String billId = "";//单据id
    public String billType = "";//单据类型
    /**
     * Sent only for subType 17, in place of deliveryType.
     */
    public String recordType = "";//货主交货时的记录类型
    /**
     * Passed to the adapter as openBox.
     */
    public boolean extraFlag;
    /**
     * Next page to request; reset to 1 by loadFirstPage and moved on by each page with rows.
     */
    private int pageNo = 1;
    Context context;

    public FragmentBillsOperateRecordBox() {
    }

    //获取请求参数
    private HashMap<String, Object> buildRequestParams() {
        // Builds the query from the fields at call time; review sends the bill id and billType as
        // reviewType, and delivery sends the bill id plus recordType for subType 17 or billType as
        // deliveryType otherwise.
        HashMap<String, Object> params = new HashMap<>();
        if (operateType == 6) {//复核
            if (billId != null) params.put("reviewBillId", billId);
            params.put("reviewType", billType);
        } else if (operateType == 7) {//交货
            if (billId != null) params.put("deliveryBillId", billId);
            if(subType == 17){
                params.put("recordType", recordType);
            }else {
                params.put("deliveryType", billType);
            }
        }
        // Page size is fixed at 15 and the page number is sent as text.
        params.put("pageSize", "15");
        params.put("pageNo", String.valueOf(pageNo));
        return params;
    }

    //获取请求地址，注意区分收发货
    private String getRequestPath() {
        String path = "";
        if (operateType == 6) {//复核-交货复核-封箱记录
            path = "wolfwms/servlet/rfReviewSealRecord";
        } else if (operateType == 7) {//交货
            // subType 17 is checked first, so deliverStatus has no effect on the cargo-owner
            // record; with another subType, a deliverStatus other than 1 or 2 sets no path.
            if(subType == 17) {//货主交货记录
                path = "wolfwms/servlet/rfDeliveryByCargoRecord";
            }else if(deliverStatus == 1){//待交货封箱
                path = "wolfwms/servlet/rfDeveryPendingRecord";
            }else if(deliverStatus == 2){//交货封箱
                path = "wolfwms/servlet/rfDeverySealRecord";
            }
        }
        return path;
    }

    //初始化ListView
    private void initAdapter() {
        // The adapter gets its mode fields before it is attached to the list.
        goodsAdapter = new BillsOperateRecordBoxGoodsAdapter(context);
        goodsAdapter.operateType = operateType;
        goodsAdapter.listType = subType;
        goodsAdapter.openBox = extraFlag;
        goodsAdapter.deliverStatus = deliverStatus;
        goodsAdapter.listener = new BillsOperateRecordBoxGoodsAdapter.OpenBoxListener() {
            @Override
            public void onOpenBoxClick(BoxItem data) {
                // Confirmation is asked only for a non-null box; cancelling does nothing.
                if (null != data) {
                    DialogUtil.showConfirm(context, "温馨提示", "确认进行拆箱操作吗？", "确认拆箱", "取消", new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            // Only review launches the open-box screen, passing subType as
                            // menuType, the box as dataModal and billType as billsType; in
                            // delivery, confirming has no further step.
                            if(operateType == 6) {
                                Intent intent = new Intent(context, CheckGoodsOpenBoxOperateActivity.class);//拆分箱操作
                                Bundle bundle = new Bundle();
                                bundle.putInt("menuType", subType);
                                bundle.putSerializable("dataModal", data);
                                bundle.putString("billsType", billType);
                                intent.putExtras(bundle);
                                launchActivity(intent, 0, 4);
                            }
                        }
                    });
                }
            }
        };
        listView.setAdapter(goodsAdapter);
        listView.setOnItemClickListener(FragmentBillsOperateRecordBox.this);
        // Removes the default expand indicator of ExpandableListView.
        listView.setGroupIndicator(null);
        initRefresh();

        // Views and context come from onCreateView, so setup must follow it; the first load starts
        // at once behind a loading dialog.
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
        // Saves the page number for restoring after a failure; pageNo is reset before
        // buildRequestParams runs, so page 1 is requested.
        final int previousPageNo = pageNo;
        pageNo = 1;
        HttpClient.request(
                AppPaths.wmsServerUrl,
                getRequestPath(),
                buildRequestParams(), true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object responseObject) {
                        LogUtils.logResponse(tag, responseObject, "单据操作记录Box列表");
                        List dataListTemp = null;
                        if(subType == 17) {//返回货位
                            // For subType 17 the response is parsed as a delivery bill and its
                            // cargoList becomes the rows; other types read the boxList field.
                            DeliveryBill billData = DeliveryBill.fromMap((JsonObject)responseObject, subType);
                            dataListTemp = billData.cargoList;
                        }else{
                            dataListTemp = BoxItem.listFromField(responseObject, "boxList", operateType);
                        }
                        // A null list keeps the old rows, restores the page number and shows an
                        // alert; an empty list clears the rows so the empty state shows.
                        if (null != dataListTemp) {
                            if (dataListTemp.size() > 0) {
                                dataList = dataListTemp;
                                // Example: page 1 with rows moves pageNo to 2 for the next
                                // load-more.
                                pageNo++;
                            } else {
                                dataList.clear();
                            }
                            RefreshHelper.updateLoadState(refreshLayout,dataList.size(),loadingLayout,true);
                            updateAdapter();
                        } else {
                            pageNo = previousPageNo;
                            DialogUtil.showAlert("没有获取到数据");
                        }

                        // Both data branches end the refresh and close the loading dialog.
                        refreshLayout.finishRefresh();
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure restores the page number and keeps the current rows.
                        pageNo = previousPageNo;
                        refreshLayout.finishRefresh();
                        DialogUtil.dismissLoading();
                        DialogUtil.showSuccess(message);
                        ErrorHandler.getInstance().handle(context);
                    }
                });
    }

    private void loadNextPage() {
        // Requests the current pageNo, which is the page after the last one loaded.
        HttpClient.request(
                AppPaths.wmsServerUrl,
                getRequestPath(),
                buildRequestParams(), true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object responseObject) {
                        LogUtils.logResponse(tag, responseObject, "单据操作记录Box列表");
                        // Later pages are read as the first one: subType 17 lists orders (cargoList).
                        List dataListTemp = subType == 17 ? DeliveryBill.fromMap((JsonObject) responseObject, subType).cargoList
                                : BoxItem.listFromField(responseObject, "boxList", operateType);
                        // A null or empty page marks no more data and leaves the rows and pageNo
                        // unchanged.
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
                        // A failed load-more only closes the footer, so the same page is tried
                        // next time.
                        refreshLayout.finishLoadMore();
                        DialogUtil.showSuccess(message);
                    }
                });
    }

    private void updateAdapter() {
        goodsAdapter.setData(dataList);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and reused; bound again on each call so the fields point at its children.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragmentBillsOperateRecordBox, null);
        }
        ButterKnife.bind(this, rootView);
        // Detaches a reused root from its old parent before returning it, since a view can have
        // only one parent.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        context = getActivity();

        // The reused list keeps its footer when the view is created again, so the footer is added
        // only when none is present.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(LayoutInflater.from(context).inflate(R.layout.listFooter, null));
        }

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before the view exists; onViewCreated then does the setup.
        if (null == rootView) {
            return;
        }
        // initialized makes sure that this method and onViewCreated together run initAdapter only
        // once.
        if (!initialized && isVisibleToUser) {
            //可见的时候（用户可以看到这个fragment）
            initAdapter();

            initialized = true;
        }
    }

    @Override
    public void reloadData() {
        // Before setup this does nothing; afterwards it scrolls to the top and reloads page 1.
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

        // Handles a page that is already visible when its view is created.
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
