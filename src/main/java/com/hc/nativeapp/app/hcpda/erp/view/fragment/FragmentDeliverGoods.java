/*
 * Shows a paged list of delivery bills, merging bills stored locally through LitePal with pages
 * from the camel/queryTransferList endpoint. onCreateView binds views and the adapter, then
 * initialize routes pull-to-refresh, filter changes and the first load to reloadBills and
 * load-more to loadMoreBills. Depending on sourceType, operateType and processedOnly, reloadBills
 * shows local rows and then fetches page one on top of them, or replaces the list with the server
 * page. Results from DeliverGoodsActivity come back through onActivityResult, which edits
 * billsList in place.
 */
package com.hc.nativeapp.app.hcpda.erp.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.adapter.DeliverGoodsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.DeliverGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.view.activity.DeliverGoodsActivity;
import com.hc.nativeapp.common.widget.BillsFilterPanel;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ErrorHandler;
import app.util.DialogUtil;
import app.util.AppSession;
import app.util.LogUtils;
import app.util.RefreshHelper;
import app.util.AppPaths;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.network.HttpClient;
import org.litepal.Operator;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

import com.hc.nativeapp.R;
import app.log.Logger;
import app.inventory.UserInfo;

public class FragmentDeliverGoods extends Fragment implements AdapterView.OnItemClickListener {
    Context context;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.left_list_view_goods)
    ListView listView;
    /**
     * loadLocalBills can swap in the database result list, so code holding the old instance would
     * miss later changes.
     */
    List billsList = new ArrayList();
    /**
     * Picks the branch in reloadBills; only 0 adds the operateType check.
     */
    public int sourceType;
    private DeliverGoodsAdapter adapter;
    public BillsFilterPanel filterView;
    private View rootView;

    public String officeId = ""; //查询用的业务员id
    public boolean processedOnly; //是否只查询已处理的单据
    public int operateType = 0; //出库单据类型
    private boolean hasPermission = false;
    private String keyword = "";
    /**
     * Next page to request: fetchBills resets it to 1 and each non-empty page advances it by one.
     */
    private int pageNo = 1; //当前页码

    /**
     * 15 bills per page; filter panel values are merged last and so override any key of the same
     * name, e.g. a pageNo filter entry would replace the computed one.
     */
    private HashMap<String, Object> queryParams() {
        HashMap<String, Object> map = new HashMap();
        map.put("userOfficeId", this.officeId);
        map.put("queryTransferType", DeliverGoodsBillsModal.getDeliverGoodsOperateType(this.operateType));
        if (this.processedOnly) {
            map.put("billsDataType", "processedData");
        }
        map.put("pageSize", "15");
        map.put("pageNo", String.valueOf(this.pageNo));
        if (this.filterView != null && this.filterView.filterValues != null) {
            map.putAll(this.filterView.filterValues);
        }

        return map;
    }

    private void initialize() {
        UserInfo lds = AppSession.getInstance().settings;
        // Stays false when no session settings exist.
        if (lds != null) this.hasPermission = lds.userType == 3;

        bindRefreshListeners();

        reloadBills();

        // Each filter change restarts from page one; the argument is not used, as queryParams
        // reads filterView.filterValues again.
        if (this.filterView != null)
            this.filterView.filterListener = new BillsFilterPanel.OnFilterChangedListener() {
                @Override
                public void onFilterChanged(final Map<String, String> filterValues) {
                    FragmentDeliverGoods.this.reloadBills();
                }
            };
    }

    private void bindRefreshListeners() {
        RefreshHelper.init(this.context, this.refreshLayout, this.loadingLayout, true, true);

        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                FragmentDeliverGoods.this.reloadBills();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                FragmentDeliverGoods.this.loadMoreBills();
            }
        });
    }

    private void reloadBills() {
        // The dialog is closed by fetchBills' callbacks or the early return below; the local path
        // also ends in fetchBills.
        DialogUtil.showLoadingDialog(this.context, "加载中...", true);

        // With sourceType 0 only operateType 0 loads anything; after that both branches act the
        // same: processed-only lists come straight from the server with a reset, others show local
        // rows first.
        if (this.sourceType == 0) {
            // 出库单据类型不为 0 时直接结束刷新
            if (this.operateType != 0) {
                this.refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
                return;
            }

            //请求已处理单据
            if (this.processedOnly) {
                fetchBills(true);
                return;
            }
            //先加载本地缓存，再请求服务器列表
            loadLocalBills();

        } else {
            if (this.processedOnly) {
                //请求已处理单据
                this.fetchBills(true);
                return;
            }

            //先从本地缓存加载，再请求服务器
            this.loadLocalBills();
        }
    }

    private void loadMoreBills() {
        // Uses the current pageNo, which points past the last page received, and appends; an empty
        // or null result marks the end of data instead of an error.
        HttpClient.request(AppPaths.camelServerUrl, "camel/queryTransferList", this.queryParams(), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(final Object jsonObject) {
                LogUtils.logObject("DeliverGoodsActivity", jsonObject, "发货列表");
                List newList = DeliverGoodsBillsModal.getModalsFromJsonObject(jsonObject, "records", FragmentDeliverGoods.this.officeId, FragmentDeliverGoods.this.operateType);
                // e.g. with pages 1 and 2 loaded, pageNo is 3; a non-empty page 3 is appended and
                // pageNo becomes 4.
                if (newList != null && newList.size() > 0) {
                    FragmentDeliverGoods.this.billsList.addAll(newList);
                    FragmentDeliverGoods.this.pageNo++; //页码增加
                    FragmentDeliverGoods.this.refreshAdapter();
                    FragmentDeliverGoods.this.refreshLayout.finishLoadMore();
                } else {
                    FragmentDeliverGoods.this.refreshLayout.finishLoadMoreWithNoMoreData();
                    DialogUtil.showSuccess("没有更多数据了");
                }
            }

            @Override
            public void onFailure(final String s) {
                // pageNo is unchanged, so the next load-more asks for the same page.
                FragmentDeliverGoods.this.refreshLayout.finishLoadMore();
                DialogUtil.showSuccess(s);
                ErrorHandler.getInstance().handleError(FragmentDeliverGoods.this.context);
            }
        });
    }

    private void loadLocalBills() {
        // Local rows are matched on the current operateType and on the session's lastSyncKey
        // stored as officeId, newest id first.
        Operator.where("deliverGoodsOperateType = ? and officeId = ?",
                        String.valueOf(this.operateType), AppSession.getInstance().lastSyncKey).order("id desc")
                .findAsync(DeliverGoodsBillsModal.class).listen(new FindMultiCallback<DeliverGoodsBillsModal>() {
                    @Override
                    public void onFinish(final List<DeliverGoodsBillsModal> list) {
                        // A non-empty result replaces billsList outright; an empty one clears the
                        // existing list but keeps its instance.
                        if (list != null && list.size() > 0) FragmentDeliverGoods.this.billsList = list;
                        else FragmentDeliverGoods.this.billsList.clear();

                        FragmentDeliverGoods.this.refreshAdapter();

                        // With reset false, server rows are appended after the local rows just
                        // shown.
                        FragmentDeliverGoods.this.fetchBills(false);
                    }
                });
    }

    private void fetchBills(final boolean reset) {
        // Every fetch starts again from page one, even when appending to local rows.
        this.pageNo = 1;
        HttpClient.request(AppPaths.camelServerUrl, "camel/queryTransferList", this.queryParams(), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(final Object jsonObject) {
                LogUtils.logObject("DeliverGoodsActivity", jsonObject, "发货列表");

                List newList = DeliverGoodsBillsModal.getModalsFromJsonObject(jsonObject, "records",
                        FragmentDeliverGoods.this.officeId, FragmentDeliverGoods.this.operateType);
                // A null parse result leaves the list and paging untouched but still ends the
                // refresh below.
                if (newList != null) {
                    int count = newList.size();
                    // Clearing waits for the response, so old rows stay visible while the request
                    // is pending.
                    if (reset) {
                        FragmentDeliverGoods.this.billsList.clear();
                    }

                    if (count > 0) {
                        FragmentDeliverGoods.this.billsList.addAll(newList);
                        FragmentDeliverGoods.this.pageNo++; //页码增加
                    }

                    // Given the combined size, local rows included, not just this page's count.
                    RefreshHelper.updateState(FragmentDeliverGoods.this.refreshLayout, FragmentDeliverGoods.this.billsList.size(), FragmentDeliverGoods.this.loadingLayout);
                    FragmentDeliverGoods.this.refreshAdapter();
                }

                FragmentDeliverGoods.this.refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(final String s) {
                FragmentDeliverGoods.this.refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(s);
                ErrorHandler.getInstance().handleError(FragmentDeliverGoods.this.context);
            }
        });
    }

    private void refreshAdapter() {
        this.adapter.setData(this.billsList);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.d("FragmentDeliverGoods", "resultCode = " + resultCode);

        // Only result code 1006 with data carries an edited bill; the list is scanned from the end
        // so removing index i does not shift items still to visit.
        if (resultCode == 1006 && this.adapter != null && data != null) {
            DeliverGoodsBillsModal updatedBill = (DeliverGoodsBillsModal) data.getExtras().getSerializable("billsModal");
            boolean isUpdated = false;
            if (updatedBill != null) {
                int i = this.billsList.size() - 1;
                while (i >= 0) {
                    DeliverGoodsBillsModal originBills = (DeliverGoodsBillsModal) this.billsList.get(i);
                    // Matched by billsId: status 0 or 4 drops the row and its database record,
                    // status 2 replaces a server row but drops a local one, and any other status
                    // replaces the row only when both are local, then stops scanning.
                    if (originBills.billsId.contentEquals(updatedBill.billsId)) {
                        if (updatedBill.status == 0 || updatedBill.status == 4) {
                            this.billsList.remove(i);
                            originBills.deleteFromDatabase();
                            isUpdated = true;
                        } else if (updatedBill.status == 2) {
                            if (!originBills.isLocalBills) {
                                this.billsList.set(i, updatedBill);
                            } else {
                                this.billsList.remove(i);
                                originBills.deleteFromDatabase();
                            }
                            isUpdated = true;
                        } else if (originBills.isLocalBills && updatedBill.isLocalBills) {
                            this.billsList.set(i, updatedBill);
                            isUpdated = true;
                            break;
                        }
                    }

                    --i;
                }
                // A status 1 or 2 bill with no matching billsId is inserted at index 0.
                if (!isUpdated && (updatedBill.status == 1 || updatedBill.status == 2)) {
                    this.billsList.add(0, updatedBill);
                }

                this.refreshAdapter();
            }

        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup rootContainer, Bundle savedInstanceState) {
        // The inflated view is reused across calls; it is detached from its previous parent below
        // because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_deliver_goods, null);
        }
        // Binding runs on every call, even for the reused view, so the fields point at this root's
        // children.
        ButterKnife.bind(this, this.rootView);
        ViewGroup parents = (ViewGroup) this.rootView.getParent();
        if (parents != null) {
            parents.removeView(this.rootView);
        }

        Logger.log("enter FragmentDeliverGoods deliverGoodsOperateType: " + this.operateType);
        this.context = this.getActivity();
        // A new adapter is made on each call and initialize reloads the bills into it.
        this.adapter = new DeliverGoodsAdapter(this.getActivity());
        this.adapter.deliverGoodsOperateType = this.operateType;
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.initialize();
        return this.rootView;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
        // Ignores positions at or past the adapter's count.
        if (position < this.listView.getAdapter().getCount()) {
            DeliverGoodsBillsModal bills = (DeliverGoodsBillsModal) this.listView.getAdapter().getItem(position);
            DeliverGoodsActivity activity = (DeliverGoodsActivity) this.getActivity();
            // A local bill with status 1 is re-read from the database by billsId and the session
            // key, with officeId compared case-insensitively, so the activity opens the stored
            // copy; other bills are queried by id.
            if (bills.status == 1 && bills.isLocalBills) {
                DialogUtil.showLoadingDialog(this.context, "加载中...", false);
                Operator.where("billsId = ? and officeId = ? COLLATE NOCASE",
                                bills.billsId, AppSession.getInstance().lastSyncKey)
                        .findFirstAsync(DeliverGoodsBillsModal.class).listen(new FindCallback<DeliverGoodsBillsModal>() {
                            @Override
                            public void onFinish(final DeliverGoodsBillsModal bills) {
                                if (bills != null) {
                                    activity.openBills(bills);
                                } else {
                                    // No stored row: an alert is shown and the list is left as is.
                                    DialogUtil.showAlert("本地草稿单已过期，请删除！");
                                }
                                DialogUtil.dismissLoading();
                            }
                        });
            } else {
                activity.queryBill(bills.billsId, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
