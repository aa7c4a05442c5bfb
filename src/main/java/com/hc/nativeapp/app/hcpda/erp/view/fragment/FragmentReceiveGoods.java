/*
 * Shows a paged list of receiving bills for one of four receive types, loaded from the camel
 * server, and hands a tapped or uniquely found bill to the hosting ReceiveGoodsActivity.
 * onCreateView binds the views and a new adapter, then checkLoginAndLoad checks the session user
 * and office before it wires pull-to-refresh and load-more and runs the first query. queryBills
 * resets pageNo to 1 and replaces goodsList, while loadMore reuses currentBillNo and the current
 * pageNo to append the next page. Both requests are built by buildQueryParams, so pageNo,
 * currentBillNo, receiveGoodsType, isProcessedData and queryParams act as state shared between
 * them. receiveGoodsType must be set before onCreateView to affect the adapter mode and the first
 * query.
 */
package com.hc.nativeapp.app.hcpda.erp.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.adapter.ReceiveGoodsAdapter;
import com.hc.nativeapp.app.hcpda.erp.view.activity.ReceiveGoodsActivity;
import com.hc.nativeapp.common.widget.BillsFilterPanel;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.util.RefreshHelper;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.inventory.ReceiveBill;
import app.inventory.UserInfo;

import app.log.Logger;
public class FragmentReceiveGoods extends Fragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Filled by ButterKnife in onCreateView, so these views are null until the fragment's view has
	 * been created.
	 */
	@BindView(R.id.refreshLayout)
	RefreshLayout refreshLayout;
	@BindView(R.id.loadingLayout)
	LoadingLayout loadingLayout;
	@BindView(R.id.listView)
	ListView listView;

	Context context;
	/**
	 * Holds ReceiveBill objects: replaced by a new list on a non-empty first page, cleared in
	 * place on an empty one, and appended to by loadMore.
	 */
	List goodsList = new ArrayList();
	private ReceiveGoodsAdapter adapter;

	private View rootView;

	private boolean isRestrictedMode = false;
	/**
	 * Becomes true after a successful query made with a non-empty bill number, and false after one
	 * made without.
	 */
	public boolean isSearching = false;
	/**
	 * Bill-number filter of the last queryBills call, reused by loadMore so later pages stay on
	 * the same search; reloadList sets it to null.
	 */
	private String currentBillNo = "";

	// 收货类型：1 配送单(PSSH)，2 订货单(RK)，3 调拨单(DBSH)，4 返仓单(rsOperType=storeReceive)
	public int receiveGoodsType = 1;
	
	/**
	 * Next page to request: queryBills resets it to 1 and each non-empty page advances it, so
	 * after the first page arrives it is 2 and load-more asks for page 2.
	 */
	private int pageNo = 1;
	
	/**
	 * When true, requests also carry billsDataType=processedData.
	 */
	public boolean isProcessedData;
	/**
	 * Its filterValues are merged into every list request.
	 */
	public BillsFilterPanel queryParams;
	
	/**
	 * Types outside 1 to 4 fall back to the generic name set first.
	 */
	public static String getReceiveGoodsTypeName(int receiveGoodsType) {
		String name = "收货单";
		if (receiveGoodsType == 1) {
			name = "配送单";
		} else if (receiveGoodsType == 2) {
			name = "订货单";
		} else if (receiveGoodsType == 3) {
			name = "调拨单";
		} else if (receiveGoodsType == 4) {
			name = "返仓单";
		}
		return name;
	}

	/**
	 * Unknown types give an empty code; buildQueryParams sends rsOperType instead of this code for
	 * type 4, so FCSH is not sent from this file.
	 */
	private String getInStockType(int curmod) {
		if (curmod == 1) {
			return "PSSH";
		} else if (curmod == 2) {
			return "RK";
		} else if (curmod == 3) {
			return "DBSH";
		} else if (curmod == 4) {
			return "FCSH";
		}
		return "";
	}

	/**
	 * Type 4 bills come from their own endpoint; all other types share the receiving-list
	 * endpoint.
	 */
	private String getQueryUrl() {
		if (receiveGoodsType == 4) {
			return "camel/queryRSList";
		}
		return "camel/queryInvReceivingList";
	}
	
	/**
	 * Order matters: filter values are put after billNo and can replace it, while the type,
	 * processed-data and paging keys come last and win over any filter entry of the same name.
	 * Example: type 3, billNo "X", pageNo 2 gives billNo=X, inStockType=DBSH, pageSize=15,
	 * pageNo=2.
	 */
	private java.util.HashMap<String, Object> buildQueryParams(String billNo) {
		java.util.HashMap<String, Object> params = new java.util.HashMap<String, Object>();
		UserInfo currentUser = AppSession.getInstance().settings;
		if (currentUser != null && currentUser.office != null) {
			params.put("userOfficeId", currentUser.office.id);
			params.put("userOfficeType", currentUser.office.type);
		}
		if (!TextUtils.isEmpty(billNo)) {
			params.put("billNo", billNo);
		}
		if (queryParams != null && queryParams.filterValues != null) {
			params.putAll(queryParams.filterValues);
		}
		if (receiveGoodsType == 4) {
			params.put("rsOperType", "storeReceive");
		} else {
			params.put("inStockType", getInStockType(receiveGoodsType));
		}
		if (isProcessedData) {
			params.put("billsDataType", "processedData");
		}
		params.put("pageSize", "15");
		params.put("pageNo", String.valueOf(pageNo));
		return params;
	}
	
	/**
	 * Without a session user and office, it only stops the refresh indicator and shows content, so
	 * no refresh listeners are installed and nothing is loaded.
	 */
	private void checkLoginAndLoad() {
		UserInfo currentUser = AppSession.getInstance().settings;
		if (currentUser == null || currentUser.office == null) {
			DialogUtil.showInfo("登录状态生效，请重新登录");
			refreshLayout.finishRefresh(false);
			loadingLayout.showContent();
		} else {
			int userType = currentUser.userType;
			// User types 3 and 4 switch on restricted mode.
			isRestrictedMode = (userType == 3 || userType == 4);
			initRefreshListeners();
			reloadList();
		}			
	}

	/**
	 * Pull-to-refresh calls reloadList, which drops any bill-number search; pulling up calls
	 * loadMore for the next page.
	 */
	private void initRefreshListeners() {
		RefreshHelper.initRefreshLayout(context, refreshLayout, loadingLayout, true, true);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				reloadList();
			}
		});

		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				loadMore();
			}
		});
	}

	/**
	 * Sends the same filter as the last query with the current pageNo, so it depends on queryBills
	 * having run first.
	 */
	private void loadMore() {
		HttpClient.request(AppPaths.camelServerUrl, getQueryUrl(),
				buildQueryParams(currentBillNo), true, new HttpClient.ResponseCallback() {
				
			@Override
			public void onSuccess(Object object) {
				LogUtils.logData("FragmentReceiveGoods", object, "收货单据列表");
				List<ReceiveBill> newBills = ReceiveBill.parseListField(object,
						"records", receiveGoodsType);
				// A null or empty page ends paging with the no-more-data state.
				if (newBills == null || newBills.size() <= 0) {
					refreshLayout.finishLoadMoreWithNoMoreData();
					DialogUtil.showSuccess("没有更多数据了");
				} else {
					goodsList.addAll(newBills);
					// pageNo advances only after a non-empty page, so an empty or failed load asks
					// for the same page again.
					pageNo++;
					refreshAdapter();
					refreshLayout.finishLoadMore();
				}				
			}
			
			@Override
			public void onFailure(String errMsg) {
				refreshLayout.finishLoadMore();
				DialogUtil.showSuccess(errMsg);				
			}
		});
	}

	/**
	 * Must run after goodsList is reassigned, because the adapter keeps the list reference it was
	 * last given.
	 */
	private void refreshAdapter() {
		adapter.setItems(goodsList);
	}

	/**
	 * Removes only the first bill whose ordersId matches, returning at once so the index shift
	 * after removal is never hit; with no match the list is unchanged.
	 */
	public void removeBillByNo(String billNo) {
		if (goodsList == null || billNo == null) {
			return;
		}
		int size = goodsList.size();
		for (int i = 0; i < size; i++) {
			ReceiveBill bill = (ReceiveBill) goodsList.get(i);
			if (bill.ordersId.contentEquals(billNo)) {
				goodsList.remove(i);
				refreshAdapter();
				return;
			}
		}
	}

	/**
	 * Casts the host activity, so this fragment must live in a ReceiveGoodsActivity; the bill's
	 * ordersId and haveBoxInfo are passed to its searchBill.
	 */
	public void openDetail(ReceiveBill receiveBill) {
		if (receiveBill != null) {
			ReceiveGoodsActivity activity = (ReceiveGoodsActivity) getActivity();
			activity.searchBill(receiveBill.ordersId, false, receiveBill.haveBoxInfo);
		}
	}

	/**
	 * Loads the first page with no bill-number filter and without opening any detail.
	 */
	public void reloadList() {
		queryBills(null, false);
	}
	
	/**
	 * With openIfSingle set, a result of exactly one bill opens its detail, and an empty result
	 * shows a not-found dialog and raises the error notification.
	 */
	public void queryBills(final String billNo, final boolean openIfSingle) {		
		DialogUtil.showLoadingDialog(context, "加载中...", true);
		// Reset before buildQueryParams so the request asks for page 1 and later load-more pages
		// follow this search.
		pageNo = 1;
		currentBillNo = billNo;
		HttpClient.request(AppPaths.camelServerUrl, getQueryUrl(),
				buildQueryParams(billNo), true, new HttpClient.ResponseCallback() {

			@Override
			public void onSuccess(Object object) {
				LogUtils.logData("FragmentReceiveGoods", object, "收货单据列表");
				List<ReceiveBill> newBills = ReceiveBill.parseListField(object,
						"records", receiveGoodsType);
				if (newBills != null) {
					if (newBills.size() > 0) {
						// A first page is stored and pageNo moves from 1 to 2.
						goodsList = newBills;
						pageNo++;
					} else {
						goodsList.clear();						
					}
					// Updates the refresh and loading state from the new list size before the
					// adapter is refreshed.
					RefreshHelper.updateLoadState(refreshLayout, goodsList.size(), loadingLayout, true);
					refreshAdapter();
					isSearching = !TextUtils.isEmpty(billNo);
					DialogUtil.dismissLoading();
					if (openIfSingle) {
						int listSize = goodsList.size();
						if (listSize == 0) {
							DialogUtil.showMessageDialog(
									context, "没有搜索到对应的单据",
									PdaUtils.buildScanInfoMessage(billNo),
									"我知道了");
							ErrorHandler.getInstance().notifyError(context);
						} else if (listSize == 1) {
							openDetail((ReceiveBill) goodsList.get(0));
						}
					}					
				} else {
					DialogUtil.showAlert("没有获取到数据");
					DialogUtil.dismissLoading();
				}
				// Ends the refresh indicator on both the null and non-null paths.
				refreshLayout.finishRefresh();
			}

			@Override
			public void onFailure(String errMsg) {
				// On failure the displayed list stays as it was; only the indicators are cleared
				// and the message is shown.
				refreshLayout.finishRefresh();
				DialogUtil.dismissLoading();
				DialogUtil.showSuccess(errMsg);
				LogUtils.debug("FragmentReceiveGoods","errMsg = "+errMsg);
			}

		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.debug("FragmentReceiveGoods","resultCode = " + resultCode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated once and reused when the view is recreated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragmentReceiveGoods, null);
		}

		ButterKnife.bind(this, rootView);

		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，
		// 要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		Logger.info("enter FragmentReceiveGoods receiveGoodsType: "
				+ receiveGoodsType);
		// context is first set here, so the loading and dialog code works only after onCreateView.
		context = getActivity();
		// A new adapter is built each time, taking its mode from receiveGoodsType.
		adapter = new ReceiveGoodsAdapter(context);
		adapter.receiveMode = receiveGoodsType;
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Every call to onCreateView starts a fresh login check and first-page load.
		checkLoginAndLoad();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Positions at or past the adapter's count are ignored.
		if (position < listView.getAdapter().getCount()) {
			ReceiveBill item = (ReceiveBill) listView.getAdapter().getItem(
					position);
			openDetail(item);
		}

	}

    @Override
	public void onResume()
	{
		super.onResume();
	}

}
