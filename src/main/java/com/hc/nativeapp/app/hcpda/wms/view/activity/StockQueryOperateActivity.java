/*
 * Runs a warehouse stock query screen that looks up inventory by storage location, by goods
 * barcode, or by both together, chosen with a three-segment control. The queryMode field picks the
 * mode; bindAdapter attaches the matching list adapter, and refreshResults with updateViews
 * redraws the screen from whichever of the three result fields belongs to that mode. Codes arrive
 * by typing (SearchUtils listeners), or from the camera through onActivityResult, and then flow
 * into btn_confirm, which checks the input, posts to a mode-specific servlet and stores the parsed
 * result. Only location mode pages: loadNextPage appends further pages to locationInventory. Setup
 * is deferred: initData runs 40 ms after onCreate has bound the views.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.StockQueryGoodsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.StockQueryLocationAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.StockQueryProduceDateAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.ErrorHandler;
import app.util.PdaUtils;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.LoadingOverlay;
import app.util.LogUtils;
import app.util.RefreshHelper;

import app.dialog.SelectListDialog;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.billing.GoodsInfo;
import app.billing.GoodsSummary;
import app.billing.LocationGoods;
import app.billing.LocationInventory;

	/**
	 * Each mode keeps its result in its own field, and switching segments does not clear them, so
	 * returning to a mode redraws its last result without a new request.
	 */
	public class StockQueryOperateActivity extends BaseActivity {
	
	//扫二维码
	
	@BindView(R.id.btn_storageLocation)
	ImageView btn_storageLocation;
	@BindView(R.id.btn_scan)
	ImageView btn_scan;
	
	@BindView(R.id.layout_navTitle)
	LinearLayout layout_navTitle;
	@BindView(R.id.tv_navTitle)
	TextView tv_navTitle;
	
	@BindView(R.id.segmentControlView)
	SegmentControlView segmentControlView;
	
	
	// 生产日期
	@BindView(R.id.listView1)
	ListView listView1;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	
	@BindView(R.id.listView)
	ExpandableListView listView;
	
	// 商品条码
	@BindView(R.id.et_search)
	ClearEditText et_search;
	
	// 储位编号
	@BindView(R.id.et_storageLocation)
	ClearEditText et_storageLocation;
	
	// 商品条码
	@BindView(R.id.tv_barCode)
	TextView tv_barCode;
	
	@BindView(R.id.layout_operate)
	LinearLayout layout_operate;
	
	
	@BindView(R.id.ll_operateNum)
	LinearLayout ll_operateNum;
	
	@BindView(R.id.ll_operateButton)
	LinearLayout ll_operateButton;
	
	@BindView(R.id.tv_storageLocation)
	TextView tv_storageLocation;
	
	@BindView(R.id.tv_operateNum)
	TextView tv_operateNum;
	@BindView(R.id.tv_operateNum1)
	TextView tv_operateNum1;
	
	@BindView(R.id.ll_storageLocation)
	LinearLayout ll_storageLocation;
	@BindView(R.id.ll_storageLocationText)
	LinearLayout ll_storageLocationText;
	
	@BindView(R.id.ll_locationAndGoods)
    LinearLayout ll_locationAndGoods;
	
	// 商品名称的控件
	@BindView(R.id.ll_goods)
	LinearLayout  ll_goods;
	//商品名称
	@BindView(R.id.tv_goodsName)
	TextView tv_goodsName;
	//品牌名称
	@BindView(R.id.tv_brandName)
	TextView tv_brandName;
	//商品编码
	@BindView(R.id.tv_goodsCode)
	TextView tv_goodsCode;
	
	//商品查询条件，用作动态显示的布局容器
	@BindView(R.id.ll_searchGoods)
    LinearLayout  ll_searchGoods;
	
	//  商品信息（按储位查询返回的结果）
	private LocationInventory locationInventory;
	//  商品信息（按商品查询返回的结果）
	private GoodsSummary goodsInventory;
	//  商品信息（按 储位+商品查询返回的结果）
	private LocationGoods compositeInventory;

	/**
	 * Set from the segment index in setupSegmentControl (0→1, 1→2, 2→3). Any other value makes
	 * bindAdapter, refreshResults and updateViews skip their mode-specific work. Starting at 1
	 * opens the screen in location mode.
	 */
	private int queryMode = 1; // Query modes: 1=by location | 2=by goods | 3=composite
	/**
	 * Read only by exitWithResult, which sends a result back to the caller when it is true.
	 */
	private boolean isUpdated = false;
	
	/**
	 * Filled in initData and used in the exit confirmation text, so it is empty until the delayed
	 * setup has run.
	 */
	private String title = "";
	
	//适配器
	private StockQueryLocationAdapter  locationAdapter;
	/**
	 * The three adapters are created lazily by bindAdapter and then reused across mode switches.
	 */
	private StockQueryGoodsAdapter goodsAdapter;
	private StockQueryProduceDateAdapter  produceDateAdapter ;
	
	
	/**
	 * Expands groups 0 to groupCount-1 so child rows show without a tap; for example, 3 expands
	 * groups 0, 1 and 2. The count must not exceed the adapter's group count.
	 */
	private void expandAllGroups(ExpandableListView listView, int groupCount){
		LogUtils.debug(tag ,"listView.count = "+groupCount);
		for (int i = 0; i < groupCount; i++) {
			listView.expandGroup(i);
		}
	}
	
	/**
	 * Modes 1 and 2 share the ExpandableListView inside refreshLayout, and mode 3 uses the flat
	 * listView1, so the unused container is hidden. Location mode lists goods under the location
	 * (goodsAdapter), and goods mode lists locations under the goods (locationAdapter). This must
	 * run before refreshResults, which calls the current mode's adapter directly.
	 */
	private void bindAdapter() {
		if (queryMode == 1) { // Query by location
			refreshLayout.setVisibility(View.VISIBLE);
			listView1.setVisibility(View.GONE);
			if(goodsAdapter==null){
				goodsAdapter=new StockQueryGoodsAdapter(this);
			}
			listView.setAdapter(goodsAdapter);
			
		}else if (queryMode == 2) { // Query by goods
			refreshLayout.setVisibility(View.VISIBLE);
			listView1.setVisibility(View.GONE);
			if(locationAdapter==null){
				locationAdapter=new StockQueryLocationAdapter(this);
			}
			listView.setAdapter(locationAdapter);

		} else if (queryMode == 3) { // Composite query
			refreshLayout.setVisibility(View.GONE);
			listView1.setVisibility(View.VISIBLE);
			if(produceDateAdapter ==null){
				produceDateAdapter =new StockQueryProduceDateAdapter(this);
			}
			listView1.setAdapter(produceDateAdapter);
		}
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Either layout must contain every id bound above, because ButterKnife.bind runs right
		// after this.
		setContentView(AppPaths.useAltLayout?R.layout.stockQueryOperateAlt:R.layout.stockQueryOperate);
		
		setStatusBarColor(this, this.getResources().getColor(R.color.statusBar));
		ButterKnife.bind(this);

		// When camera scanning is turned off, both scan buttons are hidden and get no listeners.
		if (!AppPaths.hideCameraScan) {
			btn_storageLocation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Request permission for camera
					requestCameraForLocation();
				}
			});
			
			btn_scan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Request permission for camera
					requestCameraForGoods();
				}
			});
			
		}else{
			btn_storageLocation.setVisibility(View.GONE);
			btn_scan.setVisibility(View.GONE);
		}
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		//延迟40毫秒初始化
		new Handler().postDelayed(new Runnable() {
	        public void run() {
	        	// Runs on the main looper 40 ms later; code that runs before then sees an empty
	        	// title, no input listeners and no adapters.
	        	initData();
	        }
	    }, 40); 
	}
	
	private void initData() {
        title = "库存查询";
		setupInputListeners();
		setupSegmentControl();
		
		if (queryMode == 1) {
			// With the initial mode of 1, this installs the pull and load-more listeners once;
			// they stay installed after mode switches, and refreshResults turns the gestures off
			// in the other modes.
			setupRefresh(true);
		}
		bindAdapter();
		
		listView.setGroupIndicator(null);
		//屏蔽掉左右侧的三角
		refreshResults();
		
		// Turns off the gestures that refreshResults just enabled in mode 1, so nothing can be
		// pulled before a first query. A successful btn_confirm in mode 1 turns them back on.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setEnableLoadMore(false);
		
        if (AppPaths.copyOnClickEnabled) {//支持双击复制
        	// The copy handlers receive the label text as read at this point, before any query has
        	// filled the labels.
        	PdaUtils.setCopyOnClick(this, tv_storageLocation, tv_storageLocation.getText().toString());//储位编码可以双击复制
        	PdaUtils.setCopyOnClick(this, tv_barCode, tv_barCode.getText().toString());//商品条码可以双击复制
        }

	}
	
	private void setupSegmentControl() {
		segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener(){

			@Override
			public void onSegmentChanged(int newSelectedIndex) {
					// Segment index maps to queryMode: 0 location, 1 goods, 2 location plus goods.
					if(newSelectedIndex==0){//储位
						queryMode=1;  
					}else if(newSelectedIndex==1){//商品 
						queryMode=2;  
					}else if(newSelectedIndex==2){//储位+商品
						queryMode=3; 
					}
					
					/* 增加刷新页面功能  */
					bindAdapter();
					// Only redraws the result already stored for the new mode; no request is sent
					// on a switch.
					refreshResults();
					
			}
			
		});
	}
		
	/** 配置刷新控件  */
	private void setupRefresh(boolean mIsPagingEnabled) {
		// The paging flag is passed for both the refresh and the load-more settings of the helper.
		RefreshHelper.setup(this, refreshLayout, null, mIsPagingEnabled, mIsPagingEnabled);
		
		//下拉刷新
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Pull-to-refresh repeats the query through btn_confirm once a location result
				// exists; in mode 1 that resets paging to page 1 and replaces the list.
				if(locationInventory != null){
					btn_confirm();
				}
			}
		});
		
		//上拉加载更多
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Load-more fetches the next page only after a first location result exists, so
				// there is a list to append to.
				if(locationInventory != null){
					loadNextPage();
				}
			}
		});
	}
	
	private void setupInputListeners() {
				
		//储位条码监听
		SearchUtils.bindSearch(this, et_storageLocation, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String result) {
				// Typed or entered location codes go through the same path as scanned ones.
				searchLocationCode(result);
			}
		});
		
		//商品条码监听
		SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
			@Override
			public void onResult(String result) {
				searchGoodsBarcode(result);
			}
		});
	}
	
	
	/**
	 * Next page to request. btn_confirm sets it to 1 and advances it to 2 on success, so the first
	 * load-more asks for page 2. A page with rows advances it (2→3); an empty page leaves it at 3
	 * and shows the no-more-data footer.
	 */
	int pageNo = 1;
	/**
	 * Set true on each location-mode success; refreshResults uses it to enable load-more.
	 */
	private boolean hasMore = true;
	
	//加载下一页的数据
	/* 只有储位查询才分页 */
	private void loadNextPage() {
		// The locationCode is read from the input field at call time, not from locationInventory.
		if (!validateInput()) return;
		
		LoadingOverlay.update((ViewGroup) findViewById(android.R.id.content), false);
		
		String uriPath = "";
		HashMap<String, Object> params  = new HashMap<String, Object>();
		
		// 根据页面搜索条件,确定访问的url、参数信息
		if (queryMode == 1) { // Query by location，只有储位查询才有效
			params.put("locationCode", et_storageLocation.getText().toString());
			params.put("pageNo", pageNo);
			// Pages hold 15 rows; the page size is sent as a string while pageNo is sent as an
			// integer.
			params.put("pageSize", "15");	
			uriPath = "wolfwms/servlet/rfInventoryQueryLocation";	
		}
		
		DialogUtil.showLoadingDialog(this, "查询中...", false);
		
		
		//发起请求
		HttpClient.request(AppPaths.wmsServerUrl, uriPath, params, 
				true, new HttpClient.ResponseCallback() {	
			@Override
			public void onSuccess(Object response) {
				//解析返回的信息
				LogUtils.logObject(tag, response, "库存查询返回数据");
				
				boolean hasResult = false;
				if(queryMode == 1) { // Query by location   只用第一个单据查询模式支持刷新
					LocationInventory inv = LocationInventory.fromRecord((JsonObject) response);
					hasResult = (inv != null);

					// A missing page or missing list is not appended. This path is only reached
					// from the load-more listener, which checks locationInventory first, so the
					// target list exists.
					List<GoodsInfo> list = (inv != null) ? inv.inventoryList : null;
					// Appends to the list already shown; refreshResults then resets the whole list
					// on the adapter.
					if (list != null) locationInventory.inventoryList.addAll(list);

					//处理刷新、加载是否到底？
					hasMore = true; // load-more is on whenever this page is requested (SmartRefreshLayout 2 has no getter)

					// A non-empty page advances pageNo; an empty or missing page ends paging and
					// tells the user there is no more data.
					if(list != null && list.size() > 0) {
						pageNo++;
						LogUtils.info("页数","PageNo:" + pageNo);
						refreshLayout.finishLoadMore();
					}else {
						refreshLayout.finishLoadMoreWithNoMoreData();
						DialogUtil.showSuccess("没有更多数据了");
					}
				}
				
				// A parse that returns null shows a no-data alert; otherwise ErrorHandler gives
				// success feedback.
				if (!hasResult) {
					DialogUtil.showAlert(StockQueryOperateActivity.this, "没有搜索到库存数据");
				} else ErrorHandler.getInstance().onSuccess(StockQueryOperateActivity.this);
				
				// Redraws the full list and expands every group again, including the appended
				// ones.
				refreshResults();
				DialogUtil.dismissLoading();
			}

			@Override
			public void onFailure(String errorMessage) {
				// On failure pageNo is not advanced, so the next load-more asks for the same page
				// again. finishLoadMore stops the footer spinner.
				DialogUtil.dismissLoading();
				DialogUtil.showSuccess(errorMessage);
				refreshLayout.finishLoadMore();
				ErrorHandler.getInstance().onError(StockQueryOperateActivity.this);
				hideKeyboard();
			}
		});
	}
	
	/**
	 * Despite the name, this moves focus to the current mode's input field: location for modes 1
	 * and 3, barcode for mode 2.
	 */
	private void hideKeyboard() {
		// Focus the input field of the current query mode
		EditText editText;
		if(queryMode == 1) { // Query by location
			editText = et_storageLocation;
		}else if (queryMode == 2) { // Query by goods
			editText = et_search;
		}else if (queryMode == 3) { // Composite query
			editText = et_storageLocation;
		}else {
			return;
		}
		
		SearchUtils.requestFocusDelayed(editText);
	}
	
	/**
	 * Calls updateViews first, then sets the refresh gestures for the mode and gives the adapter
	 * its data. A null result gives an empty list. The current mode's adapter must already exist
	 * from bindAdapter.
	 */
	private void refreshResults() {
		updateViews();

		if(queryMode == 1) { // Query by location
			refreshLayout.setEnableRefresh(true);
			// Load-more follows hasMore; pull-to-refresh is always available in location mode.
			refreshLayout.setEnableLoadMore(hasMore);

			if (locationInventory == null) {
				goodsAdapter.setGroups(new ArrayList<>());
				return;
			}
			
			goodsAdapter.setGroups(locationInventory.inventoryList);//商品 
			// Group count comes from the list size, so every group, appended pages included, is
			// expanded.
			expandAllGroups(listView, locationInventory.inventoryList.size());

		}else if (queryMode == 2) { // Query by goods
			refreshLayout.setEnableRefresh(false);
			refreshLayout.setEnableLoadMore(false);
			//数据不存在
			if (goodsInventory == null) {
				locationAdapter.setGroups(new ArrayList<>());
				return;
			}
			
			locationAdapter.setGroups(goodsInventory.inventoryList);//储位
			expandAllGroups(listView, goodsInventory.inventoryList.size());

		}else if (queryMode == 3) { // Composite query，组合搜索就是普通的展现列表
			refreshLayout.setEnableRefresh(false);
			refreshLayout.setEnableLoadMore(false);
			//数据不存在
			if (compositeInventory == null) {
				produceDateAdapter.setItems(new ArrayList<>());
				return;
			}
			
			// The composite result is a flat batch list, so nothing is expanded.
			produceDateAdapter.setItems(compositeInventory.batchList);//储位+商品记录
		}
	}
	
	/**
	 * Sets which header blocks are visible for each mode and fills them from that mode's result.
	 * With no result, the detail block is hidden and the mode's input field or fields are cleared,
	 * so switching to a mode with no result erases text typed there. Ends by focusing the mode's
	 * input.
	 */
	private void updateViews() {
		if (queryMode == 1) {
		    ll_storageLocationText.setVisibility(View.VISIBLE);
			ll_goods.setVisibility(View.GONE);
			ll_operateNum.setVisibility(View.VISIBLE);
			ll_storageLocation.setVisibility(View.VISIBLE);
			ll_searchGoods.setVisibility(View.GONE);
			if (locationInventory == null) {
				ll_locationAndGoods.setVisibility(View.GONE);
				et_storageLocation.setText("");
			} else {
				ll_locationAndGoods.setVisibility(View.VISIBLE);
				tv_storageLocation.setText(locationInventory.locationCode);//储位
				tv_operateNum1.setText(PdaUtils.formatQuantity(locationInventory.goodsQtyExact, locationInventory.goodsQty));
				
				et_storageLocation.setText(locationInventory.locationCode);
				// Selecting the text means the next scan or typed code replaces it.
				et_storageLocation.selectAll();
			}

		}else if (queryMode == 2) {
			ll_storageLocationText.setVisibility(View.GONE);
			ll_goods.setVisibility(View.VISIBLE);
			ll_operateNum.setVisibility(View.GONE);
			ll_storageLocation.setVisibility(View.GONE);
			ll_searchGoods.setVisibility(View.VISIBLE);
			
			if(goodsInventory == null){
				ll_locationAndGoods.setVisibility(View.GONE);
				et_search.setText("");
			}else{
				ll_locationAndGoods.setVisibility(View.VISIBLE);
				tv_barCode.setText(goodsInventory.barcode);
				tv_operateNum.setText(PdaUtils.formatQuantity(goodsInventory.goodsQtyExact, goodsInventory.goodsQty));
				tv_goodsName.setText(goodsInventory.goodsName);
				tv_brandName.setText(goodsInventory.brandName);
				tv_goodsCode.setText(goodsInventory.goodsCode);
				
				et_search.setText(goodsInventory.barcode);
				et_search.selectAll();
			}
			
		}else if (queryMode == 3) {
			ll_storageLocationText.setVisibility(View.VISIBLE);
			ll_goods.setVisibility(View.VISIBLE);
			ll_operateNum.setVisibility(View.GONE);
			ll_storageLocation.setVisibility(View.VISIBLE);
			ll_searchGoods.setVisibility(View.VISIBLE);
			if (compositeInventory == null) {
				ll_locationAndGoods.setVisibility(View.GONE);
				et_storageLocation.setText("");
                et_search.setText("");
			} else {
				ll_locationAndGoods.setVisibility(View.VISIBLE);
				tv_storageLocation.setText(compositeInventory.locationCode);
				tv_barCode.setText(compositeInventory.barcode);
				tv_operateNum.setText(PdaUtils.formatQuantity(compositeInventory.goodsQtyExact, compositeInventory.goodsQty));
				tv_goodsName.setText(compositeInventory.goodsName);
				tv_brandName.setText(compositeInventory.brandName);
				tv_goodsCode.setText(compositeInventory.goodsCode);
				
				et_storageLocation.setText(compositeInventory.locationCode);
				et_storageLocation.selectAll();
				// The barcode is filled without selecting it; focus goes to the location field
				// through hideKeyboard.
				et_search.setText(compositeInventory.barcode);
			}
		}
		hideKeyboard();
	}
	
	@Override
	protected void startScan(int requestCode) {
		// Opens the scanner with the request code unchanged.
		ScanActivity.start(this, requestCode);
	}
	
	/**
	 * Runs a fresh query for the current mode. It is also reached from pull-to-refresh and from
	 * the two search handlers. Validation failure returns before any request is sent. Location
	 * mode restarts paging at page 1, goods mode sends only the barcode, and composite mode sends
	 * both codes.
	 */
	@OnClick
	void btn_confirm() {
		if (!validateInput()) return;
		
		LoadingOverlay.update((ViewGroup) findViewById(android.R.id.content), false);
		
		String uriPath = "";
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		// 根据页面搜索条件,确定访问的url、参数信息
        if (queryMode == 1) { // Query by location
            // Restarts paging, so a refresh drops previously appended pages.
            pageNo=1;//重新刷新，跳回第一页开始查询
            params.put("locationCode", et_storageLocation.getText().toString());
            params.put("pageNo", pageNo);
            params.put("pageSize", "15");
            uriPath = "wolfwms/servlet/rfInventoryQueryLocation";
        } else if (queryMode == 2) { // Query by goods
			params.put("goodsBarcode", et_search.getText().toString());
			uriPath = "wolfwms/servlet/rfInventoryQueryGoods";//先根据商品条码查询出结果
		} else if (queryMode == 3) { // Composite query
			params.put("locationCode", et_storageLocation.getText().toString());
			params.put("goodsBarcode", et_search.getText().toString());
			uriPath = "wolfwms/servlet/rfInventoryQueryComposite";
		}
		
		DialogUtil.showLoadingDialog(this, "查询中...", false);
		
		HttpClient.request(AppPaths.wmsServerUrl, uriPath, params, 
			   true, new HttpClient.ResponseCallback() {
			
			@Override
			public void onSuccess(Object response) {
				   JsonObject record = (JsonObject) response;
				   LogUtils.logObject(tag, response, "库存查询返回数据");
				  
				  //根据搜索的模式展示不同的数据的JSON 解析
					if(queryMode == 1) { //储位 Query by location
						//处理刷新、加载是否到底？
						refreshLayout.setEnableLoadMore(true);
			            // Gestures are enabled and pageNo is advanced even when parsing yields
			            // null.
			            refreshLayout.setEnableRefresh(true);
						
						//页码加1
						pageNo++;
						LogUtils.info("页数","PageNo:" + pageNo);
						/* 按储位搜索返回的结果 */
						LocationInventory  locationInventoryBak = LocationInventory.fromRecord(record);
						
						// On a null parse the previous locationInventory stays on screen and an
						// alert is shown.
						if(locationInventoryBak != null) {
                            ErrorHandler.getInstance().onSuccess(StockQueryOperateActivity.this);
							// Replaces the whole result, including any pages appended by
							// loadNextPage.
							locationInventory = locationInventoryBak;
							refreshResults();
                        } else {
                           DialogUtil.showAlert(StockQueryOperateActivity.this, "没有搜索到库存数据");
                        }

						hasMore = true; // enabled just above
						refreshLayout.finishRefresh();
					}else if(queryMode == 2) { // Query by goods
						//按商品搜索返回的结果
						final List<GoodsSummary> summaries = GoodsSummary.parseSummaryList(record, "goodsList");
						
						//按条码查到数据，可能有多个结果，要层层筛选
						if (summaries == null || summaries.size() <= 0) {
							SearchUtils.requestFocusDelayed(et_search);
							DialogUtil.showAlert(StockQueryOperateActivity.this, "没有搜索到库存数据");
						}else {
							ErrorHandler.getInstance().onSuccess(StockQueryOperateActivity.this);
							
							// More than one match opens a picker; nothing is shown until the user
							// picks a row. The picker is capped by the session's maxMatchGoodsNum.
							if (summaries.size() != 1) {  //查出多个结果数据，就弹出对话框
								SearchUtils.requestFocusDelayed(et_search);

								final SelectListDialog<GoodsSummary> dialog =
										new SelectListDialog<GoodsSummary>(StockQueryOperateActivity.this,
                                      R.style.selectDialog, 92, summaries, AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
								dialog.setTitleText("该条码找到多个结果，请选择要查询的商品");
								dialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
									@Override
									public void onItemPicked(int position) {
										// Guards against a picked position past the end of the
										// list.
										if (position < summaries.size()) {
											goodsInventory=summaries.get(position);  //商品
											refreshResults();
										}
									}
								});
								dialog.show();
							}else {//查到的结果，只有一条
								// A single match is shown directly.
								goodsInventory = summaries.get(0);  //list的第0条
								refreshResults();
							}
						}
					}else if (queryMode == 3) { // 组合搜索
						// Composite matches are read from the same "goodsList" field as goods
						// mode, but parsed as location-plus-goods records.
						final List<LocationGoods> summaries = LocationGoods.listFromField(record, "goodsList");
						if (summaries == null || summaries.size() <= 0) {
							SearchUtils.requestFocusDelayed(et_search);
							DialogUtil.showAlert(StockQueryOperateActivity.this, "没有搜索到库存数据");
						}else {
							ErrorHandler.getInstance().onSuccess(StockQueryOperateActivity.this);
							
							if (summaries.size() != 1) {
								SearchUtils.requestFocusDelayed(et_search);

								final SelectListDialog<LocationGoods> dialog =
										new SelectListDialog<LocationGoods>(StockQueryOperateActivity.this,
                                R.style.selectDialog, 93, summaries, AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
								
								dialog.setTitleText("该条码找到多个结果，请选择要查询的商品");
								dialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
									@Override
									public void onItemPicked(int position) {
										if (position < summaries.size()) {
											compositeInventory=summaries.get(position); //储位+商品
											refreshResults();
										}
									}
								});
								dialog.show();
							}else {//查到的结果，只有一条
								compositeInventory = summaries.get(0);  //list的第0条
								refreshResults();
							}
						}
					}
					// Runs after any branch, so the loading dialog closes even while a picker
					// dialog stays open.
					DialogUtil.dismissLoading();
				}

			@Override
			public void onFailure(String errorMessage) {
				DialogUtil.dismissLoading();
				DialogUtil.showSuccess(errorMessage);
				// Stops the pull-to-refresh spinner; the previous result stays in place.
				refreshLayout.finishRefresh();
				ErrorHandler.getInstance().onError(StockQueryOperateActivity.this);
				hideKeyboard();
			}
			   
		   });  
	}
	
	/**
	 * The back key also routes here. Cancel leaves the page as it is.
	 */
	@OnClick
	void return_click() {
		DialogUtil.showConfirmDialog(this,
				"温馨提示", "确认退出" + title + "操作吗？", "确认退出", "取消", true, false,
				new DialogUtil.ConfirmListener() {

					@Override
					public void onCancel() {//取消
					}

					@Override
					public void onConfirm() {//确定
						exitWithResult();
					}
				});
	}
	
	/**
	 * Only when isUpdated is true does the caller get result code 1006 with the isUpdateBills
	 * flag. The page closes either way.
	 */
	void exitWithResult() {
		if (isUpdated) {
			Intent intent=new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isUpdateBills", isUpdated);
			intent.putExtras(bundle);  //反馈是否修改值给上级Activity
			setResult(1006, intent);   //开始传递数据
		}
		closePage(8);
	}
	
	// 请求相机权限获取条码信息
	void requestCameraForGoods() {
		// 121 marks a goods scan and 100 a location scan. onActivityResult tells them apart by
		// these same values.
		checkPermissions(new String[]{Manifest.permission.CAMERA}, 121);
	}
	
	// 请求相机权限获取货位信息
	void requestCameraForLocation() {
		checkPermissions(new String[]{Manifest.permission.CAMERA}, 100);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		LogUtils.debug(tag, "resultCode = "+resultCode);
		
		// Dispatch uses resultCode, not requestCode, so only scan results returned with code 100
		// or 121 are handled.
		if (resultCode == 100 || resultCode == 121) {
			// A null Intent means the scan was cancelled, so nothing changes.
			if (data == null) return; // Scan canceled
			String scanResult = data.getExtras().getString("data");
			
			// An empty scan gives error feedback and leaves both fields untouched.
			if (TextUtils.isEmpty(scanResult)) {
				DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().onError(this);
				
			} else {
				LogUtils.debug("扫一扫返回数据 = ", scanResult);
				// Code 100 goes to the location handler; 121 goes to the barcode handler.
				if (resultCode == 100) {
					searchLocationCode(scanResult);
				} else {
					searchGoodsBarcode(scanResult);
				}
			}
		}
	}
	
	/** 搜索到商品条码，处理 */
	public void searchGoodsBarcode(String result) {
		// An empty code only refocuses the barcode field.
		if(TextUtils.isEmpty(result)) {
			
			SearchUtils.requestFocusDelayed(et_search);
			return;
		}
		
		// 12位条码按配置补前导0
		String goodsCode = (AppPaths.padBarCodeWithZero && result.length() == 12) ? ("0" + result) : result;
		// Padding is checked before spaces are removed. For example, a 12-character input that
		// contains one space gets a leading 0 (13 characters), then loses the space and ends up
		// with 12 characters.
		goodsCode = goodsCode.replaceAll(" ", "");
		et_search.setText(goodsCode);
		et_search.selectAll();
		
		// In location mode the barcode is only stored in the field; no query is sent.
		if(queryMode == 2 || queryMode == 3) { // Search immediately for modes 2 and 3
			btn_confirm();
		}
	}
	
	/** 搜索到货位代码，处理 */
	public void searchLocationCode(String result) {
		// An empty code is ignored without moving focus.
		if(TextUtils.isEmpty(result)) {
			return;
		}
		
		result = result.replaceAll(" ", "");
		
		et_storageLocation.setText(result);
		et_storageLocation.selectAll();
		
		// Location mode queries at once; composite mode moves on to the barcode field; goods mode
		// only fills the field.
		if(queryMode == 1) { // Search immediately for mode 1
			//按储位，立即查询
			btn_confirm();
		}else if (queryMode == 3) {
			//储位+商品查询
			SearchUtils.requestFocusDelayed(et_search);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation instead of closing; returning false does not pass the key to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return_click();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Checks the inputs the current mode sends, shows a message and focuses the field that needs
	 * attention. For example, with AppPaths.count at 6, a 5-character barcode is rejected with a
	 * toast.
	 */
	boolean validateInput() {
		if(queryMode == 1){
			if(TextUtils.isEmpty(et_storageLocation.getText().toString())) {
				SearchUtils.requestFocusDelayed(et_storageLocation);
	            DialogUtil.showAlert(this, "请输入储位编号进行搜索");
				return false;
			}
		}else if (queryMode == 2) {
            String barcode = et_search.getText().toString();
            if (TextUtils.isEmpty(barcode)) {
            	SearchUtils.requestFocusDelayed(et_search);
            	DialogUtil.showAlert(this, "请输入商品条码进行搜索");
                return false;
            }
			// The barcode minimum length comes from AppPaths.count and applies in modes 2 and 3.
			if(barcode.length() < AppPaths.count) {
				SearchUtils.requestFocusDelayed(et_search);
				DialogUtil.showToast("条码至少输入"+AppPaths.count+"个字符");
				return false;
			}
		}else if (queryMode == 3) {
			if(TextUtils.isEmpty(et_storageLocation.getText().toString())) {
				SearchUtils.requestFocusDelayed(et_storageLocation);
				DialogUtil.showAlert(this, "请输入储位编号进行搜索");
				return false;
			}
			
			String barcode = et_search.getText().toString();
	        if (TextUtils.isEmpty(barcode)) {
	        	SearchUtils.requestFocusDelayed(et_search);
	        	DialogUtil.showAlert(this, "请输入商品条码进行搜索");
	            return false;
	        }
			if(barcode.length() < AppPaths.count) {
				SearchUtils.requestFocusDelayed(et_search);
				DialogUtil.showToast("条码至少输入"+AppPaths.count+"个字符");
				return false;
			}
		}
		// Modes with no checks pass.
		return true;
	}
}
