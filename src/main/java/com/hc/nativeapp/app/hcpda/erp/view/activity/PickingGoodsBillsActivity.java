/*
 * Shows the picking (billsType 0) or review (billsType 1) bills of the current user and office,
 * and opens one in PickingGoodsOperateActivity. In normal mode loadBills puts locally saved
 * LitePal bills at the top, and fetchBills then appends the first server page; history mode shows
 * server pages only, requested with billsDataType processedData. A scanned or typed bill id goes
 * through queryBill, which checks the local database first through BillLookupCallback and
 * otherwise calls fetchBillDetail. The chosen bill is handed over in a static field, and result
 * code 1006 from the operate screen updates, inserts or removes the matching row.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.PickingGoodsBillsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsBillsModal;
import com.hc.nativeapp.common.adapter.GirdDropDownDetailTitleAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.widget.BillsFilterPanel;
import com.hc.nativeapp.common.widget.CustomDropDownMenu;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.config.TitleItem;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.RefreshHelper;

import app.dialog.FilterUtil;

import com.hc.nativeapp.R;

import app.inventory.OptionItem;
import app.inventory.UserInfo;

import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import org.litepal.Operator;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * The activity is its own list item listener, so every row tap arrives in onItemClick below.
 */
public class PickingGoodsBillsActivity extends BaseActivity  implements AdapterView.OnItemClickListener {
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.btn_add)
    ImageView btn_add;
    @BindView(R.id.btn_historyBills)
    Button btn_historyBills;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.btn_draft)
    Button btn_draft;
    @BindView(R.id.ll_dropDownMenu)
    LinearLayout ll_dropDownMenu;
    @BindView(R.id.dropDownMenu)
    CustomDropDownMenu dropDownMenu;
    @BindView(R.id.fl_contentView)
    FrameLayout fl_contentView;
    @BindView(R.id.av_refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.lv_listView)
    ListView listView;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;

    private PickingGoodsBillsAdapter adapter;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * May be replaced by the list LitePal returns in loadBills rather than only mutated, so the
     * adapter gets the current reference through refreshAdapter after each change.
     */
    private List bills = new ArrayList();//单据列表数据
	BillsFilterPanel filterMenu;

    /**
     * Set once in onCreate to 拣货, 复核 or 操作; package-private because BillLookupCallback builds its
     * dialog texts from it.
     */
    String  titleWord = "";
    private String userId = "";// 用户id
    private String officeId = "";// 网点id
    /**
     * billsType, checkType and isHistoryBills come from the intent extras; without extras they
     * keep 0, 0 and false, which gives a normal picking list.
     */
    private int billsType;
    private int checkType;
    private boolean isHistoryBills;

	/**
	 * Bills are passed to the operate screen through these fields instead of the intent; a history
	 * list writes historyBillsModal, leaving normalBillsModal of a normal list untouched.
	 */
	public static PickingGoodsBillsModal normalBillsModal, historyBillsModal;//操作时需要传递的数据
    /**
     * Sent to the server as "Y" or "N" in both list and detail requests.
     */
    public boolean pickerFlag = false;
    /**
     * Next server page to request: loadBills resets it to 1, and it only advances after a page
     * that returned rows, so a failed or empty page is requested again next time.
     */
    private int pageNo=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_generic_bills);
		setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);

        // The keys are read as int and boolean; a missing key leaves the field at its default.
        Bundle bundleObj = this.getIntent().getExtras();
        if (bundleObj != null) {
            //1代表复核单,0代表拣货单
            billsType = bundleObj.getInt("billsType");
        	checkType = bundleObj.getInt("checkType");
			isHistoryBills = bundleObj.getBoolean("isHistoryBills");
        }

		// History mode uses its own color for both the status bar and the navigation bar.
		if (isHistoryBills) {
			int mainColor = getResources().getColor(R.color.colorHistory);
			setStatusBarColor(this, mainColor);
			ll_navi.setBackgroundColor(mainColor);
		}

    	// With AppPaths.enableFlagK set the scan button is hidden; otherwise a tap first asks for
    	// camera permission.
    	if (!AppPaths.enableFlagK) {
			btn_scan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestCameraPermission();
				}//拍照摄像头权限申请
			});
		} else {
			btn_scan.setVisibility(View.GONE);
		}

		// If no settings object exists, userId keeps its initial value and is still used in local
		// queries and server requests.
		UserInfo userInfo = AppSession.getInstance().settings;
		if(userInfo != null){
			userId = userInfo.userId;
		}
        // officeId filters the local queries and is sent as userOfficeId in list requests.
        officeId = AppSession.getInstance().lastSyncKey;
        //billsType 0代表拣货单，1代表复核单
        String word;
		// Only review lists (billsType 1) keep the drop-down bar, which holds the review-mode
		// menu; any other value falls back to 操作 and has no server endpoint below.
		if(billsType==0) {
            word = "拣货";
            //隐藏下拉菜单
            ll_dropDownMenu.setVisibility(View.GONE);
        }else if(billsType==1){
            word = "复核";
        }else {
            word = "操作";
            //隐藏下拉菜单
            ll_dropDownMenu.setVisibility(View.GONE);
        }
        titleWord = word;
        tv_navTitle.setText(titleWord + "列表");
        // Read once here; a change in serverParams while the screen is open is not picked up.
        pickerFlag = AppSession.getInstance().serverParams.isEnablePgByUser;

        //新增板块隐藏
        btn_add.setVisibility(View.GONE);
        //草稿按钮隐藏
        btn_draft.setVisibility(View.GONE);

        // A history list hides its own history button, so only one history level can be opened
        // from here.
        if(isHistoryBills){
			ll_dropDownMenu.setVisibility(View.GONE);//隐藏抽屉菜单
        	btn_historyBills.setVisibility(View.GONE);//隐藏历史单据按钮
        	tv_navTitle.setText(titleWord + "历史单据");
		}

        //延迟40毫秒初始化列表
	    new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs 40 ms later on the main thread through a Handler created on it, after
				// onCreate has returned.
				setupList();
			}
		}, 40);
    }

    /**
     * Order matters: filterMenu must exist before loadBills because buildRequestParams reads
     * filterMenu.filterValues, and the adapter must exist before loadBills calls refreshAdapter.
     */
    private void setupList(){
		// 初始化单据列表
    	if(!isHistoryBills) {
			// The review-mode menu is built only for non-history review lists.
			if (billsType == 1) {
				//设置复核模式菜单
				setupCheckModeMenu();
			}
		}

        //设置过滤菜单
        setupFilterMenu();

        //初始化编号搜索框
        setupSearch();

        // 初始化ListView控件,用于显示单据信息
        adapter=new PickingGoodsBillsAdapter(this);
        adapter.billsType = billsType;
        adapter.checkType = checkType;
        // A delete from a row only changes the in-memory list here.
        adapter.deleteListener = new PickingGoodsBillsAdapter.DeleteListener() {
			@Override
			public void onDelete(PickingGoodsBillsModal modal) {
				onBillDelete(modal);
			}
		};
        // 绑定Adapter数据源
        listView.setAdapter(adapter);
        //设置点击事件
        listView.setOnItemClickListener(this);

		//设置刷新器
		setupRefresh();

		//加载单据列表
		loadBills();
	}

	//删除ERP草稿单据：从列表中移除
	private void onBillDelete(PickingGoodsBillsModal modal) {
		// List.remove uses equals on the modal, then the adapter is given the shortened list.
		bills.remove(modal);
		refreshAdapter();
	}
    
	/***********************设置过滤菜单********************/
	private void setupFilterMenu()
	{
		// Both filter items below open ShopSearchActivity; its results come back through
		// onActivityResult, which passes them to filterMenu.handleSearchResult.
		filterMenu = new BillsFilterPanel(this, isHistoryBills);

		//配送方筛选项
		BillsFilterPanel.FilterItem distributeFilter = new BillsFilterPanel.FilterItem();
		// Multi-select distributor filter, searched in the "main" data set with department type
		// store.
		distributeFilter.title = "配  送  方";
		distributeFilter.key = "distributeDepartmentId";
		distributeFilter.multiSelect = true;
		Intent distributeShopSearchInte = new Intent(this,ShopSearchActivity.class);
		distributeShopSearchInte.putExtra("shopSearchType",0);
		distributeShopSearchInte.putExtra("customDataType","main");
		distributeShopSearchInte.putExtra("customDeptType","store");
		distributeShopSearchInte.putExtra("isSearchAll",true);//是否搜索全部
		distributeFilter.intent = distributeShopSearchInte;

		// Multi-select receiver filter, searched in the "minor" data set with department type
		// shop.
		BillsFilterPanel.FilterItem receiveFilter = new BillsFilterPanel.FilterItem();
		receiveFilter.title = "接  收  方";
		receiveFilter.key = "receiveDepartmentId";
		receiveFilter.multiSelect = true;
		Intent shopSearchInte = new Intent(this,ShopSearchActivity.class);
		shopSearchInte.putExtra("shopSearchType",0);
		shopSearchInte.putExtra("customDataType","minor");
		shopSearchInte.putExtra("customDeptType","shop");
		shopSearchInte.putExtra("isSearchAll",true);//是否搜索全部
		receiveFilter.intent = shopSearchInte;

		List<OptionItem> statusFilterList = null;
		// Status options depend on both the bill type and history mode, e.g. a history review list
		// uses getReviewStatusOptions(true).
		if(billsType == 1){
			statusFilterList = FilterUtil.getReviewStatusOptions(isHistoryBills);
		}else{
			statusFilterList = FilterUtil.getPickingStatusOptions(isHistoryBills);
		}

		//设置过滤filterMenu
		filterMenu.setFilterItems(Arrays.asList(distributeFilter,receiveFilter), false, statusFilterList);
		// Any filter change clears the bill-number search and reloads from page 1.
		filterMenu.filterListener = new BillsFilterPanel.OnFilterChangedListener() {
			@Override
			public void onFilterChanged(Map<String, String> filterMap) {
				//过滤菜单选择结束
				et_search.setText("");//取消搜素框中编号搜索
				loadBills();
			}
		};
	}

    /**
     * AppPaths.retryCount holds the selected review-mode index here: it is restored from MMKV key
     * checkModeIndex, shown in a one-tab drop-down of three modes, and written back on each pick.
     */
    private void setupCheckModeMenu() {
		MMKV shardInstance = MMKV.defaultMMKV();

		final List<View> popupViews = new ArrayList<>();
		String[] titles = new String[]{"请选择复核模式"};

		final List<TitleItem> titleItemList = new ArrayList<>();
		titleItemList.add(TitleItem.create("严格复核模式","每扫描一次商品，复核数量自动加1"));
		titleItemList.add(TitleItem.create("简易复核模式","商品扫描后，复核数默认为实际拣货数"));
		titleItemList.add(TitleItem.create("一键复核模式","所有未复核商品的复核数默认为实际拣货数"));

		String keyCheckMode = "checkModeIndex";
		int recordCheckIndex = shardInstance.getInt(keyCheckMode, 0);
		AppPaths.retryCount = recordCheckIndex;

		//提防加载进来时索引重定位异常,先处理异常
		if (AppPaths.retryCount < 0 || AppPaths.retryCount > titleItemList.size()) {
			AppPaths.retryCount = 0;
		}

		//获取默认选中项
		TitleItem recordTitleItem = null;
		// An index of 3 passes the range check above but fails here, so recordTitleItem stays null
		// and no tab text is preset, while the adapter still receives 3.
		if (AppPaths.retryCount < titleItemList.size()) {
			recordTitleItem = titleItemList.get(AppPaths.retryCount);
		}

		final ListView rightListView = new ListView(this);
		rightListView.setDividerHeight(0);
		// The adapter is given the stored index so it can highlight the saved mode when the menu
		// opens.
		final GirdDropDownDetailTitleAdapter adapter = new GirdDropDownDetailTitleAdapter(this, titleItemList, AppPaths.retryCount);
		rightListView.setAdapter(adapter);
		popupViews.add(rightListView);

		rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//选中以后关闭菜单
				adapter.setSelectedPosition(position);
				TitleItem item = titleItemList.get(position);

				dropDownMenu.setTabText(item.title);
				dropDownMenu.closeMenu();

				//持久化选中选项数据
				MMKV.defaultMMKV().encode(keyCheckMode, position);
				// Persisting to MMKV and setting the global index together means a later screen
				// starts with this mode selected.
				AppPaths.retryCount = position;
			}
		});

		//初始化顶部菜单栏
		CustomDropDownMenu.OnTabClickListener tabClickListener = new CustomDropDownMenu.OnTabClickListener() {
			@Override
			public boolean onTabClick(int tabPosition) {
				return true;
			}
		};

		boolean isLoadTabStatus = false;
		dropDownMenu.setupMenu(Arrays.asList(titles), popupViews, fl_contentView, isLoadTabStatus, tabClickListener);

		if(recordTitleItem != null){
			dropDownMenu.selectTab(recordTitleItem.title, 0);
		}
	}

	/**************设置刷新器****************/
	private void setupRefresh(){
		// Pull-to-refresh restarts from page 1 through loadBills; load-more appends the next page
		// through loadMoreBills.
		boolean isRefreshEnable = true;
		boolean isLoadMoreEnable = true;
		//初始化刷新管理器
		RefreshHelper.init(this, refreshLayout, loadingLayout, isRefreshEnable, isLoadMoreEnable);

		//设置刷新与加载监听器
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				loadBills();
			}
		});

		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				loadMoreBills();
			}
		});
	}

	/**************初始化编号搜索框****************/
    private void setupSearch(){
		// Typed search results take the same path as camera scans, so the cleaned id is written
		// back into the box.
		SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String result) {
				onScanResult(result);//查询单据
			}
		});
	}

	/**************加载单据列表****************/
	private void loadBills() {
		// Resetting pageNo before any request makes both refresh and filter changes start from the
		// first page.
		pageNo = 1;

		DialogUtil.showLoadingDialog(this, "加载中...", true);

		if(isHistoryBills){
			fetchBills();
		}else {
			// Local bills match type, review type, user and office, newest id first, so recent
			// drafts lead the list.
			Operator.where("billsType = ? and checkType = ? and userId = ? and officeId = ?",
					String.valueOf(billsType),String.valueOf(checkType),userId,officeId)
					.order("id desc")
					.findAsync(PickingGoodsBillsModal.class).listen(new FindMultiCallback<PickingGoodsBillsModal>() {
				@Override
				public void onFinish(List<PickingGoodsBillsModal> t) {
					if (t != null && t.size() > 0) {
						// The LitePal result list replaces the old reference; a null or empty
						// result clears the current list instead.
						bills = t;
					} else {
						bills.clear();
					}

					refreshAdapter();
					// The server request starts only after the local query finishes, so server
					// rows are appended after the local ones.
					fetchBills();
				}
			});
		}
	}

	/**
	 * Example: review list, checkType 0, page 2 sends userId, userOfficeId, pickerFlag, reviewType
	 * JHFH, the filter values, pageSize "15" and pageNo "2".
	 */
	private HashMap<String, Object> buildRequestParams(){
		HashMap<String, Object> params=new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("userOfficeId", officeId);
		params.put("pickerFlag", pickerFlag?"Y":"N");

		// reviewType is sent only for review lists; a checkType other than 0 or 1 sends none.
		if(billsType == 1){
			if(this.checkType == 0){
				params.put("reviewType", "JHFH");
			}else if(this.checkType == 1){
				params.put("reviewType", "PSFH");
			}
		}

		if(isHistoryBills){
			params.put("billsDataType", "processedData");
		}

		// Filter values are added after the base keys, so a filter with the same key overrides
		// them, while pageSize and pageNo are put afterwards and always win.
		Map<String, String> filterParams = filterMenu.filterValues;
		if(filterParams != null){
			params.putAll(filterParams);
		}

		//分页
		params.put("pageSize", "15");
		params.put("pageNo", String.valueOf(pageNo));
		return params;
	}

	//加载更多
	private void loadMoreBills() {
		// A billsType other than 0 or 1 has no list endpoint, so only the load-more animation is
		// ended.
		String dataUrlSuffix = "";
		if(this.billsType==0){
			dataUrlSuffix = "camel/queryPickingBillList";//加载拣货单据
		}else if(this.billsType==1){
			dataUrlSuffix = "camel/queryPickingReviewBillList";//加载复核单据url
		} else {
			refreshLayout.finishLoadMore();
			return;
		}

		HttpClient.post(AppPaths.camelServerUrl, dataUrlSuffix, buildRequestParams(), true
				,new HttpClient.ResponseCallback() {
					@Override
					public void onSuccess(Object data) {
						LogUtils.logResponse(tag, data,"拣货复核单列表");

						List<PickingGoodsBillsModal> modalList = PickingGoodsBillsModal.getModalsFromJsonObject(data,"records",
								userId,officeId,billsType,checkType,isHistoryBills);

						// A non-empty page is appended and advances pageNo; an empty or unparsed
						// page marks the end of data.
						if (modalList != null && modalList.size() > 0) {
							bills.addAll(modalList);
							pageNo ++;
							refreshAdapter();
							refreshLayout.finishLoadMore();
						} else {
							refreshLayout.finishLoadMoreWithNoMoreData();
							DialogUtil.showSuccess("没有更多数据了");
						}
					}

					@Override
					public void onFailure(String errorMessage) {
						// Failure leaves pageNo unchanged, so the next load-more asks for the same
						// page.
						refreshLayout.finishLoadMore();
						DialogUtil.showSuccess(errorMessage);
					}
				});
	}
    /**************去服务器获取单据列表****************/
	private void fetchBills() {
		// Loads the page in pageNo, which loadBills has just reset to 1; after a non-empty page
		// pageNo becomes 2 for load-more.
		String dataUrlSuffix = "";
		if(this.billsType==0){
			dataUrlSuffix = "camel/queryPickingBillList";//加载拣货单据
		}else if(this.billsType==1){
			dataUrlSuffix = "camel/queryPickingReviewBillList";//加载复核单据url
		} else {
			refreshLayout.finishRefresh();
			DialogUtil.dismissLoading();
			return;
		}

		HttpClient.post(AppPaths.camelServerUrl, dataUrlSuffix, buildRequestParams(), true
				,new HttpClient.ResponseCallback() {
					@Override
					public void onSuccess(Object data) {
						LogUtils.logResponse(tag, data,"拣货复核单列表");

						List<PickingGoodsBillsModal> modalList = PickingGoodsBillsModal.getModalsFromJsonObject(data,"records",
								userId,officeId,billsType,checkType,isHistoryBills);

						// A null parse result leaves the list and adapter unchanged, but the
						// refresh and loading dialog are still closed below.
						if (modalList != null) {
							int rsCount = modalList.size();

							//是否清空原来的数据
							if(isHistoryBills){
								// History lists have no local rows, so they are replaced; normal
								// lists keep the local rows loadBills just set.
								bills.clear();
							}

							if(rsCount > 0){
								bills.addAll(modalList);
								pageNo++;
							}

							// Given the final row count, which includes local rows in normal mode.
							RefreshHelper.updateState(refreshLayout, bills.size(), loadingLayout, true);
							refreshAdapter();
						}

						refreshLayout.finishRefresh();
						DialogUtil.dismissLoading();//隐藏等待对话框
					}

					@Override
					public void onFailure(String errorMessage) {
						refreshLayout.finishRefresh();
						DialogUtil.dismissLoading();//隐藏等待对话框
						DialogUtil.showSuccess(errorMessage);
						ErrorHandler.getInstance().handle(PickingGoodsBillsActivity.this);
					}
				});
	}
	/**************去服务器获取单据详情数据****************/
	final void fetchBillDetail(final String billsId) {
		// Called directly in history mode and through BillLookupCallback or HistoryChoiceCallback
		// otherwise; the network callbacks close the loading dialog that queryBill opened.
		if(billsId == null){
			return;
		}
		String dataUrlSuffix = "";
		if(this.billsType==0){
			dataUrlSuffix = "camel/queryPickingDetailList";//加载拣货单详情
		}else if(this.billsType==1){
			dataUrlSuffix = "camel/queryPickingReviewDetailList";//加载复核单详情
		} else {
			DialogUtil.dismissLoading();
			return;
		}

		// Unlike buildRequestParams, the detail request sends no office, filter or paging values.
		HashMap<String, Object> params=new HashMap<String, Object>();
		params.put("billId", billsId);
		params.put("userId", userId);
		params.put("pickerFlag", pickerFlag?"Y":"N");


		if(billsType == 1){
			if(this.checkType == 0){
				params.put("reviewType", "JHFH");
			}else if(this.checkType == 1){
				params.put("reviewType", "PSFH");
			}
		}

		if(isHistoryBills){
			params.put("billsDataType", "processedData");
		}

		HttpClient.post(AppPaths.camelServerUrl, dataUrlSuffix, params, true
				,new HttpClient.ResponseCallback() {
					@Override
					public void onSuccess(Object data) {
						LogUtils.logResponse(tag, data,"拣货复核单详情数据");
						// The response is cast to JsonObject; a null modal means the server found
						// no bill for this id.
						PickingGoodsBillsModal modal = PickingGoodsBillsModal.getModalFromJsonObject((JsonObject)data, userId, officeId,billsType,checkType,isHistoryBills);
						if(modal != null){
							//进入单据的具体操作
							openOperate(modal);
						}else {
							DialogUtil.showAlert("没有找到该单据，请核对单据号");
							ErrorHandler.getInstance().handle(PickingGoodsBillsActivity.this);
						}

						// Dismissed after openOperate has started the next screen, or after the
						// not-found alert.
						DialogUtil.dismissLoading();
					}

					@Override
					public void onFailure(String errorMessage) {
						DialogUtil.dismissLoading();//隐藏等待对话框
						DialogUtil.showSuccess(errorMessage);
						ErrorHandler.getInstance().handle(PickingGoodsBillsActivity.this);
					}
				});
	}

	/**
	 * Needed after every change to bills, since loadBills may have swapped the list object.
	 */
	private void refreshAdapter(){
		adapter.setBills(bills);
	}

	//启动二维码扫描
	@Override
	protected void startScan() {
		// The scan outcome arrives in onActivityResult, which dispatches on resultCode 100.
		ScanActivity.start(this, 100);
	}

	@OnClick(R.id.btn_add)
	void btn_add() {
		// Opens a blank bill for this user, office and type, with nothing loaded from the server.
		PickingGoodsBillsModal model= PickingGoodsBillsModal.getBlankModal(userId,officeId,billsType);
		openOperate(model);
	}

	@OnClick(R.id.btn_historyBills) void btn_historyBills(){
		// Reopens this activity with the same bill and review type but isHistoryBills true.
		Intent intent = new Intent(this, PickingGoodsBillsActivity.class);
		Bundle extras = new Bundle();
		extras.putInt("billsType",billsType);
		extras.putInt("checkType", checkType);
		extras.putBoolean("isHistoryBills",true);
		intent.putExtras(extras);
		startActivityAnimated(intent, 0, 4);
	}

	/***************处理返回结果********************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Every returned result goes to filterMenu first; the switch then handles scans and
		// operate-screen results.
		filterMenu.handleSearchResult(resultCode, resultCode, intent);//处理搜索结果

		boolean isBillExist = false;

		// Dispatch is by resultCode, not requestCode.
		switch (resultCode){
			//接受扫描回传的数据
			case 100:
				if(intent == null)
					return;

				// The scanned text is read from extra "data"; an empty value shows a hint instead
				// of querying.
				String  result = intent.getExtras().getString("data");
				if(TextUtils.isEmpty(result)){
					DialogUtil.showSuccess("没有识别到条形码或二维码信息");
					ErrorHandler.getInstance().handle(this);
				}else{
					LogUtils.logDebug("扫一扫返回数据 = ", result);
					onScanResult(result);
				}

				break;
			// A bill returned from the operate screen: rows with the same billsId are searched
			// from the end, which keeps lower indexes valid after bills.remove(j).
			case 1006:
				Bundle extra = intent.getExtras();
				PickingGoodsBillsModal recievedModal = (PickingGoodsBillsModal) extra.getSerializable("billsModal");

				if(recievedModal != null){
					int count = bills.size();

					PickingGoodsBillsModal curBillsModal;
					// Label used only by the default branch; the other breaks leave just the
					// switch, so scanning continues and every row with this billsId is handled.
					billsLoop:
					for( int j= count-1; j>=0;--j){
						curBillsModal = (PickingGoodsBillsModal)bills.get(j);

						if(curBillsModal.billsId.contentEquals(recievedModal.billsId))
						{
							// Status 0 or 4 removes the row and deletes its local database record.
							switch (recievedModal.status){
								case 0:
								case 4:
									//删除该单据
									bills.remove(j);
									curBillsModal.deleteFromDatabase();//删除
									isBillExist = true;
									break;
								// Status 2 replaces a server row with the returned bill, but drops
								// a local row and deletes its record.
								case 2:
									if(!curBillsModal.isLocalBills) {
										bills.set(j, recievedModal);
									}else {
										bills.remove(j);
										curBillsModal.deleteFromDatabase();//删除
									}

									isBillExist = true;
									break;
								// Other statuses replace the row only when both it and the
								// returned bill are local, e.g. a saved status 1 draft, then stop
								// scanning.
								default:
									//本地单据替换为返回的单据
									if(curBillsModal.isLocalBills && recievedModal.isLocalBills){
										bills.set(j,recievedModal);
										isBillExist = true;
										break billsLoop;
									}
									break;
							}
						}
					}//遍历所有单据

					//列表中不存在该单据时插入到顶部
					if(!isBillExist && (recievedModal.status == 1 || recievedModal.status == 2)){
						// A bill with no handled match is put at the top only for status 1 or 2;
						// status 0 or 4 with no match leaves the list unchanged.
						bills.add(0,recievedModal);
					}

					refreshAdapter();
				}

				break;
			}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int count = listView.getAdapter().getCount();
		// Guards against a position beyond the adapter's item count.
		if(position<count) {
			PickingGoodsBillsModal modal = (PickingGoodsBillsModal) listView.getAdapter().getItem(position);
			// Local status 1 drafts are reloaded from the database by billsId; any other row goes
			// through queryBill without touching the search box.
			if(modal.status == 1 && modal.isLocalBills){
				DialogUtil.showLoadingDialog(this, "加载中...", false);

				// In SQLite the COLLATE NOCASE clause applies to the last comparison only, so
				// officeId is compared case-insensitively and billsId exactly.
				Operator.where("billsType = ? and checkType = ? and billsId = ? and userId = ? and officeId = ? COLLATE NOCASE",
						String.valueOf(billsType),String.valueOf(checkType),modal.billsId,userId,officeId)
						.findFirstAsync(PickingGoodsBillsModal.class)
						.listen(new FindCallback<PickingGoodsBillsModal>() {
							@Override
							public void onFinish(PickingGoodsBillsModal modal) {
								if(modal != null){
									openOperate(modal);
								}else {
									// No record means the local draft no longer exists in the
									// database.
									DialogUtil.showAlert("本地草稿单已过期，请删除！");
								}

								DialogUtil.dismissLoading();
							}
						});
			}else {
				queryBill(modal.billsId,false);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through return_click, so it uses the same animated finish as the navigation
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return_click();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**************************打开单据进行操作*********************************/
	public void openOperate(PickingGoodsBillsModal modal){
		// A null bill is ignored without touching the static fields.
		if(modal == null){
			return;
		}

		// The bill goes into the static field for the current mode; the intent carries only the
		// types and the history flag.
		if(isHistoryBills){
			historyBillsModal = modal;
		}else {
			normalBillsModal = modal;
		}

		Intent intent = new Intent(this, PickingGoodsOperateActivity.class);
		Bundle extras = new Bundle();
		extras.putInt("billsType",billsType);
		extras.putInt("checkType", checkType);
		extras.putBoolean("isHistoryBills",isHistoryBills);
		intent.putExtras(extras);
		startActivityAnimated(intent, 0, 4);
	}

	/*****************************返回*****************************************/
	@OnClick(R.id.return_click)
	void return_click(){
		finishAnimated(8);
	}

	/*****************************摄像头权限申请*****************************************/
	void requestCameraPermission() {
		// Uses the base class permission check for the camera.
		checkPermissions(new String[]{Manifest.permission.CAMERA});
	}

	/**************************搜索结果(扫码结果)********************************/
	//取得单据列表搜索关键字查询到的结果
	public void onScanResult(String result) {
		// Scans and searches pass update true, so the cleaned id is shown in the search box.
		queryBill(result, true);//查询单据
	}

	public void queryBill(String result,boolean update) {

		// replaceAll with a single space removes only space characters, e.g. " AB 12 " becomes
		// "AB12"; tabs and other whitespace stay.
		if(result == null){
			return;
		}

		// 替换到字符窜中的所有的空格
		result = result.replaceAll(" ", "");

		// Selecting the text lets the next scan or typed id replace it at once.
		if(update){
			et_search.setText(result);
			et_search.selectAll();
		}

		DialogUtil.showLoadingDialog(this, "加载中...", false);
		// History bills exist only on the server, so the local lookup and the continue-history
		// prompt are skipped.
		if(isHistoryBills){
			fetchBillDetail(result);
		}else {
			Operator.where("billsType = ? and checkType = ? and billsId = ? and userId = ? and officeId = ? COLLATE NOCASE",
					String.valueOf(billsType), String.valueOf(checkType), result, userId, officeId)
					.findFirstAsync(PickingGoodsBillsModal.class)
					.listen(new BillLookupCallback(this,result));
		}

	}
}
